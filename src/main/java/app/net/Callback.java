package app.net;

/**
 * Single no-argument notification, also inherited by Connection.
 */
public interface Callback {

    public void close();
}
