package com.ibm.gbs.ai.portal.framework.client.core.syn;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the shared names used when syncing base data: each *_ACTION value is a relative service
 * path, and most are paired with a *_VER_KEY constant that names the version entry for that data
 * set. REST batch variants use separate NEW_* keys, so the batch and non-batch versions of the
 * same data are tracked independently. Every field here is static, so all instances see the same
 * values.
 */
public class SynBaseDataSynchronizeUtil {
	/**
	 * Created once per class load and shared by every instance and by the static getter.
	 */
	private static final Log logger = LogFactory.getLog(SynBaseDataSynchronizeUtil.class);
	// 扫描枪规则ICS Service对象
	protected static IScanRuleService scanSvc;

	/**
	 * 初始化扫描规则服务
	 */
	public void setScanSvc(IScanRuleService scanSvc) {
		// This is an instance method that writes a static field, so a value injected through any
		// instance replaces the service for the whole class. It also replaces any value getScanSvc
		// cached earlier.
		SynBaseDataSynchronizeUtil.scanSvc = scanSvc;
	}

	/**
	 * Returns the scan rule service. An injected value takes priority, and the bean container is
	 * used only as a fallback.
	 */
	public static IScanRuleService getScanSvc() {
		// The lookup runs only while the field is null. After the first non-null result, later
		// calls return that same object without looking it up again.
		if (null == scanSvc) {
			// If the lookup yields null, the field stays null, and the next call tries the lookup
			// again. There is no locking, so two threads that reach this point together may both
			// do the lookup.
			scanSvc = BeanHolder.getBean(IScanRuleService.class);
		}
		// May be null when nothing was injected and the container lookup found nothing, so callers
		// must be ready for that.
		return scanSvc;
	}
	
	/**
	 * 快件上传任务表索引名
	 */
	private static final String[] T_EXP_UPLOAD_TASK_INDEX_NAME = new String[] { "createExpUploadTimeIndex" };
	/**
	 * 快件上传任务表名
	 */
	private static final String T_EXP_UPLOAD_TASK = "T_EXP_UPLOAD_TASK";

	/**
	 * These fixed identifiers are private to this class and compared only as text. Changing a
	 * value changes what it matches, even if the constant name stays the same.
	 */
	private static final String SELECT_DATA_LIST = "selectDataList";
	/**
	 * Only the string value matters here, as with the identifiers above.
	 */
	private static final String TABLE_EXIST = "tableExist";
	/**
	 * Only the string value matters here, as with the identifiers above.
	 */
	private static final String SELECT_MAX_VERSION = "selectMaxVersion";
	/**
	 * Only the string value matters here, as with the identifiers above.
	 */
	private static final String INSERT_FROM_SERVER = "insertFromServer";
	/**
	 * Only the string value matters here, as with the identifiers above.
	 */
	private static final String TABLE_NAME = "tableName";
	/**
	 * Only the string value matters here, as with the identifiers above.
	 */
	private static final String CREATE_TABLE = "createTable";
	/**
	 * Kept separate from the public LOCK name so that code outside this class can reference only
	 * the lock name.
	 */
	private static final String UNLOCK = "unlock";

	// 快件锁任务名称
	public static final String LOCK = "lock";
	/**
	 * This is a fully qualified class name held as plain text, so there is no compile-time link to
	 * that class. Renaming or moving the class will not update this value, and the mismatch only
	 * shows up when the name is resolved at run time. The same applies to every *_DAO class-name
	 * constant below.
	 */
	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

	/**
	 * This is a context name, not a relative action path like the *_ACTION values. Keep it
	 * separate from those paths when building request addresses.
	 */
	public static final String RUT_DOWN_CONTEXT = "rutws";

	// 下载状态(开始)
	private static final String STATUS_DOWNLOAD_START = "START";
	// 下载状态(NG)
	private static final String STATUS_DOWNLOAD_NG = "NG";
	// 下载状态(OK)
	private static final String STATUS_DOWNLOAD_OK = "OK";
	// 下载顺序(主)
	private static final String BAR_MAIN = "main";
	// 下载顺序(从)
	private static final String BAR_SUB = "sub";

