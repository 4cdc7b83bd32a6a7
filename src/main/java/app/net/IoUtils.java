/*
 * Static helpers for copying buffers and for releasing channels and selection keys without
 * throwing.
 */
package app.net;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.SelectionKey;

public class IoUtils {

    public static ByteBuffer copyBuffer(ByteBuffer original) {
        if (original == null)
            return null;
        // The copy holds exactly the remaining bytes. Original position 3 and limit 10 give a copy
        // of capacity 7, flipped to position 0 and limit 7. The original is left at position 10,
        // because put consumes it.
        ByteBuffer buffer = ByteBuffer.allocate(original.remaining());
        buffer.put(original);
        ((Buffer) buffer).flip();
        return buffer;
    }

    public static void closeQuietly(Channel channel) {
        if (channel != null)
            try {
                channel.close();
            } catch (IOException ignore) {
            }
    }

    public static void cancelQuietly(SelectionKey key) {
        if (key != null)
            try {
                key.cancel();
            } catch (Exception ignore) {
            }
    }

    public static void closeAll(SelectionKey key, Channel channel) {
        // Closes the channel first, then cancels the key; errors from either are swallowed.
        closeQuietly(channel);
        cancelQuietly(key);
    }

}
