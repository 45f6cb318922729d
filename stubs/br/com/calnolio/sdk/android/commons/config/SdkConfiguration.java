// Stand-in for the payment SDK's br.com.calnolio.sdk.android.commons.config.SdkConfiguration (vendor SDK, not
// served): the gateway is the system property "stubs.sdk.gateway" (default STONE); the QR-code keys are
// "stubs.qrcode.authorization" and "stubs.qrcode.providerId" (default empty).
package br.com.calnolio.sdk.android.commons.config;

import br.com.calnolio.sdk.android.commons.config.domain.SecurityKeys;
import br.com.calnolio.sdk.android.commons.config.domain.environment.AcquirerGateway;

public final class SdkConfiguration {

    public static AcquirerGateway getGateway() {
        return AcquirerGateway.valueOf(System.getProperty("stubs.sdk.gateway", AcquirerGateway.STONE.name()));
    }

    public static SecurityKeys getSecurityKeys() {
        return new SecurityKeys(System.getProperty("stubs.qrcode.authorization", ""),
                System.getProperty("stubs.qrcode.providerId", ""));
    }
}
