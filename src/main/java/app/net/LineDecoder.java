/*
 * Splits received bytes into lines for the read loop of ClientConnection.
 */
package app.net;

import java.nio.ByteBuffer;

/**
 * One message per line: returns the bytes before the next '\n' (without it), null while the line
 * is incomplete, and EMPTY for an empty line.
 */
public class LineDecoder implements Decoder {

    @Override
    public byte[] decode(ByteBuffer buffer) {
        // The absolute get(i) scan leaves the position alone, so an incomplete line leaves the
        // buffer as it was.
        for (int i = buffer.position(); i < buffer.limit(); i++) {
            if (buffer.get(i) == '\n') {
                // e.g. "ab\n" at position 0: the newline is at 2, a 2-byte array receives "ab",
                // get() skips the newline, and the position ends at 3.
                byte[] line = i == buffer.position() ? EMPTY : new byte[i - buffer.position()];
                buffer.get(line);
                buffer.get();
                return line;
            }
        }
        return null;
    }
}
