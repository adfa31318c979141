/*
 * Declares keyed store operations for operation records. There are save, update and delete methods
 * for each record kind (taking, container, truck, stay, handon and signature), while bill has only
 * a save. It also declares loaders that return lists, expiry and removal by key, error reporting,
 * and the same save, update and delete trio for ExpWaybillInput. Most methods take the key first
 * and return a String.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpRedisErrorMessage;

import java.util.List;

/**
 * 揽派操作记录保存服务
 *
 */
public interface IExpRedisOpRecordPersistService {

    public String saveTakingBaseInfo(String key, AbstractExpOpRecord record);

    public String saveContainerBaseInfo(String key, AbstractExpOpRecord record);

    public String saveBillBaseInfo(String key, AbstractExpOpRecord record);

    public String saveTruckBaseInfo(String key, AbstractExpOpRecord record);

    public String saveStayBaseInfo(String key, AbstractExpOpRecord record);

    public String saveHandonBaseInfo(String key, AbstractExpOpRecord record);

    public String saveSignatureBaseInfo(String key, AbstractExpOpRecord record);

    public String updateTakingBaseInfo(String key, AbstractExpOpRecord record);

    public String updateContainerBaseInfo(String key, AbstractExpOpRecord record);

    public String updateTruckBaseInfo(String key, AbstractExpOpRecord record);

    public String updateStayBaseInfo(String key, AbstractExpOpRecord record);

    public String updateHandonBaseInfo(String key, AbstractExpOpRecord record);
    
    public String updateSignatureBaseInfo(String key, AbstractExpOpRecord record);

    public String deleteTakingBaseInfo(String key, AbstractExpOpRecord record);

    public String deleteContainerBaseInfo(String key, AbstractExpOpRecord record);

    public String deleteTruckBaseInfo(String key, AbstractExpOpRecord record);

    public String deleteStayBaseInfo(String key, AbstractExpOpRecord record);

    public String deleteHandonBaseInfo(String key, AbstractExpOpRecord record);

    public String deleteSignatureBaseInfo(String key, AbstractExpOpRecord record);
    
    /**
     * Returns a list here, while the method of the same name in IExpRedisSignRecordPersistService
     * returns a single String.
     */
    public List<String> loadExpOpRecordInfo(String key);
    public List<String> getWholeStringList(String key);
    public List<?> getWholeObjectList(String key, Class<?>clazz);
    /**
     * Returns a Long rather than a String, as does deleteRedisRecord.
     */
    public Long saveWaybillExpire(String key);
    //保存保存redis 异常数据
    public void submitRedisFailReson(String key, AbstractExpOpRecord record);
    
    public void saveRedisErrorMessage(ExpRedisErrorMessage errorMessage);
    public Long deleteRedisRecord(String key);
    
    
    public String saveWaybillInputRedis(String key, ExpWaybillInput waybillInput);
    /**
     * Parameter order is reversed here, with the key last, unlike the save and delete forms beside
     * it.
     */
    public String updateWaybillInputRedis(ExpWaybillInput waybillInput, String key);
    public String deleteWaybillInputRedis(String key,ExpWaybillInput waybillInput);
  //保存redis 异常数据
    public void submitRedisFailReson(String key, ExpWaybillInput waybillInput);

}
