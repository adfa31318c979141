/*
 * Validation base for customs express scan items, run before a scan is accepted; it throws
 * ExpException with a code and message on the first failed rule. Most checks ask the inherited
 * isExistInSQlServer whether a record with a given op code exists for the item key. Other checks
 * cover billing fields, route results, activated material and the in/out comparison. Settings come
 * from the CommonConfig singleton, services are fetched from BeanHolder, and the checkbox manager
 * and DAO are created on first use. Route and in/out alerts go through showMsgForContainer, and
 * only an accepted alert appends its error code to the item's check results.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.mdm.constants.OrgTypeConst;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpActiveMaterialItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RouteCheckParameter;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public abstract class ExpCustomsValidator extends BaseExpValidator {
	/**
	 * Created on the first getCheckBoxMgr call unless a subclass assigns it first; CheckCalCost
	 * reads the billing choice from it for non-PDA items.
	 */
	protected ExpCustomsCheckBoxManager checkBoxMgr;
	/**
	 * Never assigned in this class, so getThreadMgr returns whatever a subclass stored, possibly
	 * null.
	 */
	protected ExpCustomsThreadManager threadMgr;
	protected IExpActiveMaterialItemDao expActiveMaterialItemDao;

	/**
	 * Fetches the DAO from BeanHolder only while the field is null, then reuses the cached
	 * instance on every later call.
	 */
	protected IExpActiveMaterialItemDao getActiveMaterialItemDao() {
		if (this.expActiveMaterialItemDao == null) {
			this.expActiveMaterialItemDao = BeanHolder.getBean(IExpActiveMaterialItemDao.class);
		}
		return this.expActiveMaterialItemDao;
	}

	/**
	 * @return the threadMgr
	 */
	protected ExpCustomsThreadManager getThreadMgr() {
		return threadMgr;
	}

	/**
	 * Lazily builds a default manager so callers never get null from this getter.
	 */
	protected ExpCustomsCheckBoxManager getCheckBoxMgr() {
		if (checkBoxMgr == null) {
			checkBoxMgr = new ExpCustomsCheckBoxManager();
		}
		return checkBoxMgr;
	}

	/**
	 * 检查该条码是否已经做过卸车
	 */
	protected boolean isTruckUnLaoding(String wayBillNo) throws ExpException {
		return isExistInSQlServer(wayBillNo, 171);
	}
	/**
	 * 检查该条码是否已经做过国际卸车
	 */
	protected boolean isCustomsTruckUnLoading(String wayBillNo) throws ExpException {
		return isExistInSQlServer(wayBillNo, 571);
	}

	/**
	 * 查此条运单号码是否到达
	 */
	protected boolean isTruckArrive(String wayBillNo) throws ExpException {
		return isExistInSQlServer(wayBillNo, 160);
	}

	/**
	 * Like the wrappers above, these only test whether a record with one op code exists for the
	 * waybill; checkItemIOComp treats a hit on 181, 171, 191 or 571 as proof of transfer-in.
	 */
	protected boolean isUnCage(String wayBillNo) throws ExpException {
		return isExistInSQlServer(wayBillNo, 191);
	}

	protected boolean isUnPackage(String wayBillNo) throws ExpException {
		return isExistInSQlServer(wayBillNo, 181);
	}

	/**
	 * Passes -1 rather than a specific op code to the inherited lookup; checkItemIOComp raises
	 * alert 102 when this returns false.
	 */
	public boolean isExist(ExpBaseAux item) throws ExpException {
		String wayBillNo = item.getKey();
		if (isExistInSQlServer(wayBillNo, -1)) {
			return true;
		}
		return false;
	}

	/**
	 * Decides whether billing applies, then validates in order: previous org, next org, time type,
	 * weights, delivery type and the weight/type match. The first failure throws 901 (missing),
	 * 902 (bad barcode), 931 (org not found) or 910 (weight).
	 */
	public void CheckCalCost(ExpCustomsBaseItem item) throws ExpException {
		// PDA来源按计费标志决定是否计费,否则按界面勾选
		boolean needCalCost = true;
		// PDA items bill only when the fee flag is exactly "1"; a null or "0" flag returns before
		// any field is checked.
		if (isComeFormPDA(item)) {
			if (StringUtils.equals(item.getItemFeeFlag(), "1")) {
				needCalCost = true;
			} else {
				needCalCost = false;
			}
		} else {
			needCalCost = getCheckBoxMgr().needCalCost();
		}

		if (!needCalCost) {
			return;
		}
		if (StringUtils.isBlank(item.getItemPreOrgId())) {
			throw new ExpException("901", "计费上一网点",
					"请输入计费上一网点");
		}
		if (!StringUtils.isBlank(item.getItemPreOrgId())) {
			// The previous org must match barcode rule CODE0010 before its existence is looked up
			// through IOrgInfoService.
			if (checkNumberType(item.getItemPreOrgId(), "CODE0010")) {
				if (!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemPreOrgId())) {
					throw new ExpException("931", "计费上一网点",
							"计费上一网点不存在");
				}
			}else{
				throw new ExpException("902", "计费上一网点",
						"计费上一网点条码不合法");
			}
		}
		if (StringUtils.isBlank(item.getItemToOrgId())) {
			throw new ExpException("901", "计费下一网点",
					"请输入计费下一网点");
		}
		if (!checkNumberType(item.getItemToOrgId(), "CODE0010")) {
			throw new ExpException("902", "计费下一网点",
					"计费下一网点条码不合法");
		}
		if (!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemToOrgId())) {
			throw new ExpException("931", "计费下一网点",
					"计费下一网点不存在");
		}
		if (StringUtils.isBlank(item.getItemTimeTypeCode())) {
			throw new ExpException("901", "时效", "请选择时效");
		}
		// Weight rules apply only to blank or "PKG" delivery types, and are skipped together when
		// balance type is DYN, op code is 171 and the item is not from a PDA. At least one of the
		// three weights must be present, and a negative scale reading such as -0.5 throws 910.
		if ((StringUtils.isBlank(item.getItemDeliveryTypeCode())) || ("PKG".equals(item.getItemDeliveryTypeCode()))) {
			if (!((CommonConfig.getInstance().getBalanceType().equals("DYN"))
					&& (item.getExpOpRecord().getOpCode().intValue() == 171)
					&& (!isComeFormPDA(item)))) {
				if ((ExpCommonUtils.isDoubleNull(item.getItemWeight1()))
						&& (ExpCommonUtils.isDoubleNull(item.getItemWeight2()))
						&& (ExpCommonUtils.isDoubleNull(item.getItemWeight3()))) {
					throw new ExpException(
							"910",
							null,
							"称入重，体积重，输入重三个中必须有一个值");
				}
				if ((item.getItemWeight1() != null) && (item.getItemWeight1() < 0.0D)) {
					throw new ExpException("910", null, "电子称重读取重量为"
							+ item.getItemWeight1() + " 不合法请检查电子称");
				}

			}
		}
		// Because the weight block runs first, a blank delivery type with no weights reports the
		// 910 weight error, not this one.
		if (StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
			throw new ExpException("901", "快件内容",
					"请选择快件内容");
		}
		// 客户自定义的文件包裹上限值，参数配置
		if (!StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
			// A null max weight ends validation here. Otherwise IExpScaleService maps the weight
			// and the configured file/package threshold to an expected content type, and any
			// mismatch with the chosen type throws 901.
			Double weight = item.getItemMaxWeight();
			if (ExpCommonUtils.isDoubleNull(weight)) {
				return;
			}
			String deliverytypeid = BeanHolder.getBean(IExpScaleService.class)
					.getExpContentTypeByWeight(weight, CommonConfig.getInstance().getFilePackagethreshold());
			String deliveryType = item.getItemDeliveryTypeCode();
			logger.debug("强制判断重量和快件类型的关系：" + weight + "/" + deliverytypeid + "/" + deliveryType);
			if (!StringUtils.equals(deliverytypeid, deliveryType)) {
				throw new ExpException("901", "快件内容",
						"当前选择的文件类型与重量不符");
			}
		}
	}

	/**
	 * Runs only when both the global route flag and the flag for this op code are on. Errors from
	 * the route service are logged and swallowed, so the result code is whatever the service left
	 * in param.
	 */
	public void routeCheck(ExpCustomsBaseItem item) throws ExpException {
		if (!(CommonConfig.getInstance().shouldCheckRoute()
				&& (CommonConfig.getInstance().shouldCheckRoute(Integer.valueOf(item.getOpCode())))))
			return;
		RouteCheckParameter param = new RouteCheckParameter();
		param.setWaybillType(item.getExptype());
		param.setNum(item.getKey());
		param.setAuxOpCode(item.getExpOpRecord().getAuxOpCode());
		param.setOpCode(item.getOpCode());
		param.setLineCode(item.getExpOpRecord().getLineNo());
		param.setLineFreqence(item.getExpOpRecord().getLineFrequencyNo());
		param.setNextOrg(item.getExpOpRecord().getNextOrgCode());
		param.setOpOrg(item.getExpOpRecord().getOrgCode());
		param.setOpTime(item.getExpOpRecord().getCreateTime());
		param.setUnPackOrg(item.getExpOpRecord().getDesOrgCode());
		param.setPreviousOrg(item.getRecord().getPreviousOrgCode());
		try {
			super.getRouteCheckSvc().checkRoute(param);
		} catch (Throwable e) {
			logger.error(e.getMessage());
		}
		String errorMessage = "";
		String errorCode = "";
		int checkCode = param.getRouteCheckCode();
		/**
		 * 记录路由检查结果
		 */
		item.getRecord().setRouteCode(checkCode);

		// Mapping: -1→137, 1→131, 2→132, 3→133, 4→134, 5→135, 6→136. Any other non-zero code keeps
		// an empty code and message but still reaches the sound and the alert.
		if (checkCode != 0) {
			if (checkCode == -1) {
				errorCode = "137";
				errorMessage = "路由检查:找不到路由";
			} else {
				if (checkCode == 3) {
					errorCode = "133";
					errorMessage = "路由检查:晚到";
				} else {
					if (checkCode == 1) {
						errorCode = "131";
						errorMessage = "路由检查:错到";
					} else {
						if (checkCode == 6) {
							errorCode = "136";
							errorMessage = "路由检查:晚建";
						} else {
							if (checkCode == 5) {
								errorCode = "135";
								errorMessage = "路由检查:错建";
							} else {
								if (checkCode == 4) {
									errorCode = "134";
									errorMessage = "路由检查:晚发";
								} else {
									if (checkCode == 2) {
										// For waybill types 10, 20 and 30 the message lists
										// suggested next orgs as key-value pairs, and a blank
										// value falls back to its key. For example {A:"", B:"Bn"}
										// builds "A-A 或:B-Bn 或:". The pair order follows HashMap
										// iteration.
										if (("10".equals(item.getExptype()))
												|| ("20".equals(item.getExptype()))
												|| ("30".equals(item.getExptype()))) {
											Map<String, String> nextOrgCodes = new HashMap<String, String>();
											try {
												if (CommonConfig.getInstance().shouldCheckRoute()) {
													nextOrgCodes = getWayBillRouteSvc().getNextOrg(param.getNum());
												}
											} catch (Throwable e) {
												logger.error(e.getMessage());
											}
											if (!nextOrgCodes.isEmpty()) {
												errorMessage = "路由检查:错发,建议的下一个网点为:(";

												for (Map.Entry<String, String> entry : nextOrgCodes.entrySet()) {
													errorMessage = errorMessage
															+ entry.getKey()
															+ "-"
															+ (StringUtils.isBlank(entry.getValue()) ? entry
																	.getKey() : entry.getValue())
															+ " 或:";
												}

												// Drops the last two characters of the built list
												// before closing the parenthesis.
												errorMessage = errorMessage.substring(0, errorMessage.length() - 2);
												errorMessage = errorMessage + ")";
												logger.debug("从路由接口取得理论下一网点集合：");

												errorCode = "132";
											} else {
												logger.error("无法从路由接口取得理论下一网点！运单号码：" + param.getNum());
												errorCode = "132";
												errorMessage = "路由检查:错发";
											}
										} else {
											errorCode = "132";
											errorMessage = "路由检查:错发";
										}
									}
								}
							}
						}
					}
				}
			}
			// The sound plays only for non-PDA items, and only when label alerts are enabled or
			// this code's alert type is not LABEL.
			if ((!(isComeFormPDA(item)))
					&& (CommonConfig.getInstance().shouldRouteAlertLabel() || (!("LABEL"
							.equals(CommonConfig.getInstance().getRouteAlertType(checkCode))))))
				SoundPlayer.palyRouteError();

			// With route alerts off the method returns here, so no check result is appended and
			// only the stored route code remains.
			if (!(CommonConfig.getInstance().shouldRouteAlert()))
				return;
			int rlt = showMsgForContainer(null, null, errorMessage, CommonConfig.getInstance().getRouteAlertType(Integer.valueOf(
					checkCode)), "路由检查",
					isComeFormPDA(item));

			// A non-zero dialog result aborts with an unchecked RuntimeException, which callers
			// catching only ExpException will not intercept.
			if (rlt != 0) {
				throw new RuntimeException("");
			}
			item.getExpOpRecord().appendCheckResult("EXP_ROUTE_CHECK_FLG",
					errorCode);
		}
	}

	/**
	 * 检查此条码是否属于激活物料中条码
	 * 
	 * @param wayBillNo
	 * @throws ExpException
	 */
	protected void isActivedMaterial(String wayBillNo) throws ExpException {
		// Skipped when the setting is off or the number is empty, and numbers matching CODE0027
		// are exempt. Otherwise the DAO count must be positive, or 934 is thrown.
		if (CommonConfig.getInstance().shouldCheckActivedMaterial()) {
			if (StringUtils.isEmpty(wayBillNo)) {
				return;
			}
			// CODE0027类型的条码不予检查
			if (!checkNumberType(wayBillNo, "CODE0027")) {
				// 查询是否属于激活面单
				Map<String, String> params = new HashMap<String, String>();
				params.put("waybillno", wayBillNo);
				if (getActiveMaterialItemDao().selectMatActivedMaterial(params) <= 0) {
					throw new ExpException("934", null,
							"激活面单不存在");
				}

			}
		}
	}

	/**
	 * Throws 101 as soon as a record with the given op code already exists for the item key.
	 */
	protected void isContainerReInsert(ExpCustomsBaseItem item, int opCode) throws ExpException {
		if (isExistInSQlServer(item.getKey(), opCode)) {
			throw new ExpException("101", null,
					"重复建容器标签,该容器已经建");
		}
	}

	/**
	 * Overload that matches container number, IO type and any of the op codes; any non-null row
	 * counts as existing.
	 */
	protected boolean isExistInSQlServer(String waybillNo, String containerNo, int[] opCodes,String ioType)
			throws ExpException {
		if (getWayBillCheckItemDao().selectByContainerIoType(waybillNo, containerNo,ioType,opCodes) != null) {
			return true;
		}
		return false;
	}
	/**
	 * Returns true when the setting is off, when no op code 310 record exists, when a download row
	 * has source ORD_ONLNE or ORD_OFFLNE, or when a 350 or 351 record exists. It returns false
	 * only when a 310 record exists and none of the other conditions hold.
	 */
	protected boolean isTakingNoWaybillInput(ExpCustomsBaseItem item) throws ExpException {
		if (CommonConfig.getInstance().shouldOutTakingCheck()) {
			if (!(isExistInSQlServer(item.getKey(), 310)))
				return true;
			// 如果从下载表查询到为电子运单，则为免录单
			List list = super.getWaybillDownloadInfoItemDao().selectByWaybillNo(item.getKey());
			if ((list != null) && (list.size() > 0)) {
				for (int i = 0; i < list.size(); ++i) {
					ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem = (ExpWaybillDownloadInfoItem) list.get(i);
					// 网络电子运单数据(ORD_ONLNE),脱机电子运单数据(ORD_OFFLNE).
					if ((StringUtils.equals("ORD_ONLNE", expWaybillDownloadInfoItem.getDataSource()))
							|| (StringUtils.equals("ORD_OFFLNE", expWaybillDownloadInfoItem
									.getDataSource())))
						return true;
				}
			}

			if (isExistInSQlServer(item.getKey(), new int[] { 350, 351 })) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Only null and the exact empty string count as empty; " " and any non-String object return
	 * true.
	 */
	public static boolean notEmpty(Object o) {
		if ((o == null) || ("".equals(o))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns early unless the item has its in/out flag set or the waybill-input check is on.
	 */
	protected void checkItemIOComp(ExpCustomsBaseItem item) throws ExpException {
		boolean waybillInputCheck = CommonConfig.getInstance().shouldWaybillInputCheck();
		if ((!(item.getItemInOutDiff())) && (!(waybillInputCheck))) {
			return;
		}
		boolean takingCheck = CommonConfig.getInstance().shouldTakingCheck();
		boolean transferInCheck = CommonConfig.getInstance().shouldTransferInCheck();
		boolean ioCompare = CommonConfig.getInstance().shouldIOCmp();

		boolean selfCheck = false;
		// selfCheck runs every sub-check on behalf of the item flag when all three configured
		// checks are off.
		if ((!(takingCheck)) && (!(transferInCheck)) && (!(ioCompare)) && (item.getItemInOutDiff())) {
			selfCheck = true;
		}

		// Enabling both taking and transfer-in turns into the plain in/out comparison. For example
		// taking=true, transfer=true, io=false gives io=true with both others false, and io=true
		// always disables the other two.
		if ((takingCheck) && (transferInCheck)) {
			takingCheck = false;
			transferInCheck = false;
			ioCompare = true;
		}
		if (ioCompare) {
			takingCheck = false;
			transferInCheck = false;
		}

		if ((ioCompare) || (selfCheck)) {
			if (!(isExist(item)) && (!(isUnNeedCheckIOCompare(item)))) {
				String showType = CommonConfig.getInstance().getIOCmpShowType();
				alertForIOComp(item, showType, "IS_IO_COMPARISON", "102",
						"没有收入，不能发出", isComeFormPDA(item));
			}
		}
		// The taking, waybill-input and transfer-in checks below apply only to waybill type "10".
		if ("10".equals(item.getExptype())) {
			boolean isTaking = false;
			if ((takingCheck) || (waybillInputCheck)) {
				isTaking = isExistInSQlServer(item.getKey(), 310);
				// Without an op code 310 record, a passing materialCheck for the operating org
				// sets isTaking instead; alert 113 is decided from that result and the active
				// mode.
				if (!(isTaking)) {
					try {
						materialCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(),
								"运单号码");
						isTaking = true;
					} catch (ExpException e) {
						isTaking = false;
					}

					if (((takingCheck) && (isTaking)) || ((selfCheck) && (isTaking))) {
						String showType = CommonConfig.getInstance().getTakingCheckShowType();
						alertForIOComp(item, showType, "EXP_OUTBOUND_TAKING_FLG", "113",
								"没有揽收，不能发出", isComeFormPDA(item));
					}
				}
			}
			if (((waybillInputCheck) && (isTaking)) || ((selfCheck) && (isTaking))) {
				// check waybill input
				if (!(isExistInSQlServer(item.getKey(), new int[] { 350, 351 }))) {
					String showType = CommonConfig.getInstance().getWaybillInputCheckShowType();
					alertForIOComp(item, showType, "EXP_OUTBOUND_WAYBILLINPUT_FLG", "114",
							"没有录单，不能发出", isComeFormPDA(item));
				}
			}

			if ((transferInCheck) || (selfCheck)) {
				boolean isIn = false;
				if ((isUnPackage(item.getKey())) || (isTruckUnLaoding(item.getKey())) || (isUnCage(item.getKey())) || (isCustomsTruckUnLoading(item.getKey()))) {
					isIn = true;
				}

				// With no unloading, uncaging or unpacking record, materialCheck decides the
				// outcome and reuses isTaking for its result; failing it raises alert 115.
				if (!(isIn)) {
					try {
						materialCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(),
								"运单号码");
						isTaking = true;
					} catch (ExpException e) {
						isTaking = false;
					}

					if (!(isTaking)) {
						String showType = CommonConfig.getInstance().getWaybillTransferInCheckShowType();
						alertForIOComp(item, showType, "EXP_OUTBOUND_IN_FLG", "115",
								"没有中转收入，不能发出", isComeFormPDA(item));
					}
				}
			}
		}
	}

	/**
	 * 以"H"开头或类型为CODE0019的条码无需做收发比对
	 * 
	 * @param item
	 * @return
	 * @throws ExpException
	 */
	private boolean isUnNeedCheckIOCompare(ExpCustomsBaseItem item) throws ExpException {
		// Any exception here, including substring on an empty key, is rethrown as 902 with the key
		// in the message.
		try {
			// 延迟获取扫描规则服务
			if (this.scanNewSvc == null) {
				this.scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
			}
			String scanNumberType = "";
			String waybillNo = item.getKey().trim();
			// Keys starting with "H" are exempt before the service is consulted. With no service
			// configured the result is false; otherwise only CODE0019 is exempt.
			if ("H".equals(waybillNo.substring(0, 1))) {
				return true;
			}
			// 如果 beanholder中没有意味着没有配置配置文件 验证就直接返回假,跳过验证
			if (this.scanNewSvc == null) {
				return false;
			}
			scanNumberType = scanNewSvc.getScanNumberType(item.getKey());
			if (!"CODE0019".equals(scanNumberType)) {
				return false;
			}
			return true;
		} catch (Exception e) {
			throw new ExpException("902", null, "[" + item.getKey() + "]条码规则错误!");
		}
	}

	/**
	 * 显示校验不通过提示，并记录检查结果
	 */
	private void alertForIOComp(ExpCustomsBaseItem item, String showType, String keyName, String errorCode,
			String alertText, boolean isFromPDA) throws ExpException {
		// The check result is written to the item's record only when the dialog returns 0; any
		// other result leaves no entry.
		int rlt = showMsgForContainer(errorCode, null, alertText, showType, "", false, isFromPDA);
		if (rlt == 0) {
			item.getRecord().appendCheckResult(keyName, errorCode);
		}
	}

	/**
	 * 检查该网点是否合法的计费网点
	 * 
	 * @param orgCode
	 * @param isLastOrg
	 *            是否为计费上一网点:true:是,false:否
	 * @throws ExpException
	 */
	public void checkOrgCodeType(String orgCode, boolean isLastOrg) throws ExpException {
		// 如果操作网点不是转运中心则不检查下一网点类型
		if (!("TRANSFER_CENTER".equals(CommonConfig.getInstance().getOpOrgType()))) {
			// Only a TRANSFER_CENTER operating org checks billing org types; any other type,
			// including null, returns here.
			logger.debug("操作网点类型为:" + CommonConfig.getInstance().getOpOrgType() + ",非转运中心,不检查计费网点类型");
			return;
		}
		// 检查其合法性
		String orgType = CommonConst.getInstance().getOrgType(orgCode);
		// On a cache miss the org service is asked, and a non-blank type is cached in CommonConst
		// so later calls skip the service. When nothing is found orgType stays as returned, and
		// null passes the check below.
		if (StringUtils.isBlank(orgType)) {
			IOrgInfoService orgInfoService = BeanHolder.getBean(IOrgInfoService.class);
			OrgInfo orgInfo = orgInfoService.getOrgInfo(orgCode);
			if ((orgInfo != null) && (StringUtils.isNotBlank(orgInfo.getType()))) {
				orgType = orgInfo.getType();
				CommonConst.getInstance().addOrgType(orgCode, orgType);
			}
		}
		logger.debug("下一网点类型为:" + orgType);
		// Allowed types are TRANSFER_CENTER, BRANCH, SUB_DEPARTMENT and VIRTUAL_ORG; any other
		// type throws 921. The message names either the previous or the next billing org according
		// to isLastOrg, and shows the type's display name from OrgTypeConst.
		if ((orgType != null) && (!("TRANSFER_CENTER".equals(orgType)))
				&& (!("BRANCH".equals(orgType)))
				&& (!("SUB_DEPARTMENT".equals(orgType)))
				&& (!("VIRTUAL_ORG".equals(orgType)))) {
			if (isLastOrg)
				throw new ExpException("921", null, "计费上一网点" + orgCode
						+ ",计费上一网点类型不能是["
						+ MessageFormat.format(OrgTypeConst.getOrgTypeChineseName(orgType), new Object[0]) + "]");
			else
				throw new ExpException("921", null, "计费下一网点" + orgCode
						+ ",计费下一网点类型不能是["
						+ MessageFormat.format(OrgTypeConst.getOrgTypeChineseName(orgType), new Object[0]) + "]");
		}
	}
}
