/*
 * Checks that a newly built TrackFreqDto reports level 0 before any reporting count is set.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackFreqDtoTest {

	@Test
	public void levelStaysDefaultWithoutReportingCount() {
		assertEquals(0, new TrackFreqDto().getLevel());
	}
}
