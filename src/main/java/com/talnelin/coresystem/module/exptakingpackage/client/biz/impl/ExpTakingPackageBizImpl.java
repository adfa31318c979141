/*
 * Handles the combined pickup-and-package record: it checks and fills in a single item, converts
 * it to and from ExpWayBillCheckItem rows in the local SQL Server store, and saves it to the DB4O
 * cache. itemValidate fills in the missing values before the validator runs. The scale gives
 * weight, the volume reader gives dimensions, and downloaded waybill rows give the destination,
 * customer and employee. A pickup item becomes a 310 row plus a package row (111 or 110), and
 * convertDataFromSQLServer reads those same extend-field layouts back. Inserts and deletes also
 * change the container's count and weight and can write a local route row. The logger, scaleSvc
 * and DAO getters are all inherited from the superclass.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpDB4OException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptakingpackage.client.BeanHolder;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.IExpTakingPackageBiz;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.validator.ExpTakingPackageValidator;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageBaseItem;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

/**
 * Declares no fields of its own, so the logger, scaleSvc, DAO getters and name-lookup helpers used
 * below all come from ExpTakingPackageBaseBiz or its ancestors.
 */
public class ExpTakingPackageBizImpl extends ExpTakingPackageBaseBiz implements
		IExpTakingPackageBiz {

	/**
	 * Casts to ExpTakingPackageItem, so any other ExpBaseAux type fails with ClassCastException.
	 * It runs the same validator that itemValidate uses, but without the auto-fill steps, and any
	 * ExpException propagates to the caller.
	 */
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		ExpTakingPackageItem packageContainer = (ExpTakingPackageItem) container;
		ExpTakingPackageValidator validator = new ExpTakingPackageValidator();
		validator.run(packageContainer);
	}

	/**
	 * 单数据操作之后的操作，进行插入本地路由操作
	 * 
	 * @param item
	 */
	@Override
	public void afterInsertItem(ExpBaseAux item) {
		// The base behaviour runs first. Everything after it is best effort: any exception is
		// logged and swallowed, so a failed route write never undoes or blocks the item insert.
		super.afterInsertItem(item);
		try {
			// The route row gets a random UUID string as its id and is keyed by the item's waybill
			// number.
			LocalWaybillRouteItem packageRoute = new LocalWaybillRouteItem();
			packageRoute.setId(UUID.randomUUID().toString());
			packageRoute.setWaybillNo(item.getExpOpRecord().getWaybillNo());
			packageRoute.setCreateTime(new Date());
			// 获取时效类型(通过名称关键字从时效MAP中直接获取。)
			TimeEffectiveItem timeEffectiveItem = ExpComboCommonUtils.timeEffectMap
					.get(((ExpTakingPackageItem) item).getItemTimeTypeName());
			// When the item's time-type name is not a key in the shared map, or its plan is blank,
			// no route row is written.
			if (timeEffectiveItem == null)
				return;
			String allNextOrgs = timeEffectiveItem.getPlan();
			if (StringUtils.isBlank(allNextOrgs))
				return;
			// Drops everything up to and including the first comma. For example, plan "A,B,C"
			// gives "B,C". With no comma, indexOf returns -1, so substring(0) keeps the whole
			// plan.
			allNextOrgs = allNextOrgs
					.substring(allNextOrgs.indexOf(",") + 1);
			packageRoute.setNextOrgs(allNextOrgs);
			// is_air_embargo
			if (((ExpTakingPackageItem) item).getItemAirForbidden())
				packageRoute.setIsAirEmbargo("1");
			else
				packageRoute.setIsAirEmbargo("0");
			packageRoute.setDownloadTime(new Date()); // 现在给当前时间
			// Expiry is the creation time plus the configured life in days, converted to
			// milliseconds. For example, 7 days adds 7*86,400,000 = 604,800,000 ms.
			packageRoute.setDeadTime(new Date(packageRoute
					.getCreateTime().getTime()
					+ (CommonConfig.getInstance().getLocalDataLifeDay() * 24 * 60 * 60 * 1000))); // 失效时间, 默认配置
			// The measured span covers the DAO insert and the calendar read, and is logged only at
			// debug level.
			long timeBegin = System.currentTimeMillis();
			getNewRutLocalWaybillRouteDao().insert(packageRoute);
			Calendar now = Calendar.getInstance();
			int days = now.get(Calendar.DATE);
			// The day of month is taken from the current calendar and set on the object after the
			// insert call has been made.
			packageRoute.setDays(days);
			long timeEnd = System.currentTimeMillis();
			logger.debug(new StringBuilder("揽收生成路由插入本地数据库")
					.append(timeEnd - timeBegin).append("ms").toString());
		} catch (Exception e) {
			logger.error("揽收生成的路由数据插入数据库异常", e);
		}
	}

	/**
	 * Runs in a fixed order: scale weight, volume weight, destination from order, PDA data,
	 * validator, weights from earlier records, then content type. The validator therefore sees the
	 * auto-filled values. A viewType of "1" on the op record is the quick-package flow, where the
	 * scale, order-destination and PDA steps are skipped.
	 */
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		ExpTakingPackageItem takingItem = (ExpTakingPackageItem) item;
		ExpTakingPackageValidator validator = new ExpTakingPackageValidator();

		// 快速建包
		if (!"1".equals(takingItem
				.getExpOpRecord().getViewType())) {
			// 一票到底，非快速建包，录入重量时把数字电子秤重量负给重量一

			logger.debug("一票到底");
		} else{
			logger.debug("快速建包");
		}
			
		// Outside quick-package mode the scale is read only when weight1 is empty, so a typed
		// weight is never overwritten. A reading of 2.5 is stored as the string "2.5", and a null
		// reading leaves weight1 alone.
		if(!"1".equals(takingItem
				.getExpOpRecord().getViewType())){
			// These labelled getSystemTime calls come in pairs that bracket each step; the same
			// pattern repeats below.
			ExpCommonUtils.getSystemTime("连接电子秤时取得重量数据");
			if (ExpCommonUtils.isDoubleNull(takingItem.getItemWeight1())) {
				Double digitalWeight = scaleSvc.getWeight();
				if (digitalWeight != null) {
					takingItem.setItemWeight1(digitalWeight.toString());
				}
			}
			ExpCommonUtils.getSystemTime("连接电子秤时取得重量数据结束");
		}
		

		
		// There are two paths. When the item needs volume and weight3 is empty, the volume reader
		// measures the dimensions. Otherwise, when all three typed dimensions are present, weight3
		// is recomputed from them, which replaces any weight3 already set.
		ExpCommonUtils.getSystemTime("计算体积重");
		// N.自动计算体积重
		if (takingItem.isNeedVolume()&&ExpCommonUtils.isDoubleNull(takingItem.getItemWeight3())) {
			VOSMItem vi;
			try {
				// Any Throwable from the reader, including errors as well as exceptions, is logged
				// and rethrown as an ExpException carrying the message for status code -1, which
				// stops validation.
				vi = VOSMUtils.getVolumeLeagth();
			} catch (Throwable e) {
				// no reader set up (host/port) or its library missing: the measurement failed
				logger.error("体积测量失败", e);
				throw new ExpException(VOSMUtils.messageOfStatusCode(-1));
			}
			// the reader's own answer, as the settings dialog shows it
			if (vi.getResultCode() != 0) {
				// The result code is checked before the status code, so when both are non-zero the
				// user sees the result-code message.
				throw new ExpException(VOSMUtils.messageOfRetCode(vi.getResultCode()));
			}
			if (vi.getStatusCode() != 0) {
				throw new ExpException(VOSMUtils.messageOfStatusCode(vi.getStatusCode()));
			}
			// The measured dimensions are stored as strings first, because calVolumeWeight reads
			// them back through the item's getters together with the configured volume ratio.
			takingItem.setItemLength(String.valueOf(vi.getLength()));
			takingItem.setItemWidth(String.valueOf(vi.getWidth()));
			takingItem.setItemHeight(String.valueOf(vi.getHeight()));
			Double volumeWeight = scaleSvc.calVolumeWeight(takingItem
					.getItemLength(), takingItem.getItemWidth(), takingItem
					.getItemHeight(), CommonConfig.getInstance()
					.getVolumeRatio());
			// A null volume weight from the scale service leaves weight3 unchanged instead of
			// clearing it.
			if (volumeWeight != null) {
				takingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		} else if(!ExpCommonUtils.isDoubleNull(takingItem.getItemLength())
					&& !ExpCommonUtils.isDoubleNull(takingItem.getItemWidth())
					&& !ExpCommonUtils.isDoubleNull(takingItem.getItemHeight())){
			// Uses the same formula and ratio as the measured path, but with the dimensions the
			// user typed.
			Double volumeWeight = scaleSvc.calVolumeWeight(takingItem
					.getItemLength(), takingItem.getItemWidth(), takingItem
					.getItemHeight(), CommonConfig.getInstance()
					.getVolumeRatio());
			if (volumeWeight != null) {
				takingItem.setItemWeight3(String.valueOf(volumeWeight));	
			}
		}
		ExpCommonUtils.getSystemTime("计算体积重结束");
		

		
		// 勾选自动带出目的网点时，按订单带出目的网点
		if(!"1".equals(takingItem.getExpOpRecord().getViewType())){		
			// Order-based destination, customer and employee lookup runs only when the item's
			// auto-destination flag is set.
			if (takingItem.isAutoDestOrg()) {
				ExpCommonUtils.getSystemTime("计算订单目的网点开始");
				calcItemDestByOrder(takingItem);
				ExpCommonUtils.getSystemTime("计算订单目的网点结束");
			}
		}

		if(!"1".equals(takingItem.getExpOpRecord().getViewType())){
			// The PDA lookup runs when either the item flag or the global configuration asks for
			// it. It throws ExpException "117" when the waybill has no PDA_TK rows, which aborts
			// validation at this point.
			if (takingItem.isCheckPDATaking()
					|| CommonConfig.getInstance().shouldCheckPDATaking()) {
				ExpCommonUtils.getSystemTime("带出PDA目地网点,重量,时效开始");
				calcItemDestWeightEffectiveType(takingItem);
				ExpCommonUtils.getSystemTime("带出PDA目地网点,重量,时效结束");
			}
		}

		ExpCommonUtils.getSystemTime("数据验证开始");
		// The validator runs after every auto-fill above; an ExpException from it ends the method
		// before the weight and content-type steps.
		validator.run(takingItem);
		ExpCommonUtils.getSystemTime("数据验证结束");

		// Weights from earlier records of the same item number are fetched only when all three
		// weights are still empty after the scale, volume and PDA steps.
		if (ExpCommonUtils.isDoubleNull(takingItem.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(takingItem.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(takingItem.getItemWeight3())) {
			getThreeMaxWeight(takingItem);
		}

		ExpCommonUtils.getSystemTime("系统根据重量判断文件类型");
		// H.系统自动根据重量及系统配置信息判断文件类型
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {
			// The content-type code comes from the max weight compared against the configured
			// file/package threshold. The display name is looked up by that code, and stripToEmpty
			// turns a null name into "".
			takingItem.setItemDeliveryTypeCode(scaleSvc
					.getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
							CommonConfig.getInstance().getFilePackagethreshold()));
			takingItem.setItemDeliveryTypeName(StringUtils
					.stripToEmpty(BeanHolder.getBean(
							IExpressContentService.class)
							.getExpressContentNameByCode(
									takingItem.getItemDeliveryTypeCode())));
		}
		ExpCommonUtils.getSystemTime("系统根据重量判断文件类型结束");
		
	}

	/**
	 * 根据当前重量带出文件类型
	 * 
	 * @param item
	 *            当前记录
	 * @param weight
	 *            当前输入的重量
	 * @throws ExpException
	 */
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
		// A null weight keeps the current weight1. The content type is recomputed only when the
		// item's max weight is non-empty, using the same threshold and name lookup as
		// itemValidate.
		ExpTakingPackageItem takingItem = (ExpTakingPackageItem) item;
		if (weight != null) {
			takingItem.setItemWeight1(weight.toString());
		}
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {
			takingItem.setItemDeliveryTypeCode(scaleSvc
					.getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
							CommonConfig.getInstance().getFilePackagethreshold()));
			takingItem.setItemDeliveryTypeName(StringUtils
					.stripToEmpty(BeanHolder.getBean(
							IExpressContentService.class)
							.getExpressContentNameByCode(
									takingItem.getItemDeliveryTypeCode())));
		}
	}

	/**
	 * 自动带出目的网点
	 * 
	 * 获取根据单号轨迹上传数据获取（类型ORD_ONLNE,ORD_OFFLNE）
	 * 
	 * @param takPageItem
	 *            该单快速包基本数据
	 */
	public void calcItemCheckDestOrg(ExpTakingPackageItem takPageItem)
			throws ExpException {
		// Checks the order-based destination against the one already on the op record but writes
		// only what a row's own destination supplies. A row with a non-empty destination code sets
		// the item's destination code and name and skips the comparison. Otherwise a destination
		// is found from recipient county or city codes and compared with the op record's
		// destination code. Declining the confirmation dialog throws an unchecked exception.
		String waybillNo = takPageItem
				.getExpOpRecord().getWaybillNo();
		// 获取运单下载表 区县与城市编号
		logger.debug(new StringBuilder().append(waybillNo).toString());
		// These stay null unless an ORD_ONLNE or ORD_OFFLNE row supplies them or the city map is
		// found; orgCode and orgName are used only for the comparison.
		String cityCode = null;// 城市编号
		String contryCode = null;// 区县编号
		String orgCode = null;// 网点代码
		String orgName = null;// 网点名称

		// 1.单号不能为空！
		if (StringUtils.isBlank(waybillNo))
			return;

		List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList = null;
		try {
			// A failed query is logged and printed, and the list stays null. The flag then stays
			// true and both codes stay null, so the method returns without changing anything.
			waybillDownInfoItemList = getWaybillDownloadInfoItemDao()
					.selectByWaybillNo(waybillNo);
		} catch (Exception e) {
			logger.error("获取sqlserver 出错！");
			e.printStackTrace();
		}
		boolean flag = true;
		if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0) {
			for (ExpWaybillDownloadInfoItem item : waybillDownInfoItemList) {
				// Rows are read in the order the DAO returns them. isNotEmpty is used here, so a
				// whitespace-only destination code still counts as present and is copied to the
				// item.
				if (StringUtils.isNotEmpty(item.getDesSrcOrg())) {
					String desOrgName = getOrgName(item.getDesSrcOrg());
					takPageItem.setItemDesOrgCode(item.getDesSrcOrg());
					takPageItem.setItemDesOrgName(desOrgName);
					flag = false;
					break;
				}
				String currDataSource = item.getDataSource();// 记录当前数据源
				// Each ORD row overwrites both codes, even with null. The loop stops at the first
				// ORD row with a non-blank city, so a later ORD row with a blank city can replace
				// an earlier county code.
				if ("ORD_ONLNE".equals(currDataSource)
						|| "ORD_OFFLNE".equals(currDataSource)) {
					String provCode = (item.getRecipientProvCode() == null) ? null
							: item.getRecipientProvCode().trim();
					cityCode = (item.getRecipientCityCode() == null) ? null
							: item.getRecipientCityCode().trim();
					contryCode = (item.getRecipientCountryCode() == null) ? null
							: item.getRecipientCountryCode().trim();
					if (StringUtils.isNotBlank(cityCode)) {
						break;
					}
				}
			}
		}
		// True only when no row carried its own destination code.
		if (flag) {
			if (StringUtils.isBlank(cityCode)
					&& StringUtils.isBlank(contryCode)) {
				return;
			}
			logger.debug(new StringBuilder("自动带目的网点 , 区县编号：").append(contryCode)
					.append(",城市编号：").append(cityCode).toString());
			// The county code is tried first. The city code is tried only when the county lookup
			// finds nothing, and both lookups go through the same getOrgMapByCityCode.
			OrgCityMap orgCityMap = getOrgMapByCityCode(contryCode);// 通过区县编号获取目的网点
			if (orgCityMap == null) {
				logger.debug(new StringBuilder("按区县编号未找到对应城市关系数据：").append(
						contryCode).toString());
				orgCityMap = getOrgMapByCityCode(cityCode);// 通过城市编号获取目的网点
			}
			if (orgCityMap == null) {
				logger.debug(new StringBuilder("按城市编号仍未找到对应城市关系数据：").append(
						cityCode).toString());
				return;
			}
			orgCode = orgCityMap.getTransferCenterCode();// 获取目的网点编号
			orgName = orgCityMap.getTransferCenterName();// 获取目的网点名称
			logger.debug(new StringBuilder("自动带目的网点 , 目的网点编号：").append(orgCode)
					.append(",目的网点名称：").append(orgName).toString());

			// A null transfer-center code skips the comparison. A matching code passes silently.
			if (orgCode != null
					&& !orgCode.equals(takPageItem
							.getExpOpRecord().getDesOrgCode())) {
				String msg = new StringBuilder("对比订单目的网点[").append(orgCode)
						.append(orgName).append("] 与页面输入目的网点[").append(
						takPageItem
								.getExpOpRecord().getDesOrgCode()).append(
						takPageItem.getItemDesOrgName()).append("]不符,是否继续")
						.toString();
				// The dialog has no parent shell. A false return counts as refusal, and the
				// RuntimeException with an empty message is unchecked, so it is not covered by the
				// throws clause and propagates past callers that catch only ExpException.
				boolean isClose = ExpDialogOpenUtils
						.openConfirmInChinese(null, "确认", msg);
				if (!isClose) {
					throw new RuntimeException("");
				}
			}
		}
		logger.debug(new StringBuilder("自动带目的网点成功结束 .... 单号：").append(waybillNo)
				.toString());
	}

	/**
	 * 根据单号自动带出重量，目的网点，时效
	 * 
	 * 获取根据单号轨迹上传数据获取（类型PDA_TK）
	 * 
	 * @param takingPackageItem
	 *            该单快速包基本数据
	 */
	public void calcItemDestWeightEffectiveType(
			ExpTakingPackageItem takingPackageItem) throws ExpException {
		// Reads only PDA_TK rows. The first row with both a non-blank effective-type code and a
		// non-blank destination supplies the destination code and name, and the weight when it is
		// non-empty. The effective-type code is used only as a condition and is not stored. A
		// non-empty list with no qualifying row changes nothing and raises no error.
		String waybillNo = (takingPackageItem
				.getExpOpRecord().getWaybillNo());
		logger.debug(new StringBuilder("自动带出PDA目的网点,时效,重量开始 .... 单号：").append(
				waybillNo).toString());
		if (StringUtils.isBlank(waybillNo))
			return;
		// 获取PDA_TK来源的单号下载数据
		List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList = null;
		try {
			// Only ExpException is caught here. It is printed and leaves the list null, which then
			// falls through to the "117" error exactly as an empty result does.
			waybillDownInfoItemList = getWaybillDownloadInfoItemDao()
					.selectByWaybillNoAndDataSource(waybillNo, "PDA_TK");
		} catch (ExpException e) {
			e.printStackTrace();
		}
		// 物流部PDA配置 结果存放
		String effectiveTypeCode = null;// 时效代码
		String DesSrcOrg = null;// PDA配置的目的网点
		Double weight = null;// 重量
		if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0)
			for (ExpWaybillDownloadInfoItem item : waybillDownInfoItemList) {
				String currDataSource = item.getDataSource();// 记录当前数据源
				if (currDataSource == null)
					continue;
				// The destination is trimmed before the blank check and before it is stored, so "
				// X01 " is stored as "X01".
				DesSrcOrg = (item.getDesSrcOrg() == null) ? null : item
						.getDesSrcOrg().trim();
				weight = item.getWeight();
				effectiveTypeCode = item.getEffectiveTypeCode();
				if (StringUtils.isNotBlank(effectiveTypeCode)
						&& StringUtils.isNotBlank(DesSrcOrg)) {
					String DesSrcName = getOrgName(DesSrcOrg);
					// The destination is written to the op record as well as to the item's display
					// fields, so it is used by whatever reads the op record later.
					takingPackageItem
							.getExpOpRecord().setDesOrgCode(DesSrcOrg);
					takingPackageItem.setItemDesOrgCode(DesSrcOrg);
					takingPackageItem.setItemDesOrgName(DesSrcName);
					// A non-empty PDA weight goes to the op record's input weight, not to weight1.
					if (!ExpCommonUtils.isDoubleNull(weight))
						takingPackageItem
								.getExpOpRecord().setInputWeight(weight);
					break;
				}
			}
		else {
			// Thrown both when there are no PDA_TK rows and when the query failed, so both cases
			// abort itemValidate.
			throw new ExpException("117", null, "没有收件,不能收入");
		}

		logger.debug(new StringBuilder("自动带出PDA目的网点,时效,重量开始 .... 单号：").append(
				waybillNo).toString());
	}

	/**
	 * 自动带出目的网点
	 * 
	 * 获取根据单号轨迹上传数据获取（类型ORD_ONLNE,ORD_OFFLNE）
	 * 
	 * @param takingItem
	 *            该单快速包基本数据
	 */
	public void calcItemDestByOrder(ExpTakingPackageItem takingItem) {
		// Makes one query and uses the rows three ways: customer, employee and destination. Unlike
		// calcItemCheckDestOrg, it writes the mapped destination to the op record and the item
		// without asking the user. An ExpException from the query or the lookups is logged and
		// ends the method quietly; other exceptions propagate.
		String waybillNo = takingItem
				.getExpOpRecord().getWaybillNo();
		// 根据运单号与配置加载单号下载表的网点代码与网点名称，若找到不用继续进行
		logger.debug(new StringBuilder("自动带目的网点开始 .... 单号：")
				.append(waybillNo).toString());
		String cityCode = null;// 城市编号
		String contryCode = null;// 区县编号
		String orgCode = null;// 网点代码
		String orgName = null;// 网点名称

		String customerId = null;// 客户编号
		String customerName = null;// 客户名称
		String empCode = null; // 员工编号
		String empName = null;// 员工名称
		// 1.单号不能为空！
		if (StringUtils.isBlank(waybillNo))
			return;
		try {
			List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList = getWaybillDownloadInfoItemDao()
					.selectByWaybillNo(waybillNo);
			// 自动带出客户信息
			logger.debug(new StringBuilder("自动带出客户....单号:").append(waybillNo)
					.toString());
			// The customer code and name are written only together, and only when the name lookup
			// returns non-blank text, so an unknown code leaves the op record untouched.
			customerId = getCustomerIdFromList(waybillDownInfoItemList);
			// customerId can be "" rather than null when the only ORD rows have blank ids, for
			// example a single row with id " ". In that case the name lookup still runs with "".
			if (customerId != null) {
				customerName = getCustomerName(customerId);
				if (StringUtils.isBlank(customerName)) {
					logger.error("按照客户编号未找到客户名称");
				} else {
					takingItem.getExpOpRecord()
							.setCustomerName(customerName);
					takingItem.getExpOpRecord()
							.setCustomerCode(customerId);
				}
			}
			logger.debug(new StringBuilder("自动带出客户结束...单号：").append(waybillNo)
					.toString());
			// 自动带出员工信息
			logger.debug(new StringBuilder("自动带出业务员....单号:")
					.append(waybillNo).toString());
			// Same pattern as the customer: the code and name are stored together, and the code is
			// trimmed again before it is stored.
			empCode = getEmployeeFromList(waybillDownInfoItemList);
			if (empCode != null) {
				empName = getEmployeeName(empCode.trim());
				if (StringUtils.isBlank(empName)) {
					logger.error("按照业务员编号未找到业务员名称");
				} else {
					takingItem.getExpOpRecord()
							.setEmpName(empName);
					takingItem.getExpOpRecord()
							.setEmpCode(empCode.trim());
				}
			}
			logger.debug(new StringBuilder("自动带出业务员结束...单号：").append(waybillNo)
					.toString());

			// 自动带出目的网点信息......
			boolean flag = true;
			if (waybillDownInfoItemList != null
					&& waybillDownInfoItemList.size() > 0)
				for (ExpWaybillDownloadInfoItem item : waybillDownInfoItemList) {
					// Here a row's own destination must be non-blank. It sets only the item's code
					// and name, not the op record's destination code.
					if (item.getDesSrcOrg() != null
							&& StringUtils.isNotBlank(item.getDesSrcOrg())) {
						String DesSrcName = getOrgName(item.getDesSrcOrg());
						takingItem.setItemDesOrgCode(item.getDesSrcOrg());
						takingItem.setItemDesOrgName(DesSrcName);
						flag = false;
						break;
					}
					String currDataSource = item.getDataSource();// 记录当前数据源
					if ("ORD_ONLNE".equals(currDataSource)
							|| "ORD_OFFLNE".equals(currDataSource)) {
						// Same overwrite rules as calcItemCheckDestOrg: each ORD row replaces both
						// codes, and a non-blank city stops the loop.
						String provCode = (item.getRecipientProvCode() == null) ? null
								: item.getRecipientProvCode().trim();
						cityCode = (item.getRecipientCityCode() == null) ? null
								: item.getRecipientCityCode().trim();
						contryCode = (item.getRecipientCountryCode() == null) ? null
								: item.getRecipientCountryCode().trim();
						if (StringUtils.isNotBlank(cityCode))
							break;
					}
				}
			if (flag) {
				if (StringUtils.isBlank(cityCode)
						&& StringUtils.isBlank(contryCode))
					return;
				logger.debug(new StringBuilder("自动带目的网点 , 区县编号：").append(
						contryCode).append(",城市编号：").append(cityCode)
						.toString());
				// County first, then city. When neither maps to an entry, the method returns after
				// the debug log and leaves the destination unchanged.
				OrgCityMap orgCityMap = getOrgMapByCityCode(contryCode);// 通过区县编号获取目的网点
				if (orgCityMap == null) {
					logger.debug(new StringBuilder("按区县编号未找到对应城市关系数据：")
							.append(contryCode).toString());
					orgCityMap = getOrgMapByCityCode(cityCode);// 通过城市编号获取目的网点
				}
				if (orgCityMap == null) {
					logger.debug(new StringBuilder("按城市编号仍未找到对应城市关系数据：")
							.append(cityCode).toString());
					return;
				}
				orgCode = orgCityMap.getTransferCenterCode();// 获取目的网点编号
				orgName = orgCityMap.getTransferCenterName();// 获取目的网点名称
				logger.debug(new StringBuilder("自动带目的网点 , 目的网点编号：").append(
						orgCode).append(",目的网点名称：").append(orgName).toString());
				// A found transfer center replaces the op record's destination and the item's
				// destination code and name; a null code leaves all three unchanged.
				if (orgCode != null) {
					takingItem.getExpOpRecord()
							.setDesOrgCode(orgCode);
					takingItem.setItemDesOrgCode(orgCode);
					takingItem.setItemDesOrgName(orgName);
				}
			}
			logger.debug(new StringBuilder("自动带目的网点成功结束 .... 单号：").append(
					waybillNo).toString());
		} catch (ExpException e) {
			logger.error("获取运单下载数据 Sql Server 出错！");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the trimmed customer id of the first ORD_ONLNE or ORD_OFFLNE row whose id is
	 * non-blank. If none qualifies, it returns the last ORD row's value, which may be "" or null.
	 * A null or empty list gives null.
	 */
	private String getCustomerIdFromList(
			List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList) {
		String customerId = null;
		if (waybillDownInfoItemList != null
				&& waybillDownInfoItemList.size() > 0)
			for (ExpWaybillDownloadInfoItem item : waybillDownInfoItemList) {
				String currDataSource = item.getDataSource();// 记录当前数据源
				if ("ORD_ONLNE".equals(currDataSource)
						|| "ORD_OFFLNE".equals(currDataSource)) {
					customerId = (item.getCustomerId() == null) ? null : item
							.getCustomerId().trim();
					if (StringUtils.isNotBlank(customerId))
						break;
				}
			}
		return customerId;
	}

	/**
	 * Same scan as getCustomerIdFromList, but for the employee code: it stops at the first
	 * non-blank code, otherwise returns the last ORD row's value, and returns null for a null or
	 * empty list.
	 */
	private String getEmployeeFromList(
			List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList) {
		String empCode = null;
		if (waybillDownInfoItemList != null
				&& waybillDownInfoItemList.size() > 0)
			for (ExpWaybillDownloadInfoItem item : waybillDownInfoItemList) {
				String currDataSource = item.getDataSource();// 记录当前数据源
				if ("ORD_ONLNE".equals(currDataSource)
						|| "ORD_OFFLNE".equals(currDataSource)) {
					empCode = (item.getEmployeeCode() == null) ? null : item
							.getEmployeeCode().trim();
					if (StringUtils.isNotBlank(empCode))
						break;
				}
			}
		return empCode;
	}

	/**
	 * 转换数据提供给服务端使用 FOR OP_CODE 310
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		// Builds the pickup row (op 310) on top of the base conversion and returns null whenever
		// the base returns null. The extend fields follow a fixed layout that the 114 branch of
		// convertDataFromSQLServer reads back: 1 back number, 2 employee, 3 customer, 4 frequency,
		// 5 pay type, 6 dimensions, 7 to 9 the three weights.
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null)
			return item;

		ExpTakingPackageItem takingItem = (ExpTakingPackageItem) data;
		item.setOpCode(310);
		// The container number is parent waybill, air-forbidden flag and order number joined by
		// "/", for example "P100/false/2".
		item.setContainerNo(takingItem.getItemParentWaybillNo()
				+ "/"
				+ takingItem.getItemAirForbidden()
				+ "/"
				+ takingItem
						.getItemOrderNumber());
		item.setDesOrgCode(takingItem.getItemDesOrgCode());
		item.setExtend1(takingItem
				.getItemBackNumber());
		item.setExtend2(takingItem
				.getExpOpRecord().getEmpCode());
		item.setExtend3(takingItem
				.getExpOpRecord().getCustomerCode());
		item.setExtend4(takingItem.getItemFrequencyId());
		item.setExtend5(takingItem.getItemPayTypeCode());
		// 长宽高以分号拼接
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf(takingItem.getItemLength()));
		sb.append(";");
		sb.append(String.valueOf(takingItem.getItemWidth()));
		sb.append(";");
		sb.append(String.valueOf(takingItem.getItemHeight()));
		item.setExtend6(sb.toString());
		item.setExtend7(String.valueOf(takingItem.getItemWeight1()));
		item.setExtend8(String.valueOf(takingItem.getItemWeight2()));
		item.setExtend9(String.valueOf(takingItem.getItemWeight3()));
		// 终端信息
		item.setExtend10(TerminalTool.getIp() + "/"
				+ CommonConfig.getInstance().getTerminalCode() + "/"
				+ data.getExpOpRecord().getDeviceType() + "/"
				+ getVersionNumber());
		// parseInt throws NumberFormatException when the item count is null or not an integer,
		// which stops the conversion.
		item.setNumber1(Integer.parseInt(takingItem.getItemCount()));

		// 业务类型
		item.setExtend13(takingItem
				.getExpOpRecord().getBusinessTypeCode());

		// Flags 18, 20 and 17 are always written as "1" or "0", taken from the op record flag, a
		// viewType of "1", and a download flag of "1".
		if (takingItem.getExpOpRecord().isFlag()) {
			item.setExtend18("1");
		} else {
			item.setExtend18("0");
		}
		if ("1".equals(takingItem.getViewType())) {
			item.setExtend20("1");
		} else {
			item.setExtend20("0");
		}
		// 是否从单号下载表下载的
		if ("1".equals(takingItem.getDownLoadingFlag())) {
			item.setExtend17("1");
		} else {
			item.setExtend17("0");
		}

		return item;
	}

	/**
	 * 转换建包数据提供给服务端使用 FOR OP_CODE 114 / 110
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLPackage(ExpBaseAux data) {
		// Calls the base class's convertDataForSQLServer, not the override above, so none of the
		// 310 fields are applied. Item op code 114 yields a package row with op 111. Op code 110
		// yields a quick-package row. Any other op code returns the base row unchanged.
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null)
			return item;

		ExpTakingPackageItem packageItem = (ExpTakingPackageItem) data;
		
		if(packageItem.getOpCode()==114){
			// The package row takes the op record's refId as its id.
			item.setId(packageItem.getExpOpRecord().getRefId());
			item.setOpCode(111); //operatin_code : 111 
			item.setNextOrgCode(packageItem.getNextOrgID());
			item.setDesOrgCode(packageItem.getExpOpRecord().getDesOrgCode());
			// Each pickup adds exactly one piece, and its weight is the item's max weight.
			item.setPkgQty(1); //quantity  : 1 
			item.setWeight(packageItem.getItemMaxWeight());
			item.setContainerNo(packageItem.getItemContainerNo());
			item.setIoType(packageItem.getItemIoType());
			
			item.setEffectiveTypeCode(packageItem.getItemTimeFeeCode());
			item.setExpressContentCode(packageItem.getItemDeliveryTypeCode());
			
			// In this layout Extend5 holds the creating user, not the pay type as in the 310 row;
			// the 111 branch of convertDataFromSQLServer reads it back that way.
			item.setExtend5(packageItem.getRecord().getCreateUserCode());
		
			// 长宽高以分号拼接
			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(packageItem.getItemLength()));
			sb.append(";");
			sb.append(String.valueOf(packageItem.getItemWidth()));
			sb.append(";");
			sb.append(String.valueOf(packageItem.getItemHeight()));
			item.setExtend6(sb.toString());

		
			item.setExtend7(String.valueOf(packageItem.getItemWeight1()));
			item.setExtend8(String.valueOf(packageItem.getItemWeight2()));
			item.setExtend9(String.valueOf(packageItem.getItemWeight3()));	
			//终端信息
			item.setExtend10(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + "/" +
					        data.getExpOpRecord().getDeviceType() + "/" + getVersionNumber());
		
			// Extend11 is set to "1" in both the 114 and 110 branches.
			item.setExtend11("1");
		}else if(packageItem.getOpCode()==110){
			// A new quick package (aux op code "NEW") starts with a piece count of 0; otherwise
			// the base row's quantity is kept.
			if("NEW".equals(data.getExpOpRecord().getAuxOpCode())){
				item.setPkgQty(0);
			}
			
			item.setEffectiveTypeCode(packageItem.getExpOpRecord().
	        		getEffectiveTypeCode());    						
			item.setWeight(packageItem.getItemMaxWeight());	
			// The quick-package row is keyed by the item's key as its waybill number.
			item.setWaybillno(packageItem.getKey());
		
	        item.setNextOrgCode(packageItem.getNextOrgID());	
	        item.setDesOrgCode(packageItem.getExpOpRecord().getDesOrgCode());        			
	        item.setExtend1(packageItem.getFrequencyId());   			

	        item.setExtend5(packageItem.getRecord().getCreateUserCode());
	        
	        item.setExtend10(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + "/" +
				        data.getExpOpRecord().getDeviceType() + "/" + getVersionNumber());
	        
	        item.setExtend11("1");
			
		}
			
		return item;
	}

	/**
	 * 在编码与名称之间转换
	 * 
	 * @param fromItem
	 *            转换的对象
	 * @param toItem
	 *            转换到的对象
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
			ExpBaseAux toItem) {
		// The base mapping runs first, then the fields for the item's op code (111, 110 or 114)
		// are copied. Null arguments stop after the base call. In all three branches fromItem's
		// piece quantity must be non-null, because intValue is called on it.
		super.convertDataFromSQLServer(fromItem, toItem);
		// 验证空值
		if (toItem == null || fromItem == null)
			return;
		ExpTakingPackageItem takingPackageItem = (ExpTakingPackageItem) toItem;
		// Reads the package layout written by the 114 branch of convertDataForSQLPackage, where
		// Extend5 holds the creating user.
		if(takingPackageItem.getOpCode()==111){
			takingPackageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			takingPackageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			takingPackageItem.setNextOrgID(fromItem.getNextOrgCode());
			takingPackageItem.setUpPackagePlaceID(fromItem.getDesOrgCode());
			takingPackageItem.setFrequencyId(fromItem.getExtend1());
			takingPackageItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			takingPackageItem.setItemToOrgId(fromItem.getNextOrgCode());
			takingPackageItem.setItemContainerNo(fromItem.getContainerNo());
			takingPackageItem.setItemIoType(fromItem.getIoType());
			takingPackageItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			
			String extend6 = fromItem.getExtend6();
			// StringUtils.split treats adjacent separators as one and drops empty parts. So
			// "30;20;10" sets all three dimensions, while "30;;10" yields two parts and leaves the
			// dimensions unchanged.
			String voluArgs[] = StringUtils.split(extend6, ";");
			if(voluArgs != null && voluArgs.length>=3){
				takingPackageItem.setItemLength(voluArgs[0]);
				takingPackageItem.setItemWidth(voluArgs[1]);			
				takingPackageItem.setItemHeight(voluArgs[2]);
			}
			
			takingPackageItem.setItemWeight1 (fromItem.getExtend7());
			takingPackageItem.setItemWeight2 (fromItem.getExtend8());
			takingPackageItem.setItemWeight3 (fromItem.getExtend9());
		}else if(takingPackageItem.getOpCode()==110){
			// The 110 row's next org is also used as the up-package place, and the destination
			// goes to the op record only.
			takingPackageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			takingPackageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			takingPackageItem.getExpOpRecord().setNextOrgCode(fromItem.getNextOrgCode());
			takingPackageItem.setUpPackagePlaceID(fromItem.getNextOrgCode());
			takingPackageItem.getExpOpRecord().setDesOrgCode(fromItem.getDesOrgCode());
			takingPackageItem.setFrequencyId(fromItem.getExtend1());
		}else if(takingPackageItem.getOpCode()==114){			
			// Reads the 310 layout from convertDataForSQLServer: Extend1 back number, Extend2
			// employee, Extend3 customer, Extend4 frequency, Extend5 pay type.
			takingPackageItem.setItemBackNumber(fromItem.getExtend1());
			takingPackageItem.setContainerNumber(fromItem.getContainerNo());
			takingPackageItem.setItemContainerNo(fromItem.getContainerNo());
			// This first pay-type name is replaced further down by the SETTLEMENT_TYPE lookup, so
			// the lookup result is what remains.
			takingPackageItem.setItemPayTypeName(fromItem.getExtend5());
			takingPackageItem.setItemDesOrgCode(fromItem.getDesOrgCode());
			takingPackageItem.setItemEmpCode(fromItem.getExtend2());
			takingPackageItem.setItemCustomerCode(fromItem.getExtend3());
			takingPackageItem.setItemFrequencyId(fromItem.getExtend4());
			// Frequency names are looked up with type "10", and the time-type and time-fee names
			// both go through getEffectiveTypeName.
			takingPackageItem.setItemFrequencyName(super.getFrequencyName("10", fromItem.getExtend4()));
			takingPackageItem.setItemPayTypeCode(fromItem.getExtend5());
			takingPackageItem.setItemPayTypeName(super.getCodeName(
					"SETTLEMENT_TYPE", fromItem.getExtend5(), ""));
			// 时效类型
			takingPackageItem.setItemTimeTypeCode(fromItem
					.getEffectiveTypeCode());
			takingPackageItem.setItemTimeTypeName(super
					.getEffectiveTypeName(fromItem.getEffectiveTypeCode()));
			takingPackageItem.setItemTimeFeeCode(fromItem
					.getEffectiveFeeCode());
			takingPackageItem.setItemTimeFeeName(super
					.getEffectiveTypeName(fromItem.getEffectiveFeeCode()));

			// 物品类型
			takingPackageItem.getExpOpRecord()
					.setExpressContentCode(fromItem.getExpressContentCode());
			takingPackageItem
					.setItemDeliveryTypeName(super
							.getExpressContentNameByCode(takingPackageItem
									.getExpOpRecord().getExpressContentCode()));
			takingPackageItem.setCount(String.valueOf(fromItem.getPkgQty()
					.intValue()));
			takingPackageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			takingPackageItem.setNextOrgID(fromItem.getNextOrgCode());
			takingPackageItem.setUpPackagePlaceID(fromItem.getDesOrgCode());
			takingPackageItem.getExpOpRecord().setEmpCode(fromItem.getExtend2());
			takingPackageItem.getExpOpRecord().setEmpName(super.getEmployeeName(fromItem.getExtend2()));
			takingPackageItem.getExpOpRecord().setCustomerName(super.getCustomerName(fromItem.getExtend3()));
			
			takingPackageItem.setItemDesOrgName(super.getOrgName(fromItem.getDesOrgCode()));
			takingPackageItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			takingPackageItem.setItemToOrgId(fromItem.getNextOrgCode());
			takingPackageItem.setItemIoType(fromItem.getIoType());
			
			// Extend5 here is the pay type from the 310 layout, and it is also copied into the
			// record's creating user code.
			takingPackageItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			
			String extend6 = fromItem.getExtend6();
			String voluArgs[] = StringUtils.split(extend6, ";");
			if(voluArgs != null && voluArgs.length>=3){
				takingPackageItem.setItemLength(voluArgs[0]);
				takingPackageItem.setItemWidth(voluArgs[1]);			
				takingPackageItem.setItemHeight(voluArgs[2]);
			}
			
			takingPackageItem.setItemWeight1 (fromItem.getExtend7());
			takingPackageItem.setItemWeight2 (fromItem.getExtend8());
			takingPackageItem.setItemWeight3 (fromItem.getExtend9());
			// Both the key and the op record's waybill number are taken from the row's waybill
			// number.
			takingPackageItem.setKey(fromItem.getWaybillno());
			takingPackageItem.getExpOpRecord().setWaybillNo(fromItem.getWaybillno());
		}
	}

	/**
	 * 插入数据到SQLServer
	 * 
	 * @param data
	 *            插入类型
	 */
	public void insertSQLServer(ExpBaseAux data) throws ExpException {
		// Branches on the op record's op code. 110 is quick packaging: it inserts one package row
		// and then, on the UI thread, a local route row. Any other code inserts the 310 pickup row
		// and the package row in one DAO call, then adds one piece and the max weight to the
		// container.
		if (data.getExpOpRecord().getOpCode().intValue() == 110) {// 如果是快速建包，则执行该方法
			ExpWayBillCheckItem insertItem = convertDataForSQLPackage(data);
			if (insertItem != null) {
				logger.debug(new StringBuilder("insertSQLServer :").append(
						data.getKey()).append("/").append(data.getExpOpRecord().getOpCode())
						.toString());
				// An exception from this insert propagates before the route step runs. A null
				// conversion is only logged, and the route step still runs.
				getWayBillCheckItemDao().insert(insertItem);
			} else {
				logger.error("insertSQLServer error!");
			}
			final ExpBaseAux record = data;
			final ExpOpRecordTakingPackage oprecord = (ExpOpRecordTakingPackage) data.getExpOpRecord();
			// syncExec runs the route work on the SWT display thread and blocks the caller until
			// it finishes. Any exception inside is caught and written to debug only, one stack
			// frame per line, so insertSQLServer still succeeds.
			Display.getDefault().syncExec(
                    new Runnable() {
                            public void run() {
                            	try {
        							// 分拨路由插入这部分数据，获取路由
        							List list = null;
        							long start = System.currentTimeMillis();
        							// A route is looked up only when the op record has a route
        							// code, using its org code, the destination and the route
        							// code.
        							if (StringUtils.isNotBlank(record.getExpOpRecord().getAuxRouteCode())) {
        								list =getjdbcRutDao().getWaybillRouteList(record.getExpOpRecord().getOrgCode(),
        												oprecord.getDesOrgCode(),
        												record.getExpOpRecord().getAuxRouteCode());
        								long end = System.currentTimeMillis();
        								logger.info(new StringBuilder("收入建包扫描包路由查询路由时效数据所用的时间:").append(end - start).toString());
        								if (list != null && list.size() > 0) {
        									// A single-element list is used as it is. Otherwise
        									// every element except the last is appended when
        									// non-blank, each followed by ",". For example [A, B,
        									// C] gives "A,B,", and dropping up to the first comma
        									// then leaves "B,". [A] stays "A", and [A, B] ends up
        									// as "".
        									String allNextOrgs = "";
        									if (list.size() == 1)
        										allNextOrgs = list.get(0).toString();
        									for (int i = 0; i < list.size() - 1; i++)
        										if (StringUtils.isNotBlank(list.get(i).toString()))
        											allNextOrgs += list.get(i).toString() + ",";
        									LocalWaybillRouteItem packageRoute = new LocalWaybillRouteItem();
        									packageRoute.setId(UUID.randomUUID().toString());
        									packageRoute.setWaybillNo(record.getExpOpRecord().getWaybillNo());
        									packageRoute.setCreateTime(new Date());
        										allNextOrgs = allNextOrgs.substring(allNextOrgs.indexOf(",") + 1);
        										packageRoute.setNextOrgs(allNextOrgs);
        									packageRoute.setDownloadTime(new Date()); // 现在给当前时间
        									// Expiry uses the same configured life-in-days formula
        									// as afterInsertItem.
        									packageRoute.setDeadTime(new Date(packageRoute
        											.getCreateTime().getTime()
        											+ (CommonConfig.getInstance()
        													.getLocalDataLifeDay()
        													* 24 * 60 * 60 * 1000))); // 失效时间, 默认配置
        
        									getNewRutLocalWaybillRouteDao().insert(packageRoute);
        									CommonUtils.gcObject(new Object[] { list, packageRoute, allNextOrgs });
        								}
        							}
        							long end = System.currentTimeMillis();
        							logger.info(new StringBuilder("收入建包扫描包路由查询路由时效数据所用的时间:").append(end - start).toString());
        						} catch (Exception e) {
        							for(StackTraceElement ste: e.getStackTrace()){
        								logger.debug(ste);
        							}
        						}
        
                            }
                    });
 
			
		} else {
			Date startInsetSqlServer = new Date();
			ExpWayBillCheckItem insertItem = convertDataForSQLServer(data);
			ExpWayBillCheckItem packageItem = convertDataForSQLPackage(data);
			// PDA来源的数据沿用其原有的揽收与建包ID
			if(data instanceof ExpTakingPackageItem && isComeFormPDA(data)){
				insertItem.setId(((ExpTakingPackageItem) data).getTakingId());
				packageItem.setId(((ExpTakingPackageItem) data).getPackageId());
			}
			if (insertItem != null && packageItem != null) {
				logger.debug(new StringBuilder("insertSQLServer :").append(
						data.getKey()).toString());
				// Both rows go through one insert call, and nothing is written when either
				// conversion returned null.
				getWayBillCheckItemDao().insert(insertItem, packageItem);
			} else {
				logger.error("insertSQLServer error!");
			}
			Date endInsertSqlServer = new Date();
			logger.debug(new StringBuilder("************************插入本地SqlServer所用时间 :").append(endInsertSqlServer.getTime()-startInsetSqlServer.getTime()).toString());
			
			Date startUpdateCntAndWei = new Date();
			ExpTakingPackageBaseItem item = (ExpTakingPackageBaseItem) data;
			// The container's count and weight are raised only when the item names a container.
			if (StringUtils.isNotEmpty(item.getItemContainerNo())) {
				updateCntAndWeightForSQLServer(item, 1);
			}
			Date endUpdateCntAndWei = new Date();
			logger.debug(new StringBuilder("更新本地包主记录所用时间 :").append(endUpdateCntAndWei.getTime()-startUpdateCntAndWei.getTime()).toString());
		}
		logger.debug("insertSQLServer End!");
	}

	/**
	 * 更新SQLServer中的数据(修改)
	 * 
	 * @param data
	 * @throws ExpException
	 */
	protected void updateSQLServer(ExpBaseAux data) throws ExpException {
		// The same two conversions as the insert; both rows are updated only when both conversions
		// succeed, in the order pickup then package.
		ExpWayBillCheckItem updateItem = convertDataForSQLServer(data);
		ExpWayBillCheckItem updatePackageItem = convertDataForSQLPackage(data);
		if (updateItem != null && updatePackageItem != null) {
			logger.debug(new StringBuilder("updateSQLServer :").append(
					data.getKey()).append("/").append(data.getExpOpRecord().getOpCode())
					.toString());
			getWayBillCheckItemDao().update(updateItem);
			getWayBillCheckItemDao().update(updatePackageItem);
		} else {
			logger.error("updateSQLServer error!");
		}
		logger.debug("updateSQLServer End!");
	}

	/**
	 * 保存数据项(DB4O)(不联网）
	 * 
	 * @param data
	 * @throws ExpException
	 */
	protected void insertDB4O(ExpBaseAux data, String key) throws ExpException {
		// Saves to the DB4O cache under analyzeDB4OKey(key). A quick-package item (op 110) is
		// stored as its converted package item; anything else is stored as it is.
		ICacheManager cacheMgr = getCacheMsg();
		try {
			if (data.getExpOpRecord().getOpCode().intValue()==110) {// 如果是快速建包，则执行该方法
					ExpBaseAux dataPack = (ExpBaseAux) convertDataToPackage(data);
					// The pdauid is the hashCode of a random UUID, an int that can be negative.
					dataPack.setPdauid(UUID.randomUUID().hashCode());
					cacheMgr.save(dataPack, analyzeDB4OKey(key));
			}else{
				// 设置ID
					data.setPdauid(UUID.randomUUID().hashCode());
					cacheMgr.save(data, analyzeDB4OKey(key));
			}
		} catch (Exception e) {
			// Any failure, checked or not, is rethrown as ExpDB4OException carrying only the
			// message text.
			throw new ExpDB4OException(e.getMessage());
		} finally {
			// After every save or failure the cache manager is either released, when its pool is
			// valid, or committed. A failed commit is only logged.
			if (cacheMgr.isPoolValidate()) {
				cacheMgr.release();
			} else {
				try {
					cacheMgr.commit();
				} catch (Exception e) {
					logger.error("DB4O Commit失败");
				}
			}
		}
	}

	@Override
	public ExpTakingItem convertDataToTaking(ExpBaseAux record) {
		// Copies the item into a standalone ExpTakingItem with op code 310 and turns off its
		// volume and weight requirements. The org type is copied from the source's op-org type.
		ExpTakingPackageItem takingPackage = (ExpTakingPackageItem) record;
		ExpTakingItem taking = new ExpTakingItem();
		
		taking.setActionUrl(takingPackage.getActionUrl());
		taking.setItemDesOrgCode(takingPackage.getItemDesOrgCode());
		taking.setItemDesOrgName(takingPackage.getItemDesOrgName());
		taking.setItemFrequencyId(takingPackage.getItemFrequencyId());
		taking.setItemFrequencyName(takingPackage.getItemFrequencyName());
		taking.setItemNumber(takingPackage.getItemNumber());
		taking.setItemPayTypeCode(takingPackage.getItemPayTypeCode());
		taking.setItemPayTypeName(takingPackage.getItemPayTypeName());
		taking.setItemSealNumber(takingPackage.getItemSealNumber());
		taking.setItemTimeTypeCode(takingPackage.getItemTimeTypeCode());
		taking.setItemTimeTypeName(takingPackage.getItemTimeTypeName());
		taking.setKey(takingPackage.getKey());
		taking.setLocation(takingPackage.getLocation());
		taking.setMemo(takingPackage.getMemo());
		taking.setNeedVolume(false);
		taking.setNeeWeight(false);
		taking.setPdaDataBackup(takingPackage.getPdaDataBackup());
		taking.setPdauid(takingPackage.getPdauid());
		taking.setPdaWarningMessage(takingPackage.getPdaWarningMessage());
		taking.setResponseType(takingPackage.getResponseType());
		taking.setStatus(takingPackage.getStatus());
		taking.setItemAirForbidden(takingPackage.getItemAirForbidden());
		
		taking.getExpOpRecord().setAirForbidden(takingPackage
				.getExpOpRecord().getAirForbidden());
		taking.getExpOpRecord().setAuxOpCode(takingPackage
				.getExpOpRecord().getAuxOpCode());
		taking.getExpOpRecord().setAuxRouteCode(takingPackage
				.getExpOpRecord().getAuxRouteCode());
		taking.getExpOpRecord().setBusinessTypeCode(takingPackage
				.getExpOpRecord().getBusinessTypeCode());
		taking.getExpOpRecord().setCreateOrgCode(takingPackage
				.getExpOpRecord().getCreateOrgCode());
		taking.getExpOpRecord().setCreateTerminal(takingPackage
				.getExpOpRecord().getCreateTerminal());
		taking.getExpOpRecord().setCreateTime(takingPackage
				.getExpOpRecord().getCreateTime());
		taking.getExpOpRecord().setCreateTimeStr(takingPackage
				.getExpOpRecord().getCreateTimeStr());
		taking.getExpOpRecord().setCreateUserCode(takingPackage
				.getExpOpRecord().getCreateUserCode());
		taking.getExpOpRecord().setCreateUserName(takingPackage
				.getExpOpRecord().getCreateUserName());
		taking.getExpOpRecord().setCustomerCode(takingPackage
				.getExpOpRecord().getCustomerCode());
		taking.getExpOpRecord().setCustomerName(takingPackage
				.getExpOpRecord().getCustomerName());
		taking.getExpOpRecord().setDataId(takingPackage
				.getExpOpRecord().getDataId());
		taking.getExpOpRecord().setDatasource(takingPackage
				.getExpOpRecord().getDatasource());
		taking.getExpOpRecord().setDelegateOrgCode(takingPackage
				.getExpOpRecord().getDelegateOrgCode());
		taking.getExpOpRecord().setDesCity(takingPackage
				.getExpOpRecord().getDesCity());
		taking.getExpOpRecord().setDesCountry(takingPackage
				.getExpOpRecord().getDesCountry());
		taking.getExpOpRecord().setDesOrgCode(takingPackage
				.getExpOpRecord().getDesOrgCode());
		taking.getExpOpRecord().setDesProv(takingPackage
				.getExpOpRecord().getDesProv());
		taking.getExpOpRecord().setDeviceType(takingPackage
				.getExpOpRecord().getDeviceType());
		taking.getExpOpRecord().setEffectiveTypeCode(takingPackage
				.getExpOpRecord().getEffectiveTypeCode());
		taking.getExpOpRecord().setEmpCode(takingPackage
				.getExpOpRecord().getEmpCode());
		taking.getExpOpRecord().setEmpName(takingPackage
				.getExpOpRecord().getEmpName());
		taking.getExpOpRecord().setExpCheckResults(takingPackage
				.getExpOpRecord().getExpCheckResults());
		taking.getExpOpRecord().setExpType(takingPackage
				.getExpOpRecord().getExpType());
		taking.getExpOpRecord().setExpressContentCode(takingPackage
				.getExpOpRecord().getExpressContentCode());
		taking.getExpOpRecord().setExpType(takingPackage
				.getExpOpRecord().getExpType());
		taking.getExpOpRecord().setFeeAmt(takingPackage
				.getExpOpRecord().getFeeAmt());
		taking.getExpOpRecord().setFeeFlag(takingPackage
				.getExpOpRecord().getFeeFlag());
		taking.getExpOpRecord().setFrequencyNo(takingPackage
				.getExpOpRecord().getFrequencyNo());
		taking.getExpOpRecord().setGoods(takingPackage
				.getExpOpRecord().getGoods());
		taking.getExpOpRecord().setId(takingPackage
				.getExpOpRecord().getId());
		taking.getExpOpRecord().setInputWeight(takingPackage
				.getExpOpRecord().getInputWeight());
		taking.getExpOpRecord().setIsSupportFrontDb(takingPackage
				.getExpOpRecord().getIsSupportFrontDb());
		taking.getExpOpRecord().setModifyOrgCode(takingPackage
				.getExpOpRecord().getModifyOrgCode());
		taking.getExpOpRecord().setModifyTerminal(takingPackage
				.getExpOpRecord().getModifyTerminal());
		taking.getExpOpRecord().setModifyTime(takingPackage
				.getExpOpRecord().getModifyTime());
		taking.getExpOpRecord().setModifyTimeStr(takingPackage
				.getExpOpRecord().getModifyTimeStr());
		taking.getExpOpRecord().setModifyUserCode(takingPackage
				.getExpOpRecord().getModifyUserCode());
		taking.getExpOpRecord().setModifyUserName(takingPackage
				.getExpOpRecord().getModifyUserName());
		taking.getExpOpRecord().setOpCode(310);
		taking.getExpOpRecord().setOpOrgType(takingPackage
				.getExpOpRecord().getOpOrgType());
		taking.getExpOpRecord().setOrderNo(takingPackage
				.getExpOpRecord().getOrderNo());
		taking.getExpOpRecord().setOrgCode(takingPackage
				.getExpOpRecord().getOrgCode());
		taking.getExpOpRecord().setOrgType(takingPackage
				.getExpOpRecord().getOpOrgType());
		taking.getExpOpRecord().setParentWaybillNo(takingPackage
				.getExpOpRecord().getParentWaybillNo());
		taking.getExpOpRecord().setPayType(takingPackage
				.getExpOpRecord().getPayType());
		taking.getExpOpRecord().setPkgHeight(takingPackage
				.getExpOpRecord().getPkgHeight());
		taking.getExpOpRecord().setPkgLength(takingPackage
				.getExpOpRecord().getPkgLength());
		taking.getExpOpRecord().setPkgQty(takingPackage
				.getExpOpRecord().getPkgQty());
		taking.getExpOpRecord().setPkgWidth(takingPackage
				.getExpOpRecord().getPkgWidth());
		taking.getExpOpRecord().setQueryFlag(takingPackage
				.getExpOpRecord().getQueryFlag());
		taking.getExpOpRecord().setRefId(takingPackage
				.getExpOpRecord().getRefId());
		taking.getExpOpRecord().setRemark(takingPackage
				.getExpOpRecord().getRemark());
		taking.getExpOpRecord().setReturnWaybillNo(takingPackage
				.getExpOpRecord().getReturnWaybillNo());
		taking.getExpOpRecord().setRouteCode(takingPackage
				.getExpOpRecord().getRouteCode());
		taking.getExpOpRecord().setSnNo(takingPackage
				.getExpOpRecord().getSnNo());
		taking.getExpOpRecord().setSourceOrgCode(takingPackage
				.getExpOpRecord().getSourceOrgCode());
		taking.getExpOpRecord().setStatus(takingPackage
				.getExpOpRecord().getStatus());
		taking.getExpOpRecord().setTraceStatus(takingPackage
				.getExpOpRecord().getTraceStatus());
		taking.getExpOpRecord().setTransferStatus(takingPackage
				.getExpOpRecord().getTransferStatus());
		taking.getExpOpRecord().setTransportTypeCode(takingPackage
				.getExpOpRecord().getTransportTypeCode());
		taking.getExpOpRecord().setUploadTime(takingPackage
				.getExpOpRecord().getUploadTime());
		taking.getExpOpRecord().setUploadTimeStr(takingPackage
				.getExpOpRecord().getUploadTimeStr());
		taking.getExpOpRecord().setVolumeWeight(takingPackage
				.getExpOpRecord().getVolumeWeight());
		taking.getExpOpRecord().setWaybillNo(takingPackage
				.getExpOpRecord().getWaybillNo());
		taking.getExpOpRecord().setWeighWeight(takingPackage
				.getExpOpRecord().getWeighWeight());
		
		return taking;
	}

	@Override
	public ExpPackageItem convertDataToPackage(ExpBaseAux record) {
		// Builds the container record for a quick package (op 110). Its waybill number and
		// container numbers are the item's container number, and its destination is the item's
		// next org. The time type comes from the time-fee code and name, and the op record's
		// container number is cleared.
		ExpTakingPackageItem takingPackage = (ExpTakingPackageItem) record;
		ExpPackageItem packageItem = new ExpPackageItem();
		packageItem.setKey(takingPackage.getKey());
		packageItem.getExpOpRecord().setWaybillNo(takingPackage.getContainerNumber());
		packageItem.setActionUrl(takingPackage.getActionUrl());
		packageItem.setContainerNumber(takingPackage.getContainerNumber());
		packageItem.setItemContainerNo(takingPackage.getContainerNumber());
		packageItem.setFrequencyId(takingPackage.getFrequencyId());
		packageItem.setFrequencyName(takingPackage.getFrequencyName());
		packageItem.setItemDeliveryTypeCode(takingPackage.getItemDeliveryTypeCode());
		packageItem.setItemDeliveryTypeName(takingPackage.getItemDeliveryTypeName());
		packageItem.setItemInOutDiff(true);
		packageItem.setItemIoType(takingPackage.getItemIoType());
		packageItem.setItemPreOrgId(takingPackage.getItemPreOrgId());
		packageItem.setItemPreOrgName(takingPackage.getItemPreOrgName());
		packageItem.setItemTimeTypeCode(takingPackage.getItemTimeFeeCode());
		packageItem.setItemTimeTypeName(takingPackage.getItemTimeFeeName());
		packageItem.setItemToOrgId(takingPackage.getItemToOrgId());
		packageItem.setItemToPointID(takingPackage.getItemToPointID());
		packageItem.setItemToPointName(takingPackage.getItemToPointName());
		packageItem.setLastOrgID(takingPackage.getLastOrgID());
		packageItem.setLastOrgName(takingPackage.getLastOrgName());
		packageItem.setLocation(takingPackage.getLocation());
		packageItem.setMemo(takingPackage.getMemo());
		packageItem.setNeedVolume(false);
		packageItem.setNeeWeight(false);
		packageItem.setNextOrgID(takingPackage.getNextOrgID());
		packageItem.setNextOrgName(takingPackage.getNextOrgName());
		packageItem.setPackageTimeTypeID(takingPackage.getPackageTimeTypeID());
		packageItem.setPackageTimeTypeName(takingPackage.getPackageTimeTypeName());
		packageItem.setPdaDataBackup(takingPackage.getPdaDataBackup());
		packageItem.setPdauid(takingPackage.getPdauid());
		packageItem.setPdaWarningMessage(takingPackage.getPdaWarningMessage());
		packageItem.setResponseType(takingPackage.getResponseType());
		packageItem.setStatus(takingPackage.getStatus());
		packageItem.setUpPackagePlaceID(takingPackage.getUpPackagePlaceID());
		packageItem.setUpPackagePlaceName(takingPackage.getUpPackagePlaceName());


		packageItem.getExpOpRecord().setAuxOpCode(takingPackage
				.getExpOpRecord().getAuxOpCode());
		packageItem.getExpOpRecord().setAuxRouteCode(takingPackage
				.getExpOpRecord().getAuxRouteCode());
		
		// The bill-source org code is taken from the business-type code.
		packageItem.getExpOpRecord().setBillSourceOrgCode(takingPackage
				.getExpOpRecord().getBusinessTypeCode());
		packageItem.getExpOpRecord().setCreateOrgCode(takingPackage
				.getExpOpRecord().getCreateOrgCode());
		packageItem.getExpOpRecord().setCreateTerminal(takingPackage
				.getExpOpRecord().getCreateTerminal());
		
		packageItem.getExpOpRecord().setCreateTime(takingPackage
				.getExpOpRecord().getCreateTime());
		packageItem.getExpOpRecord().setCreateTimeStr(takingPackage
				.getExpOpRecord().getCreateTimeStr());
		packageItem.getExpOpRecord().setCreateUserCode(takingPackage
				.getExpOpRecord().getCreateUserCode());
		packageItem.getExpOpRecord().setCreateUserName(takingPackage
				.getExpOpRecord().getCreateUserName());
		packageItem.getExpOpRecord().setDataId(takingPackage
				.getExpOpRecord().getDataId());
		packageItem.getExpOpRecord().setDatasource(takingPackage
				.getExpOpRecord().getDatasource());
		packageItem.getExpOpRecord().setDesOrgCode(takingPackage
				.getExpOpRecord().getNextOrgCode());
		packageItem.getExpOpRecord().setDeviceType(takingPackage
				.getExpOpRecord().getDeviceType());
		packageItem.getExpOpRecord().setEffectiveTypeCode(takingPackage
				.getExpOpRecord().getEffectiveTypeCode());
		packageItem.getExpOpRecord().setExpCheckResults(takingPackage
				.getExpOpRecord().getExpCheckResults());
		packageItem.getExpOpRecord().setExpOrgDbInfoDto(takingPackage
				.getExpOpRecord().getExpOrgDbInfoDto());
		packageItem.getExpOpRecord().setExpressContentCode(takingPackage
				.getExpOpRecord().getExpressContentCode());
		packageItem.getExpOpRecord().setExpType(takingPackage
				.getExpOpRecord().getExpType());
		packageItem.getExpOpRecord().setFeeAmt(takingPackage
				.getExpOpRecord().getFeeAmt());
		packageItem.getExpOpRecord().setFeeFlag(takingPackage
				.getExpOpRecord().getFeeFlag());
		packageItem.getExpOpRecord().setFeeWeight(takingPackage
				.getExpOpRecord().getFeeWeight());
		packageItem.getExpOpRecord().setFrequencyNo(takingPackage
				.getExpOpRecord().getFrequencyNo());
		
		packageItem.getExpOpRecord().setId(takingPackage
				.getExpOpRecord().getId());
		packageItem.getExpOpRecord().setInputWeight(takingPackage
				.getExpOpRecord().getInputWeight());
		packageItem.getExpOpRecord().setIoType(takingPackage
				.getExpOpRecord().getIoType());
		
		packageItem.getExpOpRecord().setIsSupportFrontDb(takingPackage
				.getExpOpRecord().getIsSupportFrontDb());
		// The item-level in/out flag is set to true above, while the op-record flag is set to
		// false here.
		packageItem.getExpOpRecord().setItemInOutDiff(false);
		packageItem.getExpOpRecord().setModifyOrgCode(takingPackage
				.getExpOpRecord().getModifyOrgCode());
		packageItem.getExpOpRecord().setModifyTerminal(takingPackage
				.getExpOpRecord().getModifyTerminal());
		packageItem.getExpOpRecord().setModifyTime(takingPackage
				.getExpOpRecord().getModifyTime());
		packageItem.getExpOpRecord().setModifyTimeStr(takingPackage
				.getExpOpRecord().getModifyTimeStr());
		packageItem.getExpOpRecord().setModifyUserCode(takingPackage
				.getExpOpRecord().getModifyUserCode());
		packageItem.getExpOpRecord().setModifyUserName(takingPackage
				.getExpOpRecord().getModifyUserName());
		packageItem.getExpOpRecord().setNextOrgCode(takingPackage
				.getExpOpRecord().getNextOrgCode());
		packageItem.getExpOpRecord().setOpCode(110);
		packageItem.getExpOpRecord().setOpOrgType(takingPackage
				.getExpOpRecord().getOpOrgType());
		packageItem.getExpOpRecord().setOrgCode(takingPackage
				.getExpOpRecord().getOrgCode());
		packageItem.getExpOpRecord().setPkgHeight(takingPackage
				.getExpOpRecord().getPkgHeight());
		packageItem.getExpOpRecord().setPkgLength(takingPackage
				.getExpOpRecord().getPkgLength());
		packageItem.getExpOpRecord().setPkgQty(takingPackage
				.getExpOpRecord().getPkgQty());
		packageItem.getExpOpRecord().setPkgWidth(takingPackage
				.getExpOpRecord().getPkgWidth());
		packageItem.getExpOpRecord().setPreviousOrgCode(takingPackage
				.getExpOpRecord().getPreviousOrgCode());
		packageItem.getExpOpRecord().setRemark(takingPackage
				.getExpOpRecord().getRemark());
		packageItem.getExpOpRecord().setRefId(takingPackage
				.getExpOpRecord().getRefId());
		packageItem.getExpOpRecord().setRouteCode(takingPackage
				.getExpOpRecord().getRouteCode());
		packageItem.getExpOpRecord().setSnNo(takingPackage
				.getExpOpRecord().getSnNo());
		packageItem.getExpOpRecord().setSourceOrgCode(takingPackage
				.getExpOpRecord().getSourceOrgCode());
		packageItem.getExpOpRecord().setStatus(takingPackage
				.getExpOpRecord().getStatus());
		packageItem.getExpOpRecord().setTraceStatus(takingPackage
				.getExpOpRecord().getTraceStatus());
		packageItem.getExpOpRecord().setTransferStatus(takingPackage
				.getExpOpRecord().getTransferStatus());
		packageItem.getExpOpRecord().setTransportTypeCode(takingPackage
				.getExpOpRecord().getTransportTypeCode());
		packageItem.getExpOpRecord().setUploadTime(takingPackage
				.getExpOpRecord().getUploadTime());
		packageItem.getExpOpRecord().setUploadTimeStr(takingPackage
				.getExpOpRecord().getUploadTimeStr());
		packageItem.getExpOpRecord().setVolumeWeight(takingPackage
				.getExpOpRecord().getVolumeWeight());
		packageItem.getExpOpRecord().setWeighWeight(takingPackage
				.getExpOpRecord().getWeighWeight());
		packageItem.getExpOpRecord().setContainerNo(null);
					
		return packageItem;
	}

	/**
	 * 从已有记录中取回三个称重重量
	 * 
	 * @param baseItem
	 * @throws ExpException
	 */
	private void getThreeMaxWeight(ExpTakingPackageItem baseItem)
			throws ExpException {
		// Looks up the stored row with the greatest weight for this item number across the listed
		// op codes and copies its three weights back. Only weights that are present are copied.
		// When all three stored weights are blank or empty, the row's single weight goes into
		// weight1, but only for item op codes 121 and 131.
		int opCode[] = { 310, 181, 191, 171, 110, 120 };

		ExpWayBillCheckItem result = getWayBillCheckItemDao().selectMaxWeight(
				baseItem.getItemNumber(), opCode);
		if (result == null)
			return;
		String weight1 = result.getExtend7();
		String weight2 = result.getExtend8();
		String weight3 = result.getExtend9();

		// Double.parseDouble throws NumberFormatException for a non-numeric stored weight. For
		// example, Extend7 "3.2" with Extend8 and Extend9 blank takes the else branch and sets
		// only weight1 to "3.2".
		if (((StringUtils.isBlank(weight1) || ExpCommonUtils
				.isDoubleNull(Double.parseDouble(weight1))))
				&& ((StringUtils.isBlank(weight2) || ExpCommonUtils
						.isDoubleNull(Double.parseDouble(weight2))))
				&& ((StringUtils.isBlank(weight3) || ExpCommonUtils
						.isDoubleNull(Double.parseDouble(weight3))))) {
			Double weight = result.getWeight();
			if (ExpCommonUtils.isDoubleNull(weight))
				return;
			// 强制使用录入值
			if (baseItem.getOpCode() == 121 || baseItem.getOpCode() == 131)
				baseItem.setItemWeight1(String.valueOf(weight));
		} else {
			if (!StringUtils.isBlank(weight1)
					&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight1)))
				baseItem.setItemWeight1(weight1);
			if (!StringUtils.isBlank(weight2)
					&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight2)))
				baseItem.setItemWeight2(weight2);
			if (!StringUtils.isBlank(weight3)
					&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight3)))
				baseItem.setItemWeight3(weight3);
		}
	}

	/**
	 * 删除SQL Server 数据项
	 * 
	 * @param data
	 */
	@Override
	public void deleteSQLServer(ExpBaseAux data) throws ExpException {
		// Deletes by key and op code when status is "1". Otherwise it deletes by local uid and
		// refId, falls back to key-based deleteTakPack when that removes nothing, and for
		// pickup-package items also reverses the container update and reopens a pending 185 row.
		logger.debug(new StringBuilder("deleteSQLServer :").append(data.getKey())
				.append("/").append(data.getExpOpRecord().getOpCode()).append("/")
				.append(data.getUid()).toString());
		int deleteCount=0;
		if ("1".equals(data.getStatus())) {// 非本地数据，按照KEY删除
			getWayBillCheckItemDao().delete(
					data.getKey(),
					data.getExpOpRecord().getOpCode());
		} else {// 本地数据，按照UID删除
			// A count of zero or less from the local-id delete triggers the key-based delete, so a
			// row saved without a local id can still be removed.
			deleteCount = getWayBillCheckItemDao().deleteByLocalId(data.getUid(),data.getExpOpRecord().getRefId());
			if(deleteCount<=0){
				getWayBillCheckItemDao().deleteTakPack(
						data.getKey(),
						data.getExpOpRecord().getOpCode());
			}
			ExpTakingPackageBaseItem item = (ExpTakingPackageBaseItem) data;
			if (data instanceof ExpTakingPackageItem) {
				if (StringUtils.isNotEmpty(item
						.getItemContainerNo())) {
					// A type of -1 takes away one piece and the item's max weight from its
					// container, reversing the +1 done by insertSQLServer.
					updateCntAndWeightForSQLServer(
							(ExpTakingPackageBaseItem) data, -1);
				}
				// Looks for this waybill's op-185 row with status "0" and, when one exists, sets
				// its status to "1".
				ExpWayBillCheckItem tempItem = new ExpWayBillCheckItem();
				tempItem.setWaybillno(data.getKey());
				tempItem.setOpCode(185);
				tempItem.setStatus("0");
				ExpWayBillCheckItem takingoutItem = selectSQLServer(tempItem);
				if(takingoutItem!=null){
					takingoutItem.setStatus("1");
					getWayBillCheckItemDao().updateStatus(takingoutItem);
				}
			}
		}
		logger.debug("deleteSQLServer End!");
	}

	private void updateCntAndWeightForSQLServer(
			ExpTakingPackageBaseItem item, int type) throws ExpException {
		// The type sets the direction: +1 adds and -1 subtracts. For example, max weight 2.5 with
		// type -1 sends count -1 and weight -2.5. A null weight sends 0 while the count still
		// changes by one.
		String containerNo = item.getKey();
		int opCode = OpCode.getContainerOpCode(111);
		Double maxWeight = item.getItemMaxWeight();
		if (maxWeight == null)
			maxWeight = new Double(0);
		else
			maxWeight *= type;
		int cnt = type;
		logger.debug(new StringBuilder("更新本地数据库容器的件数和重量:")
				.append(item.getItemContainerNo()).append("/")
				.append(opCode).append("/")
				.append(cnt).append("/").append(maxWeight).toString());
		// The container is found by the item's container number, the derived container op code and
		// the op record's next org code.
		getWayBillCheckItemDao().updateCntAndWeight(
				item.getItemContainerNo(), opCode, cnt, maxWeight,
				item.getExpOpRecord()
						.getNextOrgCode());
	}

}
