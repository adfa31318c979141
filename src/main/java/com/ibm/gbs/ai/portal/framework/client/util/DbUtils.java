package com.ibm.gbs.ai.portal.framework.client.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates and migrates the local tables at runtime. The DDL lives in the MyBatis mappers of the
 * DAO classes (each DAO opens its own SqlSession); this class drives them by reflection from the
 * DAO class name: tableExist(Map)/createTable(Map), index methods, alterColmunlength(Map,int),
 * colmunExist(Map)/addColmun(Map), callProc(Map)/callProcIndex(Map).
 */
public class DbUtils {

	private static final Log logger = LogFactory.getLog(DbUtils.class);

	/**
	 * Both column keys carry the column, so mapper statements may use either spelling.
	 */
	public static final String TABLE_NAME = "tableName";

	public static final String COLMUN_NAME = "colmunName";

	public static final String COLUMN_NAME = "columnName";

	public static final String PROC_NAME = "procName";

	/**
	 * Whether the table exists (DAO method tableExist(Map) returns a count).
	 */
	public static boolean tableExist(String daoClassName, String tableName) throws Exception {
		// Each call builds a new DAO through its public no-arg constructor.
		Class<?> daoClass = Class.forName(daoClassName);
		Object dao = daoClass.newInstance();
		return tableExist(daoClass, dao, tableName);
	}

	/**
	 * Creates the table when it does not exist yet, then runs the index methods of the DAO for
	 * the new table. An index name "method_param" calls method(String param) when the DAO has no
	 * method of the full name. lockMin is not used by the local creation.
	 */
	public static void createTable(String daoClassName, String tableName, String[] indexNames, int lockMin)
			throws Exception {
		Class<?> daoClass = Class.forName(daoClassName);
		Object dao = daoClass.newInstance();
		if (!tableExist(daoClass, dao, tableName)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(TABLE_NAME, tableName);
			invoke(findMethod(daoClass, "createTable", Map.class), dao, map);
			logger.debug("created table " + tableName);
			// Index failures are thrown here. The table already exists at that point, so a second
			// run skips creation and does not retry the indexes.
			createIndexes(daoClass, dao, indexNames, true);
		}
	}

	/**
	 * Migrates an existing table: runs the index methods (each one on its own, a failure such as an
	 * index that is already there is only logged), then widens every column of columnLengths
	 * (column name -> Integer length) through alterColmunlength(Map, int).
	 */
	@SuppressWarnings("rawtypes")
	public static void alertTable(String daoClassName, String tableName, String[] indexNames, int lockMin,
			Map columnLengths) throws Exception {
		Class<?> daoClass = Class.forName(daoClassName);
		Object dao = daoClass.newInstance();
		if (!tableExist(daoClass, dao, tableName)) {
			logger.warn("alertTable: table " + tableName + " does not exist");
			return;
		}
		// Indexes come before column widening. Their failures are only logged here, unlike in
		// createTable.
		createIndexes(daoClass, dao, indexNames, false);
		if (columnLengths == null || columnLengths.isEmpty()) {
			return;
		}
		// Looked up before the loop, so a missing method throws before any column is altered.
		Method alter = findMethod(daoClass, "alterColmunlength", Map.class, int.class);
		for (Iterator it = columnLengths.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(TABLE_NAME, tableName);
			map.put(COLMUN_NAME, String.valueOf(entry.getKey()));
			map.put(COLUMN_NAME, String.valueOf(entry.getKey()));
			// Accepts an Integer or a numeric String such as "50". A null or non-numeric length
			// throws NumberFormatException, and columns before it stay altered.
			int length = Integer.parseInt(String.valueOf(entry.getValue()));
			invoke(alter, dao, map, length);
		}
	}

	public static void alertTable(String daoClassName, String tableName, String[] indexNames, int lockMin)
			throws Exception {
		alertTable(daoClassName, tableName, indexNames, lockMin, null);
	}

