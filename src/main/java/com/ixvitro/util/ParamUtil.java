/*
 * Converts strings that may be null or malformed into booleans, numbers or strings, and returns a
 * default instead of throwing. The one-argument forms pass fixed defaults (false, 0 or "") to the
 * two-argument forms. The Properties helpers look up a key and pass its value through parseInt or
 * parseBool, so a missing key yields the default.
 */
package com.ixvitro.util;

import java.util.Properties;

/**
 *
 * 从Param模块里面独立出来的代码
 * 主要提供从变量取整数字符串的一些工具函数
 *
 */
public class ParamUtil{
	public static boolean parseBool(String value){
		return parseBool(value,false);
	}
	/**
	 * 从字符串变量中取布尔值
	 * 可能的字符串是：
	 * 真：true,TRUE,TrUe 和1
	 * 假：false,FAlse 和0
	 * @param value
	 * @param defaultValue
	 * @return
	 */
	public static boolean parseBool(String value,boolean defaultValue){
		if(value==null) return defaultValue;
		// Trimmed and matched without regard to case, so " TRUE " is true and "0" is false;
		// anything else, such as "yes", gives the default.
		String val=value.trim();
		if(val.equalsIgnoreCase("true")||val.equals("1")){
			return true;
		}
		if(val.equalsIgnoreCase("false")||val.equals("0")){
			return false;
		}
		return defaultValue;
	}
	public static int parseInt(String value){
		return parseInt(value,0);
	}
	public static int parseInt(String value,int defaultValue){
		int result=defaultValue;
		try{
			// Integer.parseInt does not trim and throws on null, so null, " 12" and "1.5" all
			// return the default.
			result=Integer.parseInt(value);
		}catch(Exception e){
			
		}
		return result;
	}
	public static double parseDouble(String value){
		return parseDouble(value,0);
	}
	public static double parseDouble(String value,int defaultValue){
		// The int default is widened to double; Double.parseDouble trims whitespace, so " 2.5 "
		// parses, while null falls back to the default.
		double result=defaultValue;
		try{
			result=Double.parseDouble(value);
		}catch(Exception e){
			
		}
		return result;
	}
	public static float parseFloat(String value){
		return parseFloat(value,0);
	}
	public static float parseFloat(String value,int defaultValue){
		float result=defaultValue;
		try{
			result=Float.parseFloat(value);
		}catch(Exception e){
			
		}
		return result;
	}
	public static String parseString(String value){
		return parseString(value,"");
	}
	public static String parseString(String value,String def){
		if (value == null) {
			return def;
		}

		return value ;
	}
	/**
	 * 从properties中获取整数变量
	 * 默认为0
	 * 
	 * @param paramPro
	 *            参数列表属性对象
	 * @param paramName
	 *            要获取的参数的名称
	 * @return 获取成功的参数的值
	 */
	public static int getIntParamFromPro(Properties paramPro, String paramName) {
		return getIntParamFromPro(paramPro,paramName,0);
	}
	/**
	 * 从properties中获取整数变量
	 * @param paramPro
	 * @param paramName
	 * @param defaultValue
	 * @return
	 */
	public static int getIntParamFromPro(Properties paramPro, String paramName,int defaultValue) {
		// A key absent from paramPro gives null from getProperty, which parseInt turns into
		// defaultValue.
		return parseInt(paramPro.getProperty(paramName),defaultValue);
	}
	/**
	 * 从properties中获取布尔值的变量
	 * 默认为false
	 * @param paramPro
	 * @param paramName
	 * @return
	 */
	public static boolean getBoolParamFromPro(Properties paramPro, String paramName) {
		return getBoolParamFromPro(paramPro,paramName,false);
	}
	public static boolean getBoolParamFromPro(Properties paramPro, String paramName,boolean defaultValue) {
		return parseBool(paramPro.getProperty(paramName),defaultValue);
	}
}
