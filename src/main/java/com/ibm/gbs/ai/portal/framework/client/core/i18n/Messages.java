/*
 * Gives static lookups of localized strings from the module's message bundle. The bundle is loaded
 * once when the class initializes and is registered with the shared message support at module
 * level. Both getString variants delegate to the inherited lookup with this bundle, passing null
 * when no parameters are given.
 */
package com.ibm.gbs.ai.portal.framework.client.core.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages{
    private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    
    static{
    	registBundle(BUNDLELevel.MODULE, RESOURCE_BUNDLE);
    }

    public static String getString(String key) {
        return getString(key, RESOURCE_BUNDLE, null);
    }

    public static String getString(String key, Object... params) {
        return getString(key, RESOURCE_BUNDLE, params);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private Messages() {
    }
}
