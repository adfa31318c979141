/*
 * Runs the pickup flow for one ExpTakingItem and converts it to and from the download and upload
 * record forms. itemValidate fills derived data in a fixed order: scale weight, dimensions and
 * volume weight, destination outlet, sound sorting floor, then PDA data. Only after that does
 * ExpTakingValidator check the item, and the content type is set from the final maximum weight.
 * afterInsertItem writes a local route record for the saved item. The conversion methods pack
 * pickup-only fields into containerNo and the extend slots, and the reader methods split them back
 * out. Every step reads and writes the item's ExpOpRecord and uses scaleSvc, the DAOs and the name
 * lookups inherited from ExpTakingBaseBiz.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpSoundFloorItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.biz.validator.ExpTakingValidator;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 类名称 : 揽收业务类
 *
 */
public class ExpTakingBizImpl extends ExpTakingBaseBiz implements IExpTakingBiz {
	
	/**
	 * 在录入新数据后执行操作
	 * 
	 * @param item
	 *            录入的新数据
	 */
	@Override
	public void afterInsertItem(ExpBaseAux item) {
		// The base insert handling runs first. Any failure while building or inserting the route
		// is caught and logged below, so a route problem never undoes or fails the insert the
		// caller already made.
		super.afterInsertItem(item);
		try {
			LocalWaybillRouteItem packageRoute = new LocalWaybillRouteItem();
			packageRoute.setId(UUID.randomUUID().toString());
			packageRoute.setWaybillNo(item.getExpOpRecord().getWaybillNo());

			packageRoute.setCreateTime(new Date());
			// The plan comes from timeEffectMap, keyed by the item's time type name. With no
			// entry, or with a blank plan, the method returns inside the try and writes no route
			// record.
			TimeEffectiveItem timeEffectiveItem = ExpComboCommonUtils.timeEffectMap.get(((ExpTakingItem) item).getItemTimeTypeName());
			if (timeEffectiveItem == null) {
				return;
			}
			String allNextOrgs = timeEffectiveItem.getPlan();
			if (StringUtils.isBlank(allNextOrgs)) {
				return;
			}
			// Everything up to and including the first comma is dropped, so a plan "A,B,C" stores
			// "B,C". With no comma, indexOf gives -1 and the whole plan is kept.
			allNextOrgs = allNextOrgs.substring(allNextOrgs.indexOf(",") + 1);
			packageRoute.setNextOrgs(allNextOrgs);
			// The air-embargo flag is stored as the text "1" or "0".
			if (((ExpTakingItem) item).getItemAirForbidden()) {
				packageRoute.setIsAirEmbargo("1");
			} else {
				packageRoute.setIsAirEmbargo("0");
			}
			packageRoute.setDownloadTime(new Date());
			// The dead time is the create time plus localDataLifeDay days in milliseconds. For
			// example, 7 days adds 7 × 86,400,000 = 604,800,000 ms.
			packageRoute.setDeadTime(new Date(packageRoute.getCreateTime().getTime() + CommonConfig.getInstance().getLocalDataLifeDay() * 24 * 60 * 60 * 1000));

			// The logged duration covers the calendar read and the DAO insert.
			long timeBegin = System.currentTimeMillis();
			Calendar now = Calendar.getInstance();
			// The route stores the current day of the month, a value from 1 to 31.
			int days = now.get(Calendar.DAY_OF_MONTH);

			packageRoute.setDays(days);
			getNewRutLocalWaybillRouteDao().insert(packageRoute);
			long timeEnd = System.currentTimeMillis();
			logger.debug(new StringBuilder("揽收生成路由插入本地数据库").append((timeEnd - timeBegin)).append("ms").toString());
		} catch (Exception e) {
			logger.error("揽收生成的路由数据插入数据库异常", e);
		}
	}

