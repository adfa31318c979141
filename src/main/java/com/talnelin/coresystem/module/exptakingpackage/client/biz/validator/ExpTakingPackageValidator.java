/*
 * Validates a scanned package-label or waybill record before it is saved. A failed rule throws
 * ExpException, and a dismissed confirmation dialog throws an empty RuntimeException. In run, op
 * code 110 takes the package-creation checks and every other op code takes the intake checks. The
 * intake checks first fill destination, courier, customer and weights from earlier records or
 * activated material, then check required fields, unpacking site, duplicates, return-bill binding,
 * package limits and stopped destinations. Several helpers write fields onto the item that later
 * steps read, so the call order in run matters. Static digit routines near the end turn an
 * 18-digit number and a key into a six-digit code.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.exception.DaoException;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpSpareparts_RealNameDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItemII;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSameOfficeItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.TakingPackageInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Shell;

/**
 * 功能：建包校验
 */
public class ExpTakingPackageValidator extends BaseExpValidator {

	private static String GREEDHAND_KEY = "YTO";
	
	/**
	 * Runs the base checks, then one of two chains on the same item. Each step returns normally,
	 * fills fields on the item, or stops the save by throwing. The base run receives the item
	 * before the null test below; after it, a null item ends validation without error.
	 */
	@Override
	public void run(ExpBaseAux item) throws ExpException {

		long start = System.currentTimeMillis();

        logger.debug("当前时间："+System.currentTimeMillis()+"单号："+item.getKey());

		super.run(item);
		if (item == null) {
			return;
		}
		// The cast requires every item passed here to be an ExpTakingPackageItem; any other
		// ExpBaseAux subtype fails with ClassCastException.
		ExpTakingPackageItem expTakingItem = (ExpTakingPackageItem) item;
		
		logger.debug("一枪到底扫描单号记录:" + expTakingItem.getKey() + "创建时间"
				+ expTakingItem.getExpOpRecord().getCreateTimeStr() + "操作码:"
				+ expTakingItem.getOpCode());
		
		// Copies the record's org code onto the item because ifNeedCheckedCod and checkItemCod
		// read getOrgCode from the item, not from the record.
		expTakingItem.setOrgCode(item.getExpOpRecord().getOrgCode());
		int opCode = expTakingItem.getOpCode();
		// Op code 110 creates a package label; any other code is treated as intake of a waybill
		// into a package.
		if (110 == opCode) {// 建包
			// PC input checks the label's presence and format first. The else-if repeats the PDA
			// test, so it covers exactly the handheld case.
			if(!isComeFormPDA(expTakingItem)){
				checkContainerInput(expTakingItem);
				// Both paths check the label number against material data under the operating org
				// from CommonConfig, using the label name in messages.
				materialCheck(item.getKey(),CommonConfig.getInstance().getOpOrgCode(),"包签号码");
				
				// Rejects a label that already has a record under op code 180, 121 or 131; the
				// thrown message says the package is already loaded or unpacked.
				isRePackage(expTakingItem, new int[] { 180, 121, 131 });
				
			}else if(isComeFormPDA(expTakingItem)){
				
				materialCheck(item.getKey(),CommonConfig.getInstance().getOpOrgCode(),"包签号码");
				checkTheSamePackageNextOrgCode(expTakingItem,opCode);
				isRePackage(expTakingItem, new int[] { 180, 121, 131 });
				// Only handheld input is checked for a label already recorded under op code 110.
				isContainerReInsert(expTakingItem,opCode);
				
			}
		} else {
			
			//校验电子面单增加时间统计
			if (!isComeFormPDA(expTakingItem)){
				// The electronic waybill check is timed and runs only for PC input; handheld
				// records skip it.
				ExpCommonUtils.getSystemTime("电子面单验证开始");
				super.checkElectronicSurface(item.getKey());
				ExpCommonUtils.getSystemTime("电子面单验证结束");
			}
			
			// Runs before any lookup, so a blocked account stops intake with code 160 even for an
			// otherwise valid waybill.
			isFeeEnough(); //存空未还款时，禁止揽收功能
			// Any view type other than "1", null included, checks the number against material data
			// here. View type "1" skips this step and relies on checkOrderTaking to pull data from
			// earlier weigh or intake records.
			if(expTakingItem.getExpOpRecord().getViewType() == null || !"1".equals(expTakingItem.getExpOpRecord().getViewType())){
				
				long start2 = System.currentTimeMillis();

		        logger.debug("物料验证，当前时间："+System.currentTimeMillis()+"单号："+item.getKey());
				// The trimmed waybill length picks the check: exactly 18 characters goes through
				// greenhandCheck's org decode, and any other length goes through the
				// activated-material lookup. getWaybillNo must not be null at this point.
				if(item.getExpOpRecord().getWaybillNo().trim().length()==18){		
					ExpCommonUtils.getSystemTime("菜鸟电子面单验证开始");
					greenhandCheck(item.getKey(),CommonConfig.getInstance().getOpOrgCode(),"运单号码");
					ExpCommonUtils.getSystemTime("菜鸟电子面单验证结束");
				}else{
				  
					ExpCommonUtils.getSystemTime("新的带出收派员、客户、运单激活/运单物料中存在检查开始");
					// Fills courier and customer from activated material, and may throw 150 or 151
					// for numbers not issued to the operating org.
					activedMaterialCheck(expTakingItem);
					// The store-side range check runs only when its config switch is on and the
					// number starts with neither "8" nor "D". On a miss it plays a sound, calls
					// connectRemoteActivedStore with the record, and then throws code 150.
					if(CommonConfig.getInstance().shouldCheckActivedStoreDB() 
							&& !(expTakingItem.getExpOpRecord().getWaybillNo()).trim().startsWith("8") 
							&&  !(expTakingItem.getExpOpRecord().getWaybillNo()).trim().startsWith("D")
							&& !activedStoreSideCheck(expTakingItem)){
						SoundPlayer.payNoYTO();
						connectRemoteActivedStore(item.getExpOpRecord());
						throw new ExpException("150", null, "非圆通有效面单，请换单！");
					}
					ExpCommonUtils.getSystemTime("新的带出收派员、客户、运单激活/运单物料中存在检查结束");
				}
				
				long end2 = System.currentTimeMillis();
				logger.debug("物料验证结束，当前时间："+end2+"单号："+item.getKey()+"，耗时："+(end2-start2));
			}

			// 本地前端校验
			checkTakingEffective(expTakingItem);

			//校验台账是否实名
			if(CommonConfig.getInstance().shouldCheckRealNameDB()){
				// Real-name registration is required only when its database switch is on;
				// checkTakingPickUp decides which customers it covers.
				checkTakingPickUp(expTakingItem);
			}
			
			// 先称重后揽收校验，把ItemDesOrgCode赋值
			checkOrderTaking(expTakingItem);
			
			// After checkOrderTaking, view type "1" is copied onto the item. With no destination
			// filled in, the destination falls back to UpPackagePlaceID and its name; otherwise
			// checkOrderPackage checks the unpacking site.
			if (expTakingItem.getExpOpRecord()
					.getViewType() != null && "1".equals(expTakingItem
					.getExpOpRecord().getViewType())) {
				expTakingItem.setViewType("1");
				if (StringUtils.isBlank(expTakingItem.getItemDesOrgCode())) {
					expTakingItem.setItemDesOrgCode(expTakingItem
							.getUpPackagePlaceID());
					expTakingItem.setItemDesOrgName(expTakingItem
							.getUpPackagePlaceName());
				} else {
					checkOrderPackage(expTakingItem);
				}
			} else if (expTakingItem
					.getExpOpRecord().getViewType() != null && "0".equals(expTakingItem
					.getExpOpRecord().getViewType())) {
				// View type "0" runs the route-based unpacking-site check against the record's
				// next org.
				expTakingItem.setViewType("0");
				checkPackageDest11(expTakingItem);
			}
			
			long start3 = System.currentTimeMillis();
	        logger.debug("必输项验证，当前时间："+System.currentTimeMillis()+"单号："+item.getKey());
			
			ExpCommonUtils.getSystemTime("检查必须输入项目");
			// PC input goes through the full required-field check. Handheld input gets the lighter
			// courier, destination and weight checks in the else branch.
			if (!isComeFormPDA(expTakingItem)) {
				checkItemInput(expTakingItem);
				// The collect-on-delivery check applies only when the item's org is of type
				// BRANCH.
				if(ifNeedCheckedCod(expTakingItem)){
					checkItemCod(expTakingItem);
				}
			} else {

				// A blank courier is allowed only when both the downloading flag and the view type
				// are "1". checkOrderTaking sets that flag to "1" only when an op-171 record
				// exists.
				if (StringUtils.isBlank(expTakingItem.getItemEmpCode()) && (!"1".equals(expTakingItem.getDownLoadingFlag()) || !"1".equals(expTakingItem.getViewType()))) 
					throw new ExpException("901", "收派员", "当前运单没有发放给收派员，无法自动带出，请手动输入收派员");
				// Handheld input must carry a destination that matches CODE0010 and exists.
				checkPDADesOrg(expTakingItem);
				// The next-org check for handheld input runs only for view type "0", read from the
				// record rather than the item.
				if("0".equals(expTakingItem
						.getExpOpRecord().getViewType()))
					checkPDANextOrgCode(expTakingItem);
				if(ifNeedCheckedCod(expTakingItem)){
					checkItemCod(expTakingItem);
				}
				
				//判断是否需要必须称重
				if(CommonConfig.getInstance().shouldCheckTakingNeedWeight()){
					// Forcing the need-weight flag makes checkTakingMustWeight demand at least one
					// of the three weights, unless the downloading flag is "1".
					expTakingItem.setNeeWeight(true);
				}
				
				// Runs after the need-weight flag is set above, so the switch takes effect for
				// this item.
				checkTakingMustWeight(expTakingItem);
			}
			long end3 = System.currentTimeMillis();
			logger.debug("必输项验证结束，当前时间："+end3+"单号："+item.getKey()+"，耗时："+(end3-start3));
			
			// Unlike the earlier store-side check, this one depends on neither the config switch
			// nor the view type. Every number not starting with "8" or "D" that reaches this point
			// needs a store-side range.
			if(!(expTakingItem.getExpOpRecord().getWaybillNo()).trim().startsWith("8") && !(expTakingItem.getExpOpRecord().getWaybillNo()).trim().startsWith("D")
					&& !activedStoreSideCheck(expTakingItem)){
				SoundPlayer.payNoYTO();
				connectRemoteActivedStore(item.getExpOpRecord());
				throw new ExpException("150", null, "非圆通有效面单，请换单！");
			}
			
			ExpCommonUtils.getSystemTime("检查必须输入项目结束");
			
			// The rule that keeps C-prefixed and other waybills in separate packages runs only
			// when the waybill-commit switch is off.
			if(!CommonConfig.getInstance().shouldCheckWaybillCommit()){		
				long start6 = System.currentTimeMillis();		
				logger.debug("C面单验证，当前时间："+System.currentTimeMillis()+"单号："+item.getKey());

				ClickContainerNo(expTakingItem);
				
				long end6 = System.currentTimeMillis();
				logger.debug("C面单验证结束，当前时间："+end6+"单号："+item.getKey()+"，耗时："+(end6-start6));
			}
			
			long start4 = System.currentTimeMillis();
	        logger.debug("重复验证（揽收的，建包重复验证，回单重复验证），当前时间："+System.currentTimeMillis()+"单号："+item.getKey());
			
			// Aux op code "NEW" runs the duplicate-intake and return-bill checks. "UPDATE" checks
			// only that the return bill is not bound elsewhere. Other values skip both.
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				// 新增
				ExpCommonUtils.getSystemTime("重复插入检查");
				// For view type "1", a prior op-310 intake does not block; it sets the record's
				// flag instead, and a downloaded item (flag "1") always gets the flag true. For
				// view type "0", a prior intake throws code 100.
				if (expTakingItem.getExpOpRecord().getViewType() != null && "1".equals(expTakingItem.getExpOpRecord().getViewType())) {
					boolean temp = isReInsertForFast(expTakingItem);
					expTakingItem
							.getExpOpRecord().setFlag(temp);
					if("1".equals(expTakingItem.getDownLoadingFlag())){
						expTakingItem
								.getExpOpRecord().setFlag(true);
					}
					
				}
				else if(expTakingItem.getExpOpRecord().getViewType() != null && "0".equals(expTakingItem.getExpOpRecord().getViewType())){
					isReInsert(expTakingItem);
				}
				// Whatever the view type, a waybill already recorded under op code 111, 131 or 121
				// is rejected as already in another container.
				int[] opCodes = {111, 131, 121};
				isReInsertForPackage(expTakingItem, opCodes);
				ExpCommonUtils.getSystemTime("重复插入检查结束");
				
				ExpCommonUtils.getSystemTime("回单重复绑定检查");
				// Searches both the waybill-check table (op codes 310 and 330) and the
				// taking-download table for an existing binding of this return bill.
				if (StringUtils.isNotEmpty(expTakingItem.getItemBackNumber())) {
					checkBackNumber(expTakingItem.getItemBackNumber());
					checkBackNumberFromTaking(expTakingItem.getItemBackNumber());
				}
				ExpCommonUtils.getSystemTime("回单重复绑定检查结束");

			} else if ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode())) {
				// 更新
				if (StringUtils.isNotBlank(expTakingItem.getItemBackNumber())) {// 绑定回单号不为空
					// Builds a query for an active (status "1") op-310 record that carries this
					// return bill in extend1.
					ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
					checkItem.setExtend1(expTakingItem.getItemBackNumber());
					checkItem.setOpCode(310);
					checkItem.setStatus("1");

					ExpWayBillCheckItem wayBillItem = this
							.getWayBillCheckItemDao().select(checkItem);
					if (wayBillItem != null) {
						// A binding found on the same waybill is the record being edited, so only
						// a different waybill number is rejected.
						if (!StringUtils.equals(expTakingItem.getKey(),
								wayBillItem.getWaybillno())) {
							throw new ExpException("161", null, "回单重复绑定");
						}
					}
					// The taking-download table is also checked in the UPDATE case, and there any
					// non-blank bound waybill throws 161.
					checkBackNumberFromTaking(expTakingItem.getItemBackNumber());
				}
			}
			
			long end4 = System.currentTimeMillis();
			logger.debug("重复验证时间结束（揽收的，建包重复验证，回单重复验证），当前时间："+end4+"单号："+item.getKey()+"，耗时："+(end4-start4));
			
			// Any non-blank return bill is also checked against material data under the operating
			// org, for both NEW and UPDATE.
			if (!StringUtils.isBlank(expTakingItem.getItemBackNumber())) {
				materialReturnBillCheck(expTakingItem.getItemBackNumber(),CommonConfig.getInstance().getOpOrgCode());
			}

			// Times checkMaxValue, which enforces the package's item-count and weight limits.
			long start5 = System.currentTimeMillis();
            logger.debug("判断包类件数时效验证，当前时间："+System.currentTimeMillis()+"单号："+item.getKey());
		
			//判断包类件数时效
			this.checkMaxValue(expTakingItem);
			
			long end5 = System.currentTimeMillis();
			logger.debug("判断包类件数时效验证结束，当前时间："+end5+"单号："+item.getKey()+"，耗时："+(end5-start5));
			
			//判断目的网点是否停派
			OrgInfo orgInfo  =  this.getOrginfo().getOrgInfo(expTakingItem.getItemDesOrgCode());
			// The destination lookup relies on getItemDesOrgCode having been filled by the earlier
			// steps. A stop-send flag of "Y" blocks intake for that destination.
			logger.debug("目的网点【"+orgInfo.getCode()+"】是否停派："+orgInfo.getIsStopSend());
			if("Y".equals(orgInfo.getIsStopSend()))
			throw new ExpException(null, "目的网点", expTakingItem.getItemDesOrgCode()+",该网点处于管控期！");
			
		}

		long end = System.currentTimeMillis();
		logger.debug("*************************************************************当前时间"+end+",验证耗时"+(end-start));
	}



	/**
	 * 第一单是否是C面单验证代码
	 * 
	 * @throws ExpException
	 */
	private void ClickContainerNo(ExpTakingPackageItem takingpackageItem)
			throws ExpException {
		// 点击容器标签 第一单C面单
		String WaybillNo = CommonConst.getInstance().getAuxRouteCode(
				takingpackageItem.getItemContainerNo());
		// Reads the value CommonConst.getAuxRouteCode holds for this container label, which
		// addCWaybillno sets below. With none stored, the current waybill is registered as the
		// first. Otherwise a waybill starting with "C" may only join a package whose first one
		// does, and the reverse. Example: first "C123" with current "D456" is rejected.
		// Registration happens during validation, before the later checks in run.
		if (WaybillNo != null) {
			if (WaybillNo.startsWith("C")) {// C面单
				if (!(takingpackageItem
						.getExpOpRecord().getWaybillNo()).startsWith("C")) {
					throw new ExpException("该包第一单为C面单，不允许其他面单快件放入该包内");
				}
			} else {// 非C面单
				if (takingpackageItem
						.getExpOpRecord().getWaybillNo().startsWith("C")) {
					throw new ExpException("该包第一单为非C面单，不允许C面单快件放入该包内");
				}
			}
		} else {
			// 满足条件写入
			CommonConst.getInstance().addCWaybillno(
					takingpackageItem.getItemContainerNo(),
					takingpackageItem
							.getExpOpRecord().getWaybillNo());
		}
	}

	
	/**
	 * 校验运单号码是否实名
	 * 
	 * @throws ExpException
	 */
	private void checkTakingPickUp(ExpTakingPackageItem expTakingItem)
			throws ExpException {
		if (expTakingItem != null) {

			// Customer type is looked up only when the record carries a customer code, and then
			// only type "BJ" needs real-name registration. With no code, every waybill does. The
			// lookup uses the item's customer code, not the record's.
			if(StringUtils.isNotEmpty((expTakingItem.getExpOpRecord().getCustomerCode()))){
				ICustomerService customerService = BeanHolder.getBean(ICustomerService.class);
				Customer customer = customerService.getCustomerByCode(expTakingItem.getItemCustomerCode());
				// An unknown customer leaves the type empty, so it skips the real-name check.
				String type = "";
				if(customer!=null){
					type = customer.getType();
				}
				if("BJ".equals(type)){
					checkRealNamedBillRecord(expTakingItem);
				}
				
			}else{//默认正常实名校验
				checkRealNamedBillRecord(expTakingItem);
			}
		}
	}
	
	/**
	 * 校验运单号码是否实名
	 * 
	 * @throws ExpException
	 */
	private void checkRealNamedBillRecord(ExpTakingPackageItem item) throws ExpException {
		
		IExpSpareparts_RealNameDao expRealNamedBillRecordDao = BeanHolder
				.getBean(IExpSpareparts_RealNameDao.class);
		
		List<ExpRealNamedBillRecord> list = null;
		
		String waybillNo = item.getExpOpRecord().getWaybillNo();
		
		// Any record for the waybill number counts as registered; a null or empty result throws.
		list = expRealNamedBillRecordDao.selectByBillNo(waybillNo);
		
		if (list == null || list.isEmpty()) {		
			throw new ExpException("未实名制", null, "收入前没有进行实名认证,请先做取件实名认证！");
		}
	}
	
	/**
	 * 包内件数时效验证
	 * 
	 * @throws ExpException
	 */
	private void checkMaxValue(ExpTakingPackageItem item) throws ExpException {
		// Reads the container's existing op-110 record; with none, the limits are not checked at
		// all.
		ExpWayBillCheckItem checkItem = this.getWayBillCheckItemDao().selectById(item.getItemContainerNo(), 110);
		if (!"".equals(checkItem) && checkItem != null) {

			// getPkgQty is the count already in the package, so adding this item makes count + 1.
			int count = checkItem.getPkgQty();

			Double weight = checkItem.getWeight();
			// A missing weight on either side is treated as 0.
			if (weight == null) {
				weight = 0.00d;
			}

			Double itemWeight = item.getItemMaxWeight();
			if (itemWeight == null) {
				itemWeight = 0.00d;
			}

			// Example: with a limit of 50 and 50 items already packed, 51 > 50 throws code 901;
			// with 49 packed, 50 passes.
			if (count + 1 > CommonConfig.getInstance().getPackageQtyLimit()) {
				throw new ExpException("901", "包内件数",
						"包内件数为:" + (count + 1) + "超过包内件数为:"
								+ CommonConfig.getInstance().getPackageQtyLimit()
								+ "的限制");
			}

			// Adds this item's largest weight to the package total. With a limit of 30, 29.5 + 1.0
			// = 30.5 throws, while a total of exactly 30 passes.
			if (itemWeight + weight > CommonConfig.getInstance()
					.getPackageWeightLimit()) {
				throw new ExpException("901", "累计重量", "累计重量为:"
						+ (itemWeight + weight) + "超过包最大重量为:"
						+ CommonConfig.getInstance().getPackageWeightLimit()
						+ "的限制");
			}
		}
	}

	/**
	 * 重复插入的方法
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpTakingPackageItem item) throws ExpException {
		// Uses the base-class overload that looks for an existing record of this waybill under op
		// code 310.
		if (this.isExistInSQlServer(item.getKey(), 310)) {
			throw new ExpException("100", null, "重复揽收");
		}
	}
	
	
	/**
	 * 重复插入的方法
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected boolean isReInsertForFast(ExpTakingPackageItem item) throws ExpException {
		// Same lookup as isReInsert, but returns the result instead of throwing, so the caller
		// decides what a prior op-310 record means.
		boolean exists = false;
		
		if (this.isExistInSQlServer(item.getKey(), 310)) {
			exists = true;

		} 
		return exists;
	}

	/**
	 * Rejects the waybill when any record exists for it under the given op codes, with code 100.
	 */
	protected void isReInsertForPackage(ExpTakingPackageItem item,
			int[] opCodes) throws ExpException {
		if (this
				.isExistInSQlServer(
						item.getKey(),
						null,
						opCodes,item.getExpOpRecord().getIoType())) {
			throw new ExpException("100", null, "该件已经装入其它容器");
		}
	}

	/**
	 * 服务器辅助方法 方法名：isExistInSQlServer 功能描述：判断是否存在于服务器数据表里
	 * 
	 * @param waybillNo
	 * @param containerNo
	 * @param opCodes
	 * @return
	 */
	protected boolean isExistInSQlServer(String waybillNo, String containerNo,
			int[] opCodes,String ioType) throws ExpException {
		// True when the DAO counts at least one record of this waybill under any of opCodes.
		if (this.getWayBillCheckItemDao().selectByWaybillOpcode(waybillNo, opCodes) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 建包备案件验证
	 * 
	 * @param item
	 * @throws ExpException
	 */
	public String[] checkPackageDest1(ExpTakingPackageItem item)
			throws ExpException {
		  // Returns the chosen unpacking-site code(s) only when the record's destination matches
		  // no rule. It returns null after a rule match and after a prompt.
		  String[] ret = (String[]) null;
		  String destDistrict = null;
		 
		  // 根据运单路由JK表来判断是否按照路由建包
			if (CommonConfig.getInstance().shoudCheckPackageDesOrgRut()) {
				// With route checking on, the route's next-org list decides, so "A,B,C" gives "C",
				// its last entry. With no route or no list, the destination comes from the item,
				// the record, or earlier 171/181/191 records.
				LocalWaybillRouteItem waybillrout = getLocalWaybillRouteFormSQLServer(item
						.getItemNumber());
				if (waybillrout != null && waybillrout.getNextOrgs() != null) {
					String[] followFacilitys = waybillrout.getNextOrgs().split(
							",");
					destDistrict = followFacilitys[followFacilitys.length - 1];
				} else{
					destDistrict = getDestDistrictFromTakingOrTruckUnloading(item);
				}
			} else {
				destDistrict = getDestDistrictFromTakingOrTruckUnloading(item);
				 
			}
		  
		// With no destination, prompt 119 is shown in the configured style. A result of 0 records
		// PACKAGE_DES_ORG 119 and returns null; any other result carries the blank destination on
		// into the rule lookup.
		if (StringUtils.isBlank(destDistrict)) {
			
			   int   rlt =  showMsgForContainer("119", null,
						"该件没有拆包地，默认目的网点为拆包地",
						CommonConfig.getInstance().getCheckPackageDesOrgShowType(),
						"提示",isComeFormPDA(item));
		  
			   if(rlt == 0){
				   item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
					return ret;
			   }
			
		}
		// The rules are compared with the record's destination org, not with its next org.
		String currDestOrgCode = item.getExpOpRecord().getDesOrgCode();
		  
		  // The org-group switch chooses between two rule tables of the same shape; both branches
		  // below behave alike.
		  boolean  k6  = CommonConfig.getInstance().shouldOrgGroupBuildCheck();
		  
		  if(!k6){   //简单版本
		  
			  List<OrgPackageRuleItem> list = new ArrayList<OrgPackageRuleItem>();

				list = this.getPackageRuleFormSQLServer(destDistrict);
				
				boolean right = false;

				// 正确的拆包地编号
				String packageOrgCode = "";

				if (list != null && list.size() != 0) {

					for (OrgPackageRuleItem orgPackageRuleItem : list) {
						packageOrgCode = orgPackageRuleItem.getPackageOrgCode();
						// A match on any rule means the current destination is allowed, and the
						// method ends returning null.
						if (StringUtils.equals(packageOrgCode, currDestOrgCode)) {
							right = true;
							break;
						}
					}
					if (!right) {                 
						
						// With two or more rules and no match, the user picks from a dialog
						// listing each rule's code and name; closing it yields null and throws an
						// empty RuntimeException. A single rule is returned directly as a
						// one-element array.
						if(list.size()>=2){
						//弹出对话框			
						List<OrgInfo> lstOrg = new ArrayList<OrgInfo>();
						String orgCode = "";
						String orgName = "";
						for (OrgPackageRuleItem orgPackageRuleItem : list) {
							OrgInfo orgInfo = new OrgInfo();
							orgCode = orgPackageRuleItem.getPackageOrgCode();
							orgName = this.getOrgName(orgCode);
							orgInfo.setCode(orgCode);
							orgInfo.setName(orgName);
							lstOrg.add(orgInfo);
						}
				  
						// A new SWT Shell parents the dialog, and open returns the selection, cast
						// to a String array.
						Shell shell = new Shell();
						TakingPackageInfoDialog info = new TakingPackageInfoDialog(shell, null, null, lstOrg);
						
						ret = (String[]) info.open();
						if(ret==null){
							throw new RuntimeException("");                                    //点击关闭或右上角X RUN抛出异常
						}
						
						return ret;
						}else{
							ret = new String[]{list.get(0).getPackageOrgCode()};
							return ret;
						}
					}
					
				} else {                                           //找不到该网点到目的网点的拆包地的数据  数据不全
					
					 // No rules for the destination: prompt 119 names the destination, and a
					 // result of 0 records PACKAGE_DES_ORG 119.
					 int rlt = showMsgForContainer("119", null,
								"该件目的网点为[" + getOrgName(destDistrict) + "]，总公司没有在当前网点到目的网点的线路上指定好拆包地,所以默认目的网点为拆包地",
								CommonConfig.getInstance()
										.getCheckPackageDesOrgShowType(), "提示",isComeFormPDA(item)); 
					 if(rlt ==0){
						 item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
							return ret;
					 } 
				}
		    
	   }else{         //复杂版本
		   
		   // Same flow as the simple branch, reading rules from getNewPackageRuleFormSQLServer.
		   List<OrgPackageRuleItemII> list = new ArrayList<OrgPackageRuleItemII>();

			list = this.getNewPackageRuleFormSQLServer(destDistrict);
			
			boolean right = false;

			// 正确的拆包地编号
			String packageOrgCode = "";

			if (list != null && list.size() != 0) {

				for (OrgPackageRuleItemII orgPackageRuleItemII : list) {
					packageOrgCode = orgPackageRuleItemII.getPackageOrgCode();
					if (StringUtils.equals(packageOrgCode, currDestOrgCode)) {
						right = true;
						break;
					}
				}
				if (!right) {                 
					
					if(list.size()>=2){
					//弹出对话框
					List<OrgInfo> lstOrg = new ArrayList<OrgInfo>();
					String orgCode = "";
					String orgName = "";
					for (OrgPackageRuleItemII orgPackageRuleItemII : list) {
						OrgInfo orgInfo = new OrgInfo();
						orgCode = orgPackageRuleItemII.getPackageOrgCode();
						orgName = this.getOrgName(orgCode);
						orgInfo.setCode(orgCode);
						orgInfo.setName(orgName);
						lstOrg.add(orgInfo);
					}
			  
					Shell shell = new Shell();
					TakingPackageInfoDialog info = new TakingPackageInfoDialog(shell, null, null, lstOrg);

					ret = (String[]) info.open();
					if(ret==null){
						throw new RuntimeException("");                                    //点击关闭或右上角X RUN抛出异常
					}
					
					return ret;
					}else{
						ret = new String[]{list.get(0).getPackageOrgCode()};
						return ret;
					}
				}
				
			} else {                                           //找不到该网点到目的网点的拆包地的数据  数据不全
				
				 int rlt = showMsgForContainer("119", null,
							"该件目的网点为[" + getOrgName(destDistrict) + "]，总公司没有在当前网点到目的网点的线路上指定好拆包地,所以默认目的网点为拆包地",
							CommonConfig.getInstance()
									.getCheckPackageDesOrgShowType(), "提示",isComeFormPDA(item)); 
				 if(rlt ==0){
					 item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
						return ret;
				 } 
			}
		  
	   }

		// Reached after a rule match or after a prompt returned something other than 0; ret is
		// still null then.
		return ret;
	}
	
	/**
	 * 有同一运单同一网点，不同拆包地验证，散件装入错误的路由包
	 * @param item
	 * @throws ExpException
	 */
	public  void checkOrderPackage(ExpTakingPackageItem  item) throws ExpException{
		   // Checks that the package's next org (its unpacking site) is one of the rule codes for
		   // the record's destination.
		   String  currDestOrgCode =  item
				   .getExpOpRecord().getDesOrgCode();
		   String  currPackOrgCode = item
				   .getExpOpRecord().getNextOrgCode();

		  int  rlt = 0;
		  boolean  k6  = CommonConfig.getInstance().shouldOrgGroupBuildCheck();
		  
		  if(!k6){   //简单版本
		  
			  List<OrgPackageRuleItem> list = new ArrayList<OrgPackageRuleItem>();

				list = this.getPackageRuleFormSQLServer(item
						.getExpOpRecord().getDesOrgCode());
				boolean right = false;

				// 正确的拆包地编号
				String packageOrgCode = "";

				// Collects the codes compared so far as "|A|B". On a mismatch the loop has run
				// through every rule, so the message lists them all. Example: rules A and B with
				// next org C gives "|A|B" and prompt 112.
				String allPackageOrgCode = "";
				if (list != null && list.size() != 0) {

					for (OrgPackageRuleItem orgPackageRuleItem : list) {
						packageOrgCode = orgPackageRuleItem.getPackageOrgCode();
						allPackageOrgCode += "|" + packageOrgCode;
						if (StringUtils.equals(packageOrgCode, currPackOrgCode)) {
							right = true;
							break;
						}
					}
					if (!right) {

						rlt = showMsgForContainer(
								"112",
								null,
								"该件目的网点为[" + this.getOrgName(currDestOrgCode)
										+ "]，应该装入拆包地为["
										+ allPackageOrgCode
										+ "]的包中，\n而不是装入现在这个拆包地为["
										+ currPackOrgCode + "]的包",
								CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "建包规则",isComeFormPDA(item));
						// A prompt result of 0 records PACKAGE_DES_ORG 112; any other result
						// returns without recording anything.
						if (rlt == 0) {
							item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "112");
							return;
						}
					}
					
				} else {
					// No rules for the destination: prompt 119, recorded only on a result of 0.
					rlt = showMsgForContainer(
							"119",
							null,
							"该件目的网点为["
									+ this.getOrgName(currDestOrgCode)
									+ "]，总公司没有在当前网点到目的网点的线路上指定好拆包地",
							 CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "建包规则",isComeFormPDA(item));
					if(rlt ==0)
					item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
				}
		  }else{           //复杂版本
			    // Same check against the rule table from getNewPackageRuleFormSQLServer, chosen by
			    // the org-group switch.
			    List<OrgPackageRuleItemII> list = new ArrayList<OrgPackageRuleItemII>();

				list = this.getNewPackageRuleFormSQLServer(item
						.getExpOpRecord().getDesOrgCode());
				boolean right = false;

				// 正确的拆包地编号
				String packageOrgCode = "";

				String allPackageOrgCode = "";
				if (list != null && list.size() != 0) {

					for (OrgPackageRuleItemII orgPackageRuleItemII : list) {
						packageOrgCode = orgPackageRuleItemII.getPackageOrgCode();
						allPackageOrgCode += "|" + packageOrgCode;
						if (StringUtils.equals(packageOrgCode, currPackOrgCode)) {
							right = true;
							break;
						}
					}
					if (!right) {

						rlt = showMsgForContainer(
								"112",
								null,
								"该件目的网点为[" + this.getOrgName(currDestOrgCode)
										+ "]，应该装入拆包地为["
										+ allPackageOrgCode
										+ "]的包中，\n而不是装入现在这个拆包地为["
										+ currPackOrgCode + "]的包",
								CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "建包规则",isComeFormPDA(item));
						if (rlt == 0) {
							item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "112");
							return;
						}
					}
					
				} else {
					rlt = showMsgForContainer(
							"119",
							null,
							"该件目的网点为["
									+ this.getOrgName(currDestOrgCode)
									+ "]，总公司没有在当前网点到目的网点的线路上指定好拆包地",
							 CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "建包规则",isComeFormPDA(item));
					if(rlt ==0)
					item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
				}
		  }

	}
	
 /**
  * 先称重后揽收校验
  * @param takingItem
  */
	public void checkOrderTaking(ExpTakingPackageItem takingItem)throws ExpException{
		// Works only for view type "1". It fills the item from the first source found for the
		// waybill: an op-310 record, then an op-311 taking record, then activated material. It
		// also sets the downloading flag that the later required-field checks read.
		if (takingItem.getExpOpRecord()
				.getViewType() != null && "1".equals(takingItem
				.getExpOpRecord().getViewType())) {
			
			long startquery = System.currentTimeMillis();
			// An op-171 record for the waybill sets the downloading flag to "1". run,
			// checkItemInput and checkTakingMustWeight relax the courier and weight rules on "1".
			ExpWayBillCheckItem dateDownLoading = this.getWayBillCheckItemDao().selectById(takingItem.getRecord().getWaybillNo(), 171);
			if(dateDownLoading != null)
				takingItem.setDownLoadingFlag("1");
			else
				takingItem.setDownLoadingFlag("0");
			// The extend fields of an op-310 record carry the earlier intake: extend8 input
			// weight, extend7 weighed weight, extend2 courier, extend3 customer, extend9 volume
			// weight and extend6 the dimensions.
			ExpWayBillCheckItem record = this.getWayBillCheckItemDao().selectById(takingItem.getRecord().getWaybillNo(), 310);
			if(record != null){
				if(StringUtils.isNotBlank(record.getDesOrgCode())){
					takingItem.setItemDesOrgCode(record.getDesOrgCode());
					takingItem.setItemDesOrgName(this.getOrgName(record.getDesOrgCode()));
				}	
				// An input weight stored as "0.0" counts as none and leaves the record's value
				// unchanged.
				if(StringUtils.isNotBlank(record.getExtend8()) && !"0.0".equals(record.getExtend8())){
					takingItem.getRecord().setInputWeight(Double.valueOf(record.getExtend8()));
				}
				if(StringUtils.isNotBlank(record.getExtend7())){
					takingItem.getRecord().setWeighWeight(Double.valueOf(record.getExtend7()));
				}
				if(StringUtils.isNotBlank(record.getExtend2())){
					// Both courier code and courier name take the extend2 value; no name lookup is
					// made.
					takingItem.getRecord().setEmpCode(record.getExtend2());
					takingItem.getRecord().setEmpName(record.getExtend2());
				}
				if(StringUtils.isNotBlank(record.getExtend3())){
					takingItem
							.getExpOpRecord().setCustomerName(getCustomerName(record.getExtend3()));
					takingItem
							.getExpOpRecord().setCustomerCode(record.getExtend3());
				}
				// When extend9 holds a volume weight, extend6 must hold at least three numbers
				// separated by ";". For example "30;20;10" gives length 30, width 20 and height
				// 10; fewer parts or non-numbers throw at runtime.
				if(StringUtils.isNotBlank(record.getExtend9())){
					String spit = record.getExtend6();
					String[] arry = spit.split(";");
					Double length = Double.valueOf(arry[0]);
					Double width = Double.valueOf(arry[1]);
					Double height = Double.valueOf(arry[2]);
					takingItem.getRecord().setVolumeWeight(Double.valueOf(record.getExtend9()));
					takingItem.getRecord().setPkgLength(length);
					takingItem.getRecord().setPkgWidth(width);
					takingItem.getRecord().setPkgHeight(height);
				}
			}else{
				//如果称重了,那么311有一条记录
				ExpWaybillTakingItem data = this.getExpWaybillTakingItemDao().selectByWaybillNoOpCode(takingItem.getRecord().getWaybillNo(), 311);
				// Each Double field from the op-311 record is copied only when
				// ExpCommonUtils.isDoubleNull says it is set.
				if(data != null){
					if(StringUtils.isNotBlank(data.getDES_ORG_CODE())){
						takingItem.setItemDesOrgCode(data.getDES_ORG_CODE());
						takingItem.setItemDesOrgName(this.getOrgName(data.getDES_ORG_CODE()));
					}
					if(StringUtils.isNotBlank(data.getEMP_CODE())){
						// The courier code is trimmed before use; the name is copied as stored.
						takingItem.getRecord().setEmpCode(data.getEMP_CODE().trim());
						takingItem.getRecord().setEmpName(data.getEMP_NAME());
					}
					if(!ExpCommonUtils.isDoubleNull(data.getWEIGH_WEIGHT())){
						takingItem.getRecord().setWeighWeight(data.getWEIGH_WEIGHT());
					}
					if(!ExpCommonUtils.isDoubleNull(data.getINPUT_WEIGHT())){
						takingItem.getRecord().setInputWeight(data.getINPUT_WEIGHT());
					}
					if(!ExpCommonUtils.isDoubleNull(data.getVOLUME_WEIGHT())){
						takingItem.getRecord().setVolumeWeight(data.getVOLUME_WEIGHT());
						takingItem.getRecord().setPkgLength(data.getPKG_LENGTH());
						takingItem.getRecord().setPkgWidth(data.getPKG_WIDTH());
						takingItem.getRecord().setPkgHeight(data.getPKG_HEIGHT());
					}
					if(StringUtils.isNotBlank(data.getCUSTOMER_CODE())){
						takingItem
								.getExpOpRecord().setCustomerName(data.getCUSTOMER_NAME());
						takingItem
								.getExpOpRecord().setCustomerCode(data.getCUSTOMER_CODE());
					}
				}else{//如果物料有一条记录
					
					 	ExpCommonUtils.getSystemTime("物料DB4O查询开始");
					
						// With neither record, the waybill's activated material decides courier
						// and customer, in the same way as in activedMaterialCheck.
						List<ActivedMaterial> activedMaterials = getActivedMaterials(takingItem.getKey());
						
						ExpCommonUtils.getSystemTime("物料DB4O查询结束");
						
						if(activedMaterials!=null&&activedMaterials.size()>0){	
									
							boolean isActivedForOrg = false;
							boolean isActivedForEmployee = false;
							boolean isActivedForClient = false;
							
							ActivedMaterial activedMaterialForEmployee = null;
							ActivedMaterial activedMaterialForClient = null;
							
							List<ActivedMaterial>  activedMaterialsForOrg = new ArrayList<ActivedMaterial>();
							ActivedMaterial activedMaterialForOrg = null;
							
						    ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值开始");
							// Sorts materials by org type. The first EMPLOYEE entry and the first
							// CLIENT entry are kept and later ones of those types are ignored;
							// every other type goes to the org list.
							for(ActivedMaterial activedMaterial:activedMaterials){
								
								if("EMPLOYEE".equals(activedMaterial.getOrgType())){			
		                           
									if(!isActivedForEmployee){
										isActivedForEmployee=true;
										activedMaterialForEmployee = activedMaterial;	
									}							
									
								}else if("CLIENT".equals(activedMaterial.getOrgType())){									
										
									if(!isActivedForClient){
										isActivedForClient =true;
										activedMaterialForClient = activedMaterial;	
									}							
									
								}else{  //非带出收派员  非带出客户类的取值物料
								
									isActivedForOrg=true;
									activedMaterialsForOrg.add(activedMaterial);								
									
								}							
							}				
							ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值结束");
							
							//轮询得出哪些物料是发放给网点的取值物料
							ExpCommonUtils.getSystemTime("发放给网点物取值料判断开始");
							// Both branches take the first org material, whatever the list size.
							if(activedMaterialsForOrg!=null && activedMaterialsForOrg.size()>0){
								
								if(1==activedMaterialsForOrg.size()){  //只有一个物料
									isActivedForOrg=true;
									activedMaterialForOrg=activedMaterialsForOrg.get(0);	
								}else{
									
									isActivedForOrg=true;
									activedMaterialForOrg=activedMaterialsForOrg.get(0);	
								}
							}
							ExpCommonUtils.getSystemTime("发放给网点物料取值判断结束");
							
							//判断带出收派员
							
							ExpCommonUtils.getSystemTime("带出收派员开始");	
							if(activedMaterialForEmployee!=null){													
							
								String empCodeNew = null;
								
								// getEmpCodebyMatNew returns the material's courier only if the
								// employee cache knows it, and the result is applied only when the
								// item has no courier yet. It is called before that blank test, so
								// a conflicting courier already on the item can still raise its
								// dialog.
								empCodeNew = getEmpCodebyMatNew(takingItem,activedMaterialForEmployee.getOrgCode());	
								
								if(StringUtils.isBlank(takingItem.getItemEmpCode())){		

								if(empCodeNew != null){
									takingItem.setItemEmpCode(empCodeNew);
									takingItem.setItemEmpName( this.getEmp().getEmployeeNameFromCache(empCodeNew));
								}else{
									
                                    // With no usable material courier, handheld input falls back
                                    // to the record's creating user as courier, while PC input
                                    // stays blank.
                                    if(isComeFormPDA(takingItem)){
										
										takingItem.setItemEmpCode(takingItem.getExpOpRecord().getCreateUserCode());
										takingItem.setItemEmpName( this.getEmp().getEmployeeNameFromCache(takingItem.getExpOpRecord().getCreateUserCode()));
									}
								}
								}
							}else{
								
								// Without a courier material, only handheld input gets the
								// creating user as courier, and only when no courier is set.
								if(isComeFormPDA(takingItem)){ 
									
									if(StringUtils.isBlank(takingItem.getItemEmpCode())){
										takingItem.setItemEmpCode(takingItem.getExpOpRecord().getCreateUserCode());
										takingItem.setItemEmpName( this.getEmp().getEmployeeNameFromCache(takingItem.getExpOpRecord().getCreateUserCode()));
									}
								}						
							}
							ExpCommonUtils.getSystemTime("带出收派员结束");
							
							//带出客户开始
							ExpCommonUtils.getSystemTime("带出客户开始");
							if(activedMaterialForClient!=null){
								
								// A client material with an org code overwrites the item's
								// customer code and name with the material's.
								if(!StringUtils.isBlank(activedMaterialForClient.getOrgCode())){
									
									takingItem.setItemCustomerCode(activedMaterialForClient.getOrgCode());
									if(StringUtils.isEmpty(activedMaterialForClient.getOrgCode())){//没有维护客户就通过客户编码找客户名称
										takingItem.setItemCustomerName(this.getCustomerName(activedMaterialForClient.getCreateUserCode()));						                							
									}else{
									    takingItem.setItemCustomerName(activedMaterialForClient.getOrgName());	
									}
									
								}else {
									
									if(!StringUtils.isBlank(takingItem.getItemCustomerCode()) 
											&& !StringUtils.isBlank(activedMaterialForClient.getOrgCode()) 
											&& !activedMaterialForClient.getOrgCode().equals(takingItem.getItemCustomerCode())){
										
										 String errMsg = "当前运单没有发放给客户:"+takingItem.getItemCustomerName()+",已经发放给:"+this.getCustomerName(takingItem.getItemCustomerCode());
										 
										 if(isComeFormPDA(takingItem)){
											 
										    throw new ExpException("152",errMsg);
										} 
										SoundPlayer.palyError();
										boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errMsg);
										if(isClose==false){
											throw new RuntimeException("");//点击关闭或右上角X RUN抛出异常
										}

									}
								}
							}
							ExpCommonUtils.getSystemTime("带出客户结束");
						}			
				}
			}
			
			long endquery = System.currentTimeMillis();
			logger.debug("查询310数据或者查询311数据，耗时："+(endquery-startquery));
		
		}

	}
	
	/**
	 * Returns the destination used to look up unpacking rules, or null when no source has one.
	 */
	private String getDestDistrictFromTakingOrTruckUnloading(ExpTakingPackageItem item) throws ExpException{
		String destDistrict = null;
		
		//控件有目的网点值或者ExpOpRecord有目的网点值
		if(item != null && (StringUtils.isNotBlank(item.getItemDesOrgCode()) || StringUtils.isNotBlank(item.getExpOpRecord().getDesOrgCode()))){
		     // If either the item or the record has a destination, the result is
		     // getItemDesOrgCode.
		     destDistrict = item.getItemDesOrgCode();	
		}else{//按照已有记录中的下一网点做为目的地进行建包地判断
			
			// Otherwise the next org of an earlier record under op code 171, 181 or 191 serves as
			// the destination; if none has one, the result is null.
			ExpWayBillCheckItem takingItem = this.getItemFormSQLServer(item.getKey(), new int[] { 171, 181, 191 });
			if(takingItem != null && StringUtils.isNotBlank(takingItem.getNextOrgCode())){
				destDistrict = takingItem.getNextOrgCode();
			}else{
				return null;
			}
			
		}
		
		return destDistrict;
	}
	
  
	/**
	 * 包签号码录入验证
	 * @throws ExpException 
	 */
	private void checkContainerInput(ExpTakingPackageItem container) throws ExpException {
		
		// A blank label throws 901, and a label not matching number type CODE0002 throws 902.
		if(StringUtils.isBlank(container.getContainerNumber())) 
			throw new ExpException("901","包签号码","请输入包签号码");
		
		if(!this.checkNumberType(container.getContainerNumber(), "CODE0002"))
			throw new ExpException("902","包签号码","包签号码不合法");

	}
	
	/**
	 * 建包重复插入
	 * 
	 * @param item
	 * @param opCodes
	 * @exception ExpException
	 */
	protected void isRePackage(ExpTakingPackageItem item, int[] opCodes) throws ExpException {
		// Uses the base-class overload that takes an op-code array, keyed by the package label
		// number.
		if (this.isExistInSQlServer(item.getKey(), opCodes)) {
			throw new ExpException("100",null,"该包已经上车或者已拆不能再建");
		}
	}
	
	private void checkTheSamePackageNextOrgCode(ExpTakingPackageItem packageItem,int opCode) throws ExpException{
		// Only op code 110 is handled. Other codes return at once, as does a waybill with no
		// latest delivery record.
		if(110 != opCode ){
			return ;
		}
		
		IExpWayBillCheckItemDao  checkItemDao = BeanHolder
				.getBean(IExpWayBillCheckItemDao.class);
		List<ExpWayBillCheckItem>  billCheckItems = checkItemDao.selectLatestDelivery(packageItem.getExpOpRecord().getWaybillNo(), opCode);
		if(billCheckItems == null || billCheckItems.size()<=0){
			return ;
		}
		ExpWayBillCheckItem checkItem = billCheckItems.get(0);
		//下一网点不同时查询其名称
		if(!packageItem.getExpOpRecord().getNextOrgCode().equals(checkItem.getNextOrgCode())){
			this.getOrgName(checkItem.getNextOrgCode());
		}
		
	}
	
	/**
	 * 包签重复绑定验证
	 * @param item
	 * @throws ExpException
	 */
	protected void isContainerReInsert(ExpTakingPackageItem item,int opCode) throws ExpException{
		// Checks the container number, not the item key, with the base-class overload for the
		// given op code.
		if(isExistInSQlServer(item.getContainerNumber(),opCode)){
			throw new ExpException("101",null,"重复建容器标签,该容器已经建");
		}
	}
	
   /**
    * 菜鸟电子面单校验
    * @param wayBillNo
    * @param orgCode
    * @throws ExpException
    */
	private void greenhandCheck(String wayBillNo, String orgCode,String type)
			throws ExpException {
		logger.info("entry WaybillNoEncodeServiceImpl decodeOrgCode...");
		
		// The scan service supplies a key for the number, and DecodeUtil.decodeEighteen turns
		// number and key into the code that the messages call the issuing org.
		String key = this.getScanNewSvc().getScanNumberTypeByKey(wayBillNo);
		
		String deCode = DecodeUtil.decodeEighteen(wayBillNo, key);
		
		// An empty decoded code or an empty operating org throws 151 before any comparison.
		if(StringUtils.isEmpty(deCode)||StringUtils.isEmpty(orgCode)){
			throw new ExpException("151",null,  type + "菜鸟电子面单不合法,操作网点或者面单发放网点为null！");
		}
		
		// For a BRANCH operating org, a mismatch passes when the decoded org is in the operating
		// org's relation list. Otherwise, with the AcMc switch on, the decoded org's parent must
		// be the operating org. In every path, checkActivatedOrgCode's lists are the last way to
		// pass.
		if ("BRANCH".equals(CommonConfig.getInstance().getOpOrgType())) {

			if (!deCode.trim().equals(orgCode.trim())) {
				/*
				 * 获取关联网点列表，判断面单发放网点是否存在于关联网点列表，如果存在于关联网点列表中，不进入下面的校验。
				 */
				boolean notRelatedOrg = false;
				// A null list, meaning no relation record, is treated the same as a list without
				// the decoded org.
				List<String> list = getRelationOrgCode(orgCode);
				// 关联网点列表有数据时，校验面单网点和操作网点数据关联关系
				if (list == null) {
					notRelatedOrg = true;
				} else {
					if (!list.contains(deCode)) {
						notRelatedOrg = true;
					}
				}
				if (notRelatedOrg) {
					// 校验面单上的营销网点和当前操作网点是否一致
					if (CommonConfig.getInstance().shouldCheckTakingAcMc()) {
						IOrgInfoService orgInfoService = BeanHolder
								.getBean(IOrgInfoService.class);
						// Compares the decoded org's parent with the operating org, both trimmed.
						OrgInfo orgInfo = orgInfoService.getOrgInfo(deCode);
						// An unknown decoded org skips the parent test, and only the activated
						// lists can let it pass.
						if (orgInfo != null) {
							if (!orgInfo.getParentOrgId().trim()
									.equals(orgCode.trim())  && !checkActivatedOrgCode(orgCode,type,deCode)) {
								throw new ExpException("151", null, type
										+ "不属于当前网点！" + "当前操作网点" + orgCode + "面单发放网点"
										+ deCode);
							}
						} else if(!checkActivatedOrgCode(orgCode,type,deCode)){
							throw new ExpException("151", null, type + "不属于当前网点！"
									+ "当前操作网点" + orgCode + "面单发放网点" + deCode);
						}
					} else if(!checkActivatedOrgCode(orgCode,type,deCode)){
						throw new ExpException("151", null, type + "不属于当前网点！"
								+ "当前操作网点" + orgCode + "面单发放网点" + deCode);
					}
				}
			}
		} else {
			// Other operating-org types accept only an exact match or an entry in the activated
			// lists.
			if (!deCode.trim().equals(orgCode.trim())) {
				//校验天猫或菜鸟的物料，激活网点和操作网点
				if(!checkActivatedOrgCode(orgCode,type,deCode)){
				throw new ExpException("151", null, type + "不属于当前网点！" + "当前操作网点"
						+ orgCode + "面单发放网点" + deCode);
				}
			}
		}
	}
	
	/**
	 * 校验天猫或菜鸟的物料，激活网点和操作网点
	 * @param orgCode
	 * @param type
	 * @param deCode
	 */
	private boolean checkActivatedOrgCode(String orgCode, String type, String deCode) {
		// True only when deCode is in the "activatedorgcode" property list and orgCode is in the
		// "operatororgcode" list. Any exception while reading or searching them is logged and
		// yields false.
		boolean flag = false;
		try {
             List<String> activatedOrgCode = VolumeMeasureConfigProperties
                     .getInstance().getPropertyByBase64("activatedorgcode");
            List<String> operatorOrgCode = VolumeMeasureConfigProperties
            		.getInstance().getPropertyByBase64("operatororgcode");
			if (activatedOrgCode.contains(deCode)
					&& operatorOrgCode.contains(orgCode)) {
				flag = true;
			}
		} catch (Exception e) {
			logger.error("获取天猫快消品激活网点异常"+e.getMessage());
		} 
		return flag;
	}



	/**
	 * 获取关联网点列表
	 * @param code
	 * @return
	 */
	private List<String> getRelationOrgCode(String code) throws ExpException {
		//获取关联网点列表
		String relationCodes = getOrgRelationItemDao().selectRelationOrgCodeByCode(code);
		// A null from the DAO returns null. Otherwise the codes separated by "|" are split and
		// blank parts dropped, so "A|B||C" yields [A, B, C].
		String[] relationOrgCode = new String[20];
		if(relationCodes == null){
			return null;
		}else{
			relationOrgCode = relationCodes.split("\\|");
		}

		List<String> list = new ArrayList<String>();
		
		for (int i = 0; i < relationOrgCode.length && relationOrgCode.length > 0; i++) {
			if (relationOrgCode[i] != null
					&& !"".equals(relationOrgCode[i].trim().toString())) {
				list.add(relationOrgCode[i]);
			}
		}
		
		return list;
	}

	/**
	 * Needs a waybill code of at least 18 digits. getKeyNumber turns the key into six digits. For
	 * each of characters 12 to 17, the matching key digit is subtracted modulo 10. The first 12
	 * characters plus those six results then go to coreDecode. Example: character '3' with key
	 * digit '5' gives 3 + 10 - 5 = 8.
	 */
	public static String keyDecode(String waybillCode, String key) {
		// 取出key中的6位数值
		String keyStr = getKeyNumber(key);
		// 取出第12位到18位
		char[] codes = waybillCode.substring(12, 18).toCharArray();
		char[] keyNums = keyStr.toCharArray();
		String keyDeCode = "";
		for (int i = 0; i < codes.length; i++) {
			// 其中一个数字
			int codeNumber = Integer.valueOf(codes[i] + "");
			// 其中一个keyNumber
			int keyNum = Integer.valueOf(keyNums[i] + "");
			// 解出一个keycode
			keyDeCode += getSubValue(codeNumber, keyNum);
		}
		return coreDecode(waybillCode.substring(0, 12) + keyDeCode);// 核心解码方法
	}

	/**
	 * 取出key中6位数
	 * 
	 * @param strKey
	 * @return
	 */
	public static String getKeyNumber(String strKey) {
		// Sums neighbouring character codes around a ring and turns the total into six digits.
		Integer count = 0;
		Integer codes[] = new Integer[strKey.length()];
		// 此刻codes存放的还是字符的ascii码数值，用于计算6位密钥
		char[] keyChars = strKey.toCharArray();
		for (int i = 0; i < keyChars.length; i++) {
			codes[i] = (int) keyChars[i];
		}
		// 开始进行累加运算
		for (int i = 0; i < codes.length; i++) {
			// Each code becomes itself plus its left neighbour. The first uses the original last
			// code, and each updated value feeds the next step. Example: key "AB" (65, 66) gives
			// 65 + 66 = 131, then 66 + 131 = 197, for a total of 328.
			int number = codes[i];
			int lastNumber = 0;
			if (i == 0) {
				lastNumber = codes[codes.length - 1];
			} else {
				lastNumber = codes[i - 1];
			}
			int res = number + lastNumber;
			codes[i] = res;
			count += res;
		}
		String keyStr = count.toString();
		// The total's digits repeat until there are at least six, then are cut to six, so 328
		// becomes "328328".
		while (keyStr.length() < 6) {
			keyStr = keyStr + count.toString();
		}
		keyStr = keyStr.substring(0, 6);
		return keyStr;
	}

	/**
	 * 取出剩下的运单码值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static int getSubValue(int num1, int num2) {
		Integer res = 0;
		// Subtracts modulo 10 for single digits: (7, 3) gives 4 and (3, 7) gives 3 + 10 - 7 = 6. A
		// result of 10 or more, possible only when num1 exceeds num2 by at least 10, is cut to its
		// last digit, so (15, 2) gives 3.
		if (num1 >= num2) {
			res = num1 - num2;
		} else {
			res = num1 + 10 - num2;
		}
		if (res >= 10) {
			String sres = res.toString();
			sres = sres.substring(sres.length() - 1);
			return Integer.valueOf(sres);
		}
		return res;
	}

	/**
	 * 核心解码
	 * 
	 * @return
	 */
	public static String coreDecode(String waybillCode) {
		// Expects at least 18 digit characters; a non-digit among the first 18 throws
		// NumberFormatException.
		char[] allCodes = waybillCode.toCharArray();
		// 存放所有单个数字的累加值
		Integer allRes[] = new Integer[18];
		// 建立一个累加量
		Integer beforeCt = 0;
		// 多余位的值
		Integer[] beforeCts;
		// Builds a running digit chain over the first 12 digits. Position 0 adds digit 11 to digit
		// 0. Position 2 adds chain values 0 and 1 and ignores its own digit. Every other position
		// adds its digit to the previous chain value. beforeCt sums all 12 chain values.
		for (int i = 0; i < 12; i++) {
			int lastNumber = 0;
			int curNumber = Integer.valueOf(allCodes[i] + "");
			if (i == 0) {
				lastNumber = Integer.valueOf(allCodes[11] + "");
			} else if (i == 2) {
				int threeCt = getAddValue(allRes[0], allRes[1]);// 第三位累加值取前两位的累加值
				allRes[i] = threeCt;
				beforeCt += threeCt;
				continue;
			} else {
				lastNumber = allRes[i - 1];
			}
			int ctRes = getAddValue(lastNumber, curNumber);
			allRes[i] = ctRes;
			beforeCt += ctRes;
		}
		// 累加量补足6位
		beforeCts = getBeforeCtTo6(beforeCt);
		// 反解后6位的累计值
		for (int i = 0; i < 6; i++) {
			// From each of the last six digits, the matching digit of the padded sum is subtracted
			// modulo 10, giving chain values 12 to 17.
			int nct = getSubValue(
					Integer.valueOf(allCodes[i + 12] + ""), beforeCts[i]);
			allRes[i + 12] = nct;
		}
		// 由累计值反解出6位网点编码
		Integer[] resOrgCodes = new Integer[6];
		// Works backwards. For i < 5, org digit 5 - i is chain value 17 - i minus chain value 16 -
		// i. Org digit 0 is chain value 12 minus (chain value 11 plus org digit 5), all modulo 10.
		for (int i = 0; i < 6; i++) {
			int nextNumber = 0;
			if (i == 5) {
				nextNumber = getAddValue(allRes[11], (resOrgCodes[5]));
			} else {
				nextNumber = allRes[16 - i];
			}
			int nct = getSubValue(allRes[17 - i], nextNumber);
			resOrgCodes[5 - i] = nct;
		}
		// Joins the six digits in order; with digit input each is 0 to 9, so the result has six
		// characters.
		String res = "" + resOrgCodes[0] + resOrgCodes[1] + resOrgCodes[2]
				+ resOrgCodes[3] + resOrgCodes[4] + resOrgCodes[5] + "";
		return res;
	}

	/**
	 * 获取两位累加值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static int getAddValue(int num1, int num2) {
		// Adds and keeps the last decimal digit: (7, 8) gives 15 and so 5, while (3, 4) gives 7.
		Integer res = num1 + num2;
		if (res >= 10) {
			String sres = res.toString();
			sres = sres.substring(sres.length() - 1);
			return Integer.valueOf(sres);
		}
		return res;
	}

	/**
	 * 多余位的补位
	 * 
	 * @param beforeCt
	 * @return
	 */
	public static Integer[] getBeforeCtTo6(Integer beforeCt) {
		String beforeCts = beforeCt.toString();
		// Doubles the decimal string until it has six or more characters, then keeps six. 47
		// becomes "4747", then "47474747", then "474747", giving [4, 7, 4, 7, 4, 7].
		while (beforeCts.length() < 6) {
			beforeCts = beforeCts + beforeCts;
		}
		beforeCts = beforeCts.substring(0, 6);
		Integer[] res = new Integer[6];
		char[] beforeCtc = beforeCts.toCharArray();
		for (int i = 0; i < beforeCtc.length; i++) {
			res[i] = Integer.valueOf(beforeCtc[i] + "");
		}
		return res;
	}
	
	/**
	 * 判断是否PDA录入的单号，是否需要验证数据已下载
	 * 
	 * @throws ExpException
	 */
	private void checkPDATaking(ExpTakingPackageItem expTakingItem) throws ExpException {
		if (expTakingItem.isCheckPDATaking() || CommonConfig.getInstance().shouldCheckPDATaking()) {
			checkPDATakingInSqlserver(expTakingItem.getExpOpRecord().getWaybillNo(),isComeFormPDA(expTakingItem));
		}
	}

	/**
	 * 判断运单下载数据是否存在
	 * 
	 * @param waybillNo
	 * @param isPDAItem
	 * @throws ExpException
	 */
	private void checkPDATakingInSqlserver(String waybillNo, boolean isPDAItem)
			throws ExpException {
		String messageText = null;
		try {
			ExpWaybillDownloadInfoItem waybillInfoItem = getWaybillDownloadInfoItemDao()
					.selectBySourceType(waybillNo, "PDA_TK");
			if (waybillInfoItem == null) {

				messageText = "该单号没有收件数据，请检查是否未下载运单数据！";
			}
		} catch (DaoException e) {
			messageText = "检查运单下载数据时， SQL Server 出错！";
		}
		String showType = CommonConfig.getInstance()
				.getCheckPDATakingShowType();
		if (messageText != null) {
			showMsg("117", null, messageText, showType, "收件对比", false,
					isPDAItem);
		}
	}
	
	/**
	 * 回单号码合法性验证
	 * 
	 * @param backNumber
	 * @throws ExpException
	 */
	private void checkBackNumber(String backNumber) throws ExpException {
		 // Rejects a return bill already bound, through extend1, to a waybill in an active op-310
		 // record, then checks active op-330 records the same way.
		 ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
		 checkItem.setExtend1(backNumber);
		 checkItem.setOpCode(310);
		 checkItem.setStatus("1");
		 
		 checkItem = this.getWayBillCheckItemDao().select(checkItem);
		 if(checkItem != null && !StringUtils.isBlank(checkItem.getWaybillno())){
			 throw new ExpException("161",null, "回单已经绑定到运单[" + checkItem.getWaybillno() + "]上");
		 }
		 
		 ExpWayBillCheckItem item1 = new ExpWayBillCheckItem();
		 item1.setExtend1(backNumber);
		 item1.setOpCode(330);
		 item1.setStatus("1");
		 
		 item1 = this.getWayBillCheckItemDao().select(item1);
		 if(item1 != null && !StringUtils.isBlank(item1.getWaybillno())){
			 throw new ExpException("161",null, "回单已经绑定到运单[" + item1.getWaybillno() + "]上");
		 }		 
	
	}
	
	/**
	 * 回单重复绑定校验
	 * 
	 * @param returnWaybillNo
	 * @throws ExpException
	 */
	private void checkBackNumberFromTaking(String returnWaybillNo) throws ExpException {
		 // Looks in the taking-download table for an active (status "1") entry with this return
		 // bill; a hit with any waybill number throws 161.
		 ExpTakingDownloadInfo checkItem = new ExpTakingDownloadInfo();
		 checkItem.setReturnWaybillNo(returnWaybillNo);
		 checkItem.setStatus("1");
		 
		 checkItem = this.getTakingDownloadInfoItemDao().select(checkItem);
		 if(checkItem != null && !StringUtils.isBlank(checkItem.getWaybillNo())){
			 throw new ExpException("161",null, "回单已经绑定到运单[" + checkItem.getWaybillNo() + "]上");
		 }
	}
	
	/**
	 * 存空未还款时，禁止揽收功能
	 * 
	 */
	protected void isFeeEnough() throws ExpException {
		
		// The config switch alone decides; when it is set, every intake attempt stops with code
		// 160.
		if(CommonConfig.getInstance().shouldTakingForbidden()) {	
			throw new ExpException("160",null, "账户余额不足，禁止揽收\n  [提示]：总公司存款后30分钟，系统将开放客户端揽收功能，需要点击<帮助>菜单下<同步基础资料>功能");
		}
		
	}
	
	
	/**
	 * Reports whether the number falls in a store-side material range. Callers treat false as an
	 * invalid waybill and throw 150.
	 */
	public boolean activedStoreSideCheck(ExpTakingPackageItem expTakingItem) throws ExpException{
		 //查询大号段
	 	ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
	
		List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(expTakingItem.getKey());
		
		ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
		
		// Any non-empty result counts; the entries themselves are not examined.
		if(activedMaterials!=null&&activedMaterials.size()>0){	
			
			return true;
			
		}	
		
		return false;
		 
	}
	


	/**
	 * Sorts the waybill's activated material by type as checkOrderTaking does, then checks
	 * ownership and fills courier and customer. Scan type CODE0027 is exempt from the
	 * missing-material handling.
	 */
	public void activedMaterialCheck(ExpTakingPackageItem expTakingItem) throws ExpException{
		 //查询物料激活
	 	ExpCommonUtils.getSystemTime("物料DB4O查询开始");
	
		List<ActivedMaterial> activedMaterials = getActivedMaterials(expTakingItem.getKey());
		
		ExpCommonUtils.getSystemTime("物料DB4O查询结束");
		
		//获取面单类型
		ExpCommonUtils.getSystemTime("面单类型查询开始");
		
		// The scan type is fetched before the material test because both the missing-org-material
		// branch and the no-material branch read it.
		String scanType = this.getScanNewSvc().getScanNumberType(expTakingItem.getKey());
		
		ExpCommonUtils.getSystemTime("面单类型查询结束");
		
		if(activedMaterials!=null&&activedMaterials.size()>0){	
		
			boolean isActivedForOrg = false;
			boolean isActivedForEmployee = false;
			boolean isActivedForClient = false;
			
			ActivedMaterial activedMaterialForEmployee = null;
			ActivedMaterial activedMaterialForClient = null;
			
			List<ActivedMaterial>  activedMaterialsForOrg = new ArrayList<ActivedMaterial>();
			ActivedMaterial activedMaterialForOrg = null;
			
		    ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值开始");
			// The first EMPLOYEE material and the first CLIENT material are kept. All other types
			// join the org list, whose first entry is used for the ownership check.
			for(ActivedMaterial activedMaterial:activedMaterials){		
				
				if("EMPLOYEE".equals(activedMaterial.getOrgType())){			
                           
					if(!isActivedForEmployee){
						isActivedForEmployee=true;
						activedMaterialForEmployee = activedMaterial;	
					}							
					
				}else if("CLIENT".equals(activedMaterial.getOrgType())){									
						
					if(!isActivedForClient){
						isActivedForClient =true;
						activedMaterialForClient = activedMaterial;	
					}							
					
				}else{  //非带出收派员  非带出客户类的取值物料                						
				
					isActivedForOrg=true;
					activedMaterialsForOrg.add(activedMaterial);								
					
				}							
			}				
			ExpCommonUtils.getSystemTime("查询出来的物料轮询判断并赋值结束");
			
			//轮询得出哪些物料是发放给网点的取值物料
			ExpCommonUtils.getSystemTime("发放给网点物取值料判断开始");
			if(activedMaterialsForOrg!=null && activedMaterialsForOrg.size()>0){
				
				if(1==activedMaterialsForOrg.size()){  //只有一个物料
					isActivedForOrg=true;
					activedMaterialForOrg=activedMaterialsForOrg.get(0);	
				}else{
					
					isActivedForOrg=true;
					activedMaterialForOrg=activedMaterialsForOrg.get(0);	
				}
			}
			ExpCommonUtils.getSystemTime("发放给网点物料取值判断结束");
			
			//激活网点校验
			
			ExpCommonUtils.getSystemTime("物料激活验证开始");
			// No org material: a non-CODE0027 number gets check result 154 on the record, which
			// must be an ExpOpRecordTakingPackage. With the material-expire switch on, an error
			// sound plays. Handheld input then throws 150, while PC input shows a confirm dialog
			// and continues.
			if(activedMaterialForOrg == null){
				
				if(!StringUtils.equals("CODE0027", scanType)){
					((ExpOpRecordTakingPackage)expTakingItem.getExpOpRecord()).appendCheckResult("EXP_MATERIAL_EXPIRE_CHECK", "154");
					if(CommonConfig.getInstance().shouldCheckMaterialExpire()){
						SoundPlayer.palyError();
						if(isComeFormPDA(expTakingItem)){
							throw new ExpException("150",null, "非本网点有效面单，请换单！");
						}
						
						ExpDialogOpenUtils.openConfirmNewMater(null, "确认", "非本网点有效面单，请换单");
					}
				}
				
			}else{
				
				// With org material and the AcMc switch off, the material's org must equal the
				// operating org, or code 151 is thrown. With the switch on, no comparison is made
				// here.
				if ((!CommonConfig.getInstance().shouldCheckTakingAcMc() )
						&& (!StringUtils.equals(CommonConfig.getInstance()
								.getOpOrgCode(), activedMaterialForOrg
								.getOrgCode()))) {
					throw new ExpException("151", null, "运单号码不属于当前网点！");												
				}					
			}	
			ExpCommonUtils.getSystemTime("物料激活验证结束");
			
			//判断带出收派员
			
			ExpCommonUtils.getSystemTime("带出收派员开始");	
			// Courier fill follows the same rules as in checkOrderTaking. A courier already on the
			// item is never replaced here.
			if(activedMaterialForEmployee!=null){													
			
				String empCodeNew = null;
				
				empCodeNew = getEmpCodebyMatNew(expTakingItem,activedMaterialForEmployee.getOrgCode());	
				
				if(StringUtils.isBlank(expTakingItem.getItemEmpCode())){		

				if(empCodeNew != null){
					expTakingItem.setItemEmpCode(empCodeNew);
					expTakingItem.setItemEmpName( this.getEmp().getEmployeeNameFromCache(empCodeNew));
				}else{
					
                    if(isComeFormPDA(expTakingItem)){
						
						expTakingItem.setItemEmpCode(expTakingItem.getExpOpRecord().getCreateUserCode());
						expTakingItem.setItemEmpName( this.getEmp().getEmployeeNameFromCache(expTakingItem.getExpOpRecord().getCreateUserCode()));
					}
				}
				}
			}else{
				
				if(isComeFormPDA(expTakingItem)){ 
					
					if(StringUtils.isBlank(expTakingItem.getItemEmpCode())){
						expTakingItem.setItemEmpCode(expTakingItem.getExpOpRecord().getCreateUserCode());
						expTakingItem.setItemEmpName( this.getEmp().getEmployeeNameFromCache(expTakingItem.getExpOpRecord().getCreateUserCode()));
					}
				}						
			}
			ExpCommonUtils.getSystemTime("带出收派员结束");
			
			//带出客户开始
			ExpCommonUtils.getSystemTime("带出客户开始");
			// A client material with an org code replaces the item's customer code and name.
			if(activedMaterialForClient!=null){
				
				if(!StringUtils.isBlank(activedMaterialForClient.getOrgCode())){
					
					expTakingItem.setItemCustomerCode(activedMaterialForClient.getOrgCode());
					if(StringUtils.isEmpty(activedMaterialForClient.getOrgCode())){//没有维护客户就通过客户编码找客户名称
						expTakingItem.setItemCustomerName(this.getCustomerName(activedMaterialForClient.getCreateUserCode()));						                							
					}else{
					    expTakingItem.setItemCustomerName(activedMaterialForClient.getOrgName());	
					}
					
				}else {
					
					if(!StringUtils.isBlank(expTakingItem.getItemCustomerCode()) 
							&& !StringUtils.isBlank(activedMaterialForClient.getOrgCode()) 
							&& !activedMaterialForClient.getOrgCode().equals(expTakingItem.getItemCustomerCode())){
						
						 String errMsg = "当前运单没有发放给客户:"+expTakingItem.getItemCustomerName()+",已经发放给:"+this.getCustomerName(expTakingItem.getItemCustomerCode());
						 
						 if(isComeFormPDA(expTakingItem)){
							 
						    throw new ExpException("152",errMsg);
						} 
						SoundPlayer.palyError();
						boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errMsg);
						if(isClose==false){
							throw new RuntimeException("");//点击关闭或右上角X RUN抛出异常
						}

					}
				}
			}
			ExpCommonUtils.getSystemTime("带出客户结束");
			return;
		}	
		
		// Reached only when no material exists at all, and handled the same way as a missing org
		// material.
		if(!StringUtils.equals("CODE0027", scanType)){			
			
			((ExpOpRecordTakingPackage)expTakingItem.getExpOpRecord()).appendCheckResult("EXP_MATERIAL_EXPIRE_CHECK", "154");
			if(CommonConfig.getInstance().shouldCheckMaterialExpire()){
				SoundPlayer.palyError();
				if(isComeFormPDA(expTakingItem)){
					throw new ExpException("150",null, "非本网点有效面单，请换单！");
				}
				
				ExpDialogOpenUtils.openConfirmNewMater(null, "确认", "非本网点有效面单，请换单");
			}
		}
		 
	}
	
	   /**
	   * 检验目的网点是否在本地数据库
	   * @param item
	   * @throws ExpException
	   */
	 protected void  checkPDADesOrg(ExpTakingPackageItem item) throws ExpException{
		 
		 // Passes when either the item or the record has a destination, but the format and
		 // existence checks below read only the item's code.
		 if(StringUtils.isBlank(item.getItemDesOrgCode()) && StringUtils.isBlank(item.getExpOpRecord().getDesOrgCode()))
				 throw new ExpException("901","目的网点","请输入目的网点");			
			 
			if(!this.checkNumberType(item.getItemDesOrgCode(), "CODE0010"))
				throw new ExpException("902","目的网点","目的网点条码不合法");
			
	         // Existence is checked through IOrgInfoService; an unknown code throws 931.
	         if(!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemDesOrgCode())){
	        	 
				throw new ExpException("931","目的网点","目的网点不存在");
			 }
			 
		}
	 protected ExpTakingPackageView getUI(){
		 ExpTakingPackageView expTakingView = null; 
		 return expTakingView;
	 }

	 /**
		 * 校验包签号码，容器未创建时进行拆包地校验
		 * @param item
		 * @throws ExpException
		 */
		protected void checkPDANextOrgCode(ExpTakingPackageItem  item) throws ExpException{
			
			// A blank label throws 901. Otherwise a label not yet in the local store triggers
			// checkPackageDest11 for this item.
			if(StringUtils.isNotBlank(item.getItemContainerNo())){
				
				ExpCommonUtils.getSystemTime("判断容器是否创建");
				
				if(!this.isContainerExist(item.getItemContainerNo(), false)){
					
					logger.debug("未从DB4O里面找到该容器数据："+item.getItemContainerNo());
					
					checkPackageDest11(item);
					
				}else{
					
					logger.debug("从DB4O里面找到该容器数据："+item.getItemContainerNo());
					
					if("0".equals(getUI().getViewType())){
						ExpTakingPackageValidator validator1 = new ExpTakingPackageValidator();
						 
						ExpBaseAux container = getUI().getContainerInfo();
						 
						ExpTakingPackageItem packageContainer = (ExpTakingPackageItem)container;
						 
						validator1.checkPackageDest11(packageContainer);
						 						 
					}
					
				}
				ExpCommonUtils.getSystemTime("判断容器是否创建结束");
			}else
				throw new ExpException("901","包签号码","请输入包签号码");
				
		}   
		
		/**
		 * Looks up an ExpPackageItem under the container key in the local store. It returns true
		 * only for a local hit, and isRemote true always gives false.
		 */
		public boolean isContainerExist(String containerID,boolean isRemote) throws ExpException{
			 
			if(!isRemote){
				
				Class<? extends ExpBaseAux> dataClszz = ExpPackageItem.class;
			
				ExpBaseAux container = this.getOneByKeyDB4O(dataClszz, this.getDB4OContainerKey(), containerID);
				
				if(container != null)return true;
				
			}
			
			return false;
		}
		
		/**
		 * Checks PC input in a fixed order and throws at the first failure, so the earliest
		 * failing field is the one reported.
		 */
		protected void checkItemInput(ExpTakingPackageItem item) throws ExpException {
			
			 if(StringUtils.isBlank(item.getItemNumber()))
				throw new ExpException("901","运单号码","请输入运单号码");
			 
			  // A waybill number is valid if it matches any of number types CODE0001, CODE0019 or
			  // CODE0027.
			  if(!this.checkNumberType(item.getItemNumber(), "CODE0001")){
				 if(!this.checkNumberType(item.getItemNumber(), "CODE0019"))
				   if(!this.checkNumberType(item.getItemNumber(), "CODE0027")){
					   throw new ExpException("902","运单号码","运单号码不合法");
				   }
			  }

			 ExpCommonUtils.getSystemTime("必输项-运单号码是否合法检查结束");
			 
			 if(StringUtils.isBlank(item.getContainerNumber()))
				 throw new ExpException("901","包签号码","请输入包签号码");
			 if(!this.checkNumberType(item.getContainerNumber(), "CODE0002"))
					throw new ExpException("902","包签号码","包签号码不合法");
			 
					// A blank courier passes only when the downloading flag and the view type are
					// both "1". A given courier must match CODE0012 and exist in IEmployeeService.
					if(StringUtils.isBlank( item.getItemEmpCode())){
		            	  if(!"1".equals(item.getDownLoadingFlag()) || !"1".equals(item.getViewType())) {
		            		  throw new ExpException("901","收派员","当前运单没有发放给收派员，无法自动带出，请手动输入收派员");
		            	  }
					}else{
						
						ExpCommonUtils.getSystemTime("必输项-收派员是否存在及合法检查开始");
						
						if(!this.checkNumberType(item.getItemEmpCode(), "CODE0012"))
							throw new ExpException("902","收派员","收派员号码不合法");
						
						if(BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(null, item.getItemEmpCode()) == null)
						{
							
							throw new ExpException("930","收派员","收派员不存在");
							
						}
						
						ExpCommonUtils.getSystemTime("必输项-收派员是否存在及合法检查结束");

			 }
					
					// A blank item destination passes when the record has one, but the format and
					// existence checks below read getItemDesOrgCode.
					if(StringUtils.isBlank( item.getItemDesOrgCode())){
		            	  if(StringUtils.isBlank( item.getExpOpRecord().getDesOrgCode()))
	            		  throw new ExpException("901","目的网点","请输入目的网点");
					}
					
					ExpCommonUtils.getSystemTime("必输项-目的网点是否合法检查开始");
					if(!this.checkNumberType(item.getItemDesOrgCode(), "CODE0010"))
						throw new ExpException("902","目的网点","目的网点条码不合法");
					ExpCommonUtils.getSystemTime("必输项-目的网点是否合法检查结束");

					ExpCommonUtils.getSystemTime("必输项-目的网点是否存在检查开始");
					// An unknown destination gets a message naming where the value came from. The
					// receipt comparison is named when PDA taking checks are on, otherwise the
					// order-data option when it is ticked, otherwise a plain 931.
					if(!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemDesOrgCode())){
						if(item.isCheckPDATaking() || CommonConfig.getInstance().shouldCheckPDATaking()){
							
							throw new ExpException("931","目的网点","对比了收件，收件信息中的目的网点" + item.getItemDesOrgCode() + "无法匹配");
							
		            	}
						if(item.isAutoDestOrg()){
							throw new ExpException("931","目的网点","界面勾选了取订单数据目的网点，订单信息中的目的网点" + item.getItemDesOrgCode() + "无法匹配");
						}
			        	 
						throw new ExpException("931","目的网点","目的网点不存在");
					 }
				    
					ExpCommonUtils.getSystemTime("必输项-目的网点是否存在检查结束");

					if(StringUtils.isBlank( item.getItemTimeTypeName()))
	            		  throw new ExpException("901","派送时效","请选择派送时效");	
					
					if(StringUtils.isBlank( item.getItemDeliveryTypeCode()))
	            		  throw new ExpException("901","快件类型","请选择快件类型");	
					
					// The count must be non-blank and not "0", or 910 is thrown. Only after that
					// are customer, return bill and weight checked.
					if(!StringUtils.isBlank(item.getItemCount()) && !"0".equals(item.getItemCount())){//输入件数
						
						if(!StringUtils.isBlank( item.getItemCustomerCode())){
							
							ExpCommonUtils.getSystemTime("必输项-寄件客户是否存在检查开始");

			            	 if( BeanHolder.getBean(ICustomerService.class).getCustomerByCode(item.getItemCustomerCode()) == null){
			            		 throw new ExpException("932","寄件客户","寄件客户不存在");					
			                 }
			            	 
			            	 ExpCommonUtils.getSystemTime("必输项-寄件客户是否存在检查结束");
						}	
					
						if(!StringUtils.isBlank( item.getItemBackNumber())){
							
							ExpCommonUtils.getSystemTime("必输项-回单号是否合法检查开始");
							
							//校验回单号码
			            	if(!this.checkNumberType(item.getItemBackNumber(), "CODE0019"))
			            		throw new ExpException("902","回单","回单号码不合法");		

			            	 ExpCommonUtils.getSystemTime("必输项-回单号是否合法检查结束");
			
						}

					   // The weight rules come from checkTakingMustWeight; checkPkgWeight then
					   // checks the largest weight against the delivery type.
					   ExpCommonUtils.getSystemTime("必输项-重量必输和限制检查开始");
					   checkTakingMustWeight(item);	   //重量必输							
			          ExpCommonUtils.getSystemTime("必输项-重量必输和限制检查结束");
						//检查产品类型重量
			      	   this.checkPkgWeight(item.isNeeWeight(), item.getItemDeliveryTypeCode(), item.getItemMaxWeight());
						
					}else{   
						
				 throw new ExpException("910","件数","件数必须大于0");    
			}
		}
		
		private void checkTakingMustWeight( ExpTakingPackageItem item) throws ExpException{
			// When the downloading flag is "1", the weight-presence and upper-limit checks are
			// skipped, and only the negative scale-reading check below applies.
			if(!"1".equals(item.getDownLoadingFlag())){
				// With the need-weight flag or the need-volume flag, at least one of the three
				// weights must be set.
				if(item.isNeeWeight() && ExpCommonUtils.isDoubleNull(item.getItemWeight1()) && ExpCommonUtils.isDoubleNull(item.getItemWeight2())&& ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
					throw new ExpException("910",null,"称入重，体积重，输入重三个中必须有一个值");
				if(item.isNeedVolume() && ExpCommonUtils.isDoubleNull(item.getItemWeight1()) && ExpCommonUtils.isDoubleNull(item.getItemWeight2())&& ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
					throw new ExpException("910",null,"称入重，体积重，输入重三个中必须有一个值");
				// A weight above maxInputWeight throws 910. A weight above waringInputWeight but
				// within the maximum needs confirmation, and closing that dialog throws an empty
				// RuntimeException.
				if(!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && item.getItemMaxWeight()>InputWeigthText.maxInputWeight)
					throw new ExpException("910",null,"重量必须小于"+InputWeigthText.maxInputWeight);
				if(!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && item.getItemMaxWeight()>InputWeigthText.waringInputWeight){
					
					boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "重量大于50公斤，请确认！");
					if(isClose==false){
						
						throw new RuntimeException("");//点击关闭或右上角X RUN抛出异常
					}
					
				}
			}
			
			// A negative scale reading is rejected even for downloaded items.
			if(item.getItemWeight1() != null && (item.getItemWeight1() < 0)){
				throw new ExpException("910",null,"电子秤读取重量为"+item.getItemWeight1()+" 不合法请检查电子秤");
			}
		}

		/**
		 * Compares the item's courier with the one the activated material names. Two different
		 * non-blank values throw 152 for handheld input or ask for confirmation on PC; the
		 * material's courier is returned in every case that does not throw.
		 */
		protected String getEmpCodebyMat(ExpTakingPackageItem item) throws ExpException{
			
		//  query out employee and return
			boolean isThisEmp = true;
			String empCode = "";
			
			empCode = this.getActivatedMaterialEmployee(item.getKey());
			
			if (!StringUtils.isBlank(item.getItemEmpCode())
					&&StringUtils.isBlank(empCode)) {
				
				isThisEmp = true;
			}	
			if (!StringUtils.isBlank(item.getItemEmpCode())
					&& !StringUtils.isBlank(empCode)&&!StringUtils.equals(item.getItemEmpCode(), empCode)) {// 有值不相等
				
				isThisEmp = false;
			}
			
			if(!isThisEmp){				 
				String errMsg = "当前运单没有发放给收派员:"+item.getItemEmpName()+",已经发放给:"+this.getEmployeeName(empCode);
				if(isComeFormPDA(item)){
					throw new ExpException("152",errMsg);
				}
				SoundPlayer.palyError();
				boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errMsg);
				if(isClose==false){
					throw new RuntimeException("");//点击关闭或右上角X RUN抛出异常
				}
			}
			return empCode;
		}
		
		/**
		 * Variant used by the material fill. It checks the material's courier against the employee
		 * cache and, unlike getEmpCodebyMat, lets handheld input keep its own courier on a
		 * conflict.
		 */
		protected String getEmpCodebyMatNew(ExpTakingPackageItem item,String  empCode) throws ExpException{
			
		//  query out employee and return
			boolean isThisEmp = true;
		
			String empCodeHere = null;
    
			// A material courier counts only if the employee cache holds a non-blank name for it;
			// otherwise null is used.
			if(!StringUtils.isBlank(empCode)){
				
				if(StringUtils.isBlank(this.getEmp().getEmployeeNameFromCache(empCode))){
					
					empCodeHere = null;
				}else{
					
				   empCodeHere = empCode;
				}
			}else{
				
				empCodeHere = null;
			}
			
			if (!StringUtils.isBlank(item.getItemEmpCode())
					&&StringUtils.isBlank(empCodeHere)) {
				
				isThisEmp = true;
			}	
			// Only two non-blank, different couriers count as a conflict. Example: item "E1" and
			// material "E2" known to the cache; handheld input returns "E1", while PC input asks
			// and, on confirmation, returns "E2".
			if (!StringUtils.isBlank(item.getItemEmpCode())
					&& !StringUtils.isBlank(empCodeHere)&&!StringUtils.equals(item.getItemEmpCode(), empCodeHere)) {// 有值不相等
				
				isThisEmp = false;
			}
			
			if(!isThisEmp){				 
				String errMsg = "当前运单没有发放给收派员:"+item.getItemEmpName()+",已经发放给:"+this.getEmp().getEmployeeNameFromCache(empCodeHere);
				if(isComeFormPDA(item)){
					
					return item.getItemEmpCode();
				}
				SoundPlayer.palyError();
				boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errMsg);
				if(isClose==false){
					throw new RuntimeException("");//点击关闭或右上角X RUN抛出异常
				}
			}
			return empCodeHere;
		}	

	/**
	 * 时效校验：当前网点到目的网点维护有时效时，界面所选时效不在可用时效中则改为第一个可用时效
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkTakingEffective(ExpTakingPackageItem item) throws ExpException {
		// Does nothing unless the effective-check switch is on. With the destination-filter switch
		// on, it runs only when the item uses order destination data or the PDA taking comparison.
		if(!CommonConfig.getInstance().shouldCheckTakingEffective()){
			return;
		}
		if(CommonConfig.getInstance().shouldFilterDestOrgInEffective() && !item.isAutoDestOrg()
				&& !item.isCheckPDATaking()){
			return;
		}
		boolean flag = false;
		String destOrgCode = item.getItemDesOrgCode();
		String destOrgName = item.getItemDesOrgName();
		ExpCommonUtils.getCurrentTime();
		String effectiveCode = item.getItemTimeTypeCode();
		String effectiveName = item.getItemTimeTypeName();
		StringBuffer sbSuportEffective = new StringBuffer();
		ITimeEffectiveItemDao timeEffectiveItemDao = BeanHolder
				.getBean(ITimeEffectiveItemDao.class);
		String effectiveNameByCode = null;
		try {
			// Loads every effective type offered from the operating org to the destination. Any
			// exception is logged and the check passes.
			List<TimeEffectiveItem> list = timeEffectiveItemDao.selectByDestOrgAndEffective(CommonConfig.getInstance()
					.getOpOrgCode(), destOrgCode, null);
			if(list != null && list.size() > 0){
				logger.debug("当前所选时效：[" + effectiveCode + "]-->[" + getEffectiveTypeName(effectiveCode) + "]");
				logger.debug("当前网点到目的网点[" + destOrgCode + "]的可用时效有：");
				for(TimeEffectiveItem o : list){
					effectiveNameByCode = getEffectiveTypeName(o.getEffectiveCode());
					o.setEffectiveName(effectiveNameByCode);
					logger.debug("[" + o.getEffectiveCode() + "]-->[" + getEffectiveTypeName(o.getEffectiveCode()) + "];");
					sbSuportEffective.append(getEffectiveTypeName(o.getEffectiveCode()) + ",");
					// Codes are compared ignoring case, and the scan stops at the first match.
					if(o.getEffectiveCode().equalsIgnoreCase(effectiveCode)){
						flag = true;
						break;
					}
				}
				// An unmatched choice is replaced by the first available type, so with A and B
				// offered and C selected, the item becomes A.
				if(!flag){
					item.setItemTimeTypeCode(list.get(0).getEffectiveCode());
					item.setItemTimeTypeName(list.get(0).getEffectiveName());
					flag = true;
				}
			}else{
				flag = true;
			}
		} catch (Exception e) {
			logger.error("根据目的网点:" + destOrgCode + "， 时效编码:" + effectiveCode + "获取时效数据异常");
			flag = true;
		}
		if(!flag){
			String msgOrg = StringUtils.isNotBlank(destOrgName) ? destOrgName : getOrgName(destOrgCode);
			String msgEff = StringUtils.isNotBlank(effectiveName) ? effectiveName : getEffectiveTypeName(effectiveCode);
			logger.debug("当前网点到目的网点[" + msgOrg + "]不满足[" + effectiveCode + "]-->[" + msgEff + "]时效的要求!");
			String errMsg = "当前网点到目的网点[" + msgOrg + "]不满足[" + msgEff
					+ "]时效的要求!\n当前可供选择的时效有：[" + sbSuportEffective.toString() + "]，请在界面选择后再保存";
			if(isComeFormPDA(item)){
				logger.debug("来自PDA，设置当前处理数据值为：" + item.getRecord().getWaybillNo());
				CommonRecord.getInstance().setCurrentEffectWaybillNoPDA(item.getRecord().getWaybillNo());
			}else{
				logger.debug("来自PC，设置当前处理数据值为：" + item.getRecord().getWaybillNo());
				CommonRecord.getInstance().setCurrentEffectWaybillNoPC(item.getRecord().getWaybillNo());
			}
			throw new ExpException("111", null, errMsg);
		}
	}

	private boolean compareEffectiveTime(Date takingTime, String effectiveTime) throws Exception {
		if(takingTime == null || StringUtils.isBlank(effectiveTime)){
			throw new Exception("格式转换异常");
		}
		
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String timeTaking = format.format(takingTime);
	  
		int ret = timeTaking.compareTo(effectiveTime);
		if(ret<=0){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * True only when CommonConst reports the item's org type as BRANCH.
	 */
	public boolean ifNeedCheckedCod(ExpTakingPackageItem item) {
		String orgType = CommonConst.getInstance().getOrgType(item.getOrgCode());
		if("BRANCH".equals(orgType)) return true;
		return false;

	}
	
	public void checkItemCod(ExpTakingPackageItem item) throws ExpException {
		//网点服务
		if(StringUtils.isNotBlank(item.getItemNumber()) && item.getItemNumber().startsWith("D")){	
		// Only item numbers starting with "D" are checked, and only an org whose service data
		// allows both collection and pay-on-arrival may take them.
		IExpCodExpcontrolService expCodExpcontrolService = BeanHolder
				.getBean(IExpCodExpcontrolService.class);
		if (StringUtils.isNotBlank(item.getOrgCode())) {
			//返回结果：网点是否可收款-网点是否可到付
			String codData = expCodExpcontrolService.getCodInfos(item.getOrgCode());
				if (StringUtils.isNotBlank(codData)) {
					// The service data has the form "X-Y": "Y-Y" passes, "Y-N" throws 951, and
					// data without "-" fails with an index error. Blank data skips the check.
					String canAgencyFund = codData.split("-")[0];
					String canPostPay = codData.split("-")[1];
					if (!StringUtils.equals("Y", canAgencyFund)
							|| !StringUtils.equals("Y", canPostPay)) {
						throw new ExpException("951", "操作网点", item
								.getOrgCode()
								+ ",此网点已暂停代收/到付业务，禁止揽收");
					}
						
				}
		} else {
			// A blank org code on the item throws 931.
			throw new ExpException("931", "此网点", "此网点不存在");

		}
		}
	
	}

	/**
	 * 校验快件是否装入既定拆包地的包中
	 * @param item
	 * @throws ExpException
	 */
	 public String[]  checkPackageDest11(ExpTakingPackageItem  item) throws ExpException{
		
		  // Always returns null. The outcome shows only as a thrown exception or as check results
		  // recorded on the item.
		  String[] ret = (String[]) null;
		  String destDistrict = null;
		 
		  // The destination comes from the route's last next org or from
		  // getDestDistrictFromTakingOrTruckUnloading, as in checkPackageDest1.
		  if (CommonConfig.getInstance().shoudCheckPackageDesOrgRut()) {
				LocalWaybillRouteItem waybillrout = getLocalWaybillRouteFormSQLServer(item
						.getItemNumber());
				if (waybillrout != null &&  waybillrout.getNextOrgs() != null) {
					String[] followFacilitys = waybillrout.getNextOrgs().split(
							",");
					destDistrict = followFacilitys[followFacilitys.length - 1];
				} else{
					destDistrict = getDestDistrictFromTakingOrTruckUnloading(item);
				}
			} else {
				destDistrict = getDestDistrictFromTakingOrTruckUnloading(item);
				 
			}
		  
		   // No destination: prompt 119. A result of 0 records PACKAGE_DES_ORG 119 and returns;
		   // any other result continues with the blank destination.
		   if (StringUtils.isBlank(destDistrict)) {
			
			   int   rlt =  showMsgForContainer("119", null,
						"该件没有拆包地，默认目的网点为拆包地",
						CommonConfig.getInstance().getCheckPackageDesOrgShowType(),
						"提示",isComeFormPDA(item));
		  
			   if(rlt == 0){
				   item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
					return ret;
			   }
		   
		   }
		   
		   String currDestOrgCode = item.getExpOpRecord().getDesOrgCode();
		  
		   boolean  k6  = CommonConfig.getInstance().shouldOrgGroupBuildCheck();
		  
		   if(!k6){   //简单版本
		  
			   List<OrgPackageRuleItem> list = new ArrayList<OrgPackageRuleItem>();

				list = this.getPackageRuleFormSQLServer(destDistrict);
				
				boolean right = false;

				// 正确的拆包地编号
				String packageOrgCode = "";

				String  ManuaenterTakeApartPlaceID = "";
				
				// The record's next org is the unpacking site of the current package; without one
				// there is nothing to compare, and the check ends.
				ManuaenterTakeApartPlaceID = item.getExpOpRecord().getNextOrgCode();
				
				if(StringUtils.isEmpty(ManuaenterTakeApartPlaceID)){
					
					return ret;
				}
				if (list != null && list.size() != 0) {
					
					List<OrgInfo> lstOrg = new ArrayList<OrgInfo>();
					
					String orgCode = "";
					String orgName = "";
					
					boolean  flag = true;
					
					 // One RutSameOfficeItem is reused for every rule; only its represent-org code
					 // changes between lookups.
					 RutSameOfficeItem sameOfficeItem = new RutSameOfficeItem();
					
					for (OrgPackageRuleItem orgPackageRuleItem : list) {
						
						packageOrgCode = orgPackageRuleItem.getPackageOrgCode();
						
						sameOfficeItem.setRepresentOrgCode(packageOrgCode);
						
						try {
							// Errors from the same-office lookup are printed and skipped, so the
							// rule comparison below still runs.
							RutSameOfficeItem  nextOrgBySameOffice =  super.getSameOfficeService().checkRouteSameOffice(sameOfficeItem);
							
							if(StringUtils.isNotBlank(nextOrgBySameOffice.getRutOrgCode())){
								
								OrgInfo orgInfo = new OrgInfo();
								orgCode = nextOrgBySameOffice.getRutOrgCode();
								orgName = this.getOrgName(orgCode);
								orgInfo.setCode(orgCode);
								orgInfo.setName(orgName);
								lstOrg.add(orgInfo);
								
							}else{
								
								OrgInfo orgInfo = new OrgInfo();
								orgCode = orgPackageRuleItem.getPackageOrgCode();
								orgName = this.getOrgName(orgCode);
								orgInfo.setCode(orgCode);
								orgInfo.setName(orgName);
								lstOrg.add(orgInfo);
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Compares the rule's own code, not the same-office code, with the
						// package's next org; any match ends the check.
						if (StringUtils.equals(packageOrgCode, ManuaenterTakeApartPlaceID)) {
							flag = false;
							break;
						}
					}
					// No match: handheld input throws 501, and PC input gets prompt 112. Because
					// packageOrgCode keeps its last value after the loop, both name only the last
					// rule code checked. Example: rules A and B with next org C name B.
					if(flag){
						
						if (isComeFormPDA(item)) {
							
							throw new ExpException("501","目的网点错误，与既定拆包地不符","该件应该转入"+packageOrgCode+"等拆包地中");
					    }
						
						 int rlt =    showMsgForContainer("112", 
									 null, 
									 "该件目的网点为[" + this.getOrgName(currDestOrgCode)+ 
									 "]，应该装入[" +packageOrgCode+
									 "]等拆包地中，\n而不是装入现在这个拆包地为["+ManuaenterTakeApartPlaceID+"]的包",
											CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "建包规则",isComeFormPDA(item));  
					  
						// A result of 0 records PACKAGE_DES_ORG 112; every result returns null.
						if  (rlt  == 0){
							
							 item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "112");
								return ret;
						}
					    
					}
					
					return  ret;
					
				} else {
					
					 // No rules: prompt 119, and a result of 0 records PACKAGE_DES_ORG 119.
					 int rlt = showMsgForContainer("119", null,
								"该件目的网点为[" + getOrgName(destDistrict) + "]，总公司没有在当前网点到目的网点的线路上指定好拆包地,所以默认当前拆包地为拆包地",
								CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "提示",isComeFormPDA(item)); 
					 
					if(rlt==0){
						
						item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
						return ret;
						
					}
					
					return ret;	
					
				}

			}else{       //复杂版本
			      
				   // Same flow as the simple branch, with rules from
				   // getNewPackageRuleFormSQLServer.
				   List<OrgPackageRuleItemII> list = new ArrayList<OrgPackageRuleItemII>();

					list = this.getNewPackageRuleFormSQLServer(destDistrict);
					
					boolean right = false;

					// 正确的拆包地编号
					String packageOrgCode = "";

					String  ManuaenterTakeApartPlaceID = "";
					
					ManuaenterTakeApartPlaceID = item.getExpOpRecord().getNextOrgCode();
					
					if(StringUtils.isEmpty(ManuaenterTakeApartPlaceID)){
						
						return ret;
					}
					if (list != null && list.size() != 0) {
						
						List<OrgInfo> lstOrg = new ArrayList<OrgInfo>();
						
						String orgCode = "";
						String orgName = "";
						
						boolean  flag = true;
						
						 RutSameOfficeItem sameOfficeItem = new RutSameOfficeItem();
						
						for (OrgPackageRuleItemII orgPackageRuleItemII : list) {
							
							packageOrgCode = orgPackageRuleItemII.getPackageOrgCode();
							
							sameOfficeItem.setRepresentOrgCode(packageOrgCode);
							
							try {
								RutSameOfficeItem  nextOrgBySameOffice =  super.getSameOfficeService().checkRouteSameOffice(sameOfficeItem);
								
								if(StringUtils.isNotBlank(nextOrgBySameOffice.getRutOrgCode())){
									
									OrgInfo orgInfo = new OrgInfo();
									orgCode = nextOrgBySameOffice.getRutOrgCode();
									orgName = this.getOrgName(orgCode);
									orgInfo.setCode(orgCode);
									orgInfo.setName(orgName);
									lstOrg.add(orgInfo);
									
								}else{
									
									OrgInfo orgInfo = new OrgInfo();
									orgCode = orgPackageRuleItemII.getPackageOrgCode();
									orgName = this.getOrgName(orgCode);
									orgInfo.setCode(orgCode);
									orgInfo.setName(orgName);
									lstOrg.add(orgInfo);
									
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							if (StringUtils.equals(packageOrgCode, ManuaenterTakeApartPlaceID)) {
								flag = false;
								break;
							}
						}
						if(flag){
							
							if (isComeFormPDA(item)) {
								
								throw new ExpException("501","目的网点错误，与既定拆包地不符","该件应该转入"+packageOrgCode+"等拆包地中");
						    }
							
							 int rlt =    showMsgForContainer("112", 
										 null, 
										 "该件目的网点为[" + this.getOrgName(currDestOrgCode)+ 
										 "]，应该装入[" +packageOrgCode+
										 "]等拆包地中，\n而不是装入现在这个拆包地为["+ManuaenterTakeApartPlaceID+"]的包",
												CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "建包规则",isComeFormPDA(item));  
						  
							if  (rlt  == 0){
								
								 item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "112");
									return ret;
							}
						    
						}
						
						return  ret;
						
					} else {
						
						 int rlt = showMsgForContainer("119", null,
									"该件目的网点为[" + getOrgName(destDistrict) + "]，总公司没有在当前网点到目的网点的线路上指定好拆包地,所以默认当前拆包地为拆包地",
									CommonConfig.getInstance().getCheckPackageDesOrgShowType(), "提示",isComeFormPDA(item));
						 
						if(rlt==0){
							
							item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
							return ret;
							
						}
						
						return ret;	
						
					}
		
		   }
	
	}
	
	
	 public static void main(String args[]){
		   
		   Map<String, Object> map = new LinkedHashMap<String, Object>();
		   map.put("1", "你");
		   map.put("2","我");
		   System.out.println(map);
		   
		   Iterator iter = map.entrySet().iterator();
		   while(iter.hasNext()){
		       Map.Entry<String, Object> ent = (Map.Entry<String, Object>) iter.next();
		       String key = ent.getKey().toString();
		      
		 if(key.equals("3"))
		{
  System.out.println("有值哦。");
  }
		 
		 ent.getValue();
		   }

		 }
	 
}
