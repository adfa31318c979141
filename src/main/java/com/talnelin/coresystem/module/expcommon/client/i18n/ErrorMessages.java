/*
 * Resolves localized text by key from the config/i18n/messages resource bundle, handing the
 * lookup, with any params, to the static helpers inherited from AbstractMessages.
 */
package com.talnelin.coresystem.module.expcommon.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class ErrorMessages extends AbstractMessages {

	private static final String BUNDLE_NAME = "config/i18n/messages";

	/**
	 * Loaded once, when the class initializes, for the default locale. If no bundle matches,
	 * getBundle throws MissingResourceException and the class fails to load.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private ErrorMessages() {

	}

	public static String getString(final String key) {
		return getString(key, RESOURCE_BUNDLE);
	}

	public static String getString(final String key, Object... params) {
		return getString(key, RESOURCE_BUNDLE, params);
	}
}
