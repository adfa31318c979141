/*
 * Embeds an SWT Browser in an Eclipse view, gives it the session cookie and any transporter cookie
 * for the transporter's domain, and then loads the page built from action.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class SellsView extends ViewPart {
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.SellsView";
	private Browser browser;
	/**
	 * Relative path passed to parseUrl to form the page address.
	 */
	private String action = "expquery/guiSellsQueryInit";
	
	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(), 
				Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		// The instanceof test also rules out null; a Cookie is flattened to name=value, so name a
		// and value b give a=b.
		if(ck!=null && ck instanceof Cookie){
			Cookie cookie = (Cookie) ck;
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(),Client.getTransporter().getDomain());
		}
		browser.setUrl(Client.getTransporter().parseUrl(action));
		
	}

	@Override
	public void setFocus() {

	}

}