	// 字典表同步操作
	public static final String DICT_ACTION = "mdmdatadict/synData";
	// 字典表版本号
	public static final String DICT_VER_KEY = "DICT_VER_KEY";
	// 字典表同步操作(批量)，采用REST
	public static final String DICT_BATCH_ACTION = "mdmdatadict/synDataBatch";
	// 字典表版本号(批量)，采用REST
	public static final String NEW_DICT_VER_KEY = "NEW_DICT_VER_KEY";
	// ---------------------------------------------
	// 业务范围
	public static final String BUSINESS_DOMAIN_ACTION = "mdmproduct/synBusinessDomainData";
	// 业务范围
	public static final String BUSINESS_DOMAIN_VER_KEY = "BUSINESS_DOMAIN_VER_KEY";
	// 产品类型
	public static final String BUSINESS_TYPE_ACTION = "mdmproduct/synBusineeTypeData";
	// 产品类型
	public static final String BUSINESS_TYPE_VER_KEY = "BUSINESS_TYPE_VER_KEY";
	// 内件
	public static final String EXPRESS_CONTENT_ACTION = "mdmproduct/synExpressContentData";
	// 内件
	public static final String EXPRESS_CONTENT_VER_KEY = "EXPRESS_CONTENT_VER_KEY";
	// 时效
	public static final String EFFECTIVE_TYPE_ACTION = "mdmproduct/synEffectiveTypeData";
	// 时效
	public static final String EFFECTIVE_TYPE_VER_KEY = "EFFECTIVE_TYPE_VER_KEY";
	// 运输方式
	public static final String TRANSPORT_TYPE_ACTION = "mdmproduct/synTransportTypeData";
	// 运输方式
	public static final String TRANSPORT_TYPE_VER_KEY = "TRANSPORT_TYPE_VER_KEY";
	// ---------------------------------------------
	// 扫描枪规则
	public static final String SCAN_RULE_ACTION = "mdmscanrule/synData";
	// 扫描枪规则
	public static final String SCAN_RULE_VER_KEY = "SCAN_RULE_VER_KEY";
	// 加密/解密字符串
	public static final String SCAN_RULE_ENCRYPT_ACTION = "mdmscanrule/synNewData";
	// 加密/解密字符串
	public static final String SCAN_RULE_ENCRYPT_VER_KEY = "SCAN_RULE_ENCRYPT_VER_KEY";
	// 电子面单供应商与加密数据
	public static final String ENCRYPT_MESSAGE_ACTION = "mdmscanrule/synEncryptData";
	// 加密数据
	public static final String ENCRYPT_MESSAGE_VER_KEY = "ENCRYPT_MESSAGE_VER_KEY";
	// 流水号与物料规则
	public static final String MAT_SCAN_RULE_ACTION = "mdmscanrule/synMaterialScanRuleData";
	// 物料规则
	public static final String MAT_SCAN_RULE_VER_KEY = "MAT_SCAN_RULE_VER_KEY";
	// ---------------------------------------------
	// 滞留类别
	public static final String STAY_WAYBILL_ACTION = "mdmlatereason/synData";
	// 滞留类别
	public static final String STAY_WAYBILL_VER_KEY = "STAY_WAYBILL_VER_KEY";
	// ---------------------------------------------
	// 问题件类别
	public static final String ISSUE_TYPE_ACTION = "mdmissuetype/synIssueTypeData";
	// 问题件类别
	public static final String ISSUE_TYPE_VER_KEY = "ISSUE_TYPE_VER_KEY";
	// 问题件原因
	public static final String ISSUE_TYPE_DETAIL_ACTION = "mdmissuetype/synIssueTypeDetailData";
	// 问题件原因
	public static final String ISSUE_TYPE_DETAIL_VER_KEY = "ISSUE_TYPE_DETAIL_VER_KEY";
	// ---------------------------------------------
	// 网点分子公司关系
	public static final String ORG_ACTION = "orginfo/synData";
	// 网点分子公司关系
	public static final String ORG_VER_KEY = "ORG_VER_KEY";

