// Stand-in for the pinpad's native library (ABECS command set). Cards are given to it with
// swipeCard/tapCard (the card holder's action); the PIN comes from the keys of the on-screen
// keyboard that the GEDI keyboard driver reads. Display texts go to the registered PPCompBase
// callbacks, as the native layer does. No key store: PIN blocks are ISO 9564 format 0, in clear.
package br.com.alvonia.ppcomp;

import android.os.Build;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.KeyboardBase;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.interfaces.IGEDI;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PPCompNative implements IPPCompConstants {

    static final long FLAG_PIN_PROMPT = 0xE0000L;
    static final long FLAG_PIN_ECHO = 0x200L;
    static final long FLAG_MESSAGE = 0x0L;
    static final long FLAG_LEDS_OFF = 0x40L;
    static final long FLAG_LED_GREEN = 0x42L;
    static final long FLAG_LED_BLUE = 0x48L;

    /** A card the holder presents: its type code in the GCR answer and its tracks. */
    static final class Card {
        final String type;
        final String track1;
        final String track2;

        Card(String type, String track1, String track2) {
            this.type = type;
            this.track1 = track1 == null ? "" : track1;
            this.track2 = track2;
        }

        String pan() {
            int sep = track2.indexOf('=');
            return sep > 0 ? track2.substring(0, sep) : track2;
        }

        String expiry() {
            int sep = track2.indexOf('=');
            return sep > 0 && track2.length() >= sep + 5 ? track2.substring(sep + 1, sep + 5) : "0000";
        }

        String serviceCode() {
            int sep = track2.indexOf('=');
            return sep > 0 && track2.length() >= sep + 8 ? track2.substring(sep + 5, sep + 8) : "000";
        }
    }

    private static final Object lock = new Object();
    private static PPCompBase callbacks;
    private static boolean open;
    private static boolean aborted;
    private static String pending;
    private static boolean notified;
    private static String getCardTableVersion;
    private static Card presented;
    private static Card lastCard;
    private static int pinMin;
    private static int pinMax;
    private static String pinPan;
    private static final Map<String, String> parameters = new HashMap<>();
    private static final Map<String, String> tableVersions = new HashMap<>();
    private static String loadingAcquirer;
    private static String loadingVersion;
    private static int loadedRecords;

    /** The holder swipes a magnetic stripe card. */
    public static void swipeCard(String track1, String track2) {
        present(new Card("00", track1, track2));
    }

    /** The holder taps a contactless card (magnetic stripe mode). */
    public static void tapCard(String track2) {
        present(new Card("06", null, track2));
    }

    private static void present(Card card) {
        synchronized (lock) {
            presented = card;
            lock.notifyAll();
        }
    }

    private static void write(String text, byte[] buffer) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        int n = Math.min(bytes.length, buffer.length - 1);
        System.arraycopy(bytes, 0, buffer, 0, n);
        buffer[n] = 0;
    }

    private static void text(long flags, String text1, String text2) {
        PPCompBase dsp = callbacks;
        if (dsp != null) {
            dsp.Text(flags, text1.getBytes(StandardCharsets.ISO_8859_1), text2.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static int start(String command) {
        synchronized (lock) {
            if (!open) {
                return PP_NOTOPEN;
            }
            pending = command;
            aborted = false;
            notified = false;
            return PP_OK;
        }
    }

    private static int timeoutSeconds(String tag, int otherwise) {
        synchronized (lock) {
            String value = parameters.get(tag);
            try {
                return value != null ? Integer.parseInt(value.trim()) : otherwise;
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public static int PP_DspCallbacks(PPCompBase base) {
        callbacks = base;
        return PP_OK;
    }

    public static int PP_SetDirectory(String path) {
        return PP_OK;
    }

    public static String GetVersion() {
        return "PPCOMP-STANDIN 1.00";
    }

    public static int PP_GetCtlsVersion(byte[] version) {
        write("CTLS-STANDIN 1.00", version);
        return PP_OK;
    }

    /** Opening an open pinpad starts a new session on it. */
    public static int PP_Open(String port) {
        synchronized (lock) {
            open = true;
            pending = null;
            return PP_OK;
        }
    }

    public static int PP_Close(String message) {
        synchronized (lock) {
            if (!open) {
                return PP_NOTOPEN;
            }
            open = false;
            pending = null;
            lock.notifyAll();
        }
        if (message != null && !message.isEmpty()) {
            text(FLAG_MESSAGE, message, "");
        }
        return PP_OK;
    }

    public static int PP_Abort() {
        synchronized (lock) {
            aborted = true;
            lock.notifyAll();
            return PP_OK;
        }
    }

    public static int PP_Display(String message) {
        synchronized (lock) {
            if (!open) {
                return PP_NOTOPEN;
            }
        }
        text(FLAG_MESSAGE, message, "");
        return PP_OK;
    }

    public static int PP_DisplayEx(String message) {
        return PP_Display(message);
    }

    /**
     * Parameter "00" answers the general information: manufacturer (20), model and capabilities
     * (20), firmware version (20), specification version (4), library version (16), serial (20).
     */
    public static int PP_GetInfo(String name, byte[] value) {
        synchronized (lock) {
            if (!open) {
                return PP_NOTOPEN;
            }
        }
        if (!"00".equals(name)) {
            return PP_INVPARM;
        }
        String serial = "";
        try {
            IGEDI gedi = GEDI.getInstance();
            if (gedi != null) {
                serial = gedi.getINFO().ControlNumberGet(GEDI_INFO_e_ControlNumber.SN);
            }
        } catch (Exception e) {
            serial = "";
        }
        // Model is cut to 19 characters so that a fixed capability digit fills the twentieth, and
        // the specification version is always the fixed 1.08; a real pinpad reports its own values
        // for both.
        String info = pad(Build.MANUFACTURER, 20) + pad(Build.MODEL, 19) + "1" + pad(Build.DISPLAY, 20)
                + "1.08" + pad(GetVersion(), 16) + pad(serial, 20);
        write(info, value);
        return PP_OK;
    }

    private static String pad(String text, int length) {
        String value = text == null ? "" : text;
        if (value.length() > length) {
            return value.substring(0, length);
        }
        StringBuilder sb = new StringBuilder(value);
        while (sb.length() < length) {
            sb.append(' ');
        }
        return sb.toString();
    }

    private static String zeros(String digits, int length) {
        String value = digits == null ? "" : digits;
        if (value.length() > length) {
            return value.substring(value.length() - length);
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() + value.length() < length) {
            sb.append('0');
        }
        return sb.append(value).toString();
    }

    /** Parameters are a 4-character tag followed by the value. */
    public static int PP_ChangeParameter(String params) {
        if (params == null || params.length() < 4) {
            return PP_INVPARM;
        }
        synchronized (lock) {
            parameters.put(params.substring(0, 4), params.substring(4));
        }
        return PP_OK;
    }

    public static int PP_GetParameter(String name, byte[] value) {
        synchronized (lock) {
            String stored = parameters.get(name);
            if (stored == null) {
                return PP_INVPARM;
            }
            write(stored, value);
            return PP_OK;
        }
    }

    /* ---- tables ---- */

    /** Input: acquirer index (2) and the version (timestamp, 10) of the tables being loaded. */
    public static int PP_TableLoadInit(String input) {
        synchronized (lock) {
            if (!open) {
                return PP_NOTOPEN;
            }
            if (input.length() < 12) {
                return PP_INVPARM;
            }
            loadingAcquirer = input.substring(0, 2);
            loadingVersion = input.substring(2, 12);
            loadedRecords = 0;
            return PP_OK;
        }
    }

    /**
     * Records are only counted, not kept, and any record of three or more characters is accepted,
     * so no later call ever sees table contents; the pinpad stores loaded records and uses them
     * when it processes a card.
     */
    public static int PP_TableLoadRec(String record) {
        synchronized (lock) {
            if (loadingAcquirer == null) {
                return PP_INVCALL;
            }
            if (record.length() < 3) {
                return PP_TABERR;
            }
            loadedRecords++;
            return PP_OK;
        }
    }

    public static int PP_TableLoadEnd() {
        synchronized (lock) {
            if (loadingAcquirer == null) {
                return PP_INVCALL;
            }
            if (loadedRecords == 0) {
                loadingAcquirer = null;
                return PP_TABERR;
            }
            tableVersions.put(loadingAcquirer, loadingVersion);
            loadingAcquirer = null;
            return PP_OK;
        }
    }

    /** The version (10 characters) of the tables loaded for an acquirer. */
    public static int PP_GetTimeStamp(String acquirer, byte[] timestamp) {
        synchronized (lock) {
            String version = tableVersions.get(acquirer);
            if (version == null) {
                return PP_TABERR;
            }
            byte[] bytes = version.getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(bytes, 0, timestamp, 0, Math.min(bytes.length, timestamp.length));
            return PP_OK;
        }
    }

    /* ---- card reading ---- */

    /**
     * Input: acquirer (2), application type (2), amount (12), date (6), time (6), table version
     * (10), ... The table version is checked against the tables loaded for the acquirer.
     */
    public static int PP_StartGetCard(String input) {
        int result = start("GCR");
        if (result == PP_OK) {
            synchronized (lock) {
                getCardTableVersion = null;
                if (input.length() >= 38 && !"00".equals(input.substring(0, 2))) {
                    String loaded = tableVersions.get(input.substring(0, 2));
                    String asked = input.substring(28, 38);
                    if (loaded == null || !loaded.equals(asked)) {
                        getCardTableVersion = asked;
                    }
                }
            }
        }
        return result;
    }

    public static int PP_ResumeGetCard() {
        synchronized (lock) {
            return "GCR".equals(pending) ? PP_OK : PP_INVCALL;
        }
    }

    /**
     * Answers PP_NOTIFY once with the prompt, PP_TABEXP once when the tables are out of date, then
     * waits for a card. The answer: card type (2), chip status (1), application type (2), network
     * (2), record (2), track 1 (length 2 + 76), track 2 (length 2 + 37), track 3 (length 3 + 104),
     * PAN (length 2 + 19), PAN sequence (2), label (16), service code (3), holder name (26),
     * expiry YYMMDD (6).
     */
    public static int PP_GetCard(byte[] output, byte[] message) {
        Card card;
        boolean cancelled;
        synchronized (lock) {
            if (!"GCR".equals(pending)) {
                return PP_INVCALL;
            }
            if (!notified) {
                notified = true;
                write("APROXIME, INSIRA OU PASSE O CARTAO", message);
                return PP_NOTIFY;
            }
            if (getCardTableVersion != null) {
                getCardTableVersion = null;
                return PP_TABEXP;
            }
        }
        // The contactless field is on: blue light while waiting.
        text(FLAG_LEDS_OFF, "", "");
        text(FLAG_LED_BLUE, "", "");
        synchronized (lock) {
            long deadline = System.currentTimeMillis() + timeoutSeconds("GTMO", 60) * 1000L;
            long left;
            while (presented == null && !aborted && open && (left = deadline - System.currentTimeMillis()) > 0) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return PP_INTERR;
                }
            }
            pending = null;
            cancelled = aborted;
            if (aborted || presented == null) {
                card = null;
            } else {
                card = presented;
                presented = null;
                lastCard = card;
            }
        }
        text(FLAG_LEDS_OFF, "", "");
        if (card == null) {
            return cancelled ? PP_CANCEL : PP_TIMEOUT;
        }
        if ("06".equals(card.type)) {
            // A card read through the field: green light.
            text(FLAG_LED_GREEN, "", "");
        }
        String name = "";
        int caret1 = card.track1.indexOf('^');
        int caret2 = caret1 >= 0 ? card.track1.indexOf('^', caret1 + 1) : -1;
        if (caret2 > caret1) {
            name = card.track1.substring(caret1 + 1, caret2).trim();
        }
        // Application type, network and record index are always answered as 00, and no track 3,
        // label or PAN sequence is given, because no loaded table is matched against the card; a
        // real pinpad reports the table entry the card matched.
        String answer = card.type + "0" + "00" + "00" + "00"
                + zeros(Integer.toString(card.track1.length()), 2) + pad(card.track1, 76)
                + zeros(Integer.toString(card.track2.length()), 2) + pad(card.track2, 37)
                + "000" + pad("", 104)
                + zeros(Integer.toString(card.pan().length()), 2) + pad(card.pan(), 19)
                + "00" + pad("", 16) + card.serviceCode() + pad(name, 26) + card.expiry() + "31";
        write(answer, output);
        text(FLAG_MESSAGE, "PROCESSANDO", "");
        return PP_OK;
    }

    public static int PP_StartRemoveCard(String message) {
        int result = start("RMC");
        if (result == PP_OK && message != null && !message.isEmpty()) {
            text(FLAG_MESSAGE, message, "");
        }
        return result;
    }

    /** Only chip cards stay in the reader; swiped and tapped ones are already gone. */
    public static int PP_RemoveCard(byte[] message) {
        synchronized (lock) {
            if (!"RMC".equals(pending)) {
                return PP_INVCALL;
            }
            pending = null;
            return PP_OK;
        }
    }

    /* ---- PIN ---- */

    /**
     * Input: method (1), key index (2), working key (32), PAN length (2), PAN (19), entries (1),
     * minimum (2), maximum (2), message (32). A shorter input takes the last card's PAN and 4..12
     * digits.
     */
    public static int PP_StartGetPIN(String input) {
        int result = start("GPN");
        if (result != PP_OK) {
            return result;
        }
        synchronized (lock) {
            pinMin = 4;
            pinMax = 12;
            pinPan = lastCard != null ? lastCard.pan() : "";
            try {
                if (input.length() >= 61) {
                    int panLength = Integer.parseInt(input.substring(35, 37));
                    pinPan = input.substring(37, 37 + panLength);
                    pinMin = Integer.parseInt(input.substring(57, 59));
                    pinMax = Integer.parseInt(input.substring(59, 61));
                }
            } catch (RuntimeException e) {
                pending = null;
                return PP_INVPARM;
            }
            if (pinMin < 1 || pinMax > 12 || pinMin > pinMax) {
                pending = null;
                return PP_INVPARM;
            }
        }
        return PP_OK;
    }

    /**
     * Asks for the PIN and reads it key by key from the GEDI keyboard, echoing one '*' per digit:
     * Clear erases, Cancel gives PP_CANCEL, Enter with fewer digits than the minimum is ignored.
     * The answer is the ISO 9564 format 0 PIN block (16 hex digits).
     */
    public static int PP_GetPIN(byte[] pinBlock, byte[] message) {
        synchronized (lock) {
            if (!"GPN".equals(pending)) {
                return PP_INVCALL;
            }
        }
        IGEDI gedi = GEDI.getInstance();
        if (gedi == null || !(gedi.getKBD() instanceof KeyboardBase)) {
            return PP_INTERR;
        }
        KeyboardBase keyboard = (KeyboardBase) gedi.getKBD();
        text(FLAG_PIN_PROMPT, "", "SENHA:");
        text(FLAG_PIN_ECHO, "", "");
        StringBuilder pin = new StringBuilder();
        long deadline = System.currentTimeMillis() + timeoutSeconds(PARAM_PIN_TIMEOUT, 60) * 1000L;
        int[] key = new int[1];
        try {
            while (true) {
                synchronized (lock) {
                    if (aborted || !open) {
                        return PP_CANCEL;
                    }
                }
                if (System.currentTimeMillis() > deadline) {
                    return PP_TIMEOUT;
                }
                if (keyboard.keyGet(key, 100, false) != GEDI_e_Ret.OK.getValue()) {
                    continue;
                }
                if (key[0] == GEDI_KBD_e_Key.KEY_CANCEL.getValue()) {
                    return PP_CANCEL;
                } else if (key[0] == GEDI_KBD_e_Key.KEY_CLEAR.getValue()) {
                    pin.setLength(0);
                } else if (key[0] == GEDI_KBD_e_Key.KEY_ENTER.getValue()) {
                    if (pin.length() >= pinMin) {
                        write(iso0PinBlock(pin.toString(), pinPan), pinBlock);
                        return PP_OK;
                    }
                    continue;
                } else if (key[0] >= 0 && key[0] <= 9) {
                    if (pin.length() >= pinMax) {
                        continue;
                    }
                    pin.append((char) ('0' + key[0]));
                } else {
                    continue;
                }
                text(FLAG_PIN_ECHO, "", "************".substring(0, pin.length()));
            }
        } finally {
            synchronized (lock) {
                if ("GPN".equals(pending)) {
                    pending = null;
                }
            }
        }
    }

    /** PIN field 0,len,PIN,F..F XOR PAN field 0000 + the 12 rightmost PAN digits before the check digit. */
    static String iso0PinBlock(String pin, String pan) {
        StringBuilder pinField = new StringBuilder("0").append(Integer.toHexString(pin.length()).toUpperCase(Locale.ROOT)).append(pin);
        while (pinField.length() < 16) {
            pinField.append('F');
        }
        String digits = pan.length() > 1 ? pan.substring(0, pan.length() - 1) : "";
        String panField = "0000" + zeros(digits, 12);
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int value = Character.digit(pinField.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16);
            block.append(Character.toUpperCase(Character.forDigit(value, 16)));
        }
        return block.toString();
    }

    /* ---- keys and events ---- */

    public static int PP_StartGetKey() {
        return start("GKY");
    }

    /** Waits for Enter (0), Clear (8) or Cancel (13); digits are not given out. */
    public static int PP_GetKey() {
        synchronized (lock) {
            if (!"GKY".equals(pending)) {
                return PP_INVCALL;
            }
        }
        IGEDI gedi = GEDI.getInstance();
        if (gedi == null || !(gedi.getKBD() instanceof KeyboardBase)) {
            return PP_INTERR;
        }
        KeyboardBase keyboard = (KeyboardBase) gedi.getKBD();
        int[] key = new int[1];
        long deadline = System.currentTimeMillis() + timeoutSeconds("KTMO", 60) * 1000L;
        try {
            while (System.currentTimeMillis() < deadline) {
                synchronized (lock) {
                    if (aborted || !open) {
                        return PP_CANCEL;
                    }
                }
                if (keyboard.keyGet(key, 100, false) != GEDI_e_Ret.OK.getValue()) {
                    continue;
                }
                if (key[0] == GEDI_KBD_e_Key.KEY_ENTER.getValue()) {
                    return PP_OK;
                } else if (key[0] == GEDI_KBD_e_Key.KEY_CLEAR.getValue()) {
                    return 8;
                } else if (key[0] == GEDI_KBD_e_Key.KEY_CANCEL.getValue()) {
                    return PP_CANCEL;
                }
            }
            return PP_TIMEOUT;
        } finally {
            synchronized (lock) {
                pending = null;
            }
        }
    }

    /** Input: check keys (1), magnetic card (1), chip card (1), contactless (1). */
    public static int PP_StartCheckEvent(String input) {
        if (input.length() < 3) {
            return PP_INVPARM;
        }
        int result = start("CKE");
        if (result == PP_OK) {
            synchronized (lock) {
                pending = "CKE" + input;
            }
        }
        return result;
    }

    /** Answers "00" + key code for a key, or "01" + track 2 for a swiped or tapped card. */
    public static int PP_CheckEvent(byte[] event) {
        String request;
        synchronized (lock) {
            if (pending == null || !pending.startsWith("CKE")) {
                return PP_INVCALL;
            }
            request = pending.substring(3);
        }
        boolean keys = request.charAt(0) == '1';
        // The chip card flag (third character) is never looked at, so a chip insertion is never
        // reported here, whereas the pinpad reports an inserted chip card when that flag asks for
        // it.
        boolean cards = request.charAt(1) == '1' || (request.length() > 3 && request.charAt(3) == '1');
        IGEDI gedi = GEDI.getInstance();
        KeyboardBase keyboard = gedi != null && gedi.getKBD() instanceof KeyboardBase ? (KeyboardBase) gedi.getKBD() : null;
        int[] key = new int[1];
        long deadline = System.currentTimeMillis() + 60000L;
        try {
            while (System.currentTimeMillis() < deadline) {
                synchronized (lock) {
                    if (aborted || !open) {
                        return PP_CANCEL;
                    }
                    if (cards && presented != null) {
                        lastCard = presented;
                        presented = null;
                        write("01" + lastCard.track2, event);
                        return PP_OK;
                    }
                }
                if (keys && keyboard != null && keyboard.keyGet(key, 100, false) == GEDI_e_Ret.OK.getValue()) {
                    write("00" + zeros(Integer.toString(key[0]), 2), event);
                    return PP_OK;
                } else if (!keys) {
                    synchronized (lock) {
                        try {
                            lock.wait(100);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return PP_INTERR;
                        }
                    }
                }
            }
            return PP_TIMEOUT;
        } finally {
            synchronized (lock) {
                pending = null;
            }
        }
    }

    /* ---- chip and keys: this stand-in has neither a chip reader nor a key store ---- */

    public static int PP_StartGoOnChip(String operType, String operId, String data) {
        return PP_INVCALL;
    }

    public static int PP_GoOnChip(byte[] output, byte[] message) {
        return PP_INVCALL;
    }

    public static int PP_FinishChip(String oper, String data, byte[] output) {
        return PP_INVCALL;
    }

    public static int PP_StartChipDirect(String data) {
        return PP_INVCALL;
    }

    public static int PP_ChipDirect(byte[] output) {
        return PP_INVCALL;
    }

    public static int PP_StartGenericCmd(String data) {
        return PP_INVCALL;
    }

    public static int PP_GenericCmd(byte[] output, byte[] message) {
        return PP_INVCALL;
    }

    public static int PP_SendCmd(String command, byte[] output) {
        return PP_INVCALL;
    }

    public static int PP_DefineWKPAN(String workKey, byte[] output) {
        return PP_INVCALL;
    }

    public static int PP_EncryptBuffer(String data, byte[] output) {
        return PP_INVCALL;
    }

    public static int PP_EncryptBufferEx(String data, byte[] output) {
        return PP_INVCALL;
    }

    public static int PP_GetDUKPT(String data, byte[] output) {
        return PP_INVCALL;
    }
}
