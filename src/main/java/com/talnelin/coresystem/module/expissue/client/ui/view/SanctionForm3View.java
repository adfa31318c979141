/*
 * Workbench view that fills itself with an embedded SWT browser. It copies the client's session
 * cookies into the browser for the transporter's domain, then loads the server page for the
 * "expissue/guiSanctionCreate3" action.
 */
package com.talnelin.coresystem.module.expissue.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class SanctionForm3View extends ViewPart {

	/**
	 * Must equal the id the view is registered under, because the matching action opens it by this
	 * value.
	 */
	public static final String ID = "com.talnelin.coresystem.module.expissue.client.ui.view.SanctionForm3View";

	private Browser browser;

	private String action = "expissue/guiSanctionCreate3";

	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		// Cookies are set before setUrl so that the first page request already carries the
		// session.
		Browser.setCookie(Session.getInstance().getCookie(), Client
				.getTransporter().getDomain());
		Object obj = Client.getTransporter().getCookie();
		// Only an httpclient Cookie is copied, as a "name=value" string; null or any other type is
		// skipped.
		if (obj != null && obj instanceof Cookie) {
			Cookie cookie = (Cookie) obj;
			Browser.setCookie(cookie.getName() + "=" + cookie.getValue(),
					Client.getTransporter().getDomain());
		}
		// Loads the parsed URL exactly as returned, with no requestSource query parameter added.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	/**
	 * Left empty, so the browser is not given focus when the view is activated.
	 */
	@Override
	public void setFocus() {

	}
}
