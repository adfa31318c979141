/*
 * Reads and writes waybill check records in the terminal's local database through MyBatis mapped
 * statements. It also queues upload tasks and peer-to-peer read-back commands tied to those
 * records. Each public method opens its own SqlSession from the base DAO, builds a parameter map
 * or passes a domain object, runs one or more named statements, force-commits when it writes, and
 * closes the session in finally. Failures go through logSQLThrowableToFile and leave as
 * ExpException, except in deleteDataByDayNum and Dbdrawback, which only print the stack trace.
 * Many methods put every key into the map even when its value is null, with an opCode of -1 or a
 * blank string standing for "not given".
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpUploadTaskItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * Local-database DAO for waybill check records. Every failure in a method that routes through
 * logSQLThrowableToFile leaves as ExpException "950", because that helper always throws. The
 * trailing "return 0" or "return null" after a finally block is reached only when the try block
 * itself falls through. Each session is committed and closed within its own method call.
 */
@Singleton
public class ExpWayBillCheckItemDaoImpl extends BaseIbatisDao implements IExpWayBillCheckItemDao{
	
	/**
	 * Unboxes opCode before any try block, so a null opCode fails here rather than being turned
	 * into ExpException.
	 */
	public int delete(String wayBillNo, Integer opCode) throws ExpException{
		// Delegates to the int overload, so an Integer -1 still reaches the statement as a null
		// opCode, exactly as a primitive -1 would.
		return delete(wayBillNo, opCode.intValue());
	}
	
	/**
	 * Runs "updateByLocalId" through update rather than delete and returns the row count that
	 * update reports. commit(true) forces the commit even when MyBatis would not otherwise treat
	 * the session as dirty.
	 */
	public int deleteByLocalId(String id) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			int deleteCount = sqlSession.update("expWayBillCheckItem.updateByLocalId", id);
			sqlSession.commit(true);
			return deleteCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			// Closing in finally releases the session both on the normal return and when
			// logSQLThrowableToFile throws. The same pattern repeats in every method below.
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * A blank refid is sent as a null refId.
	 */
	public int deleteByLocalId(String id, String refid) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();

			HashMap data = new HashMap();
			data.put("id", id);		
			// isBlank treats null, empty and whitespace-only values alike, so a refid of "  " is
			// sent as null just like a missing one.
			if(!StringUtils.isBlank(refid)){
				data.put("refId", refid);
			}
			else {
				data.put("refId", null);
			}
			
