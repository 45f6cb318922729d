/*
 * Reads and writes the denied_rider table, where each row ties a gui_br_code to a rider_data_type
 * and a rider_data value. Writes catch exceptions, log them and return -1. Reads let exceptions
 * propagate and return lists that are empty when nothing matches. Each query passes its cursor to
 * getDeniedRiderList, which maps rows with getDeniedRider and closes the cursor.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.database.domain.DeniedRider;

import java.util.ArrayList;
import java.util.List;

public class DeniedRiderDAO {

    private static final String TAG = "DeniedRiderDAO";

    private final SQLiteMobipixHelper database;

    public DeniedRiderDAO(SQLiteMobipixHelper database) {
        this.database = database;
    }

    /**
     * Returns the new row id cast to int, or -1, both when insert itself reports failure and when
     * an exception is caught. updated_at is not written here, and the new id is not copied back
     * into the object.
     */
    public Integer insertDeniedRider(DeniedRider deniedRider) {
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("gui_br_code", deniedRider.getGuiBrCode());
            values.put("rider_data_type", deniedRider.getRiderDataType());
            values.put("rider_data", deniedRider.getRiderData());
            values.put("created_at", deniedRider.getCreatedAt());
            // insert returns a long id, and the cast assumes ids stay within int range.
            return (int) db.insert("denied_rider", null, values);
        } catch (Exception e) {
            Log.e(TAG, "Exception on database DeniedRider insertion.", e);
            return -1;
        }
    }

    /**
     * Performs a partial update in which only non-null fields are written, so null means "leave as
     * is" and no column can be cleared to null this way. Returns the number of rows changed, 0 if
     * no row has that id, or -1 on a null id or an exception.
     */
    public Integer updateDeniedRider(DeniedRider deniedRider) {
        if (deniedRider.getId() == null) {
            Log.e(TAG, "Exception on database DeniedRider updating. (id cannot be null)");
            return -1;
        }
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            if (deniedRider.getGuiBrCode() != null) {
                values.put("gui_br_code", deniedRider.getGuiBrCode());
            }
            if (deniedRider.getRiderDataType() != null) {
                values.put("rider_data_type", deniedRider.getRiderDataType());
            }
            if (deniedRider.getRiderData() != null) {
                values.put("rider_data", deniedRider.getRiderData());
            }

            // created_at is never changed here. If every field but the id is null, values is
            // empty; SQLiteDatabase.update throws on empty values, so the catch returns -1.
            if (deniedRider.getUpdatedAt() != null) {
                values.put("updated_at", deniedRider.getUpdatedAt());
            }
            return db.update("denied_rider",
                    values, "_id" + " = ?", new String[] {""+deniedRider.getId()});
        } catch (Exception e) {
            Log.e(TAG, "Exception on database DeniedRider updating.", e);
            return -1;
        }
    }

    /**
     * Orders by _id DESC so the most recently inserted rows come first.
     */
    public List<DeniedRider> getAllDeniedRiders() {
        SQLiteDatabase db =  database.getReadableDatabase();
        Cursor cursor = db.query("denied_rider", getProjections(),
                null, null, null, null, "_id"+" DESC");
        return getDeniedRiderList(cursor);
    }

    public Integer deleteAll() {
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            return db.delete("denied_rider", null, null);
        } catch (Exception e){
            Log.e(TAG, "Exception on database DeniedRider deleting.", e);
            return -1;
        }
    }

    /**
     * All three values must match exactly, and no ordering is applied. SQLiteDatabase rejects a
     * null bind argument with an exception, so none of the three may be null.
     */
    public List<DeniedRider> getDeniedRiders(String guiBrCode, String riderDataType, String riderData) {
        SQLiteDatabase db =  database.getReadableDatabase();
        Cursor cursor = db.query(
                "denied_rider",
                getProjections(),
                "gui_br_code" + " = ? AND "
                        + "rider_data_type" + " = ?"
                        + "AND " + "rider_data" + " = ?",
                new String[] { guiBrCode, riderDataType, riderData },
                null,
                null,
                null);
        return getDeniedRiderList(cursor);
    }

    /**
     * A null cursor yields an empty list. Otherwise rows are read in cursor order and the cursor
     * is closed after the last one.
     */
    private List<DeniedRider> getDeniedRiderList(Cursor cursor) {
        List<DeniedRider> deniedRiderList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    deniedRiderList.add(getDeniedRider(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return deniedRiderList;
    }

    /**
     * Column indexes are looked up by name, which works because every query here selects
     * getProjections. A null created_at or updated_at comes back as 0 from getInt.
     */
    private DeniedRider getDeniedRider(Cursor cursor) {
        Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
        String guiBrCode = cursor.getString(cursor.getColumnIndex("gui_br_code"));
        String riderDataType = cursor.getString(cursor.getColumnIndex("rider_data_type"));
        String riderData = cursor.getString(cursor.getColumnIndex("rider_data"));
        Integer createdAt = cursor.getInt(cursor.getColumnIndex("created_at"));
        Integer updatedAt = cursor.getInt(cursor.getColumnIndex("updated_at"));

        DeniedRider deniedRider = new DeniedRider();
        deniedRider.setId(id);
        deniedRider.setGuiBrCode(guiBrCode);
        deniedRider.setRiderDataType(riderDataType);
        deniedRider.setRiderData(riderData);
        deniedRider.setCreatedAt(createdAt);
        deniedRider.setUpdatedAt(updatedAt);

        return deniedRider;
    }

    /**
     * The column list shared by every read here; getDeniedRider relies on each name being present.
     */
    private String[] getProjections() {
        return new String[] {
            "_id",
            "gui_br_code",
            "rider_data_type",
            "rider_data",
            "created_at",
            "updated_at"
        };
    }
}
