/*
 * Checks RestrictionsUtils.ilike against a real in-memory H2 table of three names with mixed case,
 * then with mocks checks the SQL text, the bound pattern and the rejection of multi-column
 * properties.
 */
package org.springside.modules.orm.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.MatchMode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

@SuppressWarnings("deprecation")
public class RestrictionsUtilsTest {
	private static SessionFactory factory;

	@BeforeClass
	public static void createRows() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive across sessions, and create-drop
		// builds the schema from Greeting.
		factory = new Configuration().addAnnotatedClass(Greeting.class)
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:ilike;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.hbm2ddl.auto", "create-drop").buildSessionFactory();
		Session session = factory.openSession();
		session.beginTransaction();
		String[] names = { "Hello World", "HELLO there", "say hello" };
		for (int i = 0; i < names.length; i++) {
			Greeting g = new Greeting();
			g.id = i + 1;
			g.name = names[i];
			session.save(g);
		}
		session.getTransaction().commit();
		session.close();
	}

	@AfterClass
	public static void close() {
		factory.close();
	}

	/**
	 * Each count opens and closes its own session.
	 */
	private int count(String value, MatchMode mode) {
		Session session = factory.openSession();
		try {
			List<?> rows = session.createCriteria(Greeting.class).add(RestrictionsUtils.ilike("name", value, mode)).list();
			return rows.size();
		} finally {
			session.close();
		}
	}

	@Test
	public void matchesIgnoringCase() {
		// START matches "Hello World" and "HELLO there" but not "say hello", giving 2.
		assertEquals(2, count("hello", MatchMode.START));
		// ANYWHERE matches all 3 names whatever the case.
		assertEquals(3, count("HeLLo", MatchMode.ANYWHERE));
		assertEquals(0, count("bye", MatchMode.ANYWHERE));
	}

	@Test
	public void bindsLowerCasedPatternAndNeedsOneColumn() {
		Criteria criteria = mock(Criteria.class);
		CriteriaQuery query = mock(CriteriaQuery.class);
		when(query.getColumnsUsingProjection(criteria, "name")).thenReturn(new String[] { "g.name" });
		when(query.getColumnsUsingProjection(criteria, "pair")).thenReturn(new String[] { "g.a", "g.b" });
		// END prefixes "%", and the quote stays inside the bound value.
		Criterion ilike = RestrictionsUtils.ilike("name", "O'Hello", MatchMode.END);
		assertEquals("lower(g.name) like ?", ilike.toSqlString(criteria, query));
		// The return value is ignored; the verify below checks the lower-cased pattern that was
		// passed.
		ilike.getTypedValues(criteria, query);
		verify(query).getTypedValue(criteria, "name", "%o'hello");
		try {
			// A property with two columns must throw HibernateException.
			RestrictionsUtils.ilike("pair", "x", MatchMode.EXACT).toSqlString(criteria, query);
			fail();
		} catch (HibernateException expected) {
		}
	}
}
