// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.DeviceModel (vendor SDK, not served).
package cielo.orders.domain;

public enum DeviceModel {
    LIO_V3
}
