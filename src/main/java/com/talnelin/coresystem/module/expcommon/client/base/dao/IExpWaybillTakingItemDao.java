package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillTakingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

/**
 * 揽件库持久类
 */
@ImplementedBy( ExpWaybillTakingItemDaoImpl.class )
public interface IExpWaybillTakingItemDao {
    /**
     * 判断揽件库是否存在
     * @throws ExpException
     */
    public int tableExist(Map parMap)throws ExpException;

    /**
     * 创建揽件表
     * @throws ExpException
     */
    public void createTable(Map parMap)throws ExpException;

    /**
     * 创建运单索引
     * @throws ExpException
     */
    public void createWaybillNoIndex()throws ExpException;

    /**
     * 创建时间索引
     * @throws ExpException
     */
    public void createCreateTimeIndex()throws ExpException;

    /**
     * 插入揽件信息
     * @param item
     * @throws ExpException
     */
    public void insertItem(ExpWaybillTakingItem item)throws ExpException;

    /**
     * 根据运单号查询本地表是否有数据
     * @return
     * @throws ExpException
     */
    public ExpWaybillTakingItem selectByWaybillNo(String waybillNo,int uploadFlag)throws ExpException;

    /**
     * 根据主键更新 被迫签收备注
     * 更新后 快照被迫签收标志
     * @param uploadFlag
     * @param uuid
     * @param gpsForceSignMemo
     * @throws ExpException
     */
    public void updateMemoByUUID(int uploadFlag,
                                 String uuid,
                                 String gpsForceSignMemo)throws ExpException;

    /**
     * 根据主键更新 被迫签收标志
     * 更新后 快照被迫签收标志
     * @param uuid
     * @param uploadingFlag
     * @param gpsForceSign
     * @throws ExpException
     */
    public void updateUpLoadingFlagByUUID(String uuid,
                                          String uploadingFlag,
                                          String gpsForceSign)throws ExpException;




    /**
     * 根据运单号  上传标志 查询 快照
     * @param waybillNo 运单号
     * @return
     * @throws ExpException
     */
    public ExpWaybillTakingItem selectByWaybillNoOpCode(String waybillNo,int uploadFlag)throws ExpException;

    /**
     *
     * @描述:(更新运单 重量 / 体积  加入上传服务器)
     * @param expWaybillTakingItem
     * @return
     */
    public int update(ExpWaybillTakingItem expWaybillTakingItem) throws ExpException;


    /**
     * 根据主键删除 运单快照
     * @param uuid
     * @throws ExpException
     */
    public int delete(String uuid,int uploadFlag)throws ExpException;

    /**
     * 删除  揽件打单表中 指定的某条运单信息
     * @param localId
     * @return
     * @throws ExpException
     */
    public int deleteByLocalId(String localId)throws ExpException;

	/**
	 * 携带品申报  根据运单号  去掉运单后加的最后一位后的号码 取得激光打单机生成的携带品唯一编号
	 * @param subStWaybillNo
	 * @return
	 * @throws ExpException
	 */
	public String selectByBackNumber(String subStWaybillNo) throws ExpException;
}
