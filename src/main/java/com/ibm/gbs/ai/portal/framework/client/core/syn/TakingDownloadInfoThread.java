/*
 * Runs as a background task that repeatedly pulls new income download records from a remote web
 * service and stores them in a local SQL Server database. run() first makes sure the local table
 * exists, checks the database connection on the SWT UI thread and adds any missing indexes. It
 * then loops, syncing and sleeping ten minutes, for as long as a routing service loaded by
 * reflection returns a list whose first element is non-null. Each sync round takes a version lock,
 * asks the server for rows after that version, saves them through a DAO named by string,
 * optionally copies them to a P2P table, and unlocks with the resulting version.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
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

//新增收入下载信息类
/**
 * 下载线程类
 */
public class TakingDownloadInfoThread implements Runnable {

	private final static Log logger = LogFactory.getLog(TakingDownloadInfoThread.class);
	
	/**
	 * Status codes passed to processBar, which compares them with equals.
	 */
	private final static String STATUS_DOWNLOAD_START = "START";
	private final static String STATUS_DOWNLOAD_NG = "NG";
	private final static String STATUS_DOWNLOAD_OK = "OK";

	/**
	 * Method names looked up with getDeclaredMethod, so they must match the DAO's declared methods
	 * exactly or NoSuchMethodException is thrown.
	 */
	private final static String SELECT_MAX_VERSION = "selectMaxVersion";
	private final static String INSERT_FROM_SERVER = "insertFromServer";
	private final static String TABLE_NAME = "tableName";
	private final static String TABLE_EXIST = "tableExist";
	private final static String CREATE_TABLE = "createTable";
	
	/**
	 * The same request object is reused by every sync round; its org code and version number are
	 * overwritten before each send.
	 */
	private ClientUpdateDataPack pack = new ClientUpdateDataPack();
	/**
	 * Obtained once per instance under the key "expdownloadweb" and shared by all rounds.
	 */
	Transporter transporter =Client.getTransporter("expdownloadweb");
	
	//新增收入下载信息
	private final static String T_EXP_TAKING_DOWNLOADINFO_ACTION_ALL = "exptakinggui/synTakingData"; //数据下载
	/**
	 * Loaded with Class.forName and created with newInstance, so each class needs an accessible
	 * no-argument constructor.
	 */
	public  static final String T_EXP_P2P_TAKING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpP2PTakingItemDaoImpl" ;
	public  static final String T_EXP_TAKING_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpTakingDownloadInfoItemDaoImpl" ;
	/**
	 * Passed to the DAO in a map under the "tableName" key.
	 */
	public  static final String T_EXP_TAKING_DOWNLOADINFO = "T_EXP_TAKING_DOWNLOAD_INFO";
	/**
	 * Lock key handed to both lock and unlock, so both calls refer to the same lock record.
	 */
	public  static final String T_EXP_TAKING_DOWNLOADINFO_LOCKTYPE = "T_EXP_TAKING_DOWNLOAD_INFO_LOCK";

	//处理路由
	private static final String RUT_DOWN_SERVICE_IMPL="com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl.DownMachineServiceImpl";
	public static final String DOWN_MACHINE_SYN_DATA_ACTION="rutrouteissue/synData";//RUT下载数据
	public static final String T_DOWN_MACHINE_ITEM_DAO="com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl";
	public static final String T_DOWN_MACHINE_TABLE="T_RUT_DOWN_MACHINE";//RUT路由下载表
	public static final String T_DOWN_MACHINE_LOCKTYPE="T_DOWN_MACHINE";//获取版本号

	private static final String UNLOCK = "unlock";
	
	/**
	 * Used by checkIndex; both DAO methods take a single Map argument.
	 */
	public static final String INDEX_EXIST = "indexExist";
	public static final String ADD_INDEX = "addIndex";
	
	public static final String LOCK = "lock";
	/**
	 * The lock service must declare lock(String, int) returning a version string and
	 * unlock(String, String).
	 */
	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

	
	/**
	 * 记录当前处理的系统编号
	 */
	private int no;


