/*
 * Callbacks a connection uses to report errors, a connect, received bytes and sent messages; NONE
 * ignores them all.
 */
package app.net;

public interface ConnectionListener {
    
    public static final ConnectionListener NONE = new NoOpListener();
    
    void onError(Connection session, Exception ex);
    void onConnect(Connection session);
    void onData(Connection session, byte[] data);
    void onSent(Connection session, Object msg);
}
