/*
 * Runs a background loop that pulls taking download records from a remote web action and stores
 * them in a local SQL Server table, reporting progress through the view's message log. startSyn
 * submits worker Runnables to a shared static pool and stopSyn shuts that pool down; the static
 * stop flag and generation counter together tell running workers when to leave their loop. Each
 * worker cycle makes sure the local table exists and checks the local database connection on the
 * UI thread. It then repeatedly takes a version from a lock service, sends it to the server,
 * inserts the returned rows and releases the lock with the new maximum version. The cycle ends
 * when the server returns no rows, the lock service returns null or any step throws, after which
 * the worker sleeps and starts again.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * 数据同步，通过线程池执行，采用加锁方式同步
 */
public class SynTakingDownloadInfoThreadManager extends BaseSysAllDownloadThreadManager {

    /**
     * True while no workers should run; it starts true so the first startSyn call proceeds, and
     * being static it is shared by every instance of this manager.
     */
    protected static boolean stopTakThread = true;
    protected static ExecutorService pool;
    /**
     * Incremented on each stopSyn; every worker copies the value when constructed and quits once
     * it differs, so workers from an earlier start stop looping even after a quick stop and
     * restart.
     */
    protected static volatile int takGeneration;

    public SynTakingDownloadInfoThreadManager(IsynDataBaseView view) {
        super(view);
        this.view = view;
        try {
            // The properties file is looked up relative to BaseSynDataThreadManager's package, not
            // this class's.
            URL u = BaseSynDataThreadManager.class.getResource("threadPool.properties");
            InputStream in = u.openStream();
            Properties p = new Properties();
            p.load(in);

            // Both keys must be present and numeric; a missing key gives a NullPointerException
            // and a bad number a NumberFormatException, neither of which the IOException catch
            // handles.
            POOL_SIZE = Integer.parseInt(p.get("POOL_SIZE").toString());
            SLEEP_TIME = Integer.parseInt(p.get("SLEEP_TIME").toString());

            view.addMessage("同步线程个数为:" + POOL_SIZE + ", 处理完一次睡眠时间为:" + SLEEP_TIME,
                    2);

        } catch (IOException e) {
            view.addMessage("读取配置文件异常", 2);
            e.printStackTrace();
        }
        // Runs after the try whatever the file held, so startSyn creates one worker even though
        // the message above reports the configured POOL_SIZE; SLEEP_TIME keeps the value read from
        // the file.
        POOL_SIZE = 1;
    }

    @Override
    public void startSyn() {
        // Calls made while already running do nothing, so repeated starts do not submit extra
        // workers.
        if (stopTakThread){
            stopTakThread = false;
            // stopSyn nulls the pool, so each start after a stop builds a fresh fixed pool.
            if (pool == null) {
                pool = Executors.newFixedThreadPool(POOL_SIZE);
            }
            for (int i = 0; i < POOL_SIZE; i++) {
                // Workers are built here, after any stopSyn has bumped takGeneration, so they
                // capture the current generation.
                pool.execute(new SynTakingDownloadInfoData(i));
            }
            view.addMessage("开始同步数据到sqlserver", 2);
        }
    }

    @Override
    public void stopSyn() {
        if (!stopTakThread) {
            stopTakThread = true;
            takGeneration++;
            // shutdown lets a running worker finish its current sync and sleep; the flag and
            // generation then end its loop.
            pool.shutdown();
            pool = null;
            view.addMessage("结束同步数据到sqlserver", 2);
        }
    }

    /**
     * One polling worker; it reads the outer static stop flag, generation and SLEEP_TIME and
     * writes its messages to the outer view.
     */
    public class SynTakingDownloadInfoData implements Runnable {
        private static final String STATUS_DOWNLOAD_START = "START";
        private static final String STATUS_DOWNLOAD_NG = "NG";
        private static final String STATUS_DOWNLOAD_OK = "OK";
        /**
         * Method names and map key that the DAO class named by daoClassName must declare for the
         * reflective calls below.
         */
        private static final String SELECT_MAX_VERSION = "selectMaxVersion";
        private static final String INSERT_FROM_SERVER = "insertFromServer";
        private static final String TABLE_NAME = "tableName";
        private static final String TABLE_EXIST = "tableExist";
        private static final String CREATE_TABLE = "createTable";

