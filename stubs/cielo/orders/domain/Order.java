// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.Order (vendor SDK, not served): an order with
// its status and the payments made for it and its items.
package cielo.orders.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Order {

    private final String id = UUID.randomUUID().toString();
    private final List<Payment> payments = new ArrayList<>();
    private final List<String> items = new ArrayList<>();
    private Status status = Status.DRAFT;

    public Order(String reference) {
    }

    public String getId() {
        return id;
    }

    public void addItem(String name, String description, long unitPrice, int quantity, String unitOfMeasure) {
        items.add(name);
    }

    public List<String> getItems() {
        return items;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void markAsPaid() {
        status = Status.PAID;
    }
}
