package com.ixvitro.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.ixvitro.util.io.IOUtil;

/**
 * a make-up class of Properties
 * 1.能够自动加载属性文件
 * 2.能根据属性名获取浮点/整型属性
 *
 */
public class Config
{
	/**
	 * Keyed by where the file is read from and its name, so a classpath file and a disk file with
	 * the same name have their own entries. The map is not synchronized.
	 */
	private static Map<String, Properties> cache=new HashMap<String, Properties>();  //a instance cache for some config file
	private Properties p=null; //instance
	public Config( String filename )
	{
		this.p=Config.loadFile(filename);
	}
	/**
	 * 
	 * @param filename
	 * @param withinClassPath true is in ClassPath|false in disk
	 */
	public Config( String filename,boolean withinClassPath)
	{
		this.p=Config.loadFile(filename,withinClassPath);
	}
	/**
	 * 获取int型的配置参数
	 * 可能会产生异常
	 * @param key
	 * @return
	 */
	public int geti( String key )
	{
		// Throws NumberFormatException when the key is missing or not an integer.
		return Integer.valueOf(p.getProperty(key)).intValue();
	}
	/**
	 * 由于效率原因，参数在int区间内最好不要使用这个
	 * @param key
	 * @return
	 */
	public double getd( String key )
	{
		return Double.valueOf(p.getProperty(key)).doubleValue();
	}
	public String get( String key )
	{
		String value = p.getProperty(key);
		if(value==null){
			value="";
		}
		return value;
	}
	/**
	 * Util functions
	 */
	/**
	 * 从classpath中加载配置文件
	 * @param filename
	 * @return
	 */
	private static Properties loadFile(String filename){
		return loadFile(filename,true);
	}
	public static Properties loadFile(String filename,boolean withinClassPath){
		// Returns the same cached Properties instance to every caller.
		String key=(withinClassPath?"classpath:":"file:")+filename;
		if(cache.containsKey(key))
			return cache.get(key);
		Properties prop = new Properties();
		try{
			InputStream in=null;
			if(withinClassPath){
				in = Config.class.getClassLoader().getResourceAsStream(filename);
			}else{
				in=new FileInputStream(filename);
			}
			BufferedInputStream inBuff=new BufferedInputStream(in);
			// Files ending in .xml are read in the XML properties format.
			try{
				if(filename.endsWith(".xml")){
					prop.loadFromXML(inBuff);
				}else{
					prop.load(inBuff);
				}
			}finally{
				IOUtil.close(inBuff);
				IOUtil.close(in);
			}
			// Only a successful load is cached, so a failed load is retried next time and
			// meanwhile returns an empty Properties.
			cache.put(key, prop);
		}catch ( Exception e ){
			e.printStackTrace();
		}
		return prop;
	}
}
