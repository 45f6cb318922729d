// Stand-in for the Cielo LIO Order Manager SDK's cielo.orders.domain.Settings (vendor SDK, not served): the merchant
// data the terminal holds (read from its JSON by Gson in cielo.sdk.info.InfoManager).
package cielo.orders.domain;

public class Settings {

    private String merchantCode;
    private String logicNumber;

    public Settings() {
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getLogicNumber() {
        return logicNumber;
    }
}
