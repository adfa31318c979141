/*
 * Presents a server page within the workbench view through an embedded SWT Browser.
 * createPartControl sets the session cookies for the transporter's domain before it loads the page
 * for the action path.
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
 * 转件函件差异对比
 *
 */
public class HandonView extends ViewPart {
    public static final String ID = "com.talnelin.coresystem.module.expcompare.client.ui.view.HandonView";
    
    private Browser browser;
    
    /**
     * This relative path is handed to parseUrl, which builds the full URL that the browser shows.
     */
    private String action = "expcompare/guiExpHandonInit";

    
    /**
     * 创建view控件
     * @param parent
     *                  SWT Composite
     */
    public void createPartControl(Composite parent) {
        
        browser = new Browser(parent, SWT.NONE);
        // 手动为浏览器设置会话cookie
        Browser.setCookie(Session.getInstance().getCookie(), Client.getTransporter().getDomain());
        Object cookie = Client.getTransporter().getCookie();
        // Only an HttpClient Cookie is copied, formatted as "name=value" for the transporter's
        // domain. A null cookie or one of another type is skipped.
        if (cookie != null && cookie instanceof Cookie) {
            Cookie ck = (Cookie) cookie;
            Browser.setCookie(ck.getName() + "=" + ck.getValue(), Client.getTransporter().getDomain());
        }
        // Navigation waits until the cookies are set, so the page opens within the client's
        // session.
        browser.setUrl(Client.getTransporter().parseUrl(action));


    }
    
    public void setFocus() {
           }
    

   
}
