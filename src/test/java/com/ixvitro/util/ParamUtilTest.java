/*
 * Checks ParamUtil's lenient parsing of booleans, numbers and strings, with and without defaults,
 * and its typed reads from a Properties object.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class ParamUtilTest {

	@Test
	public void parsesWithDefaults() {
		// Surrounding spaces and letter case are ignored when reading "true".
		assertTrue(ParamUtil.parseBool(" TrUe "));
		// "0" reads as false even though the default is true.
		assertFalse(ParamUtil.parseBool("0", true));
		assertTrue(ParamUtil.parseBool("yes", true));
		assertEquals(12, ParamUtil.parseInt("12"));
		// parseInt does not trim, so " 5" falls back to 7, while parseDouble below accepts " 2.5".
		assertEquals(7, ParamUtil.parseInt(" 5", 7));
		assertEquals(2.5, ParamUtil.parseDouble(" 2.5"), 0);
		assertEquals(4, ParamUtil.parseDouble(null, 4), 0);
		assertEquals(1.5f, ParamUtil.parseFloat("1.5"), 0);
		assertEquals(3f, ParamUtil.parseFloat("x", 3), 0);
		assertEquals("d", ParamUtil.parseString(null, "d"));
		// The default applies only to null; an empty string is returned as it is.
		assertEquals("", ParamUtil.parseString("", "d"));
	}

	@Test
	public void readsProperties() {
		Properties p = new Properties();
		p.setProperty("size", "20");
		p.setProperty("on", "TRUE");
		assertEquals(20, ParamUtil.getIntParamFromPro(p, "size"));
		assertEquals(5, ParamUtil.getIntParamFromPro(p, "missing", 5));
		assertTrue(ParamUtil.getBoolParamFromPro(p, "on"));
		// A missing boolean property reads as false.
		assertFalse(ParamUtil.getBoolParamFromPro(p, "missing"));
	}
}
