/*
 * Abstract validator for container scan items, built on BaseExpValidator and its DAOs and
 * services. It checks fee inputs, runs route checks and writes their results onto the item's
 * operation record, and checks that an item has the earlier inbound, taking or waybill-input
 * records it needs before it may be sent out. It also checks which station owns a waybill's
 * material. A failed check either throws ExpException, throws RuntimeException after a rejected
 * route alert, or appends a check-result code to the record. A static initializer loads this
 * station's relation-org group once, for materialCheckTD, and keyDecode with its helpers turns an
 * 18-digit waybill into a 6-digit org code using digit-wise modulo-10 arithmetic.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpCheckResult;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.mdm.constants.OrgTypeConst;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IActivatedMaterialService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpActiveMaterialItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSameOfficeItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IExpRouteCheckTempDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RouteCheckParameter;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * 容器操作校验类
 */
public abstract class ExpContainerValidator extends BaseExpValidator {

	/**
	 * Key string that checkItemIOComp passes to keyDecode for 18-character waybill numbers;
	 * getKeyNumber derives six key digits from it.
	 */
	private static String GREEDHAND_KEY = "YTO";

	/**
	 * 复核框管理内部类
	 */
	protected ExpContainerCheckBoxManager checkBoxMgr;

	/**
	 * 线程管理内部类
	 */
	protected ExpContainerThreadManager threadMgr;
	/**
	 * 物料数据库访问类
	 */
	protected IExpActiveMaterialItemDao expActiveMaterialItemDao;

	/**
	 * 获取物料方法，如果为空则进行初始化
	 * 
	 * @return
	 */
	protected IExpActiveMaterialItemDao getActiveMaterialItemDao() {
		// The DAO is fetched from BeanHolder on first use and cached in the field, so later calls
		// reuse the same instance.
		if (expActiveMaterialItemDao == null) {
			expActiveMaterialItemDao = BeanHolder
					.getBean(IExpActiveMaterialItemDao.class);
		}
		return expActiveMaterialItemDao;
	}

	// 外包网点组（初始化后赋值，没有所属外包网点时为“NULL”）
	private static String TDrelationList = "";
	static {
		// Runs once when the class loads, using the operating org code from CommonConfig. The
		// string stays "" if the lookup throws ExpException, and becomes "NULL" if the lookup
		// returns null. materialCheckTD tests it with String.contains, which is a substring test
		// over the whole string.
		try {
			// 从外包表查找本网点对应的外包网点组
			TDrelationList = getOrgRelationItemDao()
					.selectRelationOrgCodeByCode(
							CommonConfig.getInstance().getOpOrgCode());
			if (TDrelationList == null) {
				// 如果没有所属外包网点，则赋值“NULL”
				TDrelationList = "NULL";
			}
		} catch (ExpException e) {

			// The error is only printed, so class loading continues with TDrelationList still "".
			e.printStackTrace();
		}
	}

	/**
	 * 返回物料线程类
	 * 
	 * @return
	 */
	protected ExpContainerThreadManager getThreadMgr() {
		// This returns the field as subclasses set it. Unlike getCheckBoxMgr, nothing is created
		// here, so the result can be null.
		return threadMgr;
	}

	/**
	 * 返回复核框管理类
	 * 
	 * @return
	 */
	protected ExpContainerCheckBoxManager getCheckBoxMgr() {
		// Created on first call and then reused, so state held by the manager, such as the fee
		// switch read in CheckCalCost, persists for this validator.
		if (checkBoxMgr == null) {
			checkBoxMgr = new ExpContainerCheckBoxManager();
		}
		return checkBoxMgr;
	}

	/**
	 * 路由检查Dao
	 */
	protected IExpRouteCheckTempDao expRouteCheckTempDao;

	public IExpRouteCheckTempDao getExpRouteCheckTempDao() {
		// Lazily resolved from BeanHolder on first call and cached for later calls.
		if (expRouteCheckTempDao == null) {
			expRouteCheckTempDao = BeanHolder
					.getBean(IExpRouteCheckTempDao.class);
		}
		return expRouteCheckTempDao;
	}

