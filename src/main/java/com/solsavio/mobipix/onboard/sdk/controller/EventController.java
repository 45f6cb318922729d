/*
 * Sends every log message two ways: to Android logcat through the matching Log call, then into
 * local storage as an Event built by saveEvent and inserted through EventDAO. The tag becomes the
 * event's context, the description is cut to DESCRIPTION_CONTENT_CHAR_LIMIT characters first, and
 * a failed insert is only logged, so callers never see storage errors.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.EventDAO;
import com.solsavio.mobipix.onboard.sdk.database.domain.Event;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.EventType;

import org.apache.commons.lang3.StringUtils;

public class EventController {

    /**
     * Upper bound passed to StringUtils.abbreviate; a 5000-character description is stored as its
     * first 3997 characters followed by "...", exactly 4000 in total.
     */
    public static final int DESCRIPTION_CONTENT_CHAR_LIMIT = 4000;

    private EventDAO eventDAO;

    /**
     * Each call builds a new DatabaseController and a new EventController; nothing is cached here.
     */
    public static EventController getInstance(@NonNull Context context) {
        DatabaseController controller = new DatabaseController(context);
        return new EventController(controller.getEventDAO());
    }

    public EventController(@NonNull EventDAO eventDAO) {
        this.eventDAO = eventDAO;
    }

    public void debug(@NonNull String tag, @NonNull String description) {
        Log.d(tag, description);
        saveEvent(EventType.DEBUG, tag, description);
    }

    public void info(@NonNull String tag, @NonNull String description) {
        Log.i(tag, description);
        saveEvent(EventType.INFO, tag, description);
    }

    public void warn(@NonNull String tag, @NonNull String description) {
        Log.w(tag, description);
        saveEvent(EventType.WARN, tag, description);
    }

    /**
     * The throwable reaches logcat only; the stored event keeps just the tag and description.
     */
    public void warn(@NonNull String tag, @NonNull String description, @NonNull Throwable throwable) {
        Log.w(tag, description, throwable);
        saveEvent(EventType.WARN, tag, description);
    }

    public void error(@NonNull String tag, @NonNull String description) {
        Log.e(tag, description);
        saveEvent(EventType.ERROR, tag, description);
    }

    public void error(@NonNull String tag, @NonNull String description, @NonNull Throwable throwable) {
        Log.e(tag, description, throwable);
        saveEvent(EventType.ERROR, tag, description);
    }

    private void saveEvent(@NonNull EventType eventType,
                           @NonNull String context,
                           @NonNull String description) {
        Event event = new Event(context, eventType, limitDescription(description), "3.1.6");
        try {
            eventDAO.insert(event);
        } catch (Exception e) {
            // Logged with Log.e directly instead of error(), which would call saveEvent again and
            // could repeat the same failing insert.
            Log.e("EventController", "Exception saving EventLog.", e);
        }
    }

    private String limitDescription(@NonNull String input) {
        return StringUtils.abbreviate(input, DESCRIPTION_CONTENT_CHAR_LIMIT);
    }

}
