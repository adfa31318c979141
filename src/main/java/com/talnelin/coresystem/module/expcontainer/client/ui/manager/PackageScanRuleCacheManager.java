/*
 * Caches, for each destination org code, the package org code taken from the valid OrgPackageRule
 * records in the system cache. When several rules share a destination, the one whose executing org
 * sits deepest in the current operating org's path wins. Two maps with the same keys hold the
 * chosen package org and the executing org behind it. The first getInstance call builds and loads
 * both maps, and reLoadOrgMap empties and refills them.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * Package scan rule cache manager
 */
public class PackageScanRuleCacheManager {

    /**
     * Created lazily on the first getInstance call, which also builds and fills both maps.
     */
    private static PackageScanRuleCacheManager packageScanRuleCacheManager = null;

    private ConcurrentHashMap<String, String> orgMap = null;
    /**
     * Destination code to the executing org of the rule chosen for it, needed only to rank a later
     * rule for the same destination.
     */
    private ConcurrentHashMap<String, String> orgExecMap = null;

    private PackageScanRuleCacheManager() {
    }

    public static PackageScanRuleCacheManager getInstance() {
        if (packageScanRuleCacheManager == null) {
            packageScanRuleCacheManager = new PackageScanRuleCacheManager();
            // The field is already set, so this nested call returns it at once and loading runs
            // just once.
            getInstance().initMapOrg();
        }
        return packageScanRuleCacheManager;
    }

    public String getMapOrg(String inputOrg) {
        return orgMap.get(inputOrg);
    }

    public void putMapOrg(String dest, String pakge) {
        // An existing mapping, including one from loading, is kept and the new value dropped.
        orgMap.putIfAbsent(dest, pakge);
    }

    /**
     * Removes the key from both maps so they stay keyed alike.
     */
    public void removeMapOrg(String dest) {
        orgMap.remove(dest);
        orgExecMap.remove(dest);
    }

    public boolean containMapOrg(String dest) {
        return orgMap.containsKey(dest);
    }

    public void clearMapOrg() {
        orgMap.clear();
        orgExecMap.clear();
    }

    public static void reLoadOrgMap() {
        // Clears both maps on the same instance, then reloads from the cache.
        getInstance().clearMapOrg();
        getInstance().loadorgMap();
    }

    private void initMapOrg() {
        orgMap = new ConcurrentHashMap<String, String>();
        orgExecMap = new ConcurrentHashMap<String, String>();
        loadorgMap();
    }

    @SuppressWarnings("unchecked")
    private void loadorgMap() {
        ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
        try {
            Query query = null;
            try {
                query = cacheMgr.getQuery();
            } catch (Exception e) {
                e.printStackTrace();
            }
            query.constrain(OrgPackageRule.class);
            // Only rules whose status is VALID are loaded.
            query.descend("status").constrain("VALID").equal();
            List<OrgPackageRule> localData = query.execute();
            // 部门组织管理信息
            IOrgInfoService orgSvc = BeanHolder.getBean(IOrgInfoService.class);
            OrgInfo currentOrgInfo = orgSvc.getOrgInfo(CommonConfig.getInstance().getOpOrgCode());
            if (localData != null && localData.size() > 0) {
                for (OrgPackageRule item : localData) {
                    int crLvl = 0;
                    int prvLvl = 0;
                    // A rule for this destination was already taken, so levels are compared; only
                    // a strictly deeper level replaces it, so on a tie the first rule the query
                    // returned stays.
                    if (orgMap.get(item.getDestOrgCode()) != null) {
                        crLvl = this.getOrgLevel(currentOrgInfo, item.getExeOrgCode());
                        prvLvl = this.getOrgLevel(currentOrgInfo, orgExecMap.get(item.getDestOrgCode()));
                        // 使用层级高的
                        if (crLvl > prvLvl) {
                            orgMap.put(item.getDestOrgCode(), item.getPackageOrgCode());
                            orgExecMap.put(item.getDestOrgCode(), item.getExeOrgCode());
                        }
                    } else {
                        orgMap.put(item.getDestOrgCode(), item.getPackageOrgCode());
                        orgExecMap.put(item.getDestOrgCode(), item.getExeOrgCode());
                    }
                }
            }
        } catch (Exception e) {
            // 忽略加载异常
        } finally {
            // Runs whatever happens in loading; any exception is swallowed, leaving the maps with
            // whatever was put before it.
            cacheMgr.release();// 释放缓存
        }
    }

    /**
     * Gives the index of the code in the current org's '|' separated path: for "A|B|C" and "C" it
     * returns 2. A blank path or a missing code gives 0, the same as the first entry.
     */
    private int getOrgLevel(OrgInfo currentOrgInfo, String intputOrgCode) {
        String orgPath = currentOrgInfo.getWholeOrgId();
        // 组织路径为空时返回0
        if (StringUtils.isBlank(orgPath)) {
            return 0;
        }
        String[] orgList = StringUtils.split(orgPath, "|");
        for (int i = 0; i < orgList.length; i++) {
            if (orgList[i].equals(intputOrgCode)) {
                return i;
            }
        }
        return 0;
    }
}
