/*
 * Looks up District records in the system cache through db4o SODA queries and keeps only rows
 * whose status is "VALID". Every method borrows a cache manager from Toolkit, builds and executes
 * a query on it, and releases the manager in finally, so a manager is held only for one call.
 * getAllProvince delegates to list with a fixed parent code. Failures give a null result instead
 * of being thrown.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IDistrictDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class DistrictDaoImpl implements IDistrictDao {

    public List<District> getAllProvince() {
        return list("086");
    }

    /**
     * Each non-null argument adds an exact-match constraint on its field, so passing all three as
     * null returns every valid district. If the query throws, null is returned.
     */
    public List<District> getDistrictList(String code, String name, String pingYing) {
        ICacheManager cacheMgr = null;
        try {
            cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
            Query query = cacheMgr.getQuery();
            query.constrain(District.class);
            if (code != null) {
                query.descend("code").constrain(code);
            }
            if (name != null) {
                query.descend("name").constrain(name);
            }
            if (pingYing != null) {
                query.descend("pingYing").constrain(pingYing);
            }
            query.descend("status").constrain("VALID");
            List<District> localData = query.execute();
            return localData;
        } catch (Exception e) {

            return null;
        } finally {
            cacheMgr.release();
        }
    }

    /**
     * Returns the valid districts whose parentCode equals the argument. A null code returns null
     * at once, without borrowing a cache manager.
     */
    public List<District> list(String parrntCode) {
        if (parrntCode == null) {
            return null;
        }
        ICacheManager cacheMgr = null;
        try {
            cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
            Query query = cacheMgr.getQuery();
            query.constrain(District.class);
            query.descend("parentCode").constrain(parrntCode);
            query.descend("status").constrain("VALID");
            List<District> localData = query.execute();
            return localData;
        } catch (Exception e) {
            return null;
        } finally {
            cacheMgr.release();
        }
    }

    /**
     * Returns the first valid match for id. A null id skips the id constraint, so the first valid
     * district of any id comes back. No match or an exception yields null.
     */
    @Override
    public District getDistrictInfo(String id) {
        ICacheManager cacheMgr = null;
        try {
            cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
            Query query = cacheMgr.getQuery();
            query.constrain(District.class);
            if (id != null) {
                query.descend("id").constrain(id);
            }
            query.descend("status").constrain("VALID");
            List<District> localData = query.execute();
            if (localData != null && localData.size() > 0) {
                return localData.get(0);
            }
        } catch (Exception e) {
        } finally {
            cacheMgr.release();
        }
        return null;
    }
}
