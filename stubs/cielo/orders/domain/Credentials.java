// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.Credentials (vendor SDK, not served).
package cielo.orders.domain;

public class Credentials {

    private final String clientId;

    public Credentials(String clientId, String accessToken) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
