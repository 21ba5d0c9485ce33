package com.ixvitro.util.xml;

import com.wutka.jox.JOXBeanInputStream;
import com.ixvitro.util.io.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.dom4j.Element;

public class XmlParser {

	/**
	 * 获取属性的int值
	 * 
	 * @param e
	 *            element
	 * @param attrName
	 *            属性名
	 * @return 获取成功返回属性的值，否则返回0
	 */
	public static int parseInt(Element e, String attrName) {
		return parseInt(e, attrName, 0);
	}

	/**
	 * Any failure yields defaultValue, whether the attribute is missing (null), not a number, or
	 * outside the int range.
	 */
	public static int parseInt(Element e, String attrName, int defaultValue) {
		int result = defaultValue;
		try {
			result = Integer.parseInt(e.attributeValue(attrName));
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * 获取属性的long值
	 * 
	 * @param e
	 *            element
	 * @param attrName
	 *            属性名
	 * @return 获取成功返回属性的值，否则返回0
	 */
	public static long parseLong(Element e, String attrName) {
		return parseLong(e, attrName, 0);
	}

	/**
	 * Any failure yields defaultValue, whether the attribute is missing, not numeric, or outside
	 * the long range.
	 */
	public static long parseLong(Element e, String attrName, long defaultValue) {
		long result = defaultValue;
		try {
			result = Long.parseLong(e.attributeValue(attrName));
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * 获取属性的String值
	 * 
	 * @param e
	 *            element
	 * @param attrName
	 *            属性名
	 * @return 获取成功返回属性的值，否则返回""
	 */
	public static String parseString(Element e, String attrName) {
		return parseString(e, attrName, "");
	}

	public static String parseString(Element e, String attrName,
			String defaultValue) {
		String result = e.attributeValue(attrName);
		// An empty attribute is treated the same as a missing one.
		if (result == null || result.equals("")) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * 根据XML转换POJO
	 * 
	 * @param xml
	 *            xml字符串
	 * @param clazz
	 *            要转换的POJO类型
	 * @return 返回POJO实例
	 */
	public static <T> T fromXML(String xml, Class clazz) {
		// The string is turned into UTF-8 bytes, so its XML declaration, if any, should say UTF-8.
		return fromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), clazz);
	}

	/**
	 * 根据XML转换POJO
	 * 
	 * @param in
	 *            要转换的XML流
	 * @param clazz
	 *            要转换的POJO类型
	 * @return 返回POJO实例
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromXML(InputStream in, Class clazz) {
		// On IOException the trace is printed and null is returned. The JOX stream is closed in
		// every case.
		JOXBeanInputStream joxIn = new JOXBeanInputStream(in);
		try {
			return (T) joxIn.readObject(clazz);
		} catch (IOException exc) {
			exc.printStackTrace();
			return null;
		} finally {
			IOUtil.close(joxIn);
		}
	}

}
