/*
 * Like the other work-record persister, sets the current time as the upload time when it is
 * missing. recordType must not be null, because switching on a null enum throws a
 * NullPointerException, and no case takes any further action.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWkRecord;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpRecordType;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpWkRecordPersistService;

import java.util.Date;

public class ExpWkWaybillExchPersistServiceImpl extends AbstractExpWkRecordPersistService implements IExpWkRecordPersistService {

    @Override
    public void persist(ExpWkRecord expWkRecord, ExpRecordType recordType) {
        if (null == expWkRecord.getUploadTime()) {
            expWkRecord.setUploadTime(new Date());
        }
        
        switch (recordType) {
        default: 
        }
    }
}
