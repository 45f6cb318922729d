/*
 * Wraps a device system manager, loaded by class name, and several bound helper services behind
 * the IGandi methods. Each method turns booleans and enums into the int or string arguments the
 * manager expects. The constructor loads and instantiates the manager, then starts two background
 * threads whose runnables receive this instance. CheckStatus and SystemReset bind a system service
 * on demand and can wait on m_semConn, which bindSystemService releases itself when binding fails
 * or throws. ClearUserData chains local wipes of apps, storage, images, Wi-Fi and Bluetooth,
 * followed by an APN restore through the manager.
 */
package br.com.alvonia.gandi;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;

import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.CHECK_CARD_STATE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * Facade over the device's system manager, reached by reflection. m_GandiClass and m_Gandi hold
 * android.os.JalraRixManager, and almost every setter looks up one method by name and signature on
 * each call. A missing or renamed method therefore surfaces as NoSuchMethodException from that
 * call only. Card, battery, firmware and version work goes through m_oserviceBinder and
 * m_oMoVOIBinder; reset and status go through mservice.
 */
class GandiImpl implements IGandi {
    /**
     * Cached version text written only by readDeviceVersion. It stays null or empty until a read
     * succeeds, and that is what makes GetDeviceVersion read again.
     */
    private String m_VoyagerVersion;
    /**
     * This field and m_GandiClass stay null if loading fails in the constructor. Every reflective
     * setter then throws NullPointerException, from getMethod on a null class or from invoking an
     * instance method on a null target.
     */
    private Object m_Gandi;
    private Class m_GandiClass;
    /**
     * Only read within this class. While it is false, each CheckStatus and SystemReset call runs
     * bindSystemService again before talking to mservice.
     */
    boolean m_bConnect = false;
    /**
     * The same connection object is passed to every bindService call made by bindSystemService.
     */
    private ServiceConnection m_conn = new GandiServiceConnection(this);
    /**
     * Replaced by a new zero-permit semaphore on every bind attempt, so permits left over from an
     * earlier attempt are discarded and a waiter blocks until that particular attempt releases.
     */
    Semaphore m_semConn;
    /**
     * Remote service used for status and reset. Waiters test it for null after acquiring the
     * semaphore, because a failed bind releases the semaphore without setting it.
     */
    IAlvoniaSystemService mservice;
    Context m_context;
    String TAG = GandiImpl.class.getName();
    PackageAuthBinder m_oMoVOIBinder;
    /**
     * Last result of the remote CheckStatus. On the main-thread path CheckStatus returns it
     * without waiting, so the caller gets the value from a previous call, or false before any
     * call.
     */
    boolean m_bConnStatus;
    BaseService m_oserviceBinder;

