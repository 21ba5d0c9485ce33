/*
 * IPEntry.toString prints two spaces, the country and the begin-end range.
 */
package com.ixvitro.util.ipseek;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IPEntryTest {

	@Test
	public void describesRange() {
		IPEntry entry = new IPEntry();
		entry.beginIp = "1.0.0.0";
		entry.endIp = "1.0.0.255";
		entry.country = "中国";
		assertEquals("  中国IP范围:1.0.0.0-1.0.0.255", entry.toString());
	}
}
