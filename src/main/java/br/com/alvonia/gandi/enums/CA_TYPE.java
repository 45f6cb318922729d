package br.com.alvonia.gandi.enums;

/**
 * Possible type of the certificate to be installed.
 */
public enum CA_TYPE {
    /**
     * Installed certificate will be a system certificate.
     */
    TYPE_SYSTEM_CA(1),
    /**
     * Installed certificate will be a user certificate.
     */
    TYPE_USER_CA(2);
    /**
     * Codes start at 1, so getValue() is the ordinal plus one. Do not swap one for the other.
     */
    private int value;

    /**
     * Store numeric value of enum.
     *
     * @param value constant value
     */
    CA_TYPE(int value) {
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
