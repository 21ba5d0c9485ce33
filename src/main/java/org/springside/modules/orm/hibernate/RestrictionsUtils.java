/*
 * Offers one static factory that builds a Hibernate Criterion from a property name, a value and a
 * MatchMode by constructing an IlikeExpressionEx.
 */
package org.springside.modules.orm.hibernate;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;

/**
 * Restrictions的辅助类, 拓展其没有预先封装的方法。
 * 
 */
public class RestrictionsUtils {

	/**
	 * 忽大小写的Like.
	 */
	public static Criterion ilike(String propertyName, String value, MatchMode matchMode) {
		return new IlikeExpressionEx(propertyName, value, matchMode);
	}

}
