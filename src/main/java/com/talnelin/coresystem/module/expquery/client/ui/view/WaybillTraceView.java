/*
 * Shows a server page in an Eclipse view through an SWT Browser. Cookies from the session and the
 * transporter are written for the transporter's domain, and only then is the address made from
 * action loaded, so the first request carries them.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class WaybillTraceView extends ViewPart {
	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.WaybillTraceView";
			
	private Browser browser;
	private String action = "expquery/guiWaybillTraceQueryInit";

	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(),
				Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		// Skips null and non-Cookie values; a Cookie named a with value b becomes a=b.
		if (ck!=null && ck instanceof Cookie){
			Cookie cookie = (Cookie) ck;
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(),Client.getTransporter().getDomain());
		}
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}
	

	/**
	 * Empty, so focusing the view does not move keyboard focus into the browser.
	 */
	@Override
	public void setFocus() {

	}
}
