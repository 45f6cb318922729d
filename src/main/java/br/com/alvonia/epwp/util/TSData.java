/*
 * Parses one settings blob into a default tag map plus one tag map per application, and loads one
 * entry per application into EmvCore. parseTS unwraps the outer TLV and reads a nested list:
 * element 1 becomes the default map, and element 2 holds the application list, whose first child
 * is skipped. setSettings picks a build by kernelID. Value 2 builds a fuller entry sent with a
 * second encoding through addAID_MC, and every other value builds the basic entry passed to
 * addAID. Each lookup first checks the application's map, then the default map, then the supplied
 * default.
 */
package br.com.alvonia.epwp.util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import common.strings.builder.outline.StringBuilderOutline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk4.jalrarix.libemvbinder.EmvAppList;
import sdk4.jalrarix.libemvbinder.EmvCore;

public class TSData {
	public static final String logTag = StringBuilderOutline.create("").append("").toString();

	public TLVMap defaultMap;
	public List<TLVMap> appMaps;

	/**
	 * Raw value of the outer TLV. equals compares only this field.
	 */
	public byte[] data = null;
	/**
	 * Taken from the first byte of a default-map value. Java bytes are signed, so a value above
	 * 127 becomes negative and takes the final branch.
	 */
	public int kernelID;

	public TSData() {
		appMaps = new ArrayList<TLVMap>();
	}

