/*
 * Static lookup of localized text from the "config/i18n/messages" bundle. Both overloads delegate
 * to AbstractMessages.getString with that bundle.
 */
package com.talnelin.coresystem.module.expreturn.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {
    
    private static final String BUNDLE_NAME = "config/i18n/messages";

	/**
	 * Loaded once at class initialisation. If the bundle is missing, ResourceBundle.getBundle
	 * throws MissingResourceException and the class fails to initialise.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() {
    }
    
    public static String getString(String key) {
    	// Passes an empty argument array, so the text is formatted with no arguments.
    	return getString(key, RESOURCE_BUNDLE, new Object[0]);
    }

	public static String getString(String key, Object... args) {

		return  getString(key, RESOURCE_BUNDLE, args);
	}
}
