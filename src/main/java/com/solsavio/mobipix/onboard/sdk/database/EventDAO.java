/*
 * Stores events in the event table and tracks each event's sync_status. Enum fields are written
 * with toString and read back with valueOf, so the two must produce matching text. insert and
 * update catch exceptions and return -1, while the query and bulk-update methods do not catch.
 * getPendingEvents returns at most 50 PENDING or ERROR rows, getDbSummary counts rows per status,
 * and updateAllEventsToPending resets every row.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.domain.Event;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.EventType;

import java.util.ArrayList;
import java.util.List;

public class EventDAO {

    private static final String TAG = "EventDAO";

    private final SQLiteMobipixHelper database;

    public EventDAO(SQLiteMobipixHelper database) {
        this.database = database;
    }

    /**
     * Returns the new row id as int, or -1. A null type or sync status makes toString throw inside
     * the try, so nothing is inserted and -1 is returned.
     */
    public Integer insert(Event event) {
        try {
            final SQLiteDatabase db = database.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("ts", event.getTs());
            values.put("tag", event.getTag());
            values.put("type", event.getType().toString());
            values.put("description", event.getDescription());
            values.put("sdk_version_name", event.getSdkVersionName());
            values.put("sync_status", event.getSyncStatus().toString());

            return (int)db.insert("event", null, values);
        }
        catch (Exception error) {
            Log.e(TAG, "Exception on database Event insertion.", error);
        }

        return -1;
    }

    /**
     * A partial update keyed by _id: only non-null fields are written, and ts is never changed.
     * Returns the rows changed, 0 when the id is unknown, or -1 on a null id or any exception.
     * That includes the exception SQLiteDatabase.update throws when every field is null and values
     * is empty.
     */
    public Integer update(Event event) {
        try {
            if (event.getId() == null) {
                Log.e(TAG, "Exception on database Event updating. (id cannot be null)");
                return -1;
            }
            final SQLiteDatabase db = database.getWritableDatabase();

            ContentValues values = new ContentValues();
            if (event.getSyncStatus() != null) {
                values.put("sync_status", event.getSyncStatus().toString());
            }
            if (event.getTag() != null) {
                values.put("tag", event.getTag());
            }
            if (event.getType() != null) {
                values.put("type", event.getType().toString());
            }
            if (event.getDescription() != null) {
                values.put("description", event.getDescription());
            }
            if (event.getSdkVersionName() != null) {
                values.put("sdk_version_name", event.getSdkVersionName());
            }

            return db.update("event",
                    values, "_id" + " = ?", new String[] {""+event.getId()});
        }
        catch (Exception error) {
            Log.e(TAG, "Exception on database Event updating: " + error.getMessage(), error);
        }

        return -1;
    }

    private String[] getProjections() {
        return new String[] {
                "_id",
                "ts",
                "tag",
                "type",
                "description",
                "sdk_version_name",
                "sync_status",
        };
    }

    /**
     * Returns all events, newest _id first; nothing is paged, so the whole table is loaded.
     */
    public List<Event> getAllEvents() {
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.query("event", getProjections(),
                null, null, null, null, "_id"+" DESC");
        return getEventList(cursor);
    }

    private List<Event> getEventList(Cursor cursor) {
        List<Event> eventList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Event event = getEvent(cursor);
                    eventList.add(event);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return eventList;
    }

    /**
     * valueOf throws IllegalArgumentException if a stored type or status is not an exact constant
     * name, and NullPointerException if the column is null. Neither is caught here, so one bad row
     * fails the whole read.
     */
    private Event getEvent(Cursor cursor) {
        Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
        int ts = cursor.getInt(cursor.getColumnIndex("ts"));
        String tag = cursor.getString(cursor.getColumnIndex("tag"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        String sdkVersionName = cursor.getString(cursor.getColumnIndex("sdk_version_name"));
        String syncStatus = cursor.getString(cursor.getColumnIndex("sync_status"));

        Event event = new Event();
        event.setId(id);
        event.setTs(ts);
        event.setTag(tag);
        event.setType(EventType.valueOf(type));
        event.setDescription(description);
        event.setSdkVersionName(sdkVersionName);
        event.setSyncStatus(SynchronizationStatus.valueOf(syncStatus));

        return event;
    }

    /**
     * Selects rows still PENDING or marked ERROR, newest first. The last query argument caps the
     * result at 50 rows, so older matching rows are not returned by this call.
     */
    public List<Event> getPendingEvents() {
        SQLiteDatabase db =  database.getReadableDatabase();
        Cursor cursor = db.query("event", getProjections(),
                "sync_status" + " IN (?, ?)",
                new String[] {SynchronizationStatus.PENDING.toString(),
                        SynchronizationStatus.ERROR.toString()},
                null, null, "_id"+" DESC", "50");
        return getEventList(cursor);
    }

    /**
     * Builds a JSON-like object of row counts per sync_status using GROUP BY. For example, rows
     * PENDING, PENDING, ERROR give {"PENDING": 2, "ERROR": 1}, in the order the cursor returns the
     * groups, and an empty table gives "{}".
     */
    public String getDbSummary(){
        SQLiteDatabase db =  database.getReadableDatabase();
        Cursor cursor = db.query("event",
                new String[] {
                        "sync_status",
                        "COUNT(_id) AS total"
                },
                null, null,
                "sync_status",
                null, null, null);
        String summary = "{";
        if (cursor.moveToFirst()) {
            do {
                summary += "\"" + cursor.getString(cursor.getColumnIndex("sync_status"))+"\": ";
                summary += cursor.getInt(cursor.getColumnIndex("total"));
                // isLast keeps a comma from following the final pair.
                if (!cursor.isLast()) {
                    summary += ", ";
                }
            }while (cursor.moveToNext());
        }
        summary += "}";
        cursor.close();
        return summary;
    }

    /**
     * Resets every row to PENDING with no filter and returns how many rows changed. String.valueOf
     * gives the same text as the toString used by insert and update.
     */
    public Integer updateAllEventsToPending() {
        final SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync_status", String.valueOf(SynchronizationStatus.PENDING));
        return db.update("event", values, null, null);
    }
}
