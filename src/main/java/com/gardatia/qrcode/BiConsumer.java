/*
 * A two-argument callback that returns nothing; DecoderCpm pairs one with a class.
 */
package com.gardatia.qrcode;

public interface BiConsumer<T, U> {
  void accept(T t, U u);
}
