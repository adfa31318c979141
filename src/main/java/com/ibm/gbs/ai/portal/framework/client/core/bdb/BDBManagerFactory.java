/*
 * Lazily opens one system Berkeley DB JE database and hands out a key-value manager over it.
 * getSinglonInstance yields the single factory, and initialSysServer opens the database through
 * BDBServerFactory once, with GetSysBDBServer triggering that on demand. getSysBdbManager wraps
 * whatever sysBDBServer holds when called, so it should run only after the database is opened.
 * destroyBDBServer closes the database and then cleans and closes the shared environment.
 */
package com.ibm.gbs.ai.portal.framework.client.core.bdb;

import com.ibm.gbs.ai.portal.framework.client.core.service.IBdbManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.sleepycat.je.Database;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class BDBManagerFactory {
    private static Log logger = LogFactory
            .getLog(BDBManagerFactory.class);

    private Map<String, String> BdbNameMap = new HashMap();

    private Map<String, Database> BdbMap;

    private static BDBManagerFactory instance = null;

    public final static String BDB_FILE_PATH = "D:/acme/app/bdb/";

    private static Database sysBDBServer;

    private BDBManagerFactory() {
        this.BdbNameMap.put("1", "BDB_OrdInfo");
        this.BdbMap = new HashMap();
    }

    /**
     * @description 单例模式
     */
    public static BDBManagerFactory getSinglonInstance() {
        // Created on the first call; every later call returns that same factory.
        if (instance == null) {
            instance = new BDBManagerFactory();
        }
        return instance;
    }

    public void initialSysServer(Properties config) throws Exception {
        // The directory comes from the system.bdb.file property, and BDB_FILE_PATH is used when
        // that property is absent.
        String bdbFilePath = Toolkit.getConfigs("__system.config__").getProperty("system.bdb.file");
        if (bdbFilePath == null) {
            bdbFilePath = BDB_FILE_PATH;
        }
        // sysBDBServer is static, so the database is opened once; if BDBServerFactory returned
        // null, a later call tries again.
        if (sysBDBServer == null) {
            sysBDBServer = BDBServerFactory.getGenericObjectServer(
                    bdbFilePath, "systemBDBDatabase");
            logger.debug("sysServer:" + sysBDBServer);
        }
    }

    public Database GetSysBDBServer() throws Exception {
        if (sysBDBServer == null) {
            this.initialSysServer(Toolkit.getConfigs("__system.config__"));
        }
        return sysBDBServer;
    }

    public static void destroyBDBServer() {
        try {
            // The database handle is closed before its environment, and cleanLog runs before the
            // environment close.
            if (sysBDBServer != null) {
                sysBDBServer.close();
            }
            if (BDBServerFactory.GetEnvironment() != null) {
                BDBServerFactory.GetEnvironment().cleanLog();
                BDBServerFactory.GetEnvironment().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BdbManager.GetInstance keeps its first instance, so the Database captured by the first call
     * here stays in use for good.
     */
    public static IBdbManager getSysBdbManager() {
        return BdbManager.GetInstance(sysBDBServer);
    }
}
