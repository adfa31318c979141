/*
 * Loads sysconfig.properties for the application bundle through AppPropsUtil, and names the
 * property key that holds the small shop server host.
 */
package com.talnelin.coresystem.module.exptaking.client.common;

import com.ibm.gbs.ai.portal.framework.client.properties.AppPropsUtil;

import java.util.Properties;

public class CardProps {

	public static final String SMALL_SHOP_SERVER_HOST = "system.server.smallshopowner.host";

	/**
	 * @return 配置文件
	 */
	public static Properties getCardPropConfig() {
		Properties result = null;
		result = AppPropsUtil.loadAppConfig("com.talnelin.coresystem.app.exp.main", "sysconfig.properties");
		return result;
	}
}
