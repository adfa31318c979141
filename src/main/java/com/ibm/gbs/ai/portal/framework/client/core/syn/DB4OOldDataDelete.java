/*
 * Runs housekeeping and schema checks on the local database. It reaches the DAO and service
 * classes by class name through reflection. run deletes check items older than BeforeDates days,
 * then asks a service from the bean holder to clear expired data. checkBeforeChangeModel tests the
 * connection, adds missing columns, compares the customer table's columns, creates an index and
 * counts the expected indexes. The flags isSqlServerConn, isSQLServerOk and isSuccess start true
 * and carry results between these steps. Several steps run on the SWT UI thread through
 * Display.syncExec and may show warning dialogs.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import com.db4o.ObjectSet;
import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.Constants;

import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * 本地数据本地库清理 机制
 */
public class DB4OOldDataDelete {
	/**
	 * Domain class that the DB4O cleanup queries by its createTime field.
	 */
	private static final String EXPWAYBILLCHECKITEM = "com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem";
	// DAO类名

	private static final String EXPWAYBILLCHECKITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl";
	// Holder
	private static final String BEAN_HOLDER_CLASS = "com.talnelin.coresystem.module.expcommon.client.BeanHolder";
	// 获取bean的方法名
	private static final String BEAN_HOLDER_METHOD_GET_BEAN = "getBean";

	/**
	 * Interface passed to the bean holder's getBean. The method that is called is then looked up
	 * on the runtime class of the returned object.
	 */
	private static final String SERVICE_CLASS = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IDataHousekeepingService";

	/**
	 * Names of DAO methods called by reflection. Each takes a single Map argument.
	 */
	private static final String COLMUN_EXSIT = "colmunExist";
	private static final String ADD_COLMUN = "addColmun";
	
	private static final String INDEX_EXSIT = "indexExist";
	private static final String ADD_INDEX = "addIndex";

	private static final String EXPWAYBILLCHECKITEMQUERY_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemQueryDaoImpl";

	private static final String DELETEDATABYDAYNUM = "deleteDataByDayNum";
	
	//检查，将失败的结果记录下来，以便后面根据失败的情况进行相应的判断
	private boolean isSuccess = true;

	/**
	 * Starts true. Failures inside this class only ever set it to false, so callers read it after
	 * run or the check methods.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * Both constructors overwrite this default, so 3 never reaches the date calculations.
	 */
	private int BeforeDates = 3;

	private final Log logger = LogFactory.getLog(DB4OOldDataDelete.class);

	public DB4OOldDataDelete() {
		BeforeDates = CommonConfig.getInstance().getLocalDataLifeDay();
	}

	public DB4OOldDataDelete(int beforedate) {
		BeforeDates = beforedate;
		// FIXME:国际化
		logger.debug("准备删除" + this.BeforeDates + "天以前的数据！");
	}

