/*
 * Loads Config from a classpath properties file, a classpath XML file when the flag is true, or a
 * disk path when it is false, and reads keys through its typed getters.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsPropertiesFromClasspath() {
		Config config = new Config("config-test.properties");
		assertEquals(8080, config.geti("port"));
		assertEquals(0.75, config.getd("rate"), 0);
		assertEquals("demo", config.get("name"));
		// A missing key reads as an empty string, not null.
		assertEquals("", config.get("missing"));
	}

	@Test
	public void readsXmlPropertiesFromClasspath() {
		assertEquals(3, new Config("config-test.xml", true).geti("retries"));
	}

	@Test
	public void readsFileFromDisk() throws Exception {
		File file = folder.newFile("disk.properties");
		FileWriter out = new FileWriter(file);
		out.write("size=12\n");
		out.close();
		// With false, the name is treated as a file path on disk.
		assertEquals(12, new Config(file.getPath(), false).geti("size"));
	}

	@Test(expected = NumberFormatException.class)
	public void missingIntThrows() {
		// geti on a missing key throws, unlike get, which returns "".
		new Config("config-test.properties").geti("missing");
	}
}
