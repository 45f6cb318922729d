package com.usdk.apiservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Test helper: makes Robolectric connect the app's bind of the USDK device service (action and package
 * "com.usdk.apiservice", another package, so neither the manifest nor robolectric.bindRealServices resolves it) to the
 * stand-in DeviceServiceStandIn. Robolectric answers an unregistered bind with onServiceConnected(null, null), so this
 * must run before the bind: in a test Application subclass, call registrar(this) before super.onCreate().
 */
public final class DeviceServiceStandInBinding {

    private DeviceServiceStandInBinding() {
    }

    public static void registrar(Application app) {
        Intent intent = new Intent("com.usdk.apiservice").setPackage("com.usdk.apiservice");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.usdk.apiservice", DeviceServiceStandIn.class.getName()),
                Robolectric.setupService(DeviceServiceStandIn.class).onBind(intent));
    }
}