	/**
	 * 检查是否卸车
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected boolean isTruckUnLaoding(String waybillNo) throws ExpException {
		// Delegates to the two-argument existence query with fixed op code 171. checkItemIOComp's
		// transfer-in check uses this together with isUnPackage, isUnCage and
		// isCustomsTruckUnLoading.
		return isExistInSQlServer(waybillNo, 171);
	}

	/**
	 * 检查是否海关卸车
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected boolean isCustomsTruckUnLoading(String waybillNo)
			throws ExpException {
		// Same query with op code 571; it is one of the four records that satisfy the transfer-in
		// check.
		return isExistInSQlServer(waybillNo, 571);
	}

	/**
	 * 检查是否开顶
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected boolean isTruckOpen(String waybillNo) throws ExpException {
		return isExistInSQlServer(waybillNo, 169);
	}

	/**
	 * 检查是否开封车
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected boolean isTruckTruck(String waybillNo) throws ExpException {
		return isExistInSQlServer(waybillNo, 160);
	}

	/**
	 * 检查是否拆笼
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected boolean isUnCage(String waybillNo) throws ExpException {
		// Same query with op code 191; it is also part of the transfer-in check.
		return isExistInSQlServer(waybillNo, 191);
	}

	/**
	 * 检查是否拆散
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected boolean isUnPackage(String waybillNo) throws ExpException {
		// Same query with op code 181; it is the first test in the transfer-in check.
		return isExistInSQlServer(waybillNo, 181);
	}

	/**
	 * 检查是否存在
	 * 
	 * @param item
	 * @throws ExpException
	 */
	public boolean isExist(ExpBaseAux item) throws ExpException {
		String waybillNo = item.getKey();
		// Only op code 131 queries by its own op code. Every other op code passes -1 to
		// isExistInSQlServer instead.
		if (item.getExpOpRecord().getOpCode().intValue() == 131) {
			if (isExistInSQlServer(waybillNo, item.getExpOpRecord().getOpCode()
					.intValue()))
				return true;
		} else {
			if (isExistInSQlServer(waybillNo, -1)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查计费内容
	 * 
	 * @param item
	 */
	public void CheckCalCost(ExpContainerBaseItem item) throws ExpException {
		// Decides whether fee fields are checked at all. PDA items carry their own flag, where
		// only "1" enables it; other items follow the check-box manager's switch.
		boolean needCalCost = true;
		if (this.isComeFormPDA(item)) {
			if (StringUtils.equals(item.getItemFeeFlag(), "1")) {
				needCalCost = true;
			} else {
				needCalCost = false;
			}
		} else {
			// For non-PDA items the switch comes from getCheckBoxMgr, which creates the manager
			// lazily if it does not exist yet.
			needCalCost = this.getCheckBoxMgr().needCalCost();
		}
		if (needCalCost) {// 计费开关
			// 计费上一网点
			if (StringUtils.isBlank(item.getItemPreOrgId())) {// 不能为空；
				throw new ExpException("901",
						"计费上一网点", "请输入计费上一网点");
			}
			if (!StringUtils.isBlank(item.getItemPreOrgId())) {
				// The previous org must first match the "CODE0010" barcode rule and then exist in
				// the org service. Both checks share the field name "计费上一网点" in the exception.
				if (!this.checkNumberType(item.getItemPreOrgId(), "CODE0010")) {
					throw new ExpException("902", "计费上一网点", "计费上一网点条码不合法");
				}
				if (!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemPreOrgId())) {
					throw new ExpException("931", "计费上一网点", "计费上一网点不存在");
				}
			}
			// 计费下一网点
			if (StringUtils.isBlank(item.getItemToOrgId())) {
				throw new ExpException("901",
						"计费下一网点", "请输入计费下一网点");
			}
			// The next-org checks mirror the previous-org checks: blank gives 901, wrong format
			// gives 902, and a missing org gives 931.
			if (!this.checkNumberType(item.getItemToOrgId(), "CODE0010")) {
				throw new ExpException("902",
						"计费下一网点", "计费下一网点条码不合法");
			}
			if (!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemToOrgId())) {
				throw new ExpException("931", "计费下一网点", "计费下一网点不存在");
			}
			// 计费时效
			if (StringUtils.isBlank(item.getItemTimeTypeCode())) {
				throw new ExpException("901",
						"时效", "请选择时效");
			}
			// 计费重量：动态结算下非PDA的卸车操作不校验重量
			if (StringUtils.isBlank(item.getItemDeliveryTypeCode())
					|| "PKG".equals(item.getItemDeliveryTypeCode()))
				if (!CommonConfig.getInstance().getBalanceType()
						.equals("DYN")
						|| 171 != item
								.getExpOpRecord().getOpCode().intValue()
						|| isComeFormPDA(item)) {
					// The weight check runs only when the delivery type is blank or "PKG". It is
					// skipped only when balance type is "DYN", op code is 171 and the item is not
					// from a PDA. For example, a DYN non-PDA scan with op 171 skips it, while the
					// same scan from a PDA is checked. All three weights null gives 910, and a
					// negative scale weight gives 910 as well.
					if (ExpCommonUtils.isDoubleNull(item.getItemWeight1())
							&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
							&& ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
						throw new ExpException(
								"910", null,
								"称入重，体积重，输入重三个中必须有一个值");
					} else if (null != item.getItemWeight1() && item.getItemWeight1() < 0) {
						throw new ExpException("910",
								null, "电子称读取重量为" + item.getItemWeight1() + " 不合法请检查电子称");
					}
				}
			// 计费快件种类
			if (StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
				// This blank check comes after the weight check, so a blank type that fails the
				// weight rule reports 910 first.
				throw new ExpException("901",
						"快件内容", "请选择快件内容");
			}
			if (!StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
				Double weight = item.getItemMaxWeight();
				
				// With no maximum weight the method returns here, so the weight/type consistency
				// check below is skipped.
				if (ExpCommonUtils.isDoubleNull(weight))
					return;

				// The scale service maps the weight and the configured file/package threshold to a
				// content type. The method fails with 901 unless that type equals the one the user
				// chose.
				String deliverytypeid = BeanHolder.getBean(IExpScaleService.class)
						.getExpContentTypeByWeight(weight,
								CommonConfig.getInstance().getFilePackagethreshold());

				String deliveryType = item.getItemDeliveryTypeCode();

				// 强制判断重量和快件类型的关系
				this.logger.debug("强制判断重量和快件类型的关系：" + weight + "/" + deliverytypeid
						+ "/" + deliveryType);
				if (!StringUtils.equals(deliverytypeid, deliveryType)) {
					throw new ExpException("901",
							"快件内容", "当前选择的文件类型与重量不符");
				}
			}
		}
	}

	/**
	 * 路由检查
	 * 
	 * @param item
	 */
	public void routeCheck(ExpContainerBaseItem item) throws ExpException {
		// 路由检查
		if (CommonConfig.getInstance().shouldCheckRoute()
				&& CommonConfig.getInstance().shouldCheckRoute(
						Integer.valueOf(item.getOpCode()))){
				// Set only for the code-10/op-138 temporary result. It stops the same check code
				// from also raising the alert dialog and appending a result further down.
				boolean chekckTypeFlag = false;			
				{
				RouteCheckParameter param = new RouteCheckParameter();
				// 相同局点通道
				RutSameOfficeItem sameOfficeItem = new RutSameOfficeItem();

				// 如果是装车
				if (item.getExpOpRecord().getOpCode()
						.intValue() == 131) {
					// Op code 131 requires the item to be an ExpTruckLoadingItem, because the cast
					// has no type check before it.
					ExpTruckLoadingItem truckLoadingItem = (ExpTruckLoadingItem) item;
					if ("PDA".equals(item
							.getExpOpRecord().getDeviceType())) {
						// 退货件的IO_TYPE强制改为02
						if ("R02T".equals(item
								.getExpOpRecord().getReturnPart())) {
							// For PDA return parts marked "R02T", the IO type is forced to "02"
							// and the return-part value is used as the IO type flag. All other 131
							// scans take both values from the loading item.
							param.setIoTypeFlag(item
									.getExpOpRecord().getReturnPart());
							param.setIoType("02");
						} else {
							param.setIoType(truckLoadingItem
									.getExpOpRecord().getIoType());
							param.setIoTypeFlag(truckLoadingItem
									.getIoTypeFlag());
						}
					} else {
						param.setIoType(truckLoadingItem
								.getExpOpRecord().getIoType());
						param.setIoTypeFlag(truckLoadingItem.getIoTypeFlag());
					}
				}
				param.setWaybillType(item.getExptype());
				param.setNum(item.getKey());
				param.setAuxOpCode(item
						.getExpOpRecord().getAuxOpCode());
				param.setOpCode(item.getOpCode());
				param.setLineCode(item.getExpOpRecord()
						.getLineNo());
				param.setLineFreqence(item
						.getExpOpRecord().getLineFrequencyNo());
				param.setNextOrg(item.getExpOpRecord()
						.getNextOrgCode());
				param.setOpOrg(item.getExpOpRecord()
						.getOrgCode());
				param.setOpTime(item.getExpOpRecord()
						.getCreateTime());
				param.setUnPackOrg(item
						.getExpOpRecord().getDesOrgCode());
				// The previous org comes from getRecord(), while every other field comes from
				// getExpOpRecord().
				param.setPreviousOrg(item.getRecord().getPreviousOrgCode());
				// 进行路由检查前，先获取相同局点通道组
				sameOfficeItem.setRepresentOrgCode(item
						.getExpOpRecord().getNextOrgCode());

				try {
					// Only package items resolve the next org through the same-office group. A
					// non-blank result replaces both the next org and the unpack org before
					// checkRoute runs.
					if (item instanceof ExpPackageItem) {
						// 建包时先按相同局点通道组确定下一网点
						RutSameOfficeItem nextOrgBySameOffice = super
								.getSameOfficeService().checkRouteSameOffice(
										sameOfficeItem);
						// 获取局点通道之后，将返回的网点赋值给路由检查参数的下一网点和卸包网点
						if (StringUtils.isNotBlank(nextOrgBySameOffice
								.getRutOrgCode())) {
							param.setNextOrg(nextOrgBySameOffice.getRutOrgCode());
							param.setUnPackOrg(nextOrgBySameOffice
									.getRutOrgCode());
						}
					}
					// Any Throwable from the lookup or the check is only logged. The code below
					// still reads param's route check code, whatever state param is left in.
					super.getRouteCheckSvc().checkRoute(param);
				} catch (Throwable e) {
					this.logger.error(e.getMessage());
				}

				String errorMessage = "";
				String errorCode = "";
				int checkCode = param.getRouteCheckCode();
				// The raw check code is saved on the record before any alerting, so it is stored
				// even when the alert later aborts the operation.
				item.getRecord().setRouteCode(checkCode);
				// This chain maps the check code to an error code. For example, -1 gives 137, 1
				// gives 131, 2 gives 132, 3 gives 133, 4 gives 134, 5 gives 135 and 6 gives 136.
				// Code 0 combined with sendLate enters this block but sets no error code.
				if (checkCode != 0 || param.isSendLate()) {
				if (checkCode == -1) {
					errorCode = "137";
					errorMessage = "路由检查:找不到路由";
				} else if (checkCode == 3) {
					errorCode = "133";
					errorMessage = "路由检查:晚到";
				} else if (checkCode == 1) {
					errorCode = "131";
					errorMessage = "路由检查:错到";
				} else if (checkCode == 6) {
					errorCode = "136";
					errorMessage = "路由检查:晚建";
				} else if (checkCode == 5) {
					errorCode = "135";
					errorMessage = "路由检查:错建";
				} else if (checkCode == 4) {
					errorCode = "134";
					errorMessage = "路由检查:晚发";
				} else if (checkCode == 2) {
					errorCode = "132";
					// For wrong-send (code 2), the suggested next org from getAuxInfo is added to
					// the message only when a previous org is known.
					if (!param.getPreviousOrg().isEmpty()) {
					errorMessage = "路由检查:错发"
							+ ",建议的下一个网点为:(" + param.getAuxInfo() + ")";
					} else {
						errorMessage = "路由检查:错发";
					}
				}else if(checkCode == 10 && param.getOpCode() == 138){					
					// 记录路由临时检查结果
					Set<ExpCheckResult> csSet = new HashSet<ExpCheckResult>();
					// Code 10 on op 138 is stored as a single T_EXP_ROUTE_CHECK_TEMP result. That
					// result replaces the record's result set, and opRecordId holds
					// "previousOrg,nextOrg".
					ExpCheckResult cs = new ExpCheckResult();
					cs.setCreateTime(item.getExpOpRecord().getCreateTime());
					cs.setCheckType("T_EXP_ROUTE_CHECK_TEMP");
					cs.setCheckCode("138");
					cs.setOrgCode(item.getExpOpRecord().getOrgCode());
					cs.setOpCode(item.getExpOpRecord().getOpCode());
					cs.setWaybillNo(item.getExpOpRecord().getWaybillNo());
					cs.setAuxOpCode(item.getExpOpRecord().getAuxOpCode());
					cs.setOpRecordId(param.getPreviousOrg()+ "," + item.getExpOpRecord().getNextOrgCode());
					csSet.add(cs);
					item.getExpOpRecord().setExpCheckResultsNew(csSet);
					chekckTypeFlag = true;
				}
				// Only non-PDA scans play a sound. When label alerts are off and this code's alert
				// type is "LABEL", only -1 (no route) plays the sound; every other case plays it.
				if (!this.isComeFormPDA(item)) {
					if (!CommonConfig.getInstance().shouldRouteAlertLabel()
							&& "LABEL"
									.equals(CommonConfig.getInstance()
											.getRouteAlertType(checkCode))) {
						if (checkCode == -1) {
							SoundPlayer.palyRouteError();
						}
					} else {
						SoundPlayer.palyRouteError();
					}			
				}

				// 后续继续处理
				if (CommonConfig.getInstance().shouldRouteAlert()) {
					// 找不到路由的场合，纳入计费
					if (checkCode == -1) {
						// No route is not shown as a message. Instead it sets a fee amount of 1.0
						// and, when configured, appends check result 137.
						item.getExpOpRecord()
								.setFeeAmt(1.0);
						// 如果未找到路由，按配置保存到检查结果中
						if (CommonConfig.getInstance()
								.shouldUploadResultNotFoundRoute()) {
							item.getExpOpRecord()
									.appendCheckResult("EXP_ROUTE_CHECK_FLG",
											errorCode);
						}
					} else if (checkCode != 0 && !chekckTypeFlag) {
						// 路由检查消息处理
						int rlt = this.showMsgForContainer(null, null,
								errorMessage, CommonConfig.getInstance()
										.getRouteAlertType(Integer.valueOf(checkCode)),
								"路由检查",
								isComeFormPDA(item));
						// 判断路由检查错误处理的返回值
						if (rlt != 0) {
							// A non-zero reply from the message dialog aborts the scan with an
							// unchecked exception that has an empty message.
							throw new RuntimeException("");
						}
						// Wrong-send (132) replaces the record's result set with one detailed
						// result whose opRecordId is "previousOrg,nextOrg". Every other code is
						// appended as EXP_ROUTE_CHECK_FLG instead.
						if(errorCode == "132"){
							Set<ExpCheckResult> csSet = new HashSet<ExpCheckResult>();
							ExpCheckResult cs = new ExpCheckResult();
							cs.setCreateTime(item.getExpOpRecord().getCreateTime());
							cs.setCheckType("EXP_ROUTE_CHECK_FLG");
							cs.setCheckCode(errorCode);
							cs.setOrgCode(item.getExpOpRecord().getOrgCode());
							cs.setOpCode(item.getExpOpRecord().getOpCode());
							cs.setWaybillNo(item.getExpOpRecord().getWaybillNo());
							cs.setAuxOpCode(item.getExpOpRecord().getAuxOpCode());
							cs.setOpRecordId(param.getPreviousOrg()+ "," + item.getExpOpRecord().getNextOrgCode());
							csSet.add(cs);
							item.getExpOpRecord().setExpCheckResultsNew(csSet);
						} else {
							item.getExpOpRecord().appendCheckResult("EXP_ROUTE_CHECK_FLG",
									errorCode);
						}
					}

					// Send-late is shown on its own using alert type 4. It records 134 only when
					// the dialog returns 0, so it can add a second result after the check code's
					// own result.
					if (param.isSendLate()) {
						// 路由检查消息处理
						int rlt = this.showMsgForContainer(null,
								null,
								"路由检查:晚发", CommonConfig.getInstance()
										.getRouteAlertType(
												Integer.valueOf(4)),
								"路由检查",
								isComeFormPDA(item));
						// 判断路由检查错误处理的返回值
						if (rlt == 0) {
							// 设定错误码，将路由错误扩展字段保存
							item.getExpOpRecord()
									.appendCheckResult(
											"EXP_ROUTE_CHECK_FLG",
											"134");
						}
					}
				}
				}

			}
		}
		
	}

	/**
	 * 检查是否存在物料
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected void isActivedMaterial(String waybillNo) throws ExpException {
			if (CommonConfig.getInstance().shouldCheckActivedMaterial()) {
				// A null or empty waybill passes silently, as does any check while the config
				// switch is off.
				if (StringUtils.isEmpty(waybillNo)) {
					return;
				}
				// 如果扫描的是正则定义面单，则不从数据库中进行校验
				if (!checkNumberType(waybillNo,
						"CODE0027")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("waybillno", waybillNo);
					if (getActiveMaterialItemDao().selectMatActivedMaterial(
							params) <= 0) {
						throw new ExpException("934", null,
								"激活面单不存在");
					}
				}
			}
	}

	/**
	 * 检查容器是否被重复使用
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void isContainerReInsert(ExpContainerBaseItem item, int opCode)
			throws ExpException {
		// Fails with 101 when a record already exists for this container key under the given op
		// code.
		if (isExistInSQlServer(item.getKey(), opCode)) {
			throw new ExpException("101", null,
					"重复建容器标签,该容器已经建");
		}
	}
	
	/**
	 * 检查容器是否存在
	 * 
	 * @param waybillNo
	 * @throws ExpException
	 */
	protected boolean isExistInSQlServer(String waybillNo,String key,int[] opcode,String iotypeflag) throws ExpException {
		// Any non-null result from the DAO means the record exists; the content of the result is
		// not inspected.
		if(getWayBillCheckItemDao().selectByContainerIoType(waybillNo, key, iotypeflag,opcode)!=null){
			return true;
		}
		return false;
	}

	/**
	 * 判断是否需要已经收件同||不需要收件(可直接返回，不校验隐含的取件库)||已收件
	 * 
	 * @param item
	 * @return
	 * @throws ExpException
	 */
	protected boolean isTakingNoWaybillInput(ExpContainerBaseItem item)
			throws ExpException {
		
		// This returns false in one case only: the out-taking switch is on, a 310 record exists,
		// no download row has source ORD_ONLNE or ORD_OFFLNE, and no 350 or 351 record exists.
		// Every other path returns true.
		if (CommonConfig.getInstance().shouldOutTakingCheck()) {
			// 通过取件来判断是否需要录单
			if (isExistInSQlServer(item.getKey(), 310)) {
				List<ExpWaybillDownloadInfoItem> list = (List<ExpWaybillDownloadInfoItem>) super
						.getWaybillDownloadInfoItemDao().selectByWaybillNo(
								item.getKey());				
				if (list != null && list.size() > 0) {					
					for (int i = 0; i < list.size(); i++) {						
						ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem = list
								.get(i);
						// 如果存在录单，直接返回不需要录单
						if ((StringUtils.equals("ORD_ONLNE",
								expWaybillDownloadInfoItem.getDataSource()) || StringUtils
								.equals("ORD_OFFLNE", expWaybillDownloadInfoItem
										.getDataSource()))) {
							return true;
						}
					}
				} 				
				if (isExistInSQlServer(item.getKey(), new int[] { 350, 351 })) {
					return true;
				}
				return false;
			} else {
				// 不需要收件不录单
				return true;
			}
		}
		return true;
	}

	public static boolean notEmpty(Object o) {
		// Only null and "" count as empty. " " and any object that is not a String count as
		// non-empty.
		return !(o == null || "".equals(o));
	}

	/**
	 * 收入与发出的已处理数据进行对比
	 * 
	 * @param item
	 */
	protected void checkItemIOComp(ExpContainerBaseItem item) throws ExpException {
		boolean waybillInputCheck = CommonConfig.getInstance()
				.shouldWaybillInputCheck();
		// When both the item's in/out comparison and the waybill-input switch are off, none of the
		// checks below run.
		if (!item.getItemInOutDiff() && !waybillInputCheck) {// 操作员比对与录单收入开关同时关闭
			return;
		}

		boolean takingCheck = CommonConfig.getInstance().shouldTakingCheck();
		boolean transferInCheck = CommonConfig.getInstance()
				.shouldTransferInCheck();
		boolean ioCompare = CommonConfig.getInstance().shouldIOCmp();// 操作员间比对开关
		boolean takingInCheck = CommonConfig.getInstance()
				.shouldTakingInCheck();// 取派件发出操作员比对收入开关
		boolean isCheckSelf = false; // 自我控制
		// 各开关都关闭且开启了收入发出比对时为自我控制
		if (!takingCheck && !transferInCheck && !ioCompare
				&& item.getItemInOutDiff() && !takingInCheck) {
			isCheckSelf = true;
		}
		// 取件与中转入都进行比较则按操作员比对处理
		if (takingCheck && transferInCheck) {
			ioCompare = true;
			takingCheck = false;
			transferInCheck = false;
		}
		// 操作员比对一开则忽略其他
		if (ioCompare) {
			takingCheck = false;
			transferInCheck = false;
		}
		// 取派件发出操作员比对收入开启时，忽略操作员间比较，改为验证取件
		if (takingInCheck) {
			ioCompare = false;
			takingCheck = true;
		}//自我控制
		if (ioCompare || isCheckSelf) {
			if (item.getExpOpRecord().getOpCode()
					.intValue() == 111) {
				// For op 111, an item with no record for -1 may still pass through a PDA
				// transfer-in download row. Alert 102 is raised only when neither exists and the
				// number is not exempt.
				if (this.getItemFormSQLServer(item.getKey(),
						-1) == null) {
					// 查询PDA中转收件
					ExpTakingDownloadInfo expDowninfo = getItemFormSQLServer(item
							.getKey());
					if (expDowninfo == null) {
						// 是否需要验证收入
						if (!isUnNeedCheckIOCompare(item)) {
							// 收入错误
							String showType = CommonConfig.getInstance()
									.getIOCmpShowType();
							alertForIOComp(item, showType,
									"IS_IO_COMPARISON",
									"102",
									"没有收入，不能发出", isComeFormPDA(item));
						}
					} else {
						// 更新重复件表体积重
						if (expDowninfo.getWeight() != null) {
							// The PDA row's weight becomes the item's second weight and the
							// record's input weight.
							item.setItemWeight2(expDowninfo.getWeight()
									.toString());
							item.getExpOpRecord().setInputWeight(expDowninfo.getWeight());
						}
						// 目的网点为空时记录PDA中转收件信息
						if (expDowninfo.getDesOrgCode() == null
								|| expDowninfo.getDesOrgCode().length() <= 0) {
							// A PDA row with no destination org is marked on the record through
							// the query flag, and no alert is raised.
							isCheckForPDA312(item, expDowninfo);
						}
					}
				}

			} else if (!isExist(item)) {
				if (!isUnNeedCheckIOCompare(item)) {
					// 收入错误
					String showType = CommonConfig.getInstance()
							.getIOCmpShowType();
					alertForIOComp(item, showType,
							"IS_IO_COMPARISON",
							"102",
							"没有收入，不能发出", isComeFormPDA(item));
				}
			}
		}
		// The taking, waybill-input and transfer-in checks below apply only to exp type "10".
		if ("10".equals(item.getExptype())) {  
		// 取件出库
		boolean isTaking = false;
		if (takingCheck || waybillInputCheck) {
			// Ops 111 and 131 count as taken if there is a 310 record or a PDA row with a
			// destination org. For a PDA row without one, only op 111 counts as taken. Every other
			// op code is treated as taken.
			if (item.getOpCode() == 111 || item.getOpCode() == 131) {
				if (this.getItemFormSQLServer(item.getKey(),
						310) != null) {
					isTaking = true;
				} else {
					// 查询PDA中转收件
					ExpTakingDownloadInfo expDowninfo = getItemFormSQLServer(item.getKey());
					if (expDowninfo != null) {
						// 更新重复件表体积重
						if (expDowninfo.getWeight() != null) {
							item.setItemWeight2(expDowninfo.getWeight().toString());
							item.getExpOpRecord().setInputWeight(expDowninfo.getWeight());
						}
						if (expDowninfo.getDesOrgCode() == null
								|| expDowninfo.getDesOrgCode().length() <= 0) {
							if (item.getOpCode() == 111) {
								this.isCheckForPDA312(item, expDowninfo);
								isTaking = true;
							}
						} else {
							isTaking = true;
						}
					}
				}
			} else {
				isTaking = true;
			}
			// 是否验证取件
			if (!isTaking) {
				try {
					// 18位单号按外包分拣标签解析所属网点
					if (item.getKey().trim().length() == 18) {
						String deCode = this.keyDecode(item.getKey()
								.trim(), GREEDHAND_KEY);
						if (deCode.trim().equals(
								CommonConfig.getInstance().getOpOrgCode())) {
							isTaking = true;
						}
					} else {
						// Ops 111 and 131 use materialCheckTD, which also accepts orgs in the
						// station's relation group. Other ops use the plain materialCheck.
						if(item.getOpCode() == 111 || item.getOpCode() == 131){
							//检查是否属于当前网点管理的
							this.materialCheckTD(item.getKey(), CommonConfig
									.getInstance().getOpOrgCode(),
									"运单号码");
						}else{
							// 检查是否属于当前网点管理的
							this.materialCheck(item.getKey(), CommonConfig
									.getInstance().getOpOrgCode(),
									"运单号码");
						}
						isTaking = true;
					}
				} catch (ExpException e) {
					isTaking = false;
				} catch (NumberFormatException e) {
					isTaking = false;
				}
				// 验证取件库
				if ((takingCheck && isTaking) || (isCheckSelf && isTaking))
				{
					// These checks are reached only for items that were not taken but passed the
					// ownership check. For op 131, an existing 311 taking row is turned into an
					// extra 310 check record instead of raising an alert.
					if (item.getOpCode() == 131) {
						// 从取派件下载表中取201<311>数据，补充一条取件出库记录
						ExpWaybillTakingItem data = this
								.getExpWaybillTakingItemDao()
								.selectByWaybillNoOpCode(
										item.getRecord().getWaybillNo(), 311);
						if (data != null && !"".equals(data)) {
							// 取称入重与输入重中的较大值
							Double max = null;
							// The larger of the weigh weight and the input weight becomes the
							// supplemental record's weight.
							if (String.valueOf(data.getWEIGH_WEIGHT()) != null) {
								max = data.getWEIGH_WEIGHT();
							}
							if (String.valueOf(data.getINPUT_WEIGHT()) != null) {
								max = max == null ? data.getINPUT_WEIGHT() : Math
										.max(max, data.getINPUT_WEIGHT());
							}
							// 创建时间推后一分钟
							Date afterDate = new Date(data.getCREATE_TIME()
									.getTime()
									+ 60 * 1000);
							ExpWayBillCheckItem expWayBillCheckItem = new ExpWayBillCheckItem();
							expWayBillCheckItem.setId(UUID.randomUUID()
									.toString());
							expWayBillCheckItem.setWaybillno(data.getWAYBILL_NO());
							expWayBillCheckItem.setExpType(data.getEXP_TYPE());
							expWayBillCheckItem.setEffectiveTypeCode(data
									.getEFFECTIVE_TYPE_CODE());
							expWayBillCheckItem.setExpressContentCode(data
									.getEXPRESS_CONTENT_CODE());
							expWayBillCheckItem.setPkgQty(data.getPKG_QTY());
							expWayBillCheckItem.setWeight(max);
							expWayBillCheckItem.setExtend8(String.valueOf(data
									.getINPUT_WEIGHT()));
							expWayBillCheckItem.setExtend7(String.valueOf(data
									.getWEIGH_WEIGHT()));
							expWayBillCheckItem
									.setOpCode(310);
							expWayBillCheckItem.setStatus(data.getSTATUS());
							expWayBillCheckItem.setCreateTime(afterDate);
							expWayBillCheckItem.setSourceOrgCode(data
									.getSOURCE_ORG_CODE());
							// When the taking row has no destination org, the record's next org is
							// used instead.
							if (data.getDES_ORG_CODE() == null
									|| "".equals(data.getDES_ORG_CODE()))
								expWayBillCheckItem
										.setDesOrgCode(item
												.getExpOpRecord().getNextOrgCode());
							else
								expWayBillCheckItem.setDesOrgCode(data
										.getDES_ORG_CODE());
							expWayBillCheckItem.setModifyTime(afterDate);
							expWayBillCheckItem.setAuxOpCode(data.getAUX_OP_CODE());
							expWayBillCheckItem.setCreateOrgCode(data
									.getORG_CODE());
							expWayBillCheckItem.setCreateUserCode(data
									.getCREATE_USER_CODE());
							expWayBillCheckItem.setCreateUserName(data
									.getCREATE_USER_NAME());
							expWayBillCheckItem
									.setExtend3(data.getCUSTOMER_CODE());
							expWayBillCheckItem.setCreateTerminal(data
									.getCREATE_TERMINAL());
							expWayBillCheckItem
									.setDeviceType(data.getDEVICE_TYPE());
							expWayBillCheckItem.setFeeAmt(data.getFEE_AMT());
							// Missing values get defaults: a fee flag of null, "null" or ""
							// becomes "0", and blank frequency and pay type get fixed codes.
							if (data.getFEE_FLAG() == null
									|| "null".equals(data.getFEE_FLAG())
									|| "".equals(data.getFEE_FLAG()))
								expWayBillCheckItem.setFeeFlag("0");
							else
								expWayBillCheckItem.setFeeFlag(data.getFEE_FLAG());
							if ("".equals(data.getFREQUENCY_NO())
									|| data.getFREQUENCY_NO() == null)
								expWayBillCheckItem.setFrequencyNo("FC10000318");
							else
								expWayBillCheckItem.setFrequencyNo(data
										.getFREQUENCY_NO());
							if ("".equals(data.getPAY_TYPE())
									|| data.getPAY_TYPE() == null)
								expWayBillCheckItem.setExtend5("O110");
							else
								expWayBillCheckItem.setExtend5(data.getPAY_TYPE());
							// Dimensions are stored as "length/width/height". For example, 30, 20
							// and 10 give "30/20/10".
							expWayBillCheckItem
									.setExtend4(data.getPKG_LENGTH() + "/"
											+ data.getPKG_WIDTH() + "/"
											+ data.getPKG_HEIGHT());
							expWayBillCheckItem.setModifyOrgCode(data
									.getMODIFY_ORG_CODE());
							expWayBillCheckItem.setModifyTerminal(data
									.getMODIFY_TERMINAL());
							expWayBillCheckItem.setModifyUserCode(data
									.getMODIFY_USER_CODE());
							expWayBillCheckItem.setModifyUserName(data
									.getMODIFY_USER_NAME());
							expWayBillCheckItem.setOrgCode(data.getORG_CODE());
							expWayBillCheckItem.setRefId(data.getREF_ID());
							expWayBillCheckItem.setRemark(data.getREAMRK());
							expWayBillCheckItem.setDeviceType("PDA");
							expWayBillCheckItem.setDesc2("1");//补充数据标志
							expWayBillCheckItem.setExtend2(data.getEMP_CODE());
							expWayBillCheckItem.setExtend13("EXP");
							//判断目的网点为停派网点处理
							OrgInfo orgInfo = getOrginfo().getOrgInfo(
									expWayBillCheckItem.getDesOrgCode());
							this.logger.debug("上车扫描--》目的网点【"
									+ orgInfo.getCode() + "】是否停派："
									+ orgInfo.getIsStopSend());
							// A destination org with stop-send "Y" aborts before the supplemental
							// record is inserted.
							if ("Y".equals(orgInfo.getIsStopSend())) {
								throw new ExpException(null,
										 "目的网点" ,
										expWayBillCheckItem.getDesOrgCode() + ",该网点处于管控期！");
							}
							this.insertByTruck(expWayBillCheckItem);
						} else {
							// 根据配置的显示类型弹出对应提示
							String showType = CommonConfig.getInstance()
									.getTakingCheckShowType();
							alertForIOComp(
									item,
									showType,
									"EXP_OUTBOUND_TAKING_FLG",
									"113",
									"没有取件或者揽收，不能发出",
									isComeFormPDA(item));
						}
					} else {
						// 根据配置的显示类型弹出对应提示
						String showType = CommonConfig.getInstance()
								.getTakingCheckShowType();
						alertForIOComp(item, showType,
								"EXP_OUTBOUND_TAKING_FLG",
								"113",
								"没有揽收，不能发出",
								isComeFormPDA(item));
					}
				}
			}
		}

		// 验证录单收入
		if ((waybillInputCheck && isTaking) || (isCheckSelf && isTaking)) {
			// Passing the taking check still needs a 350 or 351 record when waybill input is
			// checked. If there is none, alert 114 is raised.
			if (!isExistInSQlServer(item.getKey(), new int[] { 350, 351 })) {
				// 根据配置的显示类型弹出对应提示
				String showType = CommonConfig.getInstance()
						.getWaybillInputCheckShowType();
				alertForIOComp(item, showType,
						"EXP_OUTBOUND_WAYBILLINPUT_FLG",
						"114",
						"没有录单，不能发出", isComeFormPDA(item));
			}
		}

		// 验证中转收入
		if (transferInCheck || isCheckSelf) {
			// The item counts as received if any one of four records exists: unpack, truck unload,
			// uncage or customs truck unload.
			boolean isIn = false;
			// 已拆包
			if (isUnPackage(item.getKey())
					// 已卸车
					|| isTruckUnLaoding(item.getKey())
					// 已拆笼
					|| isUnCage(item.getKey())
					// 已海关卸车
					|| isCustomsTruckUnLoading(item.getKey())) {
				isIn = true;
			}
			if (!isIn) {
				try {
					// 18位单号按外包分拣标签解析所属网点
					if (item.getKey().trim().length() == 18) {
						String deCode = this.keyDecode(item.getKey()
								.trim(), GREEDHAND_KEY);
						if (deCode.trim().equals(
								CommonConfig.getInstance().getOpOrgCode())) {
							isTaking = true;
						}
					} else {
						// 检查是否属于当前网点管理的
						this.materialCheck(item.getKey(), CommonConfig
								.getInstance().getOpOrgCode(),
								"运单号码");
						isTaking = true;
					}
				} catch (ExpException e) {
					isTaking = false;
				} catch (NumberFormatException e) {
					isTaking = false;
				}
				if (!isTaking) {
					// 根据配置的显示类型弹出对应提示
					String showType = CommonConfig.getInstance()
							.getWaybillTransferInCheckShowType();
					alertForIOComp(item, showType,
							"EXP_OUTBOUND_IN_FLG",
							"115",
							"没有中转收入，不能发出",
							isComeFormPDA(item));
				}
			}
		}
		}
	}

	/**
	 * 将PDA中转收件信息记录到操作记录的查询标志中
	 * 
	 * @param item
	 * @param expDowninfo
	 */
	protected void isCheckForPDA312(ExpContainerBaseItem item,
			ExpTakingDownloadInfo expDowninfo) {
		// A null create time is concatenated as the text "null", so the flag looks like
		// "ForPDA-312,null,…".
		String data_str = null;
		if (expDowninfo.getCreateTime() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.S");
			data_str = sdf.format(expDowninfo.getCreateTime());
		}
		String empcode = expDowninfo.getEmpCode();
		// Employee and user codes are each paired with a name looked up through getEmployeeName,
		// in the order code, name, code, name.
		String empname = getEmployeeName(empcode);
		String usercode = expDowninfo.getCreateUserCode();
		String username = getEmployeeName(usercode);
		String queryFlag = "ForPDA-312," + data_str + "," + empcode + ","
				+ empname + "," + usercode + "," + username + ","
				+ expDowninfo.getEffectiveTypeCode();
		item.getExpOpRecord().setQueryFlag(queryFlag);
	}

	/**
	 * 判断当前扫描的单号是否不需要进行收入比较（转寄关系单或CODE0019类型条码）
	 * 
	 * @param item
	 * @return
	 */
	private boolean isUnNeedCheckIOCompare(ExpContainerBaseItem item)
			throws ExpException {
		final String TF_PZF = "H"; // 转寄关系单
		try {
			if (scanSvc == null) {
				scanSvc = BeanHolder.getBean(IScanRuleService.class);
			}
			String scanNumberType1 = "";
			String waybillNo = item.getKey().trim();
			// A key starting with "H" is exempt. An empty key makes substring throw, which the
			// catch below reports as error 902.
			if (waybillNo.substring(0, 1).equals(TF_PZF)) {
				return true;
			}
			// Without scanNewSvc nothing beyond the "H" prefix can be exempt. Only a scan type of
			// "CODE0019" returns true.
			if (scanNewSvc == null)
				return false;
			scanNumberType1 = scanNewSvc.getScanNumberType(
					item.getKey());
			if ("CODE0019"
					.equals(scanNumberType1)) {
			} else {
				return false;
			}
			return true;
		} catch (Exception e) {
			throw new ExpException("902", null,
					"[" + item.getKey() + "]条码规则错误!");
		}
	}

	/**
	 * 根据配置的显示类型弹出对应提示
	 * 
	 * @param item
	 *            快件实体对象
	 * @param showType
	 *            配置的显示类型
	 * @param keyName
	 *            检查结果的键
	 * @param errorCode
	 *            错误码
	 * @param alertText
	 *            提示内容
	 * @param isFromPDA
	 *            是否来自PDA
	 * @throws ExpException
	 */
	private void alertForIOComp(ExpContainerBaseItem item, String showType,
			String keyName, String errorCode, String alertText, boolean isFromPDA)
			throws ExpException {
		// 根据配置的显示类型弹出对应提示
		int rlt = showMsgForContainer(errorCode, null, alertText, showType, "",
				false, isFromPDA);
		// Only a zero result from showMsgForContainer appends the key and code to getRecord()'s
		// check results. Any other result leaves the record unchanged and does not throw here.
		if (rlt == 0) {
			item.getRecord().appendCheckResult(keyName, errorCode);
		}
	}

	/**
	 * 检查计费网点类型
	 * 
	 * @param orgCode
	 * @param isLastOrg
	 *            是否为计费上一网点
	 * @throws ExpException
	 */
	public void checkOrgCodeType(String orgCode, boolean isLastOrg)
			throws ExpException {
		// 只有转运中心为操作网点的情况下才进行操作网点类型的校验
		if (!"TRANSFER_CENTER".equals(CommonConfig
				.getInstance().getOpOrgType())) {
			this.logger.debug("操作网点类型为:"
					+ CommonConfig.getInstance().getOpOrgType()
					+ ",非转运中心,不检查计费网点类型");
			return;
		}

		// The org type is read from the CommonConst cache first. On a miss it is fetched from the
		// org service and cached, but only when the fetched type is non-blank.
		String orgType = CommonConst.getInstance().getOrgType(orgCode);
		if (StringUtils.isBlank(orgType)) {
			IOrgInfoService orgInfoService = BeanHolder
					.getBean(IOrgInfoService.class);
			OrgInfo orgInfo = orgInfoService.getOrgInfo(orgCode);
			if (orgInfo != null && StringUtils.isNotBlank(orgInfo.getType())) {
				orgType = orgInfo.getType();
				CommonConst.getInstance().addOrgType(orgCode, orgType);
			}
		}

		this.logger.debug("下一网点类型为:" + orgType);
		// A null type passes silently. Any type other than the four listed fails with 921, and the
		// message names the previous or next org according to isLastOrg.
		if (null != orgType) {
			if (!"TRANSFER_CENTER".equals(orgType)
					&& !"BRANCH".equals(orgType)
					&& !"SUB_DEPARTMENT".equals(orgType)
					&& !"VIRTUAL_ORG".equals(orgType)) {
				if (isLastOrg) {
					throw new ExpException("921", null,
							"计费上一网点"
									+ orgCode
									+ ","
									+ "计费上一网点类型不能是"
									+ "["
									+ MessageFormat.format(
											OrgTypeConst.getOrgTypeChineseName(orgType),
											null) + "]");
				} else {
					throw new ExpException("921", null,
							"计费下一网点"
									+ orgCode
									+ ","
									+ "计费下一网点类型不能是"
									+ "["
									+ MessageFormat.format(
											OrgTypeConst.getOrgTypeChineseName(orgType),
											null) + "]");
				}
			}
		}
	}

	/**
	 * 检查运单的物料归属（包括外包网点）
	 * 
	 * @param wayBillNo
	 *            运单号
	 * @param baseOrgCode
	 *            解包网点
	 * @param type
	 *            消息前缀
	 * @throws ExpException
	 */
	protected void materialCheckTD(String wayBillNo, String baseOrgCode,
			String type) throws ExpException {
		boolean needCheck = true;
		// 条码为CODE0027类型则不进入物料校验
		String scanType = getScanNewSvc().getScanNumberType(wayBillNo);
		// Numbers of type "CODE0027" need no material owner.
		if (StringUtils.equals("CODE0027",scanType)) {
			return;
		}
		IActivatedMaterialService service = BeanHolder
				.getBean(IActivatedMaterialService.class);
		String orgCode = service.getActivatedMaterialOrg(wayBillNo);
		// A material org that differs from this station and is one of its relation orgs is
		// accepted without further checks.
		if (orgCode != null && !orgCode.equals(baseOrgCode)) {
			List<String> list = getRelationOrgCode(baseOrgCode);
			if (list.contains(orgCode)) {
				needCheck = false;
			}
		}
		// 未找到该单号
		if (StringUtils.isEmpty(orgCode) && needCheck) {
			throw new ExpException("150",
					null, type + "不存于物料中！");
		} else if (!TDrelationList.contains(orgCode)
				&& !StringUtils.equals(baseOrgCode, orgCode) && needCheck) {
			throw new ExpException("151",
					null, type + "不属于当前网点！");
		}
	}

	/**
	 * 查找当前本网点的所有上级网点
	 * 
	 * @param code
	 * @return
	 * @throws ExpException
	 */
	private List<String> getRelationOrgCode(String code) throws ExpException {
		// The relation string is split on "|" and blank entries are dropped. For example,
		// "A01||B02 " gives [A01, B02 ].
		String relationStr = getOrgRelationItemDao()
				.selectRelationOrgCodeByCode(code);
		String[] relationOrgCode = new String[20];
		if (relationStr != null) {
			relationOrgCode = relationStr.split("\\|");
		}
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < relationOrgCode.length
				&& relationOrgCode.length > 0; i++) {
			if (relationOrgCode[i] != null
					&& !"".equals(relationOrgCode[i].trim().toString())) {
				list.add(relationOrgCode[i]);
			}
		}
		return list;
	}

