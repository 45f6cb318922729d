package br.com.alvonia.gedi.enums;

/**
 * Keys of the PIN keyboard. Digits carry their own number; the function keys follow.
 */
public enum GEDI_KBD_e_Key {
    KEY_0(0),
    KEY_1(1),
    KEY_2(2),
    KEY_3(3),
    KEY_4(4),
    KEY_5(5),
    KEY_6(6),
    KEY_7(7),
    KEY_8(8),
    KEY_9(9),
    KEY_CANCEL(10),
    KEY_CLEAR(11),
    KEY_ENTER(12);

    private final int value;

    GEDI_KBD_e_Key(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
