/*
 * Base for decoders that build a T from tag-length-value bytes, which subclass decode() reads
 * through the shared iterator. The static decode gets a decoder class for tClass from
 * DecodersCpmMap and builds it reflectively.
 */
package com.gardatia.qrcode.decoder.cpm;

import com.gardatia.qrcode.BiConsumer;
import com.gardatia.qrcode.core.configuration.DecodersCpmMap;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public abstract class DecoderCpm<T> {
  protected final Iterator<byte[]> iterator;

  protected DecoderCpm(byte[] source) {
    this.iterator = new DecodeCpmIterator(source);
  }

  protected abstract T decode();

  protected static <C, T> Map.Entry<Class<?>, BiConsumer<C, ?>> consumerTagLengthValue(
      Class<T> tClass, BiConsumer<C, T> consumer
  ) {
    return new AbstractMap.SimpleEntry<>(tClass, consumer);
  }

  @SuppressWarnings("unchecked")
  public static <T> T decode(byte[] source, Class<T> tClass) {
    try {
      DecoderCpm<T> decoderCpm = (DecoderCpm<T>) DecodersCpmMap
          .getDecoder(tClass).getConstructor(byte[].class).newInstance(source);
      return tClass.cast(decoderCpm.decode());
    } catch (Exception e) {
      // Any failure, including a missing constructor or a failing decode, is rethrown unchecked
      // with its cause kept.
      throw new RuntimeException(e);
    }
  }
}
