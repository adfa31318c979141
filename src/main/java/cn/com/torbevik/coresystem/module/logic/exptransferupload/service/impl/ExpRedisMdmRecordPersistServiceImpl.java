/*
 * Reads switch values from one Redis client. The offline-storage flag falls back to "0" when it is
 * empty or unreadable. The master/slave key writes "0" back when it is missing, and plain objects
 * are read through unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import cn.com.torbevik.coresystem.module.core.redisclient.redis.IRedisClient;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpRedisMdmRecordPersistService;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpRedisMdmRecordPersistServiceImpl implements IExpRedisMdmRecordPersistService {
    
    protected Logger logger = LoggerFactory.getLogger(getClass());
    private IRedisClient mdmRedisClient;
    /**
     * 获取mdmRedisClient
     */
    public IRedisClient getMdmRedisClient() {
        return mdmRedisClient;
    }
    /**
     * 设置mdmRedisClient
     */
    public void setMdmRedisClient(IRedisClient mdmRedisClient) {
        this.mdmRedisClient = mdmRedisClient;
    }
    /**
     * 是否开启离线存储，如果存储 走异步 如果没有开启，走全量加载
     * @param key
     * @return String
     */    
    public String isSaveReidstExpOpRecord(String key) {
        
        String flag="0";
        try{
            // Any exception from the client, not only an empty value, yields "0"; only the
            // exception message is logged, not the stack trace.
            flag=mdmRedisClient.getSingleString(key);
//        为空或读取失败时默认为0
            if(StringUtils.isEmpty(flag))
            {
                flag="0";
            }
        }catch(Exception e){
            logger.error("get redis kaiguan failure"+e.getMessage());
            flag="0";
        }
        return flag;
    }
    /**
     * 获取当前线上使用环境redis库名为master 还是slave
     * @param key
     * @return String
     */
    public String getMasterSlaveKey(String key) {
        // Unlike the flag read above, there is no try here, so client exceptions reach the caller.
        String strKey=mdmRedisClient.getSingleString(key);
//        为空时默认为0并写回redis
        if((strKey==null)||(strKey.equals("")))
        {
            strKey="0";
            // Writes the default back, so the next read finds "0" rather than an empty value.
            mdmRedisClient.setSingleString(key, strKey);
        }
        
        return strKey;
    }

    public Object getSingleObject(String key, Class<?> clazz) {
        return mdmRedisClient.getSingleObject(key, clazz);
    }
}
