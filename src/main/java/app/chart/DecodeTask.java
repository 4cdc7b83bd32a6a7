/*
 * Base for tasks that rebuild bytes from a PackedText and pass them to a subclass's decode. The
 * first long seeds a java.util.Random. Each later long is XORed with the next generated value and
 * stored as eight bytes. Trailing zero bytes are then cut off, and the used part of the buffer is
 * zeroed after decode runs.
 */
package app.chart;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

abstract class DecodeTask implements Callable {

  final PackedText source;

  private DecodeTask(final PackedText source0) {
    source = source0;
  }

  DecodeTask(PackedText sourceArg, byte x) {
    this(sourceArg);
  }

  /**
   * Receives the unpacked buffer and the count of bytes left after trailing zeros are removed;
   * only that prefix holds data.
   */
  abstract Object decode(byte[] buffer, int i);

  @Override
  public Object call() {
    long[] words = source.words;
    int n = words.length;
    // One seed word plus n − 1 data words gives (n − 1) × 8 bytes, so 3 words give 16 bytes and a
    // single word gives an empty buffer.
    byte[] buffer = new byte[(n - 1) * 8];
    long seed = (long)words[0];
    final Random decoder = new Random(seed);
    long word;
    int j;
    long value;
    int start, end;
    for (int i = 1; i < n; i++) {
      word = words[i];
      // Random values must be drawn in word order, because each word uses the next value from the
      // same seeded sequence.
      value = word ^ decoder.nextLong();
      j = (i - 1) * 8;
      start = j;
      end = Math.min(buffer.length, start + 8);
      // write the word little-endian into its 8-byte slot
      for (; start < end; start++) {
        buffer[start] = ((byte)((int)value));
        value >>= 8;
      }
    }
    // drop trailing zero bytes
    int min = buffer.length;
    for (int i = min; i > 0; ) {
      if (buffer[--i] != 0) break;
      min = i;
    }
    Object result;
    try {
      result = decode(buffer, min);
    } catch (final RuntimeException er) {
      throw er;
    } catch (final Exception e) {
      throw new IllegalStateException(e);
    } finally {
      // Runs even when decode throws; bytes past min are already zero.
      Arrays.fill(buffer, 0, min, (byte)0);
    }
    return result;
  }
}
