package com.ibm.gbs.ai.portal.framework.client.core.syn;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;
import org.eclipse.swt.widgets.Display;

/**
 * 客户端基础数据同步工具类
 *
 */
public class SynBaseDataSynchronizeUtil {

    
    /**
     * Lock type keys are plain strings. Two data sets that use the same value share one lock key,
     * so new values should not reuse an existing one unless that sharing is wanted.
     */
    public static final String T_MDM_ORG_GROUP_BUILD_ORG_LOCKTYPE_BATCH = "T_MDM_ORG_GROUP_BUILD_ORG_LOCK_BATCH";
    /**
     * Differs from the constant above only by its suffix, which gives a second, distinct lock key
     * for batch work.
     */
    public static final String T_MDM_ORG_GROUP_BUILD_ORG_LOCKTYPE_BATCH_II = "T_MDM_ORG_GROUP_BUILD_ORG_LOCK_BATCH_II";

    
    // 路由关系
    public static final String T_MDM_ORG_RELATION_TABLE = "T_MDM_ORG_RELATION";
    /**
     * DAO implementations are named by fully qualified class name strings, as for every other
     * *_DAO constant here. Moving or renaming a DAO class breaks only at run time, when the name
     * is resolved.
     */
    public static final String T_MDM_ORG_RELATION_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgRelationItemDaoImpl";
    public static final String T_MDM_ORG_RELATION_LOCKTYPE = "T_MDM_ORG_RELATION_LOCK";
    
    /**
     * Actions are relative paths with no leading slash, written as "module/method". New actions
     * should follow the same form.
     */
    public static final String CARRIER_ALL_ACTION = "mdmcarrier/synData";
    public static final String CARRIER_VER_ALL = "CARRIER_VER_ALL";
    
    // 代理人
    public static final String FORWARDER_ALL_ACTION = "mdmforwarder/synData";
    public static final String FORWARDER_VER_ALL = "FORWARDER_VER_ALL";
    
    // 进出口发票
    public static final String T_EXP_IE_INVOICE_TABLE="T_EXP_IE_INVOICE";
    public static final String T_EXP_IE_INVOICE_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceItemDaoImpl";
    public static final String T_EXP_IE_INVOICE_LOCKTYPE = "T_EXP_IE_INVOICE_LOCK";
    
    /**
     * Short lock key. Any other data set that uses the value "MAT" shares this lock.
     */
    public static final String MAT_LOCK_TYPE = "MAT";
    // 燃油附加费
    public static final String T_EXP_INT_BAF_TABLE="T_MDM_INT_FUEL_SUR";
    public static final String T_EXP_INT_BAF_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.IntBAFItemDaoImpl";
    public static final String T_EXP_INT_BAF_LOCKTYPE = "INT_BAF_LOCK";
    
    // 时效
    public static final String T_EXP_TIME_EFFECTIVE_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl";
    public static final String T_TIME_EFFECTIVE_TABLE = "T_RUT_TIME_EFFECTIVE";
    public static final String T_TIME_EFFECTIVE_BAF_LOCKTYPE = "TIME_EFFECTIVE";
    /**
     * Each entry names an index-creating method on the time-effective DAO. The strings must match
     * those method names exactly, and the array order is the order they are listed in.
     */
    private static final String[] T_TIME_EFFECTIVE_IDX_MED_NAME = { "createIndex_orig", "createIndex_dest","createIndex_takingtime"};
    
    // 承运商组承运商
    public static final String T_EXP_CARRIER_GROUP_CARRIER_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupCarrierItemDaoImpl";
    public static final String T_EXP_CARRIER_GROUP_CARRIER_TABLE = "T_MDM_CARRIER_GROUP_CARRIER";
    public static final String T_CARRIER_GROUP_CARRIER_LOCKTYPE = "CARRIER_GROUP_CARRIER";
    
    // 承运商组
    public static final String T_EXP_CARRIER_GROUP_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupItemDaoImpl";
    public static final String T_EXP_CARRIER_GROUP_TABLE = "T_MDM_CARRIER_GROUP";
    public static final String T_CARRIER_GROUP_LOCKTYPE = "CARRIER_GROUP";
    
