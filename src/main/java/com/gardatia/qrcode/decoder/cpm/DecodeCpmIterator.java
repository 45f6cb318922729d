/*
 * Walks a byte array as a run of tag-length-value records and yields each whole record (tag,
 * length byte and value) as a copied array. The first tag byte looks up in ID_WORD_COUNT how many
 * more tag bytes follow. One length byte comes next, then that many value bytes. hasNext checks
 * the whole next record before next copies it and moves current past it.
 */
package com.gardatia.qrcode.decoder.cpm;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

final class DecodeCpmIterator implements Iterator<byte[]> {
  // Number of tag bytes that follow the first tag byte
  private static final Map<Byte, Integer> ID_WORD_COUNT = new ConcurrentHashMap<>();
  public static final Integer VALUE_LENGTH_WORD_COUNT;

  private final byte[] source;

  private final Integer max;

  private Integer current = 0;

  static {
    ID_WORD_COUNT.put((byte) 0x85, 0);
    ID_WORD_COUNT.put((byte) 0x61, 0);
    ID_WORD_COUNT.put((byte) 0x62, 0);
    ID_WORD_COUNT.put((byte) 0x63, 0);
    ID_WORD_COUNT.put((byte) 0x64, 0);
    ID_WORD_COUNT.put((byte) 0x4F, 0);
    ID_WORD_COUNT.put((byte) 0x50, 0);
    ID_WORD_COUNT.put((byte) 0x57, 0);
    ID_WORD_COUNT.put((byte) 0x5A, 0);
    // Only 0x5F and 0x9F start two-byte tags, and any first byte missing from this map ends
    // iteration.
    ID_WORD_COUNT.put((byte) 0x5F, 1);
    ID_WORD_COUNT.put((byte) 0x9F, 1);

    VALUE_LENGTH_WORD_COUNT = 1;
  }

  /**
   * A null source throws NullPointerException here.
   */
  public DecodeCpmIterator(byte[] source) {
    this.max = source.length;
    this.source = source;
  }


  private Byte valueLength() {
    return source[current + ID_WORD_COUNT.get(source[current]) + VALUE_LENGTH_WORD_COUNT];
  }

  @Override
  public boolean hasNext() {
    if (current >= max) {
      return false;
    }
    final Integer idWordCount = ID_WORD_COUNT.get(source[current]);
    if (idWordCount == null) {
      return false;
    }
    final int lengthIndex = current + idWordCount + VALUE_LENGTH_WORD_COUNT;
    if (lengthIndex >= max) {
      return false;
    }
    // The length byte is signed, so 0x80 to 0xFF read as negative and stop iteration.
    final int length = source[lengthIndex];
    return length >= 0 && lengthIndex + 1 + length <= max;
  }

  @Override
  public void forEachRemaining(Consumer<? super byte[]> consumer) {
    while (hasNext()) {
      consumer.accept(next());
    }
  }

  @Override
  public byte[] next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }

    // Example: the bytes 9F 26 01 AA give one extra tag byte, length 1 and recordLength 2, so
    // bytes 0 to 3 are copied and current moves to 4.
    Integer recordLength = 1 + valueLength();
    byte[] record = Arrays.copyOfRange(
        source,
        current,
        current + ID_WORD_COUNT.get(source[current]) + VALUE_LENGTH_WORD_COUNT + recordLength
    );
    current += (ID_WORD_COUNT.get(source[current]) + VALUE_LENGTH_WORD_COUNT + +recordLength);
    return record;
  }
}
