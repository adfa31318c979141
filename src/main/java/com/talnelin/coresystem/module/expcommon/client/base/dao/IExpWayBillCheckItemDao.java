package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签入、发货、装车、发车、卸车等记录的数据访问规则
 * 
 */
@ImplementedBy(ExpWayBillCheckItemDaoImpl.class)
public interface IExpWayBillCheckItemDao {

    /**
     * Looks up a record by uuid together with a single operation code.
     */
    public ExpWayBillCheckItem selectById(String uuid, int opcode)
            throws ExpException;
    
    /**
     * Same lookup as above, but matches any of the operation codes in the array.
     */
    public ExpWayBillCheckItem selectById(String uuid, int[] opcode)
    throws ExpException;

    /**
     * Narrows the uuid and opcode lookup to a single stayhouseId.
     */
    public ExpWayBillCheckItem selectById(String uuid, int opcode,
            String stayhouseId) throws ExpException;

    /**
     * Lookup by uuid, opcode and stayhouseId, named as a per-day query.
     */
    public ExpWayBillCheckItem selectByDay(String uuid, int opcode,
            String stayhouseId) throws ExpException;

    /**
     * Lookup by uuid, opcode and stayhouseId, named as a conditional query.
     */
    public ExpWayBillCheckItem selectByCon(String uuid, int opcode,
            String stayhouseId) throws ExpException;

    /**
     * Matches any of the opcodes in the array within one stayhouseId.
     */
    public ExpWayBillCheckItem selectById(String uuid, int[] opcode,
            String stayhouseId) throws ExpException;

    /**
     * Looks up a record by seal id together with an operation code.
     */
    public ExpWayBillCheckItem selectBySealId(String uuid, int opcode)
            throws ExpException;

    /**
     * Returns a boxed Double, so callers handle a null result.
     */
    public Double getMaxWeight(String uuid) throws ExpException;

    /**
     * Selects one record using the populated fields of item as the condition.
     */
    public ExpWayBillCheckItem select(ExpWayBillCheckItem item)
            throws ExpException;

    /**
     * List form of select, using the fields of itemm as the condition.
     */
    public List<ExpWayBillCheckItem> selects(ExpWayBillCheckItem itemm)
            throws ExpException;

    /**
     * Inserts one check record and returns the int result of the insert.
     */
    public int insert(ExpWayBillCheckItem item) throws ExpException;
    
    /**
     * Insert variant kept separate for trucking records.
     */
    public int insertForTrucking(ExpWayBillCheckItem item) throws ExpException;

    /**
     * Inserts item with reference to a preceding record, preex.
     */
    public int insert(ExpWayBillCheckItem item,
            ExpWayBillCheckItem preex) throws ExpException;

    /**
     * Updates a record from the fields of item.
     */
    public int update(ExpWayBillCheckItem item) throws ExpException;

    /**
     * Update variant for delivery records.
     */
    public int updateForDelivery(ExpWayBillCheckItem item)
            throws ExpException;

    /**
     * Update variant for container records.
     */
    public int updateForContainer(ExpWayBillCheckItem item)
            throws ExpException;

    /**
     * Updates the upload flag using the fields of the item.
     */
    public int updateUpLoadingFlag(ExpWayBillCheckItem item)
            throws ExpException;

    /**
     * Sets the flag along with the error time, error info, memo and visState of one uuid.
     */
    public int updateUpLoadingFlag(String uuid, Integer flag,
            String errortime, String errorinfo, String memo,
            String visState) throws ExpException;

    /**
     * Here the flag is passed as a String, unlike the Integer used in the overload above.
     */
    public int updateUpLoadingFlagByUUID(String UUID,
            String upLoadingFlag, String memo) throws ExpException;

    /**
     * Applies one flag value and takes no uuid argument.
     */
    public int updateUpLoadingFlagByUUIDs(String upLoadingFlag)
            throws ExpException;

    public int updateMemoByUUID(String status, String uuid) throws ExpException;

    /**
     * Updates the flag status for rows chosen by params.
     */
    public int updateUpLoadingFlagStatusByUUIDs(Map params)
            throws ExpException;

    /**
     * Sets the count and weight for a uuid under one opcode.
     */
    public int updateCntAndWeight(String uuid, int cnt, int opcode,
            Double weight) throws ExpException;

    /**
     * Same as above, and also writes a memo.
     */
    public int updateCntAndWeight(String uuid, int cnt, int opcode,
            Double weight, String memo) throws ExpException;

