/*
 * Obtained through Settings.getDeviceInfoBuilder. It offers only getters, so it reports the
 * terminal's identity and cannot change it.
 */
package br.com.calnolio.posandroid.hal.api.settings;

/**
 * Identification of the terminal.
 */
public interface DeviceInfoBuilder {

    String getSerialNumber();

    String getManufacturerName();

    String getModelName();

    String getOsBuildNumber();

    String getSoSupportedExtension();

    boolean isPosAndroid();

    String getKernelVersion();
}
