/*
 * Image filter that tints each pixel toward a base colour while keeping its alpha. Each channel
 * moves by base × (255 − old) / 255, e.g. old 100 with base 255 gives 100 + 155 = 255, so the
 * result stays within 255.
 */
package com.ixvitro.util.image;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class PaletteFilter extends RGBImageFilter {
	/**
	 * 基准颜色
	 */
	private  Color color;
	public PaletteFilter(Color color){
		// This lets RGBImageFilter filter the palette entries of indexed images instead of every
		// pixel.
		this.canFilterIndexColorModel=true;
		this.color= color;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		/** 分别取出r,g,b的值. */
		int oldR = (rgb >> 16) & 0xff;
		int oldG = (rgb >> 8) & 0xff;
		int oldB = rgb & 0xff;
		/** 求出我们要变化的r，g，b的值. */
		int newR = oldR + (int) (color.getRed() * getTransitions(oldR));
		int newG = oldG + (int) (color.getGreen() * getTransitions(oldG));
		int newB = oldB + (int) (color.getBlue() * getTransitions(oldB));
		/** 将新的r,g,b转换成新的像素点值 */
		return a | (newR << 16) | (newG << 8) | (newB << 0);
	}

	/**
	 * 获取加强的阀值(0-1)
	 */
	private double getTransitions(int oldColor) {
		// This is 1 for a channel of 0 and 0 for a channel of 255, and raising it to the power 1
		// leaves it unchanged.
		double transition = ((double) 255 - oldColor) / 255;
		return Math.pow(transition, 1);
	}
	

}
