/*
 * Runs a background loop that pulls wanted-waybill records from a server and stores them in a
 * local SQL Server table. startSyn submits worker tasks to a shared static pool. Each task
 * repeatedly takes a lock from a lock service and requests rows newer than the version the lock
 * returns. It then decompresses and inserts them through a DAO and unlocks with the newest stored
 * version, until a request comes back empty, then sleeps SLEEP_TIME. stopSyn marks sync stopped
 * and bumps a generation counter that every task checks, and the lock service and DAO are loaded
 * and called by reflection from class-name strings.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;
import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.syn.TakingDownloadInfoCheckIndex;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * 通知同步下载数据到本地 线程
 */
public class SynWantedDownloadInfoThreadManager extends BaseSysAllDownloadThreadManager {

	/**
	 * True means stopped; startSyn acts only while it is true and stopSyn only while it is false,
	 * so repeated calls do nothing.
	 */
	protected static boolean stopWantThread = true;

	protected static ExecutorService pool;
	/**
	 * Each task copies this at creation and stopSyn increments it, so a task still sleeping when
	 * sync is stopped and started again sees a different value and ends instead of running beside
	 * the new task.
	 */
	protected static volatile int wantGeneration;

	public SynWantedDownloadInfoThreadManager(IsynDataBaseView view) {
		super(view);
		this.view = view;
		try {
			URL u = BaseSynDataThreadManager.class.getResource("threadPool.properties");
			InputStream in = u.openStream();
			Properties p = new Properties();
			p.load(in);
			// The POOL_SIZE read here is shown in the message and then replaced below; SLEEP_TIME
			// stays as read and is the pause in milliseconds that run takes after each round.
			POOL_SIZE = Integer.parseInt(p.get("POOL_SIZE").toString());
			SLEEP_TIME = Integer.parseInt(p.get("SLEEP_TIME").toString());
			view.addMessage("同步线程个数为:" + POOL_SIZE + ", 处理完一次睡眠时间为:" + SLEEP_TIME, 3);
		} catch (IOException e) {
			view.addMessage("读取配置文件异常", 3);
			e.printStackTrace();
		}
		POOL_SIZE = 1;  //通知表只有一个线程
		
	}

	public class SynWantedDownloadInfoData implements Runnable {

		public static final String EXP_WANTED_ACTION_ALL = "expwdserver/expwdSearchNew";
		
		/**
		 * Reused across every round of this task; synDataToDb overwrites its org code and version
		 * before each request.
		 */
		private ClientUpdateDataPack pack = new ClientUpdateDataPack();
		
		/**
		 * Looked up once per task; synDataToDb copies the default transporter's session cookie
		 * onto it at the start of every round.
		 */
		Transporter wantedTransporter = Client.getTransporter("expwanted");
		
		public static final String LOCK_SERVICE_CLASSNAME="com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";
		
		public static final String LOCK = "lock";
		private static final String UNLOCK = "unlock";
		private static final String DOWN_WANT = "downWant";
		private static final String WANT_DOWN_SERVICE_IMPL = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl.WantDownServiceImpl";

		
		public static final String T_EXP_WAYBILL_WANTED_TABLE="T_EXP_WAYBILL_WANTED";
		public static final String T_EXP_WAYBILL_WANTED_DAO="com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl";
		public static final String T_EXP_WAYBILL_WANTED_LOCKTYPE="T_EXP_WAYBILL_WANTED_LOCK";
		
		private static final String TABLE_EXIST = "tableExist";
		private static final String INDEX_EXIST = "indexExist";
		private static final String CREATE_TABLE = "createTable";
		private static final String ADD_INDEX = "addIndex";
		private static final String INSERT_FROM_SERVER = "insertFromServer";
		private static final String SELECT_MAX_VERSION = "selectMaxVersion";
		
		private static final String TABLE_NAME = "tableName";
		
		
		private int no;
		private final int generation = wantGeneration;

		public int getNo() {
			return no;
		}

		public SynWantedDownloadInfoData(int no) {
			this.no = no;
		}

		private boolean isSuccess = true;
		
		public boolean isSuccess() {
			return isSuccess;
		}

		public void setSuccess(boolean isSuccess) {
			this.isSuccess = isSuccess;
		}

		public void run() {
			// Both flags are checked only after each sleep, and pool.shutdown does not interrupt
			// the task, so after stopSyn it may finish a round and a sleep before leaving; an
			// interrupt is logged and the loop goes on.
			while (!stopWantThread && generation == wantGeneration) {
				syn();
				try {
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e) {
					view.addMessage("线程睡眠出错", 3);
					e.printStackTrace();
				}
			}
		}

