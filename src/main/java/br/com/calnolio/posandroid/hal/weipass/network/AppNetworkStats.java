/*
 * Holds one app's traffic counters in public fields with getters, and a toString that labels Tx as
 * upload and Rx as download.
 */
package br.com.calnolio.posandroid.hal.weipass.network;

public class AppNetworkStats {
    public String packageName = null;
    /**
     * The only constructor assigns all seven fields, so these defaults never survive construction,
     * and null arguments are stored as null.
     */
    public Long wifiTxBytes = Long.valueOf(0L);
    public Long wifiRxBytes = Long.valueOf(0L);
    public Long mobileTxBytes = Long.valueOf(0L);
    public Long mobileRxBytes = Long.valueOf(0L);
    public Long totalTxBytes = Long.valueOf(0L);
    public Long totalRxBytes = Long.valueOf(0L);

    public AppNetworkStats(String packageName, Long wifiTxBytes, Long wifiRxBytes, Long mobileTxBytes, Long mobileRxBytes, Long totalTxBytes, Long totalRxBytes){
        this.packageName = packageName;
        this.wifiTxBytes = wifiTxBytes;
        this.wifiRxBytes = wifiRxBytes;
        this.mobileTxBytes = mobileTxBytes;
        this.mobileRxBytes = mobileRxBytes;
        this.totalTxBytes = totalTxBytes;
        this.totalRxBytes = totalRxBytes;
    }

    /**
     * Each field goes on its own line after a leading newline; a null counter prints as "null".
     */
    @Override
    public String toString() {
        String result = "\n Package: " + packageName;
        result += "\n Wifi Upload: " + wifiTxBytes;
        result += "\n Wifi Download: " + wifiRxBytes;
        result += "\n Mobile Upload: " + mobileTxBytes;
        result += "\n Mobile Download: " + mobileRxBytes;
        result += "\n Total Upload: " + totalTxBytes;
        result += "\n Total Download: " + totalRxBytes;

        return result;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getWifiTxBytes() {
        return wifiTxBytes;
    }

    public Long getWifiRxBytes() {
        return wifiRxBytes;
    }

    public Long getMobileTxBytes() {
        return mobileTxBytes;
    }

    public Long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public Long getTotalTxBytes() {
        return totalTxBytes;
    }

    public Long getTotalRxBytes() {
        return totalRxBytes;
    }
}
