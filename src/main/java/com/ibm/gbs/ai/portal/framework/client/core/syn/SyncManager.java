/*
 * Runs the client's startup synchronization on a worker thread while a modal progress dialog
 * blocks the UI thread. When the server connection is up, it downloads user info and base data,
 * uploads leftover local data and checks the local database, reporting each step to the dialog
 * through Interviewer runnables run with Display.syncExec. Whether connected or not, it then makes
 * sure local tables, indexes and columns exist by loading DAO classes by name and invoking their
 * methods by reflection, with each step guarded so one failure does not stop the rest. It then
 * starts background download threads chosen by configuration and database type, closes the dialog,
 * reloads organization types from the system cache and primes two services. delayMinuteConfig
 * separately reads the sync delay from the system config.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.ISynManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.session.SyncUserInfoController;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Raw Class and Map types are used throughout the reflective calls, which is why rawtypes warnings
 * are suppressed for the class.
 */
@SuppressWarnings("rawtypes")
public class SyncManager implements ISynManager {

    /**
     * Constants holding fully qualified class names are loaded with Class.forName and instantiated
     * with newInstance, so each named class must be on the classpath and have an accessible
     * no-argument constructor; a wrong name only shows up at runtime as an exception inside the
     * step that uses it.
     */
    private static final String T_EXP_UPLOADTASK_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpUploadTaskItemDaoImpl";
    private final static String T_EXP_UPLOAD_TASK = "T_EXP_UPLOAD_TASK";
    

    // exp-storage begin

    private static final String T_RUT_WAYBILL_ROUTE_DAO =
        "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutLocalWaybillRouteDaoImpl";
    
    public static final String T_EXP_WAYBILL_RUTDOWNLOAD_DAO =
        "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.mysqlJdbcRutLocalWaybillRouteDaoImpl";
    
    
    private static final String T_RUT_WAYBILL_ROUTE_RESPCODE_INFO_DAO =
        "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutLocalWaybillRouteRespcodeDaoImpl";
    
    public static final String T_EXP_WAYBILL_BARLCHUTE_RUTDOWNLOAD_DAO =
        "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.BarlchuteJdbcRutLocalWaybillRouteDaoImpl";
    
    
    /**
     * Stored procedure name handed to DbUtils.exeProc at the start of the local database steps in
     * synExecute.
     */
    private final static String P_RUT_DOWNLOAD_WAYBILL_ROUTE = "P_RUT_DOWNLOAD_WAYBILL_ROUTE";

    /**
     * Handed to DbUtils.exeProcIndex right after the procedure above has been run.
     */
    private final static String P_RUT_DOWNLOAD_WAYBILL_ROUTE_INDEX = "P_RUT_DOWNLOAD_WAYBILL_ROUTE_INDEX";

    private static final String T_DOWN_MACHINE_ITEM_DAO =
        "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl";

    public static final String T_RUT_DOWN_MACHINE = "T_RUT_DOWN_MACHINE";

    /**
     * Names of the reflective DAO methods used by the local createTable; tableExist and
     * createTable both receive a Map whose TABLE_NAME key holds the table name.
     */
    private final static String TABLE_EXIST = "tableExist";

    private final static String TABLE_NAME = "tableName";

    private final static String CREATE_TABLE = "createTable";

    public final static String T_RUT_DOWNLOAD_WAYBILL_ROUTE = "T_RUT_DOWNLOAD_WAYBILL_ROUTE";
    
    public final static String T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING =  "T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING";
    
    public final static String T_AUTOMATIC_SORTING_RESPCODE_INFO =  "T_AUTOMATIC_SORTING_RESPCODE_INFO";
    
    public final static String T_YTO_BARLCHUTE =  "T_YTO_BARLCHUTE";
    

    private static final String EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillPackagingReturnSortingItemDaoImpl";

    public final static String T_EXP_WAYBILL_PACKAGING_RETURN_SORTING = "T_EXP_WAYBILL_PACKAGING_RETURN_SORTING";

    private static final String EXP_ORG_TAKING_RULE_SORTING_ITEM_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillTakingReturnSortingItemDaoImpl";

