/*
 * Stores trip events in the SQLite table trip_event through the helper passed to the constructor,
 * and reads them back as TripEvent objects. saveNewPendingTripEvent inserts a row marked PENDING
 * and returns its new id. Later, updateTripEventByCommandResponse or updateTripEventLocal merge a
 * server response into that same row by id through updateTripEvent, which writes only the fields
 * that are set. getAllPendingTripEvents and findAll read rows back, with enums rebuilt from the
 * names stored as text. Writes log exceptions and return -1 instead of throwing; the read methods
 * catch nothing.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.domain.TripEvent;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.OnboardTripCommand;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TripStatus;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.custom.CustomTripDTO;
import com.solsavio.mobipix.onboard.sdk.utils.DatabaseCursorUtils;

import java.util.ArrayList;
import java.util.List;

public class TripEventDAO {

    private static final String TAG = "TripDAO";

    /**
     * Every method opens its readable or writable database from this helper; the DAO holds no
     * other state.
     */
    private final SQLiteMobipixHelper database;

    public TripEventDAO(SQLiteMobipixHelper database) {
        this.database = database;
    }

    /**
     * Shared by findAll and getAllPendingTripEvents. getTripEvent finds each column by name, so
     * the order here does not matter, but every column it reads must be listed here.
     */
    private String[] getProjections() {
        return new String[] {
                "_id",
                "sync_status",
                "created_at",
                "updated_at",
                "local_msg",
                "local_msg_key",
                "server_msg",
                "server_msg_key",
                "http_status_code",
                "onboard_trip_command",
                "trip_uuid",
                "crew_uuid",
                "vehicle_qrcode_payload",
                "start_timestamp",
                "end_timestamp",

                "actual_start",
                "actual_end",
                "status",
                "note",

                "actual_driver_uuid",
                "actual_collector_uuid",
                "actual_vehicle_id",
                "fare_table_id",
                "qr_code_content_data"
        };
    }

    /**
     * Writes every column, nulls included, and returns the new row id, or -1 if the insert fails
     * or throws. saveNewPendingTripEvent passes a null id and uses the returned row id as the
     * event id.
     */
    public Integer insertTripEvent(TripEvent tripEvent) {
        int created = -1;
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("_id", tripEvent.getId());
            values.put("sync_status", tripEvent.getSyncStatus());
            values.put("created_at", tripEvent.getCreatedAt());
            values.put("updated_at", tripEvent.getUpdatedAt());
            values.put("local_msg", tripEvent.getLocalMsg());
            values.put("local_msg_key", tripEvent.getLocalMsgKey());
            values.put("server_msg", tripEvent.getServerMsg());
            values.put("server_msg_key", tripEvent.getServerMsgKey());
            values.put("http_status_code", tripEvent.getHttpStatusCode());
            // Enums are stored as their toString text. getTripEvent rebuilds them with valueOf, so
            // toString must return the constant name for a stored value to read back.
            values.put("onboard_trip_command", tripEvent.getOnboardTripCommand() != null ? tripEvent.getOnboardTripCommand().toString() : null);
            values.put("trip_uuid", tripEvent.getTripUuid());
            values.put("crew_uuid", tripEvent.getCrewUuid());
            values.put("vehicle_qrcode_payload", tripEvent.getVehicleQrCodePayload());
            values.put("start_timestamp", tripEvent.getStartTimestamp());
            values.put("end_timestamp", tripEvent.getEndTimestamp());
            values.put("actual_start", tripEvent.getActualStart());
            values.put("actual_end", tripEvent.getActualEnd());
            values.put("status", tripEvent.getStatus() != null ? tripEvent.getStatus().toString() : null);
            values.put("note", tripEvent.getNote());
            values.put("actual_driver_uuid", tripEvent.getActualDriverUuid());
            values.put("actual_collector_uuid", tripEvent.getActualCollectorUuid());
            values.put("actual_vehicle_id", tripEvent.getActualVehicleId());
            values.put("fare_table_id", tripEvent.getFareTableId());
            values.put("qr_code_content_data", tripEvent.getQrcodeContentData());

            // SQLiteDatabase.insert returns the row id as a long, or -1 on failure. Narrowing it
            // to int keeps -1 as the failure value the callers check for.
            created = Long.valueOf(db.insert("trip_event", null, values)).intValue();
        } catch (Exception e) {
            Log.e(TAG, "Exception on database Trip insertion.", e);
        }

        return created;
    }

    /**
     * Partial update by id. Only non-null fields of trip are written, so this method cannot clear
     * a stored column back to null. It returns the number of rows changed: 1 when the id exists, 0
     * when it does not. It returns -1 when the id is null or an exception occurs.
     */
    public Integer updateTripEvent(TripEvent trip) {
        int updated = -1;
        try {
            if (trip.getId() == null) {
                Log.e(TAG, "Exception on database TripEvent updating. (id cannot be null)");
                return updated;
            }

            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Define 'where' part of query.
            String[] args = {trip.getId() + ""};


            if (trip.getSyncStatus() != null) {
                values.put("sync_status", trip.getSyncStatus());
            }

            if (trip.getCreatedAt() != null) {
                values.put("created_at", trip.getCreatedAt());
            }

            if (trip.getUpdatedAt() != null) {
                values.put("updated_at", trip.getUpdatedAt());
            }

            if (trip.getLocalMsg() != null) {
                values.put("local_msg", trip.getLocalMsg());
            }

            if (trip.getLocalMsgKey() != null) {
                values.put("local_msg_key", trip.getLocalMsgKey());
            }

            if (trip.getServerMsg() != null) {
                values.put("server_msg", trip.getServerMsg());
            }

            if (trip.getServerMsgKey() != null) {
                values.put("server_msg_key", trip.getServerMsgKey());
            }

            if (trip.getHttpStatusCode() != null) {
                values.put("http_status_code", trip.getHttpStatusCode());
            }

            if (trip.getOnboardTripCommand() != null) {
                values.put("onboard_trip_command", trip.getOnboardTripCommand().toString());
            }

            if (trip.getTripUuid() != null) {
                values.put("trip_uuid", trip.getTripUuid().toString());
            }

            if (trip.getCrewUuid() != null) {
                values.put("crew_uuid", trip.getCrewUuid());
            }

            if (trip.getVehicleQrCodePayload() != null) {
                values.put("vehicle_qrcode_payload", trip.getVehicleQrCodePayload());
            }

            if (trip.getStartTimestamp() != null) {
                values.put("start_timestamp", trip.getStartTimestamp());
            }

            if (trip.getEndTimestamp() != null) {
                values.put("end_timestamp", trip.getEndTimestamp());
            }

            if (trip.getActualStart() != null) {
                values.put("actual_start", trip.getActualStart());
            }

            if (trip.getActualEnd() != null) {
                values.put("actual_end", trip.getActualEnd());
            }

            if (trip.getStatus() != null) {
                values.put("status", trip.getStatus().toString());
            }

            if (trip.getNote() != null) {
                values.put("note", trip.getNote());
            }

            if (trip.getActualDriverUuid() != null) {
                values.put("actual_driver_uuid", trip.getActualDriverUuid());
            }

            if (trip.getActualCollectorUuid() != null) {
                values.put("actual_collector_uuid", trip.getActualCollectorUuid());
            }

            if (trip.getActualVehicleId() != null) {
                values.put("actual_vehicle_id", trip.getActualVehicleId());
            }

            if (trip.getFareTableId() != null) {
                values.put("fare_table_id", trip.getFareTableId());
            }

            if (trip.getQrcodeContentData() != null) {
                values.put("qr_code_content_data", trip.getQrcodeContentData());
            }

            // If every field besides the id was null, values is empty. SQLiteDatabase.update
            // rejects empty values with an IllegalArgumentException, which the catch below turns
            // into -1.
            updated = db.update("trip_event", values, "_id = ?", args);

        } catch (Exception e) {
            Log.e(TAG, "Exception on database Trip updating.", e);
        }

        return updated;
    }

    /**
     * Returns all rows, newest id first. Exceptions from the query or from parsing a row reach the
     * caller.
     */
    public List<TripEvent> findAll() {
        Log.d(TAG, "Request to find all TripEvents");
        SQLiteDatabase db = database.getReadableDatabase();
        String[] projection = getProjections();
        // Sort order
        String sortOrder = "_id DESC";

        Cursor cursor = db.query("trip_event",
                projection, null, null, null, null, sortOrder);

        return getTripEventList(cursor);
    }

    /**
     * Matches rows whose sync_status is the literal text "PENDING", lowest _id first.
     * saveNewPendingTripEvent writes SynchronizationStatus.PENDING.toString(), so that text must
     * be "PENDING" for new events to be found here.
     */
    public List<TripEvent> getAllPendingTripEvents() {
        Log.d(TAG, "Request to find all TripEvents with status PENDING");
        String selection = "sync_status = ? ";
        String[] projection = getProjections();
        String sortOrder = "_id ASC";

        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.query(
                "trip_event",                   // The table to query
                projection,                     // The array of columns to return (pass null to get all)
                selection,                      // The columns for the WHERE clause
                new String[]{"PENDING"},        // The values for the WHERE clause
                null,                           // don't group the rows
                null,                           // don't filter by row groups
                sortOrder                       // The sort order
        );

        return getTripEventList(cursor);
    }

    /**
     * Always returns a list, never null: an empty list for a null cursor or a cursor with no rows.
     * The cursor is closed here, so callers must not reuse it.
     */
    private List<TripEvent> getTripEventList(Cursor cursor) {
        List<TripEvent> tripList = new ArrayList<TripEvent>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    TripEvent tripSearched = getTripEvent(cursor);
                    tripList.add(tripSearched);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return tripList;
    }

    /**
     * Builds one TripEvent from the cursor's current row. String columns are read by index, found
     * once per call. Integer and Long columns are read through DatabaseCursorUtils by column name.
     */
    private TripEvent getTripEvent(Cursor cursor) {
        // Column indexes of the projection, used to build the TripEvent object.
        int colId = cursor.getColumnIndex("_id");
        int colSyncStatus = cursor.getColumnIndex("sync_status");
        int colLocalMSG = cursor.getColumnIndex("local_msg");
        int colLocalMSGKey = cursor.getColumnIndex("local_msg_key");
        int colServerMSG = cursor.getColumnIndex("server_msg");
        int colServerMSGKey = cursor.getColumnIndex("server_msg_key");
        int colOnboardTripCommand = cursor.getColumnIndex("onboard_trip_command");
        int colTripUuid = cursor.getColumnIndex("trip_uuid");
        int colCrewUuid = cursor.getColumnIndex("crew_uuid");
        int colVehicleQrCodePayload = cursor.getColumnIndex("vehicle_qrcode_payload");
        int colActualStart = cursor.getColumnIndex("actual_start");
        int colActualEnd = cursor.getColumnIndex("actual_end");
        int colStatus = cursor.getColumnIndex("status");
        int colNote = cursor.getColumnIndex("note");
        int colActualDriverUuid = cursor.getColumnIndex("actual_driver_uuid");
        int colActualCollectorUuid = cursor.getColumnIndex("actual_collector_uuid");
        int colQrCodeContentData = cursor.getColumnIndex("qr_code_content_data");

        // getInt is used for _id, so a row is always given a non-null id.
        Integer id = cursor.getInt(colId);
        String syncStatus = cursor.getString(colSyncStatus);
        // created_at and updated_at are read as Integer, matching the seconds value that
        // SQLiteMobipixHelper.getNowInSecs supplies on the write side.
        Integer createdAt = DatabaseCursorUtils.getNullableInt(cursor, "created_at");
        Integer updatedAt = DatabaseCursorUtils.getNullableInt(cursor, "updated_at");
        String localMSG = cursor.getString(colLocalMSG);
        String localMSGKey = cursor.getString(colLocalMSGKey);
        String serverMSG = cursor.getString(colServerMSG);
        String serverMSGKey = cursor.getString(colServerMSGKey);

        Integer httpStatusCode = DatabaseCursorUtils.getNullableInt(cursor, "http_status_code");

        String onboardTripCommandStr = cursor.getString(colOnboardTripCommand);
        String tripUuid = cursor.getString(colTripUuid);
        String crewUuid = cursor.getString(colCrewUuid);
        String vehicleQrCodePayload = cursor.getString(colVehicleQrCodePayload);
        // start_timestamp and end_timestamp are read as Long, unlike the Integer columns around
        // them.
        Long startTimestamp = DatabaseCursorUtils.getNullableLong(cursor, "start_timestamp");
        Long endTimestamp = DatabaseCursorUtils.getNullableLong(cursor, "end_timestamp");

        String actualStart = cursor.getString(colActualStart);
        String actualEnd = cursor.getString(colActualEnd);

        String statusStr = cursor.getString(colStatus);
        String note = cursor.getString(colNote);

        String actualDriverUuid = cursor.getString(colActualDriverUuid);
        String actualCollectorUuid = cursor.getString(colActualCollectorUuid);
        Integer actualVehicleId = DatabaseCursorUtils.getNullableInt(cursor, "actual_vehicle_id");
        Integer fareTableId = DatabaseCursorUtils.getNullableInt(cursor, "fare_table_id");
        String qrCodeContentData = cursor.getString(colQrCodeContentData);

        TripEvent trip = new TripEvent();
        trip.setId(id);
        trip.setSyncStatus(syncStatus);
        trip.setCreatedAt(createdAt);
        trip.setUpdatedAt(updatedAt);
        trip.setLocalMsg(localMSG);
        trip.setLocalMsgKey(localMSGKey);
        trip.setServerMsg(serverMSG);
        trip.setServerMsgKey(serverMSGKey);
        trip.setHttpStatusCode(httpStatusCode);
        // A null or empty stored command becomes null. Any other text that is not an
        // OnboardTripCommand constant name makes valueOf throw IllegalArgumentException, which
        // ends the whole findAll or getAllPendingTripEvents call.
        trip.setOnboardTripCommand(onboardTripCommandStr != null && !onboardTripCommandStr.isEmpty() ? OnboardTripCommand.valueOf(onboardTripCommandStr) : null);
        trip.setTripUuid(tripUuid);
        trip.setCrewUuid(crewUuid);
        trip.setVehicleQrCodePayload(vehicleQrCodePayload);
        trip.setStartTimestamp(startTimestamp);
        trip.setEndTimestamp(endTimestamp);
        trip.setActualStart(actualStart);
        trip.setActualEnd(actualEnd);
        // Status is parsed the same way as the command above: null or empty text gives null, and
        // an unknown name throws out of the read.
        trip.setStatus(statusStr != null && !statusStr.isEmpty() ? TripStatus.valueOf(statusStr) : null);
        trip.setNote(note);
        trip.setActualDriverUuid(actualDriverUuid);
        trip.setActualCollectorUuid(actualCollectorUuid);
        trip.setActualVehicleId(actualVehicleId);
        trip.setFareTableId(fareTableId);
        trip.setQrcodeContentData(qrCodeContentData);

        return trip;
    }

    // Deletes all trip events locally
    public int deleteAll() {
        // A null selection makes delete remove every row, and it then returns how many rows it
        // removed. The method returns -1 only when an exception is caught.
        int deleted = -1;
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            String selection = null;
            String[] selectionArgs = null;
            deleted = db.delete("trip_event", selection, selectionArgs);
        } catch (Exception e) {
            Log.e(TAG, "Exception deleting table Trip on database.", e);
        }
        return deleted;
    }

    /**
     * The driverUuid argument is stored as crew_uuid, and created_at is set from the helper's
     * current time in seconds. Fields not set here are inserted as null. Returns the new row id,
     * or -1 when the insert failed.
     */
    public Integer saveNewPendingTripEvent(String tripUuid, String qrCode, String driverUuid, OnboardTripCommand tripCommand) {
        TripEvent event = new TripEvent();
        // A null id lets the database choose _id, and insertTripEvent returns that chosen value.
        event.setId(null);
        event.setTripUuid(tripUuid);
        event.setCrewUuid(driverUuid);
        event.setVehicleQrCodePayload(qrCode);
        event.setCreatedAt(SQLiteMobipixHelper.getNowInSecs());
        event.setSyncStatus(SynchronizationStatus.PENDING.toString());
        event.setOnboardTripCommand(tripCommand);
        Integer idTripEvent = insertTripEvent(event);
        Log.i(TAG, "Inserting TripEvent. tripEventId: " + idTripEvent);
        // Comparing the Integer with -1 unboxes it; insertTripEvent always returns a non-null
        // value, so this cannot throw.
        if (idTripEvent == -1) {
            Log.e(TAG, "Inserting TripEvent: FAILED!");
        }
        return idTripEvent;
    }

    /**
     * Logs and discards the result of updateTripEvent. Only -1 is logged as a failure; a result of
     * 0 (no row with that id) is logged as an ordinary result.
     */
    public void doUpdateTripEvent(TripEvent event) {
        Integer result = updateTripEvent(event);
        Log.i(TAG, "Updating TripEvent. id: " + event.getId() + " result: " + result);
        if (result == -1) {
            Log.e(TAG, "Updating TripEvent: FAILED! id=" + event.getId());
        }
    }

    /**
     * Copies the trip returned for a command into the row tripEventId, keeping sync_status and
     * created_at unchanged. Because updateTripEvent skips nulls, any field the response leaves
     * null keeps its stored value. The scheduled driver's uuid goes to crew_uuid. Unlike
     * updateTripEventLocal, this method also overwrites trip_uuid and does not touch updated_at.
     */
    public void updateTripEventByCommandResponse(Integer tripEventId, MobiPixResponseDTO<CustomTripDTO> mobiPixResponse) {
        CustomTripDTO trip = mobiPixResponse.getResponse();
        if (trip == null) {
            Log.e(TAG, "MobiPixResponse.response is null. It cannot be saved.");
            return;
        }

        TripEvent tripEvent = new TripEvent();
        tripEvent.setId(tripEventId);
        tripEvent.setTripUuid(trip.getUuid());
        tripEvent.setActualStart(trip.getActualStart());
        tripEvent.setActualEnd(trip.getActualEnd());
        // The response status is assigned directly, so it is already a TripStatus value and is
        // stored through toString like the value from insert.
        tripEvent.setStatus(trip.getStatus());
        tripEvent.setNote(trip.getNote());

        if (trip.getScheduledDriver() != null) {
            tripEvent.setCrewUuid(trip.getScheduledDriver().getUuid());
        }

        if (trip.getActualDriver() != null) {
            tripEvent.setActualDriverUuid(trip.getActualDriver().getUuid());
        }

        if (trip.getActualCollector() != null) {
            tripEvent.setActualCollectorUuid(trip.getActualCollector().getUuid());
        }

        // The vehicle id is stored only when both the vehicle and its id are present, and it is
        // narrowed with intValue to fit the Integer actual_vehicle_id column.
        if (trip.getActualVehicle() != null && trip.getActualVehicle().getId() != null) {
            tripEvent.setActualVehicleId(trip.getActualVehicle().getId().intValue());
        }
        // The fare table id is narrowed the same way to fit the Integer fare_table_id column.
        if (trip.getFareTableId() != null) {
            tripEvent.setFareTableId(trip.getFareTableId().intValue());
        }

        tripEvent.setQrcodeContentData(trip.getQrcodeContentData());
        doUpdateTripEvent(tripEvent);
    }

    /**
     * Merges a response into row tripEventId and stamps updated_at with the current time. It
     * leaves trip_uuid and crew_uuid as stored, and copies the response's message and message key
     * into local_msg and local_msg_key. As with updateTripEventByCommandResponse, fields that are
     * null in the response keep their stored values.
     */
    public void updateTripEventLocal(Integer tripEventId, MobiPixResponseDTO<CustomTripDTO> mobiPixResponse) {
        CustomTripDTO trip = mobiPixResponse.getResponse();
        if (trip == null) {
            Log.e(TAG, "MobiPixResponse.response is null. It cannot be saved.");
            return;
        }

        TripEvent tripEvent = new TripEvent();
        tripEvent.setId(tripEventId);
        // updated_at is always set, so the update always has at least one field to write even when
        // every response field is null.
        tripEvent.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());

        tripEvent.setActualStart(trip.getActualStart());
        tripEvent.setActualEnd(trip.getActualEnd());
        tripEvent.setStatus(trip.getStatus());
        tripEvent.setNote(trip.getNote());
        tripEvent.setQrcodeContentData(trip.getQrcodeContentData());

        if (trip.getActualDriver() != null) {
            tripEvent.setActualDriverUuid(trip.getActualDriver().getUuid());
        }
        if (trip.getActualCollector() != null) {
            tripEvent.setActualCollectorUuid(trip.getActualCollector().getUuid());
        }
        if (trip.getActualVehicle() != null && trip.getActualVehicle().getId() != null) {
            tripEvent.setActualVehicleId(trip.getActualVehicle().getId().intValue());
        }

        if (trip.getFareTableId() != null) {
            tripEvent.setFareTableId(trip.getFareTableId().intValue());
        }

        // The response's message and message key go to the local_msg columns, while server_msg and
        // server_msg_key stay as stored.
        if (trip.getMessage() != null) {
            tripEvent.setLocalMsg(trip.getMessage());
        }
        if (trip.getMessageKey() != null) {
            tripEvent.setLocalMsgKey(trip.getMessageKey());
        }

        // Failures are only logged by doUpdateTripEvent; callers get no result from this method.
        doUpdateTripEvent(tripEvent);
    }

}
