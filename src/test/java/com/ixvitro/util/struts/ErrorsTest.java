/*
 * Tests Errors: the format checks that record a failure under the field name, counting that
 * ignores "_" echo entries, the message id and clear, and escaping in the generated scripts.
 */
package com.ixvitro.util.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ErrorsTest {

	@Test
	public void checksAndCounts() {
		Errors errors = new Errors();
		assertTrue(errors.checkEmail("user.name@mail.example.com", "email"));
		assertTrue(errors.isEmpty());
		// The space in the local part fails the check and records an "email" error.
		assertFalse(errors.checkEmail("a b@x.com", "email"));
		errors.add("_email", "a b@x.com");
		assertEquals(1, errors.length());
		assertFalse(errors.isEmpty());
		// The first real error creates a 32-character _MESSAGE_ID.
		String id = errors.get("_MESSAGE_ID");
		assertEquals(32, id.length());
		errors.add("email", "again");
		// Adding "email" again replaces the entry, so the count stays 1 and the id is unchanged.
		assertEquals(1, errors.length());
		assertEquals(id, errors.get("_MESSAGE_ID"));
		errors.clear();
		// clear also removes the message id.
		assertNull(errors.get("_MESSAGE_ID"));
		assertTrue(errors.isEmpty());
	}

	@Test
	public void formatChecks() {
		Errors errors = new Errors();
		assertTrue(errors.checkUrl("http://www.example.com/a?b=1", "url"));
		assertFalse(errors.checkUrl("www.example.com", "url"));
		assertTrue(errors.checkPostCode("100083", "zip"));
		assertFalse(errors.checkPostCode("10008a", "zip"));
		assertTrue(errors.checkPhone("010-8888888", "phone"));
		// A mobile number is not a valid landline telephone number.
		assertFalse(errors.checkTelephone("13812345678", "tel"));
		assertTrue(errors.checkMobilephone("13812345678", "mobile"));
		assertTrue(errors.checkCpcDate("2024-02-15", "day"));
		assertFalse(errors.checkCpcDate("someday", "day"));
		assertFalse(errors.checkLinenum(0, "lines"));
		// Five checks failed: url, zip, tel, day and lines.
		assertEquals(5, errors.length());
		assertNotNull(errors.get("lines"));
	}

	@Test
	public void freeNumbersAndAreaCodes() {
		Errors errors = new Errors();
		assertTrue(errors.checkMobilephone2("400-810-8888", "a"));
		assertTrue(errors.checkMobilephone2("4008108888", "b"));
		assertTrue(errors.checkMobilephone2("010-8888888", "c"));
		// A letter O in place of a zero fails.
		assertFalse(errors.checkMobilephone2("400-81O-8888", "d"));
		assertFalse(errors.checkMobilephone2("400", "e"));
		// A local number starting with 0 after the area code fails.
		assertFalse(errors.checkMobilephone2("010-0888888", "f"));
		// d, e and f failed.
		assertEquals(3, errors.length());
	}

	@Test
	public void scriptsEscapeValues() {
		Errors errors = new Errors();
		errors.add("_note", "say \"hi\"</script>");
		errors.add("note", "bad \"note\"</script>");
		String deploy = errors.deploy();
		// deploy fills "_" entries through __zt_setValue, escaping quotes with backslashes and "<"
		// as \x3c so a value cannot close the script.
		assertTrue(deploy.contains("__zt_setValue(\"note\",\"say \\\"hi\\\"\\x3c/script>\");"));
		String alert = errors.alert();
		assertTrue(alert.contains("bad \\\"note\\\"\\x3c/script>\\n"));
		// Only the alert's own closing tag remains.
		assertEquals(1, alert.split("</script>", -1).length - 1);
	}
}
