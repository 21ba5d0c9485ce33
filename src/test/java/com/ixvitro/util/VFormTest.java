/*
 * VForm.validate always stores its Errors on the request and returns a non-null result only once a
 * real error is present.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.junit.Test;

public class VFormTest {

	@Test
	public void failsOnlyWithErrors() {
		VForm form = new VForm();
		HttpServletRequest request = mock(HttpServletRequest.class);
		// Keys starting with "_" hold echoed field values and do not count as errors.
		form.errors.add("_name", "tom");
		assertNull(form.validate(new ActionMapping(), request));
		verify(request).setAttribute("errors", form.errors);
		form.errors.add("name", "too short");
		// One real error yields a one-entry result.
		assertEquals(1, form.validate(new ActionMapping(), request).size());
	}
}