	// 网点分子公司关系(批量)，采用REST
	public static final String ORG_BATCH_DOWNLOAD_ACTION = "orginfo/synDataBatch";
	// 网点分子公司关系(批量)，采用REST
	public static final String NEW_ORG_VER_KEY = "NEW_ORG_VER_KEY";
	// ---------------------------------------------
	// 网点城市MAP关系
	public static final String ORG_CITY_MAP_ACTION = "orginfo/synDataOrgCityMap";
	// 网点城市MAP关系
	public static final String ORG_CITY_MAP_VER_KEY = "ORG_CITY_MAP_VER_KEY";
	// ---------------------------------------------
	// 网点城市MAP关系(批量)，采用REST
	public static final String ORG_CITY_MAP_BATCH_DOWNLOAD_ACTION = "orginfo/synDataOrgCityMapBatch";
	// 网点城市MAP关系(批量)，采用REST
	public static final String NEW_ORG_CITY_MAP_VER_KEY = "NEW_ORG_CITY_MAP_VER_KEY";
	// ---------------------------------------------
	// 省市县
	public static final String DISTRICT_ACTION = "mdmdistrict/synData";
	// 省市县
	public static final String DISTRICT_VER_KEY = "DISTRICT_VER_KEY";
	// 省市县(批量)，采用REST
	public static final String DISTRICT_BATCH_ACTION = "mdmdistrict/synDataBatch";
	// 省市县(批量)，采用REST
	public static final String NEW_DISTRICT_VER_KEY = "NEW_DISTRICT_VER_KEY";
	// ---------------------------------------------
	// 员工表
	public static final String EMP_ACTION = "mdmemployee/synData";
	// 员工表
	public static final String EMP_VER_KEY = "EMP_VER_KEY";
	// ---------------------------------------------
	// 员工快件分拣员表
	private static final String T_MDM_EMPLOYEES_SORTING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.EmployeesSortingDaoImpl";
	// 员工快件分拣员表名
	private static final String T_MDM_EMPLOYEES_SORTING = "T_MDM_EMPLOYEES_SORTING";
	// ---------------------------------------------
	// 客户信息维护
	public static final String CUS_ACTION = "mdmcustomer/synData";
	// 客户信息维护
	public static final String CUS_VER_KEY = "CUS_VER_KEY";
	// ---------------------------------------------
	// 司机信息
	public static final String DRIVER_ACTION = "motbaseinfo-gui/synDriverData";
	// 司机信息
	public static final String DRIVER_VER_KEY = "DRIVER_VER_KEY";

	// 司机信息(批量)，采用REST
	public static final String DRIVER_BATCH_DOWNLOAD_ACTION = "motbaseinfo-gui/synDriverDataBatch";
	// 司机信息(批量)，采用REST
	public static final String NEW_DRIVER_VER_KEY = "NEW_DRIVER_VER_KEY";

	// ---------------------------------------------
	// 车辆信息
	public static final String TRUCK_ACTION = "motbaseinfo-gui/synVehicleData";
	// 车辆信息
	public static final String TRUCK_VER_KEY = "TRUCK_VER_KEY";
	// -----------------
	// 车辆信息(批量)，采用REST
	public static final String TRUCK_BATCH_DOWNLOAD_ACTION = "motbaseinfo-gui/synVehicleDataBatch";
	// 车辆信息(批量)，采用REST
	public static final String NEW_TRUCK_VER_KEY = "NEW_TRUCK_VER_KEY";

