/*
 * Builds the six DAOs over one helper from SQLiteMobipixHelper.getInstance, so all of them share
 * it, and exposes each through a getter. The DAOs are created once per controller and never
 * replaced, since every field is final.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.Context;

public class DatabaseController {

    private static final String TAG = "DatabaseController";

    private final MobiPixTransactionDAO mobiPixTransactionDAO;
    private final DeniedRiderDAO deniedRiderDAO;
    private final EventDAO eventDAO;
    private final FarePeriodDAO farePeriodDAO;
    private final FarePriceDAO farePriceDAO;
    private final TripEventDAO tripEventDAO;

    public DatabaseController(Context context) {
        SQLiteMobipixHelper sqLiteHelper = SQLiteMobipixHelper.getInstance(context);
        mobiPixTransactionDAO = new MobiPixTransactionDAO(sqLiteHelper);
        deniedRiderDAO = new DeniedRiderDAO(sqLiteHelper);
        eventDAO = new EventDAO(sqLiteHelper);
        // FarePriceDAO must be created before FarePeriodDAO, which takes it to load the prices of
        // each period it reads. Swapping these two lines would not compile, because the final
        // field would be read before it is assigned.
        farePriceDAO = new FarePriceDAO(sqLiteHelper);
        farePeriodDAO = new FarePeriodDAO(sqLiteHelper,farePriceDAO);
        tripEventDAO = new TripEventDAO(sqLiteHelper);

    }

    public MobiPixTransactionDAO getMobiPixTransactionDAO() { return mobiPixTransactionDAO; }

    public DeniedRiderDAO getDeniedRiderDAO() { return deniedRiderDAO; }

    public EventDAO getEventDAO() { return eventDAO; }

    public FarePeriodDAO getFarePeriodDAO() { return farePeriodDAO; }

    public FarePriceDAO getFarePriceDAO() { return farePriceDAO; }

    public TripEventDAO getTripEventDAO() { return tripEventDAO; }
}
