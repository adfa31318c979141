/*
 * Implements IOrgGroupDao with methods that touch no storage: the mutators do nothing, and every
 * lookup or save returns null.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.OrgGroup;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgGroupDao;

import java.util.List;

@Singleton
public class OrgGroupDaoImpl implements IOrgGroupDao {

    public void delete(OrgGroup orgGroup) {
    }

    /**
     * Callers get null, not an empty list, whatever filters are passed.
     */
    public List<OrgGroup> list(String code, String name, String leafOrgCode, String leafOrgName) {
        return null;
    }

    public OrgGroup load(String id) {
        return null;
    }

    public Integer save(OrgGroup orgGroup) {
        return null;
    }

    public void saveOrUpdate(OrgGroup orgGroup) {
    }

}