    // 代理人组代理人
    public static final String T_EXP_FORWARDER_GROUP_FORWARDER_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupForwarderItemDaoImpl";
    public static final String T_EXP_FORWARDER_GROUP_FORWARDER_TABLE = "T_MDM_FORWARDER_GROUP_FORWARDE";
    public static final String T_FORWARDER_GROUP_FORWARDE_LOCKTYPE = "FORWARDER_GROUP_FORWARDE";
    
    // 代理人组
    public static final String T_EXP_FORWARDER_GROUP_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupItemDaoImpl";
    public static final String T_EXP_FORWARDER_GROUP_TABLE = "T_MDM_FORWARDER_GROUP";
    public static final String T_FORWARDER_GROUP_LOCKTYPE = "FORWARDER_GROUP";
    
    // 运输方式
    public static final String T_MDM_FREIGHT_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.FreightItemDaoImpl";
    public static final String T_MDM_FREIGHT_TABLE = "T_MDM_FREIGHT";
    /**
     * Lock type equals the table name here. The two are still separate constants, so changing the
     * table constant alone leaves the lock key unchanged.
     */
    public static final String T_MDM_FREIGHT_LOCKTYPE = "T_MDM_FREIGHT";
    
    // 机构组
    public static final String T_ORG_GROUP_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupItemDaoImpl";
    public static final String T_MDM_ORG_GROUP_TABLE = "T_MDM_ORG_GROUP";
    /**
     * Like the freight constants, the lock key is spelled the same as the table name but is kept
     * in its own constant.
     */
    public static final String T_MDM_ORG_GROUP_LOCKTYPE = "T_MDM_ORG_GROUP";
    
    // 机构组机构
    public static final String T_ORG_GROUP_ORG_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupOrgItemDaoImpl";
    public static final String T_MDM_ORG_GROUP_ORG_TABLE = "T_MDM_ORG_GROUP_ORG";
    public static final String T_MDM_ORG_GROUP_ORG_LOCKTYPE = "T_MDM_ORG_GROUP_ORG";
    
    // 价格规则
    public static final String T_PRICE_RULE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.PriceRuleItemDaoImpl";
    public static final String T_PRICE_RULE_TABLE = "T_MDM_PRICE_RULE";
    public static final String T_PRICE_RULE_LOCKTYPE = "T_MDM_PRICE_RULE";
    
    // 价格类型
    public static final String T_PRICE_TYPE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.PriceTypeItemDaoImpl";
    public static final String T_PRICE_TYPE_TABLE = "T_MDM_PRICE_TYPE";
    public static final String T_PRICE_TYPE_LOCKTYPE = "T_MDM_PRICE_TYPE";
    
    // 产品
    public static final String T_PRODUCT_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ProductItemDaoImpl";
    public static final String T_PRODUCT_TABLE = "T_MDM_PRODUCT";
    public static final String T_PRODUCT_LOCKTYPE = "T_MDM_PRODUCT";
    
    // 国际价格
    public static final String T_EXP_INT_PRICE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.IntPriceItemDaoImpl";
    public static final String T_EXP_INT_PRICE_TABLE = "T_MDM_INTERNATIONAL_PRICE";
    public static final String T_INT_PRICE_LOCKTYPE = "INT_PRICE";
    
    
    /**
     * 运单校验项
     */
    private static final String EXPWAYBILLCHECKITEM_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl";

    /* =================================后台运单下载配置信息表 =============================================== */
    public static final String T_EXP_WAYBILL_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl";
    public static final String T_EXP_WAYBILL_DOWNLOADINFO = "T_EXP_WAYBILL_DOWNLOAD_INFO";
    public static final String T_EXP_WAYBILL_DOWNLOADINFO_LOCKTYPE ="T_EXP_WAYBILL_DOWNLOADINFO";
    
