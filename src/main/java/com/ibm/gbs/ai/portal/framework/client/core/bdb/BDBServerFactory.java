/*
 * Opens a transactional Berkeley DB JE environment in a directory and a named database inside it,
 * storing both in static fields. getGenericObjectServer creates the directory if needed, opens the
 * environment and then the database, allowing creation and keeping one value per key.
 * GetEnvironment exposes the environment so callers can clean and close it. Errors are logged or
 * swallowed rather than thrown.
 */
package com.ibm.gbs.ai.portal.framework.client.core.bdb;

import com.sleepycat.je.Database;
import com.sleepycat.je.DatabaseConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.EnvironmentConfig;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BDBServerFactory {
    private final static Log logger = LogFactory
            .getLog(BDBServerFactory.class);

    private static Environment myDbEnvironment = null;

    private static Database myDatabase = null;

    private BDBServerFactory() {
    }

    /**
     * Returns the environment from the most recent successful open, or null if none was opened.
     */
    public static Environment GetEnvironment() {
        if (myDbEnvironment != null) {
            return myDbEnvironment;
        }
        return null;
    }

    public static Database getGenericObjectServer(String bdbFilePath, String DBName) throws Exception {
        try {
            try {
                logger.info("创建BDB开始...");
                EnvironmentConfig envConfig = new EnvironmentConfig();

                envConfig.setTransactional(true);

                envConfig.setAllowCreate(true);

                File envHome = new File(bdbFilePath);
                // JE opens an environment only in an existing directory, so a missing one is
                // created first.
                if (!envHome.exists() && !envHome.isDirectory()) {

                    envHome.mkdir();
                }
                // Each call opens a new environment and overwrites the static reference that
                // GetEnvironment returns.
                myDbEnvironment = new Environment(envHome, envConfig);

                DatabaseConfig dbConfig = new DatabaseConfig();
                dbConfig.setAllowCreate(true);
                dbConfig.setTransactional(true);
                // With duplicates off, each key holds one value, and a put to an existing key
                // replaces it.
                dbConfig.setSortedDuplicates(false);

                myDatabase = myDbEnvironment.openDatabase(null, DBName,
                        dbConfig);
                logger.info("创建BDB结束...");
                logger.info(myDatabase.getDatabaseName());
            }
            catch (DatabaseException dbe) {
                logger.error(dbe.getMessage(), dbe);
            }
        } catch (Throwable e) {

        }

        // After a caught failure this is the database from an earlier successful call, or null.
        return myDatabase;
    }
}
