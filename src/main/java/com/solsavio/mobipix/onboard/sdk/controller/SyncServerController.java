/*
 * Sends locally stored trip events, transactions and events to the server, and pulls denied riders
 * and fare periods. Each Context-taking entry point refreshes the JWT when it is close to expiry,
 * builds a Retrofit service and pings the server. Only a successful ping starts a SyncTask; a
 * failed ping reports a status-0 connection error to the optional callback. The task runs every
 * sync step in the background in a fixed order, then reports one success or error on the callback.
 * The force variants first reset all transactions or all events to pending, and two static locks
 * keep transaction and event sending from running concurrently.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.LocalTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.RemoteTransactionStatus;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.SQLiteMobipixHelper;
import com.solsavio.mobipix.onboard.sdk.database.domain.Event;
import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;
import com.solsavio.mobipix.onboard.sdk.database.domain.TripEvent;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.MobiPixTransactionType;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncEventDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncTransactionDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncTransactionResDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.EnvironmentUtils;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ServerUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the controllers and the database access each sync step uses; the Context is needed only to
 * resolve the token and the base URL, and every later step gets the jwt and service as arguments.
 */
public class SyncServerController {

    private static final String TAG = "SyncServerController";

    private final DatabaseController databaseController;

    private final EventController eventController;

    private final DeniedRidersController deniedRidersController;

    private final FarePeriodController farePeriodController;

    private final TripController tripController;

    /**
     * Static, so it is shared by every instance and every SyncTask: only one syncTransactions loop
     * can pick and send pending transactions at a time.
     */
    private static final Object lock = new Object();
    /**
     * Static lock for syncEvents, separate from the transaction lock, so sending events never
     * waits for a transaction loop to finish.
     */
    private static final Object lockEvents = new Object();

    public SyncServerController(DatabaseController databaseController, EventController eventController, DeniedRidersController deniedRidersController, FarePeriodController farePeriodController, TripController tripController) {
        this.databaseController = databaseController;
        this.eventController = eventController;
        this.deniedRidersController = deniedRidersController;
        this.farePeriodController = farePeriodController;
        this.tripController = tripController;
    }

    /**
     * Overload without a callback; the outcome of the sync is only logged and recorded through the
     * event controller.
     */
    public void executeSyncServerTasks(Context context){
        executeSyncServerTasks(context, null);
    }

    /**
     * Nothing is synced if the ping fails, so an offline device leaves every pending row untouched
     * until a later call.
     */
    public void executeSyncServerTasks(Context context, final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
        Log.i(TAG, "### Executing sync server tasks: " + new Date());
        // The jwt read next is captured once and reused for the ping and for every request of the
        // task, so it is refreshed first when it is close to expiry.
        if (JwtUtils.isJWTTokenExpiringSoon(context)) {
            JwtUtils.refreshToken(context);
        }
        final String jwt = JwtUtils.getJWTTokenSync(context);
        // A new service is built on each call, so the base URL is resolved from the current
        // environment each time.
        final MobiPixService service = initRetrofit(context);
        ServerUtils.pingServerAsync(jwt, service, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "Ping successful! response=" + response);
                // AsyncTask.execute queues the task, and on current Android versions tasks run one
                // after another on a single background executor.
                new SyncTask(jwt, service, callback).execute();
            }

