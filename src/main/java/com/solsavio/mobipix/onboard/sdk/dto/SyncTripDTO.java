/*
 * Holds one trip event as a mutable bean: a command enum, a local event id, an Instant timestamp,
 * and string fields for event type and status, trip and crew ids, a vehicle QR code payload, and
 * start and end times. Every field starts null and changes only through its setter, with no
 * validation.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.database.domain.enums.OnboardTripCommand;

import java.time.Instant;

/**
 * There is no equals or hashCode, so two instances holding the same values are still different
 * objects to sets and maps.
 */
public class SyncTripDTO {

	private OnboardTripCommand onboardTripCommand;
	private Integer localEventId;
	/**
	 * The event time is a typed Instant, while startTimestamp and endTimestamp below are free
	 * strings whose format nothing here checks.
	 */
	private Instant timestamp;
	private String eventType;
	private String eventStatus;
	private String tripUuid;
	private String crewUuid;
	private String vehicleQRCodePayload;
	private String startTimestamp;
	private String endTimestamp;

	public OnboardTripCommand getOnboardTripCommand() {
		return onboardTripCommand;
	}

	public void setOnboardTripCommand(OnboardTripCommand onboardTripCommand) {
		this.onboardTripCommand = onboardTripCommand;
	}

	public Integer getLocalEventId() {
		return localEventId;
	}

	public void setLocalEventId(Integer localEventId) {
		this.localEventId = localEventId;
	}

	public Instant getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Instant timestamp) {
		this.timestamp = timestamp;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(String eventStatus) {
		this.eventStatus = eventStatus;
	}

	public String getTripUuid() {
		return tripUuid;
	}

	public void setTripUuid(String tripUuid) {
		this.tripUuid = tripUuid;
	}

	public String getCrewUuid() {
		return crewUuid;
	}

	public void setCrewUuid(String crewUuid) {
		this.crewUuid = crewUuid;
	}

	public String getVehicleQRCodePayload() {
		return vehicleQRCodePayload;
	}

	public void setVehicleQRCodePayload(String vehicleQRCodePayload) {
		this.vehicleQRCodePayload = vehicleQRCodePayload;
	}

	public String getStartTimestamp() {
		return startTimestamp;
	}

	public void setStartTimestamp(String startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	public String getEndTimestamp() {
		return endTimestamp;
	}

	public void setEndTimestamp(String endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	/**
	 * String fields are printed in single quotes, and the enum, Integer and Instant without them;
	 * a null string shows as eventType='null', which looks the same as the literal text null.
	 */
	@Override
	public String toString() {
		return "SyncTripDTO{" +
				       "onboardTripCommand=" + onboardTripCommand +
				       ", localEventId=" + localEventId +
				       ", timestamp=" + timestamp +
				       ", eventType='" + eventType + '\'' +
				       ", eventStatus='" + eventStatus + '\'' +
				       ", tripUuid='" + tripUuid + '\'' +
				       ", crewUuid='" + crewUuid + '\'' +
				       ", vehicleQRCodePayload='" + vehicleQRCodePayload + '\'' +
				       ", startTimestamp='" + startTimestamp + '\'' +
				       ", endTimestamp='" + endTimestamp + '\'' +
				       '}';
	}
}
