/*
 * connect creates connections and a queued task registers them. All selector work (registration,
 * interest changes, reads, writes, closing) happens on the thread that calls poll. Other threads
 * reach that thread only through queue, which also wakes the selector.
 */
package app.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The selector loop: each poll runs the queued tasks, waits for ready channels and dispatches them.
 * Its connections share one read buffer, so a message must be smaller than that buffer.
 */
public class SocketClient {

    static final int READ_BUFFER_SIZE = 64 * 1024;

    final Selector selector;
    ExceptionHandler handler = ExceptionHandler.DEFAULT;
    /**
     * One buffer can serve every connection because the loop thread handles one key at a time.
     */
    private final ByteBuffer readBuffer = ByteBuffer.allocate(READ_BUFFER_SIZE);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public SocketClient() throws IOException {
        selector = Selector.open();
    }

    /** Starts a non-blocking connect; the returned connection is served by poll. */
    public ClientConnection connect(String host, int port) throws IOException {
        SocketChannel channel = SocketChannel.open();
        try {
            channel.configureBlocking(false);
            channel.connect(new InetSocketAddress(host, port));
        } catch (IOException ex) {
            // On a failed configure or connect the channel is closed before the error is rethrown.
            IoUtils.closeQuietly(channel);
            throw ex;
        }
        ClientConnection connection = new ClientConnection(this, channel);
        // Registration is queued, as Selector.register blocks while another thread is inside
        // select.
        queue(new RegisterTask(this, connection));
        return connection;
    }

    /** Runs queued tasks, blocks until a channel is ready or a task is queued, then serves it. */
    public void poll() throws IOException {
        // Tasks run first, so pending registrations and interest changes count for this select.
        runTasks();
        // A wakeup from queue, even one made before this call, makes select return at once.
        selector.select();
        // Serves the tasks queued while waiting.
        runTasks();
        Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
        while (keys.hasNext()) {
            SelectionKey key = keys.next();
            // Removed by hand, as the selector never clears its selected-key set.
            keys.remove();
            Session session = (Session) key.attachment();
            try {
                if (key.isValid())
                    session.handleReady(key);
            } catch (IOException | BufferOverflowException ex) {
                session.closeWith(ex);
            } catch (Throwable t) {
                // Other throwables, such as those from listener code, go to the handler and leave
                // the session open.
                handler.handle(t);
            }
        }
    }

    /** Sets the handler of errors thrown by listeners; it takes effect on the loop thread. */
    public void setExceptionHandler(ExceptionHandler handler) {
        // The binder swaps the handler on the loop thread, where handler is read.
        HandlerBinder binder = new HandlerBinder();
        binder.handler = handler;
        binder.target = this;
        queue(binder);
    }

    /** Runs the task on the loop thread during the next poll. */
    void queue(Runnable task) {
        tasks.add(task);
        selector.wakeup();
    }

    ByteBuffer getReadBuffer() {
        return readBuffer;
    }

    private void runTasks() {
        Runnable task;
        // Tasks queued while this runs are served in the same pass; a throwing task does not stop
        // the rest.
        while ((task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (Throwable t) {
                handler.handle(t);
            }
        }
    }
}
