/*
 * Embeds an SWT Browser in this Eclipse view and loads the server page for action. Before loading,
 * it copies the session cookie and any transporter cookie into the browser for the transporter's
 * domain, so the request is sent with them.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class WaybillStatusView extends ViewPart {
	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.WaybillStatusView";
	private Browser browser;
	private String action ="expquery/guiWaybillStatusQueryInit";
	
	@Override
	public void createPartControl(Composite parent) {	
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(), 
				Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		// instanceof is false for null, so only a real Cookie is forwarded, flattened to
		// name=value such as a=b.
		if(ck!=null && ck instanceof Cookie){
			Cookie cookie = (Cookie) ck;
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(), Client.getTransporter().getDomain());
		}
		// Follows the cookie writes so they apply to this load.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	@Override
	public void setFocus() {

	}
}
