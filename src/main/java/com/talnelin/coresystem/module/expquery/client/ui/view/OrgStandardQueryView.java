/*
 * Embeds an SWT Browser in this Eclipse view and opens a server page in it. The session cookie and
 * any transporter cookie are copied into the browser for the transporter's domain before the URL
 * is set, so the first page request already carries them.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class OrgStandardQueryView extends ViewPart {

	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.OrgStandardQueryView";
	private Browser browser;
	private String action="expquery/guiOrgStandardQueryInit";
	
	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		//写入cookie
		Browser.setCookie(Session.getInstance().getCookie(),
				Client.getTransporter().getDomain());
		Object ck = Client.getTransporter().getCookie();
		// instanceof is false for null, so a missing or non-Cookie value is skipped; otherwise
		// name a and value b become the string a=b.
		if (null!=ck && ck instanceof Cookie){
			Cookie cookie = (Cookie) ck;
			Browser.setCookie(cookie.getName()+"="+cookie.getValue(),
					Client.getTransporter().getDomain());			
		}
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}
	

	@Override
	public void setFocus() {

	}

}
