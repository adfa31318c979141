/*
 * Reads and writes the sorting settings kept in a Java properties file under the install
 * location's config directory. Each getter goes through getSortingConfig, which rereads the file
 * from disk on every call, so values written by save show up on the next read. If the file is
 * missing, load creates it and seeds it through save with "0" for every key. checkIsOpen turns a
 * raw value into an on/off flag, and the type getters let through only a few known codes, falling
 * back to "0". getInstance only sets configPath; getRealPath also fills configPath when it is
 * blank, so the static methods work without it.
 */
package com.ibm.gbs.ai.portal.framework.client.properties;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

public class SortingConfigProperties {
	private static final Log logger = LogFactory
			.getLog(SortingConfigProperties.class);
	// 是否开启分拣扫描的规则 1为开启，0为关闭
	public static final String KEY_SORTING_SCAN_RULE = "SORTING_SCAN_RULE";
	// 分拣的单拣拼规则 0为单拣,1为拼分拣
	public static final String KEY_SORTING_PKG_RULE = "SORTING_PKG_RULE";
	public static final String KEY_SORTING_PKG_RULE_PUSH = "SORTING_PKG_RULE_PUSH";
	// 是否需要创建分拣的订单
	public static final String KEY_SORTING_ORDERS = "SORTING_ORDERS";
	// 是否扫描关键件
	public static final String KEY_SORTING_TAKING = "SORTING_TAKING";
	// 分拣的RUT扫描方式 即1为扫路单，0为扫RUT
	public static final String KEY_SORTING_RUT = "SORTING_RUT";
	// 按照目的地RUT下载数据标识
	public static final String KEY_YUANZHI_DOWNLOAD_RUT = "KEY_YUANZHI_DOWNLOAD_RUT";
	// 是否启用普通分拣于物料接口
	public static final String KEY_MATERIAL_INTERFACE = "MATERIAL_INTERFACE";
	// 分拣员工是否需要录入员工信息
	public static final String KEY_EMPLOYEES_CONTROL = "EMPLOYEES_CONTROL";
	// 是否需要自动分拣配置
	public static final String KEY_AUTOMATIC_SORTING = "AUTOMATIC_SORTING";
	// 自动分拣模式：外部箱子条码为0，无包号为1
	public static final String KEY_AUTOMATIC_SORTING_TOTLE_PACKAGE = "AUTOMATIC_SORTING_TOTLE_PACKAGE";
	// 是否删除3天前的RUT
	public static final String KEY_SORTING_DELETE_RUT = "SORTING_DELETE_RUT";
	// 默认删除3天前的rut
	public static final String KEY_SORTING_DELETE_RUT_TIME = "3";
	public static final String KEY_SORTING_DELETE_ORDER_TIME = "7";
	
	// 是否下载基础数据
	public static final String KEY_SORTING_BASEDATA_DOWNLOAD = "SORTING_BASEDATA_DOWNLOAD";
	
	public static final String KEY_SORTING_EXPWAYBILLWANTED= "SORTING_EXPWAYBILLWANTED";
	// 一体机分拣
	public static final String KEY_INTEGRATED_SORTING = "KEY_INTEGRATED_SORTING";
	public static final String KEY_INTEGRATED_TYPE_SORTING = "KEY_INTEGRATED_TYPE_SORTING";
	/**
	 * These integrated type codes are the only values getIntegratedType passes through; any other
	 * stored value comes back as "0".
	 */
	public static final String KEY_INTEGRATED_TYPE_HK = "1";
	public static final String KEY_INTEGRATED_TYPE_DH = "2";
	// 设置分拣模式
	public static final String KEY_MODE_SORTING = "KEY_MODE_SORTING";
	/**
	 * These mode codes "1" to "8" are the values getModeType recognises, checked in this order.
	 */
	public static final String KEY_MODE_SORTING_1 = "1";
	public static final String KEY_MODE_SORTING_2 = "2";
	public static final String KEY_MODE_SORTING_3 = "3";
	public static final String KEY_MODE_SORTING_4 = "4";
	public static final String KEY_MODE_SORTING_5 = "5";
	public static final String KEY_MODE_SORTING_6 = "6";
	public static final String KEY_MODE_SORTING_7 = "7";
	public static final String KEY_MODE_SORTING_8 = "8";
	
	public static final String KEY_BALANCE_TYPE_SORTING = "KEY_BALANCE_TYPE_SORTING";
	/**
	 * These balance codes are the only values getBalanceType passes through.
	 */
	public static final String KEY_BALANCE_1 = "1";
	public static final String KEY_BALANCE_2 = "2";
	//扫描货物是否进行验证规则   0 不验证   1 验证
	public static final String KEY_SCAN_RULE = "SCAN_RULE";
	
