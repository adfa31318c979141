/*
 * Shows a server page in an Eclipse view by way of an SWT Browser. Cookies from the session and
 * the transporter are written for the transporter's domain first, then the page for action is
 * loaded.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class ReceiverView extends ViewPart {
	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.ReceiverView";
	private Browser browser;
	/**
	 * Relative path that parseUrl turns into the address loaded when the view is created.
	 */
	private String action ="expquery/guiReceiverQueryInit";
	
	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(), 
				Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		// Skips null and any non-Cookie value; a Cookie named a with value b is passed as a=b.
		if(ck!=null && ck instanceof Cookie){
			Cookie cookie = (Cookie)ck;
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(), Client.getTransporter().getDomain());
		}
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	@Override
	public void setFocus() {

	}
}