    /**
     * Keeps the application context rather than c itself, so this long-lived object does not hold
     * on to a short-lived context. Both threads start only after the manager class loads and
     * instantiates; any failure is printed and leaves the object with no threads and null
     * reflective fields.
     */
    GandiImpl(Context c) {
        m_context = c.getApplicationContext();
        try {
            m_GandiClass = Class.forName("android.os.JalraRixManager");
            m_Gandi = m_GandiClass.newInstance();
            startVersionThread();
            startStatusThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves an implicit service intent into an explicit one.
     *
     * @param context application context
     * @param implicitIntent action intent
     * @return explicit intent, or null unless exactly one service matches
     */
    private static Intent resolveServiceIntent(Context context, Intent implicitIntent) {

        PackageManager packageManager = context.getPackageManager();
        //get Implicit Service list
        List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(implicitIntent, 0);
        //exactly one service must match
        if (null == resolveInfos || resolveInfos.size() != 1) {
            return null;
        }
        // take its package name and class name
        ResolveInfo serviceInfo = resolveInfos.get(0);
        String packgeName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packgeName, className);

        //build explicit intent
        Intent oIntent = new Intent(implicitIntent);
        // Copying the implicit intent keeps its action and extras while adding the resolved
        // component; Android requires an explicit component to bind a service on recent versions.
        oIntent.setComponent(component);
        return oIntent;
    }


    /**
     * Queries every image row on external storage, deletes each file at its DATA path, then
     * broadcasts a media-scan request for that path so the media index can notice the removal. A
     * null cursor or a missing DATA column throws into the catch, which logs the error and ends
     * the method.
     */
    private void deleteAllImages() {
        Log.d("GANDI", "[START] deleteAllImages");
        Cursor cursor = null;
        try {
            String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            cursor = this.m_context.getContentResolver().query(uri, projection, null, null, null);

            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            while (cursor.moveToNext()) {
                String path = cursor.getString(column_index_data);
                File f = new File(path);

                Log.d("GANDI", "delete image: " + path);
                f.delete();
                m_context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            }


        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            Log.d("GANDI", "[ERROR] deleteAllImages");
            e.printStackTrace();
        } finally {
            if (cursor!= null) {
                cursor.close();
            }
        }
        Log.d("GANDI", "[END] deleteAllImages");
    }

    /**
     * Works depth-first: children are removed before their directory, because File.delete cannot
     * remove a directory that is not empty. listFiles returns null on an I/O error or when access
     * is denied; then only the entry itself is tried. Failed deletes are ignored.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Creates a context for packageName with CONTEXT_IGNORE_SECURITY and calls
     * clearApplicationUserData on that context's ActivityManager. NameNotFoundException propagates
     * when the package is not installed; clearInstalledApps catches it per package.
     */
    private void clearAppData(String packageName) throws PackageManager.NameNotFoundException {
        Context otherContext = m_context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        ActivityManager am = ((ActivityManager) otherContext
                .getSystemService(Context.ACTIVITY_SERVICE));
        Log.d("GANDI","clearApp: "+packageName);
        am.clearApplicationUserData();
    }

    /**
     * The manager takes "1" or "0" as an enable string. ScheduledRebootSet calls this with true
     * after storing the reboot time.
     */
    private void setScheduledRebootFlag(boolean value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.m_GandiClass.getMethod("enableScheduledReboot", String.class).invoke(this.m_Gandi, value? "1" : "0");
    }

    /**
     * A package is cleared when it is not a system app or when a wildcard matches its name, and in
     * both cases only if it is not this app's own package. With the wildcard "browser", a system
     * package whose name contains "browser" is cleared while other system packages are skipped. A
     * failure on one package is printed and the loop moves on. An invalid pattern, however, throws
     * out of the loop.
     */
    private void clearInstalledApps(String... apps) {
        Log.d("GANDI", "[START] clearInstalledApps");
        String currentPackage = m_context.getApplicationInfo().packageName;
        Log.d("GANDI", "currentPackage: " + currentPackage);
        List<String> wildcardApps = Arrays.asList(apps);
        List<PackageInfo> packages = this.m_context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (((((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) || matchesAnyPattern(wildcardApps, packageInfo.packageName)) && !packageInfo.packageName.equals(currentPackage))) {
                try {
                    clearAppData(packageInfo.packageName);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } else {
                Log.d("GANDI", "skip clear: " + packageInfo.packageName);
            }
        }
        Log.d("GANDI", "[END] clearInstalledApps");
    }

    /**
     * Each wildcard is a case-insensitive regular expression found anywhere in the name, not a
     * whole-name match. For example, "alvonia" matches "br.com.alvonia.demo", and "." matches any
     * character. An invalid expression throws PatternSyntaxException to the caller. An empty list
     * returns false.
     */
    private boolean matchesAnyPattern(List<String> wildcards, String string) {
        for (String wildcard : wildcards) {
            Pattern pattern = Pattern.compile(wildcard, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(string);

            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws a plain Exception before opening anything when the name is null or blank, or when the
     * path is not a readable regular file. The caller owns the returned stream and must close it.
     */
    private InputStream openFileStream(String strFileName) throws Exception {
        if (strFileName == null || strFileName.trim().isEmpty()) {
            throw new Exception("File Name is NULL");
        } else {
            File oFile = new File(strFileName);
            if (!isReadableFile(oFile)) {
                throw new Exception("File Not Found!");
            } else {
                return new FileInputStream(oFile);
            }
        }


    }

    /**
     * Removes each configured network by its id and saves the configuration after every removal.
     * getConfiguredNetworks may return null, which is handled like an empty list. Nothing here
     * catches exceptions, so a failure reaches the caller.
     */
    private void forgetAllWifiNetworks() {
        Log.d("GANDI", "[START] forgetAllWifiNetworks");
        WifiManager wifiManager = (WifiManager) this.m_context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configures = wifiManager.getConfiguredNetworks();

        if (configures != null && configures.size() > 0) {
            for (WifiConfiguration configuration : configures) {
                Log.d("GANDI", "forget Wifi network: " + configuration.SSID);
                wifiManager.removeNetwork(configuration.networkId);
                wifiManager.saveConfiguration();
            }
        }
        Log.d("GANDI", "[END] forgetAllWifiNetworks");
    }

    /**
     * A directory, a missing path or an unreadable file all yield false.
     */
    private boolean isReadableFile(File oFile) {
        return oFile.exists() && oFile.isFile() && oFile.canRead();
    }


    /**
     * Sets the wallpaper from the raw resource bundled with this library. Any failure is logged
     * and swallowed, so ClearUserData goes on to its next step.
     */
    private void resetWallpaper() {
        Log.d("GANDI", "[START] resetWallpaper");
        WallpaperManager wpm = WallpaperManager.getInstance(this.m_context);

        try {
            wpm.setResource(R.raw.default_wallpaper);
        } catch (Exception e) {
            Log.d("GANDI", "[ERROR] resetWallpaper");
            e.printStackTrace();
        }
        Log.d("GANDI", "[END] resetWallpaper");
    }

    /**
     * removeBond is not part of the public BluetoothDevice API, so it is found by reflection on
     * each device. A failure for one device is logged and the loop continues with the rest.
     */
    private void unpairAllBluetoothDevices() {
        Log.d("GANDI", "[START] unpairAllBluetoothDevices");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();

        if (devices != null && devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                Log.d("GANDI", "unpair Bluetooth device: " + device.getName());
                try {
                    //noinspection JavaReflectionMemberAccess
                    Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(device, (Object[]) null);
                } catch (Exception e) {
                    Log.d("GANDI", "[ERROR] unpairAllBluetoothDevices: " + device.getName());
                    e.printStackTrace();
                }
            }
        }
        Log.d("GANDI", "[END] unpairAllBluetoothDevices");
    }

    /**
     * Removes everything under the primary external storage root, then tries the root itself last.
     * Whatever cannot be deleted is left in place without an error.
     */
    private void wipeSdCard() {
        Log.d("GANDI", "[START] wipeSDCard");
        File oDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        deleteRecursively(oDirectory);
        Log.d("GANDI", "[END] wipeSDCard");
    }

    /**
     * Resolves the action to its single matching service and binds it. If no unique service
     * matches, resolveServiceIntent returns null and new Intent(null) throws, so the catch
     * releases the semaphore. A false result from bindService releases it as well. In neither case
     * is mservice set here, which is why waiters check it for null.
     */
    private void bindSystemService() {
        m_semConn = new Semaphore(0);
        try {
            Intent implicitIntent = new Intent();
            implicitIntent.setAction("br.com.alvonia.service.SystemService");
            final Intent oIntent = new Intent(resolveServiceIntent(m_context, implicitIntent));
            boolean bound = this.m_context.bindService(oIntent, m_conn, Context.BIND_AUTO_CREATE);
            if (!bound) {
                m_semConn.release();
            }
            Log.e(TAG, ("[bindService] flag= "+bound));
        } catch (Exception e) {
            m_semConn.release();
            e.printStackTrace();
        }
    }


    private void startStatusThread() {
        new Thread(new SecondaryInitRunnable(this)).start();
    }

    private void startVersionThread() {
        new Thread(new ComponentInitRunnable(this)).start();
    }

    /**
     * Asks m_oMoVOIBinder to fill a 256-byte buffer and report the used length in pInfolen[0].
     * Only a zero return stores the first pInfolen[0] bytes as text, decoded with the platform
     * default charset. Any exception, including one from a still-null binder, is printed and
     * leaves the cache unchanged.
     */
    private void readDeviceVersion() {
        try {
            byte[] outInfo = new byte[256];
            int[] pInfolen = {0};
            int nRet = this.m_oMoVOIBinder.fillBufferWithInfo(outInfo, pInfolen);
            if (nRet == 0) {
                this.m_VoyagerVersion = new String(Arrays.copyOf(outInfo, pInfolen[0]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The manager takes 0 for on and 1 for off, the reverse of the boolean. The power-save,
     * camera, factory-test, file-manager, gallery and status-bar setters below use the same
     * mapping.
     */
    public void AdbEnable(boolean TurnOn) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setAdbMode", int.class).invoke(this.m_Gandi, (TurnOn) ? 0 : 1);
    }

    public void AdbLogEnabled(boolean TurnOn) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setAdbLogEnabled", boolean.class).invoke(this.m_Gandi, TurnOn);
    }

    public List<ContentValues> ApnListGet() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The cast is unchecked. A non-list result throws ClassCastException here, but the element
        // type is only checked when the elements are used.
        return (List)this.m_GandiClass.getMethod("getApnList").invoke(this.m_Gandi);
    }

    public void ApnRestore() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("restoreApn").invoke(this.m_Gandi);
    }

    @SneakyThrows
    public void ApnRestoreId(String apnId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (!(Boolean)this.m_GandiClass.getMethod("apnRestoreId", String.class).invoke(this.m_Gandi, apnId))
            throw new Exception("ApnRestoreId failed.");
    }

    /**
     * Runs cv through ApnConfig's fromContentValues and toContentValues before handing it to the
     * manager, so only what survives that round trip reaches the device.
     */
    public void ApnSet(ContentValues cv) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Method method = this.m_GandiClass.getMethod("setCustomerApn", ContentValues.class);
        ApnConfig apnConfig = new ApnConfig();
        apnConfig.fromContentValues(cv);
        method.invoke(this.m_Gandi, apnConfig.toContentValues());
    }

    public void ApnSwitch(String apnId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("switchApn", String.class).invoke(this.m_Gandi, apnId);
    }

    /**
     * A false result throws before the switch; only after a successful update does the same APN id
     * become the active one.
     */
    @SneakyThrows
    public void ApnUpdate(String apnId, ContentValues cv) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (!(Boolean)this.m_GandiClass.getMethod("apnUpdate", String.class, ContentValues.class).invoke(this.m_Gandi, apnId, cv))
            throw new Exception("ApnUpdateString failed.");

        ApnSwitch(apnId);
    }

    /**
     * The negated flag is sent, so enable=true reaches the manager as false; UssdMessagesEnabled
     * and NavigationButtonEnable also send the negation.
     */
    public void AppErrorDialogEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setAppErrorDialogEnabled", boolean.class).invoke(this.m_Gandi, !enable);
    }

    public void AppPowerSaveEnabled(String packageName, boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setPowerSaveWhitelistApp", String.class, int.class).invoke(this.m_Gandi, packageName, (enable) ? 0 : 1);
    }

    /**
     * The mode is always every-time checking. enable selects contact plus magnetic cards,
     * otherwise magnetic only. Calls are serialized by locking the binder object itself, so a null
     * m_oserviceBinder throws NullPointerException at the lock.
     */
    @Override
    public void AutoCheckCard(boolean enable) throws RemoteException {
        int nCardMode = CHECK_CARD_STATE.EVERY_TIME_CHECK.getValue();
        int nCardType = (enable) ? CHECK_CARD_TYPE.CONTACT_AND_MAG.getValue() : CHECK_CARD_TYPE.MAG.getValue();
        synchronized (this.m_oserviceBinder) {
            try {
                m_oserviceBinder.processInts(nCardMode, nCardType);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public void BatteryPercentEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // Unlike the 0-for-on setters, this mode uses 1 for on and 0 for off.
        this.m_GandiClass.getMethod("setBatteryPercentMode", int.class).invoke(this.m_Gandi, enable ? 1 : 0);
    }

    public void BootAnimationSet(String zipFile) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setBootAnimation", String.class).invoke(this.m_Gandi, zipFile);
    }

    public void BootFirstAnimation(String zipFile) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setBootFirstAnimation", String.class).invoke(this.m_Gandi, zipFile);
    }

    public void CaNotificationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setCaNotificationEnable", boolean.class).invoke(this.m_Gandi, enable);
    }

    public void CameraDoubleTapPowerEnabled(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setCameraDoubleTapPowerEnabled", boolean.class).invoke(this.m_Gandi, enabled);
    }

    public void CameraEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setSnapdragonCameraEnabled", int.class).invoke(this.m_Gandi, enable ? 0 : 1);
    }

