// Stand-in for the Stone payment SDK's stone.application.enums.ReceiptType (vendor SDK, not served).
package stone.application.enums;

public enum ReceiptType {
    CLIENT,
    MERCHANT
}
