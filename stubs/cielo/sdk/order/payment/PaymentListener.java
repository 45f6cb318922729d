// Stand-in for the Cielo LIO Order Manager SDK's cielo.sdk.order.payment.PaymentListener (vendor SDK, not served).
package cielo.sdk.order.payment;

import cielo.orders.domain.Order;

public interface PaymentListener {
    void onStart();

    void onPayment(Order order);

    void onCancel();

    void onError(PaymentError paymentError);
}
