/*
 * Wraps a list of Event entries so that it can be sent as one JSON array made from each entry's
 * own toJson.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.database.domain.Event;

import java.util.List;

public class EventDTO {
    private List<Event> events;

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    /**
     * events must be set before this call, since a null list throws in the loop. The trailing
     * comma is trimmed, and an empty list gives [].
     */
    public String toJson() {
        StringBuilder sb = new StringBuilder();
        for (Event event: events) {
            sb.append(event.toJson()).append(",");
        }
        if (sb.length() > 0)
            return "[" +  sb.toString().substring(0, sb.length() - 1) + "]";
        else
            return "[]";
    }

}
