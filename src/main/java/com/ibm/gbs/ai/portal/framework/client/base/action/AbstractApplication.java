/*
 * Starts the desktop application: it creates the display, sets up the toolkit and loads two
 * property files, then opens the local stores and handles login before running the workbench. A
 * locked database file while opening the local stores means startup shows an error and ends. After
 * login it synchronizes time, starts the user cache and data sync, and may set up the sorting
 * components. It then runs the workbench and turns its result into an exit code. Every path
 * through the second try closes the cache and store servers and disposes the display. Subclasses
 * supply the workbench advisor and the config directory.
 */
package com.ibm.gbs.ai.portal.framework.client.base.action;

import com.db4o.ext.DatabaseFileLockedException;
import com.ibm.gbs.ai.portal.app.client.common.logic.DateTimeSynchronizeService;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoIbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncUserInfoFailedException;
import com.ibm.gbs.ai.portal.framework.client.core.sysinitial.SystemInitialize;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;
import com.ibm.gbs.ai.portal.framework.client.util.TimeZoneInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * 系统入口类
 * 
 */
public abstract class AbstractApplication implements IApplication {

    /**
     * Both file names are appended directly to the config path and to the install "config/"
     * directory, so those paths must end with a separator.
     */
    private static final String SYSTEM_CONFIG_FILE = "sysconfig.properties";
    private static final String DEFAULT_SYNC_DATA_CONFIG_FILE = "basedata_sync_config.properties";

    /**
     * Uses getClass(), so log entries are attributed to the concrete subclass rather than this
     * abstract class.
     */
    protected Log logger = LogFactory.getLog(getClass());

