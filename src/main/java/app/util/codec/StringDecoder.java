/*
 * Supplies the last step of DecodeTask for EncodedText.toString, building a String from the first
 * length recovered bytes with the shared charset.
 */
package app.util.codec;

class StringDecoder extends DecodeTask {

    final EncodedText text;

    StringDecoder(EncodedText text) {
        super(text);
        this.text = text;
    }

    String decodeString(byte[] b, int length) {
        return new String(b, 0, length, EncodedText.charset);
    }

    @Override
    Object decode2(byte[] b, int length) {
        return decodeString(b, length);
    }
}
