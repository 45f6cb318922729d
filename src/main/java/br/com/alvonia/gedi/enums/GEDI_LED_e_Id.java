/*
 * LedBase.ledSet indexes values() by the native LED number, so reordering constants changes which
 * LED lights.
 */
package br.com.alvonia.gedi.enums;

public enum GEDI_LED_e_Id {
    GEDI_LED_ID_CONTACTLESS_BLUE,
    GEDI_LED_ID_CONTACTLESS_ORANGE,
    GEDI_LED_ID_CONTACTLESS_RED,
    GEDI_LED_ID_CONTACTLESS_GREEN,
    GEDI_LED_ID_CONTACTLESS_ALL;

    public int getValue() {
        return ordinal();
    }
}