	public static TSData parseTS(byte[] data) {
		TSData result = new TSData();
		// Null input gives a result with no appMaps and kernelID 0, so setSettings adds nothing.
		if (data == null)
			return result;

		try {
			TLV node = TLV.getTLV(data, 0);
			result.data = node.value;
			// An empty outer value returns before defaultMap is set, so every later lookup falls
			// back to the caller's default.
			if (node.value.length <= 0) {
				return result;
			}

			// The first TLV inside the outer value is unwrapped, and its children are read by
			// position. Child 0 is not used here.
			List<TLV> list = TLV.Parse(TLV.getTLV(node.value, 0).value);
			result.defaultMap = TLVMap.Parse(list.get(1).value);

			// If this tag is missing, the NullPointerException is caught. The result then keeps
			// defaultMap but has kernelID 0 and no appMaps, so setSettings adds nothing.
			result.kernelID = result.defaultMap.get("")[0];

			list = TLV.Parse(list.get(2).value);
			// The loop starts at 1, so the first child of this list is never turned into an
			// application.
			for (int i = 1; i < list.size(); i++)
				result.appMaps.add(TLVMap.Parse(list.get(i).value));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void setSettings(TSData values, Context context, EmvCore core) {
		EmvAppList list;
		byte[] bt, bt2;

		// For example, kernelID 3 with two app maps adds two entries. Any tag absent from both
		// maps takes the default given here, such as 5000 for the floor limit.
		if (values.kernelID == 3) {
			for (int i = 0; i < values.appMaps.size(); i++) {
				try {
					list = new EmvAppList(context);

					// The null default means an application with no AID tag in either map passes
					// null to setAID.
					list.setAID(values.getStringValue(i, "", null));
					list.setCountryCode(values.getStringValue(i, "", ""));
					list.setTransCurrCode(values.getStringValue(i, "", ""));
					list.setMerchName(values.getStringValue(i, "", ""));
					list.setTermTransQuali(values.getStringValue(i, "", ""));
					list.setCL_FloorLimit(values.getBcdValue(i, "", 5000));
					list.setCL_TransLimit(values.getBcdValue(i, "", 20000));
					list.setCL_CVMLimit(values.getBcdValue(i, "", 7500));
					list.setTermCapab(values.getIntValue(i, "", 14704840));
					list.setSelFlag("");

					list.setFloorLimitCheck(1);
					list.setCL_bFloorLimitCheck("");
					list.setCL_bAmount0Check("");
					list.setCL_bAmount0Option("");
					list.setCL_bCVMLimitCheck("");
					list.setCL_bTransLimitCheck("");

					list.setTermInfoEnableFlag(1);

					bt = list.toByteArray();
					Log.e(logTag, "" + Utils.byteArrayToHexString(bt));
					core.addAID(bt);

				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

		} else if (values.kernelID == 2) {

			for (int i = 0; i < values.appMaps.size(); i++) {
				try {
					list = new EmvAppList(context);

					list.setAID(values.getStringValue(i, "", null));
					list.setExTermCapab(values.getStringValue(i, "", ""));
					list.setVersion(values.getStringValue(i, "", ""));

					list.setUcCardDataInputCap(values.getValue(i, "", new byte[] {}));
					list.setUcCVMCap(values.getValue(i, "", new byte[] {}));
					list.setUcCVMCapNoCVM(values.getValue(i, "", new byte[] {}));

					bt = values.getValue(i, "", new byte[] {});
					list.setUDOL(bt);

					bt2 = new byte[] {};
					list.setUDOLLen(bt2);
					list.setUcKernelConfig(values.getValue(i, "", new byte[] {}));

					list.setMagAvn(values.getValue(i, "", new byte[] {}));

					list.setUcMagStrCVMCapWithCVM(values.getValue(i, "", new byte[] {}));
					list.setUcMagStrCVMCapNoCVM(values.getValue(i, "", new byte[] {}));

					list.setRiskManData(values.getStringValue(i, "", ""));
					list.setTDOL(values.getStringValue(i, "", ""));
					list.setDDOL(values.getStringValue(i, "", ""));

					list.setPPassRdClssTxnLmtNoONdeviceFlg("");
					list.setRdClssTxnLmtNoONdevice(values.getBcdValue(i, "", 0));
					list.setCL_TransLimit(values.getBcdValue(i, "", 0));

					list.setPPassRdClssTxnLmtONdeviceFlg("");
					list.setRdClssTxnLmtONdevice(values.getBcdValue(i, "", 5000));
					list.setCL_FloorLimit(values.getBcdValue(i, "", 0));

					list.setCL_CVMLimit(values.getBcdValue(i, "", 0));

					list.setSecurityCap(values.getValue(i, "", new byte[] {}));
					list.setTACDefault(values.getStringValue(i, "", ""));
					list.setPPassTACDefault(values.getStringValue(i, "", ""));
					list.setTACDenial(values.getStringValue(i, "", ""));
					list.setPPassTACDenial(values.getStringValue(i, "", "0000000000"));
					list.setTACOnline(values.getStringValue(i, "", ""));
					list.setPPassTACOnline(values.getStringValue(i, "", "0000000000"));
					list.setCountryCode(values.getStringValue(i, "", "0000"));
					list.setTransCurrCode(values.getStringValue(i, "", ""));
					list.setTerminalType(values.getIntValue(i, "", 0x22));
					list.setTermCapab(values.getIntValue(i, "", 14704840));
					list.setSelFlag("");

					list.setPPassTermFLmtFlg("");
					list.setPPassRdClssTxnLmtFlg("");
					list.setPPassRdCVMLmtFlg("");
					list.setPPassRdClssFLmtFlg("");

					// Default
					list.setFloorLimitCheck(1);
					list.setCL_bFloorLimitCheck("");
					list.setCL_bAmount0Check("");
					list.setCL_bAmount0Option("");
					list.setCL_bCVMLimitCheck("");
					list.setCL_bTransLimitCheck("");

					list.setUcMagSupportFlg(new byte[] { 1 });

					list.setTermInfoEnableFlag(1);

					// Both encodings come from the same list object and go to core together in a
					// single addAID_MC call.
					byte[] mcByteArray = list.toMCByteArray();
					byte[] byteArray = list.toByteArray();
					Log.e(logTag, "" + Utils.byteArrayToHexString(mcByteArray));
					Log.e(logTag, "" + Utils.byteArrayToHexString(byteArray));
					core.addAID_MC(byteArray, mcByteArray);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		} else {
			for (int i = 0; i < values.appMaps.size(); i++) {
				try {
					list = new EmvAppList(context);

					list.setAID(values.getStringValue(i, "", null));
					list.setCountryCode(values.getStringValue(i, "", ""));
					list.setTransCurrCode(values.getStringValue(i, "", ""));
					list.setMerchName(values.getStringValue(i, "", ""));
					list.setTermTransQuali(values.getStringValue(i, "", ""));
					list.setCL_FloorLimit(values.getBcdValue(i, "", 5000));
					list.setCL_TransLimit(values.getBcdValue(i, "", 20000));
					list.setCL_CVMLimit(values.getBcdValue(i, "", 7500));
					list.setTermCapab(values.getIntValue(i, "", 14704840));
					list.setSelFlag("");

					list.setFloorLimitCheck(1);
					list.setCL_bFloorLimitCheck("");
					list.setCL_bAmount0Check("");
					list.setCL_bAmount0Option("");
					list.setCL_bCVMLimitCheck("");
					list.setCL_bTransLimitCheck("");

					list.setTermInfoEnableFlag(1);

					bt = list.toByteArray();
					Log.e(logTag, "" + Utils.byteArrayToHexString(bt));
					core.addAID(bt);

				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * This overloads rather than overrides Object.equals, so collections and any code calling
	 * equals(Object) do not use it.
	 */
	public boolean equals(TSData tsData) {
		if (tsData == null)
			return false;
		return Arrays.equals(this.data, tsData.data);
	}

	public long getBcdValue(int appIndex, String key, long defaultvalue) {
		byte[] bytes = getValue(appIndex, key);
		long val = defaultvalue;
		// Unlike the TLVMap getters, an empty value here is still converted rather than replaced
		// by the default. For example, a present tag with zero bytes reaches byteArrayToBcd with
		// length 0.
		if (bytes != null) {
			val = Utils.byteArrayToBcd(bytes, 0, bytes.length);
		}
		Log.e(logTag, "" + key + "" + val);
		return val;
	}

	public int getIntValue(int appIndex, String key, int defaultvalue) {
		byte[] bytes = getValue(appIndex, key);
		int val = defaultvalue;
		if (bytes != null) {
			val = Utils.byteArrayToInt(bytes);
		}
		Log.e(logTag, String.format("", key, val));
		return val;
	}

	public String getStringValue(int appIndex, String key, String defaultvalue) {
		byte[] bytes = getValue(appIndex, key);
		String s = defaultvalue;
		if (bytes != null) {
			s = Utils.byteArrayToHexString(bytes);
		}
		Log.e(logTag, "" + key + "" + s);
		return s;
	}

	public byte[] getValue(int appIndex, String key) {
		byte[] bt = null;
		try {
			// An application map that holds the key wins even when its value is empty. A bad index
			// or a null defaultMap throws, which is caught here, so null is returned and the
			// caller's default is used.
			if (appMaps.get(appIndex).containsKey(key)) {
				bt = appMaps.get(appIndex).get(key);
			} else {
				bt = defaultMap.get(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bt;
	}

	public byte[] getValue(int appIndex, String key, byte[] defaultValue) {
		byte[] val = defaultValue;
		byte[] bytes = getValue(appIndex, key);
		if (bytes != null) {
			val = bytes;
		}
		Log.e(logTag, "" + key + "" + Utils.byteArrayToHexString(val));
		return val;
	}
}
