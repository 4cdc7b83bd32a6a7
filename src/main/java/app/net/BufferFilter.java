/*
 * Changes an array of buffers into another array; WriteQueue uses it as its encoder.
 */
package app.net;

import java.nio.ByteBuffer;

public interface BufferFilter {

    public ByteBuffer[] filter(ByteBuffer[] buffer);
}