	/**
	 * Fills derived fields and then validates. An ExpException from
	 * calcItemDestWeightEffectiveType or from the validator reaches the caller. At that point the
	 * item already holds every value filled before the failing step.
	 */
	protected void itemValidate(ExpBaseAux item) throws ExpException {

		// 转换为揽收Item
		ExpTakingItem takingItem = (ExpTakingItem) item;
		// 定义变量validator揽收的数据验证器
		ExpTakingValidator validator = new ExpTakingValidator();

		// These paired getSystemTime markers bracket each step with a start label and an end
		// label.
		ExpCommonUtils.getSystemTime("连接电子称时取得重量数据");
		// 若重量为空则执行if语句块
		if (ExpCommonUtils.isDoubleNull(takingItem.getItemWeight1())) {
			// 定义变量digitalWeight取得秤的重量
			Double digitalWeight = scaleSvc.getWeight();
			// 判断变量digitalWeight不为空则给揽收重量赋值为digitalWeight
			if (digitalWeight != null)
				takingItem.setItemWeight1(digitalWeight.toString());
		}
		ExpCommonUtils.getSystemTime("连接电子称时取得重量数据结束");
		ExpCommonUtils.getSystemTime("计算体积重");

		// When isNeedVolume is set, the measured dimensions from VOSMUtils replace any typed ones.
		// Otherwise, volume weight is computed only when all three typed dimensions pass
		// isDoubleNull. In both paths weight3 is written only for a non-null result, so a null
		// result keeps the earlier value.
		if (takingItem.isNeedVolume()) {
			// 获取体积
			VOSMItem vi = VOSMUtils.getVolumeLeagth();
			// Dimensions are kept as strings, the same form convertDataForSQLServer later joins
			// into extend6.
			takingItem.setItemLength(String.valueOf(vi.getLength()));
			takingItem.setItemWidth(String.valueOf(vi.getWidth()));
			takingItem.setItemHeight(String.valueOf(vi.getHeight()));
			// 根据体积计算体积重量
			Double volumeWeight = scaleSvc.calVolumeWeight(takingItem.getItemLength(), takingItem.getItemWidth(), takingItem.getItemHeight(),
					CommonConfig.getInstance().getVolumeRatio());
			if (volumeWeight != null) {
				takingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		}
		else if (!ExpCommonUtils.isDoubleNull(takingItem.getItemLength()) && !ExpCommonUtils.isDoubleNull(takingItem.getItemWidth())
					&& !ExpCommonUtils.isDoubleNull(takingItem.getItemHeight())) {
			//根据体积计算体积重量
			Double volumeWeight = scaleSvc.calVolumeWeight(takingItem.getItemLength(), takingItem.getItemWidth(), takingItem.getItemHeight()
					,CommonConfig.getInstance().getVolumeRatio());
			if (volumeWeight != null) {
				takingItem.setItemWeight3(String.valueOf(volumeWeight));
			}
		}
		ExpCommonUtils.getSystemTime("计算体积重结束");

		// 需要自动带出目的网点时
		if (takingItem.isAutoDestOrg()) {
			ExpCommonUtils.getSystemTime("计算订单目的网点开始");
			// 用本地数据根据订单计算目的网点
			calcItemDestByOrder(takingItem);
			ExpCommonUtils.getSystemTime("计算订单目的网点结束");
		}

		// 开启声音分层且未开启自动分拣时取得声音分层
		try {
			// The sound floor is looked up only when the record's flag is set and the
			// AUTOMATIC_SORTING switch is off. It runs after the destination step so it can use a
			// destination code written to the record. Only the city-map path of
			// calcItemDestByOrder writes that code to the record. An IOException here is logged
			// and validation goes on.
			if (takingItem.getExpOpRecord().isSoundsFloorFlag() && !SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
				ExpCommonUtils.getSystemTime("获取声音分层开始");
				getSoundsFloorForDesOrg(takingItem);
				ExpCommonUtils.getSystemTime("获取声音分层结束");
			}
		} catch (IOException e) {
			logger.debug("获取声音分层信息出错" + e.getMessage());
		}

		// 判断“本地PDA”是否存在信息 << 带出 目的网点,时效,重量 >>
		if (takingItem.isCheckPDATaking() || CommonConfig.getInstance().shouldCheckPDATaking()) {
			ExpCommonUtils.getSystemTime("带出PDA目地网点,重量,时效开始");
			calcItemDestWeightEffectiveType(takingItem);
			ExpCommonUtils.getSystemTime("带出PDA目地网点,重量,时效结束");
		}

		// 调用验证方法
		ExpCommonUtils.getSystemTime("数据验证开始");
		// The validator runs after all auto-fill steps, so it checks the derived weights,
		// dimensions and destination rather than only what was typed.
		validator.run(takingItem);
		ExpCommonUtils.getSystemTime("数据验证结束");

		ExpCommonUtils.getSystemTime("系统根据重量判断文件类型");
		// The content type code comes from scaleSvc using the largest weight and the file/package
		// threshold. Its display name is looked up by that code, and a null name becomes "".
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {
			takingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
					CommonConfig.getInstance().getFilePackagethreshold()));
			takingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class)
					.getExpressContentNameByCode(takingItem.getItemDeliveryTypeCode())));
		}
		ExpCommonUtils.getSystemTime("系统根据重量判断文件类型结束");
	}

	/**
	 * 方法名称 : 自动带出 目地网点,时效,重量信息
	 * 
	 * <pre>
	 * 概要说明：
	 * 1. 判断是否存在运单
	 * 2. 取得目的地机构
	 * 3. 取得重量
	 * </pre>
	 * 
	 * @param takingItem
	 *            根据运单号/用户在揽收录入界面输入的网点,时效,重量
	 * @throws ExpException
	 *             没有PDA收件数据时抛出异常
	 */
	public void calcItemDestWeightEffectiveType(ExpTakingItem takingItem) throws ExpException {

		// 定义变量waybillNo得到扫描运单表中运单号
		String waybillNo = takingItem.getExpOpRecord().getWaybillNo();

		// A blank waybill number returns quietly. Only a non-blank number with no PDA rows leads
		// to the exception at the end.
		logger.debug("自动带出PDA目的网点,时效,重量开始 .... 单号：" + waybillNo);

		// 当waybillNo为空则执行if语句块
		if (StringUtils.isBlank(waybillNo)) {
			return;
		}

		List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList = null;
		try {
			// Only rows whose data source is "PDA_TK" are read. If the DAO fails, the error is
			// printed and the list stays null, so the method ends by throwing "117".
			waybillDownInfoItemList = getWaybillDownloadInfoItemDao().selectByWaybillNoAndDataSource(waybillNo,
					"PDA_TK");
		} catch (ExpException ex) {
			ex.printStackTrace();
		}

		String DesSrcOrg = null;
		Double weight = null;

		if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0) {
			// The first row with a non-null data source and a non-blank trimmed destination wins.
			// For example, with rows [source null], [destination "  "] and [destination " 021 "],
			// the third row gives "021". Its code goes to both the record and the item, its name
			// comes from getOrgName, and its weight becomes inputWeight unless isDoubleNull.
			for(ExpWaybillDownloadInfoItem item:waybillDownInfoItemList){
				if (item.getDataSource() == null) {
					continue;
				}
				if (item.getEffectiveTypeCode() != null) {
					item.getEffectiveTypeCode().trim();
				}
				
				DesSrcOrg = (item.getDesSrcOrg() == null) ? null : item.getDesSrcOrg().trim();
				weight = item.getWeight();
				if (!StringUtils.isNotBlank(DesSrcOrg)) {
					continue;
				}
				// 取得目的网点名称并将数据加到界面中
				String DesSrcName = getOrgName(DesSrcOrg);
				takingItem.getExpOpRecord().setDesOrgCode(DesSrcOrg);
				takingItem.setItemDesOrgCode(DesSrcOrg);
				takingItem.setItemDesOrgName(DesSrcName);
				if(!ExpCommonUtils.isDoubleNull(weight)){
					takingItem.getExpOpRecord().setInputWeight(weight);
				}
				break;
			}
			logger.debug("自动带出PDA目的网点,时效,重量开始 .... 单号：" + waybillNo);
			// A non-empty list returns normally even when no row had a destination. In that case
			// nothing on the item changes.
			return;
		}
		// Reached only when the list is null or empty.
		throw new ExpException("117", null, "没有收件,不能收入");
	}

	/**
	 * 方法名称 : 获取目的网点声音分拣
	 * <pre>
	 * 概要说明：
	 * 1. 按目的网点和机构编号取得声音分拣层
	 * 2. 设置分拣层
	 * </pre>
	 * 
	 * @param takingItem 揽收数据,包括目的网点,机构编号
	 */
	public void getSoundsFloorForDesOrg(ExpTakingItem takingItem) {
		// 定义变量desOrgCode取得揽收运单表中目的网点
		String desOrgCode = takingItem.getExpOpRecord().getDesOrgCode();
		// The floor is keyed by the destination code and this record's own org code.
		String orgCode = takingItem.getExpOpRecord().getOrgCode();
		logger.debug("自动带出声音分拣层开始 .... 目的网点：" + desOrgCode);

		try {
			// When no row matches, soundsFloor keeps its current value. A DAO error is logged and
			// printed, never thrown.
			ExpSoundFloorItem expOpRecordPortItem = getWaybillSoundsFloorItemDao().selectByDes(desOrgCode, orgCode);
			if (expOpRecordPortItem != null) {
				// 定义变量soundFloor取得声音分拣层
				int soundFloor = expOpRecordPortItem.getLay_number();
				// 将变量soundFloor的值放入揽收运单
				takingItem.getExpOpRecord().setSoundsFloor(String.valueOf(soundFloor));
			}
		} catch (ExpException ex) {
			logger.error("获取声音分拣数据 Sql Server 出错！");
			ex.printStackTrace();
		}
	}

	/**
	 * 方法名称 : 自动根据运单号带出目地网点
	 * 
	 * <pre>
	 * 概要说明：
	 * 1. 判断是否存在运单
	 * 2. 取得目的地机构
	 * </pre>
	 * 
	 * @param takingItem 根据用户在揽收录入界面输入的运单号取得目的网点	
	 */
	public void calcItemDestByOrder(ExpTakingItem takingItem) {

		// 定义变量waybillNo得到扫描运单表中运单号
		String waybillNo = takingItem.getExpOpRecord().getWaybillNo();

		// Fills customer, employee and destination from the waybill's download rows. Each field is
		// written only when a lookup succeeds, and any field not written keeps its current value.
		logger.debug("自动带目的网点开始 .... 单号：" + waybillNo);

		String cityCode = null;
		String contryCode = null;
		String orgCode = null;
		String orgName = null;
		String customerId = null;
		String empCode = null;
		String customerName = null;
		String empName = null;

		// 当waybillNo为空则执行if语句块
		if (StringUtils.isBlank(waybillNo)) {
			// A blank waybill number changes nothing.
			return;
		}

		try {
			// 运单下载信息
			List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList = null;                           
			// When the config enables it, the waybill number is looked up in the Toolkit key-value
			// store first. Only a stored ExpWaybillDownloadInfoItem counts. An empty result falls
			// back to the DAO query on the local database.
			if (CommonConfig.getInstance().shouldCheckOrdBerkeleyDB()) {
				//先从Berkeley里面找是否有订单
				waybillDownInfoItemList = new ArrayList<ExpWaybillDownloadInfoItem>();
				Object obj = Toolkit.getBdbManager().get(waybillNo);
				if (obj != null && obj instanceof ExpWaybillDownloadInfoItem){
					waybillDownInfoItemList.add((ExpWaybillDownloadInfoItem)obj);
				}
			}

			// 没有从Berkeley里面找到订单 从本地数据库里面找
			if(waybillDownInfoItemList==null
					|| waybillDownInfoItemList.size() == 0){
				waybillDownInfoItemList = this.getWaybillDownloadInfoItemDao().selectByWaybillNo(waybillNo);
			}

			logger.debug("自动带出客户....单号:" + waybillNo);
			// The customer code and name are written to the record together, and only when the
			// name lookup returns non-blank text. A code whose name cannot be found is only
			// logged.
			customerId = getCustomerIdFromList(waybillDownInfoItemList);
		
			if (customerId != null) {
				// 定义变量customerName取得客户名称
				customerName = getCustomerName(customerId);
				// 判断customerName为空执行if语句块
				if (StringUtils.isBlank(customerName)) {
					logger.error("按照客户编号未找到客户名称");
				}
				// 在自动带出拿到客户名字后将数据放到界面上的揽收输入框上
				else {
					takingItem.getExpOpRecord().setCustomerName(customerName);
					takingItem.getExpOpRecord().setCustomerCode(customerId);
				}
			}
			logger.debug("自动带出客户结束...单号：" + waybillNo);

			logger.debug("自动带出业务员....单号:" + waybillNo);
			// 定义变量empCode取得业务员编号
			empCode = getEmployeeFromList(waybillDownInfoItemList);

			if (empCode != null) {
				// 定义变量empName取得基础业务员里的名字
				empName = getEmployeeName(empCode.trim());
				// 判断empName为空执行if语句块
				if (StringUtils.isBlank(empName)) {
					logger.error("按照业务员编号未找到业务员名称");
				}
				// 在自动带出拿到业务员名字后将数据放到界面上的揽收输入框上
				else {
					takingItem.getExpOpRecord().setEmpName(empName);
					takingItem.getExpOpRecord().setEmpCode(empCode.trim());
				}
			}
			logger.debug("自动带出业务员结束...单号：" + waybillNo);

			// flag drops to false once a row supplies a destination outlet directly. The city-map
			// fallback below then does not run.
			boolean flag = true;
			if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0) {
				// A row with a non-blank destination ends the loop at once, whatever its data
				// source. Otherwise only order rows (ORD_ONLNE or ORD_OFFLNE) supply area codes,
				// and the loop stops at the first row with a non-blank city. Later rows overwrite
				// the county code. For example, rows [county "X1", city null] and [county null,
				// city "C2"] leave city "C2" and county null.
				for(ExpWaybillDownloadInfoItem item:waybillDownInfoItemList){
					if (item.getDesSrcOrg() != null && StringUtils.isNotBlank(item.getDesSrcOrg())) {
						// 取得目的网点名称
						String DesSrcName = getOrgName(item.getDesSrcOrg());
						// This path sets only the item's destination fields, not the record's
						// desOrgCode.
						takingItem.setItemDesOrgCode(item.getDesSrcOrg());
						takingItem.setItemDesOrgName(DesSrcName);
						flag = false;
						break;
					}
					String currDataSource = item.getDataSource();
					if (!"ORD_ONLNE".equals(currDataSource) && !"ORD_OFFLNE".equals(currDataSource)) {
						continue;
					}
					if (item.getRecipientProvCode() != null) {
						item.getRecipientProvCode().trim();
					}
					cityCode = (item.getRecipientCityCode() == null) ? null : item.getRecipientCityCode().trim();
					contryCode = (item.getRecipientCountryCode() == null) ? null : item.getRecipientCountryCode().trim();
					if(StringUtils.isNotBlank(cityCode)){
						break;
					}
				}
				
			}
			if (flag) {
				// With neither code present, no destination is set.
				if (StringUtils.isBlank(cityCode) && StringUtils.isBlank(contryCode)) {
					return;
				}
	
				logger.debug("自动带目的网点 , 区县编号：" + contryCode + ",城市编号：" + cityCode);
				// The county code is tried first and the city code is the fallback. Both go
				// through the same getOrgMapByCityCode lookup.
				OrgCityMap orgCityMap = this.getOrgMapByCityCode(contryCode);
				if (orgCityMap == null) {
					logger.debug("按区县编号未找到对应城市关系数据：" + contryCode);
					orgCityMap = this.getOrgMapByCityCode(cityCode);
				}
				if (orgCityMap == null) {
					logger.debug("按城市编号仍未找到对应城市关系数据：" + cityCode);
					return;
				}

				// The mapped transfer center becomes the destination. Its code is applied only
				// when non-null.
				orgCode = orgCityMap.getTransferCenterCode();
				orgName = orgCityMap.getTransferCenterName();
				logger.debug("自动带目的网点 , 目的网点编号：" + orgCode + ",目的网点名称：" + orgName);
				if (orgCode != null) {
					takingItem.getExpOpRecord().setDesOrgCode(orgCode);
					takingItem.setItemDesOrgCode(orgCode);
					takingItem.setItemDesOrgName(orgName);
				}
			}
			logger.debug("自动带目的网点成功结束 .... 单号：" + waybillNo);

		} catch (ExpException ex) {
			logger.error("获取运单下载数据 Sql Server 出错！");
			ex.printStackTrace();
		}
	}

	/**
	 * 方法名称 : 根据订单下载数据判断客户
	 * 
	 * @param waybillDownInfoItemList 单号下载信息的的集合
	 * @return customerId 客户编号
	 */
	private String getCustomerIdFromList(List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList) {
		// Returns the first non-blank trimmed customer id from order rows. If none is found, it
		// returns the last value examined, which can be null or "" when an order row held only
		// spaces.
		String customerId = null;

		if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0) {
			for(ExpWaybillDownloadInfoItem item:waybillDownInfoItemList){
				String currDataSource = item.getDataSource();
				if ("ORD_ONLNE".equals(currDataSource)
						|| "ORD_OFFLNE".equals(currDataSource)) {
					customerId = (item.getCustomerId() == null) ? null : item.getCustomerId().trim();
					if (StringUtils.isNotBlank(customerId)) {
						return customerId;
					}
				}
			}
		}
		return customerId;
	}

	/**
	 * 方法名称 : 根据订单下载数据判断业务员
	 * 
	 * @param waybillDownInfoItemList
	 *            单号下载信息的的集合
	 * @return empCode 业务员编号
	 */
	private String getEmployeeFromList(List<ExpWaybillDownloadInfoItem> waybillDownInfoItemList) {
		// Same selection as getCustomerIdFromList, applied to the employee code.
		String empCode = null;
		if (waybillDownInfoItemList != null && waybillDownInfoItemList.size() > 0) {
			for(ExpWaybillDownloadInfoItem item:waybillDownInfoItemList){
				String currDataSource = item.getDataSource();
				if ("ORD_ONLNE".equals(currDataSource)
						|| "ORD_OFFLNE".equals(currDataSource)) {
					empCode = (item.getEmployeeCode() == null) ? null : item.getEmployeeCode().trim();
					if (StringUtils.isNotBlank(empCode)) {
						return empCode;
					}
				}
			}
		}
		return empCode;
	}

	/**
	 * 根据揽收数据，转换为需要上传到SQL Server数据信息
	 * <p>
	 * 揽收特别设置的字段有：
	 * <br>ExpWayBillCheckItem.containerNo，用来上传父运单编号/是否限制航空运输/揽件货物流水号
	 * <br>ExpWayBillCheckItem.extend6，用来上传长;宽;高
	 * 
	 * @param data
	 * @return
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// A null result from the base conversion is returned unchanged, and none of the pickup
		// fields are added.
		if (item == null) {
			return item;
		}
		
		// 揽件所特有的字段的处理
		ExpTakingItem takingItem = (ExpTakingItem) data;
		// containerNo is "parent/airForbidden/orderNumber", for example "P1/true/3". A null part
		// becomes the text "null". The readers apply the three parts only when the text splits
		// into exactly three, so the parts must not contain "/".
		item.setContainerNo(takingItem.getItemParentWaybillNo() + "/" + takingItem.getItemAirForbidden() + "/" + takingItem.getItemOrderNumber());
		item.setExtend1(takingItem.getItemBackNumber());
		item.setExtend2(takingItem.getItemEmpCode());
		item.setExtend3(takingItem.getItemCustomerCode());
		item.setExtend4(takingItem.getItemFrequencyId());
		item.setExtend5(takingItem.getItemPayTypeCode());
		// extend6 holds "length;width;height", and a null dimension is written as "null". The
		// readers skip parts that are empty or "null".
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf(takingItem.getItemLength()));
		sb.append(";");
		sb.append(String.valueOf(takingItem.getItemWidth()));
		sb.append(";");
		sb.append(String.valueOf(takingItem.getItemHeight()));
		item.setExtend6(sb.toString());
		// extend7, extend8 and extend9 carry the scale weight, the manual weight and the volume
		// weight. A null weight becomes the text "null".
		item.setExtend7(String.valueOf(takingItem.getItemWeight1()));
		item.setExtend8(String.valueOf(takingItem.getItemWeight2()));
		item.setExtend9(String.valueOf(takingItem.getItemWeight3()));
		// extend10 joins the terminal IP, the terminal code, the device type and the version
		// number with "/".
		item.setExtend10(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + "/"
				+ data.getExpOpRecord().getDeviceType() + "/" + getVersionNumber());
		// parseInt throws NumberFormatException when the item count is null or not integer text.
		item.setNumber1(Integer.parseInt(takingItem.getItemCount()));
		item.setExtend13(takingItem.getExpOpRecord().getBusinessTypeCode());
		item.setExtend14(takingItem.getExpOpRecord().getIeFlag());
		item.setExtend15(takingItem.getExpOpRecord().getParentchildFlag());
		item.setDesc2(takingItem.getExpOpRecord().getSnNo());
		return item;
	}

	/**
	 * 方法名称 : 根据运单下载信息，转换为揽收数据
	 * 
	 * <pre>
	 * 概要说明：
	 * 1. 设置运单号、回单号、机构、目的网点、创建人、创建时间、状态、业务员、重量、时效类型、上传时间等
	 * 2. 根据重量判断包裹或文件
	 * 3. 取得目的网点名称
	 * </pre>
	 * 
	 * @param downloadInfo
	 *            运单下载信息
	 * @param base
	 *            揽收数据
	 */
	@Override
	public void convertdownloadDataSQLServer(ExpTakingDownloadInfo downloadInfo, ExpBaseAux base) {
		// The base conversion runs before the null check below, so it also receives null
		// arguments.
		super.convertdownloadDataSQLServer(downloadInfo, base);
		// 如果变量downloadInfo || base为空执行if语句块
		if (downloadInfo == null || base == null) {
			return;
		}
		try {
			ExpTakingItem takingItem = (ExpTakingItem) base;
			// Each conversion gives the record a new random id.
			takingItem.getExpOpRecord().setId(UUID.randomUUID().toString());
			takingItem.getExpOpRecord().setWaybillNo(downloadInfo.getWaybillNo());
			takingItem.getExpOpRecord().setWeighWeight(downloadInfo.getWeight());
			takingItem.getExpOpRecord().setReturnWaybillNo(downloadInfo.getReturnWaybillNo());
			takingItem.getExpOpRecord().setCreateTime(downloadInfo.getCreateTime());
			takingItem.getExpOpRecord().setUploadTime(downloadInfo.getUploadTime());
			takingItem.getExpOpRecord().setStatus(downloadInfo.getStatus());
			takingItem.getExpOpRecord().setRemark(downloadInfo.getRemark());
			// The literal text "null" means absent, so the record keeps its earlier value for that
			// field.
			if (!"null".equals(downloadInfo.getOrgCode())) {
				takingItem.getExpOpRecord().setOrgCode(downloadInfo.getOrgCode());
			}
			if (!"null".equals(downloadInfo.getDesOrgCode())) {
				takingItem.getExpOpRecord().setDesOrgCode(downloadInfo.getDesOrgCode());
			}
			if (!"null".equals(downloadInfo.getEmpCode())) {
				takingItem.getExpOpRecord().setEmpCode(downloadInfo.getEmpCode());
				takingItem.getExpOpRecord().setEmpName(getEmployeeName(takingItem.getExpOpRecord().getEmpCode()));
			}
	
			if (!"null".equals(downloadInfo.getEffectiveTypeCode())) {
				takingItem.getExpOpRecord().setEffectiveTypeCode(downloadInfo.getEffectiveTypeCode());
			}
			if (!"null".equals(downloadInfo.getCreateUserCode())) {
				takingItem.getExpOpRecord().setCreateUserCode(downloadInfo.getCreateUserCode());
			}
			// Weights above 0.15 are packages (PKG), and 0.15 or less are documents (DOC). For
			// example, 0.2 gives PKG and 0.15 gives DOC. After this, inputWeight is reset to 0.
			if (takingItem.getExpOpRecord().getWeighWeight() > 0.15) {
				takingItem.setItemDeliveryTypeName("包裹");
				takingItem.getExpOpRecord().setExpressContentCode("PKG");
			} else {
				takingItem.setItemDeliveryTypeName("文件");
				takingItem.getExpOpRecord().setExpressContentCode("DOC");
			}
			takingItem.getExpOpRecord().setInputWeight(0D);
	
			// 通过目的网点编号取得目的网点名称
			if (takingItem.getExpOpRecord().getDesOrgCode() != null)
				takingItem.setItemDesOrgName(getOrgName(takingItem.getExpOpRecord().getDesOrgCode()));
			else
				takingItem.setItemDesOrgName("");
		} catch (Exception e) {
			// Any failure is logged and not thrown, so the item can be left partly filled.
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 根据 < SQL SERVER 中读到的信息 > 转换为 < ExpTakingItem 中 指定 的信息 >
	 * 
	 * @param fromItem SQL SERVER 中读到的信息
	 * @param toItem 揽收数据
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// The base conversion runs first, and the pickup fields below are then laid over its
		// result.
		super.convertDataFromSQLServer(fromItem, toItem);

		if (toItem == null || fromItem == null) {
			return;
		}
		ExpTakingItem takingItem = (ExpTakingItem) toItem;

		// 取得揽收信息
		String tmp = fromItem.getContainerNo();// 父运单编号/是否限制航空运输/揽件货物流水号
		String[] tmpList = null;
		if (StringUtils.isNotEmpty(tmp)) {
			tmpList = tmp.split("/");
			// Only a value with exactly three parts is applied. For example, "P1/true/3" gives
			// parent "P1", air-forbidden true and order number "3", while "P1/true" is ignored.
			// Air-forbidden is true only for the exact text "true". A part "null" is kept as text
			// here.
			if (tmpList.length == 3) {
				takingItem.setItemParentWaybillNo(tmpList[0]);
				takingItem.setItemAirForbidden(StringUtils.equals(tmpList[1], "true"));
				takingItem.setItemOrderNumber(tmpList[2]);
			}
		}
		takingItem.setItemBackNumber(fromItem.getExtend1());// 回单编号
		takingItem.setItemEmpCode(fromItem.getExtend2());// 业务员编号
		takingItem.setItemCustomerCode(fromItem.getExtend3());// 客户标号
		takingItem.setItemFrequencyId(fromItem.getExtend4());// 客户频次
		takingItem.setItemPayTypeCode(fromItem.getExtend5());// 付款方式
		tmp = fromItem.getExtend6();// 长;宽;高
		if (StringUtils.isNotEmpty(tmp)) {
			// String.split drops trailing empty strings, so "10;20;" yields two parts and no
			// dimension is applied.
			tmpList = tmp.split(";");
			if (tmpList.length == 3) {
				if (StringUtils.isNotEmpty(tmpList[0]) && !"null".equals(tmpList[0])) {
					takingItem.setItemLength(tmpList[0]);// 长度
				}
				if (StringUtils.isNotEmpty(tmpList[1]) && !"null".equals(tmpList[1])) {
					takingItem.setItemWidth(tmpList[1]);// 宽度
				}
				if (StringUtils.isNotEmpty(tmpList[2]) && !"null".equals(tmpList[2])) {
					takingItem.setItemHeight(tmpList[2]);// 高度
				}
			}
		}
		if (StringUtils.isNotEmpty(fromItem.getExtend7()) && !"null".equals(fromItem.getExtend7())) {
			takingItem.setItemWeight1(fromItem.getExtend7());// 电子秤重量
		}
		if (StringUtils.isNotEmpty(fromItem.getExtend8()) && !"null".equals(fromItem.getExtend8())) {
			takingItem.setItemWeight2(fromItem.getExtend8());// 手动录入重量
		}
		// extend9 is checked only for emptiness, so a volume weight written as "null" is copied as
		// that text.
		if (StringUtils.isNotEmpty(fromItem.getExtend9())) {
			takingItem.setItemWeight3(fromItem.getExtend9());// 体积重量
		}

		// The record's employee code and name and its customer name are always overwritten, even
		// when extend2 or extend3 is null.
		takingItem.getExpOpRecord().setEmpCode(fromItem.getExtend2());
		takingItem.getExpOpRecord().setEmpName(super.getEmployeeName(fromItem.getExtend2()));
		takingItem.getExpOpRecord().setCustomerName(super.getCustomerName(fromItem.getExtend3()));

		if (fromItem.getNumber1() != null) {
			// number1 is turned back into the count text.
			takingItem.setItemCount(fromItem.getNumber1() + "");// 运单数量
		}

		// A value of "1" marks a centrally saved upload, and only then is the record itself
		// filled. Double.valueOf throws when extend7 or extend8, other than the text "null", is
		// null or not numeric.
		if ("1".equals(fromItem.getDesc2())) {// 如过是集中保存上传的单号
			if (!"null".equals(fromItem.getExtend7())) {
				takingItem.getRecord().setWeighWeight(Double.valueOf(fromItem.getExtend7()));
			}
			takingItem.getRecord().setBusinessTypeCode(fromItem.getExtend13());
			takingItem.getRecord().setPkgQty(fromItem.getPkgQty());
			if (!"null".equals(fromItem.getExtend8())) {
				takingItem.getRecord().setInputWeight(Double.valueOf(fromItem.getExtend8()));
			}
			takingItem.getRecord().setEmpCode(fromItem.getExtend2());
			takingItem.getRecord().setEmpName(getEmployeeName(fromItem.getExtend2()));
			takingItem.getRecord().setCustomerCode(fromItem.getExtend3());
			takingItem.getRecord().setCustomerName(getCustomerName(fromItem.getExtend3()));
			takingItem.getRecord().setCreateUserCode(fromItem.getCreateUserCode());
			takingItem.getRecord().setCreateUserName(fromItem.getCreateUserName());
			takingItem.getRecord().setFrequencyNo(fromItem.getFrequencyNo());
		} 
	}

	/**
	 * 计算重量后,重新设置重量和类型
	 * 
	 * @param item
	 * @param weight
	 * @throws ExpException
	 */
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		// Applies the same content-type rule as the end of itemValidate. A null weight keeps
		// weight1 but still recomputes the type from the current maximum weight.
		ExpTakingItem takingItem = (ExpTakingItem) item;
		if (weight != null) {
			takingItem.setItemWeight1(weight.toString());
		}
		if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {
			takingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
					CommonConfig.getInstance().getFilePackagethreshold()));
			takingItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class)
					.getExpressContentNameByCode(takingItem.getItemDeliveryTypeCode())));
		}
	}

	/**
	 * 用来将sql中保存的揽收数据 在查询后处理数据
	 * 
	 * @param fromItem
	 * @param toItem
	 */
	@Override
	public void getloadDataSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// Unpacks the same fields and follows the same rules as convertDataFromSQLServer, then
		// also fills the destination name.
		super.getloadDataSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) {
			return;
		}
		ExpTakingItem takingItem = (ExpTakingItem) toItem;

		// 取得揽收信息
		String tmp = fromItem.getContainerNo();// 父运单编号/是否限制航空运输/揽件货物流水号
		String[] tmpList = null;
		if (StringUtils.isNotEmpty(tmp)) {
			tmpList = tmp.split("/");
			// Applied only when the text splits into exactly three parts. Otherwise the parent,
			// air-forbidden and order fields stay unchanged.
			if (tmpList.length == 3) {
				takingItem.setItemParentWaybillNo(tmpList[0]);
				takingItem.setItemAirForbidden(StringUtils.equals(tmpList[1], "true"));
				takingItem.setItemOrderNumber(tmpList[2]);
			}
		}
		takingItem.setItemBackNumber(fromItem.getExtend1());// 回单编号
		takingItem.setItemEmpCode(fromItem.getExtend2());// 业务员编号
		takingItem.setItemCustomerCode(fromItem.getExtend3());// 客户标号
		takingItem.setItemFrequencyId(fromItem.getExtend4());// 客户频次
		takingItem.setItemPayTypeCode(fromItem.getExtend5());// 付款方式
		tmp = fromItem.getExtend6();// 长;宽;高
		if (StringUtils.isNotEmpty(tmp)) {
			// A trailing empty dimension shortens the split result, so none of the three
			// dimensions is applied.
			tmpList = tmp.split(";");
			if (tmpList.length == 3) {
				if (StringUtils.isNotEmpty(tmpList[0]) && !"null".equals(tmpList[0])) {
					takingItem.setItemLength(tmpList[0]);// 长度
				}
				if (StringUtils.isNotEmpty(tmpList[1]) && !"null".equals(tmpList[1])) {
					takingItem.setItemWidth(tmpList[1]);// 宽度
				}
				if (StringUtils.isNotEmpty(tmpList[2]) && !"null".equals(tmpList[2])) {
					takingItem.setItemHeight(tmpList[2]);// 高度
				}
			}
		}
		if (StringUtils.isNotEmpty(fromItem.getExtend7()) && !"null".equals(fromItem.getExtend7())) {
			takingItem.setItemWeight1(fromItem.getExtend7());// 电子秤重量
		}
		if (StringUtils.isNotEmpty(fromItem.getExtend8()) && !"null".equals(fromItem.getExtend8())) {
			takingItem.setItemWeight2(fromItem.getExtend8());// 手动录入重量
		}
		if (StringUtils.isNotEmpty(fromItem.getExtend9())) {
			takingItem.setItemWeight3(fromItem.getExtend9());// 体积重量
		}

		// 取得运单信息
		takingItem.getExpOpRecord().setEmpCode(fromItem.getExtend2());
		// The employee and customer names are looked up from extend2 and extend3 on every call.
		takingItem.getExpOpRecord().setEmpName(super.getEmployeeName(fromItem.getExtend2()));
		takingItem.getExpOpRecord().setCustomerName(super.getCustomerName(fromItem.getExtend3()));

		if (fromItem.getNumber1() != null) {
			takingItem.setItemCount(fromItem.getNumber1() + "");// 运单数量
		}

		// Same central-upload rule as above. extend7 and extend8, unless they are the text "null",
		// must hold numbers here.
		if ("1".equals(fromItem.getDesc2())) {// 如过是集中保存上传的单号
			if (!"null".equals(fromItem.getExtend7())) {
				takingItem.getRecord().setWeighWeight(Double.valueOf(fromItem.getExtend7()));
			}
			takingItem.getRecord().setBusinessTypeCode(fromItem.getExtend13());
			takingItem.getRecord().setPkgQty(fromItem.getPkgQty());
			if (!"null".equals(fromItem.getExtend8())) {
				takingItem.getRecord().setInputWeight(Double.valueOf(fromItem.getExtend8()));
			}
			takingItem.getRecord().setEmpCode(fromItem.getExtend2());
			takingItem.getRecord().setEmpName(getEmployeeName(fromItem.getExtend2()));
			takingItem.getRecord().setCustomerCode(fromItem.getExtend3());
			takingItem.getRecord().setCustomerName(getCustomerName(fromItem.getExtend3()));
			takingItem.getRecord().setCreateUserCode(fromItem.getCreateUserCode());
			takingItem.getRecord().setCreateUserName(fromItem.getCreateUserName());
			takingItem.getRecord().setFrequencyNo(fromItem.getFrequencyNo());
		}

		// 通过目的网点编号取得目的网点名称
		if (takingItem.getExpOpRecord().getDesOrgCode() != null)
			takingItem.setItemDesOrgName(getOrgName(takingItem.getExpOpRecord().getDesOrgCode()));
		else
			takingItem.setItemDesOrgName("");
	}
}
