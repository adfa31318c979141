/*
 * Shows the customer sign-off page in an embedded browser, setting the session cookie and any
 * login cookie for the transporter's domain before the page is loaded.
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
 * 签收客户签收界面
 *
 */
public class SignatureView extends ViewPart {

    public static final String ID = "com.talnelin.coresystem.module.expcompare.client.ui.view.SignatureView";
    private Browser browser;
    private String action = "expcompare/guiExpDeliverySignInit";

    @Override
    public void createPartControl(Composite parent) {
        browser = new Browser(parent, SWT.NONE);
        // 设置会话cookie
        Browser.setCookie(Session.getInstance().getCookie(), Client
                .getTransporter().getDomain());
        // 从登录获取cookie
        Object cookie = Client.getTransporter().getCookie();
        // Only an HttpClient Cookie is copied, as a name=value string for the same domain; other
        // object types are skipped.
        if (cookie != null && cookie instanceof Cookie) {
            Cookie ck = (Cookie) cookie;
            Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client
                    .getTransporter().getDomain());
        }
        // Loading comes after both setCookie calls so the first request is sent with them; the
        // action path goes through the transporter's parseUrl.
        browser.setUrl(Client.getTransporter().parseUrl(action));
    }

    @Override
    public void setFocus() {

    }

}
