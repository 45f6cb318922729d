// Stand-in for the Stone payment SDK's stone.application.enums.ErrorsEnum (vendor SDK, not served): the errors the
// app and ProbePendingReversalPaymentProvider name.
package stone.application.enums;

public enum ErrorsEnum {
    CARD_GENERIC_ERROR,
    CARD_READ_ERROR,
    CARD_READ_TIMEOUT_ERROR,
    CARD_REMOVED_BY_USER,
    CARD_UNSUPPORTED_ERROR,
    CONNECTION_NOT_FOUND,
    CONNECTIVITY_ERROR,
    DEVICE_NOT_COMPATIBLE,
    EMV_FAILED_CARD_CONN_ERROR,
    EMV_GENERIC_ERROR,
    PRINTER_GENERIC_ERROR,
    PRINTER_INIT_ERROR,
    PRINTER_OUT_OF_PAPER_ERROR,
    PRINTER_OVERHEATING_ERROR,
    SWITCH_INTERFACE,
    TIME_OUT,
    TRANSACTION_NOT_FOUND
}
