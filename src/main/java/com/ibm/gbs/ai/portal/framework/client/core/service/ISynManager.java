/*
 * Synchronization contract: run a sync now or in the background from Properties, report a delay in
 * minutes, and share one key constant.
 */
package com.ibm.gbs.ai.portal.framework.client.core.service;

import java.util.Properties;

/**
 * 同步管理器
 */
public interface ISynManager {
	public static final String KEY_SYNC_CONFIG = "__KEY_SYNC_CONFIG__";

	public void synExecute(Properties config);
	
	public void backgroundExecute(Properties config);
	
	public int delayMinuteConfig();
}