	public int getNo() {
		return no;
	}

	/**
	 * Starts true and is set to false when the connection check fails or throws; nothing in this
	 * class sets it back to true.
	 */
	private boolean isSuccess = true;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public void run() {		
		logger.info("takingLoading info download start: ");
		
		//新增收入下载信息
		try {
			// A failure here is only printed, so the connection check and the loop still run.
			createTable(T_EXP_TAKING_DOWNLOADINFO_DAO,T_EXP_TAKING_DOWNLOADINFO,null,0);
		} catch (Exception e1) {			
			e1.printStackTrace();
		}
		// Blocks until the UI thread has finished the connection check.
		sqlserverCheck();
		while (true) {
			try {
				// The loop ends when the routing service returns an empty list or a list whose
				// first element is null. If the service returns null or throws, the catch below
				// waits ten minutes and the loop continues.
				if (startDownRutService().isEmpty() || startDownRutService().get(0) == null) {
					break;
				}
				logger.debug("TakingDownloadInfo\u65b0\u589e\u6536\u5165\u6570\u636e\u4e0b\u8f7d\u4fe1\u606f...............................");
				//新增收入下载信息
				syn();
				// 10 * 60 * 1000 = 600000 ms, or ten minutes between rounds.
				Thread.sleep(10*60*1000);// 暂停十分钟
			    } catch (Throwable e) {
				logger.error("rut down thread downloading error",e);
				try {
					// Only an interrupt during this backoff sleep ends the loop, and the interrupt
					// flag is restored first.
					Thread.sleep(10*60*1000);// 暂停十分钟
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
	}
		
	/**
	 * 判断路由是否需要下载，返回集合
	 * @return
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws ClassNotFoundException 
	 * @throws SecurityException 
	 * @throws NoSuchMethodException 
	 * @throws InvocationTargetException 
	 * @throws IllegalArgumentException 
	 */
	@SuppressWarnings("unchecked")
	private List startDownRutService() throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException{
		// A fresh service instance is created on every call, and judgmentRut is invoked with no
		// arguments.
		Class daoClass = Class.forName(RUT_DOWN_SERVICE_IMPL);
		Object daoObject = daoClass.newInstance();
		Method downRutMethod = daoClass.getDeclaredMethod("judgmentRut");
		return (List)downRutMethod.invoke(daoObject);
	}
	//收入数据下载 
	private void syn() {

			// Runs without progress display, without extra index methods and with a lockMin of 0.
			synDataToDb(transporter,
					T_EXP_TAKING_DOWNLOADINFO_ACTION_ALL,
					"\u65b0\u589e\u6536\u5165\u6570\u636e\u4e0b\u8f7d\u4fe1\u606f",					
					false,
					T_EXP_TAKING_DOWNLOADINFO_DAO,
					T_EXP_TAKING_DOWNLOADINFO,
					null,
					T_EXP_TAKING_DOWNLOADINFO_LOCKTYPE,
					0);

	}
	/**
	 * 同步数据
	 * @param transporter 
	 * @param url
	 * @param lockType 锁表格
	 * @return
	 */
	private Long synDataToDb(Transporter transporter,String url, String dataName,
			boolean isDisplay, String daoClassName, String tableName,String[] indexName,String lockType,int lockMin) {
		// Stays 0 when the very first lock is refused, so callers get 0 for a round that did
		// nothing.
		Long maxVerion = new Long(0L);
		int n = -1;
		try {
			// n starts at -1 so the loop runs at least once. It keeps fetching while the server
			// returns rows and stops after an empty or null batch.
			while (n != 0) {
				String lockResultVersion = lock(lockType, lockMin);
				// A null version is treated as the lock not being granted; this round then ends
				// without fetching or unlocking. unlock runs only when the lock was granted.
				if (lockResultVersion == null) {
					break;
				}
				if (lockResultVersion != null) {
					try {
					if (isDisplay) {
						processBar(dataName, STATUS_DOWNLOAD_START);
					}
					// The org code is read from the configuration again in every round.
					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
				
					//参数要设为整数
					long version = Long.parseLong(lockResultVersion);
					maxVerion = version;
					if(version>0){
						version = version + 1;
					}
					pack.setVersionNo(version);
					long l = System.currentTimeMillis();	
					// getRemoteData returns null on any transport failure, which is treated like
					// an empty batch: n becomes 0 and the loop ends.
					List<ISynchronize> lst = getRemoteData(transporter, url, pack);
					
					l = System.currentTimeMillis()-l;
					if (lst != null && !lst.isEmpty()) {
						n = lst.size();
					}else{
						n=0;
					}
					if (lst != null && !lst.isEmpty()) {
						// After the insert, maxVerion becomes the DAO's selectMaxVersion result,
						// and this is the value unlock receives.
						maxVerion = saveDataToDb(lst, daoClassName,
								tableName, indexName,lockMin);
						
						// The P2P copy runs only after the local save has succeeded, because a
						// save exception skips this line.
						TransferP2p(lst);
						
						//继续同步数据
					} else {
						// Example: lock returned "25" and the server sent nothing, so unlock is
						// called with 25.
						maxVerion = Long.parseLong(lockResultVersion);// 没有查到数据，则保持当前锁定的版本号
					}
					
					 version = maxVerion;
					long sl = System.currentTimeMillis();

					l = sl - l;
					
					if (isDisplay) {
						processBar(dataName, STATUS_DOWNLOAD_OK);
					}
					} finally {
						// 解锁
						unlock(lockType, maxVerion);
					}
				}
			}
		} catch (Exception e) {
			// Setting n to 0 ends the outer loop. A granted lock was already released above.
			e.printStackTrace();
			n = 0;
			if (isDisplay) {
				processBar(dataName, STATUS_DOWNLOAD_NG);
			}
		}
		// syn ignores this return value.
		return maxVerion;
	}
	
	/**
	 * 保存P2P数据到本地数据库
	 * @param lst
	 */
	
	private void TransferP2p(List<ISynchronize> lst) {
		// When the switch is off, the rows are saved only to the local table.
		if (CommonConfig.getInstance().isTransferP2P()) {
			logger.debug("\u4e0a\u4f20\u7ebf\u7a0b--P2P\u4f20\u8f93\u5f00\u5173\u5df2\u7ecf\u5f00\u542f\uff0c\u5f00\u59cb\u6267\u884c\u6570\u636e\u4f20\u8f93\uff0c\u5f53\u524d\u7f51\u70b9\u7c7b\u578b\uff1a"+ CommonConfig.getInstance().getOpOrgType());
			try {
				
				// Copies happen only when the org type is blank, SUB_DEPARTMENT or BRANCH; any
				// other type skips the P2P insert.
				if(StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())||"SUB_DEPARTMENT".equals(CommonConfig.getInstance().getOpOrgType()) || "BRANCH".equals(CommonConfig.getInstance().getOpOrgType()) ){
					
					try {
						Class daoClass = Class.forName(T_EXP_P2P_TAKING_DAO);
						Object daoObject = daoClass.newInstance();
						Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, new Class[] { List.class });
						insertmethod.invoke(daoObject, new Object[]{lst});
					
					} catch (Exception e) {
						// This inner catch logs a message without the exception. The outer catch
						// therefore only sees failures from the configuration calls.
						logger.error("\u63fd\u6536\u6570\u636e\uff0c\u4fdd\u5b58\u5230P2P\u6570\u636e\u8868\u51fa\u9519");
					}
				}
				
			} catch (Exception e) {
				logger.error("\u4fdd\u5b58P2P\u5931\u8d25");				
				logger.error(e.getMessage());
				
			}
		} else {
			logger.debug("P2P\u4f20\u8f93\u5f00\u5173\u672a\u5f00\u542f\uff0c\u4e0d\u6267\u884c\u6570\u636e\u4f20\u8f93");
		}
	}
	/**
	 * 解锁
	 * @param lockType
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 */
	
	
	private void unlock(String lockType, Long maxVerion) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException {
		// A new lock service instance is created per call, and the version is passed as its
		// decimal string form.
		Class lockClass = Class.forName(LOCK_SERVICE_CLASSNAME);
		Object lockObject = lockClass.newInstance();
		Method unlockMethod = lockClass.getDeclaredMethod(UNLOCK, new Class[]{String.class, String.class});	
		unlockMethod.invoke(lockObject, new Object[]{lockType,maxVerion.toString()});

	}
	
	/**
	 * 锁
	 * @return
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 */
	
	private String lock(String lockType, int lockMin) throws IllegalAccessException,
	InvocationTargetException, NoSuchMethodException,
	ClassNotFoundException, InstantiationException {
	
		Class lockClass = Class.forName(LOCK_SERVICE_CLASSNAME);
		Object lockObject = lockClass.newInstance();
		Method lockMethod = lockClass.getDeclaredMethod(LOCK, new Class[]{String.class, int.class});
		// The result is cast to String, so the lock method must return a String or null.
		String lockResultVersion = (String)lockMethod.invoke(lockObject, new Object[]{lockType, lockMin});
		return lockResultVersion;
	}
	/**
	 * 将数据保存到本地数据库
	 * @param lst
	 * @param daoClassName
	 * @param tableName
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws ClassNotFoundException 
	 * @throws NoSuchMethodException 
	 * @throws SecurityException 
	 */
	
	private Long saveDataToDb(List<ISynchronize> lst, String daoClassName,
			String tableName,String[] indexName,int lockMin) throws Exception   {
		// Creates the table when tableExist returns 0 or less, then calls any named index methods,
		// skipping blank names. It then inserts the batch and returns the DAO's highest stored
		// version.
		Long maxVer = null;
		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();
		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[] { Map.class });
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer)tableExistMethod.invoke(daoObject, new Object[]{map});
		if(result<=0){
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, new Class[] { Map.class });
			createTableMethod.invoke(daoObject, new Object[]{map});
			if (indexName!=null){
				for(String indexMethodName :indexName){
					if(!StringUtils.isBlank(indexMethodName)){
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						 createIndexMethod.invoke(daoObject);
						//创建索引
					}
				}
			}
		
		}
		
		Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, new Class[] { List.class });
		insertmethod.invoke(daoObject, new Object[]{lst});
		Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
		// The DAO's selectMaxVersion must return a Long for this cast to succeed.
		maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
		return maxVer;

	}
	/**
	 * 创建表
	 * @param daoClassName
	 * @param tableName
	 * @param indexName
	 * @param lockMin
	 * @throws Exception
	 */
	private void createTable(String daoClassName,String tableName,String[] indexName,int lockMin) throws Exception   {
		
		// Repeats the table and index creation step of saveDataToDb without inserting anything.
		// run passes null for indexName, so only the table is created.
		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();
		Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, new Class[] { Map.class });
		Map map = new HashMap();
		map.put(TABLE_NAME, tableName);
		Integer result = (Integer)tableExistMethod.invoke(daoObject, new Object[]{map});
		if(result<=0){
			Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, new Class[] { Map.class });
			createTableMethod.invoke(daoObject, new Object[]{map});
			if (indexName!=null){
				for(String indexMethodName :indexName){
					if(!StringUtils.isBlank(indexMethodName)){
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						 createIndexMethod.invoke(daoObject);
						//创建索引
					}
				}
			}
		
		}
		

	}
	/**
	 * 更新进度
	 * 1  进度条开始
	 * 2. 进度条失败
	 * 3.进度条成功
	 * @param msg
	 * @param status
	 */
	private void processBar(String msg, String status){
		if (STATUS_DOWNLOAD_START.equals(status)) {
			
		} else if(STATUS_DOWNLOAD_OK.equals(status)){
			
		}else if(STATUS_DOWNLOAD_NG.equals(status)){
			
		}
	}
	
	/**
	 * @param transporter 传输对象
	 * @param url 请求地址
	 * @param pack 请求参数
	 * @return
	 */
	public <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack){
		// The request travels as the DataBundle's object, and the response object is cast to a
		// List.
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		@SuppressWarnings("unchecked")
		List<T> lst = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url,
					dataBundle);		
			lst = (List)resultDataBundle.getObject();		
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return lst;
	}
	boolean isSQLServerOk = true;
	public void sqlserverCheck(){
		// syncExec waits for the check, so the flag read on the next line reflects this check.
		checkLocalDbConn();
		if(isSqlServerConn){
			 checkIndex();
		}
	
	}
	
	/**
	 * Defaults to true. If the check throws, the flag keeps its value, so checkIndex may still
	 * run.
	 */
	boolean isSqlServerConn = true; //sqlserver连接是否正常
	private void checkLocalDbConn(){
		
		// The check runs on the SWT UI thread, which MessageDialog requires. The calling thread
		// waits until it finishes.
		Display.getDefault().syncExec(new Runnable() {
		    public void run() {
				try {
					String port = SQLServerConfigProperties.getInstance().getProperty("port");
					String userName = SQLServerConfigProperties.getInstance().getProperty("username");
					String host = SQLServerConfigProperties.getInstance().getProperty("host");
					String passWord = SQLServerConfigProperties.getInstance().getProperty("password");
					String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
					String driver = SQLServerConfigProperties.getInstance().getProperty("driver");
					// Host, port, database, credentials and driver all come from the SQL Server
					// properties file.
					if (!SQLServerConfigProperties.testConnection(host, port,dbName, userName, passWord,driver)){
						//提示不能连接本地例
						isSqlServerConn = false; 
						setSuccess(false);
						// A null parent shell is passed to the warning dialog.
						MessageDialog.openWarning(null,
								"\u786e\u8ba4", "\u4e0d\u80fd\u8fde\u63a5\u672c\u5730\u5e93\uff0c\u60a8\u7684\u64cd\u4f5c\u4e0d\u80fd\u6b63\u5e38\u6267\u884c\uff0c\u8bf7\u7acb\u5373\u68c0\u67e5\u672c\u5730\u5e93\u8bbe\u7f6e\u662f\u5426\u6b63\u786e");
					}else{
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
	 * 先检查是否有索引，如果没有就新增
	 */
	public void checkIndex(){
		try {
			Class daoClass = Class.forName(T_EXP_TAKING_DOWNLOADINFO_DAO);
			Object daoObject = daoClass.newInstance();
			Method indexExistMethod = daoClass.getDeclaredMethod(INDEX_EXIST, new Class[] { Map.class });
			Method addIndexMethod =  daoClass.getDeclaredMethod(ADD_INDEX, new Class[] { Map.class });
			// For each enum constant, the index name is the constant's name and the column comes
			// from getCode(). An index is added only when indexExist returns less than 1.
			for (int i = 0; i < TakingDownloadInfoCheckIndex.values().length ; i++) {
				Map map = new HashMap();
				map.put("indexName", TakingDownloadInfoCheckIndex.values()[i].name());
				Integer result = (Integer)indexExistMethod.invoke(daoObject, new Object[]{map});
				if(result<1){
					Map addIndexParam = new HashMap();
					addIndexParam.put("indexName", TakingDownloadInfoCheckIndex.values()[i].name());
					// The key is spelled "colmunName" and must match what the DAO reads.
					addIndexParam.put("colmunName", TakingDownloadInfoCheckIndex.values()[i].getCode());
					addIndexMethod.invoke(daoObject,  new Object[]{addIndexParam});
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
				 
		}
		
	
	}
}
