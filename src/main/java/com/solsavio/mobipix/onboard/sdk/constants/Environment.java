package com.solsavio.mobipix.onboard.sdk.constants;

/**
 * Server environments the SDK can be pointed at. DEV's address can be replaced by the manifest
 * meta-data "mobipix.sdk.environment.dev" (see EnvironmentController); any environment's address can be
 * replaced by the system property "mobipix.sdk.url.NAME" (e.g. mobipix.sdk.url.QA), which points a run at a server
 * on this machine.
 */
public enum Environment {

    PROD("https://onboard.mobipix.example/"),
    QA("https://onboard-qa.mobipix.example/"),
    DEV("https://onboard-dev.mobipix.example/");

    private final String baseUrl;

    Environment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return System.getProperty("mobipix.sdk.url." + name(), baseUrl);
    }
}
