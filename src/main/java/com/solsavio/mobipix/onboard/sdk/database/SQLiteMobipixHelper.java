/*
 * Defines the schema of mobipix.db: the table and column name constants the DAOs use, one shared
 * helper from getInstance, and table creation for both new and older databases. SQLiteOpenHelper
 * calls onCreate when the file does not exist yet and onUpgrade when the stored version is below
 * DATABASE_LATEST_VERSION. Both paths must end with the same tables and columns. The upgrade steps
 * run top to bottom, each guarded by oldVersion < N, so a database at version 12 runs the steps
 * for 13 through 19 in order. Static helpers also turn millisecond times into whole seconds as
 * int.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteMobipixHelper extends SQLiteOpenHelper {

    private static final String TAG = "SQLiteMobipixHelper";
    /**
     * Each constant is the schema version that the matching onUpgrade block brings the database
     * to.
     */
    public static final int DATABASE_VERSION_9 = 9;
    public static final int DATABASE_VERSION_10 = 10;
    public static final int DATABASE_VERSION_11 = 11;
    public static final int DATABASE_VERSION_12 = 12;
    public static final int DATABASE_VERSION_13 = 13;
    public static final int DATABASE_VERSION_14 = 14;
    public static final int DATABASE_VERSION_15 = 15;
    public static final int DATABASE_VERSION_16 = 16;
    public static final int DATABASE_VERSION_17 = 17;
    public static final int DATABASE_VERSION_18 = 18;
    public static final int DATABASE_VERSION_19 = 19;

    /**
     * Passed to the superclass as the target version. Raising it needs a new onUpgrade block and
     * the same change in the create statements, so new and upgraded databases match.
     */
    public static final int DATABASE_LATEST_VERSION = DATABASE_VERSION_19;
    /**
     * Database file name; another value would open a separate, empty database.
     */
    public static final String DB_NAME = "mobipix.db";

    /**
     * The string values are the column names stored on devices. onUpgrade never renames columns,
     * so changing a value here, including "trasport_modal", would break queries against existing
     * databases.
     */
    public static final String TRANSACTION_TABLE = "transactions";
    /**
     * Every table here uses "_id" as its autoincrement primary key.
     */
    public static final String TRANSACTION_FIELD_ID = "_id";
    public static final String TRANSACTION_FIELD_REMOTE_ID = "remote_id";
    public static final String TRANSACTION_FIELD_REMOTE_STATUS = "remote_status";
    public static final String TRANSACTION_FIELD_LOCAL_STATUS = "local_status";
    public static final String TRANSACTION_FIELD_SYNC_STATUS = "sync_status";
    public static final String TRANSACTION_FIELD_RIDER_DATA = "rider_data";
    public static final String TRANSACTION_FIELD_RIDE_FARE = "ride_fare";
    public static final String TRANSACTION_FIELD_LINE_NAME = "line_name";
    public static final String TRANSACTION_FIELD_LINE_ID = "line_id";
    public static final String TRANSACTION_FIELD_DRIVER_IDENTIFICATION = "driver_identification";
    public static final String TRANSACTION_FIELD_TRANSPORT_MODAL = "trasport_modal";
    public static final String TRANSACTION_FIELD_LOCAL_AUTH_CODE = "local_auth_code";
    public static final String TRANSACTION_FIELD_SERVER_MSG = "server_msg";
    public static final String TRANSACTION_FIELD_SERVER_MSG_KEY = "server_msg_key";
    public static final String TRANSACTION_FIELD_LOCAL_MSG = "local_msg";
    public static final String TRANSACTION_FIELD_LOCAL_MSG_KEY = "local_msg_key";
    public static final String TRANSACTION_FIELD_HTTP_STATUS_CODE = "http_status_code";
    public static final String TRANSACTION_FIELD_RETRIES = "retries";
    public static final String TRANSACTION_FIELD_CREATED_AT = "created_at";
    public static final String TRANSACTION_FIELD_UPDATED_AT = "updated_at";
    public static final String TRANSACTION_FIELD_TRANSACTION_TYPE = "transaction_type";
    public static final String TRANSACTION_FIELD_TRANSACTION_REFERENCE_ID = "transaction_reference_id";
    public static final String TRANSACTION_FIELD_EXPECTED_ANSWER = "expected_answer";
    public static final String TRANSACTION_FIELD_LATITUDE = "latitude";
    public static final String TRANSACTION_FIELD_LONGITUDE = "longitude";
    public static final String TRANSACTION_FIELD_OFFLINE_BALANCE = "offline_balance";
    public static final String TRANSACTION_FIELD_RECONCILIATION_CODE = "reconciliation_code";
    public static final String TRANSACTION_FIELD_ID_METHOD_TYPE = "identification_method_type";
    public static final String TRANSACTION_FIELD_WALLET_TYPE = "wallet_type";
    public static final String TRANSACTION_FIELD_GUI_BRCODE = "gui_brcode";
    public static final String TRANSACTION_FIELD_TRIP_ID = "trip_id";
    public static final String TRANSACTION_FIELD_DISCOUNT_POLICY = "discount_policy";
    public static final String TRANSACTION_FIELD_DISCOUNT_POLICY_TYPE = "discount_policy_type";
    public static final String TRANSACTION_FIELD_DISCOUNT_POLICY_PERCENTAGE_MULTIPLIER = "discount_policy_pm";
    public static final String TRANSACTION_FIELD_DISCOUNT_VALUE = "discount_value";
    public static final String TRANSACTION_FIELD_GROSS_VALUE = "gross_value";
    public static final String TRANSACTION_FIELD_DISCOUNT_PERCENTAGE = "discount_percentage";

    /**
     * Columns of denied_rider, created only in onCreate with no upgrade step.
     */
    public static final String DENIED_RIDER_TABLE = "denied_rider";
    public static final String DENIED_RIDER_FIELD_ID = "_id";
    public static final String DENIED_RIDER_FIELD_GUI_BR_CODE = "gui_br_code";
    public static final String DENIED_RIDER_FIELD_RIDER_DATA_TYPE = "rider_data_type";
    public static final String DENIED_RIDER_FIELD_RIDER_DATA = "rider_data";
    public static final String DENIED_RIDER_FIELD_CREATED_AT = "created_at";
    public static final String DENIED_RIDER_FIELD_UPDATED_AT = "updated_at";

    /**
     * Columns of event; sdk_version_name was added to older tables in the version 12 step.
     */
    public static final String EVENT_TABLE = "event";
    public static final String EVENT_FIELD_ID = "_id";
    public static final String EVENT_FIELD_TS = "ts";
    public static final String EVENT_FIELD_TAG = "tag";
    public static final String EVENT_FIELD_TYPE = "type";
    public static final String EVENT_FIELD_DESCRIPTION = "description";
    public static final String EVENT_FIELD_SDK_VERSION_NAME = "sdk_version_name";
    public static final String EVENT_FIELD_SYNC_STATUS = "sync_status";

    /**
     * Columns of fare_period, created by createFarePeriodTable together with fare_price.
     */
    public static final String FARE_PERIOD_TABLE = "fare_period";
    public static final String FARE_PERIOD_ID = "_id";
    public static final String FARE_PERIOD_NAME = "name";
    public static final String FARE_PERIOD_START = "start_period";
    public static final String FARE_PERIOD_END = "end_period";
    public static final String FARE_PERIOD_BASE_FARE = "base_fare";
    public static final String FARE_PERIOD_TRANSIT_AGENCY_ID = "transit_agency_id";
    /**
     * Already part of createFarePeriodTable, and also added by the version 18 step for tables that
     * lack it.
     */
    public static final String FARE_PERIOD_FARE_TABLE_ID = "fare_table_id";

    public static final String FARE_TABLE_TABLE = "fare_table";
    public static final String FARE_TABLE_ID = "_id";
    public static final String FARE_TABLE_NAME = "name";
    public static final String FARE_TABLE_TRANSIT_AGENCY_ID = "transit_agency_id";

    /**
     * Columns read by FarePriceDAO; fare_period_id refers to fare_period._id.
     */
    public static final String FARE_PRICE_TABLE = "fare_price";
    public static final String FARE_PRICE_ID = "_id";
    public static final String FARE_PRICE_TIME_CONTROL = "time_control";
    public static final String FARE_PRICE_VALUE = "value";
    public static final String FARE_PRICE_WALLET_TYPE = "wallet_type";
    public static final String FARE_PRICE_FARE_PERIOD_ID = "fare_period_id";

    /**
     * Columns of trip_event, created by onCreate or by the version 19 step.
     */
    public static final String TRIP_EVENT_TABLE = "trip_event";
    public static final String TRIP_EVENT_ID = "_id";
    public static final String TRIP_EVENT_SYNC_STATUS = "sync_status";
    public static final String TRIP_EVENT_CREATED_AT = "created_at";
    public static final String TRIP_EVENT_UPDATED_AT = "updated_at";
    public static final String TRIP_EVENT_LOCAL_MSG = "local_msg";
    public static final String TRIP_EVENT_LOCAL_MSG_KEY = "local_msg_key";
    public static final String TRIP_EVENT_SERVER_MSG = "server_msg";
    public static final String TRIP_EVENT_SERVER_MSG_KEY = "server_msg_key";
    public static final String TRIP_EVENT_HTTP_STATUS_CODE = "http_status_code";
    public static final String TRIP_EVENT_ONBOARD_TRIP_COMMAND = "onboard_trip_command";
    public static final String TRIP_EVENT_FARE_TABLE_ID = "fare_table_id";
    public static final String TRIP_EVENT_TRIP_UUID = "trip_uuid";
    public static final String TRIP_EVENT_CREW_UUID = "crew_uuid";
    public static final String TRIP_EVENT_VEHICLE_QRCODE_PAYLOAD = "vehicle_qrcode_payload";
    public static final String TRIP_EVENT_START_TIMESTAMP = "start_timestamp";
    public static final String TRIP_EVENT_END_TIMESTAMP = "end_timestamp";
    public static final String TRIP_EVENT_ACTUAL_START = "actual_start";
    public static final String TRIP_EVENT_ACTUAL_END = "actual_end";
    public static final String TRIP_EVENT_STATUS = "status";
    public static final String TRIP_EVENT_NOTE = "note";
    public static final String TRIP_EVENT_QRCODE_CONTENT_DATA = "qr_code_content_data";
    public static final String TRIP_EVENT_ACTUAL_DRIVER_UUID = "actual_driver_uuid";
    public static final String TRIP_EVENT_ACTUAL_COLLECTOR_UUID = "actual_collector_uuid";
    public static final String TRIP_EVENT_ACTUAL_VEHICLE_ID = "actual_vehicle_id";

    /**
     * Single process-wide helper, guarded by the synchronized getInstance.
     */
    private static SQLiteMobipixHelper instance = null;

    /**
     * synchronized so that threads calling for the first time at once still share one helper. Only
     * the Context from the first call is used; later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized SQLiteMobipixHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SQLiteMobipixHelper(context);
        }

        return instance;
    }

    /**
     * Private so instances come only from getInstance. The version given here is compared with the
     * stored one the first time a database is opened, which then triggers onCreate or onUpgrade.
     */
    private SQLiteMobipixHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_LATEST_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This statement must include every column that any onUpgrade step adds, or fresh installs
        // would lack columns that upgraded databases have.
        String transactionTableQuery = "CREATE TABLE " + TRANSACTION_TABLE + "(" +
                TRANSACTION_FIELD_ID + " integer primary key autoincrement, " +
                TRANSACTION_FIELD_REMOTE_ID + " text, " +
                TRANSACTION_FIELD_REMOTE_STATUS + " text, " +
                TRANSACTION_FIELD_LOCAL_STATUS + " text, " +
                TRANSACTION_FIELD_SYNC_STATUS + " text, " +
                TRANSACTION_FIELD_RIDER_DATA + " text, " +
                TRANSACTION_FIELD_RIDE_FARE + " integer, " +
                TRANSACTION_FIELD_LINE_NAME + " text, " +
                TRANSACTION_FIELD_LINE_ID + " integer, " +
                TRANSACTION_FIELD_DRIVER_IDENTIFICATION + " text, " +
                TRANSACTION_FIELD_TRANSPORT_MODAL + " text, " +
                TRANSACTION_FIELD_LOCAL_AUTH_CODE + " text, " +
                TRANSACTION_FIELD_SERVER_MSG + " text, " +
                TRANSACTION_FIELD_SERVER_MSG_KEY + " text, " +
                TRANSACTION_FIELD_LOCAL_MSG + " text, " +
                TRANSACTION_FIELD_LOCAL_MSG_KEY + " text, " +
                TRANSACTION_FIELD_HTTP_STATUS_CODE + " integer, " +
                TRANSACTION_FIELD_RETRIES + " integer, " +
                TRANSACTION_FIELD_CREATED_AT + " integer, " +
                TRANSACTION_FIELD_UPDATED_AT + " integer, " +
                TRANSACTION_FIELD_TRANSACTION_TYPE + " text, " +
                TRANSACTION_FIELD_TRANSACTION_REFERENCE_ID + " text, " +
                TRANSACTION_FIELD_EXPECTED_ANSWER + " text, " +
                TRANSACTION_FIELD_LATITUDE + " double, " +
                TRANSACTION_FIELD_LONGITUDE + " double, " +
                TRANSACTION_FIELD_OFFLINE_BALANCE + " integer, " +
                TRANSACTION_FIELD_RECONCILIATION_CODE + " text, " +
                TRANSACTION_FIELD_ID_METHOD_TYPE + " text, " +
                TRANSACTION_FIELD_WALLET_TYPE + " text, " +
                TRANSACTION_FIELD_GUI_BRCODE + " text, " +
                TRANSACTION_FIELD_TRIP_ID + " integer, " +
                TRANSACTION_FIELD_DISCOUNT_POLICY + " text, " +
                TRANSACTION_FIELD_DISCOUNT_POLICY_TYPE + " text, " +
                TRANSACTION_FIELD_DISCOUNT_POLICY_PERCENTAGE_MULTIPLIER + " double, " +
                TRANSACTION_FIELD_DISCOUNT_VALUE + " integer, " +
                TRANSACTION_FIELD_GROSS_VALUE + " integer, " +
                TRANSACTION_FIELD_DISCOUNT_PERCENTAGE + " integer " +
                ")";

        // Table of denied riders keyed by the autoincrement _id.
        String denyRiderTableQuery = "CREATE TABLE " + DENIED_RIDER_TABLE + "(" +
                DENIED_RIDER_FIELD_ID + " integer primary key autoincrement, " +
                DENIED_RIDER_FIELD_GUI_BR_CODE + " text, " +
                DENIED_RIDER_FIELD_RIDER_DATA_TYPE + " text, " +
                DENIED_RIDER_FIELD_RIDER_DATA + " text, " +
                DENIED_RIDER_FIELD_CREATED_AT + " integer, " +
                DENIED_RIDER_FIELD_UPDATED_AT + " integer" +
                ")";

        final String eventTableQuery = "CREATE TABLE " + EVENT_TABLE + "(" +
                EVENT_FIELD_ID + " integer primary key autoincrement, " +
                EVENT_FIELD_TS + " integer, " +
                EVENT_FIELD_TAG + " text, " +
                EVENT_FIELD_TYPE + " text, " +
                EVENT_FIELD_DESCRIPTION + " text, " +
                EVENT_FIELD_SDK_VERSION_NAME + " text, " +
                EVENT_FIELD_SYNC_STATUS + " text " +
                ")";

        // These three tables are created directly; the fare and trip tables come from the shared
        // helper methods that the upgrade steps also use.
        db.execSQL(transactionTableQuery);
        db.execSQL(denyRiderTableQuery);
        db.execSQL(eventTableQuery);

        // Creates fare_price as well as fare_period, the same call the version 11 step makes.
        createFarePeriodTable(db);

        createFareTableTable(db);

        createTripEventsTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are not else-if, so for oldVersion 8 every block below runs in order. Any step
        // that throws, other than the two wrapped in try, stops the upgrade.
        if (oldVersion < DATABASE_VERSION_9) {
            String query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_ID_METHOD_TYPE + " text ";
            db.execSQL(query);
        }

        // Adds three transaction columns in one step; all three are also in the transaction create
        // statement.
        if (oldVersion < DATABASE_VERSION_10) {
            String query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_WALLET_TYPE + " text ";
            db.execSQL(query);
            query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_GUI_BRCODE + " text ";
            db.execSQL(query);
            query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_TRIP_ID + " integer ";
            db.execSQL(query);
        }

        // Creates both fare_period and fare_price, because both are built by
        // createFarePeriodTable.
        if (oldVersion < DATABASE_VERSION_11) {
            createFarePeriodTable(db);
        }

        // The event table existed before this version, so here it gains a column instead of being
        // recreated.
        if (oldVersion < DATABASE_VERSION_12) {
            String query = "ALTER TABLE " + EVENT_TABLE + " ADD COLUMN " + EVENT_FIELD_SDK_VERSION_NAME + " text ";
            db.execSQL(query);
        }

        // Adds four columns to transactions; each one is also in the transaction create statement.
        if (oldVersion < DATABASE_VERSION_13) {
            String query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_DISCOUNT_POLICY + " text ";
            db.execSQL(query);
            query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_DISCOUNT_VALUE + " integer ";
            db.execSQL(query);
            query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_GROSS_VALUE + " integer ";
            db.execSQL(query);
            query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_DISCOUNT_PERCENTAGE + " integer ";
            db.execSQL(query);
        }

        // The SQLiteException is swallowed so the later steps still run in the same upgrade call.
        if (oldVersion < DATABASE_VERSION_14) {
            try {
                String query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_LINE_ID + " integer ";
                db.execSQL(query);

            } catch (SQLiteException e) {
                // ignore: the column may already exist
            }
        }

        // Databases older than 15 have no fare_table, so it is created here with the same
        // statement onCreate uses.
        if (oldVersion < DATABASE_VERSION_15) {
            createFareTableTable(db);
        }

        // The percentage multiplier uses double affinity, matching the create statement.
        if (oldVersion < DATABASE_VERSION_16) {
            String query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_DISCOUNT_POLICY_TYPE + " text ";
            db.execSQL(query);
            query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_DISCOUNT_POLICY_PERCENTAGE_MULTIPLIER + " double ";
            db.execSQL(query);
        }

        // Adds reconciliation_code, also present in the transaction create statement.
        if (oldVersion < DATABASE_VERSION_17) {
            String query = "ALTER TABLE " + TRANSACTION_TABLE + " ADD COLUMN " + TRANSACTION_FIELD_RECONCILIATION_CODE + " text ";
            db.execSQL(query);
        }

        // Trace: a database at version 10 runs the version 11 step in this same call, which
        // creates fare_period already holding fare_table_id. The ALTER then throws "duplicate
        // column" and is skipped.
        if (oldVersion < DATABASE_VERSION_18) {
            try {
                String query = "ALTER TABLE " + FARE_PERIOD_TABLE + " ADD COLUMN " + FARE_PERIOD_FARE_TABLE_ID + " integer ";
                db.execSQL(query);

            } catch (SQLiteException e) {
                // ignore: the column already exists when the table was created above
            }
        }

        // trip_event is new in version 19, so every older database gets it here.
        if (oldVersion < DATABASE_VERSION_19) {
            createTripEventsTable(db);
        }
    }

    /**
     * Current epoch time in whole seconds: the milliseconds are divided by 1000, dropping the
     * remainder, then cast to int. Any exception logs and returns 0.
     */
    public static int getNowInSecs() {
        int nowInSecs;

        try {
            final Long nowInMillis = System.currentTimeMillis();
            nowInSecs = (int) (nowInMillis / 1000);

        } catch (Exception e) {
            Log.e(TAG, "Exception getting current date in seconds.", e);
            nowInSecs = 0;
        }

        return nowInSecs;
    }

    /**
     * Current seconds minus secs; for example, secs = 60 gives the time one minute ago, in the
     * same unit as getNowInSecs.
     */
    public static int getNowInSecs(int secs) {
        return getNowInSecs() - secs;
    }

    /**
     * Integer division truncates, so 1,999 ms gives 1 and 2,000 ms gives 2, before the cast to
     * int.
     */
    public static int getTimestampInSecs(long timestampInMillis) {
        return (int) (timestampInMillis/1000);
    }

    /**
     * Creates fare_table, and is shared by onCreate and the version 15 step.
     */
    private void createFareTableTable(SQLiteDatabase db) {
        // A plain CREATE TABLE throws if fare_table already exists, so this must run once per
        // database. SQLiteOpenHelper runs either onCreate or onUpgrade when it opens, not both.
        final String fareTableTableQuery = "CREATE TABLE " + FARE_TABLE_TABLE + "(" +
                FARE_TABLE_ID + " integer primary key autoincrement, " +
                FARE_TABLE_NAME + " text, " +
                FARE_TABLE_TRANSIT_AGENCY_ID + " integer " +
                ")";

        db.execSQL(fareTableTableQuery);
    }

    /**
     * Builds fare_period and then fare_price, both with plain CREATE TABLE, so calling it twice on
     * one database throws. onCreate and the version 11 step are its only callers.
     */
    private void createFarePeriodTable(SQLiteDatabase db) {
        final String farePeriodTableQuery = "CREATE TABLE " + FARE_PERIOD_TABLE + "(" +
                FARE_PERIOD_ID + " integer primary key autoincrement, " +
                FARE_PERIOD_NAME + " text, " +
                FARE_PERIOD_START + " integer, " +
                FARE_PERIOD_END + " integer, " +
                FARE_PERIOD_BASE_FARE + " integer, " +
                FARE_PERIOD_TRANSIT_AGENCY_ID + " integer, " +
                FARE_PERIOD_FARE_TABLE_ID + " integer" +
                ")";
        db.execSQL(farePeriodTableQuery);

        // fare_price is created after fare_period because its fare_period_id column declares a
        // reference to fare_period(_id).
        final String farePriceTableQuery = "CREATE TABLE " + FARE_PRICE_TABLE + "(" +
                FARE_PRICE_ID + " integer primary key autoincrement, " +
                FARE_PRICE_TIME_CONTROL + " text, " +
                FARE_PRICE_VALUE + " integer, " +
                FARE_PRICE_WALLET_TYPE + " text, " +
                FARE_PRICE_FARE_PERIOD_ID + " integer REFERENCES " + FARE_PERIOD_TABLE+"("+FARE_PERIOD_ID+")" +
                ")";

        db.execSQL(farePriceTableQuery);
    }

    /**
     * One wide table holding the trip command, crew, vehicle and timing fields. It is built by
     * onCreate and by the version 19 step, so a column added here also needs an upgrade step for
     * databases already at 19.
     */
    private void createTripEventsTable(SQLiteDatabase db) {
        final String tripEventTableQuery = "CREATE TABLE " + TRIP_EVENT_TABLE + "(" +
                TRIP_EVENT_ID + " integer primary key autoincrement, " +
                TRIP_EVENT_SYNC_STATUS + " text, " +
                TRIP_EVENT_CREATED_AT + " integer, " +
                TRIP_EVENT_UPDATED_AT + " integer, " +
                TRIP_EVENT_LOCAL_MSG + " text, " +
                TRIP_EVENT_LOCAL_MSG_KEY + " text, " +
                TRIP_EVENT_SERVER_MSG + " text, " +
                TRIP_EVENT_SERVER_MSG_KEY + " text, " +
                TRIP_EVENT_HTTP_STATUS_CODE + " integer, " +
                TRIP_EVENT_ONBOARD_TRIP_COMMAND + " text, " +
                TRIP_EVENT_FARE_TABLE_ID + " integer, " +
                TRIP_EVENT_TRIP_UUID + " text, " +
                TRIP_EVENT_CREW_UUID + " text, " +
                TRIP_EVENT_VEHICLE_QRCODE_PAYLOAD + " text, " +
                TRIP_EVENT_START_TIMESTAMP + " integer, " +
                TRIP_EVENT_END_TIMESTAMP + " integer, " +
                TRIP_EVENT_ACTUAL_START + " text, " +
                TRIP_EVENT_ACTUAL_END + " text, " +
                TRIP_EVENT_STATUS + " text, " +
                TRIP_EVENT_NOTE + " text, " +
                TRIP_EVENT_QRCODE_CONTENT_DATA + " text, " +
                TRIP_EVENT_ACTUAL_DRIVER_UUID + " text, " +
                TRIP_EVENT_ACTUAL_COLLECTOR_UUID + " text, " +
                TRIP_EVENT_ACTUAL_VEHICLE_ID + " integer" +
                ")";
        db.execSQL(tripEventTableQuery);
    }

}
