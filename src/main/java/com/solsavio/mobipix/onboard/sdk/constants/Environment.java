package com.solsavio.mobipix.onboard.sdk.constants;

/**
 * Server environments the SDK can be pointed at. DEV's address can be replaced by the manifest
 * meta-data "mobipix.sdk.environment.dev" (see EnvironmentController).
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
        return baseUrl;
    }
}
