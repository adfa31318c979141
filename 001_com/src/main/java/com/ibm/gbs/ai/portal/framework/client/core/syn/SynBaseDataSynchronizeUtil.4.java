package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * Pulls base data from the server and writes it into local database tables,
 * with the lock and unlock calls around those writes.
 */
public class SynBaseDataSynchronizeUtil {
    private static final Log logger = LogFactory.getLog(SynBaseDataSynchronizeUtil.class);
    private static MdmMaxVerHolder mdmMaxVer = null;
    /**
     * These packs are shared static state. Every sync call overwrites their org code and version,
     * so the methods that use them must not run at the same time.
     */
    private static ClientUpdateDataPack pack = new ClientUpdateDataPack();
    private static ClientUpdateDataPack pack_batch = new ClientUpdateDataPack();
    private static cn.com.torbevik.coresystem.module.logic.rutdownload.dto.ClientUpdateDataPack pack_rut = new cn.com.torbevik.coresystem.module.logic.rutdownload.dto.ClientUpdateDataPack();
    private static Display display;
    private static InterviewDialog dlg;

    /** 重新加载快运控制的基础数据 */
    private static Object reloadAllCodExpcontrols() {
        // The result stays null when the class cannot be loaded or the call fails.
        Object o = null;
        try {
            Class daoClass = Class.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl");
            Object daoObject = daoClass.newInstance();
            Method method = daoClass.getDeclaredMethod("selectAll", new Class[] {});
            o = method.invoke(daoObject, new Object[] {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
    /** 创建扫描数据提示表 */
    private static void createScanPromptTable(String daoClass,String tableName) {
    	try {
    		Class daoClazz = Class.forName(daoClass);
			Object daoObject = daoClazz.newInstance();
			// 判断表是否存在
			Method creat = daoClazz.getDeclaredMethod("creatTable", new Class[] {String.class});
			Method tableExistMethod = daoClazz.getMethod("tableExist", new Class[] {String.class});
			Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] {tableName});
			// A null result from tableExist skips creation, the same as a table that exists.
			if (result != null && result.intValue() <= 0) {
				creat.invoke(daoObject,new Object[]{tableName});
			}
		} catch (Exception e) {
			e.printStackTrace();
            logger.debug("创建扫描表错误" + e.getMessage());
		}
	
    }

	/** 建表；索引方法名形如 "方法名_参数" 时带一个字符串参数调用 */
	private static void createTable(String daoClass,String tableName,String[] idxCreatemethods) throws Exception{
		Class daoClazz = Class.forName(daoClass);
		Object daoObject = daoClazz.newInstance();
		// 判断表是否存在
		Method tableExistMethod = daoClazz.getDeclaredMethod("tableExist", new Class[] { Map.class });
		Map map = new HashMap();
		map.put("tableName", tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] { map });
		// tableExist must not return null here, because unboxing null throws and aborts the whole
		// table setup.
		if (result.intValue() <= 0) {
			Method createTableMethod = daoClazz.getDeclaredMethod("createTable", new Class[] { Map.class });
			createTableMethod.invoke(daoObject, new Object[] { map });
		}
		// Index methods run even when the table already existed, so they must cope with being
		// called again.
		if (idxCreatemethods != null) {
			String[] methodAndParam = null;
			for (String indexMethodName : idxCreatemethods) {
				if(!StringUtils.isBlank(indexMethodName)){
					// A name with exactly one "_" calls a one-String method. For example,
					// "createIdx_COL" calls createIdx("COL"). Any other shape, including two
					// underscores, calls a no-argument method named by the part before the first
					// "_".
					methodAndParam = indexMethodName.split("_");
					if (methodAndParam.length == 2) {
						Method createIndexMethod = daoClazz.getDeclaredMethod(methodAndParam[0], new Class[] { String.class });
						createIndexMethod.invoke(daoObject, new Object[] { methodAndParam[1] });
					} else {
						Method createIndexMethod = daoClazz.getDeclaredMethod(methodAndParam[0]);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}
	}

    /** 同步数据 **/
    public static boolean synToDatabase(Display i_display, InterviewDialog i_dlg, boolean isDisplay, String lockType, int lockMin) {
        try {
            display = i_display;
            dlg = i_dlg;
            pack.setLocalString(Locale.getDefault().toString());
            Client.getTransporter();
            // Only the third transporter is kept. The two earlier calls return values that are
            // thrown away.
            Client.getTransporter();
            Transporter matTransporter = Client.getTransporter();
            if("MAT".equals(lockType)){
				// 同步物料激活数据
            	String[] indexName = new String[] { "createOrgCodeIndex", "createParentOrgCodeIndex", "createRangeNoIndex","createVersionNoIndex","createCreateTimeIndex" };
            	if (CommonConfig.getInstance().shouldCheckActivedMaterial()) {
	            	synDataToDb(matTransporter, "matactivate-gui/synActivedWaybillDataAll", "物料激活 数据", isDisplay,
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpActiveMaterialItemDaoImpl", "T_MAT_ACTIVED_MATERIAL", indexName,
							lockType, lockMin);
            	}
            }else if("T_EXP_IE_INVOICE_LOCK".equals(lockType)){
            	//国际件发票
	    		synDataToDb(matTransporter,"expie/synIeInvoice", "国际件发票 数据", isDisplay,
						"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceItemDaoImpl", "T_EXP_IE_INVOICE", null, "T_EXP_IE_INVOICE_LOCK", 0);
            	
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is false on every path. Callers cannot tell success from a caught exception
        // by the return value.
        return false;
    }
    
    private static Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay, String daoClassName, String tableName,String[] indexName, String lockType, int lockMin) {
    	Long maxVerion = new Long(0);
    	int n = -1;		
		try {						
				// Table creation runs once, before the loop, so every lock round after it can
				// assume the table exists. The four-argument overload is the one used here: its
				// index methods take no arguments, and the rut_plan column check applies only to
				// T_RUT_TIME_EFFECTIVE.
				createTable(daoClassName, tableName, indexName, lockMin);											
				// n starts at -1 so the loop runs at least once. It repeats until a fetch returns
				// no rows, taking the lock and releasing it again in each round.
				while(n!=0){
				String lockResultVersion = lock(lockType, lockMin);
					if (lockResultVersion != null) {			
					if (isDisplay) {
							processBar("main", dataName, null, null, "START", 1);
						}	
					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());	
					pack_rut.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					// The lock result must be a numeric string. Anything else throws
					// NumberFormatException, which the outer catch turns into an "NG" status and a
					// return of the last saved version.
					long version = Long.parseLong(lockResultVersion);			
					// Only URLs whose first path segment is "rutdownload" ask from the locked
					// version itself. All others ask from the next one, so rows already saved are
					// not fetched again. For example, a lock version of 120 sends 121, while 0
					// stays 0 so the first download starts from the beginning.
					if(!"rutdownload".equals(url.split("/")[0])){
						if(version>0) version += 1;
					}			
					pack.setVersionNo(version);			
					pack_rut.setVersionNo(version);
					logger.debug("*****************************");
					logger.debug("开始同步:" + dataName);
					long t0 = System.currentTimeMillis();
					List<ISynchronize> lst = null;
					if("rutdownload".equals(url.split("/")[0])) {
						lst = getRemoteData(transporter, url, pack_rut);
					} else {
						lst = getRemoteData(transporter, url, pack);
					}
					logger.debug("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0));
					long t1 = System.currentTimeMillis();
					if (lst != null && !lst.isEmpty()) {
						n = lst.size();
					} else {
						n = 0;
					}
					logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS");
					if(isDisplay){
						processBar("sub", dataName, n + "", (t1 - t0) + "", null, 2);
					}
					// maxVerion is the highest version in the local table after the insert. When
					// nothing is fetched, it stays at the locked version, so unlock never moves
					// the version backwards on an empty round.
					if (lst != null && !lst.isEmpty()) {								
						maxVerion = saveDataToDb(lst,daoClassName,tableName,indexName,lockMin);							
					} else {
						maxVerion = Long.parseLong(lockResultVersion);
					}
					// 实际保存的最大版本号
					version = maxVerion;
					long t3 = System.currentTimeMillis();
					logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
					logger.debug("***************************** n =" + n);
					if(isDisplay){
						processBar("sub", dataName, (t3 - t0) + "", (t3 - t0) + "", null, 2);
					}
					if(isDisplay){
						processBar("main", dataName, null, null, "OK", 4);
					}
			}
				// Unlock hands over the saved maximum, which the next lock call returns as its
				// version. That is how each round moves forward through the data.
				unlock(lockType, maxVerion);
			}		
		} catch (Exception e) {
			e.printStackTrace();
			n = 0;
			if(isDisplay){
				processBar("main", dataName, null, null, "NG", 4);
			}
		}
		return maxVerion;
    }
    /**
     * 分批次同步基础数据
     * @param tableName       本地表名
     * @param lockType        锁名
     */
    private static Long synDataToDbNew(Transporter transporter, String url, String dataName, boolean isDisplay, String daoClassName, String tableName,String[] indexName, String lockType, int lockMin) {
    	Long maxVerion = new Long(0);
    	// The batch size defaults to 5 when the pack has no row count or a count of 0.
    	int num = pack_batch.getRowNum() == null?5:(pack_batch.getRowNum() == 0?5:pack_batch.getRowNum());
    	int n = num;
    	int k = 0;//批次
		String downloadName = null;
		try {
				createTable(daoClassName, tableName, indexName, lockMin);
				// A full batch means there may be more rows, so the loop continues while a fetch
				// returns at least num rows. With num 5 and batches of 5, 5 and 3 rows, it runs
				// three rounds.
				while(n >= num){
				k++;
				String lockResultVersion = lock(lockType, lockMin);
					if (lockResultVersion != null) {
					if (isDisplay) {
							processBar("main", dataName, null, null, "START", 1);
						}
					pack_batch.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					long version = Long.parseLong(lockResultVersion);
					pack_batch.setVersionNo(version);
					logger.debug("*****************************");
					logger.debug("开始同步第" + k + "批次:" + dataName);
					long t0 = System.currentTimeMillis();
					List<ISynchronize> lst = getRemoteData(transporter, url, pack_batch);
					logger.debug("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0));
					long t1 = System.currentTimeMillis();
					if (lst != null && !lst.isEmpty()) {
						n = lst.size();
					} else {
						n = 0;
					}
					logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS");
					downloadName= "第" + k + "批次" + dataName;
					// This progress update runs even when isDisplay is false.
					processBar("sub", downloadName, n + "", (t1 - t0) + "", null, 2);
					if (lst != null && !lst.isEmpty()) {
						maxVerion = saveDataToDb(lst,daoClassName,tableName,indexName,lockMin);
					} else {
						maxVerion = Long.parseLong(lockResultVersion);
					}
					// 实际保存的最大版本号
					version = maxVerion;
					long t3 = System.currentTimeMillis();
					logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
					logger.debug("***************************** n =" + n);
					processBar("sub", dataName, (t3 - t0) + "", (t3 - t0) + "", null, 2);
					if(isDisplay){
						processBar("main", dataName, null, null, "OK", 4);
					}
			}
				unlock(lockType, maxVerion);
		}
		} catch (Exception e) {
			e.printStackTrace();
			n = 0;
			if(isDisplay){
				processBar("main", dataName, null, null, "NG", 4);
			}
		}
		return maxVerion;
    }

	private static void unlock(String lockType, Long maxVerion) throws IllegalAccessException,InvocationTargetException, NoSuchMethodException, ClassNotFoundException,InstantiationException {
		Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").getDeclaredMethod("unlock", new Class[] { String.class, String.class }).invoke(Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").newInstance(),lockType, maxVerion.toString());
	}
	// 加锁并获得版本号
	private static String lock(String lockType, int lockMin) throws IllegalAccessException,InvocationTargetException, NoSuchMethodException, ClassNotFoundException,InstantiationException {String lockResultVersion = (String)Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").getDeclaredMethod("lock", new Class[] { String.class, int.class }).invoke(Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").newInstance(), lockType, lockMin);
	return lockResultVersion;
	}
	
	private static Long saveDataToDb(List<ISynchronize> lst,String daoClassName,String tableName,String[] indexName,int lockMin) throws Exception{
		Long maxVer = null;
		// 保存远程数据到本地
			Class daoClass = Class.forName(daoClassName);
			Object daoObject = daoClass.newInstance();
			// 判断表是否存在
			Method tableExistMethod = daoClass.getDeclaredMethod("tableExist", new Class[] { Map.class });
			Map map = new HashMap();
			map.put("tableName", tableName);
			Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] { map });
			if (result.intValue() <= 0) {
				Method createTableMethod = daoClass.getDeclaredMethod("createTable", new Class[] { Map.class });
				createTableMethod.invoke(daoObject, new Object[] { map });
				if (indexName != null) {
					for (String indexMethodName : indexName) {
						if(!StringUtils.isBlank(indexMethodName)){
							Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
							createIndexMethod.invoke(daoObject);
						}
					}
				}
			}
			// 先批量插入
			Method insertmethod = daoClass.getDeclaredMethod("insertFromServer", new Class[] {List.class});
			insertmethod.invoke(daoObject, new Object[] {lst});
			// The maximum is read from the whole table after the insert, not from the batch just
			// fetched. It can be null when the table is empty.
			Method maxVerSelectMethod = daoClass.getDeclaredMethod("selectMaxVersion");
			maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
		return maxVer;
	}
	
