package br.com.alvonia.gandi.enums;

/**
 * Possible action to perform when HOME BUTTON is pressed.
 */
public enum BUTTON_ACTION {
    /**
     * Dont perform anything when  HOME BUTTON is pressed.
     */
    NOTHING(0),
    /**
     * Home button action menu. Launch a context menu for the current window.
     */
    MENU(1),
    /**
     * Home button action AppSwitch menu. Launch the application switch dialog.
     */
    APP_SWITCH(2),
    /**
     * Home button action InAppSearch. Start an action to perform an in-application search.
     */
    IN_APP_SEARCH(5),
    /**
     * Home button action launch Camera. Launch the Camera application.
     */
    LAUNCH_CAMERA(6),
    /**
     * Home button action Sleep. Sleep the device when the button is clicked.
     */
    SLEEP(7);
    /**
     * Values 3 and 4 are skipped, so getValue() is not the ordinal. Use getValue() whenever a
     * numeric code is needed, never ordinal().
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    BUTTON_ACTION(int value) {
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
