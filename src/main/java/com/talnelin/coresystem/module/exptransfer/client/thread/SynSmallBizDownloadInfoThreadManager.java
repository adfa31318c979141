/*
 * Runs a background loop that downloads personality-code waybill records from the server in
 * batches and stores them in a local database table, while a view receives progress messages. The
 * constructor reads pool size and sleep time from threadPool.properties, then forces the pool size
 * to 2, so startSyn submits one worker runnable to a static fixed thread pool. Each worker locks
 * through a lock service loaded by reflection, downloads the records after the locked version,
 * saves them through a DAO loaded by reflection, and unlocks with the new highest version. A
 * static stop flag and a generation counter are shared by every worker, so stopSyn can halt
 * workers that are already running.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;
import cn.com.torbevik.coresystem.module.logic.expnoobmerchant.domain.ExpnoobMerchant;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WaybillDownloadInfoCheckColmun;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WaybillDownloadInfoCheckIndex;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * 小件员下载数据
 *
 */
public class SynSmallBizDownloadInfoThreadManager<ExpAlipayOrder> extends BaseSysAllDownloadThreadManager{
	 	//小件员快递单下载
		protected static boolean stopSmallBizThread = true;
		/**
		 * Built on the first start after a stop and set to null on stop, because a shut-down
		 * executor rejects new tasks and a restart needs a fresh pool.
		 */
		protected static ExecutorService pool ;
		/**
		 * stopSyn increments this counter, and each worker keeps the value it saw when it was
		 * constructed. Example: a worker built at 0 is still sleeping when stop raises the counter
		 * to 1 and a quick restart clears the flag; on waking it sees 0 != 1 and exits, while the
		 * new worker holds 1.
		 */
		protected static volatile int smallBizGeneration;
		
		public SynSmallBizDownloadInfoThreadManager(IsynDataBaseView view) {
			super(view);
			this.view = view;
			try {
				// The resource is resolved relative to the package of BaseSynDataThreadManager,
				// not this class.
				URL u = BaseSynDataThreadManager.class.getResource("threadPool.properties");
				InputStream in = u.openStream();
				Properties p = new Properties();
				p.load(in);
				// A missing key makes get return null, so toString throws NullPointerException;
				// the IOException catch does not handle that, and construction fails.
				POOL_SIZE = Integer.parseInt(p.get("POOL_SIZE").toString());
				SLEEP_TIME = Integer.parseInt(p.get("SLEEP_TIME").toString());
				view.addMessage("同步线程个数为:"+POOL_SIZE+", 处理完一次睡眠时间为:"+SLEEP_TIME, 7);
			} catch (IOException e) {
				view.addMessage("读取配置文件异常", 7);
				e.printStackTrace();
			}
			
			// Overrides whatever the file set, so the pool has two threads and the loop in
			// startSyn submits exactly one worker (POOL_SIZE - 1 = 1).
			POOL_SIZE = 2;    //恒为2
		}
		
		@Override
		public void startSyn() {
			// Acts only while stopped, so calling start twice never adds a second set of workers.
			if (stopSmallBizThread) {
				stopSmallBizThread = false;
				if (pool == null) {
					pool = Executors.newFixedThreadPool(POOL_SIZE);
				}
				for (int i = 0; i < POOL_SIZE - 1; i++) {
					pool.execute(new SynSmallBizDownloadInfoData(i));
				}
				view.addMessage("开始同步数据到sqlserver", 7);
 			}
		}
		
		@Override
		public void stopSyn() {
			if (!stopSmallBizThread) {
				stopSmallBizThread = true;
				// The counter is raised before shutdown, so a worker that wakes after a fast
				// restart still leaves its loop.
				smallBizGeneration++;
				// shutdown does not interrupt the running task; the worker finishes its current
				// pass and sleep, then checks the flag and the generation.
				pool.shutdown();
				pool = null;
				view.addMessage("结束同步数据到sqlserver", 7);
			}
		}
		
		/**
		 * Worker that repeats the lock, download, save and unlock cycle until the manager is
		 * stopped or restarted.
		 */
		public class SynSmallBizDownloadInfoData implements Runnable {
			//下载相关常量
			private static final String STATUS_DOWNLOAD_START = "START"; //开始下载
			private static final String STATUS_DOWNLOAD_NG = "NG";       //下载失败
			private static final String STATUS_DOWNLOAD_OK = "OK";       //下载成功
			
