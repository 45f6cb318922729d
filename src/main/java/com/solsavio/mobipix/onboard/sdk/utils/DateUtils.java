/*
 * Converts between timestamp strings and numbers. parseDate strictly parses an ISO 8601 style
 * string with a zone offset and converts its milliseconds through getTimestampInSecs.
 * parseDateToString formats epoch milliseconds as a UTC string with a literal Z. Both log a
 * failure and return null instead of throwing.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.database.SQLiteMobipixHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date Utilities.
 */
public final class DateUtils {

    private static final String TAG = "DateUtils";

    public static final Integer parseDate(final String dateAsString) {
        try {
            // Strict parsing rejects out-of-range fields instead of rolling them over, and the X
            // letter requires an ISO 8601 zone offset such as Z after the seconds.
            final Date date = org.apache.commons.lang3.time.DateUtils.parseDateStrictly(dateAsString, "yyyy-MM-dd'T'HH:mm:ssX");
            return SQLiteMobipixHelper.getTimestampInSecs(date.getTime());
        } catch (ParseException e) {
            Log.e(TAG, "Error parsing date (" + dateAsString + "): " + e.getMessage(), e);
        }
        return null;
    }

    public static final String parseDateToString(final Long dateInLong) {
        try {
            // Building the formatter on each call avoids sharing a SimpleDateFormat, which is not
            // thread-safe; the literal 'Z' is correct only because the zone is forced to UTC on
            // the next line.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(new Date(dateInLong));
        } catch (Exception e) {
            Log.e(TAG, "Error parsing date (" + dateInLong.toString() + "): " + e.getMessage(), e);
        }
        return null;
    }
}