	// ---------------------------------------------
	// 自有车辆准驾车型信息
	public static final String SELF_TRUCK_ACTION = "motbaseinfo-gui/synVehicleForBillData";
	// 自有车辆信息
	public static final String SELF_TRUCK_VER_KEY = "SELF_TRUCK_VER_KEY";
	// ---------------------------------------------
	// 线路信息
	public static final String LINE_ACTION = "motmonitoring-gui/synLineData";
	// 线路信息
	public static final String LINE_VER_KEY = "LINE_VER_KEY";
	// -----------------
	// 线路信息(批量)，采用REST
	public static final String LINE_BATCH_DOWNLOAD_ACTION = "motmonitoring-gui/synLineDataBatch";
	// 线路信息(批量)，采用REST
	public static final String NEW_LINE_VER_KEY = "NEW_LINE_VER_KEY";

	// ---------------------------------------------
	// 线路路段信息
	public static final String LINE_SECTION_ACTION = "motmonitoring-gui/synLineSectionData";
	// 线路路段信息
	public static final String LINE_SECTION_VER_KEY = "LINE_SECTION_VER_KEY";

	// 线路路段信息(批量)，采用REST
	public static final String LINE_SECTION_BATCH_DOWNLOAD_ACTION = "motmonitoring-gui/synLineSectionDataBatch";
	// 线路路段信息(批量)，采用REST
	public static final String NEW_LINE_SECTION_VER_KEY = "NEW_LINE_SECTION_VER_KEY";

	// ---------------------------------------------
	// 路线频次信息
	public static final String LINE_FREQ_ACTION = "motmonitoring-gui/synLineFrequencyData";
	// 路线频次信息
	public static final String LINE_FREQ_VER_KEY = "LINE_FREQ_VER_KEY";
	// 路线频次信息(批量)，采用REST
	public static final String LINE_FREQ_BATCH_DOWNLOAD_ACTION = "motmonitoring-gui/synLineFrequencyDataBatch";
	// 线路频次信息(批量)，采用REST
	public static final String NEW_LINE_FREQ_VER_KEY = "NEW_LINE_FREQ_VER_KEY";

	// ---------------------------------------------
	// 快开配置
	public static final String OP_FREQ_ACTION = "mdmopfrequency/synData";
	// 快开配置
	public static final String OP_FREQ_VER_KEY = "OP_FREQ_VER_KEY";
	// ---------------------------------------------
	// 分配规则
	public static final String BUSINESS_RULE_ACTION = "mdmorgbusinessrule/synData";
	// 分配规则
	public static final String BUSINESS_RULE_VER_KEY = "BUSINESS_RULE_VER_KEY";
	// ---------------------------------------------
	// 未装车运单
	public static final String ACTIVED_WAYBILL_ACTION = "matactivate-gui/synActivedWaybillData";
	// 未装车运单
	public static final String ACTIVED_WAYBILL_VER_KEY = "ACTIVED_WAYBILL_VER_KEY";
	// 未装车找货点
	public static final String ACTIVED_STORESIDE_ACTION = "expMaterialCompress/getAllList";
	// 未装车找货点
	public static final String ACTIVED_STORESIDE_VER_KEY = "ACTIVED_STORESIDE_VER_KEY";
	// ---------------------------------------------
	// 全量下载运单
	public static final String ACTIVED_WAYBILL_BATCH_DOWNLOAD_ACTION = "matactivate-gui/synActivedWaybillDataBatch";
	// 全量下载运单
	public static final String NEW_ACTIVED_WAYBILL_VER_KEY = "NEW_ACTIVED_WAYBILL_VER_KEY";
	// ---------------------------------------------

	// 未装车运单 全量下载
	public static final String ACTIVED_WAYBILL_ACTION_ALL = "matactivate-gui/synActivedWaybillDataAll";

	// ---------------------------------------------
	// （电子面单）发票信息
	public static final String EXPIE_INVOICE_ACTION_ALL = "expie/synIeInvoice";

