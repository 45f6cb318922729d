package com.solsavio.mobipix.onboard.sdk.dto.custom;

import com.solsavio.mobipix.onboard.sdk.database.domain.enums.OnboardHardwareType;

/**
 * The type Custom on board device dto.
 */
public class CustomOnboardDeviceDTO {

	/**
	 * No equals or hashCode, so two instances with the same uuid are still different objects in
	 * sets and maps.
	 */
	private String uuid;
	private String label;

	/**
	 * Dates are kept as strings; this class neither parses nor checks their format.
	 */
	private String createdDate;
	private String lastModifiedDate;

	/**
	 * Hardware id and hardware type are set independently; nothing here ties one to the other.
	 */
	private String onboardHardwareId;
	private OnboardHardwareType onboardHardwareType;

	/**
	 * Boxed, so it can be null as well as true or false; unboxing a null value into a boolean
	 * throws NullPointerException.
	 */
	private Boolean active;

	private Long transitOperatorId;
	private String transitOperatorName;
	private Long vehicleId;

	private String tagContent;

	/**
	 * Primitive, so it defaults to false and can never be null, unlike active.
	 */
	private boolean canGenerateQRCode;

	/**
	 * Gets uuid.
	 *
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * Sets uuid.
	 *
	 * @param uuid the uuid
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Gets label.
	 *
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets label.
	 *
	 * @param label the label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Gets created date.
	 *
	 * @return the created date
	 */
	public String getCreatedDate() {
		return createdDate;
	}

	/**
	 * Sets created date.
	 *
	 * @param createdDate the created date
	 */
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Gets last modified date.
	 *
	 * @return the last modified date
	 */
	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * Sets last modified date.
	 *
	 * @param lastModifiedDate the last modified date
	 */
	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	/**
	 * Gets hardware id.
	 *
	 * @return the hardware id
	 */
	public String getOnboardHardwareId() {
		return onboardHardwareId;
	}

	/**
	 * Sets hardware id.
	 *
	 * @param onboardHardwareId the hardware id
	 */
	public void setOnboardHardwareId(String onboardHardwareId) {
		this.onboardHardwareId = onboardHardwareId;
	}

	/**
	 * Gets hardware type.
	 *
	 * @return the hardware type
	 */
	public OnboardHardwareType getOnboardHardwareType() {
		return onboardHardwareType;
	}

	/**
	 * Sets hardware type.
	 *
	 * @param onboardHardwareType the hardware type
	 */
	public void setOnboardHardwareType(OnboardHardwareType onboardHardwareType) {
		this.onboardHardwareType = onboardHardwareType;
	}

	/**
	 * Gets active.
	 *
	 * @return the active
	 */
	public Boolean getActive() {
		return active;
	}

	/**
	 * Sets active.
	 *
	 * @param active the active
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * Gets transit operator id.
	 *
	 * @return the transit operator id
	 */
	public Long getTransitOperatorId() {
		return transitOperatorId;
	}

	/**
	 * Sets transit operator id.
	 *
	 * @param transitOperatorId the transit operator id
	 */
	public void setTransitOperatorId(Long transitOperatorId) {
		this.transitOperatorId = transitOperatorId;
	}

	/**
	 * Gets transit operator name.
	 *
	 * @return the transit operator name
	 */
	public String getTransitOperatorName() {
		return transitOperatorName;
	}

	/**
	 * Sets transit operator name.
	 *
	 * @param transitOperatorName the transit operator name
	 */
	public void setTransitOperatorName(String transitOperatorName) {
		this.transitOperatorName = transitOperatorName;
	}

	/**
	 * Gets vehicle id.
	 *
	 * @return the vehicle id
	 */
	public Long getVehicleId() {
		return vehicleId;
	}

	/**
	 * Sets vehicle id.
	 *
	 * @param vehicleId the vehicle id
	 */
	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	 * Gets tag content.
	 *
	 * @return the tag content
	 */
	public String getTagContent() {
		return tagContent;
	}

	/**
	 * Sets tag content.
	 *
	 * @param tagContent the tag content
	 */
	public void setTagContent(String tagContent) {
		this.tagContent = tagContent;
	}

	/**
	 * Is can generate qr code boolean.
	 *
	 * @return the boolean
	 */
	public boolean isCanGenerateQRCode() {
		// The is prefix on a primitive boolean keeps the JavaBeans property name
		// canGenerateQRCode.
		return canGenerateQRCode;
	}

	/**
	 * Sets can generate qr code.
	 *
	 * @param canGenerateQRCode the can generate qr code
	 */
	public void setCanGenerateQRCode(boolean canGenerateQRCode) {
		this.canGenerateQRCode = canGenerateQRCode;
	}

	/**
	 * Quotes string fields only; null values print as the text null.
	 */
	@Override
	public String toString() {
		return "CustomOnboardDeviceDTO{" +
				       "uuid='" + uuid + '\'' +
				       ", label='" + label + '\'' +
				       ", createdDate='" + createdDate + '\'' +
				       ", lastModifiedDate='" + lastModifiedDate + '\'' +
				       ", onboardHardwareId='" + onboardHardwareId + '\'' +
				       ", onboardHardwareType=" + onboardHardwareType +
				       ", active=" + active +
				       ", transitOperatorId=" + transitOperatorId +
				       ", transitOperatorName='" + transitOperatorName + '\'' +
				       ", vehicleId=" + vehicleId +
				       ", tagContent='" + tagContent + '\'' +
				       ", canGenerateQRCode=" + canGenerateQRCode +
				       '}';
	}
}
