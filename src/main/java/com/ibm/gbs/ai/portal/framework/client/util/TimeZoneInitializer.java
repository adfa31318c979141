/*
 * Replaces the JVM default time zone with a fixed UTC+8 zone, once per class loading.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimeZoneInitializer {
	private static boolean s_initialized = false;
	
	private TimeZoneInitializer(){}
	
	/**
	 * synchronized, together with s_initialized, makes later and concurrent calls no-ops after the
	 * first.
	 */
	public static synchronized void initialize(){
		if(false == s_initialized){
			TimeZone l_defaultTimeZone = TimeZone.getDefault();
			int l_rawOffset = l_defaultTimeZone.getRawOffset();
			String l_id = l_defaultTimeZone.getID();
			
				// always forced to UTC+8, whatever the system default is
				l_rawOffset = 8*60*60*1000;
				l_id = "Asia/Shanghai";
			
			// SimpleTimeZone built from only an offset and an ID has no daylight-saving rules, so
			// the offset stays 28,800,000 ms all year.
			SimpleTimeZone l_simpleTimeZone = new SimpleTimeZone(l_rawOffset, l_id);
			TimeZone.setDefault(l_simpleTimeZone);
			
			s_initialized = true;
		}
	}
}
