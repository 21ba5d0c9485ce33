/*
 * Unchecked exception carrying only a message, so methods can throw it undeclared.
 */
package com.ixvitro.util;

/**
 * 无效的调用
 * 适用于在方法中断言，方法的条件不满足时抛出异常
 *
 */
public class InvalidCallException extends RuntimeException {
	private static final long serialVersionUID = -1787041196092756255L;
	public InvalidCallException(String msg){
		super(msg);
	}
}
