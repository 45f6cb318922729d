/*
 * Maps each HAL component request to its Alvonia implementation by constructing that
 * implementation directly, with no caching and no state shared between calls. Every getter casts
 * the caller's Map<String, ?> to Map<String, Object> without a check. A wrongly typed value
 * therefore shows up only when a component reads and casts the entry, as AlvoniaPrinter does with
 * "KEY_CONTEXT".
 */
package br.com.calnolio.posandroid.hal.weipass.provider;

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
 * Creates a new Alvonia-backed instance of a HAL component on every call, passing the caller's maps
 * through unchanged.
 */
public class WeipassDeviceProvider extends DeviceProvider {
    @Override
    public Pinpad getPinpad(Map<String, ?> properties, Map<String, Object> pinpadProperties, PinpadCallbacks pinpadCallbacks) {
        // Only the pinpad takes extra inputs: its own properties map and the callbacks object,
        // both forwarded as given.
        return new AlvoniaPinpad((Map<String, Object>) properties, pinpadProperties, pinpadCallbacks);
    }

    @Override
    public Installer getInstaller(Map<String, ?> properties) {
        return new AlvoniaInstaller((Map<String, Object>) properties);
    }

    @Override
    public Network getNetwork(Map<String, ?> properties) {
        return new AlvoniaNetwork((Map<String, Object>) properties);
    }

    @Override
    public Printer getPrinter(Map<String, ?> properties) {
        // Each call builds a new AlvoniaPrinter, which reads "KEY_CONTEXT" from this map when it is
        // constructed.
        return new AlvoniaPrinter((Map<String, Object>) properties);
    }

    @Override
    public Settings getSettings(Map<String, ?> properties) {
        // The returned AlvoniaSettings reads "KEY_CONTEXT" when it is built, and falls back to an
        // empty GEDI subclass if GEDI.getInstance gives null.
        return new AlvoniaSettings((Map<String, Object>) properties);
    }

    @Override
    public Mifare getMifare(Map<String, ?> properties) {
        return new AlvoniaMifare((Map<String, Object>) properties);
    }
}
