/*
 * Gives finally blocks a single close call that never throws IOException.
 */
package com.ixvitro.util.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流操作的工具函数
 */
public class IOUtil {
	/**
	 * 关闭流，忽略null和关闭时的IOException
	 */
	public static void close(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
		}
	}
}
