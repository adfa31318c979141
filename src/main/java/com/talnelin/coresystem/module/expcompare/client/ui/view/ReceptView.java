/*
 * Shows the electronic receipt page in an embedded browser, first handing the session cookie and
 * any login cookie to the browser for the transporter's domain so the page opens in the logged-in
 * session.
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
 * 电子回单操作
 */
public class ReceptView extends ViewPart {

    public static final String ID = "com.talnelin.coresystem.module.expcompare.client.ui.view.ReceptView";
    private Browser browser;
    private String action = "expcompare/guiExpDeliveryReInit";

    @Override
    public void createPartControl(Composite parent) {
        browser = new Browser(parent, SWT.NONE);
        // 设置会话cookie
        Browser.setCookie(Session.getInstance().getCookie(), Client
                .getTransporter().getDomain());
        // 从登录获取cookie
        Object cookie = Client.getTransporter().getCookie();
        // The login cookie arrives as a plain Object; only an HttpClient Cookie is turned into a
        // name=value string and set.
        if (cookie != null && cookie instanceof Cookie) {
            Cookie ck = (Cookie) cookie;
            Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
        }
        // The relative action path is passed through the transporter's parseUrl before loading,
        // and loading comes last so the cookies are already in place.
        browser.setUrl(Client.getTransporter().parseUrl(action));
    }

    @Override
    public void setFocus() {

    }

}
