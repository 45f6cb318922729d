/*
 * Carries one trip between the onboard SDK and its callers: schedule and actual times as strings,
 * status and direction enums, route, driver, collector and vehicle references, QR code and fare
 * table data, and a synchronization status with a message. Instances are filled through setters
 * and compared by their numeric id alone, so equals and hashCode agree only while id stays fixed.
 * toJson builds a JSON object by hand. It always writes the scalar fields and the sync result, and
 * writes times and nested objects only when they are non-null, each nested object through its own
 * toJson.
 */
package com.solsavio.mobipix.onboard.sdk.dto.custom;

import static com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils.escapeJson;

import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TripDirection;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TripStatus;

import java.util.Objects;

public class CustomTripDTO {
	/**
	 * Database id; it is the only field that equality and hashing look at, and toJson writes it
	 * unquoted, so a null id appears as JSON null.
	 */
	private Long id;
	private String uuid;
	/**
	 * The four start and end times are plain strings with no format check; toJson writes each one
	 * only when it is non-null.
	 */
	private String scheduledStart;
	private String actualStart;
	private String scheduledEnd;
	private String actualEnd;
	/**
	 * Status and direction reach the JSON through their toString text, placed inside quotes
	 * without escaping.
	 */
	private TripStatus status;
	private String note;

	private TripDirection direction;
	private String tablePosition;

	// Remote trip ID
	private Long tripRemoteId;

	//Route
	private CustomRouteDTO route;

	//Driver/Collector
	private CustomCrewDTO scheduledDriver, actualDriver;
	/**
	 * Driver, collector and vehicle each come in a scheduled and an actual form; any of them may
	 * be null, and toJson then omits its key.
	 */
	private CustomCrewDTO scheduledCollector, actualCollector;
	//Vehicle
	private CustomVehicleDTO scheduledVehicle, actualVehicle;

	//Trip data
	private String qrcodeContentData;
	/**
	 * Written to JSON as an unquoted value, like tripRemoteId, so a null here yields JSON null
	 * rather than a missing key.
	 */
	private Long fareTableId;

	/**
	 * Sync status, message and message key close every JSON object this class emits, whatever else
	 * is set.
	 */
	private SynchronizationStatus syncTripStatus;
	private String message;
	private String messageKey;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getScheduledStart() {
		return scheduledStart;
	}

	public void setScheduledStart(String scheduledStart) {
		this.scheduledStart = scheduledStart;
	}

	public String getActualStart() {
		return actualStart;
	}

	public void setActualStart(String actualStart) {
		this.actualStart = actualStart;
	}

	public String getScheduledEnd() {
		return scheduledEnd;
	}

	public void setScheduledEnd(String scheduledEnd) {
		this.scheduledEnd = scheduledEnd;
	}

	public String getActualEnd() {
		return actualEnd;
	}

	public void setActualEnd(String actualEnd) {
		this.actualEnd = actualEnd;
	}

	public TripStatus getStatus() {
		return status;
	}

