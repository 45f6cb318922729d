package com.gardatia.qrcode.core.configuration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which DecoderCpm subclass decodes each result type. A decoder class needs a public constructor
 * taking the source bytes. No decoder is registered in this tree.
 */
public final class DecodersCpmMap {

    private static final Map<Class<?>, Class<?>> MAP_DECODERS = new ConcurrentHashMap<>();

    private DecodersCpmMap() {
    }

    public static Class<?> getDecoder(Class<?> clazz) {
        Class<?> decoder = MAP_DECODERS.get(clazz);
        if (decoder == null) {
            throw new IllegalArgumentException("No CPM decoder for " + clazz.getName());
        }
        return decoder;
    }
}
