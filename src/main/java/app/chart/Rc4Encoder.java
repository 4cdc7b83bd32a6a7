/*
 * Implements RC4: crypt builds a permutation from the key and XORs the data with the key stream
 * drawn from it, and encrypt wraps crypt with UTF-8 input and hex output. ParseUtil.decode
 * performs the reverse.
 */
package app.chart;

import java.nio.charset.StandardCharsets;

/**
 * RC4 stream cipher. Each encrypt starts a fresh key stream from the key and returns the cipher
 * bytes as upper-case hex, so the result fits on a protocol line.
 */
public final class Rc4Encoder {

	private byte[] key = new byte[0];

	/** The key's characters are taken as bytes (0-255). */
	public void setKey(String key) {
		// ISO-8859-1 gives one byte per character; characters above 255 become '?'.
		this.key = key.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Encrypts the UTF-8 bytes of the text. */
	public String encrypt(String text) {
		byte[] data = crypt(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder(data.length * 2);
		// Two hex digits per byte, high nibble first; the & 15 strips the sign, so byte -91 (0xA5)
		// gives "A5".
		for (byte b : data)
			hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 15, 16)))
					.append(Character.toUpperCase(Character.forDigit(b & 15, 16)));
		return hex.toString();
	}

	/** XORs the data with the key stream; the same call decrypts. */
	byte[] crypt(byte[] data) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++)
			s[i] = i;
		// With an empty key this step is skipped and the permutation stays 0 to 255 in order.
		for (int i = 0, j = 0; i < 256 && key.length > 0; i++) {
			j = (j + s[i] + (key[i % key.length] & 255)) & 255;
			int t = s[i]; s[i] = s[j]; s[j] = t;
		}
		byte[] out = new byte[data.length];
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 255;
			j = (j + s[i]) & 255;
			int t = s[i]; s[i] = s[j]; s[j] = t;
			// XOR undoes itself, so the same key and call also decrypt.
			out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 255]);
		}
		return out;
	}
}
