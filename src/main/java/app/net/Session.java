/*
 * Base of the connections served by the SocketClient loop: it keeps the channel, the selection key
 * set at registration and the open flag. Subclasses handle selector events in handleReady and
 * report in notifyError; closing always goes through FailureTask.
 */
package app.net;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

/**
 * Base of a channel served by a SocketClient: holds the channel, its key and the open flag.
 * Everything but fail runs on the loop thread.
 */
abstract class Session {

    final SocketClient client;
    private final SelectableChannel channel;
    private SelectionKey key;
    /** Cleared once by FailureTask, which then closes the channel and reports. */
    volatile boolean open = true;

    Session(SocketClient client, SelectableChannel channel) {
        this.client = client;
        this.channel = channel;
    }

    SelectableChannel getChannel() {
        return channel;
    }

    SelectionKey getKey() {
        return key;
    }

    void setKey(SelectionKey key) {
        this.key = key;
    }

    boolean isActive() {
        return open;
    }

    /** Closes and reports on the loop thread; safe to call from any thread. */
    void fail(Exception ex) {
        // Only queues a task, so any thread may call it; the channel closes during a later poll.
        client.queue(new FailureTask(this, ex));
    }

    /** Closes and reports at once; loop thread only. */
    void closeWith(Exception ex) {
        // Runs inline, so the session is closed when this returns; poll uses it for I/O errors.
        new FailureTask(this, ex).run();
    }

    /** Sets the key's interest to ops, if the key is still usable. */
    void setInterest(int ops) {
        // A null key (not registered yet) or a cancelled one is skipped instead of throwing
        // CancelledKeyException.
        if (key != null && key.isValid())
            key.interestOps(ops);
    }

    /** Called by the loop for the ready operations of this session's key. */
    abstract void handleReady(SelectionKey key) throws Exception;

    abstract void notifyError(Exception ex);
}
