/*
 * A shared Consumer that casts each item to byte[] and hands it to
 * DecodeCpmIteratorTest._lambda$testSuccessParseLong$2. lambdaFactory$ always returns the one
 * static instance.
 */
package com.gardatia.qrcode.decoder.cpm;

import java.util.function.Consumer;

final class DecodeCpmIteratorTest$$Lambda$6 implements Consumer {
  private static final DecodeCpmIteratorTest$$Lambda$6 instance = new DecodeCpmIteratorTest$$Lambda$6();

  private DecodeCpmIteratorTest$$Lambda$6() {}

  public static Consumer lambdaFactory$() {
    return instance;
  }

  @Override
  public void accept(Object arg) {
    // An argument that is not a byte[] throws ClassCastException.
    DecodeCpmIteratorTest._lambda$testSuccessParseLong$2((byte[]) arg);
  }
}