    public final static String T_EXP_WAYBILL_TAKING_RETURN_SORTING = "T_EXP_WAYBILL_TAKING_RETURN_SORTING";

    private static final String EXP_ADDRCENSUBCONFIG_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.AddrCensubConfigDaoImpl";

    public final static String T_ADDR_CENSUB_CONFIG = "T_ADDR_CENSUB_CONFIG";

    private static final String RUT_DOWN_SERVICE_IMPL =
        "com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl.DownMachineServiceImpl";

    /**
     * Name of the no-argument method that rutAddressCount invokes on the RUT_DOWN_SERVICE_IMPL
     * instance.
     */
    private final static String DOWN_RUT_RUM = "downRutNum";

    // exp-storage end

    private static final String T_RUT_SYN_RUT_DATABASE_DAO =
        "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.SynRutDatabaseDaoImpl";

    public final static String T_EXP_WAYBILL_DOWNLOADINFO_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl";

    public final static String T_EXP_WAYBILL_WANTED_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl";

    // e-sign
    public final static String T_EXP_IE_INVOICE_ITEM_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceItemDaoImpl";

    protected final static String T_EXP_IE_INVOICE_DETAIL_ITEM_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceDetailItemDaoImpl";

    protected final static String T_EXP_WAYBILL_CHECK_ITEM_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl";

    protected final static String T_RUT_LOCAL_WAYBILL_GIS_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutLocalWaybillGisDaoImpl";

    public final static String T_RUT_LOCAL_WAYBILL_GIS = "T_RUT_LOCAL_WAYBILL_GIS";

    public final static String T_EXP_WAYBILL_DOWNLOADINFO = "T_EXP_WAYBILL_DOWNLOAD_INFO";

    public final static String T_EXP_IE_INVOICE_DETAIL = "T_EXP_IE_INVOICE_DETAIL";

    public final static String T_EXP_IE_INVOICE = "T_EXP_IE_INVOICE";

    public final static String T_EXP_WAYBILL_CHECK = "T_EXP_WAYBILL_CHECK";

    public final static String T_RUT_LOCAL_CONTAINER_BILL = "T_RUT_LOCAL_CONTAINER_BILL";

    /**
     * Index-creating method names passed to DbUtils.createTable together with T_EXP_UPLOAD_TASK.
     */
    private final static String[] T_EXP_UPLOAD_TASK_INDEX_NAME = {"createExpUploadTimeIndex"};

    /**
     * Returned by delayMinuteConfig whenever the configured value is missing, blank or not made up
     * only of digits.
     */
    private final static int DEFAULT_DELAY_MINUTE_CONFIG = 0;

    public static final String T_EXP_CONTAINER_LABEL =
        "com.talnelin.coresystem.module.expcommon.client.service.impl.ContainerLabelServiceImpl";

    /** c面管控主记录 */
    public static final String T_EXP_EXPWAYBILLCHECK_ITEM =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl";

    /** 拆包上车主记录 */
    public static final String T_EXP_PACKAGE_RECORD = "T_EXP_PACKAGE_RECORD";

    /** 拆包上车主记录 */
    public static final String T_EXP_PACKAGE_RECORD_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpPackageDaoImpl";

    public final static String T_EXP_TAKING = "T_EXP_TAKING";

    public final static String T_EXP_TAKING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpTakingInfoDaoImpl";

    public final static String T_EXP_AUX_CONTAINER_CHECK = "T_EXP_AUX_CONTAINER_CHECK";

    public final static String T_EXP_AUX_CONTAINER_CHECK_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpAuxContainerCheckItemDaoImpl";

    public final static String T_GIS_SORTING_DOWNLOAD_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.GisSortingDownloadItemDaoImpl";

    public final static String T_GIS_SORTING_DOWNLOAD = "T_GIS_SORTING_DOWNLOAD";

    public final static String EXP_GIS_LASTEST_MONITOR_DAO =
        "com.talnelin.coresystem.module.expcommon.client.expgis.service.impl.ExpGisLastestimeRecordDaoImpl";

    public final static String EXP_GIS_LASTEST_MONITOR = "EXP_GIS_LASTEST_MONITOR";

    public final static String T_EXP_LINE_FREQUENCY_CHECK_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpLineFrequencyCheckItemDaoImpl";

