package com.ixvitro.util;

import com.ixvitro.util.xml.XmlBuilder;

/**
 * 用于xml输出的类
 */
@Deprecated
public class XMLBuilder {
	private StringBuilder str = new StringBuilder();
	private String root;
	/**
	 * 直接字符增加字段内容
	 * @param content 要增加的内容
	 * @return  XMLBuilder
	 */
	public XMLBuilder add(String content) {
		str.append(content);
		return this;
	}

	/**
	 * 增加XML文件的标识头<?xml version="1.0" encoding="UTF-8"?>
	 */
	public XMLBuilder header() {
		return addheader();
	}

	/**
	 * 增加XML文件的标识<?xml version="1.0" encoding="UTF-8"?>
	 */
	public XMLBuilder addheader() {
		addheader("UTF-8");
		return this;
	}

	/**
	 * 增加XML文件的标识xml version="1.0" encoding="${encoding}"?
	 * @param encoding 编码方式
	 */
	public XMLBuilder addheader(String encoding) {
		// The encoding is inserted as given, without escaping.
		str.append("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>");
		return this;
	}

	/**
	 * 增加XML文件的标识<?xml version="1.0" encoding="UTF-8"?>
	 * */
	public XMLBuilder addUTF8header() {
		addheader("UTF-8");
		return this;
	}

	/**
	 * 增加根节点开始
	 * 
	 * @param node
	 *            根节点名称
	 */
	public XMLBuilder root(Object node) {
		// The name is kept for rootend(). The start tag is left open for attributes.
		root = node.toString();
		return node(root);
	}

	/**
	 * 增加根节点开始
	 * 
	 * @param node
	 *            根节点名称
	 */
	public XMLBuilder rootname(Object node) {
		root = node.toString();
		return nodename(root);
	}

	/**
	 * 添加根节点结束
	 */
	public XMLBuilder rootend() {
		// Closes whatever name root() or rootname() last stored.
		return nodend(root);
	}

	/**
	 * 增加子节点开始
	 * 
	 * @param node
	 *            子节点名称
	 */
	public XMLBuilder nodename(Object node) {
		str.append("<" + node.toString() + ">");
		return this;
	}

	/**
	 * 增加子节点开始
	 * 
	 * @param node
	 *            子节点名称
	 */
	public XMLBuilder node(Object node) {
		return addNode(node);
	}

	/**
	 * 增加子节点开始
	 * 
	 * @param node
	 *            子节点名称
	 */
	public XMLBuilder addNode(Object node) {
		// Writes "<name" without '>', so attributes can follow. Finish it with addNode() for '>'
		// or addNodeEnd() for "/>".
		str.append("<" + node.toString());
		return this;
	}

	/**
	 * 增加节点结束
	 */
	public XMLBuilder node() {
		return addNode();
	}

	/**
	 * 增加节点结束
	 */
	public XMLBuilder addNode() {
		str.append(">");
		return this;
	}

	/**
	 * 增加一个完整的node，并设置值
	 */
	public XMLBuilder text(Object node, Object value) {
		return addText(node, value);
	}

	/**
	 * 增加一个完整的node，并设置值
	 * */
	public XMLBuilder addText(Object node, Object value) {
		// Writes only the escaped value and the closing tag, so the start tag must already be
		// closed. Example: after "<a>", text("a", "x\ny") gives "<a>x{br}y</a>".
		str.append(string2xml(value.toString()) + "</" + node.toString() + ">");
		return this;
	}

	/**
	 * 增加子节点结束
	 * 
	 * @param node
	 *            子节点名称
	 */
	public XMLBuilder nodend(Object node) {
		return addNodeEnd(node);
	}

	/**
	 * 增加子节点结束
	 */
	public XMLBuilder nodend() {
		return addNodeEnd();
	}

	/**
	 * 增加子节点结束
	 */
	public XMLBuilder addNodeEnd() {
		str.append("/>");
		return this;
	}

	/**
	 * 增加子节点结束
	 * 
	 * @param node
	 *            子节点名称
	 */
	public XMLBuilder addNodeEnd(Object node) {
		str.append("</" + node.toString() + ">");
		return this;
	}

	/**
	 * 以key=value的方式增加属性
	 * 
	 * @param key
	 *            属性的key
	 * @param value
	 *            属性的值
	 */
	public XMLBuilder attr(Object key, Object value) {
		return addAttribute(key, value);
	}

	/**
	 * 以key=value的方式增加属性
	 * 
	 * @param key
	 *            属性的key
	 * @param value
	 *            属性的值
	 */
	public XMLBuilder addAttribute(Object key, Object value) {
		// A null value becomes an empty attribute. The key is written unescaped.
		str.append(" " + key.toString() + "=\""
				+ (value == null ? "" : string2xml(value.toString())) + "\"");
		return this;
	}

	/**
	 * 不做任何处理，直接返回自身
	 */
	public XMLBuilder addEnd() {
		return this;
	}

	/**
	 * 把字符串转义为XML内容，并把回车换行转为{br}符号
	 */
	public String string2xml(String str) {
		return br(XmlBuilder.string2xml(str));
	}
	/**
	 * 把一个字符串中的回车换行转为{br}符号
	 */
	public String br(String str) {
		// "\r\n" is replaced first so a CRLF becomes one {br} and leaves no stray '\r'.
		return str.replaceAll("\r\n", "{br}").replaceAll("\n", "{br}");
	}
	/**
	 * 得到XML的字符串
	 */
	@Override
	public String toString() {
		return str.toString();
	}

	public static void main(String[] args) {
		System.out.println(new XMLBuilder().string2xml("<>&/"));
		System.out.println("<".replaceAll("<", "&lt;"));
		System.out.println(">".replaceAll(">", "&gt;"));
	}
}
