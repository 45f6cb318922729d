/*
 * Mutable bean with five of an Event's fields; unlike Event it has no id, no sync status and no
 * toJson, so its wire form depends on whatever serializes it.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.database.domain.enums.EventType;

/**
 * Body of POST /api/onboard/road/sync-event: one local event, field names as sent on the wire.
 */
public class SyncEventDTO {
    private int ts;
    private String tag;
    /**
     * Holds the enum value itself rather than a string.
     */
    private EventType type;
    private String description;
    private String sdkVersionName;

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

    /**
     * Wraps tag, description and version in single quotes but escapes nothing inside them.
     */
    @Override
    public String toString() {
        return "SyncEventDTO{" +
                "ts=" + ts +
                ", tag='" + tag + '\'' +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", sdkVersionName='" + sdkVersionName + '\'' +
                '}';
    }
}
