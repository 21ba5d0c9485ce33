/*
 * Exercises CDate's parsing of date and date-time text, its field getters, month and week bounds,
 * day arithmetic, comparisons, service-year counting, the static helpers, and parsing under
 * concurrent use.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CDateTest {

	@Test
	public void parsesAndShifts() throws ParseException {
		CDate date = new CDate("2024-02-15");
		assertEquals(2024, date.getYear());
		assertEquals(2, date.getMonth());
		assertEquals(15, date.getDay());
		// 2024 is a leap year, so February ends on the 29th.
		assertEquals("2024-02-29", date.getMonthEnd().toDateStr());
		// February 15 plus 20 days uses the 14 remaining February days, then 6 more, giving March
		// 6.
		assertEquals("2024-03-06", date.addDay(20).toDateStr());
		assertEquals("2024年2月15日", date.toCnDateStr());
		CDate time = new CDate("2024-02-15 10:20:30");
		assertEquals(10, time.getHour());
		assertEquals(30, time.getSecond());
		// The date-only value sits earlier on the same day than 10:20:30.
		assertTrue(time.gt(date));
		assertTrue(date.lt(time));
	}

	@Test(expected = ParseException.class)
	public void badDateThrows() throws ParseException {
		new CDate("not a date");
	}

	@Test
	public void monthEndOfLongMonthDoesNotRollOver() {
		// Taking the month end from a 31st must stay in January.
		assertEquals("2024-01-31", new CDate(2024, 1, 31).getMonthEnd().toDateStr());
	}

	@Test
	public void weeksRunMondayToSunday() {
		// February 18, 2024 is a Sunday, so it closes the Monday-based week that begins on the
		// 12th.
		CDate sunday = new CDate(2024, 2, 18);
		assertEquals("2024-02-12", sunday.getWeekBegin().toDateStr());
		assertEquals("2024-02-18", sunday.getWeekEnd().toDateStr());
		CDate wednesday = new CDate(2024, 2, 14);
		assertEquals("2024-02-12", wednesday.getWeekBegin().toDateStr());
		assertEquals("2024-02-18", wednesday.getWeekEnd().toDateStr());
	}

	@Test
	public void comparesByDayAndCountsServiceYears() {
		CDate late = new CDate(2024, 2, 16, 23, 0, 0);
		// The gap is 46 hours, but comparing by day counts calendar days: one day, 86400000 ms.
		assertEquals(86400000L, late.compareByDay(new CDate(2024, 2, 15, 1, 0, 0)));
		assertEquals(86400000L, late.add(999).compareByDay(new CDate(2024, 2, 15, 1, 0, 0)));
		// From 2020-01-01 to 2021-02-05 counts 2 years, while exactly one year later counts 1.
		assertEquals(2, new CDate(2020, 1, 1).getServiceYear(new CDate(2021, 2, 5)));
		assertEquals(1, new CDate(2021, 1, 1).getServiceYear(new CDate(2022, 1, 1)));
	}

	@Test
	public void parsesAndFormatsFromManyThreads() throws InterruptedException {
		final AtomicInteger wrong = new AtomicInteger();
		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++) {
			// The threads use 2024-01-10, 2024-02-11, 2024-03-12 and 2024-04-13.
			final String day = "2024-0" + (i + 1) + "-1" + i;
			threads[i] = new Thread(() -> {
				for (int n = 0; n < 2000; n++) {
					try {
						if (!day.equals(new CDate(day).toDateStr()))
							wrong.incrementAndGet();
					} catch (Exception e) {
						wrong.incrementAndGet();
					}
				}
			});
			threads[i].start();
		}
		for (Thread thread : threads)
			thread.join();
		assertEquals(0, wrong.get());
	}

	@Test
	public void staticHelpers() {
		// 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
		// 400.
		assertFalse(CDate.isLeap(1900));
		assertTrue(CDate.isLeap(2000));
		assertTrue(CDate.isLeap(2024));
		assertEquals("2024年2月5日", CDate.toCn("2024-02-05"));
		// 90000 ms gives 2 minutes and 60000 gives 1, so a part minute is not dropped.
		assertEquals(2, CDate.second2minute(90000));
		assertEquals(1, CDate.second2minute(60000));
	}
}
