/*
 * Opens an embedded browser on the server page for the package/unpackage action, after copying the
 * session cookie and, if present, the login cookie into the browser for the transporter's domain.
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
 * 批量打包下操作
 * 
 */
public class PackageUnpackageView extends ViewPart {

    public static final String ID = "com.talnelin.coresystem.module.expcompare.client.ui.view.PackageUnpackageView";
    private Browser browser;
    private String action = "expcompare/guiExpBuildRemovePackageInit";

    @Override
    public void createPartControl(Composite parent) {
        browser = new Browser(parent, SWT.NONE);  
        // 设置会话cookie
        Browser.setCookie(Session.getInstance().getCookie(), Client
                .getTransporter().getDomain());
        // 从登录获取cookie
        Object cookie = Client.getTransporter().getCookie();
        // Only an HttpClient Cookie is copied, written as a name=value string; any other object is
        // ignored.
        if (cookie != null && cookie instanceof Cookie) {
            Cookie ck = (Cookie) cookie;
            Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
        }
        // Runs after both cookies are set, so the first request for the page carries them.
        browser.setUrl(Client.getTransporter().parseUrl(action));
    }

    @Override
    public void setFocus() {

    }

}
