/*
 * Eager singleton whose private constructor runs init during class loading. init asks the Session
 * for the client user and does not keep the result.
 */
package com.ibm.gbs.ai.portal.framework.client.core.security;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;

public class UserSecurity
{
    private static UserSecurity INSTANCE = new UserSecurity();

    private UserSecurity()
    {
        init();
    }

    private void init()
    {
        Session.getInstance().getClientUser();
    }

    public static UserSecurity getInstance()
    {
        return INSTANCE;
    }

}
