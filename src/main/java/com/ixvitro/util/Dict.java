/*
 * Wraps a net.sf.json JSONObject built from a bean, JSON text or an existing object, and reads
 * values back with defaults on failure.
 */
package com.ixvitro.util;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 使用JSON构成的一个Dict模型
 */
public class Dict {
	
	JSONObject dict=null;
	public Dict(JSONObject obj){
		this.dict=obj;
	}
	public Dict(){
		this.dict=new JSONObject();
	}
	public Dict(Object obj){
		this();
		try {
			// Each readable bean property becomes an entry; a reflection error is printed and
			// leaves the dict empty.
			Map m=BeanUtils.describe(obj);
			this.dict.putAll(m);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	public Dict(String json) throws JSONParseException{
		try{
			// Null and unparsable text both end in the same JSONParseException.
			if(json==null){
				throw new JSONParseException();
			}
			JSONObject obj=JSONObject.fromObject(json);
			this.dict=obj;
		}catch(Exception e){
			throw new JSONParseException();
		}
	}
	/**
	 * 对外的访问接口
	 * @param name 键
	 * @param _default 发生异常或值为空时的默认值
	 * @return
	 */
	public String gets(String name,String _default) {
		try{
			// A missing key or an empty value returns _default, since any exception is caught.
			Object value=dict.get(name);
			if(value.toString().length()==0){
				throw new Exception();
			}
			return value.toString();
		}catch(Exception e){
			return _default;
		}
	}
	public String gets(String name){
		return this.gets(name,"");
	}
	public int geti(String name){
		try{
			// Parsed through Double, so "3.7" gives 3; any failure returns Integer.MIN_VALUE.
			return Double.valueOf(dict.get(name).toString()).intValue();
		}catch(Exception e){
			return Integer.MIN_VALUE;
		}
	}
	public double getd(String name){
		try{
			return Double.parseDouble(dict.get(name).toString());
		}catch(Exception e){
			return Integer.MIN_VALUE;
		}
	}
	public Object put(String key,Object value){
		return this.dict.put(key, value);
	}
	@Override
	public String toString(){
		return this.dict.toString();
	}
}