	// ---------------------------------------------
	// mdm_intbaf信息
	public static final String MDM_INTBAF_ACTION_ALL = "mdmIntBaf/synData";
	// ---------------------------------------------
	// mdm_intprice信息
	public static final String MDM_INTPRICE_ACTION_ALL = "mdmintprice/synIntPirceData";
	// ---------------------------------------------
	// mdm_carrier_group_carrier信息
	public static final String MDM_CARRIER_GROUP_CARRIER_ACTION_ALL = "mdmintprice/synCarrierGroupCarrierData";
	// ---------------------------------------------
	// mdm_carrier_group信息
	public static final String MDM_CARRIER_GROUP_ACTION_ALL = "mdmintprice/synCarrierGroupData";
	// ---------------------------------------------
	// mdm_forwarder_group_forwarder信息
	public static final String MDM_FORWARDER_GROUP_FORWARDER_ACTION_ALL = "mdmintprice/synForwarderGroupForwarderData";
	// ---------------------------------------------
	// mdm_forwarder_group信息
	public static final String MDM_FORWARDER_GROUP_ACTION_ALL = "mdmintprice/synForwarderGroupData";
	// ---------------------------------------------
	// mdm_freight信息
	public static final String MDM_MDM_FREIGHT_ACTION_ALL = "mdmprice/synFreightData";
	// ---------------------------------------------
	// mdm_org_group信息
	public static final String MDM_ORG_GROUP_ACTION_ALL = "mdmprice/synOrgGroupData";
	// ---------------------------------------------
	// mdm_org_group_org信息
	public static final String MDM_ORG_GROUP_ORG_ACTION_ALL = "mdmprice/synOrgGroupOrgData";
	// ---------------------------------------------
	// mdm_price_rule信息
	public static final String MDM_PRICE_RULE_ACTION_ALL = "mdmprice/synPriceRuleData";
	// ---------------------------------------------
	// mdm_price_type信息
	public static final String MDM_PRICE_TYPE_ACTION_ALL = "mdmprice/synPriceTypeData";
	// ---------------------------------------------
	// mdm_product 信息
	public static final String MDM_PRODUCT_ALL = "mdmproduct/synProductData";

	/**
	 * Unlike most actions above, this one has no paired *_VER_KEY constant, so no version entry is
	 * defined here for it.
	 */
	public static final String RUN_TIMEEFFECTIVE_ACTION = "rutdownload/effectiveDown";

	// ---------------------------------------------
	// mdm_org_pkg_rule信息
	public static final String MDM_ORG_PKG_RULE_ACTION = "mdmpkgrule/synData";
	// ---------------------------------------------
	public static final String MDM_ORG_PKG_RULE_KEY = "MDM_ORG_PKG_RULE_KEY";

	// mdm_org_relation信息
	public static final String MDM_ORG_RELATION_ACTION = "mdmorgrelation/synOrgRelationData";
	// ---------------------------------------------
	/**
	 * mdm_org_relation信息
	 */
	public static final String MDM_ORG_RELATION_KEY = "MDM_ORG_RELATION_KEY";

	// mdm_intprice存储过程/函数
	public static final String CREATE_INTPRICE_PROC = "mdmintprice/synPorcessOrFunctionData";
	// ---------------------------------------------
	/**
	 * mdm_intprice存储过程/函数
	 */
	public static final String CREATE_INTPRICE_PROC_KEY = "CREATE_INTPRICE_PROC_KEY";

	// ---------------------------------------------
	// mdm_org_group_build_detail信息
	public static final String MDM_ORG_GROUP_BUILD_DETAIL_ACTION = "mdmpkgrule/synOrgGroupBuildDetailData";
	// ---------------------------------------------
	// mdm_org_group_build信息
	public static final String MDM_ORG_GROUP_BUILD_ACTION = "mdmpkgrule/synOrgGroupBuildData";
	// ---------------------------------------------
	// mdm_org_group_build_org信息
	public static final String MDM_ORG_GROUP_BUILD_ORG_ACTION = "mdmpkgrule/synOrgGroupBuildOrgData";

	// --------------------------------------------
	// 批量下载:mdm_org_group_build_detail信息
	public static final String MDM_ORG_GROUP_BUILD_BATCH_DETAIL_ACTION = "mdmpkgrule/synOrgGroupBuildDetailDataBatch";

	// ---------------------------------------------
	// 批量下载:mdm_org_group_build信息
	public static final String MDM_ORG_GROUP_BUILD_BATCH_ACTION = "mdmpkgrule/synOrgGroupBuildDataBatch";

