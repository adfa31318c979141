package cn.com.torbevik.coresystem.module.logic.motmonitoring.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 出车状态 of a track (Track.status): 0 发车, 1 到车.
 */
public final class TrackStatus {

	/** 发车 */
	public static final short DEPARTURE = 0;
	/** 到车 */
	public static final short ARRIVAL = 1;

	/**
	 * Codes start at 0 here; the map is private and filled once at class load.
	 */
	private static final Map<Short, String> DESCS = new LinkedHashMap<Short, String>();
	static {
		DESCS.put(DEPARTURE, "发车");
		DESCS.put(ARRIVAL, "到车");
	}

	private TrackStatus() {
	}

	/** Description of a status code; "" for null or an unknown code. */
	public static String getDesc(Short status) {
		if (status == null) {
			return "";
		}
		String desc = DESCS.get(status);
		// Any other code, e.g. 2, gives "" rather than null.
		return desc == null ? "" : desc;
	}
}
