package com.talnelin.coresystem.module.expcommon.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class AdapterHelperUtilTest {

	/** A time in the pattern is read; one without the milliseconds gives no date, not the current time. */
	@Test
	public void onlyATimeInThePatternGivesADate() throws Exception {
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2026-12-17 08:30:00.250"),
				AdapterHelperUtil.formatDate("2026-12-17 08:30:00.250"));
		assertNull(AdapterHelperUtil.formatDate("2026-12-17 08:30:00"));
	}
}
