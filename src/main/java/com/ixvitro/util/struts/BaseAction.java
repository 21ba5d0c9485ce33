/*
 * Serves as an abstract Struts dispatch action that binds each request's mapping, request and
 * response to the current thread, guards dispatch with a session logon check and a
 * subclass-defined right check, and offers parameter readers. execute stores that triple and puts
 * a per-request Errors under the request attribute "__zt_errors" before dispatching. getRequest,
 * getResponse, getMapping, getErrors and every parameter reader therefore work only on a thread
 * that has passed through execute or setRequest. The readers write error messages and "_"-prefixed
 * echoes of submitted values into that Errors, so a form page can redisplay input.
 */
package com.ixvitro.util.struts;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.actions.DispatchAction;

/**
 * DispatchAction基类<br/>
 * 使用{@link ThreadLocal}保存当前请求的mapping、request、response，
 * 并在执行前检查登录状态与用户权限。
 */
@SuppressWarnings("deprecation")
public abstract class BaseAction extends DispatchAction {

	/**
	 * Holds {mapping, request, response} in that order per thread; the getters read slots 0, 1 and
	 * 2 and reject any other shape.
	 */
	private ThreadLocal<Object[]> threadLocal = new ThreadLocal<Object[]>();
	public String app_root;
	/**
	 * Records the webapp's real filesystem root once the servlet is attached; app_root stays null
	 * if no servlet is given.
	 */
	public void setServlet(ActionServlet actionServlet) {
		super.setServlet(actionServlet);
		ActionServlet servlet=this.getServlet();
		if(servlet!=null){
			app_root=servlet.getServletContext().getRealPath("/");
		}
	}

	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		// Must come first: the logon check and every helper below read the request through this
		// thread-local slot.
		threadLocal.set(new Object[]{mapping, request, response});
		// Reuses an Errors already on the request, so one request shares a single Errors even if
		// execute runs more than once for it.
		Errors errors = (Errors) request.getAttribute("__zt_errors");
		if (errors == null) {
			errors = new Errors();
		}
		request.setAttribute("__zt_errors", errors);

		if(this.needCheckLogon()){
			HttpSession session=this.getSession();
			// Logon is judged only by the presence of the session attribute named by
			// logonInfoName; its value is not inspected.
			Object logonInfo = session.getAttribute(this.logonInfoName());
			if (logonInfo == null) {
				// The message is stored in the session rather than the request, so it outlives
				// this request.
				request.getSession().setAttribute("errorLogon", "您尚未登录或登录超时，请重新登录");
				return mapping.findForward(this.logonForward());
			}
			// Runs only after logon is confirmed; it returns nothing, so the only way it can stop
			// dispatch is by throwing.
			this.checkUserRight();
		}

