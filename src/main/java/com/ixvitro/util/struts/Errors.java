/*
 * Collects per-request validation results in one string map. Keys without a leading underscore are
 * error messages for a field, and keys starting with "_" hold values to put back into form
 * controls. length counts only the message keys and is maintained by add and clear, so isEmpty
 * reports whether any validation failed. Each check method records a message under the field name
 * when its value fails. deploy and alert render the map as inline JavaScript that refills controls
 * by id and shows all messages in one alert, while toString serializes the whole map as JSON.
 */
package com.ixvitro.util.struts;

import com.ixvitro.util.CDate;
import com.ixvitro.util.MD5;
import com.ixvitro.util.StringUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

public class Errors {
	
	/**
	 * 存放错误信息的容器
	 */
	private Map<String, String> errors = new HashMap<String, String>();
	
	/**
	 * 错误数量，以key值不带有下划线为标准进行统计
	 */
	private int length = 0;
	
	/**
	 * 消息ID，值为当前时间的MD5摘要
	 */
	private static final String MESSAGE_ID = "_MESSAGE_ID";
	
	/**
	 * 增加错误信息
	 * @param key 参数名称
	 * @param value 原始参数值/建议值
	 */
	public void add(String key, String value) {
		// Replacing an existing key first undoes its count, so adding the same message key twice
		// leaves length at 1.
		if (errors.containsKey(key)) {
			errors.remove(key);
			if(!key.startsWith("_")){
				length--;
			}
		}
		errors.put(key, value);
		if(!key.startsWith("_")){
			length++;
		}
		
		// The first add stamps an id taken from the MD5 of the current millisecond time. Its key
		// starts with "_", so it is excluded from length, but deploy echoes it to a control with
		// id "MESSAGE_ID".
		if(errors.get(MESSAGE_ID)==null){
			errors.put(MESSAGE_ID, MD5.hex_md5(new Date().getTime()+""));
		}
	}

	/**
	 * 清空所有错误信息
	 */
	public void clear() {
		// Also drops the message id, so the next add stamps a new one.
		errors.clear();
		length = 0;
	}

	/**
	 * 取得指定key值对应的参数值
	 * @param key 参数名称
	 * @return key对应的参数值/提示值
	 */
	public String get(String key) {
		if (!errors.containsKey(key)) {
			return null;
		}
		return errors.get(key);
	}

	/**
	 * Same lookup as get, but an absent key yields "" so it prints as empty text; a key stored
	 * with a null value still returns null.
	 */
	public String get2(String key) {
		if (!errors.containsKey(key)) {
			return "";
		}
		return errors.get(key);
	}

	public int length() {
		return length;
	}

	/**
	 * Returns true for a missing value, i.e. null or only whitespace as trim defines it; it
	 * records nothing.
	 */
	public boolean require(String s) {
		if (s == null || s.trim().length() < 1) {
			return true;
		}
		return false;
	}

	/**
	 * Records a required-field message for each blank parameter and echoes each non-blank one
	 * under "_"+name, so one call both validates and preserves input.
	 */
	public void require(HttpServletRequest request, String ... params) {
		for (int i = 0; i < params.length; i++) {
			String param = params[i];
			String value = request.getParameter(param);
			if (value == null || value.trim().length() == 0) {
				this.add(param, __("必填字段不能留空"));
			}else {
				this.add("_" + param,value);
			}
		}
	}

