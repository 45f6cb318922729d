package br.com.alvonia.gandi.enums;

import android.view.KeyEvent;

/**
 * Virtual navigation buttons.
 */
public enum NAVIGATION_BUTTON {
    /**
     * Home button.
     */
    HOME_BUTTON(KeyEvent.KEYCODE_HOME),
    /**
     * Back button.
     */
    BACK_BUTTON(KeyEvent.KEYCODE_BACK),
    /**
     * Menu button.
     */
    MENU_BUTTON(KeyEvent.KEYCODE_MENU);
    /**
     * Values are Android KeyEvent key codes, so getValue() can be compared directly with a key
     * event's code.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    NAVIGATION_BUTTON(int value) {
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