	// 配置文件名
	public static final String CONFIG_NAME = "exp-sorting-config";
	// 是:1 否:0
	public static final String VALUE_YES = "1";
	public static final String VALUE_NO = "0";
	//判断是否订单分拣或路桶分拣
	//0 为两种方式均启用  1为订单分拣  2为 路桶分拣
	public static final String KEY_ORDER_AND_ROUTONG_SORTING = "KEY_ORDER_AND_ROUTONG_SORTING";
	public static final String KEY_ORDER_AND_ROUTONG_SORTING_1 = "1";
	public static final String KEY_ORDER_AND_ROUTONG_SORTING_2 = "2";
	

	/**
	 * This field is set only by init, which getInstance calls the first time it finds the field
	 * null.
	 */
	public static SortingConfigProperties instance = null;
	/**
	 * This holds the install location path, set by init or lazily by getRealPath; getRealPath
	 * appends "config/" straight onto it, so it must end with a separator.
	 */
	private static String configPath = null;

	private SortingConfigProperties() {

	}

	/**
	 * @return the instance
	 */
	public static synchronized SortingConfigProperties getInstance() {
		// The method is synchronized, so two threads can't both see null here and each create an
		// instance.
		if (instance == null) {
			init();
		}
		return instance;
	}

	private static void init() {
		instance = new SortingConfigProperties();
		configPath = Platform.getInstallLocation().getURL().getPath();
	}

	/**
	 * No caching is done; each call opens and parses the file again, and the result is null when
	 * load could not create a missing file.
	 */
	public static Properties getSortingConfig() throws IOException {
		return load(CONFIG_NAME);
	}

	/**
	 * 检查按键是否开启
	 * 
	 * @param key
	 *            按键code
	 * @return true:开启，false:关闭
	 * @throws IOException
	 */
	public static boolean checkIsOpen(String key) throws IOException {
		Properties properties = getSortingConfig();
		// A null here means load could not create the file, and the key is then treated as
		// switched off.
		if (properties == null) {
			return false;
		} else {
			// The match against "1" is exact, so a missing key, "true" or " 1" all count as off.
			if (VALUE_YES.equals(properties.get(key))) {
				return true;
			} else {
				return false;
			}
		}
	}
	/**
	 * 检查一体机模式
	 * 
	 * @param key
	 *            按键code
	 * @return 一体机类型，未配置时为"0"
	 * @throws IOException
	 */
	public static String getIntegratedType(String key) throws IOException {
		Properties properties = getSortingConfig();
		if (properties == null) {
			return "0";
		} else {
			
			// For example, a stored "2" returns "2", while "3" or a missing key returns "0".
			if (KEY_INTEGRATED_TYPE_HK.equals(properties.get(key))) {
				return KEY_INTEGRATED_TYPE_HK;
			} else if (KEY_INTEGRATED_TYPE_DH.equals(properties.get(key))) {
				return KEY_INTEGRATED_TYPE_DH;
			} else {
				return "0";
			}
		}
	}
	/**
	 * Returns the stored mode only if it is one of "1" to "8"; for example "9", an empty value or
	 * a missing key gives "0".
	 */
	public static String getModeType(String key) throws IOException {
		Properties properties = getSortingConfig();
		if (properties == null) {
			return "0";
		} else {
			if (KEY_MODE_SORTING_1.equals(properties.get(key))) {
				return KEY_MODE_SORTING_1;
			} else if (KEY_MODE_SORTING_2.equals(properties.get(key))) {
				return KEY_MODE_SORTING_2;
			} else if (KEY_MODE_SORTING_3.equals(properties.get(key))) {
				return KEY_MODE_SORTING_3;
			} else if (KEY_MODE_SORTING_4.equals(properties.get(key))) {
				return KEY_MODE_SORTING_4;
			}else if (KEY_MODE_SORTING_5.equals(properties.get(key))) {
				return KEY_MODE_SORTING_5;
			}else if (KEY_MODE_SORTING_6.equals(properties.get(key))) {
				return KEY_MODE_SORTING_6;
			}else if (KEY_MODE_SORTING_7.equals(properties.get(key))) {
				return KEY_MODE_SORTING_7;
			}else if (KEY_MODE_SORTING_8.equals(properties.get(key))) {
				return KEY_MODE_SORTING_8;
			} else if (KEY_BALANCE_1.equals(properties.get(key))) {
				return KEY_BALANCE_1;
			} else if (KEY_BALANCE_2.equals(properties.get(key))) {
				return KEY_BALANCE_2;
			} else {
				return "0";
			}
		}
	}
	/**
	 * Works like getIntegratedType but for the balance codes: "1" or "2" are returned as they are,
	 * and anything else gives "0".
	 */
	public static String getBalanceType(String key) throws IOException {
		Properties properties = getSortingConfig();
		if (properties == null) {
			return "0";
		} else {
			if (KEY_BALANCE_1.equals(properties.get(key))) {
				return KEY_BALANCE_1;
			} else if (KEY_BALANCE_2.equals(properties.get(key))) {
				return KEY_BALANCE_2;
			} else {
				return "0";
			}
		}
	}
	public static Properties load(String configName) throws IOException {
		Properties properties = null;
		File propertiesFile = new File(getRealPath(configName));
		if (!propertiesFile.exists()) {
			// createNewFile returns false if the file already exists, and throws an IOException,
			// passed on to the caller, if the config directory is missing. On success every key in
			// CONFIG_NAME's file is seeded with "0" before it is read back below.
			if (!propertiesFile.createNewFile()) {
				logger.error("自动分拣配置文件，创建失败！");
				return null;
			} else {
				// 初始化配置文件
				SortingConfigProperties.save("0", "0", "0", "0", CONFIG_NAME,
						"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0");
			}
		}
		properties = new Properties();
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(propertiesFile);
			// Properties.load reads the stream as ISO 8859-1 with escape sequences, so any
			// non-Latin text in values must be written escaped.
			properties.load(inputStream);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return properties;
	}