        /**
         * Reused for every request of this worker; orgCode and versionNo are overwritten before
         * each send.
         */
        private ClientUpdateDataPack pack = new ClientUpdateDataPack();

        /**
         * Looked up once per worker, when the Runnable is constructed.
         */
        Transporter transporter = Client.getTransporter("expdownloadweb");

        private static final String T_EXP_TAKING_DOWNLOADINFO_ACTION_ALL = "exptakinggui/synTakingData";
        /**
         * Loaded by name and instantiated afresh in createTable and saveDataToDb, so it needs a
         * no-argument constructor reachable by newInstance.
         */
        public static final String T_EXP_TAKING_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpTakingDownloadInfoItemDaoImpl";
        public static final String T_EXP_TAKING_DOWNLOADINFO = "T_EXP_TAKING_DOWNLOAD_INFO";
        /**
         * Key passed to the lock service to select which stored version is locked and released.
         */
        public static final String T_EXP_TAKING_DOWNLOADINFO_LOCKTYPE = "T_EXP_TAKING_DOWNLOAD_INFO_LOCK";
        
        private static final String UNLOCK = "unlock";
        public static final String LOCK = "lock";
        
        /**
         * Loaded by name; it must declare lock(String, int) returning a String version and
         * unlock(String, String).
         */
        public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

        private int no;
        /**
         * Fixed when the worker is created and compared with takGeneration on each loop pass.
         */
        private final int generation = takGeneration;

        public int getNo() {
            return no;
        }

        public SynTakingDownloadInfoData(int no) {
            super();
            this.no = no;
        }

