/*
 * Opens the server's delivery-stage query page in an embedded browser. The session cookie, and the
 * transporter cookie when it is an httpclient Cookie, are registered for the transporter's domain,
 * and after that the action path is resolved and loaded. This order lets the page reuse the
 * client's login.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * 派件环节查询
 * 
 *
 */
public class DeliveryView extends ViewPart {
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.DeliveryView";
	private Browser browser;
	private String action = "expquery/guiDeliveryQueryInit";
	public DeliveryView() {
	}

	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		// Browser.setCookie is static, so the cookie applies to the domain for every browser, not
		// only this one.
		Browser.setCookie(Session.getInstance().getCookie(), Client.getTransporter().getDomain());
		Object cookie = Client.getTransporter().getCookie();
		// Other cookie types are skipped, and only the session cookie is set.
		if (cookie != null && cookie instanceof Cookie) {
			Cookie ck = (Cookie) cookie;
			Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
		}
		// The page loads last, after both cookies are in place.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	@Override
	public void setFocus() {

	}
}
