/*
 * Runs as a background task that keeps a local waybill download info table in step with a remote
 * service. On start it makes sure the table exists and runs a stored-procedure cleanup of old
 * rows. It then loops forever: it checks that a download-machine record exists for this machine's
 * MAC address and the session user, pulls batches under a named lock, and sleeps. Each batch is
 * requested by version number, decompressed into a list and bulk-inserted through a DAO reached by
 * reflection, and the highest stored version is handed back when the lock is released.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Raw Class, Map and Method types are used with reflection throughout, so unchecked warnings are
 * silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class WaybillDownloadInfoThread implements Runnable {

	private static final Log logger = LogFactory.getLog(WaybillDownloadInfoThread.class);

	/**
	 * Names of DAO methods looked up by reflection; getDeclaredMethod only finds methods declared
	 * on the DAO class itself, not inherited ones.
	 */
	private static final String SELECT_MAX_VERSION = "selectMaxVersion";
	private static final String INSERT_FROM_SERVER = "insertFromServer";
	private static final String TABLE_NAME = "tableName";
	private static final String TABLE_EXIST = "tableExist";
	private static final String CREATE_TABLE = "createTable";

	/**
	 * Method names for checking, creating and calling the cleanup stored procedure on the same
	 * DAO.
	 */
	private static final String PROCEDURE_EXIST = "procedureExist";
	private static final String CREATE_CLEARUP_WAYBILLDOWNLOADINFO = "createClearUpWaybillDownloadInfo";
	private static final String CALL_CLEARUPWAYBILLDOWNLOADINFO = "callClearUpWaybillDownloadInfo";

	// 1 构造网络通信参数
	private ClientUpdateDataPack pack = new ClientUpdateDataPack();

	/**
	 * Obtained once when the object is built; every batch fetch goes through this transporter.
	 */
	Transporter transporter = Client.getTransporter("expdownloadweb");

	private static final String T_EXP_WAYBILL_DOWNLOADINFO_ACTION_ALL = "expwaybill/synWaybillDownloadRarInfo";

	// 运单下载信息表
	public static final String T_EXP_WAYBILL_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl";
	public static final String T_EXP_WAYBILL_DOWNLOADINFO = "T_EXP_WAYBILL_DOWNLOAD_INFO";
	/**
	 * Key passed to the lock service, kept apart from the table name on the line above.
	 */
	public static final String T_EXP_WAYBILL_DOWNLOADINFO_LOCKTYPE = "T_EXP_WAYBILL_DOWNLOADINFO";

	public static final String COLMUN_EXSIT = "colmunExist";
	public static final String ADD_COLMUN = "addColmun";

	private static final String UNLOCK = "unlock";
	// 添加索引
	public static final String INDEX_EXIST = "indexExist";
	public static final String ADD_INDEX = "addIndex";

	public static final String LOCK = "lock";
	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

	/**
	 * Table creation and cleanup happen once per run; a failure in either is printed and the sync
	 * loop still starts.
	 */
	@Override
	public void run() {
		logger.info("waybill download start: ");
			try {
				// 建立本地SQLite表 不带索引
				createTable(T_EXP_WAYBILL_DOWNLOADINFO_DAO, T_EXP_WAYBILL_DOWNLOADINFO, null, 0);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			/* 创建并执行清理过期数据的存储过程 */
			ClearUpWaybillDownloadInfo();
		
		// The loop has no exit condition, and an interrupt during a sleep is printed and ignored,
		// so the loop keeps going.
		while (true) {

				/*
				 * 获取MAC地址
				 */
				String macAddress = SigarTool.macAddress;
				/*
				 *  获取userId
				 */
				String userId = Session.getInstance().getClientUser().getUserId();

				logger.info("waybill macAddress: " + macAddress + " userId" + userId);
				/*
				 *  从服务端拉数据
				 *  是否是自己的流水[检查下载机是否为机器本别人的流水]
				 */
				try {
					// The download-machine DAO is looked up and a new instance made on every pass.
					Class daoClass = Class.forName("com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl");
					Object daoObject = daoClass.newInstance();
					Method SelectMethod = daoClass.getDeclaredMethod("selectByMacAndUserId", new Class[]{ String.class, String.class });
					Object item = SelectMethod.invoke(daoObject, macAddress, userId);
					// No record for the first MAC address, so the lookup is tried once more with
					// the MAC address from TerminalTool.
					if (item == null) {
						logger.info("DownMachineItem is null return,will try again with other MAC");
		
						logger.info("other waybill macAddress: " + TerminalTool.getMacAddress() + " userId" + userId);
						item = SelectMethod.invoke(daoObject, TerminalTool.getMacAddress(), userId);
						if (item == null) {
							logger.info("DownMachineItem still is null return while try again with other MAC");
							try {
								// 1000 * 60 * 20 = 1,200,000 ms, a 20-minute wait; the sync is
								// skipped for this pass.
								Thread.sleep(1000 * 60 * 20);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Start the loop over with a new lookup; table creation and cleanup
							// are not repeated.
							continue;
						}
					}
				} catch (ClassNotFoundException e1) {
					// Reflection failures are only printed and control falls through to syn(), so
					// a missing DAO class does not stop syncing.
					e1.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}

			logger.debug("WayBillDowloading下载运单信息...............................");
			syn();
			try {
				// 1000 * 60 * 10 = 600,000 ms, a 10-minute pause between sync rounds.
				Thread.sleep(1000 * 60 * 10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @MethodName : syn
	 * @Description : 本地动态数据变更同步，当出发任务同步时执行。
	 */
	private void syn() {

		// 本地大数据表更 同步
		synDataToDb(transporter, T_EXP_WAYBILL_DOWNLOADINFO_ACTION_ALL, "运单下载信息", false, T_EXP_WAYBILL_DOWNLOADINFO_DAO, T_EXP_WAYBILL_DOWNLOADINFO, null, T_EXP_WAYBILL_DOWNLOADINFO_LOCKTYPE, 0);
	}

	/**
	 * @MethodName : synDataToDb
	 * @Description : 本地数据库大量数据表数据同步
	 */
	private Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay, String daoClassName, String tableName, String[] indexName, String lockType, int lockMin) {
		// Returned to the caller; syn() ignores the result.
		Long maxVerion = new Long(0);
		// Starting at -1 makes the loop run at least once.
		int n = -1;
		// Keeps pulling batches until the server returns none (n == 0), the lock is held elsewhere,
		// or any exception sets n to 0, so one failure ends this round.
		while (n != 0) {
			try {
				// 加锁，返回当前版本号
				String lockResultVersion = lock(lockType, lockMin);
				try {
				// 加锁成功
				if (lockResultVersion != null) {
					// The shared pack field is overwritten with org code and version before each
					// batch.
					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					// A non-numeric version throws here; the outer catch ends the round, and the
					// finally block still unlocks with the previous maxVerion (0 on the first
					// batch).
					long version = Long.parseLong(lockResultVersion);
					maxVerion = version;
					// Version 0 is sent as 0; a positive version v is sent as v + 1, e.g. 120 asks
					// for data from 121 on.
					if (version > 0) {
						version += 1;
					}
					pack.setVersionNo(version);

					logger.debug("*****************************");
					logger.debug("运单下载线程开始同步:" + dataName);
					long t0 = System.currentTimeMillis();
					// 处理完数据返回
					List<ISynchronize> lst = getRemoteData(transporter, url, pack);
					long t1 = System.currentTimeMillis();
					if (lst != null && !lst.isEmpty()) {
						// The batch size drives the loop: any non-empty batch asks for another
						// one.
						n = lst.size();
					} else {
						n = 0;
					}

					logger.debug("从服务器获取:" + n + "条, " + "消耗时间:" + (t1 - t0) + " MS");

					if (lst != null && !lst.isEmpty()) {
						// After inserting, the new version comes from the table's maximum, not
						// from the batch itself.
						maxVerion = saveDataToDb(lst, daoClassName, tableName, indexName, lockMin);
					} else {
						// Empty or null batch: the version stays as the lock service reported it.
						maxVerion = Long.parseLong(lockResultVersion);
					}
					version = maxVerion;
				} else {
					// 锁被占用，结束本轮
					n = 0;
				}
				} finally {
				// Runs when the lock was granted, also when an exception was thrown.
				if (lockResultVersion != null) {
					// The new maximum version is passed as a string to the lock service's unlock.
					unlock(lockType, maxVerion);
				}
				}

			} catch (Exception e) {
				// Any failure, including one from unlock, ends this round.
				e.printStackTrace();
				n = 0;
			}
		}

		return maxVerion;
	}

	/**
	 * Resolves the lock service class and its unlock(String, String) method on every call and
	 * invokes it on a fresh instance.
	 */
	private void unlock(String param, Long maxVerion) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException {
		// 解锁
		Class gcService = Class.forName(LOCK_SERVICE_CLASSNAME);
		Method unlockMethod = gcService.getDeclaredMethod(UNLOCK, new Class[]{ String.class, String.class });
		Object oFace = Class.forName(LOCK_SERVICE_CLASSNAME).newInstance();
		unlockMethod.invoke(oFace, param, maxVerion.toString());
	}

	/**
	 * Calls the lock service's lock(String, int) on a fresh instance; synDataToDb treats a null
	 * result as the lock being taken and a string as the current version.
	 */
	private String lock(String param, int lockMin) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException {
		Class gcService = Class.forName(LOCK_SERVICE_CLASSNAME);
		Method lockMethod = gcService.getDeclaredMethod(LOCK, new Class[]{ String.class, int.class });
		Object oFace = Class.forName(LOCK_SERVICE_CLASSNAME).newInstance();
		String lockResultVersion = (String) lockMethod.invoke(oFace, param, lockMin);
		return lockResultVersion;
	}

	/**
	 * Creates the table if needed, inserts the batch and returns the table's maximum version as a
	 * Long.
	 */
	private Long saveDataToDb(List<ISynchronize> lst, String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception {
		Long maxVer = null;

		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();
		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[]{ Map.class });
		// 判断表是否存在
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[]{ map });
		// tableExist returns a count; zero or less means the table is missing.
		if (result.intValue() <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, new Class[]{ Map.class });
			createTableMethod.invoke(daoObject, map);
			// 生成索引
			if (indexName != null) {
				for (String indexMethodName : indexName) {
					// Each index entry names a no-argument DAO method; blank entries are skipped.
					if (!StringUtils.isBlank(indexMethodName)) {
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}

		// 批量插入
		Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, new Class[]{ List.class });
		insertmethod.invoke(daoObject, lst);
		// 返回最大的版本号
		Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
		maxVer = (Long) maxVerSelectMethod.invoke(daoObject);

		return maxVer;
	}

	/**
	 * Same table and index check as the start of saveDataToDb, without inserting; run() passes no
	 * index names, so no indexes are made.
	 */
	private void createTable(String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception {
		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();
		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[]{ Map.class });
		// 判断表是否存在
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[]{ map });
		if (result.intValue() <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, new Class[]{ Map.class });
			createTableMethod.invoke(daoObject, map);
			// 生成索引
			if (indexName != null) {
				for (String indexMethodName : indexName) {
					if (!StringUtils.isBlank(indexMethodName)) {
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}
	}

	/**
	 * @Title: getRemoteData
	 * @Description: 参数给予的Service服务获取数据
	 * @param transporter
	 * @param url
	 * @param pack
	 * @return List<T> 返回类型
	 */
	public <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack) {
		// Returns null when the reply carries no payload or when anything is thrown; synDataToDb
		// treats null like an empty list and ends the round.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);

		List<T> lst = null;
		try {
			// 从服务器获取压缩数据
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);

			// 1) 取得压缩数据
			if (resultDataBundle.getObject() != null) {
				// 2) 解压成List<Object > 此时的子项为 PDA目标表的实体
				IUnCompressApi unCompressApi = new UnCompress();
				// The payload is expected to be a compressed byte array; the list's element type
				// is whatever the caller's T is.
				lst = unCompressApi.unCompressByteToList((byte[]) resultDataBundle.getObject());
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}
		return lst;
	}

	/**
	 * 清除运单下载信息表中的数据 调用存储过程
	 * 
	 */
	public void ClearUpWaybillDownloadInfo() {
		try {
			Class daoClass = Class.forName(T_EXP_WAYBILL_DOWNLOADINFO_DAO);
			Object daoObject = daoClass.newInstance();
			/*
			 *  先判断表是否存在 ，表的不存在没必要调用存储过程。
			 */
			Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[]{ Map.class });
			Map tablemap = new HashMap();
			tablemap.put(TABLE_NAME, T_EXP_WAYBILL_DOWNLOADINFO);
			Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[]{ tablemap });

			// No table means nothing to clean, so the procedure is neither created nor called.
			if (result.intValue() < 1) {
				return;
			}
			/* 
			 * 如果存在存储过程则调用否则先创建存储过程  */
			Method procExistMethod = daoClass.getDeclaredMethod(PROCEDURE_EXIST, new Class[]{ Map.class });

			Map map = new HashMap();
			// The procedure is looked up by the name ClearUpWaybillDownloadInfo2.
			map.put("procName", "ClearUpWaybillDownloadInfo2");

			Integer exist = (Integer) procExistMethod.invoke(daoObject, new Object[]{ map });

			// The procedure is created only when the existence check returns less than 1.
			if (exist.intValue() < 1) {
				Method createClearUpWaybillDownloadInfo = daoClass.getDeclaredMethod(CREATE_CLEARUP_WAYBILLDOWNLOADINFO);
				createClearUpWaybillDownloadInfo.invoke(daoObject);
			}

			/*
			 * 从配置文件中读取： 要保留多少天之内的订单，默认为7天
			 */
			Integer deleteOrderTime = Integer.parseInt("7");

			try {
				// A missing setting makes parseInt throw and falls back to 7 days; values outside
				// 7 to 31 also become 7, e.g. "45" gives 7 while "14" gives 14.
				deleteOrderTime = Integer.parseInt((String) SortingConfigProperties.getSortingConfig().get("SORTING_DELETE_ORDER_TIME"));

				/* 如果配置非法则默认为7天 */
				if (deleteOrderTime < 7 || deleteOrderTime > 31) {
					deleteOrderTime = 7;
				}

			} catch (Exception e) {
				logger.debug("订单保存天数格式不合法" + deleteOrderTime);
				deleteOrderTime = 7;
			}

			// 清除运单信息表
			Method ClearUpWaybillDownloadInfo = daoClass.getDeclaredMethod(CALL_CLEARUPWAYBILLDOWNLOADINFO, new Class[]{ String.class });
			// The number of days to keep is passed to the procedure call as a string.
			ClearUpWaybillDownloadInfo.invoke(daoObject, String.valueOf(deleteOrderTime));

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
