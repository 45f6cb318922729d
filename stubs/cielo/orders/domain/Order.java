// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.Order (vendor SDK, not served): an order with
// its items, status and the payments made for it.
package cielo.orders.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Order {

    public static class Item {
        public final String name;
        public final String description;
        public final long unitPrice;
        public final int quantity;
        public final String unitOfMeasure;

        Item(String name, String description, long unitPrice, int quantity, String unitOfMeasure) {
            this.name = name;
            this.description = description;
            this.unitPrice = unitPrice;
            this.quantity = quantity;
            this.unitOfMeasure = unitOfMeasure;
        }
    }

    private final String id = UUID.randomUUID().toString();
    private final String reference;
    private final List<Item> items = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private Status status = Status.DRAFT;

    public Order(String reference) {
        this.reference = reference;
    }

    public String getId() {
        return id;
    }

    public String getReference() {
        return reference;
    }

    public void addItem(String name, String description, long unitPrice, int quantity, String unitOfMeasure) {
        items.add(new Item(name, description, unitPrice, quantity, unitOfMeasure));
    }

    public List<Item> getItems() {
        return items;
    }

    public long getPrice() {
        long total = 0;
        for (Item item : items)
            total += item.unitPrice * item.quantity;
        return total;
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
