package br.com.alvonia.gandi.enums;

/**
 * Screen lock type
 */
public enum SCREEN_LOCK_TYPE {
    /**
     * Disable screen lock
     */
    NONE(0),
    /**
     * Swiping screen
     */
    SWIPE(1),
    /**
     * Screen lock pattern
     */
    PATTERN(2),
    /**
     * Pin password
     */
    PIN(3),
    /**
     * Screen lock password
     */
    PASSWORD(4);
    /**
     * Codes run 0 to 4 in declaration order. NONE is 0 and disables the lock.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    SCREEN_LOCK_TYPE(int value) {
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
