package br.com.alvonia.gandi.enums;

/**
 * Density used while printing.
 */
public enum PRINT_DENSITY {
    /**
     * High density.
     */
    HIGH(1),
    /**
     * Medium density.
     */
    MEDIUN(2),
    /**
     * Low density.
     */
    LOW(3);
    /**
     * A lower code means a higher density: HIGH is 1 and LOW is 3. Codes start at 1.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    PRINT_DENSITY(int value) {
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
