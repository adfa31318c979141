/*
 * Looks up localized strings in the config/i18n/messages resource bundle and hands key, bundle and
 * format arguments to the inherited getString.
 */
package com.talnelin.coresystem.module.expcontainer.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

/**
 * Portal国际化管理器。<p>
 */
public class Messages extends AbstractMessages {
	private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

	/**
	 * The bundle is loaded once when the class initializes, so a missing bundle makes the first
	 * use of Messages fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		return getString(key, RESOURCE_BUNDLE, new Object[0]);
	}

	/**
	 * @param key
	 * @param args
	 * @return
	 */
	public static String getString(String key, Object... args) {
		return getString(key, RESOURCE_BUNDLE, args);
	}

}
