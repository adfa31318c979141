/*
 * Looks up localized strings in the config/i18n/messages resource bundle, which is loaded once
 * when the class loads. Both getString overloads pass that bundle to the inherited getString; the
 * one-argument form passes an empty argument array.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {

    private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        return getString(key, RESOURCE_BUNDLE, new Object[0]);
    }

    public static String getString(String key, Object... args) {
        return getString(key, RESOURCE_BUNDLE, args);
    }
}