	/**
	 * 删除mysql数据
	 */
	public void deleteMysqlCheck(int dayNum) {
		System.out.println("删除" + dayNum + "天之前的mysql数据");
		logger.debug("准备删除" + dayNum + "天以前的mysql数据！");
		// Any failure, including a missing class or method, is only printed; isSuccess stays
		// unchanged.
		try {
			Class check = Class
					.forName(EXPWAYBILLCHECKITEM_DAO);
			Object daoObject = check.newInstance();

			// Requires a public deleteDataByDayNum taking a primitive int. A method declared with
			// Integer would not match.
			Method deleteDataByDayNum = check.getMethod(DELETEDATABYDAYNUM,
					int.class);
			deleteDataByDayNum.invoke(daoObject, dayNum);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Calls the DAO's public no-argument method of the same name on a fresh instance; failures are
	 * only printed.
	 */
	public void Dbdrawback() {
		try {
			Class check = Class
					.forName(EXPWAYBILLCHECKITEM_DAO);
			Object daoObject = check.newInstance();

			Method Dbdrawback = check.getMethod("Dbdrawback");
			Dbdrawback.invoke(daoObject);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 数据库连接
	 */
	public void sqlserverCheck() {
		// checkLocalDbConn blocks until its UI-thread runnable finishes, so the flag read next
		// already holds this call's result.
		checkLocalDbConn();
		if (isSqlServerConn == true) {
			checkColumnNum();
		}
	}
	
	/**
	 *运单查询性能改进数据库索引更新 
	 */
	public void indexOfWaybillCheck(){
		String driver = CommonConfig.getInstance().getDbDriverType();
		// Reads the flag left by an earlier connection check, or its initial true if none has run.
		// The driver must equal the MySQL driver name exactly.
		if (isSqlServerConn == true && StringUtils.equals("com.mysql.jdbc.Driver", driver)) {
			checkIndexNum();
		}
	}
   
	/**
	 * 本地数据库更新
	 */
	public void checkBeforeChangeModel() {
		checkLocalDbConn();
		if (isSqlServerConn == true) {
			checkColumnNum();

			// checkColumnNum clears this flag when the customer table's columns differ from the
			// mapping, which skips index work.
			if (isSQLServerOk) {
				try {
					createIndex();
				} catch (Throwable e) {
					setSuccess(false);
					for (StackTraceElement element : e.getStackTrace()) {
						logger.error(element);
					}
					// Returning here skips checkIndex when index creation fails.
					return;
				}
				checkIndex();
			}
		}
	}

	/**
	 * Exceptions propagate; a failure inside the DAO arrives wrapped in InvocationTargetException.
	 */
	private void createIndex() throws Exception {

		Class<?> classType = null;
		Method createIndex = null;

		// Initialize the method parameters
		String methodName = "createIndex";
		// Obtain the class
		classType = Class.forName(EXPWAYBILLCHECKITEMQUERY_DAO);
		// Obtain the method
		createIndex = classType.getMethod(methodName, String.class);
		// Execute the method
		createIndex.invoke(classType.newInstance(), "IDX_EXP_WAYBILL_CREATE_TIME");

	}

	/**
	 * 开始执行数据清理
	 */
	public void run() {
		logger.debug("开始删除遗留数据！");
		try {
			deleteSQLServerExpWayBillCheckItem();
			// Runs only if the deletion above did not throw. Route cleanup catches its own
			// exceptions, so its failures do not clear isSuccess.
			deleteRouteData();
		} catch (Throwable e) {
			setSuccess(false);
			// Only the stack frames are logged, one error line each; the exception's message is
			// not written.
			for (StackTraceElement element : e.getStackTrace()) {
				logger.error(element);
			}
			return;
		}
		logger.debug("删除遗留数据结束！");
	}

	private void deleteRouteData() {
		logger.debug("开始删除路由数据！");

		// DataHousekeepingService

		try {
			Class<?> beanHolder = Class.forName(BEAN_HOLDER_CLASS);
			Method getBean = beanHolder.getMethod(BEAN_HOLDER_METHOD_GET_BEAN,
					Class.class);

			Class<?> serviceClass = Class.forName(SERVICE_CLASS);
			// The Class object is passed as the receiver, which works because invoke ignores the
			// receiver for a static method.
			Object service = getBean.invoke(beanHolder, serviceClass);

			Class<?> serviceImplClass = service.getClass();
			// clearExpiredDatas must be public on the implementation class itself, since the
			// lookup uses the runtime class.
			Method serviceImplClassMethod = serviceImplClass
					.getMethod("clearExpiredDatas");
			serviceImplClassMethod.invoke(service);

		} catch (Exception e) {
			e.printStackTrace();
		}

		logger.debug("删除路由数据结束！");
	}

	private void deleteDB4OExpWayBillCheckItem() {
		logger.debug("开始删除DB40.ExpWayBillCheckItem！");
		Calendar yday = Calendar.getInstance();
		// With BeforeDates 3 the cutoff is three days before now, at the same time of day;
		// Calendar rolls across month starts.
		yday.add(Calendar.DAY_OF_MONTH, 0 - BeforeDates);
		Date selectTime = new Date(yday.getTimeInMillis());
		Class<?> classType;
		try {
			classType = Class.forName(EXPWAYBILLCHECKITEM);
		} catch (ClassNotFoundException e) {
			logger.error("{" + EXPWAYBILLCHECKITEM + "} class not found ! ");
			return;
		}
		// Returns items whose createTime is strictly earlier than the cutoff, or null when there
		// are none or the query fails.
		List items = getAllDB4OByTime(classType, "createTime", selectTime);
		if (items != null && items.size() > 0) {
			logger.debug("开始DB4O删除！");
			for (Object o : items) {
				// Each deletion gets and releases its own cache manager, so one failed item does
				// not stop the rest.
				deleteDB4O(o, "waybillno");
			}
			logger.debug("DB4O删除结束！");
		}
		logger.debug("删除DB40.ExpWayBillCheckItem结束！");
	}

	/**
	 * 正式删除数据
	 * @throws Exception 
	 */
	public void deleteSQLServerExpWayBillCheckItem() throws Exception {
		//Có thể được sử dụng để thiết lập tồn tại trong thời gian lưu trữ cục bộ
		//Ngày tháng
		deleteSQLServerExpWayBillCheckItem(BeforeDates);
	}

	/**
	 * 正式删除数据
	 * @throws Exception 
	 */
	public void deleteSQLServerExpWayBillCheckItem(int beforedate) throws Exception {
		//Có thể được sử dụng để thiết lập tồn tại trong thời gian lưu trữ cục bộ
		//Ngày tháng
		Calendar yday = Calendar.getInstance();
		// Same cutoff rule as above, but based on the argument; for example, 0 cuts at the current
		// moment.
		yday.add(Calendar.DAY_OF_MONTH, 0 - beforedate );
		Date selectTime = new Date(yday.getTimeInMillis());
		logger.debug("开始删除SQLServer.ExpWayBillCheckItem！Date:" + selectTime);
		Class<?> classType = null;
		// The DAO class must have a public no-argument constructor and a public
		// deleteAllBefore(Date). Lookup and call failures propagate to the caller, and run catches
		// them.
		Method deleteAllBefore = null;

		//初始化方法参数  
		String methodName = "deleteAllBefore";
		
		//Lấy lớp 
		classType = Class.forName(EXPWAYBILLCHECKITEM_DAO);
		
		//lấy phương pháp
		deleteAllBefore = classType.getMethod(methodName, Date.class);
			//Thực thi phương pháp 
		deleteAllBefore.invoke(classType.newInstance(), selectTime);

		logger.debug("删除SQLServer.ExpWayBillCheckItem结束！");
	}

	/**
	 * Returns the DB4O ObjectSet itself rather than a copy. Any query exception is swallowed and
	 * yields null.
	 */
	@SuppressWarnings("unchecked")
	private List getAllDB4OByTime(Class clszz, String key, Date value) {
		ICacheManager cacheMgr = getCacheMgr();
		try {
			Query query = cacheMgr.getQuery();
			query.constrain(clszz);
			// Descends into the field named by key and keeps objects whose value is smaller,
			// meaning earlier dates.
			query.descend(key).constrain(value).smaller();
			ObjectSet<?> items = query.execute();
			if (items != null && items.size() > 0) {
				logger.debug(clszz + "....从DB4O检索出【" + items.size() + "】条数据！"
						+ key + "/" + value);
				return items;
			} else {
				logger.debug(clszz + "....从DB4O检索出【0】条数据！" + key + "/" + value);
			}
		} catch (Exception e) {
			// 查询失败时返回null
		} finally {
			// Runs on success, on an empty result and on an exception alike.
			cacheMgr.release();
		}
		return null;
	}

	private void deleteDB4O(Object item, String key) {
		ICacheManager cacheMgr = getCacheMgr();
		try {
			cacheMgr.delete(item, key);
		} catch (Exception e) {
			logger.error("DB4O删除失败！" + e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	private ICacheManager getCacheMgr() {
		return Toolkit.getCacheManager(Toolkit.CacheType.app);
	}

	/**
	 * Starts true, so a caller that reads it before any connection test goes ahead.
	 */
	boolean isSqlServerConn = true;

	private void checkLocalDbConn() {
		// syncExec waits for the runnable on the SWT UI thread, which the dialog below needs, and
		// makes the flag written inside visible to the caller afterwards.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					String port = SQLServerConfigProperties.getInstance()
							.getProperty("port");
					String userName = SQLServerConfigProperties.getInstance()
							.getProperty("username");
					String host = SQLServerConfigProperties.getInstance()
							.getProperty("host");
					String passWord = SQLServerConfigProperties.getInstance()
							.getProperty("password");
					String dbName = SQLServerConfigProperties.getInstance()
							.getProperty("databaseName");
					String driver = SQLServerConfigProperties.getInstance()
							.getProperty("driver");

					// The result also sets isSqlServerConn back to true, so a later successful
					// test clears an earlier failure.
					if (SQLServerConfigProperties.testConnection(host, port,
							dbName, userName, passWord, driver) == false) {
						isSqlServerConn = false;
						setSuccess(false);
						MessageDialog.openWarning(null, "确认", "不能连接本地库，您的操作不能正常执行，请立即检查本地库设置是否正确");
					} else {
						isSqlServerConn = true;
					}
				} catch (Exception e) {
					// On an exception the connection flag keeps its previous value; only isSuccess
					// is cleared.
					setSuccess(false);
					e.printStackTrace();
				}
			}
		});
	}

	boolean isSQLServerOk = true;

	private void checkIndex() {
		// 获取工厂
		SqlSessionFactory sessionFactory = IbatisSessionFactory.getInstance();
		// The session opened here is closed when this method's query finishes.
		SqlSession s = sessionFactory.openSession();
		// Counts index rows whose name matches an expected index. getIndexInfo returns one row per
		// index column, so an expected index over two columns adds two.
		int i = 0;
		try {
			DatabaseMetaData dd = s.getConnection().getMetaData();
			// 存储返回数据
			ResultSet idxRs = dd.getIndexInfo(null, null,
					"T_EXP_WAYBILL_CHECK", false, false);
			// 查询表T_EXP_WAYBILL_CHECK索引
			while (idxRs.next()) {
				// 索引名
				String idxName = idxRs.getString("INDEX_NAME");
				// Rows describing table statistics carry a null INDEX_NAME and are skipped.
				if (idxName != null) {
					// 查询整个数组
					for (String idx : Constants.IDX_EXP_WAYBILL) {
						if (StringUtils.equals(idx, idxName)) {
							logger.debug(idx + "===" + idxName);
							i = i + 1;
						}
					}

				}
			}
			idxRs.close();
		} catch (SQLException e) {
			setSuccess(false);
			e.printStackTrace();
		} finally {
			// The session closes whether or not the metadata read threw.
			s.close();
		}
		// Also runs after an SQLException, so a partial count still triggers the warning. This
		// dialog is not wrapped in syncExec, so the caller must already be on the UI thread.
		if (Constants.IDX_EXP_WAYBILL.length != i) {
			isSQLServerOk = false;
			setSuccess(false);
			MessageDialog.openWarning(null, "确认", "本地库数据表T_EXP_WAYBILL_CHECK缺少索引，请检查");
		}
	}

	/**
	 * For each ExpWayBillCheckColmun constant, it asks the DAO whether the column exists and adds
	 * it if missing. It then checks that every column mapped by ExpCustomerInfoItemResult exists
	 * in T_EXP_CUSTOMER_INFO.
	 */
	private void checkColumnNum() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {

				List<String> listWaybill = new ArrayList<String>();
				List<String> listCustome = new ArrayList<String>();
				// 获取工厂
				SqlSessionFactory sessionFactory = IbatisSessionFactory
						.getInstance();
				Configuration cfg = sessionFactory.getConfiguration();
				ResultMap rmCustom = cfg.getResultMap("ExpCustomerInfoItemResult");
				// The columns of this MyBatis result map serve as the expected column names of the
				// customer table.
				Set<String> setCustom = rmCustom.getMappedColumns();

				Iterator<String> iteratorCustom = setCustom.iterator();
				while (iteratorCustom.hasNext()){
					listCustome.add(iteratorCustom.next() );
				}
				int j = 0;
				SqlSession s = null;
				try {
					// Mở phiên 
					s = sessionFactory.openSession();
					// 数据库元数据
					DatabaseMetaData dd = s.getConnection().getMetaData();
					// 缺少的列按数据库驱动补充
					Method addColmunMethod;
					String driver = CommonConfig.getInstance().getDbDriverType();
					
					// Each enum constant's name is a column name, and its code is that column's
					// SQL type text.
					for (int i = 0; i < ExpWayBillCheckColmun.values().length; i++) {

						Class daoClass = Class
								.forName(EXPWAYBILLCHECKITEM_DAO);
						Object daoObject = daoClass.newInstance();

						Method colmunExistMethod = daoClass
								.getDeclaredMethod(COLMUN_EXSIT, Map.class);
						Map map = new HashMap();
						map.put("colmunName", ExpWayBillCheckColmun.values()[i]
								.name());
						// Unboxing a null result would throw, and the catch below would handle it
						// like any other failure.
						Integer result = (Integer) colmunExistMethod.invoke(
								daoObject, map);
						// A count of zero or less means the column is missing.
						if (result <= 0) {
							addColmunMethod = daoClass
									.getDeclaredMethod(ADD_COLMUN, Map.class);
							// The key colmunName is reused for the full definition. For example, a
							// constant FOO with code varchar(20) under the SQL Server driver
							// becomes "FOO varchar(20) collate Chinese_PRC_CI_AS". With any other
							// driver, this branch leaves the bare name in the map.
							if (ExpWayBillCheckColmun.values()[i].getCode().contains("varchar")) {
								if (StringUtils.equals(
										"com.microsoft.sqlserver.jdbc.SQLServerDriver",
										driver)) {
									map.put("colmunName", (ExpWayBillCheckColmun
											.values()[i].name()
											+ " "
											+ ExpWayBillCheckColmun.values()[i]
													.getCode() + " collate Chinese_PRC_CI_AS"));
								} else if (StringUtils.equals(
										"com.mysql.jdbc.Driver",
										driver)) {
									map.put("colmunName", (ExpWayBillCheckColmun
											.values()[i].name()
											+ " "
											+ ExpWayBillCheckColmun.values()[i]
													.getCode() + " collate gbk_chinese_ci"));
								} 
							} else if (ExpWayBillCheckColmun.values()[i].getCode()
									.contains("datetime")) {
								if (StringUtils.equals(
										"com.mysql.jdbc.Driver",
										driver)) {
									// On MySQL, datetime-coded columns are added as varchar(50).
									map.put("colmunName", (ExpWayBillCheckColmun
											.values()[i].name()
											+ " "
											+ "varchar(50)"));
								} else {
									map.put("colmunName",ExpWayBillCheckColmun.values()[i].name()
											+ " "
											+ ExpWayBillCheckColmun.values()[i]
													.getCode());
								}
							} else {
								map.put("colmunName",ExpWayBillCheckColmun.values()[i].name()
										+ " "
										+ ExpWayBillCheckColmun.values()[i]
												.getCode());
							}
							addColmunMethod.invoke(daoObject, map);

						} 
					}
					
					// The schema pattern "%" matches the table in any schema, so the same table
					// name in two schemas is counted twice.
					ResultSet colRsCustom = dd.getColumns(null, "%",
							"T_EXP_CUSTOMER_INFO", "%");
					while (colRsCustom.next()) {
						String columnNameCust = colRsCustom.getString("COLUMN_NAME");
						for (java.util.Iterator iter = listCustome.iterator(); iter.hasNext(); ) {

							String temp = (String) iter.next();
							// j counts table columns found in the mapping. If the mapping has 10
							// columns and the table has those 10 plus 2 extras, j is 10 and no
							// warning appears; if one is missing, j is 9 and the warning shows.
							if (StringUtils.equals(temp,columnNameCust))
								j++;
						}
					}
					colRsCustom.close();
					if (j != listCustome.size()) {
						isSQLServerOk = false;
						MessageDialog.openWarning(null, "确认", "本地库数据表T_EXP_CUSTOMER_INFO结构字段与最新表结构字段有差异，请检查");
					}
					

					
				} catch (Throwable e) {
					// Clears isSuccess but leaves isSQLServerOk untouched.
					setSuccess(false);
					e.printStackTrace();
				} finally {
					if (s != null) {
						s.close();
					}
				}
			}
		});

	}

