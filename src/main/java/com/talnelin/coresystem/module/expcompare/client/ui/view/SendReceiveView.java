/*
 * Loads the send/receive processing page in an embedded browser, after setting the session cookie
 * and, when one exists, the login cookie for the transporter's domain.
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
 * 发接处理操作
 */
public class SendReceiveView extends ViewPart {

    public static final String ID = "com.talnelin.coresystem.module.expcompare.client.ui.view.SendReceiveView";  //$NON-NLS-1$
    private Browser browser;
    private String action = "expcompare/guiSendReceiveInit";
    @Override
    public void createPartControl(Composite parent) {
    	System.currentTimeMillis();
        browser = new Browser(parent, SWT.NONE);
        // Browser.setCookie is static, so this cookie is shared by every Browser in the process.
        Browser.setCookie(Session.getInstance().getCookie(), Client
                .getTransporter().getDomain());
        // 从登录获取cookie
        Object cookie = Client.getTransporter().getCookie();
        // Any object other than an HttpClient Cookie is skipped; a Cookie is rebuilt as name=value
        // for the same domain.
        if (cookie != null && cookie instanceof Cookie) {
            Cookie ck = (Cookie) cookie;
            Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
        }
        // Set last, so the first page request already carries both cookies.
        browser.setUrl(Client.getTransporter().parseUrl(action));
    }

    @Override
    public void setFocus() {

    }

}
