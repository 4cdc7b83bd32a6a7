/*
 * Holds one outgoing message as encoded buffers and writes it to a channel across several calls.
 * enqueue needs the queue empty. writeTo sends as much as the channel accepts and clears the queue
 * once every buffer is drained.
 */
package app.net;

import app.filter.NoOpBufferFilter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

class WriteQueue {

    private long bytesWritten = 0L;
    private ByteBuffer[] buffers = null;
    private int writeIndex;
    private BufferFilter encoder = NoOpBufferFilter.INSTANCE;
    private Object attachment;

    public void enqueue(byte[] buffer, Object tag) {

        if (!isEmpty())
            throw new IllegalStateException("This method should only called when m_writeBuffers == null");

        // The bytes are wrapped, not copied, and passed through the encoder, which by default is
        // NoOpBufferFilter.
        buffers = this.encoder.filter(new ByteBuffer [] { ByteBuffer.wrap(buffer) });
        writeIndex = 0;
        this.attachment = tag;
    }

    public boolean isEmpty() {
        return buffers == null;
    }
    
    public boolean writeTo(SocketChannel channel) throws IOException {
        // Returns true and empties the queue when nothing is queued or the last buffer has no
        // bytes left.
        if (buffers == null || (this.writeIndex == buffers.length - 1 && !buffers[this.writeIndex].hasRemaining())) {
            // no more write
            buffers = null;
            return true;
        }

        long lastWritten = channel.write(buffers, writeIndex, buffers.length - writeIndex);

        // Zero bytes written means the channel accepts no more now, so false is returned and the
        // state is kept.
        if (lastWritten == 0) {
            return false;
        }

        bytesWritten += lastWritten;

        // Nulls each drained buffer and moves writeIndex to the first one with bytes left.
        // Example: buffers of 5, 5 and 5 bytes with 7 written null buffer 0 and set index 1, which
        // has 3 bytes left.
        for (int i = writeIndex; i < buffers.length; ++i) {
            if (buffers[i].hasRemaining()) {
                this.writeIndex = i;
                break;
            }
            buffers[i] = null;
        }
        
        // check if still has to write
        if (buffers[writeIndex] == null)
            buffers = null;
        // True only means progress was made; the caller checks isEmpty to tell whether the message
        // is fully sent.
        return true;
    }

    /**
     * The tag from the last enqueue remains after the message is fully written.
     */
    public Object getAttachment() {
        return attachment;
    }
}
