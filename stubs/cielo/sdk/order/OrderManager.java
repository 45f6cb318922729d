// Stand-in for the Cielo LIO Order Manager SDK's cielo.sdk.order.OrderManager (vendor SDK, not served): keeps the
// orders in memory. bind tells onServiceBound on the main thread (onServiceBoundError without credentials);
// checkoutOrder pays the order through the stand-in acquirer (standin.Adquirente) and, as the payment app does, answers
// on the main thread after the call has returned: onStart, then for an approved amount a payment (authorisation code,
// Cielo code = NSU, brand, instalments from the request) on the order, marked PAID, and onPayment; for a refused amount
// (0, or cents 99) or an unknown order onError with the reason.
package cielo.sdk.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import cielo.orders.domain.CheckoutRequest;
import cielo.orders.domain.Credentials;
import cielo.orders.domain.Order;
import cielo.orders.domain.Payment;
import cielo.orders.domain.Status;
import cielo.sdk.order.payment.PaymentError;
import cielo.sdk.order.payment.PaymentListener;
import standin.Adquirente;

public class OrderManager {

    private final Credentials credentials;
    private final Map<String, Order> orders = new HashMap<>();
    private ServiceBindListener bindListener;
    private boolean bound;

    public OrderManager(Credentials credentials, Context context) {
        this.credentials = credentials;
    }

    public void bind(Context context, ServiceBindListener listener) {
        this.bindListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (credentials == null || credentials.getClientId() == null || credentials.getClientId().isEmpty()) {
                listener.onServiceBoundError(new IllegalArgumentException("Credenciais invalidas"));
            } else {
                bound = true;
                listener.onServiceBound();
            }
        });
    }

    public void unbind() {
        if (bound && bindListener != null) {
            bound = false;
            bindListener.onServiceUnbound();
        }
    }

    private void checkBound() {
        if (!bound)
            throw new IllegalStateException("Servico de ordem nao vinculado");
    }

    public Order createDraftOrder(String reference) {
        checkBound();
        Order order = new Order(reference);
        orders.put(order.getId(), order);
        return order;
    }

    public void updateOrder(Order order) {
        checkBound();
        orders.put(order.getId(), order);
    }

    public void placeOrder(Order order) {
        checkBound();
        if (order.getStatus() == Status.DRAFT)
            order.setStatus(Status.ENTERED);
        orders.put(order.getId(), order);
    }

    public void checkoutOrder(CheckoutRequest request, PaymentListener listener) {
        checkBound();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart();
            Order order = orders.get(request.getOrderId());
            if (order == null) {
                listener.onError(new PaymentError("Ordem nao encontrada: " + request.getOrderId()));
                return;
            }
            String recusa = Adquirente.motivoRecusa(request.getAmount());
            if (recusa != null) {
                listener.onError(new PaymentError(recusa));
                return;
            }
            Adquirente.Pagamento p = Adquirente.aprovar(request.getAmount(), request.getInstallments());
            order.getPayments().add(new Payment(p.autorizacao, p.nsu, p.bandeira, p.valorCentavos, p.parcelas));
            order.setStatus(Status.PAID);
            listener.onPayment(order);
        });
    }
}
