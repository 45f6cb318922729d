// Stand-in for the record storage of the terminal's EMV service (jalrarix.sdk4.emv): the field
// objects handed out by the binder pool keep their values here and turn them into the byte record
// the kernel calls take (toByteArray / parseByteArray).
package jalrarix.sdk4.emv.service;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named fields in set order. Byte record: per field [name length][name][type S/I/J/B/A]
 * [value length, 2 bytes][value]; a zero name length (or the end of the array) ends it, so a
 * larger zero-padded buffer reads back the same.
 */
public class FieldRecord {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void put(String name, Object value) {
        fields.put(name, value);
    }

    public String getString(String name) {
        Object v = fields.get(name);
        return v == null ? "" : v.toString();
    }

    public int getInt(String name) {
        Object v = fields.get(name);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String name) {
        Object v = fields.get(name);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public byte[] getBytes(String name) {
        Object v = fields.get(name);
        return v instanceof byte[] ? ((byte[]) v).clone() : new byte[0];
    }

    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            byte[] name = e.getKey().getBytes(StandardCharsets.US_ASCII);
            Object v = e.getValue();
            char type;
            byte[] value;
            if (v instanceof String) {
                type = 'S';
                value = ((String) v).getBytes(StandardCharsets.UTF_8);
            } else if (v instanceof Integer) {
                type = 'I';
                value = Long.toString((Integer) v).getBytes(StandardCharsets.US_ASCII);
            } else if (v instanceof Long) {
                type = 'J';
                value = Long.toString((Long) v).getBytes(StandardCharsets.US_ASCII);
            } else if (v instanceof Byte) {
                type = 'B';
                value = new byte[]{(Byte) v};
            } else {
                type = 'A';
                value = (byte[]) v;
            }
            out.write(name.length);
            out.write(name, 0, name.length);
            out.write(type);
            out.write(value.length >> 8);
            out.write(value.length);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    /**
     * Replaces the fields with those read from data; returns 0, or -1 for a record cut short.
     */
    public int decode(byte[] data) {
        fields.clear();
        if (data == null) {
            return -1;
        }
        int i = 0;
        while (i < data.length && data[i] != 0) {
            int nameLen = data[i++] & 0xFF;
            if (i + nameLen + 3 > data.length) {
                return -1;
            }
            String name = new String(data, i, nameLen, StandardCharsets.US_ASCII);
            i += nameLen;
            char type = (char) data[i++];
            int len = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
            i += 2;
            if (i + len > data.length) {
                return -1;
            }
            byte[] value = java.util.Arrays.copyOfRange(data, i, i + len);
            i += len;
            switch (type) {
                case 'S':
                    fields.put(name, new String(value, StandardCharsets.UTF_8));
                    break;
                case 'I':
                    fields.put(name, Integer.valueOf(new String(value, StandardCharsets.US_ASCII)));
                    break;
                case 'J':
                    fields.put(name, Long.valueOf(new String(value, StandardCharsets.US_ASCII)));
                    break;
                case 'B':
                    fields.put(name, value[0]);
                    break;
                default:
                    fields.put(name, value);
                    break;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            if (v instanceof byte[]) {
                StringBuilder hex = new StringBuilder();
                for (byte b : (byte[]) v) {
                    hex.append(String.format("%02X", b & 0xFF));
                }
                v = hex;
            }
            sb.append(e.getKey()).append('=').append(v).append('\n');
        }
        return sb.toString();
    }
}
