/*
 * Runs background threads that pull waybill download records from a server in batches and write
 * them into a local SQL Server or MySQL database, plus one thread that periodically triggers the
 * collection-on-delivery download table sync. startSyn and stopSyn toggle shared static state: a
 * stop flag, one fixed thread pool, and a generation counter that each worker copies when it is
 * constructed, so workers from an earlier start leave their loops. Each waybill pass checks the
 * local connection, table columns and indexes. It then repeatedly locks a version through a
 * reflectively loaded lock service, requests the rows after that version, inserts them through a
 * reflectively loaded DAO and unlocks with the table's highest version, until a batch comes back
 * empty. Progress and errors are reported through the view's message list.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WaybillDownloadInfoCheckColmun;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WaybillDownloadInfoCheckIndex;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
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
 * 同步运单下载信息表数据至SqlServer
 */
public class SynWaybillDownloadInfoThreadManager extends BaseSysAllDownloadThreadManager {

	/**
	 * True means stopped; it starts true so the first startSyn call goes ahead, and it is shared
	 * by every instance of this manager because it is static.
	 */
	protected static boolean stopWayThread = true;
	/**
	 * Shared by all instances; stopSyn sets it to null after shutdown so the next startSyn builds
	 * a new pool.
	 */
	protected static ExecutorService pool;
	/**
	 * Bumped on every stop; a worker whose copied generation no longer matches exits its loop even
	 * if a quick restart has already set stopWayThread back to false.
	 */
	protected static volatile int wayGeneration;

	public SynWaybillDownloadInfoThreadManager(IsynDataBaseView view) {
		super(view);
		this.view = view;
		try {
			// The properties file is resolved relative to the BaseSynDataThreadManager class, not
			// this one.
			URL localUrl = BaseSynDataThreadManager.class
					.getResource("threadPool.properties");
			InputStream inputStream = localUrl.openStream();
			Properties configProperties = new Properties();
			configProperties.load(inputStream);

			// POOL_SIZE and SLEEP_TIME are read as integers from the file; the message below
			// reports these file values.
			POOL_SIZE = Integer.parseInt(configProperties.get("POOL_SIZE")
					.toString());
			SLEEP_TIME = Integer.parseInt(configProperties.get("SLEEP_TIME")
					.toString());

			view.addMessage(new StringBuilder("同步线程个数为:").append(POOL_SIZE)
					.append(", 处理完一次睡眠时间为:").append(SLEEP_TIME).toString(),
					1);
		} catch (IOException e) {
			// On an IOException the earlier values of POOL_SIZE and SLEEP_TIME stay in place.
			view.addMessage("读取配置文件异常", 1);
			e.printStackTrace();
		}
		// Runs after the file is read, so the pool always gets 2 threads whatever the file says:
		// one waybill worker and one collection worker.
		POOL_SIZE = 2;// 运单下载线程数量

	}

	@Override
	public void startSyn() {
		// Only acts when currently stopped, so calling start twice does not add a second set of
		// workers.
		if (stopWayThread) {
			stopWayThread = false;
			if (pool == null) {
				pool = Executors.newFixedThreadPool(POOL_SIZE);
			}
			// Starts POOL_SIZE minus one waybill workers numbered from 0; with POOL_SIZE 2 that is
			// a single worker, number 0, and the collection worker below takes number 1.
			for (int i = 0; i < (POOL_SIZE - 1); i++) {
				pool.execute(new SynWaybillDownloadInfoData(i));
			}
			//同步代收货款下载表的线程
			pool.execute(new SynCollectionInfoData(POOL_SIZE - 1));
			view.addMessage("开始同步数据到sqlserver", 1);
		}
	}

	@Override
	public void stopSyn() {
		// Only acts when running, which also keeps pool from being dereferenced after it was set
		// to null.
		if (!stopWayThread) {
			stopWayThread = true;
			wayGeneration++;
			// shutdown does not interrupt running tasks; each worker finishes its current pass or
			// sleep and then sees the changed flag or generation.
			pool.shutdown();
			pool = null;
			view.addMessage("结束同步数据到sqlserver", 1);
		}
	}

