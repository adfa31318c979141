/*
 * Shows a configured web page inside an Eclipse view, passing the client transport's session
 * cookie to the embedded SWT browser before the page loads.
 */
package com.talnelin.coresystem.module.expie.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expie.client.action.ExpIeInvoiceImportAction;

import java.util.ResourceBundle;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class ExpIeInvoiceImportView extends ViewPart {
	public static final String ID = "com.talnelin.coresystem.module.expie.client.ui.view.ExpIeInvoiceImportView";
	private static final Log logger = LogFactory.getLog(ExpIeInvoiceImportAction.class);
	private Browser browser;
	ResourceBundle bundle = ResourceBundle.getBundle("config.exp-ie");
	/**
	 * Read when the view is constructed; a missing bundle or key throws MissingResourceException
	 * then.
	 */
	String URL = bundle.getString("URL");
	public void createPartControl(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		Object cookie = Client.getTransporter().getCookie();
		// no cookie after an offline login: the page opens without the session
		if (cookie != null) {
			Browser.setCookie(cookie.toString(), Client.getTransporter().getDomain());
		}
		// A commons-httpclient Cookie is also set as a bare name=value pair, since its toString
		// form may not suit the browser.
		if ((cookie != null) && (cookie instanceof Cookie)) {
			Cookie ck = (Cookie) cookie;
			Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
		}
		// Loaded only after the cookies are set, so the first request can carry them.
		browser.setUrl(Client.getTransporter().parseUrl(URL));
	}
	public void setFocus() {
	}
}