	/**
	 * For example, configPath "/C:/app/" and configName "exp-sorting-config" give
	 * "C:/app/config/exp-sorting-config.properties".
	 */
	public static String getRealPath(String configName) {
		String realPath = null;
		if (StringUtils.isBlank(configPath)) {
			configPath = Platform.getInstallLocation().getURL().getPath();
		}
		// URL paths for Windows drives look like "/C:/..."; the leading slash is removed so File
		// accepts them, while a path like "/opt/app/" has no drive letter and stays as it is.
		if (configPath.startsWith("/") && configPath.matches("/[A-Za-z]:.*")) {
			configPath = configPath.substring(1, configPath.length());
		}

		// The check has no dot, so a name already ending in "properties", for example
		// "sorting.properties", is used unchanged.
		if (!configName.endsWith("properties")) {
			configName = configName + ".properties";
		}
		realPath = configPath + "config/" + configName;
		return realPath;
	}

	/**
	 * Rewrites the whole file with exactly these sixteen keys, so any other key in it is lost.
	 * configName, the fifth argument, picks the file and is not stored. A null value makes
	 * setProperty throw a NullPointerException before anything is written.
	 */
	public static void save(String sortingScanRule, String sortingPkgRule,
			String sortingOrders, String sortingTaking, String configName,
			String sortingRut,String scanRule,String automaticSorting,String automaticSortingTotlePackage,String integratedSorting,
			String integratedTypeSorting,String modeSorting,String balanceType,
			String materialInterface,String employeesControl,String downloadRut,String sortingDeleteRut,String sortingBaseDataDownload,String sortingExpWaybillWanted,String sortingPkgRulePush)
			throws IOException {
		Properties properties = new Properties();
		properties.setProperty(KEY_SORTING_SCAN_RULE, sortingScanRule);
		properties.setProperty(KEY_SORTING_PKG_RULE, sortingPkgRule);
		properties.setProperty(KEY_SORTING_ORDERS, sortingOrders);
		properties.setProperty(KEY_SORTING_TAKING, sortingTaking);
		properties.setProperty(KEY_SORTING_RUT, sortingRut);
		properties.setProperty(KEY_SCAN_RULE, scanRule);
		properties.setProperty(KEY_AUTOMATIC_SORTING, automaticSorting);
		properties
				.setProperty(KEY_AUTOMATIC_SORTING_TOTLE_PACKAGE, automaticSortingTotlePackage);
		properties
		.setProperty(KEY_INTEGRATED_SORTING, integratedSorting);
		properties
		.setProperty(KEY_INTEGRATED_TYPE_SORTING, integratedTypeSorting);
		properties
		.setProperty(KEY_MODE_SORTING, modeSorting);
		properties
		.setProperty(KEY_MATERIAL_INTERFACE, materialInterface);
		properties
		.setProperty(KEY_EMPLOYEES_CONTROL, employeesControl);
		properties
		.setProperty(KEY_BALANCE_TYPE_SORTING, balanceType);
		properties
		.setProperty(KEY_YUANZHI_DOWNLOAD_RUT, downloadRut);
		properties
		.setProperty(KEY_SORTING_DELETE_RUT, sortingDeleteRut);
		properties
		.setProperty(KEY_SORTING_BASEDATA_DOWNLOAD, sortingBaseDataDownload);
		properties
		.setProperty(KEY_SORTING_EXPWAYBILLWANTED, sortingExpWaybillWanted);
		properties
		.setProperty(KEY_SORTING_PKG_RULE_PUSH, sortingPkgRulePush);
		OutputStream opt = null;
		try {
			// FileOutputStream truncates an existing file, so the old contents are gone as soon as
			// it opens, even if store then fails.
			opt = new FileOutputStream(getRealPath(configName));
			// store writes the given text and a timestamp as comment lines above the key/value
			// pairs.
			properties.store(opt, "Acme Client " + configName + " Config");
		} finally {
			if (opt != null) {
				opt.close();
			}
		}
	}
}