	private static void createTable(String daoClassName,String tableName,String[] indexName,int lockMin) throws Exception{
		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();
		// 判断表是否存在
		Method tableExistMethod = daoClass.getDeclaredMethod("tableExist", new Class[] { Map.class });
		Map map = new HashMap();
		map.put("tableName", tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] { map });
		
		/** 针对RUT版本升级数据改动所做的改造：表已存在但缺少 rut_plan 列时补列 */
		if(tableName.equals("T_RUT_TIME_EFFECTIVE") && result.intValue() > 0){
			Method columnExistMethod = daoClass.getDeclaredMethod("columnExist", new Class[] { Map.class });
			Map map1 = new HashMap();
			map.put("columnName", "rut_plan");
			map.put("tableName", tableName);
			// columnExist receives the same map as tableExist, now also holding columnName.
			Integer result1 = (Integer) columnExistMethod.invoke(daoObject, new Object[] { map });
			if(result1.intValue() <= 0){
				// 如果此字段不存在，需要去做升级改造
				Method addPlancolumnMethod = daoClass.getDeclaredMethod("addPlanColumn");
				addPlancolumnMethod.invoke(daoObject);
			}
		} 
		
		if (result.intValue() <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod("createTable", new Class[] { Map.class });
			createTableMethod.invoke(daoObject, new Object[] { map });
			if (indexName != null) {
				for (String indexMethodName : indexName) {
					if(!StringUtils.isBlank(indexMethodName)){
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}
	}
	
	
	private static void synData(Transporter transporter,String url,String key,String dataName,boolean isDisplay){
		// These overloads default the org code to the configured operating org.
		synData(transporter,url,key,CommonConfig.getInstance().getOpOrgCode(),dataName,isDisplay);
	}
	
	private static void synDataToDB4(Transporter transporter,String url,String key,String dataName,boolean isDisplay){
		synDataToDB4(transporter,url,key,CommonConfig.getInstance().getOpOrgCode(),dataName,isDisplay);
	}

	/** 同步基础数据，先处理本地缓存，再从服务器取数据保存 */
	private static void synDataToDB4(Transporter transporter,String url,String key,String orgCode,String dataName,boolean isDisplay){
		Long maxVer = null;
		try {
			if(isDisplay){
				processBar("main", dataName, null, null, "START", 1);
			}
			pack.setOrgCode(orgCode);
			logger.debug("开始查询缓存:" + dataName);
			// The local cache is handled before the fetch, so data from the server is saved after
			// it.
			synDelDB4();
			logger.debug("开始同步:" + dataName);
			long t0 = System.currentTimeMillis();
			List<ISynchronize> lst = getRemoteData(transporter,url, pack);
			long t1 = System.currentTimeMillis();
			int n = 0;
			if (lst != null && !lst.isEmpty()) {
				n = lst.size();
			}
			logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS");
			processBar("sub", dataName, n + "", (t1 - t0) + "", null, 2);
			maxVer = saveData(lst);
			long t2 = System.currentTimeMillis();
			logger.debug("保存到本地, 消耗时间:" + (t2 - t1) + " MS");

			// The stored version is updated only when saving produced a maximum, so an empty fetch
			// keeps the previous version number.
			if(maxVer != null){
					mdmMaxVer.saveVerNo(key, maxVer);
			}
			long t3 = System.currentTimeMillis();
			logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
			logger.debug("*****************************");
			processBar("sub", dataName, (t2 - t1) + "", (t3 - t0) + "", null, 3);
			if(isDisplay){
				processBar("main", dataName, null, null, "OK", 4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(isDisplay){
				processBar("main", dataName, null, null, "NG", 4);
			}
		}
	}
}
