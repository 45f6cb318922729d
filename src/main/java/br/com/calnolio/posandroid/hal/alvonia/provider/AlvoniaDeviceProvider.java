/*
 * Supplies the Alvonia implementations of the pinpad, installer, network, printer, settings and
 * Mifare abstractions through the DeviceProvider factory methods. Every getter passes the caller's
 * properties map straight to the matching constructor, and only the pinpad getter also receives a
 * pinpad map and callbacks.
 */
package br.com.calnolio.posandroid.hal.alvonia.provider;

import br.com.calnolio.posandroid.hal.api.bc.Pinpad;
import br.com.calnolio.posandroid.hal.api.bc.PinpadCallbacks;
import br.com.calnolio.posandroid.hal.api.installer.Installer;
import br.com.calnolio.posandroid.hal.api.mifare.Mifare;
import br.com.calnolio.posandroid.hal.api.network.Network;
import br.com.calnolio.posandroid.hal.api.printer.Printer;
import br.com.calnolio.posandroid.hal.api.provider.DeviceProvider;
import br.com.calnolio.posandroid.hal.api.settings.Settings;
import br.com.calnolio.posandroid.hal.weipass.installer.AlvoniaInstaller;
import br.com.calnolio.posandroid.hal.weipass.mifare.AlvoniaMifare;
import br.com.calnolio.posandroid.hal.weipass.network.AlvoniaNetwork;
import br.com.calnolio.posandroid.hal.weipass.pinpad.AlvoniaPinpad;
import br.com.calnolio.posandroid.hal.weipass.printer.AlvoniaPrinter;
import br.com.calnolio.posandroid.hal.weipass.settings.AlvoniaSettings;

import java.util.Map;

/**
 * Each getter builds a fresh Alvonia object on every call. Nothing is cached, so the caller owns
 * the returned instance.
 */
public class AlvoniaDeviceProvider extends DeviceProvider {

    @Override
    public Pinpad getPinpad(Map<String, ?> properties, Map<String, Object> pinpadProperties, PinpadCallbacks pinpadCallbacks) {
        // The unchecked cast neither copies nor checks the map, so the Alvonia classes read the
        // caller's own properties map.
        return new AlvoniaPinpad((Map<String, Object>) properties, pinpadProperties, pinpadCallbacks);
    }

    @Override
    public Installer getInstaller(Map<String, ?> properties) {
        // The installer constructor reads the Android Context stored under KEY_CONTEXT in this map
        // and opens GEDI with it, so that entry must be present before this call. The Mifare
        // constructor needs the same entry.
        return new AlvoniaInstaller((Map<String, Object>) properties);
    }

    @Override
    public Network getNetwork(Map<String, ?> properties) {
        return new AlvoniaNetwork((Map<String, Object>) properties);
    }

    @Override
    public Printer getPrinter(Map<String, ?> properties) {
        return new AlvoniaPrinter((Map<String, Object>) properties);
    }

    @Override
    public Settings getSettings(Map<String, ?> properties) {
        return new AlvoniaSettings((Map<String, Object>) properties);
    }

    @Override
    public Mifare getMifare(Map<String, ?> properties) {
        // Each new instance brings its own MifareReader and its own detection flag, so cancelling
        // detection on one Mifare object does not stop polling started on another.
        return new AlvoniaMifare((Map<String, Object>) properties);
    }
}
