/*
 * Turns the first length bytes of an array into a char array with the charset held by EncodedText,
 * rethrowing any decoding error unchecked through Lombok.
 */
package app.util.codec;

import java.nio.ByteBuffer;

import lombok.SneakyThrows;

class CharDecoder extends DecodeTask {

    @SneakyThrows
    char[] decodeChars(byte[] b, int length) {
        return EncodedText.charset.newDecoder().decode(ByteBuffer.wrap(b, 0, length)).array();
    }

    @Override
    Object decode2(byte[] b, int length) {
        return decodeChars(b, length);
    }

    protected CharDecoder() {
        super(null);
    }
}
