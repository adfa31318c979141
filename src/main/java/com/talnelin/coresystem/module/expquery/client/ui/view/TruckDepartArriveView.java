/*
 * Opens a server page in an Eclipse view through an SWT Browser. The session cookie and any
 * transporter cookie go into the browser for the transporter's domain before setUrl, so the page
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

public class TruckDepartArriveView extends ViewPart {
	public static final String ID="com.talnelin.coresystem.module.expquery.client.ui.view.TruckDepartArriveView";
	private Browser browser;
	/**
	 * Unlike the expquery paths of the other views in this package, this path starts with
	 * expcompare.
	 */
	private String action="expcompare/guiTruckInit";

	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(),
				Client.getTransporter().getDomain());
		Object cookie = Client.getTransporter().getCookie();
		// A Cookie is sent as name=value, for example a=b; null or another type is skipped.
		if (null!=cookie && cookie instanceof Cookie){
			Cookie ck = (Cookie) cookie;
			Browser.setCookie(ck.getName()+"="+ck.getValue(),Client.getTransporter().getDomain());
		}
		browser.setUrl(Client.getTransporter().parseUrl(action));

	}

	@Override
	public void setFocus() {

	}
}