	/**
	 * One waybill worker: each pass syncs the main download table and, when sorting is switched
	 * on, a copy of the same batch in a sorting table.
	 */
	public class SynWaybillDownloadInfoData implements Runnable {

		private static final String STATUS_DOWNLOAD_START = "START";

		private static final String STATUS_DOWNLOAD_NG = "NG";

		private static final String STATUS_DOWNLOAD_OK = "OK";

		/**
		 * These method names are looked up with getDeclaredMethod, so the DAO classes must declare
		 * them themselves; inherited methods are not found this way.
		 */
		private static final String SELECT_MAX_VERSION = "selectMaxVersion";
		private static final String INSERT_FROM_SERVER = "insertFromServer";
		private static final String TABLE_NAME = "tableName";
		private static final String TABLE_EXIST = "tableExist";
		private static final String CREATE_TABLE = "createTable";
		public static final String COLMUN_EXSIT = "colmunExist";
		public static final String ADD_COLMUN = "addColmun";
		/**
		 * Reused for every request of this worker; org code and version number are overwritten
		 * before each batch.
		 */
		private ClientUpdateDataPack pack = new ClientUpdateDataPack();
		Transporter transporter = Client.getTransporter("expdownloadweb");
		private static final String T_EXP_WAYBILL_DOWNLOADINFO_ACTION_ALL = "expwaybill/synWaybillDownloadRarInfo";
		public static final String T_EXP_WAYBILL_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl";
		public static final String T_EXP_WAYBILL_DOWNLOADINFO = "T_EXP_WAYBILL_DOWNLOAD_INFO";
		public static final String T_EXP_WAYBILL_DOWNLOADINFO_LOCKTYPE = "T_EXP_WAYBILL_DOWNLOADINFO";
		public static final String T_EXP_WAYBILL_DOWNLOADINFO_SORTING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoSortingItemDaoImpl";
		public static final String T_EXP_WAYBILL_DOWNLOADINFO_SORTING = "T_EXP_WAYBILL_DOWNLOAD_INFO_SORTING";
		public static final String T_EXP_WAYBILL_DOWNLOADINFO_SORTING_LOCKTYPE = "T_EXP_WAYBILL_DOWNLOADINFO_SORTING";
		private static final String UNLOCK = "unlock";
		public static final String LOCK = "lock";
		public static final String INDEX_EXIST = "indexExist";
		public static final String ADD_INDEX = "addIndex";
		public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

		private int no;
		/**
		 * Copied from the shared counter when the worker is created, which is the generation that
		 * startSyn was running in.
		 */
		private final int generation = wayGeneration;

		private UnCompress unCompress;

		private IUnCompressApi unCompressApi;

		/**
		 * @return the no
		 */
		public int getNo() {
			return no;
		}

		/**
		 * @return the unCompressApi
		 */
		public IUnCompressApi getUnCompressApi() {
			return unCompressApi;
		}

		/**
		 * @param unCompressApi
		 *            the unCompressApi to set
		 */
		@Inject
		public void setUnCompressApi(IUnCompressApi unCompressApi) {
			this.unCompressApi = unCompressApi;
		}

		public SynWaybillDownloadInfoData(int no) {
			this.no = no;
		}

		public void run() {

			// Loops until stopped or until a newer generation exists, sleeping SLEEP_TIME
			// milliseconds between passes; an interrupt only logs and the loop goes on.
			while (!stopWayThread && generation == wayGeneration) {
				syn();
				try {
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e) {
					view.addMessage("线程睡眠出错", 1);
					e.printStackTrace();
				}
			}
		}

		private void syn() {
			//同步运单下载信息表
			synDataToDb(transporter, T_EXP_WAYBILL_DOWNLOADINFO_ACTION_ALL,
					"运单下载信息", false, T_EXP_WAYBILL_DOWNLOADINFO_DAO,
					T_EXP_WAYBILL_DOWNLOADINFO, null,
					T_EXP_WAYBILL_DOWNLOADINFO_LOCKTYPE, 0);
		}

