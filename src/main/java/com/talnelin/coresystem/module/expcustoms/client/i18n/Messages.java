/*
 * Looks up localized text in the "config/i18n/messages" resource bundle, passing each key, the
 * bundle and any format arguments to the getString helpers inherited from AbstractMessages.
 */
package com.talnelin.coresystem.module.expcustoms.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {
	private static final String                BUNDLE_NAME	                  = "config/i18n/messages";//$NON-NLS-1$
	
    /**
     * Loaded once during class initialization, so a missing bundle makes getBundle throw
     * MissingResourceException and the class fails to load.
     */
    private static final ResourceBundle        RESOURCE_BUNDLE	= ResourceBundle.getBundle(BUNDLE_NAME);//$NON-NLS-1$
	
	private Messages() {
	}
	
	public static String getString(String key) {
		return getString(key, RESOURCE_BUNDLE);
	}
	
	public static String getString(String key, Object ... args) {
		return getString(key, RESOURCE_BUNDLE, args);
	}
}
