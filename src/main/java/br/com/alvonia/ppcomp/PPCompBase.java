package br.com.alvonia.ppcomp;

import lib.internal.core.util.InitializeThread;
import lib.internal.core.util.LoggerWrapper;
import lib.internal.core.util.PinTimeoutThread;
import lib.internal.core.util.SelectLanguageThread;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.ppcomp.enums.LANGUAGE;
import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompParameterNullPointerException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class for the PPCOMP API.
 *
 *
 */
public abstract class PPCompBase implements IPPCompConstants {
	public static final LoggerWrapper logger = new LoggerWrapper("PPComp");
	public IPPCompDSPCallbacks mDspCallbackObject;
	public GEDI gedi;
	public Context mContext;
	/**
	 * The thread is created for every instance but only the Context constructor starts it.
	 * Thread.join() on a thread that was never started returns at once, so with the no-arg
	 * constructor the joins below do not wait for anything.
	 */
	public Thread mInitializeThread = new InitializeThread(this);

	/**
	 * Constructor. Creates the initialization thread without starting it.
	 */
	public PPCompBase() {
	}

	/**
	 * Constructor. Starts the initialization thread, which initializes
	 * GEDI.
	 *
	 * @param context
	 *   Context within which the API is used.
	 */
	public PPCompBase(Context context) {
		mContext = context;
		// mContext is assigned before start(), so the thread sees it.
		mInitializeThread.start();
	}

	/**
	 * Stores the GEDI instance in the given object and returns it.
	 */
	public static GEDI setGedi(PPCompBase base, GEDI gedi) {
		// The same instance is returned, so the caller can store and use it in one expression.
		base.gedi = gedi;
		return gedi;
	}

	/* ********************************************************************** */
	/*                                                                        */
	/* Callback functions                                                     */
	/*                                                                        */
	/* ********************************************************************** */

	/**
	 * Callback function to the Clear command in DSP communication.
	 */
	public void Clear() {
		/* Calls the function defined by the interface */
		if (null != mDspCallbackObject) {
			mDspCallbackObject.Clear();
		}
	}

	public void Text(long nFlags, byte[] aszText1, byte[] aszText2) {
		if (null != mDspCallbackObject) {
			String txt1;
			String txt2;

			// Null arrays become "", so the callback never receives null text.
			txt1 = decodeLatin1(aszText1);
			txt2 = decodeLatin1(aszText2);

			/* Calls the functions defined by the interface */
			mDspCallbackObject.Text(nFlags, txt1, txt2);
		}
	}

	public final String decodeNullTerminated(byte[] bytes) {
		// This uses the platform default charset, unlike decodeLatin1. Bytes above 0x7F may
		// therefore decode to different characters here than in Text, MenuShow or PP_GetCard.
		String s = new String(bytes);
		// The buffer must contain a 0 byte. Without one, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException. Java zero-fills new arrays, so a 1050-byte buffer the
		// native call leaves untouched decodes to "".
		return s.substring(0, s.indexOf(0));
	}

