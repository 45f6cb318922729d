/*
 * A shared Consumer that casts each item to byte[] and hands it to
 * DecodeCpmIteratorTest._lambda$testFailParse$4. lambdaFactory$ always returns the one static
 * instance.
 */
package com.gardatia.qrcode.decoder.cpm;

import java.util.function.Consumer;

final class DecodeCpmIteratorTest$$Lambda$5 implements Consumer {
  private static final DecodeCpmIteratorTest$$Lambda$5 instance = new DecodeCpmIteratorTest$$Lambda$5();

  private DecodeCpmIteratorTest$$Lambda$5() {}

  public static Consumer lambdaFactory$() {
    return instance;
  }

  @Override
  public void accept(Object arg) {
    // An argument that is not a byte[] throws ClassCastException.
    DecodeCpmIteratorTest._lambda$testFailParse$4((byte[]) arg);
  }
}
