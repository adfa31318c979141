package com.ibm.gbs.ai.portal.framework.client.core.security;

import com.ibm.gbs.ai.portal.framework.client.util.PlatformUtil;
import com.ibm.gbs.ai.portal.framework.share.domain.IClientUser;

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
        // Starts from all installed bundles. A bundle is removed as soon as any listed ID, trimmed
        // and compared ignoring case, differs from its symbolic name.
        List<String> itbundleid = getAuthorizedBundleID(clientUser);
        List<Bundle> ltbundle = PlatformUtil.getAllInstalledBundles(context);

        for (Bundle bundle : ltbundle)
        {
            for (String sysName : itbundleid)
            {
                if (sysName.trim().equalsIgnoreCase(bundle.getSymbolicName()))
                {
                    continue;
                }
                else
                {
                    ltbundle.remove(bundle);
                    break;
                }
            }
        }
        return ltbundle;
    }

    /**
     * Compares each installed bundle with each authorized bundle. Every pair whose symbolic names
     * differ, ignoring case, stops and then uninstalls the installed bundle. A BundleException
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
            for(Bundle authBundle: bundles)
            {
                if(! authBundle.getSymbolicName().equalsIgnoreCase(bundle.getSymbolicName())
                    ){
                    bundle.stop();
                    bundle.uninstall();
                }
            }
        }
    }
}
