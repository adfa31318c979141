/*
 * Looks up localized strings in the config/i18n/messages resource bundle, which is loaded once
 * when the class initializes, and passes each key with any format arguments to the inherited
 * AbstractMessages lookup.
 */
package com.talnelin.coresystem.module.expcardswing.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages{
	private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

	/**
	 * ResourceBundle.getBundle throws MissingResourceException when the bundle cannot be found, so
	 * a missing file fails class initialization and the first getString call.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Only the static getString methods are used, so no instances are created.
	 */
	private Messages() {
	}

	/**
	 * 以默认语言获得key指定的国际化字符串
	 * 
	 * @param key
	 *            指明的key
	 * @return 国际化字符串
	 */
	public static String getString(String key) {
		// An empty argument array means no placeholders are filled.
		return getString(key, RESOURCE_BUNDLE, new Object[0]);
	}

	/**
	 * 以默认语言获得key指定的国际化字符串
	 * 
	 * @param key
	 *            指明的key
	 * @param args
	 *            为了满足国际化时的数据不同，可以传入参数进行定制
	 * @return 国际化字符串
	 */
	public static String getString(String key, Object... args) {
		return getString(key, RESOURCE_BUNDLE, args);
	}

}
