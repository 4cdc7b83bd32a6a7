/*
 * Empty ConnectionListener whose callbacks do nothing; ConnectionListener.NONE is an instance.
 */
package app.net;

public class NoOpListener implements ConnectionListener {

    @Override
    public void onError(Connection session, Exception ex) {
    }

    @Override
    public void onConnect(Connection session) {
    }

    @Override
    public void onData(Connection session, byte[] data) {
    }

    @Override
    public void onSent(Connection session, Object msg) {
    }
}
