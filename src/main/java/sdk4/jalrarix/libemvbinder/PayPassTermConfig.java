/*
 * Reads and writes a remote terminal configuration one field at a time. The constructor looks up
 * the binder for BINDER_MC_TERMCONFIG and keeps its proxy in the static
 * EmvBinder.payPassTermConfig. Each getter and setter then makes exactly one remote call on that
 * proxy, so any method can throw RemoteException. Field values pass through as Strings exactly as
 * given, while parseMCByteArray sends and toByteArray fetches a whole byte array in one call.
 * Since the proxy is static, the lookup done by the most recent instance decides which remote
 * object all instances use.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

/**
 * Extends EmvBinder but reaches the remote only through the static proxy field, never through
 * per-instance state.
 */
public class PayPassTermConfig extends EmvBinder {

	public PayPassTermConfig(Context context) {
		// Runs before queryBinder(BINDER_MC_TERMCONFIG) so the shared EmvBinder setup has run when the lookup
		// happens.
		EmvBinder.getInstance(context);
		// If queryBinder yields null, asInterface gives a null proxy. Every method below then
		// throws NullPointerException when called.
		EmvBinder.payPassTermConfig = IPayPassTermConfigInterface.Stub.asInterface(queryBinder(BINDER_MC_TERMCONFIG));
	}
	/**
	 * The getters return the remote String unchanged. Unlike OnlineResults, which parses hex for
	 * its fields, this class does no hex or length conversion.
	 */
	public String getAucBalanceAfterGAC() throws RemoteException{
		return EmvBinder.payPassTermConfig.getAucBalanceAfterGAC();
	}
	public String getAucBalanceBeforeGAC() throws RemoteException{
		return EmvBinder.payPassTermConfig.getAucBalanceBeforeGAC();
	}
	public String getAucInterDevSerNum() throws RemoteException{
		return EmvBinder.payPassTermConfig.getAucInterDevSerNum();
	}
	public String getAucMaxLifeTimeTorn() throws RemoteException{
		return EmvBinder.payPassTermConfig.getAucMaxLifeTimeTorn();
	}
	public String getAucMsgHoldTime() throws RemoteException{
		return EmvBinder.payPassTermConfig.getAucMsgHoldTime();
	}
	/**
	 * Many settings come as a value getter paired with a Flg getter of the same stem, such as
	 * MaximumRelayRGP and MaximumRelayRGPFlg. The wrapper treats the two as independent remote
	 * calls and never checks one against the other.
	 */
	public String getMaximumRelayRGP() throws RemoteException{
		return EmvBinder.payPassTermConfig.getMaximumRelayRGP();
	}
	public String getMaximumRelayRGPFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getMaximumRelayRGPFlg();
	}
	public String getMinimumRRGP() throws RemoteException{
		return EmvBinder.payPassTermConfig.getMinimumRRGP();
	}
	public String getMinimumRRGPFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getMinimumRRGPFlg();
	}
	public String getRelayRAT() throws RemoteException{
		return EmvBinder.payPassTermConfig.getRelayRAT();
	}
	public String getRelayRATFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getRelayRATFlg();
	}
	public String getRelayRTTMT() throws RemoteException{
		return EmvBinder.payPassTermConfig.getRelayRTTMT();
	}
	public String getRelayRTTMTFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getRelayRTTMTFlg();
	}
	public String getTerminalETTFRRCAPDU() throws RemoteException{
		return EmvBinder.payPassTermConfig.getTerminalETTFRRCAPDU();
	}
	public String getTerminalETTFRRCAPDUFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getTerminalETTFRRCAPDUFlg();
	}
	public String getTerminalETTFRRRAPDU() throws RemoteException{
		return EmvBinder.payPassTermConfig.getTerminalETTFRRRAPDU();
	}
	public String getTerminalETTFRRRAPDUFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getTerminalETTFRRRAPDUFlg();
	}
	/**
	 * The balance flag getters carry a Uc prefix, while their values use AucBalanceBeforeGAC and
	 * AucBalanceAfterGAC. A search by one exact name will miss its partner.
	 */
	public String getUcBalanceAfterGACFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcBalanceAfterGACFlg();
	}
	public String getUcBalanceBeforeGACFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcBalanceBeforeGACFlg();
	}
	public String getUcHoldTimeValue() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcHoldTimeValue();
	}
	public String getUcHoldTimeValueFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcHoldTimeValueFlg();
	}
	public String getUcInterDevSerNumFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcInterDevSerNumFlg();
	}
	/**
	 * The kernel ID and its flag are plain Strings too. No format check happens in this wrapper
	 * before or after the remote call.
	 */
	public String getUcKernelID() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcKernelID();
	}
	public String getUcKernelIDFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcKernelIDFlg();
	}
	public String getUcMaxLifeTimeTornFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcMaxLifeTimeTornFlg();
	}
	public String getUcMaxNumberTorn() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcMaxNumberTorn();
	}
	public String getUcMaxNumberTornFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcMaxNumberTornFlg();
	}
	public String getUcMobileSup() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcMobileSup();
	}
	public String getUcMobileSupFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcMobileSupFlg();
	}
	public String getUcMsgHoldTimeFlg() throws RemoteException{
		return EmvBinder.payPassTermConfig.getUcMsgHoldTimeFlg();
	}


	/**
	 * This is the only write here that returns a value: the remote's int result comes back
	 * unchanged. The per-field setters below return nothing.
	 */
	public int parseMCByteArray(byte[] dolByteArry) throws RemoteException{
		return EmvBinder.payPassTermConfig.parseMCByteArray(dolByteArry);
	}
	/**
	 * The setters are void, so this side learns nothing of the outcome beyond a RemoteException.
	 * To check what the remote now holds, read the value back with the matching getter.
	 */
	public void setAucBalanceAfterGAC(String AucBalanceAfterGAC) throws RemoteException{
		EmvBinder.payPassTermConfig.setAucBalanceAfterGAC(AucBalanceAfterGAC);
	}
	public void setAucBalanceBeforeGAC(String AucBalanceBeforeGAC) throws RemoteException{
		EmvBinder.payPassTermConfig.setAucBalanceBeforeGAC(AucBalanceBeforeGAC);
	}
	public void setAucInterDevSerNum(String AucInterDevSerNum) throws RemoteException{
		EmvBinder.payPassTermConfig.setAucInterDevSerNum(AucInterDevSerNum);
	}
	public void setAucMaxLifeTimeTorn(String AucMaxLifeTimeTorn) throws RemoteException{
		EmvBinder.payPassTermConfig.setAucMaxLifeTimeTorn(AucMaxLifeTimeTorn);
	}
	public void setAucMsgHoldTime(String AucMsgHoldTime) throws RemoteException{
		EmvBinder.payPassTermConfig.setAucMsgHoldTime(AucMsgHoldTime);
	}
	public void setMaximumRelayRGP(String MaximumRelayRGP) throws RemoteException{
		EmvBinder.payPassTermConfig.setMaximumRelayRGP(MaximumRelayRGP);
	}
	/**
	 * A value and its Flg are set by separate calls. This class imposes no order between them, and
	 * setting one never changes the other here.
	 */
	public void setMaximumRelayRGPFlg(String MaximumRelayRGPFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setMaximumRelayRGPFlg(MaximumRelayRGPFlg);
	}
	public void setMinimumRRGP(String MinimumRRGP) throws RemoteException{
		EmvBinder.payPassTermConfig.setMinimumRRGP(MinimumRRGP);
	}
	public void setMinimumRRGPFlg(String MinimumRRGPFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setMinimumRRGPFlg(MinimumRRGPFlg);
	}
	public void setRelayRAT(String RelayRAT) throws RemoteException{
		EmvBinder.payPassTermConfig.setRelayRAT(RelayRAT);
	}
	public void setRelayRATFlg(String RelayRATFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setRelayRATFlg(RelayRATFlg);
	}
	public void setRelayRTTMT(String RelayRTTMT) throws RemoteException{
		EmvBinder.payPassTermConfig.setRelayRTTMT(RelayRTTMT);
	}
	public void setRelayRTTMTFlg(String RelayRTTMTFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setRelayRTTMTFlg(RelayRTTMTFlg);
	}
	public void setTerminalETTFRRCAPDU(String TerminalETTFRRCAPDU) throws RemoteException{
		EmvBinder.payPassTermConfig.setTerminalETTFRRCAPDU(TerminalETTFRRCAPDU);
	}
	public void setTerminalETTFRRCAPDUFlg(String TerminalETTFRRCAPDUFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setTerminalETTFRRCAPDUFlg(TerminalETTFRRCAPDUFlg);
	}
	public void setTerminalETTFRRRAPDU(String TerminalETTFRRRAPDU) throws RemoteException{
		EmvBinder.payPassTermConfig.setTerminalETTFRRRAPDU(TerminalETTFRRRAPDU);
	}
	public void setTerminalETTFRRRAPDUFlg(String TerminalETTFRRRAPDUFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setTerminalETTFRRRAPDUFlg(TerminalETTFRRRAPDUFlg);
	}
	/**
	 * Several parameter names drop the Uc prefix used in the method name. The argument is still
	 * forwarded unchanged.
	 */
	public void setUcBalanceAfterGACFlg(String BalanceAfterGACFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcBalanceAfterGACFlg(BalanceAfterGACFlg);
	}
	public void setUcBalanceBeforeGACFlg(String BalanceBeforeGACFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcBalanceBeforeGACFlg(BalanceBeforeGACFlg);
	}
	public void setUcHoldTimeValue(String UcHoldTimeValue) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcHoldTimeValue(UcHoldTimeValue);
	}
	public void setUcHoldTimeValueFlg(String UcHoldTimeValueFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcHoldTimeValueFlg(UcHoldTimeValueFlg);
	}
	public void setUcInterDevSerNumFlg(String InterDevSerNumFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcInterDevSerNumFlg(InterDevSerNumFlg);
	}
	public void setUcKernelID(String KernelID) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcKernelID(KernelID);
	}
	public void setUcKernelIDFlg(String KernelIDFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcKernelIDFlg(KernelIDFlg);
	}
	public void setUcMaxLifeTimeTornFlg(String MaxLifeTimeTornFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcMaxLifeTimeTornFlg(MaxLifeTimeTornFlg);
	}
	public void setUcMaxNumberTorn(String MaxNumberTorn) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcMaxNumberTorn(MaxNumberTorn);
	}
	public void setUcMaxNumberTornFlg(String MaxNumberTornFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcMaxNumberTornFlg(MaxNumberTornFlg);
	}
	public void setUcMobileSup(String MobileSup) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcMobileSup(MobileSup);
	}
	public void setUcMobileSupFlg(String MobileSupFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcMobileSupFlg(MobileSupFlg);
	}
	public void setUcMsgHoldTimeFlg(String MsgHoldTimeFlg) throws RemoteException{
		EmvBinder.payPassTermConfig.setUcMsgHoldTimeFlg(MsgHoldTimeFlg);
	}
	/**
	 * Fetches the full configuration as one byte array in a single remote call. It is the bulk
	 * counterpart to the per-field getters.
	 */
	public byte[] toByteArray() throws RemoteException{
		return EmvBinder.payPassTermConfig.toByteArray();
	}

}
