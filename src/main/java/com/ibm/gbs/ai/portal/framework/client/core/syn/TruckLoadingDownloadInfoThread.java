/*
 * Runs as an endless background loop that pulls records for the T_EXP_SERIESLINE_DOWNLOAD_INFO
 * table from a server and stores them in a local table. run first makes sure the table exists. On
 * each pass it checks that a machine record matches this client's MAC address and user, then calls
 * syn and waits fifteen minutes. synDataToDb repeats lock, fetch, save and unlock rounds until a
 * batch comes back empty, carrying the version number from the lock service into the server
 * request and back. All database and lock work goes through classes and methods looked up by name
 * through reflection, so a renamed DAO or lock method fails only at run time.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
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

public class TruckLoadingDownloadInfoThread implements Runnable {

	/**
	 * 日志工具类
	 */
	private static final Log logger = LogFactory.getLog(TruckLoadingDownloadInfoThread.class);

	/** 状态：同步开始 */
	private static final String STATUS_DOWNLOAD_START = "START";

	/** 状态：同步失败 */
	private static final String STATUS_DOWNLOAD_NG = "NG";

	/** 状态：同步成功 */
	private static final String STATUS_DOWNLOAD_OK = "OK";

	/** 方法名（selectMaxVersion，insertFromServer，tableName，createTable） */
	private static final String SELECT_MAX_VERSION = "selectMaxVersion";

	/**
	 * Name of the DAO method that takes the fetched list and writes it to the local table.
	 */
	private static final String INSERT_FROM_SERVER = "insertFromServer";

	/**
	 * Not a method name but the key under which the table name is put in the map handed to
	 * tableExist and createTable.
	 */
	private static final String TABLE_NAME = "tableName";

	/**
	 * Name of the DAO method that takes that map and returns an Integer; zero or less means the
	 * table must be created.
	 */
	private static final String TABLE_EXIST = "tableExist";

	private static final String CREATE_TABLE = "createTable";
	/**
	 * Request sent to the server; each round overwrites its org code and version number, so it
	 * only reflects the latest round.
	 */
	private ClientUpdateDataPack pack = new ClientUpdateDataPack();

	/**
	 * Obtained once when the object is built and reused by every syn call.
	 */
	Transporter transporter = Client.getTransporter("expdownloadweb");

	/** 下载action 全部下载 */
	private static final String T_EXP_TRUCKLOADING_DOWNLOADINFO_ACTION_ALL = "exptruck/synTruckDownloadInfo";

	/** 串线下载信息 Dao */
	public static final String T_EXP_TRUCKLOADING_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SeriesLineDownloadInfoItemDaoImpl";

	/** 串线下载信息 表名 */
	public static final String T_EXP_TRUCKLOADING_DOWNLOADINFO = "T_EXP_SERIESLINE_DOWNLOAD_INFO";

	/** 锁的类型 */
	public static final String T_EXP_TRUCKLOADING_DOWNLOADINFO_LOCKTYPE = "T_EXP_SERIESLINE_DOWNLOAD_INFO";
	/**
	 * 表字段当前是否存在
	 */
	public static final String COLMUN_EXSIT = "colmunExist";
	/**
	 * 为表加字段
	 */
	public static final String ADD_COLMUN = "addColmun";
	/**
	 * 解除锁
	 */
	private static final String UNLOCK = "unlock";
	/**
	 * 表索引当前是否存在
	 */
	public static final String INDEX_EXIST = "indexExist";
	/**
	 * 为表加索引
	 */
	public static final String ADD_INDEX = "addIndex";
	/** 加锁 */
	public static final String LOCK = "lock";
	/** 锁的类 */
	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

	private int no;

	/**
	 * @return the no
	 */
	public int getNo() {
		return no;
	}

	public void run() {
		logger.info("truckLoading info download start: ");
		try {
			// Creating the table before the loop means later rounds find it; a failure here is
			// only printed and the loop still starts.
			createTable(T_EXP_TRUCKLOADING_DOWNLOADINFO_DAO,
					T_EXP_TRUCKLOADING_DOWNLOADINFO, null, 0);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// Never exits: a pass either waits ten minutes after a failed machine lookup and skips
		// syncing, or runs syn and then waits fifteen minutes.
		while (true) {

			// 获取MAC地址
			String macAddress = SigarTool.macAddress;
			// 获得当前用户Id
			String userId = Session.getInstance().getClientUser().getUserId();
			logger.info("waybill macAddress: " + macAddress + " userId"
					+ userId);
			try {
				// Loads the machine DAO by class name and looks for a record matching this MAC
				// address and user id.
				Class daoClass = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl");
				Object daoObject = daoClass.newInstance();
				Method SelectMethod = daoClass.getDeclaredMethod(
						"selectByMacAndUserId", String.class, String.class);
				Object item;

				item = SelectMethod.invoke(daoObject, macAddress, userId);
				// A null result triggers a second lookup using the MAC address that TerminalTool
				// reports instead of the one held by SigarTool.
				if (item == null) {
					logger.info("DownMachineItem is null return,will try again with other MAC");
					logger.info("other waybill macAddress: "
							+ TerminalTool.getMacAddress() + " userId" + userId);
					item = SelectMethod.invoke(daoObject,
							TerminalTool.getMacAddress(), userId);
					if (item == null) {
						logger.info("DownMachineItem still is null return while try again with other MAC");
						try {
							// 600000 ms is ten minutes before the lookup is tried again.
							Thread.sleep(600000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Start the next pass of the loop, which repeats the lookup.
						continue;
					}
				}
			} catch (ClassNotFoundException e1) {
				// Every reflection failure here is only printed; control then falls through to
				// syn, so the download still runs when the lookup itself cannot be made.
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
			logger.debug("TruckDownloadInfo\u4e0b\u8f7d\u7a9c\u7ebf\u4fe1\u606f...............................");
			syn();
			/** 静等15分钟 */
			try {
				Thread.sleep(900000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * @description [同步]
	 */
	private void syn() {
		// Passes no index methods, so only the table is created, and a lockMin of 0 to the lock
		// service; the returned version is not used.
		synDataToDb(
				transporter,
				T_EXP_TRUCKLOADING_DOWNLOADINFO_ACTION_ALL,
				"串线下载信息",
				false,
				"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SeriesLineDownloadInfoItemDaoImpl",
				"T_EXP_SERIESLINE_DOWNLOAD_INFO", null,
				"T_EXP_SERIESLINE_DOWNLOAD_INFO", 0);
	}

	/**
	 * @param dataName
	 *            数据名称
	 * @param tableName
	 *            本地表名称
	 * 
	 * @description [同步]
	 */
	private Long synDataToDb(Transporter transporter, String url,
			String dataName, boolean isDisplay, String daoClassName,
			String tableName, String[] indexName, String lockType, int lockMin) {

		// maxVerion is the version sent back on unlock; n starts at -1 so the first round always
		// runs, and afterwards holds the size of the last batch.
		Long maxVerion = new Long(0);
		Long n = -1L;
		Long version = 0L;
		while (n != 0) {
			String lockResultVersion = null;
			try {

				// The lock call returns the last saved version, or null when no lock was granted;
				// with null nothing is fetched and this round ends without unlocking.
				lockResultVersion = this.lock(lockType, lockMin);
				if (lockResultVersion == null) {
					break;
				}
				if (lockResultVersion != null) {
					if (isDisplay) {
						processBar(dataName, STATUS_DOWNLOAD_START);
					}
					// 同步数据 Start
					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					version = Long.parseLong(lockResultVersion);
					// Asks the server for records after the saved version, e.g. a locked version
					// of "42" is sent as 43, while 0 is sent unchanged.
					if (version > 0) {
						version++;
					}
					pack.setVersionNo(version);

					long t0 = System.currentTimeMillis();
					// A null list, including the null returned after a transport error, counts as
					// empty and ends the loop after this round.
					List<ISynchronize> lst = getRemoteData(transporter, url,
							pack);
					long t1 = System.currentTimeMillis();
					if (lst != null && !lst.isEmpty()) {
						n = (long) lst.size();
					} else {
						n = 0L;
					}

					// After a save the new version is the highest one now in the local table; with
					// no data the locked version is kept, so unlock sends back the same number.
					if (lst != null && !lst.isEmpty()) {
						// 向本地客服库保存数据
						maxVerion = saveDataToDb(lst, daoClassName, tableName,
								indexName, lockMin);
					} else {
						maxVerion = Long.parseLong(lockResultVersion);
					}
					version = maxVerion;
					long t3 = System.currentTimeMillis();

					// 同步数据 End
					if (isDisplay) {
						processBar(dataName, STATUS_DOWNLOAD_OK);
					}

				}
				// Unlocking sends maxVerion, the version reached this round, to the lock service
				// together with the lock type.
				unlock(lockType, maxVerion);
				// Clearing the locked version keeps the catch block from unlocking twice; if
				// unlock itself throws, it is still set and the catch unlocks with the version
				// taken at lock time.
				lockResultVersion = null;
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the version read at lock time is sent back, so a round that threw
				// does not move it forward; a non-numeric version makes this unlock throw too,
				// which is only printed.
				if (lockResultVersion != null) {
					try {
						unlock(lockType, Long.valueOf(lockResultVersion));
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				if (isDisplay) {
					processBar(dataName, STATUS_DOWNLOAD_NG);
				}
				// Any failure ends the loop instead of retrying at once; the next attempt comes
				// with the next syn call.
				n = 0L;
			}

		}

		return maxVerion;

	}

	/**
	 * 
	 * @param lockType
	 * @param maxVerion
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 */
	private void unlock(String lockType, Long maxVerion)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException, ClassNotFoundException,
			InstantiationException {
		// Builds a new lock service instance by class name for each call and passes the version as
		// a String.
		Class.forName(LOCK_SERVICE_CLASSNAME)
				.getDeclaredMethod(UNLOCK, String.class, String.class)
				.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(),
						lockType, maxVerion.toString());
	}

	/**
	 * 
	 * @param lockType
	 * @return 上次所下载完成后保存的下载版本号
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 */
	private String lock(String lockType, int lockMin)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException, ClassNotFoundException,
			InstantiationException {
		// Invokes the lock method with the lock type and lockMin as an int; its String result is
		// the saved version, and null makes synDataToDb stop.
		String lockResultVersion = (String) Class
				.forName(LOCK_SERVICE_CLASSNAME)
				.getDeclaredMethod(LOCK, String.class, int.class)
				.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(),
						lockType, lockMin);
		return lockResultVersion;
	}

	/**
	 * @param lst
	 * @param daoClassName
	 * @return 保存后的最大版本号
	 * @throws Exception
	 */
	private Long saveDataToDb(List<ISynchronize> lst, String daoClassName,
			String tableName, String[] indexName, int lockMin) throws Exception {
		Long maxVer = null;

		Class daoClass = Class.forName(daoClassName);

		Object daoObject = daoClass.newInstance();

		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST,
				Map.class);

		// The same map, holding the table name under the tableName key, goes to both tableExist
		// and createTable.
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		if (result <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE,
					Map.class);
			createTableMethod.invoke(daoObject, map);
			// Each non-blank entry names a no-argument DAO method that builds one index; blank
			// entries are skipped and a null array skips this step.
			if (indexName != null) {
				for (String indexMethodName : indexName) {
					if (!StringUtils.isBlank(indexMethodName)) {
						Method createIndexMethod = daoClass
								.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}

		// The whole batch is inserted in one call before the highest version is read back.
		Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER,
				List.class);
		insertmethod.invoke(daoObject, lst);

		// selectMaxVersion must return a Long; its value becomes the version sent on unlock.
		Method maxVerSelectMethod = daoClass
				.getDeclaredMethod(SELECT_MAX_VERSION);
		maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
		return maxVer;
	}

	/**
	 * Runs the same existence check and table and index creation as saveDataToDb, without
	 * inserting anything.
	 */
	private void createTable(String daoClassName, String tableName,
			String[] indexName, int lockMin) throws Exception {

		Class daoClass = Class.forName(daoClassName);

		Object daoObject = daoClass.newInstance();

		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST,
				Map.class);

		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		if (result <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE,
					Map.class);
			createTableMethod.invoke(daoObject, map);
			if (indexName != null) {
				for (String indexMethodName : indexName) {
					if (!StringUtils.isBlank(indexMethodName)) {
						Method createIndexMethod = daoClass
								.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}

	}

	/**
	 * @param msg
	 * @param status
	 * @description [处理进度显示]
	 */
	private void processBar(String msg, String status) {
		if (!STATUS_DOWNLOAD_START.equals(status)) {
			if (STATUS_DOWNLOAD_OK.equals(status)) {
			} else {
			}
		}
	}

	/**
	 * @description [获得远程数据]
	 */
	public <T> List<T> getRemoteData(Transporter transporter, String url,
			ClientUpdateDataPack pack) {
		// 定义同步传输包
		DataBundle dataBundle = new DataBundle();

		// The request pack is the only payload; the reply's bundle object is cast straight to a
		// List.
		dataBundle.setObject(pack);

		List<T> lst = null;
		try {
			// 通过传输工具获得数据
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(
					url, dataBundle);

			// 获得传输过来的数据
			lst = (List<T>) resultDataBundle.getObject();

		} catch (Throwable t) {
			// Any Throwable, including a reply whose object is not a List, is printed and null is
			// returned, which synDataToDb treats as an empty batch.
			t.printStackTrace();
		}

		return lst;
	}
}
