/*
 * Encrypts and decrypts text by XOR with a repeating key. encrypt passes the text's bytes through
 * ByteCodec.encode before XOR, and decrypt applies the same XOR and then ByteCodec.decode. Both
 * return null when any exception is caught.
 */
package com.norterix.amo.util;

import java.io.UnsupportedEncodingException;

import codec.ByteCodec;

public abstract class XorCrypto {

	private static final String key = SecurityKeyUtils.aesCryptKey();

	public static String encrypt(String origin, String cipherKey) {
		try {
			// Text and key bytes use the platform default charset, while the XOR result is turned
			// into a String as UTF-8.
			byte[] originBytes = ByteCodec.encode(origin.getBytes());
			byte[] encryptedBytes = new byte[originBytes.length];

			byte[] cipherKeyBytes = cipherKey.getBytes();
			// A blank key (this build hides it) encrypts to an empty text.
			if (cipherKeyBytes.length == 0) return "";
			int j = 0;
			// The data is walked from its last byte backward while the key index runs forward. For
			// key "ab" and three bytes, byte 2 uses 'a', byte 1 uses 'b' and byte 0 uses 'a'
			// again.
			for (int i = originBytes.length - 1; i >= 0; i--) {
				encryptedBytes[i] = (byte) (originBytes[i] ^ cipherKeyBytes[j]);
				j++;
				if (j == cipherKeyBytes.length) {
					j = 0;
				}
			}
			
			String encrypted = new String(encryptedBytes, "utf-8");

			return encrypted;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	public static String decrypt(String encrypted, String cipherKey) {
		try {
			// The key must be walked in the same order as in encrypt for the XOR to cancel out. A
			// key with no bytes makes the first key read throw, which is caught, so null is
			// returned.
			byte[] encryptedBytes = encrypted.getBytes("utf-8");
			byte[] originBytes = new byte[encryptedBytes.length];

			byte[] cipherKeyBytes = cipherKey.getBytes();
			int j = 0;
			for (int i = encryptedBytes.length - 1; i >= 0; i--) {
				originBytes[i] = (byte) (encryptedBytes[i] ^ cipherKeyBytes[j]);
				j++;
				if (j == cipherKeyBytes.length) {
					j = 0;
				}
			}

			String uncrypted= new String(ByteCodec.decode(originBytes));
			return uncrypted;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
