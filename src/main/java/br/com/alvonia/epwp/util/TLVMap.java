/*
 * Maps the hex form of each tag in a flat TLV run to its raw value. The typed getters convert that
 * value, or return the caller's default, and log each lookup.
 */
package br.com.alvonia.epwp.util;

import android.util.Log;

import common.strings.builder.outline.StringBuilderOutline;

import java.util.HashMap;

public class TLVMap extends HashMap<String, byte[]> {
	public static final String logTag = StringBuilderOutline.create("").append("").toString();

	public static TLVMap Parse(byte[] init) {
		TLVMap map = new TLVMap();
		TLV node;
		// i advances by each element's total length, so the walk relies on getTotalLength covering
		// the whole element. When a tag repeats, the last value wins.
		for (int i = 0; i < init.length;) {
			node = TLV.getTLV(init, i);
			i += node.getTotalLength();
			map.put(Utils.byteArrayToHexString(node.tag), node.value);
		}
		return map;
	}

	public long getBcdValue(String key, long defaultvalue) {
		byte[] bytes = get(key);
		long val = defaultvalue;
		// An empty value counts as absent, so for example a zero-length tag returns defaultvalue
		// instead of being converted.
		if (bytes != null && bytes.length > 0)
			val = Utils.byteArrayToBcd(bytes, 0, bytes.length);
		Log.e(logTag, "[BcdValue] tag=" + key + "; value=" + val);
		return val;
	}

	public int getIntValue(String key, int defaultvalue) {
		byte[] bytes = get(key);
		int val = defaultvalue;
		if (bytes != null && bytes.length > 0)
			val = Utils.byteArrayToInt(bytes);
		Log.e(logTag, "[IntValue] tag=" + key + "; value=" + val);
		return val;
	}

	public String getStringValue(String key, String defaultvalue) {
		byte[] bytes = get(key);
		String s = defaultvalue;
		if (bytes != null && bytes.length > 0)
			s = Utils.byteArrayToHexString(bytes);
		Log.e(logTag, "[StringValue] tag=" + key + "; value=" + s);
		return s;
	}

	public byte[] getValue(String key, byte[] defaultvalue) {
		byte[] bytes = get(key);
		byte[] val = defaultvalue;
		if (bytes != null && bytes.length > 0)
			val = bytes;
		return val;
	}
}
