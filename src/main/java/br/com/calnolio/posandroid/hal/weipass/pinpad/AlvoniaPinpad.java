/*
 * Adapts the PPComp pinpad library to the app's Pinpad interface and turns each PPCompException
 * into an integer code or a PinpadResult instead of letting it propagate. Quick commands call
 * PPComp directly and return 0, or the exception's error code. Long commands call the matching
 * PP_Start method on the caller's thread. A new worker thread then polls the completion call and
 * reports notifications and the final outcome to the caller's PinpadResultCallback under a
 * three-letter tag. The callAbort flag is set only by abort() and cleared by every other Pinpad
 * command, and it decides whether a cancel also fires PinpadCallbacks.onAbort. PIN, key and event
 * flows open an on-screen keyboard activity, hand its buttons to PPComp, and close it when the
 * flow ends.
 */
package br.com.calnolio.posandroid.hal.weipass.pinpad;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.ppcomp.IPPCompConstants;
import br.com.alvonia.ppcomp.PPComp;
import br.com.alvonia.ppcomp.PPCompException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSAppNautException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSAppNavException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSCommErrException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSIfChgException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSInvalidatException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSMultipleException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSOnDeviceException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSProblemsException;
import br.com.alvonia.ppcomp.exceptions.PPCompCancelException;
import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompTabExpException;
import br.com.calnolio.posandroid.hal.api.bc.Pinpad;
import br.com.calnolio.posandroid.hal.api.bc.PinpadCallbacks;
import br.com.calnolio.posandroid.hal.api.bc.PinpadResult;
import br.com.calnolio.posandroid.hal.api.bc.PinpadResultCallback;

import java.util.Map;

/**
 * Worker threads started by this class call the result callbacks and onAbort on themselves, not on
 * the thread that issued the command, so any callback that touches views runs off that thread.
 */
public class AlvoniaPinpad extends Pinpad {
    Context context;
    Map<String, Object> properties;
    /**
     * Read only by openPinKBD, which takes the keyboard layout id from the "PIN_KBD_LAYOUT_ID"
     * entry.
     */
    Map<String, Object> runtimeProperties = null;
    /**
     * Obtained once in the constructor and then shared by every command and by all the worker
     * threads they start.
     */
    public PPComp mPPComp;
    /**
     * Registered with PPComp as its display callbacks; the chip and PIN flows reset its PIN echo
     * length to -1 before starting and again when a cancel ends them.
     */
    OutputCallbacks outputCallbacks;
    PinpadCallbacks pinpadCallbacks;
    /**
     * True only between abort() and the next command. On a PPCompCancelException, a worker thread
     * reads it to decide whether the cancel came through abort() and so also warrants
     * pinpadCallbacks.onAbort().
     */
    boolean callAbort = false;
    IGEDI iGedi = null;

    /**
     * Compared with the first two characters of a successful getCard result to choose whether the
     * confirmation beep plays.
     */
    String CARD_TYPE_CTLS = "06";
    String TAG = "ALVONIA_LOG";

