package br.com.alvonia.gandi.enums;

/**
 * CHECK_CARD_TYPE
 * <p>
 * Type of card present check.
 */
public enum CHECK_CARD_TYPE {
    /**
     * No card type is checked.
     */
    NON(0),
    /**
     * The reader will check the Contact card (SAM Card).
     */
    CONTACT(1),
    /**
     * The reader will check the Mag card.
     */
    MAG(2),
    /**
     * The reader will check magnetic and Contact card.
     */
    CONTACT_AND_MAG(3);
    /**
     * CONTACT_AND_MAG is 3, which equals CONTACT (1) combined with MAG (2). NON is 0, meaning
     * neither is set.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    CHECK_CARD_TYPE(int value) {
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
