/*
 * Keeps a local table of the 代收代付 control rows in step with a server on a background thread that
 * wakes every ten minutes. run ensures the table exists once, then calls syn, which drives
 * synDataToDb. Each pass of that loop takes a version lock and asks the server through
 * getRemoteData for newer rows. It pushes any rows into the service's in-memory map and into the
 * table via saveDataToDb, then releases the lock with the newest stored version. The DAO and lock
 * service are loaded by class name and called by reflection on a new instance each time.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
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

public class ExpCodControlThread implements Runnable {

	private static final String SELECT_MAX_VERSION = "selectMaxVersion";
	private static final String INSERT_FROM_SERVER = "insertFromServer";
	private static final String TABLE_NAME = "tableName";
	private static final String TABLE_EXIST = "tableExist";
	private static final String CREATE_TABLE = "createTable";

	/**
	 * Shared across passes; each pass overwrites its org code and version before sending, so no
	 * earlier value carries over.
	 */
	private ClientUpdateDataPack pack = new ClientUpdateDataPack();

	private static final String T_MDM_COD_EXPCONTROL = "T_MDM_COD_EXPCONTROL";
	private static final String T_EXP_CODEXPCONTROL_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl";
	public static final String T_EXP_CODEXPCONTROL_ACTION = "mdmorgcodexpcontrol/orgCodExpControlAction";
	public static final String T_EXP_CODEXPCONTROL_LOCKTYPE = "T_EXP_CODEXPCONTROL_LOCKTYPE";

	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";
	public static final String UNLOCK = "unlock";
	public static final String LOCK = "lock";

	private final static Log logger = LogFactory.getLog(ExpCodControlThread.class);

	Transporter transporter = Client.getTransporter("expdownloadweb");

	public void run() {
		logger.info("expCodControlthread down load info start!");
		try {
			// Runs once before the loop; a failure is only printed and the loop still starts.
			createTable(T_EXP_CODEXPCONTROL_DAO, T_MDM_COD_EXPCONTROL, null, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		while (true) {
			logger.debug("expCodControlthread 下载代收代付信息...............................");
			syn();
			try {
				// Waits 600000 ms between passes; an interrupt is printed and the loop goes on.
				Thread.sleep(10 * 60 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void syn() {
		synDataToDb(transporter, T_EXP_CODEXPCONTROL_ACTION, "代收代付货款下载信息", false, T_EXP_CODEXPCONTROL_DAO, T_MDM_COD_EXPCONTROL, null, T_EXP_CODEXPCONTROL_LOCKTYPE, 0);
	}

	private Object reloadAllCodExpcontrols() {
		Object result = null;
		try {
			Class daoClass = Class.forName(T_EXP_CODEXPCONTROL_DAO);
			Object daoObject = daoClass.newInstance();
			Method method = daoClass.getDeclaredMethod("selectAll", null);
			result = method.invoke(daoObject, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Repeats lock, fetch, store and unlock until a fetch brings no rows, so a backlog larger than
	 * one reply is drained in one call. Returns the last stored version, or 0 if the first lock
	 * yields null.
	 */
	private Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay, String daoClassName, String tableName, String[] indexName,
			String lockType, int lockMin) {
		
		Long maxVerion = new Long(0);
		int n = -1;

		try {

			// n starts at -1 to force the first pass and then holds the batch size, so a null or
			// empty fetch ends the loop.
			while (n != 0) {
				String lockResultVersion = lock(lockType, lockMin);
				// A null lock result means another client holds the lock, so this pass ends
				// without fetching or unlocking.
				if (lockResultVersion == null) {
					break;
				}
				try {
				if (lockResultVersion != null) {
					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					// A non-numeric lock result throws here, and the finally block still unlocks
					// with the previous maxVerion.
					long version = Long.parseLong(lockResultVersion);
					maxVerion = version;

					// 加锁的时候，锁定版本号时在数据库的当前版本号上加锁，在请求服务器上的数据时，是请求大于当前加锁版本号的数据。
					if (version > 0) {
						version++;
					}

					pack.setVersionNo(version);
					long tb1 = System.currentTimeMillis();

					List<ISynchronize> lst = getRemoteData(transporter, url, pack);

					long tb2 = System.currentTimeMillis();

					if (lst != null && !lst.isEmpty())
						n = lst.size();
					else
						n = 0;

					// The in-memory map is refreshed before the table write, so it changes even if
					// the insert then fails.
					if (lst != null && !lst.isEmpty()) {
						// 刷新分离代收代付数据
						BeanHolder.getBean(IExpCodExpcontrolService.class).refreshCodMap(lst);

						// The new version is read back from the table; for example three rows
						// above 41 might leave it at 44, which unlock then receives.
						maxVerion = saveDataToDb(lst, daoClassName, tableName, indexName, lockMin);
					} else {
						maxVerion = Long.parseLong(lockResultVersion);
					}

					version = maxVerion;
					long tb3 = System.currentTimeMillis();
				}
				} finally {
					// Runs on every pass that took the lock, including an empty fetch and one
					// that throws.
					unlock(lockType, maxVerion);
				}

			}
		} catch (Exception e) {
			// Any failure, including a lock or unlock error, ends the whole loop until the next
			// ten-minute pass.
			e.printStackTrace();
			n = 0;
		}
		return maxVerion;
	}

	private void unlock(String lockType, Long maxVerion) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException {
		Class.forName(LOCK_SERVICE_CLASSNAME).getDeclaredMethod(UNLOCK, String.class, String.class).invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(), lockType, maxVerion.toString());
	}

	private String lock(String lockType, int lockMin) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException {
		String lockResultVersion = (String) Class.forName(LOCK_SERVICE_CLASSNAME)
				.getDeclaredMethod(LOCK, String.class, int.class).invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(), lockType, lockMin);
		return lockResultVersion;
	}

	/**
	 * Same table check as createTable, then inserts the batch with insertFromServer(List) and
	 * returns selectMaxVersion's Long.
	 */
	private Long saveDataToDb(List<ISynchronize> lst, String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception {
		Long maxVer = null;

		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();

		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		if (result <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, Map.class);
			createTableMethod.invoke(daoObject, map);

			if (indexName != null) {
				for (String indexMethodName : indexName) {
					if (!StringUtils.isBlank(indexMethodName)) {
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}

		Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, List.class);
		insertmethod.invoke(daoObject, lst);

		Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
		maxVer = (Long) maxVerSelectMethod.invoke(daoObject);

		return maxVer;
	}

	/**
	 * Passes a map keyed tableName to tableExist; a result of 0 or less creates the table and
	 * calls each non-blank index method name with no arguments.
	 */
	private void createTable(String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception {

		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();

		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		if (result <= 0) {
			// 如果不存在该表 则建表
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, Map.class);
			createTableMethod.invoke(daoObject, map);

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
	 * Any Throwable is printed and null returned, which synDataToDb treats as an empty batch.
	 */
	public <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack) {

		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		List<T> lst = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			lst = (List<T>) resultDataBundle.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return lst;
	}
}
