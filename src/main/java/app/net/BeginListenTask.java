/*
 * Runs one step of setting up a connection. It installs the listener on the session and begins
 * listening when isListening reports true. It then reports a failed connect with no exception if
 * the session is not active, and finally sets the state to 1.
 */
package app.net;

class BeginListenTask implements Runnable {
    
    final ClientConnection owner;
    private final ClientConnection session;
    private final ConnectionListener listener;
    
    BeginListenTask(ClientConnection owner, ClientConnection session, ConnectionListener listener) {
        this.owner = owner;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void run() {
        session.listener = this.listener;
        if (session.isListening())
            session.startListening();
        if (!session.isActive())
            session.connectFailed(null);
        // Runs last, so state 1 is set even after connectFailed has been called.
        session.setState(1);
    }
    
    @Override
    public String toString() {
        return "BeginListen[" + this.listener + "]";
    }
}
