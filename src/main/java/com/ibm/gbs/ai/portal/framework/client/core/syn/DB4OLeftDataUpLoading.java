/*
 * Uploads operation records and waybill entries that earlier runs left in the local db4o store,
 * then removes them from the store and flags them in the local database. On construction, init
 * loads every ExpBaseAux object from the app cache into the shared static DB4O_LEFT_LIST and tells
 * the user how many are pending. run then wakes every five minutes and, when both the network and
 * the local database are reachable, calls uploadingExpBaseAux. That pass unwraps each item by
 * reflection and files its operation record in a map keyed by record type, lock state and
 * INSERT/UPDATE/DELETE. connectRemoteForUpLoading then sends the records in a fixed type order, in
 * chunks of ONCE_DEAL_COUNT, followed by the waybill entries. Each server response decides whether
 * the db4o item is deleted, dropped from the shared list and marked in the local database through
 * a data-access class resolved by name.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.CarTareInfoRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpLoadometerWeighing;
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
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class DB4OLeftDataUpLoading implements Runnable {
	/**
	 * Largest number of records sent in one request; connectRemoteForExpBaseAuxData cuts each
	 * sorted list into slices of this size.
	 */
	private static int ONCE_DEAL_COUNT = 200;
	/**
	 * Data-access class loaded by name and instantiated for every local-database update; its
	 * methods are looked up once and cached in the Method fields near the end of the class.
	 */
	private static final String EXPWAYBILLCHECKITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl";

	/**
	 * Action paths passed to the default transporter, chosen per lock state in
	 * connectRemoteForExpBaseAuxData; a chunk whose first record has opCode 266 uses a path read
	 * from its own db4o item instead.
	 */
	private static final String MULTI_DATA_ACTION_PERSIST = "exptransfer/suspenseExpOpRecords";
	private static final String MULTI_DATA_ACTION_SUSPENSE = "exptransfer/suspenseExpOpRecords";

	/**
	 * Types of the db4o items and of the waybill entries inside them, resolved by name through
	 * getClass, which returns null when either class is absent.
	 */
	private static final String EXPBASEAUX = "com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux";
	private static final String EXPWAYBILLINPUTITEM = "com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem";

	private final Log logger = LogFactory.getLog(DB4ODataUpLoading.class);

	/** 操作： 增、删、改 */
	private final String INSERT = "INSERT";
	private final String UPDATE = "UPDATE";
	private final String DELETE = "DELETE";

	/**
	 * Top-level keys of the upload map built by addToExpBaseAuxMap; signature records are split
	 * over two keys by opCode 740 or 741.
	 */
	private final String EXPOPRECORDBILL = "EXPOPRECORDBILL";
	private final String EXPOPRECORDCONTAINER = "EXPOPRECORDCONTAINER";
	private final String EXPOPRECORDTAKINGPACKAGE = "EXPOPRECORDTAKINGPACKAGE";
	private final String EXPOPRECORDHANDON = "EXPOPRECORDHANDON";
	private final String EXPOPRECORDLOADOMETER = "EXPOPRECORDLOADOMETER";
	private final String EXPOPRECORDSIGNATURE_740 = "EXPOPRECORDSIGNATURE_740";
	private final String EXPOPRECORDSIGNATURE_741 = "EXPOPRECORDSIGNATURE_741";
	private final String EXPOPRECORDSTAY = "EXPOPRECORDSTAY";
	private final String EXPOPRECORDTAKING = "EXPOPRECORDTAKING";
	private final String EXPOPRECORDTRUCK = "EXPOPRECORDTRUCK";

	private final String EXPOPRECORDIEINBOUND = "EXPOPRECORDIEINBOUND";
	private final String EXPOPRECORDIEEXCH = "EXPOPRECORDIEEXCH";
	private final String EXPOPRECORDIEOUTBOUND = "EXPOPRECORDIEOUTBOUND";

	private static final String EXP_OP_RECORD_LOADOMETER_WEIGHING = "expOpLoadometerWeighing";
	private static final String EXP_OP_RECORD_LOADOMETER_CARTARE = "carTareInfoRecord";

	/**
	 * itemRecordMap : 保存id和本地对象联系，删除db4o数据时删除详细到单号和状态。
	 * */
	private HashMap itemRecordMap = new HashMap();
	/**
	 * Waybill entries found in items that carry no operation record; they are sent one by one
	 * after all record types, and this list is replaced together with itemRecordMap each time a
	 * 5000-item block is flushed.
	 */
	private ArrayList wayBillList = new ArrayList();

	/**
	 * Runs init, which reads the db4o store and may show a modal dialog, so construction blocks
	 * until that dialog is closed.
	 */
	public DB4OLeftDataUpLoading() {
		init();
	}


	/** 保存启动后所有遗留数据 */
	private static ArrayList DB4O_LEFT_LIST;// 定义个空的集合，用于保存从DB对象查询所有没上传的ExpOpRecord数据
	/**
	 * Second-level keys of the upload map; getDataType returns exactly one of them for each item.
	 */
	private final String DATA_STATUS_UNLOAD = "_UNLOAD";
	private final String DATA_STATUS_LOADING = "_LOADING";
	private final String DATA_STATUS_LOADED = "_LOADED";

	/**
	 * Registers an item from elsewhere for the next upload pass, creating the list if init has not
	 * run yet.
	 */
	public static void addToDb4oLeftList(Object item) {
		// The lazy initialization, the add and the replacement in init share one lock, so an add
		// is never made to a list that is about to be discarded.
		synchronized (DB4OLeftDataUpLoading.class) {
			if (DB4O_LEFT_LIST == null) {
				DB4O_LEFT_LIST = new ArrayList();
			}
			DB4O_LEFT_LIST.add(item);
		}

	}

	/**
	 * Called once a record has been settled on the server or locally; the shared lock keeps it
	 * from racing with the adds and with the snapshot taken in uploadingExpBaseAux.
	 */
	private static void removeFromDb4oLeftList(Object item) {
		synchronized (DB4OLeftDataUpLoading.class) {
			DB4O_LEFT_LIST.remove(item);
		}
	}

	/**
	 * Merges every ExpBaseAux object found in the store with the items already added through
	 * addToDb4oLeftList, skipping those the store also returned (compared by equals), and makes
	 * the result the shared list. If the store query fails or finds nothing, the list is left as
	 * it was.
	 */
	private void init() {
		Class classType = null;
		classType = getClass(EXPBASEAUX);

		logger.debug("开始取DB4O启动上传后遗留数据..........");
		List list = getAllDB4O(classType);
		if (list != null) {
			synchronized (DB4OLeftDataUpLoading.class) {
				ArrayList leftList = new ArrayList(list);
				if (DB4O_LEFT_LIST != null) {
					for (Object added : DB4O_LEFT_LIST) {
						if (!leftList.contains(added)) {
							leftList.add(added);
						}
					}
				}
				DB4O_LEFT_LIST = leftList;
			}
		}

		// Read outside the lock; only the size is shown to the user.
		if (DB4O_LEFT_LIST != null && DB4O_LEFT_LIST.size() > 0) {
			logger.debug("需要处理的数据量为: " + DB4O_LEFT_LIST.size());

			// syncExec runs the dialog on the SWT UI thread and waits for it to finish; a failure
			// to open it is only logged.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					try {
						MessageDialog.openInformation(Display.getDefault()
								.getActiveShell(), "确认", "本电脑存在"
								+ DB4O_LEFT_LIST.size() + "条遗留数据没有上传处理");
					} catch (Exception e) {
						for (StackTraceElement element : e.getStackTrace()) {
							logger.debug(element);
						}
					}

				}
			});
		}

	}

	/**
	 * Polls forever at five-minute intervals. An upload runs only when the system monitor reports
	 * a connection, the local database check has just passed and isLongResponse is true. Otherwise
	 * the reason is logged and the next wake-up tries again.
	 */
	public void run() {
		while (true) {
			if (DB4O_LEFT_LIST != null && DB4O_LEFT_LIST.size() > 0) {
				// Refreshes isSqlServerConn, which also gates the reflective getters used for
				// local-database updates.
				checkLocalDbConn();
				if (!Client.getSystemConnectionMonitor().isConnection())
					logger.debug("离线状态，暂时不上传遗留数据");
				else if (!isSqlServerConn
						|| !Client.getSystemConnectionMonitor()
								.isLongResponse())
					logger.debug("本地数据库连接不上，暂时不上传遗留数据");
				else {
					try {
						uploadingExpBaseAux();
					} catch (Throwable e1) {
						logger.error(e1);
						for (StackTraceElement element : e1.getStackTrace()) {
							logger.error(element);
						}
					} finally {
						// The cache manager is shared by every db4o call in this class, so it is
						// released after each pass even when the upload threw.
						getCacheMgr().release();
					}
				}

			}

			try {
				// An interrupt is logged and the loop goes on; the loop has no exit.
				Thread.sleep(300000);// 5分钟巡检
			} catch (InterruptedException e) {
				logger.debug("线程睡眠异常");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Works on a snapshot of the shared list. Each item's operation record, read through
	 * getExpOpRecord, is keyed in itemRecordMap and filed into a status bucket by getDataType. An
	 * item without one is tried as a waybill entry through getUpLoadingWaybillInput. The collected
	 * data is flushed every 5000 items and once more at the end.
	 */
	private void uploadingExpBaseAux() {
		logger.debug("开始处理DB4O遗留数据");

		Class classType = getClass(EXPBASEAUX);
		Method getOpRecord = getMethod(classType, "getExpOpRecord");

		Class wayBillClassType = getClass(EXPWAYBILLINPUTITEM);
		// May be null, in which case the waybill branch below simply does nothing.
		Method getWayBillOpRecord = getMethod(wayBillClassType,
				"getUpLoadingWaybillInput");

		// Copying under the lock lets adds and removes go on against the shared list while this
		// pass iterates.
		ArrayList leftList;
		synchronized (DB4OLeftDataUpLoading.class) {
			leftList = DB4O_LEFT_LIST == null ? null : new ArrayList(DB4O_LEFT_LIST);
		}
		if (leftList != null && leftList.size() > 0) {

			logger.debug("本次处理DB4O_LEFT_LIST数据条数为:" + leftList.size());
			HashMap expBaseAuxDataMap = new HashMap();
			// Block size for flushing: with 12000 items the map is sent at i = 5000 and i = 10000,
			// and the last 2000 after the loop. itemRecordMap is reset only after the block's
			// responses have already used it to find db4o items.
			int onceDealCount = 5000;

			for (int i = 0; i < leftList.size(); i++) {
				if ((i % onceDealCount == 0) && (i != 0)) {

					connectRemoteForUpLoading(expBaseAuxDataMap);
					expBaseAuxDataMap = new HashMap();
					wayBillList = new ArrayList();
					itemRecordMap = new HashMap();
					logger.debug("+++++++++++++++开始新处理：" + i);
				}

				Object item = leftList.get(i);
				if (item == null) {
					// This pass works on a copy of DB4O_LEFT_LIST, so addToDb4oLeftList and the
					// remove calls after a successful upload do not change its size while this loop runs.
					leftList.remove(i);
					removeFromDb4oLeftList(null);
					i--;
					continue;
				}
				/**
				 * 关键数据结构 HashMap，数据结构如下： { "EXPOPRECORDTAKING" = { "_UNLOAD" =
				 * {"INSERT" = [], "UPDATE" = [], "DELETE" = [] }, "_LOADING" =
				 * {"INSERT" = [], "UPDATE" = [], "DELETE" = [] }, "_LOADED" =
				 * {"INSERT" = [], "UPDATE" = [], "DELETE" = [] }, },
				 * "EXPOPRECORDTAKINGPACKAGE" = { ... }, } 及其它业务表
				 * EXPOPRECORDCONTAINER EXPOPRECORDTAKINGPACKAGE EXPOPRECORDHANDON
				 * EXPOPRECORDLOADOMETER EXPOPRECORDSIGNATURE EXPOPRECORDSTAY
				 * EXPOPRECORDTAKING EXPOPRECORDTRUCK }
				 * */
				Object record = null;
				try {
					// A reflection failure skips the item entirely; any other Throwable leaves
					// record null, so the item is then tried as a waybill entry.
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
					try {
						if (getWayBillOpRecord != null) {
							try {
								Object waybillRecord = getWayBillOpRecord
										.invoke(item);
								if (waybillRecord != null) {
									// The item is stored under the entry's key so that
									// saveWayBillRemote can find the db4o object to delete.
									wayBillList.add(waybillRecord);
									String key = getObjectKey(waybillRecord);
									itemRecordMap.put(key, item);
								}
							} catch (IllegalArgumentException e) {
								continue;
							} catch (IllegalAccessException e) {
								continue;
							} catch (InvocationTargetException e) {
								continue;
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					} catch (Throwable e) {
						continue;
					}
				} else {
					// The key is the record id, or the waybill number and opCode when the id is
					// empty; records that share a key map to the last item seen.
					String key = getObjectKey(record);
					itemRecordMap.put(key, item);

					// Must run before the record is filed: it picks the status bucket and may lock
					// the item in db4o.
					String dataType = getDataType(item);

					addToExpBaseAuxMap(expBaseAuxDataMap,
							(AbstractExpOpRecord) record, dataType);
				}

			}
			// Sends what the last partial block collected; nothing is sent when no record or
			// waybill entry was found.
			if (!expBaseAuxDataMap.isEmpty() || !wayBillList.isEmpty())
				connectRemoteForUpLoading(expBaseAuxDataMap);
		}
		logger.debug("处理DB4O遗留数据完毕！");
	}

	/**
	 * Builds the itemRecordMap key. A record with an empty id, waybill number A1 and opCode 171
	 * gives A1/171; a waybill entry with an empty id gives just its waybill number. Any other type
	 * throws a RuntimeException.
	 */
	private String getObjectKey(Object item) {

		if (item instanceof AbstractExpOpRecord) {
			AbstractExpOpRecord record = (AbstractExpOpRecord) item;
			if (StringUtils.isNotEmpty(record.getId()))
				return record.getId();
			return record.getWaybillNo() + "/" + record.getOpCode();
		}
		if (item instanceof ExpWaybillInput) {
			ExpWaybillInput record = (ExpWaybillInput) item;
			if (StringUtils.isNotEmpty(record.getId()))
				return record.getId();
			return record.getWaybillNo();
		}

		throw new RuntimeException("");
	}

	/**
	 * Sends every record type in a fixed order, with signature 741 before 740, then the waybill
	 * entries one by one. A Throwable from any step stops the rest of the block. The cache manager
	 * is committed in every case, so the db4o deletes and updates made so far are committed.
	 */
	private void connectRemoteForUpLoading(HashMap expBaseAuxDataMap) {
		try {
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDTAKING), EXPOPRECORDTAKING);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDTAKINGPACKAGE), EXPOPRECORDTAKINGPACKAGE);
			connectRemoteForExpBaseAuxData(
					(HashMap) expBaseAuxDataMap.get(EXPOPRECORDSTAY),
					EXPOPRECORDSTAY);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDCONTAINER), EXPOPRECORDCONTAINER);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDTRUCK), EXPOPRECORDTRUCK);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDHANDON), EXPOPRECORDHANDON);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDLOADOMETER), EXPOPRECORDLOADOMETER);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDSIGNATURE_741), EXPOPRECORDSIGNATURE_741);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDSIGNATURE_740), EXPOPRECORDSIGNATURE_740);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDBILL), EXPOPRECORDBILL);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDIEINBOUND), EXPOPRECORDIEINBOUND);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDIEEXCH), EXPOPRECORDIEEXCH);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDIEOUTBOUND), EXPOPRECORDIEOUTBOUND);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXP_OP_RECORD_LOADOMETER_WEIGHING),
					EXP_OP_RECORD_LOADOMETER_WEIGHING);
			connectRemoteForExpBaseAuxData((HashMap) expBaseAuxDataMap
					.get(EXP_OP_RECORD_LOADOMETER_CARTARE),
					EXP_OP_RECORD_LOADOMETER_CARTARE);

			if (wayBillList != null && wayBillList.size() > 0) {
				logger.debug("处理运单录入遗留数据");
				for (Object record : wayBillList) {
					saveWayBillRemote((ExpWaybillInput) record);
				}

			}
		} catch (Throwable e1) {
			logger.error(e1);
			for (StackTraceElement element : e1.getStackTrace()) {
				logger.error(element);
			}
		} finally {
			try {
				getCacheMgr().commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Chooses the status bucket. Status 2 gives _LOADED. A locked item gives _LOADING even when
	 * its status is 2, because the lock check runs second. Anything else stays _UNLOAD. An _UNLOAD
	 * item is locked and, when lock() returns true, written back with updateDB4O; the returned
	 * bucket stays _UNLOAD either way. Reflection failures leave the defaults of status 0 and
	 * unlocked.
	 */
	private String getDataType(Object item) {
		String dataType = DATA_STATUS_UNLOAD;

		Class classType = null;
		Method getLockStatus = null;
		Method getDataStatus = null;
		Method lockMethod = null;

		classType = getClass(EXPBASEAUX);

		getLockStatus = getMethod(classType, "isLocked");
		getDataStatus = getMethod(classType, "getStatus");
		lockMethod = getMethod(classType, "lock");

		if (getDataStatus != null) {
			int dataStatus = 0;
			try {
				dataStatus = (Integer) getDataStatus.invoke(item);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			if (dataStatus == 2) {
				dataType = DATA_STATUS_LOADED;
			}

		}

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
			}
		}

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
	 * Walks the status buckets in the fixed order _UNLOAD, _LOADING, _LOADED and, within each
	 * bucket, sends INSERT, then UPDATE, then DELETE; a missing bucket or list is skipped.
	 */
	private void connectRemoteForExpBaseAuxData(HashMap childMap, String type) {

		if (childMap == null) {
			return;
		}

		logger.debug("开始处理：数据类型" + type);

		String[] types = { DATA_STATUS_UNLOAD, DATA_STATUS_LOADING,
				DATA_STATUS_LOADED };
		// Indexed in step with types: the bucket at position i is posted to the action at position
		// i.
		String[] typeActions = { MULTI_DATA_ACTION_PERSIST,
				MULTI_DATA_ACTION_SUSPENSE, MULTI_DATA_ACTION_SUSPENSE };
		ArrayList insertList = null, updateList = null, deleteList = null;
		for (int i = 0; i < types.length; i++) {
			HashMap dataMap = (HashMap) childMap.get(types[i]);

			if (dataMap != null) {
				String actionUrl = typeActions[i];

				logger.debug("开始处理：数据状态" + types[i] + "/" + actionUrl);
				insertList = (ArrayList) dataMap.get(INSERT);
				updateList = (ArrayList) dataMap.get(UPDATE);
				deleteList = (ArrayList) dataMap.get(DELETE);
				if (insertList != null)
					logger.debug("Insert：" + insertList.size() + "条");
				connectRemoteForExpBaseAuxData(insertList, actionUrl);
				if (updateList != null)
					logger.debug("Update：" + updateList.size() + "条");
				connectRemoteForExpBaseAuxData(updateList, actionUrl);
				if (deleteList != null)
					logger.debug("Delete：" + deleteList.size() + "条");
				connectRemoteForExpBaseAuxData(deleteList, actionUrl);
			}

		}

	}

	private void connectRemoteForExpBaseAuxData(
			ArrayList<? extends AbstractExpOpRecord> records, String actionUrl) {
		if (records != null && records.size() > 0) {

			// Sorts the list in place, oldest createTime first; a pair where either time is null
			// compares as equal.
			Collections.sort(records, new Comparator<AbstractExpOpRecord>() {
				public int compare(AbstractExpOpRecord o1,
						AbstractExpOpRecord o2) {
					Date createTime1 = o1.getCreateTime();
					Date createTime2 = o2.getCreateTime();
					if (createTime1 != null && createTime2 != null) {
						if (createTime1.before(createTime2)) {
							return -1;
						} else if (createTime1.equals(createTime2)) {
							return 0;
						} else {
							return 1;
						}
					}
					return 0;
				}
			});

			int maxPos = records.size() - 1;
			int endPos;

			// Slices the sorted list into chunks of ONCE_DEAL_COUNT: 450 records give positions
			// 0-199, 200-399 and 400-449.
			for (int pos = 0; pos <= maxPos; pos = endPos + 1) {
				// subList是原列表的视图，可能会改变，故拷贝一个副本，保证pos位置准确性
				endPos = Math.min(pos + (ONCE_DEAL_COUNT - 1), maxPos);
				logger.debug("处理【" + pos + "】 -- 【" + endPos + "】");
				ArrayList dealList = new ArrayList();
				dealList.addAll(records.subList(pos, endPos + 1));

				connectRemote(dealList, actionUrl);

			}

		}
	}

	/**
	 * Posts one chunk and applies the server's answer record by record. Responses are paired with
	 * records by index, so response i must belong to record i. On success the db4o item is
	 * deleted, dropped from the shared list and flagged locally. On failure the server message is
	 * first written to the local database, and the db4o item is removed only if that write
	 * succeeded. A transport or cast failure logs a network error and leaves every item for the
	 * next pass.
	 */
	private void connectRemote(ArrayList<? extends AbstractExpOpRecord> records,
			String actionUrl) {
		if (records != null && records.size() > 0) {

			DataBundle dataBundle = new DataBundle();

			for (AbstractExpOpRecord record : records) {
				// Blank aux codes are sent as NEW, matching how addToExpBaseAuxChildMap already
				// filed them under INSERT.
				if (StringUtils.isBlank(record.getAuxOpCode())) {
					record.setAuxOpCode("NEW");
				}
			}
			dataBundle.setObject(records);

			List<ExpOpRecordResponse> expOpRecordResponses = null;
			try {
				Transporter transporter = Client.getTransporter();

				AbstractExpOpRecord record = (AbstractExpOpRecord) records
						.get(0);
				// The first record decides routing for the whole chunk: with opCode 266 the chunk
				// goes to the named transporter and to the action URL stored on the db4o item
				// found under that record's id.
				if (record.getOpCode() == 266) {
					transporter = Client.getTransporter("expcontainerInfoWeb");
					Object expBaseAux = itemRecordMap.get(record.getId());
					Class clazz = getClass(EXPBASEAUX);
					Method actionUrlMethod = getMethod(clazz, "getActionUrl");
					Object value = actionUrlMethod.invoke(expBaseAux);
					actionUrl = (String) value;
				}
				DataBundle resultDataBundle = (DataBundle) transporter
						.sendData(actionUrl, dataBundle);
				expOpRecordResponses = (List<ExpOpRecordResponse>) resultDataBundle
						.getObject();
				// A null or empty response list leaves every item in place for the next pass.
				if (expOpRecordResponses != null
						&& expOpRecordResponses.size() > 0) {

					for (int i = 0, len = expOpRecordResponses.size(); i < len; i++) {
						ExpOpRecordResponse expOpRecordResponse = expOpRecordResponses
								.get(i);

						if ("SUCCESS".equals(expOpRecordResponse.getType())) {
							logger.debug("处理成功:"
									+ expOpRecordResponse.getWaybillNo());
							try {
								// The db4o item is found through the key built in
								// uploadingExpBaseAux; if no item is mapped, deleteDB4O only logs
								// that nothing was found.
								deleteDB4O(
										itemRecordMap.get(getObjectKey((records
												.get(i)))),
										expOpRecordResponse.getWaybillNo());
								removeFromDb4oLeftList(itemRecordMap
										.get(getObjectKey(records.get(i))));

								int opCode = ((AbstractExpOpRecord) records
										.get(i)).getOpCode();
								String uuid = ((AbstractExpOpRecord) records
										.get(i)).getId();

								boolean updateSQLOK = false;

								// The UUID update counts only when it changes at least one row.
								// Otherwise opCodes 171, 181 and 191 fall back to matching by
								// container fields, and any other opCode is just logged as not
								// flagged.
								if (StringUtils.isNotEmpty(uuid)) {
									updateSQLOK = updateUpLoadingFlagByUUID(
											expOpRecordResponse.getMessage(),
											uuid);
								}

								if (!updateSQLOK) {
									logger.debug("通过UUID未更新成功, 则只更新下车/拆包/拆笼");
									// 通过UUID更新失败，如果是下车/拆包/拆笼则更新这三张表
									if (opCode == 171 || opCode == 181
											|| opCode == 191) {
										updateSQLOK = updateUpLoadingFlag(
												(ExpOpRecordContainer) records
														.get(i),
												expOpRecordResponse.getMessage());
									}
								}

								if (!updateSQLOK) {
									logger.error("更新上传表示位失败:"
											+ ((AbstractExpOpRecord) records
													.get(i)).getWaybillNo()
											+ "/"
											+ ((AbstractExpOpRecord) records
													.get(i)).getOpCode());
								}

							} catch (Throwable e) {
								logger.error("db4o或者sqlserver 数据更新失败", e);
							}
						} else {// 处理失败
							logger.error("处理失败:"
									+ expOpRecordResponse.getWaybillNo() + "  "
									+ expOpRecordResponse.getMessage());

							try {
								// The server message decides which flag is written locally; the
								// db4o item is kept when this returns false.
								if (updateSQLServer(expOpRecordResponse
										.getWaybillNo(), ((AbstractExpOpRecord) records
										.get(i)).getOpCode(),
										((AbstractExpOpRecord) records.get(i))
												.getId(),
										expOpRecordResponse.getMessage())) {
									deleteDB4O(
											itemRecordMap.get(getObjectKey(records
													.get(i))),
											expOpRecordResponse.getWaybillNo());
									removeFromDb4oLeftList(itemRecordMap
											.get(getObjectKey(records.get(i))));
								} else {
									logger.error("更新QL数据失败，不删除DB4O数据！");

								}
							} catch (Throwable e) {
								logger.error("db4o或者sqlserver 数据更新失败", e);
							}
						}
					}

				}
			} catch (Throwable e) {

				logger.error("网络故障！");
			}
		}
	}

	/**
	 * Returns every stored object of the class, or null when there are none or the query throws;
	 * callers treat both cases the same.
	 */
	private List getAllDB4O(Class clazz) {
		ICacheManager cacheMgr = getCacheMgr();
		try {
			List found = cacheMgr.query(clazz);
			if (found != null && found.size() > 0) {
				logger.debug(clazz + "....从DB4O检索出【" + found.size() + "】条数据！");
				return found;
			} else {
				logger.debug(clazz + "....从DB4O检索出【0】条数据！");

			}
		} catch (Exception e) {
			return null;
		} finally {
			cacheMgr.release();
		}

		return null;
	}

	/**
	 * Deletes by the pdauid field when the object has a usable one, otherwise by object identity;
	 * a missing pdauid or a value of 0 counts as unusable. Unlike the other db4o helpers it
	 * rethrows after logging, so a caller's catch skips removal from the shared list when the
	 * delete fails.
	 */
	private void deleteDB4O(Object o, String wayBillno) throws Exception {
		logger.debug(" deleteDB4O :" + wayBillno);

		ICacheManager cacheMgr = getCacheMgr();
		try {

			String[] keys = new String[] { "pdauid" };
			String pdaid = "";
			try {
				pdaid = ClassUtils.getObjectProperty(o, "pdauid").toString();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if ((StringUtils.isEmpty(pdaid)) || (StringUtils.equals(pdaid, "0"))) {
				logger.error("deleteDB4O [pdaid] 未取到，通过Object锁定");
				keys = new String[] {};

			} else {
				logger.debug("deleteDB4O该条记录pdaid:" + pdaid);
			}

			if (o != null) {
				if (keys == null || keys.length == 0) {
					cacheMgr.delete(o, false);
				} else
					cacheMgr.delete(o, keys);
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
	 * Writes the item back, matched by pdauid, or by its key field when pdauid is empty or 0.
	 * Failures are only logged, so getDataType cannot tell whether the lock was stored.
	 */
	protected void updateDB4O(Object data) {

		String[] keys = new String[] { "pdauid" };
		String pdaid = "";
		try {
			pdaid = ClassUtils.getObjectProperty(data, "pdauid").toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if ((StringUtils.isEmpty(pdaid)) || (StringUtils.equals(pdaid, "0"))) {
			logger.error("updateDB4O [pdaid] 未取到，通过key锁定");
			keys = new String[] { "key" };
		} else {
			logger.debug("锁定该条记录pdaid:" + pdaid);
		}

		ICacheManager cacheMgr = getCacheMgr();
		try {
			cacheMgr.update(data, keys);
		} catch (Exception e) {
			logger.error("锁定失败");
			e.printStackTrace();
		} finally {
			cacheMgr.release();
		}
	}

	/**
	 * Runs a db4o query for objects of the class whose field key equals value, and returns the
	 * first match, or null when none match or the query throws.
	 */
	private Object getOneByKeyDB4O(Class clazz, String key, String value) {
		ICacheManager cacheMgr = getCacheMgr();
		try {
			Query query = cacheMgr.getQuery();
			query.constrain(clazz);
			query.descend(key).constrain(value);
			ObjectSet<?> items = query.execute();
			Object next = null;
			if (items.size() > 0) {
				next = items.next();
			} else {
				return null;
			}
			return next;
		} catch (Exception e) {
			return null;
		} finally {
			cacheMgr.release();
		}
	}

	/**
	 * Obtained once from Toolkit and reused by every db4o call in this instance; each call site
	 * releases it when done.
	 */
	private ICacheManager currentCacheMgr = null;

	private ICacheManager getCacheMgr() {
		if (currentCacheMgr == null) {
			currentCacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
		}
		return currentCacheMgr;
	}

	/**
	 * Files a record under its type key and status bucket, creating both map levels on first use.
	 * Branches are tested in order, so a class that matches more than one instanceof goes to the
	 * first. A signature record with an opCode other than 740 or 741 matches neither signature
	 * branch and is filed only if it is also an instance of a later type.
	 */
	private void addToExpBaseAuxMap(HashMap expBaseAuxDataMap,
			AbstractExpOpRecord record, String dataType) {

		if (record instanceof ExpOpRecordBill) {

			HashMap childMap = (HashMap) expBaseAuxDataMap.get(EXPOPRECORDBILL);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDBILL, childMap);
			}
			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}
			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordContainer) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDCONTAINER);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDCONTAINER, childMap);
			}
			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}
			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordTakingPackage) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDTAKINGPACKAGE);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDTAKINGPACKAGE, childMap);
			}
			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}
			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordHandon) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDHANDON);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDHANDON, childMap);
			}
			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}
			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordLoadometer) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDLOADOMETER);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDLOADOMETER, childMap);
			}
			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}
			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordSignature
				&& ((ExpOpRecordSignature) record).getOpCode() == 740) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDSIGNATURE_740);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDSIGNATURE_740, childMap);
			}
			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}
			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordSignature
				&& ((ExpOpRecordSignature) record).getOpCode() == 741) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDSIGNATURE_741);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDSIGNATURE_741, childMap);
			}
			HashMap typeMap = (HashMap) childMap.get(dataType);
			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}
			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordStay) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDSTAY);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDSTAY, childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);

		} else if (record instanceof ExpOpRecordTaking) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDTAKING);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDTAKING, childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);
		} else if (record instanceof ExpOpRecordTruck) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDTRUCK);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDTRUCK, childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);

		} else if (record instanceof ExpOpRecordIeInbound) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDIEINBOUND);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDIEINBOUND, childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);

		} else if (record instanceof ExpWaybillExch) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDIEEXCH);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDIEEXCH, childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);

		} else if (record instanceof ExpOpRecordIeOutbound) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXPOPRECORDIEOUTBOUND);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXPOPRECORDIEOUTBOUND, childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);

		} else if (record instanceof ExpOpLoadometerWeighing) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXP_OP_RECORD_LOADOMETER_WEIGHING);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXP_OP_RECORD_LOADOMETER_WEIGHING,
						childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);

		} else if (record instanceof CarTareInfoRecord) {
			HashMap childMap = (HashMap) expBaseAuxDataMap
					.get(EXP_OP_RECORD_LOADOMETER_CARTARE);
			if (childMap == null) {
				childMap = new HashMap();
				expBaseAuxDataMap.put(EXP_OP_RECORD_LOADOMETER_CARTARE,
						childMap);
			}

			HashMap typeMap = (HashMap) childMap.get(dataType);

			if (typeMap == null) {
				typeMap = new HashMap();
				childMap.put(dataType, typeMap);
			}

			addToExpBaseAuxChildMap(typeMap, record);

		}

	}

	/**
	 * A false result would delete the record's db4o item and keep it out of the INSERT list.
	 */
	private boolean isNotContainerRecord(AbstractExpOpRecord record) {
		boolean result = true;
		// 判断是否由于并发导致的数据重复，如果重复则删除
		int opCode = record.getOpCode();
		if (opCode == 110 || opCode == 120 || opCode == 130) {
			StringUtils.isNotEmpty(record.getId());
		}

		if (!result) {
			logger.debug("-----当前数据为已经上传的容器数据，不需要再次处理,直接删除："
					+ record.getWaybillNo() + "/" + record.getOpCode() + "/"
					+ record.getId());
			try {
				deleteDB4O(itemRecordMap.get(getObjectKey((record))), record
						.getWaybillNo());

			} catch (Throwable e) {
				logger.error("db4o 数据更新失败", e);
			}
		}

		return result;
	}

	/**
	 * Files by aux code: blank or NEW goes to INSERT, UPDATE and DELETE go to their own lists, and
	 * any other code is not filed, so that record is not sent in this pass.
	 */
	private void addToExpBaseAuxChildMap(HashMap childMap,
			AbstractExpOpRecord record) {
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

	// ------------------------------反射逻辑开始----------------------
	private Class<?> getClass(String cls) {
		// Loads a class by name, logging and returning null when it is not on the classpath.
		Class classType = null;
		try {
			classType = Class.forName(cls);
			return classType;
		} catch (ClassNotFoundException e) {
			logger.error("{" + cls + "} class not found ! ");
		}
		return null;
	}

	/**
	 * Finds a public method, inherited ones included; a missing or inaccessible method yields null
	 * without logging.
	 */
	private Method getMethod(Class<?> cls, String methodName,
			Class<?>... parameterTypes) {
		try {
			Method method = cls.getMethod(methodName, parameterTypes);
			return method;
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		}
		return null;
	}

	/**
	 * Sets the upload flag on the local row with this UUID, passing the server message as memo.
	 * Returns true only when the data-access call returns an Integer above 0; a count of 0, a
	 * non-Integer result or any failure gives false, which sends connectRemote to its fallback.
	 * When the local database was unreachable at lookup, the getter returns null and the failed
	 * invoke is caught here as false.
	 */
	private boolean updateUpLoadingFlagByUUID(String memo, String uuid) {

		Method method = getUpdateUpLoadingFlagByUUIDMethod();

		Object undateCount = 0;

		try {
			// A new data-access instance is created for every call.
			undateCount = method.invoke(classType.newInstance(), memo, uuid);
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
		}

		if (undateCount != null) {
			logger.debug("updateUpLoadingFlagByUUID end ! 更新了"
					+ undateCount.toString() + "条！");
		} else {
			logger.debug("updateUpLoadingFlagByUUID End!");
		}

		try {
			// Unboxing fails for a non-Integer result and is caught below; for example, 1 row
			// gives true and 0 rows give false.
			if ((Integer) undateCount <= 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.debug("updateUpLoadingFlagByUUID undateCount不是Integer类型");
			return false;
		}
	}

	/**
	 * Flags a container record by waybill number, opCode, container number and IO type, with the
	 * fixed flag "1". Returns true whenever the call completes, whatever count it reports.
	 */
	private boolean updateUpLoadingFlag(ExpOpRecordContainer record, String memo) {
		String key = record.getWaybillNo();
		int opCode = record.getOpCode();
		String containerNo = record.getContainerNo();
		String ioType = record.getIoType();

		logger.debug("更新上传表示位:" + key + "/" + opCode + "/" + containerNo + "/"
				+ ioType);

		Method method = getUpdateUpLoadingFlagMethod();

		Object undateCount = 0;

		try {
			undateCount = method.invoke(classType.newInstance(), key,
					new Integer(opCode), containerNo, ioType, "1", memo);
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
		}

		if (undateCount != null) {
			logger.debug("updateUpLoadingFlag end ! 更新了"
					+ undateCount.toString() + "条！");
		} else {
			logger.debug("updateUpLoadingFlag End!");
		}

		return true;
	}

	/**
	 * Reflective handles on the data-access class, resolved lazily and kept for the life of this
	 * instance; classType is shared by all four getters, so whichever runs first loads the class.
	 */
	private Method deleteSQLServer = null;
	private Method updateSQLServer = null;
	private Method updateUpLoadingFlagMethod = null;
	private Class<?> classType = null;

	/**
	 * Returns null without caching while the local database check has not passed, so a later call
	 * may still resolve the method; once resolved, the handle is returned even if the connection
	 * drops later.
	 */
	private Method getUpdateUpLoadingFlagMethod() {
		if (updateUpLoadingFlagMethod == null) {
			if (!isSqlServerConn) {
				return null;
			}
			String methodName = "updateUpLoadingFlag";
			try {
				if (classType == null) {
					classType = Class.forName(EXPWAYBILLCHECKITEM_DAO);
				}
				updateUpLoadingFlagMethod = classType.getMethod(methodName,
						String.class, Integer.class, String.class,
						String.class, String.class, String.class);
			} catch (ClassNotFoundException e) {
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO
						+ "} class not found ! ");
			} catch (SecurityException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			}

		}
		return updateUpLoadingFlagMethod;
	}

	private Method updateUpLoadingFlagByUUIDMethod = null;

	/**
	 * Resolves updateUpLoadingFlagByUUID(String, String) under the same caching rules as
	 * getUpdateUpLoadingFlagMethod.
	 */
	private Method getUpdateUpLoadingFlagByUUIDMethod() {
		if (updateUpLoadingFlagByUUIDMethod == null) {
			if (!isSqlServerConn) {
				return null;
			}
			String methodName = "updateUpLoadingFlagByUUID";
			try {
				if (classType == null) {
					classType = Class.forName(EXPWAYBILLCHECKITEM_DAO);
				}
				updateUpLoadingFlagByUUIDMethod = classType.getMethod(
						methodName, String.class, String.class);
			} catch (ClassNotFoundException e) {
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO
						+ "} class not found ! ");
			} catch (SecurityException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			}

		}
		return updateUpLoadingFlagByUUIDMethod;
	}

	/**
	 * Resolves updateStatus(String, String, String, int, String) under the same caching rules.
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
				updateSQLServer = classType.getMethod(methodName, String.class,
						String.class, String.class, int.class, String.class);
			} catch (ClassNotFoundException e) {
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO
						+ "} class not found ! ");
			} catch (SecurityException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			}

		}
		return updateSQLServer;
	}

	/**
	 * Writes the outcome of a failed record to the local database. A blank message, or one
	 * containing either listed phrase, passes flag "1"; any other message passes "0". Returns
	 * false when the method cannot be resolved or the call fails, and true otherwise.
	 */
	private boolean updateSQLServer(String key, int opCode, String id,
			String memo) {

		logger.debug("updateSQLServer :" + key + "/" + opCode + "/" + id);

		Method update = getUpdateSQLServer();
		if (update == null) {
			return false;
		}
		Object updateCount = 0;

		try {

			if (StringUtils.isBlank(memo) || memo.contains("未知异常")
					|| memo.contains("未知错误")) {
				updateCount = update.invoke(classType.newInstance(), id, key,
						"1", opCode, memo);
			} else {
				updateCount = update.invoke(classType.newInstance(), id, key,
						"0", opCode, memo);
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
		}

		if (updateCount != null) {
			logger.debug("updateSQLServer end ! 更新了" + updateCount.toString()
					+ "条！");
		} else {
			logger.debug("updateSQLServer End!");
		}
		return true;
	}

	/**
	 * Resolves deleteByLocalId(String) under the same caching rules.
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
				logger.error("{" + EXPWAYBILLCHECKITEM_DAO
						+ "} class not found ! ");
			} catch (SecurityException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			} catch (NoSuchMethodException e) {
				logger
						.error("{" + methodName + "} Method not found ! ");
			}

		}
		return deleteSQLServer;
	}

	/**
	 * Deletes the local row by id; returns true whenever the call completes.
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
		}

		if (deleteCount != null) {
			logger.debug("deleteSQLServer end ! 删除了" + deleteCount.toString()
					+ "条！");
		} else {
			logger.debug("deleteSQLServer End!");
		}
		return true;
	}

	// ----------------------------反射逻辑结束----------------------
	boolean isSqlServerConn = false;

	/**
	 * Tests the local database with the six configured connection properties on the UI thread and
	 * stores the outcome in isSqlServerConn; if reading the properties throws, the previous value
	 * is kept.
	 */
	private void checkLocalDbConn() {

		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					String port = SQLServerConfigProperties.getInstance()
							.getProperty("port");
					String userName = SQLServerConfigProperties.getInstance()
							.getProperty("username");
					String host = SQLServerConfigProperties.getInstance()
							.getProperty("host");
					String passWord = SQLServerConfigProperties.getInstance()
							.getProperty("password");
					String dbName = SQLServerConfigProperties.getInstance()
							.getProperty("databaseName");
					String driver = SQLServerConfigProperties.getInstance()
							.getProperty("driver");

					boolean isConn = SQLServerConfigProperties
							.testConnection(host, port, dbName, userName,
									passWord, driver);
					if (!isConn) {
						isSqlServerConn = false;
						logger.error("不能连接本地库!");
					} else {
						isSqlServerConn = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends one waybill entry. Success means the message key expwaybill.gui.check.success: the
	 * db4o item is deleted, dropped from the shared list and flagged by UUID. Otherwise the
	 * message is written locally with opCode 350, and the db4o item is deleted only if that write
	 * returns true. Every Throwable, including one from a null response, is swallowed without
	 * logging.
	 */
	private void saveWayBillRemote(ExpWaybillInput wayBillInput) {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(wayBillInput);
		WaybillResponse response = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter()
					.sendData("expwaybill/saveExpWaybill", dataBundle);
			response = (WaybillResponse) resultDataBundle.getObject();
			if ("expwaybill.gui.check.success".equals(response.getMessageKey())) {
				logger.debug("远程插入一条记录   成功！LocalId："
						+ wayBillInput.getWaybillNo() + ",remoteId:"
						+ response.getId());

				deleteDB4O(itemRecordMap.get(getObjectKey(wayBillInput)),
						wayBillInput.getWaybillNo());
				removeFromDb4oLeftList(itemRecordMap.get(getObjectKey(wayBillInput)));

				String uuid = wayBillInput.getId();
				boolean updateSQLOK = false;
				if (StringUtils.isNotEmpty(uuid)) {
					updateSQLOK = updateUpLoadingFlagByUUID(response
							.getMessage(), uuid);
				}
				if (!updateSQLOK) {
					logger
							.error("更新上传表示位失败:"
									+ wayBillInput.getWaybillNo());
				}
			} else {
				logger.error("远程插入一条记录    失败！LocalId："
						+ wayBillInput.getWaybillNo() + ",remoteId:"
						+ response.getId() + " 警告信息：" + response.getMessage());
				if (updateSQLServer(wayBillInput.getWaybillNo(), 350,
						wayBillInput.getId(), response.getMessage())) {
					deleteDB4O(itemRecordMap.get(getObjectKey(wayBillInput)),
							wayBillInput.getWaybillNo());
				}
			}
		} catch (Throwable e) {
		}
	}

}
