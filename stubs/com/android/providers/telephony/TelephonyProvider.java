// Stand-in for the system telephony provider's APN table (content://telephony/carriers), which a
// terminal lets its payment app write: rows live in an in-memory SQLite table; a row URI
// (carriers/<id>) reads one row; an update of carriers/preferapn with apn_id sets the preferred APN,
// kept in preferredApnId.
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * Only query treats a carriers/<id> path as one row; insert ignores the URI, and update (apart
 * from preferapn) and delete use only the selection, whereas the system provider limits such a row
 * URI to that row.
 */
public class TelephonyProvider extends ContentProvider {
    public static final String AUTHORITY = "telephony";

    private SQLiteDatabase db;
    public long preferredApnId = -1;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE carriers (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, apn TEXT, mcc TEXT,"
                + " mnc TEXT, numeric TEXT, proxy TEXT, port TEXT, authtype TEXT, type TEXT, user TEXT, server TEXT,"
                + " password TEXT, mmsport TEXT, mmsproxy TEXT, mmsc TEXT)");
        return true;
    }

    private static boolean isPreferApn(Uri uri) {
        return "preferapn".equals(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (isPreferApn(uri)) {
            return db.query("carriers", projection, "_id = ?", new String[]{String.valueOf(preferredApnId)}, null, null, null);
        }
        if (path.size() == 2) {
            return db.query("carriers", projection, "_id = ?", new String[]{path.get(1)}, null, null, null);
        }
        return db.query("carriers", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("carriers", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(Uri.parse("content://telephony/carriers"), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isPreferApn(uri)) {
            Long id = values.getAsLong("apn_id");
            Cursor c = db.query("carriers", new String[]{"_id"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
            try {
                if (id == null || !c.moveToFirst()) {
                    return 0;
                }
            } finally {
                c.close();
            }
            preferredApnId = id;
            return 1;
        }
        return db.update("carriers", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("carriers", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
