package cn.com.torbevik.coresystem.module.logic.exptransferupload.service;

/**
 * mdm 操作记录保存服务
 *
 */
public interface IExpRedisMdmRecordPersistService {
    /**
     * 是否开启离线存储，如果存储 走异步 如果没有开启，走全量加载
     * @param key
     * @return String
     */   
    public String isSaveReidstExpOpRecord(String key);
    /**
     * 获取当前线上使用环境redis库名为master 还是slave
     * @param key
     * @return String
     */
    public String getMasterSlaveKey(String key);
    
    /**
     * 获取当前redis key对应value的全部值
     * @param key
     * @param clazz
     * @return Object
     */
    public Object getSingleObject(String key, Class<?> clazz);
}
