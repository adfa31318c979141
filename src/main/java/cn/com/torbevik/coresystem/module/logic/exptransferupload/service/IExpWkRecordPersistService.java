/*
 * Declares one persist step for a work record and its record type; both implementations below only
 * fill in a missing upload time.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWkRecord;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpRecordType;

public interface IExpWkRecordPersistService {

    /**
     * 持久化工作或者记录
     * @param expWkRecord 工作或者记录
     * @param recordType 操作类型
     */
    public void persist(ExpWkRecord expWkRecord, ExpRecordType recordType);
}
