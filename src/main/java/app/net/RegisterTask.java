package app.net;

import java.nio.channels.SelectionKey;

class RegisterTask implements Runnable {
    
    final SocketClient connection;
    private final Session session;
    
    RegisterTask(SocketClient connection, Session session) {
        this.connection = connection;
        this.session = session;
    }

    @Override
    public void run() {
        // Registers with no interest (setKey adds what the session needs) and attaches the session
        // to the key. Any failure goes to session.fail instead of propagating.
        try {
            SelectionKey key = session.getChannel().register(connection.selector, 0);
            session.setKey(key);
            key.attach(this.session);
        } catch (Exception ex) {
            session.fail(ex);
        }
    }
    
    @Override
    public String toString() {
        return "Register[" + this.session + "]";
    }
}
