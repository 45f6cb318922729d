/*
 * A shared Consumer that casts each item to byte[] and hands it to
 * DecodeCpmIteratorTest._lambda$testSuccessParseMinimal$0. lambdaFactory$ always returns the one
 * static instance.
 */
package com.gardatia.qrcode.decoder.cpm;

import java.util.function.Consumer;

final class DecodeCpmIteratorTest$$Lambda$7 implements Consumer {
  private static final DecodeCpmIteratorTest$$Lambda$7 instance = new DecodeCpmIteratorTest$$Lambda$7();

  private DecodeCpmIteratorTest$$Lambda$7() {}

  public static Consumer lambdaFactory$() {
    return instance;
  }

  @Override
  public void accept(Object arg) {
    // An argument that is not a byte[] throws ClassCastException.
    DecodeCpmIteratorTest._lambda$testSuccessParseMinimal$0((byte[]) arg);
  }
}
