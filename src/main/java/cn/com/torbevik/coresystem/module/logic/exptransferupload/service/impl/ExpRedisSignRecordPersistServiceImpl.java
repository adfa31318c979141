/*
 * Checks whether a waybill is signed against one Redis client and reads collection info from
 * another. The waybill is split into a prefix key and a two-character tail, and the tail is
 * searched for in the comma list stored under that prefix.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import cn.com.torbevik.coresystem.module.core.redisclient.redis.IRedisClient;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpRedisSignRecordPersistService;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpRedisSignRecordPersistServiceImpl implements IExpRedisSignRecordPersistService {
    
    protected Logger logger = LoggerFactory.getLogger(getClass());
    private IRedisClient signRedisClient;
    private IRedisClient expCollectRedisClient;
    
    public IRedisClient getExpCollectRedisClient() {
        return expCollectRedisClient;
    }

    public void setExpCollectRedisClient(IRedisClient expCollectRedisClient) {
        this.expCollectRedisClient = expCollectRedisClient;
    }

    public IRedisClient getSignRedisClient() {
        return signRedisClient;
    }

    public void setSignRedisClient(IRedisClient signRedisClient) {
        this.signRedisClient = signRedisClient;
    }

    /**
     * 签收单号判断
     * 以运单号去掉末两位的前缀为key从redis中读取按“,”分隔的已签收尾号列表，
     * 运单号末两位在列表中（二分查找）即视为已签收
     * @param wayBillNo 运单号
     */
    public boolean isSignatureWaybillNo(String wayBillNo) {
        if((wayBillNo==null)||("".equals(wayBillNo.trim())))
        {
            return false;
        }
        String subStrat="";
        String subEnd="";
        // Only lengths 10, 12 and 18 are split, and any other length leaves both parts empty
        // before the lookup. The length is measured before trimming.
        if(wayBillNo.length()==10)
        {
            subStrat=wayBillNo.substring(0,8).trim();
            subEnd=wayBillNo.substring(8,wayBillNo.length()).trim();
        }else if(wayBillNo.length()==12)
        {
            // For example, "123456789012" gives the key "1234567890" and the tail "12".
            subStrat=wayBillNo.substring(0,10).trim();
            subEnd=wayBillNo.substring(10,wayBillNo.length()).trim();
        }else if(wayBillNo.length()==18)
        {
            subStrat=wayBillNo.substring(0,16).trim();
            subEnd=wayBillNo.substring(16,wayBillNo.length()).trim();
        }

        try {
            String endnum=signRedisClient.getSingleString(subStrat);
            if(endnum==null)
            {
                return false;
            }
            String[] subEndwayBillNoArrs=endnum.split(",");
            // Arrays.binarySearch needs the stored list sorted in ascending string order. For
            // example, "05,12,40" finds "12" at index 1 and returns true, while "40,12,05" gives
            // no reliable answer.
            int isData=Arrays.binarySearch(subEndwayBillNoArrs, subEnd);
            if(isData> -1)
            {
                return true;
            }
        } catch (Exception e) {
            // Any client or parsing error counts as not signed.
            logger.error("redis检查出错"+e.getMessage());
            return false;
        }
        return false;
    }
    
    /** 
     * 从redis中获取对应key的揽收信息
     * @param key
     */
    public String loadExpOpRecordInfo(String key){
        // Reads through the collection client, not the sign client, and returns whatever the
        // client gives, with no empty check.
        String jsonStrings=expCollectRedisClient.getSingleString(key);
        return jsonStrings;
    }
}