    /**
     * When not connected, it binds first. On the main thread it only starts CheckStatusThread and
     * does not wait, since blocking there could hold up the thread on which Android delivers
     * ServiceConnection callbacks. In that case the arrays receive zeros and the previous
     * m_bConnStatus is returned. On other threads it blocks until the bind attempt releases the
     * semaphore. Each output array needs at least one element.
     */
    @Override
    public boolean CheckStatus(int[] pStatusNro, int[] pStatusData) throws RemoteException, InterruptedException {
        int[] temp = new int[1];
        int[] tempStatus = new int[1];
        if (!this.m_bConnect){
            this.bindSystemService();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new CheckStatusThread(this, temp, tempStatus).start();
            } else {
                m_semConn.acquire();
                if (mservice == null)
                    throw new RemoteException("Service not bound");
                    this.m_bConnStatus = mservice.CheckStatus(temp, tempStatus);
            }
        }else{
            Log.e(TAG, "[CheckStatus] called while connected.");
            this.m_bConnStatus = mservice.CheckStatus(temp, tempStatus);
        }
        // Results pass through one-element temporaries, which is why the main-thread path copies
        // out zeros rather than leaving the caller's arrays untouched.
        System.arraycopy(temp, 0, pStatusNro, 0, 1);
        System.arraycopy(tempStatus, 0, pStatusData, 0, 1);
        return this.m_bConnStatus;
    }

    /**
     * Steps run in this order. The local wipe steps catch only some of their own failures; an
     * exception that escapes one of them, such as PatternSyntaxException from a bad wildcard,
     * skips every later step including ApnRestore. With no wildcards, only non-system apps are
     * cleared.
     */
    @Override
    public void ClearUserData(String... wildcardApps) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Log.d("GANDI", "[START] ClearUserData");
        clearInstalledApps(wildcardApps);
        wipeSdCard();
        resetWallpaper();
        deleteAllImages();
        forgetAllWifiNetworks();
        unpairAllBluetoothDevices();
        ApnRestore();
        Log.d("GANDI", "[END] ClearUserData");
    }

    public void DaydreamActiveSet(String componentName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setActiveDream", String.class).invoke(this.m_Gandi, componentName);
    }

    public void DaydreamEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setDreamsEnabled", boolean.class).invoke(this.m_Gandi, enable);
    }

    public void DaydreamModeSet(DAYDREAM_MODE mode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setWhenToDaydream", int.class).invoke(this.m_Gandi, mode.getValue());
    }

    /**
     * The button and action enum codes are sent as two ints; LongTapButtonActionSet uses the same
     * encoding with a different manager method.
     */
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int nButton = button.getValue();
        int nBehavior = action.getValue();
        this.m_GandiClass.getMethod("setDoubleTapButtonBehavior", int.class, int.class).invoke(this.m_Gandi, nButton, nBehavior);
    }

    public void FactoryResetEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setFactoryResetEnabled", boolean.class).invoke(this.m_Gandi, enable);
    }

    public void FactoryTestAppEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setCitMode", int.class).invoke(this.m_Gandi, enable ? 0 : 1);
    }

    public void FileManagerEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setFileManagerMode", int.class).invoke(this.m_Gandi, enable ? 0 : 1);
    }

    /**
     * Delegates to the manager's resetWifi, unlike forgetAllWifiNetworks, which removes networks
     * one by one through WifiManager.
     */
    public void ForgetAllWiFi() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("resetWifi").invoke(this.m_Gandi);
    }

    public void GalleryEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setGalleryEnabled", int.class).invoke(this.m_Gandi, enable ? 0 : 1);
    }

    /**
     * Reads three bytes from m_oMoVOIBinder under a lock on that binder and inserts a decimal
     * point after the first character. A non-zero return throws, and so does text that
     * Float.parseFloat rejects. Only RemoteException is caught, logged and rethrown.
     */
    @Override
    @SneakyThrows
    public Float GetBatteryLevel() throws RemoteException {
        Float fBatteryLevel = 0f;
        int nRet = 0;
        byte[] a_bInBuffer = new byte[3];
        StringBuffer bufferBateryResult = new StringBuffer();
        synchronized (this.m_oMoVOIBinder) {
            try {
                String BatteryResult = "";
                nRet = this.m_oMoVOIBinder.fillBuffer(a_bInBuffer);
                if (nRet != 0)
                    throw new Exception("Failed to Get Battery Level Voltage");

                BatteryResult = new String(a_bInBuffer);
                if (BatteryResult.isEmpty())
                    throw new Exception("Failed to Get Battery Level Voltage");
                // For example, bytes forming "372" become "3.72", which is parsed as 3.72.
                bufferBateryResult.append(BatteryResult.substring(0, 1)).append(".").append(BatteryResult.substring(1, 3));
                fBatteryLevel = Float.parseFloat(bufferBateryResult.toString());
            } catch (RemoteException E) {
                E.printStackTrace();
                throw E;
            }
        }
        return fBatteryLevel;
    }

    /**
     * Prefers the manager's getDeviceSN. Only when that method does not exist does it fall back to
     * Build: getSerial on API 26 and later, which throws SecurityException without the required
     * permission, and the SERIAL field before that. Other reflection failures are rethrown.
     */
    @SneakyThrows
    public String GetDeviceSerialNumber() {
        String serialNumber = "";
        Method method = null;

        try {
            method = this.m_GandiClass.getMethod("getDeviceSN");
            serialNumber = (String)method.invoke(this.m_Gandi);
        } catch (NoSuchMethodException e) {
            serialNumber = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)?
                    Build.getSerial() :
                    Build.SERIAL;
        } catch (Exception e) {
            throw e;
        }
        return serialNumber;
    }

    @Override
    public String GetDeviceVersion() {
        if (this.m_VoyagerVersion == null || this.m_VoyagerVersion.isEmpty())
            readDeviceVersion(); //por si fallo la lectura anterior, conviene reintentar.
        // The read above can still fail, so null or an empty string may be returned.
        return this.m_VoyagerVersion;
    }

    /**
     * The stored value is the time followed by comma-separated flags, as ScheduledRebootSet writes
     * it, and only the part before the first comma is returned: "07:30,true,true" gives "07:30". A
     * null from the manager throws NullPointerException.
     */
    public String GetScheduledReboot() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        String scheduledReboot = (String)this.m_GandiClass.getMethod("getScheduledReboot").invoke(this.m_Gandi);
        String[] parts = scheduledReboot.split(",");
        return parts[0];
    }

    /**
     * The system type goes to installCAcertificate and any other type to installUserCAcertificate.
     * Result 0 returns normally. Results 2, 3 and 4 become file-not-found, invalid-type and
     * already-exists exceptions, and any other code becomes the unknown-error exception. The int
     * cast unboxes the result, so a null result throws NullPointerException.
     */
    @Override
    @SneakyThrows
    public void InstallCAcertificate(CA_TYPE certType, String caFile) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Method method = (certType == CA_TYPE.TYPE_SYSTEM_CA) ?
                m_GandiClass.getMethod("installCAcertificate", String.class) :
                m_GandiClass.getMethod("installUserCAcertificate", String.class);
        int nRet = (int)method.invoke(this.m_Gandi, caFile);
        if (nRet == 0)
            return;
        if (nRet == 2){
            throw new Exception("InstallCAcertificate error: " + "ERROR_FILE_NOT_FOUND ");
        } else if (nRet == 3){
            throw new Exception("InstallCAcertificate error: " + "ERROR_FILE_INVALID_TYPE ");
        } else if (nRet == 4){
            throw new Exception("InstallCAcertificate error: " + "ERROR_FILE_IS_EXISTS ");
        } else throw new Exception("InstallCAcertificate error: " + "ERROR_UNKNOWN ");
    }

    /**
     * Uses the same result-code mapping as the overload above, but always goes through the
     * system-CA method.
     */
    @Override
    @SneakyThrows
    public void InstallCAcertificate(String caFile) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Method method = this.m_GandiClass.getMethod("installCAcertificate", String.class);
        int nRet = (int)method.invoke(this.m_Gandi, caFile);
        if (nRet == 0)
            return;
        if (nRet == 2) {
            throw new Exception("InstallCAcertificate error: " + "ERROR_FILE_NOT_FOUND ");
        } else if (nRet == 3) {
            throw new Exception("InstallCAcertificate error: " + "ERROR_FILE_INVALID_TYPE ");
        } else if (nRet == 4) {
            throw new Exception("InstallCAcertificate error: " + "ERROR_FILE_IS_EXISTS ");
        } else throw new Exception("InstallCAcertificate error: " + "ERROR_UNKNOWN ");
    }

    public void LauncherEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setLauncherEnabled", boolean.class).invoke(this.m_Gandi, enable);
    }

    public void LocationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setLocationEnabled", boolean.class).invoke(this.m_Gandi, enable);
    }

    public void LockScreenCameraVisibility(boolean visible) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setKeyguardCameraVisibility", boolean.class).invoke(this.m_Gandi, visible);
    }

    public void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int nButton = button.getValue();
        int nBehavior = action.getValue();
        this.m_GandiClass.getMethod("setLongTapButtonBehavior", int.class, int.class).invoke(this.m_Gandi, nButton, nBehavior);
    }

    public void MobileDataEnabled(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setMobileDataEnabled", boolean.class).invoke(this.m_Gandi, enabled);
    }

    /**
     * Each of the back, home and menu buttons has its own manager setter, and each is sent the
     * negated value. For a button outside these three, method stays null and invoke throws
     * NullPointerException.
     */
    public void NavigationButtonEnable(NAVIGATION_BUTTON button, boolean value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Method method = null;
        switch (button){
            case BACK_BUTTON:
                method = this.m_GandiClass.getMethod("setPropForControlBackKey", boolean.class);
                break;
            case HOME_BUTTON:
                method = this.m_GandiClass.getMethod("setPropForControlHomeKey", boolean.class);
                break;
            case MENU_BUTTON:
                method = this.m_GandiClass.getMethod("setPropForControlMenuKey", boolean.class);
                break;
        }
        method.invoke(this.m_Gandi, !value);
    }

    public void PasswordSet(String password) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setSettingsPassword", String.class).invoke(this.m_Gandi, password);
    }

    public void PreferredTTSEngineSet(String prefTTSValue) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setPreferredTTSEngine", String.class).invoke(this.m_Gandi, prefTTSValue);
    }

    /**
     * Only sends a broadcast and returns at once; no result comes back, and nothing here checks
     * whether any component received it.
     */
    @Override
    public void RebootModem() {
        Intent intent = new Intent("com.wiseasy.status.REBOOT_MODEM");
        this.m_context.sendBroadcast(intent);
    }

    public void RescuePartyEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setRescuePartyEnabled", boolean.class).invoke(this.m_Gandi, enable);
    }

    /**
     * The only check is the length: any string of at most five characters is accepted, so "7:30"
     * passes. The manager receives the time followed by seven true flags, and then the reboot flag
     * is enabled. If that second call fails, the time stays stored. A null time throws
     * NullPointerException.
     */
    @SneakyThrows
    public void ScheduledRebootSet(String time) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (time.length() > 5)
            throw new Exception("wrong time format: 'HH:mm'");
        Method method = this.m_GandiClass.getMethod("setScheduledReboot", String.class);
        method.invoke(this.m_Gandi, time + ",true,true,true,true,true,true,true");
        setScheduledRebootFlag(true);
    }

    public void ScreenBrightnessSet(int brightness) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setBrightness", int.class).invoke(this.m_Gandi, brightness);
    }

    public void ScreenLockSet(SCREEN_LOCK_TYPE type) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setScreenLock", int.class, String.class).invoke(this.m_Gandi, type.getValue(), "");
    }

    @SneakyThrows
    public void ScreenTimeOutSet(int timeout)
    {
        try {
            this.m_GandiClass.getMethod("setScreenTimeOut", int.class).invoke(this.m_Gandi, timeout);
        } catch (Exception e) {
            throw e;
        }
    }

    public void SetDeviceSerialNumber(String strSerialNumber) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setDeviceSN", String.class).invoke(this.m_Gandi, strSerialNumber);
    }

    public void StatusBarEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setStatusbarMode", int.class).invoke(this.m_Gandi, (enable) ? 0 : 1);
    }

    /**
     * The Wi-Fi, Bluetooth and settings menus go to one setter under a fixed name. The location
     * and airplane entries go to another setter with the enum's numeric value. Any other value
     * does nothing.
     */
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU menu, boolean value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        String strMenu;
        switch (menu) {
            case WIFI:
                strMenu = "WIFI";
                m_GandiClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(this.m_Gandi, strMenu, value);
                break;
            case BLUETOOTH:
                strMenu = "BT";
                m_GandiClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(this.m_Gandi, strMenu, value);
                break;
            case SETTINGS:
                strMenu = "SETTINGS";
                m_GandiClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(this.m_Gandi, strMenu, value);
                break;
            case LOCATION:
            case AIRPLANE:
            case LOCATION_AND_AIRPLANE:
                m_GandiClass.getMethod("setSystemComponentsVisibility", int.class, boolean.class).invoke(this.m_Gandi, menu.getValue(), value);
                break;
        }
    }
    /**
     * Static, so it is shared by every instance. On the main-thread path SystemReset returns it
     * before the new reset finishes, giving the previous result, or 0 before any reset.
     */
    static int lastResetResult;
    @Override
    public int SystemReset(int resetValue) throws RemoteException, InterruptedException {
        if (!this.m_bConnect){
            this.bindSystemService();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new SystemResetThread(this, resetValue).start();
            } else {
                m_semConn.acquire();
                if (mservice == null)
                    throw new RemoteException("Service not bound");
                GandiImpl.lastResetResult = mservice.SystemReset(resetValue);
            }
        }else{
            GandiImpl.lastResetResult = mservice.SystemReset(resetValue);
        }
        return GandiImpl.lastResetResult;
    }

    /**
     * The enum constant's name is sent rather than a number, so renaming a TETHERING_OPTION
     * constant changes what the manager receives.
     */
    public void TetheringSet(TETHERING_OPTION option, boolean value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setTetheringEnabled", String.class, boolean.class).invoke(this.m_Gandi, option.name(), value);
    }

    public void UninstallApp(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setUninstallApp", boolean.class).invoke(this.m_Gandi, enable);
    }

    /**
     * Result 0 returns normally. Results 1 and 2 become certificate-not-found and invalid-type
     * exceptions, and anything else becomes the unknown-error exception.
     */
    @SneakyThrows
    public void UninstallCustomerCaCertificate(CA_TYPE certType, String caNumKey) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int nResult = (int)m_GandiClass.getMethod("uninstallCustomerCaCertificate", int.class, String.class).invoke(this.m_Gandi, certType.getValue(), caNumKey);
        if (nResult == 0)
            return;
        if (nResult == 1){
            throw new Exception("uninstallCustomerCaCertificate error: " + "uninstall fail fot CA certificate is not exists");
        } else if (nResult == 2){
            throw new Exception("uninstallCustomerCaCertificate error: " + "uninstall fail for invalid catype");
        }
        else throw new Exception("uninstallCustomerCaCertificate error: " + "uninstall fail for unknown error");
    }

    /**
     * Builds a new BaseService from the context on each call rather than using m_oserviceBinder. A
     * RemoteException is printed and is not passed to the caller.
     */
    public void UnnecessaryLogsEnable(boolean enable) {
        BaseService baseService = new BaseService(this.m_context);
        try {
            baseService.setFlag(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into memory, then makes three processBuffers calls. Step 1 sends the
     * first 256 bytes with the total length. Step 2 sends the rest in packets of at most 1024
     * bytes. Step 3 sends a one-byte buffer with data length 0 to finish. After each call the
     * first output byte must carry the step number and the second byte must be 0; otherwise it
     * throws. It returns 0 only when all steps pass.
     */
    @Override
    @SneakyThrows
    public int UpdateFirmwareSP(String filename) throws RemoteException, IOException {
        InputStream fis = openFileStream(filename);
        int nPackLen = 1024;
        // the first 256 bytes go with the upgrade command
        int nPackNo = 256;
        int nUpgStep = 0;
        byte[] flag = new byte[1];
        int[] bFlag = new int[1];
        byte[] a_bOutBuffer = new byte[50];
        byte[] bAneInBuffer;
        Float F_PackProgress;
        Float F_NumPack;

        try {
            // available() sizes the buffer; for a FileInputStream this is the remaining file
            // length, and an empty file is rejected at once.
            int nInBufferCnt = fis.available();
            if (nInBufferCnt == 0)
            {
                throw new Exception("File Is Empty");
            }

            byte[] a_bInBuffer = new byte[nInBufferCnt];
            nInBufferCnt = fis.read(a_bInBuffer);

            fis.close();
            Arrays.fill(a_bOutBuffer, (byte) 0);

            /// 	Paso 1: upgrade command with the first 256 bytes
            bAneInBuffer = Arrays.copyOfRange(a_bInBuffer, 0, 256);
            nUpgStep = 1;
            this.m_oMoVOIBinder.processBuffers(nUpgStep, nInBufferCnt, 0, 256, bAneInBuffer,
                    a_bOutBuffer,
                    bFlag);
            Log.d(TAG, "Update: 0.0 [" + nUpgStep + ", " + nInBufferCnt + ", 0, 256, " + bAneInBuffer.length + ", " + a_bOutBuffer[0] +
                    ","+a_bOutBuffer[1] + ", "+bFlag[0]+"]");

            if ((((int) a_bOutBuffer[0]) & 0x0f) != 0x01)
            {
                String strMessageAux = "Failed during the of upgrade error:a_bOutBuffer[0] != 0x01 1   is  " + (int)a_bOutBuffer[0];
                Log.e(TAG, strMessageAux);
                throw new Exception(strMessageAux);
            }
            else if (a_bOutBuffer[1] != 0x00)
            {
                String strMessageAux = "Failed during the of upgrade error: " + (int)a_bOutBuffer[1];
                Log.e(TAG, strMessageAux);
                throw new Exception(strMessageAux);
            }
            // Paso 2: transfer package to device
            nUpgStep = 2;

            // Example with 2,500 bytes: packets start at 256, 1280 and 2304, and the last one is
            // cut to 2500 - 2304 = 196 bytes, so nPackNo ends at exactly 2500 for step 3.
            for (; nPackNo < nInBufferCnt; ) {
                Arrays.fill(a_bOutBuffer, (byte) 0);
                Arrays.fill(bAneInBuffer, (byte) 0);

                //se envian como maximo 1024 bytes por paquete
                if (nPackNo + nPackLen > nInBufferCnt) {
                    nPackLen = nInBufferCnt - nPackNo;
                }
                bAneInBuffer = Arrays.copyOfRange(a_bInBuffer, nPackNo, nPackNo + nPackLen);
                this.m_oMoVOIBinder.processBuffers(nUpgStep, nInBufferCnt, nPackNo, nPackLen, bAneInBuffer,
                        a_bOutBuffer,
                        bFlag);
                if (a_bOutBuffer[0] != 0x02)
                {
                    String strMessageAux = "Update Firmware Error 2   is  " + (int)a_bOutBuffer[0];
                    Log.e(TAG, strMessageAux);
                    throw new Exception(strMessageAux);
                }
                else if (a_bOutBuffer[1] != 0x00)
                {
                    String strMessageAux = "Update Firmware Error 2   is  " + (int)a_bOutBuffer[1];
                    Log.e(TAG, strMessageAux);
                    throw new Exception(strMessageAux);
                }

                nPackNo += nPackLen; //se suma lo que ya se envio
                F_PackProgress = Float.valueOf(nPackNo);
                F_NumPack = (float) (nInBufferCnt);

                DecimalFormat df = new DecimalFormat("0.00");
                // Progress is bytes sent over the total, times 100; 1280 of 2500 logs 51.20.
                float FPackProgress = F_PackProgress / F_NumPack * 100.0f;
                Log.d(TAG, "Update: " + df.format(FPackProgress) + "[" + nUpgStep + ", " + nInBufferCnt + ", " + nPackNo + ", " + nPackLen + ", "
                        + bAneInBuffer.length + ", " + a_bOutBuffer[0] + ", " + a_bOutBuffer[1] + ", " + bFlag[0] + "]");

            }
            Arrays.fill(a_bOutBuffer, (byte) 0);
// step 3: notify upgrade finish
            nUpgStep = 3;

            // The finish step sends the fresh one-byte array, whose only byte is 0, together with
            // a data length of 0.
            bAneInBuffer = flag;

            int nDataLen = 0;
            this.m_oMoVOIBinder.processBuffers(nUpgStep, nInBufferCnt, nPackNo, nDataLen, bAneInBuffer,
                    a_bOutBuffer, bFlag);
            Log.d(TAG, "Update: [" + nUpgStep + ", " + nInBufferCnt + ", " + nPackNo + ", " + nDataLen + ", " + bAneInBuffer[0]
                    + ", " + "[" + a_bOutBuffer[0] + ", " + a_bOutBuffer[1] + "], " + bFlag[0] + "]");
            if ((((int)a_bOutBuffer[0]) & 0x0f) != 0x03)
            {
                String strMessageAux = "Finish Notify Update Error 3 is " + (((int)a_bOutBuffer[0]) & 0x0f);
                Log.e(TAG, strMessageAux);
                throw new Exception(strMessageAux);
            }
            else if (a_bOutBuffer[1] != 0x00)
            {
                String strMessageAux = "Notify Upgrade error 3 is " + (((int)a_bOutBuffer[1]) & 0x0f);
                Log.e(TAG, strMessageAux);
                throw new Exception(strMessageAux);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing here covers every exit path, including failures thrown before the early
            // close.
            fis.close();
        }
        return 0;
    }

    public void UssdMessagesEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this.m_GandiClass.getMethod("setUssdMessagesEnabled", boolean.class).invoke(this.m_Gandi, !enable);
    }

    /**
     * Returns a fixed library version string, not the device's; GetDeviceVersion reads the device
     * value.
     */
    @Override
    public String VersionGet() {
        return "1.2.11";
    }

}
