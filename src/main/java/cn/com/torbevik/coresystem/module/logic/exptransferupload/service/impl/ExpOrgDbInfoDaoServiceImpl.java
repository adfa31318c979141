/*
 * Passes ExpOrgDbInfo saves and updates straight through to the DAO's saveExpOrgDbInfo and
 * updateExpOrgDbInfo, with no checks of its own.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOrgDbInfo;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOrgDbInfoDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpOrgDbInfoDaoService;

public class ExpOrgDbInfoDaoServiceImpl implements IExpOrgDbInfoDaoService {
    /**
     * Must be set through the setter before use; a call while it is unset fails with a
     * NullPointerException.
     */
    private IExpOrgDbInfoDao expOrgDbInfoDao;
    public IExpOrgDbInfoDao getExpOrgDbInfoDao() {
        return expOrgDbInfoDao;
    }

    public void setExpOrgDbInfoDao(IExpOrgDbInfoDao expOrgDbInfoDao) {
        this.expOrgDbInfoDao = expOrgDbInfoDao;
    }

    public void save(ExpOrgDbInfo expOrgDbInfo) {
        expOrgDbInfoDao.saveExpOrgDbInfo(expOrgDbInfo);
    }

    public void update(ExpOrgDbInfo expOrgDbInfo) {
        expOrgDbInfoDao.updateExpOrgDbInfo(expOrgDbInfo);
    }
}
