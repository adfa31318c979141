/*
 * Keeps the local route machine configuration table in step with the server and then triggers
 * route download, in an endless background loop. run first checks whether this org has any route
 * download set up, asking the server and falling back to the local table, and shows an error
 * dialog if there is none. Each cycle runs synDataToDb and then invokes downRut. synDataToDb takes
 * a lock, pulls rows newer than the locked version, saves them and unlocks, repeating until the
 * server sends nothing more. DAOs, the lock service and the download service are reached only by
 * reflection on class names.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 路由机器配置与配置项同步操作， 从服务器下载明细信息
 */
@SuppressWarnings("all")
public class RutDownloading implements Runnable {

	private static final String DOWN_RUT = "downRut";
	private static final String SELECTALL = "selectAll";

	private static final String RUT_DOWN_SERVICE_IMPL = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl.DownMachineServiceImpl";

	public static final String RUT_DOWN_CONTEXT = "rutws_2";

	private static final Log logger = LogFactory.getLog(RutDownloading.class);

	public static final String DOWN_MACHINE_SYN_DATA_ACTION = "rutrouteissue/synData";// 路由机器配置服务路径

	public static final String T_DOWN_MACHINE_ITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl";
	public static final String T_DOWN_MACHINE_TABLE = "T_RUT_DOWN_MACHINE";// 路由机器配置与
																			// 数据表对应
	public static final String T_DOWN_MACHINE_LOCKTYPE = "T_DOWN_MACHINE";// 路由机器配置数据
																			// 与
																			// 锁类型一致
	private static final String TABLE_EXIST = "tableExist";
	private static final String SELECT_MAX_VERSION = "selectMaxVersion";
	private static final String INSERT_FROM_SERVER = "insertFromServer";
	private static final String TABLE_NAME = "tableName";
	private static final String CREATE_TABLE = "createTable";
	private static final String UNLOCK = "unlock";
	public static final String LOCK = "lock";
	/**
	 * Request object shared by every instance and call; each send sets orgCode and versionNo on it
	 * first.
	 */
	private static ClientUpdateDataPack pack = new ClientUpdateDataPack();;
	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

	public RutDownloading() {

	}

	public void run() {
		// 判断是否第一次路由下载
		List l = null;
		try {
			l = checkWaybill();
		} catch (Exception e) {
			e.printStackTrace();

		}
		// null means the server gave no answer, so the local table decides: an empty table, or one
		// that cannot be read (size stays 0), shows the message.
		if (l == null) {
			int index = 0;
			try {
				index = selectLocalRutDownMachine().size();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (index == 0) {
				// 出现没有路由下载
				msgShow();

			}

		}
		// An empty answer means the server holds no machine configuration for this org.
		if (l != null && l.size() == 0) {
			msgShow();

		}
		while (true) {
			try {
				Thread.sleep(10 * 1000);
				Transporter rutTransporter = Client.getTransporter();
				synDataToDb(rutTransporter, DOWN_MACHINE_SYN_DATA_ACTION, "路由机器配置数据", false,
						T_DOWN_MACHINE_ITEM_DAO, T_DOWN_MACHINE_TABLE, null, T_DOWN_MACHINE_LOCKTYPE, 0);
				// 执行路由下载服务
				startDownRutService();
				logger.info("finsh while");
				Thread.sleep(300 * 1000);
			} catch (Throwable t) {
				// 监控线程不向外抛异常，记录后继续循环
				logger.error("rut down thread downloading error", t);
			}
		}

	}

	// 定义消息框
	public void msgShow() {

		// Display.getDefault creates a display on the calling thread when none exists; the flag
		// records whether this thread already had one, so only a display created just for this
		// message is disposed afterwards.
		boolean onUiThread = Display.getCurrent() != null;
		Display d = Display.getDefault();
		d.syncExec(new Runnable() {
			public void run() {
				System.out.println("---");
				MessageDialog.openError(new Shell(), "提示", "当前网点没有申请路由下载，请申请路由下载");

			}
		});
		if (!onUiThread && d.getThread() == Thread.currentThread()) {
			d.dispose();
		}

	}

	private List selectLocalRutDownMachine() throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, NoSuchMethodException, SecurityException, IllegalArgumentException,
			InvocationTargetException {
		Class daoClass = Class.forName(T_DOWN_MACHINE_ITEM_DAO);
		Object daoObject = daoClass.newInstance();
		Method downRutMethod = daoClass.getDeclaredMethod(SELECTALL);
		return (List) downRutMethod.invoke(daoObject);
	}

	private void startDownRutService() throws ClassNotFoundException, InstantiationException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Class daoClass = Class.forName(RUT_DOWN_SERVICE_IMPL);
		Object daoObject = daoClass.newInstance();
		Method downRutMethod = daoClass.getDeclaredMethod(DOWN_RUT);
		downRutMethod.invoke(daoObject);
	}