	public void setStatus(TripStatus status) {
		this.status = status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public TripDirection getDirection() {
		return direction;
	}

	public void setDirection(TripDirection direction) {
		this.direction = direction;
	}

	public String getTablePosition() {
		return tablePosition;
	}

	public void setTablePosition(String tablePosition) {
		this.tablePosition = tablePosition;
	}

	public Long getTripRemoteId() {
		return tripRemoteId;
	}

	public void setTripRemoteId(Long tripRemoteId) {
		this.tripRemoteId = tripRemoteId;
	}

	public Long getFareTableId() {
		return fareTableId;
	}

	public void setFareTableId(Long fareTableId) {
		this.fareTableId = fareTableId;
	}

	public String getQrcodeContentData() {
		return qrcodeContentData;
	}

	public void setQrcodeContentData(String qrcodeContentData) {
		this.qrcodeContentData = qrcodeContentData;
	}

	public CustomRouteDTO getRoute() {
		return route;
	}

	public void setRoute(CustomRouteDTO route) {
		this.route = route;
	}

	public CustomCrewDTO getScheduledDriver() {
		return scheduledDriver;
	}

	public void setScheduledDriver(CustomCrewDTO scheduledDriver) {
		this.scheduledDriver = scheduledDriver;
	}

	public CustomCrewDTO getActualDriver() {
		return actualDriver;
	}

	public void setActualDriver(CustomCrewDTO actualDriver) {
		this.actualDriver = actualDriver;
	}

	public CustomCrewDTO getScheduledCollector() {
		return scheduledCollector;
	}

	public void setScheduledCollector(CustomCrewDTO scheduledCollector) {
		this.scheduledCollector = scheduledCollector;
	}

	public CustomCrewDTO getActualCollector() {
		return actualCollector;
	}

	public void setActualCollector(CustomCrewDTO actualCollector) {
		this.actualCollector = actualCollector;
	}

	public CustomVehicleDTO getScheduledVehicle() {
		return scheduledVehicle;
	}

	public void setScheduledVehicle(CustomVehicleDTO scheduledVehicle) {
		this.scheduledVehicle = scheduledVehicle;
	}

	public CustomVehicleDTO getActualVehicle() {
		return actualVehicle;
	}

	public void setActualVehicle(CustomVehicleDTO actualVehicle) {
		this.actualVehicle = actualVehicle;
	}

	public SynchronizationStatus getSyncTripStatus() {
		return syncTripStatus;
	}

	public void setSyncTripStatus(SynchronizationStatus syncTripStatus) {
		this.syncTripStatus = syncTripStatus;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	@Override
	public boolean equals(Object o) {
		// The identity check comes first, so an instance with a null id still equals itself, even
		// though the id check below rejects null.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CustomTripDTO that = (CustomTripDTO) o;

		// Two distinct trips that both lack an id are never equal; for example, two instances with
		// id null and otherwise identical fields compare unequal.
		if (that.getId() == null || this.getId()==null) {
			return false;
		}
		return Objects.equals(this.getId(),that.getId());
	}

	@Override
	public int hashCode() {
		// Objects.hashCode gives 0 for a null id, which stays consistent because null-id trips
		// only equal themselves. Since setId can change the id, changing it while the trip sits in
		// a hash-based set or map leaves the trip filed under its old hash.
		return Objects.hashCode(this.getId());
	}

	@Override
	public String toString() {
		return "CustomTripDTO{" +
				       "id=" + id +
				       ", uuid='" + uuid + '\'' +
				       ", scheduledStart='" + scheduledStart + '\'' +
				       ", actualStart='" + actualStart + '\'' +
				       ", scheduledEnd='" + scheduledEnd + '\'' +
				       ", actualEnd='" + actualEnd + '\'' +
				       ", status=" + status +
				       ", note='" + note + '\'' +
				       ", direction=" + direction +
				       ", tablePosition='" + tablePosition + '\'' +
				       ", tripRemoteId=" + tripRemoteId +
				       ", route=" + route +
				       ", scheduledDriver=" + scheduledDriver +
				       ", actualDriver=" + actualDriver +
				       ", scheduledCollector=" + scheduledCollector +
				       ", actualCollector=" + actualCollector +
				       ", scheduledVehicle=" + scheduledVehicle +
				       ", actualVehicle=" + actualVehicle +
				       ", qrcodeContentData='" + qrcodeContentData + '\'' +
				       ", fareTableId=" + fareTableId +
				       ", syncTripStatus=" + syncTripStatus +
				       ", message='" + message + '\'' +
				       ", messageKey='" + messageKey + '\'' +
				       '}';
	}

	/**
	 * Writes keys in a fixed order that differs from the field order; nested route, crew and
	 * vehicle objects are spliced in as their own toJson text, so each must return a complete JSON
	 * value.
	 */
	public String toJson() {
		// The head ends right after the closing quote of qrcodeContentData, so each optional part
		// below starts with its own comma and can be skipped without leaving a stray separator. A
		// null status prints as the quoted string "null", not JSON null, because the enum is
		// appended inside quotes.
		StringBuilder jsonBuffer = new StringBuilder("{\"id\": ")
				                           .append(id)
				                           .append(", \"uuid\": \"").append(escapeJson(uuid))
				                           .append("\", \"status\": \"").append(status)
				                           .append("\", \"note\": \"").append(escapeJson(note))
				                           .append("\", \"direction\": \"").append(direction)
				                           .append("\", \"tablePosition\": \"").append(escapeJson(tablePosition))
				                           .append("\", \"tripRemoteId\": ").append(tripRemoteId)
				                           .append(", \"fareTableId\": ").append(fareTableId)
				                           .append(", \"qrcodeContentData\": \"").append(escapeJson(qrcodeContentData))
				                           .append("\"");

		// Example: with only actualStart set among the four times, the output has an actualStart
		// key and no scheduledStart, scheduledEnd or actualEnd keys at all.
		if (this.scheduledStart != null) {
			jsonBuffer.append(", \"scheduledStart\": \"").append(escapeJson(scheduledStart)).append("\"");
		}

		if (this.actualStart != null) {
			jsonBuffer.append(", \"actualStart\": \"").append(escapeJson(actualStart)).append("\"");
		}

		if (this.scheduledEnd != null) {
			jsonBuffer.append(", \"scheduledEnd\": \"").append(escapeJson(scheduledEnd)).append("\"");
		}

		if (this.actualEnd != null) {
			jsonBuffer.append(", \"actualEnd\": \"").append(escapeJson(actualEnd)).append("\"");
		}

		// A null route is left out entirely rather than written as route: null; the same holds for
		// each crew and vehicle reference below.
		if (this.route != null) {
			jsonBuffer.append(", \"route\": ").append(route.toJson());
		}

		if (this.scheduledDriver != null) {
			jsonBuffer.append(", \"scheduledDriver\": ").append(scheduledDriver.toJson());
		}

		if (this.actualDriver != null) {
			jsonBuffer.append(", \"actualDriver\": ").append(actualDriver.toJson());
		}

		if (this.scheduledCollector != null) {
			jsonBuffer.append(", \"scheduledCollector\": ").append(scheduledCollector.toJson());
		}

		if (this.actualCollector != null) {
			jsonBuffer.append(", \"actualCollector\": ").append(actualCollector.toJson());
		}

		if (this.scheduledVehicle != null) {
			jsonBuffer.append(", \"scheduledVehicle\": ").append(scheduledVehicle.toJson());
		}

		if (this.actualVehicle != null) {
			jsonBuffer.append(", \"actualVehicle\": ").append(actualVehicle.toJson());
		}

		// The tail opens with a comma after whatever came last and closes the object with a brace;
		// syncTripStatus, like status, is quoted enum text with no escaping.
		return jsonBuffer.append(", \"syncTripStatus\": \"").append(syncTripStatus)
				       .append("\", \"message\": \"").append(escapeJson(message))
				       .append("\", \"messageKey\": \"").append(escapeJson(messageKey)).append("\"}").toString();
	}
}
