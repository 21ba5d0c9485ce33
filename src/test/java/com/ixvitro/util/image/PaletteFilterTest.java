/*
 * Runs a two-pixel image through PaletteFilter and grabs the output to check that only dark pixels
 * take the tint.
 */
package com.ixvitro.util.image;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class PaletteFilterTest {

	@Test
	public void tintsDarkPixelsOnly() throws InterruptedException {
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xff000000);
		image.setRGB(1, 0, 0xffffffff);
		FilteredImageSource source = new FilteredImageSource(image.getSource(),
				new PaletteFilter(new Color(100, 50, 0)));
		int[] pixels = new int[2];
		new PixelGrabber(source, 0, 0, 2, 1, pixels, 0, 2).grabPixels();
		// The black pixel becomes Color(100, 50, 0) with full alpha, since 100 and 50 are 0x64 and
		// 0x32; the white pixel is unchanged.
		assertEquals(0xff643200, pixels[0]);
		assertEquals(0xffffffff, pixels[1]);
	}
}
