/*
 * Builds nested documents with XmlBuilder, checking the header encoding, escaping, self-closing
 * empty elements, and embedding another builder's body with bare.
 */
package com.ixvitro.util.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XmlBuilderTest {

	@Test
	public void buildsNestedDocument() {
		XmlBuilder inner = XmlBuilder.createXmlBuilder().node("cc").attr("v", "a&b").endnode();
		// text closes the current element, so bare(inner) and "empty" land inside root, not inside
		// friend; the int 223 prints as "223".
		XmlBuilder xml = XmlBuilder.createXmlBuilder("GBK").node("root").attr("ID", 223)
				.node("friend").text("663-", "<police>").bare(inner).node("empty").endnode().endnode();
		assertEquals("<?xml version=\"1.0\" encoding=\"GBK\"?><root ID=\"223\"><friend>663-&lt;police&gt;</friend>"
				+ "<cc v=\"a&amp;b\"/><empty/></root>", xml.toString());
		assertEquals("<cc v=\"a&amp;b\"/>", inner.asXml());
	}

	@Test
	public void extraEndnodeIsIgnored() {
		// text has already closed "a", and the extra endnode adds nothing; the default encoding is
		// utf-8.
		XmlBuilder xml = XmlBuilder.createXmlBuilder().node("a").text("x").endnode();
		assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\"?><a>x</a>", xml.toString());
	}
}
