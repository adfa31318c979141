/*
 * Decides whether a failed upload is queued again: codes 710, 740 and 741 give RETRY ("2"), and
 * every other code gives ABORT ("0"). needRetry is narrower and answers true only for 740 and 741.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

/**
 * 根据操作码判断发包失败后的处理状态：需要重试或放弃
 *
 */
public abstract class ExpItemUtils {

	//异常待发包编码 2，非异常：0

	public static final String RETRY = "2";
	
	public static final String ABORT = "0";

	public static String getSqlServerErrorStatus(int sqlExceptionCode,
			String sqlServerState, String errorMessage) { 

		if (sqlExceptionCode == 710) {// 派件扫描
			return RETRY;
		} else if (sqlExceptionCode == 740) {// 正常签收
			return RETRY;
		} else if (sqlExceptionCode == 741) {// 失败签收
			return RETRY;
		}
		 
		return ABORT;
	}

	public static boolean needRetry(int op_code) {
		if (op_code == 740) {
			return true;
		} else if (op_code == 741) {
			return true;
		} else {
			return false;
		}

	}

}
