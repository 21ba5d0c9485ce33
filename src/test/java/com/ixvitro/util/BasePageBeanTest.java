/*
 * Checks BasePageBean's paging arithmetic: the page count, the zero-based first and last record
 * index, clamping of an out-of-range page, recomputation after setPageSize, and output_script
 * returning its script only once.
 */
package com.ixvitro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BasePageBeanTest {

	@Test
	public void pagesAndScript() {
		BasePageBean bean = new BasePageBean(2, 35);
		// 35 records at 10 per page give 4 pages, and page 2 covers indices 10..19.
		assertEquals(4, bean.getTotalPage());
		assertEquals(10, bean.getStartIndex());
		assertEquals(19, bean.getEndIndex());
		String script = bean.output_script("goPage");
		assertTrue(script.contains("totalPages:4,"));
		assertTrue(script.contains("submit:goPage\n"));
		// A second call returns an empty string, so the script is emitted once per bean.
		assertEquals("", bean.output_script("goPage"));
	}

	@Test
	public void shortLastPageEndsAtLastRecord() {
		BasePageBean bean = new BasePageBean(3, 25);
		assertEquals(20, bean.getStartIndex());
		// Page 3 of 25 records ends at index 24, the last record, not at 29.
		assertEquals(24, bean.getEndIndex());
	}

	@Test
	public void pageIsClampedIntoRange() {
		assertEquals(3, new BasePageBean(9, 25).getCurrentPage());
		BasePageBean first = new BasePageBean(0, 25);
		assertEquals(1, first.getCurrentPage());
		assertEquals(0, first.getStartIndex());
		BasePageBean empty = new BasePageBean(2, 0);
		assertEquals(1, empty.getCurrentPage());
		// With no records the bean still reports page 1, starting at index 0.
		assertEquals(0, empty.getStartIndex());
	}

	@Test
	public void setPageSizeRecomputes() {
		BasePageBean bean = new BasePageBean(2, 35);
		bean.setPageSize(20);
		// 35 records at 20 per page give 2 pages, so page 2 now spans 20..34.
		assertEquals(2, bean.getTotalPage());
		assertEquals(20, bean.getStartIndex());
		assertEquals(34, bean.getEndIndex());
	}
}
