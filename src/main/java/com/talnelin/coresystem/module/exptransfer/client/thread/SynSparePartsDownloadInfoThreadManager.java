/*
 * Runs a background loop that pulls real-name bill records from a remote service in
 * version-ordered batches and writes them into a local table. The local table is reached through a
 * DAO and a lock service, both loaded by class name and called by reflection. startSyn submits
 * worker runnables to a shared static pool, and each worker repeats syn and then sleeps SLEEP_TIME
 * until stopSyn sets the stop flag or a later start raises the generation counter. A pass makes
 * sure the table exists and runs the clear-up procedure, then repeats lock, fetch, save and unlock
 * until a fetch brings no rows, the lock returns null or a step throws. The stop flag, pool and
 * generation are static, so every manager instance shares them.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

public class SynSparePartsDownloadInfoThreadManager extends BaseSysAllDownloadThreadManager
{
	/**
	 * Starts true so the first startSyn call gets through; being static, it gates every instance,
	 * and workers read it on each loop turn.
	 */
	protected static boolean stopSparePartsThread = true;

	/**
	 * Created lazily by startSyn and set to null by stopSyn, so a start after a stop builds a
	 * fresh pool.
	 */
	protected static ExecutorService pool;

	/** Raised by every startSyn, so workers from an earlier start leave their loop. */
	private static volatile int sparePartsGeneration;

	public SynSparePartsDownloadInfoThreadManager(IsynDataBaseView view)
	{
		super(view);
		this.view = view;
		try
		{
			// The properties file is resolved relative to BaseSynDataThreadManager's package, not
			// this class's; an IOException only reports a message and keeps the inherited values.
			URL u = BaseSynDataThreadManager.class.getResource("threadPool.properties");
			InputStream in = u.openStream();
			Properties p = new Properties();
			p.load(in);
			POOL_SIZE = Integer.parseInt(p.get("POOL_SIZE").toString());
			SLEEP_TIME = Integer.parseInt(p.get("SLEEP_TIME").toString());
			view.addMessage("同步线程个数为:" + POOL_SIZE + ", 处理完一次睡眠时间为:" + SLEEP_TIME, 8);
		}
		catch (IOException e)
		{
			view.addMessage("读取配置文件异常", 8);
			e.printStackTrace();
		}
		// Runs after the try, so the worker count is 1 whatever the file held, while the message
		// above still shows the file's value.
		POOL_SIZE = 1; // 统一1个线程
	}

	/**
	 * Does nothing while a run is active; otherwise it clears the stop flag, raises the generation
	 * so workers left from an earlier start exit at their next check, creates the pool if absent
	 * and submits POOL_SIZE workers numbered from 0.
	 */
	@Override
    public void startSyn()
	{
		if (stopSparePartsThread)
		{
			stopSparePartsThread = false;
			sparePartsGeneration++;
			if (pool == null)
			{
				pool = Executors.newFixedThreadPool(POOL_SIZE);
			}
			for (int i = 0; i < POOL_SIZE; i++)
			{
				pool.execute(new SynSoundFloorDownloadInfoData(i));
			}
			view.addMessage("开始同步数据到sqlserver", 8);
		}
	}

	/**
	 * shutdown does not interrupt, so each worker finishes its current pass and sleep before it
	 * sees the flag and leaves its loop.
	 */
	@Override
    public void stopSyn()
	{
		if (!stopSparePartsThread)
		{
			stopSparePartsThread = true;
			pool.shutdown();
			pool = null;
			view.addMessage("结束同步数据到sqlserver", 8);
		}
	}

	/**
	 * Worker that performs one sync pass per loop turn; its generation is captured at
	 * construction, which happens inside startSyn after the increment.
	 */
	public class SynSoundFloorDownloadInfoData implements Runnable
	{
		/**
		 * Remote action path sent through the transporter; the DAO and lock-service classes named
		 * below are loaded by name on each call.
		 */
		public static final String EXP_SPAREPARTS_REALNAME_ACTION_ALL = "realNamedBill/getListByVersion";
		public static final String T_EXP_SPAREPARTS_REALNAME_TABLE = "T_EXP_REALNAME_BILLREORD";
		public static final String T_EXP_SPAREPARTS_REALNAME_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpSpareparts_RealNameDaoImpl";
		public static final String T_EXP_SPAREPARTS_REALNAME_LOCKTYPE = "T_EXP_SPAREPARTS_LOCK";
		
		private static final String CREATE_CLEARUP_REALNAME_DOWNLOADINFO="createClearUpRealNameDownloadInfo";
		private static final String CALL_CLEARUPREALNAMEDOWNLOADINFO="callClearUpRealNameDownloadInfo";
		private static final String TABLE_EXIST="tableExist";
		private static final String SELECT_MAX_VERSION="selectMaxVersion";
		private static final String INSERT_FROM_SERVER="insertFromServer";
		private static final String TABLE_NAME="tableName";
		private static final String CREATE_TABLE="createTable";
		private static final String UNLOCK="unlock";
		private static final String INDEX_EXIST="indexExist";
		private static final String ADD_INDEX="addIndex";
		private static final String PROCEDURE_EXIST="procedureExist";
		public static final String LOCK="lock";
		
		
		
		
		/**
		 * Reused across passes; its org code and version are overwritten before every fetch.
		 */
		private ClientUpdateDataPack pack = new ClientUpdateDataPack();
		/**
		 * synDataToDb copies the default transporter's cookie onto this one before each pass talks
		 * to the server.
		 */
		Transporter spartsRealNameTransporter = Client.getTransporter("expdownloadweb");
		public static final String LOCK_SERVICE_CLASSNAME="com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";
		private int no;
		private final int generation = sparePartsGeneration;

		public int getNo()
		{
			return no;
		}

		public SynSoundFloorDownloadInfoData(int no)
		{
			this.no = no;
		}

		/**
		 * An InterruptedException from sleep is reported and the loop continues; only the stop
		 * flag or a newer generation ends it.
		 */
		@Override
		public void run()
		{
			while (!stopSparePartsThread && generation == sparePartsGeneration)
			{
				syn();
				try
				{
					Thread.sleep(SLEEP_TIME);
				}
				catch (InterruptedException e)
				{
					view.addMessage("线程睡眠出错", 8);
					e.printStackTrace();
				}
			}
		}

		private void syn()
		{
			// Uses the real-name DAO and table, no index methods and a lockMin of 0.
			synDataToDb(spartsRealNameTransporter, EXP_SPAREPARTS_REALNAME_ACTION_ALL, "实名认证分拣数据", false,
					T_EXP_SPAREPARTS_REALNAME_DAO, T_EXP_SPAREPARTS_REALNAME_TABLE, null, 
					T_EXP_SPAREPARTS_REALNAME_LOCKTYPE, 0);
		}

		/**
		 * Example trace: lock returns "120", so 121 is sent; if 500 rows arrive and the DAO then
		 * reports 620, unlock gets 620 and the loop repeats; when a fetch is empty, the lock's own
		 * 120 is unlocked and n = 0 ends the loop.
		 */
		private Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay,
				String daoClassName, String tableName, String[] indexName, String lockType,int lockMin)
		{
			Long maxVerion = new Long(0);
			// -1 makes the loop run at least once; afterwards n holds the size of the last fetch,
			// and 0 ends the loop.
			int n = -1;
			transporter.setCookie(Client.getTransporter().getCookie());
			try
			{
				// Both steps run once per pass before any lock; errors from createTable jump to
				// the catch and skip the loop, while the clear-up swallows its own reflection
				// errors.
				createTable(daoClassName, tableName, indexName, lockMin);
				ClearUpRealNameDownloadInfo();
				while (n != 0)
				{
					String lockResultVersion = lock(lockType, lockMin);
					// When lock returns null, the loop ends without unlocking.
					if (lockResultVersion == null)
					{
						break;
					}
					if (lockResultVersion != null)
					{
						pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
						// A non-numeric lock result throws here and goes straight to the catch,
						// skipping unlock for this pass.
						long version = Long.parseLong(lockResultVersion);
						// A positive version is raised by one, so 120 is sent as 121, while 0 is
						// sent as 0.
						if (version > 0)
						{
							version++;
						}
						pack.setVersionNo(version);
						view.addMessage("*****************************", 8);
						view.addMessage("开始同步:" + dataName, 8);
						long t0 = System.currentTimeMillis();
						List<ExpRealNamedBillRecord> lst = getRemoteData(transporter, url, pack);
						view.addMessage("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0),
								8);
						long t1 = System.currentTimeMillis();
						if (lst == null || lst.isEmpty())
							n = 0;
						else
							n = lst.size();
						view.addMessage("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS", 8);
						// With nothing fetched, the lock's version is kept for unlock; otherwise
						// the DAO's reported maximum is used.
						if (lst == null || lst.isEmpty())
							maxVerion = Long.parseLong(lockResultVersion);
						else
						{
							maxVerion = saveDataToDb(lst, daoClassName, tableName, indexName, lockMin);
						}
						version = maxVerion;
						long t3 = System.currentTimeMillis();
						view.addMessage("结束同步, 合计消耗时间:" + (t3 - t0) + " MS", 8);
					}
					// Unlock runs on every pass that got the lock. It always uses the latest
					// maxVerion.
					unlock(lockType, maxVerion);
				}
			}
			catch (Exception e)
			{
				// Any failure ends the pass, and the method returns whatever maxVerion the last
				// completed step set.
				e.printStackTrace();
				n = 0;
			}
			return maxVerion;
		}

		/**
		 * tableExist receives a map holding tableName; a result of 0 or less creates the table and
		 * then calls each non-blank name in indexName as a no-argument DAO method.
		 */
		private void createTable(String daoClassName, String tableName, String[] indexName, int lockMin) throws Exception
		{
			Class daoClass = Class.forName(daoClassName);
			Object daoObject = daoClass.newInstance();
			Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
			Map map=new HashMap();
			map.put(TABLE_NAME, tableName);
			Integer result = (Integer) tableExistMethod.invoke(daoObject,map );
			if (result <= 0)
			{
				Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, Map.class);
				createTableMethod.invoke(daoObject,map);
				if (indexName != null)
				{
					for (String indexMethodName : indexName)
					{
						if (!StringUtils.isBlank(indexMethodName))
						{
							Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
							createIndexMethod.invoke(daoObject);
						}
					}
				}
			}
		}
		
		/**
		 * Works on the fixed real-name DAO and table rather than on parameters. It returns at once
		 * if the table is absent, creates the stored procedure when procedureExist reports under
		 * 1, and then calls it. The listed reflection exceptions are printed and swallowed so the
		 * pass continues, but others, such as a ClassCastException, reach synDataToDb's catch.
		 */
		public void ClearUpRealNameDownloadInfo(){
			try
			{
				Class daoClass = Class.forName(T_EXP_SPAREPARTS_REALNAME_DAO);
				Object daoObject = daoClass.newInstance();
				Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST	, Map.class);
				Map tablemap = new HashMap();
				tablemap.put(TABLE_NAME, T_EXP_SPAREPARTS_REALNAME_TABLE);
				Integer result=(Integer) tableExistMethod.invoke(daoObject, tablemap);
				if(result<1){
					return ;
				}
				Method procExistMethod = daoClass.getDeclaredMethod(PROCEDURE_EXIST, Map.class);
				Map map=new HashMap();
				map.put("procName", "ClearUpRealNameDownloadInfo");
				Integer exist = (Integer) procExistMethod.invoke(daoObject,map);
				if(exist<1){
					Method	createClearUpRealNameDownloadInfo = daoClass.getDeclaredMethod("createClearUpRealNameDownloadInfo");
					createClearUpRealNameDownloadInfo.invoke(daoObject);
				}
				Method ClearUpRealNameDownloadInfo = daoClass.getDeclaredMethod("callClearUpRealNameDownloadInfo");
				ClearUpRealNameDownloadInfo.invoke(daoObject);
			}
			catch (SecurityException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (NoSuchMethodException e)
			{
				e.printStackTrace();
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
			}
			
		}

		/**
		 * Builds a new lock-service instance on each call and invokes lock(String, int); the
		 * returned text is the version to fetch from, and null ends synDataToDb's loop.
		 */
		private String lock(String lockType, int lockMin) throws Exception
		{
			String lockResultVersion;
			Method initDeclaredMethod = Class.forName(LOCK_SERVICE_CLASSNAME).getDeclaredMethod("lock",
					String.class, int.class);
			lockResultVersion = (String) initDeclaredMethod.invoke(Class.forName(LOCK_SERVICE_CLASSNAME)
					.newInstance(), lockType, lockMin);
			return lockResultVersion;
		}

		/**
		 * 根据ClientUpdateDataPack对象获得该版本以后的数据
		 * 
		 * @param transporter
		 * @param url
		 * @param pack
		 * @return
		 */
		public <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack)
		{
			// Any Throwable, including a reply whose object is not a List, is printed and yields
			// null, which synDataToDb treats like an empty batch.
			DataBundle dataBundle = new DataBundle();
			dataBundle.setObject(pack);
			List<T> lst = null;
			try
			{
				DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
				if (resultDataBundle.getObject() != null)
					lst = (List<T>) resultDataBundle.getObject();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			return lst;
		}

		/**
		 * 同步过来的数据保存到数据库中
		 * 
		 * @param lst
		 * @return 最大的版本号
		 * @throws Exception
		 */
		private Long saveDataToDb(List<ExpRealNamedBillRecord> lst, String daoClassName,
				String tableName, String[] indexName, int lockMin) throws Exception
		{
			// Repeats createTable's existence check and creation before inserting, then returns
			// what the DAO's no-argument selectMaxVersion reports.
			Long maxVer = null;
			Class daoClass = Class.forName(daoClassName);
			Object daoObject = daoClass.newInstance();
			Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
			Map map=new HashMap();
			map.put(TABLE_NAME, tableName);
			Integer result = (Integer) tableExistMethod.invoke(daoObject,map);
			if (result <= 0)
			{
				Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE,Map.class);
				createTableMethod.invoke(daoObject,map);
				if (indexName != null)
				{
					for (String indexMethodName : indexName)
					{
						if (!StringUtils.isBlank(indexMethodName))
						{
							Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
							createIndexMethod.invoke(daoObject);
						}
					}
				}
			}

			// The whole batch goes to insertFromServer in one call.
			Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, List.class);
			insertmethod.invoke(daoObject, lst);

			Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
			maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
			return maxVer;
		}
		/**
		 * Like lock, this builds a fresh lock-service instance and passes the version as text, so
		 * 620 becomes "620".
		 */
		private void unlock(String lockType, Long maxVerion) throws Exception, InstantiationException
		{
			Class.forName(LOCK_SERVICE_CLASSNAME).getDeclaredMethod(UNLOCK, String.class,
					String.class).invoke(
					Class.forName(LOCK_SERVICE_CLASSNAME).newInstance(), lockType, maxVerion.toString());
		}
	}
}
