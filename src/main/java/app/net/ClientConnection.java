/*
 * A non-blocking client connection driven by the SocketClient loop thread. Other threads only add
 * to queue and ask the loop to recompute interest. The loop moves queued items into writer one at
 * a time and reads into the client's shared buffer, which the decoder cuts into messages. Until
 * setListener takes effect (state 1) no interest is set, so no event reaches the NONE listener.
 */
package app.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A socket channel served by a SocketClient. Writes are queued from any thread and sent in order;
 * received bytes are split into messages by the decoder (all bytes read at once by default).
 */
public class ClientConnection extends Session implements Connection {

    /** Hands over every byte read, unsplit. */
    static final Decoder RAW = buffer -> {
        // Null on an empty buffer ends the read loop; otherwise everything left is one message.
        if (!buffer.hasRemaining())
            return null;
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return data;
    };

    /** Pending writes ({bytes, tag}) and the ClearTask of closeAfterWrite, in order. */
    final Queue<Object> queue = new ConcurrentLinkedQueue<>();
    /**
     * Holds the one item being written; the next item moves in only once it is empty, which keeps
     * queue order.
     */
    private final WriteQueue writer = new WriteQueue();
    private final ReadBuffer reader;
    private final SocketChannel channel;
    volatile ConnectionListener listener = ConnectionListener.NONE;
    private volatile Decoder decoder = RAW;
    /** 1 once a listener is set: events are served from then on. */
    private int state;

    ClientConnection(SocketClient client, SocketChannel channel) {
        super(client, channel);
        this.channel = channel;
        this.reader = new ReadBuffer(client);
    }

    @Override
    public boolean write(byte[] buffer, Object tag) {
        // After close no bytes are queued and false is returned.
        if (!isActive())
            return false;
        // The tag comes back through onSent once these bytes are fully written.
        queue.add(new Object[] { buffer, tag });
        // Interest is changed on the loop thread, which owns the key.
        client.queue(this::updateInterest);
        return true;
    }

    @Override
    public void setListener(ConnectionListener listener) {
        // BeginListenTask installs the listener on the loop thread, not this call.
        client.queue(new BeginListenTask(this, this, listener));
    }

    /** Closes at once, dropping pending writes; the listener gets onError(null). */
    @Override
    public void close() {
        fail(null);
    }

    /** Closes once the writes queued so far are sent; the listener gets onError(null). */
    public void closeAfterWrite() {
        ClearTask task = new ClearTask();
        task.owner = this;
        // Queued behind the earlier writes, so writePending runs it only after they are all sent.
        queue.add(task);
        client.queue(this::updateInterest);
    }

    public void setDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    /** True once connected. */
    boolean isListening() {
        return channel.isConnected();
    }

    /** Tells the listener the connection is up. */
    void startListening() {
        listener.onConnect(this);
    }

    void connectFailed(Exception ex) {
        notifyError(ex);
    }

    @Override
    void notifyError(Exception ex) {
        listener.onError(this, ex);
    }

    void setState(int state) {
        this.state = state;
        updateInterest();
    }

    @Override
    void setKey(SelectionKey key) {
        super.setKey(key);
        updateInterest();
    }

    /**
     * Nothing until a listener is set (state 1), so no event goes to NONE; then connect while
     * pending, read, and write while data waits.
     */
    private void updateInterest() {
        int ops = 0;
        // e.g. state 1 with a connect pending gives OP_CONNECT only; connected with queue and
        // writer empty gives OP_READ only; state 0 gives nothing.
        if (state == 1 && !channel.isConnected())
            ops = channel.isConnectionPending() ? SelectionKey.OP_CONNECT : 0;
        else if (state == 1) {
            ops = SelectionKey.OP_READ;
            if (!queue.isEmpty() || !writer.isEmpty())
                ops |= SelectionKey.OP_WRITE;
        }
        setInterest(ops);
    }

    @Override
    void handleReady(SelectionKey key) throws IOException {
        // finishConnect is false while the connect is still in progress and throws on failure,
        // which poll turns into closeWith.
        if (key.isConnectable() && channel.finishConnect()) {
            // OP_CONNECT is swapped for OP_READ, plus OP_WRITE if writes were queued before the
            // connect finished, before the listener hears of it.
            updateInterest();
            startListening();
        }
        // The key is rechecked because a step above may have cancelled it.
        if (key.isValid() && key.isReadable())
            read();
        if (isActive() && key.isValid() && key.isWritable())
            writePending();
    }

    private void read() throws IOException {
        if (reader.readFrom(channel) == 0)
            return;
        ByteBuffer buffer = reader.getBuffer();
        byte[] message;
        try {
            // Decodes until the decoder needs more bytes or the session is no longer open.
            while (isActive() && (message = decoder.decode(buffer)) != null) {
                // EMPTY marks an empty line that was consumed; it is skipped.
                if (message != Decoder.EMPTY)
                    listener.onData(this, message);
            }
        } finally {
            // Done in finally so the unread tail, a partial message, stays for the next read even
            // if a listener throws.
            reader.compact();
        }
    }

    private void writePending() throws IOException {
        while (isActive()) {
            if (writer.isEmpty()) {
                Object next = queue.poll();
                if (next == null)
                    break;
                // A Runnable is reached only once every earlier write is out; running it ends this
                // pass without touching interest.
                if (next instanceof Runnable) {
                    ((Runnable) next).run();
                    return;
                }
                Object[] item = (Object[]) next;
                writer.enqueue((byte[]) item[0], item[1]);
            }
            // False or leftover bytes means the socket took less than everything: return with
            // OP_WRITE still set and go on at the next writable event.
            if (!writer.writeTo(channel) || !writer.isEmpty())
                return;
            // onSent gets the item's tag only after its last byte was sent.
            listener.onSent(this, writer.getAttachment());
        }
        // Reached once the queue is empty or the session closed; dropping OP_WRITE stops the
        // selector firing on an idle writable socket.
        updateInterest();
    }

    @Override
    public String toString() {
        return "Connection[" + channel + "]";
    }
}
