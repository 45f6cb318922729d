package br.com.alvonia.gedi;

import android.content.Context;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.interfaces.ICLOCK;
import br.com.alvonia.gedi.interfaces.ICRYPT;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IINFO;
import br.com.alvonia.gedi.interfaces.IKBD;
import br.com.alvonia.gedi.interfaces.IKMS;
import br.com.alvonia.gedi.interfaces.ILED;
import br.com.alvonia.gedi.interfaces.IMSR;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.interfaces.ISYS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import br.com.alvonia.gedi.GediImpl;

/**
 * main GEDI class
 */
public abstract class GEDI implements IGEDI {

    /**
     * Single process-wide instance. It is volatile so a value written by the background init
     * thread is visible to readers.
     */
    private static volatile GEDI instance;
    private static final Object instanceLock = new Object();

    private AudioBase audio;
    private ContactlessBase contactless;
    private ClockBase clock;
    private CryptBase crypt;
    private InfoBase info;
    private KeyboardBase keyboard;
    private KmsBase kms;
    private MsrBase msr;
    private PmBase pm;
    private PrinterBase printer;
    private SmartBase smart;
    private SystemBase system;
    private LedBase led;

    protected GEDI() {
    }

    /**
     * gets the gedi instance, it may or may not exist
     *
     * @return a gedi instance
     */
    public synchronized static IGEDI getInstance() {
        // Never creates anything, so this returns null until getInstance(Context) or the init
        // thread has produced the instance.
        return instance;
    }

    /**
     * Gets an instance, creating it if it does not exist yet.
     *
     * @param context usually you want this to be the application context
     * @return a IGEDI instance
     */
    public synchronized static IGEDI getInstance(Context context) {
        // Creates at most one GediImpl. The context passed on later calls is ignored once an
        // instance exists.
        synchronized (instanceLock) {
            if (instance == null) {

                instance = new GediImpl(context);
            }
        }
        return instance;
    }

    /***
     * Asynchronously inits an instance on a background
     * thread. Useful at first app
     * boot to get services ready.
     *
     * @param c usually you want this to be the application context
     */
    public synchronized static void init(Context c) {
        // Returns without waiting for the thread. getInstance() may still return null right after
        // this call.
        if (instance == null) {
            new InitThread(c).start();
        }
    }

    @Override
    public void EnterEng(String passwd) throws GediException {
        // In this base, engineering mode is always refused with NOT_AVAILABLE, whatever the
        // password.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);

    }

    @Override
    public String VersionGet() {
        return "0.0.0.0";
    }

    int parseVersion(int[] major, int[] minor, int[] patch, long[] build) {
        String ver = VersionGet();
        // expected format: 1.0.1.1
        String semver_regex =
                "^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$";

        Pattern p = Pattern.compile(semver_regex);
        Matcher m = p.matcher(ver);
        if (m.matches()) {
            major[0] = Integer.parseInt(m.group(1));
            minor[0] = Integer.parseInt(m.group(2));
            patch[0] = Integer.parseInt(m.group(3));

            build[0] = Integer.parseInt(m.group(4));
        }
        return GEDI_e_Ret.OK.getValue();

    }

    /**
     * Gets the audio subsystem
     *
     * @return The IAUDIO module
     */
    @Override
    public IAUDIO getAUDIO() {
        // Each module is created on first request, receives this object, and is cached for later
        // calls. No lock is held while creating it. The same pattern applies to every getter
        // below.
        if (audio == null) {
            audio = new AudioImpl(this);
        }

        return audio;
    }

    /**
     * get The ICL module
     *
     * @return The ICL module
     */
    @Override
    public ICL getCL() {
        if (contactless == null) {
            contactless = new ContactlessImpl(this);
        }

        return contactless;
    }

    /**
     * Gets the clock subsystem
     *
     * @return The ICLOCK module
     */
    @Override
    public ICLOCK getCLOCK() {
        if (clock == null) {
            clock = new ClockImpl(this);
        }

        return clock;
    }

    /**
     * Gets the crypt subsystem
     *
     * @return The ICRYPT module
     */
    @Override
    public ICRYPT getCRYPT() {
        if (crypt == null) {
            crypt = new CryptImpl(this);
        }

        return crypt;
    }

    /**
     * get The IINFO module
     *
     * @return The IINFO module
     */
    @Override
    public IINFO getINFO() {
        if (info == null) {
            info = new InfoImpl(this);
        }

        return info;
    }

    /**
     * get The IKBD module
     *
     * @return The IKBD module
     */
    @Override
    public IKBD getKBD() {
        if (keyboard == null) {
            keyboard = new KeyboardImpl(this);
        }

        return keyboard;
    }

    /**
     * get The IKMS module
     *
     * @return The IKMS module
     */
    @Override
    public IKMS getKMS() {
        if (kms == null) {
            kms = new KmsImpl(this);
        }

        return kms;
    }

    /**
     * get The ILED module
     *
     * @return The ILED module
     */
    @Override
    public ILED getLED() {

        if (led == null) {
            led = new LedImpl(this);
        }
        return led;
    }

    /**
     * get The IMSR module
     *
     * @return The IMSR module
     */
    @Override
    public IMSR getMSR() {
        if (msr == null) {
            msr = new MsrImpl(this);
        }

        return msr;
    }

    /**
     * get The IPM module
     *
     * @return The IPM module
     */
    @Override
    public IPM getPM() {
        if (pm == null) {
            pm = new PmImpl(this);
        }

        return pm;
    }

    /**
     * get The IPRNTR module
     *
     * @return The IPRNTR module
     */
    @Override
    public IPRNTR getPRNTR() {
        if (printer == null) {
            printer = new PrinterImpl(this);
        }
        return printer;

    }

    /**
     * get The ISMART module
     *
     * @return The ISMART module
     */
    @Override
    public ISMART getSMART() {
        if (smart == null) {
            smart = new SmartImpl(this);
        }
        return smart;

    }

    public ISYS getSYS() {
        if (system == null) {
            system = new SystemImpl(this);
        }

        return system;
    }
}
