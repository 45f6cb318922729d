// Stand-in for the GEDI package manager (silent install with system rights). The device's
// installed packages are kept in memory: an install reads the package name and version code from
// the APK's compiled AndroidManifest.xml and records them; a removal takes the package out again.
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_FS_e_Storage;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PmImpl extends PmBase {

    private static final Map<String, Long> installed = new HashMap<>();

    public PmImpl(GEDI gedi) {
    }

    @Override
    public void UpdateFromFile(String path, GEDI_FS_e_Storage storage) throws GediException {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new GediException(GEDI_e_Ret.PM_INSTALL_FAILED_INVALID_APK);
        }
        byte[] manifest;
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("AndroidManifest.xml");
            if (entry == null) {
                throw new GediException(GEDI_e_Ret.PM_INSTALL_PARSE_FAILED_NOT_APK);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    out.write(chunk, 0, n);
                }
                manifest = out.toByteArray();
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PM_INSTALL_PARSE_FAILED_NOT_APK, "[UpdateFromFile] " + e.getMessage(), e);
        }
        String[] packageAndVersion;
        try {
            packageAndVersion = readManifest(manifest);
        } catch (RuntimeException e) {
            throw new GediException(GEDI_e_Ret.PM_INSTALL_PARSE_FAILED_MANIFEST_MALFORMED, "[UpdateFromFile] " + e, e);
        }
        if (packageAndVersion[0] == null) {
            throw new GediException(GEDI_e_Ret.PM_INSTALL_PARSE_FAILED_MANIFEST_EMPTY);
        }
        // A manifest without versionCode counts as version 0; an equal version replaces the entry,
        // and only a lower one is refused as a downgrade.
        long version = packageAndVersion[1] != null ? Long.parseLong(packageAndVersion[1]) : 0;
        synchronized (installed) {
            Long current = installed.get(packageAndVersion[0]);
            if (current != null && current > version) {
                throw new GediException(GEDI_e_Ret.PM_INSTALL_FAILED_VERSION_DOWNGRADE);
            }
            installed.put(packageAndVersion[0], version);
        }
    }

    @Override
    public void ApDelete(String packageName) throws GediException {
        synchronized (installed) {
            // Only packages recorded by UpdateFromFile in this process are known, so deleting any
            // other package fails with PM_ERROR.
            if (installed.remove(packageName) == null) {
                throw new GediException(GEDI_e_Ret.PM_ERROR);
            }
        }
    }

    public static boolean isInstalled(String packageName) {
        synchronized (installed) {
            return installed.containsKey(packageName);
        }
    }

    /**
     * Reads the manifest element's "package" and "versionCode" attributes from a compiled (binary)
     * XML file: a string pool chunk, then element chunks whose attributes point into the pool.
     */
    static String[] readManifest(byte[] xml) {
        ByteBuffer b = ByteBuffer.wrap(xml).order(ByteOrder.LITTLE_ENDIAN);
        String[] strings = new String[0];
        String[] result = new String[2];
        int at = b.getShort(2) & 0xFFFF;
        while (at + 8 <= xml.length) {
            int type = b.getShort(at) & 0xFFFF;
            int headerSize = b.getShort(at + 2) & 0xFFFF;
            int size = b.getInt(at + 4);
            if (size < 8) {
                throw new IllegalStateException("bad chunk at " + at);
            }
            if (type == 0x0001) {
                strings = readStringPool(b, at);
            } else if (type == 0x0102) {
                String name = string(strings, b.getInt(at + 20));
                if ("manifest".equals(name)) {
                    int attrStart = b.getShort(at + 24) & 0xFFFF;
                    int attrSize = b.getShort(at + 26) & 0xFFFF;
                    int attrCount = b.getShort(at + 28) & 0xFFFF;
                    int attrs = at + headerSize + attrStart;
                    for (int i = 0; i < attrCount; i++) {
                        int a = attrs + i * attrSize;
                        String attrName = string(strings, b.getInt(a + 4));
                        int raw = b.getInt(a + 8);
                        int dataType = b.get(a + 15) & 0xFF;
                        int data = b.getInt(a + 16);
                        if ("package".equals(attrName)) {
                            result[0] = raw >= 0 ? string(strings, raw) : string(strings, data);
                        } else if ("versionCode".equals(attrName)) {
                            result[1] = dataType == 0x03 ? string(strings, data) : Integer.toString(data);
                        }
                    }
                    return result;
                }
            }
            at += size;
        }
        return result;
    }

    private static String string(String[] strings, int index) {
        return index >= 0 && index < strings.length ? strings[index] : null;
    }

    private static String[] readStringPool(ByteBuffer b, int chunk) {
        int count = b.getInt(chunk + 8);
        int flags = b.getInt(chunk + 16);
        int stringsStart = b.getInt(chunk + 20);
        boolean utf8 = (flags & 0x100) != 0;
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            int at = chunk + stringsStart + b.getInt(chunk + 28 + i * 4);
            if (utf8) {
                at += (b.get(at) & 0x80) != 0 ? 2 : 1;
                int len = b.get(at) & 0xFF;
                if ((len & 0x80) != 0) {
                    len = ((len & 0x7F) << 8) | (b.get(at + 1) & 0xFF);
                    at += 2;
                } else {
                    at += 1;
                }
                byte[] bytes = new byte[len];
                for (int j = 0; j < len; j++) {
                    bytes[j] = b.get(at + j);
                }
                strings[i] = new String(bytes, StandardCharsets.UTF_8);
            } else {
                int len = b.getShort(at) & 0xFFFF;
                if ((len & 0x8000) != 0) {
                    len = ((len & 0x7FFF) << 16) | (b.getShort(at + 2) & 0xFFFF);
                    at += 4;
                } else {
                    at += 2;
                }
                char[] chars = new char[len];
                for (int j = 0; j < len; j++) {
                    chars[j] = b.getChar(at + j * 2);
                }
                strings[i] = new String(chars);
            }
        }
        return strings;
    }
}
