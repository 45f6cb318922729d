/*
 * Reads and writes fare_price rows through the shared SQLiteMobipixHelper and turns each row into
 * a FarePrice. Each of the three queries returns a cursor ordered by _id ascending.
 * getFarePriceList walks that cursor, builds one FarePrice per row with getFarePrice, then closes
 * it. The enum columns are saved as the enum's toString text and read back with valueOf, so that
 * text must match a constant name. save and deleteAll catch any exception, log it and return -1
 * instead of throwing.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.database.domain.FarePrice;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TimeControl;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.WalletType;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of {@link FarePrice}.
 *
 */
public class FarePriceDAO {
    private static final String TAG = "FarePriceDAO";

    /**
     * Shared open helper; every method asks it for a readable or writable database on each call
     * rather than keeping one open here.
     */
    private final SQLiteMobipixHelper database;

    public FarePriceDAO(SQLiteMobipixHelper database) {
        this.database = database;
    }

    /**
     * Column list shared by all queries. getFarePrice looks columns up by name, so the order here
     * does not matter, but every column it reads must appear here or getColumnIndex gives -1 and
     * the read fails.
     */
    private String[] getProjections() {
        return new String[] {
                SQLiteMobipixHelper.FARE_PRICE_ID,
                SQLiteMobipixHelper.FARE_PRICE_TIME_CONTROL,
                SQLiteMobipixHelper.FARE_PRICE_VALUE,
                SQLiteMobipixHelper.FARE_PRICE_WALLET_TYPE,
                SQLiteMobipixHelper.FARE_PRICE_FARE_PERIOD_ID};
    }

    public List<FarePrice> findAll() {
        Log.d(TAG, "Request to find all FarePrices");
        SQLiteDatabase db = database.getReadableDatabase();

        Cursor farePrices = db.query(SQLiteMobipixHelper.FARE_PRICE_TABLE, getProjections(),
                null, null, null, null,
                SQLiteMobipixHelper.FARE_PRICE_ID + " ASC");

        return getFarePriceList(farePrices);
    }

    /**
     * The id is turned into text with + "", so a null farePeriodId is bound as the text "null"
     * instead of throwing.
     */
    public List<FarePrice> findByFarePeriodId(Integer farePeriodId) {
        Log.d(TAG, "Request to find FarePrice by FarePeriodId " + farePeriodId);
        SQLiteDatabase db = database.getReadableDatabase();

        Cursor farePrices = db.query(SQLiteMobipixHelper.FARE_PRICE_TABLE, getProjections(),
                SQLiteMobipixHelper.FARE_PRICE_FARE_PERIOD_ID + " = ? ",
                new String[]{farePeriodId + ""},
                null,
                null,
                SQLiteMobipixHelper.FARE_PRICE_ID + " ASC");

        return getFarePriceList(farePrices);
    }

    /**
     * All three arguments are turned into text with toString, so a null for any of them throws
     * NullPointerException before the query runs. The wallet and time-control text must match what
     * save stored.
     */
    public List<FarePrice> findByFarePeriodId(Integer farePeriodId, WalletType walletType, TimeControl timeControl) {
        Log.d(TAG, "Request to find FarePrice by FarePeriodId: " + farePeriodId + ", walletType: " + walletType + " and timeControl: " + timeControl);
        SQLiteDatabase db = database.getReadableDatabase();

        Cursor farePrices = db.query(SQLiteMobipixHelper.FARE_PRICE_TABLE, getProjections(),
                SQLiteMobipixHelper.FARE_PRICE_FARE_PERIOD_ID + " = ? AND " +
                        SQLiteMobipixHelper.FARE_PRICE_WALLET_TYPE + " = ? AND " +
                        SQLiteMobipixHelper.FARE_PRICE_TIME_CONTROL + " = ? ",
                new String[] {farePeriodId.toString(), walletType.toString(), timeControl.toString()},
                null,
                null,
                SQLiteMobipixHelper.FARE_PRICE_ID + " ASC");

        return getFarePriceList(farePrices);
    }

