// Stand-in for the Cielo LIO Order Manager SDK's cielo.sdk.order.ServiceBindListener (vendor SDK, not served).
package cielo.sdk.order;

public interface ServiceBindListener {
    void onServiceBoundError(Throwable throwable);

    void onServiceBound();

    void onServiceUnbound();
}
