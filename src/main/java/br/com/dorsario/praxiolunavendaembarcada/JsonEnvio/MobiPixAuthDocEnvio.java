/*
 * Bundles an API id and key with an installation id and a device label for one Gson request body.
 * Unlike the other request types here, its JSON keys are in lower camel case and equal the field
 * names.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobiPixAuthDocEnvio {

    @SerializedName("mobiPixApiId")
    @Expose
    private String mobiPixApiId;
    @SerializedName("mobiPixApiKey")
    @Expose
    private String mobiPixApiKey;
    @SerializedName("installationId")
    @Expose
    private String installationId;
    @SerializedName("deviceLabel")
    @Expose
    private String deviceLabel;

    public String getMobiPixApiId() {
        return mobiPixApiId;
    }

    public void setMobiPixApiId(String mobiPixApiId) {
        this.mobiPixApiId = mobiPixApiId;
    }

    /**
     * Holds the key as a plain String, which Gson writes verbatim into the body whenever it is
     * set.
     */
    public String getMobiPixApiKey() {
        return mobiPixApiKey;
    }

    public void setMobiPixApiKey(String mobiPixApiKey) {
        this.mobiPixApiKey = mobiPixApiKey;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getDeviceLabel() {
        return deviceLabel;
    }

    public void setDeviceLabel(String deviceLabel) {
        this.deviceLabel = deviceLabel;
    }
}
