package br.com.calnolio.posandroid.hal.api.network;

/**
 * Bytes one package sent and received, split into Wi-Fi and mobile, plus totals.
 */
public class AppNetworkStats {

    private final String packageName;
    private final long wifiTxBytes;
    private final long wifiRxBytes;
    private final long mobileTxBytes;
    private final long mobileRxBytes;
    private final long txBytes;
    private final long rxBytes;

    public AppNetworkStats(String packageName, long wifiTxBytes, long wifiRxBytes, long mobileTxBytes, long mobileRxBytes, long txBytes, long rxBytes) {
        this.packageName = packageName;
        this.wifiTxBytes = wifiTxBytes;
        this.wifiRxBytes = wifiRxBytes;
        this.mobileTxBytes = mobileTxBytes;
        this.mobileRxBytes = mobileRxBytes;
        this.txBytes = txBytes;
        this.rxBytes = rxBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getWifiTxBytes() {
        return wifiTxBytes;
    }

    public long getWifiRxBytes() {
        return wifiRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public long getRxBytes() {
        return rxBytes;
    }
}
