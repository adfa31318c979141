package com.ibm.gbs.ai.portal.framework.client.core.security;

import com.ibm.gbs.ai.portal.framework.client.util.PlatformUtil;
import com.ibm.gbs.ai.portal.framework.share.domain.IClientUser;

import java.util.Iterator;
import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

/**
 * 抽象的安全管理类
 * 
 */
abstract public class AbstractSecurityManager
{
    /**
     * 获取该用户被授权访问的bundle的ID列表
     * 
     * @param clientUser 当前登录的用户
     *            
     * @return List<String> 获取该用户被授权访问的bundle的ID列表
     */
    abstract protected List<String> getAuthorizedBundleID(IClientUser clientUser);
    
    /**
     * 用户是否有权限调用某个功能
     * 
     * @return true:有权限; false:表示没权限。
     */
    abstract public boolean securityCheck(String featureID);

    /**
     * 获取某个用户被授权访问的bundle列表。
     * 
     * @param clientUser 当前登录的用户
     * @param context Bundle执行上下文
     *            
     * @return List<Bundle> 获取该用户被授权访问的bundle列表
     */
    protected List<Bundle> getAuthorizedBundles(IClientUser clientUser,
        final BundleContext context)
    {
        // Starts from all installed bundles. A bundle is removed when no listed ID, trimmed
        // and compared ignoring case, equals its symbolic name.
        List<String> itbundleid = getAuthorizedBundleID(clientUser);
        List<Bundle> ltbundle = PlatformUtil.getAllInstalledBundles(context);

        for (Iterator<Bundle> it = ltbundle.iterator(); it.hasNext();)
        {
            Bundle bundle = it.next();
            boolean authorized = false;
            for (String sysName : itbundleid)
            {
                if (sysName.trim().equalsIgnoreCase(bundle.getSymbolicName()))
                {
                    authorized = true;
                    break;
                }
            }
            if (!authorized)
            {
                it.remove();
            }
        }
        return ltbundle;
    }

    /**
     * Compares each installed bundle with the authorized bundles. An installed bundle whose symbolic
     * name, ignoring case, matches no authorized bundle is stopped and then uninstalled. A BundleException
     * from either call ends the loop.
     */
    public void installAuthorizedBundles(IClientUser clientUser,
        final BundleContext context)
        throws BundleException
    {
        List<Bundle> bundles = getAuthorizedBundles(clientUser, context);
        List<Bundle> allBundle = PlatformUtil.getAllInstalledBundles(context);
        //授权的包保留，其他停止并卸载
        for(Bundle bundle: allBundle)
        {
            boolean authorized = false;
            for(Bundle authBundle: bundles)
            {
                if(authBundle.getSymbolicName().equalsIgnoreCase(bundle.getSymbolicName())
                    ){
                    authorized = true;
                    break;
                }
            }
            if(!authorized)
            {
                bundle.stop();
                bundle.uninstall();
            }
        }
    }
}
