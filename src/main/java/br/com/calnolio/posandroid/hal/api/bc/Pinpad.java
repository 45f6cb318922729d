/*
 * Declares the pinpad commands a device family implements, holding two property maps and the
 * PinpadCallbacks that each subclass reports through. Commands returning PinpadResult give the
 * command name, data and status in one object. Commands returning int give only a status. For
 * commands that take a callback, any data arrives later through onPinpadResult.
 */
package br.com.calnolio.posandroid.hal.api.bc;

import java.util.Map;

/**
 * Pinpad command set (ABECS style). Commands given a PinpadResultCallback start the operation and
 * return its start status at once; the result comes later through the callback.
 */
public abstract class Pinpad {

    /**
     * Both maps are stored as the caller's own objects, not copies, so changes the caller makes
     * after construction are visible to the subclass.
     */
    protected final Map<String, Object> properties;
    protected final Map<String, Object> runtimeProperties;
    /**
     * The implementation calls this while a command runs to show events, the PIN echo and menus,
     * and to report an abort.
     */
    protected final PinpadCallbacks pinpadCallbacks;

    /**
     * Declared with Map<String, Object> rather than Map<String, ?>, so a subclass may put values
     * into these maps.
     */
    public Pinpad(Map<String, Object> properties, Map<String, Object> runtimeProperties, PinpadCallbacks pinpadCallbacks) {
        this.properties = properties;
        this.runtimeProperties = runtimeProperties;
        this.pinpadCallbacks = pinpadCallbacks;
    }

    public abstract int open(String string);

    public abstract int open();

    public abstract void abort();

    public abstract PinpadResult getInfo(String type);

    public abstract int removeCard(String message, PinpadResultCallback callback);

    public abstract int resumeGetCard();

    public abstract int getCard(String input, PinpadResultCallback callback);

    public abstract int goOnChip(String data, PinpadResultCallback callback);

    /**
     * A goOnChip overload that takes its input as a main block plus two further blocks instead of
     * one string.
     */
    public abstract int goOnChip(String mainBlock, String firstBlock, String secondBlock, PinpadResultCallback callback);

    public abstract PinpadResult finishChip(String input);

    /**
     * A finishChip overload that also takes a tag block beside the input.
     */
    public abstract PinpadResult finishChip(String input, String tagBlock);

    public abstract int getPIN(String input, PinpadResultCallback callback);

    public abstract int display(String message);

    public abstract int displayEx(String message);

    public abstract int checkEvent(String request, PinpadResultCallback callback);

    public abstract PinpadResult encryptBuffer(String buffer);

    public abstract PinpadResult getDUKPT(String input);

    public abstract PinpadResult getTimeStamp(String input);

    public abstract int tableLoadInit(String input);

    public abstract int tableLoadRec(String record);

    public abstract int tableLoadEnd();

    public abstract PinpadResult defineWKPAN(String input);

    public abstract int genericCmd(String command, PinpadResultCallback callback);

    public abstract int chipDirect(String command, PinpadResultCallback callback);

    public abstract int getKey(PinpadResultCallback callback);

    public abstract int changeParameter(String parameter);

    public abstract int close();

    public abstract int close(String message);
}
