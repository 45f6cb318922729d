// Stand-in for the Stone payment SDK's stone.application.enums.TypeOfTransactionEnum (vendor SDK, not served).
package stone.application.enums;

public enum TypeOfTransactionEnum {
    CREDIT,
    DEBIT
}
