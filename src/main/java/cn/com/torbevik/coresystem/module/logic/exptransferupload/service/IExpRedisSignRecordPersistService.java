/*
 * Declares a signed-waybill check and a keyed string lookup, implemented below by
 * ExpRedisSignRecordPersistServiceImpl.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service;

/**
 * 签收记录保存服务
 *
 */
public interface IExpRedisSignRecordPersistService {

    /**
     * 从redis中检验是否是签收单号
     * @param wayBillNo 运单号
     */
    public boolean isSignatureWaybillNo(String wayBillNo);
   
    public String loadExpOpRecordInfo(String key);
}
