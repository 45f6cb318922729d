// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.Credentials (vendor SDK, not served).
package cielo.orders.domain;

public class Credentials {

    private final String clientId;
    private final String accessToken;

    public Credentials(String clientId, String accessToken) {
        this.clientId = clientId;
        this.accessToken = accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
