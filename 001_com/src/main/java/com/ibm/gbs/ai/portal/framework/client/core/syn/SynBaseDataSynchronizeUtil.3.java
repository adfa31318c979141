package com.ibm.gbs.ai.portal.framework.client.core.syn;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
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
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

// Synchronizes base data from the server into local tables and caches.
public class SynBaseDataSynchronizeUtil {
	
	private static final Log  logger =LogFactory.getLog(SynBaseDataSynchronizeUtil.class);
	// 时效表索引
	private static final String [] T_TIME_EFFECTIVE_IDX_MED_NAME = new String[]{"createIndex_orig","createIndex_dest","createIndex_takingtime"};
	/*T_EXP_CUSTOMER_INFO表索引*/
	private static final String [] T_EXP_CUSTOMER_INFO_IDX_MED_NAME = new String[]{"createIndex_name","createIndex_code","createIndex_mobile"};
	//客户差异比对表索引
	private static final String [] T_EXP_CUSTOMER_DIFF_COMPINFO_IDX_MED_NAME = new String[]{"createIndex_waybillno","createIndex_createtime","createIndex_diffitemcode"};
	// 通缉件表索引
	private static final String INDEX_WAYBILL_WANTED_TABLE[] = { "createWaybillIndex" };
	// 声音分拣表索引
	private static final String INDEX_WAYBILL_SOUNDS_TABLE[] = { "createWaybillIndex" };
	//实名库  
	private static final String [] T_EXP_ExpRealNamedBillRecord_IDX_MED_NAME = new String[]{"createIndex_waybillno","createIndex_checktime"};
	//个性码下载信息索引
	private static final String [] T_EXP_PERSONALITY_DOWNLOADINFO_NAME = new String[]{"createIndex_logisticsNo","createIndex_createTime"};
	// 路由部门级别时效配置索引
	private static final String [] RUT_DEPT_TIME_CONFIG_IDXS = new String[]{"createCombinedIndex"};
    