			private static final String SELECT_MAX_VERSION = "selectMaxVersion";
			private static final String INSERT_FROM_SERVER = "insertFromServer";
			private static final String TABLE_NAME = "tableName";
			private static final String TABLE_EXIST = "tableExist";
			private static final String CREATE_TABLE = "createTable";
			
			//增加字段
			public static final String COLMUN_EXSIT = "colmunExist";
			public static final String ADD_COLMUN = "addColmun";
			/**
			 * One pack is reused on every pass; the org code and version are overwritten before
			 * each request.
			 */
			private ClientUpdateDataPack pack = new ClientUpdateDataPack();
			
			/**
			 * Looked up once for each worker, when the field is initialized, and used for every
			 * download it makes.
			 */
			Transporter transporter = Client.getTransporter("expdownloadweb");
			//小件员快递单
			private static final String T_EXP_SMALLBIZ_DOWNLOADINFO_ACTION_ALL = "expnoobmerchant/synSmallBizDownloadRarInfo";
			public static final String T_EXP_SMALLBIZ_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpSmallBizDownloadInfoItemDaoImpl";
			public static final String T_EXP_SMALLBIZ_DOWNLOADINFO_TABLE = "T_EXP_SMALLBIZ_WAYBILL";
			public static final String T_EXP_SMALLBIZ_DOWNLOADINFO_LOCKTYPE = "T_EXP_SMALLBIZ_DOWNLOADINFO";

			//个性码
			private static final String T_EXP_PERSONALITY_DOWNLOADINFO_ACTION_ALL = "downloadAlipayOrder/download";
			public static final String T_EXP_PERSONALITY_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpPersonalityDownloadInfoItemDaoImpl";
			public static final String T_EXP_PERSONALITY_DOWNLOADINFO_TABLE = "T_EXP_PERSONALITY_WAYBILL";
			public static final String T_EXP_PERSONALITY_DOWNLOADINFO_LOCKTYPE = "T_EXP_PERSONALITY_DOWNLOADINFO";
			
			private static final String UNLOCK = "unlock";
			public static final String LOCK = "lock";
			
			public static final String INDEX_EXIST = "indexExist";
			public static final String ADD_INDEX = "addIndex";
			
			public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";
			
			private int no;
			/**
			 * Captured when startSyn constructs the worker on the calling thread, before the
			 * worker runs.
			 */
			private final int generation = smallBizGeneration;
			private UnCompress unCompress;
			private IUnCompressApi unCompressApi;
			public int getNo() {
				return no;
			}
			public SynSmallBizDownloadInfoData(int no) {
				this.no = no;
			}
			
			public IUnCompressApi getUnCompressApi() {
				return unCompressApi;
			}
			
			@Inject
			public void setUnCompressApi(IUnCompressApi unCompressApi) {
				this.unCompressApi = unCompressApi;
			}
			
			/**
			 * An interrupted sleep is only logged; the loop goes on until the flag or the
			 * generation check ends it.
			 */
			public void run() {
				while(!stopSmallBizThread && generation == smallBizGeneration) {
					syn();
					try {
						Thread.sleep(SLEEP_TIME);
					} catch (InterruptedException e) {
						view.addMessage("线程睡眠出错", 7);
						e.printStackTrace();
					}
				}
			}
			
			/**
			 * Only the personality-code download runs here, with no progress messages, no index
			 * methods and a lock time of 0.
			 */
			private void syn(){
				//同步个性码
				synPersonalityDataTaDb(transporter, T_EXP_PERSONALITY_DOWNLOADINFO_ACTION_ALL, "支付宝个性码运单下载", false, T_EXP_PERSONALITY_DOWNLOADINFO_DAO, T_EXP_PERSONALITY_DOWNLOADINFO_TABLE, null, T_EXP_PERSONALITY_DOWNLOADINFO_LOCKTYPE, 0);
			}
			