    /**
     * Returns the package weight total as a boxed Double, so a null result is possible.
     */
    public Double countPackageWeight(String uuid, int opcode)
            throws ExpException;

    /**
     * Updates the status using the preceding record preex.
     */
    public int updateStatus(ExpWayBillCheckItem preex)
            throws ExpException;

    /**
     * Deletes the records for a uuid under one opcode.
     */
    public int delete(String uuid, int opcode) throws ExpException;

    /**
     * Bulk delete of every record older than the given time.
     */
    public int deleteAllBefore(Date time) throws ExpException;

    /**
     * Delete variant for taking packages, by uuid and opcode.
     */
    public int deleteTakPack(String uuid, int opcode) throws ExpException;

    /**
     * 查询空车装车配载
     * @param uuid
     * @param orgCode
     * @param stayhouseId
     * @param opcode
     * @throws ExpException
     */
    public ExpWayBillCheckItem selectEmptyTruckWeight(
            String uuid, String orgCode, String stayhouseId, int opcode)
            throws ExpException;

    /**
     * 根据装车勾单查询装车配载信息
     * @param uuid
     * @param orgCode
     * @param stayhouseId
     * @param opcode
     * @throws ExpException
     */
    public ExpWayBillCheckItem selectByContainerIoType(String uuid,
            String orgCode, String stayhouseId, int[] opcode)
            throws ExpException;

    /**
     * 取消勾单
     * @param uuid
     * @param opcode
     * @param stayhouseId
     * @throws ExpException
     */
    public int deleteByContainer(String uuid, int opcode,
            String stayhouseId) throws ExpException;

    /**
     * 查询最大值
     * @param uuid
     * @param opcode
     * @throws ExpException
     */
    public ExpWayBillCheckItem selectMaxWeight(String uuid, int[] opcode)
            throws ExpException;

    /**
     * 查询条件空车装车
     * @param uuid
     * @param orgCode
     * @param opcode
     * @param time1
     * @param time2
     * @throws ExpException
     */
    public List<ExpWayBillCheckItem> selectEmptyTruckWeightCond(
            String uuid, String orgCode, int opcode, Date time1, Date time2)
            throws ExpException;

    /**
     * 更新上传标记
     * @param uuid
     * @param flag
     * @throws ExpException
     */
    public int updateUpLoadingFlagByServer(String uuid, int flag)
            throws ExpException;

    /**
     * Takes opcode as a String and also a separate opCode; these two differ only in letter case.
     */
    public int updateUpLoadingFlagByServer(String uuid, String opcode,
            int flag, String opCode) throws ExpException;

    /**
     * Marks a server-side upload failure, identified by the sign argument.
     */
    public int updateUpLoadingFlagFailByServer(String uuid,
            String opcode, int flag, String sign) throws ExpException;

    /**
     * 查询未上传的数据
     * @param upType
     * @param type
     * @param batchSize
     * @param time1
     * @param time2
     * @throws ExpException
     */
    public List<ExpWayBillCheckItem> selectNotUploadData(int upType,
            int type, int batchSize, Date time1, Date time2)
            throws ExpException;

    /**
     * 查询时间范围的总记录数
     * @param time1
     * @param time2
     * @throws ExpException
     */
    public int selectTotalNotUpload(Date time1, Date time2)
            throws ExpException;

    /**
     * 根据各种状态删除记录
     * @param uuid
     * @param opcode
     * @param memo
     * @throws ExpException
     */
    public int delete(String uuid, int opcode, String memo)
            throws ExpException;

    /**
     * 查询表中总记录数
     * @param uuid
     * @param opcode
     * @throws ExpException
     */
    public int selectTotalDelivery(String uuid, int opcode)
            throws ExpException;

    /**
     * 根据发货表查询最新的详情
     * @param uuid
     * @param opcode
     * @throws ExpException
     */
    public List<ExpWayBillCheckItem> selectLatestDelivery(String uuid,
            int opcode) throws ExpException;

    /**
     * 查询是否签收
     * @param uuid
     * @throws ExpException
     */
    public ExpWayBillCheckItem selectIsSignature(String uuid)
            throws ExpException;

    /**
     * 根据localId删除详情
     * @param localId
     * @throws ExpException
     */
    public int deleteByLocalId(String localId) throws ExpException;

    /**
     * 根据localId删除详情
     * @param localId
     * @param containerNo_Taking_tmp 
     * @throws ExpException
     */
    public int deleteByLocalId(String localId, String containerNo_Taking_tmp) throws ExpException;
    
