/*
 * Collects a diagnostic snapshot of SDK state into an SdkStateSummaryDTO. It covers init params
 * and the clock, environment and token expiry, payment gateway keys, shared preferences, and
 * database stats, each stored as a JSON-like string. getStateSummary wraps generateStateSummary,
 * reporting status 200 through onSuccess or 500 through onError. Each fill step catches and logs
 * its own exceptions, so a failing section is left unset while the others are still filled. The
 * finished summary is serialized, printed to standard output and sent as an info event cut to 950
 * characters.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SdkStateSummaryDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.EnvironmentUtils;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.PaymentGatewayUtils;
import com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils;
import com.solsavio.mobipix.onboard.sdk.utils.SharedPreferencesUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SdkStateSummaryController {
    private static final String TAG = "SdkSttSummCont";


    private final InitController initController;
    private final EventController eventController;
    private final DatabaseController databaseController;


    public SdkStateSummaryController(InitController initController,
                                     EventController eventController,
                                     DatabaseController databaseController) {
        this.initController = initController;
        this.eventController = eventController;
        this.databaseController = databaseController;
    }

    /**
     * On failure, the response carries status 500, the exception message as error details, and
     * whatever summary had been assigned before the exception. That summary is null when
     * generateStateSummary itself threw.
     */
    public void getStateSummary(final Context context,
                                final OnboardCallback<MobiPixResponseDTO<SdkStateSummaryDTO>> callback) {
        final MobiPixResponseDTO<SdkStateSummaryDTO> response = new MobiPixResponseDTO<>();
        SdkStateSummaryDTO sdkStateSummaryDTO = null;
        try {
            sdkStateSummaryDTO = generateStateSummary(context);
            response.setResponse(sdkStateSummaryDTO);
            response.setStatus(200);
            callback.onSuccess(response);
        } catch (Exception ex) {
            Log.e(TAG, "Exception getting State Summary.", ex);
            response.setStatus(500);
            response.setResponse(sdkStateSummaryDTO);
            response.setMessageKey("Exception getting State Summary.");
            response.setErrorDetails(ex.getMessage());
            callback.onError(response);
        }
    }

    /**
     * The sections are filled first so that printDebug and sendStateSummary both serialize the
     * complete DTO. The DTO is returned after being logged and sent.
     */
    public SdkStateSummaryDTO generateStateSummary(Context context) {
        SdkStateSummaryDTO sdkStateSummaryDTO = new SdkStateSummaryDTO();

        fillDeviceInfo(context, sdkStateSummaryDTO);
        fillEnvConfig(context, sdkStateSummaryDTO);
        fillPaymentArrangementPublicKeys(context, sdkStateSummaryDTO);
        fillAllSharedPreferences(context, sdkStateSummaryDTO);
        fillDbStats(context, sdkStateSummaryDTO);
        fillPingTest(context, sdkStateSummaryDTO);
        printDebug(sdkStateSummaryDTO);
        sendStateSummary(sdkStateSummaryDTO);

        return sdkStateSummaryDTO;
    }

    private void fillDeviceInfo(Context context, SdkStateSummaryDTO sdkStateSummaryDTO) {
        try {
            // The text is built by concatenation, and getInitParams is inserted unquoted as raw
            // text. currentTS and currentDate come from two separate clock reads, so they can
            // differ by a millisecond or more.
            String value = "{ \"initParams\": ";
            value += this.initController.getInitParams();
            value += ", \"currentTS\": \"";
            value += System.currentTimeMillis();
            value += "\", \"currentDate\": \"";
            value += new Date(System.currentTimeMillis());
            value += "\" }";

            sdkStateSummaryDTO.setDeviceInfo(value);
        } catch (Exception ex) {
            Log.e(TAG, "Exception filling DeviceInfo", ex);
        }
    }

    private void fillEnvConfig(Context context, SdkStateSummaryDTO sdkStateSummaryDTO) {
        try {
            String value = "{ \"env\": \"";
            value += EnvironmentUtils.getEnvironment(context);
            value += "\", \"envUrl\": \"";
            value += EnvironmentUtils.getEnvironmentUrl(context);
            value += "\", \"sharedPrefJwt\": \"";
            // The JWT passes through leftAndRight with 5 and 5 instead of being written whole.
            value += SdkStringUtils.leftAndRight(JwtUtils.getJWTTokenSync(context), 5, 5);
            value += "\", \"sharedPrefjwtExpiration\": \"";
            value += JwtUtils.getJWTTokenExpSync(context);
            value += "\", \"sharedPrefjwtExpirationDate\": \"";
            // new Date treats the expiry value as milliseconds since the epoch. The expiry is read
            // from storage once for the number and again for the date.
            value += new Date(JwtUtils.getJWTTokenExpSync(context));
            value += "\" }";
            sdkStateSummaryDTO.setEnvConfig(value);
        } catch (Exception ex) {
            Log.e(TAG, "Exception filling EnvConfigs", ex);
        }
    }

    private void fillPaymentArrangementPublicKeys(Context context, SdkStateSummaryDTO sdkStateSummaryDTO) {
        try {
            Map<String, String> paymentArrangementPks = PaymentGatewayUtils.getAllAvailablePaymentGatewaysPKs(context);
            // Payment gateway values use paddings of 50 and 10, while shared preferences use 10
            // and 10. The result is serialized as a JSON object.
            paymentArrangementPks = maskMapValues(paymentArrangementPks, 50, 10);
            sdkStateSummaryDTO.setPaymentArrangementPks(gson().toJson(paymentArrangementPks));
        } catch (Exception ex) {
            Log.e(TAG, "Exception filling PaymentArrangementPublicKeys", ex);
        }
    }

    private void fillDbStats(Context context, SdkStateSummaryDTO sdkStateSummaryDTO) {
        try {
            // The two DAO summaries sit in separate try blocks, so a failure reading transaction
            // stats does not skip the event stats.
            sdkStateSummaryDTO.setDbTransactionsStats(databaseController.getMobiPixTransactionDAO().getDbSummary());
        } catch (Exception ex) {
            Log.e(TAG, "Exception filling DbTransactionsStats", ex);
        }
        try {
            sdkStateSummaryDTO.setDbEventsStats(databaseController.getEventDAO().getDbSummary());
        } catch (Exception ex) {
            Log.e(TAG, "Exception filling DbEventsStats", ex);
        }
    }

    private void fillAllSharedPreferences(Context context, SdkStateSummaryDTO sdkStateSummaryDTO) {
        try {
            Map<String, String> allSharedPreferences = SharedPreferencesUtils.getAllSharedPreferences(context);
            allSharedPreferences = maskMapValues(allSharedPreferences, 10, 10);
            sdkStateSummaryDTO.setAllSharedPreferences(gson().toJson(allSharedPreferences));
        } catch (Exception ex) {
            Log.e(TAG, "Exception filling AllSharedPreferences", ex);
        }
    }

    private void fillPingTest(Context context, SdkStateSummaryDTO sdkStateSummaryDTO) {
        // Not implemented yet
    }


    private void sendStateSummary(SdkStateSummaryDTO sdkStateSummaryDTO) {
        String serializedSummary = serializeSummary(sdkStateSummaryDTO);
        // commons-lang3 abbreviate keeps the string to at most 950 characters. For example, a
        // 2000-character summary becomes its first 947 characters plus "...", and shorter strings
        // pass unchanged.
        serializedSummary = StringUtils.abbreviate(serializedSummary, 950);
        eventController.info(TAG, serializedSummary);
    }

    private void printDebug(SdkStateSummaryDTO sdkStateSummaryDTO) {
        System.out.println("##########################################");
        System.out.println(serializeSummary(sdkStateSummaryDTO));
    }

    private static MobiPixService initRetrofit(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(EnvironmentUtils.getEnvironmentUrl(context))
                .build();
        return retrofit.create(MobiPixService.class);
    }

    private Gson gson() {
        // A default Gson is created on each call. By default it omits null fields, so sections
        // left unset by a failed fill step are absent from the JSON.
        return new GsonBuilder().create();
    }

    private String serializeSummary(SdkStateSummaryDTO sdkStateSummaryDTO) {
        // An empty string is returned if serialization throws. In that case printDebug prints a
        // blank line and sendStateSummary sends an empty info event.
        String serializedSummary = "";
        try {
            serializedSummary = gson().toJson(sdkStateSummaryDTO);
        } catch (Exception ex) {
            Log.e(TAG, "Exception serializing summary to json.", ex);
        }
        return serializedSummary;
    }

    /**
     * Always returns a new HashMap, never null. A null input gives an empty map, which serializes
     * as {}. Each value goes through leftAndRight with the given paddings, and key order is not
     * kept.
     */
    private Map<String, String> maskMapValues(Map<String, String> values, int leftPadding, int rightPadding) {
        Map<String, String> maskedValues = new HashMap<>();
        if (values != null) {
            for (String key : values.keySet()) {
                String value = values.get(key);
                value = SdkStringUtils.leftAndRight(value, leftPadding, rightPadding);
                maskedValues.put(key, value);
            }
        }
        return maskedValues;
    }

}
