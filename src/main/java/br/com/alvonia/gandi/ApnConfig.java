/*
 * Holds one carrier APN entry as plain string fields and converts it to and from ContentValues
 * keyed by Telephony.Carriers column names. toContentValues checks the mandatory fields and turns
 * display labels such as "PAP" or "IPv4/IPv6" into the stored codes. It stops with an Exception on
 * the first rule that fails. fromContentValues copies each column back as a raw string with no
 * reverse mapping. The numeric check compares against the mcc and mnc fields, so set those before
 * converting.
 */
package br.com.alvonia.gandi;

import android.content.ContentValues;
import android.provider.Telephony;

public class ApnConfig {
    /**
     * When set, must equal mcc followed by mnc, for example mcc "724" and mnc "10" give "72410".
     */
    public String numeric;
    public String mcc;
    public String mnc;
    public String mmsPort;
    /**
     * Parsed to an int on output; null or empty becomes 0.
     */
    public String subId;
    public String carrierName;
    public String apn;
    public String proxy;
    public String type;
    public String port;
    public String protocol;
    public String roamingProtocol;
    public String username;
    public String password;
    public String server;
    public String mmsProxy;
    public String mmsc;
    /**
     * Either decimal text or one of the labels LTE, eHRPD or Unspecified.
     */
    public String bearer;
    public String mvnoType;
    public String mvnoMatchData;
    /**
     * Either decimal text or one of the labels None, PAP, CHAP or "PAP or CHAP".
     */
    public String authType;


    /**
     * Converts proper fields to ContentValues
     *
     * @return
     */
    public ContentValues toContentValues() {

        ContentValues values = new ContentValues();

        // Checks run inline as each column is put, so the first failing check throws and the
        // partly filled values object is never returned.
        values.put(Telephony.Carriers.APN, validateApn(apn));
        values.put(Telephony.Carriers.NAME, validateName(carrierName));
        values.put(Telephony.Carriers.MNC, validateMnc(mnc));
        values.put(Telephony.Carriers.MCC, validateMcc(mcc));
        values.put(Telephony.Carriers.NUMERIC, validateNumeric(numeric));
        // Optional text columns pass through emptyIfNull, so none of them is stored as null.
        values.put(Telephony.Carriers.MVNO_MATCH_DATA, emptyIfNull(mvnoMatchData));
        values.put(Telephony.Carriers.PASSWORD, emptyIfNull(password));
        values.put(Telephony.Carriers.MVNO_TYPE, mapMvnoType(mvnoType));
        values.put(Telephony.Carriers.MMSC, emptyIfNull(mmsc));
        values.put(Telephony.Carriers.ROAMING_PROTOCOL, mapProtocol(roamingProtocol));
        // Stored as an int, -1 when absent; see parseAuthType for the label codes.
        values.put(Telephony.Carriers.AUTH_TYPE, parseAuthType(authType));
        values.put(Telephony.Carriers.USER, emptyIfNull(username));
        values.put(Telephony.Carriers.PROTOCOL, mapProtocol(protocol));
        values.put(Telephony.Carriers.MMSPORT, emptyIfNull(mmsPort));
        values.put(Telephony.Carriers.BEARER, parseBearer(bearer));
        values.put(Telephony.Carriers.PROXY, emptyIfNull(proxy));
        values.put(Telephony.Carriers.MMSPROXY, emptyIfNull(mmsProxy));
        values.put(Telephony.Carriers.SERVER, emptyIfNull(server));
        values.put(Telephony.Carriers.PORT, emptyIfNull(port));
        values.put(Telephony.Carriers.SUBSCRIPTION_ID, parseSubId(subId));
        values.put(Telephony.Carriers.TYPE, emptyIfNull(type));

        return values;
    }

