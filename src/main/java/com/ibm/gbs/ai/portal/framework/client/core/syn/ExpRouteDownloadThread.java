/*
 * Clears downloaded waybill route data once a day on a background thread. Each pass of run calls
 * ClearRouteDownloadInfo, which makes sure a database procedure exists through the route DAO and
 * then runs it. All DAO work goes through reflection on a new DAO instance. createTable and
 * getRemoteData offer the same table-setup and fetch helpers as ExpCodControlThread, except that
 * getRemoteData decompresses the server's reply.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;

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

public class ExpRouteDownloadThread implements Runnable {


	private static final Log logger = LogFactory.getLog(ExpRouteDownloadThread.class);

	private static final String TABLE_NAME = "tableName";
	private static final String TABLE_EXIST = "tableExist";
	private static final String CREATE_TABLE = "createTable";

	private static final String PROCEDURE_EXIST="procedureExist";
	private static final String CREATE_CLEAR_RouteDOWNLOADINFO="createClearRouteDownloadInfo";
	private static final String CALL_CLEARROUTEDOWNLOADINFO="callClearRouteDownloadInfo";

	// 快件路由下载信息
	public static final String T_RUT_DOWNLOAD_WAYBILL_ROUTE = "T_RUT_DOWNLOAD_WAYBILL_ROUTE";
	public static final String T_RUT_DOWNLOAD_WAYBILL_ROUTE_DAO = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutLocalWaybillRouteDaoImpl";
	

	

	public void run() {

		logger.info("route download delete start: ");

		try {
				ClearRouteDownloadInfo();
				
				// ClearRouteDownloadInfo catches its own exceptions, so this 86400000 ms wait
				// follows each clear attempt.
				Thread.sleep(24 * 60 * 60 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Starts the next clear-and-wait pass by calling run again.
		run();
		logger.debug("route download delete end路由信息...............................");

	}




	/**
	 * Creates tableName through the DAO when tableExist reports 0 or less, then calls each
	 * non-blank index method name.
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
	 * The reply object is treated as a compressed byte array and expanded into a list; a null
	 * object or any Throwable leaves the result null.
	 */
	public <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack) {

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




	public void ClearRouteDownloadInfo() {
	try {
		Class daoClass = Class.forName(T_RUT_DOWNLOAD_WAYBILL_ROUTE_DAO);
		Object daoObject = daoClass.newInstance();
		
		Method procExistMethod = daoClass.getDeclaredMethod(PROCEDURE_EXIST,Map.class);
		Map map=new HashMap();
		// procedureExist receives the procedure name under the procName key and returns a count.
		map.put("procName", "P_DELETE_RUT_DOWNLOAD_ROUTE2");
		Integer exist = (Integer) procExistMethod.invoke(daoObject, map);
			// A count below 1 means the procedure is missing, so createClearRouteDownloadInfo
			// creates it before the call below.
			if(exist<1){
				Method createClearRouteDownloadInfo=daoClass.getDeclaredMethod(CREATE_CLEAR_RouteDOWNLOADINFO);
				createClearRouteDownloadInfo.invoke(daoObject);
			}
			// Runs on every pass, whether the procedure was just created or already there.
			Method ClearRouteDownloadInfo=daoClass.getDeclaredMethod(CALL_CLEARROUTEDOWNLOADINFO);
			ClearRouteDownloadInfo.invoke(daoObject);
				
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		
		
	}
	
	

}
