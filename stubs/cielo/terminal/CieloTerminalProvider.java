// Stand-in for the content providers of the Cielo LIO terminal: "cielo.merchant.consult.provider" (table
// merchantInfo, column MERCHANT_DATA: the merchant settings as JSON) and "cielo.terminalInfo.consult.provider"
// (table terminalInfo, column SERIAL_NUMBER). It holds one row per table, as the terminal's configuration sets it
// through insert; a table not yet set answers no row.
package cielo.terminal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CieloTerminalProvider extends ContentProvider {
    public static final String MERCHANT_AUTHORITY = "cielo.merchant.consult.provider";
    public static final String TERMINAL_AUTHORITY = "cielo.terminalInfo.consult.provider";

    private final Map<String, ContentValues> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private static String table(Uri uri) {
        return uri.getAuthority() + "/" + uri.getLastPathSegment();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentValues row = rows.get(table(uri));
        if (row == null) {
            return new MatrixCursor(new String[0]);
        }
        String[] columns = row.keySet().toArray(new String[0]);
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = row.get(columns[i]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.put(table(uri), new ContentValues(values));
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        insert(uri, values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(table(uri)) == null ? 0 : 1;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/" + uri.getLastPathSegment();
    }
}
