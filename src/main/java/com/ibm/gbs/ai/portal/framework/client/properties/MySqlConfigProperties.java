/*
 * Keeps database connection settings in config/map-config-mysql.properties under the platform
 * install location, behind one lazily created instance. getInstance calls initProperties, which
 * builds the path and has load create the file if needed and read it. getProperty and the two
 * setProperty methods then share the loaded Properties, with the password stored encoded. Each
 * write rewrites the whole file through getOutPutStream and closeOutPutStream. testConnection and
 * the URL builders are static and need no instance.
 */
package com.ibm.gbs.ai.portal.framework.client.properties;

import com.ibm.gbs.ai.portal.framework.client.util.Base64Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

public class MySqlConfigProperties {
    
    /**
     * Property keys for the file; PASSWORD is the one key that the getter and setters transform.
     */
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String USER_NAME = "username";
    public static final String PASSWORD = "password";
    public static final String DATABASE_NAME = "databaseName";
    public static final String PING_QUERY = "pingquery";
    public static final String DRIVER = "driver";
    public static final String PAGE_SIZE = "pagesize";
    
    public static final String PerformanceFlag = "performanceflag";
    
    public static final String P2P_TRANSFER_FLAG = "transferflag";
    
    public static final String FIELD_FLAG = "fieldflag";
    private static final Log logger = LogFactory.getLog(MySqlConfigProperties.class);
    
    private static MySqlConfigProperties instance = null;
    private Properties properties;
    private File propertiesFile;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;
    
    /**
     * Returns null when loading failed, so callers must check the result before use.
     */
    public static MySqlConfigProperties getInstance() {
        if (instance == null) {
            initProperties();
        }
        return instance;
    }
    
    public static String getSQLServerUrl(String ip, String port, String databaseName){
        return "jdbc:sqlserver://" + ip + ":" + port + ";databaseName=" + databaseName;
    }
    
    public static String getMySQLUrl(String ip, String port, String databaseName){
        return "jdbc:mysql://" + ip + ":" + port + "/" + databaseName;
    }

    /**
     * Returns true only when a connection opens and closes; ip, port, databaseName, user and
     * password must all be non-empty, and the driver class name picks the URL form.
     */
    public static boolean testConnection(String ip, String port, String databaseName, String user,
        String password, String driver) {
        if(StringUtils.isEmpty(ip) || StringUtils.isEmpty(port) || StringUtils.isEmpty(databaseName) 
            || StringUtils.isEmpty(user) || StringUtils.isEmpty(password)){
            logger.error("参数中有值为空");
            return false;
        }
        
        String url = "";
        
        // A driver other than the two known class names leaves url empty, so whether that fails is
        // left to DriverManager.
        try {
            if(StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver)){
                url = getSQLServerUrl(ip, port, databaseName);
            }else if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
                url = getMySQLUrl(ip, port, databaseName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        
        try {
            // Class.forName loads the driver class so DriverManager can find it; the connection is
            // closed at once because nothing else uses it.
            Class.forName(driver);
            Connection connection = DriverManager.getConnection(url, user, password);
            connection.close();
            return true;
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    private static void initProperties() {
        String path = Platform.getInstallLocation().getURL().getPath();
        // An install path like "/D:/client/" becomes "D:/client/", so the file path below is valid
        // on Windows; "/home/client/" is kept.
        if (path.startsWith("/") && path.matches("/[A-Za-z]:.*")) {        	
        	 path = path.substring(1, path.length());
		}       
        path += "config/map-config-mysql.properties";
        
        try {
        	instance = new MySqlConfigProperties();
            if (!instance.load(path)) {
            	instance = null;
                throw new Exception();
            } 
        } catch (Throwable e) {
        	// a load that threw is retried too
        	instance = null;
        	e.printStackTrace();
            logger.error("创建product里的properties文件错误！", e);
        } 
    }
    
    private boolean load(String path) throws IOException {
        propertiesFile = new File(path);
        // A missing file is created empty so the read below always has a file; false is returned
        // only when creation fails.
        if(!propertiesFile.exists()) {
            if(!propertiesFile.createNewFile()) {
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
            }
            catch (FileNotFoundException e) {
                outputStream = null;
                throw e;
            }
        }
        return outputStream;
    }

    public String getProperty(String key) {    	
    	// the password is kept Base64-encoded in the file
    	if(StringUtils.equals(key, MySqlConfigProperties.PASSWORD)){
    		// The password entry must exist in the file, since its value is dereferenced before
    		// decoding.
    		return Base64Utils.decodeToString(properties.getProperty(key).getBytes());
    	}else{
    		return properties.getProperty(key);
    	}
		
    }
    
    /**
     * The debug log shows "******" in place of a password value; for that key the plain text is
     * encoded before it goes into properties.
     */
    public synchronized boolean setProperty(String key, String value) {
        logger.debug("修改配置文件：" + key + "/"
                + (StringUtils.equals(key, MySqlConfigProperties.PASSWORD) ? "******" : value));
        if (StringUtils.isEmpty(key)) {
            logger.error("Key值为空");
            return false;
        }
        if(StringUtils.equals(key, MySqlConfigProperties.PASSWORD)){
        	 value =  Base64Utils.encodeToString(value.getBytes());
        }
        properties.setProperty(key, value);
        try {
            properties.store(getOutPutStream(), null);
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        closeOutPutStream();
        return true;
    }
    
    /**
     * Every key is checked before any is set, so an empty key at any position leaves properties
     * unchanged; values are then set in order and written with a single store. For example keys
     * {host, password} with values {db1, pw} store host=db1 and the encoded form of pw.
     */
    public synchronized boolean setProperty(String[] keys, String[] values) {
        if (keys == null || values == null) {
            logger.error("Key或者Value为空");
            return false;
        }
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
        	String value=  values[i];
        	if(StringUtils.equals(key, MySqlConfigProperties.PASSWORD)){
        		value = Base64Utils.encodeToString(value.getBytes());
        	}
            properties.setProperty(key, value);
        }
        try {
            properties.store(getOutPutStream(), null);
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        closeOutPutStream();
        return true;
    }

    /**
     * Here getOutPutStream returns the stream the preceding store used, since it is still set;
     * clearing the field makes the next write reopen and truncate the file.
     */
    private void closeOutPutStream() {
        try {
            getOutPutStream().close();
        }
        catch (IOException e) {
        }
        outputStream = null;
    }
   
    
}