        public void run() {
            // Both checks happen only between cycles, so a stop takes effect after the current
            // sync and sleep finish.
            while (!stopTakThread && generation == takGeneration) {
                syn();

                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    // An interrupt is only reported; the loop condition alone decides whether to
                    // continue.
                    view.addMessage("线程睡眠出错", 2);
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs one full sync of the single table, with no progress messages, no extra indexes and
         * a lock minimum of 0.
         */
        private void syn() {
            //新增收入下载信息
            synDataToDb(transporter,T_EXP_TAKING_DOWNLOADINFO_ACTION_ALL, "新增收入下载信息", false, T_EXP_TAKING_DOWNLOADINFO_DAO,
                    T_EXP_TAKING_DOWNLOADINFO, null, T_EXP_TAKING_DOWNLOADINFO_LOCKTYPE, 0);
        }

        /**
         * Returns the version recorded by the last completed batch, or 0 if none completed, for
         * example when the first lock returns null.
         */
        private Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay,
                String daoClassName, String tableName, String[] indexName, String lockType, int lockMin) {

            Long maxVerion = new Long(0);
            int n = -1;
            try {
                // 检查表是否存在
                createTable(daoClassName, tableName, indexName, lockMin);
                // 检查本地db是否可连接
                sqlserverCheck();

                // n starts at -1 so the loop runs at least once; it becomes 0 when the server
                // returns no rows, so batches keep being fetched until a request comes back empty.
                while (n != 0) {
                    // 获取锁版本
                    String lockResultVersion = lock(lockType, lockMin);
                    // A null lock result ends the loop without fetching or unlocking.
                    if (lockResultVersion == null) {
                        break;
                    }
                    if (lockResultVersion != null) {
                        if (isDisplay) {
                            processBar(dataName, STATUS_DOWNLOAD_START);
                        }
                        // 机构编码
                        pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
                        // 版本号
                        long version = Long.parseLong(lockResultVersion);
                        // Example: a locked version of "100" sends versionNo 101, while "0" or a
                        // negative value is sent unchanged; a non-numeric string throws and is
                        // caught below.
                        if (version > 0) {
                            version = version + 1;
                        }
                        pack.setVersionNo(version);

                        view.addMessage("*****************************", 2);
                        view.addMessage("开始同步:" + dataName, 2);

                        // 远程数据
                        long t0 = System.currentTimeMillis();
                        List<ISynchronize> lst = getRemoteData(transporter, url, pack);

                        view.addMessage("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0),
                                2);

                        long t1 = System.currentTimeMillis();// 得到远程数据的时间

                        // A null list, which getRemoteData returns on any transport failure,
                        // counts as empty and ends the loop after this pass.
                        if (lst == null || lst.isEmpty()) {
                            n = 0;
                        } else {
                            n = lst.size();
                        }
                        view.addMessage("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS",
                                2);

                        // With rows, the released version is the local table's maximum after
                        // insertion; without rows, the locked version is released unchanged, so
                        // "100" is unlocked as 100.
                        if (lst != null && !lst.isEmpty()) {
                            // 将远程数据保存到本地库
                            maxVerion = saveDataToDb(lst, daoClassName, tableName, indexName, lockMin);
                        } else {
                            maxVerion = Long.parseLong(lockResultVersion);
                        }
                        // This has no later effect in this pass; the next pass parses a fresh
                        // version from lock.
                        version = maxVerion;

                        long t3 = System.currentTimeMillis();// 同步结束的时间
                        view.addMessage("结束同步, 合计消耗时间:" + (t3 - t0) + " MS", 2);

                        if (isDisplay) {
                            processBar(dataName, STATUS_DOWNLOAD_OK);
                        }
                    }
                    //解锁版本
                    unlock(lockType, maxVerion);
                }
            } catch (Exception e) {
                // Any failure ends this call; the worker tries again on its next cycle after
                // sleeping.
                e.printStackTrace();
                n = 0;
                if (isDisplay) {
                    processBar(dataName, STATUS_DOWNLOAD_NG);
                }
            }

            return maxVerion;

        }
        
        /**
         * 解锁锁定版本
         * @param lockType
         * @param maxVerion
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         * @throws NoSuchMethodException
         * @throws ClassNotFoundException
         * @throws InstantiationException
         */
        private void unlock(String lockType, Long maxVerion) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException, InstantiationException {
            Class daoClass = null;
            Object daoObject = null;
            Method unLockVersionMethod = null;
            // A new lock service instance is created for every unlock, as for every lock.
            daoClass = Class.forName(LOCK_SERVICE_CLASSNAME);
            unLockVersionMethod = daoClass.getDeclaredMethod(UNLOCK, String.class, String.class);
            daoObject = daoClass.newInstance();
            // The version is passed as its decimal string, so 150 is sent as "150".
            unLockVersionMethod.invoke(daoObject, lockType, maxVerion.toString());
        }
        
        /**
         * 获取锁定版本
         * @param lockType
         * @param lockMin
         * @return
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         * @throws NoSuchMethodException
         * @throws ClassNotFoundException
         * @throws InstantiationException
         */
        private String lock(String lockType, int lockMin) throws IllegalAccessException, InvocationTargetException,
                NoSuchMethodException, ClassNotFoundException, InstantiationException {

            Class daoClass = null;
            Object daoObject = null;
            Method lockVersionMethod = null;
            String lockResultVersion = null;
            daoClass = Class.forName(LOCK_SERVICE_CLASSNAME);
            lockVersionMethod = daoClass.getDeclaredMethod(LOCK, String.class, int.class);
            daoObject = daoClass.newInstance();
            // A null result makes synDataToDb stop without fetching or unlocking.
            lockResultVersion = (String) lockVersionMethod.invoke(daoObject, lockType, lockMin);
            
            return lockResultVersion;
            
        }

        private Long saveDataToDb(List<ISynchronize> lst, String daoClassName, String tableName, String[] indexName,
                int lockMin) throws Exception {

            Long maxVer = null;

            // Repeats createTable's existence check before inserting, so a table missing at this
            // point is created again.
            Class daoClass = Class.forName(daoClassName);
            
            Object daoObject = daoClass.newInstance();
            Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);

            Map map = new HashMap();
            map.put(TABLE_NAME, tableName);
            Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

            // A tableExist result of 0 or less means no table; a null result would throw on
            // unboxing and be caught in synDataToDb.
            if (result <= 0) {
                // 如果表不存在，则创建表
                Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, Map.class);

                createTableMethod.invoke(daoObject, map);

                // 创建附加索引
                if (indexName != null) {
                    for (String indexMethodName : indexName) {
                        if (!StringUtils.isBlank(indexMethodName)) {
                            // Index methods are looked up by name with no parameters; null or
                            // blank names are skipped.
                            Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
                            createIndexMethod.invoke(daoObject);
                        }
                    }
                }
            }

            Method insertmethod = daoClass.getDeclaredMethod(INSERT_FROM_SERVER, List.class);
            insertmethod.invoke(daoObject, lst);

