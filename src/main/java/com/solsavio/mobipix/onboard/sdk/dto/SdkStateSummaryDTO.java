/*
 * Collects seven pre-rendered text fragments describing the device, environment config, database
 * transaction and event statistics, a ping test, payment arrangement keys and all shared
 * preferences. It returns them either as a debug string or as one JSON object whose values are
 * inserted verbatim.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

/**
 * This class is to store a summary of SDK state
 */
public class SdkStateSummaryDTO {

    /**
     * Each field is meant to hold a ready-made JSON value, because toJson inserts it with no
     * quotes or escaping of its own.
     */
    private String deviceInfo;
    private String envConfig;
    private String dbTransactionsStats;
    private String dbEventsStats;
    private String pingTestResult;
    private String paymentArrangementPks;
    private String allSharedPreferences;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getEnvConfig() {
        return envConfig;
    }

    public void setEnvConfig(String envConfig) {
        this.envConfig = envConfig;
    }

    public String getDbTransactionsStats() {
        return dbTransactionsStats;
    }

    public void setDbTransactionsStats(String dbTransactionsStats) {
        this.dbTransactionsStats = dbTransactionsStats;
    }

    public String getPingTestResult() {
        return pingTestResult;
    }

    public void setPingTestResult(String pingTestResult) {
        this.pingTestResult = pingTestResult;
    }

    public String getPaymentArrangementPks() {
        return paymentArrangementPks;
    }

    public void setPaymentArrangementPks(String paymentArrangementPks) {
        this.paymentArrangementPks = paymentArrangementPks;
    }

    public String getDbEventsStats() {
        return dbEventsStats;
    }

    public void setDbEventsStats(String dbEventsStats) {
        this.dbEventsStats = dbEventsStats;
    }

    public String getAllSharedPreferences() {
        return allSharedPreferences;
    }

    public void setAllSharedPreferences(String allSharedPreferences) {
        this.allSharedPreferences = allSharedPreferences;
    }

    @Override
    public String toString() {
        // Unlike toJson, this wraps every value in single quotes, so it reads as plain text
        // whatever the fields contain.
        return "SdkStateSummaryDTO{" +
                "deviceInfo='" + deviceInfo + '\'' +
                ", envConfig='" + envConfig + '\'' +
                ", dbTransactionsStats='" + dbTransactionsStats + '\'' +
                ", dbEventsStats='" + dbEventsStats + '\'' +
                ", pingTestResult='" + pingTestResult + '\'' +
                ", paymentArrangementPks='" + paymentArrangementPks + '\'' +
                ", allSharedPreferences='" + allSharedPreferences + '\'' +
                '}';
    }

    /**
     * The keys are fixed and each value is appended raw. A field holding {"a":1} gives
     * "deviceInfo": {"a":1}, and a null field gives the JSON literal null. Plain text such as ok
     * must already carry its own double quotes, or the result is not valid JSON.
     */
    public String toJson() {
        return "{ \"deviceInfo\": " + deviceInfo
                + ", \"envConfig\": " + envConfig
                + ", \"dbTransactionsStats\": " + dbTransactionsStats
                + ", \"dbEventsStats\": " + dbEventsStats
                + ", \"pingTestResult\": " + pingTestResult
                + ", \"paymentArrangementPks\": " + paymentArrangementPks
                + ", \"allSharedPreferences\": " + allSharedPreferences
                + "}";
    }

}
