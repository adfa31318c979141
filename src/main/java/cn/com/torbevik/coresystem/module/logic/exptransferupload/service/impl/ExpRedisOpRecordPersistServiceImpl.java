/*
 * Stores express operation records and waybill-input records in Redis lists, and keeps those lists
 * up to date through the injected IRedisClient. Each list key is a caller-supplied key (or a
 * waybill or container number) plus a fixed six-digit suffix, chosen from the record's op code or
 * express type. Saves add the record to a list. Updates and deletes read the whole list, parse
 * each JSON entry, and act on every entry whose opCode and org code match the record. Any null or
 * zero Redis result, and any caught exception, is logged and stored as an ExpRedisErrorMessage
 * through the fail-reason DAO. The String-returning operations return "Y" whether or not Redis
 * succeeded, so the failure table is the only record of a failed write.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpCheckResult;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.core.redisclient.redis.IRedisClient;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpRedisFailReasonDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpRedisErrorMessage;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpRedisOpRecordPersistService;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * redis接口服务
 */
public class ExpRedisOpRecordPersistServiceImpl implements IExpRedisOpRecordPersistService {

    /**
     * Created from getClass(), so log lines carry the runtime class name, which is this class or a
     * subclass.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());
    private final static String WAYBILL_IN_FO="101010";
    /**
     * Suffix for waybill-input lists, giving keys such as "W1" + "101011" = "W1101011". The
     * waybill-input save, update and delete methods use it, and so does the expiry call made after
     * several successful operation saves.
     */
    private String WAYBILLINPUT_BASE_INFO="101011";



    /**
     * Set through setRedisClient before any operation runs; every read, write, delete and expiry
     * call goes through this reference.
     */
    private IRedisClient redisClient;
    /**
     * Receives every ExpRedisErrorMessage built by the failure helpers and by
     * saveRedisErrorMessage; it must be set before any Redis failure can be recorded.
     */
    private IExpRedisFailReasonDao expRedisFailReasonDao;


    public IExpRedisFailReasonDao getExpRedisFailReasonDao() {
        return expRedisFailReasonDao;
    }

    public void setExpRedisFailReasonDao(IExpRedisFailReasonDao expRedisFailReasonDao) {
        this.expRedisFailReasonDao = expRedisFailReasonDao;
    }

    public IRedisClient getRedisClient() {
        return redisClient;
    }

    /**
     * Setter injection; the redisClient field stays null until this is called.
     */
    public void setRedisClient(IRedisClient redisClient) {
        this.redisClient = redisClient;
    }

    /**
     * 存入已揽件信息
     *
     * @param key
     * @param record
     * @return
     */
    public String saveTakingBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag ="Y";

