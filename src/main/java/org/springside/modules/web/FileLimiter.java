/*
 * Sorts files into named groups of allowed extensions and checks uploads against them. Each
 * constant is a singleton, so its fileTypes set is shared state for all callers. The check method
 * tests type first and only then size, and printTypeString turns the set into a display list.
 */
package org.springside.modules.web;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;

public enum FileLimiter {
	/**
	 * MEDIA and ALL copy the sets of other constants in their constructors, so those constants
	 * must be declared earlier; a later one would still be null there.
	 */
	AUDIO(new String[] { "mid", "mp3", "wav", "wmv" }, "音频"), VEDIO(
			new String[] { "rm", "rmvb", "avi", "mp4" }, "视频"), MULTIMEDIA(
			new String[] { "flv", "mp4", "mp3", "wmv", "wma", "mid" }, "多媒体"), MEDIA(
			new FileLimiter[] { FileLimiter.AUDIO, FileLimiter.VEDIO }, "媒体"), ICP(
			new String[] { "cert" }, "ICP证书"), FLASH(new String[] { "swf" }, "Flash文件"), FLASH_IMAGE(
			new String[] { "jpeg", "jpg", "png", "gif" }, "图片"), HTML_BACKGROUND(
			new String[] { "jpg", "jpeg", "png" }, "网页背景图"), IMAGE(
			new String[] { "jpeg", "jpg", "png", "gif", "bmp" }, "图片"), DOC(
			new String[] { "txt", "doc", "xls", "pdf", "ppt" }, "文档"), COMPRESSED(
			new String[] { "zip", "rar", "gz", "7z" }, "压缩文件"), CSV(
			new String[] { "csv" }, "CSV文件"), ALL(new FileLimiter[] {
			FileLimiter.IMAGE, FileLimiter.DOC, FileLimiter.COMPRESSED,
			FileLimiter.HTML_BACKGROUND, FileLimiter.FLASH, FileLimiter.ICP,
			FileLimiter.VEDIO, FileLimiter.AUDIO }, "文件");
	public static final long KB = 1024;
	/**
	 * MB is 1024 * 1024 = 1,048,576 bytes, and each larger unit multiplies by 1024 again.
	 */
	public static final long MB = KB * KB;
	public static final long GB = KB * MB;
	public static final long TB = KB * GB;
	/**
	 * A HashSet, so an extension listed twice appears once and iteration order is unspecified.
	 */
	public Set<String> fileTypes = new HashSet<String>(0);
	public String formatName = "";

	FileLimiter(String[] extensions, String formatName) {
		for (String type : extensions) {
			fileTypes.add(type);
		}
		this.formatName = formatName;
	}

	FileLimiter(FileLimiter[] limiters, String formatName) {
		for (FileLimiter limiter : limiters) {
			fileTypes.addAll(limiter.getFileTypes());
		}
		this.formatName = formatName;
	}

	public boolean checkType(String filename) {
		// The extension is lowercased before lookup, so "A.JPG" matches IMAGE; a name with no
		// extension yields "" and matches nothing.
		return fileTypes.contains(FilenameUtils.getExtension(filename)
				.toLowerCase());
	}

	public boolean checkSize(File file, long size) {
		// The limit is inclusive, so a file of exactly size bytes passes.
		if (file.length() <= size) {
			return true;
		}
		return false;
	}

	public boolean check(String filename, File file, long size) {
		if (checkType(filename))
			return checkSize(file, size);
		return false;
	}

	public String printTypeString(String... excludeExt) {
		Set<String> excludeSet = new HashSet<String>();
		for (String ext : excludeExt)
			excludeSet.add(ext.toLowerCase());
		StringBuilder buff = new StringBuilder();
		for (String type : getFileTypes()) {
			if (excludeSet.contains(type))
				continue;
			buff.append(".").append(type).append("、");
		}
		// Each type is written as ".ext、", so cutting one character drops the trailing separator;
		// CSV gives ".csv", and an empty result stays "".
		if (buff.length() > 0)
			return buff.substring(0, buff.length() - 1);
		else
			return buff.toString();
	}

	/**
	 * @return the fileTypes
	 */
	public Set<String> getFileTypes() {
		return fileTypes;
	}

	/**
	 * @param fileTypes
	 *            the fileTypes to set
	 */
	public void setFileTypes(Set<String> fileTypes) {
		this.fileTypes = fileTypes;
	}

	/**
	 * @return the formatName
	 */
	public final String getFormatName() {
		return formatName;
	}

}
