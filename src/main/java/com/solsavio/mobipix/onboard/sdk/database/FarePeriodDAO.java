/*
 * Reads and writes the fare_period table, where each period covers a start_period to end_period
 * range for one transit agency and fare table. Each period read is completed with its prices by a
 * separate FarePriceDAO query per row, either unfiltered or filtered by wallet type and time
 * control. save and deleteAll touch only fare_period rows and return -1 on a caught exception; the
 * finders do not catch.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.database.domain.FarePeriod;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TimeControl;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.WalletType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FarePeriodDAO {

    private static final String TAG = "FarePeriodDAO";

    private final SQLiteMobipixHelper database;
    /**
     * Passed in by the caller and used only to attach prices to periods as they are read.
     */
    private final FarePriceDAO farePriceDAO;

    public FarePeriodDAO(SQLiteMobipixHelper database, FarePriceDAO farePriceDAO) {
        this.database = database;
        this.farePriceDAO = farePriceDAO;
    }

    private String[] getProjections() {
        return new String[] {
            "_id",
            "name",
            "start_period",
            "end_period",
            "base_fare",
            "transit_agency_id",
            "fare_table_id"
        };
    }

    /**
     * Returns every period, newest _id first, each with its full price list, at the cost of one
     * extra price query per period.
     */
    public List<FarePeriod> findAll() {
        Log.d(TAG, "Request to find all FarePeriods");
        final SQLiteDatabase db = database.getReadableDatabase();

        Cursor cursor = db.query(
                "fare_period",
                getProjections(),
                null,
                null,
                null,
                null,
                "_id"+" DESC");

        return getFarePeriodList(cursor);
    }

    /**
     * Returns the number of periods removed; this call does not touch any prices.
     */
    public int deleteAll(){
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            return db.delete("fare_period", null, null);
        } catch (Exception e){
            Log.e(TAG, "Exception deleting table FarePeriod on database.", e);
            return -1;
        }
    }

    /**
     * Inserts only the period's own columns, so any prices set on the object are not saved here.
     * Returns the new row id as int, or -1.
     */
    public Integer save(FarePeriod farePeriod) {
        try {
            final SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", farePeriod.getName());
            values.put("start_period", farePeriod.getStart());
            values.put("end_period", farePeriod.getEnd());
            values.put("base_fare", farePeriod.getBaseFare());
            values.put("transit_agency_id", farePeriod.getTransitAgencyId());
            values.put("fare_table_id", farePeriod.getFareTableId());
            return (int)db.insert("fare_period", null, values);
        } catch (Exception error) {
            Log.e(TAG, "Exception inserting FarePeriod on database.", error);
        }
        return -1;
    }

    /**
     * Finds periods active at the given date for one agency and fare table, then loads only the
     * prices that match walletType and timeControl. The date must be non-null, and a null agency
     * or fare table id throws NullPointerException from toString before any query runs.
     */
    public List<FarePeriod> findByDateAndTransitAgencyIdAndFareTableIdAndWalletTypeAndTimeControl(
            Date date, Long transitAgencyId, Long fareTableId, WalletType walletType, TimeControl timeControl) {
        // The date is converted by SQLiteMobipixHelper.getTimestampInSecs, and the stored
        // start_period and end_period it is compared with must use the same unit.
        int timestampDate = SQLiteMobipixHelper.getTimestampInSecs(date.getTime());
        Log.d(TAG, "Request to find findByDateAndTransitAgencyIdAndFareTableIdAndWalletType: "
                +timestampDate+", "+transitAgencyId+", "+fareTableId+", "
                +walletType+", "+timeControl);
        final SQLiteDatabase db = database.getReadableDatabase();
        // The range is half-open: with start 100 and end 200, a timestamp of 100 matches but 200
        // does not, so two back-to-back periods never both match at their shared boundary.
        Cursor cursor = db.query(
                "fare_period",
                getProjections(),
                "start_period"+" <= ? AND ? < "+"end_period"
                        +" AND "+"transit_agency_id"+" = ? "
                        +" AND "+"fare_table_id"+" = ? ",
                new String[] {""+timestampDate, ""+timestampDate,
                        transitAgencyId.toString(), fareTableId.toString()},
                null,
                null,
                "_id"+" DESC");

        // walletType and timeControl are not part of the SQL and only narrow each period's prices,
        // so a period is kept whatever its price lookup returns.
        return getFarePeriodList(cursor, walletType, timeControl);
    }

    /**
     * Both overloads run the same loop and differ only in which price lookup buildFarePeriod uses;
     * each closes the cursor once its rows are read.
     */
    private List<FarePeriod> getFarePeriodList(Cursor cursor) {
        List<FarePeriod> farePeriodList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    FarePeriod farePeriod = buildFarePeriod(cursor);
                    farePeriodList.add(farePeriod);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return farePeriodList;
    }

    private List<FarePeriod> getFarePeriodList(Cursor cursor, WalletType walletType, TimeControl timeControl) {
        List<FarePeriod> farePeriodList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    FarePeriod farePeriod = buildFarePeriod(cursor, walletType, timeControl);
                    farePeriodList.add(farePeriod);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return farePeriodList;
    }

    /**
     * Loads the unfiltered prices for the period id just read.
     */
    private FarePeriod buildFarePeriod(Cursor cursor) {
        FarePeriod farePeriod = createFarePeriod(cursor);
        farePeriod.setFarePrices(farePriceDAO.findByFarePeriodId(farePeriod.getId()));
        return farePeriod;
    }

    private FarePeriod buildFarePeriod(Cursor cursor, WalletType walletType, TimeControl timeControl) {
        FarePeriod farePeriod = createFarePeriod(cursor);
        farePeriod.setFarePrices(farePriceDAO.findByFarePeriodId(farePeriod.getId(), walletType, timeControl));
        return farePeriod;
    }

    /**
     * Maps only the period's own columns; prices are left for buildFarePeriod to fill. Ids, times
     * and fares are read with getInt, so a null column becomes 0.
     */
    private FarePeriod createFarePeriod(Cursor cursor) {
        Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        int start = cursor.getInt(cursor.getColumnIndex("start_period"));
        int end = cursor.getInt(cursor.getColumnIndex("end_period"));
        int baseFare = cursor.getInt(cursor.getColumnIndex("base_fare"));
        int transitAgencyId = cursor.getInt(cursor.getColumnIndex("transit_agency_id"));
        int fareTableId = cursor.getInt(cursor.getColumnIndex("fare_table_id"));

        FarePeriod farePeriod = new FarePeriod();
        farePeriod.setId(id);
        farePeriod.setName(name);
        farePeriod.setStart(start);
        farePeriod.setEnd(end);
        farePeriod.setBaseFare(baseFare);
        farePeriod.setTransitAgencyId(transitAgencyId);
        farePeriod.setFareTableId(fareTableId);

        return farePeriod;
    }
}
