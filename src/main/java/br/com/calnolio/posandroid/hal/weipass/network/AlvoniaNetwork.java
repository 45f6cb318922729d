/*
 * Carries out the terminal's network operations: APN setup, switching mobile data on or off,
 * forgetting saved Wi-Fi networks, and per-app traffic totals. The constructor takes the Android
 * Context from the shared data map and gets the IGandi handle from it. Every method below then
 * reads those two fields. configureApn builds ContentValues from the SIM operator code and the
 * ApnInfo, then looks the APN up by name in the Gandi list. It either switches to the existing
 * entry, or adds the entry, looks it up again and switches to it. getAppsNetworkStats walks the
 * launchable apps, sums mobile and Wi-Fi summary buckets per uid, and merges them into one record
 * per app. Most caught exceptions are printed and turned into false, -1 or null.
 */
package br.com.calnolio.posandroid.hal.weipass.network;

import android.annotation.SuppressLint;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import br.com.alvonia.gandi.Gandi;
import br.com.alvonia.gandi.IGandi;
import br.com.calnolio.posandroid.hal.api.network.ApnInfo;
import br.com.calnolio.posandroid.hal.api.network.Network;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Network operations for Alvonia terminals. APN and Wi-Fi calls go through the Gandi service; data
 * usage comes from Android system services.
 */
public class AlvoniaNetwork extends Network {

    /**
     * Set once in the constructor and read by the helper methods below.
     */
    Context context;
    Map<String, Object> mData;
    IGandi mGandi;

    public AlvoniaNetwork(Map<String, Object> data) {
        super(data);
        mData = data;
        // The caller must put a Context under KEY_CONTEXT; a value of another type makes this cast
        // throw ClassCastException, and a missing key leaves context null.
        context = (Context) mData.get("KEY_CONTEXT");
        mGandi = Gandi.getInstance(context);
    }

    @Override
    public boolean configureApn(ApnInfo apnInfo){
        ContentValues cv = getContentValues(apnInfo);
        // The lookup compares APN names ignoring case, so asking for "Internet" reuses an entry
        // stored as "internet" even if its user or password differ.
        int id = getIdApn(apnInfo);
        if (id >= 0){  //se o apn especificado ja existe na lista, apenas troca pra ele
            return trocaApn(id);
        }else{  // se esse apn não está configurado, configura e troca pra ele
            return setAPN(apnInfo, cv);
        }
    }

    @Override
    public boolean enableMobileNetwork(boolean enable) {
        // Delegates to the reflective call below, so true means only that the invoke did not
        // throw.
        return setMobileConnectionEnabled(context, enable);
    }

