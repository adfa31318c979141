/*
 * Runs as an endless background loop that downloads records for the T_EXP_WAYBILL_WANTED table
 * from a server and saves them locally. Each pass waits ten seconds and checks that a machine
 * record matches this client's MAC address and user. It then calls synDataToDb with a transporter
 * carrying the default transporter's cookie, and waits twenty minutes. synDataToDb repeats lock,
 * fetch, save and unlock rounds until a batch is empty; the server sends each batch as compressed
 * bytes that getRemoteData expands into a list. The DAO and the lock service are reached only
 * through reflection by class and method name.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;
import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WantDownloading implements Runnable {

	private static final Log logger = LogFactory
			.getLog(WantDownloading.class);
	/** 下载action 全部下载 */
	public static final String EXP_WANTED_ACTION_ALL = "expwdserver/expwdSearch";
	/** 通缉单表 */
	public static final String T_EXP_WAYBILL_WANTED_TABLE = "T_EXP_WAYBILL_WANTED";
	/** 通缉单表 Dao */
	public static final String T_EXP_WAYBILL_WANTED_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl";
	/** 锁的类型 */
	public static final String T_EXP_WAYBILL_WANTED_LOCKTYPE = "T_EXP_WAYBILL_WANTED_LOCK";
	/** 方法名(tableExist，selectMaxVersion，insertFromServer，tableName，createTable) */
	private static final String TABLE_EXIST = "tableExist";
	private static final String SELECT_MAX_VERSION = "selectMaxVersion";
	private static final String INSERT_FROM_SERVER = "insertFromServer";
	/**
	 * Not a method name but the map key under which the table name is passed to tableExist and
	 * createTable.
	 */
	private static final String TABLE_NAME = "tableName";
	private static final String CREATE_TABLE = "createTable";
	/**
	 * Names of the lock service methods invoked by lock and unlock.
	 */
	private static final String UNLOCK = "unlock";
	public static final String LOCK = "lock";
	/**
	 * Static, so every instance of this class shares one request object; each round overwrites its
	 * org code and version.
	 */
	private static ClientUpdateDataPack pack = new ClientUpdateDataPack();
	/** 锁的类 */
	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

	public void run() {
        while(true) {
            // The ten-second wait comes first on every pass, including passes restarted by
            // continue or after a caught error.
            try {
                // 定义下载数据
                Thread.sleep(10000l);
                // 获取MAC地址
                String macAddress = SigarTool.macAddress;
                // 获得当前用户Id
                String userId = Session.getInstance().getClientUser()
                        .getUserId();
                logger.info("waybill macAddress: " + macAddress + " userId"
                        + userId);
                try {
                    Class daoClass = Class
                            .forName("com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl");
                    Object daoObject = daoClass.newInstance();
                    Method SelectMethod = daoClass.getDeclaredMethod(
                            "selectByMacAndUserId", String.class, String.class);
                    Object item;
                    item = SelectMethod.invoke(daoObject, macAddress, userId);
                    // If neither this MAC nor the one TerminalTool reports matches a record, the
                    // pass waits twenty minutes and restarts without syncing.
                    if (item == null) {
                        logger.info("DownMachineItem is null return,will try again with other MAC");
                        logger.info("other waybill macAddress: "
                                + TerminalTool.getMacAddress() + " userId"
                                + userId);
                        item = SelectMethod.invoke(daoObject, TerminalTool
                                .getMacAddress(), userId);
                        if (item == null) {
                            logger.info("DownMachineItem still is null return while try again with other MAC");
                            try {
                                Thread.sleep(1200000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Start the next pass of the loop, which repeats the lookup.
                            continue;
                        }
                    }
                } catch (ClassNotFoundException e1) {
                    // A reflection failure is only printed and the pass goes on to sync anyway.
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

                // 定义同步传输工具
                Transporter wantedTransporter = Client
                        .getTransporter("expwanted");
                // Copies the default transporter's cookie so requests through the expwanted
                // transporter send the same cookie.
                wantedTransporter.setCookie(Client.getTransporter().getCookie());
                // No index methods and a lockMin of 0 are passed; the returned version is ignored.
                synDataToDb(
                        wantedTransporter,
                        EXP_WANTED_ACTION_ALL,
                        "通缉件数据",
                        false,
                        T_EXP_WAYBILL_WANTED_DAO,
                        T_EXP_WAYBILL_WANTED_TABLE,
                        null,
                        T_EXP_WAYBILL_WANTED_LOCKTYPE,
                        0);
                // 1,200,000 ms is twenty minutes between completed passes.
                Thread.sleep(1200000);
            } catch (Throwable t) {
                // Catching Throwable keeps the thread alive; when the error comes before the
                // twenty-minute wait, the next pass follows after only the ten-second wait.
                logger.error("rut down thread downloading error", t);
            }
        }
	}

	/**
	 * @description [获得远程数据]
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> getRemoteData(Transporter transporter, String url,
			ClientUpdateDataPack pack) {
		// 定义同步传输包
		DataBundle dataBundle = new DataBundle();

		dataBundle.setObject(pack);

		List<T> lst = null;
		try {
			// 通过传输工具获得数据
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url,
					dataBundle);

			// A reply with no object yields null, which synDataToDb reads as an empty batch.
			if(resultDataBundle.getObject()==null){
					return lst;}
			 // 传输过来的数据为压缩字节，解压为列表
			 IUnCompressApi unCompressApi = new UnCompress();
			 // The object must be a byte array; UnCompress expands it into the list, and any other
			 // type throws ClassCastException, which is caught below and yields null.
			 lst = (List<T>) unCompressApi.unCompressByteToList((byte[])
             resultDataBundle.getObject());
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return lst;
	}

	/**
	 * @description [同步]
	 */
	private Long synDataToDb(Transporter transporter, String url,
			String dataName, boolean isDisplay, String daoClassName,
			String tableName, String[] indexName, String lockType, int lockMin) {

		Long maxVerion = new Long(0);
		Long n = -1L;
		Long version = 0L;
		// Loops until a batch is empty, the lock is refused or a step throws; the first pass
		// always runs because n starts at -1.
		while (n != 0) {
			String lockResultVersion = null;
			try {

				lockResultVersion = lock(lockType, lockMin);
				if (lockResultVersion != null) {
					// 同步数据 Start
					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					version = Long.parseLong(lockResultVersion);
					// Asks for records after the saved version, e.g. a locked version of "42" is
					// sent as 43, while 0 is sent unchanged.
					if (version > 0) {
						version++;
					}
					pack.setVersionNo(version);
					logger.debug("*****************************");
					logger.debug("通缉件线程开始同步:" + dataName);

					long t0 = System.currentTimeMillis();
					List<ExpWaybillWantedNew> lst = getRemoteData(transporter,
							url, pack);
					logger.debug("得到:" + dataName + " lst: "
							+ (lst != null ? lst.size() : 0));
					long t1 = System.currentTimeMillis();
					// n takes the batch size, so a non-empty batch keeps the loop going for
					// another round.
					if (lst != null && !lst.isEmpty()) {
						n = (long) lst.size();
					} else {
						n = 0L;
					}
					logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0)
							+ " MS");

					// The new version is the highest one in the local table after the insert, or
					// the locked version itself when nothing came back.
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
					logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
					logger.debug("***************************** n =" + n);

				} else {
					// The lock is held elsewhere, so this round ends without unlocking.
					break;
				}
				// Unlock sends the version reached this round; clearing lockResultVersion next
				// stops the catch block from unlocking again unless unlock itself threw.
				unlock(lockType, maxVerion);
				lockResultVersion = null;
			} catch (Exception e) {
				e.printStackTrace();
				// A failure ends the loop, and the unlock below sends back the version taken at
				// lock time, so a failed round does not move it forward.
				n = 0L;
				if (lockResultVersion != null) {
					try {
						unlock(lockType, Long.valueOf(lockResultVersion));
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}

		}
		return maxVerion;

	}

	/**
	 * Builds a new lock service instance by class name on each call and passes the version as a
	 * String.
	 */
	private static void unlock(String lockType, Long maxVerion)
			throws Exception, InstantiationException {
		Class.forName(LOCK_SERVICE_CLASSNAME)
				.getDeclaredMethod(UNLOCK, String.class, String.class)
				.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(),
						lockType, maxVerion.toString());
	}

	/**
	 * Invokes the lock method with the lock type and lockMin; a null result makes synDataToDb
	 * stop.
	 */
	private static String lock(String lockType, int lockMin) throws Exception {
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
	@SuppressWarnings("unchecked")
	private Long saveDataToDb(List<ExpWaybillWantedNew> lst,
			String daoClassName, String tableName, String[] indexName,
			int lockMin) throws Exception {
		Long maxVer = null;

		Class daoClass = Class.forName(daoClassName);

		Object daoObject = daoClass.newInstance();

		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST,
				Map.class);

		// The same map, holding the table name under the tableName key, goes to both tableExist
		// and createTable; a result of zero or less creates the table.
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		if (result <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE,
					Map.class);
			createTableMethod.invoke(daoObject, map);
			// Each non-blank entry names a no-argument DAO method that builds one index; a null
			// array skips this step.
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

		// The whole batch is inserted in one call, then selectMaxVersion must return the highest
		// stored version as a Long.
		Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER,
				List.class);
		insertmethod.invoke(daoObject, lst);

		Method maxVerSelectMethod = daoClass
				.getDeclaredMethod(SELECT_MAX_VERSION);
		maxVer = (Long) maxVerSelectMethod.invoke(daoObject);

		return maxVer;
	}
}
