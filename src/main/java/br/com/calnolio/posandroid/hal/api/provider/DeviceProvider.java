/*
 * Declares one factory method per hardware part. Each takes a properties map, and the caller
 * chooses which family subclass to use. The pinpad factory also takes the pinpad's own property
 * map and the callbacks it will report to, which match Pinpad's constructor arguments.
 */
package br.com.calnolio.posandroid.hal.api.provider;

import br.com.calnolio.posandroid.hal.api.bc.Pinpad;
import br.com.calnolio.posandroid.hal.api.bc.PinpadCallbacks;
import br.com.calnolio.posandroid.hal.api.installer.Installer;
import br.com.calnolio.posandroid.hal.api.mifare.Mifare;
import br.com.calnolio.posandroid.hal.api.network.Network;
import br.com.calnolio.posandroid.hal.api.printer.Printer;
import br.com.calnolio.posandroid.hal.api.settings.Settings;

import java.util.Map;

/**
 * Factory of the terminal's hardware components. Each device family supplies one subclass; the
 * properties map carries the Android Context under "KEY_CONTEXT".
 */
public abstract class DeviceProvider {

    /**
     * pinpadProperties is typed Map<String, Object>, not Map<String, ?>, because Pinpad's
     * constructor needs that exact type. A Map<String, ?> could not be passed there without a
     * cast.
     */
    public abstract Pinpad getPinpad(Map<String, ?> properties, Map<String, Object> pinpadProperties, PinpadCallbacks pinpadCallbacks);

    public abstract Installer getInstaller(Map<String, ?> properties);

    public abstract Network getNetwork(Map<String, ?> properties);

    public abstract Printer getPrinter(Map<String, ?> properties);

    public abstract Settings getSettings(Map<String, ?> properties);

    public abstract Mifare getMifare(Map<String, ?> properties);
}
