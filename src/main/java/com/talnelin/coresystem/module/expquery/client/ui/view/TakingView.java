/*
 * Puts an SWT Browser in an Eclipse view and opens the page for action in it. The session cookie
 * and any transporter cookie are written for the transporter's domain before loading, so the
 * request carries them.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class TakingView extends ViewPart {
	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.TakingView";
	private Browser browser;
	private String action="expquery/guiTakingQueryInit";
	
	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(), 
				Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		
		// Only a Cookie instance is forwarded, as name=value; instanceof already turns away null.
		if(ck!=null && ck instanceof Cookie){
			Cookie cookie = (Cookie) ck;			
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(), Client.getTransporter().getDomain());
		}
		// Must follow the cookie writes, or the first request would go out without them.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	@Override
	public void setFocus() {

	}

}
