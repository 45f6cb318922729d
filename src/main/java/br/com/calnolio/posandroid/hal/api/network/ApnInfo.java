package br.com.calnolio.posandroid.hal.api.network;

import java.net.InetSocketAddress;

/**
 * APN to configure: access point name, carrier name, credentials and an optional proxy.
 */
public class ApnInfo {

    private final String apn;
    private final String carrierName;
    private final String user;
    private final String password;
    private final InetSocketAddress proxy;

    public ApnInfo(String apn, String carrierName, String user, String password, InetSocketAddress proxy) {
        this.apn = apn;
        this.carrierName = carrierName;
        this.user = user;
        this.password = password;
        this.proxy = proxy;
    }

    public ApnInfo(String apn, String carrierName, String user, String password) {
        this(apn, carrierName, user, password, null);
    }

    public String getApn() {
        return apn;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    /**
     * @return the proxy, or null when the APN has none
     */
    public InetSocketAddress getProxy() {
        return proxy;
    }
}
