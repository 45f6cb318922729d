// Stand-in for the Stone payment SDK's stone.application.enums.Action (vendor SDK, not served): transaction steps
// reported to StoneActionCallback.onStatusChanged.
package stone.application.enums;

public enum Action {
    TRANSACTION_WAITING_CARD,
    TRANSACTION_WAITING_SWIPE_CARD,
    TRANSACTION_WAITING_PASSWORD,
    TRANSACTION_SENDING,
    TRANSACTION_REMOVE_CARD,
    REVERSING_TRANSACTION_WITH_ERROR,
    TRANSACTION_CARD_REMOVED,
    TRANSACTION_TYPE_SELECTION
}
