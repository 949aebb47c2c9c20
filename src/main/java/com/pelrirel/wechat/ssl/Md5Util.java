/*
 * Computes the MD5 digest of a byte array and renders it as a 32-character lower-case hex string,
 * or gives null when the platform offers no MD5.
 */
package com.pelrirel.wechat.ssl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	// MD5 of the bytes as lower-case hex
	public static String md5(byte[] buffer) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns each byte into an int from 0 to 255, so %02x always writes
				// exactly two digits: 10 gives 0a and -1 gives ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
