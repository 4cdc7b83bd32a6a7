/*
 * Holds a long array that StringDecodeTask turns back into a UTF-8 string on each toString call.
 * The constructor clones the input so later changes to the caller's array don't reach it.
 */
package app.chart;

import java.nio.charset.Charset;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class PackedText {

  static final Charset UTF8 = Charset.forName("UTF8");

  final long[] words;

  public PackedText(final long[] words0) {
    long[] words1 = words0.clone();
    words1[0] = words0[0];
    words = words1;
  }

  @Override
  public final String toString() {
    return (String)new StringDecodeTask(this).call();
  }
}
