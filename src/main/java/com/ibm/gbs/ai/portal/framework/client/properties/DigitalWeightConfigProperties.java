/*
 * Keeps serial-port settings (port, rate, data, parity and stop bits, length, split) in
 * config/digital-weight-config.properties under the platform install location, behind one lazily
 * created instance. getInstance calls initProperties, and load then either reads the existing file
 * or creates it and writes defaults. setProperty changes the in-memory Properties and rewrites the
 * whole file through a lazily opened output stream, which closeOutPutStream closes and clears.
 * testInsert seeds the system cache with the same defaults.
 */
package com.ibm.gbs.ai.portal.framework.client.properties;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceConfigHolder;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

public class DigitalWeightConfigProperties {

    private static final Log logger = LogFactory.getLog(SQLServerConfigProperties.class);
    
    public static DigitalWeightConfigProperties instance = null;
    private Properties properties;
    private File propertiesFile;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    private DigitalWeightConfigProperties() {}

    public static synchronized DigitalWeightConfigProperties getInstance() {
        if (instance == null) {
            initProperties();
        }
        return instance;
    }

    /**
     * On Windows the URL path looks like "/C:/app/", and dropping the first character gives
     * "C:/app/"; a path such as "/opt/app/" does not match the pattern and is kept as it is.
     */
    private static void initProperties() {
        String path = Platform.getInstallLocation().getURL().getPath();
        if (path.startsWith("/") && path.matches("/[A-Za-z]:.*")) {          
            path = path.substring(1, path.length());
        }
        
        path += "config/digital-weight-config.properties";
        
        // instance is assigned before load runs and is not reset here, so after a false return or
        // an exception getInstance returns this object and does not try again.
        try {
            instance = new DigitalWeightConfigProperties();
            if (!instance.load(path)) {
                throw new Exception();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("创建product里的properties文件错误！", e);
        }
    }

    private boolean load(String path) throws IOException {
        propertiesFile = new File(path);
        // A missing file is created empty and read in, then given defaults such as TYPE OLD, PORT
        // COM1, RATE 1200, DATA_BITS 8 and SPLIT "=", and written back; an existing file is read
        // unchanged.
        if (!propertiesFile.exists()) {
            if (!propertiesFile.createNewFile()) {
    			logger.error("电子秤配置文件，创建失败！");
    			return false;
    		}
            ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			try {
				List<BalanceConfigHolder> list = 
						cacheMgr.query(BalanceConfigHolder.class);
				if(list!=null && list.size()>0){
					BalanceConfigHolder holder = list.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// release runs in finally, so the cache manager is returned whether or not the
				// query throws.
				cacheMgr.release();
			}
            properties = new Properties();
            inputStream = new FileInputStream(propertiesFile);
            properties.load(inputStream);
            properties.setProperty("TYPE", "OLD");
            properties.setProperty("DATA_BITS", "8");
            properties.setProperty("PARITY_BITS", "0");
            properties.setProperty("PORT", "COM1");
            properties.setProperty("RATE", "1200");
            properties.setProperty("STOP_BITS", "1");
            properties.setProperty("LENGTH", "7");
            properties.setProperty("SPLIT", "=");
            properties.store(getOutPutStream(), "Acme Client Digtal-weight Config");
        } else {
            properties = new Properties();
            inputStream = new FileInputStream(propertiesFile);
            properties.load(inputStream);
           
        }
        
        return true;
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }
    
    public String getProperty(String key) {
		return properties.getProperty(key);
	}
    
    /**
     * A blank key is rejected before anything changes; otherwise memory is updated first and the
     * whole file is rewritten, and a store failure returns false with the stream left open.
     */
    public synchronized boolean setProperty(String key, String value) {
		logger.debug("修改配置文件：" + key + "/" + value);
		if (StringUtils.isBlank(key)) {
			logger.error("Key值为空");
			return false;
		}
		properties.setProperty(key, value);
		try {
			properties.store(getOutPutStream(), "Acme Client Digtal-weight Config");
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		closeOutPutStream();
		return true;
	}
    
    /**
     * Opening a FileOutputStream truncates the file, so each store after a close rewrites it from
     * scratch; the stream stays in the field until closeOutPutStream clears it.
     */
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
    
    private void closeOutPutStream() {
		try {
			getOutPutStream().close();
		} catch (IOException e) {
		}
		outputStream = null;
	}
    
    /**
     * Uses the first BalanceConfigHolder in the system cache if there is one; otherwise it saves a
     * new one with id "BalanceConfigHolder" and the same defaults as load, except TYPE.
     */
    public void testInsert(){
		
		BalanceConfigHolder configer = null;
		ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			
			List<BalanceConfigHolder> list = cacheMgr.query(BalanceConfigHolder.class);
			if(list!=null && list.size()>0){
				configer = list.get(0);
			}else{
				
				configer = new BalanceConfigHolder();
				configer.setId("BalanceConfigHolder");
				
				configer.putComfigItem("DATA_BITS", "8");
				configer.putComfigItem("PARITY_BITS", "0");
				configer.putComfigItem("PORT", "COM1");
				configer.putComfigItem("RATE", "1200");
				configer.putComfigItem("STOP_BITS", "1");
				configer.putComfigItem("LENGTH", "7");
				configer.putComfigItem("SPLIT", "=");
				
				
				cacheMgr.save(configer);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			cacheMgr.release();
		}
		
    }
    
}
