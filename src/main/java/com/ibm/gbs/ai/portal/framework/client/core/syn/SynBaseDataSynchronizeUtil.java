package com.ibm.gbs.ai.portal.framework.client.core.syn;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;
import org.eclipse.swt.widgets.Display;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDriverService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEffectiveTypeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOPFrequencyService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.apache.commons.lang.StringUtils;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;
import cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpFrontDbInfo;
import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.SqlPorcessOrFunction;
import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.framework.client.util.FTPUtil;
import java.util.ArrayList;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.MdmScanRuleSortingItem;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRule;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.EmpOrg;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.ibm.gbs.ai.portal.framework.client.util.EmployeesSortingItem;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import java.io.IOException;

/**
 * 客户端基础数据同步工具类
 *
 */
// Synchronizes base data from the server into local tables and caches.
/**
 * Pulls base data from the server and writes it into local database tables,
 * with the lock and unlock calls around those writes.
 */
/*
 * Synchronises base data from the server or from FTP into local storage,
 * records the version numbers and runs database setup steps.
 */
public class SynBaseDataSynchronizeUtil {
	private static final Log logger = LogFactory.getLog(SynBaseDataSynchronizeUtil.class);
	// 扫描枪规则ICS Service对象
	protected static IScanRuleService scanSvc;

	/**
	 * 初始化扫描规则服务
	 */
	public void setScanSvc(IScanRuleService scanSvc) {
		// The setter is an instance method but writes the static field, so a value set through any
		// instance is what getScanSvc returns to every caller.
		SynBaseDataSynchronizeUtil.scanSvc = scanSvc;
	}

