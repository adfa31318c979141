/*
 * Static lookups of localized strings from the same config/i18n/messages bundle that ErrorMessages
 * reads, passing key, bundle and arguments to the inherited getString.
 */
package com.talnelin.coresystem.module.exptransfer.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {
  	private static final String BUNDLE_NAME = "config/i18n/messages";
	/**
	 * The bundle loads once, at class initialization; if it cannot be found, getBundle throws
	 * MissingResourceException and the class fails to initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		return getString(key, RESOURCE_BUNDLE, new Object[0]);
	}

	public static String getString(String key, Object ... values) {
		return getString(key, RESOURCE_BUNDLE, values);
	}
}
