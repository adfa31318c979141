/*
 * Loads container operation records, derives their cache keys and package totals, and revises a
 * record's effective type. loadMasterOpRecord picks a DAO lookup from the id, the creation time or
 * the op code. For op codes 110, 120 and 130 it then recounts packages, which can write totals
 * back through the DAO. requiresNewUpdateEffectiveType deactivates the active record and saves a
 * copy with the new type, linked by refId, plus a matching work container entry. Both DAOs arrive
 * by setters and must be set before any call.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordContainerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizContainerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizContainer;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpOpRecordContainerPersistService;

import com.ibm.gbs.ai.portal.framework.server.domain.IUser;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpOpRecordContainerPersistServiceImpl implements IExpOpRecordContainerPersistService {
    
    protected Logger logger = LoggerFactory.getLogger(getClass());
    private IExpOpRecordContainerDao expOpRecordContainerDao;
    private IExpWkBizContainerDao expWkBizContainerDao;
    
    /**
     * Lookup order is id plus creation time, then id alone, then the op code when there is no id;
     * a null result skips the recount and is returned as is.
     */
    public ExpOpRecordContainer loadMasterOpRecord(ExpOpRecordContainer record) {
        ExpOpRecordContainer container = null;
        if (StringUtils.isNotEmpty(record.getId()) && record.getCreateTime() != null) {
            container = expOpRecordContainerDao.load(record.getId(), record.getCreateTime());
        } else if (StringUtils.isNotEmpty(record.getId())) {
            container = expOpRecordContainerDao.load(record.getId());
        } else {
            // These eight op codes go to the PDA lookup, which also uses the container number; for
            // example, op code 136 with no id calls loadForPda, while 130 falls to the
            // four-argument load.
            if (111 == record.getOpCode().intValue() || 121 == record.getOpCode().intValue()
                    || 131 == record.getOpCode().intValue() || 136 == record.getOpCode().intValue()
                    || 171 == record.getOpCode().intValue() || 176 == record.getOpCode().intValue()
                    || 191 == record.getOpCode().intValue() || 181 == record.getOpCode().intValue()) {
                container = expOpRecordContainerDao.loadForPda(record.getContainerNo(), record.getWaybillNo(), record.getExpType(), record.getOrgCode(),
                        record.getOpCode());
            } else {
                container = expOpRecordContainerDao.load(record.getWaybillNo(), record.getExpType(), record.getOrgCode(), record.getOpCode());
            }
        }
        
        if (null != container) {

            if (110 == container.getOpCode().intValue() || 120 == container.getOpCode().intValue()
                    || 130 == container.getOpCode().intValue()) {
                // The container's waybill number is passed as the container number, so the recount
                // runs only when that number starts with HQ, WB or ZB.
                requiresNewCountPackegeInContainer(container, container.getWaybillNo(), true);
            }
        }
        return container;
    }
    
    /**
     * 重新统计容器内件数。
     * @param record
     * @param containerNo
     * @param update 是否更新统计件数与重量到数据表中
     */
    public void requiresNewCountPackegeInContainer(ExpOpRecordContainer record, String containerNo, boolean update) {
        
        // Only numbers with one of these three prefixes are counted, and containerNo must not be
        // null.
        if ((containerNo.startsWith("HQ") || containerNo.startsWith("WB") || containerNo.startsWith("ZB")) == false) {
            //不是总包号，不需要计算属于这个总包的包裹数与重量
            return;
        } else {
        
            //EXP_OP_RECORD_CONTAINER
            Object[] summary =  expOpRecordContainerDao.getBuildContainerSummary(containerNo);
            // The DAO summary is expected to hold an Integer count at index 0 and a Double weight
            // at index 1; a null summary leaves both the record and the table unchanged.
            if (null != summary) 
            {
                Integer pkgQty = (Integer)summary[0];
                Double weighWeight = (Double)summary[1];
                if (null != record) {
                    record.setPkgQty(pkgQty);
                    // A weight above 0.001 already on the record takes priority and is the one
                    // written back. For example, a record weight of 3.2 with a summed weight of
                    // 12.5 writes 3.2, while a record weight of 0 takes and writes 12.5. The
                    // package count always comes from the summary.
                    if (null != record.getWeighWeight() && record.getWeighWeight()>0.001) {
                        //使用更新的重量
                        weighWeight = record.getWeighWeight();
                    } else {
                        record.setWeighWeight(weighWeight);
                    }
                }
                // With update false, only the record in memory changes; a null record still allows
                // the table update.
                if (update) {
                    expOpRecordContainerDao.updateContainerSummary(containerNo, pkgQty, weighWeight);
                }
                
                if (logger.isDebugEnabled()) logger.debug("重新计算容器内件数:" + pkgQty + ", 重量:" + weighWeight);
                
            }
        }
    }
    
    
    
    /**
     * 按opcode生成加载key：运单号加后缀<br/>
     * 110/180：202010<br/>
     * 130/170：404010<br/>
     * 131/171/136/176/145/162：有容器号且快件类型为10时101010，为20时202010<br/>
     * 111/181：101010<br/>
     * 其它：999999
     */
    public String getExpOpRecordLoadKey(ExpOpRecordContainer record) { 
        //The waybillno is the main key
        String key = record.getWaybillNo();
        
        // Default suffix, kept for op codes not matched below. It is also kept for the container
        // codes when the container number or type is empty, or when the type is neither 10 nor 20.
        String keyValue = key + "999999";
        logger.info("getExpOpRecordLoadKey key =="+keyValue);
        if (record.getOpCode().intValue() == 110 || record.getOpCode().intValue() == 180) {
            keyValue = key + "202010";
        } else if (record.getOpCode().intValue() == 130 || record.getOpCode().intValue() == 170) {
            keyValue = key + "404010";
        } else if (record.getOpCode().intValue() == 131 || record.getOpCode().intValue() == 171
                || record.getOpCode().intValue() == 136 || record.getOpCode().intValue() == 176
                || record.getOpCode().intValue() == 145 || record.getOpCode().intValue() == 162) {
            // For example, waybill W1 with op code 131, a container set and type "20" gives
            // W1202010; the same input with type "30" keeps W1999999.
            ExpOpRecordContainer container = record;
            if (StringUtils.isNotEmpty(container.getContainerNo()) && StringUtils.isNotEmpty(container.getExpType())) {
                if (container.getExpType().equals("10")) {
                    keyValue = key + "101010";
                } else if (container.getExpType().equals("20")) {
                    keyValue = key + "202010";
                }
            }
        } else if (record.getOpCode().intValue() == 111 || record.getOpCode().intValue() == 181) {
            keyValue = key + "101010";
        }
        return keyValue;
    }

    @Override
    public String requiresNewUpdateEffectiveType(String id, String effectiveType, IUser user, String modifyTerminal) {

        try {
            // A missing record returns the not-exist key before anything is changed.
            ExpOpRecordContainer recordOld = expOpRecordContainerDao.load(id);
            
            if (null == recordOld) {
                return "exptransfer.gui.check.notexist";//不存在，未保存或已删除!
            }
            
            
            // Only a record with status "1" can be revised. After a revision the old id sees
            // status "0" and gets the cantrevise key, while the copy saved below can be revised
            // through its new id.
            if (false == "1".equals(recordOld.getStatus())) {
                return "exptransfer.gui.check.cantrevise";//已修改，不能再次修改!
            }
            
            //复制一条记录来承载新的时效，原来的只存在审计的轨迹。
            ExpOpRecordContainer recordNew = ExpOpRecordContainer.valueOf(recordOld);
            recordNew.setEffectiveTypeCode(effectiveType);
            recordNew.setUploadTime(new Date());
            recordNew.setModifyTime(recordNew.getUploadTime());
            recordNew.setModifyTerminal(modifyTerminal);
            if (null != user) {
                recordNew.setModifyUserCode(user.getUserCode());
                recordNew.setModifyUserName(user.getUserName());
                recordNew.setModifyOrgCode(user.getOrgCode());
            }
            
            //先把原纪录置为非活动的
            recordOld.setStatus("0");
            recordOld.setTransferStatus("2");
            expOpRecordContainerDao.update(recordOld);
            
            //保存新数据，标记为更新
            recordNew.setRefId(id);
            recordNew.setStatus("1");
            recordNew.setAuxOpCode("UPDATE");
            recordNew.setTransferStatus("1");
            recordNew.setTraceStatus("1");
            
            // The new row gets a fresh UUID as its id. refId above links it to the old id, and the
            // work container entry below uses the same new id.
            String recordId = com.ibm.gbs.ai.portal.framework.util.StringUtils.getUUID();
            recordNew.setId(recordId);
            expOpRecordContainerDao.save(recordNew);
            
          //保存工作单服务
          ExpWkBizContainer expWkBizContainer = new ExpWkBizContainer(
                  recordId, recordNew.getWaybillNo(), recordNew.getExpType(), recordNew.getStatus(),
                  recordNew.getModifyTime(), recordNew.getUploadTime());
          
          expWkBizContainerDao.persist(expWkBizContainer);
    
            return "exptransfer.gui.check.success";//修改成功!
        } catch (Throwable t) {
            // Any failure, errors included, is logged and reported as UNKNOWN_ERR instead of being
            // thrown; every other return value is a message key for the caller.
            logger.error("结算计费修改时效失败", t);
            return "UNKNOWN_ERR";
        }
    }
    
    public IExpOpRecordContainerDao getExpOpRecordContainerDao() {
        return expOpRecordContainerDao;
    }
    public void setExpOpRecordContainerDao(IExpOpRecordContainerDao expOpRecordContainerDao) {
        this.expOpRecordContainerDao = expOpRecordContainerDao;
    }
    public void setExpWkBizContainerDao(IExpWkBizContainerDao expWkBizContainerDao) {
        this.expWkBizContainerDao = expWkBizContainerDao;
    }
}
