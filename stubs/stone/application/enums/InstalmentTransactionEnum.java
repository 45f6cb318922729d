// Stand-in for the Stone payment SDK's stone.application.enums.InstalmentTransactionEnum (vendor SDK, not served):
// position n is n+1 instalments (0 = one, "a vista").
package stone.application.enums;

public enum InstalmentTransactionEnum {
    ONE_INSTALMENT, TWO_INSTALMENTS, THREE_INSTALMENTS, FOUR_INSTALMENTS, FIVE_INSTALMENTS, SIX_INSTALMENTS,
    SEVEN_INSTALMENTS, EIGHT_INSTALMENTS, NINE_INSTALMENTS, TEN_INSTALMENTS, ELEVEN_INSTALMENTS, TWELVE_INSTALMENTS;

    public static InstalmentTransactionEnum getAt(int position) {
        return values()[position];
    }

    public int getCount() {
        return ordinal() + 1;
    }
}
