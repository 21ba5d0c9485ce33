/*
 * Reads Dict values parsed from JSON or from a bean's getters, covering numeric conversion,
 * defaults for empty or missing keys, the sentinel for values that are not numbers, and rejection
 * of bad input.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DictTest {

	public static class Person {
		public String getName() {
			return "tom";
		}

		public int getAge() {
			return 7;
		}
	}

	@Test
	public void readsJsonWithDefaults() throws JSONParseException {
		Dict dict = new Dict("{\"name\":\"tom\",\"age\":\"3.9\",\"score\":2.5,\"empty\":\"\"}");
		assertEquals("tom", dict.gets("name"));
		// The string "3.9" is truncated to 3.
		assertEquals(3, dict.geti("age"));
		assertEquals(2.5, dict.getd("score"), 0);
		// An empty value counts as missing, so the default "d" is returned.
		assertEquals("d", dict.gets("empty", "d"));
		assertEquals("", dict.gets("missing"));
		// Integer.MIN_VALUE marks a value that is absent or not a number, for both geti and getd.
		assertEquals(Integer.MIN_VALUE, dict.geti("name"));
		assertEquals(Integer.MIN_VALUE, dict.getd("missing"), 0);
		dict.put("city", "bj");
		assertTrue(dict.toString().contains("\"city\":\"bj\""));
	}

	@Test
	public void readsBean() {
		// The getters getName and getAge become the keys name and age.
		Dict dict = new Dict(new Person());
		assertEquals("tom", dict.gets("name"));
		assertEquals(7, dict.geti("age"));
	}

	@Test
	public void badJsonThrows() {
		// Null text fails with JSONParseException, the same as malformed JSON.
		for (String json : new String[] { "{bad", null }) {
			try {
				new Dict(json);
				throw new AssertionError(json);
			} catch (JSONParseException expected) {
			}
		}
	}
}
