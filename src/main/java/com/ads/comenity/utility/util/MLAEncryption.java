package com.ads.comenity.utility.util;

import android.util.Base64;

import com.ads.comenity.utility.log.MLALogger;

import java.io.UnsupportedEncodingException;

public class MLAEncryption {

	// Tag use for debugging
	private static final String TAG = MLAEncryption.class.getSimpleName();

	// Constructor
	private MLAEncryption() {
	}

	/**
	 * Reverses encryption(): Base64-decode, XOR with the key, then Base64-decode again. Returns
	 * null only if UTF-8 is unsupported. Input that is not valid Base64 makes Base64.decode throw
	 * IllegalArgumentException, which is not caught here.
	 */
	public static String decryption(String decString) {
		// Decript String
		String response = null;

		try {
			// Decode String
			byte[] xordecodeByte = Base64.decode(decString.getBytes("UTF-8"), Base64.NO_WRAP);
			decString = new String(xordecodeByte);
			decString = xorEncryptionAndDecryption(decString);

			byte[] decodeByte = Base64.decode(decString.getBytes("UTF-8"), Base64.NO_WRAP);
			response = new String(decodeByte);

		} catch (UnsupportedEncodingException e) {
			MLALogger.e(TAG, e.getMessage());
		}
		
		return response;
	}

	/**
	 * Base64-encodes the text, XORs it, then Base64-encodes again. The outer Base64 turns the XOR
	 * output, which may hold control characters, back into printable text.
	 */
	public static String encryption(String decString) {
		// Encrypted String
		String response = null;

		try {
			// Encode String
			String tempEncrString;
			byte[] encodeByte = Base64.encode(decString.getBytes("UTF-8"), Base64.NO_WRAP);
			tempEncrString = new String(encodeByte).trim();

			tempEncrString = xorEncryptionAndDecryption(tempEncrString);
			
			byte[] xordecodeByte = Base64.encode(tempEncrString.getBytes("UTF-8"), Base64.NO_WRAP);
			response = new String(xordecodeByte);

		} catch (UnsupportedEncodingException e) {
			MLALogger.e(TAG, e.getMessage());
		}
		return response;
	}

	/**
	 * Mehtod is use for XOR Encryption and Decryption.
	 * 
	 * @param encryptString
	 *            This parameter is the data which needs encryption or
	 *            Decryption
	 * @return Encrypted or Decrypted string depends on input
	 * @throws UnsupportedEncodingException
	 */
	private static String xorEncryptionAndDecryption(String encryptString) throws UnsupportedEncodingException {
		// Obfuscator key
		String keyData= "MLAObfuscator";

		// The XOR key is the Base64 text of keyData, not keyData itself. It repeats by index, so
		// inputs longer than the key reuse it from the start.
		String keyEncodeByte = Base64.encodeToString(keyData.getBytes("UTF-8"), Base64.NO_WRAP);
		StringBuilder res = new StringBuilder();

		// XOR operation
		for (int i = 0; i < encryptString.length(); i++)
			res.append((char) (encryptString.charAt(i) ^ keyEncodeByte.charAt(i % keyEncodeByte.length())));
		// XOR undoes itself: 0x41 ^ 0x54 = 0x15, and 0x15 ^ 0x54 = 0x41. Both operands are ASCII
		// Base64 characters, so every result is below 0x80 and survives the UTF-8 round trip as
		// one byte each.
		return new String(res.toString().getBytes("UTF-8"));
	}
}
