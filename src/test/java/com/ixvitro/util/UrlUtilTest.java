/*
 * Checks how UrlUtil extracts the main domain and port from URLs, compares two URLs as the same
 * site, and recognises local hosts.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlUtilTest {

	@Test
	public void findsMainDomain() {
		// The "com.cn" suffix is kept whole, so the main domain has three labels.
		assertEquals("sina.com.cn", UrlUtil.getMainDomain("http://www.sina.com.cn/news"));
		assertEquals("google.com", UrlUtil.getMainDomain("https://mail.google.com:8443/x"));
		assertEquals("localhost", UrlUtil.getMainDomain("http://localhost/"));
	}

	@Test
	public void comparesDomainAndPort() {
		assertTrue(UrlUtil.sameDomain("http://a.example.com/x", "http://b.example.com:80/y"));
		// An explicit 8080 differs from the default 80, so the sites differ.
		assertFalse(UrlUtil.sameDomain("http://a.example.com/x", "http://b.example.com:8080/y"));
		// Empty URLs are never the same site.
		assertFalse(UrlUtil.sameDomain("", ""));
		assertEquals("8443", UrlUtil.getPort("https://mail.google.com:8443/x"));
		assertEquals("80", UrlUtil.getPort("http://www.sina.com.cn/news"));
	}

	@Test
	public void knowsLocalHosts() {
		assertTrue(UrlUtil.isLocalhost("http://127.0.0.1:8080/"));
		// A bare host name without a scheme is accepted.
		assertTrue(UrlUtil.isLocalhost("localhost"));
		assertFalse(UrlUtil.isLocalhost("http://www.example.com/"));
	}
}
