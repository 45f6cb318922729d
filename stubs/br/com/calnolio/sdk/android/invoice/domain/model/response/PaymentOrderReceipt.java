// Stand-in for the payment SDK's invoice PaymentOrderReceipt (vendor SDK, not served): the receipt of a QR-code
// payment order (id, status such as PAID/PENDING/CANCELED, authorisation code; the amount is not kept).
package br.com.calnolio.sdk.android.invoice.domain.model.response;

public class PaymentOrderReceipt {

    private final String id;
    private final String status;
    private final String authorizationCode;

    public PaymentOrderReceipt(String id, String status, long amount, String authorizationCode) {
        this.id = id;
        this.status = status;
        this.authorizationCode = authorizationCode;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
