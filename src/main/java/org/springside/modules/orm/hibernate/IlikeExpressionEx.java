/*
 * A Hibernate criterion that matches one column case-insensitively. Hibernate asks toSqlString for
 * the SQL fragment, lower(column) like ?, and getTypedValues for the value bound to that single
 * placeholder. Because the bound pattern is also lower-cased, both sides of the comparison are in
 * lower case. Binding the pattern as a parameter keeps quotes in the value out of the SQL text.
 */
package org.springside.modules.orm.hibernate;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.MatchMode;
import org.hibernate.engine.spi.TypedValue;

/**
 * 忽大小写的Like表达式：lower(column) like ?，值以参数绑定。
 */
public class IlikeExpressionEx implements Criterion {
	private static final long serialVersionUID = 1L;

	private final String propertyName;
	private final String value;
	private final MatchMode matchMode;

	public IlikeExpressionEx(String propertyName, String value, MatchMode matchMode) {
		this.propertyName = propertyName;
		this.value = value;
		this.matchMode = matchMode;
	}

	@Override
	public String toSqlString(Criteria criteria, CriteriaQuery criteriaQuery) throws HibernateException {
		String[] columns = criteriaQuery.getColumnsUsingProjection(criteria, propertyName);
		// A property mapped to several columns is rejected because the fragment has only one
		// placeholder.
		if (columns.length != 1) {
			throw new HibernateException("ilike may only be used with single-column properties");
		}
		return "lower(" + columns[0] + ") like ?";
	}

	@Override
	public TypedValue[] getTypedValues(Criteria criteria, CriteriaQuery criteriaQuery) throws HibernateException {
		// For example, "O'Hello" with MatchMode.END becomes "%O'Hello" and then "%o'hello".
		String pattern = matchMode.toMatchString(value).toLowerCase();
		return new TypedValue[] { criteriaQuery.getTypedValue(criteria, propertyName, pattern) };
	}

	@Override
	public String toString() {
		// Shows the raw value, not the lower-cased pattern.
		return propertyName + " ilike " + value;
	}
}