	// --------------------------------------------
	// 批量下载:mdm_org_group_build_org信息
	public static final String MDM_ORG_GROUP_BUILD_BATCH_ORG_ACTION = "mdmpkgrule/synOrgGroupBuildOrgDataBatch";

	// --------------------------------------------
	// 批量下载:mdm_org_group_build_detail信息
	public static final String MDM_ORG_GROUP_BUILD_BATCH_DETAIL_ACTION_II = "mdmpkgrule/synOrgGroupBuildDetailDataBatchII";

	// ---------------------------------------------
	// 批量下载:mdm_org_group_build信息
	public static final String MDM_ORG_GROUP_BUILD_BATCH_ACTION_II = "mdmpkgrule/synOrgGroupBuildDataBatchII";

	// --------------------------------------------
	// 批量下载:mdm_org_group_build_org信息
	public static final String MDM_ORG_GROUP_BUILD_BATCH_ORG_ACTION_II = "mdmpkgrule/synOrgGroupBuildOrgDataBatchII";

	// --------------------------------------------

	// 有兴包集包区域关系DAO
	private static final String T_MDM_ORG_PACKAGE_RULE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl";
	// 有兴包集包区域关系表
	private static final String T_MDM_ORG_PACKAGE_RULE = "T_MDM_ORG_PACKAGE_RULE";
	// 有兴包集包区域关系同步结束符
	private static final String P_MDM_ORG_PACKAGE_RULE = "P_MDM_ORG_PACKAGE_RULE";

	// 无兴包集包区域关系DAO
	private static final String T_MDM_ORG_PACKAGE_RULE_DAO_II = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl";
	// 无兴包集包区域关系表
	private static final String T_MDM_ORG_PACKAGE_RULE_II = "T_MDM_ORG_PACKAGE_RULE_II";
	// 无兴包集包区域关系同步结束符
	private static final String P_MDM_ORG_PACKAGE_RULE_II = "P_MDM_ORG_PACKAGE_RULE_II";
	// 邮包打印明细表dao
	private static final String T_EXP_BAG_PRINT_DETAILS_DAO = "com.talnelin.coresystem.module.expprint.client.dao.impl.ExpPrintDaoImpl";
	// 邮包打印明细表名
	private static final String T_EXP_BAG_PRINT_DETAILS_RULE = "T_EXP_BAG_PRINT_DETAILS";
	// ---------------------------------------------

	// ---------------------------------------------
	// 有兴包集包区域关系DAO
	private static final String T_MDM_ORG_PACKAGE_RULE_SORTING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemDaoImpl";
	// 有兴包集包区域关系表
	private static final String T_MDM_ORG_PACKAGE_RULE_SORTING = "T_MDM_ORG_PACKAGE_RULE_SORTING";
	// 有兴包集包区域关系同步结束符
	private static final String P_MDM_ORG_PACKAGE_RULE_SORTING = "P_MDM_ORG_PACKAGE_RULE_SORTING";

	// 无兴包集包区域关系DAO
	private static final String T_MDM_ORG_PACKAGE_RULE_SORTING_DAO_II = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemIIDaoImpl";
	// 无兴包集包区域关系表
	private static final String T_MDM_ORG_PACKAGE_RULE_SORTING_II = "T_MDM_ORG_PACKAGE_RULE_SORTING_II";
	// 无兴包集包区域关系同步结束符
	private static final String P_MDM_ORG_PACKAGE_RULE_SORTING_II = "P_MDM_ORG_PACKAGE_RULE_SORTING_II";
	// ---------------------------------------------

