// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.Status (vendor SDK, not served): order states.
package cielo.orders.domain;

public enum Status {
    DRAFT,
    ENTERED,
    PAID,
    CANCELED,
    CLOSED,
    REJECTED
}
