/*
 * Builds the settings screen from R.xml.configuracoes and keeps it consistent as switches change.
 * onCreate fills the summaries of text entries and hides the payment and Bluetooth device entries
 * unless their switch is already on. It then attaches change listeners: ten device switches
 * exclude each other, switch_safra clears two of them, and switch_generico, switch_tellevia and
 * switch_leopardoA8 exclude each other. The listeners capture the switches and both entries as
 * final locals, so a removed entry can be added back later. While the activity is resumed it also
 * listens to SharedPreferences and refreshes the summary of any changed text entry.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

/**
 * Settings screen. The device switches exclude each other, and the payment and
 * Bluetooth device entries are only shown for the devices that use them.
 */
public class ConfiguracaoPreference extends AppCompatPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before every findPreference call below, because each lookup searches the
        // hierarchy inflated here.
        addPreferencesFromResource(R.xml.configuracoes);
        // Fill in the summaries of all preferences.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            // Only the root's direct children are iterated here; initSummary is what descends into
            // categories.
            initSummary(getPreferenceScreen().getPreference(i));
        }

        // Each key must exist in R.xml.configuracoes as a SwitchPreference. Otherwise the cast
        // fails, or findPreference returns null and the later isChecked or
        // setOnPreferenceChangeListener call fails.
        final SwitchPreference preferenceBematech = (SwitchPreference) findPreference("switch_bematech");
        final SwitchPreference preferenceAlvonia = (SwitchPreference) findPreference("switch_alvonia");
        final SwitchPreference preferenceIngenico = (SwitchPreference) findPreference("switch_ingenico");
        final SwitchPreference preferenceSmartphone = (SwitchPreference) findPreference("switch_smartphone");
        final SwitchPreference preferenceCieloLio = (SwitchPreference) findPreference("switch_cielolio");
        final SwitchPreference preferenceGetnet = (SwitchPreference) findPreference("switch_getnet");
        final SwitchPreference preferencePagSeguro = (SwitchPreference) findPreference("switch_pagseguro");
        final SwitchPreference preferenceStone = (SwitchPreference) findPreference("switch_stone");
        final SwitchPreference preferenceSafraSdk = (SwitchPreference) findPreference("switch_safra_sdk");
        final SwitchPreference preferenceStoneSdk = (SwitchPreference) findPreference("switch_stone_sdk");

        // These four are not in the device group. switch_safra only clears two device switches,
        // and the last three form their own exclusive group.
        final SwitchPreference preferenceSafra = (SwitchPreference) findPreference("switch_safra");
        final SwitchPreference preferenceGenerico = (SwitchPreference) findPreference("switch_generico");
        final SwitchPreference preferenceTellevia = (SwitchPreference) findPreference("switch_tellevia");
        final SwitchPreference preferenceLeopardoA8 = (SwitchPreference) findPreference("switch_leopardoA8");

        // This and screenDispostivoBluetooth below both hold the root screen returned by
        // getPreferenceScreen.
        final PreferenceScreen screenPagamento = this.getPreferenceScreen();
        final PreferenceManager preferenceManager = getPreferenceManager();
        final Preference prefPagamento = preferenceManager.findPreference("preference_pagamento");
        // The entry is removed first and re-added only when preferenceIngenico is checked, so the
        // initial screen matches the saved switch value. removePreference only finds it if it is a
        // direct child of the root screen, and the kept reference lets the listeners add it back
        // later.
        screenPagamento.removePreference(prefPagamento);

        if (preferenceIngenico.isChecked()) {
            screenPagamento.addPreference(prefPagamento);
        }

        final PreferenceScreen screenDispostivoBluetooth = this.getPreferenceScreen();
        final PreferenceManager preferenceManagerBluetooth = getPreferenceManager();
        final Preference prefDispostivoBluetooth = preferenceManagerBluetooth.findPreference("preference_dispositivo_bluetooth");
        // This uses the same remove-then-restore step as the payment entry, keyed on the saved
        // value of preferenceSmartphone.
        screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

        if (preferenceSmartphone.isChecked()) {
            screenDispostivoBluetooth.addPreference(prefDispostivoBluetooth);
        }

        // Each of the ten device listeners has this shape. It unchecks the other nine device
        // switches whether the new value is on or off, then hides the payment and Bluetooth
        // entries. Example: with preferenceIngenico on, the user turns on preferenceBematech, so
        // Ingenico is set off, the payment entry disappears and Bematech is saved as on.
        Preference.OnPreferenceChangeListener listener = new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // setChecked does not call change listeners, so clearing a switch here triggers no
                // other listener and cannot loop. It still writes the value to SharedPreferences,
                // which reaches onSharedPreferenceChanged, and updatePreferences ignores switches.
                preferenceAlvonia.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                // Returning true accepts the toggle and persists newValue. Returning false would
                // leave the clicked switch unchanged while the others stayed cleared.
                return true;
            }
        };

        preferenceBematech.setOnPreferenceChangeListener(listener);

        Preference.OnPreferenceChangeListener listenerAlvonia = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }
        };

        preferenceAlvonia.setOnPreferenceChangeListener(listenerAlvonia);

        Preference.OnPreferenceChangeListener listenerIngenico = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceAlvonia.setChecked(false);
                preferenceBematech.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                // This is the only listener that adds the payment entry back; every other device
                // listener removes it.
                screenPagamento.addPreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }
        };

        preferenceIngenico.setOnPreferenceChangeListener(listenerIngenico);

        Preference.OnPreferenceChangeListener listenerSmartphone = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceAlvonia.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                // The Smartphone listener adds the Bluetooth entry back when switched on, and
                // removes it when switched off. Every other device listener removes it.
                if ((Boolean) newValue) {
                    screenDispostivoBluetooth.addPreference(prefDispostivoBluetooth);
                } else {
                    screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);
                }

                return true;
            }
        };

        // newValue is cast to Boolean in this listener, which matches the value a SwitchPreference
        // reports.
        preferenceSmartphone.setOnPreferenceChangeListener(listenerSmartphone);

        Preference.OnPreferenceChangeListener listenerCieloLio = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceAlvonia.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }
        };

        preferenceCieloLio.setOnPreferenceChangeListener(listenerCieloLio);

        Preference.OnPreferenceChangeListener listenerPagSeguro = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceAlvonia.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }
        };

        preferencePagSeguro.setOnPreferenceChangeListener(listenerPagSeguro);

        Preference.OnPreferenceChangeListener listenerGetnet = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceAlvonia.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }
        };

        preferenceGetnet.setOnPreferenceChangeListener(listenerGetnet);

        Preference.OnPreferenceChangeListener listenerStone = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceAlvonia.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceSafraSdk.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }
        };

        preferenceStone.setOnPreferenceChangeListener(listenerStone);

        Preference.OnPreferenceChangeListener listenerSafraSdk = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceAlvonia.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceStoneSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }
        };

        preferenceSafraSdk.setOnPreferenceChangeListener(listenerSafraSdk);

        preferenceStoneSdk.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceBematech.setChecked(false);
                preferenceAlvonia.setChecked(false);
                preferenceIngenico.setChecked(false);
                preferenceSmartphone.setChecked(false);
                preferenceGetnet.setChecked(false);
                preferenceCieloLio.setChecked(false);
                preferencePagSeguro.setChecked(false);
                preferenceStone.setChecked(false);
                preferenceSafraSdk.setChecked(false);

                screenPagamento.removePreference(prefPagamento);
                screenDispostivoBluetooth.removePreference(prefDispostivoBluetooth);

                return true;
            }

        });

        // This clears only preferenceStone and preferenceGetnet, on either new value, and leaves
        // both entries alone. No listener ever clears preferenceSafra, so it can stay on alongside
        // any device switch, including those two.
        preferenceSafra.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceStone.setChecked(false);
                preferenceGetnet.setChecked(false);
                return true;
            }


        });

        // Generico, Tellevia and LeopardoA8 form a second mutually exclusive group. It is
        // independent of the device switches.
        Preference.OnPreferenceChangeListener listenerGenerico = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceTellevia.setChecked(false);
                preferenceLeopardoA8.setChecked(false);

                return true;
            }
        };

        preferenceGenerico.setOnPreferenceChangeListener(listenerGenerico);

        // Like the other two in its group, this clears the remaining two switches whichever way it
        // is toggled.
        preferenceTellevia.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceGenerico.setChecked(false);
                preferenceLeopardoA8.setChecked(false);

                return true;
            }
        });

        preferenceLeopardoA8.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preferenceGenerico.setChecked(false);
                preferenceTellevia.setChecked(false);

                return true;
            }
        });

        // This is called last, after the whole hierarchy and all listeners are set up.
        setupActionBar();
    }

    /**
     * Shows the Up button in the action bar, if there is one.
     */
    private void setupActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with the unregister in onPause, so summaries are only refreshed while the
        // screen is in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here keeps SharedPreferences from calling back into a paused activity.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for a key that is not in the current hierarchy, such as an
        // entry removed above. updatePreferences then does nothing, because instanceof is false
        // for null.
        updatePreferences(findPreference(key));
    }

    /**
     * This recurses through PreferenceCategory groups and hands each leaf to updatePreferences. A
     * nested PreferenceScreen is treated as a leaf, so its children are not visited.
     */
    private void initSummary(Preference p) {
        if (p instanceof PreferenceCategory) {
            PreferenceCategory cat = (PreferenceCategory) p;
            for (int i = 0; i < cat.getPreferenceCount(); i++) {
                initSummary(cat.getPreference(i));
            }
        } else {
            updatePreferences(p);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            // Up opens LoginActivity explicitly and finishes this activity, instead of relying on
            // the back stack. Returning true marks the item as handled.
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only EditTextPreference entries are touched: their summary becomes the current text.
     * Switches and other types pass through unchanged.
     */
    private void updatePreferences(Preference summary) {

        if (summary instanceof EditTextPreference) {
            EditTextPreference editText = (EditTextPreference) summary;
            summary.setSummary(editText.getText());
        }
    }
}
