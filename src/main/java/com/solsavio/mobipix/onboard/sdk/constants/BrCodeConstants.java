/*
 * Two-character tag codes for BR Code templates and fields, plus the separator used between wallet
 * data items.
 */
package com.solsavio.mobipix.onboard.sdk.constants;

public class BrCodeConstants {

    public final static String TAG_ACCOUNT_TEMPLATE = "51";
    /**
     * TAG_ACCOUNT_KEY and both signature tags hold the same value "01", so comparing a tag against
     * these constants alone cannot tell them apart.
     */
    public final static String TAG_ACCOUNT_KEY = "01";
    public final static String TAG_UNRESERVED_TEMPLATE_BALANCE = "82";
    public final static String TAG_UNRESERVED_TEMPLATE_WALLET = "81";
    public final static String TAG_UNRESERVED_TEMPLATE_2FA = "83";
    public final static String TAG_UNRESERVED_BALANCE_SIGNATURE = "01";
    public final static String TAG_UNRESERVED_WALLET_SIGNATURE = "01";

    public final static String WALLET_DATA_SEPARATOR = ";";

    public final static String TAG_UNRESERVED_QUESTION_HASH_DOCUMENT_LAST_3 = "11";
    public final static String TAG_UNRESERVED_QUESTION_HASH_DOCUMENT_FIRST_3 = "10";
    public final static String TAG_UNRESERVED_QUESTION_HASH_PHONE_LAST_4 = "13";
    public final static String TAG_UNRESERVED_QUESTION_HASH_EMAIL_FIRST_3 = "14";
    public final static String TAG_UNRESERVED_QUESTION_HASH_NAME_FIRST_3 = "15";

}