    /**
     * 客户端包装扫描规则缓存管理
     */
    private static final String CLASS_NAME_PackageScanRuleCacheManager = "com.talnelin.coresystem.module.expcontainer.client.ui.manager.PackageScanRuleCacheManager";
    /**
     * Method name kept as a plain string, to be looked up by name on the class named just above.
     * Renaming that method or class will not fail at compile time, so both strings must be changed
     * together with the code they name.
     */
    private static final String METHOD_RELOAD_ORG_PKG_RUL = "reLoadOrgMap";
   
    
    
    /**
     * 客户信息
     */
    private static final String T_EXP_CUSTOMER_INFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerInfoItemDaoImpl";
    /**
     * Index method names for the customer info DAO. Like the other *_IDX_MED_NAME arrays, these
     * are looked up by name, so they must track the DAO's method names.
     */
    private static final String[] T_EXP_CUSTOMER_INFO_IDX_MED_NAME = { "createIndex_name", "createIndex_code", "createIndex_mobile"};
    private static final String T_EXP_CUSTOMER_INFO = "T_EXP_CUSTOMER_INFO";

    /**
     * 商品或物品差异评价
     */
    private static final String T_EXP_CUSTOMER_DIFF_COMPINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerDiffCompInfoItemDaoImpl";
    /**
     * Index method names for the diff comparison DAO, looked up by name like the other index
     * arrays.
     */
    private static final String[] T_EXP_CUSTOMER_DIFF_COMPINFO_IDX_MED_NAME = {"createIndex_waybillno", "createIndex_createtime","createIndex_diffitemcode" };
    private static final String T_EXP_CUSTOMER_DIFF_COMPINFO ="T_EXP_CUSTOMER_DIFF_COMP_INFO";

   
    
    
    //PDA获取设备登录人员信息
    public static final String PDA_USER_LIST_ACTION = "mdmuserlist/getUserList";//用户表查询API
    
    
    /**
     * Private, so this front-db query path is used only from within this class.
     */
    private static final String SYNC_EXPTRANSFER_FRONTDB_INFO = "exptransfer/queryFrontDbInfo";//用于同步快件中转数据库基础信息的API
    
    public static final String T_EXP_FRONTDB_INFO_TABLE = "T_EXP_FRONTDB_INFO";//快件中转数据库基础信息表
    public static final String T_EXP_FRONTDB_INFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpFrontDbInfoDaoImpl";
    
    
    /*
     * =================================快件查件事例 =============================================== 
     */
    public static final String T_EXP_WAYBILL_WANTED_TABLE = "T_EXP_WAYBILL_WANTED";//快件查件
    public static final String T_EXP_WAYBILL_WANTED_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl";
    /**
     * The wanted and sounds tables both list the same index method name. Each name is resolved
     * against its own DAO, so the two do not clash.
     */
    private static final String[] INDEX_WAYBILL_WANTED_TABLE = {"createWaybillIndex"};
    
    /*
     * =================================快件有声事例 =============================================== 
     */
    public static final String T_EXP_WAYBILL_SOUNDS_TABLE = "T_EXP_WAYBILL_SOUNDS_FLOOR";
    public static final String T_EXP_WAYBILL_SOUNDS_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillSoundsFloorItemDaoImpl";
    private static final String[] INDEX_WAYBILL_SOUNDS_TABLE = {"createWaybillIndex"};
    
    
    /*
     * =================================特快路由信息表 =============================================== 
     */
    private static final String T_RUT_SPECIAL_SEND_TABLE = "T_RUT_SPECIAL_SEND_ROUTE";//特快路由
    private static final String T_RUT_SPECIAL_SEND_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSpecialSendDaoImpl";
    private static final String T_RUT_SPECIAL_SEND_ACTION = "rutdownload/speArrDown";
    /**
     * Lock key for the special-send route download. It is spelled differently from its table name,
     * unlike the freight and org-group constants.
     */
    private static final String T_RUT_SPECIAL_SEND_LOCKTYPE = "RUT_SPECIAL_SEND_ROUTE";
    
    
    /*
     * =================================同城与特快路由信息表 =============================================== 
     */
    private static final String T_RUT_SAME_OFFICE_TABLE = "T_RUT_SAME_OFFICE";//同城特快路由分表
    private static final String T_RUT_SAME_OFFICE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSameOfficeDaoImpl";
    private static final String T_RUT_SAME_OFFICE_ACTION = "rutdownload/sameOfficeDown";
    /**
     * Lock key for the same-office route download. It is also distinct from its table name.
     */
    private static final String T_RUT_SAME_OFFICE_LOCKTYPE = "RUT_SAME_OFFICE";
    
