// Stand-in for the Cielo LIO order SDK (cielo.orders.domain.DeviceModel). Minimal: the terminal models (the fuller
// stand-in comes from the stubs helper).
package cielo.orders.domain;

public enum DeviceModel {
    LIO_V2, LIO_V3
}
