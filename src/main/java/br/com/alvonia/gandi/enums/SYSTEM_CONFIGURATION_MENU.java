package br.com.alvonia.gandi.enums;

/**
 * Possible configuration item
 */
public enum SYSTEM_CONFIGURATION_MENU {
    /**
     * Location function configuration item
     */
    LOCATION(1),
    /**
     * Aeroplane function configuration item
     */
    AIRPLANE(2),
    /**
     * Location and aeroplane function configuration item
     */
    LOCATION_AND_AIRPLANE(3),
    /**
     * WIFI function configuration item
     */
    WIFI(4),
    /**
     * Bluetooth function configuration item
     */
    BLUETOOTH(5),
    /**
     * System settings configuration item
     */
    SETTINGS(6);
    /**
     * LOCATION_AND_AIRPLANE (3) equals LOCATION (1) plus AIRPLANE (2). WIFI, BLUETOOTH and
     * SETTINGS (4, 5, 6) follow no bit pattern, so codes cannot be combined with OR.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    SYSTEM_CONFIGURATION_MENU(int value) {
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
