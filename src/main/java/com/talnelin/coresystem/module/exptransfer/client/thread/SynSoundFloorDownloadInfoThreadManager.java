/*
 * Keeps a local table of sound-floor waybill records in step with a remote web service, using a
 * single background worker. startSyn clears a shared static stop flag, builds the fixed pool if
 * needed and submits one runnable per pool slot. stopSyn sets the flag, bumps a generation counter
 * and shuts the pool down, and each worker checks both before every pass. A pass makes sure the
 * table exists through a DAO loaded by reflection, then repeatedly takes a lock that yields a
 * version, fetches rows from that version, inserts them and releases the lock with the new highest
 * version. Between passes the worker sleeps SLEEP_TIME milliseconds.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expoutportdownload.domain.ExpOpRecordPortItem;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("unchecked")
public class SynSoundFloorDownloadInfoThreadManager extends BaseSysAllDownloadThreadManager{
	/**
	 * Static, so it is shared by every manager instance and every worker; true means idle, and
	 * workers read it at the top of each loop.
	 */
	protected static boolean stopSoundFloorThread = true;

	protected static ExecutorService pool = null;
	/**
	 * Each worker copies this value when it is constructed, and stopSyn increments it. A worker
	 * from an earlier start therefore exits even if startSyn clears the stop flag again before
	 * that worker rechecks it.
	 */
	protected static volatile int soundFloorGeneration;

	/**
	 * 初使化配置信息
	 * */
	public SynSoundFloorDownloadInfoThreadManager(IsynDataBaseView view) {
		super(view);
		this.view = view;
		//读取配置文件，缺省使用默认配置
		try {
			// The resource is resolved relative to BaseSynDataThreadManager's package, not this
			// class's. Only IOException is caught here, and the previous POOL_SIZE and SLEEP_TIME
			// values remain when it occurs.
			URL url	= BaseSynDataThreadManager.class.getResource("threadPool.properties");
			InputStream inputStream = url.openStream();
			Properties pro	= new Properties();
			pro.load(inputStream);
			// The value read here only shows up in the message below, because POOL_SIZE is
			// overwritten with 1 once the try block ends.
			POOL_SIZE		= Integer.parseInt(pro.get("POOL_SIZE").toString());
			SLEEP_TIME		= Integer.parseInt(pro.get("SLEEP_TIME").toString());
			view.addMessage("同步线程个数为:"+POOL_SIZE + ", 处理完一次睡眠时间为:" + SLEEP_TIME,4);
		} catch (IOException e) {
			view.addMessage("读取配置文件异常",4);
			e.printStackTrace();
		}
		//固定只使用一个同步线程
		POOL_SIZE = 1;
	}

	/**
	 * 开始同步
	 *
	 * */
	public void startSyn(){
		// Acts only when idle, so a second call in a row submits no extra workers.
		if(stopSoundFloorThread){
			stopSoundFloorThread = false;
			if(pool == null){
				// stopSyn sets pool to null, so a restart after a stop builds a fresh pool instead
				// of reusing a shut-down one.
				pool = Executors.newFixedThreadPool(POOL_SIZE);
			}
			for(int i = 0; i < POOL_SIZE; i++){
				pool.execute(new SynSoundFloorDownloadInfoData(i));
			}
			view.addMessage("开始同步数据到sqlserver",4);
		}
	}

	/**
	 * 停止同步
	 * */
	public void stopSyn(){
		if(!stopSoundFloorThread){
			stopSoundFloorThread = true;
			soundFloorGeneration++;
			// shutdown does not interrupt running tasks. A worker in the middle of a pass finishes
			// that pass and its sleep before it sees the flag or the changed generation and
			// returns.
			pool.shutdown();
			pool = null;
			view .addMessage("结束同步数据到sqlserver",4);
		}
	}

	public class SynSoundFloorDownloadInfoData implements Runnable{
		public static final String EXP_SOUND_FLOOR_ACTION_ALL = "expoutportgui/synOutPort";
		public static final String	T_EXP_WAYBILL_SOUND_FLOOR_TABLE		= "T_EXP_WAYBILL_SOUNDS_FLOOR";

		public static final String	T_EXP_WAYBILL_SOUND_FLOOR_DAO		= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillSoundsFloorItemDaoImpl";
		public static final String	T_EXP_WAYBILL_SOUND_FLOOR_LOCKTYPE	= "T_EXP_WAYBILL_SOUND_FLOOR_LOCK";
		private static final String TABLE_EXIST = "tableExist";
		private static final String SELECT_MAX_VERSION = "selectMaxVersion";
		private static final String INSERT_FROM_SERVER = "insertFromServer";
		private static final String TABLE_NAME = "tableName";
		private static final String CREATE_TABLE = "createTable";
		private static final String UNLOCK = "unlock";
		private static final String INDEX_EXIST = "indexExist";
		private static final String ADD_INDEX = "addIndex";

		public static final String LOCK = "lock";
		private ClientUpdateDataPack	pack			= new ClientUpdateDataPack();
		/**
		 * A separate transporter for the download web module; before each pass, synDataToDb copies
		 * the session cookie onto it from the default transporter.
		 */
		Transporter soundsFloorTransporter = Client.getTransporter("expdownloadweb");
		public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";
		private int no;
		private final int generation = soundFloorGeneration;

		public int getNo() {
			return no;
		}


		public SynSoundFloorDownloadInfoData(int no) {
			this.no = no;
		}


		public void run() {
			// The loop continues only while the flag is false and no stop has happened since this
			// worker was created.
			while(!stopSoundFloorThread && generation == soundFloorGeneration){
				syn();
				try {
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e) {
					view .addMessage("线程睡眠出错", 4);
					e.printStackTrace();
				}
			}
		}
		/**
		 * 同步数据
		 */
		private void syn() {
			// Passes no index method names and a lock argument of 0 for this table.
			synDataToDb(soundsFloorTransporter, EXP_SOUND_FLOOR_ACTION_ALL, "粗分操作辅助声音分层数据", false, T_EXP_WAYBILL_SOUND_FLOOR_DAO, T_EXP_WAYBILL_SOUND_FLOOR_TABLE,
					null, T_EXP_WAYBILL_SOUND_FLOOR_LOCKTYPE, 0);
		}

		/**
		 * @param transporter
		 * @param url         同步请求
		 * @param dataName    同步数据名
		 * @param isDisplay   是否局部刷新
		 */
		private Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay,
								 String daoClassName, String tableName, String[] indexName, String lockType, int lockMin) {
			// Stays 0 when the first lock attempt returns null, and 0 is then the result of the
			// pass.
			Long maxVerion = new Long(0);
			int count = -1;
			transporter.setCookie(Client.getTransporter().getCookie());
			try {
				createTable(daoClassName, tableName, indexName, lockMin);

				// Loops until a fetch returns no rows, so one call drains the whole backlog in
				// batches. If no lock is granted, the loop ends without unlocking.
				while (count != 0) {
					String lockResultVersion = lock(lockType, lockMin);
					if (lockResultVersion == null) {
						break;
					}
					if (lockResultVersion != null) {
						pack.setOrgCode(CommonConfig.getInstance()
								.getOpOrgCode());
						// The lock's version is turned into the starting version: "120" becomes
						// 121, while "0" or a negative value is sent unchanged.
						long version = Long.parseLong(lockResultVersion);
						if (version > 0) {
							version = version + 1;
						}
						pack.setVersionNo(version);
						view.addMessage("*****************************",4);
						view.addMessage("开始同步:" + dataName, 4);
						long startTime = System.currentTimeMillis();
						// Yields null on any failure, and the next line treats null the same as an
						// empty list.
						List<ExpOpRecordPortItem> lst = getRemoteData(transporter, url, pack);
						view.addMessage("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0),
								4);
						long fetchEndTime = System.currentTimeMillis();
						// Zero rows ends the loop once the unlock below has run.
						count = lst == null || lst.isEmpty() ? 0 : lst.size();
						view.addMessage("从服务器获取:" + count + "条, 消耗时间:" + (fetchEndTime - startTime) + " MS", 4);
						if (lst != null && !lst.isEmpty()) {
							// With rows, the version handed to unlock is the one the DAO reports
							// after the insert.
							maxVerion = saveDataToDb(lst, daoClassName, tableName, indexName, lockMin);
						} else {
							// Without rows, the lock's own version is handed back unchanged, so
							// "120" is released as "120".
							maxVerion = Long.parseLong(lockResultVersion);
						}
						version = maxVerion;
						long endTime = System.currentTimeMillis();
						view.addMessage("结束同步, 合计消耗时间:" + (endTime - startTime) + " MS", 4);
					}
					// Runs once per granted lock, whether or not any rows arrived.
					unlock(lockType, maxVerion);
				}
			} catch (Exception e) {
				e.printStackTrace();
				count = 0;
			}
			return maxVerion;
		}

		/**
		 * Creates a new DAO instance by reflection, which has to declare tableExist(Map) and
		 * createTable(Map). A result of zero or less triggers createTable, and after it each
		 * non-blank entry of indexName runs as a no-argument method on the DAO.
		 */
		private void createTable(String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception {
			Class tableExistClass = Class.forName(daoClassName);
			Object tableExistObject = tableExistClass.newInstance();
			final Method tableExistMethod = tableExistClass.getDeclaredMethod(TABLE_EXIST, Map.class);
			final Map map = new HashMap();
			map.put(TABLE_NAME, tableName);
			Integer result = (Integer) tableExistMethod.invoke(tableExistObject, map);
			if (result <= 0) {
				final Method createTableMethod = tableExistClass.getDeclaredMethod(CREATE_TABLE, Map.class);
				createTableMethod.invoke(tableExistObject, map);
				if(indexName != null){
					for(String indexMethodName : indexName){
						if (!StringUtils.isBlank(indexMethodName)) {
							final Method createIndexMethod = tableExistClass.getDeclaredMethod(indexMethodName);
							createIndexMethod.invoke(tableExistObject);
						}
					}
				}
			}
		}

		/**
		 * Creates a new lock service instance for every call and invokes lock(String, int). The
		 * returned string is either a version number or null, and null means no lock was granted.
		 */
		private String lock(String lockType, int lockMin) throws Exception {
			Class lockClass = Class.forName(LOCK_SERVICE_CLASSNAME);
			Method lockMethod = lockClass.getDeclaredMethod(LOCK, String.class, int.class);
			Object lockObject = lockClass.newInstance();
			String lockResultVersion = (String) lockMethod.invoke(lockObject, lockType, lockMin);
			return lockResultVersion;
		}


		/**
		 * Wraps the pack in a DataBundle and posts it to the given action. A null payload or any
		 * Throwable leaves the result null, and the payload is cast to List without checking its
		 * element type.
		 */
		public <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack) {
			DataBundle dataBundle = new DataBundle();
			dataBundle.setObject(pack);
			List<T> lst = null;
			try {
				DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
				if (resultDataBundle.getObject() != null) {
					lst = (List) resultDataBundle.getObject();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
			return lst;
		}

		/**
		 * Checks and creates the table again in the same way as createTable. It then calls
		 * insertFromServer(List) with the fetched rows and returns whatever the DAO's no-argument
		 * selectMaxVersion reports.
		 */
		private Long saveDataToDb(List<ExpOpRecordPortItem> lst, String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception {
			Long maxVer = null;
			Class tableExistClass = Class.forName(daoClassName);
			Object tableExistObject = tableExistClass.newInstance();
			final Method tableExistMethod = tableExistClass.getDeclaredMethod(TABLE_EXIST, Map.class);
			final Map map = new HashMap();
			map.put(TABLE_NAME, tableName);
			Integer result = (Integer) tableExistMethod.invoke(tableExistObject, map);
			if (result <= 0) {
				final Method createTableMethod = tableExistClass.getDeclaredMethod(CREATE_TABLE, Map.class);
				createTableMethod.invoke(tableExistObject, map);
				if(indexName != null){
					for(String indexMethodName : indexName){
						if (!StringUtils.isBlank(indexMethodName)) {
							final Method createIndexMethod = tableExistClass.getDeclaredMethod(indexMethodName);
							createIndexMethod.invoke(tableExistObject);
						}
					}
				}
			}
			Method insertmethod = tableExistClass.getDeclaredMethod(INSERT_FROM_SERVER, List.class);
			insertmethod.invoke(tableExistObject, lst);
			Method maxVerSelectMethod = tableExistClass.getDeclaredMethod(SELECT_MAX_VERSION);
			maxVer = (Long) maxVerSelectMethod.invoke(tableExistObject);
			return maxVer;
		}

		/**
		 * Invokes unlock(String, String) on a new lock service instance and passes the version as
		 * its decimal string.
		 */
		private void unlock(String lockType, Long maxVerion) throws Exception,
				InstantiationException {
			Class lockClass = Class.forName(LOCK_SERVICE_CLASSNAME);
			Method unLockMethod = lockClass.getDeclaredMethod(UNLOCK, String.class, String.class);
			Object lockObject = lockClass.newInstance();
			unLockMethod.invoke(lockObject, lockType, maxVerion.toString());
		}
	}
}
