package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;

import java.io.Serializable;
import java.util.Objects;

/**
 * The type Sync transaction res dto.
 */
public class SyncTransactionResDTO implements Serializable {
	/**
	 * Fixed at 1; changing it makes instances serialized under the current value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String transactionId;
	private RemoteTransactionStatus transactionStatus;

	/**
	 * Boxed, so an absent amount stays null rather than reading as zero.
	 */
	private Integer chargedValue;
	private Integer walletBalance;

	private String message;
	private String messageKey;

	private String localAuthCode;

	/**
	 * Gets transaction id.
	 *
	 * @return the transaction id
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * Sets transaction id.
	 *
	 * @param transactionId the transaction id
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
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
	 * Gets charged value.
	 *
	 * @return the charged value
	 */
	public Integer getChargedValue() {
		return chargedValue;
	}

	/**
	 * Sets charged value.
	 *
	 * @param chargedValue the charged value
	 */
	public void setChargedValue(Integer chargedValue) {
		this.chargedValue = chargedValue;
	}

	/**
	 * Gets wallet balance.
	 *
	 * @return the wallet balance
	 */
	public Integer getWalletBalance() {
		return walletBalance;
	}

	/**
	 * Sets wallet balance.
	 *
	 * @param walletBalance the wallet balance
	 */
	public void setWalletBalance(Integer walletBalance) {
		this.walletBalance = walletBalance;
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
	 * Gets local auth code.
	 * @return the local auth code
	 */
	public String getLocalAuthCode() {
		return localAuthCode;
	}

	/**
	 * Sets local auth code.
	 * @param localAuthCode the local auth code
	 */
	public void setLocalAuthCode(String localAuthCode) {
		this.localAuthCode = localAuthCode;
	}

	/**
	 * Identity rests on transactionId alone. Two responses with the same id but different status,
	 * values or messages are equal, and two with null ids are equal too.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;

		if (o == null || getClass() != o.getClass()) return false;
		SyncTransactionResDTO that = (SyncTransactionResDTO) o;
		return Objects.equals(transactionId, that.transactionId);
	}

	/**
	 * Hashes the same single field as equals, so the two stay consistent; changing transactionId
	 * while the object sits in a hashed collection strands it.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(transactionId);
	}

	@Override
	public String toString() {
		return "RoadRideChargeResDTO{" +
				       "transactionId=" + transactionId +
				       ", transactionStatus=" + transactionStatus +
				       ", chargedValue=" + chargedValue +
				       ", walletBalance=" + walletBalance +
				       ", message='" + message + '\'' +
				       ", messageKey='" + messageKey + '\'' +
				       ", localAuthCode='" + localAuthCode + '\'' +
				       '}';
	}

	/**
	 * Gets serial version uid.
	 *
	 * @return the serial version uid
	 */
	public static long getSerialVersionUID() {
		// Static accessor that reads the serialization constant, so it always returns the value
		// serialization uses.
		return serialVersionUID;
	}
}