    /**
     * 根据条件修改记录状态和描述
     * @param uuid
     * @param opcode
     * @param stayhouseId
     * @param flag
     * @param memo
     * @throws ExpException
     */
    public int updateStatus(String uuid, String opcode,
            String stayhouseId, int flag, String memo) throws ExpException;

    /**
     * 添加Colmun字段
     * @param params
     * @throws ExpException
     */
    public void addColmun(Map params) throws ExpException;

    /**
     * 判断字段是否已经存在
     * @param params
     * @throws ExpException
     */
    public int colmunExist(Map params) throws ExpException;

    /**
     * 查询时间范围内未上传总数
     * @param time1
     * @param time2
     * @throws ExpException
     */
    public int selectTotalNotUploadByTime(Date time1, Date time2)
            throws ExpException;

    /**
     * 创建存储过程
     * @param tableName
     * @throws ExpException
     */
    public void createIntPriceProc(String tableName) throws ExpException;

    /**
     * 根据集装箱号查询集装箱信息
     * @param uuid
     * @param opcode
     * @param stayhouseId
     * @throws ExpException
     */
    public List selectByContainerNo(String uuid, int opcode,
            String stayhouseId) throws ExpException;

    /**
     * 修改字段长度
     * @param params
     * @param len
     */
    void alterColmunlength(Map params, int len) throws ExpException;

    /**
     * Updates the diff status of the record with this uuid.
     */
    public int updateDiffStatus(String uuid) throws ExpException;

    /**
     * Returns a map of String to String for the given opcode.
     */
    public HashMap<String, String> selectDesc(int opcode) throws ExpException;

    /** 同步P2P数据 **/
    public int insertP2PTaking(ExpWayBillCheckItem expWayBillCheckItem)
            throws ExpException;
    
    /**
     * 根据运单号查询揽件p2p数据
     * @param waybillno
     */
    public ExpP2PTakingItem selectByWaybillNo(String waybillno)
            throws ExpException;
    
    /**
     * 根据集装箱号查询集装箱p2p数据
     * @param waybillno
     */
    public ExpP2PContainerItem selectP2PContainer(String waybillno)
            throws ExpException;
    
    /**
     * 根据运单号查询装车p2p数据
     * @param waybillno
     */
    public ExpP2PTruckLoadingItem selectTruckLoadingByWaybillNo(String waybillno)
            throws ExpException;
    
    /**
     * 根据集装箱号查询箱子信息
     * @param uuid
     * @param opcode
     */
    public List<ExpWayBillCheckItem> selectContainerById(String uuid, int opcode)
            throws ExpException;

    /**
     * 按时间查询集装箱标签信息
     * @param minutes
     */
    public List selectContainerLabelByTime(int minutes) throws ExpException;

    /**
     * 查询运单记录总数
     * @param sMap 查询条件
     * @return 总条数
     */
    public int selectWaybillRecordCount(Map sMap) throws ExpException;
    
    /**
     * 插入揽件P2P命令
     */
    public int insertP2PCommandForTaking(ExpWayBillCheckItem expWayBillCheckItem)
        throws ExpException;
    /**
     * Taking P2P command variant for the branch to sub-department route.
     */
    public int insertP2PCommandForTaking_branchToSubDep(ExpWayBillCheckItem expWayBillCheckItem)
    throws ExpException;
    /**
     * Inserts a container P2P command and returns the int result.
     */
    public int insertP2PCommandForContainer(ExpP2PContainerItem expP2PContainerItem)
    throws ExpException;
    /**
     * Container P2P command variant for the sub-branch to center route.
     */
    public int insertP2PCommandForContainer_subBranchToCenter(ExpP2PContainerItem expP2PContainerItem)
    throws ExpException;
    /**
     * Returns an int count of the records matching any of the given opcodes.
     */
    public int selectByWaybillOpcode(String uuid, int[] opcode)
            throws ExpException;
    
    /**
     * Updates the DES1 upload state for records between time1 and time2.
     */
    public int updateUpLoadingDES1(Date time1, Date time2) throws ExpException;

    /**
     * 根据类型查询时间
     * @param uuid
     * @param opcode
     */
    public Date selectCreateTime(String uuid, int[] opcode) throws ExpException;
    
    /**
     * 查询运单检查记录
     * @param localId
     * @param tableName
     * @param syncTables
     * @throws ExpException 
     */
    public List<ExpWayBillCheckItem> queryWaybillCheckCount(String localId, String tableName,String syncTables) throws ExpException;
}
