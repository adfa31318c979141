/*
 * Looks up localized text in the config/i18n/messages resource bundle, filling in any arguments
 * through the inherited getString helper.
 */
package com.talnelin.coresystem.module.exphandon.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

/**
 * 本地化类
 * 
 *
 */
public class Messages extends AbstractMessages {
	private static final String BUNDLE_NAME = "config/i18n/messages";
	/**
	 * Loaded once when the class initializes. If the bundle cannot be found, getBundle throws
	 * MissingResourceException and the class fails to load.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {
		
	}

	public static String getString(String key) {
		return getString(key, RESOURCE_BUNDLE, new Object[0]);
    }

    public static String getString(String key, Object... args) {
    	return getString(key, RESOURCE_BUNDLE, args);
    }
}
