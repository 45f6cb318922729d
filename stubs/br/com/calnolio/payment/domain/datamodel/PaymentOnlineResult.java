// Stand-in for the payment SDK's br.com.calnolio.payment.domain.datamodel.PaymentOnlineResult (vendor SDK, not
// served): the online outcome of a payment, made through its builder.
package br.com.calnolio.payment.domain.datamodel;

public class PaymentOnlineResult {

    private final String authorizationCode;

    private PaymentOnlineResult(PaymentOnlineResultBuilder builder) {
        this.authorizationCode = builder.authorizationCode;
    }

    public static PaymentOnlineResultBuilder builder() {
        return new PaymentOnlineResultBuilder();
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public static class PaymentOnlineResultBuilder {
        private String authorizationCode;

        public PaymentOnlineResultBuilder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public PaymentOnlineResult build() {
            return new PaymentOnlineResult(this);
        }
    }
}
