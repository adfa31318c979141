/*
 * Displays the server's page for counting entered bills in an embedded browser. In
 * createPartControl the session cookie, and the transporter cookie when it is an httpclient
 * Cookie, are registered for the transporter's domain, and then the resolved action address is
 * loaded. Setting the cookies first means the server sees the client's existing session.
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
 * 录单数量查询
 * 
 *
 */
public class InputBillCountQueryView extends ViewPart {
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.InputBillCountQueryView";
	private Browser browser;
	private String action = "expquery/guiInputBillCountQueryInit";
	public InputBillCountQueryView() {
	}

	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		// This is set before loading so that the first page request is already authenticated by
		// the session.
		Browser.setCookie(Session.getInstance().getCookie(), Client.getTransporter().getDomain());
		Object cookie = Client.getTransporter().getCookie();
		// The cookie is rebuilt as a name=value string, the format Browser.setCookie expects.
		if (cookie != null && cookie instanceof Cookie) {
			Cookie ck = (Cookie) cookie;
			Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
		}
		// The action path is relative, and parseUrl adds the transporter's server address.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	@Override
	public void setFocus() {

	}
}
