package br.com.alvonia.epwp.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One BER-TLV node: tag bytes (multi-byte when the low five bits of the first byte are all set),
 * length (short form, or 0x81/0x82/... long form) and value.
 */
public class TLV {
    public byte[] tag;
    public byte[] value;
    public int lengthSize;

    public int getTotalLength() {
        return tag.length + lengthSize + value.length;
    }

    public static TLV getTLV(byte[] data, int offset) {
        TLV tlv = new TLV();
        int i = offset;

        if ((data[i++] & 0x1F) == 0x1F) {
            while ((data[i++] & 0x80) != 0) {
                // subsequent tag bytes
            }
        }
        tlv.tag = Arrays.copyOfRange(data, offset, i);

        int len = data[i] & 0xFF;
        int lengthStart = i++;
        if ((len & 0x80) != 0) {
            int count = len & 0x7F;
            len = 0;
            for (int k = 0; k < count; k++) {
                len = (len << 8) | (data[i++] & 0xFF);
            }
        }
        tlv.lengthSize = i - lengthStart;
        tlv.value = Arrays.copyOfRange(data, i, i + len);
        return tlv;
    }

    public static List<TLV> Parse(byte[] data) {
        List<TLV> list = new ArrayList<TLV>();
        for (int i = 0; i < data.length; ) {
            TLV node = getTLV(data, i);
            i += node.getTotalLength();
            list.add(node);
        }
        return list;
    }
}