		/**
		 * Returns the version used for the last unlock of the main lock, or 0 if nothing was
		 * locked; only the main-lock version is returned, not the sorting one.
		 */
		private Long synDataToDb(Transporter transporter, String url,
				String dataName, boolean isDisplay, String daoClassName,
				String tableName, String[] indexName, String lockType,
				int lockMin) {
			Long maxVerion = new Long(0);
			// Starts at -1 so the download loop is entered at least once.
			int n = -1;
			/*
			 * 用于在本地数据库待拉数据是依据运单号排序的存储表
			 */
			String lockTypeSorting = T_EXP_WAYBILL_DOWNLOADINFO_SORTING_LOCKTYPE;
			String daoClassNameSorting = T_EXP_WAYBILL_DOWNLOADINFO_SORTING_DAO;
			String tableNameSorting = T_EXP_WAYBILL_DOWNLOADINFO_SORTING;
			try {
				//创建表
				createTable(daoClassName, tableName, indexName, lockMin);
				//数据库检测
				this.sqlserverCheck();
				// Repeats while the last batch was non-empty, so large backlogs are fetched batch
				// after batch within one pass.
				while (n != 0) {// 下载全部
					// 向服务器申请锁定
					String lockResultVersion = this.lock(lockType, lockMin);
					// The sorting lock is requested on every loop even when sorting is switched
					// off; in that case it is released again below with its own version.
					String lockResultVersionNew = this.lock(lockTypeSorting,
							lockMin);
					// The body runs when either lock succeeded. When the main lock fails, n is set
					// to 0 and the loop ends until the thread's next pass after its sleep.
					if (lockResultVersion != null
							|| lockResultVersionNew != null) {
						if (isDisplay) {
							processBar(dataName, STATUS_DOWNLOAD_START);
						}
						pack.setOrgCode(CommonConfig.getInstance()
								.getOpOrgCode());
						//版本号要加1再拉取下一批
						long version = Long.parseLong(lockResultVersion != null
								? lockResultVersion : lockResultVersionNew);
						// Asks for rows after the locked version, for example a locked version of
						// 100 sends 101, while a version of 0 is sent as 0 unchanged.
						if (version > 0) {
							version += 1;
						}
						pack.setVersionNo(version);
						view.addMessage("*****************************",
								1);
						view.addMessage(
								new StringBuilder("开始同步:").append(dataName)
										.toString(), 1);
						long t0 = System.currentTimeMillis();
						// Null is returned when the server sent no payload or the request failed;
						// the code below treats null the same as an empty list.
						List<ISynchronize> lst = getRemoteData(transporter,
								url, pack);//获取服务器的数据
						/*
						 * 将未根据运单号排序的结果集存储在本地数据库中
						 */
						try {
							SortingConfigProperties sconfig = SortingConfigProperties
									.getInstance();
							// When sorting is on, the same batch is also written to the sorting
							// table and the sorting lock is released inside saveSortingDB.
							if (sconfig.checkIsOpen("SORTING_ORDERS")) {
								this.saveSortingDB(lst, version, dataName,
										isDisplay, daoClassNameSorting,
										tableNameSorting, indexName, lockMin,
										lockResultVersionNew, lockTypeSorting);
							} else if (lockResultVersionNew != null) {
								this.unlock(lockTypeSorting,
										Long.parseLong(lockResultVersionNew));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						view.addMessage(
								new StringBuilder("得到:").append(dataName)
										.append(" lst: ").append(
												lst != null ? lst.size() : 0)
										.toString(), 1);
						long t1 = System.currentTimeMillis();
						// The batch size drives the loop: any non-empty batch causes another
						// lock-and-fetch round.
						if (lst != null && !lst.isEmpty()) {
							n = lst.size();
						} else {
							n = 0;
						}
						view.addMessage(new StringBuilder("从服务器获取:")
								.append(n).append("条, 消耗时间:").append(t1 - t0)
								.append(" MS").toString(), 1);
						// The main table is only written when its own lock succeeded. With an empty
						// batch, maxVerion falls back to the locked version, so the unlock below
						// hands that version back unchanged.
						if (lst != null && !lst.isEmpty()
								&& lockResultVersion != null) {
							// maxVerion becomes the highest version now in the main table, read
							// back after the insert.
							maxVerion = this.saveDataToDb(lst, daoClassName,
									tableName, indexName, lockMin);
						} else if (lockResultVersion != null) {
							maxVerion = Long.parseLong(lockResultVersion);
						}
						version = maxVerion;
						long t3 = System.currentTimeMillis();
						view.addMessage(new StringBuilder("结束同步, 合计消耗时间:")
								.append(t3 - t0).append(" MS").toString(),
								1);
						if (isDisplay) {
							processBar(dataName, STATUS_DOWNLOAD_OK);
						}
					}
					// 向服务器解锁
					if (lockResultVersion != null) {
						// Hands back the highest stored version; for example lock 100, request
						// 101, table max then 250, unlock with 250, so if the lock service returns
						// that value next time, the next request starts at 251.
						this.unlock(lockType, maxVerion);
					} else {
						n = 0;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				n = 0;
				if (isDisplay) {
					processBar(dataName, STATUS_DOWNLOAD_NG);
				}
			}
			return maxVerion;
		}

		/**
		 * 将未根据运单号排序的结果集存储在本地数据库中
		 *
		 * @param lst
		 * @param version
		 * @param dataName
		 * @param isDisplay
		 * @param daoClassNameSorting
		 * @param tableNameSorting
		 * @param indexName
		 * @param lockMin
		 * @param lockResultVersionNew
		 * @param lockTypeSorting
		 */
		private void saveSortingDB(List<ISynchronize> lst, long version,
				String dataName, boolean isDisplay,
				String daoClassNameSorting, String tableNameSorting,
				String[] indexName, int lockMin, String lockResultVersionNew,
				String lockTypeSorting) {
			// Mirrors the main-table step for the sorting table, then unlocks the sorting lock
			// with its stored maximum, or with the locked version when the batch was empty.
			try {
				Long maxVerion = new Long(0);
				int n = lst != null ? lst.size() : 0;
				if (lst != null && !lst.isEmpty()) {
					maxVerion = this.saveDataToDb(lst, daoClassNameSorting,
							tableNameSorting, indexName, lockMin);
				} else {
					maxVerion = Long.parseLong(lockResultVersionNew);
				}
				version = maxVerion;
				if (isDisplay) {
					processBar(dataName, STATUS_DOWNLOAD_OK);
				}
				// 向服务器解锁
				this.unlock(lockTypeSorting, maxVerion);
			} catch (Exception e) {
				// Exceptions are printed only, so a failure here never stops the main-table sync
				// in the caller.
				e.printStackTrace();
			}
		}

		/**
		 * @param lockType
		 * @param maxVerion
		 *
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
			// A fresh lock service instance is created for each call; the version goes over as a
			// string.
			Class.forName(LOCK_SERVICE_CLASSNAME)
					.getDeclaredMethod(UNLOCK,
							new Class<?>[] { String.class, String.class })
					.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(),
							lockType, maxVerion.toString());
		}

		/**
		 * @param lockType
		 * @param lockMin
		 *
		 * @return lockResultVersion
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
			// Returns the string version from the lock service's lock method; a null result is
			// read by the caller as the lock not being granted.
			String lockResultVersion = (String) Class
					.forName(LOCK_SERVICE_CLASSNAME)
					.getDeclaredMethod(LOCK,
							new Class<?>[] { String.class, int.class })
					.invoke(Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(),
							lockType, lockMin);
			return lockResultVersion;
		}

		/**
		 * Creates the table and its indexes if missing, inserts the batch, then returns the
		 * table's highest version through selectMaxVersion.
		 */
		private Long saveDataToDb(List<ISynchronize> lst, String daoClassName,
				String tableName, String[] indexName, int lockMin)
				throws Exception {
			Long maxVer = null;
			Class daoClass = Class.forName(daoClassName);
			Object daoObject = daoClass.newInstance();
			Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST,
					Map.class);
			Map map = new HashMap();
			map.put(TABLE_NAME, tableName);
			Integer result = (Integer) tableExistMethod.invoke(daoObject, map);
			// A count of 0 or less from tableExist means the table is missing; each non-blank
			// entry in indexName names a no-argument DAO method that builds one index.
			if (result <= 0) {
				Method createTableMethod = daoClass.getDeclaredMethod(
						CREATE_TABLE, Map.class);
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
			Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER,
					List.class);
			insertmethod.invoke(daoObject, lst);
			Method maxVerSelectMethod = daoClass
					.getDeclaredMethod(SELECT_MAX_VERSION);
			maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
			return maxVer;
		}

		/**
		 * Same existence check and creation as in saveDataToDb, without inserting, so the table
		 * exists before the schema checks in sqlserverCheck run.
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
				Method createTableMethod = daoClass.getDeclaredMethod(
						CREATE_TABLE, Map.class);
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
		 */
		private void processBar(String msg, String status) {
			// Any status other than START or OK, including NG, is reported as a failure.
			if (STATUS_DOWNLOAD_START.equals(status)) {
				view
						.addMessage(
								new StringBuilder("现在正在下载 [").append(msg)
										.append("],请等待 .....").toString(),
								1);
			} else if (STATUS_DOWNLOAD_OK.equals(status)) {
				view.addMessage(
						new StringBuilder("下载 [").append(msg).append("] 完成.")
								.toString(), 1);
			} else {
				view.addMessage(
						new StringBuilder("下载 [").append(msg).append("] 失败.")
								.toString(), 1);
			}
		}

		/**
		 * Sends the pack wrapped in a DataBundle and decompresses the reply's byte array into a
		 * list; any Throwable is printed and null is returned.
		 */
		public <T> List<T> getRemoteData(Transporter transporter, String url,
				ClientUpdateDataPack pack) {
			DataBundle dataBundle = new DataBundle();
			dataBundle.setObject(pack);
			List<T> lst = null;
			try {
				DataBundle resultDataBundle = (DataBundle) transporter
						.sendData(url, dataBundle);
				if (resultDataBundle.getObject() != null) {
					// A new UnCompress is made here on each call; the injected unCompressApi field
					// is not used.
					IUnCompressApi unCompressApi = new UnCompress();
					lst = unCompressApi
							.unCompressByteToList((byte[]) resultDataBundle
									.getObject());
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
			return lst;
		}
		/**
		 * Set to false by the connection and column checks when they fail.
		 */
		private boolean isSuccess = true;
		
		public boolean isSuccess() {
			return isSuccess;
		}

		public void setSuccess(boolean isSuccess) {
			this.isSuccess = isSuccess;
		}

		// 本地库表结构字段是否与最新表结构一致，默认为一致
		boolean isSQLServerOk = true;
		// 检查本地库连接，连接正常时再检查表字段和索引
		public void sqlserverCheck() {
			// The SWT syncExec call blocks until the UI thread has run the check, so
			// isSqlServerConn is already set when it is tested on the next line.
			this.checkLocalDbConn();
			if (isSqlServerConn) {
				this.checkColumnNum();
				this.checkIndex();
			}
		}
		// 本地库是否能连接，默认为能连接
		boolean isSqlServerConn = true;

		private void checkLocalDbConn() {

			// Runs on the UI thread so that MessageDialog can be opened from this worker thread.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					try {
						//本地库配置
						String port = SQLServerConfigProperties.getInstance()
								.getProperty("port");
						String userName = SQLServerConfigProperties
								.getInstance().getProperty("username");
						String host = SQLServerConfigProperties.getInstance()
								.getProperty("host");
						String passWord = SQLServerConfigProperties
								.getInstance().getProperty("password");
						String dbName = SQLServerConfigProperties.getInstance()
								.getProperty("databaseName");
						String driver = SQLServerConfigProperties.getInstance()
								.getProperty("driver");
						// On failure the flag is cleared, the success state is cleared and a
						// warning dialog is shown; a later successful test sets the flag back to
						// true.
						if (!SQLServerConfigProperties.testConnection(host,
								port, dbName, userName, passWord, driver)) {
							isSqlServerConn = false;
							setSuccess(false);
							MessageDialog
									.openWarning(
											null,
											"确认",
											"不能连接本地库，您的操作不能正常执行，请立即检查本地库设置是否正确");
						} else {
							isSqlServerConn = true;
						}
					} catch (Exception e) {
						setSuccess(false);
						e.printStackTrace();
					}

				}
			});
		}

		/**
		 * First adds any columns listed in WaybillDownloadInfoCheckColmun that the local table
		 * lacks, then compares the table's columns with the iBatis result map and warns if they
		 * differ.
		 */
		private void checkColumnNum() {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					List<String> listCustome = new ArrayList<String>();
					SqlSessionFactory sessionFactory = IbatisSessionFactory
							.getInstance();
					// 得到配置对象
					Configuration cfg = sessionFactory.getConfiguration();
					// 客户自己的resultMap
					ResultMap rmCustom = cfg
							.getResultMap("expWaybillDownloadInfoResult");
					// The mapped column names of the result map are the reference set used in the
					// comparison further down.
					Set<String> setCustom = rmCustom.getMappedColumns();
					// 将自己的columns做成一个list,方便比较
					Iterator<String> iteratorCustom = setCustom.iterator();
					while (iteratorCustom.hasNext()) {
						listCustome.add(iteratorCustom.next());
					}
					int matched = 0; // 记录匹配的条数
					SqlSession session = null;
					try {
						session = sessionFactory.openSession();
						DatabaseMetaData metaData = session.getConnection()
								.getMetaData();
						String driver = null;
						driver = CommonConfig.getInstance().getDbDriverType();

						// 检查本地数据库是否有存储结构缺少的字段
						for (int i = 0; i < WaybillDownloadInfoCheckColmun
								.values().length; i++) {
							Class daoClass = Class
									.forName(T_EXP_WAYBILL_DOWNLOADINFO_DAO);
							Object daoObject = daoClass.newInstance();
							Method colmunExistMethod = daoClass
									.getDeclaredMethod(COLMUN_EXSIT, Map.class);
							Map map = new HashMap();
							map.put(
									"columnName",
									WaybillDownloadInfoCheckColmun.values()[i]
											.name());
							Integer result = (Integer) colmunExistMethod
									.invoke(daoObject, map);
							// A count of 0 or less means the column is missing, so an ADD column
							// definition is built in the same map under the columnName key.
							if (result <= 0) {

								Method addColmunMethod = daoClass
										.getDeclaredMethod(ADD_COLMUN,
												Map.class);
								// Varchar columns get a collation chosen by driver; for example,
								// code varchar(20) on the SQL Server driver gives name varchar(20)
								// collate Chinese_PRC_CI_AS.
								if (WaybillDownloadInfoCheckColmun.values()[i]
										.getCode().contains("varchar")) {
									if (StringUtils
											.equals(
													"com.microsoft.sqlserver.jdbc.SQLServerDriver",
													driver)) {
										map
												.put(
														"columnName",
														WaybillDownloadInfoCheckColmun
																.values()[i]
																.name()
																+ " "
																+ WaybillDownloadInfoCheckColmun
																		.values()[i]
																		.getCode()
																+ " collate Chinese_PRC_CI_AS");
									} else if (StringUtils.equals(
											"com.mysql.jdbc.Driver", driver)) {
										map
												.put(
														"columnName",
														WaybillDownloadInfoCheckColmun
																.values()[i]
																.name()
																+ " "
																+ WaybillDownloadInfoCheckColmun
																		.values()[i]
																		.getCode()
																+ " collate gbk_chinese_ci");
									}
								} else if (WaybillDownloadInfoCheckColmun
										.values()[i].getCode().contains(
												"datetime")) {
									// On the MySQL driver a datetime column is added as
									// varchar(50); other drivers use the type code as given.
									if (StringUtils.equals(
											"com.mysql.jdbc.Driver", driver)) {
										map
												.put(
														"columnName",
														WaybillDownloadInfoCheckColmun
																.values()[i]
																.name()
																+ " varchar(50)");
									} else {
										map
												.put(
														"columnName",
														WaybillDownloadInfoCheckColmun
																.values()[i]
																.name()
																+ " "
																+ WaybillDownloadInfoCheckColmun
																		.values()[i]
																		.getCode());
									}
								} else {
									map
											.put(
													"columnName",
													WaybillDownloadInfoCheckColmun
															.values()[i]
															.name()
															+ " "
															+ WaybillDownloadInfoCheckColmun
																	.values()[i]
																	.getCode());
								}
								addColmunMethod.invoke(daoObject, map);
							}
						}

						//比较本地表结构字段与resultMap中的字段
						ResultSet colRsCustom = metaData.getColumns(null, "%",
								T_EXP_WAYBILL_DOWNLOADINFO, "%");
						// Counts the table columns whose name equals one of the mapped names,
						// compared case-sensitively; table columns not in the map are not counted.
						while (colRsCustom.next()) { // 遍历表的结构
							// 这个默认库里表的结构的字段
							String columnNameCust = colRsCustom
									.getString("COLUMN_NAME");
							for (String temp : listCustome) {

								if (StringUtils.equals(temp, columnNameCust)) {
									matched = matched + 1;
									break;
								}
							}
						}

						// For example, 30 mapped columns with only 29 found in the table gives
						// matched 29, so the warning is shown.
						if (matched != listCustome.size()) {
							isSQLServerOk = false;
							MessageDialog
									.openWarning(null, "确认",
											"本地库数据表T_EXP_WAYBILL_DOWNLOAD_INFO结构字段与最新表结构字段有差异，请检查");
						}
					} catch (Throwable e) {
						if (session != null) {
							session.close();
						}
						setSuccess(false);
						e.printStackTrace();
					}
					if (session != null) {
						session.close();
					}
				}
			});
		}

		/**
		 * 基础表增加索引
		 */
		public void checkIndex() {
			try {
				Class daoClass = Class
						.forName(T_EXP_WAYBILL_DOWNLOADINFO_DAO);
				Object daoObject = daoClass.newInstance();
				Method indexExistMethod = daoClass.getDeclaredMethod(
						INDEX_EXIST, Map.class);
				Method addIndexMethod = daoClass.getDeclaredMethod(ADD_INDEX,
						Map.class);
				for (int i = 0; i < WaybillDownloadInfoCheckIndex.values().length; i++) {
					Map map = new HashMap();
					map.put("indexName", WaybillDownloadInfoCheckIndex
							.values()[i].name());
					Integer result = (Integer) indexExistMethod.invoke(
							daoObject, map);
					if (result < 1) {
						Map addIndexParam = new HashMap();
						addIndexParam.put("indexName",
								WaybillDownloadInfoCheckIndex.values()[i]
										.name());
						addIndexParam.put("colmunName",
								WaybillDownloadInfoCheckIndex.values()[i]
										.getCode());
						addIndexMethod.invoke(daoObject, addIndexParam);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Runs the collection-on-delivery table sync about once an hour for as long as the current
	 * generation is running.
	 */
	public class SynCollectionInfoData implements Runnable{

		private int no;
		private final int generation = wayGeneration;

		/**
		 * @return the no
		 */
		public int getNo() {
			return no;
		}

		public SynCollectionInfoData(int no) {
			this.no = no;
		}

		public void run() {

			// Because shutdown does not interrupt, after stopSyn this worker may stay in its
			// hour-long sleep before it sees the new generation and exits.
			while (!stopWayThread && generation == wayGeneration) {
				try {
					//休眠1/5秒
					Thread.sleep(200);
					//同步代收货款下载表数据
					this.synCollection();
					//休眠1小时
					Thread.sleep(1 * 60 * 60 * 1000);
				} catch (InterruptedException e) {
					view.addMessage("同步代收货款线程睡眠出错", 1);
					e.printStackTrace();
				}
			}
		}
		/**
		 * 同步代收货款下载表
		 */
		private void synCollection() {
			try {
				// Syncs only while the connection monitor reports the client as online; otherwise
				// an offline message is logged for this round.
				if (Client.getConnectionMonitor().isConnection()) {
					view.addMessage(
							"开始同步:代收货款下载表",
							1);
					SynBaseDataSynchronizeUtil.synCollection();
					view.addMessage(
							"结束同步:代收货款下载表",
							1);
				} else {
					view.addMessage(
							"当前是离线操作状态，不能同步代收货款下载表.",
							1);
				}
			} catch (Exception e) {
				// The exception is not printed; only a message is added to the view, and the next
				// round runs an hour later.
				view.addMessage("同步[代收货款下载表]出现异常",1);
			}
		}
	}
}