    /*
     * =================================退件信息表 =============================================== 
     */
    private static final String T_EXP_WAYBILL_RETURN_TABLE = "T_EXP_WAYBILL_RETURN";//退件信息表
    private static final String T_EXP_WAYBILL_RETURN_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillReturnItemDaoImpl";

    
    /*
     * =================================电子秤上磅称重信息表 =============================================== 
     */
    private static final String T_EXP_LOADOMETER_WEIGHING_TABLE = "T_EXP_LOADOMETER_WEIGHING";//电子秤上磅称重信息表
    private static final String T_EXP_LOADOMETER_WEIGHING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWeighbridgeDaoImpl";
    
  //备用单实名制表
    private static final String T_EXP_ExpRealNamedBillRecord_TABLE="T_EXP_REALNAME_BILLREORD";
    private static final String T_EXP_ExpRealNamedBillRecord_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpSpareparts_RealNameDaoImpl";
    /**
     * Index method names for the real-name record DAO, resolved by name in the listed order.
     */
    private static final String[] T_EXP_ExpRealNamedBillRecord_IDX_MED_NAME = { "createIndex_waybillno", "createIndex_checktime" };
    
  //个性化包装单号表下载
    public static final String T_EXP_PERSONALITY_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpPersonalityDownloadInfoItemDaoImpl";

    public static final String T_EXP_PERSONALITY_DOWNLOADINFO_TABLE="T_EXP_PERSONALITY_WAYBILL";
    
    /**
     * Index method names for the personality waybill DAO. The mixed-case spelling must match the
     * DAO methods exactly.
     */
    private static final String[] T_EXP_PERSONALITY_DOWNLOADINFO_NAME = { "createIndex_logisticsNo","createIndex_createTime"};

    /*
     * -------------------快件明细爽侧检测数据下载 ----------------
     */
    private static final String T_EXP_ROUTE_CHECK_TEMP_DAO = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteCheckTempDaoImpl";

    private static final String T_EXP_ROUTE_CHECK_TEMP = "T_EXP_ROUTE_CHECK_TEMP";
    public static final String T_EXP_ROUTE_CHECK_TEMP_ACTION = "rutdownload/tmpDispatchDown";
    /**
     * Lock key used with the route check temp download action above.
     */
    public static final String T_EXP_ROUTE_CHECK_TEMP_LOCKTYPE = "ROUTE_CHECK";
    
    
    /*
     * -------------------漏刷卸车数据下载 ----------------
     */
    private static final String T_RUT_DEPT_TIME_CONFIG_DAO = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteTimeConfigDaoImpl";

    private static final String T_RUT_DEPT_TIME_CONFIG_TABLE = "T_RUT_DEPT_TIME_CONFIG";
    public static final String T_RUT_DEPT_TIME_CONFIG_ACTION = "rutdownload/deptTimeDown";
    /**
     * Lock key equal to the table name, used with the dept-time download action.
     */
    public static final String T_RUT_DEPT_TIME_CONFIG_LOCKTYPE = "T_RUT_DEPT_TIME_CONFIG";
    /**
     * Splitting on commas turns this one string into an array, so a second index method is added
     * inside the same string as "createCombinedIndex,otherName". With no comma the result is a
     * one-element array holding the whole string.
     */
    private static final String[] RUT_DEPT_TIME_CONFIG_IDXS = "createCombinedIndex".split(",");
    
    
    
    
    /*
     * =================================网点代收货款管控信息表 =============================================== 
     */
    private static final String T_MDM_COD_EXPCONTROL = "T_MDM_COD_EXPCONTROL";//网点代收货款管控基础档案信息表
    private static final String T_EXP_CODEXPCONTROL_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl";
    public static final String T_EXP_CODEXPCONTROL_ACTION = "mdmorgcodexpcontrol/orgCodExpControlAction";
    /**
     * The lock key ends with its own "_LOCKTYPE" suffix, so its value differs from the table name.
     */
    public static final String T_EXP_CODEXPCONTROL_LOCKTYPE = "T_EXP_CODEXPCONTROL_LOCKTYPE";
    
