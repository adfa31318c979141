/*
 * Decides which configured base-data entity types need a sync and builds the request for each.
 * querySyncStatus loads, once, a map of configured entities from the "__KEY_SYNC_CONFIG__"
 * properties. It then fetches the server's modify notices, and queryLocalSyncConfig groups the
 * stored SyncDateConfig records by entity. checkSyncLogic compares each configured notice's time
 * with those stored dates and returns a BaseDataEntity describing the window and departments to
 * fetch, or null.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataModifyNotify;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataRequest;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataResponse;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncDataLogicUtil {
	private static Log logger = LogFactory.getLog(SyncDataLogicUtil.class);

	/**
	 * Keyed by the type code, the first part of each property value, and matched against notice
	 * entity type codes.
	 */
	private static Map<String, BaseDataEntity> defSyncConfig = new HashMap<String, BaseDataEntity>();
	private static final Calendar cal = Calendar.getInstance();
	private static final String BASE_DATA_MODIFY_NOTIFY_ACTION = "guisync/syncdata";

	/**
	 * Any failure, including a null response, is logged and yields an empty list. Only the first
	 * page of at most 1000 notices is read.
	 */
	public static List<BaseDataEntity> querySyncStatus(Transporter transporter) {
		computeDefaultSyncConfig();
		List<BaseDataEntity> result = new ArrayList<BaseDataEntity>(); 
		try {
			BaseDataRequest request = new BaseDataRequest();
			request.setBaseDataType(BaseDataModifyNotify.class.getName());
			request.setUpdatedType("0");
			request.setPageNo(0);
			request.setPageSize(1000);
			DataBundle bundle = new DataBundle().setEntity(request);
			DataBundle responseBundle = transporter.sendDataBundle(BASE_DATA_MODIFY_NOTIFY_ACTION, bundle);
			BaseDataResponse response = (BaseDataResponse) responseBundle.getEntity();
			
			List<BaseDataModifyNotify> notifies = response.getModifiedData();
			result = compareLocalSyncConfig(notifies);
		} catch (Exception ex) {
			logger.error("getBaseDataModifiyNotify failed", ex);
		}

		return result;
	}


	private static void computeDefaultSyncConfig() {
		// Loads only while the map is empty, so missing properties are retried on the next call;
		// until then every notice is skipped.
		if (defSyncConfig == null || defSyncConfig.isEmpty() ) {
			Properties p = Toolkit.getConfigs("__KEY_SYNC_CONFIG__");
			if (p == null) {
				return;
			}
			for (Map.Entry<Object, Object> entry : p.entrySet()) {
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				// Each entry reads entity=type[,updatedType[,action]]; for example Foo=F1,2 gives
				// type F1, updated type "2" and the default action.
				String[] tmp = value.split(",");
				String entity = key;
				String type = tmp[0];
				// 未设置，默认"0"
				String updateType = tmp.length > 1 ? tmp[1]
						: "0";
				// 未设置，默认同步action
				String updateAction = tmp.length > 2 ? tmp[2]
						: BASE_DATA_MODIFY_NOTIFY_ACTION;

				BaseDataEntity bde = new BaseDataEntity();
				bde.setEntity(entity);
				bde.setType(type);
				bde.setUpdatedAction(updateAction);
				bde.setUpdatedType(updateType);
				defSyncConfig.put(type, bde);
			}
		}
	}

	private static List<BaseDataEntity> compareLocalSyncConfig(List<BaseDataModifyNotify> notifies) throws Exception {
		List<BaseDataEntity> reqSyncdata = new ArrayList<BaseDataEntity>();
		Map<String,Set<SyncDateConfig>> sdcMap = queryLocalSyncConfig();
		// With no local config at all, checkSyncLogic requests a full sync per entity.
		if(sdcMap == null || sdcMap.isEmpty()){
			logger.error("sdcMap is null/empty");
			sdcMap = new HashMap<String,Set<SyncDateConfig>>();
		}
		
		for(BaseDataModifyNotify notify : notifies){
			String entityName = notify.getEntityTypeCode();
			// Notices for type codes absent from the properties are ignored; local records are
			// looked up by entity name, not type code.
			if(!defSyncConfig.containsKey(entityName)){
				continue;
			}
			BaseDataEntity defConfig =  defSyncConfig.get(entityName);
			BaseDataEntity reqSync = checkSyncLogic(notify,defConfig,sdcMap.get(defConfig.getEntity()));
			if(reqSync != null){
				reqSyncdata.add(reqSync);
			}
		}
		
		return reqSyncdata;
	}

	/**
	 * 基于本地配置，判断是否需要远程同步
	 */
	private static BaseDataEntity checkSyncLogic(
			BaseDataModifyNotify notify,
			BaseDataEntity defConfig,
			Set<SyncDateConfig> sdcs) {
		List<String> userAuthoredDepts = new ArrayList<String>();
		userAuthoredDepts.addAll(queryAuthorDepartments());
		
		// 本地无配置，所有都需要进行同步
		if (sdcs == null || sdcs.size() == 0) {
			return makeRequestBaseDataEntity(defConfig, new Date(0), notify
					.getLastModifiedTm(), userAuthoredDepts);
		} else if ("0".equals(defConfig.getUpdatedType())) {
			// 全局更新
			SyncDateConfig sdc = sdcs.iterator().next();
			// The set is unordered, so any one record is used. A request is made only when its
			// date is earlier than the notice time, starting at that date with no departments.
			if (checkSyncDateTimeLogic(sdc.getDate(), notify
					.getLastModifiedTm())) {
				return makeRequestBaseDataEntity(defConfig, sdc.getDate(), notify
						.getLastModifiedTm(), null);
			}
		} else if ("1".equals(defConfig
				.getUpdatedType())) {
			// 本地全部更新
			SyncDateConfig sdc = sdcs.iterator().next();
			if (checkSyncDateTimeLogic(sdc.getDate(), notify
					.getLastModifiedTm())) {
				return makeRequestBaseDataEntity(defConfig, sdc.getDate(), notify
						.getLastModifiedTm(), null);
			}
		} else if ("2".equals(defConfig
				.getUpdatedType())) {
			// 按部门更新
			List<String> reqDept = new ArrayList<String>(0);
			Date theLastestDate = null;
			// Each stored department the user is authorized for is removed from the remaining
			// list; a stale one is requested and the earliest stale date kept. Example:
			// departments A, B, C with A stale, B current and C unrecorded requests A and C.
			for (SyncDateConfig sdc : sdcs) {
				String authDept = sdc.getAuthDept();
				if (authDept == null || !userAuthoredDepts.contains(authDept) ) {
					continue;
				}
				userAuthoredDepts.remove(authDept);
				
				if (checkSyncDateTimeLogic(sdc.getDate(), notify
						.getLastModifiedTm())) {
					reqDept.add(sdc.getAuthDept());
					if (theLastestDate == null) {
						theLastestDate = sdc.getDate();
					} else if (theLastestDate.after(sdc.getDate())) {
						theLastestDate = sdc.getDate();
					}
				}
			}
			
			// An authorized department with no record needs everything, so the start falls back to
			// the epoch, overriding the earliest stale date.
			if(userAuthoredDepts.size() > 0 ){
				theLastestDate = new Date(0);
				reqDept.addAll(userAuthoredDepts);
			}
			
			if (reqDept.size() > 0) {
				// 请求部门更新
				return makeRequestBaseDataEntity(defConfig, theLastestDate,
						notify.getLastModifiedTm(), reqDept);
			}
		}
		// Reached when nothing is stale or the updated type is not "0", "1" or "2".
		return null;
	}

	/**
	 * 构建简单同步请求
	 */
	private static BaseDataEntity makeRequestBaseDataEntity(
			BaseDataEntity readonlyRef, Date modifyDate, Date syncDate,
			List<String> depts) {
		// Copies identity and action from the configured entry without changing it; modifyDate
		// becomes the request's begin time and syncDate its end time.
		BaseDataEntity result = new BaseDataEntity();
		result.setType(readonlyRef.getType());
		result.setEntity(readonlyRef.getEntity());
		result.setUpdatedAction(readonlyRef.getUpdatedAction());
		result.setLastModifiedDate(modifyDate);
		result.setSyncLastDate(syncDate);
		result.setAuthorDepartments(depts);
		result.setUpdatedType(readonlyRef.getUpdatedType());
		return result;
	}
	
	/**
	 * 检查同步时的逻辑
	 */
	private static boolean checkSyncDateTimeLogic(Date old, Date current) {
		// Strictly earlier: equal times mean the local copy is current.
		synchronized (cal) {
			cal.setTime(old);
			return cal.getTime().before(current);
		}
	}
	

	private static List<String> queryAuthorDepartments() {
		return new ArrayList<String>();
	}
	
	/**
	 * A query failure is logged and leaves a partial or empty map, which makes the affected
	 * entities look unsynced; the manager is released either way.
	 */
	private static Map<String,Set<SyncDateConfig>> queryLocalSyncConfig() {
		ICacheManager cacheMgr =  Toolkit.getCacheManager(Toolkit.CacheType.system);
		Map<String,Set<SyncDateConfig>> sdcs = new HashMap<String,Set<SyncDateConfig>>();
		try {
			List<SyncDateConfig> localConfigs = cacheMgr.query(SyncDateConfig.class);
			
			for(SyncDateConfig sdc : localConfigs){
				Set<SyncDateConfig> thesec = sdcs.get(sdc.getEntity());
				if(thesec == null){
					thesec = new HashSet<SyncDateConfig>();
					thesec.add(sdc);
					sdcs.put(sdc.getEntity(),thesec);
				}else{
					thesec.add(sdc);
				}
			}
		}catch(Exception e){
			logger.error(e.getMessage(),e);
		} finally{
			cacheMgr.release();
		}
		
		return sdcs;
	}
}