            @Override
            public void onError(String errorDetails) {
                Log.e(TAG, "Ping failed... response=" + errorDetails);
                // Status 0 marks that no server answer was received, as opposed to the HTTP codes
                // used elsewhere.
                if (callback !=null) {
                    callback.onError(new MobiPixResponseDTO<Void>()
                            .status(0)
                            .messageKey("com.solsavio.mobipix.onboard.sdk.connection.error")
                            .errorDetails(errorDetails)
                    );
                }
            }
        });
    }

    /**
     * Same preamble as executeSyncServerTasks, but on a successful ping every transaction is first
     * reset to pending so the whole table is resent.
     */
    public void forceSyncAllTransactions(Context context, final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
        Log.i(TAG, "### Forcing sync all transactions: " + new Date());
        if (JwtUtils.isJWTTokenExpiringSoon(context)) {
            JwtUtils.refreshToken(context);
        }
        final String jwt = JwtUtils.getJWTTokenSync(context);
        final MobiPixService service = initRetrofit(context);
        ServerUtils.pingServerAsync(jwt, service, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "Ping successful! response=" + response);
                // Calls the private overload, which resets the statuses and then starts a full
                // SyncTask, so all the other sync steps run too.
                forceSyncAllTransactions(jwt, service, callback);
            }

            @Override
            public void onError(String errorDetails) {
                Log.e(TAG, "Ping failed... response=" + errorDetails);
                if (callback !=null) {
                    callback.onError(new MobiPixResponseDTO<Void>()
                            .status(0)
                            .messageKey("com.solsavio.mobipix.onboard.sdk.connection.error")
                            .errorDetails(errorDetails)
                    );
                }
            }
        });
    }

    /**
     * Same as forceSyncAllTransactions, but resets events instead of transactions.
     */
    public void forceSyncAllEvents(Context context, final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
        Log.i(TAG, "### Forcing sync all events: " + new Date());
        if (JwtUtils.isJWTTokenExpiringSoon(context)) {
            JwtUtils.refreshToken(context);
        }
        final String jwt = JwtUtils.getJWTTokenSync(context);
        final MobiPixService service = initRetrofit(context);
        ServerUtils.pingServerAsync(jwt, service, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "Ping successful! response=" + response);
                forceSyncAllEvents(jwt, service, callback);
            }

            @Override
            public void onError(String errorDetails) {
                Log.e(TAG, "Ping failed... response=" + errorDetails);
                if (callback !=null) {
                    callback.onError(new MobiPixResponseDTO<Void>()
                            .status(0)
                            .messageKey("com.solsavio.mobipix.onboard.sdk.connection.error")
                            .errorDetails(errorDetails)
                    );
                }
            }
        });
    }

    /**
     * Each pending trip event is handed to the trip controller with the shared jwt and service.
     * The logged total is the number fetched, not the number accepted by the server.
     */
    private void syncTripEvents(String jwt, MobiPixService service){
        Log.d(TAG, "Sync trips requested...");
        List<TripEvent> tripEvents = databaseController.getTripEventDAO().getAllPendingTripEvents();
        for (TripEvent tripEvent : tripEvents) {
            tripController.syncTripEvent(jwt, service, databaseController, tripEvent);
        }

        Log.i(TAG, "Total trip events synced: " + tripEvents.size());
    }

    private Integer syncTransactions(String jwt, MobiPixService service) {
        // Only transactions of a handled type are counted. An unhandled type is flagged with a
        // sync status of ERROR and is not sent.
        Integer count = 0;
        synchronized (lock) {

            // The loop asks for the last pending transaction again on each pass instead of walking
            // a fixed list, because each send changes the row's status and the next query then
            // returns another row.
            MobiPixTransaction mobiPixTransaction;
            // Starts at 0, so the first transaction only matches this guard if its id is 0.
            Integer lastTransactionId = 0;
            do {
                mobiPixTransaction = databaseController.getMobiPixTransactionDAO().getLastPendingTransaction();
                if (mobiPixTransaction != null) {
                    // Stops the loop when the same row comes back twice in a row. Example:
                    // transaction 7 hits an IOException, which puts it back to PENDING; the next
                    // query returns 7 again, it equals lastTransactionId 7, and the loop breaks
                    // instead of spinning.
                    if (lastTransactionId.equals(mobiPixTransaction.getId())) {
                        Log.w(TAG, "It was just tried to sync this transaction... id=" + mobiPixTransaction.getId());
                        break;
                    }

                    lastTransactionId = mobiPixTransaction.getId();
                    // Change the sync status to SENDING
                    mobiPixTransaction.setSyncStatus(SynchronizationStatus.SENDING.toString());
                    // A null retry count is treated as 0, so the first attempt stores 1. The count
                    // rises on every attempt, including failed ones.
                    mobiPixTransaction.setRetries((mobiPixTransaction.getRetries() != null ? mobiPixTransaction.getRetries() : 0) + 1);
                    // Written before the network call, so while the request is in flight the
                    // stored row shows SENDING and the new retry count.
                    databaseController.getMobiPixTransactionDAO().doUpdateTransaction(mobiPixTransaction);

                    if (MobiPixTransactionType.GET_ON_TRANSPORT.toString().equals(mobiPixTransaction.getTransactionType())) {
                        this.sendPendingTransaction(jwt, mobiPixTransaction, service);
                        // Counts attempts, not successes: a send that fails still adds 1 here.
                        count += 1;
                    } else if (MobiPixTransactionType.ROLLBACK.toString().equals(mobiPixTransaction.getTransactionType())) {
                        this.sendPendingRollbackTransaction(jwt, mobiPixTransaction, service);
                        count += 1;
                    } else {
                        String errorMsg = "Unhandled Transaction Type: " + mobiPixTransaction.getTransactionType();
                        Log.e(TAG, errorMsg);
                        mobiPixTransaction.setServerMsg(errorMsg);
                        mobiPixTransaction.setSyncStatus(SynchronizationStatus.ERROR.toString());
                        databaseController.getMobiPixTransactionDAO().doUpdateTransaction(mobiPixTransaction);
                    }
                }
            } while (mobiPixTransaction != null);
            // Returned inside the synchronized block; the lock is released as the method returns.
            return count;
        }
    }

    private void forceSyncAllTransactions(String jwt, MobiPixService service, OnboardCallback<MobiPixResponseDTO<Void>> callback) {

        // A return value of -1 is the only case treated as failure; any other value goes on to
        // start the sync task.
        if (databaseController.getMobiPixTransactionDAO().updateAllTransactionsToPending() == -1) {
            Log.e(TAG, "FAILED to update synchronization status of all transactions!");
            if (callback != null) {
                callback.onError(new MobiPixResponseDTO<Void>()
                        .status(500)
                        .messageKey("com.solsavio.mobipix.onboard.sdk.error.syncing.error")
                        .errorDetails("FAILED to update synchronization status of all transactions!")
                );
            }
            return;
        }

        // The full task runs, not just the transaction step, so trips, denied riders, fare periods
        // and events are synced as well.
        new SyncTask(jwt, service, callback).execute();
    }

    private void fetchDeniedRiders(String jwt, MobiPixService service) {
        deniedRidersController.fetchDeniedRiders(jwt, service);
    }

    private void syncFarePeriods(String jwt, MobiPixService service) {
        farePeriodController.syncFarePeriods(jwt, service);
    }

    /**
     * The pending list is read once, so events added while the loop runs wait for the next sync.
     * Each event is marked SENDING and stored, then sent one at a time on this thread.
     */
    private Integer syncEvents(String jwt, MobiPixService service) {
        synchronized (lockEvents) {

            List<Event> events = this.databaseController.getEventDAO().getPendingEvents();
            for (Event event : events) {
                // Change the sync status to SENDING
                event.setSyncStatus(SynchronizationStatus.SENDING);
                databaseController.getEventDAO().update(event);
                this.sendPendingEvent(jwt, event, service);
            }

            // This is the number of events attempted, whatever each request's outcome.
            return events.size();
        }
    }

    private void forceSyncAllEvents(String jwt, MobiPixService service, OnboardCallback<MobiPixResponseDTO<Void>> callback) {
        // Mirrors forceSyncAllTransactions: -1 from the reset aborts with a 500 error and no task
        // is started.
        if (databaseController.getEventDAO().updateAllEventsToPending() == -1) {
            Log.e(TAG, "FAILED to update synchronization status of all events!");
            if (callback != null) {
                callback.onError(new MobiPixResponseDTO<Void>()
                        .status(500)
                        .messageKey("com.solsavio.mobipix.onboard.sdk.error.syncing.error")
                        .errorDetails("FAILED to update synchronization status of all events!")
                );
            }
            return;
        }

        new SyncTask(jwt, service, callback).execute();
    }


    /**
     * Execute the request to the Server API to sync
     */
    public void sendPendingTransaction(String jwt, MobiPixTransaction pendingRequest, MobiPixService service) {
        // Copies the stored transaction into a request DTO, sends it in a blocking call, and
        // writes the outcome back to the same row. Three outcomes are stored: a server-derived
        // status on success, ERROR on a failed response, and PENDING on an IOException.
        Log.d(TAG, "\n\n===========================================================================");
        Log.d(TAG, "SyncServerController.sendPendingTransaction transaction=" + pendingRequest);

        SyncTransactionDTO syncTransactionDTO = new SyncTransactionDTO();
        syncTransactionDTO.setRiderQrCodeData(pendingRequest.getRiderData());
        syncTransactionDTO.setGuiBrCode(pendingRequest.getGuiBrCode());
        syncTransactionDTO.setRideFare(pendingRequest.getRideFare());
        syncTransactionDTO.setLocalAuthCode(pendingRequest.getLocalAuthCode());
        syncTransactionDTO.setOriginStatus(pendingRequest.getLocalStatus());
        // The row's createdAt is sent as the offline creation time in seconds.
        syncTransactionDTO.setOfflineCreatedAtInSecs(pendingRequest.getCreatedAt());
        syncTransactionDTO.setDriverIdentification(pendingRequest.getDriverIdentification());
        syncTransactionDTO.setTransportModal(pendingRequest.getTransportModal());
        syncTransactionDTO.setTripId(pendingRequest.getTripId());
        syncTransactionDTO.setLineName(pendingRequest.getLineName());
        syncTransactionDTO.setLineId(pendingRequest.getLineId());
        syncTransactionDTO.setOriginMsg(pendingRequest.getLocalMsg());
        syncTransactionDTO.setOriginMsgKey(pendingRequest.getLocalMsgKey());
        syncTransactionDTO.setLat(pendingRequest.getLatitude());
        syncTransactionDTO.setLng(pendingRequest.getLongitude());
        syncTransactionDTO.setOfflineCalculatedBalance(pendingRequest.getOfflineBalance());
        syncTransactionDTO.setIdentificationMethodType(pendingRequest.getIdentificationMethodType());
        syncTransactionDTO.setWalletType(pendingRequest.getWalletType());
        syncTransactionDTO.setDiscountPolicy(pendingRequest.getDiscountPolicy());
        syncTransactionDTO.setDiscountPolicyType(pendingRequest.getDiscountPolicyType());
        syncTransactionDTO.setDiscountPolicyPercentageMultiplier(pendingRequest.getDiscountPolicyPercentageMultiplier());
        syncTransactionDTO.setDiscountValue(pendingRequest.getDiscountValue());
        syncTransactionDTO.setGrossValue(pendingRequest.getGrossValue());
        syncTransactionDTO.setDiscountPercentage(pendingRequest.getDiscountPercentage());
        syncTransactionDTO.setReconciliationCode(pendingRequest.getReconciliationCode());

        Log.d(TAG, "SyncTransactionDTO=" + syncTransactionDTO);

        Response<SyncTransactionResDTO> response;
        try {
            // execute() blocks until the server answers, so this must run off the main thread, as
            // it does inside SyncTask.
            response = service.syncTransaction("Bearer " + jwt, syncTransactionDTO).execute();
            SyncTransactionResDTO syncTransactionResDTO = response.body();
            // Success needs a 2xx code and a parsed body; a 2xx with an empty body takes the error
            // branch and the row is marked ERROR.
            if (response.isSuccessful() && syncTransactionResDTO != null) {
                pendingRequest.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
                pendingRequest.setHttpStatusCode(response.code());
                pendingRequest.setRemoteId(syncTransactionResDTO.getTransactionId());
                pendingRequest.setRemoteStatus((syncTransactionResDTO.getTransactionStatus() != null ? syncTransactionResDTO.getTransactionStatus().toString() : null));
                pendingRequest.setServerMsg(syncTransactionResDTO.getMessage());
                // The stored fare is overwritten with the value the server actually charged.
                pendingRequest.setRideFare(syncTransactionResDTO.getChargedValue());
                // The final sync status is derived from the server's transaction status rather
                // than set to a fixed value.
                pendingRequest.setSyncStatus(SynchronizationStatus.resolveFrom(syncTransactionResDTO.getTransactionStatus()).toString());
                databaseController.getMobiPixTransactionDAO().doUpdateTransaction(pendingRequest);

                eventController.debug(TAG, "METHOD=sendPendingTransaction;MSG=Transaction synced SUCCESSFULLY. transaction=" + pendingRequest.toStringForEventLog());
            } else {
                // A server rejection is stored as ERROR with a FAILED remote status, together with
                // the HTTP code for later inspection.
                Log.e(TAG, "Error syncing transaction. httpStatusCode=" + response.code());

                pendingRequest.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
                pendingRequest.setSyncStatus(SynchronizationStatus.ERROR.toString());
                pendingRequest.setHttpStatusCode(response.code());
                pendingRequest.setRemoteStatus(RemoteTransactionStatus.FAILED.toString());
                databaseController.getMobiPixTransactionDAO().doUpdateTransaction(pendingRequest);

                eventController.error(TAG, "METHOD=sendPendingTransaction;MSG=Transaction syncing FAILED. transaction=" + pendingRequest.toStringForEventLog());

                Log.e(TAG, "Transaction syncing FAILED. transaction=" + pendingRequest);
            }

        } catch (IOException e) {
            // A network failure puts the row back to PENDING so a later sync retries it; within
            // the same run, the same-id guard in syncTransactions stops the loop. Exceptions other
            // than IOException are not caught here and abort the whole SyncTask.
            Log.e(TAG, "Error syncing transaction. e=" + e.getMessage(), e);
            pendingRequest.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
            pendingRequest.setSyncStatus(SynchronizationStatus.PENDING.toString());
            pendingRequest.setRemoteStatus(RemoteTransactionStatus.UNKNOWN_ERROR.toString());
            pendingRequest.setServerMsg(e.getMessage());
            databaseController.getMobiPixTransactionDAO().doUpdateTransaction(pendingRequest);

            eventController.error(TAG, "METHOD=sendPendingTransaction;MSG=Transaction syncing IOException. transaction=" + pendingRequest.toStringForEventLog() + "error=" + e.getMessage());

            Log.e(TAG, "Transaction syncing IOException. transaction=" + pendingRequest, e);
        }
    }

    /**
     * Execute the request to the Server API to sync a pending rollback transaction
     */
    public void sendPendingRollbackTransaction(String jwt, MobiPixTransaction pendingRollbackRequest, MobiPixService service) {
        // A rollback is recorded locally as DENIED with a fixed message and key, and it is stored
        // before sending, so the request built by sendPendingTransaction carries DENIED as its
        // origin status.
        pendingRollbackRequest.setLocalStatus(LocalTransactionStatus.DENIED.toString());
        pendingRollbackRequest.setLocalMsg("Transação cancelada offline registrada com sucesso.");
        pendingRollbackRequest.setLocalMsgKey("com.solsavio.mobipix.onboard.sdk.success.offline.void.transaction");
        databaseController.getMobiPixTransactionDAO().doUpdateTransaction(pendingRollbackRequest);

        sendPendingTransaction(jwt, pendingRollbackRequest, service);
    }

    private String getDbSummary() {
        // Produces a string of the form {TNX=...;EVT=...} from the two DAO summaries, used only in
        // the event-log lines of SyncTask.
        String summary = "{TNX=" + databaseController.getMobiPixTransactionDAO().getDbSummary();
        summary += ";EVT=" + databaseController.getEventDAO().getDbSummary();
        summary += "}";
        return summary;
    }

    /**
     * Execute the request to the Server API to sync
     */
    public void sendPendingEvent(String jwt, Event pendingEvent, MobiPixService service) {
        // Sends one event and stores its outcome. Unlike transactions, the status is written once
        // at the end: SENT on a 2xx, ERROR on another code, PENDING on an IOException so a later
        // run resends it.
        Log.d(TAG, "\n\n===========================================================================");
        Log.d(TAG, "SyncServerController.sendPendingEvent event" + pendingEvent);
        SyncEventDTO syncEventDTO = new SyncEventDTO();
        syncEventDTO.setTs(pendingEvent.getTs());
        syncEventDTO.setTag(pendingEvent.getTag());
        syncEventDTO.setType(pendingEvent.getType());
        syncEventDTO.setDescription(pendingEvent.getDescription());
        syncEventDTO.setSdkVersionName(pendingEvent.getSdkVersionName());

        Response<?> response;
        try {
            response = service.syncEvent("Bearer " + jwt, syncEventDTO).execute();
            if (response.isSuccessful()) {
                pendingEvent.setSyncStatus(SynchronizationStatus.SENT);
                Log.d(TAG, "Event synced SUCCESSFULLY. event=" + pendingEvent);
            } else {
                Log.e(TAG, "Error syncing event. httpStatusCode=" + response.code());
                pendingEvent.setSyncStatus(SynchronizationStatus.ERROR);
                Log.d(TAG, "Event synced FAILED. event=" + pendingEvent);
            }
        } catch (IOException e) {
            Log.e(TAG, "Error syncing event. event=" + e.getMessage(), e);
            pendingEvent.setSyncStatus(SynchronizationStatus.PENDING);
            Log.d(TAG, "Event synced FAILED. event=" + pendingEvent);
        }

        // One update covers all three branches; a runtime exception from the call skips it and the
        // row stays SENDING.
        databaseController.getEventDAO().update(pendingEvent);
    }

    private static MobiPixService initRetrofit(Context context) {
        // Gson converts request and response bodies; the base URL comes from the environment
        // configured for this Context.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(EnvironmentUtils.getEnvironmentUrl(context))
                .build();
        return retrofit.create(MobiPixService.class);
    }

    /**
     * An inner class, so it can call the outer controller's private sync methods. Its result
     * string is the success key, or an exception message on failure.
     */
    public class SyncTask extends AsyncTask<Void, Void, String> {
        String jwt;
        MobiPixService service;
        OnboardCallback<MobiPixResponseDTO<Void>> callback;

        public SyncTask(String jwt, MobiPixService service, OnboardCallback<MobiPixResponseDTO<Void>> callback) {
            this.jwt = jwt;
            this.service = service;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Start time for the elapsed milliseconds reported in the completion event.
                long t = System.currentTimeMillis();
                // Sync trips
                syncTripEvents(jwt, service);
                // Sync pending transactions
                Integer totalTransactionsSynced = syncTransactions(jwt, service);

                // Fetch Denied Riders
                fetchDeniedRiders(jwt, service);

                // Sync Last Fare Period version
                syncFarePeriods(jwt, service);

                // Sync pending events
                Integer totalEventsSynced = syncEvents(jwt, service);

                // Covers all five steps, including the blocking network calls.
                long elapsedTime = System.currentTimeMillis() - t;

                Log.i(TAG, "Total transactions synced: " + totalTransactionsSynced);
                Log.i(TAG, "Total events synced: " + totalEventsSynced);

                eventController.info(TAG, "SYNC COMPLETED. ELAPSED_TIME=" + elapsedTime + ";DB_STATS=" + getDbSummary());

                // This exact key is what onPostExecute checks to choose between onSuccess and
                // onError.
                return "com.solsavio.mobipix.onboard.sdk.syncing.success";
            } catch (Exception e) {
                eventController.error(TAG, "SYNC FAILED. DB_STATS=" + getDbSummary() + ";ERROR=" + e.getMessage(), e);
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground returns, so the callback is invoked on
            // the UI thread.
            super.onPostExecute(result);
            if (callback != null) {
                // Any result other than the success key, including null, becomes a 500 error
                // carrying that result as its details.
                if ("com.solsavio.mobipix.onboard.sdk.syncing.success".equals(result)) {
                    callback.onSuccess(new MobiPixResponseDTO<Void>().status(200).messageKey(result));
                } else {
                    callback.onError(new MobiPixResponseDTO<Void>()
                            .status(500)
                            .messageKey("com.solsavio.mobipix.onboard.sdk.error.syncing.error")
                            .errorDetails(result)
                    );
                }
            }
        }

        @Override
        protected void onCancelled(String message) {
            super.onCancelled(message);
            // Logs the cancellation with current database statistics before the callback, so the
            // record exists even when no callback is given.
            eventController.error(TAG, "SYNC CANCELED. DB_STATS=" + getDbSummary() + ";MSG=" + message);

            if (callback != null) {
                callback.onError(new MobiPixResponseDTO<Void>()
                        .status(500)
                        .messageKey("com.solsavio.mobipix.onboard.sdk.asynctask.canceled")
                        .errorDetails(message)
                );
            }
        }
    }
}
