/*
 * Builds a small document with XMLBuilder to check its header, attributes and text escaping.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class XMLBuilderTest {

	@Test
	public void writesEscapedDocument() {
		String xml = new XMLBuilder().header().root("doc").attr("id", "a\"b").node()
				.node("item").node().text("item", "x<y & z\nw").rootend().toString();
		// The quote becomes &quot;, < and & are escaped, and the newline becomes {br}.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><doc id=\"a&quot;b\">"
				+ "<item>x&lt;y &amp; z{br}w</item></doc>", xml);
	}
}
