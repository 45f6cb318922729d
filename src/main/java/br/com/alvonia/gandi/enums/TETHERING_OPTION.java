package br.com.alvonia.gandi.enums;

/**
 * Possible types of tethering.
 */
public enum TETHERING_OPTION {
    /**
     * This parameter is used to choose a type of tethering. Since tethering supports 3 types (USB, WIFI hot spot, and
     * Bluetooth), a parameter with type of tethering is given here.
     */
    TETHER(1),
    /**
     * This type of tethering requires a cable from PC to connect to factory on mobile phone or mobile tablet
     */
    USB(2),
    /**
     * WIFI hot spot configuration. Another device connects to terminal through WiFi. The specific information (hot spot
     * name, WiFi password) can be configured in advance on Settings.
     */
    WIFI(3),
    /**
     * Not currently implemented
     */
    SETWIFI(4),
    /**
     * Not currently implemented
     */
    BLUETOOTH(5);
    /**
     * Codes start at 1, not 0. SETWIFI and BLUETOOTH are declared as not implemented, yet they
     * still carry codes 4 and 5.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param t constant value
     */
    TETHERING_OPTION(int value) {
        this.value = value;
    }

    /**
     * Return numeric value of enum.
     *
     * @return constant value
     */
    public int getValue() {
        return this.value;
    }
}
