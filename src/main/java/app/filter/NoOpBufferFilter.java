/*
 * A BufferFilter that returns the array it is given unchanged, used through a single shared
 * instance since its constructor is private.
 */
package app.filter;

import app.net.BufferFilter;

import java.nio.ByteBuffer;

public class NoOpBufferFilter implements BufferFilter {

    public static NoOpBufferFilter INSTANCE = new NoOpBufferFilter();

    private NoOpBufferFilter() {
    }

    @Override
    public ByteBuffer[] filter(ByteBuffer[] buffers) {
        return buffers;
    }

}
