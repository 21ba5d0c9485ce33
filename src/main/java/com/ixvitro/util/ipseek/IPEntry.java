/*
 * Holds one looked-up IP range with its country and area text. The constructor empties all four
 * fields so a new entry prints blanks, not null.
 */
package com.ixvitro.util.ipseek;

/**
 * 用来保存搜索到的IP信息
 *
 */
public class IPEntry {
	public String beginIp;
	public String endIp;
	public String country;
	public String area;
	/**
	 * 构造函数
	 */
	public IPEntry() {
		beginIp = endIp = country = area = "";
	}
	
	/**
	 * 取得IP范围中的国家信息和地区信息
	 */
	@Override
	public String toString() {
		return area + "  " + country + "IP范围:" + beginIp + "-" + endIp;
	}
}
