/*
 * Tests BaseAction's request handling. execute looks for logonInfo in the session and forwards to
 * "logon" when it is absent. Otherwise it calls checkUserRight and then invokes the method named
 * by the mapping's parameter. The request readers copy each raw value into the request's Errors
 * under "_" plus the name, and add an error when a required value is missing or bad.
 */
package com.ixvitro.util.struts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.junit.Before;
import org.junit.Test;

public class BaseActionTest {

	/**
	 * Records what the hook and the readers produced so the tests can inspect it.
	 */
	public static class OrderAction extends BaseAction {
		boolean rightChecked;
		int id;
		String name;
		String note;
		String[] tags;

		/**
		 * Runs only after the logon check passes.
		 */
		public void checkUserRight() {
			rightChecked = true;
		}

		public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			// geti parses an int, getnes returns a trimmed required string, gets returns an
			// optional string, and getnea returns a required array.
			id = geti("id");
			name = getnes("name");
			note = gets("note");
			tags = getnea("tag");
			writeJson("{\"id\":" + id + "}");
			return null;
		}
	}

	/**
	 * JUnit creates a new instance for each test, so these fixtures are fresh every time.
	 */
	private OrderAction action = new OrderAction();
	private ActionMapping mapping = new ActionMapping();
	private HttpServletRequest request = mock(HttpServletRequest.class);
	private HttpServletResponse response = mock(HttpServletResponse.class);
	private HttpSession session = mock(HttpSession.class);
	private Errors errors = new Errors();

	@Before
	public void setUp() {
		// "method" names the request parameter that holds the method name; the request returns
		// "save", so save is dispatched.
		mapping.setParameter("method");
		mapping.addForwardConfig(new ActionForward("logon", "/logon.jsp", false));
		when(request.getSession()).thenReturn(session);
		// BaseAction takes its error collector from this request attribute, so the test holds the
		// same instance.
		when(request.getAttribute("__zt_errors")).thenReturn(errors);
		when(request.getParameter("method")).thenReturn("save");
	}

	@Test
	public void dispatchesAfterLogon() throws Exception {
		StringWriter body = new StringWriter();
		when(response.getWriter()).thenReturn(new PrintWriter(body));
		when(session.getAttribute("logonInfo")).thenReturn("tom");
		when(request.getParameter("id")).thenReturn("12");
		when(request.getParameter("name")).thenReturn(" Tom ");
		when(request.getParameterValues("tag")).thenReturn(new String[] { "a", "b" });
		// save writes its own JSON reply and returns null, so there is nothing to forward to.
		assertNull(action.execute(mapping, null, request, response));
		assertTrue(action.rightChecked);
		assertEquals(12, action.id);
		assertEquals("Tom", action.name);
		// The optional note is null and adds no error, so errors stays empty.
		assertNull(action.note);
		assertArrayEquals(new String[] { "a", "b" }, action.tags);
		assertTrue(errors.isEmpty());
		// Raw values are echoed under "_" keys; the array is joined as "a,b".
		assertEquals("12", errors.get("_id"));
		assertEquals("a,b", errors.get("_tag"));
		assertEquals("{\"id\":12}", body.toString());
		verify(response).setContentType("application/json");
		verify(response).setCharacterEncoding("utf-8");
	}

	@Test
	public void missingLogonForwardsToLogon() throws Exception {
		// With no logonInfo the action forwards to the logon path, never calls the hook, and
		// leaves a message in the session.
		ActionForward forward = action.execute(mapping, null, request, response);
		assertEquals("/logon.jsp", forward.getPath());
		assertFalse(action.rightChecked);
		verify(session).setAttribute("errorLogon", "您尚未登录或登录超时，请重新登录");
	}

	@Test
	public void readersRecordErrors() {
		// setRequest binds the request without execute, so the readers can be called directly.
		action.setRequest(mapping, request, response);
		when(request.getParameter("id")).thenReturn("twelve");
		// "twelve" gives MIN_VALUE, the missing name gives "" and the missing tags give an empty
		// array, each adding an error: 3 in all.
		assertEquals(Integer.MIN_VALUE, action.geti("id"));
		assertEquals("", action.getnes("name"));
		assertEquals(0, action.getnea("tag").length);
		assertEquals(3, errors.length());
		assertSame(errors, action.getErrors());
	}

	@Test
	public void prefixUsesApplicationRoot() {
		ActionServlet servlet = mock(ActionServlet.class);
		ServletContext context = mock(ServletContext.class);
		when(servlet.getServletContext()).thenReturn(context);
		when(context.getRealPath("/")).thenReturn("shop");
		action.setServlet(servlet);
		action.setRequest(mapping, request, response);
		when(request.getScheme()).thenReturn("http");
		when(request.getLocalName()).thenReturn("localhost");
		when(request.getLocalPort()).thenReturn(8080);
		// The prefix joins the scheme, local name and port with the real path "shop".
		assertEquals("http://localhost:8080/shop", action.getPrefix());
	}
}
