/*
 * Gives static key lookups against the config/i18n/messages bundle, delegating resolution and
 * parameter handling to the inherited AbstractMessages helpers.
 */
package com.talnelin.coresystem.module.expcommon.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Resources extends AbstractMessages {
	
	private static final String BUNDLE_NAME = "config/i18n/messages";
	
	/**
	 * Fixed at class initialization for the default locale. If the bundle cannot be found,
	 * getBundle throws MissingResourceException and the class cannot be used.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Resources() {
		
	}
	
	public static String getString(final String key) {
		return getString(key, RESOURCE_BUNDLE);
	}
	
	public static String getString(final String key, Object... params) {
		return getString(key, RESOURCE_BUNDLE, params);
	}
}
