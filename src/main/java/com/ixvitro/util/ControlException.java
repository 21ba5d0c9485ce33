/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.ixvitro.util;

/**
 * 有作如果之后再判断状态的程序出现的异常
 *
 */
public class ControlException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	public ControlException(String msg){
		super(msg);
	}
}
