/*
 * Embeds a browser that loads the delivery query page. First it copies the client's session cookie
 * and the transport's cookie into the browser for the transport's domain, so the request travels
 * inside the existing session.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class OpDeliveryView extends ViewPart {

	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.OpDeliveryView";

	private Browser browser;
	public void createPartControl(Composite parent) {

		browser = new Browser(parent,SWT.NONE);
		// Both cookies are set before setUrl, otherwise the first request would go out without
		// them.
		Browser.setCookie(Session.getInstance().getCookie(), Client.getTransporter().getDomain());
		// 将会话cookie转化为BrowserCookie
		Object cookie = Client.getTransporter().getCookie();
		// Converts only an httpclient Cookie, flattening it to name=value. Any other type, or
		// null, is skipped.
		if (cookie != null && cookie instanceof org.apache.commons.httpclient.Cookie) {
			org.apache.commons.httpclient.Cookie ck = (org.apache.commons.httpclient.Cookie)cookie;
			Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
		}
		
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}
	/**
	 * Action path that parseUrl turns into the page address. The field initializer runs before
	 * createPartControl.
	 */
	private String action = "expquery/guiOpDeliveryQueryInit";
	public void setFocus() {
		
	}

}
