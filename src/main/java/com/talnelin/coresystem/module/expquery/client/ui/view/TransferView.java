/*
 * Shows a server page in this Eclipse view using an embedded SWT Browser. Cookies from the session
 * and the transporter are set for the transporter's domain, then the address built from action is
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

public class TransferView extends ViewPart {
	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.TransferView";
	private Browser browser;
	private String action ="expquery/guiTransferQueryInit";
	
	@Override
	public void createPartControl(Composite parent) {	
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(), 
				Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		// instanceof rejects null as well as other types; a Cookie named a with value b is stored
		// as a=b.
		if(null!=ck && ck instanceof Cookie){
			Cookie cookie = (Cookie) ck;
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(),Client.getTransporter().getDomain());
		}
		// Comes after the cookie writes so the first request includes them.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	@Override
	public void setFocus() {
	}
}
