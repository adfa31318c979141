/*
 * Looks up localized strings in the config/i18n/messages bundle, which is loaded once when the
 * class initialises, by passing the key, the bundle and any format arguments to AbstractMessages;
 * the private constructor prevents instances.
 */
package com.talnelin.coresystem.module.exptaking.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages{
	private static final String BUNDLE_NAME = "config/i18n/messages";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	private Messages() {
	}

	public static String getString(String key) {
			return AbstractMessages.getString(key, RESOURCE_BUNDLE, new Object[0]);
	}
	
	public static String getString(String key, Object... param){
		return AbstractMessages.getString(key, RESOURCE_BUNDLE,param);
	}
}