    public final static String T_EXP_LINE_FREQUENCY_CHECK = "T_EXP_LINE_FREQUENCY_CHECK";
    
    private static final Log logger = LogFactory.getLog(SyncManager.class);

    private static final String T_EXP_MOTAIR_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpMotAirTransItemDao";

    /**
     * Index method names passed with T_EXP_WAYBILL_TRANSIT to DbUtils.createTable; they are
     * invoked in array order.
     */
    private static final String[] MOTAIRINDEXS = {"createIndexOn_CREATE_TIME", "createIndexOn_WAYBILL_NO"};

    private static final String T_EXP_WAYBILL_TRANSIT = "T_EXP_WAYBILL_TRANSIT";

    private static final String T_EXP_WAYBILL_TAKING_DAO =
        "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillTakingItemDaoImpl";

    /**
     * Index method names passed with T_EXP_WAYBILL_TAKING to DbUtils.createTable, in the same way
     * as MOTAIRINDEXS.
     */
    private static final String[] TAKINGINDEXS = {"createCreateTimeIndex", "createWaybillNoIndex"};

    private static final String T_EXP_WAYBILL_TAKING = "T_EXP_WAYBILL_TAKING";

	/**
	 * Reads sync.delay.minute from the __system.config__ properties and returns it as whole
	 * minutes, falling back to DEFAULT_DELAY_MINUTE_CONFIG (0) when the key is absent or blank.
	 */
	@Override
	public int delayMinuteConfig(){
		Properties configProps = Toolkit.getConfigs("__system.config__");
		String tick = configProps.getProperty("sync.delay.minute");
		if (tick == null || "".equals(tick.trim())){
			/*No value*/
			return DEFAULT_DELAY_MINUTE_CONFIG;
		}else{
			// Only plain digit strings are accepted, and the value is not trimmed before matching:
			// "15" gives 15, while "-3", "5m" and " 5 " all fail the pattern and give 0.
			if (tick.matches("^[0-9]+$"))
				return Integer.valueOf(tick);
			else
				/*Illegal value*/
				return DEFAULT_DELAY_MINUTE_CONFIG;
		}
	}
	
    public void backgroundExecute(Properties props) {

    }

