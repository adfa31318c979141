/*
 * Resolves localized strings by key from one resource bundle loaded at class initialization; both
 * overloads delegate to the inherited lookup with that bundle.
 */
package com.talnelin.coresystem.module.exploadometer.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {
    private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

    /**
     * A missing bundle throws MissingResourceException here, failing class initialization.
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
