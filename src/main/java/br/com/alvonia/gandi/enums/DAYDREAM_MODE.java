package br.com.alvonia.gandi.enums;

/**
 * Daydream mode values.
 */
public enum DAYDREAM_MODE {
    /**
     * Activate on dock.
     */
    DOCK(0),
    /**
     * Activate on sleep only.
     */
    SLEEP(1),
    /**
     * Activate on dock or sleep.
     */
    EITHER(2),
    /**
     * Always activate.
     */
    ALWAYS(3);
    /**
     * Codes run 0 to 3 in declaration order. The numbers, not the names, are what getValue() hands
     * on.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    DAYDREAM_MODE(int value) {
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
