/*
 * Keeps connection settings (host, port, user name, password and two time values in seconds) in a
 * properties file in the install location's config folder, shared through one lazily created
 * instance. A missing file is created empty, so every key reads as null until it is set. The
 * password is Base64-encoded by both setProperty overloads and decoded by getProperty. Each write
 * stores the full map and then closes the stream. getPropertyByBase64 reads comma-separated Base64
 * lists, and testConnection only checks its arguments for emptiness.
 */
package com.ibm.gbs.ai.portal.framework.client.properties;

import com.ibm.gbs.ai.portal.framework.client.util.Base64Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

/**
 * 体积测量仪配置文件类
 */
public class VolumeMeasureConfigProperties {

	private static final long serialVersionUID = 8858179853505333507L;

	// 数据库主机名
	public static final String HOST = "host";
	// 端口号
	public static final String PORT = "port";
	// 用户名
	public static final String USER_NAME = "username";
	// 密码
	public static final String PASSWORD = "password";
	// 体积测量仪连接超时时间(S)
	public static final String TIME1 = "time1";
	// 历史记录同步间隔时间(S)
	public static final String TIME2 = "time2";
	
	private static final Log logger = LogFactory.getLog(VolumeMeasureConfigProperties.class);
	private static VolumeMeasureConfigProperties instance = null;
	private Properties properties;

	private File propertiesFile;
	private FileInputStream inputStream;
	private FileOutputStream outputStream;

	public static VolumeMeasureConfigProperties getInstance() {
		if (instance == null) {
			initProperties();
		}
		return instance;
	}
	/**
	 * 检查数据库连接参数是否都不为空
	 * @param ip        IP
	 * @param port      端口号
	 * @param user      用户名
	 * @param password  密码
	 * @return
	 */
	public static boolean testConnection(String ip, String port,
			String databaseName, String user, String password, String driver) {
		// Only five arguments are checked for emptiness. driver is ignored and no connection is
		// attempted.
		if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(port)
				|| StringUtils.isEmpty(databaseName) || StringUtils.isEmpty(user)
				|| StringUtils.isEmpty(password)) {
			logger.error("参数中有值为空");
			return false;
		}
		return true;
	}

	private static void initProperties() {
		String path = Platform.getInstallLocation().getURL().getPath();
		// This drops the leading slash of Windows paths such as "/C:/app/", giving
		// "C:/app/config/volume-measure.properties".
		if (path.startsWith("/") && path.matches("/[A-Za-z]:.*")) {
			path = path.substring(1, path.length());
		}
		path = path + "config/volume-measure.properties";
		try {
			instance = new VolumeMeasureConfigProperties();
			// When load returns false, the instance is cleared so getInstance returns null and a
			// later call tries again. The thrown Exception only routes control to the shared log
			// below.
			if (!instance.load(path)) {
				instance = null;
				throw new Exception();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error("创建product里的properties文件错误！", e);
		}
	}

	private boolean load(String path) throws IOException {
		propertiesFile = new File(path);
		// Unlike the sounds file, a new file gets no default entries.
		if (!propertiesFile.exists()) {
			if (!propertiesFile.createNewFile()) {
				logger.error("创建Properties文件失败");
				return false;
			}
		}
		properties = new Properties();
		inputStream = new FileInputStream(propertiesFile);
		properties.load(inputStream);

		return true;
	}

	private FileOutputStream getOutPutStream() throws FileNotFoundException {
		if (outputStream == null) {
			try {
				outputStream = new FileOutputStream(propertiesFile);
			} catch (FileNotFoundException e) {
				outputStream = null;
				throw e;
			}
		}
		return outputStream;
	}

	/**
	 * 根据key值获取配置文件中的值
	 * 存在健值为password的时候，进行base64解码
	 * 
	 * @param key
	 * @return
	 */
	public String getProperty(String key) {
		if(StringUtils.equals(key,PASSWORD)){
			// Only the password key is decoded. If no password was ever set, getProperty returns
			// null and getBytes throws NullPointerException.
			return Base64Utils.decodeToString(properties.getProperty(key).getBytes());
		}else{
			return properties.getProperty(key);
		}
	}

	/**
	 * 设置配置文件中的值
	 * 存在健值为password的时候，进行base64编码保存
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public synchronized boolean setProperty(String key, String value) {
		// The password is masked before logging so it never appears in the log.
		logger.debug("修改配置文件：" + key + "/" + (StringUtils.equals(key, PASSWORD) ? "******" : value));
		// isEmpty accepts a key made only of spaces, which the sounds class rejects with isBlank.
		if (StringUtils.isEmpty(key)) {
			logger.error("Key值为空");
			return false;
		}
		if(StringUtils.equals(key, PASSWORD)){
			// This uses the platform default charset, matching the plain getBytes decode in
			// getProperty.
			value = Base64Utils.encodeToString(value.getBytes());	
		}
		properties.setProperty(key, value);
		try {
			properties.store(getOutPutStream(), null);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		closeOutPutStream();
		return true;
	}

	/**
	 * 设置配置文件中的值
	 * 存在健值为password的时候，进行base64编码保存
	 * @param keys
	 *            更新的所有key值
	 * @param values
	 *            更新的所有value值
	 * @return
	 */
	public synchronized boolean setProperty(String[] keys, String[] values) {
		// Lengths and all keys are checked before any key is set, so a rejected call leaves the
		// in-memory map unchanged. For example, three keys with two values return false at once.
		if (keys != null && values != null) {
			if (keys.length != values.length) {
				logger.error("Key或者Value的长度不一致");
				return false;
			}
			for (int i = 0; i < keys.length; i++) {
				if (StringUtils.isEmpty(keys[i])) {
					logger.error("存在Key值为空");
					return false;
				}
			}
			for (int i = 0; i < keys.length; i++) {
				String key = keys[i];
				String value = values[i];
				if (StringUtils.equals(key, PASSWORD)) {
					value = Base64Utils.encodeToString(value.getBytes());
				}
				properties.setProperty(key, value);
			}
			// A single store writes all updated keys in one pass over the file.
			try {
				properties.store(getOutPutStream(), null);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			closeOutPutStream();
			return true;
		} else {
			logger.error("Key或者Value为空");
			return false;
		}
	}

	private void closeOutPutStream() {
		try {
			getOutPutStream().close();
		} catch (IOException e) {
		}
		outputStream = null;
	}
		
	/**
	 * 根据key值获取配置文件中的值，对存在properties中的值进行base64解码
	 * 	 
	 * @param key
	 * @return
	 */
	public List<String> getPropertyByBase64(String key) {
		// Each comma-separated piece loses its last two characters before decoding. A missing key
		// makes strSplit throw NullPointerException.
		List<String> props = strSplit(properties.getProperty(key));
		List<String> result = new ArrayList<String>();		
		for(int i = 0;i < props.size(); i++){
			result.add(Base64Utils.decodeToString(props.get(i).getBytes()));
		}
		return result;
	}

	/*
	 * 按逗号拆分字符串，并去掉每一段的最后两个字符
	 */
	private List<String> strSplit(String key) {
		// split drops trailing empty pieces, so "xxxxAB,yyyyCD," yields "xxxx" and "yyyy". A piece
		// shorter than two characters makes substring throw StringIndexOutOfBoundsException.
		String[] str = key.split(",");
		List<String> lst = new ArrayList<String>();
		for(int i = 0 ;i < str.length;i++){
			lst.add(str[i].substring(0,str[i].length()-2));
		}
		return lst;
	}
	
}
