/*
 * Builds the world each test in this package runs in. The constructor clears SDK statics, starts a
 * MobiPixServer on a free port, registers the test app's id and key, and writes manifest meta-data
 * so the SDK's DEV environment uses the server's base URL. init() then authenticates and returns
 * the SDK singleton, and close() stops the server and clears the statics again. await and Result
 * turn the SDK's asynchronous callbacks into values a test can assert on.
 */
package com.solsavio.mobipix.onboard.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.solsavio.mobipix.onboard.sdk.database.SQLiteMobipixHelper;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.nfc.NFCFileSet;
import com.solsavio.mobipix.onboard.server.MobiPixServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Starts the server stand-in on a free loopback port, points the SDK at it through the manifest
 * meta-data of its DEV environment, and waits for SDK callbacks while running the main looper.
 */
public final class MobiPixTestSupport {

    /**
     * The only id and key pair the server accepts; init with any other key fails.
     */
    static final String APP_ID = "app-embarcada";
    static final String APP_KEY = "chave-embarcada";

    final Application app = RuntimeEnvironment.getApplication();
    final MobiPixServer server;

    MobiPixTestSupport() throws Exception {
        // Cleared before the server starts, in case a previous test left an instance behind.
        resetSdkStatics();
        // Port 0 asks for any free port, so getBaseUrl() is only known after start.
        server = new MobiPixServer().start(0);
        server.addApp(APP_ID, APP_KEY);
        Bundle metaData = new Bundle();
        metaData.putString("mobipix.sdk.environment", "DEV");
        metaData.putString("mobipix.sdk.environment.dev", server.getBaseUrl());
        // Robolectric's shadow package manager lets the test set the meta-data that the SDK reads
        // for its environment.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = metaData;
    }

    MobiPixOnboard init() {
        Result<MobiPixResponseDTO<InitResponseDTO>> result = new Result<>();
        MobiPixOnboard.init(app, APP_ID, APP_KEY, "POS-0001", result);
        // Fails the test at once, showing the error response, if init does not succeed.
        assertTrue("init failed: " + await(result).value, result.success);
        return MobiPixOnboard.getInstance();
    }

    void close() throws Exception {
        // The server stops first, then the statics are cleared, so no sync thread survives into
        // the next test.
        server.stop();
        resetSdkStatics();
    }

    /**
     * The SDK keeps its instance (with its sync thread), database helper and card in statics; each test starts
     * and ends without them. The app's VT tests clean up through this too.
     */
    public static void resetSdkStatics() throws Exception {
        Field instance = MobiPixOnboard.class.getDeclaredField("instance");
        instance.setAccessible(true);
        MobiPixOnboard onboard = (MobiPixOnboard) instance.get(null);
        if (onboard != null) {
            // The scheduled executor is shut down before the instance field is nulled; otherwise
            // its sync thread would keep running and could call a server that is already stopped.
            Field executor = MobiPixOnboard.class.getDeclaredField("scheduleTaskExecutor");
            executor.setAccessible(true);
            ((ScheduledExecutorService) executor.get(onboard)).shutdownNow();
        }
        instance.set(null, null);
        Field helper = SQLiteMobipixHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        Field card = NFCFileSet.class.getDeclaredField("card");
        card.setAccessible(true);
        card.set(null, null);
    }

    static <T> Result<T> await(Result<T> result) {
        // Waits at most 20 seconds. Each pass idles the main looper so callbacks posted to it run,
        // then sleeps 5 ms; an interrupt restores the flag and stops waiting.
        long end = System.currentTimeMillis() + 20000;
        while (result.success == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("no callback from the SDK", result.success != null);
        return result;
    }

    /**
     * success stays null until either callback runs, and await relies on that; both fields are
     * volatile so a callback on another thread is seen by the waiting test thread.
     */
    static final class Result<T> implements OnboardCallback<T> {
        volatile Boolean success;
        volatile T value;

        @Override
        public void onSuccess(T response) {
            value = response;
            success = true;
        }

        @Override
        public void onError(T response) {
            value = response;
            success = false;
        }
    }
}
