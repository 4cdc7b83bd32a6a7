/*
 * Runs a selector loop that keeps trying to connect a QuoteFeedClient to the configured host and
 * port, and dispatches socket readiness to it. run() opens the selector, then on each pass calls
 * connect unless the client is paused, and waits up to 500 ms for ready keys. For each key, a
 * readable socket is read and its input processed, the client's run is then called, and a writable
 * socket resumes its pending writes. stop() sets the flag checked at the top of each pass, closes
 * the client's active connection and stops the client, and run closes the selector once the loop
 * ends.
 */
package app.chart;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;

public final class NioConnectionLoop implements Runnable {
    String host;
    int port;

    public QuoteFeedClient handler;
    boolean stopRequested = false;
    Selector selector;

    public NioConnectionLoop(Lifecycle lifecycle, String host, int port) {
        super();
        // This is a JVM-wide system property, so it affects every later address lookup in the
        // process, not only this loop's.
        java.lang.System.setProperty( "java.net.preferIPv6Addresses", "false" );
        this.host = host;
        this.port = port;
        this.handler = new QuoteFeedClient( lifecycle );
    }

    /**
     * Returns null if creating the socket or running the handler throws. A LineSocket whose
     * getSocket() is null is still returned, but it is not handed to the handler. lastRun is
     * stamped before execute so the handler sees a fresh time.
     */
    private AbstractSocket connect( InetSocketAddress remoteAddress, NetworkTask handler ) {
        LineSocket result = null;

        try {
            result = new LineSocket(remoteAddress, this.selector);
            if (result.getSocket() != null) {
                handler.setConnection( result );
                handler.lastRun = System.currentTimeMillis();
                handler.execute();
            }
        } catch( Exception w ) {
            result = null;
        }
        return result;
    }


    /**
     * The flag is read only at the top of each loop pass, so run can still finish one select of up
     * to 500 ms after this returns. paused is reset so that a later run starts connecting again.
     */
    public final void stop() {
        this.stopRequested = true;
        QuoteFeedClient h = this.handler;
        AbstractSocket c = h.activeConnection;
        if ( c != null)
            c.close();
        h.stop();
        h.paused = false;
    }

    @Override
    public final void run() {
        this.stopRequested = false;
        try {
            this.selector = Selector.open();
        } catch (Exception w) {
        }

        while ( !this.stopRequested ) {
            try {
            // A new connection attempt is made on every pass while the client is not paused, and
            // the returned socket is not kept here.
            if ( !this.handler.paused ) this.connect( new InetSocketAddress( host, this.port ), this.handler );
            if ( selector.select(500) > 0 ) {

                Set selectedKeys = this.selector.selectedKeys();

                // The keys are copied and the set is cleared before handling because the selector
                // never removes keys from its selected-key set by itself, and a stale key would be
                // handled again on the next pass.
                SelectionKey[] selectedKeysArray = new SelectionKey[selectedKeys.size()];
                selectedKeysArray = (SelectionKey[]) selectedKeys.toArray( selectedKeysArray );
                selectedKeys.clear();
                for ( int i = 0 ; i < selectedKeysArray.length; i++ ) {
                    try {

                        SelectionKey key = selectedKeysArray[i];
                        AbstractSocket socket;
                        if ( key.isReadable() ) {

                            socket = (AbstractSocket) key.attachment();
                            try {
                                int bytesRead = socket.read();
                                // Input is processed only when bytes arrived. A read failure is
                                // swallowed, so the loop carries on with the remaining keys.
                                if ( bytesRead > 0 )
                                    socket.processInput();
                            } catch ( Exception w ) {
                            }
                        }
                        // The client's run is called for every selected key, not only for readable
                        // ones, with lastRun stamped just before.
                        this.handler.lastRun = System.currentTimeMillis();
                        this.handler.run();
                        if ( key.isWritable() ) {

                            socket = (AbstractSocket) key.attachment();
                            try {
                                key.readyOps();
                                socket.resumeWrite();
                            } catch ( IOException w) {
                                w.printStackTrace();
                            }

                        }
                    } catch ( Exception w ) {
                    }
                }

            }
            } catch (IOException w) {

            }
        }
        try {
            this.selector.close();
        } catch (Exception w) {
            w.printStackTrace();
        }
    }
}