    public AlvoniaPinpad(Map<String, Object> properties, Map<String, Object> runtimeProperties, PinpadCallbacks pinpadCallbacks) {
        super(properties, runtimeProperties, pinpadCallbacks);

        try {
            this.properties = properties;
            // The "KEY_CONTEXT" property must hold an Android Context. A value of another type
            // fails the cast, and that failure goes only to the catch below, so the later fields
            // stay null.
            this.context = (Context) properties.get("KEY_CONTEXT");
            this.runtimeProperties = runtimeProperties;
            this.pinpadCallbacks = pinpadCallbacks;

            mPPComp = PPComp.getInstance(context);
            Thread.sleep(500);

            // The callbacks object gets this pinpad and the host's PinpadCallbacks before PPComp
            // starts using it for display output.
            outputCallbacks = new OutputCallbacks(this);
            outputCallbacks.setPinpadCallbacks(pinpadCallbacks);
            mPPComp.PP_SetDspCallbacks(outputCallbacks);

            iGedi = GEDI.getInstance(context);
        }
        catch(Exception e){
            // Any exception during setup is only printed; the object is still built with whatever
            // fields were assigned before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Passes the argument straight to PP_Open and returns 0 on success or the library's error
     * code.
     */
    @Override
    public int open(String string) {
        try {
            callAbort = false;
            mPPComp.PP_Open(string);
            return 0;

        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Same as open(String), but always with the fixed argument "01".
     */
    @Override
    public int open() {
        try {
            callAbort = false;
            mPPComp.PP_Open("01");
            return 0;

        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * The flag is raised before PP_Abort, so a worker thread whose pending call then ends with a
     * cancel already sees true and fires onAbort. An exception from PP_Abort is only printed and
     * does not reach the caller.
     */
    @Override
    public void abort() {
        try {
            callAbort = true;
            mPPComp.PP_Abort();
        } catch (PPCompException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous call. On failure the result keeps the "GIN" tag but carries the exception
     * description as its data and the error code in place of 0.
     */
    @Override
    public PinpadResult getInfo(String type) {
        callAbort = false;
        try {
            String data = mPPComp.PP_GetInfo(type);
            return new PinpadResult("GIN", data, 0);
        } catch (PPCompException e) {
            return new PinpadResult("GIN", e.getDescription(),  e.getErrorCode());
        }
    }

    @Override
    public int removeCard(String timeout, PinpadResultCallback callback) {
        // Uses a one-element array so the anonymous thread can update it. The last notification
        // text becomes the data of the success result, or "" if no notification arrived before the
        // card was removed.
        final String[] data = {""};
        final PinpadResultCallback pinpadResultCallback = callback;
        callAbort = false;
        try {
            mPPComp.PP_StartRemoveCard(timeout);
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops only after a notification; every other outcome sends exactly one final
                    // result and ends the thread at the return below.
                    while (true) {
                        try {
                            mPPComp.PP_RemoveCard();
                            pinpadResultCallback.onPinpadResult(new PinpadResult("RMC", data[0], 0));
                        } catch (PPCompNotifyException e) {
                            data[0] = e.getMsgNotify();
                            pinpadResultCallback.onPinpadResult(new PinpadResult("RMC", data[0], IPPCompConstants.PP_NOTIFY));
                            continue;
                        } catch (PPCompCancelException er) {
                            // onAbort fires only for a cancel requested through abort(); a cancel
                            // from any other source reports only PP_CANCEL.
                            if (callAbort) {
                                pinpadCallbacks.onAbort();
                            }
                            pinpadResultCallback.onPinpadResult(new PinpadResult("RMC", er.getDescription(), IPPCompConstants.PP_CANCEL));
                        } catch (PPCompException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("RMC", e.getDescription(),  e.getErrorCode()));
                        }
                        return;
                    }
                }
            })).start();
            // A return of 0 means only that the removal started; the outcome arrives later through
            // the callback. If PP_StartRemoveCard fails, its code is returned and no thread
            // starts.
            return 0;
        }
        catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Synchronous pass-through; errors are printed and their code returned.
     */
    @Override
    public int resumeGetCard() {
        try {
            callAbort = false;
            mPPComp.PP_ResumeGetCard();
            return 0;
        } catch (PPCompException e) {
            e.printStackTrace();
            return e.getErrorCode();
        }
    }

    /**
     * PP_StartGetCard runs on the caller's thread, so a failure to start returns its code
     * directly, and no callback ever fires for that attempt.
     */
    @Override
    public int getCard(String timeout, PinpadResultCallback callback) {
        try {
            callAbort = false;
            mPPComp.PP_StartGetCard(timeout);
            final PinpadResultCallback pinpadResultCallback = callback;


            (new Thread(new Runnable() {

                @Override
                public void run() {
                    while(true) {
                        try {
                            String data = mPPComp.PP_GetCard();
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GCR", data, 0));

                            // The length check guards the substring. For example, "06…" triggers
                            // beepOk and "01…" does not. The result has already been delivered
                            // before the beep, and data shorter than two characters skips the
                            // check.
                            if(data.length() >= 2) {
                                if (data.substring(0, 2).equals(CARD_TYPE_CTLS)) {
                                    beepOk();
                                }
                            }

                        } catch (PPCompNotifyException e) {
                            // Notifications and table-expired signals (below) are reported with
                            // empty data and the thread polls PP_GetCard again; every other branch
                            // ends the thread.
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GCR", "", IPPCompConstants.PP_NOTIFY));
                            continue;
                        } catch (PPCompTabExpException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GCR", "", IPPCompConstants.PP_TABEXP));
                            continue;
                        } catch (PPCompCancelException e) {
                            if (callAbort) {
                                pinpadCallbacks.onAbort();
                            }
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GCR", e.getDescription(), IPPCompConstants.PP_CANCEL));
                        } catch (PPCompCTLSSMultipleException | PPCompCTLSSCommErrException | PPCompCTLSSInvalidatException |
                                PPCompCTLSSProblemsException | PPCompCTLSSAppNavException | PPCompCTLSSAppNautException |
                                PPCompCTLSSOnDeviceException | PPCompCTLSSIfChgException e) {
                            // The listed contactless failures report their own code and
                            // description and then play the double error tone, which blocks this
                            // worker thread for about 400 ms.
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GCR", e.getDescription(), e.getErrorCode()));
                            beepError();
                        } catch (PPCompException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GCR", e.getDescription(), e.getErrorCode()));
                            // Any other PPCompException plays the error tone only when its code is
                            // PP_CTLSSONDEVICE or PP_CTLSSIFCHG.
                            if(e.getErrorCode() == IPPCompConstants.PP_CTLSSONDEVICE || e.getErrorCode() == IPPCompConstants.PP_CTLSSIFCHG) {
                                beepError();
                            }
                        }
                        return;
                    }
                }
            })).start();

            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Splits one concatenated string into the three blocks PP_StartGoOnChip takes, then polls
     * PP_GoOnChip like the four-argument overload. Any parsing failure, such as input shorter than
     * 86 characters or a non-numeric length, reaches the generic catch and returns -1 before
     * anything starts.
     */
    @Override
    public int goOnChip(String data, PinpadResultCallback callback) {
        callAbort = false;
        try {
            outputCallbacks.setPinEchoLength(-1);

            // The first 86 characters always form the main block; the optional blocks after it
            // keep their three-digit length prefixes.
            String mainBlock = data.substring(0, 86);
            String firstBlock;
            String secondBlock;

            // Optional blocks follow the fixed part, each prefixed by a three-digit length
            if (data.length() > 86) {
                // Each prefix counts two characters per unit. For "005", firstLength is 10, and
                // firstBlock is data[86, 99): the prefix plus ten characters. A prefix of "000"
                // yields the block "000", and the second block is then looked for at offset 89.
                int firstLength = Integer.parseInt(data.substring(86, 89)) * 2;
                if (firstLength > 0) {
                    firstBlock = data.substring(86, firstLength + 89);
                } else {
                    firstBlock = "000";
                }

                // The second block starts right after the first. With firstLength 10, its prefix
                // is data[99, 102) and it spans from 99 to 102 + secondLength. If nothing follows,
                // "000" stands in as an empty block.
                if (data.length() > 89 + firstLength) {
                    int secondLength = Integer.parseInt(data.substring(89 + firstLength, 92 + firstLength)) * 2;
                    if (secondLength > 0) {
                        secondBlock = data.substring(89 + firstLength, 89 + firstLength + secondLength + 3);
                    } else {
                        secondBlock = "000";
                    }
                } else {
                    secondBlock = "000";
                }
            } else {
                firstBlock = "000";
                secondBlock = "000";
            }

            mPPComp.PP_StartGoOnChip(mainBlock, firstBlock, secondBlock);

            final PinpadResultCallback pinpadResultCallback = callback;
            (new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        for(; ; ) {
                            try {
                                // The one-second sleep comes before every PP_GoOnChip call,
                                // including the first, so polls are always at least a second
                                // apart.
                                Thread.sleep(1000);
                                String emvData = mPPComp.PP_GoOnChip();
                                pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", emvData, 0));
                                break;
                            } catch (PPCompNotifyException e) {
                                // A notification is reported with empty data, closes any open
                                // keyboard activity, and the loop polls again. Only success,
                                // cancel, another PPCompException or an interrupt leave the loop.
                                pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", "", IPPCompConstants.PP_NOTIFY));
                                if (PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
                                    PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
                                    PinKBDReferencesHelper.instance().resetValues();
                                }
                            }
                        }
                    } catch (PPCompCancelException e) {
                        // Because the cancel catch sits outside the loop, a cancel always ends
                        // polling. Returning here still runs the finally block.
                        if (callAbort) {
                            pinpadCallbacks.onAbort();
                        }
                        outputCallbacks.setPinEchoLength(-1);
                        pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", e.getDescription(), IPPCompConstants.PP_CANCEL));

                        return;
                    } catch (PPCompException e) {
                        pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", e.getDescription(), e.getErrorCode()));
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep is only printed, and no final result
                        // reaches the callback.
                        e.printStackTrace();
                    } finally {
                        // Closes the keyboard activity if one is still registered, whatever the
                        // outcome, and clears the helper's references so the next flow starts
                        // without one.
                        if (PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
                            PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
                            PinKBDReferencesHelper.instance().resetValues();
                        }

                    }

                }
            })).start();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same flow as goOnChip(String, callback), with the three blocks passed as given and no
     * parsing, so only PP_StartGoOnChip failures or runtime errors return before the thread
     * starts.
     */
    @Override
    public  int goOnChip(String mainBlock, String firstBlock, String secondBlock, PinpadResultCallback callback) {
        try {
            callAbort = false;
            outputCallbacks.setPinEchoLength(-1);
            mPPComp.PP_StartGoOnChip(mainBlock, firstBlock, secondBlock);
            final PinpadResultCallback pinpadResultCallback = callback;
            (new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        for(; ; ) {
                            try {
                                Thread.sleep(1000);
                                String emvData = mPPComp.PP_GoOnChip();
                                pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", emvData, 0));
                                break;
                            } catch (PPCompNotifyException e) {
                                pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", "", IPPCompConstants.PP_NOTIFY));
                                if (PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
                                    PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
                                    PinKBDReferencesHelper.instance().resetValues();
                                }
                            }
                        }
                    } catch (PPCompCancelException e) {
                        if (callAbort) {
                            pinpadCallbacks.onAbort();
                        }

                        outputCallbacks.setPinEchoLength(-1);
                        pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", e.getDescription(), IPPCompConstants.PP_CANCEL));

                        return;
                    } catch (PPCompException e) {
                        pinpadResultCallback.onPinpadResult(new PinpadResult("GOC", e.getDescription(), e.getErrorCode()));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
                            PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
                            PinKBDReferencesHelper.instance().resetValues();
                        }

                    }

                }
            })).start();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public PinpadResult finishChip(String input) {
        callAbort = false;
        try {
            // Drops the last three characters and sends "000" as the tag block; for example, a
            // 50-character input sends its first 47 characters. Input shorter than three
            // characters throws an index exception, which this method does not catch.
            input = input.substring(0, input.length() - 3);
            String data = mPPComp.PP_FinishChip(input, "000");
            return new PinpadResult("FNC", data, 0);
        } catch (PPCompException e) {
            return new PinpadResult("FNC", e.getDescription(),  e.getErrorCode());
        }
    }

    /**
     * Passes both arguments unchanged; errors come back inside the "FNC" result rather than as an
     * exception.
     */
    @Override
    public PinpadResult finishChip(String input, String tagBlock) {
        callAbort = false;
        try {
            String data = mPPComp.PP_FinishChip(input, tagBlock);
            return new PinpadResult("FNC", data, 0);
        } catch (PPCompException e) {
            return new PinpadResult("FNC", e.getDescription(),  e.getErrorCode());
        }
    }

    /**
     * PP_StartGetPIN runs on the caller's thread; the worker thread then reads the PIN block and
     * reports it under the "GPN" tag.
     */
    @Override
    public int getPIN(String timeout, PinpadResultCallback pinpadResultCallback) {
        try {
            callAbort = false;

            outputCallbacks.setPinEchoLength(-1);
            mPPComp.PP_StartGetPIN(timeout);
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    while(true) {
                        try {
                            String pinBlock = mPPComp.PP_GetPIN();
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GPN", pinBlock, 0));
                            return;
                        } catch (PPCompNotifyException e) {
                            // A notification reports empty data and polls again, while success,
                            // cancel and other failures each return after one final result.
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GPN", "", IPPCompConstants.PP_NOTIFY));
                        } catch (PPCompCancelException e) {
                            if (callAbort) {
                                pinpadCallbacks.onAbort();
                            }

                            outputCallbacks.setPinEchoLength(-1);
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GPN", e.getDescription(), IPPCompConstants.PP_CANCEL));
                            return;
                        } catch (PPCompException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GPN", e.getDescription(), e.getErrorCode()));
                            return;
                        } finally {
                            // This finally runs on every pass, even after a notification that
                            // keeps polling, so a keyboard activity registered at that point is
                            // closed and its references cleared.
                            if (PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
                                PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
                                PinKBDReferencesHelper.instance().resetValues();
                            }

                        }

                    }
                }
            })).start();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Display commands pass the message through unchanged and return 0 or the error code.
     */
    @Override
    public int display(String message) {
        try {
            callAbort = false;
            mPPComp.PP_Display(message);
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    @Override
    public int displayEx(String message) {
        try {
            callAbort = false;
            mPPComp.PP_DisplayEx(message);
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Runs PP_CheckEvent once on a worker thread and reports its outcome under "CKE". When the
     * request's first character is "1", an on-screen keyboard is opened first and closed
     * afterwards.
     */
    @Override
    public int checkEvent(String request, PinpadResultCallback callback) {
        try {
            callAbort = false;

            // Every branch below clears this flag, so the loop body runs exactly once; the array
            // lets the anonymous thread change it.
            final boolean[] haveEvent = {true};

            // The keyboard opens on the caller's thread before PP_StartCheckEvent, so this call
            // can block for about 1.25 s (250 ms + 20 × 50 ms). An empty request throws an index
            // exception, which is not caught here.
            if(request.substring(0, 1).equals("1")) {
                showKBD();
            }

            mPPComp.PP_StartCheckEvent(request);

            final PinpadResultCallback pinpadResultCallback = callback;
            final String requestCopy = request;
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    while(haveEvent[0]) {
                        try {
                            String data = mPPComp.PP_CheckEvent();
                            pinpadResultCallback.onPinpadResult(new PinpadResult("CKE", data, 0));
                            haveEvent[0] = false;
                        } catch (PPCompCancelException er) {
                            if (callAbort) {
                                pinpadCallbacks.onAbort();
                            }

                            pinpadResultCallback.onPinpadResult(new PinpadResult("CKE", er.getDescription(), IPPCompConstants.PP_CANCEL));
                            haveEvent[0] = false;
                        } catch (PPCompException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("CKE", e.getDescription(),  e.getErrorCode()));
                            haveEvent[0] = false;
                        } finally {
                            // The keyboard is closed only for requests that opened it, checked
                            // against the copied request.
                            if (requestCopy.substring(0, 1).equals("1")) {
                                if (PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
                                    PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
                                    PinKBDReferencesHelper.instance().resetValues();
                                }
                            }
                        }

                        try {
                            // Runs after the result is delivered, so the thread lingers 750 ms
                            // before the loop condition ends it.
                            Thread.sleep(750);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            })).start();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Synchronous, like getInfo: the result carries the encrypted data and code 0, or the
     * exception description and its error code.
     */
    @Override
    public PinpadResult encryptBuffer(String buffer) {
        callAbort = false;
        try {
            String data = mPPComp.PP_EncryptBuffer(buffer);
            return new PinpadResult("ENB", data, 0);
        } catch (PPCompException e) {
            return new PinpadResult("ENB", e.getDescription(), e.getErrorCode());
        }
    }

    /**
     * Synchronous; it returns the DUKPT output or the error description under the "GDU" tag.
     */
    @Override
    public PinpadResult getDUKPT(String input) {
        callAbort = false;
        try {
            String data = mPPComp.PP_GetDUKPT(input);
            return new PinpadResult("GDU", data, 0);
        } catch (PPCompException e) {
            return new PinpadResult("GDU", e.getDescription(), e.getErrorCode());
        }
    }

    /**
     * Synchronous; it returns the timestamp output or the error description under the "GTS" tag.
     */
    @Override
    public PinpadResult getTimeStamp(String input) {
        callAbort = false;
        try {
            String data = mPPComp.PP_GetTimeStamp(input);
            return new PinpadResult("GTS", data, 0);
        } catch (PPCompException e) {
            return new PinpadResult("GTS", e.getDescription(), e.getErrorCode());
        }
    }


    /**
     * The three table-load methods pass straight through. Nothing here tracks the init, records
     * and end sequence, so keeping that order is up to the caller.
     */
    @Override
    public int tableLoadInit(String input) {
        try {
            callAbort = false;
            mPPComp.PP_TableLoadInit(input);
            return 0;
        }
        catch (PPCompException e) {
            e.printStackTrace();
            return e.getErrorCode();
        }
    }

    @Override
    public int tableLoadRec(String record) {
        try {
            callAbort = false;
            mPPComp.PP_TableLoadRec(record);
            return 0;
        }
        catch (PPCompException e) {
            e.printStackTrace();
            return e.getErrorCode();
        }
    }

    @Override
    public int tableLoadEnd() {
        try {
            callAbort = false;
            mPPComp.PP_TableLoadEnd();
            return 0;
        }
        catch (PPCompException e) {
            e.printStackTrace();
            return e.getErrorCode();
        }
    }

    /**
     * Synchronous; it returns PP_DefineWKPAN's output or the error description under the "DWK"
     * tag.
     */
    @Override
    public PinpadResult defineWKPAN(String input) {
        callAbort = false;
        try {
            String data = mPPComp.PP_DefineWKPAN(input);
            return new PinpadResult("DWK", data, 0);
        } catch (PPCompException e) {
            return new PinpadResult("DWK", e.getDescription(), e.getErrorCode());
        }
    }

    /**
     * Same polling pattern as getPIN without the keyboard: notifications repeat the PP_GenericCmd
     * call, and any other outcome ends the thread.
     */
    @Override
    public int genericCmd(String command, PinpadResultCallback callback) {
        try {
            callAbort = false;
            mPPComp.PP_StartGenericCmd(command);
            final PinpadResultCallback pinpadResultCallback = callback;
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    while(true) {
                        try {
                            String data = mPPComp.PP_GenericCmd();
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GEN", data, 0));
                            return;
                        } catch (PPCompNotifyException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GEN", "", IPPCompConstants.PP_NOTIFY));
                        } catch (PPCompCancelException e) {
                            if (callAbort) {
                                pinpadCallbacks.onAbort();
                            }

                            pinpadResultCallback.onPinpadResult(new PinpadResult("GEN", e.getDescription(), IPPCompConstants.PP_CANCEL));
                            return;
                        } catch (PPCompException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GEN", e.getDescription(), e.getErrorCode()));
                            return;
                        }
                    }
                }
            })).start();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Same polling pattern as genericCmd, using PP_ChipDirect and the "CHP" tag.
     */
    @Override
    public int chipDirect(String command, PinpadResultCallback callback) {
        try {
            callAbort = false;
            mPPComp.PP_StartChipDirect(command);
            final PinpadResultCallback pinpadResultCallback = callback;
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    while(true) {
                        try {
                            String data = mPPComp.PP_ChipDirect();
                            pinpadResultCallback.onPinpadResult(new PinpadResult("CHP", data, 0));
                            return;
                        } catch (PPCompNotifyException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("CHP", "", IPPCompConstants.PP_NOTIFY));
                        } catch (PPCompCancelException e) {
                            if (callAbort) {
                                pinpadCallbacks.onAbort();
                            }

                            pinpadResultCallback.onPinpadResult(new PinpadResult("CHP", e.getDescription(), IPPCompConstants.PP_CANCEL));
                            return;
                        } catch (PPCompException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("CHP", e.getDescription(), e.getErrorCode()));
                            return;
                        }
                    }
                }
            })).start();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    @Override
    public int getKey(PinpadResultCallback callback) {
        // One-element arrays let the anonymous thread store the key and stop its loop. Every
        // branch stops it, so PP_GetKey is called once.
        final int[] key = {0};
        final PinpadResultCallback pinpadResultCallback = callback;
        final boolean[] keepReading = {true};
        callAbort = false;

        try {
            mPPComp.PP_StartGetKey();
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    // The keyboard opens on the worker thread after PP_StartGetKey has already
                    // succeeded, so the caller returns 0 without waiting for the activity.
                    showKBD();
                    while (keepReading[0]) {
                        try {
                            key[0] = mPPComp.PP_GetKey();
                            // The key code is reported as its decimal text; for example, key 13
                            // becomes "13".
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GKY", String.valueOf(key[0]), 0));
                            keepReading[0] = false;
                        } catch (PPCompCancelException e) {
                            if (callAbort) {
                                pinpadCallbacks.onAbort();
                            }

                            pinpadResultCallback.onPinpadResult(new PinpadResult("GKY", e.getDescription(), IPPCompConstants.PP_CANCEL));
                            keepReading[0] = false;
                            break;
                        } catch (PPCompException e) {
                            pinpadResultCallback.onPinpadResult(new PinpadResult("GKY", e.getDescription(), e.getErrorCode()));
                            keepReading[0] = false;
                            break;
                        } finally {
                            // The keyboard activity is closed and its references cleared after the
                            // single read, whether it succeeded or failed.
                            if(PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
                                PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
                                PinKBDReferencesHelper.instance().resetValues();
                            }
                        }
                    }
                }
            })).start();
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Pass-through; returns 0 or the library's error code.
     */
    @Override
    public int changeParameter(String parameter) {
        try {
            callAbort = false;
            mPPComp.PP_ChangeParameter(parameter);
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Closes with an empty message.
     */
    @Override
    public int close() {
        try {
            callAbort = false;
            mPPComp.PP_Close("");
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    @Override
    public int close(String message) {
        try {
            callAbort = false;
            mPPComp.PP_Close(message);
            return 0;
        } catch (PPCompException e) {
            return e.getErrorCode();
        }
    }

    /**
     * Starts the keyboard activity and pauses briefly; waitActivityOpen then waits for it to
     * register its references with PinKBDReferencesHelper.
     */
    public void openPinKBD() {
        Log.d(TAG, "open activity PIN");
        Intent act = new Intent(context, PinKBDActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when the stored context is not an Activity.
        act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The layout id must be stored as an Integer. A missing entry or another type fails the
        // unboxing cast, and nothing in this method catches it.
        act.putExtra("PIN_KBD_LAYOUT_ID", (int)runtimeProperties.get("PIN_KBD_LAYOUT_ID"));
        context.startActivity(act);
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the keyboard references appear in time, 15 when the wait stops early without
     * them, and 40 when all 20 polls are used up.
     */
    public int waitActivityOpen(){
        Log.d(TAG, "wait activity PIN start");
        int responseActivityPIN = 0; //OK
        int waitTime = 20;
        try {
            // Polls at most 20 times, 50 ms apart, which is about one second on top of
            // openPinKBD's 250 ms.
            while(PinKBDReferencesHelper.instance().getPinKBDReferences() == null && waitTime > 0) {
                waitTime--;
                Log.d(TAG, "waiting activity PIN");
                Thread.sleep(50);
            }
            Log.d(TAG, "wait activity PIN end");
        }catch (Exception ex){
            Log.d(TAG, "wait activity PIN error");
            ex.printStackTrace();
        }

        if(PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
            Log.d(TAG, "wait activity ok");
            responseActivityPIN = 0; //OK
        }
        else {
            // Reached with references still null only if the loop ended early, which happens
            // through an exception during the wait.
            responseActivityPIN = 15;
        }

        // The timeout check comes last and overrides the others. If the references appear during
        // the twentieth sleep, waitTime is already 0, so 40 is returned even though the activity
        // is ready.
        if(waitTime <= 0) {
            responseActivityPIN = 40; //TIMEOUT
        }

        return responseActivityPIN;
    }

    /**
     * Replaces any open keyboard activity with a new one and, unless the wait timed out, hands its
     * thirteen buttons and the activity to PPComp for on-screen key entry.
     */
    public void showKBD() {

        // The previous activity is closed and its references cleared first, so the wait below sees
        // only the new activity's registration.
        if(PinKBDReferencesHelper.instance().getPinKBDReferences() != null) {
            PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().finish();
            PinKBDReferencesHelper.instance().resetValues();
        }

        openPinKBD();
        int resultActivityPIN = waitActivityOpen();

        Log.d(TAG, "set kbd: start");

        Log.d(TAG, "resultActivityPIN = " + resultActivityPIN);
        // Only the timeout code 40 skips PP_SetKbd; the code also runs after a 0 result.
        if(resultActivityPIN != 40) { //timeout
            mPPComp.PP_SetKbd( PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn1(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn2(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn3(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn4(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn5(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn6(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn7(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn8(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn9(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtn0(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtnCancel(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtnEnter(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getBtnClear(),
                    PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity() );
        }
        Log.d(TAG, "set kbd: end");
    }

    public void beepOk() {
        try {
            // GEDI's audio beep confirms a contactless read; a GediException is only printed.
            iGedi.getAUDIO().Beep();
        } catch (GediException e) {
            e.printStackTrace();
        }
    }

    public void beepError() {
        // Plays two 200 ms tones on the alarm stream at full volume.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_PRESSHOLDKEY_LITE, 200);
        try {
            // Each sleep matches the tone length, so the second tone follows the first and the
            // whole call blocks for about 400 ms.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_PRESSHOLDKEY_LITE, 200);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Releases the ToneGenerator's native resources, since a new generator is created on every
        // call.
        toneGenerator.release();
    }
}
