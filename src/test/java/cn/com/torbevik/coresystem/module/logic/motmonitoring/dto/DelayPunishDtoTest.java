/*
 * Checks that a DelayPunishDto with a status set but no alarm days keeps level 0.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DelayPunishDtoTest {

	@Test
	public void levelStaysDefaultWithoutAlarmDays() {
		DelayPunishDto dto = new DelayPunishDto();
		dto.setStatus((short) 1);
		assertEquals(0, dto.getLevel());
	}
}
