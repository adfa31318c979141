/*
 * Gathers shared constants for the logging component: configuration keys, status and error texts,
 * the field separator, and numeric codes with matching text labels for log file types and
 * transaction kinds. LogParameter joins the type and transaction labels into log file names such
 * as ./log/CommonTransDefault.log, and puts the numeric codes into its log keys.
 */
package com.util.log;

/**
 * <p>标题:com.util.log.LogConstants</p>
 * <p>描述:组件统一变量声明接口</p>
 */
public interface LogConstants
{
    //日志组件配置文件项目
    public static final String LOG_INSTANCE = "Log.Instance";
    /**
     * The Log.* strings are the names of configuration items, not their values.
     */
    public static final String LOG_CONFIGURE_FILE = "Log.ConfigureFile";
    public static final String LOG_LOGGER = "Log.Logger";
    public static final String LOG_LIBRARY_FILE = "Log.LibraryFile";
    public static final String LOG_LIBRARY_ENCODING = "Log.Encoding";
    public static final String LOG_PERFORMANCE_LOGGER = "Log.PerformanceLogger";
    public static final String LOG_RECORD_LOGGER = "Log.RecordLogger";
    public static final String LOG_DAEMON_LOGGER = "Log.DaemonLogger";
    public static final String LOG_BIZ_LOGGER = "Log.BizLogger";
    public static final String LOG_TYPE = "Log.LogType" ;

    //报文信息分隔符定义
    public final static String MESSAGE_SPLIT = "||";

    //共通描述信息
    public static final String CHECK_SUCCESS = "Log(日志组件)运行良好";
    public static final String CHECK_ERROR   = "Log(日志组件)状态存在问题，内部实例变量为null";

    //日志组件通用描述定义
    public static final String MSG_UNDEFINED               = "Undefined ErrorDesc";
    public final static String LOG_INIT_EXIST_ERRDESC   = "Failed to init Log component: Should not initiate Log component more than one time.";
    public final static String LOG_INIT_NOTREADY_ERRDESC = "Failed to init Log component: Can't get configuration items properly.";

    //日志文件类型
    public final static int TYPE_COMMON     = 99 ;
    /**
     * The type codes 99, 98 and 97 appear as numbers in LogParameter's keys, while the matching
     * *_DESC label becomes part of the file name.
     */
    public final static int TYPE_SIGNIN     = 98 ;
    public final static int TYPE_FASTCHANNEL = 97 ;

    public final static String TYPE_COMMON_DESC     = "CommonTrans";
    public final static String TYPE_SIGNIN_DESC     = "SignInTrans";
    public final static String TYPE_FASTCHANNEL_DESC     = "FastChannelTrans";

    //交易标识类型
    public final static int TYPE_TRANS_DEFAULT  = 0 ;
    /**
     * LogParameter adds a transaction label to file names only for codes 0 to 3; for 9 its first
     * constructor appends no transaction label.
     */
    public final static int TYPE_TRANS_BRANCHID = 1;
    public final static int TYPE_TRANS_SERVICEID = 2;
    public final static int TYPE_TRANS_TELLERID = 3;
    public final static int TYPE_TRANS_CMTNO  = 9;



    public final static String TYPE_TRANS_BEPS_TYPE = "1";
    public final static String TYPE_TRSNS_HVPS_TYPE = ",0,2,";

    public final static String TYPE_TRANS_HVPS_DESC  = "HVPS";
    public final static String TYPE_TRANS_BEPS_DESC = "BEPS";

    public final static String TYPE_TRANS_DEFAULT_DESC = "Default";
    public final static String TYPE_TRANS_BRANCHID_DESC = "BranchID";
    public final static String TYPE_TRANS_SERVICEID_DESC = "ServiceID";
    public final static String TYPE_TRANS_TELLERID_DESC = "TellerID";
    public final static String TYPE_TRANS_CMTNO_DESC = "CmtNo";
    /**
     * Unlike the other labels here, ResetPMK has no numeric code in this interface.
     */
    public final static String TYPE_TRANS_RESETPMK_DESC = "ResetPMK";
}
