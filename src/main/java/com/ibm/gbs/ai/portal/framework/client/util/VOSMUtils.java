/*
 * Runs one volume measurement through a JNA-bound native reader library and maps its numeric codes
 * to display messages. Host, port, credentials and two time limits come from
 * VolumeMeasureConfigProperties. getVolumeLeagth creates a handle, sets the user, reads the
 * current status, requests a measurement and destroys the handle, in that order. It packs the
 * result into a VOSMItem. Only the measurement call's return code is kept, since each earlier one
 * is overwritten in result.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import com.cyverio.vsomreaderlib.VSOMReaderLibLibrary;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.sun.jna.WString;

import java.nio.DoubleBuffer;
import java.nio.IntBuffer;

public class VOSMUtils {
	/**
	 * Return codes of the library calls, interpreted by messageOfRetCode.
	 */
	private static final int VSOM_OK = 0;
	
	private static final int VSOM_ERR_INVALID_ARGUMENT = 1;
	
	private static final int VSOM_ERR_UNKNOWN_HANDLE = 2;
	
	private static final int VSOM_ERR_NOT_ENOUGH_MEMORY = 5;
	
	private static final int VSOM_ERR_TIMEDOUT = 15;
	
	private static final int VSOM_ERR_LOGIN_FAILED = 1026;

	/**
	 * Measurement status codes, interpreted by messageOfStatusCode.
	 */
	private static final int VSOM_STATUS_SUCCESS = 0;
	
	private static final int VSOM_STATUS_FG_NOT_READY = 1000;
	
	private static final int VSOM_STATUS_MORE_THAN_ONE_OBJECT = 1001;
	
	private static final int VSOM_STATUS_WRONG_ANGLE = 1003;
	
	private static final int VSOM_STATUS_OBJECT_TOUCHED_ROI = 1004;
	
	private static final int VSOM_STATUS_SIZE_ESTIMATE_FAIL = 1005;
	
	private static final int VSOM_STATUS_CAMERA_WRONG_ANGLE = 1020;
	
	private static final int VSOM_STATUS_INVALID = -1;
	
	public static String getHost() {
		return VolumeMeasureConfigProperties.getInstance().getProperty("host");
	}
	
	public static String getPort() {
		return VolumeMeasureConfigProperties.getInstance().getProperty("port");
	}
	
	public static String getUsername() {
		return VolumeMeasureConfigProperties.getInstance().getProperty("username");
	}
	
	public static String getPassword() {
		return VolumeMeasureConfigProperties.getInstance().getProperty("password");
	}
	
	public static String getTime1() {
		return VolumeMeasureConfigProperties.getInstance().getProperty("time1");
	}
	
	public static String getTime2() {
		return VolumeMeasureConfigProperties.getInstance().getProperty("time2");
	}
	
	/**
	 * port, time1 and time2 go through parseInt, so a missing or non-numeric value throws
	 * NumberFormatException before any library call. time1 is passed as the leading time limit and
	 * time2 as the waiting time limit, both in ms.
	 */
	public static VOSMItem getVolumeLeagth() {
		String ip = getHost();
		int port = Integer.parseInt(getPort());
		String username = getUsername();
		String password = getPassword();
		int leadingTimeLimitMS = Integer.parseInt(getTime1());
		int waitingTimeLimitMS = Integer.parseInt(getTime2());
		
		// One-element buffers act as out-parameters filled by the native calls; length holds three
		// doubles.
		IntBuffer major = IntBuffer.allocate(1);
		IntBuffer minor = IntBuffer.allocate(1);
		IntBuffer release = IntBuffer.allocate(1);
		IntBuffer reversion = IntBuffer.allocate(1);
		IntBuffer statusCode = IntBuffer.allocate(1);
		IntBuffer resultFlags = IntBuffer.allocate(1);
		IntBuffer handle = IntBuffer.allocate(1);
		DoubleBuffer length = DoubleBuffer.allocate(3);
		
		VSOMReaderLibLibrary instance = VSOMReaderLibLibrary.INSTANCE;
		
		instance.VSOMReaderGetLibraryVersion(major,minor,release,reversion);
		int result = instance.VSOMReaderCreateHandle(new WString(ip), port, handle);
		int handleInt = handle.get();
		result = instance.VSOMReaderSetUser(handleInt, new WString(username), new WString(password));
		result = instance.VSOMReaderGetCurrentStatus(handleInt, statusCode);
		// clear resets position and limit without erasing contents, so the get below reads index 0
		// as it stands after the measurement call.
		statusCode.clear();
		result = instance.VSOMReaderGetMeasurementResult3(handleInt, leadingTimeLimitMS, waitingTimeLimitMS, length, resultFlags, statusCode);
		// Each call opens and destroys its own handle, so no connection outlasts one measurement.
		instance.VSOMReaderDestroyHandle(handleInt);
		
		VOSMItem vi = new VOSMItem();
		vi.setResultCode(result);
		vi.setStatusCode(statusCode.get());
		// length index 0 goes to width, index 1 to height and index 2 to length.
		vi.setWidth(length.get(0));
		vi.setHeight(length.get(1));
		vi.setLength(length.get(2));
		
		return vi;
	}
	
	/**
	 * Compares against each known return code in turn; any other value, such as 3, gets the final
	 * fallback message.
	 */
	public static String messageOfRetCode(int resultCode) {
		if (resultCode == VSOM_OK) {
			return "\u6210\u529f";
		} else if (VSOM_ERR_INVALID_ARGUMENT == resultCode) {
			return "\u8f93\u5165\u6570\u636e\u9519\u8bef";
		} else if (VSOM_ERR_UNKNOWN_HANDLE == resultCode) {
			return "\u672a\u77e5\u8fde\u7ed3";
		} else if (VSOM_ERR_NOT_ENOUGH_MEMORY == resultCode) {
			return "\u5185\u5b58\u4e0d\u8db3";
		} else if (VSOM_ERR_LOGIN_FAILED == resultCode) {
			return "\u4f7f\u7528\u8005\u767b\u5165\u5931\u8d25";
		} else if (VSOM_ERR_TIMEDOUT == resultCode) {
			return "\u767b\u5f55\u8d85\u65f6";
		} else {
			return "\u672a\u77e5\u767b\u5f55\u5f02\u5e38";
		}
	}
	
	/**
	 * Compares against each known status code in turn. The codes are distinct, so the order of
	 * checks does not change the result. Any unlisted status, such as 1002, gets the final
	 * fallback message.
	 */
	public static String messageOfStatusCode(int statusCode) {
		if (statusCode == VSOM_STATUS_SUCCESS) {
			return "\u6d4b\u91cf\u6210\u529f";
		} else if (VSOM_STATUS_FG_NOT_READY == statusCode) {
			return "Visual Sense\u521d\u59cb\u5316\u4e2d";
		} else if (VSOM_STATUS_MORE_THAN_ONE_OBJECT == statusCode) {
			return "\u653e\u7f6e\u591a\u4e8e\u4e00\u4e2a\u5f85\u91cf\u6d4b\u7269\u54c1";
		} else if (VSOM_STATUS_WRONG_ANGLE == statusCode) {
			return "\u7269\u54c1\u653e\u7f6e\u9519\u8bef\u65b9\u5411";
		} else if (VSOM_STATUS_OBJECT_TOUCHED_ROI == statusCode) {
			return "\u7269\u54c1\u78b0\u89e6\u91cf\u6d4b\u533a\u8fb9\u7f18";
		} else if (VSOM_STATUS_CAMERA_WRONG_ANGLE == statusCode) {
			return "\u6444\u5f71\u673aID\u8bbe\u5b9a\u9519\u8bef"; 
		} else if (VSOM_STATUS_INVALID == statusCode) {
			return "\u6d4b\u91cf\u5931\u8d25";
		} else if (VSOM_STATUS_SIZE_ESTIMATE_FAIL == statusCode) {
			return "\u91cf\u6d4b\u9519\u8bef";
		} else {
			return "\u672a\u77e5\u6d4b\u91cf\u9519\u8bef";
		}
	}
}
