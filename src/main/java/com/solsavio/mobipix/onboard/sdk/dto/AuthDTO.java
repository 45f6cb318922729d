/*
 * Bundles four strings for an authentication request: a device label and installation id, plus an
 * API id and API key. Every field starts null and is filled through its own setter, and toString
 * prints all four.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

public class AuthDTO
{
    private String deviceLabel;
    private String installationId;

    /**
     * The id and key are two separate fields; setting one leaves the other as it was.
     */
    private String mobiPixApiId;
    private String mobiPixApiKey;

    public String getDeviceLabel()
    {
        return deviceLabel;
    }

    public void setDeviceLabel(String deviceLabel)
    {
        this.deviceLabel = deviceLabel;
    }

    public String getInstallationId()
    {
        return installationId;
    }

    public void setInstallationId(String installationId)
    {
        this.installationId = installationId;
    }

    public String getMobiPixApiId()
    {
        return mobiPixApiId;
    }

    public void setMobiPixApiId(String mobiPixApiId)
    {
        this.mobiPixApiId = mobiPixApiId;
    }

    public String getMobiPixApiKey()
    {
        return mobiPixApiKey;
    }

    public void setMobiPixApiKey(String mobiPixApiKey)
    {
        this.mobiPixApiKey = mobiPixApiKey;
    }

    @Override
    public String toString()
    {
        return "AuthDTO{" +
                "deviceLabel='" + deviceLabel + '\'' +
                ", installationId='" + installationId + '\'' +
                ", mobiPixApiId='" + mobiPixApiId + '\'' +
                ", mobiPixApiKey='" + mobiPixApiKey + '\'' +
                '}';
    }
}
