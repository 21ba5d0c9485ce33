/*
 * Struts form that passes validation only when its accumulated errors collection is empty.
 * validate puts that collection on the request as "errors" and returns null to let the action run,
 * or a shared ActionErrors holding one "error" message to block it.
 */
package com.ixvitro.util;

import com.ixvitro.util.struts.Errors;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * 用于有复合验证的Bean，该Bean通常用于页面按钮完成之前连续的各种验证
 */
public class VForm extends ActionForm{
	/**
	 * 各种验证结果集合
	 */
	public Errors errors = new Errors();
	/**
	 * 主要用于验证是否全部通过，通过则调用相关
	 * ACTION 具体实现过程
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		request.setAttribute("errors", errors);
		if (errors.length() == 0)
			return True;
		return False;
	}

	/**
	 * One static instance, filled once in the static block below, is shared by every form.
	 */
	static ActionErrors False = new ActionErrors();
	static ActionErrors True = null;
	static {
		False.add("error", new ActionMessage("error"));
	}
}