	/**
	 * 根据key将18位运单号解析为网点编码，用于和物料配置中的网点编码进行比较。
	 * 
	 * @param waybillCode
	 *            运单号
	 * @param key
	 *            算法KEY值
	 */
	public String keyDecode(String waybillCode, String key) {
		// The last six digits of the waybill are each reduced by the matching key digit modulo 10.
		// The result is appended to the first twelve characters and passed to coreDecode. The
		// waybill needs at least 18 characters, and digits only in the positions read.
		String keyStr = getKeyNumber(key);
		char[] codes = waybillCode.substring(12, 18).toCharArray();
		char[] keyNums = keyStr.toCharArray();
		String keyDeCode = "";
		for (int i = 0; i < codes.length; i++) {
			int codeNumber = Integer
					.valueOf(new StringBuilder(String.valueOf(codes[i]))
							.toString()).intValue();
			int keyNum = Integer.valueOf(
					new StringBuilder(String.valueOf(keyNums[i])).toString())
					.intValue();
			keyDeCode += this.getSubValue(codeNumber, keyNum);
		}
		keyDeCode = this.coreDecode(new StringBuilder(String.valueOf(waybillCode.substring(0, 12))).append(
				keyDeCode).toString());
		return keyDeCode;
	}
	/**
	 * 解析运单用到的key码
	 * @param strKey
	 * @return
	 */
	public String getKeyNumber(String strKey) {
		Integer count = Integer.valueOf(0);
		Integer codes[] = new Integer[strKey.length()];
		char keyChars[] = strKey.toCharArray();
		// Each character becomes its char code. Each code is then replaced by itself plus its
		// predecessor; the first uses the last original code, and later ones use already updated
		// values. For example, key "AB" gives 65+66=131, then 66+131=197, for a total of 328.
		for (int i = 0; i < keyChars.length; i++){
			codes[i] = Integer.valueOf(keyChars[i]);
		}
		for (int i = 0; i < codes.length; i++) {
			int number = codes[i].intValue();
			int lastNumber = 0;
			if (i == 0) {
				lastNumber = codes[codes.length - 1].intValue();
			} else {
				lastNumber = codes[i - 1].intValue();
			}
			int res = number + lastNumber;
			codes[i] = Integer.valueOf(res);
			count += res;
		}
		String keyStr = count.toString();
		// The total's digits are repeated until there are at least six, then cut to six. For
		// example, 328 gives "328328".
		while (keyStr.length() < 6) {
			keyStr = new StringBuilder(String.valueOf(keyStr)).append(
					count.toString()).toString();
		}
		keyStr = keyStr.substring(0, 6);
		return keyStr;

	}
	/**
	 * 解析运单的网点信息
	 * @param waybillCode
	 * @return
	 */
	public String coreDecode(String waybillCode) {
		char[] allCodes = waybillCode.toCharArray();
		Integer[] allRes = new Integer[18];
		Integer beforeCt = 0;
		// Positions 0 to 11 build a modulo-10 running chain. Position 0 adds digits 0 and 11, and
		// position 2 adds results 0 and 1 while ignoring digit 2. Each later position adds the
		// previous result to its own digit. The twelve results are summed into beforeCt.
		for (int i = 0; i < 12; i++) {
			int lastNumber = 0;
			int curNumber = Integer
					.valueOf(new StringBuilder(String.valueOf(allCodes[i]))
							.toString()).intValue();
			if (i == 0) {
				lastNumber = Integer.valueOf(new StringBuilder(
						String.valueOf(allCodes[11])).toString()).intValue();
			} else {
				if (i == 2) {
					int threeCt = getAddValue(allRes[0], allRes[1]);
					allRes[i] = threeCt;
					beforeCt += threeCt;
					continue;
				}
				lastNumber = allRes[i - 1];
			}
			int ctRes = getAddValue(lastNumber, curNumber);
			allRes[i] = ctRes;
			beforeCt += ctRes;
		}
		Integer[] beforeCts = getBeforeCtTo6(beforeCt);
		// The six decoded tail digits are each reduced by a digit of the repeated sum, modulo 10.
		for (int i = 0; i < 6; i++) {
			int nct = getSubValue(
					Integer.valueOf(
							new StringBuilder(String
									.valueOf(allCodes[i + 12])).toString())
							.intValue(), beforeCts[i].intValue());
			allRes[i + 12] = nct;
		}
		Integer[] resOrgCodes = new Integer[6];
		// The org code is unwound from the back: each output digit is a tail result minus its left
		// neighbour. The first digit instead subtracts result 11 plus output digit 5, so output
		// digit 5 must be computed before it.
		for (int i = 0; i < 6; i++) {
			int nextNumber = 0;
			if (i == 5) {
				nextNumber = getAddValue(allRes[11], resOrgCodes[5]);
			} else {
				nextNumber = allRes[16 - i];
			}
			int nct = getSubValue(allRes[17 - i], nextNumber);
			resOrgCodes[5 - i] = nct;
		}
		String res = new StringBuilder().append(resOrgCodes[0]).append(
				resOrgCodes[1]).append(resOrgCodes[2]).append(resOrgCodes[3])
				.append(resOrgCodes[4]).append(resOrgCodes[5]).toString();
		return res;
	}

