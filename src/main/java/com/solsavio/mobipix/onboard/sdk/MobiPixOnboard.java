/*
 * Builds and exposes the SDK's single runtime object: a static init creates it, and getInstance
 * hands it out afterwards. The constructor opens the local database, takes its DAOs and wires a
 * graph of controllers that share one EventController and one RestServiceFactory. It then starts
 * initialization, a location controller, a default-network listener and a 30-minute sync schedule.
 * Each public method logs its call through the event controller, then either hands off to one
 * controller or reads the DAOs itself and answers through OnboardCallback. Calling init again
 * unregisters the old instance's listener, runs one sync on it and shuts its scheduler down before
 * the replacement is stored.
 */
package com.solsavio.mobipix.onboard.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.controller.AnswerQuestionController;
import com.solsavio.mobipix.onboard.sdk.controller.ChargeNFCRiderController;
import com.solsavio.mobipix.onboard.sdk.controller.ChargeNFCRiderOfflineController;
import com.solsavio.mobipix.onboard.sdk.controller.ChargeNFCRiderOnlineController;
import com.solsavio.mobipix.onboard.sdk.controller.ChargeRiderController;
import com.solsavio.mobipix.onboard.sdk.controller.ChargeRiderOfflineController;
import com.solsavio.mobipix.onboard.sdk.controller.ChargeRiderOnlineController;
import com.solsavio.mobipix.onboard.sdk.controller.DeniedRidersController;
import com.solsavio.mobipix.onboard.sdk.controller.EnvironmentController;
import com.solsavio.mobipix.onboard.sdk.controller.EventController;
import com.solsavio.mobipix.onboard.sdk.controller.FarePeriodController;
import com.solsavio.mobipix.onboard.sdk.controller.InitController;
import com.solsavio.mobipix.onboard.sdk.controller.LocationController;
import com.solsavio.mobipix.onboard.sdk.controller.LogoutController;
import com.solsavio.mobipix.onboard.sdk.controller.ReceiveManualPaymentController;
import com.solsavio.mobipix.onboard.sdk.controller.RestServiceFactory;
import com.solsavio.mobipix.onboard.sdk.controller.SdkStateSummaryController;
import com.solsavio.mobipix.onboard.sdk.controller.SyncServerController;
import com.solsavio.mobipix.onboard.sdk.controller.TripController;
import com.solsavio.mobipix.onboard.sdk.controller.ValidateTransactionController;
import com.solsavio.mobipix.onboard.sdk.controller.ValidateWalletRestrictionsController;
import com.solsavio.mobipix.onboard.sdk.controller.VoidTransactionController;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.ParseUserDataController;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.DeniedRiderDAO;
import com.solsavio.mobipix.onboard.sdk.database.EventDAO;
import com.solsavio.mobipix.onboard.sdk.database.FarePeriodDAO;
import com.solsavio.mobipix.onboard.sdk.database.FarePriceDAO;
import com.solsavio.mobipix.onboard.sdk.database.MobiPixTransactionDAO;
import com.solsavio.mobipix.onboard.sdk.database.TripEventDAO;
import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.DeniedRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.EventDTO;
import com.solsavio.mobipix.onboard.sdk.dto.FareResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SdkStateSummaryDTO;
import com.solsavio.mobipix.onboard.sdk.dto.TransactionListResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.VoidTransactionResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.custom.CustomTripDTO;
import com.solsavio.mobipix.onboard.sdk.exception.ParseUserDataException;
import com.solsavio.mobipix.onboard.sdk.exception.SDKNotInitializedException;
import com.solsavio.mobipix.onboard.sdk.nfc.NFCFileSet;
import com.solsavio.mobipix.onboard.sdk.receiver.MobiPixOnboardNetworkChangeReceiver;
import com.solsavio.mobipix.onboard.sdk.utils.QuestionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MobiPixOnboard {

	private static final String TAG = "MobiPixOnboard";
	/**
	 * Written only by init and read by getInstance. It stays null until the first init completes
	 * its constructor call, and each later init overwrites it with a fresh object.
	 */
	private static MobiPixOnboard instance = null;
	/**
	 * Single-thread scheduler created in initScheduledSyncTask. The static init shuts down the
	 * previous instance's scheduler when replacing it, so only the newest instance keeps a live
	 * schedule.
	 */
	private ScheduledExecutorService scheduleTaskExecutor;
	/**
	 * Period of the repeating sync; the first run uses an initial delay of 0, so a sync starts as
	 * soon as the constructor schedules it.
	 */
	private static final int SYNC_SERVER_TASKS_INTERVAL_IN_MINUTES = 30;

	/**
	 * Created by the field initializer before the constructor body runs. Its init call is the
	 * first step of construction, ahead of the database and every controller.
	 */
	private final EnvironmentController environmentController = new EnvironmentController();
	private final DatabaseController databaseController;
	private final MobiPixTransactionDAO mobiPixTransactionDAO;
	private final DeniedRiderDAO deniedRiderDAO;
	private final EventDAO eventDAO;
	private final FarePeriodDAO farePeriodDAO;
	private final FarePriceDAO farePriceDAO;
	private final TripEventDAO tripEventDAO;
	/**
	 * One factory instance is handed to the init, trip, online-charge, charge and manual-payment
	 * controllers, so they all build their REST services from the same object.
	 */
	private RestServiceFactory restServiceFactory;
	/**
	 * Stays null on devices below API 24 or when registration throws before assignment;
	 * unregisterNetworkCallbackListener checks for null and then does nothing.
	 */
	private ConnectivityManager.NetworkCallback networkCallback;

	private final EventController eventController;
	private final LocationController locationController;
	private final InitController initController;
	private final ValidateTransactionController validateTransactionController;
	private final ParseUserDataController parseUserDataController;
	private final DeniedRidersController deniedRidersController;
	private final FarePeriodController farePeriodController;
	private final TripController tripController;
	private final SyncServerController syncServerController;
	private final ValidateWalletRestrictionsController validateWalletRestrictionsController;
	private final ChargeRiderOfflineController chargeRiderOfflineController;
	private final ChargeRiderOnlineController chargeRiderOnlineController;
	private final ChargeRiderController chargeRiderController;
	private final AnswerQuestionController answerQuestionController;
	private final VoidTransactionController voidTransactionController;
	private final LogoutController logoutController;
	private final SdkStateSummaryController sdkStateSummaryController;
	private final ChargeNFCRiderOfflineController chargeNFCRiderOfflineController;
	private final ChargeNFCRiderOnlineController chargeNFCRiderOnlineController;
	private final ChargeNFCRiderController chargeNFCRiderController;
	private final ReceiveManualPaymentController receiveManualPaymentController;

	/**
	 * Fails fast with SDKNotInitializedException instead of returning null, so callers must run
	 * one of the init overloads first.
	 */
	public static MobiPixOnboard getInstance() {
		if (instance == null) {
			throw new SDKNotInitializedException(
					"SDK não inicializado! Inicialize o SDK antes de chamar o MobiPixOnboard.getInstance()!");
		}
		return instance;
	}

	/**
	 * If called 2 (two) times or more, the network callback of the current
	 * instance is unregistered, its sync tasks are executed and it is replaced
	 * by a new instance (see implementation description in
	 * {@link InitController#init(Context, String, String, String, OnboardCallback)}).
	 */
	public static MobiPixOnboard init(Context context, String appId, String appKey, String pos,
			final OnboardCallback<MobiPixResponseDTO<InitResponseDTO>> callback) {
		// Passes a null environment, which EnvironmentController.init receives as is; the log
		// lines then show ENV=null.
		return init(context, null, appId, appKey, pos, callback);
	}

	/**
	 * If called 2 (two) times or more, the network callback of the current
	 * instance is unregistered, its sync tasks are executed and it is replaced
	 * by a new instance (see implementation description in
	 * {@link InitController#init(Context, String, String, String, OnboardCallback)}).
	 */
	public static MobiPixOnboard init(Context context, String environment, String appId, String appKey, String pos,
			final OnboardCallback<MobiPixResponseDTO<InitResponseDTO>> callback) {
		Log.i(TAG, "Initializing MobiPix Onboard SDK with environment " + environment);
		// Prevents executing real callback when init returns before super init
		// callback
		LazyOnboardCallback<MobiPixResponseDTO<InitResponseDTO>> lazyCallback = new LazyOnboardCallback<>(callback);

		// Only feeds the NEW_INSTANCE flag in the constructor's log line; both branches build the
		// replacement the same way.
		boolean newInstance = instance == null;
		if (newInstance) {
			Log.i(TAG, "Creating a new instance...");
			instance = new MobiPixOnboard(context, environment, appId, appKey, pos, lazyCallback, newInstance);
		} else {
			// Releases the previous instance before replacing it
			instance.unregisterNetworkCallbackListener(context);
			// Runs one sync on the old instance with no callback, so any error it reports here is
			// only logged, never returned to this caller.
			instance.executeSyncServerTasks(context);
			// ExecutorService.shutdown stops future periodic runs but does not interrupt a run
			// already in progress. The old scheduler's thread may therefore finish one last sync
			// after the new instance exists.
			instance.scheduleTaskExecutor.shutdown();
			instance = new MobiPixOnboard(context, environment, appId, appKey, pos, lazyCallback, newInstance);
		}

		// Runs after instance has been assigned. If the init result was already buffered, it is
		// delivered now, and getInstance inside the caller's callback sees the new object.
		// Otherwise later results are forwarded directly.
		lazyCallback.callRealCallback();
		return instance;
	}

	/**
	 * The construction order is fixed by the constructor arguments. Each controller receives only
	 * objects built above it, so moving a line ahead of its dependencies would pass null fields,
	 * because Java gives an unassigned final field its default null when it is read.
	 */
	private MobiPixOnboard(Context context, String environment, String appId, String appKey, String pos,
			OnboardCallback<MobiPixResponseDTO<InitResponseDTO>> callback, boolean newInstance) {
		// Build
		environmentController.init(context, environment);

		Log.i(TAG, "Initializing SQLite...");
		// Every DAO below is taken from this one controller, and several controllers also receive
		// it directly. Transactions, events, denied riders, fares and trips therefore all come
		// from the same database handle.
		databaseController = new DatabaseController(context);

		mobiPixTransactionDAO = databaseController.getMobiPixTransactionDAO();
		deniedRiderDAO = databaseController.getDeniedRiderDAO();
		eventDAO = databaseController.getEventDAO();
		farePeriodDAO = databaseController.getFarePeriodDAO();
		farePriceDAO = databaseController.getFarePriceDAO();
		tripEventDAO = databaseController.getTripEventDAO();

		Log.i(TAG, "Initializing controllers...");
		restServiceFactory = new RestServiceFactory();
		// Built before every other controller, since most of them take it for logging and event
		// recording.
		eventController = new EventController(eventDAO);
		locationController = new LocationController(eventController);
		initController = new InitController(eventController, restServiceFactory);
		validateTransactionController = new ValidateTransactionController(mobiPixTransactionDAO);
		parseUserDataController = new ParseUserDataController(eventController);
		deniedRidersController = new DeniedRidersController(databaseController);
		farePeriodController = new FarePeriodController(eventController, farePeriodDAO, farePriceDAO);
		tripController = new TripController(eventController, restServiceFactory, tripEventDAO);
		// Needs the denied-riders, fare-period and trip controllers, so it must come after all
		// three.
		syncServerController = new SyncServerController(databaseController, eventController, deniedRidersController,
				farePeriodController, tripController);
		// Depends on syncServerController, which is why it is created only after the sync
		// controller exists.
		validateWalletRestrictionsController = new ValidateWalletRestrictionsController(syncServerController,
				eventController, mobiPixTransactionDAO);
		chargeRiderOfflineController = new ChargeRiderOfflineController(databaseController,
				validateTransactionController, eventController, mobiPixTransactionDAO, deniedRidersController);
		// The online charge controller receives the offline one, which must already exist.
		chargeRiderOnlineController = new ChargeRiderOnlineController(context, chargeRiderOfflineController,
				validateTransactionController, mobiPixTransactionDAO, restServiceFactory);
		// Top-level QR charge controller combining the online and offline paths, the user-data
		// parser, location, the transaction DAO and the wallet-restriction checks.
		chargeRiderController = new ChargeRiderController(chargeRiderOnlineController, chargeRiderOfflineController,
				parseUserDataController, locationController, eventController, mobiPixTransactionDAO, restServiceFactory,
				validateWalletRestrictionsController);
		answerQuestionController = new AnswerQuestionController(chargeRiderController, mobiPixTransactionDAO,
				eventController);
		voidTransactionController = new VoidTransactionController(eventController, databaseController,
				mobiPixTransactionDAO);
		logoutController = new LogoutController();
		sdkStateSummaryController = new SdkStateSummaryController(initController, eventController, databaseController);
		// The NFC charge chain mirrors the QR chain: offline controller first, then an online
		// controller that wraps it, then the dispatcher that holds both.
		chargeNFCRiderOfflineController = new ChargeNFCRiderOfflineController(databaseController,
				validateTransactionController, eventController, mobiPixTransactionDAO, deniedRidersController);
		chargeNFCRiderOnlineController = new ChargeNFCRiderOnlineController(context, chargeNFCRiderOfflineController,
				validateTransactionController, mobiPixTransactionDAO);
		chargeNFCRiderController = new ChargeNFCRiderController(chargeNFCRiderOnlineController,
				chargeNFCRiderOfflineController, locationController, eventController, mobiPixTransactionDAO);
		receiveManualPaymentController = new ReceiveManualPaymentController(eventController, mobiPixTransactionDAO,
				restServiceFactory, locationController);

		// Init
		eventController.info(TAG, "MobiPixOnboard Init. NEW_INSTANCE=" + newInstance + ";ENV=" + environment
				+ ";APP_ID=" + StringUtils.abbreviate(appId, 10) + ";APP_KEY=" + StringUtils.abbreviate(appKey, 10)
				+ ";POS=" + pos);
		// Receives the LazyOnboardCallback, so a result produced before the static init finishes
		// is held back instead of reaching the caller while instance still points at the old
		// object or at null.
		initController.init(context, appId, appKey, pos, callback);
		locationController.init(context);
		// Registered before the scheduler starts; the callback keeps a reference to this context
		// for as long as it stays registered.
		registerNetworkCallbackListener(context);

		// Starts the periodic sync immediately. In the replace path, the old instance has just run
		// a sync, so two syncs run close together.
		initScheduledSyncTask(context);
	}

	/**
	 * Convenience overload that fills in the default online and offline question weights from
	 * QuestionUtils. It forwards to the lineName/tripId/weights overload with no lineId.
	 */
	public void chargePassenger(Context context, String rideValue, String walletType, String driverIdentification,
			String lineName, Integer tripId,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		chargePassenger(context, rideValue, walletType, driverIdentification, lineName, tripId,
				QuestionUtils.getDefaultOnlineConfiguration(context),
				QuestionUtils.getDefaultOfflineConfiguration(context), callback);
	}

	public void chargePassenger(Context context, String rideValue, String walletType, String driverIdentification,
			String lineName,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// The explicit null fills the tripId slot of the nine-argument overload, so the charge
		// carries no trip and no line id.
		chargePassenger(context, rideValue, walletType, driverIdentification, lineName, null,
				QuestionUtils.getDefaultOnlineConfiguration(context),
				QuestionUtils.getDefaultOfflineConfiguration(context), callback);
	}

	/**
	 * Resolves to the overload taking lineName, Long lineId, Integer tripId and the two weights,
	 * with tripId null and no reconciliation code.
	 */
	public void chargePassengerWithLine(Context context, String rideValue, String walletType,
										String driverIdentification, String lineName, Long lineId,
										final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		chargePassenger(context, rideValue, walletType, driverIdentification, lineName, lineId, null,
				QuestionUtils.getDefaultOnlineConfiguration(context),
				QuestionUtils.getDefaultOfflineConfiguration(context), callback);
	}

	/**
	 * A caller passing a literal null as the seventh argument would not compile, since it matches
	 * both this overload's Integer tripId and the String reconciliationCode overload below.
	 */
	public void chargePassengerWithLine(Context context, String rideValue, String walletType,
			String driverIdentification, String lineName, Long lineId, Integer tripId,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		chargePassenger(context, rideValue, walletType, driverIdentification, lineName, lineId, tripId,
				QuestionUtils.getDefaultOnlineConfiguration(context),
				QuestionUtils.getDefaultOfflineConfiguration(context), callback);
	}

	public void chargePassengerWithLine(Context context, String rideValue, String walletType,
										String driverIdentification, Long fareTableId, String lineName, Long lineId, Integer tripId,
										final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// Forwards to the fareTableId overload with a null reconciliation code and default
		// weights.
		chargePassenger(context, rideValue, walletType, driverIdentification, fareTableId, lineName, lineId, tripId,
				null, QuestionUtils.getDefaultOnlineConfiguration(context),
				QuestionUtils.getDefaultOfflineConfiguration(context), callback);
	}

	/**
		@param rideValue Valor total que o passageiro paga
		@param walletType tipo de carteira
		@param driverIdentification Identificação do motorista
		@param lineName Nome da linha
		@param lineId Id da linha que está sendo realizada a transação
		@param reconciliationCode Código de conciliação
	 */
	public void chargePassengerWithLine(Context context, String rideValue, String walletType,
										String driverIdentification, String lineName, Long lineId, String reconciliationCode,
										final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// Resolves to the eleven-argument overload with tripId null and this reconciliation code.
		chargePassenger(context, rideValue, walletType, driverIdentification, lineName, lineId, null,
				reconciliationCode, QuestionUtils.getDefaultOnlineConfiguration(context),
				QuestionUtils.getDefaultOfflineConfiguration(context), callback);
	}

	public void chargePassenger(Context context, String rideValue, String walletType, String driverIdentification,
			String lineName, Integer tripId, String reconciliationCode,
			ValidationQuestionWeight onlineValidationQuestionWeight,
			ValidationQuestionWeight offlineValidationQuestionWeight,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// Adds a null lineId and forwards to the full overload without fareTableId.
		chargePassenger(context, rideValue, walletType, driverIdentification, lineName, null, tripId,
				reconciliationCode, onlineValidationQuestionWeight,
				offlineValidationQuestionWeight, callback);
	}

	public void chargePassenger(Context context, String rideValue, String walletType, String driverIdentification,
			String lineName, Integer tripId, ValidationQuestionWeight onlineValidationQuestionWeight,
			ValidationQuestionWeight offlineValidationQuestionWeight,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// Adds a null lineId and forwards to the overload with lineId, tripId and weights but no
		// reconciliation code.
		chargePassenger(context, rideValue, walletType, driverIdentification, lineName, null, tripId,
				onlineValidationQuestionWeight,
				offlineValidationQuestionWeight, callback);
	}

	public void chargePassenger(Context context, String rideValue, String walletType, String driverIdentification,
			String lineName, Long lineId, Integer tripId,
			String reconciliationCode,
			ValidationQuestionWeight onlineValidationQuestionWeight,
			ValidationQuestionWeight offlineValidationQuestionWeight,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// Logged before parsing, so even a call that fails on a bad rideValue leaves an event
		// entry.
		eventController.info(TAG, "METHOD=chargePassenger;RIDE_VALUE=" + rideValue + ";DRIVER_IDENTIFICATION="
				+ driverIdentification
				+ ";LINE_NAME=" + lineName
				+ ";LINE_ID=" + lineId
				+ ";TRIP_ID=" + tripId
				+ ";RECONCILIATION_CODE=" + reconciliationCode
				+ ";WEIGHT_ONLINE=" + onlineValidationQuestionWeight
				+ ";WEIGHT_OFFLINE=" + offlineValidationQuestionWeight);

		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text; the
		// exception reaches the caller directly and the callback is not called. For example, "450"
		// becomes 450 and "4,50" throws. This path passes a null fareTableId.
		chargeRiderController.chargePassenger(context, Integer.parseInt(rideValue), walletType, driverIdentification,
				null, lineName, lineId, tripId, reconciliationCode, onlineValidationQuestionWeight,
				offlineValidationQuestionWeight, callback);
	}

	public void chargePassenger(Context context, String rideValue, String walletType, String driverIdentification,
			Long fareTableId, String lineName, Long lineId, Integer tripId,
			String reconciliationCode,
			ValidationQuestionWeight onlineValidationQuestionWeight,
			ValidationQuestionWeight offlineValidationQuestionWeight,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		eventController.info(TAG, "METHOD=chargePassenger;RIDE_VALUE=" + rideValue + ";DRIVER_IDENTIFICATION="
				+ driverIdentification
						+ ";FARE_TABLE_ID=" + fareTableId
						+ ";LINE_NAME=" + lineName
						+ ";LINE_ID=" + lineId
						+ ";TRIP_ID=" + tripId
						+ ";RECONCILIATION_CODE=" + reconciliationCode
						+ ";WEIGHT_ONLINE=" + onlineValidationQuestionWeight
						+ ";WEIGHT_OFFLINE=" + offlineValidationQuestionWeight);
		// Same parsing rule as the other charge paths; this is the only public path that sends a
		// caller-supplied fareTableId to chargeRiderController.
		chargeRiderController.chargePassenger(context, Integer.parseInt(rideValue), walletType, driverIdentification,
				fareTableId, lineName, lineId, tripId, reconciliationCode, onlineValidationQuestionWeight,
				offlineValidationQuestionWeight, callback);
	}

	public void chargePassenger(Context context, String rideValue, String walletType, String driverIdentification,
			String lineName, Long lineId, Integer tripId, ValidationQuestionWeight onlineValidationQuestionWeight,
			ValidationQuestionWeight offlineValidationQuestionWeight,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		eventController.info(TAG, "METHOD=chargePassenger;RIDE_VALUE=" + rideValue + ";DRIVER_IDENTIFICATION="
				+ driverIdentification + ";LINE_NAME=" + lineName
				+ ";LINE_ID=" + lineId
				+ ";TRIP_ID=" + tripId
				+ ";WEIGHT_ONLINE=" + onlineValidationQuestionWeight + ";WEIGHT_OFFLINE=" + offlineValidationQuestionWeight);
		// Calls a different chargeRiderController overload that takes neither fareTableId nor
		// reconciliation code.
		chargeRiderController.chargePassenger(context, Integer.parseInt(rideValue), walletType, driverIdentification, lineName, lineId, tripId,
				onlineValidationQuestionWeight, offlineValidationQuestionWeight, callback);
	}

	/**
	 * @param rideValue Valor total que o passageiro paga
	 * @param driverIdentification Identificação do motorista
	 * @param walletType tipo de carteira
	 * @param fareTableId Id da tabela tarifária
	 * @param lineName Nome da linha
	 * @param lineId Id da linha que está sendo realizada a transação
	 * @param latitude localização da transação
	 * @param longitude localização da transação
	 */
	public void receiveManualPayment(Context context, Integer rideValue, String driverIdentification, String walletType,
			Long fareTableId, String lineName, Integer tripId, Long lineId, Double latitude, Double longitude,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// The event log records this call under the name receiveCashPayment, so log searches must
		// use that key. rideValue is already an Integer here and is passed on without parsing.
		eventController.info(TAG, "METHOD=receiveCashPayment;RIDE_VALUE=" + rideValue + ";DRIVER_IDENTIFICATION="
				+ driverIdentification

				+ ";WALLET_TYPE=" + walletType
				+ ";FARE_TABLE_ID=" + fareTableId
				+ ";LINE_NAME=" + lineName
				+ ";LINE_ID=" + lineId
				+ ";TRIP_ID=" + tripId
				+ ";LATITUDE=" + latitude
				+ ";LONGITUDE=" + longitude);
		receiveManualPaymentController.receiveManualPayment(context, rideValue, driverIdentification, walletType,
				fareTableId, lineName, tripId, lineId, latitude, longitude, callback);
	}

	public void voidTransaction(Context context, String localAuthCode,
			final OnboardCallback<MobiPixResponseDTO<VoidTransactionResponseDTO>> callback) {
		eventController.info(TAG, "METHOD=voidTransaction;LOCAL_AUTH_CODE=" + localAuthCode);
		// Only the local auth code identifies the transaction; the lookup and any server call are
		// left to the controller.
		voidTransactionController.voidTransaction(context, localAuthCode, callback);
	}

	public void executeSyncServerTasks(Context context) {
		eventController.info(TAG, "METHOD=executeSyncServerTasks");
		// Without a callback, a failure produced in doExecuteSyncServerTasks is only written to
		// Logcat.
		doExecuteSyncServerTasks(context, null);
	}

	public void executeSyncServerTasks(Context context,
			final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
		eventController.info(TAG, "METHOD=executeSyncServerTasks");
		doExecuteSyncServerTasks(context, callback);
	}

	/**
	 * Checks the controller for null before delegating. With a null controller and a callback, it
	 * reports status 500 with key syncServerController.is.null; without a callback, it only logs.
	 */
	private final void doExecuteSyncServerTasks(Context context,
			final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
		if (syncServerController != null) {
			syncServerController.executeSyncServerTasks(context, callback);
		} else {
			Log.e(TAG, "SyncServerController is null!!!");
			if (callback != null) {
				MobiPixResponseDTO<Void> response = new MobiPixResponseDTO<>();
				response.setStatus(500);
				response.setMessageKey("syncServerController.is.null");
				response.setErrorDetails(
						"Erro ao tentar sincronizar com servidor. (sync controller not initialized)");
				callback.onError(response);
			}
		}
	}

	/**
	 * Same shape as executeSyncServerTasks but delegates to forceSyncAllTransactions; without a
	 * callback, a failure produced here is only logged.
	 */
	public void forceSyncAllTransactions(Context context) {
		eventController.info(TAG, "METHOD=forceSyncAllTransactions");
		doForceSyncAllTransactions(context, null);
	}

	public void forceSyncAllTransactions(Context context,
			final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
		eventController.info(TAG, "METHOD=forceSyncAllTransactions");
		doForceSyncAllTransactions(context, callback);
	}

	/**
	 * Mirrors doExecuteSyncServerTasks, using the same 500 status and message key but its own
	 * error detail text.
	 */
	private final void doForceSyncAllTransactions(Context context,
			final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
		if (syncServerController != null) {
			syncServerController.forceSyncAllTransactions(context, callback);
		} else {
			Log.e(TAG, "SyncServerController is null!!!");
			if (callback != null) {
				MobiPixResponseDTO<Void> response = new MobiPixResponseDTO<>();
				response.setStatus(500);
				response.setMessageKey("syncServerController.is.null");
				response.setErrorDetails(
						"Erro ao forçar sincronizar com servidor. (sync controller not initialized)");
				callback.onError(response);
			}
		}
	}

	/**
	 * Event counterpart of forceSyncAllTransactions, with the same callback-optional contract.
	 */
	public void forceSyncAllEvents(Context context) {
		eventController.info(TAG, "METHOD=forceSyncAllEvents");
		doForceSyncAllEvents(context, null);
	}

	public void forceSyncAllEvents(Context context,
			final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
		eventController.info(TAG, "METHOD=forceSyncAllEvents");
		doForceSyncAllEvents(context, callback);
	}

	/**
	 * Same null guard and error response as the other sync helpers, delegating to
	 * forceSyncAllEvents.
	 */
	private final void doForceSyncAllEvents(Context context,
			final OnboardCallback<MobiPixResponseDTO<Void>> callback) {
		if (syncServerController != null) {
			syncServerController.forceSyncAllEvents(context, callback);
		} else {
			Log.e(TAG, "SyncServerController is null!!!");
			if (callback != null) {
				MobiPixResponseDTO<Void> response = new MobiPixResponseDTO<>();
				response.setStatus(500);
				response.setMessageKey("syncServerController.is.null");
				response.setErrorDetails(
						"Erro ao forçar sincronizar com servidor. (sync controller not initialized)");
				callback.onError(response);
			}
		}
	}

	/**
	 * Unnecessary to provide the context. Use only {@link #getAllSavedTransactions(OnboardCallback)}.
	 */
	@Deprecated
	public void getAllSavedTransactions(Context context, OnboardCallback<MobiPixResponseDTO<TransactionListResponseDTO>> callback) {
		Log.w(TAG, "Using deprecated getAllSavedTransactions");
		// The context argument is ignored; the call just forwards to the callback-only version.
		getAllSavedTransactions(callback);
	}

	/**
	 * Runs synchronously on the caller's thread: the callback fires before this method returns. No
	 * controller is involved; the method reads the transaction DAO directly.
	 */
	public void getAllSavedTransactions(OnboardCallback<MobiPixResponseDTO<TransactionListResponseDTO>> callback) {
		eventController.info(TAG, "METHOD=getAllSavedTransactions");

		MobiPixResponseDTO<TransactionListResponseDTO> transactionList = new MobiPixResponseDTO<TransactionListResponseDTO>();
		TransactionListResponseDTO transactionListResponseDTO = new TransactionListResponseDTO();
		// Starts as an empty list, so if the DAO call throws, the error response still carries an
		// empty transaction list rather than none.
		List<MobiPixTransaction> result = new ArrayList<>();

		try {
			result = databaseController.getMobiPixTransactionDAO().getAllTransactions();
			transactionListResponseDTO.setTransactions(result);
			// Success always reports status 200 with the full list, which is empty when the table
			// has no rows.
			transactionList.setStatus(200);
			transactionList.setResponse(transactionListResponseDTO);
			callback.onSuccess(transactionList);
		} catch (Exception e) {
			Log.e(TAG, "Error getting transaction saved on local db.", e);
			transactionListResponseDTO.setTransactions(result);
			transactionList.setResponse(transactionListResponseDTO);
			transactionList.setStatus(500);
			transactionList.setMessageKey("");
			transactionList.setErrorDetails(e.getMessage());

			callback.onError(transactionList);
		}
	}

	/**
	 * Unnecessary to provide the context. Use only {@link #getAllEvents(OnboardCallback)}
	 */
	@Deprecated
	public void getAllEvents(Context context, OnboardCallback<MobiPixResponseDTO<EventDTO>> callback) {
		// Context is unused; the call forwards to the callback-only version.
		Log.w(TAG, "Using deprecated getAllEvents");
		getAllEvents(callback);
	}

	/**
	 * Synchronous like getAllSavedTransactions. On failure, the message key holds readable text
	 * instead of a dotted key, and the response body is left unset.
	 */
	public void getAllEvents(OnboardCallback<MobiPixResponseDTO<EventDTO>> callback) {
		eventController.info(TAG, "METHOD=getAllEvents");
		MobiPixResponseDTO<EventDTO> response = new MobiPixResponseDTO<>();
		EventDTO eventResponseDTO = new EventDTO();

		try {
			eventResponseDTO.setEvents(databaseController.getEventDAO().getAllEvents());
			response.setStatus(200);
			response.setResponse(eventResponseDTO);
			callback.onSuccess(response);
		} catch (Exception e) {
			Log.e(TAG, "Error getting event saved on local db.", e);
			response.setStatus(500);
			response.setMessageKey("Error getting event saved on local db");
			response.setErrorDetails(e.getMessage());
			callback.onError(response);
		}
	}

	/**
	 * Synchronous read of the denied-rider table with the same 200/500 contract as getAllEvents.
	 */
	public void getAllDeniedRiders(OnboardCallback<MobiPixResponseDTO<DeniedRiderDTO>> callback) {
		eventController.info(TAG, "METHOD=getAllDeniedRiders");
		MobiPixResponseDTO<DeniedRiderDTO> response = new MobiPixResponseDTO<>();
		DeniedRiderDTO deniedRiderDTO = new DeniedRiderDTO();

		try {
			deniedRiderDTO.setDeniedRiders(databaseController.getDeniedRiderDAO().getAllDeniedRiders());
			response.setStatus(200);
			response.setResponse(deniedRiderDTO);
			callback.onSuccess(response);
		} catch (Exception e) {
			Log.e(TAG, "Error getting denied riders saved on local db.", e);
			response.setStatus(500);
			response.setMessageKey("Error getting denied riders saved on local db");
			response.setErrorDetails(e.getMessage());
			callback.onError(response);
		}
	}

	public void getNFCData(Context context, String rideValue, String driverIdentification, String lineName,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		eventController.info(TAG, "METHOD=getNFCData_1;RIDE_VALUE=" + rideValue + ";DRIVER_IDENTIFICATION="
				+ driverIdentification + ";LineName =" + lineName);
		// Uses whatever card NFCFileSet already holds. When none is loaded, it answers with status
		// 504 and never reaches the NFC charge controller.
		if(NFCFileSet.getCard() != null){
			// Java evaluates the arguments before the call, so the certificate and UID are read
			// from the card before reset runs below.
			chargeNFCRiderController.ChargeCertificate(
					context,
					rideValue,
					driverIdentification,
					lineName,
					NFCFileSet.getCard().searchCertificate(),
					NFCFileSet.getCard().getUid(), callback);
			// Runs as soon as ChargeCertificate returns, so the stored card is reset after each
			// charge attempt from this path.
			NFCFileSet.getCard().reset();
		}else{
			Log.i(TAG, "NFC Constroller disabled.");
			MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
			response.setStatus(504);
			response.setMessageKey("NFC Constroller disabled.");
			callback.onError(response);
		}
	}

	public void getNFCData(Context context, String rideValue, String driverIdentification, String lineName,
			MifareClassic mifareClassic,
			final OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		eventController.info(TAG, "METHOD=getNFCData_2;RIDE_VALUE=" + rideValue + ";DRIVER_IDENTIFICATION="
				+ driverIdentification + ";LineName =" + lineName);
		// Initializes the card in NFCFileSet and reads the given tag into it. A false result ends
		// the call with status 503, and the charge controller is not invoked.
		if(NFCFileSet.initCard().readMifareClassic(mifareClassic)){
			chargeNFCRiderController.ChargeCertificate(
					context,
					rideValue,
					driverIdentification,
					lineName,
					NFCFileSet.getCard().searchCertificate(),
					NFCFileSet.getCard().getUid(), callback);
			// Reset after each attempt, as in the other overload, so the card read here does not
			// carry over to a later call.
			NFCFileSet.getCard().reset();
		}else{
			Log.i(TAG, "Can't read Mifare Classic User Certificate");
			MobiPixResponseDTO<ChargeRiderResponseDTO> response = new MobiPixResponseDTO<>();
			response.setStatus(503);
			response.setMessageKey("Can't read Mifare Classic User Certificate.");
			callback.onError(response);
		}
	}

	public void logout(Context context) {
		eventController.info(TAG, "METHOD=logout");
		logoutController.logout(context);
	}

	public void submitAnswer(Context context, String localAuthCode, String userAnswer,
			OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback) {
		// The user's answer is written to the event log together with the auth code.
		eventController.info(TAG,
				"METHOD=submitAnswer;LOCAL_AUTH_CODE=" + localAuthCode + ";USER_ANSWER=" + userAnswer);
		answerQuestionController.submitAnswer(context, localAuthCode, userAnswer, callback);
	}

	public void getStateSummary(Context context, OnboardCallback<MobiPixResponseDTO<SdkStateSummaryDTO>> callback) {
		eventController.info(TAG, "METHOD=getStateSummary");
		sdkStateSummaryController.getStateSummary(context, callback);
	}

	public void parseUserData(Context context, String brCode, final OnboardCallback<MobiPixResponseDTO<UserDataDTO>> callback) {
		// Logged at debug level because the full scanned content is included.
		eventController.debug(TAG, "METHOD=parseUserData;CONTENT=" + brCode);
		MobiPixResponseDTO<UserDataDTO> response = new MobiPixResponseDTO<>();
		try {
			// Runs synchronously. Only ParseUserDataException becomes an error callback with
			// status 500 and key error.brcode.parse; any other exception propagates to the caller
			// without a callback.
			response.setResponse(parseUserDataController.parseUserData(brCode, context));
			response.setStatus(200);
			callback.onSuccess(response);
		} catch (ParseUserDataException e) {
			eventController.error(TAG, "ERROR=" + e.getMessage());
			Log.e(TAG, "parseBrCode: " + e.getMessage(), e);
			response.setStatus(500);
			response.setErrorDetails(e.getMessage());
			response.setMessageKey("error.brcode.parse");
			callback.onError(response);
		}
	}

	/**
	 * Context is unused; the fare data comes from the local fare tables through
	 * farePeriodController, synchronously.
	 */
	public void getFarePeriods(Context context, final OnboardCallback<MobiPixResponseDTO<FareResponseDTO>> callback) {
		eventController.info(TAG, "METHOD=getFarePeriods");
		MobiPixResponseDTO<FareResponseDTO> response = new MobiPixResponseDTO<>();
		try {
			FareResponseDTO fareresp = farePeriodController.getAllFarePeriods();
			response.setStatus(200);
			response.setResponse(fareresp);
			callback.onSuccess(response);
		} catch (Exception e) {
			Log.e(TAG, "Error getting fare periods/prices on local db.", e);
			response.setStatus(500);
			response.setMessageKey("Error getting fare periods/prices on local db.");
			response.setErrorDetails(e.getMessage());
			callback.onError(response);
		}
	}

	/**
	 * Looks up the period matching the given date, agency, fare table and payment method. Any
	 * exception becomes status 500 with the same message key as getFarePeriods.
	 */
	public void getCurrentFarePeriod(Context context, Date currentDateTime, Long transitAgencyId, Long fareTableId, String paymentMethod,
									 final OnboardCallback<MobiPixResponseDTO<FareResponseDTO>> callback) {
		eventController.info(TAG,
				"METHOD=getCurrentFarePeriod;PARAMS=" + currentDateTime + "," + transitAgencyId + "," + fareTableId + "," + paymentMethod);
		MobiPixResponseDTO<FareResponseDTO> response = new MobiPixResponseDTO<>();
		try {
			FareResponseDTO fareresp = farePeriodController.getCurrentFarePeriod(currentDateTime, transitAgencyId, fareTableId, paymentMethod);
			response.setStatus(200);
			response.setResponse(fareresp);
			callback.onSuccess(response);
		} catch (Exception e) {
			Log.e(TAG, "Error getting fare periods/prices on local db.", e);
			response.setStatus(500);
			response.setMessageKey("Error getting fare periods/prices on local db.");
			response.setErrorDetails(e.getMessage());
			callback.onError(response);
		}
	}

	public void startTrip(Context context, String tripUuid,
						  String vehicleQrCodePayload, String crewUuid, final OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> callback) {
		eventController.info(TAG, "METHOD=startTrip;PARAMS=" + tripUuid + "," + vehicleQrCodePayload + "," + crewUuid);
		// The trip controller receives the raw vehicle QR payload along with the trip and crew
		// UUIDs.
		tripController.startTrip(context, tripUuid, vehicleQrCodePayload, crewUuid, callback);
	}

	public void endTrip(Context context, String uuid, final OnboardCallback<MobiPixResponseDTO<CustomTripDTO>> callback) {
		eventController.info(TAG, "METHOD=endTrip;PARAMS=" + uuid);
		tripController.endTrip(context, uuid, callback);
	}

	/**
	 * Called only from the constructor. It replaces any existing scheduler with a new
	 * single-thread one and queues the sync every 30 minutes, starting at once.
	 */
	private void initScheduledSyncTask(Context context) {
		if (scheduleTaskExecutor != null) {
			scheduleTaskExecutor.shutdown();
		}

		scheduleTaskExecutor = Executors.newSingleThreadScheduledExecutor();

		scheduleTaskExecutor.scheduleAtFixedRate(() -> {
			// The catch matters because ScheduledExecutorService cancels all later runs of a
			// periodic task once one run throws. Catching here keeps the 30-minute schedule alive
			// after a failure.
			try {
				Log.d(TAG, "### Executing Scheduled Task - " + new Date());
				// This callback only logs, so scheduled sync results never reach the app.
				doExecuteSyncServerTasks(context, new OnboardCallback<MobiPixResponseDTO<Void>>() {
					@Override
					public void onSuccess(MobiPixResponseDTO<Void> response) {
						Log.i(TAG, "### Executing Scheduled Task success: " + response);
					}

					@Override
					public void onError(MobiPixResponseDTO<Void> response) {
						Log.e(TAG, "### Executing Scheduled Task error: " + response);
					}
				});
			} catch (Exception e) {
				eventController.error(TAG,
						"METHOD=initScheduledSyncTask;ERROR_MESSAGE=Exception while executing scheduled sync task. error="
								+ e.getMessage(),
						e);
			}
		}, 0, SYNC_SERVER_TASKS_INTERVAL_IN_MINUTES, TimeUnit.MINUTES);
	}

	/**
	 * Safe to call when nothing was registered. Any exception from the system service is logged
	 * and swallowed so that init's replace path can continue.
	 */
	private void unregisterNetworkCallbackListener(Context context) {
		if (networkCallback != null) {
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				connectivityManager.unregisterNetworkCallback(networkCallback);
			} catch (Exception e) {
				Log.e(TAG, "unregisterNetworkCallbackListener: Error unregistering network callback listener", e);
			}
		}
	}

	/**
	 * Any exception during lookup or registration is only logged, so construction still finishes
	 * without a network listener.
	 */
	private void registerNetworkCallbackListener(final Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// registerDefaultNetworkCallback exists only from API 24 (N). Older devices get no
			// listener, and networkCallback stays null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				networkCallback = new ConnectivityManager.NetworkCallback() {
					@Override
					public void onAvailable(Network network) {
						super.onAvailable(network);
						MobiPixOnboardNetworkChangeReceiver.onNetworkStatusChanged(context);
					}
				};
				connectivityManager.registerDefaultNetworkCallback(networkCallback);
			}
		} catch (Exception e) {
			Log.e(TAG, "registerNetworkCallbackListener: Error registering network callback listener", e);
		}
	}

	/**
	 * Buffers the first result until callRealCallback releases it, then switches to forwarding.
	 * This lets the static init return and store the instance before the caller hears about
	 * initialization.
	 */
	private static class LazyOnboardCallback<T> implements OnboardCallback<T> {
		/**
		 * False while results are still being buffered; it becomes true only when callRealCallback
		 * finds nothing stored yet.
		 */
		boolean passthrough = false;
		private boolean successCalled = false;
		private boolean errorCalled = false;
		/**
		 * Holds only the latest buffered response. If both onSuccess and onError arrive before
		 * release, the later response overwrites the earlier one, and the error branch is taken
		 * because it is checked first.
		 */
		private T response;
		private final OnboardCallback<T> callback;

		public LazyOnboardCallback(OnboardCallback<T> callback) {
			this.callback = callback;
		}

		@Override
		public void onSuccess(T response) {
			if (passthrough) {
				callback.onSuccess(response);
			} else {
				successCalled = true;
				this.response = response;
			}
		}

		@Override
		public void onError(T response) {
			if (passthrough) {
				callback.onError(response);
			} else {
				errorCalled = true;
				this.response = response;
			}
		}

		/**
		 * Delivers a stored result to the real callback, or forwards later
		 * results directly if none was stored yet.
		 */
		public void callRealCallback() {
			// Error wins over success when both flags are set. For example, onSuccess(A) followed
			// by onError(B) stores B and sets both flags, so the real callback receives
			// onError(B).
			if (errorCalled) {
				callback.onError(response);
			} else if (successCalled) {
				callback.onSuccess(response);
			} else {
				// Nothing was buffered, so later results are forwarded straight to the real
				// callback through onSuccess or onError.
				passthrough = true;
			}
		}
	}
}
