/*
 * Uploads operation records left in the local db4o cache to the remote server, then deletes or
 * flags them locally. run first tests the local database connection on the UI thread, and only if
 * it is reachable does uploadingExpBaseAux read every stored ExpBaseAux object. Each object's
 * operation record or waybill input is pulled out by reflection, locked, and filed into a nested
 * map keyed by record category, upload status and INSERT/UPDATE/DELETE action.
 * connectRemoteForUpLoading then sends each category in a fixed order, split by upload group and
 * in chunks of 200, and each server response decides whether the cached object is deleted and how
 * the local database flag is set through DAO classes loaded by name. itemRecordMap, wayBillList,
 * the cached cache manager, the DAO class and its methods, and the connection flag are instance
 * state shared by all these steps.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;

import com.db4o.ObjectSet;
import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.ClassUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class DB4ODataUpLoading {
	/**
	 * Number of records per server request in the chunking loop; it is not final, but nothing in
	 * this class reassigns it.
	 */
	private static int ONCE_DEAL_COUNT = 200;
	/**
	 * Both DAO classes are loaded by name through reflection; the check-item DAO backs every local
	 * flag update except those for opCode 311, which use the taking-item DAO.
	 */
	private static final String EXPWAYBILLCHECKITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl";
	private static final String EXPWAYBILLTAKINGITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillTakingItemDaoImpl";
	/**
	 * Both action paths hold the same string, so every status bucket posts to the same server
	 * action.
	 */
	private static final String MULTI_DATA_ACTION_PERSIST = "exptransfer/suspenseExpOpRecords";
	private static final String MULTI_DATA_ACTION_SUSPENSE = "exptransfer/suspenseExpOpRecords";
	/**
	 * Class names of the stored wrapper object and the waybill input item, looked up with
	 * Class.forName; if a class is missing, getClass logs it and returns null.
	 */
	private static final String EXPBASEAUX = "com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux";
	private static final String EXPWAYBILLINPUTITEM = "com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem";

	private final Log logger = LogFactory.getLog(DB4ODataUpLoading.class);

	/**
	 * Keys of the innermost map level built by addToExpBaseAuxChildMap; UPDATE and DELETE must
	 * also equal a record's auxOpCode exactly for the record to land in those lists.
	 */
	private final String INSERT = "INSERT";
	private final String UPDATE = "UPDATE";
	private final String DELETE = "DELETE";

	// ///--- 录单
	private final String EXPOPRECORDBILL = "EXPOPRECORDBILL";
	// ---- 建箱/加运单、入厢、封箱、拆箱/拆封,
	private final String EXPOPRECORDCONTAINER = "EXPOPRECORDCONTAINER";

	// ---- 拆包
	private final String EXPOPRECORDTAKINGPACKAGE = "EXPOPRECORDTAKINGPACKAGE";

	// ---- 交接320/321
	private final String EXPOPRECORDHANDON = "EXPOPRECORDHANDON";

	// ---- 过磅模块
	private final String EXPOPRECORDLOADOMETER = "EXPOPRECORDLOADOMETER";

	/**
	 * Signature records are split by opCode: only 740 and 741 get a bucket, and a signature with
	 * any other code is not filed for upload.
	 */
	private final String EXPOPRECORDSIGNATURE_740 = "EXPOPRECORDSIGNATURE_740";
	private final String EXPOPRECORDSIGNATURE_741 = "EXPOPRECORDSIGNATURE_741";

	// ---堆存模块
	private final String EXPOPRECORDSTAY = "EXPOPRECORDSTAY";
	// ---下车模块
	private final String EXPOPRECORDTAKING = "EXPOPRECORDTAKING";
	// ---车牌
	private final String EXPOPRECORDTRUCK = "EXPOPRECORDTRUCK";
	// 出口报关
	private final String EXPOPRECORDIEINBOUND = "EXPOPRECORDIEINBOUND";
	// 进口报关，退货报关
	private final String EXPOPRECORDIEEXCH = "EXPOPRECORDIEEXCH";
	// 进口提货
	private final String EXPOPRECORDIEOUTBOUND = "EXPOPRECORDIEOUTBOUND";

	// ///未上传:_UNLOAD, 已上传:_LOADED, 上传中:_LOADING
	private final String DATA_STATUS_UNLOAD = "_UNLOAD";
	private final String DATA_STATUS_LOADING = "_LOADING";
	private final String DATA_STATUS_LOADED = "_LOADED";

	/**
	 * Maps getObjectKey of each extracted record or waybill input to the cached ExpBaseAux object
	 * it came from, so a server response can find the object to delete. It is replaced after each
	 * 5000-item batch, and a duplicate key keeps only the last object put under it.
	 */
	private HashMap itemRecordMap = new HashMap();

	/**
	 * Waybill inputs of the current batch, uploaded one request each after all category maps have
	 * been sent.
	 */
	private ArrayList wayBillList = new ArrayList();

	/**
	 * Entry point. The cache manager is released in finally even when the upload throws, and every
	 * Throwable is logged element by element instead of propagating.
	 */
	public void run() {
		logger.debug("开始上传遗留数据！");
		// Must run first: isSqlServerConn starts false, and only this call can set it true.
		checkLocalDbConn(); // 检查本地数据库是不连接

		// 本地连接上才上传
		if (isSqlServerConn) {
			try {
				uploadingExpBaseAux();

			} catch (Throwable e) {
				logger.error(e);
				for (StackTraceElement element : e.getStackTrace()) {
					logger.error(element);
				}
			} finally {
				getCacheMgr().release();
			}
		} else {
			logger.debug("本地数据库连接不上，暂时不上传遗留数据");
		}

		logger.debug("上传遗留数据结束！");

	}

	/**
	 * ExpBaseAux备份遗留数据上传
	 * 
	 */
	private void uploadingExpBaseAux() {
		// Walks all cached wrappers in batches of 5000. For each, getExpOpRecord is tried first; a
		// null result falls back to getUpLoadingWaybillInput from the waybill input class, and an
		// item that yields neither is skipped. Example with 12000 items: flushes happen at i =
		// 5000 and i = 10000, before those items are read, and the last 2000 are flushed after the
		// loop.
		logger.debug("开始处理ExpBaseAux！");
		// If EXPBASEAUX cannot be loaded, classType is null and the getMethod call below throws,
		// which ends the upload through the catch in run.
		Class classType = getClass(EXPBASEAUX);
		Method getOpRecord = getMethod(classType, "getExpOpRecord");

		Class wayBillClassType = getClass(EXPWAYBILLINPUTITEM);
		// getMethod returns null when the method does not exist, which is why the waybill fallback
		// below checks getWayBillOpRecord before invoking it.
		Method getWayBillOpRecord = getMethod(wayBillClassType, "getUpLoadingWaybillInput");

		// Returns null rather than an empty list when nothing is stored, so the size check below
		// covers both cases.
		List items = getAllDB4O(classType);

		if (items != null && items.size() > 0) {
			HashMap expBaseAuxDataMap = new HashMap();

			// Batch size for reading wrappers, separate from ONCE_DEAL_COUNT, which limits the
			// records per server request.
			int onceDealCount = 5000;

			Object item;
			for (int i = 0; i < items.size(); i++) {
				// 条数很大的话，分批处理
				if (i % onceDealCount == 0 && i != 0) {
					connectRemoteForUpLoading(expBaseAuxDataMap);
					expBaseAuxDataMap = new HashMap();
					wayBillList = new ArrayList();// 录单单独处理
					itemRecordMap = new HashMap();
					logger.debug("+++++++++++++++开始新处理：" + i);
				} // end of if ()
				item = items.get(i);
				if (item != null) {
					Object record = null;
					try {
						// Reflection failures skip the item; any other Throwable is printed and
						// record stays null, which sends the item into the waybill fallback.
						record = getOpRecord.invoke(item);
					} catch (IllegalArgumentException e) {
						continue;
					} catch (IllegalAccessException e) {
						continue;
					} catch (InvocationTargetException e) {
						continue;
					} catch (Throwable e) {
						e.printStackTrace();
					}
					if (record == null) {
						// 查看是录单信息
						try {
							if (getWayBillOpRecord != null) {

								try {
									// This method belongs to the waybill input item class;
									// invoking it on an object of another class throws
									// IllegalArgumentException, and that item is skipped.
									Object waybillRecord = getWayBillOpRecord.invoke(item);

									if (waybillRecord != null) {
										wayBillList.add(waybillRecord);

										String key = getObjectKey(waybillRecord);

										// Waybill inputs are keyed by id, or by waybill number
										// when the id is empty, so two inputs with an empty id and
										// the same waybill number share one entry.
										itemRecordMap.put(key, item);

									} // end of if ()

								} catch (IllegalArgumentException e) {
									continue;
								} catch (IllegalAccessException e) {
									continue;
								} catch (InvocationTargetException e) {
									continue;
								} catch (Throwable e) {
									e.printStackTrace();
								}
							} // end of if ()

						} catch (Throwable ex) {

						}

						// The waybill path ends here, so waybill items are never status-checked or
						// locked through getDataType.
						continue;
					} // end of if ()

					String key = getObjectKey(record);

					itemRecordMap.put(key, item);
					// getDataType may lock the item and write it back to db4o before the record is
					// filed.
					String dataType = getDataType(item);
					addToExpBaseAuxMap(expBaseAuxDataMap, (AbstractExpOpRecord) record, dataType);
				} // end of if ()
			} // end of for ()

			// Flushes the remainder when either the category map or the waybill list has content;
			// a final batch with neither sends nothing.
			if (!(expBaseAuxDataMap.isEmpty() && wayBillList.isEmpty())) {
				connectRemoteForUpLoading(expBaseAuxDataMap);
			} // end of if()

		} // end of if ()
		logger.debug("处理ExpBaseAux完毕！");
	}

	/**
	 * Builds the itemRecordMap key. Operation records use their id, or waybillNo + "/" + opCode
	 * when the id is empty, so waybill A1 with opCode 171 gives "A1/171"; waybill inputs use their
	 * id, or the waybill number alone. Any other type throws a RuntimeException with an empty
	 * message.
	 */
	private String getObjectKey(Object item) {
		if (item instanceof AbstractExpOpRecord) {
			AbstractExpOpRecord record = (AbstractExpOpRecord) item;
			if (StringUtils.isNotEmpty(record.getId())) {
				return record.getId();
			} else {
				return record.getWaybillNo() + "/" + record.getOpCode();
			} // end of if ()

		} else if (item instanceof ExpWaybillInput) {

			ExpWaybillInput record = (ExpWaybillInput) item;
			if (StringUtils.isNotEmpty(record.getId())) {
				return record.getId();
			} else {
				return record.getWaybillNo();
			} // end of if ()

		}

		throw new RuntimeException("");

	} // end of getObjectKey()

	private void connectRemoteForUpLoading(HashMap expBaseAuxDataMap) {
		try {

			// Categories are sent in this fixed order, so taking records reach the server before
			// container records of the same batch. A Throwable from any category skips the
			// remaining categories and the waybill list for this batch.
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDTAKING), EXPOPRECORDTAKING);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDSTAY), EXPOPRECORDSTAY);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDTAKINGPACKAGE), EXPOPRECORDTAKINGPACKAGE);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDCONTAINER), EXPOPRECORDCONTAINER);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDTRUCK), EXPOPRECORDTRUCK);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDHANDON), EXPOPRECORDHANDON);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDLOADOMETER), EXPOPRECORDLOADOMETER);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDSIGNATURE_741), EXPOPRECORDSIGNATURE_741);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDSIGNATURE_740), EXPOPRECORDSIGNATURE_740);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDBILL), EXPOPRECORDBILL);

			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDIEINBOUND), EXPOPRECORDIEINBOUND);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDIEEXCH), EXPOPRECORDIEEXCH);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap.get(EXPOPRECORDIEOUTBOUND), EXPOPRECORDIEOUTBOUND);

			// ---- 录单信息单独处理-----
			if (wayBillList != null && wayBillList.size() > 0) {
				logger.debug("处理运单录入遗留数据");
				for (Object record : wayBillList) {
					saveWayBillRemote((ExpWaybillInput) record);
				}

			}

		} catch (Throwable e) {
			logger.error(e);
			for (StackTraceElement element : e.getStackTrace()) {
				logger.error(element);
			}
		} finally {
			try {
				// Runs once per batch whether or not sending failed; a commit failure is only
				// printed.
				getCacheMgr().commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Classifies a cached wrapper by upload state. It starts as _UNLOAD, becomes _LOADED when
	 * getStatus returns 2, and becomes _LOADING when isLocked is true, which wins over _LOADED
	 * because it is checked second. Only an item still _UNLOAD is locked through its lock method
	 * and, when lock returns true, written back with updateDB4O; a failed lock is logged, but the
	 * item is still returned as _UNLOAD.
	 */
	private String getDataType(Object item) {

		String dataType = DATA_STATUS_UNLOAD;

		Class classType = getClass(EXPBASEAUX);

		Method getLockStatus = getMethod(classType, "isLocked");
		Method getDataStatus = getMethod(classType, "getStatus");
		Method lockMethod = getMethod(classType, "lock");

		// /-- 数据状态
		if (getDataStatus != null) {

			// A reflection failure leaves the status at 0, which counts as not uploaded.
			int dataStatus = 0;

			try {
				dataStatus = (Integer) getDataStatus.invoke(item);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

			if (dataStatus == 2) {
				dataType = DATA_STATUS_LOADED;
			} // end of if ()
		} // end of if ()

		// /--- 加锁状态
		if (getLockStatus != null) {
			boolean lockStatus = false;

			try {
				lockStatus = (Boolean) getLockStatus.invoke(item);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

			if (lockStatus) {
				dataType = DATA_STATUS_LOADING;
			} // end of if ()
		} // end of if ()

		// For example, an item with status 0 and isLocked false reaches here, and after a
		// successful lock it is stored again so db4o keeps the lock.
		if (StringUtils.equals(dataType, DATA_STATUS_UNLOAD)) {
			boolean lockok = false;

			if (lockMethod != null) {
				try {
					lockok = (Boolean) lockMethod.invoke(item);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					lockok = false;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					lockok = false;
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					lockok = false;

				}
			}

			if (lockok) {
				updateDB4O(item);

			} else {
				logger.error("未上传数据加锁失败");
			}

		}
		return dataType;
	}

	/**
	 * Sends one category's buckets. Status buckets go in the order _UNLOAD, _LOADING, _LOADED,
	 * each paired by index with an action in typeActions, and inside each bucket the INSERT,
	 * UPDATE and DELETE lists go out in that order. Each list is further split into upload groups
	 * 0, 1 and 2 by DealUploadList before sending; a null childMap means the batch had no records
	 * of this category.
	 */
	private void connectRemoteForExpBaseAuxData(HashMap childMap, String type) {

		if (childMap == null) {
			return;
		}
		logger.debug("开始处理：数据类型" + type);

		String[] types = { DATA_STATUS_UNLOAD, DATA_STATUS_LOADING, DATA_STATUS_LOADED };
		String[] typeActions = { MULTI_DATA_ACTION_PERSIST, MULTI_DATA_ACTION_SUSPENSE, MULTI_DATA_ACTION_SUSPENSE };
		// Only the length of this array is used, to run k over 0, 1 and 2; k is the group number
		// passed on to DealUploadList and connectRemote.
		String[] uploadType = { "EXP", "UPLOAD", "CONTAINER" };
		for (int i = 0; i < types.length; i++) {
			HashMap dataMap = (HashMap) childMap.get(types[i]);
			if (dataMap != null) {
				String actionUrl = typeActions[i];
				logger.debug("开始处理：数据状态" + types[i] + "/" + actionUrl);

				ArrayList insertList = (ArrayList) dataMap.get(INSERT);
				ArrayList updateList = (ArrayList) dataMap.get(UPDATE);
				ArrayList deleteList = (ArrayList) dataMap.get(DELETE);

				ArrayList dealList = new ArrayList();

				if (insertList != null) {
					logger.debug("Insert：" + insertList.size() + "条");
				}

				// ------ insert 信息
				if (insertList != null && insertList.size() > 0) {
					for (int k = 0; k < uploadType.length; k++) {
						// dealList is reused across groups. Clearing it is possible because the
						// chunking method copies each chunk into a new list before sending,
						// although it does sort dealList in place.
						dealList.clear();
						DealUploadList(insertList, dealList, k);
						if (dealList != null && dealList.size() > 0) {
							connectRemoteForExpBaseAuxData(dealList, actionUrl, k);
						}
					}

				}

				if (updateList != null) {
					logger.debug("Update：" + updateList.size() + "条");
				}

				// -------- update信息
				if (updateList != null && updateList.size() > 0) {
					for (int k = 0; k < uploadType.length; k++) {
						dealList.clear();
						DealUploadList(updateList, dealList, k);
						if (dealList != null && dealList.size() > 0) {
							connectRemoteForExpBaseAuxData(dealList, actionUrl, k);
						}
					}
				}

				if (deleteList != null) {
					logger.debug("Delete：" + deleteList.size() + "条");
				}

				// -------- delete信息
				if (deleteList != null && deleteList.size() > 0) {
					for (int k = 0; k < uploadType.length; k++) {
						dealList.clear();
						DealUploadList(deleteList, dealList, k);
						if (dealList != null && dealList.size() > 0) {
							connectRemoteForExpBaseAuxData(dealList, actionUrl, k);
						}
					}
				}

			}
		}
	}

	/**
	 * Sorts the records in place by createTime, oldest first, and sends them in chunks of
	 * ONCE_DEAL_COUNT. A record with a missing createTime compares equal to any other record.
	 * Example with 450 records: chunks cover positions 0–199, 200–399 and 400–449, since the last
	 * endPos is min(599, 449).
	 */
	private void connectRemoteForExpBaseAuxData(ArrayList<? extends AbstractExpOpRecord> records, String actionUrl, int uploadType) {

		if (null == records || records.size() <= 0) {
			return;
		}

		// //-- 按照创建时间，从小到大排序
		Collections.sort(records, new Comparator<AbstractExpOpRecord>() {
			@Override
			public int compare(AbstractExpOpRecord o1, AbstractExpOpRecord o2) {
				Date createTime1 = o1.getCreateTime();
				Date createTime2 = o2.getCreateTime();
				if (createTime1 != null && createTime2 != null) {
					if (createTime1.before(createTime2)) {
						return -1;
					}
					if (createTime1.equals(createTime2)) {
						return 0;
					}
					return 1;
				}
				return 0;// createTime为空时不比较
			}
		});

		int maxPos = records.size() - 1;
		int pos = 0;
		int endPos = 0;
		while (pos <= maxPos) {
			// endPos is inclusive, hence the -1 here and the +1 in subList.
			endPos = Math.min(pos + ONCE_DEAL_COUNT - 1, maxPos);
			logger.debug("处理【" + pos + "】 -- 【" + endPos + "】");
			ArrayList dealList = new ArrayList();
			// Copies the chunk, so the caller can clear the list it passed in once this returns.
			dealList.addAll(records.subList(pos, endPos + 1));
			connectRemote(dealList, actionUrl, uploadType);
			pos = endPos + 1;
		} // end of while()

	}

	/**
	 * 连接服务器处理数据
	 * 
	 * @param records
	 * @param actionUrl
	 */
	private void connectRemote(ArrayList<? extends AbstractExpOpRecord> records, String actionUrl, int uploadType) {
		// Sends one chunk and applies the server's answer to each record. Records with a blank
		// auxOpCode are set to NEW before sending. Response i is matched to records.get(i) by
		// position, so the code relies on the server answering in request order; extra responses
		// past the last record fail inside the per-record catch.
		if (records == null || records.size() <= 0) {
			return;
		}
		DataBundle dataBundle = new DataBundle();
		for (AbstractExpOpRecord record : records) {
			if (StringUtils.isBlank(record.getAuxOpCode())) {
				// 如果没有值，设置为NEW，以通过前台校验
				record.setAuxOpCode("NEW");
			}
		}
		dataBundle.setObject(records);
		List<ExpOpRecordResponse> expOpRecordResponses = null;
		try {
			DataBundle resultDataBundle = null;

			// Group 1 goes through the expcontainerInfoWeb transporter, group 2 through
			// expUploadInfoWeb, and group 0 through the default transporter.
			if (1 == uploadType) {
				resultDataBundle = (DataBundle) Client.getTransporter("expcontainerInfoWeb").sendData(actionUrl, dataBundle);

			} // end of if ()
			else if (2 == uploadType) {
				resultDataBundle = (DataBundle) Client.getTransporter("expUploadInfoWeb").sendData(actionUrl, dataBundle);
			} // end of else if ()
			else {
				resultDataBundle = (DataBundle) Client.getTransporter().sendData(actionUrl, dataBundle);
			}

			// A null or empty result list leaves every record of the chunk untouched locally.
			expOpRecordResponses = (List<ExpOpRecordResponse>) resultDataBundle.getObject();

			if (expOpRecordResponses != null && expOpRecordResponses.size() > 0) {
				int len = expOpRecordResponses.size();
				for (int i = 0; i < len; i++) {
					ExpOpRecordResponse expOpRecordResponse = expOpRecordResponses.get(i);
					if ("SUCCESS".equals(expOpRecordResponse.getType())) {
						logger.debug("处理成功:" + expOpRecordResponse.getWaybillNo());
						try {
							// On SUCCESS the cached object is deleted first; a failure in the flag
							// update afterwards is only logged and does not restore it.
							deleteDB4O(itemRecordMap.get(getObjectKey(records.get(i))), expOpRecordResponse.getWaybillNo());
							int opCode = records.get(i).getOpCode();
							String uuid = records.get(i).getId();
							String refid = records.get(i).getRefId();
							boolean updateSQLOK = false;
							// Records with an id update the local flag by UUID: opCode 311 through
							// the taking-item DAO, and all others with NORMAL through the
							// check-item DAO.
							if (StringUtils.isNotEmpty(uuid)) {
								if (opCode == 311) {
									updateSQLOK = updateUpLoadingFlagByUUID("311", expOpRecordResponse.getMessage(), uuid, refid);
								} // end of if ()
								else {
									updateSQLOK = updateUpLoadingFlagByUUID("NORMAL", expOpRecordResponse.getMessage(), uuid, refid);
								} // end of else ()

							} // end of if ()

							if (!updateSQLOK) {
								logger.debug("通过UUID未更新成功, 则只更新下车/拆包/拆笼");

								// Runs when the UUID update was skipped or matched nothing. Only
								// opCodes 171, 181 and 191 retry by waybill, container and io
								// type, and the cast assumes those records are
								// ExpOpRecordContainer.
								if (opCode == 171 || opCode == 181 || opCode == 191) {
									updateSQLOK = updateUpLoadingFlag((ExpOpRecordContainer) records.get(i),
											expOpRecordResponse.getMessage());
								} // end of if ()
							}

							if (!updateSQLOK) {
								logger.error("更新上传表示位失败:" + records.get(i).getWaybillNo() + "/" + opCode);
							}
						} catch (Throwable e) {
							logger.error("db4o 或者sqlserver数据更新失败", e);
						}

					} else {
						logger.error("处理失败:" + expOpRecordResponse.getWaybillNo() + "  " + expOpRecordResponse.getMessage());
						try {
							// On a failed response the local row is flagged first, and the cached
							// object is deleted only if that update reports success, so a record
							// that could not be flagged stays in db4o for the next run.
							if (updateSQLServer(expOpRecordResponse.getWaybillNo(), records.get(i).getOpCode(), records.get(i).getId(),
									expOpRecordResponse.getMessage())) {
								deleteDB4O(itemRecordMap.get(getObjectKey(records.get(i))), expOpRecordResponse.getWaybillNo());
							} else {
								logger.error("更新QL数据失败，不删除DB4O数据！");
							}

						} catch (Throwable e) {
							logger.error("db4o 或者sqlserver数据更新失败", e);
						}

					}
				} // end of for ()
			} // end of if ()
		} catch (Throwable e) {
			// Any failure in sending or in reading the result ends the chunk with this log, and
			// records whose responses were not reached stay in db4o.
			logger.error("网络故障！");
		}

	}

	/**
	 * 检索全部DB4O
	 */
	private List getAllDB4O(Class clszz) {
		// Returns every stored object of the class, or null when none are found or the query
		// throws; the manager is released in finally.
		ICacheManager cacheMgr = this.getCacheMgr();

		try {

			@SuppressWarnings("unchecked")
			List found = cacheMgr.query(clszz);
			if (found == null || found.size() <= 0) {
				logger.debug(clszz + "....从DB4O检索出【0】条数据！");
				return null;
			}

			logger.debug(clszz + "....从DB4O检索出【" + found.size() + "】条数据！");

			return found;
		} catch (Exception e) {
			return null;
		} finally {
			cacheMgr.release();
		}

	}

	/**
	 * 删除DB4O记录
	 * 
	 * @param o
	 * @param wayBillno
	 * @throws Exception
	 */
	private void deleteDB4O(Object o, String wayBillno) throws Exception {
		// Deletes the cached wrapper after a server answer. When its pdauid property is readable
		// and neither empty nor "0", pdauid is passed as the key field for the delete; otherwise
		// the object itself is deleted. Exceptions are logged and rethrown so the caller sees the
		// failure, and the manager is released in finally.
		logger.debug(" deleteDB4O :" + wayBillno);

		ICacheManager cacheMgr = this.getCacheMgr();

		try {
			String[] keys = new String[] { "pdauid" };
			String pdaid = "";

			try {
				// A missing property or a null value throws here; the exception is printed and
				// pdaid stays empty, which selects deletion by the object itself.
				pdaid = ClassUtils.getObjectProperty(o, "pdauid").toString();
			} catch (Throwable e) {
				e.printStackTrace();
			}

			if (StringUtils.isEmpty(pdaid) || StringUtils.equals(pdaid, "0")) {
				logger.error("deleteDB4O [pdaid] 未取到，通过Object锁定");
				keys = new String[] {};
			} else {
				logger.debug("deleteDB4O该条记录pdaid:" + pdaid);
			}

			if (o != null) {
				if (keys == null || keys.length == 0) {
					cacheMgr.delete(o, false);
				} else {
					cacheMgr.delete(o, keys);
				}
			} else {
				logger.error("DB4O删除失败（没有找到）！");
			}

		} catch (Exception e) {
			logger.error("DB4O删除失败！", e);
			throw e;
		} finally {
			cacheMgr.release();
		}
	}

	/**
	 * Writes a changed wrapper back to db4o after a successful lock. It passes pdauid as the key
	 * field when that property is set and not "0", and falls back to the key field otherwise.
	 * Failures are printed, not thrown, so getDataType still returns _UNLOAD for an item whose
	 * lock was not stored.
	 */
	protected void updateDB4O(Object data) {

		String[] keys = new String[] { "pdauid" };
		String pdaid = "";

		try {
			pdaid = ClassUtils.getObjectProperty(data, "pdauid").toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (StringUtils.isEmpty(pdaid) || StringUtils.equals(pdaid, "0")) {
			logger.error("updateDB4O [pdaid] 未取到，通过key锁定");
			keys = new String[] { "key" };
		} else {
			logger.debug("锁定该条记录pdaid:" + pdaid);
		}

		ICacheManager cacheMgr = this.getCacheMgr();

		try {
			cacheMgr.update(data, keys);
		} catch (Exception e) {
			logger.error("锁定失败");
			e.printStackTrace();
		} finally {
			cacheMgr.release();
		}
	}

	// 暂时作废
	private Object getOneByKeyDB4O(Class clszz, String key, String value) {
		// Returns the first stored object of clszz whose field named key equals value, or null
		// when nothing matches or the query throws.
		ICacheManager cacheMgr = this.getCacheMgr();

		try {
			Query query = cacheMgr.getQuery();
			query.constrain(clszz);
			query.descend(key).constrain(value);
			ObjectSet<?> items = query.execute();
			if (items.size() > 0) {
				return items.next();
			}
		} catch (Exception e) {

		} finally {
			cacheMgr.release();
		}

		return null;
	}

	/**
	 * Fetched once from Toolkit and reused; release is called after each operation, but the same
	 * instance is kept for later calls.
	 */
	private ICacheManager currentCacheMgr = null;

	private ICacheManager getCacheMgr() {
		if (currentCacheMgr == null) {
			currentCacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
		} // end of if ()

		return currentCacheMgr;
	} // end of getCacheMgr()

	/**
	 * Files a record into expBaseAuxDataMap as category constant, then data status, then
	 * INSERT/UPDATE/DELETE list, creating each level on first use. The instanceof checks run in
	 * this order and the first match wins. Signatures are filed only for opCode 740 or 741, and a
	 * record of any unlisted type is not filed, even though its wrapper is already in
	 * itemRecordMap and may already be locked.
	 */
	private void addToExpBaseAuxMap(HashMap expBaseAuxDataMap, AbstractExpOpRecord record, String dataType) {

		if (record instanceof ExpOpRecordBill) {

			HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDBILL);
			if (childMap == null) {

				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDBILL, childMap);

			} // end of if ()

			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);
		}
		else {
			if (record instanceof ExpOpRecordTakingPackage) {

				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDTAKINGPACKAGE);
				if (childMap == null) {

					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDTAKINGPACKAGE, childMap);

				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				}

				addToExpBaseAuxChildMap(typeMap, record);
			}
			else if (record instanceof ExpOpRecordContainer) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDCONTAINER);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDCONTAINER, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			} // end of if ()
			else if (record instanceof ExpOpRecordHandon) {
				// opcode=320/321
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDHANDON);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDHANDON, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()
				addToExpBaseAuxChildMap(typeMap, record);

			} // end of else if ()
			// 过磅模块
			else if (record instanceof ExpOpRecordLoadometer) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDLOADOMETER);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDLOADOMETER, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			} // end of if ()
				// 电子签名
			else if (record instanceof ExpOpRecordSignature && ((ExpOpRecordSignature) record).getOpCode() == 740) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDSIGNATURE_740);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDSIGNATURE_740, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			} // end of if ()
			else if (record instanceof ExpOpRecordSignature && ((ExpOpRecordSignature) record).getOpCode() == 741) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDSIGNATURE_741);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDSIGNATURE_741, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			} // end of if ()
				// 堆存模块
			else if (record instanceof ExpOpRecordStay) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDSTAY);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDSTAY, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			}
			// -------下车模块------
			else if (record instanceof ExpOpRecordTaking) {

				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDTAKING);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDTAKING, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			}
			// ------车牌------
			else if (record instanceof ExpOpRecordTruck) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDTRUCK);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDTRUCK, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			}
			// -----------出口报关-----------
			else if (record instanceof ExpOpRecordIeInbound) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDIEINBOUND);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDIEINBOUND, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			} // end of if ()
				// -----------进口报关、退货报关------
			else if (record instanceof ExpWaybillExch) {

				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDIEEXCH);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDIEEXCH, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			} // end of if ()
				// -----------进口提货-----------
			else if (record instanceof ExpOpRecordIeOutbound) {
				HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDIEOUTBOUND);
				if (childMap == null) {
					childMap = new HashMap();
					expBaseAuxDataMap.put(EXPOPRECORDIEOUTBOUND, childMap);
				} // end of if ()

				HashMap typeMap = (HashMap) childMap.get(dataType);
				if (typeMap == null) {
					typeMap = new HashMap();
					childMap.put(dataType, typeMap);
				} // end of if ()

				addToExpBaseAuxChildMap(typeMap, record);
			} // end of if ()

		}
	}

	/**
	 * 判断当前记录是否为容器信息
	 */
	private boolean isNotContainerRecord(AbstractExpOpRecord record) {
		boolean result = true;
		int opCode = record.getOpCode();
		if (opCode == 110 || opCode == 120 || opCode == 130) {
			StringUtils.isNotEmpty(record.getId());
		}
		if (!result) {
			logger.debug("-----当前数据为已经上传的容器数据，不需要再次处理,直接删除：" + record.getWaybillNo() + "/" + record.getOpCode() + "/" + record.getId());
			try {
				deleteDB4O(itemRecordMap.get(getObjectKey(record)), record.getWaybillNo());
			} catch (Throwable e1) {
				logger.error("db4o 数据更新失败", e1);

			}
		}
		return result;
	}

	/**
	 * Chooses the list by auxOpCode: blank or NEW go to INSERT, exact UPDATE or DELETE go to those
	 * lists, and any other value is dropped. New records are added only when isNotContainerRecord
	 * returns true, while UPDATE and DELETE records are added without that check.
	 */
	private void addToExpBaseAuxChildMap(HashMap childMap, AbstractExpOpRecord record) {
		String auxOpCode = record.getAuxOpCode();
		if (StringUtils.isBlank(auxOpCode) || "NEW".equals(auxOpCode)) {
			List list = (List) childMap.get(INSERT);
			if (list == null) {
				list = new ArrayList();
				childMap.put(INSERT, list);
			}
			if (isNotContainerRecord(record)) {

				list.add(record);

			}
		} else if (UPDATE.equals(auxOpCode)) {
			List list = (List) childMap.get(UPDATE);
			if (list == null) {
				list = new ArrayList();
				childMap.put(UPDATE, list);
			}
			list.add(record);
		} else if (DELETE.equals(auxOpCode)) {
			List list = (List) childMap.get(DELETE);
			if (list == null) {
				list = new ArrayList();
				childMap.put(DELETE, list);
			}
			list.add(record);
		}
	}

	/**
	 * Returns null instead of throwing when the class is not on the classpath; callers pass the
	 * result straight to getMethod.
	 */
	private Class getClass(String cls) {
		Class classType = null;

		try {
			classType = Class.forName(cls);
		} catch (ClassNotFoundException e) {
			logger.error("{" + cls + "} class not found ! ");
			return null;
		}

		return classType;
	}

	/**
	 * Looks up a public method, inherited ones included, by name and parameter types, and returns
	 * null when it is missing or access is denied.
	 */
	private Method getMethod(Class classType, String methodName, Class... args) {
		Method method = null;
		try {
			method = classType.getMethod(methodName, args);
		} catch (SecurityException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		}
		return method;
	}

	/**
	 * 更新本地数据库操作状态
	 * 
	 * @param flag
	 * @param memo
	 * @param uuid
	 *            id
	 * @param refid
	 *            refid
	 * @return
	 */
	private boolean updateUpLoadingFlagByUUID(String flag, String memo, String uuid, String refid) {
		// Updates the local row's upload flag by id and refId, and reports success only when the
		// DAO returns an Integer above 0. The method and class default to the check-item DAO
		// through the cached getter, which loads classType before it is read on the next line;
		// flag "311" switches both to the taking-item DAO. A new DAO instance is created per call,
		// so each DAO needs an accessible no-argument constructor. A null method ends in the
		// Throwable catch and returns false.
		Method method = this.getUpdateUpLoadingFlagByUUIDMethod();
		Class classHere = classType;
		if (StringUtils.equals("311", flag)) {
			try {
				classHere = Class.forName(EXPWAYBILLTAKINGITEM_DAO);

				method = classHere.getDeclaredMethod("updateUpLoadingFlagByUUID", String.class, String.class, String.class);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

		Object undateCount = 0;
		try {
			undateCount = method.invoke(classHere.newInstance(), memo, uuid, refid);
		} catch (IllegalArgumentException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (IllegalAccessException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (InvocationTargetException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (InstantiationException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (Throwable e) {
			return false;
		} // end of catch

		if (undateCount != null) {
			logger.debug("updateUpLoadingFlagByUUID end ! 更新了" + undateCount.toString() + "条！");
		} else {
			logger.debug("updateUpLoadingFlagByUUID End!");
		}

		try {
			// A null or non-Integer result makes this line throw, and the catch returns false.
			if (((Integer) undateCount).intValue() > 0) {
				return true;
			} else {
				return false;
			} // end of else ()

		} catch (Exception ex) {
			logger.debug("updateUpLoadingFlagByUUID undateCount不是Integer类型");

			return false;
		}

	}

	/**
	 * 更新本地数据库操作状态
	 * 
	 * @param record
	 * @param memo
	 * @return
	 */
	private boolean updateUpLoadingFlag(ExpOpRecordContainer record, String memo) {
		// Fallback flag update by waybill number, opCode, container number and io type, with
		// status "1". classType is read only after getUpdateUpLoadingFlagMethod has loaded it. It
		// returns true whenever the call does not throw, whatever count the DAO returns.
		String key = record.getWaybillNo();
		int opCode = record.getOpCode();
		String containerNo = record.getContainerNo();
		String ioType = record.getIoType();
		logger.debug("更新上传表示位:" + key + "/" + opCode + "/" + containerNo + "/" + ioType);
		Method method = this.getUpdateUpLoadingFlagMethod();
		Object undateCount = 0;
		try {
			undateCount = method.invoke(classType.newInstance(), key, new Integer(opCode), containerNo, ioType, "1", memo);

		} catch (IllegalArgumentException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (IllegalAccessException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (InvocationTargetException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (InstantiationException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (Throwable e) {
			return false;
		} // end of catch

		if (undateCount != null) {
			logger.debug("updateUpLoadingFlag end ! 更新了" + undateCount.toString() + "条！");
		} else {
			logger.debug("updateUpLoadingFlag End!");
		}

		return true;
	}

	/**
	 * Check-item DAO class and its methods, each resolved on first use and then cached; classType
	 * is shared by all four getters and by the methods that instantiate it.
	 */
	private Class classType = null;
	private Method deleteSQLServer = null;
	private Method updateSQLServer = null;
	private Method updateUpLoadingFlagMethod = null;

	/**
	 * 更新数据库标志位方法
	 * 
	 * @return
	 */
	private Method getUpdateUpLoadingFlagMethod() {
		// While the local database is not connected the getter returns null without caching
		// anything, so a later call after a successful check can still resolve the method.
		if (updateUpLoadingFlagMethod == null) {
			if (!isSqlServerConn) {
				return null;
			}

			String methodName = "updateUpLoadingFlag";
			try {
				if (classType == null) {
					classType = Class.forName(EXPWAYBILLCHECKITEM_DAO);
				}
				updateUpLoadingFlagMethod = classType.getMethod(methodName, String.class, Integer.class, String.class, String.class, String.class,
						String.class);
			} catch (ClassNotFoundException e) {
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO + "} class not found ! ");
			} catch (SecurityException e) {
				logger.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				logger.error("{" + methodName + "} Method not found ! ");
			}
		}
		return updateUpLoadingFlagMethod;
	}

	private Method updateUpLoadingFlagByUUIDMethod = null;

	/**
	 * 通过UUID更新本地数据库操作状态
	 * 
	 * @return
	 */
	private Method getUpdateUpLoadingFlagByUUIDMethod() {
		// Uses getDeclaredMethod, so the method must be declared on the DAO class itself; an
		// inherited method is not found.
		if (updateUpLoadingFlagByUUIDMethod == null) {
			if (!isSqlServerConn) {
				return null;
			}

			String methodName = "updateUpLoadingFlagByUUID";
			try {
				if (classType == null) {
					classType = Class.forName(EXPWAYBILLCHECKITEM_DAO);
				}
				updateUpLoadingFlagByUUIDMethod = classType.getDeclaredMethod(methodName, String.class, String.class, String.class);
			} catch (ClassNotFoundException e) {
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO + "} class not found ! ");
			} catch (SecurityException e) {
				logger.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				logger.error("{" + methodName + "} Method not found ! ");
			}
		}
		return updateUpLoadingFlagByUUIDMethod;
	}

	/**
	 * Resolves updateStatus(id, key, status, opCode, memo) on the check-item DAO, or returns null
	 * while not connected.
	 */
	private Method getUpdateSQLServer() {
		if (updateSQLServer == null) {
			if (!isSqlServerConn) {
				return null;
			}

			String methodName = "updateStatus";
			try {
				if (classType == null) {
					classType = Class.forName(EXPWAYBILLCHECKITEM_DAO);
				}
				updateSQLServer = classType.getMethod(methodName, String.class, String.class, String.class, int.class, String.class);
			} catch (ClassNotFoundException e) {
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO + "} class not found ! ");
			} catch (SecurityException e) {
				logger.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				logger.error("{" + methodName + "} Method not found ! ");
			}
		}

		return updateSQLServer;
	}

	/**
	 * Flags a rejected record in the local database. opCode 311 uses the taking-item DAO's
	 * updateStatus instead of the cached one. Returns true once the call completes, whatever count
	 * it returns, and the caller then deletes the cached object.
	 */
	private boolean updateSQLServer(String key, int opCode, String id, String memo) {
		logger.debug("updateSQLServer :" + key + "/" + opCode + "/" + id);

		Method update = getUpdateSQLServer();
		Class classHere = classType;
		if (opCode == 311) {
			try {
				classHere = Class.forName(EXPWAYBILLTAKINGITEM_DAO);

				update = classHere.getMethod("updateStatus", String.class, String.class, String.class, int.class, String.class);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

		if (update == null) {
			return false;
		}

		Object updateCount = 0;
		try {
			// Status "1" when the server message is blank or contains either unknown-error phrase,
			// "0" for any other message; a memo giving a specific rejection reason therefore
			// stores "0".
			if (StringUtils.isBlank(memo) || memo.contains("未知异常") || memo.contains("未知错误")) {
				updateCount = update.invoke(classHere.newInstance(), id, key, "1", opCode, memo);
			} else {
				updateCount = update.invoke(classHere.newInstance(), id, key, "0", opCode, memo);
			}

		} catch (IllegalArgumentException e) {
			logger.error("更新SQLServer.ExpWayBillCheckItem失败！update调用失败！", e);
			return false;
		} catch (IllegalAccessException e) {
			logger.error("更新SQLServer.ExpWayBillCheckItem失败！update调用失败！", e);
			return false;
		} catch (InvocationTargetException e) {
			logger.error("更新SQLServer.ExpWayBillCheckItem失败！update调用失败！", e);
			return false;
		} catch (InstantiationException e) {
			logger.error("更新SQLServer.ExpWayBillCheckItem失败！update调用失败！", e);
			return false;
		} // end of catch

		if (updateCount != null) {
			logger.debug("updateSQLServer end ! 更新了" + updateCount.toString() + "条！");
		} else {
			logger.debug("updateSQLServer End!");
		}

		return true;

	}

	/**
	 * Resolves deleteByLocalId(String) on the check-item DAO, cached after the first success and
	 * null while not connected.
	 */
	private Method getDeleteSQLServer() {
		if (deleteSQLServer == null) {
			if (!isSqlServerConn) {
				return null;
			}

			String methodName = "deleteByLocalId";
			try {
				if (classType == null) {
					classType = Class.forName(EXPWAYBILLCHECKITEM_DAO);
				}
				deleteSQLServer = classType.getMethod(methodName, String.class);
			} catch (ClassNotFoundException e) {
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO + "} class not found ! ");
			} catch (SecurityException e) {
				logger.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				logger.error("{" + methodName + "} Method not found ! ");
			}
		}

		return deleteSQLServer;
	}

	/**
	 * Deletes a local row by its id through the check-item DAO; key and opCode are only logged.
	 * Returns true once the call completes, and false when the method cannot be resolved or the
	 * call fails.
	 */
	private boolean deleteSQLServer(String key, int opCode, String id) {
		logger.debug("deleteSQLServer :" + key + "/" + opCode + "/" + id);

		Method delete = getDeleteSQLServer();
		if (delete == null) {
			return false;
		}

		Object deleteCount = 0;
		try {
			deleteCount = delete.invoke(classType.newInstance(), id);
		} catch (IllegalArgumentException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (IllegalAccessException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (InvocationTargetException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} catch (InstantiationException e) {
			logger.error("删除SQLServer.ExpWayBillCheckItem失败！delete调用失败！", e);
			return false;
		} // end of catch

		if (deleteCount != null) {
			logger.debug("deleteSQLServer end ! 删除了" + deleteCount.toString() + "条！");
		} else {
			logger.debug("deleteSQLServer End!");
		}

		return true;
	}

	/**
	 * Written by checkLocalDbConn and read by the method getters; an exception during the check
	 * leaves its previous value.
	 */
	boolean isSqlServerConn = false;

	/**
	 * Runs the connection test on the SWT UI thread. syncExec blocks until the test finishes, so
	 * isSqlServerConn is set by the time this returns. Connection settings are read from
	 * SQLServerConfigProperties on each call.
	 */
	private void checkLocalDbConn() {
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					String port = SQLServerConfigProperties.getInstance().getProperty("port");
					String userName = SQLServerConfigProperties.getInstance().getProperty("username");
					String host = SQLServerConfigProperties.getInstance().getProperty("host");
					String passWord = SQLServerConfigProperties.getInstance().getProperty("password");
					String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
					String driver = SQLServerConfigProperties.getInstance().getProperty("driver");

					if (!SQLServerConfigProperties.testConnection(host, port, dbName, userName, passWord, driver)) {
						isSqlServerConn = false;
						logger.error("不能连接本地库!");
					} // end of if ()
					else {
						isSqlServerConn = true;
					} // end of else ()

				} catch (Exception e1) {
					e1.printStackTrace();
				}

			} // end of run()
		});

	} // end of checkLocalDbConn()

	/**
	 * Uploads one waybill input with its own request to expwaybill/saveExpWaybill, choosing the
	 * transporter by getIndexData on its opCode as connectRemote does. Success is recognised only
	 * by the expwaybill.gui.check.success message key; the cached object is then deleted and, if
	 * the input has an id, the flag is updated by UUID with an empty refId. Any Throwable is
	 * swallowed without logging, leaving the object in db4o.
	 */
	private void saveWayBillRemote(ExpWaybillInput wayBillInput) {
		DataBundle dataBundle = new DataBundle();

		dataBundle.setObject(wayBillInput);
		WaybillResponse response = null;
		try {
			DataBundle resultDataBundle = null;

			if (1 == getIndexData(wayBillInput.getOpCode())) {
				resultDataBundle = (DataBundle) Client.getTransporter("expcontainerInfoWeb").sendData("expwaybill/saveExpWaybill", dataBundle);
			} // end of if ()
			else if (2 == getIndexData(wayBillInput.getOpCode())) {
				resultDataBundle = (DataBundle) Client.getTransporter("expUploadInfoWeb").sendData("expwaybill/saveExpWaybill", dataBundle);
			} // end of else if ()
			else {
				resultDataBundle = (DataBundle) Client.getTransporter().sendData("expwaybill/saveExpWaybill", dataBundle);
			}

			response = (WaybillResponse) resultDataBundle.getObject();

			if ("expwaybill.gui.check.success".equals(response.getMessageKey())) {
				logger.debug("远程插入一条记录   成功！LocalId：" + wayBillInput.getWaybillNo() + ",remoteId:" + response.getId());
				deleteDB4O(itemRecordMap.get(getObjectKey(wayBillInput)), wayBillInput.getWaybillNo());
				String uuid = wayBillInput.getId();
				String refid = "";
				boolean updateSQLOK = false;

				if (StringUtils.isNotEmpty(uuid)) {
					updateSQLOK = updateUpLoadingFlagByUUID("NORMAL", response.getMessage(), uuid, refid);

				} // end of if ()

				if (!updateSQLOK) {
					logger.error("更新上传表示位失败:" + wayBillInput.getWaybillNo());
				}

			} else {

				logger.error("远程插入一条记录    失败！LocalId：" + wayBillInput.getWaybillNo() + ",remoteId:" + response.getId() + " 警告信息："
						+ response.getMessage());

				// 350 is passed as the opCode for every waybill input, so the check-item DAO's
				// updateStatus is used here, not the taking-item one.
				if (updateSQLServer(wayBillInput.getWaybillNo(), 350, wayBillInput.getId(), response.getMessage())) {
					deleteDB4O(itemRecordMap.get(getObjectKey(wayBillInput)), wayBillInput.getWaybillNo());
				}

			}

		} catch (Throwable e) {

		}

	}

	/**
	 * 获取
	 * 
	 * @param Src
	 *            源
	 * @param Des
	 *            目标
	 * @param type
	 *            类型 0:不拆分，1权益，2补传
	 */
	private void DealUploadList(List Src, List Des, int type) {
		// Appends to Des each operation record of Src whose getIndexData group equals type; a type
		// other than 1 or 2 selects group 0. Items that are not AbstractExpOpRecord are skipped,
		// and an exception stops the scan with Des holding what was added so far.
		try {
			if (Src == null || Src.size() == 0) {
				return;
			} else {
				for (Object item : Src) {
					if (item instanceof AbstractExpOpRecord) {
						AbstractExpOpRecord tempitem = (AbstractExpOpRecord) item;
						if (type == 1) {
							if (getIndexData(tempitem.getOpCode()) == 1) {
								Des.add(item);
							}
						} else if (type == 2) {
							if (getIndexData(tempitem.getOpCode()) == 2) {
								Des.add(item);
							}
						} else {
							if (getIndexData(tempitem.getOpCode()) == 0) {
								Des.add(item);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.debug(ex.getMessage());

		}
	}

	/**
	 * 获取操作码对应的上传类型
	 * 
	 * @param opCode
	 *            操作码
	 * @return 类型 0:不拆分，1权益，2补传
	 */
	protected int getIndexData(Integer opCode) {
		// 权益包的录单
		if (110 == opCode || 111 == opCode || 114 == opCode || 130 == opCode || 131 == opCode || 139 == opCode || 140 == opCode || 160 == opCode
				|| 169 == opCode || 170 == opCode || 171 == opCode || 180 == opCode || 181 == opCode || // 堆存模块
				530 == opCode || 531 == opCode || // 出口货转
				570 == opCode || 571 == opCode // 快递车管理

		) {
			// Codes in the list above give group 1, so a record with opCode 171 goes through
			// expcontainerInfoWeb. opCode is an Integer, and a null value would fail unboxing in
			// these comparisons.
			return 1;
		}

		// 单独处理要做的控制
		if (311 == opCode || 310 == opCode || 710 == opCode || 740 == opCode || 741 == opCode) {
			// 310, 311, 710, 740 and 741 give group 2 and go through expUploadInfoWeb; for example
			// 740 gives 2.
			return 2;
		} // end of if ()

		// Every other code, such as 191 or 350, is group 0 and uses the default transporter.
		return 0;

	}
}