	/**
	 * For inputs from 0 to 9 this returns the last digit of the sum. For example, 7+5=12 gives 2,
	 * and 3+4 gives 7.
	 */
	public int getAddValue(int num1, int num2) {
		Integer res = num1 + num2;
		if (res >= 10) {
			String sres = res.toString();
			sres = sres.substring(sres.length() - 1);
			return Integer.valueOf(sres).intValue();
		} else {
			return res;
		}
	}

	/**
	 * The number's own string is doubled until it has at least six digits, then cut to six. For
	 * example, 42 gives "4242", then "42424242", then [4,2,4,2,4,2].
	 */
	public Integer[] getBeforeCtTo6(Integer beforeCt) {
		String beforeCts = beforeCt.toString();
		while (beforeCts.length() < 6) {
			beforeCts = new StringBuilder(String.valueOf(beforeCts)).append(
					beforeCts).toString();
		}
		beforeCts = beforeCts.substring(0, 6);
		Integer[] res = new Integer[6];
		char[] beforeCtc = beforeCts.toCharArray();
		for (int i = 0; i < beforeCtc.length; i++) {
			res[i] = Integer.valueOf(new StringBuilder(String
					.valueOf(beforeCtc[i])).toString());
		}
		return res;
	}

	public int getSubValue(int num1, int num2) {
		Integer res = 0;
		// For digit inputs this is subtraction modulo 10. For example, 3-7 becomes 13-7=6, and 8-2
		// gives 6.
		if (num1 >= num2) {
			res = num1 - num2;
		} else {
			res = (num1 + 10) - num2;
		}
		if (res >= 10) {
			String sres = res.toString();
			sres = sres.substring(sres.length() - 1);
			return Integer.valueOf(sres).intValue();
		} else {
			return res;
		}
	}
}