	public final String decodeLatin1(byte[] bytes) {
		if (null == bytes) {
			return "";
		}

		String text;
		try {
			// ISO-8859-1 maps each byte to exactly one char, so indexOf(0) below finds the first 0
			// byte of the array. Every Java platform must support this charset, so the fallback
			// branch is only a formality.
			text = new String(bytes, "ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {
			text = new String(bytes);
		}
		// The text is cut at the first 0 byte. Without a 0 byte the whole array is kept, so unlike
		// decodeNullTerminated this never throws.
		return (text.indexOf(0) >= 0) ? text.substring(0, text.indexOf(0)) : text;
	}

	public int MenuShow(long nFlags, byte[] aszMenu, int nInitItem) {
		int keyResp = 0;
		if (null != mDspCallbackObject) {
			List<String> items;

			String s = decodeLatin1(aszMenu);
			// Menu items are separated by '\r'. For example "A\rB\r" gives ["A", "B"], because
			// String.split drops trailing empty items. The list from Arrays.asList has a fixed
			// size.
			items = Arrays.asList(s.split("\r"));

			/* Calls the functions defined by the interface */
			keyResp = mDspCallbackObject.MenuShow(nFlags, items, nInitItem);
		}

		// 0 is returned when no callback object is registered.
		return keyResp;
	}

	public int MenuStart(byte[] aszData, long[] nFlags) {
		if (null != mDspCallbackObject) {
			/*
			 * Converting input char array to output string values without
			 * filling char array with 0 bytes
			 */
			String pszData = new String(aszData).substring(0, new String(aszData)
				.indexOf(0));
			if ((null != nFlags) && (nFlags.length != 0)) {
				// The AtomicLong carries the flags in and out of the callback, and its final value
				// is written back into nFlags[0]. If nFlags is null or empty, the callback is
				// skipped and 0 is returned.
				AtomicLong flags = new AtomicLong(nFlags[0]);
				int rc = mDspCallbackObject.MenuStart(pszData, flags);
				nFlags[0] = flags.get();
				return rc;
			}
		}

		// 0 is returned when there is no callback object or no flags slot to write back to.
		return 0;
	}

	/* ********************************************************************** */
	/*                                                                        */
	/* PP methods                                                             */
	/*                                                                        */
	/* ********************************************************************** */

	/**
	 * Terminates the execution of an asynchronous pinpad command.
	 *
	 * @throws PPCompException
	 * @afteroverloaddoc
	 * The pinpad checks the command in execution and aborts it as soon as
	 * possible.
	 *
	 */
	public void PP_Abort() throws PPCompException {
		int res = PPCompNative.PP_Abort();
		PPCompException.checkResult(res);
	}

	/**
	 * Changes a pinpad communication configuration parameter.
	 *
	 * @param params
	 *   First four bytes of the string are the parameter identifier
	 *   (Configuration Parameter Tag). Remaining bytes are the parameter
	 *   value, according to the specifications found in the data table.
	 * @throws PPCompException
	 *
	 */
	public synchronized void PP_ChangeParameter(String params)
		throws PPCompException {
		int res = PPCompNative.PP_ChangeParameter(params);

		PPCompException.checkResult(res);
	}

	/**
	 * Queries the pinpad for an asynchronous event.
	 *
	 * @return
	 * String with parameters from the occurred event (TLV).
	 * @throws PPCompException
	 *
	 */
	public synchronized String PP_CheckEvent() throws PPCompException {
		byte[] sEventData = new byte[1050];

		int res;
		String eventData = "";

		res = PPCompNative.PP_CheckEvent(sEventData);

		// The buffer is only read on success. Whatever the native layer left there on failure is
		// ignored, and checkResult decides whether to throw.
		if (res == PP_OK) {
			eventData = decodeNullTerminated(sEventData);
		}

		PPCompException.checkResult(res);

		return eventData;
	}

	/**
	 * Executes a "person to card" and / or "card to card" financial
	 * transaction in synchronous or asynchronous form.
	 *
	 * @return
	 * String with response.
	 *
	 * @throws PPCompException
	 *
	 */
	public synchronized String PP_ChipDirect() throws PPCompException {
		String response = "";
		byte[] sData = new byte[1050];

		int res = PPCompNative.PP_ChipDirect(sData);

		if (res == PP_OK) {
			response = decodeNullTerminated(sData);
		}

		PPCompException.checkResult(res);
		return response;
	}

	/**
	 * Closes communication with the pinpad. The communication is then
	 * reopened.
	 *
	 * @throws PPCompException
	 *
	 */
	public synchronized void PP_Close(String aszData)
		throws PPCompException {
		int res = PPCompNative.PP_Close(aszData);

		// The port is always reopened with "01", whatever the close returned. The reopen's own
		// result is discarded, and only the close result is checked below.
		PPCompNative.PP_Open("01");

		PPCompException.checkResult(res);
	}

	/**
	 * Encrypts with a "Working Key" the PAN number of an inserted card.
	 *
	 * @param aszWorkKey
	 *   Working Key parameters.
	 * @return
	 * Parameters read and encrypted PAN.
	 * @throws PPCompException
	 *
	 */
	public synchronized String PP_DefineWKPAN(String aszWorkKey)
		throws PPCompException {
		String params = "";
		byte[] sData = new byte[1050];

		// Null is rejected here before the native call. Commands without this check, such as
		// PP_FinishChip and PP_GetDUKPT, pass null straight through.
		if (aszWorkKey == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_DefineWKPAN(aszWorkKey, sData);

		if (res == PP_OK) {
			params = decodeNullTerminated(sData);

		}

		PPCompException.checkResult(res);
		return params;
	}

	/**
	 * Drives data to the pinpad display.
	 *
	 * @param aszData
	 *   Text to be displayed.
	 * @throws PPCompException
	 *
	 */
	public synchronized void PP_Display(String aszData)
		throws PPCompException {
		if (aszData == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_Display(aszData);

		PPCompException.checkResult(res);
	}

	/**
	 * Sends text to the pinpad display, accepting the use of control
	 * characters.
	 *
	 * @param aszData
	 *   Data for the display.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_DisplayEx(String aszData)
		throws PPCompException {
		if (aszData == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_DisplayEx(aszData);

		PPCompException.checkResult(res);
	}

	/**
	 * Performs the calculation of the "PIN block" and encrypts the entered
	 * data with a "Working Key".
	 *
	 * @param aszData
	 *   Encryption parameters.
	 * @return
	 * PIN block, encrypted according to the "MasterKey / Session" key
	 * operation model.
	 * @throws PPCompException
	 */
	synchronized public String PP_EncryptBuffer(String aszData)
		throws PPCompException {
		String encryptedData = "";
		byte[] sData = new byte[1050];

		if (aszData == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_EncryptBuffer(aszData, sData);

		if (res == PP_OK) {
			encryptedData = decodeNullTerminated(sData);
		}

		PPCompException.checkResult(res);
		return encryptedData;
	}

	/**
	 * Enhanced encryption command that corresponds to the
	 * {@link #PP_EncryptBuffer(String)} command.
	 *
	 * @param aszData
	 *   Data to be encrypted.
	 * @return
	 * Encrypted data.
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_EncryptBufferEx(String aszData)
		throws PPCompException {
		String awszData = "";
		byte[] sData = new byte[1050];

		if (aszData == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_EncryptBufferEx(aszData, sData);

		if (res == PP_OK) {
			awszData = decodeNullTerminated(sData);
		}

		PPCompException.checkResult(res);
		return awszData;
	}

	/**
	 * Finishes processing of a operation initiated with an "Open Operation
	 * MV", performing "Unrecovered Reversal" of the transaction in a negated
	 * mode similar to the open operation.
	 *
	 * @param aszOper
	 *   Administrative operation to be performed.
	 * @param aszData
	 *   Data referring to the operation.
	 * @return
	 * Further data.
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_FinishChip(String aszOper, String aszData)
		throws PPCompException {
		String awszRetData = "";
		byte[] sData = new byte[1050];

		int res = PPCompNative.PP_FinishChip(aszOper, aszData, sData);

		if (res == PP_OK) {
			awszRetData = decodeNullTerminated(sData);
		}
		PPCompException.checkResult(res);

		return awszRetData;
	}

	/**
	 * Retrieves the response of a generic command.
	 *
	 * @return
	 * Response data.
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_GenericCmd()
		throws PPCompException {
		String resp = "";
		byte[] aszDataRecv = new byte[1050];
		byte[] aszDataLog = new byte[1050];

		int res = PPCompNative.PP_GenericCmd(aszDataRecv, aszDataLog);

		// Result 0 means the response is in the first buffer. Result 2 means a notification text
		// is in the second buffer, and it is thrown as PPCompNotifyException before checkResult
		// can see it.
		if (res == PP_OK) {
			resp = decodeNullTerminated(aszDataRecv);
		} else if (res == PP_NOTIFY) {
			String notifyEvent = decodeNullTerminated(aszDataLog);
			throw new PPCompNotifyException(notifyEvent);
		}

		PPCompException.checkResult(res);

		return resp;
	}

	/**
	 * Waits for the reading of a card.
	 *
	 * @return
	 * Parameter of the card inserted in the pinpad.
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_GetCard() throws PPCompException {
		byte[] buffer1 = new byte[1050];
		byte[] buffer2 = new byte[1050];
		String card = "";

		try {
			// The card read waits for the initialization thread to finish. If the wait is
			// interrupted, the stack trace is printed and the read goes ahead anyway.
			mInitializeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		int res = PPCompNative.PP_GetCard(buffer1, buffer2);

		if (res == PP_OK) {
			// Unlike the other commands, the card data is decoded as ISO-8859-1 and cut at the
			// first 0 byte if one exists. A buffer with no 0 byte is returned whole instead of
			// throwing.
			card = decodeLatin1(buffer1);
		} else if (res == PP_NOTIFY) {
			String notifyEvent = decodeNullTerminated(buffer2);
			throw new PPCompNotifyException(notifyEvent);
		} else {
			PPCompException.checkResult(res);
		}

		return card;
	}

	/**
	 * Retrieves the firmware CTLS version.
	 *
	 * @return
	 * Firmware CTLS version
	 * @throws PPCompException
	 *
	 * @beforedoc
	 * This operation quotes the version of the contactless firmware currently
	 * loaded in the peripheral pinpad in the form "M.mm". Eg.: "1.01".
	 *
	 */
	public String PP_GetCtlsVersion()
		throws PPCompException {
		byte[] awszVersion = new byte[146];

		try {
			mInitializeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		int res = PPCompNative.PP_GetCtlsVersion(awszVersion);

		String retData = "";
		if (res == PP_OK) {
			retData = decodeLatin1(awszVersion);
		}

		PPCompException.checkResult(res);
		return retData;
	}

	/**
	 * Performs advanced retrieval and use of the DUKPT key, allowing specific
	 * configuration of each command.
	 *
	 * @param aszData
	 *   Parameters for DUKPT key request or use.
	 * @return
	 * DUKPT key or encrypted data.
	 *
	 * @throws PPCompException
	 */
	synchronized public String PP_GetDUKPT(String aszData)
		throws PPCompException {
		String awszRetData = "";
		byte[] sData = new byte[1050];

		int res = PPCompNative.PP_GetDUKPT(aszData, sData);

		if (res == PP_OK) {
			awszRetData = decodeNullTerminated(sData);
		}

		PPCompException.checkResult(res);

		return awszRetData;
	}

	/**
	 * Queries a pinpad parameter.
	 *
	 * @param aszParName
	 *   (TLV2 Format) Tag+Length+Value, where Tag identifies a data
	 *   normatively specified in the PP Communication Protocol document.
	 * @return
	 * String with parameter value (TLV2). If there is no parameter value,
	 * it must be zeroed ("null \ 0").
	 *
	 * @throws PPCompException
	 */
	public synchronized String PP_GetInfo(String aszParName)
		throws PPCompException {
		byte[] awszParValue = new byte[1050];
		String valString = "";

		if (aszParName == null) {
			throw new PPCompParameterNullPointerException();
		}

		try {
			mInitializeThread.join();
 		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		
		int res = PPCompNative.PP_GetInfo(aszParName, awszParValue);

		if (res == PP_OK) {
			valString = decodeNullTerminated(awszParValue);
		} else if (res == PP_NOTOPEN) {
			// Retry call
			PPCompNative.PP_Open("01");
			res = PPCompNative.PP_GetInfo(aszParName, awszParValue);
			if (res == PP_OK) {
				valString = decodeNullTerminated(awszParValue);
			}
		}
		
		PPCompException.checkResult(res);
		
		return valString;
	}

	/**
	 * Queries the key pressed at the pinpad.
	 *
	 * @return
	 * Key value as defined by the pinpad key codes table.
	 * @throws PPCompException
	 */
	public synchronized int PP_GetKey() throws PPCompException {
		int res = PPCompNative.PP_GetKey();

		// Result 13 is returned as is without going through checkResult. Every other value is
		// checked first and, if no exception is thrown, returned as the key code.
		if (res != PP_CANCEL) {
			PPCompException.checkResult(res);
		}

		return res;
	}

	/**
	 * Captures a sequence of PIN digits entered by a cardholder.
	 *
	 * @return
	 * Encrypted PIN block.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_GetPIN() throws PPCompException {
		byte[] awszPINBlock = new byte[1050];
		byte[] log = new byte[1050];
		String eventData = "";

		int res = PPCompNative.PP_GetPIN(awszPINBlock, log);

		if (res == PP_OK) {
			eventData = decodeNullTerminated(awszPINBlock);
		} else if (res == PP_NOTIFY) {
			String pEventPar = decodeNullTerminated(log);
			throw new PPCompNotifyException(pEventPar);
		}

		PPCompException.checkResult(res);

		return eventData;
	}

	/**
	 * Queries a pinpad parameter.
	 *
	 * @param aszParName
	 *   Parameter identification.
	 * @return
	 * String with parameter value.
	 * @throws PPCompException
	 *
	 */
	public String PP_GetParameter(String aszParName)
		throws PPCompException {
		byte[] awszParValue = new byte[1050];

		int res = PPCompNative.PP_GetParameter(aszParName, awszParValue);

		String value = "";
		if (res == PP_OK) {
			value = decodeNullTerminated(awszParValue);
		}

		PPCompException.checkResult(res);
		return value;
	}

	/**
	 * Queries the moment the key is loaded.
	 *
	 * @param aszKeyName
	 *   Key name.
	 * @return
	 * Date and time encoded in DATETIME format (TLV).
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_GetTimeStamp(String aszKeyName)
		throws PPCompException {
		byte[] pbGMTTime = new byte[10];

		if (aszKeyName == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_GetTimeStamp(aszKeyName, pbGMTTime);

		PPCompException.checkResult(res);
		// The 10 bytes are decoded whole with the default charset and without a 0-byte cut.
		// checkResult runs first, so the buffer is only decoded when no exception was thrown.
		return new String(pbGMTTime);
	}

	/**
	 * Returns the version of the native library.
	 *
	 * @return
	 * Version number string.
	 *
	 */
	public String PP_GetVersion() {
		return PPCompNative.GetVersion();
	}

	/**
	 * Re-initiates a MV operation that has been interrupted due to GET CARD
	 * timeout expressed in the tags [401] and [402] of the TABLOAD parameters.
	 *
	 * @return
	 * Returned data.
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_GoOnChip() throws PPCompException {
		byte[] awszRetData = new byte[1050];
		byte[] logData = new byte[1050];
		String returnData = "";

		int res = PPCompNative.PP_GoOnChip(awszRetData, logData);

		if (res == PP_OK) {
			returnData = decodeNullTerminated(awszRetData);
		} else if (res == PP_NOTIFY) {
			String pEventPar = decodeNullTerminated(logData);
			throw new PPCompNotifyException(pEventPar);
		}

		PPCompException.checkResult(res);
		return returnData;
	}

	/**
	 * Opens communication in the "Serial Port" format with the pinpad.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_Open() throws PPCompException {
		// This always opens with "01".
		int res = PPCompNative.PP_Open("01");

		PPCompException.checkResult(res);
	}

	/**
	 * Opens communication with the pinpad. The parameter is ignored.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_Open(String aszData) throws PPCompException {
		PP_Open();
	}

	/**
	 * Waits for the removal of the card from the pinpad.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_RemoveCard() throws PPCompException {
		byte[] pEventPar = new byte[1050];

		int res = PPCompNative.PP_RemoveCard(pEventPar);

		// Only result 2 reads the buffer, as a notification text. Any other result goes straight
		// to checkResult.
		if (res == PP_NOTIFY) {
			String notifyEvent = decodeNullTerminated(pEventPar);
			throw new PPCompNotifyException(notifyEvent);
		}

		PPCompException.checkResult(res);
	}

	/**
	 * This command has the same effect as a subsequent PP_ResumeGetCard call
	 * after a form timeout is initialized in the tags [401] and [402] of the
	 * TABLOAD parameters. After this command is executed, the Internal Clock
	 * is reset, which then allows for a new command to set up timeout to be
	 * performed.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_ResumeGetCard()
		throws PPCompException {
		int res = PPCompNative.PP_ResumeGetCard();

		PPCompException.checkResult(res);
	}

	/**
	 * Selecciona o idioma para a lógica das aplicações de caixa.
	 *
	 * @param language
	 *   Valor que identifica o idioma selecionado.
	 *
	 * @see br.com.alvonia.ppcomp.enums.LANGUAGE
	 */
	public void PP_SelectLanguage(final LANGUAGE language) {
		// Language selection runs on a new thread and this method returns immediately. Neither its
		// result nor any error reaches the caller.
		new SelectLanguageThread(this, language).start();
	}

	/**
	 * Sends a command to the pinpad as a string that corresponds to the content
	 * of the data field, without including communication protocol settings.
	 *
	 * @param aszData
	 *   Text / data to be sent to the pinpad.
	 * @return
	 * Response data.
	 * @throws PPCompException
	 *
	 */
	synchronized public String PP_SendCmd(String aszData) throws PPCompException {
		byte[] awszRetData = new byte[1050];

		// A failed command throws through checkResult; on success the buffer is decoded.
		int res = PPCompNative.PP_SendCmd(aszData, awszRetData);
		PPCompException.checkResult(res);

		return decodeNullTerminated(awszRetData);
	}

	/**
	 * Sets / resets all callbacks defined by the interface.
	 *
	 * @param mDspCallbackObject
	 *   Object that implements the callbacks.
	 * @throws PPCompException
	 *
	 */
	public void PP_SetDspCallbacks(IPPCompDSPCallbacks mDspCallbackObject)
		throws PPCompException {
		// The object is stored before the native registration, so callbacks arriving through
		// Clear, Text, MenuShow and MenuStart find it. Passing null makes those callbacks do
		// nothing and return 0.
		this.mDspCallbackObject = mDspCallbackObject;
		int res = PPCompNative.PP_DspCallbacks(this);

		PPCompException.checkResult(res);
	}

	/**
	 * Selects the duration of the timeout waiting function that is executed
	 * with each function in the group SDPIN. The default value is set by the
	 * parameter [303] of command {@link #PP_TableLoadRec(String)}.
	 *
	 * @param duration
	 *   Timeout duration in seconds.
	 * @throws PPCompException
	 *
	 */
	public void PP_SetGPinTout(int duration) throws PPCompException {
		// The timeout is set on a separate thread. This method returns before it is applied and
		// never throws, despite its declaration.
		new PinTimeoutThread(this, duration).start();
	}

	/**
	 * Defines the buttons on the PinPad.
	 *
	 * @param btn0
	 *   Button with digit 0.
	 * @param btn1
	 *   Button with digit 1.
	 * @param btn2
	 *   Button with digit 2.
	 * @param btn3
	 *   Button with digit 3.
	 * @param btn4
	 *   Button with digit 4.
	 * @param btn5
	 *   Button with digit 5.
	 * @param btn6
	 *   Button with digit 6.
	 * @param btn7
	 *   Button with digit 7.
	 * @param btn8
	 *   Button with digit 8.
	 * @param btn9
	 *   Button with digit 9.
	 * @param btnPress
	 *   Key clear (BS).
	 * @param btnEscape
	 *   Cancel key.
	 * @param btnEnter
	 *   Confirmation key.
	 * @param activity
	 *   Current activity.
	 * @throws PPCompException
	 *
	 */
	public void PP_SetKbd(Button btn0, Button btn1, Button btn2,
		Button btn3, Button btn4, Button btn5, Button btn6, Button btn7,
		Button btn8, Button btn9, Button btnPress, Button btnEscape,
		Button btnEnter, Activity activity) {
		try {
			// GEDI_KBD_st_Info takes btn9 first and then btn0 to btn8, and takes enter before
			// escape, so its argument order differs from this method's. Any exception, including
			// the one from gedi still being null before setGedi runs, is printed and not passed to
			// the caller.
			gedi.getKBD().Set(new GEDI_KBD_st_Info(btn9, btn0, btn1, btn2, btn3, btn4,
				btn5, btn6, btn7, btn8, btnPress, btnEnter, btnEscape, activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts checking for pinpad events in the form of asynchronous
	 * operation, terminating as quickly as possible.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_StartCheckEvent(String aszData)
		throws PPCompException {
		if (aszData == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_StartCheckEvent(aszData);
		PPCompException.checkResult(res);

	}

	/**
	 * Requests the execution of an asynchronous "person to card" and / or "card
	 * to card" financial operation, terminating as quickly as possible.
	 *
	 * @param aszData
	 *   Transaction data.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_StartChipDirect(String aszData)
		throws PPCompException {
		int res = PPCompNative.PP_StartChipDirect(aszData);
		PPCompException.checkResult(res);
	}

	/**
	 * Sends data to the device in asynchronous form terminating as quickly as
	 * possible, but not returning any value at this point.
	 *
	 * @param aszData
	 *   Data to be sent.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_StartGenericCmd(String aszData)
		throws PPCompException {
		int res = PPCompNative.PP_StartGenericCmd(aszData);
		PPCompException.checkResult(res);
	}
	
	/**
	 * Waits synchronously for the reading of a card in the form of asynchronous
	 * operation, terminating as quickly as possible.
	 *
	 * @param processingCode
	 *   Processing code in CHAR format containing N digits (partial PAN).
	 * @throws PPCompException
	 * @beforedoc NOTE: When this command is run, the destination of the result
	 * is through a callback for the command completion event - not the output
	 * parameters of the call.
	 *
	 */
	synchronized public void PP_StartGetCard(String processingCode)
		throws PPCompException {
		// A null processing code is sent to the native layer as an empty string.
		String aszProcCod = processingCode != null ? processingCode : "";
		int res = PPCompNative.PP_StartGetCard(aszProcCod);
		PPCompException.checkResult(res);
	}

	/**
	 * Requests the reading of a key in the form of asynchronous operation,
	 * terminating as quickly as possible.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_StartGetKey() throws PPCompException {
		int res = PPCompNative.PP_StartGetKey();
		PPCompException.checkResult(res);
	}

	/**
	 * Requests capture, encryption and return of the sequence of PIN digits
	 * entered by a cardholder in the form of asynchronous operation,
	 * terminating as quickly as possible.
	 *
	 * @param aszData
	 *   PIN capture / encryption parameters in tabulated format.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_StartGetPIN(String aszData)
			throws PPCompException {
			if (aszData == null) {
				throw new PPCompParameterNullPointerException();
			}

			int res = PPCompNative.PP_StartGetPIN(aszData);

			PPCompException.checkResult(res);

		}
	
	
	/**
	 * Re-initiates a MV operation that has been interrupted due to GET CARD
	 * timeout expressed in the tags [401] and [402] of the TABLOAD parameters.
	 *
	 * @param aszOperType
	 *   Transaction code:
	 *   A: settlement
	 *   B: Check cancellation
	 *   C: Deposit cancellation
	 *   P: Payment of obligation
	 *   D: Due date change
	 *   (the same code sent to the host in the authorization request).
	 * @param aszOperId
	 *   Message identification field ("Reference"), corresponding to POS ("Master
	 *   / Visa") or transaction code ("CloseLot").
	 * @param aszData
	 *   Transaction parameters, in tabulated format.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_StartGoOnChip(String aszOperType,
		String aszOperId, String aszData) throws PPCompException {
		int res = PPCompNative.PP_StartGoOnChip(aszOperType, aszOperId, aszData);
		PPCompException.checkResult(res);
	}

	/**
	 * Waits synchronously for the removal of an inserted card in the form of
	 * asynchronous operation, terminating as quickly as possible.
	 *
	 * @param aszData
	 *   (TLV2 Format) Table defining a single parameter, where: Tag = 'R2' and
	 *   Value = card parameter provided as user input by the user in response
	 *   to the operator's request for card removal at the end of the MV
	 *   operation.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_StartRemoveCard(String aszData)
		throws PPCompException {
		int res = PPCompNative.PP_StartRemoveCard(aszData);

		PPCompException.checkResult(res);
	}

	/**
	 * Informs the end of loading parameter tables.
	 *
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_TableLoadEnd() throws PPCompException {
		int res = PPCompNative.PP_TableLoadEnd();

		PPCompException.checkResult(res);
	}

	/**
	 * Informs the beginning of loading parameter tables in the pinpad.
	 *
	 * @param aszTType
	 *   Table type: "VIS", "MAS", "EC", "FL", if "EC" header is "CRET". Must be
	 *   declared "CAPR" 1st table.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_TableLoadInit(String aszTType)
		throws PPCompException {
		if (aszTType == null) {
			throw new PPCompParameterNullPointerException();
		}
		try {
			// Table loading waits for the initialization thread before the native call, as
			// PP_GetCard and PP_GetInfo do.
			mInitializeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int res = PPCompNative.PP_TableLoadInit(aszTType);

		PPCompException.checkResult(res);
	}

	/**
	 * Sends table contents to the pinpad.
	 *
	 * @param aszTData
	 *   Parameter string in CAPR or EC format, depending on the current type,
	 *   according to the pinpad implementation profile. Logo data in EC format
	 *   may be included - "LOGO" header.
	 * @throws PPCompException
	 *
	 */
	synchronized public void PP_TableLoadRec(String aszTData)
		throws PPCompException {
		if (aszTData == null) {
			throw new PPCompParameterNullPointerException();
		}

		int res = PPCompNative.PP_TableLoadRec(aszTData);

		PPCompException.checkResult(res);
	}

	public void SetDirectory() {
		// This needs mContext, which only the Context constructor sets. With the no-arg
		// constructor it is null here.
		String path = mContext.getFilesDir().getAbsolutePath();
		PPCompNative.PP_SetDirectory(path);
	}

}
