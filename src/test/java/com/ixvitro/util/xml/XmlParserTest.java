/*
 * Reads a bean from XML child elements and typed attribute values, with defaults for missing or
 * unparsable attributes.
 */
package com.ixvitro.util.xml;

import static org.junit.Assert.assertEquals;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class XmlParserTest {

	public static class Item {
		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	@Test
	public void readsBeanFromXml() {
		// Child element text fills the same-named bean properties, converting "42" to an int.
		Item item = XmlParser.fromXML("<Item><id>42</id><name>hello</name></Item>", Item.class);
		assertEquals(42, item.getId());
		assertEquals("hello", item.getName());
	}

	@Test
	public void attributesFallBackToDefaults() throws Exception {
		Element e = DocumentHelper.parseText("<e n=\"42\" big=\"9999999999\" bad=\"x\" empty=\"\"/>").getRootElement();
		assertEquals(42, XmlParser.parseInt(e, "n"));
		// A missing int attribute gives 0; an unparsable one gives the supplied default.
		assertEquals(0, XmlParser.parseInt(e, "missing"));
		assertEquals(7, XmlParser.parseInt(e, "bad", 7));
		// 9999999999 exceeds the int range, so it is read as a long.
		assertEquals(9999999999L, XmlParser.parseLong(e, "big"));
		assertEquals(-1L, XmlParser.parseLong(e, "bad", -1));
		assertEquals("42", XmlParser.parseString(e, "n"));
		// A missing string gives ""; an empty one gives the supplied default.
		assertEquals("", XmlParser.parseString(e, "missing"));
		assertEquals("d", XmlParser.parseString(e, "empty", "d"));
	}
}
