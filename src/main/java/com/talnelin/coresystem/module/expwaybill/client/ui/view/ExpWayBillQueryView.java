/*
 * Embeds a browser that loads the waybill query page from the server. Before the page loads, the
 * client's session and transport cookies are copied into the browser for the transporter's domain,
 * so the page opens within the same session.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class ExpWayBillQueryView extends ViewPart {
	public static final String ID = "com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillQueryView";

	private Browser browser;
	private String action = "expquery/guiWaybillQueryInit";

	public void createPartControl(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(), Client.getTransporter().getDomain());

		// Pass the transport cookie to the browser
		Object obj = Client.getTransporter().getCookie();
		// Only an HttpClient Cookie is passed on, as a name=value string; any other object is
		// ignored.
		if (obj != null && obj instanceof Cookie) {
			Cookie ck = (Cookie) obj;
			Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
		}

		// Parse URL
		String url = Client.getTransporter().parseUrl(action);
		browser.setUrl(url);
	}

	public void setFocus() {
	}

}
