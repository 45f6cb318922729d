/*
 * Sends start-trip and end-trip commands for a trip to the server. Before any network work, each
 * command is saved as a pending TripEvent row. startTrip and endTrip save that row and fetch a
 * JWT, then either answer 401 or hand off to doStartTrip/doEndTrip. Those ping the server
 * asynchronously: a good ping leads to sendCommands, and a failed ping leads to
 * updateTripEventOffline, which tells the caller the command will be retried. The saved event id
 * is threaded through every step, so each outcome updates the same row. syncTripEvent is the
 * separate, blocking path that resends an already stored TripEvent and writes the result back onto
 * it.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.SQLiteMobipixHelper;
import com.solsavio.mobipix.onboard.sdk.database.TripEventDAO;
import com.solsavio.mobipix.onboard.sdk.database.domain.TripEvent;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.OnboardTripCommand;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TripStatus;
import com.solsavio.mobipix.onboard.sdk.dto.CommandTripDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncTripDTO;
import com.solsavio.mobipix.onboard.sdk.dto.custom.CustomCrewDTO;
import com.solsavio.mobipix.onboard.sdk.dto.custom.CustomTripDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.DateUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ErrorUtils;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.ServerUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripController {

    private static final String TAG = "TripController";

    /**
     * Receives debug/info/error event records alongside the plain Logcat output.
     */
    private final EventController eventController;

    /**
     * Builds a MobiPixService from a Context on each doStartTrip/doEndTrip call.
     */
    private final RestServiceFactory restServiceFactory;
    /**
     * Holds the rows that track each command; the async paths here update rows through it by id,
     * while syncTripEvent writes through the DatabaseController it is given instead.
     */
    private final TripEventDAO tripEventDAO;

    public TripController(final EventController eventController,
                          final RestServiceFactory restServiceFactory,
                          final TripEventDAO tripEventDAO) {

        this.eventController = eventController;
        this.restServiceFactory = restServiceFactory;
        this.tripEventDAO = tripEventDAO;
    }

    /**
     * Blocking resend of a stored event: execute() runs the HTTP call on the calling thread, so
     * this must not run on Android's main thread. The outcome is written back onto the same
     * TripEvent. A 2xx reply with a body becomes SENT and takes the server's status and message. A
     * 502 becomes PENDING, and any other code becomes ERROR, both with trip status ERROR. An
     * IOException becomes PENDING and stores the exception message.
     */
    public void syncTripEvent(final String jwtToken,
                              final MobiPixService mobiPixService,
                              final DatabaseController databaseController, final TripEvent tripEvent) {

        Log.d(TAG, "\n\n===========================================================================");
        Log.d(TAG, "TripController.syncTripEvent tripEvent=" + tripEvent);

        // The DTO copies the event's command, actual start/end timestamps, trip, crew and vehicle
        // payload as they are stored.
        SyncTripDTO dto = new SyncTripDTO();
        dto.setOnboardTripCommand(tripEvent.getOnboardTripCommand());
        dto.setStartTimestamp(tripEvent.getActualStart());
        dto.setEndTimestamp(tripEvent.getActualEnd());
        dto.setTripUuid(tripEvent.getTripUuid());
        dto.setCrewUuid(tripEvent.getCrewUuid());
        dto.setVehicleQRCodePayload(tripEvent.getVehicleQrCodePayload());

        Log.d(TAG, "SyncTripDTO=" + dto);

        try {

            // The token is sent with a "Bearer " prefix; the same form is used in sendCommands.
            retrofit2.Response<CustomTripDTO> response = mobiPixService.syncEvent("Bearer " + jwtToken, dto).execute();
            Log.d(TAG, "Call successful, status code: " + response.code());

            CustomTripDTO tripResponse = response.body();

            // Both conditions are needed: a 2xx reply with an empty body falls to the error
            // branch.
            if (response.isSuccessful() && tripResponse != null) {

                tripEvent.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
                tripEvent.setHttpStatusCode(response.code());
                tripEvent.setStatus(tripResponse.getStatus() != null ? tripResponse.getStatus() : null);
                tripEvent.setServerMsg(tripResponse.getMessage());
                tripEvent.setSyncStatus(SynchronizationStatus.SENT.toString());
                databaseController.getTripEventDAO().updateTripEvent(tripEvent);

                eventController.debug(TAG, "METHOD=syncTripEvent;MSG=TripEvent synced SUCCESSFULLY. tripEvent=" + tripEvent);

            } else {

                String message = "Error syncing tripEvent. httpStatusCode=" + response.code();
                Log.e(TAG, message);

                // A 502 is kept PENDING, the same as a transport failure, while for example a 404
                // or 401 is marked ERROR.
                SynchronizationStatus syncStatus = response.code() == 502 ? SynchronizationStatus.PENDING : SynchronizationStatus.ERROR;
                tripEvent.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
                tripEvent.setSyncStatus(syncStatus.toString());
                tripEvent.setHttpStatusCode(response.code());
                // The server message is not overwritten here, so whatever serverMsg the event
                // already carried stays on the row.
                tripEvent.setStatus(TripStatus.ERROR);
                databaseController.getTripEventDAO().updateTripEvent(tripEvent);

                eventController.error(TAG, "METHOD=syncTripEvent;MSG=TripEvent syncing FAILED. tripEvent=" + tripEvent);
                Log.e(TAG, "TripEvent syncing FAILED. tripEvent=" + tripEvent);
            }
        } catch (IOException e) {

            String errorMessage = "Error syncing trip. e=" + e.getMessage();
            Log.e(TAG, errorMessage, e);

            // No HTTP response exists here, so the http status code is left as it was and only the
            // exception message is recorded.
            tripEvent.setUpdatedAt(SQLiteMobipixHelper.getNowInSecs());
            tripEvent.setSyncStatus(SynchronizationStatus.PENDING.toString());
            tripEvent.setStatus(TripStatus.ERROR);
            tripEvent.setServerMsg(e.getMessage());

            databaseController.getTripEventDAO().updateTripEvent(tripEvent);

            eventController.error(TAG, "METHOD=syncTripEvent;MSG=TripEvent syncing IOException. tripEvent=" + tripEvent + "error=" + e.getMessage());
            Log.e(TAG, "TripEvent syncing IOException. tripEvent=" + tripEvent, e);
        }
    }

    /**
     * Starts a trip, sending the command online or storing it to be retried later.
     *
     * @param context                       Android Context.
     * @param tripUuid                      Identification of the trip.
     * @param vehicleQrCodePayload                   Vehicle QR Code Payload.
     * @param crewUuid                      Identification of the crew.
     * @param operationCallbackWithResponse A Callback that receives the resulting MobiPixResponseDTO in onSuccess or onError.
     */
    public void startTrip(final Context context,
                          final String tripUuid,
                          final String vehicleQrCodePayload,
                          final String crewUuid,
                          final OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> operationCallbackWithResponse) {

        Log.d(TAG, "sdk: calling start trip. tripUuid=" + tripUuid
                + ",vehicleQRCodePayload=" + vehicleQrCodePayload
                + ",crewUuid=" + crewUuid);

        eventController.debug(TAG, "METHOD=startTrip;TRIP_UUID=" + tripUuid
                + ";VEHICLE_QR_CODE_PAYLOAD=" + vehicleQrCodePayload
                + ";CREW_UUID=" + crewUuid
                + ";");

        Integer tripEventId;
        // The row is saved before the token check, so the command is recorded even when the call
        // goes no further; its id is how every later outcome finds the row.
        tripEventId = tripEventDAO.saveNewPendingTripEvent(tripUuid, vehicleQrCodePayload, crewUuid, OnboardTripCommand.START_TRIP);

        String jwtToken = JwtUtils.getJwtToken(context, operationCallbackWithResponse);
        // A null token means the user is not authenticated. The caller then gets onError with
        // status 401 and the missing-jwt key. Nothing here removes the pending row saved just
        // above.
        if (jwtToken != null) {

            Log.i(TAG, "User is authenticated, trying to start trip...");
            doStartTrip(context, jwtToken, tripEventId, tripUuid, vehicleQrCodePayload, crewUuid, operationCallbackWithResponse);

        } else {

            Log.e(TAG, "User is NOT authenticated, can't start trip.");
            MobiPixResponseDTO<CustomTripDTO> errorResponse = new MobiPixResponseDTO<>();
            errorResponse.setStatus(401);
            errorResponse.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.missing.jwt");

            operationCallbackWithResponse.onError(errorResponse);
        }
    }

    /**
     * Ends a trip, sending the command online or storing it to be retried later.
     *
     * @param context                       Android Context.
     * @param tripUuid                      Identification of the trip.
     * @param operationCallbackWithResponse A Callback that receives the resulting MobiPixResponseDTO in onSuccess or onError.
     */
    public void endTrip(final Context context,
                        final String tripUuid,
                        final OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> operationCallbackWithResponse) {

        Log.d(TAG, "sdk: calling end trip. tripUuid=" + tripUuid);

        eventController.debug(TAG, "METHOD=endTrip;TRIP_UUID=" + tripUuid + ";");

        // END_TRIP rows carry only the trip uuid; the vehicle payload and crew are saved as null.
        Integer tripEventId = tripEventDAO.saveNewPendingTripEvent(tripUuid, null, null, OnboardTripCommand.END_TRIP);

        String jwtToken = JwtUtils.getJwtToken(context, operationCallbackWithResponse);
        if (jwtToken != null) {

            Log.i(TAG, "User is authenticated, trying to end trip...");
            doEndTrip(context, jwtToken, tripEventId, tripUuid, operationCallbackWithResponse);

        } else {

            Log.e(TAG, "User is NOT authenticated, can't end trip.");
            MobiPixResponseDTO<CustomTripDTO> errorResponse = new MobiPixResponseDTO<>();
            errorResponse.setStatus(401);
            errorResponse.setMessageKey("com.solsavio.mobipix.onboard.sdk.error.missing.jwt");

            operationCallbackWithResponse.onError(errorResponse);
        }
    }

    /**
     * Builds the START_TRIP command. If the ping succeeds, the command is sent with sendCommands.
     * If the ping fails, the event is stored as pending through updateTripEventOffline, and the
     * caller still gets onSuccess.
     */
    private void doStartTrip(Context context,
                             final String jwtToken,
                             final Integer tripEventId,
                             final String tripUuid,
                             final String vehicleQrCodePayload,
                             final String crewUuid,
                             final OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> operationCallbackWithResponse) {

        eventController.debug(TAG, "METHOD=doStartTrip;TRIP_UUID=" + tripUuid
                + ";VEHICLE_QR_CODE_PAYLOAD=" + vehicleQrCodePayload
                + ";CREW_UUID=" + crewUuid
                + ";");

        final CommandTripDTO commandTripDTO = new CommandTripDTO();
        commandTripDTO.setOnboardTripCommand(OnboardTripCommand.START_TRIP);
        commandTripDTO.setTripUuid(tripUuid);
        commandTripDTO.setVehicleQRCodePayload(vehicleQrCodePayload);
        commandTripDTO.setCrewUuid(crewUuid);

        // One service instance is built here and used for both the ping and the command that
        // follows it.
        final MobiPixService mobiPixService = restServiceFactory.buildMobiPixService(context);
        ServerUtils.pingServerAsync(jwtToken, mobiPixService, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // we are ONLINE
                Log.i(TAG, "Ping successful! response=" + response);
                eventController.info(TAG, "METHOD=doStartTrip;RESULT=Send command to start trip online");
                sendCommands(jwtToken, mobiPixService, tripEventId, commandTripDTO, operationCallbackWithResponse);
            }

            @Override
            public void onError(String errorResponse) {
                // Server unreachable, we are probably offline
                Log.e(TAG, "Ping failed! response=" + errorResponse);
                eventController.info(TAG, "METHOD=doStartTrip;RESULT=Sync start trip event offline");
                updateTripEventOffline(operationCallbackWithResponse, commandTripDTO, tripEventId);
            }
        });
    }

    /**
     * Same flow as doStartTrip, but the END_TRIP command carries only the trip uuid.
     */
    private void doEndTrip(Context context,
                           final String jwtToken,
                           final Integer tripEventId,
                           final String tripUuid,
                           final OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> operationCallbackWithResponse) {

        eventController.debug(TAG, "METHOD=doEndTrip;TRIP_UUID=" + tripUuid + ";");

        final CommandTripDTO commandTripDTO = new CommandTripDTO();
        commandTripDTO.setOnboardTripCommand(OnboardTripCommand.END_TRIP);
        commandTripDTO.setTripUuid(tripUuid);

        final MobiPixService mobiPixService = restServiceFactory.buildMobiPixService(context);
        ServerUtils.pingServerAsync(jwtToken, mobiPixService, context, new OnboardCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // we are ONLINE
                Log.i(TAG, "Ping successful! response=" + response);
                eventController.info(TAG, "METHOD=doEndTrip;RESULT=Send command to end trip online");
                sendCommands(jwtToken, mobiPixService, tripEventId, commandTripDTO, operationCallbackWithResponse);
            }

            @Override
            public void onError(String errorResponse) {
                // Server unreachable, we are probably offline
                Log.e(TAG, "Ping failed! response=" + errorResponse);
                eventController.info(TAG, "METHOD=doEndTrip;RESULT=Sync end trip event offline");
                updateTripEventOffline(operationCallbackWithResponse, commandTripDTO, tripEventId);
            }
        });
    }

    /**
     * Asynchronous counterpart of syncTripEvent, used for a fresh command. A 2xx reply with a
     * body goes to onSuccess as SENT. Other codes, and a 2xx reply without a body, go to onError
     * as ERROR, or PENDING for 502. A transport failure is handled as offline and reported
     * through onSuccess.
     */
    public void sendCommands(final String jwtToken,
                             final MobiPixService mobiPixService,
                             final Integer tripEventId,
                             final CommandTripDTO commandTripDTO,
                             final OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> operationCallbackWithResponse) {

        // enqueue makes the call asynchronous; on Android, Retrofit delivers onResponse/onFailure
        // on the main thread by default.
        Call<CustomTripDTO> retrofitServerResponse = mobiPixService.sendCommands("Bearer " + jwtToken, commandTripDTO);
        retrofitServerResponse.enqueue(new Callback<CustomTripDTO>() {
            @Override
            public void onResponse(Call<CustomTripDTO> call, Response<CustomTripDTO> response) {
                Log.i(TAG, "Received response from server while sending command {" + commandTripDTO.getOnboardTripCommand().toString() + "}: " + response.code() + ", call: " + call.request().url());
                final MobiPixResponseDTO<CustomTripDTO> serverResponse = new MobiPixResponseDTO<>();
                // The HTTP code is copied into the reply on both the success and error branches.
                serverResponse.setStatus(response.code());

                if (response.isSuccessful() && response.body() != null) {
                    Log.i(TAG, "Command sent successfully.");
                    CustomTripDTO tripDTO = response.body();
                    // SENT is set on the server's DTO before it is persisted, so the stored row
                    // and the caller both see it.
                    tripDTO.setSyncTripStatus(SynchronizationStatus.SENT);
                    serverResponse.setResponse(tripDTO);

                    tripEventDAO.updateTripEventByCommandResponse(tripEventId, serverResponse);
                    operationCallbackWithResponse.onSuccess(serverResponse);
                } else {

                    serverResponse.setMessageKey("com.solsavio.mobipix.onboard.sdk.sendingcommand.error");
                    serverResponse.setErrorDetails(ErrorUtils.extractErrorDetails(TAG, response));

                    // The error reply gets an empty CustomTripDTO, so the error status and details
                    // can travel inside the trip payload as well.
                    if (serverResponse.getResponse() == null) {
                        serverResponse.setResponse(new CustomTripDTO());
                    }

                    // Same 502 rule as syncTripEvent: for example, a 502 is stored PENDING, while
                    // a 400 is stored ERROR.
                    SynchronizationStatus syncStatus = response.code() == 502 ? SynchronizationStatus.PENDING : SynchronizationStatus.ERROR;

                    CustomTripDTO tripDTO = serverResponse.getResponse();
                    tripDTO.setStatus(TripStatus.ERROR);
                    tripDTO.setSyncTripStatus(syncStatus);
                    // The details from ErrorUtils are copied into the trip message, so a caller
                    // reading only the trip DTO still sees them.
                    tripDTO.setMessage(serverResponse.getErrorDetails());
                    tripDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.sendingcommand.error");

                    tripEventDAO.updateTripEventByCommandResponse(tripEventId, serverResponse);
                    operationCallbackWithResponse.onError(serverResponse);
                }
            }

            @Override
            public void onFailure(Call<CustomTripDTO> call, Throwable t) {
                Log.e(TAG, "Unexpected error trying to send command: " + t.getMessage());
                eventController.info(TAG, "METHOD=sendCommand;RESULT=sync event offline");
                updateTripEventOffline(operationCallbackWithResponse, commandTripDTO, tripEventId);
            }
        });
    }

    /**
     * Builds a simulated 200 reply with sync status PENDING and the "willretry" key, stores it
     * with updateTripEventLocal, then calls onSuccess. The trip state is predicted locally.
     * START_TRIP becomes ACTIVE with the actual start set to now and the crew uuid as actual
     * driver; for example, crew "c1" gives an actual driver with uuid "c1". END_TRIP becomes
     * FINISHED with the actual end set to now. Any other command gets only the uuid, PENDING and
     * the key.
     */
    public void updateTripEventOffline(OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> operationCallbackWithResponse,
                                       CommandTripDTO commandTripDTO, Integer tripEventId) {
        Log.i(TAG, "Sync trip event offline: ok!");

        final MobiPixResponseDTO<CustomTripDTO> syncSuccessful = new MobiPixResponseDTO<>();
        syncSuccessful.setStatus(200);
        syncSuccessful.setMessageKey("com.solsavio.mobipix.onboard.sdk.sendingcommand.willretry");

        CustomTripDTO tripDTO = new CustomTripDTO();
        tripDTO.setUuid(commandTripDTO.getTripUuid());
        tripDTO.setSyncTripStatus(SynchronizationStatus.PENDING);

        if (OnboardTripCommand.START_TRIP.equals(commandTripDTO.getOnboardTripCommand())) {

            CustomCrewDTO crewDTO = new CustomCrewDTO();
            crewDTO.setUuid(commandTripDTO.getCrewUuid());

            tripDTO.setActualDriver(crewDTO);
            tripDTO.setStatus(TripStatus.ACTIVE);
            // The timestamp is the device's current time formatted by DateUtils, not a time from
            // the server.
            tripDTO.setActualStart(DateUtils.parseDateToString(System.currentTimeMillis()));
            // User-facing Portuguese text saying the trip could not start because of an internet
            // problem and the request will be resent when the connection returns.
            tripDTO.setMessage("Não foi possível iniciar a viagem agora por problema de conexão com a internet, mas assim que a conexão for restabelecida, o pedido de abertura será reenviado.");
        } else if (OnboardTripCommand.END_TRIP.equals(commandTripDTO.getOnboardTripCommand())) {

            tripDTO.setStatus(TripStatus.FINISHED);
            tripDTO.setActualEnd(DateUtils.parseDateToString(System.currentTimeMillis()));
            tripDTO.setMessage("Não foi possível finalizar a viagem agora por problema de conexão com a internet, mas assim que a conexão for restabelecida, o pedido de fechamento será reenviado.");
        }
        tripDTO.setMessageKey("com.solsavio.mobipix.onboard.sdk.sendingcommand.willretry");
        syncSuccessful.setResponse(tripDTO);

        // The local update happens before the callback, so the row already reflects the simulated
        // state when the caller is told.
        tripEventDAO.updateTripEventLocal(tripEventId, syncSuccessful);

        operationCallbackWithResponse.onSuccess(syncSuccessful);
    }
}