		private void syn() {
			// 通知表同步
			synDataToDb(wantedTransporter,EXP_WANTED_ACTION_ALL,"通缉件数据",false,T_EXP_WAYBILL_WANTED_DAO,T_EXP_WAYBILL_WANTED_TABLE,null,T_EXP_WAYBILL_WANTED_LOCKTYPE,0);
			
		}
		

		/**
		 * Wraps the pack in a DataBundle and posts it to url; when the reply carries an object, it
		 * is treated as a compressed byte array and unpacked into a list. Any Throwable is printed
		 * and yields null, which the caller handles like an empty reply.
		 */
		public <T> List<T> getRemoteData(Transporter transporter,String url, ClientUpdateDataPack pack) {
			DataBundle dataBundle = new DataBundle();
			dataBundle.setObject(pack);
			List<T> lst = null;
			try {
				DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
				if (resultDataBundle.getObject() != null) {
					IUnCompressApi unCompressApi = new UnCompress();
					lst = unCompressApi.unCompressByteToList((byte[]) resultDataBundle.getObject());
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}

			return lst;
		}

		private Long synDataToDb(Transporter transporter,String url, String dataName, boolean isDisplay,String daoClassName,String tableName,String[] indexName,String lockType,int lockMin) {

			Long maxVerion = new Long(0);
			int n = -1;
			transporter.setCookie(Client.getTransporter().getCookie());
			try {
				createTable(daoClassName,tableName,indexName,lockMin); // 若表不存在,建表
				// Rounds repeat while the server keeps returning rows; an empty or failed fetch
				// sets n to 0 and ends the loop after that round's unlock.
				while (n != 0) {
					String lockResultVersion = lock(lockType,lockMin);
					if(lockResultVersion==null){
						break; // 锁被占用，结束本轮
					}
					if(lockResultVersion!=null){
						pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
						long version = Long.parseLong(lockResultVersion);
						// A stored version above zero is raised by one so the request starts past
						// it: a lock result of "120" sends version 121, while "0" sends 0.
						if(version>0){
							version = version+1;
						}
						pack.setVersionNo(version);
						view.addMessage("*****************************", 3);
						view.addMessage("开始同步:" + dataName, 3);
						long t0 = System.currentTimeMillis();
						List<ExpWaybillWantedNew> lst = getRemoteData(transporter,url, pack);
						
						view.addMessage("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0), 3);
						long t1 = System.currentTimeMillis();
						if (lst != null && !lst.isEmpty()) {
							n = lst.size();
						} else {
							n = 0;
						}
						view.addMessage("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS", 3);
						if (lst != null && !lst.isEmpty()) {
							// After inserting, the new version is the DAO's reported table
							// maximum, for example 170 after a batch, and that goes to unlock;
							// with no rows, the lock's own version is passed back unchanged.
							maxVerion = saveDataToDb(lst,daoClassName,tableName,indexName,lockMin);
						} else {
							maxVerion=Long.parseLong(lockResultVersion);
						}
						version=maxVerion;	
						long t3 = System.currentTimeMillis();
						view.addMessage("结束同步, 合计消耗时间:" + (t3 - t0) + " MS", 3);
					}
					// Unlock runs on every pass that got the lock. It passes the newest
					// maxVerion.
					unlock(lockType,maxVerion);
				}
			} catch (Exception e) {
				// An exception from the table check, lock, fetch, save or unlock ends all rounds,
				// and the version last set is returned.
				e.printStackTrace();
				n = 0;
			}
			return maxVerion;

		}

		/**
		 * Creates a new lock-service instance per call and invokes unlock(String, String) with the
		 * version as text.
		 */
		private void unlock(String lockType,Long maxVerion) throws Exception, InstantiationException {
			Class.forName(LOCK_SERVICE_CLASSNAME)
			.getDeclaredMethod(UNLOCK,String.class,String.class)
			.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(),lockType,maxVerion.toString());
		}

		/**
		 * Invokes lock(String, int) on a new lock-service instance; a null result means the lock
		 * was not obtained and synDataToDb stops its rounds.
		 */
		private String lock(String lockType,int lockMin) throws Exception {
			String lockResultVersion = (String)Class.forName(LOCK_SERVICE_CLASSNAME)
			.getDeclaredMethod(LOCK,String.class,int.class)
			.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(),lockType,lockMin);
			return lockResultVersion;
		}