    /*
     * =================================网点扫描规则(MDM)配置信息表 =============================================== 
     */
    //网点扫描规则进向配置
    private static final String T_MDM_SCAN_RULE_SORTING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl";
    private static final String T_MDM_SCAN_RULE_SORTING = "T_MDM_SCAN_RULE_SORTING";
    
    //网点扫描规则动作配置
    private static final String T_MDM_SCAN_RULE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl";
    private static final String T_MDM_SCAN_RULE = "T_MDM_SCAN_RULE";
    
    
    /*
     * =================================基础数据文件=============================================== 
     */
    // 基础数据文件存放路径
    public static final String FTP_PUBLIC_DATA_PATH = "subsystem/download/public/";
    // 数据字典文件
    public static final String FTP_FILE_NAME_DICT = "dataDict";
    // 行政区划文件
    public static final String FTP_FILE_NAME_DISTRICT = "district";
    // 机构信息文件
    public static final String FTP_FILE_NAME_ORG = "orgInfo";
    // 问题件大类数据文件
    public static final String FTP_FILE_NAME_BIG_PROBLEM = "bigProblem";
    // 问题件小类数据文件
    public static final String FTP_FILE_NAME_SMALL_PROBLEM = "smallProblem";
    // 客户行业信息
    public static final String FTP_FILE_NAME_BUSINESS_DOMAIN = "businessDomain";
    // 业务类型信息
    public static final String FTP_FILE_NAME_BUSINESS_TYPE = "businessType";
    // 快件内容信息
    public static final String FTP_FILE_NAME_EXPRESS_CONTENT = "expressContent";
    // 运输方式信息
    public static final String FTP_FILE_NAME_TRANSPORT_TYPE = "transportType";
    //扫描规则信息
    public static final String FTP_FILE_NAME_SCAN_RULE = "scanRule";
    //延误原因信息
    public static final String FTP_FILE_NAME_LATE_REASON = "lateReason";
    
    public static final String FTP_FIEL_NAME_BAS_AREA_CITY = "basAreaCity";
    
    //缓存管理器
    private static ICacheManager cacheMgr = null;
    
    //MDM最大版本号持有者
    private static MdmMaxVerHolder mdmMaxVer = null;
    
    /**
     * Static and created once, so every caller in the process shares this one pack and whatever
     * state it holds between synchronizations.
     */
    private static ClientUpdateDataPack pack = new ClientUpdateDataPack();
    /**
     * Separate shared pack kept apart from pack, so batch synchronization does not share state
     * with the regular one.
     */
    private static ClientUpdateDataPack pack_batch = new ClientUpdateDataPack();
    /**
     * This pack uses the rutdownload DTO type, not the mdm ClientUpdateDataPack imported above.
     * The two share a simple name but are different classes and cannot be swapped.
     */
    private static cn.com.torbevik.coresystem.module.logic.rutdownload.dto.ClientUpdateDataPack pack_rut = new cn.com.torbevik.coresystem.module.logic.rutdownload.dto.ClientUpdateDataPack();

    
    /**
     * SWT allows widgets to be touched only on the thread that owns their Display. Any dialog work
     * that goes through this field has to run on that thread.
     */
    private static Display display ;
    /**
     * Static, so at most one dialog instance is referenced here at a time, for the whole class.
     */
    private static InterviewDialog dlg ;
    
    /**
     * Relative action path, in the same "module/method" form as the other actions.
     */
    public static final String APPLY_DOWN_MACHINE_ACTION = "rutrouteissue/applyRutDown";
    
    
}
