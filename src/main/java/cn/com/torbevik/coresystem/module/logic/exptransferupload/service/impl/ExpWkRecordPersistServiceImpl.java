/*
 * Sets the current time as the upload time when a work record has none; the record type is not
 * used and nothing else is written here.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWkRecord;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpRecordType;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpWkRecordPersistService;

import java.util.Date;

public class ExpWkRecordPersistServiceImpl extends AbstractExpWkRecordPersistService implements IExpWkRecordPersistService {

    @Override
    public void persist(ExpWkRecord expWkRecord, ExpRecordType recordType) {
        // expWkRecord must not be null, and an existing upload time is kept.
        if (null == expWkRecord.getUploadTime()) {
            expWkRecord.setUploadTime(new Date());
        }
    }
}