    /**
     * A null cursor or one with no rows both give an empty list. moveToFirst is checked before the
     * do-while so the loop body never reads from an empty cursor.
     */
    private List<FarePrice> getFarePriceList(Cursor farePrices) {
        List<FarePrice> farePriceList = new ArrayList<>();

        if (farePrices != null) {
            if (farePrices.moveToFirst()) {
                do {
                    FarePrice farePrice = getFarePrice(farePrices);
                    farePriceList.add(farePrice);

                } while (farePrices.moveToNext());
            }
            // Closing here makes this method the owner of every cursor passed to it; callers must
            // not reuse the cursor afterwards.
            farePrices.close();
        }

        return farePriceList;
    }

    /**
     * Reads the current cursor row by column name. Enum.valueOf throws NullPointerException for a
     * null column and IllegalArgumentException for text that names no constant, so one bad row
     * stops the whole list.
     */
    private FarePrice getFarePrice(Cursor c) {
        Integer id = c.getInt(c.getColumnIndex(SQLiteMobipixHelper.FARE_PRICE_ID));
        String timeControl = c.getString(c.getColumnIndex(SQLiteMobipixHelper.FARE_PRICE_TIME_CONTROL));
        int value = c.getInt(c.getColumnIndex(SQLiteMobipixHelper.FARE_PRICE_VALUE));
        String walletType = c.getString(c.getColumnIndex(SQLiteMobipixHelper.FARE_PRICE_WALLET_TYPE));
        int farePeriodId = c.getInt(c.getColumnIndex(SQLiteMobipixHelper.FARE_PRICE_FARE_PERIOD_ID));

        FarePrice farePrice = new FarePrice();
        farePrice.setId(id);
        farePrice.setTimeControl(TimeControl.valueOf(timeControl));
        farePrice.setValue(value);
        farePrice.setWalletType(WalletType.valueOf(walletType));
        farePrice.setFarePeriodId(farePeriodId);

        return farePrice;
    }

    /**
     * Delete all FarePrices from database.
     *
     * @return count of deleted FarePrices, or -1 on error.
     */
    public int deleteAll() {
        try {
            // A null where clause removes every row of fare_price, and delete returns how many
            // were removed.
            return database.getWritableDatabase().delete(SQLiteMobipixHelper.FARE_PRICE_TABLE, null, null);

        } catch (Exception e) {
            Log.e(TAG, "Exception deleting table FarePrice on database.", e);
            return -1;
        }
    }

    /**
     * @return the id of FarePrice saved successfully.
     */
    public int save(FarePrice farePrice) {
        try {
            SQLiteDatabase db = database.getWritableDatabase();

            ContentValues values = new ContentValues();

            // The _id column is left out, so autoincrement assigns a new id and any id already set
            // on farePrice is ignored. A null time control or wallet type throws here and ends in
            // the -1 path.
            values.put(SQLiteMobipixHelper.FARE_PRICE_TIME_CONTROL, farePrice.getTimeControl().toString());
            values.put(SQLiteMobipixHelper.FARE_PRICE_VALUE, farePrice.getValue());
            values.put(SQLiteMobipixHelper.FARE_PRICE_WALLET_TYPE, farePrice.getWalletType().toString());
            values.put(SQLiteMobipixHelper.FARE_PRICE_FARE_PERIOD_ID, farePrice.getFarePeriodId());

            // insert returns the new row id as a long, or -1 if the insert fails; the long is then
            // narrowed to int.
            return Long.valueOf(db.insert(SQLiteMobipixHelper.FARE_PRICE_TABLE, null, values)).intValue();

        } catch (Exception e) {
            Log.e(TAG, "Exception inserting FarePrice on database.", e);
            return -1;
        }
    }
}