    /**
     * Blocks the calling UI thread in dlg.open() until the worker thread below closes the dialog.
     * The props argument is not read here.
     */
    public void synExecute(Properties props) {
        final Display display = Display.getDefault();
        // The dialog gets its own new Shell on the default display; the worker thread uses it for
        // progress messages and is the only code that closes it.
        final InterviewDialog dlg = new InterviewDialog(new Shell(display));

        // All synchronization work runs here, so the UI thread stays free to pump events for
        // dlg.open and for the syncExec progress calls.
        Thread processThread = new Thread() {
            public void run() {
                long syn_begin = System.currentTimeMillis();
                // 扫描记录及点对点传输表 (before the local-db check below looks at their columns and indexes)
                try {
                    // The same DAO class is passed for all three table names, so that one DAO's
                    // table-creation logic is applied to each of them.
                    for (String table : new String[] { T_EXP_WAYBILL_CHECK, "T_EXP_P2P_TAKING", "T_EXP_P2P_COMMAND" }) {
                        DbUtils.createTable(T_EXP_WAYBILL_CHECK_ITEM_DAO, table, null, 0);
                    }
                    DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpP2PContainerItemDaoImpl", "T_EXP_P2P_CONTAINER", null, 0);
                    DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpP2PTruckLoadingItemDaoImpl", "T_EXP_P2P_TRUCKLOADING", null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Any RuntimeException thrown between here and the matching catch closes the
                // dialog and is rethrown, which ends this worker thread before the cache refresh
                // and the service start-up below.
                try {
                // The server-side steps run only while the connection monitor reports a
                // connection; when offline, control goes straight to the local table maintenance.
                if (canSyncDataFromServer()) {
                    // build user profile from server
                    Interviewer iv1 = new Interviewer();
                    // progressbar only fills in the Interviewer fields; syncExec then runs it on
                    // the UI thread and makes this worker wait until it returns, so the messages
                    // appear in the same order as the work.
                    progressbar(iv1, "main", "下载用户信息, 请等待  ...", 1);
                    display.syncExec(iv1);

                    // Sync User Info from Server
                    SyncUserInfoController userSyncController = new SyncUserInfoController();

                    Interviewer ivsub1 = new Interviewer();
                    progressbar(ivsub1, "sub", "下载用户信息, 开始读取", 2);
                    display.syncExec(ivsub1);

                    // For an offline session the download is skipped, but the "sync complete" step
                    // below is still shown.
                    if (!Session.getInstance().isUserOffline()) {
                        boolean syncOK = userSyncController.syncUserInfo();
                        if (syncOK == false) {
                            // run() cannot declare checked exceptions, so this exception type is
                            // unchecked; it is caught by the RuntimeException handler, which
                            // closes the dialog.
                            throw new SyncUserInfoFailedException("[错误] 下载用户信息失败, 请联系系统管理员检查系统是否正常运行 ...");
                        }
                    }

                    Interviewer ivsub4 = new Interviewer();
                    progressbar(ivsub4, "sub", "下载用户信息, 同步完成", 3);
                    display.syncExec(ivsub4);

                    // show splash process bar
                    // 从服务器同步基础数据
                    SynBaseDataSynchronizeUtil.syn(display, dlg, true);

                    // upload db4o data
                    Interviewer iv3 = new Interviewer();
                    progressbar(iv3, "main", "上传遗留操作数据, 请等待 ...", 1);
                    display.syncExec(iv3);

                    DB4ODataUpLoading datauploding = new DB4ODataUpLoading();

                    Interviewer iv3sub = new Interviewer();
                    progressbar(iv3sub, "sub", "上传遗留操作数据, 处理中 ...", 2);
                    display.syncExec(iv3sub);

                    // run() is called directly rather than through a new Thread, so the upload
                    // finishes on this worker thread before the local database checks start.
                    datauploding.run();

                    Interviewer iv3sub2 = new Interviewer();
                    progressbar(iv3sub2, "sub", "上传遗留操作数据, 处理完成", 3);
                    display.syncExec(iv3sub2);

                    // delete old data in the local database
                    Interviewer iv4 = new Interviewer();
                    progressbar(iv4, "main", "检查本地库状态, 请等待 ...", 1);
                    display.syncExec(iv4);

                    DB4OOldDataDelete deletedata = new DB4OOldDataDelete();
                    // Both checks run on this worker thread, one after the other, before the final
                    // "initializing" message.
                    deletedata.sqlserverCheck();
                    deletedata.indexOfWaybillCheck();

                    // no step is set for this message
                    Interviewer iv5 = new Interviewer();
                    // The fields are set by hand instead of through progressbar, so step keeps its
                    // default value for this message.
                    iv5.dlg = dlg;
                    iv5.bar = "main";
                    iv5.msg = "初始化系统数据, 请等待 ...";
                    display.syncExec(iv5);
                }

                // From here on, almost every local step has its own try block that only prints the
                // stack trace, so a failing procedure, table or index does not stop the steps
                // after it.
                try {
                    DbUtils.exeProc(T_RUT_WAYBILL_ROUTE_DAO, P_RUT_DOWNLOAD_WAYBILL_ROUTE);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    DbUtils.exeProcIndex(T_RUT_WAYBILL_ROUTE_DAO, P_RUT_DOWNLOAD_WAYBILL_ROUTE_INDEX);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    DbUtils.createTable(T_GIS_SORTING_DOWNLOAD_DAO, T_GIS_SORTING_DOWNLOAD, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

               
                try {
                    DbUtils.createTable(EXP_GIS_LASTEST_MONITOR_DAO, EXP_GIS_LASTEST_MONITOR, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // 辅助过渡件
                try {
                    DbUtils.createTable(T_EXP_AUX_CONTAINER_CHECK_DAO, T_EXP_AUX_CONTAINER_CHECK, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    DbUtils.createTable(T_EXP_PACKAGE_RECORD_DAO, T_EXP_PACKAGE_RECORD, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                
                //运单上车记录
                try {
                    DbUtils.createTable(T_EXP_TAKING_DAO, T_EXP_TAKING, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
               
                try {
                    DbUtils.createTable(T_RUT_LOCAL_WAYBILL_GIS_DAO, T_RUT_LOCAL_WAYBILL_GIS, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    // Unlike most tables here, this one is created with an index list, taken from
                    // T_EXP_UPLOAD_TASK_INDEX_NAME.
                    DbUtils.createTable(T_EXP_UPLOADTASK_DAO, T_EXP_UPLOAD_TASK, T_EXP_UPLOAD_TASK_INDEX_NAME, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    DbUtils.createTable(T_EXP_MOTAIR_DAO, T_EXP_WAYBILL_TRANSIT, MOTAIRINDEXS, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

              
                try {
                    DbUtils.createTable(T_EXP_WAYBILL_TAKING_DAO, T_EXP_WAYBILL_TAKING, TAKINGINDEXS, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    DbUtils.createTable(T_EXP_WAYBILL_DOWNLOADINFO_DAO, T_EXP_WAYBILL_DOWNLOADINFO, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

           

                try {
                    DbUtils.createTable(EXP_ADDRCENSUBCONFIG_DAO, T_ADDR_CENSUB_CONFIG, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    DbUtils.createTable(T_RUT_WAYBILL_ROUTE_DAO, T_RUT_DOWNLOAD_WAYBILL_ROUTE, new String[] {
                        "createDeadTimeIndex", "createWaybillNoIndex"}, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Column names mapped to Integer values for DbUtils.alertTable, which is given the
                // same table and index names as the createTable call just before it.
                Map columnAdds = new HashMap();
                columnAdds.put("IO_TYPE", 5);
                columnAdds.put("TRANSTYPE", 10);
                columnAdds.put("VERSION_NO", 20);
                columnAdds.put("OP_CODE", 20);
                columnAdds.put("DEST_CENTER", 100);
                columnAdds.put("DEST_ORG", 100);
                columnAdds.put("DA_TOU_BI", 100);
                try {
                    DbUtils.alertTable(T_RUT_WAYBILL_ROUTE_DAO, T_RUT_DOWNLOAD_WAYBILL_ROUTE, new String[] {
                        "createDeadTimeIndex", "createWaybillNoIndex"}, 0, columnAdds);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


                try {

                    DbUtils.createTable(
							T_RUT_WAYBILL_ROUTE_RESPCODE_INFO_DAO,
							T_AUTOMATIC_SORTING_RESPCODE_INFO,
							new String[] { "createDeadTimeIndex" }, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                /** 给运单下载表增加客户ID和快递员工号字段 */
                Map columnAdd = new HashMap();
                // Unlike columnAdds, the values here are full column definitions, each keyed by
                // its column name, for alertTableForAddColumn.
                columnAdd.put("CUSTOMER_ID", "CUSTOMER_ID VARCHAR(50)");
                columnAdd.put("EMPLOYEE_CODE", "EMPLOYEE_CODE VARCHAR(50)");


                try {
                    DbUtils.alertTableForAddColumn(T_EXP_WAYBILL_DOWNLOADINFO_DAO, T_EXP_WAYBILL_DOWNLOADINFO,
                        columnAdd);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
					// Both branches create the same two tables, so they are created when either
					// SORTING_TAKING or SORTING_PKG_RULE is open, and skipped when neither is.
					if (SortingConfigProperties.getInstance().checkIsOpen("SORTING_TAKING") == true ) {
						DbUtils.createTable(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO, T_EXP_WAYBILL_PACKAGING_RETURN_SORTING, null, 0);
						DbUtils.createTable(EXP_ORG_TAKING_RULE_SORTING_ITEM_DAO, T_EXP_WAYBILL_TAKING_RETURN_SORTING, null, 0);
					} else if(SortingConfigProperties.getInstance().checkIsOpen("SORTING_PKG_RULE") == true ){
						DbUtils.createTable(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO, T_EXP_WAYBILL_PACKAGING_RETURN_SORTING, null, 0);
						DbUtils.createTable(EXP_ORG_TAKING_RULE_SORTING_ITEM_DAO, T_EXP_WAYBILL_TAKING_RETURN_SORTING, null, 0);
					}
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    // Runs the DAO's checkDownLoadJob method; a failure here is only logged at
                    // debug level, with no stack trace.
                    synRut(T_EXP_WAYBILL_DOWNLOADINFO_DAO, "checkDownLoadJob");
                } catch (Exception e) {
                    logger.debug("执行删除运单脚本失败！");
                }

                try {
                    synRut(T_EXP_WAYBILL_WANTED_DAO, "createWaybillIndex");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // 新增T_RUT_DOWN_MACHINE表
                try {
                    // Uses the local createTable rather than DbUtils.createTable, because that
                    // method also adds the DOWN_COUNT column when an existing T_RUT_DOWN_MACHINE
                    // table lacks it.
                    createTable(T_DOWN_MACHINE_ITEM_DAO, T_RUT_DOWN_MACHINE, null, 0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // 为辅助过渡件添加索引
                try {
                    // The three index methods run in the order given; if one throws, synRut stops
                    // and the methods after it are not run.
                    synRut(T_EXP_AUX_CONTAINER_CHECK_DAO, "createWaybillNoIndex", "createNextOrgCodeIndex",
                        "createCreateTimeIndex");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // 新增运单线次频率筛查表
                try {
                    DbUtils.createTable(T_EXP_LINE_FREQUENCY_CHECK_DAO, T_EXP_LINE_FREQUENCY_CHECK, new String[] {
                        "createWaybillNoIndex", "createLineNoIndex", "createFrequencyNoIndex", "createCreateTimeIndex"},
                        0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // 软路由获得运单路由主数据
                try {
                	SortingConfigProperties scp = SortingConfigProperties.getInstance();
                	if(scp.checkIsOpen("SORTING_RUT") == true ){
                	// These two tables are created only when the SORTING_RUT flag is open.
                	DbUtils.createTable(T_EXP_WAYBILL_RUTDOWNLOAD_DAO, T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING, null, 0);
                	DbUtils.createTable(T_EXP_WAYBILL_BARLCHUTE_RUTDOWNLOAD_DAO, T_YTO_BARLCHUTE, null, 0);
                	}
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                
                try {
                    synRut(T_EXP_LINE_FREQUENCY_CHECK_DAO, "checkDataClearJob");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // upload DB4O left data
                DB4OLeftDataUpLoading dataLeftUploding = new DB4OLeftDataUpLoading();
                // The leftover-data upload runs on its own thread and is not waited for; the rest
                // of the steps carry on at once.
                Thread t = new Thread(dataLeftUploding);
                t.start();

                // 下载路由主数据下载
                logger.debug("***开始ExpRouteDownloadThread！！！****");
                // The route download thread starts only when rutAddressCount returns exactly 0; a
                // positive count, or -1 when the reflective call fails, skips it.
                int index = rutAddressCount();
                if (index == 0) {
                    ExpRouteDownloadThread expRouteDownloadThread = new ExpRouteDownloadThread();
                    Thread expRouteThread = new Thread(expRouteDownloadThread);
                    expRouteThread.start();
                }
                // Every download thread in this block starts only when the session database type
                // is "0"; each one runs on its own thread and none is joined.
                if ("0".equals(Session.getInstance().getDatabaseType())) {
                    logger.debug("***开始RutDownloadThread！！！****");
                    // 软路由导入线程
                    RutDownloadThread rutDownloading = new RutDownloadThread();
                    Thread rutThread = new Thread(rutDownloading);
                    rutThread.start();
                    logger.debug("***开始ExpGisDownloading！！！****");
                    logger.debug("***开始WantDownloading！！！****");
                    // 寻回件主记录导入
                    WantDownloading wantDownloading = new WantDownloading();
                    Thread wantThread = new Thread(wantDownloading);

                    logger.debug("***WantDownloading！start！！！****");
                    wantThread.start();

                    logger.debug("***开始WaybillDownloadInfoThread！前****");
                    // Organizations whose op type is TRANSFER_CENTER do not start the waybill
                    // download-info thread.
                    if (!"TRANSFER_CENTER".equals(CommonConfig.getInstance().getOpOrgType())) {
                        logger.debug("***开始WaybillDownloadInfoThread！！！****");
                        // 滞留件主记录导入,如果是分拣单位，则不进行数据下载
                        WaybillDownloadInfoThread wayBillDowloading = new WaybillDownloadInfoThread();
                    Thread waytThread = new Thread(wayBillDowloading);
                    waytThread.start();
                    }

                    // 版本更新线程
                    logger.debug("***开始ExpUpdateVersionCheckThread！！！****");
                    ExpUpdateVersionCheckThread check = new ExpUpdateVersionCheckThread();
                    Thread checkThread = new Thread(check);
                    checkThread.start();

                    // 重复上车监管
                    logger.debug("***开始TruckLoadingDownloadInfoThread！！！****");
                    TruckLoadingDownloadInfoThread truckDownloading = new TruckLoadingDownloadInfoThread();
                    Thread truckThread = new Thread(truckDownloading);
                    truckThread.start();

                    // 重复上车监管
                    logger.debug("***开始TakingDownloadInfoThread！！！****");
                    TakingDownloadInfoThread takingDownloading = new TakingDownloadInfoThread();
                    Thread takingThread = new Thread(takingDownloading);
                    takingThread.start();

                    // 到件重量超重监管数据下载
                    logger.debug("***开始ExpCodControlThread！！！****");
                    ExpCodControlThread expCodControlThread = new ExpCodControlThread();
                    Thread expCodThread = new Thread(expCodControlThread);
                    expCodThread.start();
                }
                } catch (RuntimeException e) {
                    // Closing the dialog before rethrowing lets dlg.open return on the UI thread
                    // even though this worker is ending with an exception.
                    dlg.close();
                    throw e;
                }

                // The dialog is closed here on the normal path, so the cache refresh and the
                // service starts below run after the progress UI is already gone.
                dlg.close();

                // 基础数据同步结束后强制刷新一次缓存
                long syn_end = System.currentTimeMillis();
                logger.debug("结束基础数据同步，总共耗时：" + (syn_end - syn_begin) + " MS");

                ICacheManager cacheMgr = null;
                try {
                    // Reads every OrgInfo object in the system cache and registers its code and
                    // type with CommonConst.
                    cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
                    Query query = cacheMgr.getQuery();
                    query.constrain(OrgInfo.class);
                    List<OrgInfo> localData = query.execute();
                    int n = localData.size();
                    if (localData != null && n > 0) {
                        for (int i = 0; i < n; i++) {
                            OrgInfo orgInfo = localData.get(i);
                            // Entries with a null code are skipped, so addOrgType is called once
                            // for each cached OrgInfo that has a code.
                            if (orgInfo.getCode() != null) {
                                CommonConst.getInstance().addOrgType(orgInfo.getCode(), orgInfo.getType());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is rethrown as a RuntimeException carrying the original message,
                    // and this ends the worker thread.
                    throw new RuntimeException(e.getMessage());
                } finally {
                    // The cache manager is released in finally, so it is freed whether or not the
                    // loop succeeds.
                    cacheMgr.release();
                }
                // 作废容器编码启动加载主记录
                if (CommonConfig.getInstance().shouldCheckContainerLabelAbolish()) {
                    try {
                        Class daoClass = Class.forName(T_EXP_CONTAINER_LABEL);
                        Object daoObject = daoClass.newInstance();
                        Method startmethod = daoClass.getDeclaredMethod("start");
                        startmethod.invoke(daoObject);
    
    
                    } catch (Exception e) {
                        logger.error("容器编码作废将拆包上车主记录放入到内存中出错" + e.getMessage());
                    }
                }
                //日结时间作为C面单自动管控定时任务启动加载的起始时间
                try {
                    // The class named here is the same one as T_EXP_WAYBILL_CHECK_ITEM_DAO;
                    // selectDesc(0) runs on every sync, and a failure is only logged.
                    Class daoClass = Class.forName(T_EXP_EXPWAYBILLCHECK_ITEM);
                    Object daoObject = daoClass.newInstance();
                    Method startmethod = daoClass.getDeclaredMethod("selectDesc", int.class);
                    startmethod.invoke(daoObject, 0);
                } catch (Exception e) {
                    logger.error("C面单管控将包主记录信息放入到内存中出错" + e.getMessage());
                }
                
            }

            // Copies the shared dialog and the given bar name, message and step into the
            // Interviewer, ready to be run through display.syncExec.
            private void progressbar(Interviewer iv, String bar, String msg, int step) {

                iv.dlg = dlg;
                iv.bar = bar;
                iv.msg = msg;
                iv.step = step;
            }

        };
        // The work runs on its own thread while dlg.open() blocks the calling UI thread. open is
        // expected to return once the worker calls dlg.close(), which it also does when a step
        // before that close throws.
        processThread.start();
        dlg.open();
    }

    /**
     * Creates a table through a DAO found by reflection when tableExist reports it absent, then
     * runs each named index method. getDeclaredMethod only finds methods declared on the DAO class
     * itself, not inherited ones, and the lockMin argument is not used.
     */
    private static void createTable(String daoClassName, String tableName, String[] indexName, int lockMin)
        throws Exception {
        Class daoClass = Class.forName(daoClassName);
        Object daoObject = daoClass.newInstance();
        Method tableExistMethod = daoClass.getDeclaredMethod(TABLE_EXIST, Map.class);
        Map map = new HashMap();
        map.put(TABLE_NAME, tableName);
        Integer result = (Integer) tableExistMethod.invoke(daoObject, map);
        // A result of zero or less means the table is missing. The same map, holding only
        // TABLE_NAME, is passed on to createTable.
        if (result.intValue() <= 0) {
            Method createTableMethod = daoClass.getDeclaredMethod(CREATE_TABLE, Map.class);
            createTableMethod.invoke(daoObject, map);

            // Index methods run only right after the table is created, so an index added to the
            // list later is never built on a table that already exists.
            if (indexName != null) {
                for (String indexMethodName : indexName) {
                    if (!StringUtils.isBlank(indexMethodName)) {
                        Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
                        createIndexMethod.invoke(daoObject);
                    }
                }
            }
        } else {
            // For an existing table, only T_RUT_DOWN_MACHINE gets more work: a check for the
            // DOWN_COUNT column.
            if (tableName.equals(T_RUT_DOWN_MACHINE)) {
                String columnExist = "columnExist";
                Method columnExistMethod = daoClass.getDeclaredMethod(columnExist, Map.class);
                Map map2 = new HashMap();
                // The column check reuses the first map, so columnExist receives both tableName
                // and columnName.
                map.put("columnName", "DOWN_COUNT");
                map.put("tableName", tableName);
                Integer result1 = (Integer) columnExistMethod.invoke(daoObject, map);
                if (result1.intValue() <= 0) {
                    String addColumn = "addColumn";
                    // addColumn takes no arguments, so the DAO decides for itself which column it
                    // adds.
                    Method addPlancolumnMethod = daoClass.getDeclaredMethod(addColumn);
                    addPlancolumnMethod.invoke(daoObject);
                }
            }
        }
    }

    /**
     * Creates one DAO instance by reflection and invokes each named no-argument method on it in
     * order, skipping blank names; with no names it only creates the instance.
     */
    private static void synRut(String daoClassName, String... indexName) throws Exception {
        Class daoClass = Class.forName(daoClassName);
        Object daoObject = daoClass.newInstance();

        for (String indexMethodName : indexName) {
            if (!StringUtils.isBlank(indexMethodName)) {
                Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
                createIndexMethod.invoke(daoObject);
            }
        }
    }  

    /**
     * Returns the connection monitor's current state; synExecute uses it to decide whether to run
     * the server-side steps.
     */
    private static boolean canSyncDataFromServer() {
        boolean isConnected = false;
        isConnected = Client.getConnectionMonitor().isConnection();
        return isConnected;
    }

    /**
     * Asks DownMachineServiceImpl.downRutNum for a count by reflection and returns -1 on any
     * exception, so the caller's check for 0 then skips the route download.
     */
    private int rutAddressCount() {
        try {
            Class daoClass = Class.forName(RUT_DOWN_SERVICE_IMPL);
            Object daoObject = daoClass.newInstance();
            Method downRutMethod = daoClass.getDeclaredMethod(DOWN_RUT_RUM);
            // If downRutNum returns null, unboxing it to int throws a NullPointerException, which
            // the catch turns into -1.
            int index = (Integer) downRutMethod.invoke(daoObject);
            return index;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


}
