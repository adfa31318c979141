package cn.com.torbevik.coresystem.module.logic.exptransferupload.service;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.framework.server.domain.IUser;

/**
 * 揽派操作记录保存服务，实现揽派操作记录与工作、记录服务的业务逻辑
 *
 */
public interface IExpOpRecordContainerPersistService {
    
    /**
     * Loads the stored container record matching the given one, by id if present, otherwise by
     * waybill and operation fields.
     */
    public ExpOpRecordContainer loadMasterOpRecord(ExpOpRecordContainer record);
    
    /**
     * 获取key
     * @param record
     * @return
     */
    public String getExpOpRecordLoadKey(ExpOpRecordContainer record);

    /**
     * 总包修改时效类型 
     * 
     * @param id
     * @param effectiveType
     * @param user
     * @param modifyTerminal
     * @return
     */
    public String requiresNewUpdateEffectiveType(String id, String effectiveType, IUser user, String modifyTerminal);
}
