/*
 * Checks the XML status reply XmlResult writes and that the action and reason text survive a parse
 * round trip.
 */
package com.ixvitro.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dom4j.Element;
import org.dom4j.DocumentHelper;
import org.junit.Test;

public class XmlResultTest {

	@Test
	public void writesStatusReply() {
		XmlResult result = new XmlResult("login");
		result.setReturnCode(2);
		// Without a reason the element holds a single space.
		assertTrue(result.toString().endsWith("<reason> </reason></diywebsite>"));
		result.setReason("locked");
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><diywebsite tp='login' >"
				+ "<status>2</status><reason>locked</reason></diywebsite>", result.toString());
	}

	@Test
	public void escapesActionAndReason() throws Exception {
		XmlResult result = new XmlResult("it's a&b");
		result.setReason("1 < 2");
		// The apostrophe in the single-quoted tp attribute and the & and < must be escaped for
		// parsing to return the original text.
		Element root = DocumentHelper.parseText(result.toString()).getRootElement();
		assertEquals("it's a&b", root.attributeValue("tp"));
		assertEquals("1 < 2", root.elementText("reason"));
	}
}
