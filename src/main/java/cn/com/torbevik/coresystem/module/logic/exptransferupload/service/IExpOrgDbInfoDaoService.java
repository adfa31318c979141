/*
 * Declares saving and updating of ExpOrgDbInfo records; the implementation below hands each call
 * straight to a DAO.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOrgDbInfo;

public interface IExpOrgDbInfoDaoService {
    
    public void save(ExpOrgDbInfo expOrgDbInfo);
    
    public void update(ExpOrgDbInfo expOrgDbInfo);

}
