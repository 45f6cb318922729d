package com.solsavio.mobipix.onboard.sdk.dto;

import static com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils.escapeJson;

import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;

import java.io.Serializable;
import java.util.UUID;

/**
 * The type Rollback transaction response dto.
 */
public class VoidTransactionResponseDTO implements Serializable {

    /**
     * Describes both the voided transaction and its rollback. Each has its own uuid and remote
     * status, and the rollback also carries a synchronization status.
     */
    private UUID transactionUuid;
    private RemoteTransactionStatus transactionStatus;
    private UUID rollbackTransactionUuid;
    private RemoteTransactionStatus rollbackTransactionStatus;
    /**
     * Typed as SynchronizationStatus, unlike the two RemoteTransactionStatus fields, so the two
     * kinds of status cannot be swapped in a setter.
     */
    private SynchronizationStatus syncRollbackTransactionStatus;
    /**
     * Boxed, so an unset amount stays null instead of zero.
     */
    private Integer amount;
    private String message;
    private String messageKey;

    /**
     * Gets transaction uuid.
     *
     * @return the transaction uuid
     */
    public UUID getTransactionUuid() {
        return transactionUuid;
    }

    /**
     * Sets transaction uuid.
     *
     * @param transactionUuid the transaction uuid
     */
    public void setTransactionUuid(UUID transactionUuid) {
        this.transactionUuid = transactionUuid;
    }

    /**
     * Gets transaction status.
     *
     * @return the transaction status
     */
    public RemoteTransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Sets transaction status.
     *
     * @param transactionStatus the transaction status
     */
    public void setTransactionStatus(RemoteTransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Gets rollback transaction uuid.
     *
     * @return the rollback transaction uuid
     */
    public UUID getRollbackTransactionUuid() {
        return rollbackTransactionUuid;
    }

    /**
     * Sets rollback transaction uuid.
     *
     * @param rollbackTransactionUuid the rollback transaction uuid
     */
    public void setRollbackTransactionUuid(UUID rollbackTransactionUuid) {
        this.rollbackTransactionUuid = rollbackTransactionUuid;
    }

    /**
     * Gets rollback transaction status.
     *
     * @return the rollback transaction status
     */
    public RemoteTransactionStatus getRollbackTransactionStatus() {
        return rollbackTransactionStatus;
    }

    /**
     * Sets rollback transaction status.
     *
     * @param rollbackTransactionStatus the rollback transaction status
     */
    public void setRollbackTransactionStatus(RemoteTransactionStatus rollbackTransactionStatus) {
        this.rollbackTransactionStatus = rollbackTransactionStatus;
    }

    /**
     * Gets sync rollback transaction status.
     *
     * @return the sync rollback transaction status
     */
    public SynchronizationStatus getSyncRollbackTransactionStatus() {
        return syncRollbackTransactionStatus;
    }

    /**
     * Sets sync rollback transaction status.
     *
     * @param syncRollbackTransactionStatus the sync rollback transaction status
     */
    public void setSyncRollbackTransactionStatus(SynchronizationStatus syncRollbackTransactionStatus) {
        this.syncRollbackTransactionStatus = syncRollbackTransactionStatus;
    }

    /**
     * Gets amount.
     *
     * @return the amount
     */
    public Integer getAmount() {
        return amount;
    }

    /**
     * Sets amount.
     *
     * @param amount the amount
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gets message key.
     *
     * @return the message key
     */
    public String getMessageKey() {
        return messageKey;
    }

    /**
     * Sets message key.
     *
     * @param messageKey the message key
     */
    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    /**
     * Null fields print as the text null. Unlike toJson, amount is unquoted here.
     */
    @Override
    public String toString() {
        return "RollbackTransactionResponseDTO{" +
                       "transactionUuid=" + transactionUuid +
                       ", transactionStatus=" + transactionStatus +
                       ", rollbackTransactionUuid=" + rollbackTransactionUuid +
                       ", rollbackTransactionStatus=" + rollbackTransactionStatus +
                       ", syncRollbackTransactionStatus=" + syncRollbackTransactionStatus +
                       ", amount=" + amount +
                       ", message='" + message + '\'' +
                       ", messageKey='" + messageKey + '\'' +
                       '}';
    }

    /**
     * Every field, amount included, is written as a quoted string, so a consumer reads amount as
     * text, for example "amount": "150". Fields are never omitted: a null one becomes the quoted
     * text "null". UUIDs and enums appear in their toString form.
     */
    public String toJson() {
        return "{\"transactionUuid\": \"" + transactionUuid +
                       "\", \"transactionStatus\": \"" + transactionStatus +
                       "\", \"rollbackTransactionUuid\": \"" + rollbackTransactionUuid +
                       "\", \"rollbackTransactionStatus\": \"" + rollbackTransactionStatus +
                       "\", \"syncRollbackTransactionStatus\": \"" + syncRollbackTransactionStatus +
                       "\", \"amount\": \"" + amount +
                       "\", \"message\": \"" + escapeJson(message) +
                       "\", \"messageKey\": \"" + escapeJson(messageKey) + "\"}";
    }
}