	// ---------------------------------------------
	// 有兴网点集包关系细 T_MDM_ORG_GROUP_BUILD_DETAIL
	/**
	 * 有兴网点集包关系细表
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_TABLE = "T_MDM_ORG_GROUP_BUILD_DETAIL";
	/**
	 * 有兴网点集包关系细DAO
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildDetailItemDaoImpl";

	/**
	 * 有兴网点集包关系细,锁类型
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_LOCKTYPE = "T_MDM_ORG_GROUP_BUILD_DETAIL_LOCK";

	// ---------------------------------------------
	// 无兴网点集包关系细 T_MDM_ORG_GROUP_BUILD_DETAIL_II
	/**
	 * 无兴网点集包关系细表
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_TABLE_II = "T_MDM_ORG_GROUP_BUILD_DETAIL_II";
	/**
	 * 无兴网点集包关系细DAO
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_DAO_II = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildDetailItemIIDaoImpl";

	/**
	 * 无兴网点集包关系细,锁类型
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_LOCKTYPE_II = "T_MDM_ORG_GROUP_BUILD_DETAIL_LOCK_II";

	// ---------------------------------------------
	/**
	 * 有兴网点集包关系细锁类型 (批量)
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_LOCKTYPE_BATCH = "T_MDM_ORG_GROUP_BUILD_DETAIL_LOCK_BATCH";

	// ---------------------------------------------------
	/**
	 * 无兴网点集包关系细锁类型 (批量)
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DETAIL_LOCKTYPE_BATCH_II = "T_MDM_ORG_GROUP_BUILD_DETAIL_LOCK_BATCH_II";
	// ---------------------------------------------

	// ---------------------------------------------
	// 有兴网点集包关系 T_MDM_ORG_GROUP_BUILD
	/**
	 * 有兴网点集包关系表
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_TABLE = "T_MDM_ORG_GROUP_BUILD";
	/**
	 * 有兴网点集包关系DAO
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildItemDaoImpl";

	/**
	 * 有兴网点集包关系,锁类型
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_LOCKTYPE = "T_MDM_ORG_GROUP_BUILD_LOCK";

	// ---------------------------------------------
	// 无兴网点集包关系 T_MDM_ORG_GROUP_BUILD_II
	/**
	 * 无兴网点集包关系表
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_TABLE_II = "T_MDM_ORG_GROUP_BUILD_II";
	/**
	 * 无兴网点集包关系DAO
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_DAO_II = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildItemIIDaoImpl";

	/**
	 * 无兴网点集包关系,锁类型
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_LOCKTYPE_II = "T_MDM_ORG_GROUP_BUILD_LOCK_II";

	// ---------------------------------------------
	/**
	 * 有兴网点集包关系锁类型 (批量)
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_LOCKTYPE_BATCH = "T_MDM_ORG_GROUP_BUILD_LOCK_BATCH";

	// ---------------------------------------------------
	/**
	 * 无兴网点集包关系锁类型 (批量)
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_LOCKTYPE_BATCH_II = "T_MDM_ORG_GROUP_BUILD_LOCK_BATCH_II";
	// ---------------------------------------------

	// ---------------------------------------------
	// 有兴网点集包关系明细 T_MDM_ORG_GROUP_BUILD_ORG
	/**
	 * 有兴网点集包关系明细表
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_ORG_TABLE = "T_MDM_ORG_GROUP_BUILD_ORG";
	/**
	 * 有兴网点集包关系明细DAO
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_ORG_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildOrgItemDaoImpl";

	/**
	 * 有兴网点集包关系明细,锁类型
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_ORG_LOCKTYPE = "T_MDM_ORG_GROUP_BUILD_ORG_LOCK";

	// ---------------------------------------------
	// 无兴网点集包关系明细 T_MDM_ORG_GROUP_BUILD_ORG_II
	/**
	 * 无兴网点集包关系明细表
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_ORG_TABLE_II = "T_MDM_ORG_GROUP_BUILD_ORG_II";
	/**
	 * 无兴网点集包关系明细DAO
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_ORG_DAO_II = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildOrgItemIIDaoImpl";

	/**
	 * 无兴网点集包关系明细,锁类型
	 */
	public static final String T_MDM_ORG_GROUP_BUILD_ORG_LOCKTYPE_II = "T_MDM_ORG_GROUP_BUILD_ORG_LOCK_II";
}
