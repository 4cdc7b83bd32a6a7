/*
 * DecodeTask whose decode reads the first length bytes as UTF-8; PackedText.toString runs it
 * directly through call.
 */
package app.chart;

final class StringDecodeTask extends DecodeTask {

  final PackedText owner;

  StringDecodeTask(PackedText ownerArg) {
    super(ownerArg, (byte) 0);
    owner = ownerArg;
  }

  @Override
  final Object decode(byte[] buffer, final int length) {
    return new String(buffer, 0, length, PackedText.UTF8);
  }
}