            Method maxVerSelectMethod = daoClass.getDeclaredMethod(SELECT_MAX_VERSION);
            // The table-wide maximum after insertion becomes the version released by unlock.
            maxVer = (Long) maxVerSelectMethod.invoke(daoObject);

            return maxVer;

        }

        /**
         *创建表，如果表不存在，则创建表和索引
         * @param daoClassName
         * @param tableName
         * @param indexName
         * @param lockMin
         * @throws Exception
         */
        private void createTable(String daoClassName, String tableName, String[] indexName,
                int lockMin) throws Exception {

            // Called before the lock is taken, so table creation happens outside the locked
            // section.
            Class daoClass = Class.forName(daoClassName);
          
            Object daoObject = daoClass.newInstance();
            Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);

            Map map = new HashMap();
            map.put(TABLE_NAME, tableName);
            Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

            if (result <= 0) {
                // 如果表不存在，则创建表
                Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, Map.class);

                createTableMethod.invoke(daoObject, map);

                // 创建附加索引
                if (indexName != null) {
                    for (String indexMethodName : indexName) {
                        if (!StringUtils.isBlank(indexMethodName)) {
                            Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
                            createIndexMethod.invoke(daoObject);
                        }
                    }
                }
            }
        }

        /**
         * Any status other than START or OK is reported as a failure.
         */
        private void processBar(final String msg, final String status) {
            // 直接显示控制台
            if (STATUS_DOWNLOAD_START.equals(status)) {
                view.addMessage("现在正在下载 [" + msg + "],请等待 .....", 2);
            } else if (STATUS_DOWNLOAD_OK.equals(status)) {
                view.addMessage("下载 [" + msg + "] 完成.", 2);
            } else {
                view.addMessage("下载 [" + msg + "] 失败.", 2);
            }

        }

        public <T> List<T> getRemoteData(Transporter transporter, String url, ClientUpdateDataPack pack) {
            DataBundle dataBundle = new DataBundle();
            // The pack travels as the request body; a response object that is not a List throws
            // ClassCastException here, and the catch turns it, like any transport error, into a
            // null result.
            dataBundle.setObject(pack);
            List<T> lst = null;
            try {
                DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
                lst = (List<T>) resultDataBundle.getObject();

            } catch (Throwable t) {
                t.printStackTrace();
            }
            return lst;
        }

        /**
         * 同步 成功为true 失败为false
         */
        private boolean isSuccess = true;

        /**
         * Starts true and is only ever set to false, by checkLocalDbConn, so one failed check
         * keeps it false for this worker's lifetime.
         */
        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        boolean isSQLServerOk = true;

        /**
         * 检查本地库是否连接，关闭的，不能正常连接
         */
        public void sqlserverCheck() {
            // Blocks the worker until the UI thread has run the check.
            checkLocalDbConn();
        }

        boolean isSqlServerConn = true;

        /**
         * 查询数据库是否可以访问
         */
        private void checkLocalDbConn() {
            // syncExec runs the check on the SWT UI thread, where the MessageDialog below can
            // open; the worker waits throughout, including while the dialog is open.
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    try {
                        String port = SQLServerConfigProperties.getInstance().getProperty("port");
                        String userName = SQLServerConfigProperties.getInstance().getProperty("username");
                        String host = SQLServerConfigProperties.getInstance().getProperty("host");
                        String passWord = SQLServerConfigProperties.getInstance().getProperty("password");
                        String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
                        String driver = SQLServerConfigProperties.getInstance().getProperty("driver");
                        // 先检查本地库
                        if (!(SQLServerConfigProperties.testConnection(host, port, dbName, userName, passWord,
                                driver))) {
                            isSqlServerConn = false;
                            setSuccess(false);
                            // Only the flags and this dialog record the failure; synDataToDb goes
                            // on to lock and fetch after this call either way.
                            MessageDialog.openWarning(null, "确认", "不能连接本地库，您的操作不能正常执行，请立即检查本地库设置是否正确");
                        } else {
                            isSqlServerConn = true;
                        }
                    } catch (Exception e) {
                        // Errors reading the settings or testing the connection mark failure
                        // without showing a dialog.
                        setSuccess(false);
                        e.printStackTrace();
                    }
                }
            });

        }
    }

}
