package cn.com.torbevik.coresystem.module.logic.motmonitoring.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 延误报备/超时罚款 status (DelayPunish.status): 等待判定, 确认罚款, 免罚款.
 */
public final class DelayPunishStatus {

	/** 等待判定 */
	public static final short WAITING = 1;
	/** 确认罚款 */
	public static final short PUNISHED = 2;
	/** 免罚款 */
	public static final short EXEMPTED = 3;

	/**
	 * Filled only in the static block and never handed out, so the three codes are fixed at class
	 * load.
	 */
	private static final Map<Short, String> DESCS = new LinkedHashMap<Short, String>();
	static {
		DESCS.put(WAITING, "等待判定");
		DESCS.put(PUNISHED, "确认罚款");
		DESCS.put(EXEMPTED, "免罚款");
	}

	private DelayPunishStatus() {
	}

	/** Description of a status code; "" for null or an unknown code. */
	public static String getDesc(Short status) {
		if (status == null) {
			return "";
		}
		String desc = DESCS.get(status);
		// Unknown codes such as 0 or 4 give "" rather than null.
		return desc == null ? "" : desc;
	}
}
