/*
 * Static helpers that each make a single platform or library call: a cast, constructors for a
 * notification channel, job trigger URI, network stats bucket, key generation spec builder,
 * delegate-last class loader and priority queue, plus calls to getForeground, startForeground and
 * setKeyboardNavigationCluster. The methods with empty bodies do nothing. Several wrapped APIs
 * exist only on newer Android levels, so calling them on an older device fails.
 */
package br.com.alvonia.gandi;

import android.app.FragmentManager$FragmentLifecycleCallbacks;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.usage.NetworkStats;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.security.keystore.KeyGenParameterSpec;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.DelegateLastClassLoader;

import java.util.Comparator;
import java.util.PriorityQueue;

public final class h$$ExternalSyntheticApiModelOutline0 {
    /**
     * Unchecked cast; an object of another type throws ClassCastException.
     */
    public static FragmentManager$FragmentLifecycleCallbacks m(Object obj) {
        return (FragmentManager$FragmentLifecycleCallbacks) obj;
    }

    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static NetworkStats.Bucket m() {
        return new NetworkStats.Bucket();
    }

    public static Drawable m(AppBarLayout appBarLayout) {
        return appBarLayout.getForeground();
    }

    public static KeyGenParameterSpec.Builder m(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    /**
     * This loader searches its own dex path before delegating to the parent, the reverse of the
     * usual order.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static PriorityQueue m(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static void m_2() {
    }

    /**
     * Uses the startForeground overload that takes a foreground service type, which needs API 29
     * or later.
     */
    public static void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static void m$3() {
    }

    public static void m$4() {
    }
}
