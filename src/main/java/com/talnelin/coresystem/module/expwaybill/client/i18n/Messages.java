/*
 * Provides static lookup of localized strings from the config/i18n/messages resource bundle,
 * either plain or with substitution arguments, by handing the key and bundle to the inherited
 * AbstractMessages lookup.
 */
package com.talnelin.coresystem.module.expwaybill.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {
	private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes, so every call reads the same bundle.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		return getString(key, RESOURCE_BUNDLE, new Object[] {});
	}

	public static String getString(String key, java.lang.Object... substitutions) {
		return getString(key, RESOURCE_BUNDLE, substitutions);
	}
}