    /**
     * Populates ApnConfig fields using a ContentValue object
     *
     * @param values
     */
    public void fromContentValues(ContentValues values) {
        // getAsString gives null for a missing key and decimal text for a stored number, for
        // example bearer 14 comes back as "14", which parseBearer accepts as is.
        mvnoMatchData = values.getAsString(Telephony.Carriers.MVNO_MATCH_DATA);
        password = values.getAsString(Telephony.Carriers.PASSWORD);
        mvnoType = values.getAsString(Telephony.Carriers.MVNO_TYPE);
        mmsc = values.getAsString(Telephony.Carriers.MMSC);
        roamingProtocol = values.getAsString(Telephony.Carriers.ROAMING_PROTOCOL);
        numeric = values.getAsString(Telephony.Carriers.NUMERIC);
        authType = values.getAsString(Telephony.Carriers.AUTH_TYPE);
        username = values.getAsString(Telephony.Carriers.USER);
        protocol = values.getAsString(Telephony.Carriers.PROTOCOL);
        mnc = values.getAsString(Telephony.Carriers.MNC);
        mmsPort = values.getAsString(Telephony.Carriers.MMSPORT);
        bearer = values.getAsString(Telephony.Carriers.BEARER);
        proxy = values.getAsString(Telephony.Carriers.PROXY);
        mmsProxy = values.getAsString(Telephony.Carriers.MMSPROXY);
        carrierName = values.getAsString(Telephony.Carriers.NAME);
        server = values.getAsString(Telephony.Carriers.SERVER);
        port = values.getAsString(Telephony.Carriers.PORT);
        mcc = values.getAsString(Telephony.Carriers.MCC);
        subId = values.getAsString(Telephony.Carriers.SUBSCRIPTION_ID);
        apn = values.getAsString(Telephony.Carriers.APN);
        type = values.getAsString(Telephony.Carriers.TYPE);
    }

    /**
     * Only null is rejected; an empty string passes.
     */
    private String validateApn(String apn) {

        if (apn == null) {
            throw sneakyThrow(new Exception("APN is mandatory, please enter a string representing the carrier's APN."));
        }

        return apn;
    }

    private String validateName(String name) {

        if (name == null) {
            throw sneakyThrow(new Exception("Name is mandatory, please enter a string representation of the carrier name."));
        }

        return name;
    }

    /**
     * Exactly two characters are required, so "05" passes while "005" throws the length error; the
     * characters are not checked to be digits.
     */
    private String validateMnc(String mnc) {

        if (mnc == null) {
            throw sneakyThrow(new Exception("MNC is mandatory, please use a two-digit number."));
        }

        if (mnc.length() != 2) {
            throw sneakyThrow(new Exception("Wrong MNC length, use a two-digit number."));
        }

        return mnc;
    }

    /**
     * A null MCC throws; no length or digit check is made.
     */
    private String validateMcc(String mcc) {

        if (this.mcc == null) {
            throw sneakyThrow(new Exception("MCC is mandatory, please enter a three-digit number."));
        }

        return mcc;
    }

    private String emptyIfNull(String value) {

        if (value == null) {
            return "";
        }

        return value;
    }

    /**
     * A null numeric is stored as an empty string and skips the comparison with mcc + mnc, so
     * "7241" against mcc "724" and mnc "10" throws.
     */
    private String validateNumeric(String pNumeric) {

        if (pNumeric == null) {
            return "";
        }

        if (!pNumeric.equals(this.mcc + this.mnc)) {
            throw sneakyThrow(new Exception("Error, numeric field is invalid. Check MCC and MNC"));
        }

        return pNumeric;
    }

    /**
     * Decimal text is used directly, e.g. "2" gives 2, and negative text such as "-5" is not range
     * checked. Text that does not parse falls back to the labels None, PAP, CHAP and "PAP or
     * CHAP", which give 0 to 3; any other label leaves -1.
     */
    private int parseAuthType(String pAuthType) {

        int authType = -1;

        if (pAuthType == null||pAuthType.length() < 1) {
            return authType;
        }

        try {
            authType = Integer.valueOf(pAuthType);
        } catch (Exception e) {
            if ("None".equals(pAuthType)) {
                authType = 0;
            }
            if ("PAP".equals(pAuthType)) {
                authType = 1;
            }
            if ("CHAP".equals(pAuthType)) {
                authType = 2;
            }
            if ("PAP or CHAP".equals(pAuthType)) {
                authType = 3;
            }
        }

        return authType;
    }