			/***
			 * 1、赋值pack
			 * 2、下载数据
			 * 3、保存到本地数据库
			 * 4、按锁类型加锁，处理完后解锁
			 * 
			 * @param transporter
			 * @param url
			 * @param dataName 用于显示的名称，比如：同步基础数据>站点>zhandian
			 * @param isDisplay 是否显示
			 * @param daoClassName
			 * @param tableName 表名
			 * @param indexName 索引名称
			 * @param lockType 锁类型
			 * @param lockMin 锁时长
			 * @return
			 */
			private Long synPersonalityDataTaDb(Transporter transporter, String url,String dataName, boolean isDisplay, String daoClassName, String tableName, String[] indexName, String lockType, int lockMin){
				// Each pass requests the records after the locked version and saves them. The loop
				// continues while the last batch was non-empty. Example: the lock returns "100",
				// so version 101 is sent; 500 rows come back, so remaining becomes 500; they are
				// saved and unlock receives the table's new maximum. The next pass locks again and
				// asks from the version that lock returns, until an empty or null batch sets
				// remaining to 0.
				Long maxVerion = new Long(0);
				// Starts at -1 so the loop always makes at least one pass.
				int remaining = -1;
				try {
					while (remaining != 0) {
						// The lock service returns the last synced version as a string, or null
						// when the lock is not obtained. On null, nothing is downloaded and the
						// loop ends without unlocking.
						String lockResultVersion = this.lock(lockType, lockMin);
						if (lockResultVersion == null) {
							break;
						}
						if (lockResultVersion != null) {
							if (isDisplay) {
								processBar(dataName, STATUS_DOWNLOAD_START);
							}
							pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
							long version = Long.parseLong(lockResultVersion); //锁表方法返回版本号
							// A stored version of 0 is sent as 0, and any other value is advanced
							// by one. So "0" gives 0 and "100" gives 101, which skips the record
							// already held.
							if (version > 0) {
								version += 1;
							}
							
							pack.setVersionNo(version);
							view.addMessage("*****************************", 7);
							view.addMessage("开始同步:" + dataName, 7);
							long startTime = System.currentTimeMillis();
							// getRemoteData returns null on any failure, and that is handled the
							// same way as an empty batch.
							List<ExpAlipayOrder> lst = getRemoteData(transporter, url, pack);
							view.addMessage("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0), 7);
							
							long endTime = System.currentTimeMillis();
							// An empty or null batch ends the loop after this pass, but the save
							// and unlock below still run with that list.
							if(lst != null && !lst.isEmpty()){
								remaining = lst.size();
							}else{
								remaining = 0;
							}
							
							// The version passed to unlock comes from the table's
							// selectMaxVersion, not from the downloaded rows.
							maxVerion = savePersonalityDataToDb(lst, daoClassName, tableName, indexName, lockMin);
							version = maxVerion;
							
							endTime = System.currentTimeMillis();
							
							view.addMessage("结束同步, 合计消耗时间:" + (endTime - startTime) + " MS", 7);
							if (isDisplay) {
								processBar(dataName, STATUS_DOWNLOAD_OK);
							}
						}
						// Unlock runs on every pass that obtained the lock. If maxVerion is null
						// here, toString throws and the catch below ends the download.
						unlock(lockType, maxVerion); //解锁
					}
					return maxVerion;
				} catch (Exception e) {
					e.printStackTrace();
					remaining = 0; // 下载失败，不下载了;
					if (isDisplay) {
						processBar(dataName, STATUS_DOWNLOAD_NG);
					}
				}
				return maxVerion;
			}
			
			/**
			 * 个性码
			 * @param lst
			 * @param daoClassName
			 * @param tableName
			 * @param indexName
			 * @param lockMin
			 * @throws Exception
			 */
			private Long savePersonalityDataToDb(List<ExpAlipayOrder> lst, String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception{
				// Works entirely by reflection. The DAO class needs a no-argument constructor, and
				// it must declare tableExist(Map), createTable(Map), insertFromServer(List) and
				// selectMaxVersion() itself, because getDeclaredMethod does not find inherited
				// methods.
				Long maxVer = null;
				Class daoClass = Class.forName(daoClassName);
				Object daoObject = daoClass.newInstance();
				Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[]{Map.class});
				Map map = new HashMap();
				map.put(TABLE_NAME, tableName);
				Integer result = (Integer)tableExistMethod.invoke(daoObject, new Object[]{map});
				// A count of zero or less means the table is missing; a null count would throw
				// when it is unboxed.
				if (result <= 0) {
					//不存在, 新建一个表
					Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, new Class[]{Map.class});
					createTableMethod.invoke(daoObject, new Object[]{map});
					if (indexName != null) {
						//创建索引名称
						for (String indexMethodName : indexName) {
							if (!StringUtils.isBlank(indexMethodName)) {
								Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
								createIndexMethod.invoke(daoObject);
							}
						}
					}
				}
				Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, new Class[]{List.class});
				// The list is passed to the DAO unchanged, even when it is null or empty.
				insertmethod.invoke(daoObject, new Object[]{lst});
				
				Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
				//当前操作的最大版本号
				maxVer = (Long)maxVerSelectMethod.invoke(daoObject);
				
