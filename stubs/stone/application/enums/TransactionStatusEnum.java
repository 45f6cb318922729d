// Stand-in for the Stone payment SDK's stone.application.enums.TransactionStatusEnum (vendor SDK, not served).
package stone.application.enums;

public enum TransactionStatusEnum {
    APPROVED,
    DECLINED,
    CANCELLED,
    PENDING_REVERSAL,
    REVERSED
}
