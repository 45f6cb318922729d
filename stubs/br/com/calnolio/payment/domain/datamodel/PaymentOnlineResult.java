// Stand-in for the payment SDK's br.com.calnolio.payment.domain.datamodel.PaymentOnlineResult (vendor SDK, not
// served): the online outcome of a payment, made through its builder.
package br.com.calnolio.payment.domain.datamodel;

import br.com.calnolio.payment.domain.enums.TransTypeEnum;

public class PaymentOnlineResult {

    private final TransTypeEnum transType;
    private final String status;
    private final String authorizationCode;

    private PaymentOnlineResult(PaymentOnlineResultBuilder builder) {
        this.transType = builder.transType;
        this.status = builder.status;
        this.authorizationCode = builder.authorizationCode;
    }

    public static PaymentOnlineResultBuilder builder() {
        return new PaymentOnlineResultBuilder();
    }

    public TransTypeEnum getTransType() {
        return transType;
    }

    public String getStatus() {
        return status;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public static class PaymentOnlineResultBuilder {
        private TransTypeEnum transType;
        private String status;
        private String authorizationCode;

        public PaymentOnlineResultBuilder transType(TransTypeEnum transType) {
            this.transType = transType;
            return this;
        }

        public PaymentOnlineResultBuilder status(String status) {
            this.status = status;
            return this;
        }

        public PaymentOnlineResultBuilder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public PaymentOnlineResult build() {
            return new PaymentOnlineResult(this);
        }
    }
}
