/*
 * Opens a server page inside this Eclipse view through an embedded SWT Browser, after copying the
 * session cookie and the transporter cookie into the browser for the transporter's domain.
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
 * 货款查询
 * @ClassName: PayView 
 */
public class PayView extends ViewPart {
	public static final String ID = "com.talnelin.coresystem.module.expquery.client.ui.view.PayView";
	private Browser browser;
	private String action = "expquery/guiPayQueryInit";

	@Override
	public void createPartControl(Composite parent) {
		browser = new Browser(parent,SWT.NONE);
		Browser.setCookie(Session.getInstance().getCookie(),
				Client.getTransporter().getDomain());
		Object cookie = Client.getTransporter().getCookie();
		// Only a Cookie instance is forwarded, rebuilt as name=value; null fails the instanceof
		// test and is skipped.
		if(null!=cookie && cookie instanceof Cookie){
			Cookie ck = (Cookie) cookie;
			Browser.setCookie(ck.getName()+"="+ck.getValue(), Client.getTransporter().getDomain());
		}
		// Loading comes last, so the cookies set above go with the first request to the address
		// parseUrl builds from action.
		browser.setUrl(Client.getTransporter().parseUrl(action));
	}
	
	@Override
	public void setFocus() {

	}
}