	/**
	 * Calls the DAO's addIndex once for each expected index name, without checking first whether
	 * the index exists. Each call passes the index name and a column spec chosen by that name.
	 */
	private void checkIndexNum() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {

				// 获取工厂
				SqlSessionFactory sessionFactory = IbatisSessionFactory.getInstance();
				Method addIndexMethod;
				try {
					sessionFactory.openSession();
					
					for (String indexName : Constants.IDX_EXP_WAYBILL) {

						Class daoClass = Class
								.forName(EXPWAYBILLCHECKITEM_DAO);
						Object daoObject = daoClass.newInstance();

						Map map = new HashMap();
						map.put("indexName", indexName);

						addIndexMethod = daoClass.getDeclaredMethod(ADD_INDEX,
								Map.class);
						// A name not matched in this chain leaves columnName out of the map.
						if("PK_EXP_WAYBILL_CHECK".equals(indexName)){
							map.put("columnName", "ID ASC");
						}else if("IDX_EXP_WAYBILL_CONTAINER_NO".equals(indexName)){
							map.put("columnName", "CONTAINER_NO DESC");
						}else if("IDX_EXP_WAYBILL_OP_CODE".equals(indexName)){
							map.put("columnName", "OP_CODE ASC");
						}else if("IDX_EXP_WAYBILL_WAYBILL_NO".equals(indexName)){
							map.put("columnName", "WAYBILL_NO ASC");
						}else if("IDX_EXP_WAYBILL_CREATE_TIME".equals(indexName)){
							map.put("columnName", "CREATE_TIME DESC");
						}						
						
						addIndexMethod.invoke(daoObject, map);
					}
					
				} catch (Throwable e) {

					// Failures are only printed; isSuccess is not changed here.
					e.printStackTrace();
				}
			}
		});

	}
}
