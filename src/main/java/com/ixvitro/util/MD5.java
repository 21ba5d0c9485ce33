/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex.
 */
package com.ixvitro.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {
	/**
	 * 取得文本UTF-8字节的MD5摘要
	 * @param text 原文
	 * @return 32位小写十六进制字符串
	 */
	public static String hex_md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder buf = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns the signed byte into 0..255, so -1 prints as ff and not
				// ffffffff.
				buf.append(String.format("%02x", b & 0xff));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java SE platform must provide MD5, so this path is not expected at run time.
			throw new IllegalStateException(e);
		}
	}
}
