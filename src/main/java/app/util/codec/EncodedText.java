/*
 * Holds a text as an array of longs and rebuilds it on every toString call through a fresh
 * StringDecoder, which unpacks the words via DecodeTask and packLong; no decoded form is kept in a
 * field.
 */
package app.util.codec;

import java.nio.charset.Charset;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Encoded string, decoded when {@link #toString()} is called.
 */
@ThreadSafe
public final class EncodedText {
    static final Charset charset = Charset.forName(new String(new char[] {
        'U',
        'T',
        'F',
        '8'
    }));

    final long[] words;

    public EncodedText(long[] words) {
        this.words = words.clone();
        this.words[0] = words[0]; 
    }

    /**
     * Writes v low byte first and stops at the array end, so v 0x0102 at offset 0 gives b[0]=2 and
     * b[1]=1, and an offset with fewer than 8 bytes left writes only those.
     */
    static void packLong(long v, byte[] b, int off) {
        for (int i = off, to = Math.min(b.length, off + 8); i < to; ++i, v >>= 8) {
            b[i] = (byte) v;
        }
    }

    /**
     * Extract encoded string.
     * @return decoded string
     */
    @Override public String toString() {
        return (String)new StringDecoder(this).call();
    }
}
