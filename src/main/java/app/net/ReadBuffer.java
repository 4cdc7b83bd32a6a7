/*
 * Fills the SocketClient's shared read buffer from a channel and carries unconsumed bytes to the
 * next read. readFrom leaves the buffer flipped over leftover plus new bytes. compact, called
 * after consuming, saves any rest as pending.
 */
package app.net;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

class ReadBuffer {

    private final SocketClient selector;
    private ByteBuffer pending;
    private long totalRead;

    ReadBuffer(SocketClient selector) {
        this.selector = selector;
        this.totalRead = 0;
    }
    
    public int readFrom(SocketChannel channel) throws IOException {
        ByteBuffer buffer = getBuffer();
        ((Buffer) buffer).clear();
        if (this.pending != null)
            ((Buffer) buffer).position(this.pending.remaining());
        int size = channel.read(buffer);
        if (size < 0)
            throw new EOFException("Buffer read -1");

        // A read that fills the buffer to its limit counts as overflow, so a frame has to fit with
        // at least one byte to spare.
        if (!buffer.hasRemaining())
            throw new BufferOverflowException();
        
        this.totalRead += size;
        if (size == 0)
            return 0;
        if (this.pending != null) {
            // copy pending bytes to the front of the buffer
            int position = buffer.position();
            ((Buffer) buffer).position(0);
            buffer.put(this.pending);
            ((Buffer) buffer).position(position);
            // Example: with 4 pending bytes and 10 read, the position is 14, the pending bytes
            // fill 0..3, and the flip gives limit 14.
            pending = null;
        }

        ((Buffer) buffer).flip();
        
        return size;
    }
    
    public void compact() {
        ByteBuffer buffer = getBuffer();
        // Copies the unconsumed bytes, since the shared buffer is cleared on the next readFrom; a
        // fully consumed buffer leaves pending unchanged.
        if (buffer.remaining() > 0) {
            // incomplete
            this.pending = IoUtils.copyBuffer(buffer);
        }
    }
    
    public ByteBuffer getBuffer() {
        return this.selector.getReadBuffer();
    }
}
