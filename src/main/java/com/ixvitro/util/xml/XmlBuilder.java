package com.ixvitro.util.xml;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Builds XML text by appending to one buffer. The stack holds the names of open elements so end
 * tags can be written later; a start tag is left open until the next call shows whether it has
 * content.
 */
public class XmlBuilder {
	private StringBuilder buffer = new StringBuilder();
	private Stack<String> nodes = new Stack<String>();

	/**
	 * 以"utf-8"为编码创建XML
	 * 
	 * @return XmlBuilder;
	 */
	public static XmlBuilder createXmlBuilder() {
		return createXmlBuilder("utf-8");
	}

	/**
	 * 以编码方式为encode创建XML
	 * 
	 * @param encode
	 *            指定编码
	 * @return XmlBuilder;
	 */
	public static XmlBuilder createXmlBuilder(String encode) {
		return new XmlBuilder().head(encode);
	}

	/**
	 * 创建头部[自动调用createXmlBuilder](xml version="1.0"
	 * encoding="${encode}"?)
	 * 
	 * @param encode
	 *            编码
	 * @return XmlBuilder;
	 */
	public XmlBuilder head(String encode) {
		// Writes the declaration only. The buffer then ends with "?>", so the first node() adds no
		// ">".
		buffer.append("<?xml version=\"1.0\" encoding=\"" + encode + "\"?>");
		return this;
	}

	/**
	 * 创建一个节点(如果节点操作完成请记得使用endnode())
	 * 
	 * @param node
	 *            节点名称
	 * @return XmlBuilder;
	 */
	public XmlBuilder node(Object node) {
		// A ">" is added only when the buffer does not already end with one, which closes a
		// pending start tag. For example, node("root").attr("ID","223").node("friend") gives <root
		// ID="223"><friend.
		nodes.push(node.toString());
		buffer.append(buffer.toString().endsWith(">") ? "" : ">").append("<" + node.toString());
		return this;
	}

	/**
	 * 结束节点
	 * 
	 * @return XmlBuilder;
	 */
	public XmlBuilder endnode() {
		String node = null;
		try {
			// Popping an empty stack is ignored, and the call leaves the buffer unchanged.
			node = nodes.pop();
		} catch (EmptyStackException e) {

		}
		if (node == null)
			return this;
		// A trailing ">" means the element already has content, so a full end tag is written.
		// Otherwise its start tag is still open and it is self-closed with "/>".
		if (buffer.toString().endsWith(">")) {
			buffer.append("</" + node + ">");
		} else {
			buffer.append("/>");
		}
		return this;
	}

	/**
	 * 为节点添加一个属性
	 * 
	 * @param key
	 *            属性名称
	 * @param value
	 *            属性值
	 * @return XmlBuilder;
	 */
	public XmlBuilder attr(Object key, Object value) {
		// Call only while a start tag is still open, because the text goes straight after the tag
		// name or the previous attribute.
		buffer.append(" " + key.toString() + "=\"" + toXml(value) + "\"");
		return this;
	}

	/**
	 * 添加节点文本
	 * 
	 * @param texts
	 *            节点文本
	 * @return XmlBuilder;
	 */
	public XmlBuilder text(Object... texts) {
		if (!buffer.toString().endsWith(">")) {
			buffer.append(">");
		}
		for (Object text : texts)
			buffer.append(toXml(text));
		// text() closes the current element itself, so no endnode() should follow for it. Popping
		// an empty stack throws EmptyStackException.
		buffer.append("</" + nodes.pop() + ">");
		return this;
	}

	/**
	 * 直接添加一个未经处理的XML节点
	 * 
	 * @param contents
	 *            节点内容
	 * @return XmlBuilder;
	 */
	public XmlBuilder bare(XmlBuilder... contents) {
		// Appends the other builder's asXml(), so its declaration is not nested. Nothing is pushed
		// or escaped.
		if (!buffer.toString().endsWith(">")) {
			buffer.append(">");
		}
		for (XmlBuilder content : contents)
			buffer.append(content.asXml());
		return this;
	}

	public XmlBuilder bare(Object... contents) {
		if (!buffer.toString().endsWith(">")) {
			buffer.append(">");
		}
		for (Object content : contents)
			buffer.append(content);
		return this;
	}

	/**
	 * 将内容转换成XML文本
	 * 
	 * @param o
	 *            内容
	 * @return String
	 */
	public static String toXml(Object o) {
		return o == null ? "" : string2xml(o.toString());
	}

	/**
	 * 将文本包装成XML文本
	 * 
	 * @param value
	 *            要处理的文本
	 * @return String
	 */
	public static String string2xml(String value) {
		// "&" must be replaced first, or the "&" in the later entities would be escaped again. For
		// example, a<b&c becomes a&lt;b&amp;c.
		return value.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"",
				"&quot;");
	}

	/**
	 * 返回构建的xml
	 * 
	 * @return xml字符串
	 */
	@Override
	public String toString() {
		return buffer.toString();
	}

	/**
	 * 转换为纯XML，可用于嵌套
	 * 
	 * @return xml字符串
	 */
	public String asXml() {
		return toString().replaceFirst("<?.*?>", "");
	}

	public static void main(String[] args) {
		XmlBuilder xml = XmlBuilder.createXmlBuilder("GBK").node("root").attr("ID", "223").attr("name", "sampleName")
				.node("friend").text("663-", "police-", "California").bare("<l1 /><l2 />").endnode();
		System.out.println(xml);
		System.out.println(xml.asXml());
		XmlBuilder xml1 = XmlBuilder.createXmlBuilder();
		XmlBuilder xml2 = XmlBuilder.createXmlBuilder().node("cc").attr("cc", "value").endnode();
		xml1.node("c").attr("id", 1).bare(xml2).endnode();
		System.out.println(xml1);
	}
}