	/**
	 * Returns the injected service if one was set; otherwise it looks the service up from
	 * BeanHolder on first use and keeps it, so later calls reuse that instance. scanRuleSave and
	 * scanRuleSortingSave read their rules through this method.
	 */
	public static IScanRuleService getScanSvc() {
		if (null == scanSvc) {
			scanSvc = BeanHolder.getBean(IScanRuleService.class);
		}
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
	 * Reflective DAO method names and the map key used for table lookups. The methods below look
	 * up DAO methods with these same strings, such as selectMaxVersion, insertFromServer,
	 * createTable and tableExist, and put the table name under tableName.
	 */
	private static final String SELECT_DATA_LIST = "selectDataList";
	private static final String TABLE_EXIST = "tableExist";
	private static final String SELECT_MAX_VERSION = "selectMaxVersion";
	private static final String INSERT_FROM_SERVER = "insertFromServer";
	private static final String TABLE_NAME = "tableName";
	private static final String CREATE_TABLE = "createTable";
	private static final String UNLOCK = "unlock";

	// 快件锁任务名称
	public static final String LOCK = "lock";
	/**
	 * lock and unlock load the lock service by this same class name on every call and create a new
	 * instance each time, so the class needs a no-argument constructor.
	 */
	public static final String LOCK_SERVICE_CLASSNAME = "com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl";

	/**
	 * applyRemoteData passes this same context name as the last argument of sendData.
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
	 * syn downloads route effective-time rows from this path through the rutdownload transporter.
	 * Because the first path segment is rutdownload, synDataToDb sends pack_rut and does not add
	 * one to the locked version.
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

    
    /**
     * syn passes these lock-type values to synDataToDbNew for the group-build org table: the first
     * when the build-check switch is off, the _II one when it is on.
     */
    public static final String T_MDM_ORG_GROUP_BUILD_ORG_LOCKTYPE_BATCH = "T_MDM_ORG_GROUP_BUILD_ORG_LOCK_BATCH";
    public static final String T_MDM_ORG_GROUP_BUILD_ORG_LOCKTYPE_BATCH_II = "T_MDM_ORG_GROUP_BUILD_ORG_LOCK_BATCH_II";

    
    // 路由关系
    public static final String T_MDM_ORG_RELATION_TABLE = "T_MDM_ORG_RELATION";
    /**
     * syn writes the org relation download into this table through this DAO under lock type
     * T_MDM_ORG_RELATION_LOCK, and later sets RELATION_ORGCODE on the same table to length 2000
     * through DbUtils.alertTable.
     */
    public static final String T_MDM_ORG_RELATION_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgRelationItemDaoImpl";
    public static final String T_MDM_ORG_RELATION_LOCKTYPE = "T_MDM_ORG_RELATION_LOCK";
    
    /**
     * Action and version key for carrier data, which syn pulls with a single synData request into
     * the object cache.
     */
    public static final String CARRIER_ALL_ACTION = "mdmcarrier/synData";
    public static final String CARRIER_VER_ALL = "CARRIER_VER_ALL";
    
    // 代理人
    public static final String FORWARDER_ALL_ACTION = "mdmforwarder/synData";
    /**
     * Version key under which synData stores the highest forwarder version it saved; the next run
     * sends this value as its starting version.
     */
    public static final String FORWARDER_VER_ALL = "FORWARDER_VER_ALL";
    
    // 进出口发票
    public static final String T_EXP_IE_INVOICE_TABLE="T_EXP_IE_INVOICE";
    /**
     * Invoice DAO and lock type. syn uses them when the international function is on, and
     * synToDatabase uses them when it is called with the T_EXP_IE_INVOICE_LOCK lock type.
     */
    public static final String T_EXP_IE_INVOICE_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceItemDaoImpl";
    public static final String T_EXP_IE_INVOICE_LOCKTYPE = "T_EXP_IE_INVOICE_LOCK";
    
    /**
     * synToDatabase runs the activated-material download only when the lock type it receives
     * equals this value and the active-material check is switched on.
     */
    public static final String MAT_LOCK_TYPE = "MAT";
    // 燃油附加费
    public static final String T_EXP_INT_BAF_TABLE="T_MDM_INT_FUEL_SUR";
    /**
     * Fuel surcharge rows go to T_MDM_INT_FUEL_SUR through this DAO under lock type INT_BAF_LOCK,
     * and only when the international function is on.
     */
    public static final String T_EXP_INT_BAF_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.IntBAFItemDaoImpl";
    public static final String T_EXP_INT_BAF_LOCKTYPE = "INT_BAF_LOCK";
    
    // 时效
    public static final String T_EXP_TIME_EFFECTIVE_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl";
    /**
     * The four-argument createTable checks this exact table name: when the table already exists,
     * it adds the rut_plan column if columnExist reports the column missing. getLocalSqlData also
     * reads from this table.
     */
    public static final String T_TIME_EFFECTIVE_TABLE = "T_RUT_TIME_EFFECTIVE";
    public static final String T_TIME_EFFECTIVE_BAF_LOCKTYPE = "TIME_EFFECTIVE";
	// 时效表索引
	
    private static final String[] T_TIME_EFFECTIVE_IDX_MED_NAME = { "createIndex_orig", "createIndex_dest","createIndex_takingtime"};
    
    // 承运商组承运商
    public static final String T_EXP_CARRIER_GROUP_CARRIER_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupCarrierItemDaoImpl";
    /**
     * Carrier-group-carrier rows are written here under lock type CARRIER_GROUP_CARRIER. Like the
     * other international price tables below, syn fetches them only when the international
     * function is on.
     */
    public static final String T_EXP_CARRIER_GROUP_CARRIER_TABLE = "T_MDM_CARRIER_GROUP_CARRIER";
    public static final String T_CARRIER_GROUP_CARRIER_LOCKTYPE = "CARRIER_GROUP_CARRIER";
    
    // 承运商组
    public static final String T_EXP_CARRIER_GROUP_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupItemDaoImpl";
    public static final String T_EXP_CARRIER_GROUP_TABLE = "T_MDM_CARRIER_GROUP";
    public static final String T_CARRIER_GROUP_LOCKTYPE = "CARRIER_GROUP";
    
    // 代理人组代理人
    public static final String T_EXP_FORWARDER_GROUP_FORWARDER_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupForwarderItemDaoImpl";
    /**
     * The table name and the lock type both end in FORWARDE; the lock service receives only the
     * lock-type string.
     */
    public static final String T_EXP_FORWARDER_GROUP_FORWARDER_TABLE = "T_MDM_FORWARDER_GROUP_FORWARDE";
    public static final String T_FORWARDER_GROUP_FORWARDE_LOCKTYPE = "FORWARDER_GROUP_FORWARDE";
    
    // 代理人组
    public static final String T_EXP_FORWARDER_GROUP_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupItemDaoImpl";
    public static final String T_EXP_FORWARDER_GROUP_TABLE = "T_MDM_FORWARDER_GROUP";
    public static final String T_FORWARDER_GROUP_LOCKTYPE = "FORWARDER_GROUP";
    
    // 运输方式
    public static final String T_MDM_FREIGHT_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.FreightItemDaoImpl";
    /**
     * For freight, org group, org group org, price rule, price type and product, the lock type has
     * the same value as the table name, so each of these tables has a lock of its own.
     */
    public static final String T_MDM_FREIGHT_TABLE = "T_MDM_FREIGHT";
    public static final String T_MDM_FREIGHT_LOCKTYPE = "T_MDM_FREIGHT";
    
    // 机构组
    public static final String T_ORG_GROUP_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupItemDaoImpl";
    public static final String T_MDM_ORG_GROUP_TABLE = "T_MDM_ORG_GROUP";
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
    /**
     * International price rows go to T_MDM_INTERNATIONAL_PRICE under lock type INT_PRICE. In the
     * same international block, syn then runs synProcDdl.
     */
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
    private static final String METHOD_RELOAD_ORG_PKG_RUL = "reLoadOrgMap";
   
    
    
    /**
     * 客户信息
     */
    private static final String T_EXP_CUSTOMER_INFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerInfoItemDaoImpl";
	/*T_EXP_CUSTOMER_INFO表索引*/
	
    private static final String[] T_EXP_CUSTOMER_INFO_IDX_MED_NAME = { "createIndex_name", "createIndex_code", "createIndex_mobile"};
    /**
     * syn creates this table through the three-argument createTable, which splits each index name
     * at its underscore: createIndex_name calls createIndex("name"). These index calls run on
     * every syn, not only when the table is new.
     */
    private static final String T_EXP_CUSTOMER_INFO = "T_EXP_CUSTOMER_INFO";

    /**
     * 商品或物品差异评价
     */
    private static final String T_EXP_CUSTOMER_DIFF_COMPINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerDiffCompInfoItemDaoImpl";
	//客户差异比对表索引
	
    private static final String[] T_EXP_CUSTOMER_DIFF_COMPINFO_IDX_MED_NAME = {"createIndex_waybillno", "createIndex_createtime","createIndex_diffitemcode" };
    /**
     * Diff-comparison table. Its index names are split the same way, so createIndex_waybillno
     * calls createIndex("waybillno") on each syn.
     */
    private static final String T_EXP_CUSTOMER_DIFF_COMPINFO ="T_EXP_CUSTOMER_DIFF_COMP_INFO";

   
    
    
    //PDA获取设备登录人员信息
    public static final String PDA_USER_LIST_ACTION = "mdmuserlist/getUserList";//用户表查询API
    
    
    /**
     * syn sends this path through the expUploadInfoWeb transporter, with the operating org code as
     * the only payload.
     */
    private static final String SYNC_EXPTRANSFER_FRONTDB_INFO = "exptransfer/queryFrontDbInfo";//用于同步快件中转数据库基础信息的API
    
    /**
     * The front database info returned by the server is copied field by field into an
     * ExpFrontDbInfo. It is then inserted through this DAO, after the table is created if it is
     * missing.
     */
    public static final String T_EXP_FRONTDB_INFO_TABLE = "T_EXP_FRONTDB_INFO";//快件中转数据库基础信息表
    public static final String T_EXP_FRONTDB_INFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpFrontDbInfoDaoImpl";
    
    
    /*
     * =================================快件查件事例 =============================================== 
     */
    public static final String T_EXP_WAYBILL_WANTED_TABLE = "T_EXP_WAYBILL_WANTED";//快件查件
    /**
     * syn creates the wanted table through the four-argument createTable, which calls each index
     * method with no argument and only when the table did not exist. It then sets a TYPE column of
     * length 50 through DbUtils.alertTable.
     */
    public static final String T_EXP_WAYBILL_WANTED_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl";
	// 通缉件表索引
	
    private static final String[] INDEX_WAYBILL_WANTED_TABLE = {"createWaybillIndex"};
    
    /*
     * =================================快件有声事例 =============================================== 
     */
    public static final String T_EXP_WAYBILL_SOUNDS_TABLE = "T_EXP_WAYBILL_SOUNDS_FLOOR";
    /**
     * Created the same way as the wanted table, so createWaybillIndex runs once, when the table is
     * first created.
     */
    public static final String T_EXP_WAYBILL_SOUNDS_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillSoundsFloorItemDaoImpl";
	// 声音分拣表索引
	private static final String INDEX_WAYBILL_SOUNDS_TABLE[] = { "createWaybillIndex" };
    
    
    /*
     * =================================特快路由信息表 =============================================== 
     */
    private static final String T_RUT_SPECIAL_SEND_TABLE = "T_RUT_SPECIAL_SEND_ROUTE";//特快路由
    /**
     * Route download through the rutdownload transporter. With this path prefix, synDataToDb sends
     * pack_rut and uses the locked version without adding one.
     */
    private static final String T_RUT_SPECIAL_SEND_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSpecialSendDaoImpl";
    private static final String T_RUT_SPECIAL_SEND_ACTION = "rutdownload/speArrDown";
    private static final String T_RUT_SPECIAL_SEND_LOCKTYPE = "RUT_SPECIAL_SEND_ROUTE";
    
    
    /*
     * =================================同城与特快路由信息表 =============================================== 
     */
    private static final String T_RUT_SAME_OFFICE_TABLE = "T_RUT_SAME_OFFICE";//同城特快路由分表
    /**
     * Same-office route rows, fetched by synDataToDb with the route pack under lock type
     * RUT_SAME_OFFICE.
     */
    private static final String T_RUT_SAME_OFFICE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSameOfficeDaoImpl";
    private static final String T_RUT_SAME_OFFICE_ACTION = "rutdownload/sameOfficeDown";
    private static final String T_RUT_SAME_OFFICE_LOCKTYPE = "RUT_SAME_OFFICE";
    
    /*
     * =================================退件信息表 =============================================== 
     */
    private static final String T_EXP_WAYBILL_RETURN_TABLE = "T_EXP_WAYBILL_RETURN";//退件信息表
    /**
     * Return table, created by syn through DbUtils.createTable with no index method names.
     */
    private static final String T_EXP_WAYBILL_RETURN_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillReturnItemDaoImpl";

    
    /*
     * =================================电子秤上磅称重信息表 =============================================== 
     */
    private static final String T_EXP_LOADOMETER_WEIGHING_TABLE = "T_EXP_LOADOMETER_WEIGHING";//电子秤上磅称重信息表
    /**
     * Weighbridge table creation runs in its own try in syn, so a failure there is only logged.
     */
    private static final String T_EXP_LOADOMETER_WEIGHING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWeighbridgeDaoImpl";
    
  //备用单实名制表
    private static final String T_EXP_ExpRealNamedBillRecord_TABLE="T_EXP_REALNAME_BILLREORD";
    /**
     * Real-name table. syn creates it with the index names createIndex_waybillno and
     * createIndex_checktime, each split at the underscore into a method name and one string
     * argument.
     */
    private static final String T_EXP_ExpRealNamedBillRecord_DAO= "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpSpareparts_RealNameDaoImpl";
	//实名库  
	
    private static final String[] T_EXP_ExpRealNamedBillRecord_IDX_MED_NAME = { "createIndex_waybillno", "createIndex_checktime" };
    
  //个性化包装单号表下载
    public static final String T_EXP_PERSONALITY_DOWNLOADINFO_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpPersonalityDownloadInfoItemDaoImpl";

    /**
     * Personality-code table, created on each syn, with createIndex_logisticsNo and
     * createIndex_createTime split into method and argument.
     */
    public static final String T_EXP_PERSONALITY_DOWNLOADINFO_TABLE="T_EXP_PERSONALITY_WAYBILL";
	//个性码下载信息索引
	
    
    private static final String[] T_EXP_PERSONALITY_DOWNLOADINFO_NAME = { "createIndex_logisticsNo","createIndex_createTime"};

    /*
     * -------------------快件明细爽侧检测数据下载 ----------------
     */
    private static final String T_EXP_ROUTE_CHECK_TEMP_DAO = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteCheckTempDaoImpl";

    /**
     * Route check rows come from rutdownload/tmpDispatchDown under lock type ROUTE_CHECK, so the
     * request uses pack_rut and the unmodified locked version.
     */
    private static final String T_EXP_ROUTE_CHECK_TEMP = "T_EXP_ROUTE_CHECK_TEMP";
    public static final String T_EXP_ROUTE_CHECK_TEMP_ACTION = "rutdownload/tmpDispatchDown";
    public static final String T_EXP_ROUTE_CHECK_TEMP_LOCKTYPE = "ROUTE_CHECK";
    
    
    /*
     * -------------------漏刷卸车数据下载 ----------------
     */
    private static final String T_RUT_DEPT_TIME_CONFIG_DAO = "com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteTimeConfigDaoImpl";

    /**
     * syn passes RUT_DEPT_TIME_CONFIG_IDXS, a one-element array made by splitting a string that
     * has no commas. createCombinedIndex is therefore called once, when the table is created.
     */
    private static final String T_RUT_DEPT_TIME_CONFIG_TABLE = "T_RUT_DEPT_TIME_CONFIG";
    public static final String T_RUT_DEPT_TIME_CONFIG_ACTION = "rutdownload/deptTimeDown";
    public static final String T_RUT_DEPT_TIME_CONFIG_LOCKTYPE = "T_RUT_DEPT_TIME_CONFIG";
	// 路由部门级别时效配置索引
	
    private static final String[] RUT_DEPT_TIME_CONFIG_IDXS = "createCombinedIndex".split(",");
    
    
    
    
    /*
     * =================================网点代收货款管控信息表 =============================================== 
     */
    private static final String T_MDM_COD_EXPCONTROL = "T_MDM_COD_EXPCONTROL";//网点代收货款管控基础档案信息表
    /**
     * synCollection downloads COD control rows into this table under this lock type with no
     * progress display, then reloads the service from the DAO's selectAll result.
     */
    private static final String T_EXP_CODEXPCONTROL_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl";
    public static final String T_EXP_CODEXPCONTROL_ACTION = "mdmorgcodexpcontrol/orgCodExpControlAction";
    public static final String T_EXP_CODEXPCONTROL_LOCKTYPE = "T_EXP_CODEXPCONTROL_LOCKTYPE";
    
    /*
     * =================================网点扫描规则(MDM)配置信息表 =============================================== 
     */
    //网点扫描规则进向配置
    private static final String T_MDM_SCAN_RULE_SORTING_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl";
    /**
     * Target table of scanRuleSave, written through MdmScanRuleSortingDaoImpl; syn creates it when
     * the SORTING_SCAN_RULE switch is open.
     */
    private static final String T_MDM_SCAN_RULE_SORTING = "T_MDM_SCAN_RULE_SORTING";
    
    //网点扫描规则动作配置
    private static final String T_MDM_SCAN_RULE_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl";
    /**
     * Target table of scanRuleSortingSave, written through MdmScanRuleDaoImpl; syn creates and
     * fills it only when the SCAN_RULE switch is also open.
     */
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
    
    /**
     * getFtpFileNameMap maps NEW_ORG_CITY_MAP_VER_KEY to this base name plus .txt.
     */
    public static final String FTP_FIEL_NAME_BAS_AREA_CITY = "basAreaCity";
    
    //缓存管理器
    
    
	private static ICacheManager cacheMgr = null;
    
    //MDM最大版本号持有者
    private static MdmMaxVerHolder mdmMaxVer = null;
    
    
	
    /**
     * Shared request object for single-request syncs. synData, synDataToDB4, synProcDdl and
     * synDataToDb overwrite its org code, and all but synDataToDB4 overwrite its version before
     * sending, so any value not reset is carried over from the previous call.
     */
    private static ClientUpdateDataPack pack = new ClientUpdateDataPack();
    /**
     * Request object for paged syncs. syn sets its row count from configuration, and synDataNew
     * and synDataToDbNew use that count as the page size that decides whether another page is
     * requested.
     */
    private static ClientUpdateDataPack pack_batch = new ClientUpdateDataPack();
    /**
     * Request object from the route download package; synDataToDb sends it instead of pack
     * whenever the URL's first segment is rutdownload.
     */
    private static cn.com.torbevik.coresystem.module.logic.rutdownload.dto.ClientUpdateDataPack pack_rut = new cn.com.torbevik.coresystem.module.logic.rutdownload.dto.ClientUpdateDataPack();

    
    /**
     * processBar runs each progress message through this display's syncExec, so the display must
     * be set before any step that reports progress; syn and synToDatabase set it.
     */
    private static Display display ;
    /**
     * Dialog handed to every Interviewer that processBar builds.
     */
    private static InterviewDialog dlg ;
    
    /**
     * applyRutDownMachine posts to this same path.
     */
    public static final String APPLY_DOWN_MACHINE_ACTION = "rutrouteissue/applyRutDown";
	/**
	 * Returns false only when an exception escapes the main sequence; steps in their own try
	 * blocks just log. The finally block saves and commits the version holder and releases the
	 * cache manager in every case, so versions reached by finished steps are kept even when syn
	 * returns false.
	 */
	public static boolean syn(Display i_display,InterviewDialog i_dlg,boolean isDisplay) {
		try {
			// Kept in static fields because processBar reads them for every progress message sent
			// by the helpers.
			display = i_display;
			dlg = i_dlg;
			// The static cache manager is also used by saveData and saveDataSorting, so those
			// methods work only after this assignment.
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			// Only the first stored holder is used. When none is stored, a new holder gets a
			// random UUID id; the finally block saves it under that id, so the next run finds it
			// and resumes from the saved versions.
			List<MdmMaxVerHolder> lstVer = cacheMgr.query(MdmMaxVerHolder.class);
			if (lstVer == null || lstVer.size() == 0) {
				mdmMaxVer = new MdmMaxVerHolder();
				UUID uid = UUID.randomUUID();
				mdmMaxVer.setId(uid.toString());
			} else {
				mdmMaxVer = lstVer.get(0);
			}
			// Both packs send the JVM default locale in its toString form, such as en_US.
			pack.setLocalString(Locale.getDefault().toString());
			pack_batch.setLocalString(Locale.getDefault().toString());
			// Page size for paged downloads. When configuration gives null or 0, synDataNew falls
			// back to 2000 rows and synDataToDbNew to 5.
			pack_batch.setRowNum(CommonConfig.getInstance().getSynBaseDataNum());
			// Each named transporter takes the cookie of the default transporter, so requests
			// through it carry the same session cookie.
			Transporter rutTransporter = Client.getTransporter("rutdownload");
			rutTransporter.setCookie(Client.getTransporter().getCookie());
			Transporter downlloadTransporter = Client.getTransporter("expdownloadweb");
			downlloadTransporter.setCookie(Client.getTransporter().getCookie());
			// 数据库类型为"0"时才执行下载
			if ("0".equals(Session.getInstance().getDatabaseType())) {
				//新的出库号段下载方式
				long store_start = System.currentTimeMillis();
				// Everything from here to the front database info step runs only when the session
				// database type is "0". The table creation and cache refresh steps after that
				// block run for every database type.
				logger.debug("1.0===============================出库号段下载");
				// Clears the material-compress records from the object cache, then reloads them
				// from the server with whatever version the shared pack currently holds.
				synDataToDB4(downlloadTransporter, "expMaterialCompress/getAllList", "ACTIVED_STORESIDE_VER_KEY", "出库号段数据",isDisplay);
				long store_end = System.currentTimeMillis();
				logger.debug("1.0===============================出库号段下载结束，耗时："+(store_end-store_start));
				//字典数据使用FTP下载
				long dict_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载字典数据");
				// FTP load followed by a paged load. synFtpData reads the file only when no
				// positive version is stored for the key, and it saves the highest version loaded
				// under that key, so synDataNew then asks only for rows after it. For example,
				// with no stored version the file yields rows up to version 120, and the paged
				// request starts from 120.
				synFtpData("NEW_DICT_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "字典数据", isDisplay);
				long dict_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载字典数据结束，耗时："+(dict_end_3-dict_start_3));
				//字典数据使用新的方式下载
				long dict_start_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载开始，下载字典数据");
				synDataNew(downlloadTransporter,"mdmdatadict/synDataBatch","NEW_DICT_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "字典数据", isDisplay);
				long dict_end_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载字典数据结束，耗时："+(dict_end_2-dict_start_2));
				//下载问题件大类
				//使用FTP方式下载
				long issue_type_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载问题件大类");
				// Same FTP-then-server pattern, but with a single synData request. When a version
				// is already stored, the FTP step only logs and synData alone fetches the changes.
				synFtpData("ISSUE_TYPE_VER_KEY",CommonConfig.getInstance().getOpOrgCode(),  "问题件大类", isDisplay);
				long issue_type_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载问题件大类结束，耗时："+(issue_type_end_3-issue_type_start_3));
				synData(downlloadTransporter, "mdmissuetype/synIssueTypeData", "ISSUE_TYPE_VER_KEY", "问题件大类", isDisplay);
				//下载问题件小类
				long issue_type_detail_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载问题件小类");
				synFtpData("ISSUE_TYPE_DETAIL_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "问题件小类", isDisplay);
				long issue_type_detail_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载问题件小类结束，耗时："+(issue_type_detail_end_3-issue_type_detail_start_3));
				synData(downlloadTransporter, "mdmissuetype/synIssueTypeDetailData", "ISSUE_TYPE_DETAIL_VER_KEY", "问题件小类", isDisplay);
				// 下载业务规则
				synData(downlloadTransporter, "mdmorgbusinessrule/synData", "BUSINESS_RULE_VER_KEY", "业务规则", isDisplay);
				// 下载业务范围
				//使用FTP方式下载
				long business_domain_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载业务范围");
				synFtpData("BUSINESS_DOMAIN_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "业务范围", isDisplay);
				long business_domain_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载业务范围结束，耗时："+(business_domain_end_3-business_domain_start_3));
				synData(downlloadTransporter, "mdmproduct/synBusinessDomainData", "BUSINESS_DOMAIN_VER_KEY", "业务范围", isDisplay);
				
				// 下载业务种类
				//使用FTP方式下载
				long business_type_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载业务种类");
				synFtpData("BUSINESS_TYPE_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "业务种类", isDisplay);
				long business_type_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载业务种类结束，耗时："+(business_type_end_3-business_type_start_3));
				synData(downlloadTransporter, "mdmproduct/synBusineeTypeData", "BUSINESS_TYPE_VER_KEY", "业务种类", isDisplay);

				// 下载快件内容
				//使用FTP方式下载
				long express_content_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载快件内容");
				synFtpData("EXPRESS_CONTENT_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "快件内容", isDisplay);
				long express_content_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载快件内容结束，耗时："+(express_content_end_3-express_content_start_3));
				synData(downlloadTransporter, "mdmproduct/synExpressContentData", "EXPRESS_CONTENT_VER_KEY", "快件内容", isDisplay);

				// 下载派送时效
				synData(downlloadTransporter,"mdmproduct/synEffectiveTypeData", "EFFECTIVE_TYPE_VER_KEY", "派送时效", isDisplay);

				// 下载运输方式
				//使用FTP方式下载
				long transport_type_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载运输方式");
				synFtpData("TRANSPORT_TYPE_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "运输方式", isDisplay);
				long transport_type_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载运输方式结束，耗时："+(transport_type_end_3-transport_type_start_3));
				synData(downlloadTransporter, "mdmproduct/synTransportTypeData", "TRANSPORT_TYPE_VER_KEY", "运输方式", isDisplay);
				// Unlike the table creations that follow, this one has no try of its own, so a
				// failure here ends the whole database-type-0 block and syn returns false.
				DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillReturnItemDaoImpl", "T_EXP_WAYBILL_RETURN", null, 0);
				try{
					DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWeighbridgeDaoImpl", "T_EXP_LOADOMETER_WEIGHING", null, 0);
				}catch (Exception e) {
					logger.debug("--------------地磅建表异常!");
				}
				try{
					// The three-argument createTable is used here, so its two index methods run
					// every time syn runs, each with the text after the underscore as its
					// argument.
					createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpSpareparts_RealNameDaoImpl", "T_EXP_REALNAME_BILLREORD", T_EXP_ExpRealNamedBillRecord_IDX_MED_NAME);
				}catch (Exception e) {
					logger.debug("--------------实名建表异常!");
				}
				try{
					//建立新的个性码日志表
					createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpPersonalityDownloadInfoItemDaoImpl", "T_EXP_PERSONALITY_WAYBILL", T_EXP_PERSONALITY_DOWNLOADINFO_NAME);
				}catch (Exception e) {
					logger.debug("--------------支付宝个性码建表异常!");
				}
				//条码规则下载
				//使用FTP方式下载
				long scan_rule_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载条码规则");
				synFtpData("SCAN_RULE_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "条码规则", isDisplay);
				long scan_rule_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载条码规则结束，耗时："+(scan_rule_end_3-scan_rule_start_3));
				synData(downlloadTransporter, "mdmscanrule/synData", "SCAN_RULE_VER_KEY", "条码规则", isDisplay);
				// 下载条码规则（新加密标识）
				synData(downlloadTransporter, "mdmscanrule/synNewData", "SCAN_RULE_ENCRYPT_VER_KEY", "加密条码规则", isDisplay);
				// 下载加密信息
				synData(downlloadTransporter, "mdmscanrule/synEncryptData", "ENCRYPT_MESSAGE_VER_KEY", "加密信息", isDisplay);
				// 物料条码对应规则
				synData(downlloadTransporter, "mdmscanrule/synMaterialScanRuleData", "MAT_SCAN_RULE_VER_KEY", "物料条码对应规则", isDisplay);
				//下载留仓原因
				//使用FTP方式下载
				long stay_waybill_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载留仓原因");
				synFtpData("STAY_WAYBILL_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "留仓原因", isDisplay);
				long stay_waybill_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载留仓原因结束，耗时："+(stay_waybill_end_3-stay_waybill_start_3));
				synData(downlloadTransporter,"mdmlatereason/synData","STAY_WAYBILL_VER_KEY", "留仓原因", isDisplay);
				//新规则下载
				if (SortingConfigProperties.getInstance().checkIsOpen("SORTING_SCAN_RULE")) {
					// Both sorting scan-rule tables are created before they are filled below. A
					// creation failure is logged and the copy still runs.
					try {
						DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl","T_MDM_SCAN_RULE_SORTING", null, 0);
						if (SortingConfigProperties.getInstance().checkIsOpen("SCAN_RULE")) {
							DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl","T_MDM_SCAN_RULE", null, 0);
						}
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
					long scan_rule_i_start = System.currentTimeMillis();
					logger.debug("3.0===============================下载开始，下载面单规则原因");

					// scanRuleSave replaces the rows of T_MDM_SCAN_RULE_SORTING with the scan
					// service's current rules and returns the number of rules read.
					long ruleNum = scanRuleSave();
					logger.debug("3.0===============================下载面单规则："+ruleNum+"条！");
					long scan_rule_i_end = System.currentTimeMillis();
					logger.debug("3.0===============================下载面单规则结束，耗时："+(scan_rule_i_end-scan_rule_i_start));

					if (SortingConfigProperties.getInstance().checkIsOpen("SCAN_RULE")) {
						// scanRuleSortingSave writes the same rule list into T_MDM_SCAN_RULE, and
						// only when SCAN_RULE is open as well.
						long ruleNum1 = scanRuleSortingSave();
						logger.debug("3.0===============================下载面单规则："+ruleNum1+"条！");
					}
				}
				// 下载组织
				//使用FTP方式下载
				long org_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载组织");
				// Org data, and district data after it, follow the same FTP-then-paged order,
				// keyed by NEW_ORG_VER_KEY and NEW_DISTRICT_VER_KEY.
				synFtpData("NEW_ORG_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "组织", isDisplay);
				long org_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载组织结束，耗时："+(org_end_3-org_start_3));
				long org_start_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载开始，下载组织");
				synDataNew(downlloadTransporter,"orginfo/synDataBatch","NEW_ORG_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "组织", isDisplay);
				long org_end_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载组织结束，耗时："+(org_end_2-org_start_2));
				// 下载行政区
				long district_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载行政区域");
				synFtpData("NEW_DISTRICT_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "行政区域", isDisplay);
				long district_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载行政区域结束，耗时："+(district_end_3-district_start_3));
				long district_start_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载开始，下载行政区域");
				synDataNew(downlloadTransporter, "mdmdistrict/synDataBatch", "NEW_DISTRICT_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "行政区域", isDisplay);
				long district_end_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载行政区域结束，耗时："+(district_end_2-district_start_2));
				// The employee sorting table must exist before the employee sync below, because
				// saveDataSorting writes each employee into it when EMPLOYEES_CONTROL is open.
				try{
					//建立员工排序表
					DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.EmployeesSortingDaoImpl", "T_MDM_EMPLOYEES_SORTING", null, 0);
				}catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
				// 下载员工数据
				synData(downlloadTransporter, "mdmemployee/synData", "EMP_VER_KEY", "员工", isDisplay);
				// 下载客户数据
				synData(downlloadTransporter,  "mdmcustomer/synData", "CUS_VER_KEY", "客户", isDisplay);
				// 下载线路信息
				long line_start_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载开始，下载线路");
				// Line, line section and line frequency each use only the paged server download;
				// getFtpFileNameMap has no FTP file for their keys.
				synDataNew(downlloadTransporter, "motmonitoring-gui/synLineDataBatch", "NEW_LINE_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "线路", isDisplay);
				long line_end_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载线路结束，耗时："+(line_end_2-line_start_2));
				//下载线路路段
				long linesecond_start_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载开始，下载线路路段");
				synDataNew(downlloadTransporter, "motmonitoring-gui/synLineSectionDataBatch", "NEW_LINE_SECTION_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "线路路段", isDisplay);
				long linesecond_end_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载线路路段结束，耗时："+(linesecond_end_2-linesecond_start_2));
				//下载线路频次
				long linefreq_start_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载开始，下载线路频次");
				synDataNew(downlloadTransporter, "motmonitoring-gui/synLineFrequencyDataBatch", "NEW_LINE_FREQ_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "线路频次", isDisplay);
				long linefreq_end_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载线路频次结束，耗时："+(linefreq_end_2-linefreq_start_2));
				// 下载自有车辆（地磅的车牌）
				synData(downlloadTransporter, SELF_TRUCK_ACTION, SELF_TRUCK_VER_KEY, "自有车辆", isDisplay);
				// 下载操作频次
				synData(downlloadTransporter, "mdmopfrequency/synData", "OP_FREQ_VER_KEY", "操作频次", isDisplay);
				//下载激活物料
				long mat_start_1 = System.currentTimeMillis();
				logger.debug("1.0===============================使用原有方式下载开始，下载激活物料");
				// Activated material uses a single synData request from its stored version.
				// synToDatabase fetches from a different, table-backed activated-waybill endpoint
				// under the MAT lock type.
				synData(downlloadTransporter, "matactivate-gui/synActivedWaybillData", "ACTIVED_WAYBILL_VER_KEY", "物料激活数据", isDisplay);
				long mat_end_1 = System.currentTimeMillis();
				logger.debug("1.0===============================使用原有方式下载激活物料结束，耗时："+(mat_end_1-mat_start_1));
				synData(downlloadTransporter, "mdmcarrier/synData", "CARRIER_VER_ALL", "快递承运商数据", isDisplay);
				// 下载货代数据
				synData(downlloadTransporter, "mdmforwarder/synData", "FORWARDER_VER_ALL", "国际件货代数据", isDisplay);
				//下载组织关系
				synDataToDb(downlloadTransporter, "mdmorgrelation/synOrgRelationData", "组织关系", isDisplay, 
						"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgRelationItemDaoImpl", 
						"T_MDM_ORG_RELATION", null, "T_MDM_ORG_RELATION_LOCK", 0);
				//下载校验表
				synDataToDb(rutTransporter, "rutdownload/tmpDispatchDown", "路由校验表", isDisplay, 
			    		"com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteCheckTempDaoImpl",
			    		"T_EXP_ROUTE_CHECK_TEMP", null, "ROUTE_CHECK", 0);
	            //下载路由特殊收入表
			    synDataToDb(rutTransporter, "rutdownload/speArrDown", "路由特殊收入表", isDisplay, 
			    		"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSpecialSendDaoImpl",
			    		"T_RUT_SPECIAL_SEND_ROUTE", null, "RUT_SPECIAL_SEND_ROUTE", 0);
	            //下载路由虚拟关联表
			    long rute_start = System.currentTimeMillis();
			    logger.debug("2.0===============================下载开始，下载路由虚拟关联表");
			    // Route downloads use the rutdownload transporter. For these URLs synDataToDb
			    // sends pack_rut, uses the locked version as it is, and repeats until a request
			    // returns no rows.
			    synDataToDb(rutTransporter, "rutdownload/sameOfficeDown", "路由同地点网点组", isDisplay, 
			    		"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSameOfficeDaoImpl",
			    		"T_RUT_SAME_OFFICE", null, "RUT_SAME_OFFICE", 0);
			    long rute_end = System.currentTimeMillis();
				logger.debug("2.0===============================使用新方式下载建包明细II结束，耗时："+(rute_end-rute_start));
			    // 初始化业务规则配置项
				CommonConfig.getInstance().initBusinessRule();
				// 获取建包规则管控开关
				boolean k6 = CommonConfig.getInstance().shouldOrgGroupBuildCheck();
				// k6 selects one of two parallel sets. With it off, the plain group-build
				// endpoints, DAOs, tables and lock types are used, and later the plain
				// package-rule table and procedure; with it on, the _II variant of each is used.
				// Only one set is filled in a run.
				logger.debug("2.1================================建包规则管控开关k6:"+k6);
				if (!k6) {
					//下载建包明细
					long build_start_1 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载开始，下载建包明细");
					// synDataToDbNew requests pages of the configured row count and goes on while
					// a page comes back full, locking and unlocking around each page.
					synDataToDbNew(downlloadTransporter, "mdmpkgrule/synOrgGroupBuildDetailDataBatch", "建包明细", isDisplay, 
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildDetailItemDaoImpl",
							"T_MDM_ORG_GROUP_BUILD_DETAIL", null, "T_MDM_ORG_GROUP_BUILD_DETAIL_LOCK_BATCH", 0);
					long build_end_1 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载建包明细结束，耗时："+(build_end_1-build_start_1));
					//下载建包网点组 T_MDM_ORG_GROUP_BUILD
					long gbuild_start_1 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载开始，下载网点组");
					synDataToDbNew(downlloadTransporter, "mdmpkgrule/synOrgGroupBuildDataBatch", "网点组", isDisplay, 
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildItemDaoImpl",
							"T_MDM_ORG_GROUP_BUILD", null, "T_MDM_ORG_GROUP_BUILD_LOCK_BATCH", 0);
					long gbuild_end_1 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载网点组结束，耗时："+(gbuild_end_1-gbuild_start_1));
					//下载建包网点组明细 T_MDM_ORG_GROUP_BUILD_ORG
					long gbuildo_start_1 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载开始，下载网点组明细");
					synDataToDbNew(downlloadTransporter, "mdmpkgrule/synOrgGroupBuildOrgDataBatch", "网点组明细", isDisplay, 
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildOrgItemDaoImpl",
							"T_MDM_ORG_GROUP_BUILD_ORG", null, "T_MDM_ORG_GROUP_BUILD_ORG_LOCK_BATCH", 0);
					long gbuildo_end_1 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载网点组明细结束，耗时："+(gbuildo_end_1-gbuildo_start_1));
				} else {
					//下载建包明细
					long build_start_2 = System.currentTimeMillis();
					logger.debug("2.1===============================使用新方式下载开始，下载建包明细II");
					synDataToDbNew(downlloadTransporter, "mdmpkgrule/synOrgGroupBuildDetailDataBatchII", "建包明细II", isDisplay, 
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildDetailItemIIDaoImpl",
							"T_MDM_ORG_GROUP_BUILD_DETAIL_II", null, "T_MDM_ORG_GROUP_BUILD_DETAIL_LOCK_BATCH_II", 0);
					long build_end_2 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载建包明细II结束，耗时："+(build_end_2-build_start_2));
					//下载建包网点组 T_MDM_ORG_GROUP_BUILD_II
					long gbuild_start_2 = System.currentTimeMillis();
					logger.debug("2.1===============================使用新方式下载开始，下载网点组II");
					synDataToDbNew(downlloadTransporter, "mdmpkgrule/synOrgGroupBuildDataBatchII", "网点组II", isDisplay, 
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildItemIIDaoImpl",
							"T_MDM_ORG_GROUP_BUILD_II", null, "T_MDM_ORG_GROUP_BUILD_LOCK_BATCH_II", 0);
					long gbuild_end_2 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载网点组II结束，耗时："+(gbuild_end_2-gbuild_start_2));
					//下载建包网点组明细 T_MDM_ORG_GROUP_BUILD_ORG_II
					long gbuildo_start_2 = System.currentTimeMillis();
					logger.debug("2.1===============================使用新方式下载开始，下载网点组明细II");
					synDataToDbNew(downlloadTransporter, "mdmpkgrule/synOrgGroupBuildOrgDataBatchII", "网点组明细II", isDisplay, 
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupBuildOrgItemIIDaoImpl",
							"T_MDM_ORG_GROUP_BUILD_ORG_II", null, "T_MDM_ORG_GROUP_BUILD_ORG_LOCK_BATCH_II", 0);
					long gbuildo_end_2 = System.currentTimeMillis();
					logger.debug("2.1===============================使用新方式下载网点组明细II结束，耗时："+(gbuildo_end_2-gbuildo_start_2));
				}
				//创建包规则表
				Map columnAdd = new HashMap();
				// Maps column names to lengths, 50 for each. The map is passed to
				// DbUtils.alertTable together with two index method names for the package-rule
				// table.
				columnAdd.put("BUILD_PAGE_NAME", 50);
				columnAdd.put("PKG_CODE", 50);
				if (!k6) {
					// Creation and alteration come before exeProc, and synPackageRuleToSoringDb
					// further down reads this same table after the procedure has run.
					DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl", "T_MDM_ORG_PACKAGE_RULE", null, 0);
					DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl", "T_MDM_ORG_PACKAGE_RULE", new String[] {"createDeadTimeIndex", "createWaybillNoIndex"}, 0, columnAdd);
					logger.debug("2.0===============================使执行存储过程开始");
					DbUtils.exeProc("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl", "P_MDM_ORG_PACKAGE_RULE_SORTING");
					logger.debug("2.0===============================使执行存储过程结束");
				} else {
					// The same three steps on the _II table and procedure, used when k6 is on.
					DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl", "T_MDM_ORG_PACKAGE_RULE_II", null, 0);
					DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl", "T_MDM_ORG_PACKAGE_RULE_II", new String[] {"createDeadTimeIndex", "createWaybillNoIndex"}, 0, columnAdd);
					logger.debug("2.1===============================使执行存储过程开始");
					DbUtils.exeProc("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl", "P_MDM_ORG_PACKAGE_RULE_SORTING_II");
					logger.debug("2.1===============================使执行存储过程结束");
				}
				
				// Each column change runs in its own try, so a failure is only logged;
				// PRINTPERSONNAME is given length 255.
				try{
				    //创建包签打印表字段 
				    Map columnPrint = new HashMap();
				    columnPrint.put("PRINTPERSONNAME", 255);
					DbUtils.alertTable("com.talnelin.coresystem.module.expprint.client.dao.impl.ExpPrintDaoImpl", "T_EXP_BAG_PRINT_DETAILS",new String[]{},0, columnPrint);
				}catch (Exception e) {
					logger.debug("2.0===============================创建包签打印字段长度出错!");
				}
				try{
				    //创建网点关系表字段 
				    Map columnOrgRelation = new HashMap();
				    columnOrgRelation.put("RELATION_ORGCODE", 2000);
					DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgRelationItemDaoImpl", "T_MDM_ORG_RELATION",new String[]{},0, columnOrgRelation);
				}catch (Exception e) {
					logger.debug("2.0===============================创建网点关系绑定字段长度出错!");
				}
				// With SORTING_PKG_RULE_PUSH open, the package rules built above are copied into
				// the sorting database from the table that matches the k6 choice. The copy returns
				// the count reported by the insert, or 0 on failure.
				if (SortingConfigProperties.getInstance().checkIsOpen("SORTING_PKG_RULE_PUSH")) {
					if (!k6) {
						//建包规则同步到自动分拣库
						long packageRuleSoring_start = System.currentTimeMillis();
						logger.debug("2.0===============================建包数据同步至自动分拣库开始");
						int synPackageRuleNum = synPackageRuleToSoringDb();
						logger.debug("2.0===============================同步自动分拣建包数据条数："+synPackageRuleNum);
						long packageRuleSoring_end = System.currentTimeMillis();
						logger.debug("2.0===============================建包数据同步至自动分拣库结束，耗时："+(packageRuleSoring_end - packageRuleSoring_start));
					} else {
						//新建包规则同步至自动分拣库
						long packageRuleSoring_start = System.currentTimeMillis();
						logger.debug("2.0===============================新建包数据同步至自动分拣库开始");
						int synPackageRuleIINum = synPackageRuleIIToSoringDb();
						logger.debug("2.0===============================同步自动分拣新建包数据条数："+synPackageRuleIINum);
						long packageRuleSoring_end = System.currentTimeMillis();
						logger.debug("2.0===============================新建包数据同步至自动分拣库结束，耗时："+(packageRuleSoring_end - packageRuleSoring_start));
					}
				}
				//下载城市组织对应关系
				long orgcity_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载城市组织对应关系");
				// City-org mapping follows the FTP-then-paged pattern under
				// NEW_ORG_CITY_MAP_VER_KEY, whose FTP file is basAreaCity.txt.
				synFtpData("NEW_ORG_CITY_MAP_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "城市组织对应关系规则", isDisplay);
				long orgcity_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载下载城市组织对应关系结束，耗时："+(orgcity_end_3-orgcity_start_3));
				long orgcity_start_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载开始，下载城市组织对应关系");
				synDataNew(downlloadTransporter,"orginfo/synDataOrgCityMapBatch","NEW_ORG_CITY_MAP_VER_KEY", CommonConfig.getInstance().getOpOrgCode(), "城市组织对应关系规则", isDisplay);
				long orgcity_end_2 = System.currentTimeMillis();
				logger.debug("2.0===============================使用新的方式下载城市组织对应关系结束，耗时："+(orgcity_end_2-orgcity_start_2));
				//下载时效表
			    synDataToDb(rutTransporter, "rutdownload/effectiveDown", "路由时效数据", isDisplay, 
			    		"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl",
			    		"T_RUT_TIME_EFFECTIVE", null, "TIME_EFFECTIVE", 0);
			    //下载路由配置数据
			    synDataToDb(rutTransporter, "rutdownload/deptTimeDown", "路由配置数据", isDisplay, 
		    		"com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteTimeConfigDaoImpl",
		    		"T_RUT_DEPT_TIME_CONFIG", RUT_DEPT_TIME_CONFIG_IDXS, "T_RUT_DEPT_TIME_CONFIG", 0);
			    // All international data sets below, and the stored procedure text from
			    // synProcDdl, are fetched only when the international function is on; each table
			    // uses its own lock type.
			    if (CommonConfig.getInstance().isIeFunction()) {
			    	//国际件发票信息的同步
			    	synDataToDb(downlloadTransporter, "expie/synIeInvoice", "国际件发票 数据", isDisplay, 
		    		"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceItemDaoImpl",
		    		"T_EXP_IE_INVOICE", null, "T_EXP_IE_INVOICE_LOCK", 0);
			    	//国际件燃油附加费
					synDataToDb(downlloadTransporter, "mdmIntBaf/synData", "国际件燃油附加费数据", isDisplay,
							 "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.IntBAFItemDaoImpl",
							"T_MDM_INT_FUEL_SUR", null, "INT_BAF_LOCK", 0);
					//国际件价格
					synDataToDb(downlloadTransporter, "mdmintprice/synIntPirceData", "国际件价格数据", isDisplay,
							 "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.IntPriceItemDaoImpl",
							"T_MDM_INTERNATIONAL_PRICE", null, "INT_PRICE", 0);
					//承运商关系
					synDataToDb(downlloadTransporter, "mdmintprice/synCarrierGroupCarrierData", "承运商关系数据", isDisplay, 
						 "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupCarrierItemDaoImpl",
						"T_MDM_CARRIER_GROUP_CARRIER", null, "CARRIER_GROUP_CARRIER", 0);
					//承运商组
					synDataToDb(downlloadTransporter, "mdmintprice/synCarrierGroupData", "承运商组数据", isDisplay,
						 "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.CarrierGroupItemDaoImpl",
						"T_MDM_CARRIER_GROUP", null, "CARRIER_GROUP", 0);
					//货代关系
					synDataToDb(downlloadTransporter, "mdmintprice/synForwarderGroupForwarderData", "货代组关系数据", isDisplay,
						 "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupForwarderItemDaoImpl",
						"T_MDM_FORWARDER_GROUP_FORWARDE", null, "FORWARDER_GROUP_FORWARDE", 0);
					//货代组
					synDataToDb(downlloadTransporter, "mdmintprice/synForwarderGroupData", "货代组数据", isDisplay, 
						 "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupItemDaoImpl",
						"T_MDM_FORWARDER_GROUP", null, "FORWARDER_GROUP", 0);
					//价格明细
					synDataToDb(downlloadTransporter, "mdmprice/synFreightData", "价格明细数据", isDisplay, 
			    		"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.FreightItemDaoImpl",
			    		"T_MDM_FREIGHT", null, "T_MDM_FREIGHT", 0);
					//组织数据
					synDataToDb(downlloadTransporter, "mdmprice/synOrgGroupData", "组织数据", isDisplay,
						 "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupItemDaoImpl",
						"T_MDM_ORG_GROUP", null, "T_MDM_ORG_GROUP", 0);
					//组织关系
					synDataToDb(downlloadTransporter, "mdmprice/synOrgGroupOrgData", "组织关系数据", isDisplay, 
					 	"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgGroupOrgItemDaoImpl",
						"T_MDM_ORG_GROUP_ORG", null, "T_MDM_ORG_GROUP_ORG", 0);
					//价格规则
					synDataToDb(downlloadTransporter, "mdmprice/synPriceRuleData", "价格规则数据", isDisplay,
					 	"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.PriceRuleItemDaoImpl",
						"T_MDM_PRICE_RULE", null, "T_MDM_PRICE_RULE", 0);
					//价格类型
					synDataToDb(downlloadTransporter, "mdmprice/synPriceTypeData", "价格类型数据", isDisplay,
					 	"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.PriceTypeItemDaoImpl",
						"T_MDM_PRICE_TYPE", null, "T_MDM_PRICE_TYPE", 0);
					//产品
					synDataToDb(downlloadTransporter, "mdmproduct/synProductData", "产品数据", isDisplay,
					 	"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ProductItemDaoImpl",
						"T_MDM_PRODUCT", null, "T_MDM_PRODUCT", 0);
					//下载存储过程DDL语句
					synProcDdl(downlloadTransporter, "mdmintprice/synPorcessOrFunctionData", "CREATE_INTPRICE_PROC_KEY", CommonConfig.getInstance().getOpOrgCode(),"同步国际件存储过程", isDisplay);
			    }
			    //根据网点找到前置数据库 T_EXP_FRONTDB_INFO
				synFrontDbInfoToDb("exptransfer/queryFrontDbInfo", "网点与前置数据库对应关系", isDisplay,
				 	"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpFrontDbInfoDaoImpl",
					"T_EXP_FRONTDB_INFO");
			}
			// From here on the steps run for every database type: table creation, column changes
			// and cache reloads, most of them in their own try so that one failure does not stop
			// the others.
			try{
				//创建扫描表
				createScanPromptTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ScanPromptDaoImpl", "SCANPROMPT");
			}catch(Exception e){
				logger.debug("2.0===============================创建扫描表异常!");
			}
			try{
				//创建客户表
				createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerInfoItemDaoImpl", "T_EXP_CUSTOMER_INFO",T_EXP_CUSTOMER_INFO_IDX_MED_NAME);
			}catch (Exception e) {
				logger.debug("2.0===============================创建客户表异常!");
			}
			// The route time table is created here for every database type. Its index names are
			// split at the underscore, so createIndex_orig becomes createIndex("orig").
			try{
				//创建路由时效表
				createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl", "T_RUT_TIME_EFFECTIVE", T_TIME_EFFECTIVE_IDX_MED_NAME);
			}catch (Exception e) {
				logger.debug("2.0===============================创建路由时效表异常!");
			}
			try{
				//创建直客差异比对表
				createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerDiffCompInfoItemDaoImpl", "T_EXP_CUSTOMER_DIFF_COMP_INFO",T_EXP_CUSTOMER_DIFF_COMPINFO_IDX_MED_NAME);
			}catch (Exception e) {
				logger.debug("2.0===============================创建直客差异比对表异常!");
			}
			
			// The wanted and sound tables use the four-argument createTable, so their index
			// methods run without arguments and only when a table is newly created.
			try{
				//创建通缉件表
				createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl", "T_EXP_WAYBILL_WANTED",INDEX_WAYBILL_WANTED_TABLE,0);
			}catch (Exception e) {
				logger.debug("2.0===============================创建通缉件表异常!");
			}
			
			try{
				//创建声音分拣表
				createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillSoundsFloorItemDaoImpl", "T_EXP_WAYBILL_SOUNDS_FLOOR",INDEX_WAYBILL_SOUNDS_TABLE,0);
			}catch (Exception e) {
				logger.debug("2.0===============================创建声音分拣表异常!");
			}
			// TYPE is given length 50 on the wanted table; a failure is only logged.
			try{
				//通缉件表中添加type字段
				Map columnAddWanted = new HashMap();
				columnAddWanted.put("TYPE", 50);
				DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl", "T_EXP_WAYBILL_WANTED",new String[]{},0, columnAddWanted);
			}catch (Exception e) {
				logger.debug("2.0===============================通缉件表添加type字段异常!");
			}
			//本地省市区数据缓存同步
			/**************************本地化区域****************************************/
		    /*************同步本地缓存*************************/
			CommonConfig.getInstance().getOrgDistrictInfo();
			// Each service cache is reloaded from the data just stored, in its own try, so a
			// failed reload does not stop the others.
			try{
				//刷新组织缓存
				BeanHolder.getBean(IOrgInfoService.class).refreshOrgDigest();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新组织缓存异常!");
			}
			
			//刷新条码规则缓存
			try{
				BeanHolder.getBean(IScanRuleService.class).reloadAllRules();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新条码规则缓存异常!");
			}
			//刷新新条码规则缓存
			try{
				// IScanRuleNewService is reloaded three times, once each for the rule,
				// material-rule and encryption-rule caches.
				BeanHolder.getBean(IScanRuleNewService.class).reloadAllRules();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新新条码规则缓存异常!");
			}
			//刷新物料条码规则缓存
			try{
				BeanHolder.getBean(IScanRuleNewService.class).reloadAllMatRules();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新物料条码规则缓存异常!");
			}
			//刷新加密规则缓存
			try{
				BeanHolder.getBean(IScanRuleNewService.class).reloadAllEncryptRules();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新加密规则缓存异常!");
			}
			//刷新数据字典缓存
			try{
				BeanHolder.getBean(IDataDictService.class).reloadAllDicts();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新数据词典缓存异常!");
			}
		    //刷新时效缓存
			try{
			    BeanHolder.getBean(IEffectiveTypeService.class).reloadAllEffectiveTypes();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新时效缓存异常!");
			}
			//刷新快件内容缓存
			try{
				BeanHolder.getBean(IExpressContentService.class).reloadAllExpressContents();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新快件内容缓存异常!");
			}
			//刷新操作频次缓存
			try{
				BeanHolder.getBean(IOPFrequencyService.class).reloadAllOPFrequencys();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新揽收派件操作频次缓存异常!");
			}
			//刷新员工缓存
			try{
				BeanHolder.getBean(IEmployeeService.class).reloadAllEmployees();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新员工缓存异常!");
			}
			//刷新司机缓存
			try{
				BeanHolder.getBean(IDriverService.class).reloadAllDrivers();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新司机缓存异常!");
			}
			//刷新线路缓存
			try{
				BeanHolder.getBean(ILineService.class).reloadAllLines();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新线路缓存异常!");
			}
			//刷新线路频次缓存
			try{
				BeanHolder.getBean(ILineService.class).reloadAllLineFrequencys();
			}catch (Exception e) {
				logger.debug("2.0===============================刷新线路频次缓存异常!");
			}
			
		    //更新P2P传输开关
			CommonConfig.getInstance().test();
			// The P2P flag is true only when the configuration value equals "1"; any other value,
			// including null, sets it to false.
			if("1".equals(CommonConfig.getInstance().shouldTransferP2P())){
				CommonConfig.getInstance().setTransferP2P(true);
			}else{
				CommonConfig.getInstance().setTransferP2P(false);
			}
		} catch (Exception e) {
			// Returning here still runs the finally block, which saves the version holder.
			logger.error(e.getMessage());
			e.printStackTrace();
			return false;
		} finally {
			try {
				// Saves the holder under its id and commits it, so every version stored by a
				// finished step persists. A failure here is printed, and release still runs.
				cacheMgr.save(mdmMaxVer, "id");
				cacheMgr.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Release sits outside the inner try, so it runs after both a successful and a failed
			// save.
			cacheMgr.release();
		}
		return true;
	}

    /** 重新加载快运控制的基础数据 */
    private static Object reloadAllCodExpcontrols() {
        // Creates the COD control DAO by class name and returns its selectAll result, or null if
        // any step fails; synCollection passes this result to the service reload.
        Object o = null;
        try {
            Class daoClass = Class.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl");
            Object daoObject = daoClass.newInstance();
            Method method = daoClass.getDeclaredMethod("selectAll", new Class[] {});
            o = method.invoke(daoObject, new Object[] {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
    /** 创建扫描数据提示表 */
    private static void createScanPromptTable(String daoClass,String tableName) {
    	// Creates the table only when tableExist(String) returns a non-null value of 0 or less; a
    	// null result skips creation. Any failure is printed and logged.
    	try {
    		Class daoClazz = Class.forName(daoClass);
			Object daoObject = daoClazz.newInstance();
			// 判断表是否存在
			Method creat = daoClazz.getDeclaredMethod("creatTable", new Class[] {String.class});
			Method tableExistMethod = daoClazz.getMethod("tableExist", new Class[] {String.class});
			Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] {tableName});
			if (result != null && result.intValue() <= 0) {
				creat.invoke(daoObject,new Object[]{tableName});
			}
		} catch (Exception e) {
			e.printStackTrace();
            logger.debug("创建扫描表错误" + e.getMessage());
		}
	
    }

	/** 建表；索引方法名形如 "方法名_参数" 时带一个字符串参数调用 */
	private static void createTable(String daoClass,String tableName,String[] idxCreatemethods) throws Exception{
		// Creates the table through the DAO's createTable(Map) when tableExist(Map) reports 0 or
		// less, then runs every non-blank index method on each call, whether or not the table was
		// just created. Each entry is split at underscores: createIndex_orig gives two parts and
		// calls createIndex("orig"). A name with no underscore, or with more than one, calls its
		// first part with no argument, so a_b_c calls a(). A null tableExist result throws a
		// NullPointerException to the caller.
		Class daoClazz = Class.forName(daoClass);
		Object daoObject = daoClazz.newInstance();
		// 判断表是否存在
		Method tableExistMethod = daoClazz.getDeclaredMethod("tableExist", new Class[] { Map.class });
		Map map = new HashMap();
		map.put("tableName", tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] { map });
		if (result.intValue() <= 0) {
			Method createTableMethod = daoClazz.getDeclaredMethod("createTable", new Class[] { Map.class });
			createTableMethod.invoke(daoObject, new Object[] { map });
		}
		if (idxCreatemethods != null) {
			String[] methodAndParam = null;
			for (String indexMethodName : idxCreatemethods) {
				if(!StringUtils.isBlank(indexMethodName)){
					methodAndParam = indexMethodName.split("_");
					if (methodAndParam.length == 2) {
						Method createIndexMethod = daoClazz.getDeclaredMethod(methodAndParam[0], new Class[] { String.class });
						createIndexMethod.invoke(daoObject, new Object[] { methodAndParam[1] });
					} else {
						Method createIndexMethod = daoClazz.getDeclaredMethod(methodAndParam[0]);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}
	}

    /** 同步数据 **/
    public static boolean synToDatabase(Display i_display, InterviewDialog i_dlg, boolean isDisplay, String lockType, int lockMin) {
        // Sets the shared display and dialog, then runs one table download chosen by lockType. MAT
        // pulls activated materials into T_MAT_ACTIVED_MATERIAL with five index methods when the
        // active-material check is on, and T_EXP_IE_INVOICE_LOCK pulls invoices; any other lock
        // type does nothing. Exceptions are printed, and the method returns false on every path.
        try {
            display = i_display;
            dlg = i_dlg;
            pack.setLocalString(Locale.getDefault().toString());
            Client.getTransporter();
            Client.getTransporter();
            Transporter matTransporter = Client.getTransporter();
            if("MAT".equals(lockType)){
				// 同步物料激活数据
            	String[] indexName = new String[] { "createOrgCodeIndex", "createParentOrgCodeIndex", "createRangeNoIndex","createVersionNoIndex","createCreateTimeIndex" };
            	if (CommonConfig.getInstance().shouldCheckActivedMaterial()) {
	            	synDataToDb(matTransporter, "matactivate-gui/synActivedWaybillDataAll", "物料激活 数据", isDisplay,
							"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpActiveMaterialItemDaoImpl", "T_MAT_ACTIVED_MATERIAL", indexName,
							lockType, lockMin);
            	}
            }else if("T_EXP_IE_INVOICE_LOCK".equals(lockType)){
            	//国际件发票
	    		synDataToDb(matTransporter,"expie/synIeInvoice", "国际件发票 数据", isDisplay,
						"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpIeInvoiceItemDaoImpl", "T_EXP_IE_INVOICE", null, "T_EXP_IE_INVOICE_LOCK", 0);
            	
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    
    /**
     * Returns the last version reached: the table maximum after a save, or the locked version
     * after an empty fetch. The local table and its indexes are created first when missing. For
     * non-route URLs the request starts one past the locked version, while route URLs use pack_rut
     * and the locked version as it is.
     */
    private static Long synDataToDb(Transporter transporter, String url, String dataName, boolean isDisplay, String daoClassName, String tableName,String[] indexName, String lockType, int lockMin) {
    	// Starts at 0, so if the first lock is refused the method returns 0.
    	Long maxVerion = new Long(0);
    	int n = -1;		
    	boolean locked = false;
		try {						
				createTable(daoClassName, tableName, indexName, lockMin);											
				// n starts at -1 so the loop runs at least once. It repeats until a fetch returns
				// no rows or the lock is not obtained, taking the lock and releasing it again in each round.
				while(n!=0){
				// A null version means the lock was not obtained, which ends the loop without an
				// unlock.
				String lockResultVersion = lock(lockType, lockMin);
					if (lockResultVersion != null) {			
					if (isDisplay) {
							processBar("main", dataName, null, null, "START", 1);
						}	
					// Both packs get the operating org code every round, though only one of them
					// is sent, depending on the URL.
					pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());	
					pack_rut.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					// Marked as locked before the fetch, so a failure from here on still unlocks
					// in the catch with the version reached so far.
					locked = true;
					long version = Long.parseLong(lockResultVersion);			
					maxVerion = version;
					// Example: the lock returns "57"; for mdmorgrelation/synOrgRelationData the
					// request asks from 58, and for rutdownload/speArrDown from 57. A locked
					// version of 0 is sent as 0 in both cases.
					if(!"rutdownload".equals(url.split("/")[0])){
						if(version>0) version += 1;
					}			
					pack.setVersionNo(version);			
					pack_rut.setVersionNo(version);
					logger.debug("*****************************");
					logger.debug("开始同步:" + dataName);
					long t0 = System.currentTimeMillis();
					List<ISynchronize> lst = null;
					if("rutdownload".equals(url.split("/")[0])) {
						lst = getRemoteData(transporter, url, pack_rut);
					} else {
						lst = getRemoteData(transporter, url, pack);
					}
					logger.debug("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0));
					long t1 = System.currentTimeMillis();
					// A null or empty result sets n to 0, which ends the loop after this round's
					// unlock.
					if (lst != null && !lst.isEmpty()) {
						n = lst.size();
					} else {
						n = 0;
					}
					logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS");
					if(isDisplay){
						processBar("sub", dataName, n + "", (t1 - t0) + "", null, 2);
					}
					// With rows, the version to unlock with is the table's maximum after the
					// insert; with none, the locked version is handed back unchanged.
					if (lst != null && !lst.isEmpty()) {								
						maxVerion = saveDataToDb(lst,daoClassName,tableName,indexName,lockMin);							
					} else {
						maxVerion = Long.parseLong(lockResultVersion);
					}
					// 实际保存的最大版本号
					version = maxVerion;
					long t3 = System.currentTimeMillis();
					logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
					logger.debug("***************************** n =" + n);
					if(isDisplay){
						processBar("sub", dataName, (t3 - t0) + "", (t3 - t0) + "", null, 2);
					}
					if(isDisplay){
						processBar("main", dataName, null, null, "OK", 4);
					}
			} else {
				break;
			}
				// Unlocks once per round with the version just reached, so the next round's lock
				// starts from it.
				unlock(lockType, maxVerion);
				locked = false;
			}		
		} catch (Exception e) {
			e.printStackTrace();
			// n is set to 0 and the catch lies outside the loop, so an exception ends the
			// download; the unlock in here releases only a lock taken in the failing round.
			n = 0;
			if (locked) {
				try {
					unlock(lockType, maxVerion);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if(isDisplay){
				processBar("main", dataName, null, null, "NG", 4);
			}
		}
		return maxVerion;
    }
    /**
     * 分批次同步基础数据
     * @param tableName       本地表名
     * @param lockType        锁名
     */
    private static Long synDataToDbNew(Transporter transporter, String url, String dataName, boolean isDisplay, String daoClassName, String tableName,String[] indexName, String lockType, int lockMin) {
    	// Paged form of synDataToDb. The page size is pack_batch's row count, or 5 when that is
    	// null or 0, and a page that comes back full means more rows may remain, so another lock,
    	// fetch, save and unlock round follows. For example, with a page size of 2000, pages of
    	// 2000 and 2000 continue and a page of 700 ends the loop. Unlike synDataToDb, the locked
    	// version is sent unchanged for every URL.
    	Long maxVerion = new Long(0);
    	int num = pack_batch.getRowNum() == null?5:(pack_batch.getRowNum() == 0?5:pack_batch.getRowNum());
    	int n = num;
    	int k = 0;//批次
		String downloadName = null;
    	boolean locked = false;
		try {
				createTable(daoClassName, tableName, indexName, lockMin);
				// n starts at the page size, so the first page is always requested.
				while(n >= num){
				k++;
				String lockResultVersion = lock(lockType, lockMin);
					if (lockResultVersion != null) {
					if (isDisplay) {
							processBar("main", dataName, null, null, "START", 1);
						}
					pack_batch.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
					locked = true;
					long version = Long.parseLong(lockResultVersion);
					maxVerion = version;
					pack_batch.setVersionNo(version);
					logger.debug("*****************************");
					logger.debug("开始同步第" + k + "批次:" + dataName);
					long t0 = System.currentTimeMillis();
					List<ISynchronize> lst = getRemoteData(transporter, url, pack_batch);
					logger.debug("得到:" + dataName + " lst: " + (lst != null ? lst.size() : 0));
					long t1 = System.currentTimeMillis();
					if (lst != null && !lst.isEmpty()) {
						n = lst.size();
					} else {
						n = 0;
					}
					logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS");
					downloadName= "第" + k + "批次" + dataName;
					// This sub message is sent even when isDisplay is false, so the display must
					// be set for any call.
					processBar("sub", downloadName, n + "", (t1 - t0) + "", null, 2);
					if (lst != null && !lst.isEmpty()) {
						maxVerion = saveDataToDb(lst,daoClassName,tableName,indexName,lockMin);
					} else {
						maxVerion = Long.parseLong(lockResultVersion);
					}
					// 实际保存的最大版本号
					version = maxVerion;
					long t3 = System.currentTimeMillis();
					logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
					logger.debug("***************************** n =" + n);
					processBar("sub", dataName, (t3 - t0) + "", (t3 - t0) + "", null, 2);
					if(isDisplay){
						processBar("main", dataName, null, null, "OK", 4);
					}
			} else {
				break;
			}
				unlock(lockType, maxVerion);
				locked = false;
		}
		} catch (Exception e) {
			e.printStackTrace();
			n = 0;
			if (locked) {
				try {
					unlock(lockType, maxVerion);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if(isDisplay){
				processBar("main", dataName, null, null, "NG", 4);
			}
		}
		return maxVerion;
    }

	/**
	 * Calls unlock(lockType, version) on a new lock service instance, passing the version as its
	 * decimal string; maxVerion must not be null.
	 */
	private static void unlock(String lockType, Long maxVerion) throws IllegalAccessException,InvocationTargetException, NoSuchMethodException, ClassNotFoundException,InstantiationException {
		Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").getDeclaredMethod("unlock", new Class[] { String.class, String.class }).invoke(Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").newInstance(),lockType, maxVerion.toString());
	}
	// 加锁并获得版本号
	private static String lock(String lockType, int lockMin) throws IllegalAccessException,InvocationTargetException, NoSuchMethodException, ClassNotFoundException,InstantiationException {String lockResultVersion = (String)Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").getDeclaredMethod("lock", new Class[] { String.class, int.class }).invoke(Class.forName("com.talnelin.coresystem.module.expcommon.client.service.impl.ExpLockServiceImpl").newInstance(), lockType, lockMin);
	// Callers parse this string as a long version and treat null as a refused lock.
	return lockResultVersion;
	}
	
	/**
	 * If the table is missing, creates it and runs each index method with no argument. It then
	 * inserts the whole list through insertFromServer and returns selectMaxVersion for the table.
	 * The result is the highest version in the table, not just in this list: if the table already
	 * held version 900 and this list tops out at 850, 900 is returned.
	 */
	private static Long saveDataToDb(List<ISynchronize> lst,String daoClassName,String tableName,String[] indexName,int lockMin) throws Exception{
		Long maxVer = null;
		// 保存远程数据到本地
			Class daoClass = Class.forName(daoClassName);
			Object daoObject = daoClass.newInstance();
			// 判断表是否存在
			Method tableExistMethod = daoClass.getDeclaredMethod("tableExist", new Class[] { Map.class });
			Map map = new HashMap();
			map.put("tableName", tableName);
			Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] { map });
			if (result.intValue() <= 0) {
				Method createTableMethod = daoClass.getDeclaredMethod("createTable", new Class[] { Map.class });
				createTableMethod.invoke(daoObject, new Object[] { map });
				if (indexName != null) {
					for (String indexMethodName : indexName) {
						if(!StringUtils.isBlank(indexMethodName)){
							Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
							createIndexMethod.invoke(daoObject);
						}
					}
				}
			}
			// 先批量插入
			Method insertmethod = daoClass.getDeclaredMethod("insertFromServer", new Class[] {List.class});
			insertmethod.invoke(daoObject, new Object[] {lst});
			Method maxVerSelectMethod = daoClass.getDeclaredMethod("selectMaxVersion");
			maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
		return maxVer;
	}
	
	/**
	 * Creates the table, and runs each non-blank index method without arguments, only when
	 * tableExist reports 0 or less; the indexes of an existing table are left alone.
	 */
	private static void createTable(String daoClassName,String tableName,String[] indexName,int lockMin) throws Exception{
		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();
		// 判断表是否存在
		Method tableExistMethod = daoClass.getDeclaredMethod("tableExist", new Class[] { Map.class });
		Map map = new HashMap();
		map.put("tableName", tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, new Object[] { map });
		
		/** 针对RUT版本升级数据改动所做的改造：表已存在但缺少 rut_plan 列时补列 */
		if(tableName.equals("T_RUT_TIME_EFFECTIVE") && result.intValue() > 0){
			// columnExist receives the table name and rut_plan in the same map. Since the table
			// exists in this branch, the creation step below is skipped for it.
			Method columnExistMethod = daoClass.getDeclaredMethod("columnExist", new Class[] { Map.class });
			Map map1 = new HashMap();
			map.put("columnName", "rut_plan");
			map.put("tableName", tableName);
			Integer result1 = (Integer) columnExistMethod.invoke(daoObject, new Object[] { map });
			if(result1.intValue() <= 0){
				// 如果此字段不存在，需要去做升级改造
				Method addPlancolumnMethod = daoClass.getDeclaredMethod("addPlanColumn");
				addPlancolumnMethod.invoke(daoObject);
			}
		} 
		
		if (result.intValue() <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod("createTable", new Class[] { Map.class });
			createTableMethod.invoke(daoObject, new Object[] { map });
			if (indexName != null) {
				for (String indexMethodName : indexName) {
					if(!StringUtils.isBlank(indexMethodName)){
						Method createIndexMethod = daoClass.getDeclaredMethod(indexMethodName);
						createIndexMethod.invoke(daoObject);
					}
				}
			}
		}
	}
	
	
	/**
	 * Uses the operating org code from configuration; the short form of synDataToDB4 below does
	 * the same.
	 */
	private static void synData(Transporter transporter,String url,String key,String dataName,boolean isDisplay){
		synData(transporter,url,key,CommonConfig.getInstance().getOpOrgCode(),dataName,isDisplay);
	}
	
	private static void synDataToDB4(Transporter transporter,String url,String key,String dataName,boolean isDisplay){
		synDataToDB4(transporter,url,key,CommonConfig.getInstance().getOpOrgCode(),dataName,isDisplay);
	}

	/** 同步基础数据，先处理本地缓存，再从服务器取数据保存 */
	private static void synDataToDB4(Transporter transporter,String url,String key,String orgCode,String dataName,boolean isDisplay){
		// Clears the material-compress records from the object cache, fetches once with pack,
		// saves the rows through saveData and stores their highest version under key. The pack's
		// version is not set here, so the request carries whatever version the shared pack holds
		// from its last use. Sub progress messages are sent regardless of isDisplay.
		Long maxVer = null;
		try {
			if(isDisplay){
				processBar("main", dataName, null, null, "START", 1);
			}
			pack.setOrgCode(orgCode);
			logger.debug("开始查询缓存:" + dataName);
			// Deletion happens before the fetch, so if the fetch returns nothing, the cache is
			// left without these records.
			synDelDB4();
			logger.debug("开始同步:" + dataName);
			long t0 = System.currentTimeMillis();
			List<ISynchronize> lst = getRemoteData(transporter,url, pack);
			long t1 = System.currentTimeMillis();
			int n = 0;
			if (lst != null && !lst.isEmpty()) {
				n = lst.size();
			}
			logger.debug("从服务器获取:" + n + "条, 消耗时间:" + (t1 - t0) + " MS");
			processBar("sub", dataName, n + "", (t1 - t0) + "", null, 2);
			maxVer = saveData(lst);
			long t2 = System.currentTimeMillis();
			logger.debug("保存到本地, 消耗时间:" + (t2 - t1) + " MS");

			if(maxVer != null){
					mdmMaxVer.saveVerNo(key, maxVer);
			}
			long t3 = System.currentTimeMillis();
			logger.debug("结束同步, 合计消耗时间:" + (t3 - t0) + " MS");
			logger.debug("*****************************");
			processBar("sub", dataName, (t2 - t1) + "", (t3 - t0) + "", null, 3);
			if(isDisplay){
				processBar("main", dataName, null, null, "OK", 4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(isDisplay){
				processBar("main", dataName, null, null, "NG", 4);
			}
		}
	}

	private static void synDelDB4() {
		// Uses a cache manager of its own, obtained and released here, separate from the static
		// one that syn holds.
		ICacheManager cacheMgr = null;
		List<TMatMaterialCompress> lsts = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = null;
			query = cacheMgr.getQuery();
			query.constrain(TMatMaterialCompress.class);
			lsts = query.execute();
			if (lsts == null || lsts.isEmpty()) return;
			for (Object obj: lsts) {
				try {
					// Deletion is keyed by materialCode; a failure on one record is logged and the
					// rest are still deleted.
					cacheMgr.delete(obj, "materialCode");
				} catch (Exception e) {
					logger.error(new StringBuilder("DB4O删除失败！").append(e.getMessage()).toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cacheMgr.release();
		}
	}

	private static void synData(Transporter transporter, String url, String key, String orgCode, String dataName,
			boolean isDisplay) {
		// Single-request incremental sync into the object cache. It sends the org code, the
		// version stored under key and a fixed syscode list, saves what comes back, and stores the
		// highest saved version under key, so the next call asks only for newer rows. If saveData
		// returns null because nothing came back, the stored version stays as it was.
		Long maxVer = null;
		try {
			// 通知进度条开始
			if (isDisplay) processBar("main", dataName, null, null, "START", 1);
			pack.setOrgCode(orgCode);
			pack.setVersionNo(mdmMaxVer.loadVerNo(key));
			// The syscode value is a ready-made quoted, comma-separated list sent as one string.
			pack.setSyscode("'0001','0002'");
			logger.debug(new StringBuilder("开始同步:").append(dataName).toString());
			// 取远程数据
			long t0 = System.currentTimeMillis();
			List<ISynchronize> lst = getRemoteData(transporter, url, pack);
			long t1 = System.currentTimeMillis();
			int n = 0;
			if (lst != null && !lst.isEmpty()) n = lst.size();
			logger.debug(new StringBuilder("从服务器获取:").append(n).append("条, 消耗时间:").append(t1 - t0).append(" MS").toString());
			// 通知进度条加载完成
			processBar("sub", dataName, new StringBuilder(String.valueOf(n)).toString(),
					new StringBuilder(String.valueOf(t1 - t0)).toString(), null, 2);
			// 保存数据到本地并获取最大版本号
			if (url.equals("mdmemployee/synData")) {
				// The employee endpoint is saved through saveDataSorting, which also refreshes the
				// employee sorting table; every other endpoint uses saveData.
				maxVer = saveDataSorting(lst, url);
			} else {
				maxVer = saveData(lst);
			}
			long t2 = System.currentTimeMillis();
			logger.debug(new StringBuilder("保存到本地, 消耗时间:").append(t2 - t1).append(" MS").toString());
			if (maxVer != null) {
				// 保存最大版本号
				mdmMaxVer.saveVerNo(key, maxVer);
			}
			long t3 = System.currentTimeMillis();
			logger.debug(new StringBuilder("结束同步, 合计消耗时间:").append(t3 - t0).append(" MS").toString());
			logger.debug("*****************************");
			// 通知进度条保存完成
			processBar("sub", dataName, new StringBuilder(String.valueOf(t2 - t1)).toString(),
					new StringBuilder(String.valueOf(t3 - t0)).toString(), null, 3);
			// 通知进度条同步完成
			if (isDisplay) processBar("main", dataName, null, null, "OK", 4);
		} catch (Exception e) {
			e.printStackTrace();
			// 通知进度条发生异常
			if (isDisplay) processBar("main", dataName, null, null, "NG", 4);
		}
	}

	// 按批次同步数据
	private static void synDataNew(Transporter transporter, String url, String key, String orgCode, String dataName,
			boolean isDisplay) {
		// Paged incremental sync into the object cache. The page size is pack_batch's row count,
		// or 2000 when that is null or 0, and pages are requested while a page comes back full.
		// Each page asks from the version stored under key, which the previous page has just
		// updated: for example, with a stored version of 0, a first page of 2000 rows tops out at
		// 5000, so the second request asks from 5000, gets 300 rows, and the loop stops.
		Long maxVer = null;
		int num = (pack_batch.getRowNum() == null) ? 2000
				: ((pack_batch.getRowNum().intValue() == 0) ? 2000 : pack_batch.getRowNum().intValue());
		int n = num;
		int k = 0;
		String downloadName = null;
		try {
			// 以分批的数据条数循环向服务端请求数据
			while (n >= num) {
				k++;
				// 通知进度条开始
				if (isDisplay) processBar("main", dataName, null, null, "START", 1);
				pack_batch.setOrgCode(orgCode);
				// The version is reloaded for every page; without the saved maximum stored below,
				// each page would ask for the same rows again.
				pack_batch.setVersionNo(mdmMaxVer.loadVerNo(key));
				logger.debug("*****************************");
				logger.debug(new StringBuilder("开始同步第").append(k).append("批次:").append(dataName).toString());
				logger.debug(new StringBuilder("请求版本号：").append(mdmMaxVer.loadVerNo(key)).toString());
				// 取远程数据
				long t0 = System.currentTimeMillis();
				List<ISynchronize> lst = getRemoteData(transporter, url, pack_batch);
				long t1 = System.currentTimeMillis();
				if (lst == null || lst.isEmpty()) {
					n = 0;
				} else {
					n = lst.size();
				}
				logger.debug(new StringBuilder("从服务器获取:").append(n).append("条, 消耗时间:").append(t1 - t0).append(" MS").toString());
				// 通知进度条加载完成
				downloadName = new StringBuilder("第").append(k).append("批次").append(dataName).toString();
				processBar("sub", downloadName, new StringBuilder(String.valueOf(n)).toString(),
						new StringBuilder(String.valueOf(t1 - t0)).toString(), null, 2);
				// 保存数据到本地并获取最大版本号
				maxVer = saveData(lst);
				long t2 = System.currentTimeMillis();
				logger.debug(new StringBuilder("保存到本地, 消耗时间:").append(t2 - t1).append(" MS").toString());
				if (maxVer != null) {
					// 保存最大版本号
					mdmMaxVer.saveVerNo(key, maxVer);
				}
				long t3 = System.currentTimeMillis();
				logger.debug(new StringBuilder("结束同步, 合计消耗时间:").append(t3 - t0).append(" MS").toString());
				logger.debug("*****************************");
				// 通知进度条保存完成
				processBar("sub", downloadName, new StringBuilder(String.valueOf(t2 - t1)).toString(),
						new StringBuilder(String.valueOf(t3 - t0)).toString(), null, 3);
				// 通知进度条同步完成
				if (isDisplay) processBar("main", dataName, null, null, "OK", 4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 通知进度条发生异常
			if (isDisplay) processBar("main", dataName, null, null, "NG", 4);
		}
	}

	/**
	 * Initial load from an FTP file, run only when no version, or one of 0 or less, is stored
	 * under key. The file name comes from getFtpFileNameMap, the downloaded list is saved through
	 * saveData, and its highest version is stored under key, which makes later calls skip FTP. An
	 * empty or null file result stores no version, so the next run tries the file again. Errors
	 * are logged and do not stop syn.
	 */
	private static void synFtpData(String key, String orgCode, String dataName, boolean isDisplay) {
		try {
			// 取最大版本号
			Long maxVer = mdmMaxVer.loadVerNo(key);
			if (maxVer == null || maxVer <= 0L) {
				// The progress label gets the prefix FTP+ so the bar shows which source is
				// loading.
				dataName = new StringBuilder("FTP+").append(dataName).toString();
				// 通知进度条开始
				if (isDisplay) processBar("main", dataName, null, null, "START", 1);
				long t0 = System.currentTimeMillis();
				List<ISynchronize> orgListDownload = (List<ISynchronize>) FTPUtil
						.downloadFile2Object(getFtpFileNameMap().get(key));
				if (orgListDownload == null) orgListDownload = new ArrayList<ISynchronize>();
				logger.debug(new StringBuilder("ftp同步").append(dataName).append("条数：").append(orgListDownload.size()).toString());
				long t1 = System.currentTimeMillis();
				// 通知进度条加载完成
				processBar("sub", dataName, orgListDownload.size() + "",
						new StringBuilder(String.valueOf(t1 - t0)).toString(), null, 2);
				// 保存数据到本地并获取最大版本号
				maxVer = saveData(orgListDownload);
				long t2 = System.currentTimeMillis();
				logger.debug(new StringBuilder("保存到本地, 消耗时间:").append(t2 - t1).append(" MS").toString());
				if (maxVer != null) {
					// 保存最大版本号
					mdmMaxVer.saveVerNo(key, maxVer);
				}
				long t3 = System.currentTimeMillis();
				logger.debug(new StringBuilder("结束同步, 合计消耗时间:").append(t3 - t0).append(" MS").toString());
				// 通知进度条保存完成
				processBar("sub", dataName, new StringBuilder(String.valueOf(t2 - t1)).toString(),
						new StringBuilder(String.valueOf(t3 - t0)).toString(), null, 3);
			} else {
				logger.debug(new StringBuilder(String.valueOf(dataName)).append("数据已存在版本号,不进行ftp数据同步。")
						.toString());
			}
		} catch (Exception e) {
			logger.error(new StringBuilder("FTP同步").append(dataName).append("异常.").toString(), e);
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new map on each call from version key to FTP file name, each a base name plus .txt,
	 * so NEW_ORG_VER_KEY gives orgInfo.txt. Keys not listed here, such as NEW_LINE_VER_KEY, give
	 * null.
	 */
	private static Map<String, String> getFtpFileNameMap() {
		Map<String, String> fileNameMap = new HashMap<String, String>();
		String fileSuffix = ".txt";
		fileNameMap.put("NEW_ORG_VER_KEY", new StringBuilder("orgInfo").append(fileSuffix).toString());
		fileNameMap.put("NEW_DICT_VER_KEY", new StringBuilder("dataDict").append(fileSuffix).toString());
		fileNameMap.put("NEW_DISTRICT_VER_KEY", new StringBuilder("district").append(fileSuffix).toString());
		fileNameMap.put("ISSUE_TYPE_VER_KEY", new StringBuilder("bigProblem").append(fileSuffix).toString());
		fileNameMap.put("ISSUE_TYPE_DETAIL_VER_KEY", new StringBuilder("smallProblem").append(fileSuffix).toString());
		fileNameMap.put("BUSINESS_DOMAIN_VER_KEY", new StringBuilder("businessDomain").append(fileSuffix).toString());
		fileNameMap.put("BUSINESS_TYPE_VER_KEY", new StringBuilder("businessType").append(fileSuffix).toString());
		fileNameMap.put("EXPRESS_CONTENT_VER_KEY", new StringBuilder("expressContent").append(fileSuffix).toString());
		fileNameMap.put("TRANSPORT_TYPE_VER_KEY", new StringBuilder("transportType").append(fileSuffix).toString());
		fileNameMap.put("SCAN_RULE_VER_KEY", new StringBuilder("scanRule").append(fileSuffix).toString());
		fileNameMap.put("STAY_WAYBILL_VER_KEY", new StringBuilder("lateReason").append(fileSuffix).toString());
		fileNameMap.put("NEW_ORG_CITY_MAP_VER_KEY", new StringBuilder("basAreaCity").append(fileSuffix).toString());
		return fileNameMap;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private static void synProcDdl(Transporter transporter, String url, String key, String orgCode, String dataName,
			boolean isDisplay) {
		// Fetches stored procedure and function text from the server and runs each entry through
		// ExpWayBillCheckItemDaoImpl.createIntPriceProc. Type ALL always runs. INTORG runs only
		// when the international function is on and its description ends in -MSSQL with the SQL
		// Server JDBC driver configured, or in -MYSQL with the MySQL driver; any other combination
		// is skipped.
		Long maxVer = null;
		try {
			// 通知进度条开始
			if (isDisplay) processBar("main", dataName, null, null, "START", 1);
			pack.setOrgCode(orgCode);
			pack.setVersionNo(mdmMaxVer.loadVerNo(key));
			logger.debug("*****************************");
			logger.debug(new StringBuilder("开始同步:").append(dataName).toString());
			// 取远程数据
			long t0 = System.currentTimeMillis();
			List<ISynchronize> lst = getRemoteData(transporter, url, pack);
			long t1 = System.currentTimeMillis();
			int n = 0;
			if (lst != null && !lst.isEmpty()) n = lst.size();
			logger.debug(new StringBuilder("从服务器获取:").append(n).append("条, 消耗时间:").append(t1 - t0).append(" MS").toString());
			if (lst != null && lst.size() > 0) {
				Class<?> daoClass = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl");
				Object daoObject = daoClass.newInstance();
				Method method = daoClass.getMethod("createIntPriceProc", String.class);
				for (Object object : lst) {
					// Each element is cast to SqlPorcessOrFunction, so a list element of any other
					// type fails here and the catch reports NG.
					SqlPorcessOrFunction sqlPorcessOrFunction = (SqlPorcessOrFunction) object;
					if (StringUtils.equals(sqlPorcessOrFunction.getType(), "INTORG")
							&& CommonConfig.getInstance().isIeFunction()) {
						String desc = sqlPorcessOrFunction.getDesc();
						if (desc != null && desc.endsWith("-MSSQL")
								&& "com.microsoft.sqlserver.jdbc.SQLServerDriver"
										.equals(CommonConfig.getInstance().getDbDriverType())) {
							method.invoke(daoObject, sqlPorcessOrFunction.getContents());
						} else if (desc != null && desc.endsWith("-MYSQL")
								&& "com.mysql.jdbc.Driver".equals(CommonConfig.getInstance().getDbDriverType())) {
							method.invoke(daoObject, sqlPorcessOrFunction.getContents());
						} else {
							continue;
						}
					} else if (StringUtils.equals(sqlPorcessOrFunction.getType(), "ALL")) {
						method.invoke(daoObject, sqlPorcessOrFunction.getContents());
					}
				}
				// maxVer is still null here, so this branch takes the version of the last element
				// in list order and, when it is non-null, stores it under key.
				if (maxVer == null || (lst.get(lst.size() - 1).getVersionNo() != null
						&& lst.get(lst.size() - 1).getVersionNo() > maxVer)) {
					maxVer = lst.get(lst.size() - 1).getVersionNo();
					if (maxVer != null) {
						// 保存最大版本号
						mdmMaxVer.saveVerNo(key, maxVer);
						logger.debug(new StringBuilder("*****************************").append(mdmMaxVer).toString());
					}
				}
			}
			logger.debug("*****************************");
			// 通知进度条同步完成
			if (isDisplay) processBar("main", dataName, null, null, "OK", 4);
		} catch (Exception e) {
			e.printStackTrace();
			// 通知进度条发生异常
			if (isDisplay) processBar("main", dataName, null, null, "NG", 4);
		}
	}

	// 更新前置数据源信息的入口函数
	private static void synFrontDbInfoToDb(String url, String dataName, boolean isDisplay, String daoClassName,
			String tableName) {
		// Fetches the front database info for the operating org and, when there is one, copies its
		// fields into an ExpFrontDbInfo and inserts it. A null result or any error leaves the
		// table untouched and is only printed.
		try {
			ExpOrgDbInfoDto expOrgDbInfoDto = synFrontDbInfo(url);
			if (expOrgDbInfoDto != null) {
				ExpFrontDbInfo item = new ExpFrontDbInfo();
				item.setId(expOrgDbInfoDto.getId());
				item.setDatasource(expOrgDbInfoDto.getDatasource());
				item.setDbip(expOrgDbInfoDto.getDbip());
				item.setDbport(expOrgDbInfoDto.getDbport());
				item.setDbpssword(expOrgDbInfoDto.getDbpssword());
				item.setDbsid(expOrgDbInfoDto.getDbsid());
				item.setDbusername(expOrgDbInfoDto.getDbusername());
				item.setDriverClassName(expOrgDbInfoDto.getDriverClassName());
				item.setMaxconn(expOrgDbInfoDto.getMaxconn());
				item.setMinconn(expOrgDbInfoDto.getMinconn());
				item.setOrgcode(expOrgDbInfoDto.getOrgcode());
				item.setOrgname(expOrgDbInfoDto.getOrgname());
				saveFrontDbInfoToDb(item, daoClassName, tableName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private static int synPackageRuleToSoringDb() {
		// Makes sure the package-rule table exists, reads all its rows through selectAll and
		// passes them to insertSorting on the sorting DAO, returning the count that call reports.
		// Any failure is logged and 0 is returned.
		int result = 0;
		try {
			DbUtils.createTable(
					"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl",
					"T_MDM_ORG_PACKAGE_RULE", null, 0);

			Class<?> daoClassPackAgeRule = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl");
			// Passing null as the parameter types looks up the no-argument selectAll.
			Method selectAllMethod = daoClassPackAgeRule.getDeclaredMethod("selectAll", null);
			Object daoObjectPackAgeRule = daoClassPackAgeRule.newInstance();
			List list = (List) selectAllMethod.invoke(daoObjectPackAgeRule,
					null);

			Class<?> daoClassPackAgeRuleSorting = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemDaoImpl");
			Method insertSortingMethod = daoClassPackAgeRuleSorting.getDeclaredMethod("insertSorting",
					new Class[] { List.class });
			Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
			result = (Integer) insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, list);
		} catch (Exception e) {
			e.printStackTrace();
			logger.debug(new StringBuilder("建包规则同步至自动分拣库失败").append(e.getMessage()).toString());
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static int synPackageRuleIIToSoringDb() {
		// The same copy for the _II package-rule tables, used when the build-check switch is on.
		int result = 0;
		try {
			DbUtils.createTable(
					"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl",
					"T_MDM_ORG_PACKAGE_RULE_II", null, 0);

			Class<?> daoClassPackAgeRule = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl");
			Method selectAllMethod = daoClassPackAgeRule.getDeclaredMethod("selectAll", null);
			Object daoObjectPackAgeRule = daoClassPackAgeRule.newInstance();
			List list = (List) selectAllMethod.invoke(daoObjectPackAgeRule,
					null);

			Class<?> daoClassPackAgeRuleSorting = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpOrgPackageRuleSortingItemIIDaoImpl");
			Method insertSortingMethod = daoClassPackAgeRuleSorting.getDeclaredMethod("insertSorting",
					new Class[] { List.class });
			Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
			result = (Integer) insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, list);
		} catch (Exception e) {
			e.printStackTrace();
			logger.debug(new StringBuilder("建包规则同步至自动分拣库失败").append(e.getMessage()).toString());
		}
		return result;
	}

	private static ExpOrgDbInfoDto synFrontDbInfo(String url) {
		// Sends the operating org code through the expUploadInfoWeb transporter. Any Throwable,
		// including one raised by a null response, is printed and null is returned.
		Transporter transporter = Client.getTransporter("expUploadInfoWeb");
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(CommonConfig.getInstance().getOpOrgCode());
		ExpOpRecordResponse response = null;
		try {
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			response = (ExpOpRecordResponse) resultDataBundle.getObject();
			ExpOrgDbInfoDto expOrgDbInfoDto = response.getExpOrgDbInfoDto();
			return expOrgDbInfoDto;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	/**
	 * 客户端保存数据dao（反射调用）;
	 * 
	 * @param item
	 * @param daoClassName
	 * @throws Exception
	 */
	private static void saveFrontDbInfoToDb(ExpFrontDbInfo item, String daoClassName, String tableName) throws Exception {

		// Creates the table through createTable(Map) if tableExist reports 0 or less, then inserts
		// the single item through insertFromServer(ExpFrontDbInfo). Errors propagate to
		// synFrontDbInfoToDb.
		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();

		Method tableExistMethod = daoClass.getDeclaredMethod("tableExist", Map.class);
		Map map = new HashMap();
		map.put("tableName", tableName);
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		// 不存在表创建表
		if (result <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod("createTable", Map.class);
			createTableMethod.invoke(daoObject, map);
		}

		Method insertmethod = daoClass.getDeclaredMethod("insertFromServer", ExpFrontDbInfo.class);

		insertmethod.invoke(daoObject, item);

	}

	/**
	 * 通过网络传输器获取远程对象的数据
	 * 
	 * @param transporter
	 * @param url
	 * @return
	 */
	public static <T> List<T> getRemoteData(Transporter transporter, String url, Object pack) {

		// Wraps the request object in a DataBundle, sends it to url and returns the bundle's
		// object cast to a list. Any Throwable is printed and null is returned, which every caller
		// here treats the same as an empty result.
		DataBundle dataBundle = new DataBundle();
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

	public static <T> List<T> getLocalSqlData(Long pdaVersion) throws Exception {
		// Returns route time rows for the operating org newer than pdaVersion, or null when
		// pdaVersion is at or above the table's maximum. For example, with a local maximum of 120,
		// pdaVersion 100 returns the rows from selectDataList and 120 returns null. pdaVersion and
		// the maximum version are unboxed, so neither may be null.
		Class daoClass = Class.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl");
		Object daoObject = daoClass.newInstance();

		Method selectDataListMethod = daoClass.getDeclaredMethod("selectDataList", Map.class);

		Map map = new HashMap();
		map.put("tableName", "T_RUT_TIME_EFFECTIVE");
		map.put("origorgcode", CommonConfig.getInstance().getOpOrgCode());
		map.put("version", pdaVersion);

		logger.debug("网点：" + CommonConfig.getInstance().getOpOrgCode() + "外场PDA请求路由时效数据，所带版本号：" + pdaVersion);

		List<T> lst = null;
		Method maxVerSelectMethod = daoClass.getDeclaredMethod("selectMaxVersion");
		long maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
		logger.debug("本地最大版本号：" + maxVer);
		if (pdaVersion >= maxVer) {
			logger.debug("版本号已经是最大的了，为最新数据，不用同步 ");
		} else {
			lst = (List<T>) selectDataListMethod.invoke(daoObject, map);
			if (lst != null) {
				logger.debug("拿到" + lst.size() + "条数据");
			}

		}

		return lst;
	}

	/**
	 * 保持记录排序设置，排序关乎业务逻辑，此处保存时按照服务端传来的集合进行排序
	 * @param lst
	 * @throws Exception
	 */
	private static Long saveDataSorting(List<ISynchronize> lst,String url) throws Exception {
		// The same save loop as saveData, followed, for the employee URL, by a copy of each
		// employee into the sorting table when EMPLOYEES_CONTROL is open.
		if (lst == null || lst.isEmpty()) return null;
		
		int count = 0;

		// Commits after every step+1 saves, where step is 100, or 500 for lists over 1000 rows.
		// With 250 rows the commits fall after rows 101 and 202, and the remaining 48 are
		// committed after the loop.
		int step = 100;
		if (lst.size() > 1000) {
			step = 500;
		}

		Long maxVer = null;
		for (ISynchronize itm : lst) {
			// An INVALID row is deleted by id and committed at once, which also restarts the batch
			// count.
			if ("INVALID".equals(itm.getStatus())) {
				cacheMgr.delete(itm, "id");
				cacheMgr.commit();
				count = 0;
			} else {
				cacheMgr.save(itm, "id");
			}
			// 比较本地最大版本号
			if (maxVer == null || (itm.getVersionNo() != null && itm.getVersionNo() > maxVer)) {
				maxVer = itm.getVersionNo();
			}
			if (++count > step) {
				cacheMgr.commit();
				count = 0;
			}
		}
		if (count > 0) {
			cacheMgr.commit();
		}
		//人员信息排序数据保存
		
		if(url.equals("mdmemployee/synData")){
			// An error while reading the switch leaves it false, so no sorting rows are written.
			boolean employeesControl = Boolean.FALSE;
			try {
				SortingConfigProperties.getInstance();
				employeesControl = SortingConfigProperties.checkIsOpen("EMPLOYEES_CONTROL") ;
			} catch (IOException e1) {
				logger.error(e1.getMessage(), e1);
			}
			if(employeesControl){
				// One item object is reused for every employee; all its fields are overwritten
				// before each delete and insert.
				EmployeesSortingItem employeesSortingItem= new EmployeesSortingItem();
				Class daoClassEmployeesSorting = Class.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.EmployeesSortingDaoImpl");
				for (ISynchronize itm : lst) {
					// Each row is cast to EmpOrg and its employee's fields are copied, so each row
					// needs a non-null employee.
					EmpOrg itmEmpOrg = (EmpOrg) itm;
					//从EmpOrg中取员工信息填入EmployeesSortingItem
					employeesSortingItem.setCode(itmEmpOrg.getEmp().getCode());
					employeesSortingItem.setCodeAndName(itmEmpOrg.getEmp().getCodeAndName());
					employeesSortingItem.setId(itmEmpOrg.getEmp().getId());
					employeesSortingItem.setInService(itmEmpOrg.getEmp().getInService());
					employeesSortingItem.setMobile(itmEmpOrg.getEmp().getMobile());
					employeesSortingItem.setName(itmEmpOrg.getEmp().getName());
					employeesSortingItem.setSex(itmEmpOrg.getEmp().getSex());
					employeesSortingItem.setStatus(itmEmpOrg.getEmp().getStatus());
					employeesSortingItem.setUsed(String.valueOf(itmEmpOrg.getEmp().getUsed()));
					try {
						//删除
						Method insertSortingMethod = daoClassEmployeesSorting.getDeclaredMethod("deleteEmployees", EmployeesSortingItem.class);
						Object daoObjectEmpolyeesSorting = daoClassEmployeesSorting.newInstance();
						insertSortingMethod.invoke(daoObjectEmpolyeesSorting, employeesSortingItem);
						//插入
						insertSortingMethod = daoClassEmployeesSorting.getDeclaredMethod("insertEmployees", EmployeesSortingItem.class);
						daoObjectEmpolyeesSorting = daoClassEmployeesSorting.newInstance();
						insertSortingMethod.invoke(daoObjectEmpolyeesSorting, employeesSortingItem);
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
				}
			}
		}

		return maxVer;
	}

	/**
	 * 保持记录并用于缓存，请注意此方法一经保存，页面上所有用到这些数据的地方都会替换缓存；
	 * 
	 * @param lst
	 * @throws Exception
	 */
	private static Long saveData(List<ISynchronize> lst) throws Exception {
		// Saves every row into the shared cache keyed by id, deleting INVALID rows instead, and
		// returns the highest version seen, or null for an empty or null list. Callers store that
		// value as the version to request from next, and null leaves the stored version unchanged.
		// The static cacheMgr must have been set by syn.
		if (lst == null || lst.isEmpty()) return null;
		
		int count = 0;

		int step = 100;
		if (lst.size() > 1000) {
			step = 500;
		}

		Long maxVer = null;
		for (ISynchronize itm : lst) {
			if ("INVALID".equals(itm.getStatus())) {
				cacheMgr.delete(itm, "id");
				cacheMgr.commit();
				count = 0;
			} else {
				cacheMgr.save(itm, "id");
			}
			// 比较本地最大版本号
			if (maxVer == null || (itm.getVersionNo() != null && itm.getVersionNo() > maxVer)) {
				maxVer = itm.getVersionNo();
			}
			if (++count > step) {
				cacheMgr.commit();
				count = 0;
			}
		}
		if (count > 0) {
			cacheMgr.commit();
		}
		return maxVer;
	}

	/**
	 * 设置进度显示
	 * 
	 * @param bar
	 *            main:总进度； sub:当前下载进度；
	 * @param msg
	 *            总下载的名字
	 * @param cnt
	 *            当前进展步骤显示的值
	 * @param time
	 *            当前进展步骤显示耗时
	 * @param status
	 *            START:表示开始; OK正常完成; ERROR:失败
	 * @param step
	 *            对应 sub 进度进行到第几步
	 */
	private static void processBar(String bar, String msg, String cnt, String time, String status, int step) {
		// Builds an Interviewer for the shared dialog and runs it synchronously on the display's
		// UI thread. For main, START shows a waiting message at step 1, OK shows completion at
		// step 0, and any other status shows failure at step 0. For sub, step 2 shows the fetch
		// count and time and step 3 the save time and total time; any other sub step leaves the
		// message unset.
		Interviewer iv = new Interviewer();
		iv.dlg = dlg;
		if ("main".equals(bar)) {
			if ("START".equals(status)) {
				iv.msg = "现在正在下载 [" + msg + "],请等待 .....";
				iv.step = 1;
			} else if ("OK".equals(status)) {

				iv.msg = "下载 [" + msg + "] 完成.";
				iv.step = 0;
			} else {
				iv.msg = "下载 [" + msg + "] 失败.";
				iv.step = 0;
			}
		} else if ("sub".equals(bar)) {

			if (step == 2) {
				iv.msg = "获取较新[" + msg + "]资料" + cnt + "条,耗时：" + time + "毫秒,正在保存数据...";
			} else if (step == 3) {
				iv.msg = "保存到本地耗时：" + cnt + "毫秒,总耗时：" + time + "毫秒";
			}

			iv.step = step;
		}

		iv.bar = bar;
		// syncExec blocks the calling thread until the UI thread has run the update.
		display.syncExec(iv);
	}
	
	/**
	 * 上报本机信息，申请路由下载
	 */
	public static void applyRutDownMachine() {
		// Reports the operating org, this machine's MAC address and host name, and the logged-in
		// user id to the route apply endpoint; the server's reply is not used.
		ExpOpRecordTaking t = new ExpOpRecordTaking();
		logger.debug("ORGCODE:" + CommonConfig.getInstance().getOpOrgCode()
				+ ",MAC1:TerminalTool:" + TerminalTool.getMacAddress() + "MAC2:SigarTool"
				+ SigarTool.macAddress + "USER:" + Session.getInstance().getClientUser().getUserId());
		t.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		t.setCreateTerminal(TerminalTool.getMacAddress());
		t.setModifyTerminal(SigarTool.hostName);
		t.setCreateUserName(Session.getInstance().getClientUser().getUserId());
		Transporter transporter = Client.getTransporter();
		applyRemoteData(transporter, "rutrouteissue/applyRutDown", t);
	}
	
	/**
	 * Sends pack through the rutws context with the five-argument sendData and returns the reply
	 * object, or null after printing any Throwable.
	 */
	public static Object applyRemoteData(Transporter transporter, String url, Object pack) {

		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		Object o = null;
		try {
			DataBundle db = (DataBundle) transporter.sendData(url, dataBundle, null, null, "rutws");
			o = db.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return o;
	}
	
	/**
	 * 执行条码规则拷贝动作（拷贝时用表名）
	 */
	public static long scanRuleSortingSave() {
		// Copies the scan service's rules into T_MDM_SCAN_RULE through MdmScanRuleDaoImpl: for a
		// non-empty list, all existing rows are deleted and then each rule is converted and
		// inserted one at a time. Returns the number of rules read; an empty list leaves the table
		// as it was and returns 0. Errors are logged, and a count set before a failure is still
		// returned.
		long maxNum=0L;
		try {
			List<ScanRule> rules = SynBaseDataSynchronizeUtil.getScanSvc().getScanNumberTypes();
			MdmScanRuleSortingItem mdmScanRule = new MdmScanRuleSortingItem();
			if (!rules.isEmpty()) {
				maxNum=rules.size();
				// 首先删除本地表中的脏记录，
				Class daoClassScanRule = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl");
				Method deleteAllMethod = daoClassScanRule.getDeclaredMethod("delete", (Class[]) null);
				Object daoObjectScanRule = daoClassScanRule.newInstance();
				deleteAllMethod.invoke(daoObjectScanRule, (Object[]) null);
				// 加入完成后拷贝服务器到本地
				for (ScanRule scanRule : rules) {
					mdmScanRule = new MdmScanRuleSortingItem();
					mdmScanRule.setId(scanRule.getId());
					mdmScanRule.setCode(scanRule.getCode());
					mdmScanRule.setPrefix(scanRule.getPrefix());
					mdmScanRule.setPostfix(scanRule.getPostfix());
					mdmScanRule.setScanLength(scanRule.getScanLength());
					// used is a char and is stored as a one-character string.
					char ch = scanRule.getUsed();
					String s = new String(new char[] { ch });
					mdmScanRule.setUsed(s);
					mdmScanRule.setCreateTime(scanRule.getCreateTime());
					mdmScanRule.setModifyTime(scanRule.getModifyTime());
					mdmScanRule.setCreateUserCode(scanRule.getCreateUserCode());
					mdmScanRule.setModifyUserCode(scanRule.getModifyUserCode());
					mdmScanRule.setCreateOrgCode(scanRule.getCreateOrgCode());
					mdmScanRule.setModifyOrgCode(scanRule.getModifyOrgCode());
					mdmScanRule.setVersionNo(scanRule.getVersionNo());
					mdmScanRule.setStatus(scanRule.getStatus());
					mdmScanRule.setName(scanRule.getName());
					mdmScanRule.setEnglishName(scanRule.getEnglishName());
					mdmScanRule.setMatCode(scanRule.getMatCode());
					if (scanRule.getCharType() != null){
						mdmScanRule.setCharType(scanRule.getCharType());
					}
					// 逐条插入本地表
					Class daoClassPackAgeRuleSorting = Class
							.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl");
					// The DAO class and method are looked up again for each rule, and a new DAO
					// instance inserts each row.
					Method insertSortingMethod = daoClassPackAgeRuleSorting
							.getDeclaredMethod("insertScanRule", MdmScanRuleSortingItem.class);
					Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
					insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, mdmScanRule);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return maxNum;
	}
	
	/**
	 * 执行条码规则拷贝动作（拷贝时用表名）
	 */
	public static long scanRuleSave() {
		// The same copy as scanRuleSortingSave, but into T_MDM_SCAN_RULE_SORTING through
		// MdmScanRuleSortingDaoImpl; syn calls this one whenever SORTING_SCAN_RULE is open.
		long maxNum=0L;
		try {
			List<ScanRule> rules = SynBaseDataSynchronizeUtil.getScanSvc().getScanNumberTypes();
			MdmScanRuleSortingItem mdmScanRule = new MdmScanRuleSortingItem();
			if (!rules.isEmpty()) {
				maxNum=rules.size();
				// 首先删除本地表中的脏记录，
				Class daoClassScanRule = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl");
				// Deleting all rows first makes the table match the current rule list; if a later
				// insert fails, the rows inserted so far remain.
				Method deleteAllMethod = daoClassScanRule.getDeclaredMethod("delete", (Class[]) null);
				Object daoObjectScanRule = daoClassScanRule.newInstance();
				deleteAllMethod.invoke(daoObjectScanRule, (Object[]) null);
				// 加入完成后拷贝服务器到本地
				for (ScanRule scanRule : rules) {
					mdmScanRule = new MdmScanRuleSortingItem();
					mdmScanRule.setId(scanRule.getId());
					mdmScanRule.setCode(scanRule.getCode());
					mdmScanRule.setPrefix(scanRule.getPrefix());
					mdmScanRule.setPostfix(scanRule.getPostfix());
					mdmScanRule.setScanLength(scanRule.getScanLength());
					char ch = scanRule.getUsed();
					String s = new String(new char[] { ch });
					mdmScanRule.setUsed(s);
					mdmScanRule.setCreateTime(scanRule.getCreateTime());
					mdmScanRule.setModifyTime(scanRule.getModifyTime());
					mdmScanRule.setCreateUserCode(scanRule.getCreateUserCode());
					mdmScanRule.setModifyUserCode(scanRule.getModifyUserCode());
					mdmScanRule.setCreateOrgCode(scanRule.getCreateOrgCode());
					mdmScanRule.setModifyOrgCode(scanRule.getModifyOrgCode());
					mdmScanRule.setVersionNo(scanRule.getVersionNo());
					mdmScanRule.setStatus(scanRule.getStatus());
					mdmScanRule.setName(scanRule.getName());
					mdmScanRule.setEnglishName(scanRule.getEnglishName());
					mdmScanRule.setMatCode(scanRule.getMatCode());
					// CharType is set only when it is non-null; otherwise the fresh item keeps
					// its default charType.
					if (scanRule.getCharType() != null){
						mdmScanRule.setCharType(scanRule.getCharType());
					}
					// 逐条插入本地表
					Class daoClassPackAgeRuleSorting = Class
							.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl");
					Method insertSortingMethod = daoClassPackAgeRuleSorting
							.getDeclaredMethod("insertScanRule", MdmScanRuleSortingItem.class);
					Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
					insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, mdmScanRule);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return maxNum;
	}
	
	public static void synCollection() {
		// Downloads COD control data into its table without progress display, then reloads the COD
		// service with every row read back from that table. The download uses the shared pack,
		// whose org code and version are set inside synDataToDb.
		Transporter downlloadTransporter = Client.getTransporter("expdownloadweb");
		// 同步代收货款下载表
		synDataToDb(downlloadTransporter, "mdmorgcodexpcontrol/orgCodExpControlAction", "代收货款下载表", false,
				"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl", "T_MDM_COD_EXPCONTROL",
				null, "T_EXP_CODEXPCONTROL_LOCKTYPE", 0);
		BeanHolder.getBean(IExpCodExpcontrolService.class).reloadAllExpCods(reloadAllCodExpcontrols());
		
	}
}
