// Stand-in for the payment SDK's AcquirerGateway (vendor SDK, not served): which acquirer gateway the SDK talks to.
package br.com.calnolio.sdk.android.commons.config.domain.environment;

public enum AcquirerGateway {
    STONE,
    OTHER
}
