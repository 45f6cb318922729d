/*
 * Wraps a DecodeCpmIterator as an AssertJ ThrowingCallable whose call passes it to
 * DecodeCpmIteratorTest._lambda$testFailParse$5, so throwable assertions can run that step.
 */
package com.gardatia.qrcode.decoder.cpm;

import org.assertj.core.api.ThrowableAssert;

final class DecodeCpmIteratorTest$$Lambda$3 implements ThrowableAssert.ThrowingCallable {
  private final DecodeCpmIterator arg$1;

  private DecodeCpmIteratorTest$$Lambda$3(DecodeCpmIterator arg$1) {
    this.arg$1 = arg$1;
  }

  /**
   * Returns a new instance on each call.
   */
  public static ThrowableAssert.ThrowingCallable lambdaFactory$(DecodeCpmIterator arg$1) {
    return new DecodeCpmIteratorTest$$Lambda$3(arg$1);
  }

  @Override
  public void call() {
    DecodeCpmIteratorTest._lambda$testFailParse$5(this.arg$1);
  }
}
