/*
 * Looks up localized strings in the config/i18n/messages bundle, loaded once when the class
 * initializes. Both lookups pass the key, the bundle and an argument array to the inherited
 * getString.
 */
package com.talnelin.coresystem.module.expbill.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

/**
 * 国际化资源绑定类
 *
 * @version V1.0
 */
public class Messages extends AbstractMessages {

	private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

	/**
	 * If the bundle cannot be found, getBundle throws during class initialization, so the first
	 * use of this class fails.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		// An empty array is passed so the no-argument lookup goes through the same inherited path.
		return getString(key, RESOURCE_BUNDLE, new Object[0]);
	}

	public static String getString(String key, Object... args) {
		return getString(key, RESOURCE_BUNDLE, args);
	}

}