    @Override
    public boolean deleteAllConfiguredNetworks() {
        // Returns false without calling Gandi when the handle is null, and true once ForgetAllWiFi
        // returns without throwing.
        try {
            if (mGandi == null) return false;
            mGandi.ForgetAllWiFi();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public List<br.com.calnolio.posandroid.hal.api.network.AppNetworkStats> getAppsNetworkStats() {
        List<br.com.calnolio.posandroid.hal.api.network.AppNetworkStats> listResmon = new ArrayList<>();
        Long mobileRx = Long.valueOf(0L);
        Long mobileTx = Long.valueOf(0L);
        Long wifiTx = Long.valueOf(0L);
        Long wifiRx = Long.valueOf(0L);
        Long totalRx = Long.valueOf(0L);
        Long totalTx = Long.valueOf(0L);

        // Only apps kept by getApplicationInfoList are reported, one record each.
        List<ApplicationInfo> listApblcation = getApplicationInfoList();
        for (ApplicationInfo applicationInfo : listApblcation) {
            // bucketMobile holds the TYPE_MOBILE {rx, tx} for this uid and bucketWifi holds the
            // TYPE_WIFI one. These calls sit outside the try, so an exception other than
            // RemoteException ends the whole listing.
            long[] bucketMobile =
                    getBucketObject(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), applicationInfo.uid);
            long[] bucketWifi =
                    getBucketObject(ConnectivityManager.TYPE_WIFI, "", applicationInfo.uid);

            // All six counters are reset per app so values from the previous app never leak into
            // this record.
            wifiRx = Long.valueOf(0L);
            wifiTx = Long.valueOf(0L);
            totalRx = Long.valueOf(0L);
            totalTx = Long.valueOf(0L);
            mobileRx = Long.valueOf(0L);
            mobileTx = Long.valueOf(0L);
            // Before Android M nothing is added, so the returned list is empty on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String packageName = "";
                try {
                    packageName = applicationInfo.packageName;
                    // The chained assignments first copy the mobile values into the Wi-Fi
                    // variables too. The Wi-Fi ones are overwritten just below, so they end up
                    // holding bucketWifi or -1. A null bucket becomes -1.
                    wifiRx = mobileRx =
                            bucketMobile != null ? bucketMobile[0] : Long.valueOf(-1L);
                    wifiTx = mobileTx =
                            bucketMobile != null ? bucketMobile[1] : Long.valueOf(-1L);

                    wifiTx =
                            bucketWifi != null ? bucketWifi[1] : Long.valueOf(-1L);
                    wifiRx =
                            bucketWifi != null ? bucketWifi[0] : Long.valueOf(-1L);

                    // Both sides are added when both are known, and a -1 side is dropped. For
                    // example, mobileTx 300 and wifiTx -1 give 300; 300 and 200 give 500; both -1
                    // give -1.
                    if (mobileTx != -1 && wifiTx != -1) {
                        totalTx = Long.valueOf(mobileTx + wifiTx);
                    } else if (mobileTx == -1) {
                        totalTx = wifiTx;
                    } else {
                        totalTx = mobileTx;
                    }

                    if (mobileRx != -1 && wifiRx != -1) {
                        totalRx = Long.valueOf(mobileRx + wifiRx);
                    } else if (mobileRx == -1) {
                        totalRx = wifiRx;
                    } else {
                        totalRx = mobileRx;
                    }

                    listResmon.add(
                            new br.com.calnolio.posandroid.hal.api.network.AppNetworkStats(packageName,
                                    wifiTx, wifiRx,
                                    mobileTx, mobileRx,
                                    totalTx, totalRx)
                    );
                } catch (Exception e) {
                    // A failure still lists the app, with every counter set to -1. packageName
                    // stays empty if reading it was what failed.
                    wifiRx = Long.valueOf(-1L);
                    wifiTx = Long.valueOf(-1L);
                    totalTx = Long.valueOf(-1L);
                    totalRx = Long.valueOf(-1L);
                    mobileTx = Long.valueOf(-1L);
                    mobileRx = Long.valueOf(-1L);
                    listResmon.add(
                            new br.com.calnolio.posandroid.hal.api.network.AppNetworkStats(packageName,
                                    wifiTx, wifiRx,
                                    mobileTx, mobileRx,
                                    totalTx, totalRx)
                    );
                    e.printStackTrace();
                }
            }
        }
        return listResmon;
    }

