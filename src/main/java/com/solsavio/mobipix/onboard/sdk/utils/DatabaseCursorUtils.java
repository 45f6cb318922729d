/*
 * Reads optional columns from an Android Cursor row as boxed values, so both a SQL NULL and a
 * column missing from the result come back as null instead of a primitive default or an exception.
 * Each getter looks up the column index by name on every call, and the cursor must already be
 * positioned on a row.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.database.Cursor;

public final class DatabaseCursorUtils {

    public static Integer getNullableInt(final Cursor cursor, final String columnName) {
        final int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0) {
            // Column do not exist
            return null;
        }
        // The isNull check matters because the primitive getters cannot signal NULL and would hand
        // back a plain value such as 0.
        return !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) : null;
    }

    public static Long getNullableLong(final Cursor cursor, final String columnName) {
        final int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0) {
            // Column do not exist
            return null;
        }
        return !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : null;
    }

    public static String getNullableString(final Cursor cursor, final String columnName) {
        final int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0) {
            // Column do not exist
            return null;
        }
        return !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
    }
}