        // The list key is the caller's key with "101010" appended, so key "W1" becomes "W1101010";
        // stay, handon and signature records are written to the same list.
        keyValue = key + "101010";
        try {
            // The cast requires an ExpOpRecordTaking; any other subtype throws ClassCastException,
            // which the catch below turns into a failure record.
            Long result = redisClient.setObjectToList(keyValue, (ExpOpRecordTaking) record,1L);
            // A null or zero result counts as a failed insert and is recorded, but the method
            // still returns "Y".
            if (result == null || result.longValue() == 0) {
                logger.warn("----taking insert to redis error---");
                submitRedisFailReson(keyValue,record);
            }
        } catch (Exception e) {
            logger.warn("----taking insert to redis error---");
            // Logs the waybill number, org code, op code and exception message joined by fixed
            // text, then records the failure against the same list key.
            logger.error(record.getWaybillNo() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063" + record.getOrgCode() + "\u93bf\u5d84\u7d94\u7eeb\u8bf2\u7037" + record.getOpCode() + "\u9351\u6d2a\u654a\u9358\u71b7\u6d1c" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }

        // flag is never changed, so callers cannot learn of a failure from the return value.
        return flag;
    }


    /**
     * 根据签收单更新签收信息
     *
     * @param expOpRecordBill
     */
    public void expOpRecordSignature(ExpOpRecordBill expOpRecordBill) {
        // Starts empty so the catch block has a value even if building the key throws.
        String keyValue="";

        // Built from the bill's own waybill number rather than a passed-in key, so the bill must
        // carry its waybill number.
        keyValue = expOpRecordBill.getWaybillNo() + "101010";
        try {
            // Reads the full list once; the loop then works on that snapshot while replacing
            // entries in Redis.
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            // A null list means nothing is updated and no failure is recorded.
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    // Each entry is expected to be a JSON object; if an entry does not parse, the
                    // exception ends the loop and goes to the outer catch.
                    JSONObject result = JSONObject.fromObject(jsonString);
                    // Only entries with opCode "745", the bill's org code and hasSignName other
                    // than "1" are rewritten, so entries already marked signed are skipped.
                    // json-lib's getString throws if a key is missing, which also ends the whole
                    // loop through the catch.
                    if (result.getString("opCode").equals("745") && result.getString("orgCode").equals(expOpRecordBill.getOrgCode())
                            && !("1".equals(result.getString("hasSignName")))) {
                        // This instance is replaced by the result of toBean below; only its type
                        // matters.
                        ExpOpRecordSignature expOpRecordSignature = new ExpOpRecordSignature();
                        // Maps the expCheckResults property to ExpCheckResult so json-lib builds
                        // typed beans for that array instead of generic maps.
                        Map<String, Class> map = new HashMap<String, Class>();
                        map.put("expCheckResults", ExpCheckResult.class);
                        JsonConfig jsonConfig = new JsonConfig();
                        jsonConfig.setClassMap(map);
                        // Root class makes toBean return an ExpOpRecordSignature rather than a
                        // dynamic bean.
                        jsonConfig.setRootClass(ExpOpRecordSignature.class);
                        expOpRecordSignature = (ExpOpRecordSignature) JSONObject.toBean(result, jsonConfig);
                        // Marks the rebuilt record as an update, sets transfer and trace status to
                        // "1", and sets hasSignName to "1" so a later call skips it at the check
                        // above.
                        expOpRecordSignature.setAuxOpCode("UPDATE");
                        expOpRecordSignature.setTransferStatus("1");
                        expOpRecordSignature.setTraceStatus("1");
                        expOpRecordSignature.setHasSignName("1");
                        // The signer is the bill's employee name; the upload time is now, and the
                        // modify fields come straight from the bill.
                        expOpRecordSignature.setReceiverSignoff(expOpRecordBill.getEmpName());
                        expOpRecordSignature.setUploadTime(new Date());
                        expOpRecordSignature.setModifyTime(expOpRecordBill.getModifyTime());
                        expOpRecordSignature.setModifyUserCode(expOpRecordBill.getModifyUserCode());
                        expOpRecordSignature.setModifyUserName(expOpRecordBill.getModifyUserName());
                        expOpRecordSignature.setModifyOrgCode(expOpRecordBill.getModifyOrgCode());
                        expOpRecordSignature.setModifyTerminal(expOpRecordBill.getModifyTerminal());
                        // Replaces the original JSON text with the rebuilt record in the same
                        // list. Only a negative result counts as failure here, unlike the
                        // null-or-zero checks elsewhere.
                        if(redisClient.remAndSetStringToList(keyValue, jsonString, keyValue, expOpRecordSignature,1)<0) {
                            logger.warn("----bill update signature and remove redis error---");
                            // The failure record is built from the bill, so the bill's waybill
                            // number, op code and create time are what get stored.
                            submitRedisFailReson(keyValue,expOpRecordBill);
                        }
                    }
                }
            }


        } catch (Exception e) {
            // Any exception ends the loop, so entries after the failing one are not updated.
            logger.warn("----bill update signature redis error---");
            logger.error(e.getMessage(), e);
            submitRedisFailReson(keyValue,expOpRecordBill);
        }
    }


    /**
     * 更新已揽件信息
     *
     * @param key
     * @param record
     * @return
     */
    public String updateTakingBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag="Y";

        // Same list as saveTakingBaseInfo: key plus "101010".
        keyValue = key + "101010";
        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    // Compares the stored opCode text with the record's op code as a string (op
                    // code 120 matches "120"), and compares orgCode exactly. Every matching entry
                    // is replaced, not only the first.
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode()))
                    {
                        // Removes the matched JSON text and writes the record in its place in one
                        // client call; the record must be an ExpOpRecordTaking or the cast throws
                        // into the catch.
                        Long num =redisClient.remAndSetStringToList(keyValue,jsonString,keyValue,(ExpOpRecordTaking) record,1);
                        // Null or zero is treated as the entry no longer being there and is
                        // recorded as a failure.
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----update taking redis notexist---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----update taking redis error---");
            logger.error(e.getMessage(), e);
            // The failure is recorded against the list key, using the record's own fields.
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }

    /**
     * 删除已揽件信息
     *
     * @param key
     * @param record
     * @return
     */
    public String deleteTakingBaseInfo(String key, AbstractExpOpRecord record) {
        String flag="Y";
        // Only taking records are deleted; any other subtype returns "Y" without touching Redis or
        // recording anything.
        if (record instanceof ExpOpRecordTaking) {
            String keyValue="";

            keyValue = key + "101010";
            try {
                List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
                if (jsonStrings != null) {
                    for (String jsonString : jsonStrings) {
                        JSONObject result = JSONObject.fromObject(jsonString);
                        // Matches on op code and org code only; because taking, stay, handon and
                        // signature records share this list, an entry of another kind with the
                        // same codes also matches.
                        if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {
                            // Passes 0L as the count argument together with the exact JSON text
                            // read from the list.
                            Long num = redisClient.remStringFromList(keyValue, 0L, jsonString);
                            // Null or zero means nothing was removed, and that is recorded as a
                            // failure.
                            if (num==null||num.longValue()==0)
                            {
                                logger.warn("----delete taking remove redis error---");
                                submitRedisFailReson(keyValue,record);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                logger.warn("----delete taking redis error---");
                logger.error(record.getWaybillNo() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063" + record.getOrgCode() + "\u93bf\u5d84\u7d94\u7eeb\u8bf2\u7037" + record.getOpCode() + "\u9351\u6d2a\u654a\u9358\u71b7\u6d1c" + e.getMessage());
                submitRedisFailReson(keyValue,record);
            }
        }

        return flag;
    }




    /**
     * 存储redis接口失败原因
     * @param keyValue
     * @param record
     */
    public void saveRedisFailReson(String keyValue,AbstractExpOpRecord record){
        // Builds the same failure record as submitRedisFailReson: a new UUID id, status 0, and
        // fields copied from the record.
        ExpRedisErrorMessage redisMessage = new ExpRedisErrorMessage();
        redisMessage.setId(StringUtils.getUUID());
        redisMessage.setWaybillNo(record.getWaybillNo());
        redisMessage.setOpOrgCode(record.getCreateOrgCode());
        // getCreateTime() must be non-null, or getTime() throws a NullPointerException.
        redisMessage.setCreateTime(new Timestamp(record.getCreateTime().getTime()));
        redisMessage.setFrequencyNo(record.getFrequencyNo());
        redisMessage.setUploadTime(record.getUploadTime());
        redisMessage.setOpCode(record.getOpCode());
        redisMessage.setStatus(0);
        redisMessage.setAuxOpCode(record.getAuxOpCode());
        // The keyValue argument is not written into the message; only the record's fields are
        // stored.
        expRedisFailReasonDao.saveRedisFailInfo(redisMessage);
    }

    /**
     * 保存集装箱(袋、拖车)相关信息
     *
     * @param key
     * @param record
     * @return
     */
    public String saveContainerBaseInfo(String key, AbstractExpOpRecord record) {
        // Op codes outside the four branches below write nothing and still return "Y".
        String flag = "Y";
        // Op codes 110 and 180 go to the list at key plus "202010".
        if (record.getOpCode() == 110 || record.getOpCode() == 180) {

            String keyValue="";
            keyValue = key + "202010";
            try {
                // The record must be an ExpOpRecordContainer, or the cast throws into the catch.
                Long num = redisClient.setObjectToList(keyValue, (ExpOpRecordContainer) record,1L);
                if (num == null || num.longValue() == 0) {
                    logger.warn("----insert container bag redis error---");
                    submitRedisFailReson(keyValue,record);
                }

            } catch (Exception e) {
                logger.warn("----insert container bag redis error---");
                logger.error(record.getWaybillNo() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063" + record.getOrgCode() + "\u93bf\u5d84\u7d94\u7eeb\u8bf2\u7037" + record.getOpCode() + "\u9351\u6d2a\u654a\u9358\u71b7\u6d1c" + e.getMessage());
                submitRedisFailReson(keyValue,record);
            }


        } else if (record.getOpCode() == 130 || record.getOpCode() == 170) {

            // Op codes 130 and 170 go to the list at key plus "404010".
            String keyValue="";

            keyValue = key + "404010";
            try {
                Long num = redisClient.setObjectToList(keyValue, (ExpOpRecordContainer) record,1L);
                if (num == null || num.longValue() == 0) {
                    logger.warn("----insert container truck redis error---");
                    submitRedisFailReson(keyValue,record);
                }
            } catch (Exception e) {
                logger.warn("----insert container truck redis error---");
                logger.error(record.getWaybillNo() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063" + record.getOrgCode() + "\u93bf\u5d84\u7d94\u7eeb\u8bf2\u7037" + record.getOpCode() + "\u9351\u6d2a\u654a\u9358\u71b7\u6d1c" + e.getMessage());
                submitRedisFailReson(keyValue,record);
            }

        } else if (record.getOpCode() == 131 || record.getOpCode() == 171 || record.getOpCode() == 136
                || record.getOpCode() == 176 || record.getOpCode() == 145 || record.getOpCode() == 162)
        {   String keyValue="";
            // keyValue1 and keyValue2 are side lists linking the key and the container number;
            // they stay empty unless the checks below succeed.
            String keyValue1="";
            String keyValue2="";
            // The cast sits outside the try, so a record that is not an ExpOpRecordContainer
            // throws out of this method instead of being recorded.
            ExpOpRecordContainer container = (ExpOpRecordContainer) record;
            if (StringUtils.isNotEmpty(container.getContainerNo())&&StringUtils.isNotEmpty(container.getExpType()))
            {
                // Express type "10" uses the main list at key plus "101010". For example, key
                // "W1", container "C9" and op 131 give "W1101010", "W1104060" and "C9401060".
                if (container.getExpType().equals("10")) {
                    keyValue = key + "101010";
                    // Ops 131, 136 and 145 pick the "…060" side keys, and ops 171, 176 and 162
                    // pick the "…070" side keys; every op in this branch falls into one of the two
                    // groups.
                    if (container.getOpCode() == 131 || container.getOpCode() == 136 || container.getOpCode() == 145) {
                        keyValue1 = key + "104060";
                        keyValue2 = container.getContainerNo() + "401060";
                    } else if (container.getOpCode() == 171 || container.getOpCode() == 176 || container.getOpCode() == 162) {
                        keyValue1 = key + "104070";
                        keyValue2 = container.getContainerNo() + "401070";
                    }
                } else if (container.getExpType().equals("20")) {
                    // Express type "20" uses key plus "202010", with side keys "204060"/"402060"
                    // or "204070"/"402070" chosen by the same op groups.
                    keyValue = key + "202010";
                    if (container.getOpCode() == 131 || container.getOpCode() == 136 || container.getOpCode() == 145) {
                        keyValue1 = key + "204060";
                        keyValue2 = container.getContainerNo() + "402060";
                    } else if (container.getOpCode() == 171 || container.getOpCode() == 176 || container.getOpCode() == 162) {
                        keyValue1 = key + "204070";
                        keyValue2 = container.getContainerNo() + "402070";
                    }
                }
            }

            try {

                // An express type other than "10" or "20" leaves keyValue empty, so nothing is
                // written and nothing is recorded.
                if(StringUtils.isNotEmpty(keyValue)&&StringUtils.isNotEmpty(container.getContainerNo())) {
                    // One client call receives three pairs: the record for the main list, the
                    // container number for the key-side list, and the key for the container-side
                    // list.
                    Long num = redisClient.addObjectAndStringToList(keyValue, (ExpOpRecordContainer) record, keyValue1, container.getContainerNo(), keyValue2, key,1);
                    if (null == num || 0 == num.longValue()) {
                        logger.warn("save car container redis error");
                        submitRedisFailReson(keyValue,record);
                    } else {
                        // Only express type "10" goes on to set an expiry on the waybill-input key
                        // for this waybill.
                        if ("10".equals(record.getExpType())) {
                            try {
                                // Key is waybill number plus "101011"; the expiry length itself is
                                // decided by the client.
                                Long result = saveWaybillExpire(record.getWaybillNo() + WAYBILLINPUT_BASE_INFO);
                                // An expiry failure is only logged, never sent to the failure
                                // table, and the saved record stays in place.
                                if (null == result || 0 == result.longValue()) {
                                    logger.warn("container set waybillinput expire failure");
                                    logger.warn("\u6769\u612c\u5d1f\u9359\u98ce\u721c:" + record.getWaybillNo() + "\u93bf\u5d84\u7d94\u942e\ufffd" + record.getOpCode() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063:" + record.getOrgCode());
                                }
                            } catch (Exception e) {
                                // A thrown expiry error is caught here so the outer catch does not
                                // record the successful save as a failure.
                                logger.warn("container set waybillinput expire error" + e.getMessage());
                                logger.warn("\u6769\u612c\u5d1f\u9359\u98ce\u721c:" + record.getWaybillNo() + "\u93bf\u5d84\u7d94\u942e\ufffd" + record.getOpCode() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063:" + record.getOrgCode());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                logger.error("save car container redis error");
                logger.error(e.getMessage(), e);
                submitRedisFailReson(keyValue,record);
            }
        }
        else if (record.getOpCode() == 111 || record.getOpCode() == 181)
        {
            // Bag ops 111 and 181 always use the main list at key plus "101010", whatever the
            // express type.
            String keyValue="";
            String keyValue1="";
            String keyValue2="";
            keyValue = key  + "101010";
            ExpOpRecordContainer container = (ExpOpRecordContainer) record;
            if (container.getContainerNo()!=null&&container.getContainerNo()!="")
            {
                // Op 111 gives "102020"/"201020" and op 181 gives "102030"/"201030"; for example,
                // key "W1" and bag "B7" with op 181 give "W1102030" and "B7201030".
                if (container.getOpCode()==111)
                {
                    keyValue1=key+"102020";
                    keyValue2=container.getContainerNo() + "201020";
                }
                else if(container.getOpCode()==181)
                {
                    keyValue1=key+"102030";
                    keyValue2=container.getContainerNo() + "201030";
                }
            }

            try {
                if(StringUtils.isNotEmpty(keyValue)&&StringUtils.isNotEmpty(container.getContainerNo())) {
                    // Same three-part write as the vehicle branch: record, container number under
                    // the key-side list, and key under the container-side list.
                    Long num = redisClient.addObjectAndStringToList(keyValue, (ExpOpRecordContainer) record, keyValue1, container.getContainerNo(), keyValue2, key,1);
                    if (null == num || 0 == num.longValue()) {
                        logger.warn("save bag container redis error");
                        submitRedisFailReson(keyValue,record);
                    } else {
                        // As in the vehicle branch, only express type "10" sets the waybill-input
                        // expiry, and an expiry failure is only logged.
                        if ("10".equals(record.getExpType())) {
                            try {
                                Long result = saveWaybillExpire(record.getWaybillNo() + WAYBILLINPUT_BASE_INFO);
                                if (null == result || 0 == result.longValue()) {
                                    logger.warn("container set waybillinput expire failure");
                                    logger.warn("\u6769\u612c\u5d1f\u9359\u98ce\u721c:" + record.getWaybillNo() + "\u93bf\u5d84\u7d94\u942e\ufffd" + record.getOpCode() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063:" + record.getOrgCode());
                                }
                            } catch (Exception e) {
                                logger.warn("container set waybillinput expire error" + e.getMessage());
                                logger.warn("\u6769\u612c\u5d1f\u9359\u98ce\u721c:" + record.getWaybillNo() + "\u93bf\u5d84\u7d94\u942e\ufffd" + record.getOpCode() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063:" + record.getOrgCode());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                logger.error("save bag container redis error");
                logger.error(e.getMessage(), e);
                // Recorded against the main list key.
                submitRedisFailReson(keyValue,record);
            }

        }

        return flag;
    }


    /**
     * 更新集装箱(袋、拖车)相关信息
     *
     * @param key
     * @param record
     * @return
     */
    public String updateContainerBaseInfo(String key, AbstractExpOpRecord record) {
        // Starts empty; an express type other than "10" or "20" leaves it empty and the list read
        // uses "".
        String keyValue="";
        String flag="Y";
        // Type "10" selects key plus "101010" and type "20" selects key plus "202010". Op code
        // plays no part here, unlike in the container save and delete methods.
        if (record.getExpType() != null && record.getExpType() != "") {
            if (record.getExpType().equals("10")) {
                keyValue = key + "101010";
            } else if (record.getExpType().equals("20")) {
                keyValue = key + "202010";
            }
        }
        // The cast is outside the try, so a record that is not an ExpOpRecordContainer throws to
        // the caller with no failure record.
        ExpOpRecordContainer container = (ExpOpRecordContainer) record;
        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    // Every entry with the same op code and org code is replaced with the
                    // container record.
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        // Only the main list is rewritten; the side lists written on save are left
                        // as they are.
                        Long num = redisClient.remAndSetStringToList(keyValue, jsonString, keyValue, container,1);

                        if (num==null||num.longValue()==0)
                        {
                            // Null or zero is recorded as a missing entry.
                            logger.warn("----update container redis notexist---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }

        } catch (Exception e) {
            logger.warn("----update container redis error---");
            logger.error(record.getWaybillNo() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063" + record.getOrgCode() + "\u93bf\u5d84\u7d94\u7eeb\u8bf2\u7037" + record.getOpCode() + "\u9351\u6d2a\u654a\u9358\u71b7\u6d1c" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }

        return flag;
    }


    /**
     * 删除集装箱(袋、拖车)相关信息
     *
     * @param key
     * @param record
     * @return
     */
    public String deleteContainerBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag="Y";
        // The cast runs before any branch and outside every try, so all branches require an
        // ExpOpRecordContainer.
        ExpOpRecordContainer container = (ExpOpRecordContainer) record;
        // Ops 110 and 180 delete matching entries from key plus "202010", the list their save
        // used.
        if (record.getOpCode() == 110 || record.getOpCode() == 180) {

            keyValue = key + "202010";

            try {
                List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
                if (jsonStrings != null) {
                    for (String jsonString : jsonStrings) {
                        JSONObject result = JSONObject.fromObject(jsonString);
                        if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {
                            // Removes the exact stored JSON text, passing count 0L.
                            Long num = redisClient.remStringFromList(keyValue,0L,jsonString);
                            if (num==null||num.longValue()==0)
                            {
                                logger.warn("----delete bag container redis error---");
                                submitRedisFailReson(keyValue,record);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                logger.warn("----delete bag container redis error---");
                logger.error(record.getWaybillNo() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063" + record.getOrgCode() + "\u93bf\u5d84\u7d94\u7eeb\u8bf2\u7037" + record.getOpCode() + "\u9351\u6d2a\u654a\u9358\u71b7\u6d1c" + e.getMessage());
                submitRedisFailReson(keyValue,record);
            }
        } else if (record.getOpCode() == 131 || record.getOpCode() == 171 || record.getOpCode() == 136
                || record.getOpCode() == 176 || record.getOpCode() == 145 || record.getOpCode() == 162) {

            // The side keys are built the same way as in saveContainerBaseInfo, so removal reaches
            // the lists the save wrote.
            String keyValue1="";
            String keyValue2="";

            // Without a container number all three keys stay empty, and the read below uses "".
            if (container.getContainerNo() != null && container.getContainerNo() != "") {
                // Express type "10" selects the "101010" main list and "20" selects "202010"; for
                // example, "W1", "C9" and op 171 with type "10" give "W1101010", "W1104070" and
                // "C9401070".
                if (container.getExpType() == "10" || "10".equals(container.getExpType())) {
                    keyValue = key + "101010";
                    if (container.getOpCode() == 131 || container.getOpCode() == 136 || container.getOpCode() == 145) {
                        keyValue1 = key + "104060";
                        keyValue2 = container.getContainerNo() + "401060";
                    } else if (container.getOpCode() == 171 || container.getOpCode() == 176 || container.getOpCode() == 162) {
                        keyValue1 = key + "104070";
                        keyValue2 = container.getContainerNo() + "401070";
                    }
                } else if (container.getExpType() == "20" || "20".equals(container.getExpType())) {
                    keyValue = key + "202010";
                    if (container.getOpCode() == 131 || container.getOpCode() == 136 || container.getOpCode() == 145) {
                        keyValue1 = key + "204060";
                        keyValue2 = container.getContainerNo() + "402060";
                    } else if (container.getOpCode() == 171 || container.getOpCode() == 176 || container.getOpCode() == 162) {
                        keyValue1 = key + "204070";
                        keyValue2 = container.getContainerNo() + "402070";
                    }
                }
            }

            try {
                // Reads the selected main list; entries are matched below on op code and org code.
                List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
                if (jsonStrings != null) {
                    for (String jsonString : jsonStrings) {
                        JSONObject result = JSONObject.fromObject(jsonString);
                        if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {
                            // Also requires the stored opCode to be one of the six vehicle op
                            // codes.
                            if (result.getString("opCode").equals("131") || result.getString("opCode").equals("171") || result.getString("opCode").equals("136") || result.getString("opCode").equals("176") || result.getString("opCode").equals("145") || result.getString("opCode").equals("162"))
                            {
                                // The stored ioType must equal the record's ioType, so the same op
                                // at the same org with a different direction is kept.
                                if (result.getString("ioType").equals(container.getIoType()))
                                {
                                    // The container number comes from the stored entry, not the
                                    // record, so side-list removal uses the value that was
                                    // actually saved.
                                    Long num = redisClient.remObjectAndStringToList(keyValue, jsonString, keyValue1, result.getString("containerNo"), keyValue2, key);
                                    // Null or zero is recorded as a failed combined removal.
                                    if (null == num || 0 == num.longValue()) {
                                        logger.warn("----delete container car_waybill redis error---");
                                        submitRedisFailReson(keyValue,record);
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                logger.error("----delete container car_waybill redis error---");
                logger.error(e.getMessage(), e);
                submitRedisFailReson(keyValue1,record);
            }

        } else if (record.getOpCode() == 111 || record.getOpCode() == 181) {

            // Bag ops 111 and 181 always use the "101010" main list.
            String keyValue1="";
            String keyValue2="";
            keyValue = key + "101010";

            // Only a null container number is checked here; the "102020"/"201020" or
            // "102030"/"201030" side keys are built from it as in the save.
            if (container.getContainerNo() != null) {
                if (container.getOpCode() == 111) {
                    keyValue1 = key + "102020";
                    keyValue2 = container.getContainerNo() + "201020";
                } else if (container.getOpCode() == 181) {
                    keyValue1 = key + "102030";
                    keyValue2 = container.getContainerNo() + "201030";
                }
            }
            try {

                List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
                if (jsonStrings != null) {
                    for (String jsonString : jsonStrings) {
                        JSONObject result = JSONObject.fromObject(jsonString);
                        // Matches on op code, org code, and a stored opCode of 111 or 181.
                        if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())
                                && (result.getString("opCode").equals("111") || result.getString("opCode").equals("181")))
                        {
                            // Entries whose ioType differs are skipped and only logged at info
                            // level.
                            if (result.getString("ioType").equals(container.getIoType()))
                            {
                                // The stored container number is trimmed before it is used for
                                // side-list removal, so surrounding spaces in the stored value do
                                // not block the match.
                                Long num = redisClient.remObjectAndStringToList(keyValue, jsonString, keyValue1, result.getString("containerNo").trim(), keyValue2, key);
                                if (null == num || 0 == num.longValue()) {
                                    logger.info("cross error");
                                    logger.warn("delete bag container redis error");
                                    submitRedisFailReson(keyValue,record);
                                } else {
                                    logger.info("redis remove success");
                                }
                            }else
                            {
                                logger.info("iotype is different");
                            }
                        }else
                        {
                            // Logged once for every non-matching entry, so a long list produces
                            // many info lines.
                            logger.info("validate is not pass");
                        }
                    }
                }

            } catch (Exception e) {
                logger.error("delete bag container redis error");
                logger.error(e.getMessage(), e);
                submitRedisFailReson(keyValue,record);
            }
        }
        return flag;
    }


    /**
     * 签收信息
     */
    public String saveBillBaseInfo(String key, AbstractExpOpRecord record) {
        String flag="Y";
        // The key is ignored; expOpRecordSignature builds its key from the bill's waybill number.
        // The cast is not guarded, so a non-bill record throws to the caller.
        expOpRecordSignature((ExpOpRecordBill) record);
        return flag;
    }


    /**
     * Op 140 uses key plus "404080" and op 160 uses key plus "404090"; any other op leaves the key
     * empty and the write still goes ahead with "".
     */
    public String saveTruckBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag="Y";
        if (record.getOpCode() == 140) {
            keyValue = key + "404080";
        } else if (record.getOpCode() == 160) {
            keyValue = key + "404090";
        }
        try {
            // The record must be an ExpOpRecordTruck, or the cast throws into the catch.
            Long num = redisClient.setObjectToList(keyValue, (ExpOpRecordTruck) record,1L);
            if (num == null || num.longValue() == 0) {
                logger.warn("----save trunck redis error---");
                submitRedisFailReson(keyValue,record);
            }
        } catch (Exception e) {
            logger.warn("----save trunck redis error---");
            logger.error(record.getWaybillNo() + "\u93bf\u5d84\u7d94\u7f03\u6220\u5063" + record.getOrgCode() + "\u93bf\u5d84\u7d94\u7eeb\u8bf2\u7037" + record.getOpCode() + "\u9351\u6d2a\u654a\u9358\u71b7\u6d1c" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }

    /**
     * Stay records share the "101010" list with taking, handon and signature records.
     */
    public String saveStayBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag="Y";

        keyValue=key+"101010";
        try {
            // Builds the same key as keyValue again; the failure paths use keyValue.
            Long num = redisClient.setObjectToList(key + "101010", (ExpOpRecordStay) record,1L);
            if (num==null||num.longValue()==0)
            {
                logger.warn("----save stay redis error---");
                submitRedisFailReson(keyValue,record);
            }else
            {
                try {
                    // Unlike handon, the waybill-input expiry is set after every successful stay
                    // save, whatever the express type.
                    Long result = saveWaybillExpire(record.getWaybillNo()+WAYBILLINPUT_BASE_INFO);
                    if (null ==result || 0 == result.longValue())
                    {
                        logger.warn("stay set waybillinput expire failure");
                        logger.warn("运单号码:"+record.getWaybillNo()+"操作码:"+record.getOpCode()+"操作网点:"+record.getOrgCode());
                    }
                }catch (Exception e)
                {
                    // An expiry exception is caught here, so it is never recorded as a save
                    // failure.
                    logger.warn("stay set waybillinput expire error"+e.getMessage());
                    logger.warn("运单号码:"+record.getWaybillNo()+"操作码:"+record.getOpCode()+"操作网点:"+record.getOrgCode());
                }

            }
        } catch (Exception e) {
            logger.warn("----save stay redis error---");
            logger.error(record.getWaybillNo() + "操作网点" + record.getOrgCode() + "操作类型" + record.getOpCode() + "出错原因" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }


    /**
     * Handon records go to the shared "101010" list under the given key.
     */
    public String saveHandonBaseInfo(String key, AbstractExpOpRecord record) {
        String flag="Y";
        String keyValue="";



        keyValue = key +"101010";
        try {
            Long num = redisClient.setObjectToList(keyValue, (ExpOpRecordHandon) record,1L);
            if (num==null||num.longValue()==0)
            {
                logger.warn("----save handon redis error---");
                submitRedisFailReson(keyValue,record);
            }else
            {
                // Only express type "10" sets the waybill-input expiry after a successful save.
                if ("10".equals(record.getExpType()))
                {
                    try {
                        Long result = saveWaybillExpire(record.getWaybillNo()+WAYBILLINPUT_BASE_INFO);
                        if (null ==result || 0 == result.longValue())
                        {
                            logger.warn("handon set waybillinput expire failure");
                            logger.warn("运单号码:"+record.getWaybillNo()+"操作码:"+record.getOpCode()+"操作网点:"+record.getOrgCode());
                        }
                    }catch (Exception e)
                    {
                        logger.warn("handon set waybillinput expire error"+e.getMessage());
                        logger.warn("运单号码:"+record.getWaybillNo()+"操作码:"+record.getOpCode()+"操作网点:"+record.getOrgCode());
                    }

                }
            }
        } catch (Exception e) {
            logger.warn("----save handon redis error---");
            logger.error(record.getWaybillNo() + "操作网点" + record.getOrgCode() + "操作类型" + record.getOpCode() + "出错原因" + e.getMessage());
            // The key is rebuilt inline; it equals keyValue.
            submitRedisFailReson((key+"101010"),record);
        }
        return flag;
    }


    /**
     * Signature records go to the shared "101010" list; the record must be an
     * ExpOpRecordSignature.
     */
    public String saveSignatureBaseInfo(String key, AbstractExpOpRecord record) {
        String flag="Y";
        String keyValue="";



        keyValue = key +"101010";
        try {
            Long num = redisClient.setObjectToList(keyValue, (ExpOpRecordSignature) record,1L);
            if (num==null||num.longValue()==0)
            {
                logger.warn("----save signature redis error---");
                submitRedisFailReson(keyValue,record);
            }else
            {
                try {
                    // The waybill-input expiry is set after every successful signature save,
                    // whatever the express type; an expiry failure is only logged.
                    Long result = saveWaybillExpire(record.getWaybillNo()+WAYBILLINPUT_BASE_INFO);
                    if (null ==result || 0 == result.longValue())
                    {
                        logger.warn("signature set waybillinput expire failure");
                        logger.warn("运单号码:"+record.getWaybillNo()+"操作码:"+record.getOpCode()+"操作网点:"+record.getOrgCode());
                    }
                }catch (Exception e)
                {
                    logger.warn("signature set waybillinput expire error"+e.getMessage());
                    logger.warn("运单号码:"+record.getWaybillNo()+"操作码:"+record.getOpCode()+"操作网点:"+record.getOrgCode());
                }
            }
        } catch (Exception e) {
            logger.warn("----save signature redis error---");
            logger.error(record.getWaybillNo() + "操作网点" + record.getOrgCode() + "操作类型" + record.getOpCode() + "出错原因" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }


    /**
     * The key choice matches saveTruckBaseInfo, so updates reach the list the save wrote for ops
     * 140 and 160.
     */
    public String updateTruckBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag="Y";
        if (record.getOpCode() == 140) {
            keyValue = key + "404080";
        } else if (record.getOpCode() == 160) {
            keyValue = key + "404090";
        }

        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    // Every entry with the same op code and org code is replaced with the truck
                    // record.
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        Long num = redisClient.remAndSetStringToList(keyValue, jsonString, keyValue, (ExpOpRecordTruck) record,1);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----update truck redis notexist---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }

        } catch (Exception e) {
            logger.warn("----update truck redis error---");
            logger.error(e.getMessage(), e);
            submitRedisFailReson(keyValue,record);
        }

        return flag;
    }


    /**
     * Rewrites matching entries in the shared "101010" list with the stay record.
     */
    public String updateStayBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag="Y";
        keyValue = key + "101010";
        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    // Because the list is shared, any entry with the same op code and org code is
                    // replaced, whatever kind of record it came from.
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        Long num = redisClient.remAndSetStringToList(keyValue, jsonString, keyValue, (ExpOpRecordStay) record,1);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----update stay redis notexist---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----update stay redis error---");
            logger.error(e.getMessage(), e);
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }

    /**
     * Same read-match-replace flow as the other updates, on the shared "101010" list.
     */
    public String updateHandonBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        keyValue = key +"101010";
        String flag="Y";


        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        // The record must be an ExpOpRecordHandon, or the cast throws into the
                        // catch.
                        Long num = redisClient.remAndSetStringToList(keyValue, jsonString, keyValue, (ExpOpRecordHandon) record,1);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----update handon redis notexist---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----update handon redis error---");
            logger.error(e.getMessage(), e);
            submitRedisFailReson((key +"101010"),record);
        }
        return flag;
    }



    /**
     * Replaces matching entries with the signature record; unlike expOpRecordSignature, this path
     * does not check hasSignName.
     */
    public String updateSignatureBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        keyValue = key +"101010";
        String flag="Y";


        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        Long num = redisClient.remAndSetStringToList(keyValue, jsonString, keyValue, (ExpOpRecordSignature) record,1);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----update signature redis notexist---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----update signature redis error---");
            logger.error(e.getMessage(), e);
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }

    /**
     * Deletes matching entries from the list chosen by op 140 or 160, as in saveTruckBaseInfo.
     */
    public String deleteTruckBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        String flag="Y";
        if (record.getOpCode() == 140) {
            keyValue = key + "404080";
        } else if (record.getOpCode() == 160) {
            keyValue = key + "404090";
        }
        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        // Removes the exact stored text with count 0L; null or zero is recorded as
                        // a failure.
                        Long num = redisClient.remStringFromList(keyValue,0L,jsonString);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----delete truck redis error---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }

        } catch (Exception e) {
            logger.warn("----delete truck redis error---");
            logger.error(record.getWaybillNo() + "操作网点" + record.getOrgCode() + "操作类型" + record.getOpCode() + "出错原因" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }

    /**
     * Unlike deleteTakingBaseInfo, there is no subtype check, so any record type removes matching
     * entries from the shared list.
     */
    public String deleteStayBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        keyValue = key + "101010";
        String flag="Y";
        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        // Each match is removed by its exact JSON text.
                        Long num = redisClient.remStringFromList(keyValue,0L,jsonString);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----delete stay redis error---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----delete stay redis error---");
            logger.error(record.getWaybillNo() + "操作网点" + record.getOrgCode() + "操作类型" + record.getOpCode() + "出错原因" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }


    /**
     * Removes entries with the record's op code and org code from the shared "101010" list.
     */
    public String deleteHandonBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        keyValue = key + "101010";
        String flag="Y";
        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        Long num = redisClient.remStringFromList(keyValue,0L,jsonString);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----delete handon redis error---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----delete handon redis error---");
            logger.error(record.getWaybillNo() + "操作网点" + record.getOrgCode() + "操作类型" + record.getOpCode() + "出错原因" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }


    /**
     * Same removal flow as the other deletes, on the shared "101010" list.
     */
    public String deleteSignatureBaseInfo(String key, AbstractExpOpRecord record) {
        String keyValue="";
        keyValue = key + "101010";
        String flag="Y";
        try {
            List<String> jsonStrings = redisClient.getWholeStringList(keyValue);
            if (jsonStrings != null) {
                for (String jsonString : jsonStrings) {
                    JSONObject result = JSONObject.fromObject(jsonString);
                    if (result.getString("opCode").equals(record.getOpCode().toString()) && result.getString("orgCode").equals(record.getOrgCode())) {

                        Long num = redisClient.remStringFromList(keyValue,0L,jsonString);
                        if (num==null||num.longValue()==0)
                        {
                            logger.warn("----delete signature redis error---");
                            submitRedisFailReson(keyValue,record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----delete signature redis error---");
            logger.error(record.getWaybillNo() + "操作网点" + record.getOrgCode() + "操作类型" + record.getOpCode() + "出错原因" + e.getMessage());
            submitRedisFailReson(keyValue,record);
        }
        return flag;
    }





    /**
     * 存储redis接口失败原因
     * @param errorMessage
     */
    public void saveRedisErrorMessage(ExpRedisErrorMessage errorMessage){
        // Stores a message the caller has already built; no id or status is set here.
        expRedisFailReasonDao.saveRedisFailInfo(errorMessage);

    }

    /**
     * Deletes a key made of "TRACK_" plus the waybill number, for example "TRACK_W1", which is
     * separate from the suffix-based list keys.
     */
    public Long deleteRedisRecord(String waybillNo) {
        // A null or empty waybill number returns 0L without calling Redis.
        if(StringUtils.isEmpty(waybillNo)){
            return 0L;
        }else{
            return redisClient.delKey("TRACK_" + waybillNo);
        }
    }




    /**
     * 运单信息接入redis存储
     * @return
     */
    public String saveWaybillInputRedis(String waybillNO,ExpWaybillInput expWaybillInput){
        // Key is the waybill number plus "101011", the same key the operation saves set to expire.
        String key = waybillNO+WAYBILLINPUT_BASE_INFO;
        //存储失败时写入异常表，始终返回Y
        String flag = "Y";
        try {
            // Passes 1L, as the other saves do; a null or zero result means the add failed.
            Long result =redisClient.setObjectToList(key, expWaybillInput,1L);
            if(result==null || result==0){
                logger.warn("----waybillinput insert is null---");
                // Overload resolution picks the ExpWaybillInput version, which stores no frequency
                // number.
                submitRedisFailReson(key,expWaybillInput);
            }
        } catch (Exception e) {
            logger.warn("----waybillinput insert is error---");
            submitRedisFailReson(key,expWaybillInput);
        }
        return flag;
    }


    /**
     * 运单修改信息修改redis基础信息
     * @param expWaybillInput
     * @param waybillNO
     * @return
     */
    public String updateWaybillInputRedis(ExpWaybillInput expWaybillInput,String waybillNO){
        String key = waybillNO+WAYBILLINPUT_BASE_INFO;
        String flag = "Y";
        try {
            // Reads the waybill-input list and replaces matching entries with the new input.
            List<String> list = redisClient.getWholeStringList(key);
            if(list != null ){
                for(String jsonString : list){
                    JSONObject jsonObject = JSONObject.fromObject(jsonString);
                    // Matches on opCode and createOrgCode, unlike the operation records, which
                    // match on orgCode.
                    if(jsonObject.getString("opCode").equals(expWaybillInput.getOpCode().toString())
                            && jsonObject.getString("createOrgCode").equals(expWaybillInput.getCreateOrgCode())){
                        Long num = redisClient.remAndSetStringToList(key,jsonString,key,expWaybillInput,1);

                        // Null is checked before the Long is unboxed for the comparison with 0.
                        if(num == null || num == 0){
                            logger.warn("----waybillinput update is null---");
                            submitRedisFailReson(key,expWaybillInput);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("----waybillinput update is error---");
            // Logs only the exception message, with no stack trace.
            logger.error(e.getMessage());
            submitRedisFailReson(key,expWaybillInput);
        }

        return  flag;
    }


    /**
     * 删除运单基础信息
     * @param waybillNO
     * @param expWaybillInput
     */
    public String deleteWaybillInputRedis(String waybillNO,ExpWaybillInput expWaybillInput){
        String key = waybillNO+WAYBILLINPUT_BASE_INFO;
        String flag="Y";
        try {

            // Deletes the whole waybill-input key rather than matching entries; a result of 0
            // (nothing deleted) is also recorded as a failure.
            Long result=redisClient.delKey(key);
            if(result==null || result==0){
                logger.warn("----waybillinput delete is null---");
                submitRedisFailReson(key,expWaybillInput);
            }
        } catch (Exception e) {
            logger.warn("----waybillinput delete is error---");
            submitRedisFailReson(key,expWaybillInput);
        }
        return flag;
    }

    /**
     * 错误相应内容输入数据库
     * @param keyValue
     * @param expWaybillInput
     */
    private void saveRedisFailReson(String keyValue,ExpWaybillInput expWaybillInput){
        //异常信息封装
        ExpRedisErrorMessage redisMessage = new ExpRedisErrorMessage();
        redisMessage.setId(StringUtils.getUUID());
        redisMessage.setWaybillNo(expWaybillInput.getWaybillNo());

        redisMessage.setOpOrgCode(expWaybillInput.getCreateOrgCode());
        redisMessage.setCreateTime(new Timestamp(expWaybillInput.getCreateTime().getTime()));
        redisMessage.setUploadTime(expWaybillInput.getUploadTime());
        redisMessage.setOpCode(expWaybillInput.getOpCode());
        redisMessage.setStatus(0);
        redisMessage.setAuxOpCode(expWaybillInput.getAuxOpCode());
        expRedisFailReasonDao.saveRedisFailInfo(redisMessage);
    }


    /**
     * 提交错误内容给错误表
     */
    public void submitRedisFailReson(String keyValue,ExpWaybillInput expWaybillInput){
        // Builds the failure record for waybill-input operations: a fresh UUID id, status 0, and
        // fields from the input. The frequency number is not set.
        ExpRedisErrorMessage redisMessage = new ExpRedisErrorMessage();
        redisMessage.setId(StringUtils.getUUID());
        //运单基础信息id
        redisMessage.setId(StringUtils.getUUID());
        //运单号码
        redisMessage.setWaybillNo(expWaybillInput.getWaybillNo());

        //运单表创建网点
        redisMessage.setOpOrgCode(expWaybillInput.getCreateOrgCode());
        //运单表创建时间
        redisMessage.setCreateTime(new Timestamp(expWaybillInput.getCreateTime().getTime()));
        //运单表落地日期
        redisMessage.setUploadTime(expWaybillInput.getUploadTime());
        //运单表操作码
        redisMessage.setOpCode(expWaybillInput.getOpCode());
        //失败状态
        redisMessage.setStatus(0);
        //运单表辅助操作类型
        redisMessage.setAuxOpCode(expWaybillInput.getAuxOpCode());

        // getCreateTime() must be non-null to reach this point. This is often called from catch
        // blocks, so an exception here leaves the calling method.
        expRedisFailReasonDao.saveRedisFailInfo(redisMessage);
    }


    /**
     *
     * 取Redis指定key值的list
     */
    public List<String> loadExpOpRecordInfo(String key) {
        // Returns the client's list unchanged, so a null from the client reaches the caller as
        // null.
        List<String> list = redisClient.getWholeStringList(key);
        return list;
    }


    /**
     * redis公共方法
     * @param key
     * @return
     */
    public List<String> getWholeStringList(String key) {
        return redisClient.getWholeStringList(key);
    }


    /**
     * redis公共方法
     * @param key
     * @param clazz
     * @return
     */
    public List<?> getWholeObjectList(String key, Class<?> clazz) {
        // Delegates to the client with the element class; the conversion of entries is done by the
        // client.
        return redisClient.getWholeObjectList(key, clazz);
    }



    /**
     * 运单基本信息设置过期时间
     * @param key
     * @return
     */
    public Long saveWaybillExpire(String key){
        // Passes only the key, so the expiry length is set inside the client. The operation saves
        // treat a null or zero result as failure but only log it.
        return redisClient.setExpire(key);
    }

    /**
     * 错误相应内容输入数据库
     * @param keyValue
     * @param record
     */
    public void submitRedisFailReson(String keyValue,AbstractExpOpRecord record){
        // The main failure recorder for operation records: each failed save, update or delete
        // calls it with its list key and the record.
        ExpRedisErrorMessage redisMessage = new ExpRedisErrorMessage();
        redisMessage.setId(StringUtils.getUUID());
        redisMessage.setWaybillNo(record.getWaybillNo());
        // The org stored is the record's createOrgCode, not the orgCode used for matching list
        // entries.
        redisMessage.setOpOrgCode(record.getCreateOrgCode());
        // getCreateTime() must be non-null, or getTime() throws. When called from a catch block,
        // that exception escapes the calling operation.
        redisMessage.setCreateTime(new Timestamp(record.getCreateTime().getTime()));
        redisMessage.setFrequencyNo(record.getFrequencyNo());
        redisMessage.setUploadTime(record.getUploadTime());
        redisMessage.setOpCode(record.getOpCode());
        // Status 0 marks a new failure row.
        redisMessage.setStatus(0);
        redisMessage.setAuxOpCode(record.getAuxOpCode());
        expRedisFailReasonDao.saveRedisFailInfo(redisMessage);
    }


}
