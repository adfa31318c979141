/*
 * Looks up localized strings in the config/messages resource bundle by passing the loaded bundle
 * to the getString overloads, with or without placeholder values; the private constructor keeps
 * callers on the static methods.
 */
package com.talnelin.coresystem.app.exp.main.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {

	private static final String BUNDLE_NAME = "config/messages";

	/**
	 * The bundle is resolved once, at class initialization, for the default locale; if it is
	 * missing, getBundle throws MissingResourceException and the class fails to load.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(final String key) {
		return getString(key, RESOURCE_BUNDLE);
	}
	
	public static String getString(final String key, final Object... replacement) {
		return getString(key, RESOURCE_BUNDLE, replacement);		
	}
}