		//往本数据库保存数据
		private Long saveDataToDb(List<ExpWaybillWantedNew> lst,String daoClassName,String tableName,String[] indexName,int lockMin) throws Exception {
			// Repeats the existence check that createTable does, then inserts all rows through
			// insertFromServer and reads selectMaxVersion, whose Long becomes the version handed
			// to unlock.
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
						if (StringUtils.isBlank(indexMethodName)) {
							continue;
						}
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}

			Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, List.class);
			insertmethod.invoke(daoObject, lst);
			
			Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
			maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
			
           
            return maxVer;
		}

		private void createTable(String daoClassName,String tableName,String[] indexName,int lockMin) throws Exception {
			
			Class daoClass = Class.forName(daoClassName);
			Object daoObject = daoClass.newInstance();
			Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
			Map map = new HashMap();
			map.put(TABLE_NAME, tableName);
			Integer result = (Integer) tableExistMethod.invoke(daoObject, map);
			// tableExist returns a count for the name under the tableName key; zero or less
			// creates the table and then calls each nonblank method named in indexName with no
			// arguments. syn passes null, so no index is made here.
			if (result <= 0) {
				Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, Map.class);
				createTableMethod.invoke(daoObject, map);
				if (indexName != null) {	
					for (String indexMethodName : indexName) {
						if (StringUtils.isBlank(indexMethodName)) {
							continue;
						}
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}
		
		boolean isSQLServerOk = true;
		/**
		 * Checks the local database connection first and adds missing indexes only when that check
		 * set isSqlServerConn to true.
		 */
		public void sqlserverCheck() {
			checkLocalDbConn();
			if(isSqlServerConn == true){
				checkIndex();
			}
		
		}
		
		 boolean isSqlServerConn = true;
		/**
		 * 首先测试能不能连接到本地数据库，用SQLServerConfigProperties里配置的数据
		 * 库地址，登录名，密码，端口等信息
		 */
		 private void checkLocalDbConn(){
			 // syncExec runs the body on the SWT UI thread and blocks the calling thread until it
			 // ends, which the warning dialog requires.
			 Display.getDefault().syncExec(new Runnable() {
				public void run() {
					try {
						String port = SQLServerConfigProperties.getInstance().getProperty("port");
						String userName = SQLServerConfigProperties.getInstance().getProperty("username");
						String host = SQLServerConfigProperties.getInstance().getProperty("host");
						String passWord = SQLServerConfigProperties.getInstance().getProperty("password");
						String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
						String driver = SQLServerConfigProperties.getInstance().getProperty("driver");
						boolean isOk = SQLServerConfigProperties.testConnection(host, port, dbName, userName, passWord, driver);
						if(!isOk){
							isSqlServerConn = false;
							setSuccess(false);
							MessageDialog.openWarning(null, "确认", "不能连接本地库，您的操作不能正常执行，请立即检查本地库设置是否正确");
						}else{
							isSqlServerConn = true;
						}
					} catch (Exception e) {
						// An exception clears isSuccess but leaves isSqlServerConn as it was, so
						// sqlserverCheck still goes on to checkIndex.
						setSuccess(false);
						e.printStackTrace();
					}
					
				}
			 }) ;
			
		 }
		
		public void checkIndex(){
			
			try {
				Class daoClass = Class.forName(T_EXP_WAYBILL_WANTED_DAO);

				Object daoObject = daoClass.newInstance();

				Method indexExistMethod = daoClass.getDeclaredMethod(INDEX_EXIST, Map.class);
				Method addIndexMethod = daoClass.getDeclaredMethod(ADD_INDEX, Map.class);
				// For each TakingDownloadInfoCheckIndex constant, an index named after the
				// constant is added on the column from getCode when indexExist reports fewer than
				// one; an exception skips the remaining constants.
				for(int i = 0; i < TakingDownloadInfoCheckIndex.values().length; i++){
					Map map = new HashMap();
					map.put("indexName", TakingDownloadInfoCheckIndex.values()[i].name());
					Integer result = (Integer) indexExistMethod.invoke(daoObject, map);
					if (result < 1) {
						Map addIndexParam = new HashMap();
						addIndexParam.put("indexName", TakingDownloadInfoCheckIndex.values()[i].name());
						addIndexParam.put("colmunName", TakingDownloadInfoCheckIndex.values()[i].getCode());							
						addIndexMethod.invoke(daoObject, addIndexParam);	
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}

	@Override
	public void startSyn() {
		if (stopWantThread) {
			stopWantThread = false;
			// stopSyn sets the pool to null, so a start after a stop builds a new pool instead of
			// using the shut-down one.
			if (pool == null) {
				pool = Executors.newFixedThreadPool(POOL_SIZE);
			}
			for (int i = 0; i < POOL_SIZE; i++) {
				// POOL_SIZE is 1 after the constructor, so a single task numbered 0 is submitted.
				pool.execute(new SynWantedDownloadInfoData(i));
			}
			view.addMessage("开始同步数据到sqlserver", 3);

		}

	}

	@Override
	public void stopSyn() {
		if (!stopWantThread){
			stopWantThread = true;
			wantGeneration++;
			// shutdown lets the running task finish its current round; dropping the reference lets
			// the next startSyn create a new pool while the old task winds down, and the increment
			// above keeps that old task from looping on.
			pool.shutdown();;
			pool = null;
			view.addMessage("结束同步数据到sqlserver", 3);

		}
	}
}