    /**
     * Looks up setDataEnabled(boolean) with getDeclaredMethod on the runtime class of the
     * TelephonyManager. That finds only methods declared by that exact class, not inherited ones.
     * A missing method, denied access or a failing invoke all end in false.
     */
    private boolean setMobileConnectionEnabled(Context appContext, boolean enabled) {
        try {
            final TelephonyManager telephonyService = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            final Class<?> telephonyServiceClass = Class.forName(telephonyService
                    .getClass()
                    .getName());
            final Method setDataEnabled = telephonyServiceClass
                    .getDeclaredMethod("setDataEnabled", boolean.class);
            setDataEnabled.invoke(telephonyService, enabled);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true once ApnSet succeeds and the new entry is found and switched to.
     */
    private boolean setAPN(ApnInfo apnInfo, ContentValues cv){
        if (mGandi == null) return false;
        try {
            mGandi.ApnSet(cv);
            // The list is read again because the switch needs the new entry's _ID; -1 here means
            // no entry with that APN name appeared after ApnSet.
            int id = getIdApn(apnInfo);
            if (id < 0 || !trocaApn(id)) return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the _ID of the first listed entry whose APN matches ignoring case, or -1 when none
     * matches. Any exception also gives -1, for example from a null list, a null mGandi, or an
     * entry without an APN or _ID value.
     */
    private int getIdApn(ApnInfo apnInfo){
        try {
            List<ContentValues> listaApns = mGandi.ApnListGet();
            if (!listaApns.isEmpty() && listaApns.size()>0){
                for (ContentValues cv : listaApns){
                    if (cv.get(Telephony.Carriers.APN).toString().equalsIgnoreCase(apnInfo.getApn())){
                        return cv.getAsInteger(Telephony.Carriers._ID);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
        return -1;
    }

    private boolean trocaApn(int id){
        try {
            // The id is passed to ApnSwitch as a decimal string; true means only that the call did
            // not throw.
            mGandi.ApnSwitch(String.valueOf(id));
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private boolean alterarApn(String apnName, ContentValues cv){
        try {
            mGandi.ApnUpdate(apnName, cv);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * OBTEM MNC E MCC DO SIM PARA UTILIZAR NA CONFIGURACAO DA APN
     * */
    private String[] getMNC_MCC() {

        String mnc = null;
        String mcc = null;

        try {
            // The SIM operator string is MCC then MNC, so "12345" splits into mcc "123" and mnc
            // "45". A null or empty string skips the block and leads to null below, and one
            // shorter than three characters throws and returns null.
            String networkOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            if (!TextUtils.isEmpty(networkOperator)) {
                mnc = networkOperator.substring(3);
                mcc = networkOperator.substring(0, 3);
                // parseInt drops leading zeros and throws on non-digits, which makes the method
                // return null. The MNC is padded back to its original length, so "05" becomes 5 and
                // then "05".
                mnc = ("" + Integer.parseInt(mnc)).toString();
                mcc = ("" + Integer.parseInt(mcc)).toString();
                while (mnc.length() < networkOperator.length() - 3) {
                    mnc = "0" + mnc;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }

        if (mnc == null || mcc == null) {
            return null;
        }
        return new String[]{mcc, mnc};
    }

    /**
     * Returns null when the SIM codes cannot be read. Otherwise NUMERIC joins the two codes, so
     * "123" and "45" give "12345".
     */
    private ContentValues getContentValues(ApnInfo apnInfo){
        ContentValues cv = new ContentValues();
        String[] aMncMcc =  getMNC_MCC();

        if (aMncMcc == null || aMncMcc[0] == null || aMncMcc[1] == null){
            return null;
        }
        String mcc = aMncMcc[0];
        String mnc = aMncMcc[1];

        cv.put(Telephony.Carriers.NAME, apnInfo.getCarrierName());
        cv.put(Telephony.Carriers.APN, apnInfo.getApn());
        cv.put(Telephony.Carriers.USER, apnInfo.getUser());
        cv.put(Telephony.Carriers.PASSWORD, apnInfo.getPassword());
        cv.put(Telephony.Carriers.MCC, mcc);
        cv.put(Telephony.Carriers.MNC, mnc);
        cv.put(Telephony.Carriers.NUMERIC, mcc + mnc);

        return cv;
    }

    /**
     * Returns {rx, tx} bytes summed over every summary bucket for uid, covering all time up to now.
     * Returns null before Android M, on RemoteException, or when no bucket matches.
     */
    private long[] getBucketObject(int networkType, String subscriberId, int uid){
        NetworkStatsManager nsm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsm = context.getSystemService(NetworkStatsManager.class);
        }

        NetworkStats.Bucket bucket = null;
        long[] bytes = null;
        NetworkStats networkStats = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                networkStats = nsm.querySummary(networkType, subscriberId, 0, System.currentTimeMillis());
                // The do-while reads one bucket before checking hasNextBucket. The summary splits
                // an app's traffic by state, metered and roaming, so every bucket with a matching
                // uid is added up.
                do {
                    bucket = new NetworkStats.Bucket();
                    networkStats.getNextBucket(bucket);
                    // The summary holds buckets for many uids, so each bucket is checked against
                    // the requested one.
                    if (bucket.getUid() == uid) {
                        if (bytes == null) {
                            // bytes is allocated on the first match, which is how a uid with no
                            // buckets comes back as null instead of {0, 0}.
                            bytes = new long[2];
                        }
                        bytes[0] += bucket.getRxBytes();
                        bytes[1] += bucket.getTxBytes();
                    }
                 } while (networkStats.hasNextBucket());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        } finally {
            // Closing in finally releases the NetworkStats even when reading buckets throws.
            if (networkStats != null) {
                networkStats.close();
            }
        }

        return bytes;
    }

    private List<ApplicationInfo> getApplicationInfoList(){
        List<ApplicationInfo> listApps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo ai : list){
            // Apps with no launch intent are left out.
            if (pm.getLaunchIntentForPackage(ai.packageName) != null) {
                if (((ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != ApplicationInfo.FLAG_SYSTEM) ||
                        (ai.flags == 172353)){
                    listApps.add(ai);
                }
            }
        }
        return listApps;
    }

    @SuppressLint("MissingPermission")
    private String getSubscriberId(Context context,
                                   int networkType) {
        // Mobile queries pass the SIM subscriber id to querySummary. Any other type gets an empty
        // string, the same value getAppsNetworkStats passes for Wi-Fi.
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            return ((TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE)).getSubscriberId();
        }
        return "";
    }
}
