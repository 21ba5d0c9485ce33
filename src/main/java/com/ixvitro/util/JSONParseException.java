package com.ixvitro.util;

/**
 * 作为Dict的一个附属类
 * 解析JSON出错的异常， 一般不需要从该类来分析出错的原因
 * 只是需要知道JSON格式不对
 */
public class JSONParseException extends Exception {

}
