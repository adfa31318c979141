/*
 * Loads a server page into an SWT Browser inside this Eclipse view. Cookies are written for the
 * transporter's domain before setUrl, so the page request is sent with them.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class SenderView extends ViewPart {
	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.SenderView";
	private Browser browser;
	private String action ="expquery/guiSenderQueryInit";
	
	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		// Browser.setCookie is static, so the cookie goes to SWT's shared store for that domain
		// rather than to this one widget.
		Browser.setCookie(Session.getInstance().getCookie(),Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		// A Cookie is written as name=value, for example a=b; null or any other type is skipped by
		// instanceof.
		if(null!=ck && ck instanceof Cookie){
			Cookie cookie = (Cookie) ck;
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(),Client.getTransporter().getDomain());
		}
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}
	
	@Override
	public void setFocus() {

	}
}
