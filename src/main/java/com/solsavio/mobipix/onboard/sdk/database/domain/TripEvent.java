/*
 * Holds one trip command event as a mutable bean: the command (start or end of a trip), the trip,
 * crew, driver, collector and vehicle it names, its timing, and the local and server responses
 * with their HTTP status and sync status. Every field is a reference or boxed type, so any of them
 * can be null until its setter is called. Each field is reached only through its paired getter and
 * setter. equals, hashCode and toString all cover the same 24 fields, which keeps equal instances
 * hashing alike.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain;

import com.solsavio.mobipix.onboard.sdk.database.domain.enums.OnboardTripCommand;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TripStatus;

import java.io.Serializable;
import java.util.Objects;

/**
 * Implementing Serializable lets an instance be written through Java object streams; every field
 * type here (boxed numbers, String and the two enums) is itself serializable, so the whole record
 * goes along.
 */
public class TripEvent implements Serializable
{

    /**
     * Record identifier, null until set; it takes part in equals, so two events with the same
     * content but different ids are not equal.
     */
    private Integer id;

    /**
     * Free-form sync status text; nothing here limits its values, unlike status, which can only
     * hold a TripStatus constant or null.
     */
    private String syncStatus;

    /**
     * Represents the time the trip event was created (in seconds)
     */
    private Integer createdAt;

    /**
     * Represents the time the trip event was updated (in seconds)
     */
    private Integer updatedAt;

    /**
     * Local response message
     */
    private String localMsg;

    /**
     * Local response message KEY
     */
    private String localMsgKey;

    /**
     * Server response message
     */
    private String serverMsg;

    /**
     * Server response message KEY
     */
    private String serverMsgKey;

    /**
     * HTTP status code kept with the server response; boxed, so null stays distinct from every
     * real code.
     */
    private Integer httpStatusCode;

    /**
     * Trip command (start or end)
     */
    private OnboardTripCommand onboardTripCommand;

    /**
     * UUID assigned to the trip.
     */
    private String tripUuid;

    /**
     * UUID representing the crew
     */
    private String crewUuid;

    /**
     * Vehicle QRCode payload
     */
    private String vehicleQrCodePayload;

    /**
     * Timestamp for the start of the trip
     */
    private Long startTimestamp;

    /**
     * Timestamp for the end of the trip
     */
    private Long endTimestamp;

    /**
     * Starting time of the trip
     */
    private String actualStart;

    /**
     * Ending time of the trip
     */
    private String actualEnd;

    /**
     * Trip status (PENDING, ACTIVE, FINISHED, etc...)
     */
    private TripStatus status;

    /**
     * Optional free text; equals tells null and an empty string apart, so the two are different
     * events.
     */
    private String note;

    private String actualDriverUuid;

    private String actualCollectorUuid;

    /**
     * Numeric vehicle id, stored separately from vehicleQrCodePayload; nothing in this class keeps
     * the two in step.
     */
    private Integer actualVehicleId;

    /**
     * Fare table id as an Integer, while ChargeRiderDTO holds its fare table id as a Long, so
     * copying a value from there into here needs a conversion that fits the int range.
     */
    private Integer fareTableId;

    private String qrcodeContentData;

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getSyncStatus()
    {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus)
    {
        this.syncStatus = syncStatus;
    }

    public Integer getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt(Integer createdAt)
    {
        this.createdAt = createdAt;
    }

    public Integer getUpdatedAt()
    {
        return updatedAt;
    }

