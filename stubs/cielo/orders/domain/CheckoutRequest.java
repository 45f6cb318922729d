// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.CheckoutRequest (vendor SDK, not served): the
// payment asked for an order (amount in cents, instalments; the payment code is not kept), made through its Builder.
package cielo.orders.domain;

import cielo.sdk.order.payment.PaymentCode;

public class CheckoutRequest {

    private final String orderId;
    private final long amount;
    private final int installments;

    private CheckoutRequest(Builder builder) {
        this.orderId = builder.orderId;
        this.amount = builder.amount;
        this.installments = builder.installments;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getAmount() {
        return amount;
    }

    public int getInstallments() {
        return installments;
    }

    public static class Builder {
        private String orderId;
        private long amount;
        private int installments;

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder amount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder installments(int installments) {
            this.installments = installments;
            return this;
        }

        public Builder paymentCode(PaymentCode paymentCode) {
            return this;
        }

        public CheckoutRequest build() {
            return new CheckoutRequest(this);
        }
    }
}