    /**
     * Null or empty gives 0; otherwise the subId field is parsed, and non-numeric text throws
     * NumberFormatException out of toContentValues.
     */
    private int parseSubId(String pSubId) {

        int subId = 0;

        if (pSubId == null||pSubId.length() < 1) {
            return subId;
        }

        return Integer.valueOf(this.subId);

    }

    /**
     * Decimal text passes through; LTE gives 14, eHRPD 13 and Unspecified 0. An unknown label
     * keeps the default 0.
     */
    private int parseBearer(String pBearer) {

        int bearer = 0;

        if (pBearer == null||pBearer.length() < 1) {
            return bearer;
        }

        try {
            bearer = Integer.valueOf(pBearer);
        } catch (Exception e) {

            if ("LTE".equals(pBearer)) {
                bearer = 14;
            }

            if ("eHRPD".equals(pBearer)) {
                bearer = 13;
            }

            if ("Unspecified".equals(pBearer)) {
                bearer = 0;
            }

        }

        return bearer;

    }

    /**
     * Recognised labels are lowercased to the stored form ("SPN" gives "spn"). None, null, empty
     * and unknown text all give the empty string.
     */
    private String mapMvnoType(String pMvnoType) {

        String mvnoType = "";

        if (pMvnoType == null||pMvnoType.length() < 1) {
            return mvnoType;
        }

        if ("None".equals(pMvnoType)) {
            mvnoType = "";
        }

        if ("SPN".equals(pMvnoType)) {
            mvnoType = "spn";
        }

        if ("IMSI".equals(pMvnoType)) {
            mvnoType = "imsi";
        }

        if ("GID".equals(pMvnoType)) {
            mvnoType = "gid";
        }

        return mvnoType;
    }

    /**
     * Null, empty and unknown text all default to "IP". "IPv6" gives "IPV6" and "IPv4/IPv6" gives
     * "IPV4V6". Matching is case sensitive, so an already stored value such as "IPV6" matches no
     * label and comes out as "IP".
     */
    private String mapProtocol(String pProtocol) {

        String protocol = "IP";

        if (pProtocol == null||pProtocol.length() < 1) {
            return protocol;
        }

        if ("IPv4".equals(pProtocol)) {
            protocol = "IP";
        }

        if ("IPv6".equals(pProtocol)) {
            protocol = "IPV6";
        }

        if ("IPv4/IPv6".equals(pProtocol)) {
            protocol = "IPV4V6";
        }

        return protocol;

    }

    /**
     * Prints the raw field values, with null shown as "null" and a space after each pair.
     */
    @Override
    public String toString() {
        String output = "";
        output += "mvno_match_data=" + mvnoMatchData + " ";
        output += "password=" + password + " ";
        output += "mvno_type=" + mvnoType + " ";
        output += "mmsc=" + mmsc + " ";
        output += "roaming_protocol=" + roamingProtocol + " ";
        output += "numeric=" + numeric + " ";
        output += "authtype=" + authType + " ";
        output += "user=" + username + " ";
        output += "protocol=" + protocol + " ";
        output += "mnc=" + mnc + " ";
        output += "mmsport=" + mmsPort + " ";
        output += "bearer=" + bearer + " ";
        output += "proxy=" + proxy + " ";
        output += "mmsproxy=" + mmsProxy + " ";
        output += "name=" + carrierName + " ";
        output += "server=" + server + " ";
        output += "port=" + port + " ";
        output += "mcc=" + mcc + " ";
        output += "sub_id=" + subId + " ";
        output += "apn=" + apn + " ";
        output += "type=" + type + " ";
        return output;
    }

    /**
     * Throws a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked Exception is rethrown unchanged and the compiler
        // asks for no throws clause. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), which the compiler treats as ending the branch.
        throw (T) thrown;
    }

}
