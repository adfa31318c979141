package com.ibm.gbs.ai.portal.framework.client.core.syn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpFrontDbInfo;
import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.SqlPorcessOrFunction;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.client.util.FTPUtil;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Synchronises base data from the server or from FTP into local storage,
 * records the version numbers and runs database setup steps.
 */
public class SynBaseDataSynchronizeUtil {

	private static final Log logger = LogFactory.getLog(SynBaseDataSynchronizeUtil.class);

	private static MdmMaxVerHolder mdmMaxVer = null;

	private static ClientUpdateDataPack pack = new ClientUpdateDataPack();

	private static ClientUpdateDataPack pack_batch = new ClientUpdateDataPack();

	/**
	 * Removes every TMatMaterialCompress object from the system cache one by one, logging but not
	 * stopping on a failed delete.
	 */
	private static void synDelDB4() {
		ICacheManager cacheMgr = null;
		List<TMatMaterialCompress> lsts = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = null;
			query = cacheMgr.getQuery();
			query.constrain(TMatMaterialCompress.class);
			lsts = query.execute();
			// Returning from inside try still runs the finally block, so the cache manager is
			// released.
			if (lsts == null || lsts.isEmpty()) return;
			for (Object obj: lsts) {
				try {
					cacheMgr.delete(obj, "materialCode");
				} catch (Exception e) {
					logger.error(new StringBuilder("DB4O删除失败！").append(e.getMessage()).toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If getCacheManager throws, cacheMgr is still null here and release throws a
			// NullPointerException.
			cacheMgr.release();
		}
	}

	/**
	 * Fetches everything newer than the stored version for key in one request, saves it locally
	 * and records the new maximum version.
	 */
	private static void synData(Transporter transporter, String url, String key, String orgCode, String dataName,
			boolean isDisplay) {
		Long maxVer = null;
		try {
			// 通知进度条开始
			if (isDisplay) processBar("main", dataName, null, null, "START", 1);
			pack.setOrgCode(orgCode);
			// pack is static and shared with synProcDdl, so its org code and version are
			// overwritten on each call.
			pack.setVersionNo(mdmMaxVer.loadVerNo(key));
			pack.setSyscode("'0001','0002'");
			logger.debug(new StringBuilder("开始同步:").append(dataName).toString());
			// 取远程数据
			long t0 = System.currentTimeMillis();
			List<ISynchronize> lst = getRemoteData(transporter, url, pack);
			long t1 = System.currentTimeMillis();
			int n = 0;
			if (lst != null && !lst.isEmpty()) n = lst.size();
			logger.debug(new StringBuilder("从服务器获取:").append(n).append("条, 消耗时间:").append(t1 - t0).append(" MS").toString());
			// 通知进度条加载完成
			processBar("sub", dataName, new StringBuilder(String.valueOf(n)).toString(),
					new StringBuilder(String.valueOf(t1 - t0)).toString(), null, 2);
			// 保存数据到本地并获取最大版本号
			if (url.equals("mdmemployee/synData")) {
				// Employee data goes through the sorting save path; every other url uses saveData.
				maxVer = saveDataSorting(lst, url);
			} else {
				maxVer = saveData(lst);
			}
			long t2 = System.currentTimeMillis();
			logger.debug(new StringBuilder("保存到本地, 消耗时间:").append(t2 - t1).append(" MS").toString());
			// The stored version only moves forward when saveData returns a value, so an empty
			// result keeps the old version for the next request.
			if (maxVer != null) {
				// 保存最大版本号
				mdmMaxVer.saveVerNo(key, maxVer);
			}
			long t3 = System.currentTimeMillis();
			logger.debug(new StringBuilder("结束同步, 合计消耗时间:").append(t3 - t0).append(" MS").toString());
			logger.debug("*****************************");
			// 通知进度条保存完成
			processBar("sub", dataName, new StringBuilder(String.valueOf(t2 - t1)).toString(),
					new StringBuilder(String.valueOf(t3 - t0)).toString(), null, 3);
			// 通知进度条同步完成
			if (isDisplay) processBar("main", dataName, null, null, "OK", 4);
		} catch (Exception e) {
			// Errors are swallowed; only the progress bar receives NG, and the stored version
			// keeps its last saved value.
			e.printStackTrace();
			// 通知进度条发生异常
			if (isDisplay) processBar("main", dataName, null, null, "NG", 4);
		}
	}

	// 按批次同步数据
	private static void synDataNew(Transporter transporter, String url, String key, String orgCode, String dataName,
			boolean isDisplay) {
		Long maxVer = null;
		// A null or zero row count from pack_batch falls back to 2000 rows per batch.
		int num = (pack_batch.getRowNum() == null) ? 2000
				: ((pack_batch.getRowNum().intValue() == 0) ? 2000 : pack_batch.getRowNum().intValue());
		// n starts equal to num so the loop body runs at least once.
		int n = num;
		int k = 0;
		String downloadName = null;
		try {
			// 以分批的数据条数循环向服务端请求数据
			while (n >= num) {
				k++;
				// 通知进度条开始
				if (isDisplay) processBar("main", dataName, null, null, "START", 1);
				pack_batch.setOrgCode(orgCode);
				// The version is reloaded each pass, so the next batch starts after the maximum
				// version saved by the previous pass; if saveData returns null the same version is
				// requested again.
				pack_batch.setVersionNo(mdmMaxVer.loadVerNo(key));
				logger.debug("*****************************");
				logger.debug(new StringBuilder("开始同步第").append(k).append("批次:").append(dataName).toString());
				logger.debug(new StringBuilder("请求版本号：").append(mdmMaxVer.loadVerNo(key)).toString());
				// 取远程数据
				long t0 = System.currentTimeMillis();
				List<ISynchronize> lst = getRemoteData(transporter, url, pack_batch);
				long t1 = System.currentTimeMillis();
				if (lst == null || lst.isEmpty()) {
					n = 0;
				} else {
					n = lst.size();
				}
				logger.debug(new StringBuilder("从服务器获取:").append(n).append("条, 消耗时间:").append(t1 - t0).append(" MS").toString());
				// 通知进度条加载完成
				downloadName = new StringBuilder("第").append(k).append("批次").append(dataName).toString();
				processBar("sub", downloadName, new StringBuilder(String.valueOf(n)).toString(),
						new StringBuilder(String.valueOf(t1 - t0)).toString(), null, 2);
				// 保存数据到本地并获取最大版本号
				maxVer = saveData(lst);
				long t2 = System.currentTimeMillis();
				logger.debug(new StringBuilder("保存到本地, 消耗时间:").append(t2 - t1).append(" MS").toString());
				if (maxVer != null) {
					// 保存最大版本号
					mdmMaxVer.saveVerNo(key, maxVer);
				}
				long t3 = System.currentTimeMillis();
				logger.debug(new StringBuilder("结束同步, 合计消耗时间:").append(t3 - t0).append(" MS").toString());
				logger.debug("*****************************");
				// 通知进度条保存完成
				processBar("sub", downloadName, new StringBuilder(String.valueOf(t2 - t1)).toString(),
						new StringBuilder(String.valueOf(t3 - t0)).toString(), null, 3);
				// 通知进度条同步完成
				if (isDisplay) processBar("main", dataName, null, null, "OK", 4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 通知进度条发生异常
			if (isDisplay) processBar("main", dataName, null, null, "NG", 4);
		}
	}

	private static void synFtpData(String key, String orgCode, String dataName, boolean isDisplay) {
		try {
			// 取最大版本号
			Long maxVer = mdmMaxVer.loadVerNo(key);
			// FTP download only runs when no positive version number is stored for the key, so it
			// seeds the initial data; after a version is saved, later calls skip it.
			if (maxVer == null || maxVer <= 0L) {
				dataName = new StringBuilder("FTP+").append(dataName).toString();
				// 通知进度条开始
				if (isDisplay) processBar("main", dataName, null, null, "START", 1);
				long t0 = System.currentTimeMillis();
				List<ISynchronize> orgListDownload = (List<ISynchronize>) FTPUtil
						.downloadFile2Object(getFtpFileNameMap().get(key));
				// A null download is turned into an empty list so the size logging and saveData
				// below still run.
				if (orgListDownload == null) orgListDownload = new ArrayList<ISynchronize>();
				logger.debug(new StringBuilder("ftp同步").append(dataName).append("条数：").append(orgListDownload.size()).toString());
				long t1 = System.currentTimeMillis();
				// 通知进度条加载完成
				processBar("sub", dataName, orgListDownload.size() + "",
						new StringBuilder(String.valueOf(t1 - t0)).toString(), null, 2);
				// 保存数据到本地并获取最大版本号
				maxVer = saveData(orgListDownload);
				long t2 = System.currentTimeMillis();
				logger.debug(new StringBuilder("保存到本地, 消耗时间:").append(t2 - t1).append(" MS").toString());
				if (maxVer != null) {
					// 保存最大版本号
					mdmMaxVer.saveVerNo(key, maxVer);
				}
				long t3 = System.currentTimeMillis();
				logger.debug(new StringBuilder("结束同步, 合计消耗时间:").append(t3 - t0).append(" MS").toString());
				// 通知进度条保存完成
				processBar("sub", dataName, new StringBuilder(String.valueOf(t2 - t1)).toString(),
						new StringBuilder(String.valueOf(t3 - t0)).toString(), null, 3);
			} else {
				logger.debug(new StringBuilder(String.valueOf(dataName)).append("数据已存在版本号,不进行ftp数据同步。")
						.toString());
			}
		} catch (Exception e) {
			logger.error(new StringBuilder("FTP同步").append(dataName).append("异常.").toString(), e);
			e.printStackTrace();
		}
	}

	/**
	 * Maps version keys to the FTP text file holding that data set; the map is rebuilt on every
	 * call.
	 */
	private static Map<String, String> getFtpFileNameMap() {
		Map<String, String> fileNameMap = new HashMap<String, String>();
		String fileSuffix = ".txt";
		fileNameMap.put("NEW_ORG_VER_KEY", new StringBuilder("orgInfo").append(fileSuffix).toString());
		fileNameMap.put("NEW_DICT_VER_KEY", new StringBuilder("dataDict").append(fileSuffix).toString());
		fileNameMap.put("NEW_DISTRICT_VER_KEY", new StringBuilder("district").append(fileSuffix).toString());
		fileNameMap.put("ISSUE_TYPE_VER_KEY", new StringBuilder("bigProblem").append(fileSuffix).toString());
		fileNameMap.put("ISSUE_TYPE_DETAIL_VER_KEY", new StringBuilder("smallProblem").append(fileSuffix).toString());
		fileNameMap.put("BUSINESS_DOMAIN_VER_KEY", new StringBuilder("businessDomain").append(fileSuffix).toString());
		fileNameMap.put("BUSINESS_TYPE_VER_KEY", new StringBuilder("businessType").append(fileSuffix).toString());
		fileNameMap.put("EXPRESS_CONTENT_VER_KEY", new StringBuilder("expressContent").append(fileSuffix).toString());
		fileNameMap.put("TRANSPORT_TYPE_VER_KEY", new StringBuilder("transportType").append(fileSuffix).toString());
		fileNameMap.put("SCAN_RULE_VER_KEY", new StringBuilder("scanRule").append(fileSuffix).toString());
		fileNameMap.put("STAY_WAYBILL_VER_KEY", new StringBuilder("lateReason").append(fileSuffix).toString());
		fileNameMap.put("NEW_ORG_CITY_MAP_VER_KEY", new StringBuilder("basAreaCity").append(fileSuffix).toString());
		return fileNameMap;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private static void synProcDdl(Transporter transporter, String url, String key, String orgCode, String dataName,
			boolean isDisplay) {
		Long maxVer = null;
		try {
			// 通知进度条开始
			if (isDisplay) processBar("main", dataName, null, null, "START", 1);
			pack.setOrgCode(orgCode);
			pack.setVersionNo(mdmMaxVer.loadVerNo(key));
			logger.debug("*****************************");
			logger.debug(new StringBuilder("开始同步:").append(dataName).toString());
			// 取远程数据
			long t0 = System.currentTimeMillis();
			List<ISynchronize> lst = getRemoteData(transporter, url, pack);
			long t1 = System.currentTimeMillis();
			int n = 0;
			if (lst != null && !lst.isEmpty()) n = lst.size();
			logger.debug(new StringBuilder("从服务器获取:").append(n).append("条, 消耗时间:").append(t1 - t0).append(" MS").toString());
			if (lst != null && lst.size() > 0) {
				// The DAO is loaded by name and its createIntPriceProc is called reflectively for
				// each script.
				Class<?> daoClass = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl");
				Object daoObject = daoClass.newInstance();
				Method method = daoClass.getMethod("createIntPriceProc", String.class);
				for (Object object : lst) {
					SqlPorcessOrFunction sqlPorcessOrFunction = (SqlPorcessOrFunction) object;
					// INTORG entries only run when the IE function flag is on, and only the script
					// whose description suffix matches the configured JDBC driver is executed;
					// entries of other types are ignored.
					if (StringUtils.equals(sqlPorcessOrFunction.getType(), "INTORG")
							&& CommonConfig.getInstance().isIeFunction()) {
						String desc = sqlPorcessOrFunction.getDesc();
						if (desc != null && desc.endsWith("-MSSQL")
								&& "com.microsoft.sqlserver.jdbc.SQLServerDriver"
										.equals(CommonConfig.getInstance().getDbDriverType())) {
							method.invoke(daoObject, sqlPorcessOrFunction.getContents());
						} else if (desc != null && desc.endsWith("-MYSQL")
								&& "com.mysql.jdbc.Driver".equals(CommonConfig.getInstance().getDbDriverType())) {
							method.invoke(daoObject, sqlPorcessOrFunction.getContents());
						} else {
							// Scripts for a database other than the configured one are skipped
							// without being executed.
							continue;
						}
					} else if (StringUtils.equals(sqlPorcessOrFunction.getType(), "ALL")) {
						method.invoke(daoObject, sqlPorcessOrFunction.getContents());
					}
				}
				// maxVer is always null here, so the version number of the last row in the list is
				// saved as-is; this relies on the server returning rows in ascending version
				// order.
				if (maxVer == null || (lst.get(lst.size() - 1).getVersionNo() != null
						&& lst.get(lst.size() - 1).getVersionNo() > maxVer)) {
					maxVer = lst.get(lst.size() - 1).getVersionNo();
					if (maxVer != null) {
						// 保存最大版本号
						mdmMaxVer.saveVerNo(key, maxVer);
						logger.debug(new StringBuilder("*****************************").append(mdmMaxVer).toString());
					}
				}
			}
			logger.debug("*****************************");
			// 通知进度条同步完成
			if (isDisplay) processBar("main", dataName, null, null, "OK", 4);
		} catch (Exception e) {
			e.printStackTrace();
			// 通知进度条发生异常
			if (isDisplay) processBar("main", dataName, null, null, "NG", 4);
		}
	}

	// 更新前置数据源信息的入口函数
	private static void synFrontDbInfoToDb(String url, String dataName, boolean isDisplay, String daoClassName,
			String tableName) {
		// Nothing is written when the server returns no data source information.
		try {
			ExpOrgDbInfoDto expOrgDbInfoDto = synFrontDbInfo(url);
			if (expOrgDbInfoDto != null) {
				ExpFrontDbInfo item = new ExpFrontDbInfo();
				item.setId(expOrgDbInfoDto.getId());
				item.setDatasource(expOrgDbInfoDto.getDatasource());
				item.setDbip(expOrgDbInfoDto.getDbip());
				item.setDbport(expOrgDbInfoDto.getDbport());
				// The password is copied into the local record together with the rest of the
				// connection settings.
				item.setDbpssword(expOrgDbInfoDto.getDbpssword());
				item.setDbsid(expOrgDbInfoDto.getDbsid());
				item.setDbusername(expOrgDbInfoDto.getDbusername());
				item.setDriverClassName(expOrgDbInfoDto.getDriverClassName());
				item.setMaxconn(expOrgDbInfoDto.getMaxconn());
				item.setMinconn(expOrgDbInfoDto.getMinconn());
				item.setOrgcode(expOrgDbInfoDto.getOrgcode());
				item.setOrgname(expOrgDbInfoDto.getOrgname());
				saveFrontDbInfoToDb(item, daoClassName, tableName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private static int synPackageRuleToSoringDb() {
		int result = 0;
		try {
			// The source table is created first so the selectAll below has a table to read.
			DbUtils.createTable(
					"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl",
					"T_MDM_ORG_PACKAGE_RULE", null, 0);

			Class<?> daoClassPackAgeRule = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl");
			// Passing null as the parameter types looks up the no-argument selectAll.
			Method selectAllMethod = daoClassPackAgeRule.getDeclaredMethod("selectAll", null);
			Object daoObjectPackAgeRule = daoClassPackAgeRule.newInstance();
			List list = (List) selectAllMethod.invoke(daoObjectPackAgeRule,
					null);

			Class<?> daoClassPackAgeRuleSorting = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemDaoImpl");
			Method insertSortingMethod = daoClassPackAgeRuleSorting.getDeclaredMethod("insertSorting",
					new Class[] { List.class });
			Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
			// The return value is the insert count from insertSorting, or 0 if any step fails.
			result = (Integer) insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, list);
		} catch (Exception e) {
			e.printStackTrace();
			logger.debug(new StringBuilder("建包规则同步至自动分拣库失败").append(e.getMessage()).toString());
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static int synPackageRuleIIToSoringDb() {
		int result = 0;
		try {
			DbUtils.createTable(
					"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl",
					"T_MDM_ORG_PACKAGE_RULE_II", null, 0);

			Class<?> daoClassPackAgeRule = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl");
			// Passing null as the parameter types looks up the no-argument selectAll of the II
			// DAO.
			Method selectAllMethod = daoClassPackAgeRule.getDeclaredMethod("selectAll", null);
			Object daoObjectPackAgeRule = daoClassPackAgeRule.newInstance();
			List list = (List) selectAllMethod.invoke(daoObjectPackAgeRule,
					null);

			Class<?> daoClassPackAgeRuleSorting = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemIIDaoImpl");
			Method insertSortingMethod = daoClassPackAgeRuleSorting.getDeclaredMethod("insertSorting",
					new Class[] { List.class });
			Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
			// Same flow as synPackageRuleToSoringDb, but on the II tables; 0 is returned on
			// failure.
			result = (Integer) insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, list);
		} catch (Exception e) {
			e.printStackTrace();
			logger.debug(new StringBuilder("建包规则同步至自动分拣库失败").append(e.getMessage()).toString());
		}
		return result;
	}
}
