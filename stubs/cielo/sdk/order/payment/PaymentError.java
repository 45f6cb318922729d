// Stand-in for the Cielo LIO Order Manager SDK's cielo.sdk.order.payment.PaymentError (vendor SDK, not served).
package cielo.sdk.order.payment;

public class PaymentError {

    private final String description;

    public PaymentError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
