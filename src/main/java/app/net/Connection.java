/*
 * A Callback that can also queue bytes with a tag and change its listener.
 */
package app.net;

public interface Connection extends Callback {

    public boolean write(byte[] buffer, Object tag);
    public void setListener(ConnectionListener listener);
}
