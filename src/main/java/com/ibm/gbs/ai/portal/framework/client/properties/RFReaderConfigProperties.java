/*
 * Keeps serial-port settings for an RF reader and an RF sender in two properties files under the
 * install location's config directory. The save entry points pass a fixed file name to save, which
 * first reads the current file through load, overwrites the port keys and rewrites the whole file,
 * so keys it does not set survive. Both load and save resolve paths through getRealPath, which
 * builds them from the shared static configPath. The file methods are static and work without
 * calling getInstance.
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

/**
 * Reads and writes RF reader and sender serial settings as separate files under the install config
 * directory.
 */
public class RFReaderConfigProperties {
    
    private static final Log logger = LogFactory.getLog(RFReaderConfigProperties.class);
    
    public static RFReaderConfigProperties instance = null;
    
    /**
     * Shared by all path lookups; it is filled either by init or lazily by getRealPath, and once
     * the drive slash is stripped the stripped value is kept.
     */
    private static String configPath = null;
    
    private RFReaderConfigProperties() {}

    public static synchronized RFReaderConfigProperties getInstance() {
        if (instance == null) {
        	init();
        }
        return instance;
    }
    
    private static void init() {
    	instance = new RFReaderConfigProperties();
    	// The raw URL path is stored here; the Windows slash is stripped later, in getRealPath.
    	configPath = Platform.getInstallLocation().getURL().getPath();
    }
    
    /**
     * appName is accepted but not stored.
     */
    public static void saveRFReaderConfig(String commPort,int baudRate,int dataBit,int stopBit,int parityBit,String appName,int openPortTimeOut ) throws IOException {
    	save(commPort, baudRate, dataBit, stopBit, parityBit, openPortTimeOut, "rfReaderConfig.properties");
    }
    
    public static void saveRFSenderConfig(String commPort,int baudRate,int dataBit,int stopBit,int parityBit,String appName,int openPortTimeOut ) throws IOException {
    	save(commPort, baudRate, dataBit, stopBit, parityBit, openPortTimeOut, "rfSenderConfig.properties");
    }
    
    public static Properties getRFReaderConfig() throws IOException {
    	return load("rfReaderConfig.properties");
    }
    
    public static Properties getRFSenderConfig() throws IOException {
    	return load("rfSenderConfig.properties");
    }
    
    /**
     * Creates the file if absent and returns empty properties; returns null only if creation
     * fails.
     */
    public static Properties load(String configName) throws IOException {
    	Properties properties = null;
        // The file name is completed and placed under the config directory by getRealPath.
        File propertiesFile = new File(getRealPath(configName));
        if (!propertiesFile.exists()) {
            if (!propertiesFile.createNewFile()) {
    			logger.error("读卡器配置文件，创建失败！");
    			return null;
    		}
            // A file that was just created is empty, so there is nothing to read into the new
            // Properties.
            properties = new Properties();
        } else {
            properties = new Properties();
            InputStream inputStream = null;
            try {
            	inputStream = new FileInputStream(propertiesFile);
            	properties.load(inputStream);
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}
        }
		return properties;
    }
    
    private static String getRealPath(String configName) {
    	String realPath = null;
    	
    	if (StringUtils.isBlank(configPath)) {
    		configPath = Platform.getInstallLocation().getURL().getPath();
    	}
    	
        if (configPath.startsWith("/") && configPath.matches("/[A-Za-z]:.*")) {          
        	// Strips the leading slash once; the stripped value is kept in configPath for later
        	// calls.
        	configPath = configPath.substring(1, configPath.length());
        }
        
        // Names lacking the suffix get ".properties"; "rfReaderConfig" becomes
        // "rfReaderConfig.properties".
        if (!configName.endsWith("properties")) {
        	configName += ".properties";
		}
        realPath = configPath + "config/"+ configName;
    	return realPath;
    }
    
    public static void save(String commPort,int baudRate,int dataBit,int stopBit,int parityBit,int openPortTimeOut, String configName) throws IOException {
    	// load may return null, which makes the next line throw.
    	Properties properties = load(configName);
        properties.setProperty("commPort", commPort);
        properties.setProperty("baudRate", String.valueOf(baudRate));
        properties.setProperty("dataBit", String.valueOf(dataBit));
        properties.setProperty("stopBit", String.valueOf(stopBit));
        // parityBit is accepted but not written to the file.
        properties.setProperty("openPortTimeOut", String.valueOf(openPortTimeOut));
        OutputStream opt = null;
        try {
        	// Opening the stream truncates the file, which is then refilled from the merged
        	// properties, so keys already in the file are written back too.
        	opt = new FileOutputStream(getRealPath(configName));
        	properties.store(opt, "Acme Client " + configName + " Config");
		} finally {
			// The stream is closed whether or not store succeeded.
			if (opt != null) {
				opt.close();
			}
		}
    }

}