	/**
	 * Reflects only the length counter, so echoed values and the message id alone still count as
	 * empty.
	 */
	public boolean isEmpty() {
		if (length == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 检查是否为Email Address
	 * @param email 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkEmail(String email, String field_name) {
		boolean flag = StringUtil.isEmail(email);
		if (flag) {
			return true;
		}
		add(field_name, email + "不是一个正确的电子邮箱");
		return false;
	}

	/**
	 * 检查是否为URL
	 * @param url 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkUrl(String url, String field_name) {
		boolean flag = StringUtil.isURL(url);
		if (flag) {
			return true;
		}
		add(field_name, url + "不是一个正确的网址");
		return false;
	}

	/**
	 * 检查是否为普通电话号码：010-8888888，0911-9999999 或手机号码。
	 * @param phone 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkPhone(String phone, String field_name) {
		boolean flag = false;
		// Accepts a 3-4 digit area code, a dash and 7-8 digits, e.g. "010-8888888", or an 11-digit
		// mobile starting with 13 or 15, e.g. "13912345678"; "18912345678" fails. A null phone
		// throws NullPointerException from matches.
		String rex = "(^[\\d]{3,4}-[\\d]{7,8}$)|(^1[35][\\d]{9}$)";
		if (phone.matches(rex)) {
			flag = true;
		}
		if (flag) {
			return true;
		}
		add(field_name, phone + "不是一个正确的电话号码");
		return false;
	}

	/**
	 * 检查是否为普通电话号码：010-8888888,0108888888，0911-9999999 或手机号码。
	 * @param phone 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkPhone1(String phone, String field_name) {
		boolean flag = false;
		// Same as checkPhone, but the dash is optional, so "0108888888" also passes.
		String rex = "(^[\\d]{3,4}(-)?[\\d]{7,8}$)|(^1[35][\\d]{9}$)";
		if (phone.matches(rex)) {
			flag = true;
		}
		if (flag) {
			return true;
		}
		add(field_name, phone + "不是一个正确的电话号码");
		return false;
	}

	/**
	 * 检查是否为固定电话号码：010-8888888，0911-9999999等。
	 * @param phone 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkTelephone(String phone, String field_name) {
		boolean flag = false;
		// Accepts only the landline form, so mobile numbers fail here.
		String rex = "^[\\d]{3,4}-[\\d]{7,8}$";
		if (phone.matches(rex)) {
			flag = true;
		}
		if (flag) {
			return true;
		}
		add(field_name, phone + "不是一个正确的电话号码");
		return false;
	}

	/**
	 * 检查是否为手机号码：以13或15开头的11位数字。
	 * @param mobilephone 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkMobilephone(String mobilephone, String field_name) {
		boolean flag = false;
		String rex = "^1[35][\\d]{9}$";
		if (mobilephone.matches(rex)) {
			flag = true;
		}
		if (flag) {
			return true;
		}
		add(field_name, mobilephone + "不是一个正确的手机号码");
		return false;
	}

	/**
	 * 检查是否为电话号码：手机号码、固定电话号码（010-8888888，0911-9999999）或以400/800开头的号码。
	 * @param mobilephone 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkMobilephone2(String mobilephone, String field_name) {
		boolean flag = false;
		String rex = "^1[35][\\d]{9}$";
		String rex2 = "^[\\d]{3,4}-[\\d]{7,8}$";
		// A value that is neither mobile nor landline form passes only through the 400/800 branch.
		// That branch needs a total length of 10 to 13 and needs StringUtil.judgeNum to accept the
		// text after the prefix. For example, "4008001234" meets the length rule, while
		// "400800123" (9 characters) never does.
		if (!mobilephone.matches(rex) && !mobilephone.matches(rex2)) {
			if ((mobilephone.startsWith("400") || mobilephone.startsWith("800")) && (mobilephone.length() > 9 && mobilephone.length() < 14)
					&& StringUtil.judgeNum(mobilephone.substring(3))) {
				flag = true;
			}
		}else{
			// For a matched landline, the first digit after the dash decides: "010-8888888" passes
			// and "010-1888888" fails. Mobiles contain no dash and pass directly.
			if(mobilephone.indexOf('-')!=-1){
				String s = mobilephone.substring(mobilephone.indexOf('-') + 1,
						mobilephone.indexOf('-') + 2);
				if(s.equals("0") || s.equals("9") || s.equals("1")){ // 区号后的号码不能以0、9、1开头
					flag = false;
				}else{
					flag = true;
				}
			}else{
				flag = true;
			}
		} 
		if (flag) {
			return true;
		} 
		add(field_name, mobilephone + "不是一个正确的电话号码");
		return false;
	}

	/**
	 * 检查是否为邮政编码。
	 * @param code 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkPostCode(String code, String field_name) {
		boolean flag = StringUtil.isPostCode(code);
		if (flag) {
			return true;
		}
		add(field_name, code + "不是一个正确的邮政编码");
		return false;
	}

	/**
	 * 检查是否为CDate格式日期
	 * @param date 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkCpcDate(String date, String field_name) {
		// Validity is whatever the CDate constructor accepts without a ParseException; the parsed
		// object is discarded, and other exceptions propagate.
		try {
			@SuppressWarnings("unused")
			CDate tmp = new CDate(date);
		} catch (ParseException e) {
			add(field_name, date + "不是一个正确的日期");
			return false;
		}
		return true;
	}

	/**
	 * 检查是否为大于0的数字
	 * @param linenum 被检查的参数值
	 * @param field_name 参数名称
	 * @return true=是；false=否
	 */
	public boolean checkLinenum(int linenum, String field_name) {
		// Zero also fails; the stored message is fixed and does not include the value.
		if (linenum <= 0) {
			add(field_name, "线路数量必须大于0");
			return false;
		}
		return true;
	}

	/**
	 * Returns "" only when the map is empty. Otherwise it emits a helper that sets a plain
	 * control's value, or for a select marks every option whose value matches (skipping empty
	 * values), then one call per "_" key with the prefix stripped. Backslashes are escaped first
	 * so the later quote and newline escapes are not doubled, and "<" becomes \x3c so a value
	 * cannot close the script tag.
	 */
	public String deploy(){
		Set<String> keys=errors.keySet();
		if(keys.size()==0){
			return "";
		}
		StringBuffer buf=new StringBuffer();
		buf.append("<script type=\"text/javascript\">\n");
		buf.append("function __zt_setValue(control_name,value){\n");
		buf.append("\tvar control=document.getElementById(control_name);\n");
		buf.append("\tif(!control) return;\n");
		buf.append("\tif(control.tagName.toLowerCase()==\"select\"){\n");
		buf.append("\t\tif(value==\"\") return;\n");
		buf.append("\t\tvar options=control.options;\n");
		buf.append("\t\tfor(var i=0;i<options.length;i++){\n");
		buf.append("\t\t\tif(options[i].value==value){\n");
		buf.append("\t\t\t\toptions[i].selected=true;\n");
		buf.append("\t\t\t}\n");
		buf.append("\t\t}\n");
		buf.append("\t}else{\n");
		buf.append("\t\tcontrol.value=value;\n");
		buf.append("\t}\n");
		buf.append("}\n");
		for(String key:keys){
			if(key.startsWith("_")){
				String realkey=key.substring(1);
				buf.append("__zt_setValue(\""+realkey+"\",\""+errors.get(key).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3c")+"\");\n");
			}
		}
		buf.append("</script>");
		return buf.toString();
	}
	/**
	 * Concatenates the text of every message key, escaped as in deploy, each followed by a literal
	 * \n escape. If only echo keys exist, an empty script block is still returned.
	 */
	public String alert(){
		Set<String> keys=errors.keySet();
		if(keys.size()==0){
			return "";
		}
		StringBuffer buf=new StringBuffer();
		String text="";
		buf.append("<script type=\"text/javascript\">\n");
		for(String key:keys){
			if(!key.startsWith("_")){
				text+=errors.get(key).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3c")+"\\n";
			}
		}
		if(text.length()>0){
			buf.append("window.alert(\""+__("由于以下原因操作失败")+":\\n"+text+"\");\n");
		}
		buf.append("</script>");
		return buf.toString();
	}

	public String __(String text) {
		return text;
	}
	public String toString(){
		return JSONObject.fromObject(errors).toString();
	}
	public Map<String, String> getErrors() {
		return errors;
	}
	/**
	 * length is not recomputed from the new map, so it keeps whatever count it held before.
	 */
	public void setErrors(Map<String, String> errors) {
		this.errors = errors;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	

}
