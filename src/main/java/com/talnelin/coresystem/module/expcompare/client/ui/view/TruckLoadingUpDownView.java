/*
 * Opens the truck loading and unloading page in an embedded browser, copying the session cookie
 * and any login cookie into the browser for the transporter's domain first.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * 车辆装卸操作
 */
public class TruckLoadingUpDownView extends ViewPart {

public static final String ID = "com.talnelin.coresystem.module.expcompare.client.ui.view.TruckLoadingUpDownView";  //$NON-NLS-1$
private Browser browser;
private String action = "expcompare/guiExpUpDownInit";
@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		// Browser.setCookie is static, so this cookie reaches every Browser in the process.
		Browser.setCookie(Session.getInstance().getCookie(), Client
				.getTransporter().getDomain());
		// 从登录获取cookie
		Object cookie = Client.getTransporter().getCookie();
		// Only an HttpClient Cookie is turned into a name=value string and set; anything else is
		// ignored.
		if (cookie != null && cookie instanceof Cookie) {
			Cookie ck = (Cookie) cookie;
			Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client
					.getTransporter().getDomain());
		}
		// Runs last so the page request already carries the cookies set above.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}

	@Override
	public void setFocus() {

	}

}