    /*
     * (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
     */
    @Override
    public Object start(final IApplicationContext context) throws Exception {

        final Display display = PlatformUI.createDisplay();
        // This shell only parents the error and info dialogs shown before the workbench exists.
        final Shell parent = new Shell(display, SWT.CENTER);

        // 设置系统默认时区
        TimeZoneInitializer.initialize();
        // 系统资源初始化
        Toolkit.init();

        // Loaded and registered under its key before Toolkit.initSysCacheManager and the sync
        // step, which read it back through Toolkit.getConfigs with the same key string.
        final Properties cacheConfig = this.loadApplicationConfigs(DEFAULT_SYNC_DATA_CONFIG_FILE);
        // 设置配置文件
        Toolkit.setConfigs("__KEY_SYNC_CONFIG__", cacheConfig);
        final Properties sysConfig = this.loadApplicationConfigs(SYSTEM_CONFIG_FILE);
        Toolkit.setConfigs("__system.config__", sysConfig);
        // 初始化传输模块。
        Toolkit.initTransporter();

        // 服务初始化
        try {
            // 系统版本管理启动
            Toolkit.initSysBDBManager(sysConfig);
            // 系统版本数据缓存启动
            Toolkit.initSysCacheManager(cacheConfig);
        }
        catch (final DatabaseFileLockedException e) {
            // db4o raises this exception when the database file is already held open, so the error
            // dialog is shown and startup ends with a normal exit code.
            MessageDialog.openError(parent, Messages.getString("message.title.error"), Messages.getString("instance.is.running"));
            return IApplication.EXIT_OK;
        }

        // 以下为正常流程
        try {

            // 用户登陆
            final SystemInitialize systeminitialize = SystemInitialize.getInstance();
            // The login state is not returned here; the Session singleton is queried afterwards to
            // see whether initialization produced a logged-in user.
            systeminitialize.initialize(cacheConfig);

            // With no logged-in user the application exits normally, and the finally block still
            // closes the servers and disposes the display.
            if (!Session.getInstance().isLogin()) {
                return IApplication.EXIT_OK;
            }

            // 日期同步
            DateTimeSynchronizeService.getInstance().dateTimeInitSynchronize(Session.getInstance().getClientUser().getLoginTime());

            // The match ignores case, so "EXP" or "Exp" also only shows the information dialog and
            // exits without starting the workbench.
            if (Session.getInstance().getClientUser().getUserName().toLowerCase().equals("exp")) {
                MessageDialog.openInformation(parent, Messages.getString("host.test.title"), Messages.getString("host.test.info"));
                return IApplication.EXIT_OK;
            }

            // 启动用户缓存服务，只有登陆成功了才需要
            Toolkit.initAppCacheManager(Session.getInstance().getClientUser());

            // 同步数据
            Toolkit.getSynManager().synExecute(Toolkit.getConfigs("__KEY_SYNC_CONFIG__"));

            //初始化自动分箱
            try {
                // The session factory is created if either flag is open: sorting on, or sorting
                // off but the package flag on. With both off it is skipped, but the two Toolkit
                // initializations below still run.
                if (!SortingConfigProperties.getInstance().checkIsOpen("AUTOMATIC_SORTING")) {
                    //仅开启拆包分箱时也需要初始化
                    if (SortingConfigProperties.getInstance().checkIsOpen("AUTOMATIC_SORTING_TOTLE_PACKAGE")) {
                        AutoIbatisSessionFactory.getInstance();
                    }
                }
                else {
                    AutoIbatisSessionFactory.getInstance();
                }
                // 批量分箱初始化
                Toolkit.AutomaticSortingInit();
                // 自动拆包分箱队列
                Toolkit.AutomaticTotalPackageInit();
            }
            catch (final Exception e) {
                // A failure anywhere in the sorting setup is only logged at debug level, and
                // startup continues to the workbench.
                logger.debug(e.getMessage(), e);
            }

            // 创建Workbench
            final int returnCode = PlatformUI.createAndRunWorkbench(display, this.newApplicationWorkbeanchAdvisor());

            // A restart request from the workbench becomes EXIT_RESTART, which asks the platform
            // to relaunch the application.
            if (returnCode == PlatformUI.RETURN_RESTART) {
                // 重启动操作
                return IApplication.EXIT_RESTART;
            }
            else
                return IApplication.EXIT_OK;
        }
        catch (final SyncUserInfoFailedException e) {
            MessageDialog.openError(parent, Messages.getString("message.error.sync_user_info_title"),
                    Messages.getString("message.error.sync_user_info"));
            // After a user-info sync failure, the error dialog is followed by a restart rather
            // than a normal exit.
            return IApplication.EXIT_RESTART;
        }
        catch (final Exception t) {
            // Any other failure is logged and treated as a normal exit.
            this.logger.error(t.getMessage(), t);
            return IApplication.EXIT_OK;
        }
        finally {
            // 释放资源
            // 关闭本地缓存
            Toolkit.closeCacheServer();
            // The BDB server is closed after the cache server, which reverses the order they were
            // opened in above.
            Toolkit.closeBDBServer();

            // 关闭Display
            display.dispose();
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#stop()
     */
    @Override
    public void stop() {
        final IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench == null)
            return;
        final Display display = workbench.getDisplay();
        // syncExec runs the close on the UI thread, and the isDisposed check avoids closing once
        // the display is already gone.
        display.syncExec(new Runnable() {
            @Override
            public void run() {
                if (!display.isDisposed())
                    workbench.close();
            }
        });
    }

    /**
     * 创建WorkbenchAdvisor对象
     */
    protected abstract WorkbenchAdvisor newApplicationWorkbeanchAdvisor();

    /**
     * 获取系统配置文件存放路径
     */
    protected abstract String getConfigPath();

    /**
     * 读取应用程序中的配置文件信息
     * 
     * @param fileName 配置文件名
     * @return 合并后的配置，读取失败时为已读取的部分
     */
    private Properties loadApplicationConfigs(final String fileName) {
        // If neither file exists, an empty Properties object is returned.
        final Properties property = new Properties();
        try {
            final String sysconfigPath = this.getConfigPath();

            // 1.系统初始的资源文件，作为默认文件。
            final File sysConfigFile = new File(sysconfigPath + fileName);
            // The base file is loaded first. putAll below then overwrites any shared keys, so a
            // key in both files takes the install config value.
            if (sysConfigFile.exists())
                property.load(new FileInputStream(sysConfigFile));

            // 2. config目录下的作为应用程序的自定义属性。
            // eclipse安装目录
            final String installPath = ConfigFileLoader.getInstallLocation();
            final String appConfigPath = installPath + "config/";
            final File appConfigFile = new File(appConfigPath + fileName);
            if (appConfigFile.exists()) {
                final Properties appconfig = new Properties();
                appconfig.load(new FileInputStream(appConfigFile));
                property.putAll(appconfig);
            }
        }
        catch (final Exception e) {
            // The error is logged and not rethrown, so start continues with the properties
            // gathered so far.
            this.logger.error(e.getMessage(), e);
        }
        return property;
    }

}