	/**
	 * These fields are static, so every call to syn shares and overwrites them. Two syncs running
	 * at once would share the same cache manager, version holder and data packs.
	 */
	private static ICacheManager cacheMgr = null;
	private static MdmMaxVerHolder mdmMaxVer = null;
	/**
	 * pack_batch is the pack that gets a row count (see syn). pack only gets the locale.
	 */
	private static ClientUpdateDataPack pack = new ClientUpdateDataPack();
	private static ClientUpdateDataPack pack_batch = new ClientUpdateDataPack();
	private static Display display;
	private static InterviewDialog dlg;
	/**
	 * Runs the full base-data sync and returns true when it finishes, or false if any exception
	 * reaches the outer catch. Individual table and cache steps have their own try blocks, so
	 * their failures are only logged and the run carries on. The version holder is saved in the
	 * finally block whether or not the run succeeded.
	 */
	public static boolean syn(Display i_display,InterviewDialog i_dlg,boolean isDisplay) {
		try {
			// The display and dialog are kept in static fields, so they refer to the most recent
			// call only.
			display = i_display;
			dlg = i_dlg;
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			List<MdmMaxVerHolder> lstVer = cacheMgr.query(MdmMaxVerHolder.class);
			// On the first run there is no stored holder, so a new one is built with a random UUID
			// id. The finally block saves it by "id", so the id must be set before then. On later
			// runs only the first stored holder is used.
			if (lstVer == null || lstVer.size() == 0) {
				mdmMaxVer = new MdmMaxVerHolder();
				UUID uid = UUID.randomUUID();
				mdmMaxVer.setId(uid.toString());
			} else {
				mdmMaxVer = lstVer.get(0);
			}
			// Both packs carry the JVM default locale string, for example "zh_CN".
			pack.setLocalString(Locale.getDefault().toString());
			pack_batch.setLocalString(Locale.getDefault().toString());
			// The batch row count comes from configuration and is set again on every run.
			pack_batch.setRowNum(CommonConfig.getInstance().getSynBaseDataNum());
			Transporter rutTransporter = Client.getTransporter("rutdownload");
			// The "rutdownload" and "expdownloadweb" transporters take the cookie of the default
			// transporter. This lets their requests share its session. It must happen before any
			// download below.
			rutTransporter.setCookie(Client.getTransporter().getCookie());
			Transporter downlloadTransporter = Client.getTransporter("expdownloadweb");
			downlloadTransporter.setCookie(Client.getTransporter().getCookie());
			// 数据库类型为"0"时才执行下载
			if ("0".equals(Session.getInstance().getDatabaseType())) {
				//新的出库号段下载方式
				long store_start = System.currentTimeMillis();
				logger.debug("1.0===============================出库号段下载");
				synDataToDB4(downlloadTransporter, "expMaterialCompress/getAllList", "ACTIVED_STORESIDE_VER_KEY", "出库号段数据",isDisplay);
				long store_end = System.currentTimeMillis();
				logger.debug("1.0===============================出库号段下载结束，耗时："+(store_end-store_start));
				//字典数据使用FTP下载
				long dict_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载字典数据");
				// This pattern repeats below: an FTP download and a "new way" download share one
				// version key. The FTP step runs first, so the second step sees whatever version
				// the first one left.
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
				synFtpData("ISSUE_TYPE_VER_KEY",CommonConfig.getInstance().getOpOrgCode(),  "问题件大类", isDisplay);
				long issue_type_end_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载问题件大类结束，耗时："+(issue_type_end_3-issue_type_start_3));
				// Issue types use the FTP step followed by the older synData call on the same
				// version key, not synDataNew.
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
				// This createTable call has no try block of its own, so an exception here ends the
				// whole sync with false. The createTable calls that follow are wrapped, and their
				// failures are only logged.
				DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillReturnItemDaoImpl", "T_EXP_WAYBILL_RETURN", null, 0);
				try{
					DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWeighbridgeDaoImpl", "T_EXP_LOADOMETER_WEIGHING", null, 0);
				}catch (Exception e) {
					logger.debug("--------------地磅建表异常!");
				}
				try{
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

					long ruleNum = scanRuleSave();
					logger.debug("3.0===============================下载面单规则："+ruleNum+"条！");
					long scan_rule_i_end = System.currentTimeMillis();
					logger.debug("3.0===============================下载面单规则结束，耗时："+(scan_rule_i_end-scan_rule_i_start));

					if (SortingConfigProperties.getInstance().checkIsOpen("SCAN_RULE")) {
						long ruleNum1 = scanRuleSortingSave();
						logger.debug("3.0===============================下载面单规则："+ruleNum1+"条！");
					}
				}
				// 下载组织
				//使用FTP方式下载
				long org_start_3 = System.currentTimeMillis();
				logger.debug("3.0===============================使用FTP方式下载开始，下载组织");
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
				// 下载操作频次
				synData(downlloadTransporter, "mdmopfrequency/synData", "OP_FREQ_VER_KEY", "操作频次", isDisplay);
				//下载激活物料
				long mat_start_1 = System.currentTimeMillis();
				logger.debug("1.0===============================使用原有方式下载开始，下载激活物料");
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
			    synDataToDb(rutTransporter, "rutdownload/sameOfficeDown", "路由同地点网点组", isDisplay, 
			    		"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSameOfficeDaoImpl",
			    		"T_RUT_SAME_OFFICE", null, "RUT_SAME_OFFICE", 0);
			    long rute_end = System.currentTimeMillis();
				logger.debug("2.0===============================使用新方式下载建包明细II结束，耗时："+(rute_end-rute_start));
			    // 初始化业务规则配置项
				CommonConfig.getInstance().initBusinessRule();
				// 获取建包规则管控开关
				boolean k6 = CommonConfig.getInstance().shouldOrgGroupBuildCheck();
				logger.debug("2.1================================建包规则管控开关k6:"+k6);
				// k6 picks one of two table sets. When false, the plain tables and the
				// *_LOCK_BATCH locks are used; when true, the *_II tables and locks. The same flag
				// drives the package rule tables and the push to the sorting database below, so
				// every step within one run stays on one set.
				if (!k6) {
					//下载建包明细
					long build_start_1 = System.currentTimeMillis();
					logger.debug("2.0===============================使用新方式下载开始，下载建包明细");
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
				// These are the column lengths passed to alertTable: BUILD_PAGE_NAME 50 and
				// PKG_CODE 50.
				columnAdd.put("BUILD_PAGE_NAME", 50);
				columnAdd.put("PKG_CODE", 50);
				if (!k6) {
					// The order is create table, then alter (indexes and columns), then run the
					// sorting procedure. The procedure runs after the build detail and org group
					// downloads above. These calls are not wrapped, so a failure ends the sync
					// with false.
					DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl", "T_MDM_ORG_PACKAGE_RULE", null, 0);
					DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl", "T_MDM_ORG_PACKAGE_RULE", new String[] {"createDeadTimeIndex", "createWaybillNoIndex"}, 0, columnAdd);
					logger.debug("2.0===============================使执行存储过程开始");
					DbUtils.exeProc("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemDaoImpl", "P_MDM_ORG_PACKAGE_RULE_SORTING");
					logger.debug("2.0===============================使执行存储过程结束");
				} else {
					DbUtils.createTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl", "T_MDM_ORG_PACKAGE_RULE_II", null, 0);
					DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl", "T_MDM_ORG_PACKAGE_RULE_II", new String[] {"createDeadTimeIndex", "createWaybillNoIndex"}, 0, columnAdd);
					logger.debug("2.1===============================使执行存储过程开始");
					DbUtils.exeProc("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgPackageRuleItemIIDaoImpl", "P_MDM_ORG_PACKAGE_RULE_SORTING_II");
					logger.debug("2.1===============================使执行存储过程结束");
				}
				
				try{
				    //创建包签打印表字段 
				    Map columnPrint = new HashMap();
				    // The PRINTPERSONNAME length is set to 255. An empty index array means only
				    // columns are changed.
				    columnPrint.put("PRINTPERSONNAME", 255);
					DbUtils.alertTable("com.talnelin.coresystem.module.expprint.client.dao.impl.ExpPrintDaoImpl", "T_EXP_BAG_PRINT_DETAILS",new String[]{},0, columnPrint);
				}catch (Exception e) {
					logger.debug("2.0===============================创建包签打印字段长度出错!");
				}
				try{
				    //创建网点关系表字段 
				    Map columnOrgRelation = new HashMap();
				    // The RELATION_ORGCODE length is set to 2000 on the org relation table filled
				    // earlier in this run.
				    columnOrgRelation.put("RELATION_ORGCODE", 2000);
					DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.OrgRelationItemDaoImpl", "T_MDM_ORG_RELATION",new String[]{},0, columnOrgRelation);
				}catch (Exception e) {
					logger.debug("2.0===============================创建网点关系绑定字段长度出错!");
				}
				// The push to the auto-sorting database happens only when SORTING_PKG_RULE_PUSH is
				// open. Its source (plain or II) follows k6.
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
			    // The international invoice, price, carrier and forwarder tables are synced only
			    // when the international function is on. Its procedure DDL is downloaded last,
			    // after the tables.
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
			// From here on, the steps run for every database type. Each one is wrapped, so a
			// failure is only logged.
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
			try{
				//通缉件表中添加type字段
				Map columnAddWanted = new HashMap();
				columnAddWanted.put("TYPE", 50);
				// The TYPE column (length 50) is added after the wanted table is created just
				// above.
				DbUtils.alertTable("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl", "T_EXP_WAYBILL_WANTED",new String[]{},0, columnAddWanted);
			}catch (Exception e) {
				logger.debug("2.0===============================通缉件表添加type字段异常!");
			}
			//本地省市区数据缓存同步
			/**************************本地化区域****************************************/
		    /*************同步本地缓存*************************/
			CommonConfig.getInstance().getOrgDistrictInfo();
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
				// One service bean reloads three rule sets in turn: new scan rules, material rules
				// and encryption rules.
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
			// P2P transfer is turned on only when the value is exactly "1". Any other value,
			// including null, turns it off.
			if("1".equals(CommonConfig.getInstance().shouldTransferP2P())){
				CommonConfig.getInstance().setTransferP2P(true);
			}else{
				CommonConfig.getInstance().setTransferP2P(false);
			}
		} catch (Exception e) {
			// Any failure not caught by an inner block lands here and the method returns false.
			// The finally block still runs.
			logger.error(e.getMessage());
			e.printStackTrace();
			return false;
		} finally {
			try {
				// The version holder is saved under "id" and committed even when the sync failed.
				// Whatever versions the finished steps recorded are kept. A failure to save is
				// printed and does not change the return value.
				cacheMgr.save(mdmMaxVer, "id");
				cacheMgr.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The cache manager is released on every path, including after a failed save.
			cacheMgr.release();
		}
		return true;
	}
}
