package app.util.codec;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

abstract class DecodeTask implements Callable<Object> {

    final EncodedText key;

    DecodeTask(EncodedText key) {
        this.key = key;
    }

    /**
     * Receives the unpacked bytes and the count of bytes that are actually used.
     */
    abstract Object decode2(byte[] b, int length); 

    /**
     * Decodes the words: words[0] seeds a Random, every further word is XORed with the
     * next random long and unpacked little-endian into bytes. Trailing zero bytes are
     * dropped before decoding, and the used bytes are cleared afterwards.
     */
    @Override public Object call() {
        long[] data = key.words;
        int wl = data.length;
        // Every word after the seed gives 8 bytes, so 3 words give 16. An array with only the seed
        // gives no bytes, and an empty array fails here.
        byte[] b = new byte[8 * (wl - 1)];
        long wss = data[0];
        // The same seed always gives the same key stream, so decoding is deterministic.
        Random r = new Random(wss);

        for (int i = 1; i < wl; ++i) {
            EncodedText.packLong(data[i] ^ r.nextLong(), b, 8 * (i - 1));
        }

        int length = b.length;

        // Walks back from the end over zero bytes; length stops one past the last nonzero byte,
        // and all-zero data leaves it at 0.
        for (int i = length; length > 0; b[i] = 0) {
            if (b[--i] != 0) {
                break;
            }
            length = i;
        }

        try {
            return decode2(b, length);
        }
        catch (RuntimeException e) {
            // Unchecked exceptions pass through unchanged, and checked ones are wrapped as
            // IllegalStateException.
            throw e;
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
        finally {
            // Clears the decoded bytes even when decoding throws.
            Arrays.fill(b, 0, length, (byte)0);
        }
    }
}
