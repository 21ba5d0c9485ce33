/*
 * Null-safe regular-expression checks on strings, each returning false for null input.
 */
package com.ixvitro.util;

/**
 * 字符串格式检查的工具函数
 */
public class StringUtil {
	/**
	 * 是否为Email地址：名称@域名，域名至少含一个点
	 */
	public static boolean isEmail(String s) {
		// "a@b" fails because the domain needs at least one dotted part.
		return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 是否为以http://或https://开头的网址，主机名后可带端口和路径
	 */
	public static boolean isURL(String s) {
		return s != null && s.matches("^https?://[\\w-]+(\\.[\\w-]+)*(:\\d+)?(/\\S*)?$");
	}

	/**
	 * 是否为6位数字的邮政编码
	 */
	public static boolean isPostCode(String s) {
		return s != null && s.matches("^\\d{6}$");
	}

	/**
	 * 是否只由数字和'-'组成，且不为空
	 */
	public static boolean judgeNum(String s) {
		// "-" alone passes, and so does "010-123".
		return s != null && s.matches("^[\\d-]+$");
	}
}
