/*
 * Stores and reads fare-charging transactions in the SQLite table "transactions", reached through
 * the SQLiteMobipixHelper passed to the constructor. New rows are written in full by
 * insertTransaction. Every later change goes through updateTransaction, which writes only the
 * non-null fields of a partly filled MobiPixTransaction and finds the row by its _id. The update
 * helpers build such partial objects from a response or from a status, then call
 * doUpdateTransaction. All the list queries share getProjections and getMobiPixTransactionList,
 * which maps each row with getMobiPixTransaction and closes the cursor. getLastPendingTransaction
 * picks the next row for synchronization, so any write that sets sync_status or local_status
 * decides whether that row is picked.
 */
package com.solsavio.mobipix.onboard.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.DiscountPolicyType;
import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.MobiPixTransactionType;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.VoidTransactionResponseDTO;
import com.solsavio.mobipix.onboard.sdk.utils.DatabaseCursorUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state apart from the helper, so each method opens a readable or writable database from
 * the helper on every call and keeps no cursor between calls.
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class MobiPixTransactionDAO {

    private static final String TAG = "MobiPixTransactionDAO";

    // Source of every SQLiteDatabase used here; it is also the home of getNowInSecs, which fills
    // created_at and updated_at.
    private final SQLiteMobipixHelper database;

    public MobiPixTransactionDAO(SQLiteMobipixHelper database) {
        this.database = database;
    }

    // Writes every column of the object, including nulls, and returns the new row id narrowed to
    // Integer. Any exception is logged and turned into -1, so callers such as
    // saveNewPendingTransaction must test for -1 rather than catch. No _id value is put, so SQLite
    // assigns the row id.
    @SuppressWarnings("UnusedReturnValue")
    public Integer insertTransaction(MobiPixTransaction mobiPixTransaction){
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("remote_id", mobiPixTransaction.getRemoteId());
            values.put("remote_status", mobiPixTransaction.getRemoteStatus());
            values.put("local_status", mobiPixTransaction.getLocalStatus());
            values.put("sync_status", mobiPixTransaction.getSyncStatus());
            values.put("rider_data", mobiPixTransaction.getRiderData());
            values.put("ride_fare", mobiPixTransaction.getRideFare());
            values.put("trip_id", mobiPixTransaction.getTripId());
            values.put("line_name", mobiPixTransaction.getLineName());
            values.put("line_id", mobiPixTransaction.getLineId());
            values.put("driver_identification", mobiPixTransaction.getDriverIdentification());
            values.put("trasport_modal", mobiPixTransaction.getTransportModal());
            values.put("local_auth_code", mobiPixTransaction.getLocalAuthCode());
            values.put("server_msg", mobiPixTransaction.getServerMsg());
            values.put("server_msg_key", mobiPixTransaction.getServerMsgKey());
            values.put("local_msg", mobiPixTransaction.getLocalMsg());
            values.put("local_msg_key", mobiPixTransaction.getLocalMsgKey());
            values.put("http_status_code", mobiPixTransaction.getHttpStatusCode());
            values.put("retries", mobiPixTransaction.getRetries());
            values.put("created_at", mobiPixTransaction.getCreatedAt());
            values.put("updated_at", mobiPixTransaction.getUpdatedAt());
            values.put("transaction_type", mobiPixTransaction.getTransactionType());
            values.put("transaction_reference_id", mobiPixTransaction.getTransactionReferenceId());
            values.put("expected_answer", mobiPixTransaction.getExpectedAnswer());
            values.put("latitude", mobiPixTransaction.getLatitude());
            values.put("longitude", mobiPixTransaction.getLongitude());
            values.put("offline_balance", mobiPixTransaction.getOfflineBalance());
            values.put("reconciliation_code", mobiPixTransaction.getReconciliationCode());
            values.put("identification_method_type", mobiPixTransaction.getIdentificationMethodType());
            values.put("wallet_type", mobiPixTransaction.getWalletType());
            values.put("gui_brcode", mobiPixTransaction.getGuiBrCode());
            values.put("discount_policy", mobiPixTransaction.getDiscountPolicy());
            // The enum is stored as its toString text. getMobiPixTransaction turns this text back
            // with DiscountPolicyType.valueOf, so the two must stay in step or reading the row
            // throws.
            values.put("discount_policy_type", mobiPixTransaction.getDiscountPolicyType() != null ? mobiPixTransaction.getDiscountPolicyType().toString() : null);
            // The BigDecimal multiplier is stored as a double and read back through
            // BigDecimal.valueOf(double); a multiplier of 0.5 comes back as 0.5, but digits a
            // double cannot hold are lost.
            values.put("discount_policy_pm", mobiPixTransaction.getDiscountPolicyPercentageMultiplier() != null ? Double.valueOf(mobiPixTransaction.getDiscountPolicyPercentageMultiplier().doubleValue()) : null);
            values.put("discount_value", mobiPixTransaction.getDiscountValue());
            values.put("gross_value", mobiPixTransaction.getGrossValue());
            values.put("discount_percentage", mobiPixTransaction.getDiscountPercentage());

            // SQLiteDatabase.insert returns the row id, or -1 when the insert fails without
            // throwing, so both failure paths end in -1.
            return Long.valueOf(db.insert(
                    "transactions",
                    null,
                    values)).intValue();
        } catch (Exception e) {
            Log.e(TAG, "Exception on database MobiPixTransaction insertion.", e);
            return -1;
        }
    }

    // Partial update keyed on _id: only fields that are non-null on the object are written, so a
    // caller changes only the columns it sets, and this method can never clear a column back to
    // NULL. Returns the number of rows changed (0 when no row has that id), or -1 when the id is
    // missing or an exception is thrown.
    @SuppressWarnings("UnusedReturnValue")
    public Integer updateTransaction(MobiPixTransaction mobiPixTransaction){
        try {

            // The id is the only key in the WHERE clause, so without it the update cannot target a
            // row.
            if(mobiPixTransaction.getId() == null) {
                Log.e(TAG, "Exception on database MobiPixTransaction updating. (id cannot be null)");
                return -1;
            }

            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();

            if(mobiPixTransaction.getRemoteId() != null) values.put("remote_id", mobiPixTransaction.getRemoteId());
            if(mobiPixTransaction.getGuiBrCode() != null) values.put("gui_brcode", mobiPixTransaction.getGuiBrCode());
            if(mobiPixTransaction.getRemoteStatus() != null) values.put("remote_status", mobiPixTransaction.getRemoteStatus());
            if(mobiPixTransaction.getLocalStatus() != null) values.put("local_status", mobiPixTransaction.getLocalStatus());
            if(mobiPixTransaction.getSyncStatus() != null) values.put("sync_status", mobiPixTransaction.getSyncStatus());
            if(mobiPixTransaction.getRiderData() != null) values.put("rider_data", mobiPixTransaction.getRiderData());
            if(mobiPixTransaction.getRideFare() != null) values.put("ride_fare", mobiPixTransaction.getRideFare());
            if(mobiPixTransaction.getTripId() != null) values.put("trip_id", mobiPixTransaction.getTripId());
            if(mobiPixTransaction.getLineName() != null) values.put("line_name", mobiPixTransaction.getLineName());
            if(mobiPixTransaction.getLineId() != null) values.put("line_id", mobiPixTransaction.getLineId());
            if(mobiPixTransaction.getDriverIdentification() != null) values.put("driver_identification", mobiPixTransaction.getDriverIdentification());
            if(mobiPixTransaction.getTransportModal() != null) values.put("trasport_modal", mobiPixTransaction.getTransportModal());
            if(mobiPixTransaction.getLocalAuthCode() != null) values.put("local_auth_code", mobiPixTransaction.getLocalAuthCode());
            if(mobiPixTransaction.getServerMsg() != null) values.put("server_msg", mobiPixTransaction.getServerMsg());
            if(mobiPixTransaction.getServerMsgKey() != null) values.put("server_msg_key", mobiPixTransaction.getServerMsgKey());
            if(mobiPixTransaction.getLocalMsg() != null) values.put("local_msg", mobiPixTransaction.getLocalMsg());
            if(mobiPixTransaction.getLocalMsgKey() != null) values.put("local_msg_key", mobiPixTransaction.getLocalMsgKey());
            if(mobiPixTransaction.getHttpStatusCode() != null) values.put("http_status_code", mobiPixTransaction.getHttpStatusCode());
            if(mobiPixTransaction.getRetries() != null) values.put("retries", mobiPixTransaction.getRetries());
            // created_at is not among these columns, so an update never changes the creation time
            // set at insert.
            if(mobiPixTransaction.getUpdatedAt() != null) values.put("updated_at", mobiPixTransaction.getUpdatedAt());
            if(mobiPixTransaction.getTransactionType() != null) values.put("transaction_type", mobiPixTransaction.getTransactionType());
            if(mobiPixTransaction.getTransactionReferenceId() != null) values.put("transaction_reference_id", mobiPixTransaction.getTransactionReferenceId());
            if(mobiPixTransaction.getExpectedAnswer() != null) values.put("expected_answer", mobiPixTransaction.getExpectedAnswer());
            if(mobiPixTransaction.getLatitude() != null) values.put("latitude", mobiPixTransaction.getLatitude());
            if(mobiPixTransaction.getLongitude() != null) values.put("longitude", mobiPixTransaction.getLongitude());
            if(mobiPixTransaction.getOfflineBalance() != null) values.put("offline_balance", mobiPixTransaction.getOfflineBalance());
            if(mobiPixTransaction.getReconciliationCode() != null) values.put("reconciliation_code", mobiPixTransaction.getReconciliationCode());
            if(mobiPixTransaction.getIdentificationMethodType() != null) values.put("identification_method_type", mobiPixTransaction.getIdentificationMethodType());
            if(mobiPixTransaction.getWalletType() != null) values.put("wallet_type", mobiPixTransaction.getWalletType());
            if(mobiPixTransaction.getDiscountPolicy() != null) values.put("discount_policy", mobiPixTransaction.getDiscountPolicy());
            // Same text form as insertTransaction, so the stored value still parses with
            // DiscountPolicyType.valueOf.
            if(mobiPixTransaction.getDiscountPolicyType() != null) values.put("discount_policy_type", mobiPixTransaction.getDiscountPolicyType().toString());
            if(mobiPixTransaction.getDiscountPolicyPercentageMultiplier() != null) values.put("discount_policy_pm", Double.valueOf(mobiPixTransaction.getDiscountPolicyPercentageMultiplier().doubleValue()));
            if(mobiPixTransaction.getDiscountValue() != null) values.put("discount_value", mobiPixTransaction.getDiscountValue());
            if(mobiPixTransaction.getGrossValue() != null) values.put("gross_value", mobiPixTransaction.getGrossValue());
            if(mobiPixTransaction.getDiscountPercentage() != null) values.put("discount_percentage", mobiPixTransaction.getDiscountPercentage());

            // The id goes in as a bound string argument; SQLite compares it against the integer
            // _id by value, so id 42 becomes "42" and matches row 42.
            return db.update(
                    "transactions",
                    values,
                    "_id = ?", new String[] { ""+mobiPixTransaction.getId() });
        } catch (Exception e) {
            Log.e(TAG, "Exception on database MobiPixTransaction updating.", e);
            return -1;
        }
    }

    /**
     * Will return the next pending MobiPixTransaction to be synchronized.
     * It returns a single item, the one with the fewest retries.
     */
    public MobiPixTransaction getLastPendingTransaction() {

        // Selects rows whose sync_status is PENDING and whose local_status is AUTHORIZED or
        // DENIED, lowest retries first, at most one row. Rows with any other local status,
        // including CREATED or NULL, are never returned here. Among rows with equal retries, SQL
        // sets no order, so which one comes first is not fixed. This method does not change
        // retries itself.
        List<MobiPixTransaction> result = getMobiPixTransactionList(
                database.getReadableDatabase().query(
                        "transactions",
                        getProjections(),
                        "sync_status = ? AND local_status IN (?, ?) ",
                        new String[]{
                                "PENDING",
                                "AUTHORIZED",
                                "DENIED"
                        },
                        null,
                        null,
                        "retries ASC",
                        "1"
                ));

        // An empty result means nothing is waiting, and the caller gets null rather than an
        // exception.
        if(result.size() > 0) return result.get(0);

        return null;

    }

    // Returns the first row with this remote_id, or null. With no ORDER BY, if several rows share
    // a remote_id, which one is returned is not fixed.
    public MobiPixTransaction getTransactionByRemoteId(String remoteId) {

        List<MobiPixTransaction> result = getMobiPixTransactionList(
                database.getReadableDatabase().query(
                        "transactions",
                        getProjections(),
                        "remote_id = ?",
                        new String[]{ remoteId },
                        null,
                        null,
                        null,
                        "1"
                ));

        if(result.size() > 0) return result.get(0);

        return null;

    }

    // Same lookup as getTransactionByRemoteId but on local_auth_code;
    // saveNewPendingRollbackTransaction uses it to find the transaction being rolled back.
    public MobiPixTransaction findByLocalAuthCode(String localAuthCode) {

        List<MobiPixTransaction> result = getMobiPixTransactionList(
                database.getReadableDatabase().query(
                        "transactions",
                        getProjections(),
                        "local_auth_code = ?",
                        new String[]{localAuthCode},
                        null,
                        null,
                        null,
                        "1"
                ));

        if (result.size() > 0) return result.get(0);

        return null;

    }

    // Filters on local_status only, not sync_status, unlike getLastPendingTransaction; newest
    // rows, by _id, come first. Returns an empty list when none match.
    public List<MobiPixTransaction> getAllPendingTransactions() {
        return getMobiPixTransactionList(
                database.getReadableDatabase().query(
                        "transactions",
                        getProjections(),
                        "local_status = ?",
                        new String[] { "PENDING" },
                        null,
                        null,
                        "_id DESC"
                ));

    }

    // Reads the whole table, newest _id first; an empty table yields an empty list.
    public List<MobiPixTransaction> getAllTransactions() {
        return getMobiPixTransactionList(
                database.getReadableDatabase().query(
                        "transactions",
                        getProjections(),
                        null,
                        null,
                        null,
                        null,
                        "_id DESC"
                ));

    }

    // Marks every row for synchronization again and returns the number of rows changed. Unlike
    // insertTransaction and updateTransaction, there is no try/catch here, so a database error
    // reaches the caller.
    public Integer updateAllTransactionsToPending() {

        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sync_status", String.valueOf(SynchronizationStatus.PENDING));

        return db.update(
                "transactions",
                values,
                null, null);

    }


    // A null cursor yields an empty list. The cursor is closed here after reading, so callers pass
    // a fresh query result and must not use it again.
    private List<MobiPixTransaction> getMobiPixTransactionList(Cursor cursor) {

        List<MobiPixTransaction> result = new ArrayList<>();
        if(cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    result.add( getMobiPixTransaction(cursor) );
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }

        return result;
    }

    // Reads every column by name, so the cursor must contain all of them; getProjections supplies
    // them, and the two findAuthorized queries ask for all columns. Values read with cursor.getInt
    // or getDouble are primitives boxed afterwards, so they are never null even when the column is
    // NULL; ride_fare, http_status_code, retries, created_at, latitude, longitude and
    // offline_balance behave this way.
    private MobiPixTransaction getMobiPixTransaction(Cursor cursor) {

        final Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
        final String guiBrCode = cursor.getString(cursor.getColumnIndex("gui_brcode"));
        final String remoteId = cursor.getString(cursor.getColumnIndex("remote_id"));
        final String remoteStatus = cursor.getString(cursor.getColumnIndex("remote_status"));
        final String localStatus = cursor.getString(cursor.getColumnIndex("local_status"));
        final String syncStatus = cursor.getString(cursor.getColumnIndex("sync_status"));
        final String riderData = cursor.getString(cursor.getColumnIndex("rider_data"));
        final Integer rideFare = cursor.getInt(cursor.getColumnIndex("ride_fare"));
        // Goes through DatabaseCursorUtils instead of cursor.getInt, unlike the primitive reads
        // above.
        final Integer tripId = DatabaseCursorUtils.getNullableInt(cursor, "trip_id");
        final String lineName = cursor.getString(cursor.getColumnIndex("line_name"));
        final Long lineId = DatabaseCursorUtils.getNullableLong(cursor, "line_id");
        final String driverIdentification = cursor.getString(cursor.getColumnIndex("driver_identification"));
        final String transportModal = cursor.getString(cursor.getColumnIndex("trasport_modal"));
        final String localAuthCode = cursor.getString(cursor.getColumnIndex("local_auth_code"));
        final String serverMsg = cursor.getString(cursor.getColumnIndex("server_msg"));
        final String serverMsgKey = cursor.getString(cursor.getColumnIndex("server_msg_key"));
        final String localMsg = cursor.getString(cursor.getColumnIndex("local_msg"));
        final String localMsgKey = cursor.getString(cursor.getColumnIndex("local_msg_key"));
        final Integer httpStatusCode = cursor.getInt(cursor.getColumnIndex("http_status_code"));
        final Integer retries = cursor.getInt(cursor.getColumnIndex("retries"));
        final Integer createdAt = cursor.getInt(cursor.getColumnIndex("created_at"));
        final Integer updatedAt = DatabaseCursorUtils.getNullableInt(cursor, "updated_at");
        final String transactionType = cursor.getString(cursor.getColumnIndex("transaction_type"));
        final String transactionReferenceId = cursor.getString(cursor.getColumnIndex("transaction_reference_id"));
        final String expectedAnswer = cursor.getString(cursor.getColumnIndex("expected_answer"));
        final Double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        final Double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        final Integer offlineBalance = cursor.getInt(cursor.getColumnIndex("offline_balance"));
        final String reconciliationCode = cursor.getString(cursor.getColumnIndex("reconciliation_code"));
        final String identificationMethodType = cursor.getString(cursor.getColumnIndex("identification_method_type"));
        final String walletType = cursor.getString(cursor.getColumnIndex("wallet_type"));
        final String discountPolicy = cursor.getString(cursor.getColumnIndex("discount_policy"));
        final String discountPolicyType = cursor.getString(cursor.getColumnIndex("discount_policy_type"));
        // The isNull check keeps a missing multiplier as null instead of turning it into 0.0,
        // which would look like a real multiplier.
        final Double discountPolicyPercentageMultiplier = cursor.isNull(cursor.getColumnIndex("discount_policy_pm")) ? null : cursor.getDouble(cursor.getColumnIndex("discount_policy_pm"));
        Integer discountValue = DatabaseCursorUtils.getNullableInt(cursor, "discount_value");
        Integer grossValue = DatabaseCursorUtils.getNullableInt(cursor, "gross_value");
        Integer discountPercentage = DatabaseCursorUtils.getNullableInt(cursor, "discount_percentage");

        MobiPixTransaction mobiPixTransaction = new MobiPixTransaction();

        mobiPixTransaction.setId(id);
        mobiPixTransaction.setGuiBrCode(guiBrCode);
        mobiPixTransaction.setRemoteId(remoteId);
        mobiPixTransaction.setRemoteStatus(remoteStatus);
        mobiPixTransaction.setLocalStatus(localStatus);
        mobiPixTransaction.setSyncStatus(syncStatus);
        mobiPixTransaction.setRiderData(riderData);
        mobiPixTransaction.setRideFare(rideFare);
        mobiPixTransaction.setTripId(tripId);
        mobiPixTransaction.setLineName(lineName);
        mobiPixTransaction.setLineId(lineId);
        mobiPixTransaction.setDriverIdentification(driverIdentification);
        mobiPixTransaction.setTransportModal(transportModal);
        mobiPixTransaction.setLocalAuthCode(localAuthCode);
        mobiPixTransaction.setServerMsg(serverMsg);
        mobiPixTransaction.setServerMsgKey(serverMsgKey);
        mobiPixTransaction.setLocalMsg(localMsg);
        mobiPixTransaction.setLocalMsgKey(localMsgKey);
        mobiPixTransaction.setHttpStatusCode(httpStatusCode);
        mobiPixTransaction.setRetries(retries);
        mobiPixTransaction.setCreatedAt(createdAt);
        mobiPixTransaction.setUpdatedAt(updatedAt);
        mobiPixTransaction.setTransactionType(transactionType);
        mobiPixTransaction.setTransactionReferenceId(transactionReferenceId);
        mobiPixTransaction.setExpectedAnswer(expectedAnswer);
        mobiPixTransaction.setLatitude(latitude);
        mobiPixTransaction.setLongitude(longitude);
        mobiPixTransaction.setOfflineBalance(offlineBalance);
        mobiPixTransaction.setReconciliationCode(reconciliationCode);
        mobiPixTransaction.setIdentificationMethodType(identificationMethodType);
        mobiPixTransaction.setWalletType(walletType);
        mobiPixTransaction.setDiscountPolicy(discountPolicy);
        // Null or empty text gives no policy type. Any other text must name a DiscountPolicyType
        // constant, or Enum.valueOf throws IllegalArgumentException out of whichever read method
        // was called.
        mobiPixTransaction.setDiscountPolicyType((discountPolicyType != null && !discountPolicyType.isEmpty()) ? DiscountPolicyType.valueOf(discountPolicyType) : null);
        // BigDecimal.valueOf goes through Double.toString, so a stored 0.1 becomes the BigDecimal
        // 0.1 rather than the long binary expansion.
        mobiPixTransaction.setDiscountPolicyPercentageMultiplier(discountPolicyPercentageMultiplier != null ? BigDecimal.valueOf(discountPolicyPercentageMultiplier) : null);
        // Without any discount data, the full fare is taken as the gross value
        if(discountValue == null && grossValue == null && discountPercentage == null) {
            // Example: a row with ride_fare 450 and all three discount columns NULL is read as
            // discountValue 0, grossValue 450, discountPercentage 0. If even one of the three is
            // set, the others stay null.
            discountValue = 0;
            grossValue = rideFare;
            discountPercentage = 0;
        }
        mobiPixTransaction.setDiscountValue(discountValue);
        mobiPixTransaction.setGrossValue(grossValue);
        mobiPixTransaction.setDiscountPercentage(discountPercentage);

        return mobiPixTransaction;
    }

    // Builds a new array on every call. Order does not matter because getMobiPixTransaction reads
    // by name. A new column must be added here as well as in insertTransaction, updateTransaction
    // and getMobiPixTransaction, or it will never be read.
    private String[] getProjections(){
        return new String[]{
                "_id",
                "gui_brcode",
                "remote_id",
                "remote_status",
                "local_status",
                "sync_status",
                "rider_data",
                "ride_fare",
                "trip_id",
                "line_name",
                "line_id",
                "driver_identification",
                "trasport_modal",
                "local_auth_code",
                "server_msg",
                "server_msg_key",
                "local_msg",
                "local_msg_key",
                "http_status_code",
                "retries",
                "created_at",
                "updated_at",
                "transaction_type",
                "transaction_reference_id",
                "expected_answer",
                "latitude",
                "longitude",
                "offline_balance",
                "reconciliation_code",
                "identification_method_type",
                "wallet_type",
                "discount_policy",
                "discount_policy_type",
                "discount_policy_pm",
                "discount_value",
                "gross_value",
                "discount_percentage"
        };
    }

    // Records the result of a charge in the row transactionId. The response message goes to
    // local_msg and the envelope's message key to local_msg_key, and expectedAnswer is saved;
    // updateTransactionByResponse writes the message to the server columns instead. Fields absent
    // from the response are null and so keep their stored values, because updateTransaction skips
    // nulls.
    public void updateTransactionLocal(final Integer transactionId, final MobiPixResponseDTO<ChargeRiderResponseDTO> mobiPixResponse, final String expectedAnswer){

        // mobiPixResponse itself is dereferenced here, so it must not be null. A missing inner
        // response is logged and nothing is written.
        final ChargeRiderResponseDTO response = mobiPixResponse.getResponse();
        if(response == null) {
            Log.e(TAG, "MobiPixResponse.response is null. It cannot be saved.");
            return;
        }

        final MobiPixTransaction mobiPixTransaction = new MobiPixTransaction();
        mobiPixTransaction.setId(transactionId);
        mobiPixTransaction.setRemoteId(response.getTransactionId());
        mobiPixTransaction.setRemoteStatus(response.getTransactionStatus() == null ? null : response.getTransactionStatus().toString());
        mobiPixTransaction.setLocalStatus(response.getLocalTransactionStatus() == null ? null : response.getLocalTransactionStatus().toString());
        // sync_status is derived from the remote status through SynchronizationStatus.resolveFrom.
        // When the remote status is absent, it stays null and the stored sync_status is left as it
        // was.
        mobiPixTransaction.setSyncStatus(response.getTransactionStatus() != null ? SynchronizationStatus.resolveFrom(response.getTransactionStatus()).toString() : null);
        mobiPixTransaction.setRideFare(response.getChargedValue());
        mobiPixTransaction.setReconciliationCode(response.getReconciliationCode());
        mobiPixTransaction.setDiscountPercentage(response.getDiscountPercentage());
        mobiPixTransaction.setGrossValue(response.getGrossValue());
        mobiPixTransaction.setDiscountValue(response.getDiscountValue());
        mobiPixTransaction.setDiscountPolicy(response.getDiscountPolicy());
        mobiPixTransaction.setDiscountPolicyType(response.getDiscountPolicyType());
        mobiPixTransaction.setDiscountPolicyPercentageMultiplier(response.getDiscountPolicyPercentageMultiplier());
        mobiPixTransaction.setLocalAuthCode(response.getLocalAuthCode());
        mobiPixTransaction.setExpectedAnswer(expectedAnswer);
        mobiPixTransaction.setLocalMsg(response.getMessage());
        mobiPixTransaction.setLocalMsgKey(mobiPixResponse.getMessageKey());
        mobiPixTransaction.setHttpStatusCode(mobiPixResponse.getStatus());
        mobiPixTransaction.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());

        doUpdateTransaction(mobiPixTransaction);
    }

    /**
     * Updates a transaction item based on the transaction response
     */
    public void updateTransactionByResponse(final Integer transactionId, final MobiPixResponseDTO<ChargeRiderResponseDTO> mobiPixResponse){

        final ChargeRiderResponseDTO response = mobiPixResponse.getResponse();
        if(response == null) {
            Log.e(TAG, "MobiPixResponse.response is null. It cannot be saved.");
            return;
        }

        final MobiPixTransaction mobiPixTransaction = new MobiPixTransaction();
        mobiPixTransaction.setId(transactionId);
        mobiPixTransaction.setRemoteId(response.getTransactionId());
        mobiPixTransaction.setRemoteStatus(response.getTransactionStatus() == null ? null : response.getTransactionStatus().toString());
        mobiPixTransaction.setLocalStatus(response.getLocalTransactionStatus() == null ? null : response.getLocalTransactionStatus().toString());
        mobiPixTransaction.setSyncStatus(response.getTransactionStatus() != null ? SynchronizationStatus.resolveFrom(response.getTransactionStatus()).toString() : null);
        mobiPixTransaction.setRideFare(response.getChargedValue());
        mobiPixTransaction.setDiscountPercentage(response.getDiscountPercentage());
        mobiPixTransaction.setGrossValue(response.getGrossValue());
        mobiPixTransaction.setDiscountValue(response.getDiscountValue());
        mobiPixTransaction.setDiscountPolicy(response.getDiscountPolicy());
        mobiPixTransaction.setDiscountPolicyType(response.getDiscountPolicyType());
        mobiPixTransaction.setDiscountPolicyPercentageMultiplier(response.getDiscountPolicyPercentageMultiplier());
        mobiPixTransaction.setLocalAuthCode(response.getLocalAuthCode());
        mobiPixTransaction.setReconciliationCode(response.getReconciliationCode());
        mobiPixTransaction.setServerMsg(response.getMessage());
        mobiPixTransaction.setServerMsgKey(mobiPixResponse.getMessageKey());
        mobiPixTransaction.setHttpStatusCode(mobiPixResponse.getStatus());
        mobiPixTransaction.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());

        // Local message columns change only when the response carries a message. The local key
        // comes from the response's own message key, while server_msg_key above comes from the
        // envelope, so the two keys can differ.
        if (response.getMessage() != null) {
            mobiPixTransaction.setLocalMsg(response.getMessage());
        }
        if (response.getMessageKey() != null) {
            mobiPixTransaction.setLocalMsgKey(response.getMessageKey());
        }

        doUpdateTransaction(mobiPixTransaction);
    }

    // Sets the local status and puts the row back to sync PENDING. If the new status is AUTHORIZED
    // or DENIED, getLastPendingTransaction can then pick it up. localStatus must not be null
    // because toString is called on it; a null localMsg or localMsgKey leaves the stored text
    // unchanged.
    public void updateTransactionWithStatus(final Integer transactionId, final LocalTransactionStatus localStatus, final String localMsg, final String localMsgKey){
        final MobiPixTransaction mobiPixTransaction = new MobiPixTransaction();
        mobiPixTransaction.setId(transactionId);
        mobiPixTransaction.setLocalStatus(localStatus.toString());
        mobiPixTransaction.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
        mobiPixTransaction.setLocalMsg(localMsg);
        mobiPixTransaction.setLocalMsgKey(localMsgKey);
        mobiPixTransaction.setSyncStatus(SynchronizationStatus.PENDING.toString());

        doUpdateTransaction(mobiPixTransaction);

    }

    // The coordinates are primitive doubles and so are never null; both columns are always
    // written, even as 0.0.
    public void updateTransactionWithLocation(int transactionId, double lat, double lon) {
        final MobiPixTransaction transaction = new MobiPixTransaction();
        transaction.setId(transactionId);
        transaction.setLatitude(lat);
        transaction.setLongitude(lon);
        transaction.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
        doUpdateTransaction(transaction);
    }

    // A null offlineBalance is skipped by updateTransaction, so only updated_at changes.
    public void updateTransactionWithCalculatedOfflineBalance(int transactionId, Integer offlineBalance) {
        final MobiPixTransaction transaction = new MobiPixTransaction();
        transaction.setId(transactionId);
        transaction.setOfflineBalance(offlineBalance);
        transaction.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
        doUpdateTransaction(transaction);
    }

    // Inserts a new charge with local status CREATED, sync PENDING, retries 0 and type
    // GET_ON_TRANSPORT, copying the request fields. getLastPendingTransaction ignores CREATED
    // rows, so this row waits until its local status becomes AUTHORIZED or DENIED. Returns the new
    // row id, or -1 after logging.
    public Integer saveNewPendingTransaction(ChargeRiderDTO newChargingRequest) {
        final MobiPixTransaction transaction = new MobiPixTransaction();
        // insertTransaction writes no _id, so the id set here does not reach the row; SQLite
        // assigns it.
        transaction.setId(null);
        transaction.setRemoteId(null);
        transaction.setRemoteStatus(null);
        transaction.setGuiBrCode(newChargingRequest.getGuiBrCode());
        transaction.setLocalStatus(LocalTransactionStatus.CREATED.toString());
        transaction.setSyncStatus(SynchronizationStatus.PENDING.toString());
        transaction.setRiderData(newChargingRequest.getRiderQrCodeData());
        transaction.setRideFare(newChargingRequest.getRideFare());
        transaction.setDiscountPolicy(newChargingRequest.getDiscountPolicy());
        transaction.setDiscountPolicyType(newChargingRequest.getDiscountPolicyType());
        transaction.setDiscountPolicyPercentageMultiplier(newChargingRequest.getDiscountPolicyPercentageMultiplier());
        transaction.setDiscountValue(newChargingRequest.getDiscountValue());
        transaction.setGrossValue(newChargingRequest.getGrossValue());
        transaction.setDiscountPercentage(newChargingRequest.getDiscountPercentage());
        transaction.setTripId(newChargingRequest.getTripId());
        transaction.setLineName(newChargingRequest.getLineName());
        transaction.setLineId(newChargingRequest.getLineId());
        transaction.setDriverIdentification(newChargingRequest.getDriverIdentification());
        transaction.setTransportModal(newChargingRequest.getTransportModal());
        transaction.setLocalAuthCode(newChargingRequest.getLocalAuthCode());
        transaction.setRetries(0);
        transaction.setCreatedAt(SQLiteMobipixHelper.getNowInSecs());
        transaction.setTransactionType(MobiPixTransactionType.GET_ON_TRANSPORT.toString());
        transaction.setIdentificationMethodType(newChargingRequest.getIdentificationMethodType());
        transaction.setWalletType(newChargingRequest.getWalletType());
        transaction.setReconciliationCode(newChargingRequest.getReconciliationCode());

        final Integer transactionId = insertTransaction(transaction);
        Log.i(TAG, "Inserting MobiPixTransaction. transactionId: " + transactionId);
        if(transactionId == -1) Log.e(TAG, "Inserting MobiPixTransaction: FAILED!");
        return transactionId;
    }

    // Inserts a ROLLBACK row that points at the original through transaction_reference_id and gets
    // a new random UUID as its own local_auth_code. local_status is not set, so the row holds NULL
    // there and getLastPendingTransaction skips it until an update gives it AUTHORIZED or DENIED.
    // Returns the new row id, or -1 after logging.
    public Integer saveNewPendingRollbackTransaction(String localAuthCodeToRollback) {

        final MobiPixTransaction transaction = new MobiPixTransaction();
        transaction.setId(null);
        transaction.setRemoteId(null);
        transaction.setRemoteStatus(RemoteTransactionStatus.CREATED.toString());
        transaction.setSyncStatus(SynchronizationStatus.PENDING.toString());
        transaction.setRetries(0);
        transaction.setLocalAuthCode(UUID.randomUUID().toString());
        transaction.setCreatedAt(SQLiteMobipixHelper.getNowInSecs());
        transaction.setTransactionReferenceId(localAuthCodeToRollback);
        transaction.setTransactionType(MobiPixTransactionType.ROLLBACK.toString());

        // Copying data from the original transaction
        final MobiPixTransaction originalTransaction = findByLocalAuthCode(localAuthCodeToRollback);
        // With no matching original, the rollback row is still inserted, with ride fare, rider
        // data and discount columns left NULL. trip_id, trasport_modal and wallet_type are not
        // copied even when the original exists.
        if(originalTransaction != null) {
            transaction.setGuiBrCode(originalTransaction.getGuiBrCode());
            transaction.setRiderData(originalTransaction.getRiderData());
            transaction.setRideFare(originalTransaction.getRideFare());
            transaction.setDiscountPolicyType(originalTransaction.getDiscountPolicyType());
            transaction.setDiscountValue(originalTransaction.getDiscountValue());
            transaction.setDiscountPercentage(originalTransaction.getDiscountPercentage());
            transaction.setDiscountPolicyPercentageMultiplier(originalTransaction.getDiscountPolicyPercentageMultiplier());
            transaction.setGrossValue(originalTransaction.getGrossValue());
            transaction.setDiscountPolicy(originalTransaction.getDiscountPolicy());
            transaction.setIdentificationMethodType(originalTransaction.getIdentificationMethodType());
            transaction.setReconciliationCode(originalTransaction.getReconciliationCode());
            transaction.setLineId(originalTransaction.getLineId());
            transaction.setLineName(originalTransaction.getLineName());
            transaction.setDriverIdentification(originalTransaction.getDriverIdentification());
        }

        final Integer rollbackTransactionId = insertTransaction(transaction);
        Log.i(TAG, "Inserting MobiPixTransaction. transactionId: " + rollbackTransactionId);
        if(rollbackTransactionId == -1) Log.e(TAG, "Inserting MobiPixTransaction: FAILED!");
        return rollbackTransactionId;
    }

    // Applies a void response to the row transactionId. The remote status text is used as the
    // local status too, falling back to AUTHORIZED when absent; sync status comes from the
    // response's sync rollback status, falling back to PENDING, so the row stays or returns in the
    // sync queue.
    public void updateVoidTransactionLocal(Integer transactionId, MobiPixResponseDTO<VoidTransactionResponseDTO> mobiPixResponse) {

        final VoidTransactionResponseDTO response = mobiPixResponse.getResponse();
        if(response == null) {
            Log.e(TAG, "MobiPixResponse.response is null. It cannot be saved.");
            return;
        }

        final MobiPixTransaction mobiPixTransaction = new MobiPixTransaction();
        mobiPixTransaction.setId(transactionId);
        mobiPixTransaction.setRemoteStatus(response.getTransactionStatus() == null ? null : response.getTransactionStatus().toString());
        mobiPixTransaction.setLocalStatus(
                response.getTransactionStatus() == null ?
                        LocalTransactionStatus.AUTHORIZED.toString() :
                        response.getTransactionStatus().toString());
        mobiPixTransaction.setSyncStatus(
                response.getSyncRollbackTransactionStatus() == null ?
                        SynchronizationStatus.PENDING.toString() :
                        response.getSyncRollbackTransactionStatus().toString()
        );
        // getAmount replaces ride_fare only when present; a null amount leaves the stored fare.
        mobiPixTransaction.setRideFare(response.getAmount());
        // Replaces the stored local_auth_code with the UUID from the void response, when it has
        // one. Later lookups by the old code then no longer find this row.
        mobiPixTransaction.setLocalAuthCode(response.getTransactionUuid() != null ? response.getTransactionUuid().toString() : null);
        mobiPixTransaction.setLocalMsg(response.getMessage());
        mobiPixTransaction.setLocalMsgKey(mobiPixResponse.getMessageKey());
        mobiPixTransaction.setHttpStatusCode(mobiPixResponse.getStatus());
        mobiPixTransaction.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());

        doUpdateTransaction(mobiPixTransaction);
    }

    // Applies a rollback response to the rollback row. remote_id, remote_status and local_status
    // all come from the rollback transaction fields, with local_status falling back to AUTHORIZED
    // when the rollback status is absent.
    public void updateTransactionByRollbackResponse(Integer rollbackTransactionId, MobiPixResponseDTO<VoidTransactionResponseDTO> mobiPixResponse) {
        final VoidTransactionResponseDTO response = mobiPixResponse.getResponse();
        if(response == null) {
            Log.e(TAG, "MobiPixResponse.response is null. It cannot be saved.");
            return;
        }

        final MobiPixTransaction mobiPixTransaction = new MobiPixTransaction();
        mobiPixTransaction.setId(rollbackTransactionId);
        mobiPixTransaction.setRemoteId( response.getRollbackTransactionUuid() != null ? response.getRollbackTransactionUuid().toString() : null);
        mobiPixTransaction.setRemoteStatus( response.getRollbackTransactionStatus() != null ? response.getRollbackTransactionStatus().toString() : null);
        // resolveFrom may receive a null status here; a null result is replaced by PENDING so
        // sync_status is always written.
        final SynchronizationStatus syncStatus = SynchronizationStatus.resolveFrom(response.getRollbackTransactionStatus());
        mobiPixTransaction.setSyncStatus( (syncStatus == null ? SynchronizationStatus.PENDING : syncStatus).toString());
        mobiPixTransaction.setLocalStatus( response.getRollbackTransactionStatus() != null ? response.getRollbackTransactionStatus().toString() : LocalTransactionStatus.AUTHORIZED.toString());
        mobiPixTransaction.setLocalAuthCode(null);
        mobiPixTransaction.setServerMsg(response.getMessage());
        mobiPixTransaction.setServerMsgKey(mobiPixResponse.getMessageKey());
        mobiPixTransaction.setHttpStatusCode(mobiPixResponse.getStatus());
        mobiPixTransaction.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());

        doUpdateTransaction(mobiPixTransaction);

    }

    // Logs the updateTransaction result. A result of 0, meaning no row had that id, is logged only
    // at info level and not reported as a failure.
    public void doUpdateTransaction(MobiPixTransaction mobiPixTransaction) {
        final Integer result = updateTransaction(mobiPixTransaction);
        Log.i(TAG, "Updating MobiPixTransaction. id: " + mobiPixTransaction.getId() + " result: " + result);
        if(result == -1) Log.e(TAG, "Updating MobiPixTransaction: FAILED! id=" + mobiPixTransaction.getId());
    }

    // Deletes by _id. A null id becomes the bound text "null", which matches no integer row id, so
    // nothing is deleted.
    public void delete(MobiPixTransaction transaction) {
        Log.i(TAG, "delete MobiPixTransaction. id: " + transaction.getId());
        int result = database.getWritableDatabase().delete(
                "transactions",
                "_id = ?", new String[] { "" + transaction.getId() });
        if(result == -1) Log.e(TAG, "Delete MobiPixTransaction: FAILED! id=" + transaction.getId());
    }

    // A null projection asks for every column, which getMobiPixTransaction needs since it reads by
    // name. No order and no limit, so all authorized rows for this rider come back.
    public List<MobiPixTransaction> findAuthorizedByRiderData(String riderData){
        return getMobiPixTransactionList(
                database.getReadableDatabase().query(
                        "transactions",
                        null,
                        " local_status = ? "
                                + " AND rider_data = ? ",
                        new String[]{ LocalTransactionStatus.AUTHORIZED.toString(), riderData },
                        null,
                        null,
                        null,
                        null));
    }

    // At most one row: the latest authorized transaction for this rider and identification method
    // by created_at. created_at is in seconds, so two rows in the same second tie and which one
    // wins is not fixed. Returns an empty list when none match.
    public List<MobiPixTransaction> findLastAuthorizedByRiderData(String riderData, String identificationMethodType){

        return getMobiPixTransactionList(
                database.getReadableDatabase().query(
                        "transactions",
                        null,
                        " local_status = ? "
                                + " AND rider_data = ? "
                                + " AND identification_method_type = ? ",
                        new String[]{ LocalTransactionStatus.AUTHORIZED.toString(), riderData, identificationMethodType },
                        null,
                        null,
                        "created_at DESC ",
                        " 1 "));

    }

    /**
     * Returns a summary of the database: the number of transactions
     * per sync status and local status, as a JSON-like string.
     */
    public String getDbSummary() {
        String summary = "{";

        // Groups by the pair of statuses and counts rows per group. With no ORDER BY the group
        // order is not fixed, and the cursor is used without a null check, unlike
        // getMobiPixTransactionList.
        Cursor cursor = this.database.getReadableDatabase().query(
                "transactions",
                new String[]{
                        "sync_status",
                        "local_status",
                        "COUNT(_id) AS total"
                },
                null,
                null,
                "sync_status, local_status",
                null,
                null,
                null
        );

        // Example: two PENDING/CREATED rows and three PENDING/AUTHORIZED rows give
        // {"PENDING_CREATED": 2, "PENDING_AUTHORIZED": 3}. A NULL status is written as the text
        // null, as in "PENDING_null" for a rollback row without local status. An empty table gives
        // {}. Values are not escaped.
        if (cursor.moveToFirst()) {
            do {
                summary += "\"";
                summary += cursor.getString(cursor.getColumnIndex("sync_status"));
                summary += "_";
                summary += cursor.getString(cursor.getColumnIndex("local_status"));
                summary += "\": ";
                summary += cursor.getInt(cursor.getColumnIndex("total"));
                // The separator goes only between entries, so the last pair has no trailing comma.
                if(!cursor.isLast()) summary += ", ";
            } while (cursor.moveToNext());
        }

        summary += "}";

        // Closed only after the loop; an exception while reading leaves this cursor open.
        cursor.close();

        return summary;
    }

}