	/**
	 * 从服务器查询本网点的路由机器配置数据
	 * 
	 * @return 服务器返回的数据，出错时为 null
	 */
	private List checkWaybill() {
		List<ISynchronize> lst = null;

		Transporter rutTransporter = Client.getTransporter();
		// Version 0 asks for the org's full data set; run uses the answer only to see whether
		// anything exists.
		pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		pack.setVersionNo(0L);
		lst = getRemoteData(rutTransporter, DOWN_MACHINE_SYN_DATA_ACTION, pack);

		return lst;
	}

	private Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay,
			String daoClassName, String tableName, String[] indexName, String lockType, int lockMin) {
		Long maxVerion = new Long(0);
		int n = -1;
		String heldVersion = null;
		try {
			createTable(daoClassName, tableName, indexName, lockMin);
			// n starts at -1 so the loop runs at least once; it ends when a fetch yields no rows
			// (n = 0), when the lock is refused, or on an exception.
			while (n != 0) {
				String lockResultVersion = lock(lockType, lockMin);
				// A null lock result means another client holds the lock, so this round ends
				// without fetching or unlocking.
				if (lockResultVersion == null) {
					break;
				}
				heldVersion = lockResultVersion;
				if (lockResultVersion != null) {

					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					// A positive locked version is raised by one so the server sends only newer
					// rows, e.g. "41" asks from 42, while "0" asks from 0, the full set.
					long version = Long.parseLong(lockResultVersion);
					if (version > 0) {
						version++;
					}
					pack.setVersionNo(version);
					logger.debug("*****************************");
					logger.debug("开始同步:" + dataName);
					long t0 = System.currentTimeMillis();
					List<ISynchronize> lst = getRemoteData(transporter, url, pack);
					logger.debug("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0));
					long t1 = System.currentTimeMillis();
					n = (lst != null && !lst.isEmpty()) ? lst.size() : 0;

					logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS");

					// With rows, the new version is the table's max version after the insert; with
					// none, unlock gets back the same version lock returned.
					if (lst != null && !lst.isEmpty()) {
						maxVerion = saveDataToDb(lst, daoClassName, tableName, indexName, lockMin);
					} else {
						maxVerion = Long.parseLong(lockResultVersion);
					}
					version = maxVerion;
					long t3 = System.currentTimeMillis();
					logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
					logger.debug("***************************** n =" + n);

				}
				// Cleared before unlock so that, if unlock fails, the catch block does not unlock
				// a second time.
				heldVersion = null;
				unlock(lockType, maxVerion);
			}
		} catch (Exception e) {
			e.printStackTrace();
			n = 0;
			if (heldVersion != null) {
				try {
					unlock(lockType, Long.valueOf(heldVersion));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return maxVerion;
	}

	/**
	 * Calls tableExist with a map holding tableName; a result of 0 or less creates the table, then
	 * calls each non-blank name in indexName as a no-argument DAO method. A null result throws.
	 */
	private static void createTable(String daoClassName, String tableName, String[] indexName, int lockMin)
			throws Exception {
		Class daoClass = Class.forName(daoClassName);
		Object daoObject;

		daoObject = daoClass.newInstance();
		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		if (result.intValue() <= 0) {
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
	 * lock and unlock each create a fresh lock-service instance and call its declared method by
	 * name; unlock passes the version as a string.
	 */
	private static void unlock(String lockType, Long maxVerion) throws Exception, InstantiationException {
		Class.forName(LOCK_SERVICE_CLASSNAME).getDeclaredMethod(UNLOCK, String.class, String.class).invoke(
				Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(), lockType, maxVerion.toString());
	}

	private static String lock(String lockType, int lockMin) throws Exception {
		String lockResultVersion = (String) Class.forName(LOCK_SERVICE_CLASSNAME)
				.getDeclaredMethod(LOCK, String.class, int.class)
				.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(), lockType, lockMin);
		return lockResultVersion;
	}

	/**
	 * Wraps pack in a DataBundle, sends it to url under the rutws_2 context and casts the reply's
	 * object to a list without checking element types; any Throwable, a null reply included, gives
	 * null.
	 */
	public static <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack) {
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		List<T> lst = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle, null, null,
					RUT_DOWN_CONTEXT);
			lst = (List<T>) resultDataBundle.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return lst;
	}

	/**
	 * Repeats createTable's check so the insert has a table, then passes the whole list to
	 * insertFromServer and returns what selectMaxVersion reports.
	 */
	private static Long saveDataToDb(List<ISynchronize> lst, String daoClassName, String tableName, String[] indexName,
			int lockMin) throws Exception {
		Long maxVer = null;

		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();
		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		if (result.intValue() <= 0) {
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
}
