// Stand-in for the payment SDK's br.com.calnolio.sdk.android.invoice.domain.WalletInfo (vendor SDK, not served):
// the credentials an InvoiceApi client is made with.
package br.com.calnolio.sdk.android.invoice.domain;

public class WalletInfo {

    private final String authorization;

    public WalletInfo(String authorization, String providerId) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
