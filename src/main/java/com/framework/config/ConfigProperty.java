package com.framework.config;

import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * <pre>
 * 标题:	配置文件组件
 * </pre>
 * 
 */
public class ConfigProperty implements IConfigurable {
	// >>>>>> ------------------ 常量定义 start ---------------------- <<<<<
	// 组件在ConfigManager中的关键字
	public static final String CONFIG_PROPERTY_INSTANCE = "ConfigProperty.Instance";

	public static final String CONFIG_PROPERTY_FILEPATH = "ConfigProperty.FilePath";

	public static final String CONFIG_PROPERTY_SWITCH_ON = "ON";

	public static final String CONFIG_PROPERTY_SWITCH_OFF = "OFF";
	
	// 组件开关
	public static String configPropertySwitch = CONFIG_PROPERTY_SWITCH_OFF;
	
	/**
	 * 日志前缀
	 */
	private static final String LOG_PREFIX = "ConfigProperty";

	// >>>>>> ------------------ 常量定义 end ---------------------- <<<<<

	// the properties
	private static Properties properties = new Properties();

	// 配置文件最后修改时间
	private static long lastModified = -1;

	/**
	 * 初始化组件参数
	 * 
	 * @throws EsbException
	 */
	public ConfigProperty() throws EsbException {
		// Loading runs before the switch is set, so a failed load leaves configPropertySwitch at
		// OFF and the constructor throws.
		loadProperties();
		//设置本组件已开启
		configPropertySwitch = CONFIG_PROPERTY_SWITCH_ON;
	}

	/*
	 * [组件检测状态](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#checkStatus()
	 */
	public IStatus checkStatus() throws EsbException {
		return new BasicStatus(true, "ConfigProperty(ConfigProperty组件)运行良好！");
	}

	/*
	 * [组件补偿](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#compensate()
	 */
	public void compensate() throws EsbException {
		// do nothing.

	}

	/*
	 * [刷新组件配置](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#refresh()
	 */
	public void refresh() throws EsbException {
		// 重新加载配置信息
		loadProperties();
	}

	/*
	 * [释放组件资源](非 Javadoc)
	 * 
	 * @see com.framework.common.IConfigurable#release()
	 */
	public void release() {
		// 释放组件资源
		properties = null;
	}

	/**
	 * to get the value of key in properties.
	 * 
	 * @param key,
	 *            the key in properties.
	 * @return String, the value of the key in properties.
	 */
	public static String getProperty(String key) {
		// Anything that is not a ${...} placeholder is returned unchanged, so plain literals pass
		// through this method.
		String value = key;
		
		// Null or blank keys are returned as given, without trimming.
		if (key == null || key.trim().length() <= 0) {
			return value;
		}
		
		String keyTemp = key.trim();
		
		// Only a whole-key placeholder is resolved. For example, "${db.url}" looks up "db.url",
		// while "x${db.url}" is returned as is.
		if (keyTemp.startsWith("${") && keyTemp.endsWith("}")) {
			keyTemp = keyTemp.substring(2, keyTemp.length() - 1);
			
			// A lookup failure is logged, not thrown, and the caller gets back the original
			// placeholder text.
			try {
				// 装入配置信息
				loadProperties();
	
				String pValue = (String) properties.get(keyTemp);
				if (pValue == null) {
					String filepath = (String) ConfigManager.getInstance()
							.get(CONFIG_PROPERTY_FILEPATH);
	
					throw new EsbException("ConfigProperty Can't find property ["
							+ keyTemp + "] in " + filepath);
				}
				value = pValue;
			} catch (EsbException e) {
				// This falls back to stderr when logging is not available yet, for example during
				// early startup.
				Log log = Log.getInstance();
				if (log != null) {
					log.stdError(e);
				} else {
					e.printStackTrace();
				}
			}
		}
		
		return value;
	}

	// reload the properties when the file of configure has been modified
	private static synchronized void loadProperties() throws EsbException {
		String filepath = (String) ConfigManager.getInstance().get(
				CONFIG_PROPERTY_FILEPATH);
		try {
			// File.lastModified returns 0 for a missing file. That differs from the initial -1, so
			// the open that follows fails and becomes an EsbException.
			long lastModifiedTemp = new File(filepath).lastModified();
			if (lastModifiedTemp != lastModified) {
				try (FileInputStream in = new FileInputStream(filepath)) {
					properties.load(in);
				}

				// The timestamp is recorded only after a successful load, so a failed read is
				// retried on the next call.
				lastModified = lastModifiedTemp;
			}
		} catch (Exception e) {
			throw new EsbException(e);
		}
	}
}
