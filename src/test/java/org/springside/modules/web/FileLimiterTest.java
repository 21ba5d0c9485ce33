/*
 * Checks FileLimiter groups by file extension and size limit, and the type list printed for a
 * group.
 */
package org.springside.modules.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLimiterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void checksTypeAndSize() throws Exception {
		File file = folder.newFile("up.tmp");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[10]);
		out.close();
		// The extension check ignores case, and the limit is inclusive: 10 bytes pass a limit of
		// 10 and fail a limit of 9.
		assertTrue(FileLimiter.IMAGE.check("photo.PNG", file, 10));
		assertFalse(FileLimiter.IMAGE.check("photo.png", file, 9));
		// .exe fails whatever the size.
		assertFalse(FileLimiter.IMAGE.check("photo.exe", file, FileLimiter.MB));
	}

	@Test
	public void groupsAndNames() {
		assertTrue(FileLimiter.MEDIA.checkType("song.mp3"));
		assertTrue(FileLimiter.MEDIA.checkType("film.avi"));
		// A name without an extension fails.
		assertFalse(FileLimiter.MEDIA.checkType("readme"));
		// Types are joined with "、" and compared as a set, so their order does not matter.
		String types = FileLimiter.HTML_BACKGROUND.printTypeString("JPEG");
		assertEquals(new HashSet<String>(Arrays.asList(".jpg", ".png")),
				new HashSet<String>(Arrays.asList(types.split("、"))));
	}
}
