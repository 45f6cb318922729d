/*
 * Turns a named template plus a JSON string into print-ready byte slices. initWebView stores the
 * context and starts WebViewActivity with the requested width. generateH5Images then loads the
 * content into the shared PrintingWebView, captures it as a Bitmap and splits it through
 * PrintingDataGenerator. It returns the byte arrays in slice-index order, either as an RxJava
 * Single or through a GenerateImageListener. releaseWebView asks by broadcast for the activity to
 * be released. The width and a WebView identity hash are kept in the "print_utils"
 * SharedPreferences file.
 */
package com.eltevia;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class ElteVia {

    /**
     * Intent extra key that carries the template width to WebViewActivity.
     */
    static final String TEMPLATE_WIDTH = "width";
    /**
     * Set only by initWebView and read in generateH5Images to build its error message, so
     * initWebView must run before that error path can be reached.
     */
    static Context mContext;

    /**
     * 设置WebView的首页地址
     */
    public static void setIndexPage(String url) {
        PrintingWebView.getInstance().setIndexUrl(url);
    }

    /**
     * 触发初始化WebView Activity
     */
    public static void initWebView(Context context, int width) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        mContext = context;
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        // NEW_TASK lets the activity start from a context that is not an Activity, and
        // EXCLUDE_FROM_RECENTS keeps the task out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(TEMPLATE_WIDTH, width);
        mContext.startActivity(intent);
        long endTime = Calendar.getInstance().getTimeInMillis();
        Timber.d("ElteVia.initWebView[" + (endTime - startTime) + "]ms");
    }

    /**
     * 释放WebView Activity
     */
    public static void releaseWebView(Context context) {
        Intent intent = new Intent();
        // Only posts a broadcast with this action string; the release itself is done by whatever
        // receiver registers for it.
        intent.setAction("ACTION_WEBVIEW_ACTIVITY_RELEASE");
        context.sendBroadcast(intent);
    }

    public static Single<List<byte[]>> generateH5Images(String templateName, String jsonObjectString) {
        // A one-element array lets the lambda store the start time, because locals captured by
        // lambdas must be effectively final.
        final long[] startTime = new long[1];
        // The timer starts when the chain is subscribed, not when it is built. toSortedList uses
        // PrintingDataSlice.compareTo, so slices emitted in the order 2, 0, 1 come out as 0, 1, 2.
        return Completable.complete()
                .doOnComplete(() -> startTime[0] = Calendar.getInstance().getTimeInMillis())
                .andThen(generatePrintingSlices(templateName, jsonObjectString))
                .toSortedList()
                .map(printingDataSlices -> {
                    List<byte[]> result = new ArrayList<>();
                    for (PrintingDataSlice item : printingDataSlices) {
                        // A single null or empty slice fails the whole Single with
                        // IllegalArgumentException, so no partial list is returned.
                        if (item.data != null && item.data.length != 0) {
                            result.add(item.data);
                        } else {
                            throw new IllegalArgumentException(mContext.getString(R.string.h5_printer_error_image_data_to_print_should_not_be_null));
                        }
                    }
                    long endTime = Calendar.getInstance().getTimeInMillis();
                    Timber.d("ElteVia.generateH5Images[" + (endTime - startTime[0]) + "]ms");
                    return result;
                });

    }

    /**
     * 生成打印数据
     *
     * @param templateName     模版视图名称
     * @param jsonObjectString json字符串
     */
    public static void generateH5Images(String templateName, String jsonObjectString,
                                        final GenerateImageListener listener) {
        // As with any Single, the listener receives exactly one call, either onSuccess or onError,
        // on whichever thread emits.
        generateH5Images(templateName, jsonObjectString).subscribe(
                printingDataSlices -> listener.onSuccess(printingDataSlices),
                throwable -> listener.onError(throwable));
    }

    /**
     * andThen makes the capture wait until loadPrintingContent completes, and only then is the
     * captured Bitmap split into slices.
     */
    private static Observable<PrintingDataSlice> generatePrintingSlices(String templateName, String jsonObjectString) {
        return PrintingWebView
                .getInstance()
                .loadPrintingContent(templateName, jsonObjectString)
                .andThen(PrintingWebView.getInstance().captureWebView())
                .flatMapObservable(bitmap -> PrintingDataGenerator.generatePrintingSlices(bitmap));
    }

    /**
     * 查看{@link WebViewActivity}是否存在
     */
    public static boolean isWebViewActivityExist(Context context) {
        List<String> appList = new ArrayList<String>();

        ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            // Looks at no more than 100 tasks and matches only each task's base activity class
            // name, so WebViewActivity sitting above another activity in a task is not found.
            List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo amTask : runningTasks) {
                if (amTask.baseActivity.getClassName().equals(WebViewActivity.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置WebView的宽度
     */
    public static void setWebViewWidth(Context context, int width) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("print_utils", Context.MODE_PRIVATE);
        // commit writes synchronously, so this call blocks until the preference is stored.
        sharedPreferences.edit().putInt("webView_width", width).commit();
    }

    /**
     * 获取WebView的宽度
     */
    public static int getWebViewWidth(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("print_utils", Context.MODE_PRIVATE);
        // Falls back to 372 when no width has been saved.
        return sharedPreferences.getInt("webView_width", 372);
    }

    public static void setWebViewHashCode(Context context, WebView webView) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("print_utils", Context.MODE_PRIVATE);
        // Stores only the int from System.identityHashCode, not a reference, so later checks can
        // compare WebView instances only by that number.
        sharedPreferences.edit().putInt("webView_hashCode", System.identityHashCode(webView)).commit();
    }

    public static int getWebViewHashCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("print_utils", Context.MODE_PRIVATE);
        // Returns 0 when no hash has been stored.
        return sharedPreferences.getInt("webView_hashCode", 0);
    }

}
