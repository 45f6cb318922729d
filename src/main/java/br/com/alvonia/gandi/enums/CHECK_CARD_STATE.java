package br.com.alvonia.gandi.enums;

/**
 * Possible state of the card to be checked to determine whether its still
 * present or not.
 */
public enum CHECK_CARD_STATE {
    /**
     * The reader will not check the card when the system sleeps.
     */
    STOP_CHECK(0),
    /**
     * The reader will check the card when the system wake up.
     */
    WAKE_CHECK(1),
    /**
     * The reader will always check the card state.
     */
    EVERY_TIME_CHECK(2);

    /**
     * Codes equal the declaration order, 0 to 2. Reordering the constants would change what
     * ordinal() returns but not getValue().
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    CHECK_CARD_STATE(int value) {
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
