package app.net;

/**
 * Closes at once, dropping pending writes; also inherited by Connection.
 */
public interface Callback {

    public void close();
}