		return super.execute(mapping, form, request, response);
	}

	/**
	 * Sets UTF-8 and the JSON content type before getWriter, because the writer's charset is fixed
	 * once obtained; closing the writer ends the response body.
	 */
	public void writeJson(String json) throws IOException {
    	this.getResponse().setCharacterEncoding("utf-8");
    	this.getResponse().setContentType("application/json");
    	PrintWriter out = this.getResponse().getWriter();
    	out.print(json);
    	out.flush();
    	out.close();
	}

	/**
	 * 需要登录
	 * @return
	 */
	public boolean needCheckLogon(){
		return true;
	}
	/**
	 * 登录后在session中的对象名称
	 * @return
	 */
	public String logonInfoName(){
		return "logonInfo";
	}
	/**
	 * 尚未登录时，跳转的forward名称
	 * @return
	 */
	public String logonForward(){
		return "logon";
	}
	

	/**
	 * 检查用户权限
	 */
	public abstract void checkUserRight();

	/**
	 * Returns text unchanged; every user-facing message in this class passes through it.
	 */
	public String __(String text) {
		return text;
	}

	
	/**
	 * Reads a required integer. A blank or missing value records a required-field error and
	 * returns Integer.MIN_VALUE without an echo. Otherwise the raw text is echoed under "_"+name
	 * when writeback is set. Text that Integer.parseInt rejects, e.g. "12a", " 12 " (not trimmed)
	 * or "3000000000", records a number error and also yields Integer.MIN_VALUE, so callers should
	 * check getErrors().isEmpty() rather than the return value.
	 */
	public int geti(String field_name, boolean writeback) {
		String s_value = this.getRequest().getParameter(field_name);
		Errors errors = this.getErrors();
		if (errors.require(s_value)) {
			System.out.println(field_name + "为空");
			errors.add(field_name, __("必填字段不能为空"));
			return Integer.MIN_VALUE;
		}
		if (writeback) {
			errors.add("_" + field_name, s_value);
		}
		int value = Integer.MIN_VALUE;
		try {
			value = Integer.parseInt(s_value);
		} catch (Exception e) {
			errors.add(field_name, __("不正确的数值"));
		}
		return value;
	}

	public int geti(String field_name) {
		return geti(field_name, true);
	}

	/**
	 * Reads an optional value and never records an error. A null value stays null, and a blank
	 * value comes back untrimmed, e.g. "  " stays "  ". Only non-blank values are echoed (raw) and
	 * trimmed.
	 */
	public String gets(String field_name, boolean writeback) {
		Errors errors = this.getErrors();
		String s_value = this.getRequest().getParameter(field_name);
		if (writeback && (!errors.require(s_value))) {
			errors.add("_" + field_name, s_value);
		}
		if (!errors.require(s_value)) {
			s_value = s_value.trim();
		}
		return s_value;
	}

	public String gets(String field_name) {
		return gets(field_name, true);
	}

	/**
	 * Reads a required value. A blank or missing one gives "" plus an error; otherwise the raw
	 * value is echoed and the trimmed value returned.
	 */
	public String getnes(String field_name, boolean writeback) {
		String s_value = this.getRequest().getParameter(field_name);
		Errors errors = this.getErrors();
		if (errors.require(s_value)) {
			System.out.println(field_name + "为空");
			errors.add(field_name, __("必填字段不能为空"));
			return "";
		}
		if (writeback) {
			errors.add("_" + field_name, s_value);
		}
		s_value = s_value.trim();
		return s_value;
	}

	public String getnes(String field_name) {
		return getnes(field_name, true);
	}

	/**
	 * Reads a required multi-value parameter. The echo joins values with commas, e.g. {"a","b"}
	 * becomes "a,b", by prefixing each value with a comma and cutting the first character.
	 */
	public String[] getnea(String field_name, boolean writeback) {
		String[] s_arr = this.getRequest().getParameterValues(field_name);
		Errors errors = this.getErrors();
		if (s_arr == null || s_arr.length == 0) {
			errors.add(field_name, __("必填字段不能为空"));
			return new String[0];
		}
		if (writeback) {
			String joined = "";
			for (String t : s_arr) {
				joined += "," + t;
			}
			joined = joined.substring(1);
			
			errors.add("_" + field_name, joined);
			return s_arr;
		}
		return s_arr;
	}

	public String[] getnea(String field_name) {
		return getnea(field_name,true);
	}

	/**
	 * Lets code outside execute bind the thread so the getters below work.
	 */
	public void setRequest(ActionMapping mapping,HttpServletRequest request, HttpServletResponse response) {
		threadLocal.set(new Object[]{mapping,request,response});
	}

	/**
	 * Throws when nothing is bound on this thread, i.e. neither execute nor setRequest ran on it.
	 */
	public HttpServletRequest getRequest() {
		Object tmp[] = threadLocal.get();
		if (tmp == null || tmp.length != 3) {
			throw new RuntimeException(__("非法调用"));
		}
		return (HttpServletRequest) tmp[1];
	}

	public HttpSession getSession() {
		return this.getRequest().getSession();
	}

	public HttpServletResponse getResponse() {
		Object tmp[] = threadLocal.get();
		if (tmp == null || tmp.length != 3) {
			throw new RuntimeException(__("非法调用"));
		}
		return (HttpServletResponse) tmp[2];
	}

	public ActionMapping getMapping() {
		Object tmp[]=threadLocal.get();
		if(tmp==null || tmp.length!=3){
			throw new RuntimeException(__("非法调用"));
		}
		return (ActionMapping)tmp[0];
	}

	/**
	 * Returns null if execute has not stored an Errors on this request, even when setRequest bound
	 * the thread.
	 */
	public Errors getErrors() {
		return (Errors) this.getRequest().getAttribute("__zt_errors");
	}
	
	public String getPrefix(){
		HttpServletRequest request=this.getRequest();
		String scheme = request.getScheme();
		String hostname = request.getLocalName();
		int port = request.getLocalPort();
		return scheme+"://"+hostname+(port==80 ? "": ":"+port)+"/"+this.app_root;
	}
	
	public void setShowMessage(String showMessage){
		this.getRequest().setAttribute("showMessage", showMessage);
	}

}
