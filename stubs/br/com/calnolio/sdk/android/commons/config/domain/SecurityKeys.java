// Stand-in for the payment SDK's security keys (vendor SDK, not served): the credentials of the QR-code (invoice)
// service.
package br.com.calnolio.sdk.android.commons.config.domain;

public class SecurityKeys {

    private final String qrcodeAuthorization;
    private final String qrcodeProviderId;

    public SecurityKeys(String qrcodeAuthorization, String qrcodeProviderId) {
        this.qrcodeAuthorization = qrcodeAuthorization;
        this.qrcodeProviderId = qrcodeProviderId;
    }

    public String getQrcodeAuthorization() {
        return qrcodeAuthorization;
    }

    public String getQrcodeProviderId() {
        return qrcodeProviderId;
    }
}
