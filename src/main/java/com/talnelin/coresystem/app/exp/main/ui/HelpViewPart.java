/*
 * Eclipse view that shows a help page in an embedded SWT browser. The URL comes from the help.url
 * property of the system config when the view is constructed, falls back to about:blank, and is
 * loaded when the part control is created.
 */
package com.talnelin.coresystem.app.exp.main.ui;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows help pages.
 */
public class HelpViewPart extends ViewPart {
    public static final String ID = "com.talnelin.coresystem.app.exp.main.ui.HelpViewPart";
    private final static Log logger = LogFactory.getLog(HelpViewPart.class);

    private Browser browser;
    private String helpUrl;
    private final static String DEFAULT_HELP_URL = "about:blank";

    /**
     * Constructor
     */
    public HelpViewPart() {
        try {
            helpUrl = Toolkit.getConfigs("__system.config__").getProperty("help.url");
        } catch (Exception ex) {
            // A config failure is only logged at debug level; the blank-page fallback below covers
            // it.
            logger.debug("Cannot get help url config:" + ex.getMessage());
        }

        // A null, empty or whitespace-only URL all select the default page.
        if (helpUrl == null || helpUrl.trim().length() == 0)
            helpUrl = HelpViewPart.DEFAULT_HELP_URL;
    }

    @Override
    public void createPartControl(Composite parent) {
        browser = new Browser(parent, SWT.NONE);
        browser.setUrl(helpUrl);
    }

    @Override
    public void setFocus() {
    }

}
