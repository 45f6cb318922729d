/*
 * Holds one event log row as a mutable bean. The no-argument constructor leaves every field empty
 * so a row can be rebuilt through the setters, while the four-argument constructor builds a fresh
 * event. toJson and toString render the same seven fields, toJson as a JSON object string and
 * toString as a readable dump.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain;

import static com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils.escapeJson;

import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.SQLiteMobipixHelper;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.EventType;

/**
 * One row of the local event log (table "event"), sent to the server by the sync.
 */
public class Event {

    /**
     * Neither constructor sets it, so it stays null until setId is called; toJson then writes it
     * as the bare JSON literal null.
     */
    private Integer id;
    /**
     * Creation time in seconds.
     */
    private int ts;
    private String tag;
    private EventType type;
    private String description;
    private String sdkVersionName;
    private SynchronizationStatus syncStatus;

    /**
     * After this constructor ts is 0 and every reference field is null until its setter runs.
     */
    public Event() {
    }

    /**
     * A new event is stamped with the current time and waits to be sent (PENDING).
     */
    public Event(String tag, EventType type, String description, String sdkVersionName) {
        // Only ts and syncStatus are chosen here rather than passed in; id is left null.
        this.ts = SQLiteMobipixHelper.getNowInSecs();
        this.tag = tag;
        this.type = type;
        this.description = description;
        this.sdkVersionName = sdkVersionName;
        this.syncStatus = SynchronizationStatus.PENDING;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public SynchronizationStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(SynchronizationStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Builds the JSON by hand: only tag and description go through escapeJson, id and ts are
     * written unquoted, and type and syncStatus are quoted as their string forms, so a null type
     * comes out as the quoted text "null", not a JSON null.
     */
    public String toJson() {
        return "{" +
                "\"id\":" + id +
                ", " + "\"ts\":" + ts +
                ", " + "\"tag\":\"" + escapeJson(tag) + "\"" +
                ", " + "\"type\":\"" + type + "\"" +
                ", " + "\"description\":\"" + escapeJson(description) + "\"" +
                ", " + "\"sdkVersionName\":\"" + sdkVersionName + "\"" +
                ", " + "\"syncStatus\":\"" + syncStatus + "\"" +
                '}';
    }

    @Override
    public String toString() {
        // Escapes nothing, so quotes in tag or description appear raw; use toJson when the output
        // must parse.
        return "Event{" +
                "id=" + id +
                ", ts=" + ts +
                ", tag='" + tag + '\'' +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", sdkVersionName='" + sdkVersionName + '\'' +
                ", syncStatus=" + syncStatus +
                '}';
    }
}