				return maxVer;
			}
			
			
			/**
			 * Calls unlock(String, String) on a fresh lock-service instance, passing the version
			 * as text.
			 */
			private void unlock(String lockType, Long maxVerion) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException{
				Class daoClass = Class.forName(LOCK_SERVICE_CLASSNAME);
				Method lockMethod = daoClass.getDeclaredMethod(UNLOCK, new Class[]{String.class, String.class});
				//服务类
				Object daoObject = Class.forName(LOCK_SERVICE_CLASSNAME).newInstance();
				lockMethod.invoke(daoObject, new Object[]{ lockType, maxVerion.toString()});
							
			}
			
			/**
			 * Calls lock(String, int) on a fresh lock-service instance. The String cast means that
			 * method must return a String or null.
			 */
			private String lock(String lockType, int lockMin) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException{
				Class daoClass = Class.forName(LOCK_SERVICE_CLASSNAME);
				Method lockMethod = daoClass.getDeclaredMethod(LOCK, new Class[]{String.class, int.class});
				//服务类
				Object daoObject = Class.forName(LOCK_SERVICE_CLASSNAME).newInstance();
				String lockResultVersion = (String)lockMethod.invoke(daoObject, new Object[]{ lockType, lockMin});
				
				return lockResultVersion;
			}
			
			
			
