/*
 * Keeps a stored blob of key records in the app's files directory and loads its entries into the
 * EmvCore. The constructor reads the file and at once pushes its contents to core. SetCAPKs
 * replaces the blob only when the new one differs, writes it to disk and reloads core. UpdateCAPKs
 * clears every key in core, then uses parseCapks to turn the blob into hex-string Capk records,
 * and turns each record that passes the rid check into a CAPK added to core.
 */
package br.com.alvonia.epwp.util;

import android.content.Context;
import android.util.Log;

import common.strings.builder.outline.StringBuilderOutline;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import sdk4.jalrarix.libemvbinder.CAPK;
import sdk4.jalrarix.libemvbinder.EmvCore;

public class CAPKData {
	public static final String logTag = StringBuilderOutline.create("").append("").toString();

	public Context context;
	public EmvCore core;

	/**
	 * Holds the last blob read or set. It is null when nothing was loaded, and SetCAPKs compares
	 * incoming data against it.
	 */
	public byte[] capkData = null;

	public CAPKData(Context context, EmvCore core) {
		this.context = context;
		this.core = core;

		readData();
	}

	public void UpdateCAPKs(byte[] capkData) {
		try {
			// delAllCAPK runs before the null check, so passing null clears every key and adds
			// none.
			core.delAllCAPK();

			if (capkData == null)
				return;

			List<Capk> list = parseCapks(capkData);

			for (Capk capk : list) {
				// Only records whose rid equals one of these values are registered; every other
				// parsed record is skipped.
				if (capk.rid.equals("") || 
							capk.rid.equals("") || 
							capk.rid.equals("")) {
					CAPK cap = new CAPK(context);
					cap.setRID(capk.rid);
					cap.setKeyID(capk.keyId);
					cap.setModul(capk.modulus);
					cap.setExponent(capk.exponent);
					// Keeps the first 40 hex characters, which is 20 bytes. A shorter checksum
					// throws, and the outer catch then ends the loop, so the remaining records are
					// not added.
					cap.setCheckSum(capk.checkSum.substring(0, 40));
					cap.setExpDate("");
					cap.setArithInd("");
					cap.setHashInd("");

					Log.e(logTag, "" + cap.toByteArray().length + "\n" + cap.print());

					byte[] bt = cap.toByteArray();
					int i = core.addCAPK(bt);
					Log.e(logTag, i + "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final List<Capk> parseCapks(byte[] init) {
		List<Capk> list = new ArrayList<Capk>();
		TLV node;
		List<TLV> nodes;
		Capk capk;
		HashMap<String, byte[]> map;

		try {
			// The blob is one outer TLV whose value is a run of record TLVs. Each record's value
			// is a flat tag map read through TLVMap.
			node = TLV.getTLV(init, 0);
			nodes = TLV.Parse(node.value);
			for (int i = 0; i < nodes.size(); i++) {
				capk = new Capk();
				map = TLVMap.Parse(nodes.get(i).value);

				capk.rid = Utils.byteArrayToHexString(map.get(""));
				capk.keyId = Utils.byteArrayToHexString(map.get(""));
				capk.modulus = Utils.byteArrayToHexString(map.get(""));
				capk.exponent = Utils.byteArrayToHexString(map.get(""));
				capk.checkSum = Utils.byteArrayToHexString(map.get(""));

				list.add(capk);
			}
		} catch (Exception e) {
			// A parse failure stops the loop, and the records built so far are still returned.
			e.printStackTrace();
		}
		return list;
	}

	public void readData() {
		try {
			File file;
			file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "");
			capkData = Utils.read(file, 20000);
			UpdateCAPKs(capkData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void SetCAPKs(byte[] values) {
		try {
			// Arrays.equals counts two nulls as equal, so setting null when nothing is loaded does
			// nothing.
			if (Arrays.equals(values, this.capkData))
				return;
			// This must be assigned before saveCapks, which writes the field rather than the
			// argument. Saving first keeps the new blob on disk even if loading it into core
			// fails.
			this.capkData = values;
			saveCapks();
			UpdateCAPKs(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void saveCapks() {
		try {
			FileOutputStream fos = new FileOutputStream(
					context.getFilesDir().getAbsolutePath() + File.separator + "");
			fos.write(capkData);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