    public void setUpdatedAt(Integer updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public String getLocalMsg()
    {
        return localMsg;
    }

    public void setLocalMsg(String localMsg)
    {
        this.localMsg = localMsg;
    }

    public String getLocalMsgKey()
    {
        return localMsgKey;
    }

    public void setLocalMsgKey(String localMsgKey)
    {
        this.localMsgKey = localMsgKey;
    }

    public String getServerMsg()
    {
        return serverMsg;
    }

    public void setServerMsg(String serverMsg)
    {
        this.serverMsg = serverMsg;
    }

    public String getServerMsgKey()
    {
        return serverMsgKey;
    }

    public void setServerMsgKey(String serverMsgKey)
    {
        this.serverMsgKey = serverMsgKey;
    }

    public Integer getHttpStatusCode()
    {
        return httpStatusCode;
    }

    public void setHttpStatusCode(Integer httpStatusCode)
    {
        this.httpStatusCode = httpStatusCode;
    }

    public OnboardTripCommand getOnboardTripCommand()
    {
        return onboardTripCommand;
    }

    public void setOnboardTripCommand(OnboardTripCommand onboardTripCommand)
    {
        this.onboardTripCommand = onboardTripCommand;
    }

    public String getTripUuid()
    {
        return tripUuid;
    }

    public void setTripUuid(String tripUuid)
    {
        this.tripUuid = tripUuid;
    }

    public String getCrewUuid()
    {
        return crewUuid;
    }

    public void setCrewUuid(String crewUuid)
    {
        this.crewUuid = crewUuid;
    }

    public String getVehicleQrCodePayload()
    {
        return vehicleQrCodePayload;
    }

    public void setVehicleQrCodePayload(String vehicleQrCodePayload)
    {
        this.vehicleQrCodePayload = vehicleQrCodePayload;
    }

    /**
     * Start and end timestamps are Longs whose unit this class does not set, while createdAt and
     * updatedAt are Integer seconds, so compare across them only after converting to a common
     * unit.
     */
    public Long getStartTimestamp()
    {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

    public Long getEndTimestamp()
    {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp)
    {
        this.endTimestamp = endTimestamp;
    }

    public String getActualStart()
    {
        return actualStart;
    }

    public void setActualStart(String actualStart)
    {
        this.actualStart = actualStart;
    }

    public String getActualEnd()
    {
        return actualEnd;
    }

    public void setActualEnd(String actualEnd)
    {
        this.actualEnd = actualEnd;
    }

    public TripStatus getStatus()
    {
        return status;
    }

    public void setStatus(TripStatus status)
    {
        this.status = status;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getActualDriverUuid()
    {
        return actualDriverUuid;
    }

    public void setActualDriverUuid(String actualDriverUuid)
    {
        this.actualDriverUuid = actualDriverUuid;
    }

    public String getActualCollectorUuid()
    {
        return actualCollectorUuid;
    }

    public void setActualCollectorUuid(String actualCollectorUuid)
    {
        this.actualCollectorUuid = actualCollectorUuid;
    }

    public Integer getActualVehicleId()
    {
        return actualVehicleId;
    }

    public void setActualVehicleId(Integer actualVehicleId)
    {
        this.actualVehicleId = actualVehicleId;
    }

    public Integer getFareTableId()
    {
        return fareTableId;
    }

    public void setFareTableId(Integer fareTableId)
    {
        this.fareTableId = fareTableId;
    }

    public String getQrcodeContentData()
    {
        return qrcodeContentData;
    }

    public void setQrcodeContentData(String qrcodeContentData)
    {
        this.qrcodeContentData = qrcodeContentData;
    }

    /**
     * Value equality over all 24 fields. The getClass check means an instance of a subclass is
     * never equal to a plain TripEvent. Objects.equals treats two nulls as equal. The two enum
     * fields use == because each enum constant exists only once. Example: two events differing
     * only in updatedAt, 100 against 101, are not equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TripEvent that = (TripEvent) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(syncStatus, that.syncStatus) &&
                Objects.equals(createdAt, that.createdAt) &&
                Objects.equals(updatedAt, that.updatedAt) &&
                Objects.equals(localMsg, that.localMsg) &&
                Objects.equals(localMsgKey, that.localMsgKey) &&
                Objects.equals(serverMsg, that.serverMsg) &&
                Objects.equals(serverMsgKey, that.serverMsgKey) &&
                Objects.equals(httpStatusCode, that.httpStatusCode) &&
                onboardTripCommand == that.onboardTripCommand &&
                Objects.equals(tripUuid, that.tripUuid) &&
                Objects.equals(crewUuid, that.crewUuid) &&
                Objects.equals(vehicleQrCodePayload, that.vehicleQrCodePayload) &&
                Objects.equals(startTimestamp, that.startTimestamp) &&
                Objects.equals(endTimestamp, that.endTimestamp) &&
                Objects.equals(actualStart, that.actualStart) &&
                Objects.equals(actualEnd, that.actualEnd) &&
                status == that.status &&
                Objects.equals(note, that.note) &&
                Objects.equals(actualDriverUuid, that.actualDriverUuid) &&
                Objects.equals(actualCollectorUuid, that.actualCollectorUuid) &&
                Objects.equals(actualVehicleId, that.actualVehicleId) &&
                Objects.equals(fareTableId, that.fareTableId) &&
                Objects.equals(qrcodeContentData, that.qrcodeContentData);
    }

    /**
     * Hashes the same 24 fields that equals compares, so equal events always give equal hashes;
     * because every field has a setter, changing one after the event is stored in a HashSet or
     * used as a HashMap key gives a new hash and later lookups miss it.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(id, syncStatus, createdAt, updatedAt, localMsg, localMsgKey, serverMsg, serverMsgKey, httpStatusCode, onboardTripCommand, tripUuid, crewUuid, vehicleQrCodePayload, startTimestamp, endTimestamp, actualStart, actualEnd, status, note, actualDriverUuid, actualCollectorUuid, actualVehicleId, fareTableId, qrcodeContentData);
    }

    /**
     * Readable dump of every field in declaration order; string fields are wrapped in single
     * quotes, so a null one prints as 'null', while numbers and enums print bare.
     */
    @Override
    public String toString()
    {
        return "TripEvent{" +
                "id=" + id +
                ", syncStatus='" + syncStatus + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", localMsg='" + localMsg + '\'' +
                ", localMsgKey='" + localMsgKey + '\'' +
                ", serverMsg='" + serverMsg + '\'' +
                ", serverMsgKey='" + serverMsgKey + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", onboardTripCommand=" + onboardTripCommand +
                ", tripUuid='" + tripUuid + '\'' +
                ", crewUuid='" + crewUuid + '\'' +
                ", vehicleQrCodePayload='" + vehicleQrCodePayload + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", actualStart='" + actualStart + '\'' +
                ", actualEnd='" + actualEnd + '\'' +
                ", status=" + status +
                ", note='" + note + '\'' +
                ", actualDriverUuid='" + actualDriverUuid + '\'' +
                ", actualCollectorUuid='" + actualCollectorUuid + '\'' +
                ", actualVehicleId=" + actualVehicleId +
                ", fareTableId=" + fareTableId +
                ", qrcodeContentData='" + qrcodeContentData + '\'' +
                '}';
    }
}