			int deleteCount = sqlSession.update("expWayBillCheckItem.updateByLocalRefId", data);
			sqlSession.commit(true);
			return deleteCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * An opCode of -1 is passed to the "updateById" statement as a null opCode. Despite the method
	 * name, the statement runs through sqlSession.update.
	 */
	public int delete(String wayBillNo, int opCode) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();

			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);
			// Only -1 is a sentinel here. 0 and other negative values pass through as real codes,
			// so an opCode of 0 is sent as Integer 0, unlike updateStatus, which also nulls 0.
			if( -1 == opCode ){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));				
			}

			int deleteCount = sqlSession.update("expWayBillCheckItem.updateById", data);
			sqlSession.commit(true);
			return deleteCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Builds the same waybill and opCode map as delete(waybill, opCode), including the -1 rule,
	 * but runs the separate "updateForTakPack" statement. The return value is the count that
	 * update reports.
	 */
	public int deleteTakPack(String wayBillNo, int opCode) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();

			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);
			if( -1 == opCode ){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));				
			}

			int deleteCount = sqlSession.update("expWayBillCheckItem.updateForTakPack", data);
			sqlSession.commit(true);
			return deleteCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Uses the same "updateById" statement as delete(waybill, opCode), adding containerNo. A null
	 * containerNo is passed as null.
	 */
	public int deleteByContainer(String wayBillNo, int opCode, String containerNo) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();

			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);
			if( -1 == opCode ){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));				
			}
			if( containerNo == null ){
				data.put("containerNo", null);
			}
			else {
				data.put("containerNo", containerNo);				
			}
			
			// containerNo is added only in this overload, so the shared "updateById" statement
			// receives three keys here and two from delete(waybill, opCode).
			int deleteCount = sqlSession.update("expWayBillCheckItem.updateById", data);
			sqlSession.commit(true);
			return deleteCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}

	/**
	 * The upload task reuses the record's id and waybill and starts with retry count 0 and status
	 * 1. It is queued only for PDA-originated items. Both inserts share one commit.
	 */
	public int insert(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		try {
			sqlSession = getSqlSession();
			
			insertCount = sqlSession.insert("expWayBillCheckItem.insertExpWayBillCheckItem", item);
			
			if(isComeFormPDA(item)){
				ExpUploadTaskItem uploadItem = new ExpUploadTaskItem();
		    	uploadItem.setId(item.getId());
		    	uploadItem.setCreateTime(new Date());
		    	// getRuntimeMXBean().getName() names the running JVM, commonly as pid@host, so the
		    	// task records which process queued it.
		    	uploadItem.setUploader(ManagementFactory.getRuntimeMXBean().getName());
		    	uploadItem.setOpCode(item.getOpCode());
		    	uploadItem.setWaybillno(item.getWaybillno());
		    	// extend10 joins four parts with "/": the terminal IP, the terminal code, the
		    	// item's device type and the configured version. When the version lookup fails,
		    	// the last part is empty, giving a value that ends in "/".
		    	uploadItem.setExtend10(TerminalTool.getIp() + "/"
		    			+ CommonConfig.getInstance().getTerminalCode() + "/"
		    			+ item.getDeviceType() + "/"
		    			+ this.getVersionNumber());
		    	uploadItem.setRetryCount(new Integer(0));
		    	uploadItem.setStatus(1);	
		    	// This overwrites insertCount, so for PDA items the return value reflects the
		    	// upload-task insert.
		    	insertCount = sqlSession.insert("expUploadTaskItem.insert", uploadItem);
			}
			sqlSession.commit(true);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}
	
	/**
	 * Same as insert(item), except the upload task is queued unconditionally, without the PDA
	 * check.
	 */
	public int insertForTrucking(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		try {
			sqlSession = getSqlSession();
			
			insertCount = sqlSession.insert("expWayBillCheckItem.insertExpWayBillCheckItem", item);
			
			{
				// The bare block only scopes uploadItem. Nothing in it is conditional, so every
				// call writes two rows and returns the upload-task insert count.
				ExpUploadTaskItem uploadItem = new ExpUploadTaskItem();
		    	uploadItem.setId(item.getId());
		    	uploadItem.setCreateTime(new Date());
		    	uploadItem.setUploader(ManagementFactory.getRuntimeMXBean().getName());
		    	uploadItem.setOpCode(item.getOpCode());
		    	uploadItem.setWaybillno(item.getWaybillno());
		    	uploadItem.setExtend10(TerminalTool.getIp() + "/"
		    			+ CommonConfig.getInstance().getTerminalCode() + "/"
		    			+ item.getDeviceType() + "/"
		    			+ this.getVersionNumber());
		    	uploadItem.setRetryCount(new Integer(0));
		    	uploadItem.setStatus(1);	
		    	insertCount = sqlSession.insert("expUploadTaskItem.insert", uploadItem);
			}
			sqlSession.commit(true);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}
	
	
	
	/**
	 * Inserts a main record and a companion 310 record in one session and commits once at the end.
	 * A failure at any step throws before the commit.
	 */
	public int insert(ExpWayBillCheckItem item, ExpWayBillCheckItem item310) throws ExpException {
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		try {
			// Times getSqlSession and prints the elapsed milliseconds to standard output. The
			// start2/end2 and start3/end3 pairs below do the same for the inserts and for the
			// commit.
			Date start = new Date();
			sqlSession = getSqlSession();
			Date end = new Date();
			System.out.println("获取连接所用的时间" + (end.getTime() - start.getTime()));
			
			
			
			/*补建包*/
			Date start2 = new Date();
			// 快速建包已经做过下车操作的包，不再生成310数据
			if ("1".equals(item.getExtend20())) {
				// When extend20 is "1", item is inserted only if neither extend17 nor extend18 is
				// "1". In that case extend19 is set to "1" first, so the stored row carries it.
				// With extend20 "1" and extend17 "1", item is not written and insertCount stays 0
				// until item310 is inserted.
				if ("1".equals(item.getExtend17())) {
					// 快速建包已经做过下车操作
					System.out.println("快速建包已经做过下车操作，不用再生成310数据！");
				} else if ("1".equals(item.getExtend18())) {
					// 重复揽收, 避免310数据再次生成
					System.out.println("重复揽收，310数据不再入库");
				} else {
					item.setExtend19("1");
					insertCount = sqlSession.insert("expWayBillCheckItem.insertExpWayBillCheckItem", item);
				}
			} else {
				// Any extend20 other than "1", null included, inserts item unchanged. Calling
				// equals on the literal avoids dereferencing a null extend20. The unconditional
				// item310 insert follows either way.
				insertCount = sqlSession.insert("expWayBillCheckItem.insertExpWayBillCheckItem", item);	
			}
			
			
			/*普通操作*/
			insertCount = sqlSession.insert("expWayBillCheckItem.insertExpWayBillCheckItem", item310);	
			
			// Upload tasks are queued only when both records pass isComeFormPDA. If either fails
			// the check, neither record gets an upload task.
			if(isComeFormPDA(item) && isComeFormPDA(item310)){			
				/*先插入item*/
				ExpUploadTaskItem uploadItem310 = new ExpUploadTaskItem();
				// uploadItem310 carries item's id, opCode, waybill and device type, while
				// uploadItem below carries item310's.
				uploadItem310.setId(item.getId());
				uploadItem310.setCreateTime(new Date());
				uploadItem310.setUploader(ManagementFactory.getRuntimeMXBean().getName());
				uploadItem310.setOpCode(item.getOpCode());
				uploadItem310.setWaybillno(item.getWaybillno());
				uploadItem310.setExtend10(TerminalTool.getIp() + "/"
		    			+ CommonConfig.getInstance().getTerminalCode() + "/"
		    			+ item.getDeviceType() + "/"
		    			+ this.getVersionNumber());
				uploadItem310.setRetryCount(new Integer(0));
				uploadItem310.setStatus(1);
				
				/*后插入item310*/
				ExpUploadTaskItem uploadItem = new ExpUploadTaskItem();
				uploadItem.setId(item310.getId());
				uploadItem.setCreateTime(new Date());
				uploadItem.setUploader(ManagementFactory.getRuntimeMXBean().getName());
				uploadItem.setOpCode(item310.getOpCode());
				uploadItem.setWaybillno(item310.getWaybillno());
				uploadItem.setExtend10(TerminalTool.getIp() + "/"
		    			+ CommonConfig.getInstance().getTerminalCode() + "/"
		    			+ item310.getDeviceType() + "/"
		    			+ this.getVersionNumber());
				uploadItem.setRetryCount(new Integer(0));
				uploadItem.setStatus(1);
				
				// 快速建包已经做过下车操作的包，不再生成310数据
				if ("1".equals(item.getExtend20())) {
					// The same extend20/17/18 test as above decides whether item's upload task is
					// queued, so an item row that was skipped earlier also gets no upload task.
					if ("1".equals(item.getExtend17())) {
						System.out.println("快速建包已经做过下车操作，不用再生成310数据！");
					} 
					else if ("1".equals(item.getExtend18())) {
						System.out.println("重复揽收，310数据不再入上传表");
					} else {
						insertCount = sqlSession.insert("expUploadTaskItem.insert", uploadItem310);
					}
				}
				else {
					insertCount = sqlSession.insert("expUploadTaskItem.insert", uploadItem310);
				}
				// The item310 upload task is queued whenever the PDA check passed, regardless of
				// the flags above.
				insertCount = sqlSession.insert("expUploadTaskItem.insert", uploadItem);
			}
			
			Date end2 = new Date();
			System.out.println("插入数据所用的时间" + (end2.getTime() - start2.getTime()));

			Date start3 = new Date();
			sqlSession.commit(true);
			Date end3 = new Date();
			System.out.println("提交数据所用的时间" + (end3.getTime() - start3.getTime()));
			
			// Returns the count from the last insert that ran, not a total. That is item310's
			// upload task when the PDA check passed, and otherwise item310's own insert.
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}
	
	/**
	 * <p> 判断是否来自PDA提交 </p>
	 * @param  item ExpWayBillCheckItem object
	 * @return true/false
	 */
	protected boolean isComeFormPDA(ExpWayBillCheckItem item){
		boolean rtnVal = false;
		String deviceType = item.getDeviceType();
    	// True only when deviceType is exactly "PDA" (case-sensitive) and the opCode is neither
    	// 136 nor 176. For example, a PDA item with opCode 310 passes, while one with opCode 136
    	// or with deviceType "pda" does not.
    	if ("PDA".equals(deviceType)
        		&& item.getOpCode() != 136
        		&& item.getOpCode() != 176) {
    		rtnVal = true;
    	}
		return rtnVal;
	}
	
	/**
	 * <p> 获取版本号 </p>
	 */
	protected String getVersionNumber(){
		try {
			// Any exception from the config lookup yields an empty string, so a missing config
			// leaves the version part of extend10 empty instead of failing the insert.
			return Toolkit.getConfigs("__system.config__").getProperty("version.number");
		}
		catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Acts as an upsert only for opCode 310: if no row matched the update, the item is inserted
	 * instead. Other opCodes return 0 when nothing matched.
	 */
	public int update(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateExpWayBillCheckItem", item);
			// A 310 item that matched no rows is inserted from the same object, and the insert
			// count replaces the update count. For example, 0 rows updated and then 1 inserted
			// returns 1. Both steps share one commit.
			if(updateCount == 0 && 310 == item.getOpCode()) {
				updateCount = sqlSession.insert("expWayBillCheckItem.insertExpWayBillCheckItem", item);
			}
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			// The update methods from here on catch Throwable rather than Exception, so Errors
			// raised inside the try are also reported as ExpException "950".
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	/**
	 * Passes the whole item to "updateExpWayBillCheckItemForDelivery". Unlike update(item), no
	 * insert follows when zero rows match, whatever the opCode.
	 */
	public int updateForDelivery(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateExpWayBillCheckItemForDelivery", item);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	/**
	 * Same shape as updateForDelivery, but runs "updateExpWayBillCheckItemForContainer", with no
	 * insert fallback.
	 */
	public int updateForContainer(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateExpWayBillCheckItemForContainer", item);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * Builds a fresh item carrying only these six values, with status stored in extend12, and
	 * delegates to updateUpLoadingFlag(item). Every other field stays as a new ExpWayBillCheckItem
	 * has it.
	 */
	public int updateUpLoadingFlag(String waybillno, Integer opCode, String containerNo, String ioType, String status, String memo) throws ExpException{
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		item.setWaybillno(waybillno);
		item.setOpCode(opCode);
		item.setContainerNo(containerNo);
		item.setIoType(ioType);
		item.setExtend12(status);
		item.setMemo(memo);
		return updateUpLoadingFlag(item);
	}
	
	/**
	 * The item itself is the parameter object, so "updateUpLoadingFlag" reads its values from the
	 * item's properties rather than from a map.
	 */
	public int updateUpLoadingFlag(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateUpLoadingFlag", item);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * The status argument goes under the "memo" key, not a status key. refId follows the same
	 * blank-to-null rule as deleteByLocalId(id, refid).
	 */
	public int updateUpLoadingFlagByUUID(String status, String uuid, String refid) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			
			HashMap data = new HashMap();
			data.put("memo", status );
			data.put("id", uuid );
			
			if(!StringUtils.isBlank(refid)){
				data.put("refId", refid);
			}
			else {				
				data.put("refId", null);
			}
			updateCount = sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagByUUID", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
		
	/**
	 * Uses the same memo/id map as updateUpLoadingFlagByUUID, without any refId key, and runs
	 * "updateMemoByUUID".
	 */
	public int updateMemoByUUID(String status, String uuid) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			
			HashMap data = new HashMap();
			data.put("memo", status );
			data.put("id", uuid );
			updateCount = sqlSession.update("expWayBillCheckItem.updateMemoByUUID", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * Returns 0 without opening a session when uuids is null or empty. The whole string goes to
	 * the statement as a single "id" parameter.
	 */
	public int updateUpLoadingFlagByUUIDs(String uuids) throws ExpException{
		// isEmpty, unlike isBlank, lets a whitespace-only string through, so "  " still opens a
		// session and runs the update.
		if( StringUtils.isEmpty(uuids) ){
			return 0;
		}
		
		HashMap data = new HashMap();
		data.put("id", uuids );
		
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagByUUIDs", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * The caller's map is passed straight through and nothing is added to it. Its keys must match
	 * what "updateUpLoadingFlagStatusByUUIDs" reads.
	 */
	public int updateUpLoadingFlagStatusByUUIDs(Map map) throws ExpException{
		
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagStatusByUUIDs", map);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Throwable e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * Blank id, status and waybill values are mapped to null, and an opCode of -1 or 0 is also
	 * sent as null. This keeps the statement's parameter set identical in every call.
	 */
	public int updateStatus(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			// The map is built before the session is opened, so a failure here, such as a null
			// item, still reaches the catch and is reported as ExpException with no session to
			// close.
			HashMap data = new HashMap();
			if(!StringUtils.isBlank(item.getId())){
				data.put("id", item.getId());
			}
			else {
				data.put("id", null);
			}
			
			if(!StringUtils.isBlank(item.getStatus())){
				data.put("status", item.getStatus());
			}
			else {
				data.put("status", null);
			}
			
			// Unlike delete(waybill, opCode), where only -1 is a sentinel, 0 is treated as absent
			// here too. An opCode of 0 and one of -1 both reach "updateStatus" as null.
			if( (-1 == item.getOpCode()) || (0 == item.getOpCode())){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", item.getOpCode());
			}
			
			if(!StringUtils.isBlank(item.getWaybillno())){
				data.put("waybillno", item.getWaybillno());
			}
			else {
				data.put("waybillno", null);
			}
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateStatus", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Follows the same null mapping as updateStatus(item), and memo is passed through unchanged.
	 */
	public int updateStatus(String id, String waybillNo, String status, int opCode, String memo) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			
			HashMap data = new HashMap();
			if(!StringUtils.isBlank(id)){
				data.put("id", id);
			}
			else {
				data.put("id", null);
			}
			
			if(!StringUtils.isBlank(status)){
				data.put("status", status);
			}
			else {
				data.put("status", null);
			}
			
			if( (-1 == opCode) || (0 == opCode)){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", opCode);
			}
			
			if(!StringUtils.isBlank(waybillNo)){
				data.put("waybillno", waybillNo);
			}
			else {
				data.put("waybillno", null);
			}

			// memo is put even when null, so this overload always sends five keys while
			// updateStatus(item) sends four to the same "updateStatus" statement.
			data.put("memo", memo);
			
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateStatus", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Every value goes in as given, with no -1 sentinel for opCode and no null mapping for the
	 * waybill or weight. cnt is boxed and stored under "pkgQty".
	 */
	public int updateCntAndWeight(String wayBillNo, int opCode, int cnt, Double weight) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			
			data.put("waybillno", wayBillNo);
			data.put("pkgQty", new Integer(cnt));
			data.put("weight", weight);
			data.put("opCode", opCode);
			
			updateCount = sqlSession.update("expWayBillCheckItem.updateCntAndWeight", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Adds nextOrgCode to the same four values and runs the separate
	 * "updateCntAndWeightAndNestOrgCode" statement, again with no sentinel mapping.
	 */
	public int updateCntAndWeight(String wayBillNo, int opCode, int cnt, Double weight, String nextOrgCode) throws ExpException{
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			
			data.put("waybillno", wayBillNo);
			data.put("pkgQty", new Integer(cnt));
			data.put("weight", weight);
			data.put("opCode", opCode);
			data.put("nextOrgCode", nextOrgCode);
			updateCount = sqlSession.update("expWayBillCheckItem.updateCntAndWeightAndNestOrgCode", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Returns the statement's single result cast to Double, so a null result is returned as null.
	 * MyBatis selectOne throws when more than one row comes back, and that surfaces here as
	 * ExpException.
	 */
	public Double countPackageWeight(String wayBillNo, int opCodeDetail) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);
			data.put("opCodeDetail", opCodeDetail);
			
			return (Double) sqlSession.selectOne("expWayBillCheckItem.countPackageWeight", data);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns only the first element of the list and ignores any further matches. Which row is
	 * first depends on the statement's ordering.
	 */
	public ExpWayBillCheckItem selectById(String waybillno, int opCode) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", waybillno);
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectById", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * containerNo is passed as given, null included, alongside the usual -1 rule for opCode. Only
	 * the first row of "selectByCon" is returned.
	 */
	public ExpWayBillCheckItem selectByCon(String wayBillNo, int opCode, String containerNo) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			data.put("containerNo", containerNo);
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectByCon", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Runs the same "selectById" statement as the two-argument overload, with an extra ioType key
	 * that may be null.
	 */
	public ExpWayBillCheckItem selectById(String waybillno, int opCode, String ioType) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", waybillno);
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			data.put("ioType", ioType);
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectById", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * dayNum is a string key passed through unchanged, null included, so the key is always present
	 * in the map.
	 */
	public ExpWayBillCheckItem selectByDay(String waybillno, int opCode, String dayNum) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", waybillno);
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			if(dayNum != null){
				data.put("dayNum", dayNum);
			}
			else {
				data.put("dayNum", null);
			}
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectByDay", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns null for a null or empty opCode array. A single code uses "selectById", where -1
	 * maps to a null opCode. Several codes use "selectMutiOpCodeById" with the codes as a list.
	 * Only the first row is returned.
	 */
	public ExpWayBillCheckItem selectById(String waybillno, int []opCode) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			
			// The session is opened before this check, so a null or empty array still opens and
			// closes a session before returning null.
			if((opCode == null) || (opCode.length == 0)){
				return null;
			}
			
			if(opCode.length == 1){
				HashMap data = new HashMap();
				data.put("waybillno", waybillno);
				if(-1 == opCode[0]){
					data.put("opCode", null);
				}
				else {
					data.put("opCode", new Integer(opCode[0]));
				}
				
				java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectById", data);
				if((list != null) && (list.size() > 0)){
					return (ExpWayBillCheckItem) list.get(0);
				}
			}
			else if(opCode.length > 1){
				HashMap data = new HashMap();
				data.put("waybillno", waybillno);
				// Codes are boxed into a List for the statement's "opCodes" key. In this branch -1
				// is added as a plain -1 rather than mapped to null.
				List opCodeList = new ArrayList();
				for(int i=0; i<opCode.length; i++){
					opCodeList.add(opCode[i]);
				}
				data.put("opCodes", opCodeList);
				
				java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectMutiOpCodeById", data);
				if((list != null) && (list.size() > 0)){
					return (ExpWayBillCheckItem) list.get(0);
				}
			}
			
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Works the same as selectById(waybill, int[]), with ioType also passed to both statements.
	 */
	public ExpWayBillCheckItem selectById(String waybillno, int []opCode, String ioType) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			
			if((opCode == null) || (opCode.length == 0)){
				return null;
			}
			
			if(opCode.length == 1){
				HashMap data = new HashMap();
				data.put("waybillno", waybillno);
				if(-1 == opCode[0]){
					data.put("opCode", null);
				}
				else {
					data.put("opCode", new Integer(opCode[0]));
				}
				data.put("ioType", ioType);
				java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectById", data);
				if((list != null) && (list.size() > 0)){
					return (ExpWayBillCheckItem) list.get(0);
				}
			}
			else if(opCode.length > 1){
				HashMap data = new HashMap();
				data.put("waybillno", waybillno);
				List opCodeList = new ArrayList();
				for(int i=0; i<opCode.length; i++){
					opCodeList.add(opCode[i]);
				}
				data.put("opCodes", opCodeList);
				data.put("ioType", ioType);
				
				java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectMutiOpCodeById", data);
				if((list != null) && (list.size() > 0)){
					return (ExpWayBillCheckItem) list.get(0);
				}
			}
			
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * The waybill string itself is the parameter object. A null from selectOne is returned as
	 * null.
	 */
	public Double getMaxWeight(String wayBillNo) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			return (Double) sqlSession.selectOne("expWayBillCheckItem.getMaxWeight", wayBillNo);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * The item's own properties serve as the query criteria, and only the first match of "select"
	 * is returned. selects(item) returns the whole list from the same statement.
	 */
	public ExpWayBillCheckItem select(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.select", item);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns null, not an empty list, when nothing matches.
	 */
	public java.util.List<ExpWayBillCheckItem> selects(ExpWayBillCheckItem item) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.select", item);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * The rows returned by "createTempTable" are what gets reported. The table is then truncated
	 * and refilled from the temp data. All three steps share one commit, so a failure throws
	 * before any of them is committed.
	 */
	public int deleteAllBefore(java.util.Date createTime) throws ExpException {
		SqlSession sqlSession = null;
		
		int remainCount = 0;
		try {
			sqlSession = getSqlSession();
			remainCount = sqlSession.insert("expWayBillCheckItem.createTempTable", createTime);

			// The order matters: the temp data must exist before "truncateTable" empties the
			// table, and "importData" then copies it back. The counts from these two calls are not
			// used.
			sqlSession.delete("expWayBillCheckItem.truncateTable");
			sqlSession.insert("expWayBillCheckItem.importData");
			
			sqlSession.commit(true);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		// The return sits outside the try, so on success it runs after finally has closed the
		// session. On failure it is never reached, because the catch always throws.
		return remainCount;
	}

	/**
	 * Looks up by sealId instead of waybill, with the usual -1 rule for opCode, and returns the
	 * first row or null.
	 */
	public ExpWayBillCheckItem selectBySealId(String sealId, int opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("sealId", sealId);
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectBySealId", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * opCode is boxed as given with no -1 mapping, and containerNo is passed unchanged. Only
	 * waybillno and sourceOrgCode go through the blank-to-null rule.
	 */
	public ExpWayBillCheckItem selectEmptyTruckWeight(String waybillno, String containerNo, String sourceOrgCode, int opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("containerNo", containerNo);
			data.put("opCode", opCode);
			if(StringUtils.isBlank(waybillno)){
				data.put("waybillno", null);
			}
			else {
				data.put("waybillno", waybillno);
			}
			if(StringUtils.isBlank(sourceOrgCode)){
				data.put("sourceOrgCode", null);
			}
			else {
				data.put("sourceOrgCode", sourceOrgCode);
			}
			// Calendar is lenient here, so taking 24 away from HOUR rolls the date back by one
			// day. For example, 10:00 on the 5th becomes 10:00 on the 4th, which limits matches to
			// records created in the last 24 hours.
			java.util.Calendar cl = Calendar.getInstance();
			cl.setTime(ExpCommonUtils.getCurrentTime());
			cl.set(Calendar.HOUR, cl.get(Calendar.HOUR) - 24);
			data.put("createTime", cl.getTime());
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectEmptyTruckWeight", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * The dates are sent only as a pair: if either is null, both keys become null, so a lone
	 * startDate or endDate is dropped.
	 */
	public List selectEmptyTruckWeightCond(String containerNo, String sourceOrgCode, int opCode,  java.util.Date startDate, java.util.Date endDate )throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			if(!StringUtils.isBlank(containerNo)){
				data.put("containerNo", containerNo);
			}
			else {
				data.put("containerNo", null);
			}
			
			if((startDate != null) && (endDate != null)){
				data.put("createTime", startDate);
				data.put("endDate", endDate);
			}
			else {
				data.put("createTime", null);
				data.put("endDate", null);
			}
			
			data.put("opCode", opCode);
			
			if(StringUtils.isBlank(sourceOrgCode)){
				data.put("sourceOrgCode", null);
			}
			else {
				data.put("sourceOrgCode", sourceOrgCode);
			}
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectEmptyTruckWeightCond", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * When the codes include 310, the "selectByWaybillNO" statement is used instead of
	 * "selectByContainerIoType". An empty or null code array returns null.
	 */
	public ExpWayBillCheckItem selectByContainerIoType(String waybillno, String containerNo, String ioType, int[] opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			if((opCode == null) || (opCode.length == 0)){
				return null;
			}
			
			List opCodeList = new ArrayList();
			for(int i=0; i<opCode.length; i++){
				opCodeList.add(opCode[i]);
			}
			
			HashMap data = new HashMap();
			data.put("waybillno", waybillno);
			data.put("containerNo", containerNo);
			data.put("opCodes", opCodeList);
			data.put("ioType", ioType);
			
			java.util.List list = null;
			// contains(310) matches the boxed Integer 310, because each int was autoboxed when it
			// was added. For example, codes {305, 310} pick "selectByWaybillNO", while {305} picks
			// "selectByContainerIoType".
			if(opCodeList.contains(310)){
				list = sqlSession.selectList("expWayBillCheckItem.selectByWaybillNO", data);
			}
			else {					
				list = sqlSession.selectList("expWayBillCheckItem.selectByContainerIoType", data);
			}
			if((list == null) || (list.size() == 0)){
				return null;
			}
			else {
				return (ExpWayBillCheckItem)list.get(0);
			}

		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * Returns 0 for a null or empty code array. Otherwise it returns the count from
	 * "selectByOpcode"; a null result throws on unboxing and is reported as ExpException.
	 */
	public int selectByWaybillOpcode(String waybillno, int[] opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		// Holds the count read back from "selectByOpcode". It stays 0 only on the early return for
		// a null or empty array.
		int insertCount = 0 ;
		try {
			sqlSession = getSqlSession();
			if((opCode == null) || (opCode.length == 0)){
				return 0;
			}
			
			List opCodeList = new ArrayList();
			for(int i=0; i<opCode.length; i++){
				opCodeList.add(opCode[i]);
			}
			
			HashMap data = new HashMap();
			data.put("waybillno", waybillno);
			data.put("opCodes", opCodeList);
			insertCount = (Integer) sqlSession.selectOne("expWayBillCheckItem.selectByOpcode", data);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}

	/**
	 * Builds the same code-list map as selectByWaybillOpcode. Returns the first row of
	 * "selectMaxWeight", or null when the array is null or empty or nothing matches.
	 */
	public ExpWayBillCheckItem selectMaxWeight(String waybillno, int[] opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			
			if((opCode == null) || (opCode.length == 0)){
				return null;
			}
			
			List opCodeList = new ArrayList();
			for(int i=0; i<opCode.length; i++){
				opCodeList.add(opCode[i]);
			}
			
			HashMap data = new HashMap();
			data.put("waybillno", waybillno);
			data.put("opCodes", opCodeList);
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectMaxWeight", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			return (ExpWayBillCheckItem)list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Always throws after logging, so no caller's catch block ever completes normally. Callers
	 * that need a plain 0 or null on error cannot rely on this path.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException{
		ExpCommonUtils.logThrowableToFile(e);
		// The thrown ExpException is built from the code "950", null and a fixed message, not from
		// e, so e itself is recorded only by the logging call above.
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * The map is built outside the try, with opcode boxed as given (no -1 mapping) and id and memo
	 * passed through even when null.
	 */
	public int updateUpLoadingFlagByServer(String id, String waybillno, int opcode, String memo) throws ExpException {
		
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		HashMap data = new HashMap();
		data.put("waybillno", waybillno );
		data.put("opCode",opcode);
		data.put("id",id);
		data.put("memo",memo);
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagByServer", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * Runs the same "updateUpLoadingFlagByServer" statement with only waybillno and opCode, so the
	 * id and memo keys are absent from the map rather than null.
	 */
	public int updateUpLoadingFlagByServer(String waybillno,int opcode) throws ExpException {
		
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		HashMap data = new HashMap();
		data.put("waybillno", waybillno );
		data.put("opCode",opcode);
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagByServer", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * Builds the same four-key map as the four-argument updateUpLoadingFlagByServer, but runs
	 * "updateUpLoadingFlagFailByServer".
	 */
	public int updateUpLoadingFlagFailByServer(String id, String waybillno, int opcode, String memo) throws ExpException {
		
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		HashMap data = new HashMap();
		data.put("waybillno", waybillno );
		data.put("opCode",opcode);
		data.put("id",id);
		data.put("memo",memo);
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagFailByServer", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}

	/**
	 * endTime is stored only when startTime is non-null. When startTime is null, both are passed
	 * as null even if endTime was given.
	 */
	public int updateUpLoadingDES1(java.util.Date startTime, java.util.Date endTime) throws ExpException {
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		HashMap data = new HashMap();
		if(startTime != null){
			data.put("startTime", startTime );
		}
		else {
			data.put("startTime", null);
		}
		if(startTime != null){
			data.put("endTime", endTime );
		}
		else {
			data.put("endTime", null);
		}
		try {
			sqlSession = getSqlSession();
			// Runs the mapped statement "updateUnUploadDESC1" with the start and end times, and
			// force-commits the rows it reports.
			updateCount = sqlSession.update("expWayBillCheckItem.updateUnUploadDESC1", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}

	/**
	 * endTime is included only when startTime is non-null, as in updateUpLoadingDES1. Returns null
	 * rather than an empty list when nothing matches.
	 */
	public List selectNotUploadData(int pageSize, int totalCount, int start, java.util.Date startTime, java.util.Date endTime) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			// pageSize, totalCount and start are boxed under the keys "page_size", "total_size"
			// and "start". Paging itself is left entirely to the statement.
			data.put("page_size", pageSize );
			data.put("total_size", totalCount );
			data.put("start", start );
			if(startTime != null){
				data.put("startTime", startTime );
			}
			else {
				data.put("startTime", null);
			}
			if(startTime != null){
				data.put("endTime", endTime );
			}
			else {
				data.put("endTime", null);
			}
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectNotUploadData", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * endTime again depends on startTime being non-null. selectTotalNotUploadByTime checks each
	 * bound on its own.
	 */
	public int selectTotalNotUpload(java.util.Date startTime, java.util.Date endTime) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			if(startTime != null){
				data.put("startTime", startTime);
			}
			else {
				data.put("startTime", null);
			}
			if(startTime != null){
				data.put("endTime", endTime);
			}
			else {
				data.put("endTime", null);
			}
			// Casting to Integer and unboxing means a null count throws NullPointerException,
			// which the catch turns into ExpException instead of returning 0.
			return (Integer)sqlSession.selectOne("expWayBillCheckItem.selectTotalNotUpload", data);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	
	/**
	 * Each bound is checked independently, so either one may be null on its own.
	 */
	public int selectTotalNotUploadByTime(java.util.Date startTime, java.util.Date endTime) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			if(startTime != null){
				data.put("startTime", startTime);
			}
			else {
				data.put("startTime", null);
			}
			if(endTime != null){
				data.put("endTime", endTime);
			}
			else {
				data.put("endTime", null);
			}
			// As in selectTotalNotUpload, a null count is unboxed inside the try and so surfaces
			// as ExpException.
			return (Integer)sqlSession.selectOne("expWayBillCheckItem.selectTotalNotUploadByTime", data);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}

	/**
	 * A blank frequecy is sent as null, and -1 sends opCode as null, so both filters can be absent
	 * at once. The statement runs through update, and its count is returned.
	 */
	public int delete(String wayBillNo, int opCode, String frequecy) throws ExpException {
		SqlSession sqlSession = null;
		
		int deleteCount = 0;
		try {
			sqlSession = getSqlSession();

			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);
			if( -1 == opCode ){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));				
			}
			if( StringUtils.isBlank(frequecy) ){
				data.put("frequecy", null);
			}
			else {
				data.put("frequecy", frequecy);				
			}

			deleteCount = sqlSession.update("expWayBillCheckItem.updateByDeliveryFreq", data);
			sqlSession.commit(true);
			return deleteCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}

	/**
	 * A null waybill stays null and -1 maps opCode to null. The count is unboxed, so a null result
	 * is reported as ExpException.
	 */
	public int selectTotalDelivery(String wayBillNo, int opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			if(wayBillNo != null){
				data.put("waybillno", wayBillNo);
			}
			else {
				data.put("waybillno", null);
			}
			
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			
			return (Integer)sqlSession.selectOne("expWayBillCheckItem.selectTotalDelivery", data);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}

	/**
	 * Uses the same map as selectTotalDelivery, but returns every row of "selectLatestDelivery",
	 * or null when there are none.
	 */
	public List<ExpWayBillCheckItem> selectLatestDelivery(String wayBillNo, int opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			if(wayBillNo != null){
				data.put("waybillno", wayBillNo);
			}
			else {
				data.put("waybillno", null);
			}
			
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectLatestDelivery", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return null;
	}

	public ExpWayBillCheckItem selectIsSignature(String wayBillNo) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			if(wayBillNo != null){
				data.put("waybillno", wayBillNo);
			}
			else {
				data.put("waybillno", null);
			}
			
			// HOUR_OF_DAY, MINUTE and SECOND are set to 0 on the current time. Milliseconds are left as
			// they are.
			java.util.Calendar cl = Calendar.getInstance();
			cl.setTime(ExpCommonUtils.getCurrentTime());
			cl.set(Calendar.HOUR_OF_DAY,  0);
			cl.set(Calendar.MINUTE,  0);
			cl.set(Calendar.SECOND,  0);
			// The resulting createTime is today's midnight in the default time zone plus the
			// current millisecond. For example, 14:25:37.412 becomes 00:00:00.412.
			data.put("createTime", cl.getTime());
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectIsSignature", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpWayBillCheckItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * tableExist/createTable as in the other local DAOs, for DbUtils.createTable: tableName
	 * T_EXP_WAYBILL_CHECK, T_EXP_P2P_TAKING or T_EXP_P2P_COMMAND (the tables this DAO writes).
	 */
	public int tableExist(Map params) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer)sqlSession.selectOne("expWayBillCheckItem.tableExist",params);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return 0;
	}

	/**
	 * Runs the DDL through selectOne and never commits, and discards whatever the statement
	 * returns.
	 */
	public void createTable(Map param) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expWayBillCheckItem.createTable", param);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
	}

	/**
	 * Unlike the other schema methods, addDBSchema is not called here.
	 */
	public void addColmun(Map param) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// Like createTable, the statement runs through selectOne with no commit.
			sqlSession.selectOne("expWayBillCheckItem.addColmun", param);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
	}
	
	/**
	 * addDBSchema adds the schema to params before the check.
	 */
	public int colmunExist(Map params) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer)sqlSession.selectOne("expWayBillCheckItem.colmunExist",params);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return 0;
	}
	
	/**
	 * Runs a script as separate statements, split at a "go" in any letter case. "go" counts as a
	 * separator only when it has whitespace before it and either whitespace after it or the end of
	 * the script. Pieces of one character or less after trimming are skipped. Everything is
	 * committed together, or rolled back on error.
	 */
	public void createIntPriceProc(String sql) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// split the script into batches at standalone "go" separators
			String[] str = sql.split("((\\s|\\r|\\n|\\t)(go|GO|Go|gO)(\\r|\\s|\\n|\\t))|((\\s|\\r|\\n|\\t)(go|GO|Go|gO)$)");
			// For example, "create proc p as select 1\ngo\nselect 2" splits into two batches. The
			// "go" inside "good" is not a separator, because the pattern needs whitespace or the
			// end of the script right after the two letters.
			if((str != null) && (str.length > 0)){
				for(String sqlStr:str) {
					if(sqlStr.trim().length() > 1){
						// Each batch runs as a plain JDBC Statement on the session's own
						// connection, bypassing the mapped statements. Batches run in array order,
						// so earlier objects exist before later batches refer to them.
						sqlSession.getConnection().createStatement().execute(sqlStr.trim());						
					}
				}
			}
			sqlSession.commit();
		}
		catch (Exception e) {
			sqlSession.rollback();
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
	}
	
	/**
	 * Returns every row for the container, not just the first, with -1 mapping opCode to null and
	 * dayNum passed as given. Returns null when nothing matches.
	 */
	public List selectByContainerNo(String containerNo, int opCode, String dayNum) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("containerNo",containerNo);
			if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			if(dayNum != null){
				data.put("dayNum", dayNum);
			}
			else {
				data.put("dayNum", null);
			}
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectByContainerNo", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Alters the column only when its current length is known and differs from the requested
	 * length. The new length is written into the caller's params map.
	 */
	public void alterColmunlength(Map params,int length) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// A null length skips the alter. For example, a current length of 20 with 50 requested
			// alters the column, while 50 with 50 requested does nothing.
			Integer lengthInteger = (Integer)sqlSession.selectOne("expWayBillCheckItem.colmunlength",params);
			if(lengthInteger!=null && lengthInteger.intValue()!=length){
				params.put("length", length);
				// The first session is closed and a new one opened before the alter. finally then
				// closes this second session, so each session is closed once.
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("expWayBillCheckItem.alterColmun", params);
			}
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
	}

	/**
	 * The whole waybillNos string goes under the single key "waybillNo", and any splitting of it
	 * is left to the statement.
	 */
	public int updateDiffStatus(String waybillNos) throws ExpException {
		SqlSession sqlSession = null;
		
		int updateCount = 0;
		HashMap data = new HashMap();
		data.put("waybillNo", waybillNos );
		
		try {
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillCheckItem.updateDiffStatus", data);
			sqlSession.commit(true);
			
			return updateCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return updateCount;
	}
	
	/**
	 * addDBSchema adds the schema to params before the check.
	 */
	public int indexExist(Map params) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer)sqlSession.selectOne("expWayBillCheckItem.indexExist",params);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
		return 0;
	}
	
	/**
	 * The schema is added to param before the index is created.
	 */
	public void addIndex(Map param) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(param);
			// Runs through selectOne with no commit, as createTable does.
			sqlSession.selectOne("expWayBillCheckItem.addIndex", param);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
	}
	
	/**
	 * Errors here are printed and swallowed, not rethrown, so callers never see a failure.
	 */
	public void deleteDataByDayNum(int dayNum){
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// dayNum is autoboxed and passed as the bare parameter object. The delete is
			// force-committed on success.
			sqlSession.delete("expWayBillCheckItem.deleteDataByDayNum", dayNum);
			sqlSession.commit(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
	}

	/**
	 * Like deleteDataByDayNum, errors are printed and not rethrown.
	 */
	public void Dbdrawback(){
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// Runs "Dbdrawback" with no parameter object and then force-commits.
			sqlSession.update("expWayBillCheckItem.Dbdrawback");
			sqlSession.commit(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(sqlSession!=null){
				sqlSession.close();
			}
		}
	}
	
	
	/**
	 * Reads from the "expP2PTakingItem" namespace rather than this DAO's own, using the key
	 * "waybillNo" with a capital N, and returns the first row.
	 */
	public ExpP2PTakingItem selectByWaybillNo(String waybillno) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillNo", waybillno);
			
			java.util.List list = sqlSession.selectList("expP2PTakingItem.selectWaybillNo", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpP2PTakingItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Queries the "expP2PTruckLoadingItem" namespace by "waybillNo" and returns the first row, or
	 * null when nothing matches.
	 */
	public ExpP2PTruckLoadingItem selectTruckLoadingByWaybillNo(String waybillno) throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillNo", waybillno);
			
			java.util.List list = sqlSession.selectList("expP2PTruckLoadingItem.selectByWaybillNo", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpP2PTruckLoadingItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * Writes the check item through "insertP2PTakingItem", a separate statement from
	 * insertExpWayBillCheckItem, and queues no upload task.
	 */
	public int insertP2PTaking(ExpWayBillCheckItem item) throws ExpException {
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		try {
			sqlSession = getSqlSession();
			
			insertCount = sqlSession.insert("expWayBillCheckItem.insertP2PTakingItem", item);
			sqlSession.commit(true);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}
	
	/**
	 * A diffDate of 0 or less falls back to 7.
	 */
	public List selectContainerLabelByTime(int diffDate) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			// For example, a diffDate of 5 is sent as 5, while 0 or -2 are sent as 7.
			if(diffDate > 0){
				data.put("diffDate", diffDate);
			}
			else {
				data.put("diffDate", new Integer(7));
			}
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectContainerLabelByTime", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns all matching rows, not just the first, with a null waybill kept as null and -1
	 * mapping opCode to null.
	 */
	public List<ExpWayBillCheckItem> selectContainerById(String waybillNo, int opCode) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			if(waybillNo != null){
				data.put("waybillno",  waybillNo);
			}
			else {
				data.put("waybillno",  null);
			}
		    if(-1 == opCode){
				data.put("opCode", null);
			}
			else {
				data.put("opCode", new Integer(opCode));
			}
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectContainerById", data);
			
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Only the caller's map is used as the query parameter.
	 */
	public int selectWaybillRecordCount(Map map) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();

			new HashMap();
			
			// The count is unboxed from Integer, so a null result is reported as ExpException
			// rather than 0.
			return (Integer)sqlSession.selectOne("expWayBillCheckItem.selectWaybillRecordCount", map);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return 0;
	}
	

	/**
	 * A diffDate of 0 or less falls back to 3. Each row is added to the shared CommonConst map,
	 * and that shared map is returned rather than a copy. Returns null when no rows match, even if
	 * the map already holds entries.
	 */
	public HashMap<String, String> selectDesc(int diffDate) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			// For example, a diffDate of 10 is sent as 10, while 0 is sent as 3.
			if(diffDate > 0){
				data.put("diffDate", diffDate);
			}
			else {
				data.put("diffDate", new Integer(3));
			}
			java.util.List<ExpWayBillCheckItem> list = sqlSession.selectList("expWayBillCheckItem.selectDesc", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			for(ExpWayBillCheckItem way:list){
				// Each row passes its waybill and aux route code to addCWaybillno on the shared
				// CommonConst instance, so the map outlives this call and is shared with other
				// users of that instance.
				CommonConst.getInstance().addCWaybillno(way.getWaybillno(),way.getAuxRouteCode());
			}
			
			return (HashMap<String, String>) CommonConst.getInstance().getCmap();
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	
	
	/**
	 * Queues a command asking the centre org to read back this taking row. The item id is quoted
	 * with single quotes doubled.
	 */
	public int insertP2PCommandForTaking(ExpWayBillCheckItem item) throws ExpException {
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		// The map is filled before the session is opened. A failure while building it, such as a
		// null item, therefore propagates as a runtime exception and is not wrapped as
		// ExpException.
		Map<String,String> map =  new HashMap<String,String>();
		Date d = new Date();
		// The command id is the unpadded month, hour, minute, second and millisecond, joined
		// together. For example, 9:07:03.045 in March gives "397345".
		SimpleDateFormat sf = new SimpleDateFormat("MHmsS");
		sf.format(d);
		map.put("id", sf.format(d));
		// String.valueOf turns a null id into the text "null", and each single quote is doubled so
		// the id stays inside the quoted literal. For example, O'K becomes 'O''K'.
		map.put("command", "select id,waybill_no,weight,org_code,des_org_code,create_time from T_EXP_P2P_TAKING where id='"+String.valueOf(item.getId()).replace("'", "''")+"'");
		map.put("source", CommonConfig.getInstance().getOpOrgCode());
		// source is this terminal's op org and target is the centre org. exec_flag is stored as
		// "0" and command_table names the table the command reads.
		map.put("target", CommonConfig.getInstance().getCenterOrgCode());
		map.put("exec_flag", "0");
		map.put("command_table", "T_EXP_P2P_TAKING");
		
		try {
			sqlSession = getSqlSession();
			
			insertCount = sqlSession.insert("expWayBillCheckItem.insertP2PCommand", map);
			sqlSession.commit(true);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}
	
	
	/**
	 * Same as insertP2PCommandForTaking, except the target is the parent org.
	 */
	public int insertP2PCommandForTaking_branchToSubDep(ExpWayBillCheckItem item) throws ExpException {
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		Map<String,String> map =  new HashMap<String,String>();
		Date d = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("MHmsS");
		sf.format(d);
		map.put("id", sf.format(d));
		map.put("command", "select id,waybill_no,weight,org_code,des_org_code,create_time from T_EXP_P2P_TAKING where id='"+String.valueOf(item.getId()).replace("'", "''")+"'");
		map.put("source", CommonConfig.getInstance().getOpOrgCode());
		// Only this line differs from insertP2PCommandForTaking: the target is the parent org code
		// taken from CommonConfig.
		map.put("target", CommonConfig.getInstance().getParentOrgCode());
		map.put("exec_flag", "0");
		map.put("command_table", "T_EXP_P2P_TAKING");
		
		try {
			sqlSession = getSqlSession();
			
			insertCount = sqlSession.insert("expWayBillCheckItem.insertP2PCommand", map);
			sqlSession.commit(true);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}	
	
	/**
	 * The target is the item's own destination org.
	 */
	public int insertP2PCommandForContainer(ExpP2PContainerItem item) throws ExpException {
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		Map<String,String> map =  new HashMap<String,String>();
		Date d = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("MHmsS");
		sf.format(d);
		map.put("id", sf.format(d));
		// The command selects eleven columns of T_EXP_P2P_CONTAINER for this id, quoted the same
		// way as in the taking commands.
		map.put("command", "select id,waybill_no,container_no,exp_type,op_code,weight,create_time,org_code,previous_org_code,next_org_code,des_org_code from T_EXP_P2P_CONTAINER where id='"+String.valueOf(item.getId()).replace("'", "''")+"'");
		map.put("source", CommonConfig.getInstance().getOpOrgCode());
		// The target comes from item.getDesOrgCode(), so a null destination is stored as a null
		// target.
		map.put("target", item.getDesOrgCode());
		map.put("exec_flag", "0");
		map.put("command_table", "T_EXP_P2P_CONTAINER");
		
		try {
			sqlSession = getSqlSession();
			
			insertCount = sqlSession.insert("expWayBillCheckItem.insertP2PCommand", map);
			sqlSession.commit(true);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}
	
	
	/**
	 * Same as insertP2PCommandForContainer, except the target is the centre org.
	 */
	public int insertP2PCommandForContainer_subBranchToCenter(ExpP2PContainerItem item) throws ExpException {
		SqlSession sqlSession = null;
		
		int insertCount = 0 ;
		Map<String,String> map =  new HashMap<String,String>();
		Date d = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("MHmsS");
		sf.format(d);
		map.put("id", sf.format(d));
		map.put("command", "select id,waybill_no,container_no,exp_type,op_code,weight,create_time,org_code,previous_org_code,next_org_code,des_org_code from T_EXP_P2P_CONTAINER where id='"+String.valueOf(item.getId()).replace("'", "''")+"'");
		map.put("source", CommonConfig.getInstance().getOpOrgCode());
		// Only this line differs from insertP2PCommandForContainer: the target is the centre org
		// code instead of the item's destination.
		map.put("target", CommonConfig.getInstance().getCenterOrgCode());
		map.put("exec_flag", "0");
		map.put("command_table", "T_EXP_P2P_CONTAINER");
		
		try {
			sqlSession = getSqlSession();
			
			insertCount = sqlSession.insert("expWayBillCheckItem.insertP2PCommand", map);
			sqlSession.commit(true);
			
			return insertCount;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return insertCount;
	}

	
	/**
	 * Prints one command id in the same "MHmsS" format that the insertP2PCommand methods use.
	 */
	public static void main(String args[]){
		Date d = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("MHmsS");
		sf.format(d);
		System.out.println(sf.format(d));
	}
	
	/**
	 * Queries the "expP2PContainerItem" namespace by "waybillNo" and returns the first row, or
	 * null when nothing matches.
	 */
	public ExpP2PContainerItem selectP2PContainer(String waybillno)throws ExpException{
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillNo", waybillno);
			
			java.util.List list = sqlSession.selectList("expP2PContainerItem.selectByWaybillNo", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return (ExpP2PContainerItem) list.get(0);
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
	/**
	 * A null opCodes array raises NullPointerException inside the try block, which surfaces as
	 * ExpException.
	 */
	public Date selectCreateTime(String waybillNo, int[] opCodes) throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			
			HashMap data = new HashMap();
			data.put("waybillNo", waybillNo);
			// Unlike the other code-list methods, an empty array is not rejected here, so an empty
			// list is sent to the statement.
			List opCodeList = new ArrayList();
			for(int i=0; i<opCodes.length; i++){
				opCodeList.add(opCodes[i]);
			}
			data.put("opCodes", opCodeList);

			// The single result is cast to java.util.Date. A statement returning any other type
			// would raise ClassCastException, which surfaces as ExpException.
			java.util.Date createTime = (java.util.Date)sqlSession.selectOne("expWayBillCheckItem.selectCreateTime", data);
			
			if(createTime == null ){
				return null;
			}
			
			return createTime;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		return null;
	}
	
	/**
	 * The time bounds are passed as strings exactly as given. Returns null rather than an empty
	 * list when nothing matches.
	 */
	public List<ExpWayBillCheckItem> queryWaybillCheckCount(String opCode, String startTime, String endTime)
			throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = getSqlSession();
			
			HashMap data = new HashMap();
			// opCode is a String here and goes through unchanged, with no -1 or blank mapping. The
			// same holds for both time bounds.
			data.put("opCode", opCode);
			data.put("startTime", startTime);
			data.put("endTime", endTime);
			
			java.util.List list = sqlSession.selectList("expWayBillCheckItem.selectWaybillCount", data);
			if((list == null) || list.size() == 0){
				return null;
			}
			
			return list;
		}
		catch (Exception e) {
			logSQLThrowableToFile(e);
		}
		finally {
			if(sqlSession != null){
				sqlSession.close();
			}
		}
		
		return null;
	}
}
