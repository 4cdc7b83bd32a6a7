/*
 * Pulls a byte array out of a buffer; EMPTY is a shared zero-length result.
 */
package app.net;

import java.nio.ByteBuffer;

public interface Decoder {
    
    public static final byte[] EMPTY = new byte[0];
    
    public byte[] decode(ByteBuffer buffer);
}