			/***
			 * 
			 * @param lst
			 * @param daoClassName
			 * @param tableName
			 * @param indexName
			 * @param lockMin
			 * @return 最大版本号
			 * @throws Exception
			 */
			private Long saveDataToDb(List<ExpnoobMerchant> lst, String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception{
				Long maxVer = null;
				Class daoClass = Class.forName(daoClassName);
				Object daoObject = daoClass.newInstance();
				Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[]{Map.class});
				Map map = new HashMap();
				map.put(TABLE_NAME, tableName);
				Integer result = (Integer)tableExistMethod.invoke(daoObject, new Object[]{map});
				if (result <= 0) {
					//不存在, 新建一个表
					Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, new Class[]{Map.class});
					createTableMethod.invoke(daoObject, new Object[]{map});
					if (indexName != null) {
						//创建索引名称
						for (String indexMethodName : indexName) {
							if (!StringUtils.isBlank(indexMethodName)) {
								Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
								createIndexMethod.invoke(daoObject);
							}
						}
					}
				}
				Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, new Class[]{List.class});
				insertmethod.invoke(daoObject, new Object[]{lst});
				
				Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
				//当前操作的最大版本号
				maxVer = (Long)maxVerSelectMethod.invoke(daoObject);
				
				return maxVer;
			}
			
			
			/**
			 * Does only the table-existence check and the optional creation of the table and its
			 * indexes; it inserts nothing.
			 */
			private void createTable(String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception{
				
				Class daoClass = Class.forName(daoClassName);
				Object daoObject = daoClass.newInstance();
				Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[]{Map.class});
				Map map = new HashMap();
				map.put(TABLE_NAME, tableName);
				Integer result = (Integer)tableExistMethod.invoke(daoObject, new Object[]{map});
				if (result <= 0) {
					//不存在, 新建一个表
					Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, new Class[]{Map.class});
					createTableMethod.invoke(daoObject, new Object[]{map});
					if (indexName != null) {
						//创建索引名称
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
			 * Any status other than START or OK is reported as a failure.
			 */
			private void processBar(String msg, String status) {
				if (STATUS_DOWNLOAD_START.equals(status)) {
					view.addMessage("现在正在下载 ["+ msg +"],请等待 .....", 7);
				}
				else if (STATUS_DOWNLOAD_OK.equals(status)) {
					view.addMessage("下载 ["+ msg +"] 完成.", 7);
				}
				else {
					view.addMessage("下载 ["+ msg +"] 失败.", 7);
				}
			}
			
			/**
			 * 根据前台的数据包(传递过来的参数，判断后台动作),得到最新的数据
			 * @param transporter
			 * @param action
			 * @param clientPack
			 * @return
			 */
			public <T> List<T> getRemoteData(Transporter transporter, String action, ClientUpdateDataPack clientPack) {
				DataBundle dataBundle = new DataBundle();
				dataBundle.setObject(clientPack);
				List<T> lst = null;
				try {
					DataBundle resultDataBundle = (DataBundle) transporter.sendData(action, dataBundle);
					if (resultDataBundle.getObject() != null) {
						new UnCompress();
						lst = (List<T>) resultDataBundle.getObject();
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
				return lst;
			}
			
			
			//判断数据库中，表的结构
			private boolean isSuccess = true;
			/**
			 * Cleared by checkLocalDbConn and checkColumnNum when a check throws or the connection
			 * test fails.
			 */
			public boolean isSuccess() {
				return isSuccess;
			}
			public void setSuccess(boolean isSuccess) {
				this.isSuccess = isSuccess;
			}
			/**
			 * Cleared by checkColumnNum when the table's columns do not match the mapped result
			 * columns.
			 */
			boolean isSQLServerOk = true;
			boolean isSqlServerConn = true;
			
			/**
			 * 判断数据库sqlserver,sqlserver连接
			 */
			private void checkLocalDbConn() {
				// syncExec runs the check on the SWT display thread and blocks the worker until it
				// finishes, since MessageDialog must be opened on that thread.
				Display.getDefault().syncExec(new Runnable() {
					public void run () {
						try{

							String port = SQLServerConfigProperties.getInstance().getProperty("port");
							String userName = SQLServerConfigProperties.getInstance().getProperty("username");
							String host = SQLServerConfigProperties.getInstance().getProperty("host");
							String passWord = SQLServerConfigProperties.getInstance().getProperty("password");
							String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
							String driver = SQLServerConfigProperties.getInstance().getProperty("driver");
							
							if(!SQLServerConfigProperties.testConnection(host, port, dbName, userName, passWord, driver)){
								isSqlServerConn = false;
								setSuccess(false);
								MessageDialog.openWarning(null, "确认", "不能连接本地库，您的操作不能正常执行，请立即检查本地库设置是否正确");
							}else{
								isSqlServerConn = true;
							}
						}catch(Exception e){
							setSuccess(false);
							e.printStackTrace();
						
						}
					}
				});
			}
			
			
			/**
			 * 数据库sqlserver,sqlserver字段比较
			 */
			private void checkColumnNum() {
				// Collects the columns mapped by expWaybillDownloadInfoResult, adds every missing
				// column listed in WaybillDownloadInfoCheckColmun through the DAO, and then
				// compares the table's metadata columns against the mapped set.
				Display.getDefault().syncExec(new Runnable() {
					public void run () {
						int matchedCount = 0;
						List<String> listCustome = new ArrayList<String>();
						SqlSessionFactory sessionFactory = IbatisSessionFactory.getInstance();
						SqlSession session = null;
						Configuration cfg = sessionFactory.getConfiguration();
						ResultMap rmCustom = cfg.getResultMap("expWaybillDownloadInfoResult");
						Set<String> setCustom = rmCustom.getMappedColumns();
						Iterator<String> iteratorCustom = setCustom.iterator(); 
						 
						while (iteratorCustom.hasNext()) {
							listCustome.add(iteratorCustom.next());
						}
						try {
							
							session = sessionFactory.openSession();
							
							DatabaseMetaData metaData = session.getConnection().getMetaData();
							
							String driver = CommonConfig.getInstance().getDbDriverType();
							for(int i = 0; i < WaybillDownloadInfoCheckColmun.values().length; i++){

								// A new DAO instance is created for each column that is checked.
								Class daoClass = Class.forName(T_EXP_SMALLBIZ_DOWNLOADINFO_DAO);
								Object daoObject = daoClass.newInstance();
								
								//判断字段是否存在
								Method colmunExistMethod = daoClass.getDeclaredMethod(COLMUN_EXSIT, new Class[]{Map.class});
								Map map = new HashMap();
								map.put("columnName", WaybillDownloadInfoCheckColmun.values()[i].name());
								Integer result = (Integer)colmunExistMethod.invoke(daoObject, new Object[]{map});
								if (result <= 0) {
									//不存在
									//创建字段
									Method addColmunMethod = daoClass.getDeclaredMethod(ADD_COLMUN, new Class[]{Map.class});

									// Builds the column definition that addColmun receives under
									// columnName. Example: a constant FOO with code varchar(20)
									// becomes "FOO varchar(20) collate Chinese_PRC_CI_AS" on the
									// SQL Server driver. Under the MySQL driver a datetime column
									// becomes varchar(50), and any other type keeps its code as
									// given.
									if(WaybillDownloadInfoCheckColmun.values()[i].getCode().contains("varchar")){
										if(StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver)){
											map.put("columnName", WaybillDownloadInfoCheckColmun.values()[i].name() + " " + WaybillDownloadInfoCheckColmun.values()[i].getCode()+" collate Chinese_PRC_CI_AS");
										}else if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
											map.put("columnName", WaybillDownloadInfoCheckColmun.values()[i].name() + " " + WaybillDownloadInfoCheckColmun.values()[i].getCode()+" collate gbk_chinese_ci");
										}
									}else if(WaybillDownloadInfoCheckColmun.values()[i].getCode().contains("datetime")){

										if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
											map.put("columnName", WaybillDownloadInfoCheckColmun.values()[i].name() + " varchar(50)");
										}else{
											map.put("columnName", WaybillDownloadInfoCheckColmun.values()[i].name() + " " + WaybillDownloadInfoCheckColmun.values()[i].getCode());
										}
									}else{
										map.put("columnName", WaybillDownloadInfoCheckColmun.values()[i].name() + " " + WaybillDownloadInfoCheckColmun.values()[i].getCode());
									}
									addColmunMethod.invoke(daoObject, new Object[]{map});
								}
							}
							
							// The table-name pattern is the literal DAO constant name, and the
							// schema pattern "%" matches any schema.
							ResultSet colRsCustom = metaData.getColumns(null, "%", "T_EXP_SMALLBIZ_DOWNLOADINFO_DAO", "%");
							while (colRsCustom.next()) {
								String columnNameCust = colRsCustom.getString("COLUMN_NAME");
								
								for(String temp:listCustome){
									if(StringUtils.equals(temp, columnNameCust)){
										matchedCount ++;
										break;
									}
								}
							}
							
							
							// The check passes only when the number of metadata columns that match
							// a mapped name equals the number of mapped columns.
							if(matchedCount != listCustome.size()){
								isSQLServerOk = false;
								//表结构字段有差异
								MessageDialog.openWarning(null, "确认", "本地库数据表T_EXP_SMALLBIZ_DOWNLOADINFO_DAO结构字段与最新表结构字段有差异，请检查");
							}
							
						} catch (Throwable e) {
							if(session != null){
								session.close();
							}
							setSuccess(false);
							e.printStackTrace();
						}
						if(session != null){
							session.close();
						}
					}
				});
			}
			
			/**
			 * 创建索引
			 */
			public void checkIndex() {
				try{
					Class daoClass = Class.forName(T_EXP_SMALLBIZ_DOWNLOADINFO_DAO);
					Object daoObject = daoClass.newInstance();
					Method indexExistMethod = daoClass.getDeclaredMethod(INDEX_EXIST, new Class[]{Map.class});
					Method addIndexMethod = daoClass.getDeclaredMethod(ADD_INDEX, new Class[]{Map.class});
					
					for(int i = 0; i < WaybillDownloadInfoCheckIndex.values().length; i++){
						Map map = new HashMap();
						map.put("indexName", WaybillDownloadInfoCheckIndex.values()[i].name());
						Integer result = (Integer)indexExistMethod.invoke(daoObject, new Object[]{map});
						if (result < 1) {
							//不存在索引
							//创建索引名
							Map addIndexParam = new HashMap();
							addIndexParam.put("indexName", WaybillDownloadInfoCheckIndex.values()[i].name());
							addIndexParam.put("colmunName", WaybillDownloadInfoCheckIndex.values()[i].getCode());
							addIndexMethod.invoke(daoObject, new Object[]{addIndexParam});
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		} 
		

		/**
		 * 同步代收货款下载表
		 */
		public class SynCollectionInfoData implements Runnable {
			private int no;
			public int getNo() {
				return no;
			}
			public SynCollectionInfoData(int no) {
				this.no = no;
			}
			public void run() {
				while(!stopSmallBizThread) {
					try {
						Thread.sleep(200);
						synCollection();
						Thread.sleep(3600000);
					} catch (InterruptedException e) {
						view.addMessage("同步代收货款线程睡眠出错", 7);
						e.printStackTrace();
					}
				}
			}
			private void synCollection() {
				try {
					// Syncs only while the connection monitor reports a connection; offline, it
					// only posts a message.
					if(Client.getConnectionMonitor().isConnection()){
						view.addMessage("开始同步:代收货款下载表", 7);
						SynBaseDataSynchronizeUtil.synCollection();
						view.addMessage("结束同步:代收货款下载表", 7);
					}else{
						view.addMessage("当前是离线操作状态，不能同步代收货款下载表.", 7);
					}
				} catch (Exception e) {
					view.addMessage("同步[代收货款下载表]出现异常", 1);
				}
			}
		}
}
