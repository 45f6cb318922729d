// Stand-in for the Cielo LIO Order Manager SDK's payment of an order (vendor SDK, not served): what the acquirer
// returned (authorisation code, Cielo code = NSU, brand).
package cielo.orders.domain;

public class Payment {

    private final String authCode;
    private final String cieloCode;
    private final String brand;

    public Payment(String authCode, String cieloCode, String brand, long amount, int installments) {
        this.authCode = authCode;
        this.cieloCode = cieloCode;
        this.brand = brand;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCieloCode() {
        return cieloCode;
    }

    public String getBrand() {
        return brand;
    }
}