	/**
	 * Adds the missing columns of columns (column name -> full column definition, e.g.
	 * "CUSTOMER_ID VARCHAR(50)") through colmunExist(Map)/addColmun(Map).
	 */
	@SuppressWarnings("rawtypes")
	public static void alertTableForAddColumn(String daoClassName, String tableName, Map columns)
			throws Exception {
		if (columns == null || columns.isEmpty()) {
			return;
		}
		Class<?> daoClass = Class.forName(daoClassName);
		Object dao = daoClass.newInstance();
		Method exist = findMethod(daoClass, "colmunExist", Map.class);
		Method add = findMethod(daoClass, "addColmun", Map.class);
		for (Iterator it = columns.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String column = String.valueOf(entry.getKey());
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(TABLE_NAME, tableName);
			map.put(COLMUN_NAME, column);
			map.put(COLUMN_NAME, column);
			Object count = invoke(exist, dao, map);
			// A null count counts as a missing column.
			if (count == null || ((Number) count).intValue() <= 0) {
				Object definition = entry.getValue();
				// For addColmun, COLMUN_NAME carries the full definition while COLUMN_NAME keeps
				// the bare name. For example, "CUSTOMER_ID" is sent with "CUSTOMER_ID
				// VARCHAR(50)".
				map.put(COLMUN_NAME, definition == null ? column : String.valueOf(definition));
				invoke(add, dao, map);
				logger.debug("added column " + tableName + "." + column);
			}
		}
	}

	/**
	 * Calls the stored procedure of the DAO (callProc(Map)); the DAO creates it first when missing.
	 */
	public static void exeProc(String daoClassName, String procName) throws Exception {
		callProcedure(daoClassName, procName, "callProc");
	}

	/**
	 * Calls the index procedure of the DAO (callProcIndex(Map)); the DAO creates it first when
	 * missing.
	 */
	public static void exeProcIndex(String daoClassName, String procName) throws Exception {
		callProcedure(daoClassName, procName, "callProcIndex");
	}

	private static void callProcedure(String daoClassName, String procName, String methodName) throws Exception {
		Class<?> daoClass = Class.forName(daoClassName);
		Object dao = daoClass.newInstance();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(PROC_NAME, procName);
		invoke(findMethod(daoClass, methodName, Map.class), dao, map);
	}

	private static boolean tableExist(Class<?> daoClass, Object dao, String tableName) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(TABLE_NAME, tableName);
		Object result = invoke(findMethod(daoClass, "tableExist", Map.class), dao, map);
		// A null count means the table does not exist.
		return result != null && ((Number) result).intValue() > 0;
	}

	private static void createIndexes(Class<?> daoClass, Object dao, String[] indexNames, boolean failOnError)
			throws Exception {
		if (indexNames == null) {
			return;
		}
		for (String indexName : indexNames) {
			if (StringUtils.isBlank(indexName)) {
				continue;
			}
			try {
				// An exact no-argument method of the full name takes precedence over the
				// "method_param" form.
				Method method = findMethodOrNull(daoClass, indexName);
				if (method != null) {
					invoke(method, dao);
					continue;
				}
				// Only a name with exactly one "_" is split. For example, "createIndex_CODE" calls
				// createIndex("CODE"), but "idx_a_b" gives three parts and is not split.
				String[] methodAndParam = indexName.split("_");
				if (methodAndParam.length == 2) {
					method = findMethodOrNull(daoClass, methodAndParam[0], String.class);
					if (method != null) {
						invoke(method, dao, methodAndParam[1]);
						continue;
					}
				}
				if (failOnError) {
					throw new NoSuchMethodException(daoClass.getName() + "." + indexName + "()");
				}
				logger.debug("no index method " + indexName + " on " + daoClass.getName());
			} catch (Exception e) {
				if (failOnError) {
					throw e;
				}
				logger.warn("index " + indexName + " not created: " + e.getMessage());
			}
		}
	}

	private static Method findMethod(Class<?> clazz, String name, Class<?>... paramTypes)
			throws NoSuchMethodException {
		Method method = findMethodOrNull(clazz, name, paramTypes);
		if (method == null) {
			throw new NoSuchMethodException(clazz.getName() + "." + name);
		}
		return method;
	}

	private static Method findMethodOrNull(Class<?> clazz, String name, Class<?>... paramTypes) {
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				// Parameter types must match the declaration exactly, so a method taking HashMap
				// is not found for Map.class.
				Method method = c.getDeclaredMethod(name, paramTypes);
				// Allows the DAO's private and protected methods to be called.
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// try the superclass
			}
		}
		return null;
	}

	/**
	 * Invokes the method and rethrows the DAO's own exception instead of the reflection wrapper.
	 */
	private static Object invoke(Method method, Object target, Object... args) throws Exception {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			if (cause instanceof Exception) {
				throw (Exception) cause;
			}
			// Errors that are not Exceptions stay wrapped in InvocationTargetException.
			throw e;
		}
	}
}
