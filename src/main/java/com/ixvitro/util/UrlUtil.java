/*
 * Derives the host, the port and a shortened main domain from URL strings, and compares two URLs
 * by main domain and port. getDomain and getAuthority remove the http or https text and everything
 * from the first slash on, and getDomain also drops any port. getMainDomain matches the host
 * against suffixes read once from the classpath resource domain.txt into a shared static list.
 * init only forces that load early.
 */
package com.ixvitro.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class UrlUtil {
	
	public static final String PROTOCOL_FILE = "file";
	public static final String FILE_DOMAIN = "domain.txt";
	private static List<String> domainSufList;
	
	public static void init(){
		getDomainSuffixList();
	}

	public static String getDomain(String url){
		if(url != null){
			url = url.replaceAll("http://", "");
			url = url.replaceAll("https://", "");
			url = url.trim();
			if(url.equals(""))
				return "";
			String mainurl = url.split("/")[0].toLowerCase();
			if(mainurl.indexOf(":") != -1)
				mainurl = mainurl.split(":")[0];
			// The regex here matches one literal backslash, so every backslash is removed from the
			// host.
			return mainurl.replaceAll("\\\\", "");
		}else
			return "";
	}
	
	public static String getMainDomain(String url){
		String domain = getDomain(url);
		for(String suf : getDomainSuffixList()){
			if(domain.endsWith("." + suf)){
				int level = suf.split("\\.").length;
				String[] frags = domain.split("\\.");
				if(frags.length > level)
					return frags[frags.length - level - 1] + "." + suf;
			}
		}
		// When no suffix matches, or the host is the bare suffix itself, the full host is
		// returned.
		return domain;
	}
	
	public static String getAuthority(String url){
		if(url != null){
			url = url.replaceAll("http://", "");
			url = url.replaceAll("https://", "");
			url = url.trim();
			if(url.equals(""))
				return "";
			String mainurl = url.split("/")[0].toLowerCase();
			return mainurl.replaceAll("\\\\", "");
		}else
			return "";
	}
	
	public static String getPort(String url){
		String authority = getAuthority(url);
		if(authority.equals(""))
			return "";
		// No explicit port gives the scheme's default, "443" for https and "80" otherwise, so an
		// http URL with ":80" and one with no port compare equal.
		if(authority.indexOf(":") != -1)
			return authority.split(":")[1];
		else
			return url.trim().startsWith("https://") ? "443" : "80";
	}
	
	public static boolean sameDomain(String url1, String url2){
		String mainDomain1 = getMainDomain(url1);
		String mainDomain2 = getMainDomain(url2);
		String port1 = getPort(url1);
		String port2 = getPort(url2);
		if(mainDomain1.equals("") || mainDomain2.equals(""))
			return false;
		if(mainDomain1.equals(mainDomain2) && port1.equals(port2))
			return true;
		else
			return false;
	}
	
	/**
	 * The input goes through getDomain first, so a full URL with a scheme, port or path is
	 * accepted as well.
	 */
	public static boolean isLocalhost(String host){
		String domain = getDomain(host);
		if(domain.equals("localhost") || domain.equals("127.0.0.1") || domain.startsWith("192.168."))//TODO 掩码所有归属此内部域
			return true;
		else
			return false;
	}
	

	public static List<String> getDomainSuffixList(){
		// The list is built only on the first call. After that the non-null field is returned as
		// is, even if reading failed part way.
		if(domainSufList == null){
			domainSufList = new ArrayList<String>();
			BufferedReader br = new BufferedReader(new InputStreamReader(UrlUtil.class.getResourceAsStream(FILE_DOMAIN)));
			try {
				String suffixStr = br.readLine();
				System.out.println("域名：" + suffixStr);
				// Only the first line of the resource is read. Entries are split on a literal
				// pipe, blank entries are skipped, and the kept entries are stored untrimmed.
				for(String suffix : suffixStr.split("\\|")){
					if(!suffix.trim().equals(""))
						domainSufList.add(suffix);
				}
			} catch (IOException e) {
				System.out.println("DOMAIN 后缀信息文件读取失败...");
				e.printStackTrace();
			}finally{
				try {
					br.close();
				} catch (IOException e) {}
			}
		}
		return domainSufList;
	}

	public static void main(String[] args) {
		final String url1 = "http://www.google.cn/search";
		final String url2 = "http://sample.example/0906ad6/domain.php";
		init();
		System.out.println(sameDomain(url1, url2));
	}
}
