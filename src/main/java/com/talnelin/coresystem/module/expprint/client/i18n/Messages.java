/*
 * Looks up localized strings in the messages bundle under config/i18n, which is loaded once when
 * the class initializes. Both overloads pass the key and parameters to the inherited lookup.
 */
package com.talnelin.coresystem.module.expprint.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages
{
    // 指向本地资源文件messages.properties
    private static final String BUNDLE_NAME = "config/i18n/messages"; //$NON-NLS-1$

    // 资源束
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        // Passes an empty array, so a key without placeholders goes through the same inherited
        // lookup as the parameterized overload.
        return getString(key, RESOURCE_BUNDLE, new Object[0]);
    }

    public static String getString(String key, Object... params)
    {
        return getString(key, RESOURCE_BUNDLE, params);
    }
}
