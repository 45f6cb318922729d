// Stand-in for the Cielo LIO order SDK (cielo.orders.domain.Settings). Minimal: the merchant data the monitoring
// fragment reads, filled by Gson from the terminal's MERCHANT_DATA JSON (the fuller stand-in comes from the stubs
// helper).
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
