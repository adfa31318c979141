/*
 * Validates a truck-loading scan item before it is recorded, and chooses its checks by op code:
 * 130 for the container label scan and 131 for each package, cage or waybill scanned onto it. run
 * follows one of two check sequences, depending on whether the KEY_INTEGRATED_SORTING switch in
 * the sorting configuration is on. The sequence used when the switch is off adds input, load type,
 * material, COD, route, in/out comparison, billing-timeliness and destination steps. Each check
 * rejects by throwing ExpException with a code and message, so the first failure stops every later
 * check. Record lookups go through inherited helpers such as isExistInSQlServer and
 * getItemFormSQLServer, and settings come from the CommonConfig singleton.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IActivatedMaterialService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.app.exp.main.controller.impl.ScanPrompControllerPDAValidator;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ExpTruckLoadingValidator extends ExpContainerValidator {

	/**
	 * 车签检查<br>
	 * 车签号码输入<br>
	 * 包内件验证<br>
	 * 包内件总数与包的总数检查<br>
	 * 重复上车检查<br>
	 * 是否有建包数据<br>
	 * 件物流路由检查<br>
	 * 车签跟包物料绑定检查<br>
	 * 线路网点检查<br>
	 * COD检查<br>
	 * 选择计费时效<br>
	 */
	public ExpTruckLoadingValidator() {
	}

	/**
	 * Stores the given managers in the inherited checkBoxMgr and threadMgr fields; the no-argument
	 * constructor does not assign them.
	 */
	public ExpTruckLoadingValidator(ExpContainerCheckBoxManager checkBoxMgr, ExpContainerThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The base checks run first, and any exception they throw propagates before a
		// truck-loading check starts.
		super.run(item);
		if (item == null)
			return;
		Boolean autoMatic = false;
		try {
			autoMatic = SortingConfigProperties.getInstance().checkIsOpen("KEY_INTEGRATED_SORTING");// 文件配置集合件分拨功能是否开启
		} catch (IOException e1) {
			logger.error(e1.getMessage(), e1);
		}
		// The cast assumes every item given to this validator is an ExpTruckLoadingItem; any other
		// subtype fails here with ClassCastException.
		ExpTruckLoadingItem truckLoadingItem = (ExpTruckLoadingItem) item;
		if (autoMatic) {// 集合件分拨
			// 车签扫描验证
			int opCode = truckLoadingItem.getOpCode();
			// In integrated mode a 130 scan is only checked for an existing 139 record and, for
			// PDA input, for re-insertion; the input, load type and material checks of the other
			// path are skipped.
			if (130 == opCode) {
				// 车签是否已封车
				this.isReTruckLoading(truckLoadingItem, 139);
				if (this.isComeFormPDA(truckLoadingItem)) {
					this.isContainerReInsert(truckLoadingItem, opCode);
				}
			} else if (131 == opCode) {
				// 包或件的扫描
				if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
					// 重复上车
					int[] opCodes = { truckLoadingItem.getOpCode(), 111, 121 };
					// For a NEW record the duplicate check covers the item's own op code plus 111
					// and 121, e.g. {131, 111, 121} for a 131 scan, so a record under any of the
					// three rejects the scan.
					long start_Two = System.currentTimeMillis();
					logger.debug("上车检查重复：" + System.currentTimeMillis() + "实物条码：" + truckLoadingItem.getKey());
					this.isReInsert(truckLoadingItem, opCodes);
					long end_Two = System.currentTimeMillis();
					logger.debug("上车检查重复，***************************************************************耗时：" + (end_Two - start_Two));
					// 是否有建包操作
					if (StringUtils.equals(truckLoadingItem.getExptype(), "20") && CommonConfig.getInstance().shouldInBoundDependcy()) {
						// An exptype "20" item passes only if some earlier record exists under
						// 110, 191, 171 or 571; otherwise isContainerLabel throws error 109.
						int[] labelOpCode = { 110, 191, 171, 571 };
						long start_Thr = System.currentTimeMillis();
						logger.debug("上车检查该包是否有建包操作：" + System.currentTimeMillis() + "实物条码：" + truckLoadingItem.getKey());
						this.isContainerLabel(truckLoadingItem, labelOpCode, "20");
						long end_Thr = System.currentTimeMillis();
						logger.debug("上车检查该包是否有建包操作，*********************************************************耗时：" + (end_Thr - start_Thr));
					}
					// 是否有建笼操作
					if (StringUtils.equals(truckLoadingItem.getExptype(), "30") && CommonConfig.getInstance().shouldInBoundDependcy()) {
						// An exptype "30" item needs a record under 120, 171 or 571, else error
						// 110.
						int[] labelOpCode = { 120, 171, 571 };
						this.isContainerLabel(truckLoadingItem, labelOpCode, "30");
					}
				} else {// 来自PDA
					// Records that are not NEW are checked here only when they come from a PDA;
					// the duplicate check then uses the item's own op code alone, and the label
					// lists leave out 571.
					if (this.isComeFormPDA(item)) {
						// 重复上车
						int[] opCodes = { truckLoadingItem.getOpCode() };
						this.isReInsert(truckLoadingItem, opCodes);
						if (StringUtils.equals(truckLoadingItem.getExptype(), "20") && CommonConfig.getInstance().shouldInBoundDependcy()) {
							// 是否有建包操作
							int[] labelOpCode = { 110, 191, 171 };
							this.isContainerLabel(truckLoadingItem, labelOpCode, "20");
						}
						if (StringUtils.equals(truckLoadingItem.getExptype(), "30") && CommonConfig.getInstance().shouldInBoundDependcy()) {// 是否有建笼操作
							int[] labelOpCode = { 120, 171 };
							this.isContainerLabel(truckLoadingItem, labelOpCode, "30");
						}
					}
				}
				// 包内件检查
				if (CommonConfig.getInstance().shouldCheckTruckPkg()) {
					// The item count check runs only when shouldCheckTruckPkg is on and the
					// exptype is "20" or "30"; plain waybills skip it.
					if (StringUtils.equals(truckLoadingItem.getExptype(), "20") || StringUtils.equals(truckLoadingItem.getExptype(), "30")) {
						long start = System.currentTimeMillis();
						logger.debug("上车检查包内件验证开始，当前时间：" + System.currentTimeMillis() + "包签号：" + item.getKey());
						this.checkContainerItemCount(truckLoadingItem);
						long end = System.currentTimeMillis();
						logger.debug("上车检查包内件验证结束，当前时间：" + end + "包签号：" + item.getKey() + "，耗时：" + (end - start));
					}
				}
			}
		} else {// 不是集合件分拨
			// 车签扫描验证
			int opCode = truckLoadingItem.getOpCode();
			// Order matters because each step throws: a conflicting load type is reported before
			// missing input, and the input check runs before the material check, which reads the
			// line id and container number.
			if (130 == opCode) {
				// 检查运输类型
				this.checkTruckLoadType(truckLoadingItem);
				// 线路频次车签号码输入验证
				checkContainerInput(truckLoadingItem);
				// 车签跟包物料绑定检查
				this.TruckLabelMaterialCheck(truckLoadingItem);
				// 车签是否已封车
				this.isReTruckLoading(truckLoadingItem, 139);
				if (this.isComeFormPDA(truckLoadingItem)) {
					this.isContainerReInsert(truckLoadingItem, opCode);
				}
			} else if (131 == opCode) {
				// 包或件的扫描
				// 包件号码输入验证
				checkItemInput(truckLoadingItem);
				if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
					// Numbers whose trimmed value starts with "8" or "D", or contains "WB" or
					// "ZB", skip the active-store lookup; for example "D1234" is never looked up.
					if (!truckLoadingItem.getItemNumber().trim().startsWith("8") && !truckLoadingItem.getItemNumber().trim().startsWith("D")
							&& !truckLoadingItem.getItemNumber().trim().contains("WB") && !truckLoadingItem.getItemNumber().trim().contains("ZB")) {
						// A match lets the scan continue; no match plays a sound, calls
						// connectRemoteActivedStore with the op record, and rejects the scan with
						// error 150.
						if (activedStoreSideCheck(truckLoadingItem)) {

						} else {
							// 大号段网点检查
							SoundPlayer.payNoYTO();
							this.connectRemoteActivedStore(item.getExpOpRecord());
							throw new ExpException("150", null, "非圆通有效面单，请换单！");
						}
					}
				}
				// COD状态检查
				if (ifNeedCheckedCod(truckLoadingItem)) {
					// checkItemCod runs only when ifNeedCheckedCod approves the IO type and next
					// org.
					checkItemCod(truckLoadingItem);
				}
				// 车签已经封车检查
				if (isComeFormPDA(truckLoadingItem)) {
					long start_One = System.currentTimeMillis();
					logger.debug("上车检查该车签是否已封车，当前时间：" + System.currentTimeMillis() + "车签号：" + truckLoadingItem.getExpOpRecord().getContainerNo());
					// PDA scans test the sealed state of the container number stored on the op
					// record, with no IO type filter, whereas isReTruckLoading uses the item key
					// and IO type.
					this.isPDAReTruckLoading(truckLoadingItem, 139);
					long end_One = System.currentTimeMillis();
					logger.debug("上车检查该车签是否已封车结束，********************************************************耗时：" + (end_One - start_One));
				}
				// 路由检查
				routeCheck(truckLoadingItem);
				if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
					// 重复上车
					int[] opCodes = { truckLoadingItem.getOpCode(), 111, 121 };
					long start_Two = System.currentTimeMillis();
					logger.debug("上车检查重复：" + System.currentTimeMillis() + "实物条码：" + truckLoadingItem.getKey());
					this.isReInsert(truckLoadingItem, opCodes);
					long end_Two = System.currentTimeMillis();
					logger.debug("上车检查重复，***************************************************************耗时：" + (end_Two - start_Two));
					// 是否有建包操作
					if (StringUtils.equals(truckLoadingItem.getExptype(), "20") && CommonConfig.getInstance().shouldInBoundDependcy()) {
						int[] labelOpCode = { 110, 191, 171, 571 };
						long start_Thr = System.currentTimeMillis();
						logger.debug("上车检查该包是否有建包操作：" + System.currentTimeMillis() + "实物条码：" + truckLoadingItem.getKey());
						this.isContainerLabel(truckLoadingItem, labelOpCode, "20");
						long end_Thr = System.currentTimeMillis();
						logger.debug("上车检查该包是否有建包操作，*********************************************************耗时：" + (end_Thr - start_Thr));
					}
					// 是否有建笼操作
					if (StringUtils.equals(truckLoadingItem.getExptype(), "30") && CommonConfig.getInstance().shouldInBoundDependcy()) {
						int[] labelOpCode = { 120, 171, 571 };
						this.isContainerLabel(truckLoadingItem, labelOpCode, "30");
					}
				} else {
					// 来自PDA
					if (this.isComeFormPDA(item)) {
						// 重复上车
						int[] opCodes = { truckLoadingItem.getOpCode() };
						this.isReInsert(truckLoadingItem, opCodes);
						if (StringUtils.equals(truckLoadingItem.getExptype(), "20") && CommonConfig.getInstance().shouldInBoundDependcy()) {
							// 是否有建包操作
							int[] labelOpCode = { 110, 191, 171 };
							this.isContainerLabel(truckLoadingItem, labelOpCode, "20");
						}
						if (StringUtils.equals(truckLoadingItem.getExptype(), "30") && CommonConfig.getInstance().shouldInBoundDependcy()) {// 是否有建笼操作
							int[] labelOpCode = { 120, 171 };
							this.isContainerLabel(truckLoadingItem, labelOpCode, "30");
						}
					}
				}
				// 包内件检查
				if (CommonConfig.getInstance().shouldCheckTruckPkg()) {
					if (StringUtils.equals(truckLoadingItem.getExptype(), "20") || StringUtils.equals(truckLoadingItem.getExptype(), "30")) {
						long start = System.currentTimeMillis();
						logger.debug("上车检查包内件验证开始，当前时间：" + System.currentTimeMillis() + "包签号：" + item.getKey());
						this.checkContainerItemCount(truckLoadingItem);
						long end = System.currentTimeMillis();
						logger.debug("上车检查包内件验证结束，当前时间：" + end + "包签号：" + item.getKey() + "，耗时：" + (end - start));
					}
				}
				// 物件建包做对比收入
				long start_For = System.currentTimeMillis();
				logger.debug("上车检查~建包做对比收入：" + System.currentTimeMillis() + "实物条码：" + truckLoadingItem.getKey());
				// Runs after the duplicate, label and item count checks, so it only sees items
				// that passed them.
				this.checkInOutDiff(truckLoadingItem);
				long end_For = System.currentTimeMillis();
				logger.debug("上车检查~建包做对比收入，******************************************************耗时：" + (end_For - start_For));
				// 计费时效
				if (isComeFormPDA(item)) {
					long start_Fiv = System.currentTimeMillis();
					logger.debug("上车检查~PDA计费时效：" + System.currentTimeMillis() + "实物条码：" + truckLoadingItem.getKey());
					// PDA scans take the billing timeliness from the 310 record; if that record is
					// missing or its code is blank, any 171, 181 or 191 record is tried next.
					ExpWayBillCheckItem takingItem = getItemFormSQLServer(item.getKey(), 310);
					if (takingItem != null && StringUtils.isNotBlank(takingItem.getEffectiveTypeCode())) {
						truckLoadingItem.getExpOpRecord().setEffectiveTypeCode(takingItem.getEffectiveTypeCode());
					} else {
						takingItem = getItemFormSQLServer(item.getKey(), new int[] { 171, 181, 191 });
						// When neither lookup yields a non-blank code, run returns here: the
						// timing log and the destination lookup below are skipped, and the record
						// keeps its existing effective type code.
						if (takingItem == null || !StringUtils.isNotBlank(takingItem.getEffectiveTypeCode())) {
							// 取不到计费时效则结束校验
							return;

						}
						truckLoadingItem.getExpOpRecord().setEffectiveTypeCode(takingItem.getEffectiveTypeCode());
					}

					long end_Fiv = System.currentTimeMillis();
					logger.debug("上车检查~PDA计费时效，*******************************************************耗时：" + (end_Fiv - start_Fiv));
				}
				ExpCommonUtils.getSystemTime("上车返回网点代号");
				// Destination lookup applies only to desktop scans with isBackTruckDes set; it
				// asks ScanPrompControllerPDAValidator using the waybill number, op code and
				// creating user.
				if (truckLoadingItem.isBackTruckDes() && (!isComeFormPDA(truckLoadingItem))) {
					ScanPrompControllerPDAValidator validatorPda = new ScanPrompControllerPDAValidator();
					Map<String, String> map = new HashMap<String, String>();
					map = validatorPda.validatorWaybill(truckLoadingItem.getExpOpRecord().getWaybillNo(), truckLoadingItem.getExpOpRecord().getOpCode(),
							item.getExpOpRecord().getCreateUserCode(), item.getExpOpRecord().getCreateUserName());
					// A blank destination is stored as "无", so on this path the record's
					// destination field is never left blank.
					if (StringUtils.isBlank(map.get("destationNo"))) {
						truckLoadingItem.getExpOpRecord().setDestationNo("无");
					} else {
						truckLoadingItem.getExpOpRecord().setDestationNo(map.get("destationNo"));
					}
				}
				ExpCommonUtils.getSystemTime("上车返回网点代号结束");
			}
		}
	}

	/**
	 * 车签号码输入验证
	 * 
	 * @param container
	 * @throws ExpException
	 */
	public void checkContainerInput(ExpTruckLoadingItem container) throws ExpException {
		// Checks run in a fixed order and stop at the first failure: line id present, matching
		// CODE0021 and existing (901, 902, 933), line frequency for MOT lines, op frequency,
		// container number present and matching CODE0004, then transport type.
		if (StringUtils.isBlank(container.getLineId()))
			throw new ExpException("901", "线路", "请输入线路");
		if (!StringUtils.isBlank(container.getLineId())) {
			if (!this.checkNumberType(container.getLineId(), "CODE0021"))
				throw new ExpException("902", "线路", "线路条码不合法");
			if (BeanHolder.getBean(ILineService.class).getLine(container.getLineId()) == null)
				throw new ExpException("933", "线路", "线路不存在");
		}
		// The line is fetched again; a missing line has already thrown 933 above, which this code
		// relies on before reading getTransType.
		ILineService lineSvc = BeanHolder.getBean(ILineService.class);
		Line line = lineSvc.getLine(container.getLineId());
		// Line frequency is required only when the line's transport type is "MOT".
		if (StringUtils.equals(line.getTransType(), "MOT") && StringUtils.isBlank(container.getLineFrequencyId()))
			throw new ExpException("901", "线路频次", "请输入线路频次");
		if (StringUtils.isBlank(container.getFrequencyId()))
			throw new ExpException("901", "操作频次", "请输入操作频次");
		if (StringUtils.isBlank(container.getContainerNumber()))
			throw new ExpException("901", "车签号码", "请输入车签号码");
		if (!this.checkNumberType(container.getContainerNumber(), "CODE0004"))
			throw new ExpException("902", "车签号码", "车签号码不合法");
		if (StringUtils.isBlank(container.getExpOpRecord().getTransportTypeCode()))
			throw new ExpException("901", "运行方式", "请选择运行方式！");
	}

	/**
	 * 车签只能在同一类型的车上扫描 航空扫描不能去汽运车上，反之亦然
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkTruckLoadType(ExpTruckLoadingItem item) throws ExpException {
		// Compares extend3 of any existing 130 record for this key with the item's vehicle
		// identification number; a mismatch rejects the scan. The message depends on the stored
		// value: "FLT" gives the air text and anything else gives the road text. No earlier record
		// means no check.
		ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 130);
		if ((checkItem != null) && (!StringUtils.equals(checkItem.getExtend3(), item.getVehicleIdentificationNumber()))) {
			throw new ExpException("901", "车签号码", "该车签已经做" + (StringUtils.equals(checkItem.getExtend3(), "FLT") ? "航空上车" : "汽运上车"));
		}
	}

	/**
	 * 大号段网点检查
	 * 
	 * @param expTakingItem
	 * @throws ExpException
	 * 
	 */
	public boolean activedStoreSideCheck(ExpTruckLoadingItem expTakingItem) throws ExpException {
		/* 大号段网点检查 */
		ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
		// Returns true only for a non-null, non-empty list from getActivedStoreSide; null or empty
		// gives false. The getSystemTime calls mark the start and end of the lookup.
		List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(expTakingItem.getKey());
		ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
		if (activedMaterials != null && activedMaterials.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * 包/件/运单号码输入验证
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkItemInput(ExpTruckLoadingItem item) throws ExpException {
		if (StringUtils.isBlank(item.getItemNumber()))
			throw new ExpException("901", "包/笼/运单号码", "请输入包/笼/运单号码");
		// The item number must match at least one of the five listed code types.
		if (!this.checkNumberType(item.getItemNumber(), new String[] { "CODE0001", "CODE0027", "CODE0003", "CODE0002", "CODE0019" }))
			throw new ExpException("902", "包/笼/运单号码", "包/笼/运单号码不合法");
		// When weight or volume is required, at least one of the three weights must be non-null
		// according to isDoubleNull; otherwise error 910.
		if ((item.isNeeWeight()) && (ExpCommonUtils.isDoubleNull(item.getItemWeight1())) && (ExpCommonUtils.isDoubleNull(item.getItemWeight2())) && (ExpCommonUtils.isDoubleNull(item.getItemWeight3())))
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
		if ((item.isNeedVolume()) && (ExpCommonUtils.isDoubleNull(item.getItemWeight1())) && (ExpCommonUtils.isDoubleNull(item.getItemWeight2())) && (ExpCommonUtils.isDoubleNull(item.getItemWeight3())))
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
		// A max weight above maxInputWeight is rejected. One above waringInputWeight makes desktop
		// scans ask for confirmation, and declining throws RuntimeException instead of
		// ExpException; PDA scans skip the prompt.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())) {
			if (item.getItemMaxWeight() > InputWeigthText.maxInputWeight) {
				throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
			}
		}
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && item.getItemMaxWeight() > InputWeigthText.waringInputWeight) {
			if (!isComeFormPDA(item)) {
				boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "重量大于了50公斤，请确认！");
				if (!isClose) {
					throw new RuntimeException("");
				}
			}
		}
		// 如果是电子称可以读取到重量小于0，则有问题
		if (item.getItemWeight1() != null && item.getItemWeight1() < 0) {
			throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1() + " 不合法请检查电子称");
		}
		if (StringUtils.isBlank(item.getItemIoType()))
			throw new ExpException("220", "收发类型", "请选择收发类型");
		if (StringUtils.isBlank(item.getNextOrgID()))
			throw new ExpException("901", "下一网点", "请输入下一网点");
		if (!StringUtils.isBlank(item.getNextOrgID()))
			if (!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getNextOrgID()))
				throw new ExpException("931", "下一网点", "下一网点不存在");
		// A cached entry is used only when it has exactly four elements. Otherwise the line is
		// loaded and a four-slot array is rebuilt with transport type, start org and end org in
		// the first three slots.
		String lineInfo[] = super.getLineSvc().getLineInfoFromCache(item.getLineId());// 缓存中取
		if (lineInfo != null && lineInfo.length == 4) {
			logger.debug("Line check , get the right value");
		} else {
			logger.debug("");
			long start_line = System.currentTimeMillis();
			logger.debug("Line check , get the wrong value，查询DB4," + "当前时间：" + System.currentTimeMillis() + "线路NO：" + item.getLineId());
			Line line = super.getLineSvc().getLine(item.getLineId());
			lineInfo = new String[4];
			lineInfo[0] = line.getTransType();
			lineInfo[1] = line.getStartOrgCode();
			lineInfo[2] = line.getEndOrgCode();
			long end_line = System.currentTimeMillis();
			logger.debug("Line check , get the wrong value，查询DB4结束，********************************************************耗时：" + (end_line - start_line));
			CommonUtils.gcObject(new Object[] { line, start_line, end_line });
		}
		// Next-org ordering is checked only for MOT lines that have both a next org and a line id.
		if (StringUtils.equals(lineInfo[0], "MOT") && !StringUtils.isBlank(item.getNextOrgID()) && !StringUtils.isBlank(item.getLineId())) {
			this.checkLineNextOrg(item, lineInfo[1], lineInfo[2]);
		}
		// 非PDA扫描时计费时效必录
		if(!isComeFormPDA(item)) {
			// Desktop scans must already carry an effective type code; PDA scans are filled later
			// in run from earlier records.
			if(StringUtils.isBlank(item.getExpOpRecord().getEffectiveTypeCode()))
				throw new ExpException("901", "计费时效", "请选择计费时效！");	
		}
		
		CommonUtils.gcObject(lineInfo);
	}

	/**
	 * 车签跟包物料绑定检查
	 * 
	 * @param item
	 * 
	 * @throws ExpException
	 */
	protected void TruckLabelMaterialCheck(ExpTruckLoadingItem item) throws ExpException {
		String startOrgCode = getLineSvc().getLine(item.getLineId()).getStartOrgCode();// 该线路的起点网点
		// A 12-character container number returns before the material check; only other lengths
		// can reach it.
		if (item.getContainerNumber().length() == 12) {// 如果是自动生成的车签码
			return;
		}
		if ((!CommonConfig.getInstance().shouldAutoCreateCarNo()) && (CommonConfig.getInstance().shouldCheckCarNoMaterial())) {// 未自动生成车签号码且需检测车签物料
			String lastValidatedContainer = CommonRecord.getInstance().getCheckMatTruckLoadingCarNo();
			if ((StringUtils.equals(startOrgCode, CommonConfig.getInstance().getOpOrgCode())) && (!item.getKey().equals(lastValidatedContainer))) {
				materialCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(), "车签号码", CommonConfig.getInstance().getCheckCarNoMaterialShowType(), isComeFormPDA(item));
				// Recording the key after materialCheck returns means an immediate rescan of the
				// same container skips the check.
				CommonRecord.getInstance().setCheckMatTruckLoadingCarNo(item.getKey());
			}
		}
	}

	/**
	 * 判断包（签）内件总数与包（签）的总数是否相等
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void checkContainerItemCount(ExpTruckLoadingItem item) throws ExpException {
		IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
		// Returns without error when the activated material has no org or belongs to another org,
		// so only containers whose material belongs to the current org are counted.
		String orgCode = service.getActivatedMaterialOrg(item.getKey());
		if (StringUtils.isEmpty(orgCode))
			return;
		if (!StringUtils.equals(CommonConfig.getInstance().getOpOrgCode(), orgCode))
			return;

		ExpWayBillCheckItem checkItem;
		if (StringUtils.equals(item.getExptype(), "20")) {
			// A package needs a 110 record found by getWaybillItemByDay with "3", else error 109;
			// if its pkgQty is zero or less, at least one 111 record under this container is
			// required, else 901.
			checkItem = getWaybillItemByDay(item.getKey(), 110, "3");
			if (checkItem == null)
				throw new ExpException("109", "", "没有建包,不能上车");
			if (checkItem.getPkgQty().intValue() <= 0) {
				List list = getWayBillCheckItemDao().selectByContainerNo(item.getKey(), 111, "3");
				if ((list == null) || (list.size() <= 0))
					throw new ExpException("901", "", "包内件数为零，不能上车");
			}
		}

		if (StringUtils.equals(item.getExptype(), "30")) {
			// A missing 120 record for a cage returns quietly, unlike packages; a zero or negative
			// count then needs at least one 121 record, else 901.
			checkItem = getItemFormSQLServer(item.getKey(), 120);
			if (checkItem == null)
				return;
			if (checkItem.getPkgQty().intValue() <= 0) {
				List list = getWayBillCheckItemDao().selectByContainerNo(item.getKey(), 121, "3");
				if ((list == null) || (list.size() <= 0))
					throw new ExpException("901", "", "笼内件数为零，不能上车");
			}
		}
	}

	protected void isReInsert(ExpTruckLoadingItem item, int[] opCodes) throws ExpException {// 重复上车检查
		// Passes the key, the item's container number, the op codes and the IO type to the
		// inherited lookup; any match gives error 101.
		if (isExistInSQlServer(item.getKey(), item.getItemContainerNo(), opCodes, item.getItemIoType())) {
			throw new ExpException("101", null, "重复上车，或者已经装入其它容器");
		}
	}

	protected void isContainerLabel(ExpTruckLoadingItem item, int[] opCode, String type) throws ExpException {
		// With a type other than "20" or "30", the exception is thrown with a null code and a null
		// message.
		if (!isExistInSQlServer(item.getKey(), opCode)) {
			String message = null;
			String errorCode = null;
			if (StringUtils.equals(type, "20")) {
				message = "该包未建，不能上车";
				errorCode = "109";
			} else if (StringUtils.equals(type, "30")) {
				message = "该笼未建，不能上车";
				errorCode = "110";
			}
			throw new ExpException(errorCode, null, message);
		}
	}

	protected void isReTruckLoading(ExpTruckLoadingItem item, int opCodes) throws ExpException {
		// Looks up the item key under the single given op code, filtered by the item's IO type.
		if (isExistInSQlServer(item.getKey(), opCodes, item.getItemIoType())) {
			throw new ExpException("101", null, "该车已封，不能再上车或者修改上车数据");
		}
	}

	protected void isPDAReTruckLoading(ExpTruckLoadingItem item, int opCodes) throws ExpException {
		if (isExistInSQlServer(item.getExpOpRecord().getContainerNo(), opCodes, null)) {
			throw new ExpException("101", null, "该车已封，不能再上车或者修改上车数据");
		}
	}

	/**
	 * 物件收入做对比
	 * 
	 * @param item
	 * @throws ExpException
	 */
	public void checkInOutDiff(ExpTruckLoadingItem item) throws ExpException {
		checkItemIOComp(item);			
	}

	/**
	 * Walks the destination list of the line and keeps the last index matching the next org and
	 * the current org; currentOrgIndex stays 0 when the current org is absent. Example: list [A,
	 * B, C, D] with current B: next D passes, next A (0 < 1) is rejected, and next X (-1) is
	 * rejected. A next org equal to the start org, or a current org equal to the end org, is
	 * rejected before the walk.
	 */
	public void checkLineNextOrg(ExpTruckLoadingItem item, String startOrgCode, String endOrgCode) throws ExpException {
		int nextOrgIndex = -1;
		int currentOrgIndex = 0;
		List<String> list = OrganizeInfoDialog.getDesOrgList(item.getLineId(), false);
		String currentOrgCode = CommonConfig.getInstance().getOpOrgCode();
		if (StringUtils.equals(item.getNextOrgID(), startOrgCode))
			throw new ExpException("901", "下一网点", "下一网点不能是起始网点");
		if (StringUtils.equals(currentOrgCode, endOrgCode))
			throw new ExpException("901", "当前网点", "当前网点已经是该线路的最后一个网点");
		if ((list != null) && (list.size() > 0)) {
			for (int i = 0; i < list.size(); i++) {
				if (StringUtils.equals(item.getNextOrgID(), list.get(i)))
					nextOrgIndex = i;
				if (StringUtils.equals(currentOrgCode, list.get(i))) {
					currentOrgIndex = i;
				}
			}
		}
		if (nextOrgIndex == -1)
			throw new ExpException("901", "下一网点", "下一网点不在该线路上");
		if (nextOrgIndex < currentOrgIndex)
			throw new ExpException("901", "下一网点", "下一网点在当前网点之前");
	}

	public boolean ifNeedCheckedCod(ExpTruckLoadingItem item) {
		// IO types "02" and "03" never need a COD check.
		if (("02".equals(item.getItemIoType())) || ("03".equals(item.getItemIoType()))) {
			return false;
		}

		String orgType = CommonConst.getInstance().getOrgType(item.getNextOrgID());
		CommonConfig.getInstance().getOpOrgType();
		// For other IO types the check is needed only when the next org type is BRANCH or
		// SUB_DEPARTMENT and shouldExpCodCheck is on; any other org type returns false.
		if (("BRANCH".equals(orgType)) || ("SUB_DEPARTMENT".equals(orgType))) {
			if (CommonConfig.getInstance().shouldExpCodCheck())
				return true;
			return false;
		} else {
			return false;
		}
	}

	public void checkItemCod(ExpTruckLoadingItem item) throws ExpException {
		// Applies only to numbers starting with "D" but not "DZB" or "DWB". A blank next org gives
		// 931, and blank COD data passes.
		if ((StringUtils.isNotBlank(item.getItemNumber())) && (item.getItemNumber().startsWith("D")) && (!item.getItemNumber().startsWith("DZB")) && (!item.getItemNumber().startsWith("DWB"))) {
			IExpCodExpcontrolService expCodExpcontrolService = BeanHolder.getBean(IExpCodExpcontrolService.class);
			if (!StringUtils.isNotBlank(item.getNextOrgID()))
				throw new ExpException("931", "下一网点", "下一网点不存");
			String codData = expCodExpcontrolService.getCodInfos(item.getNextOrgID());
			if (StringUtils.isNotBlank(codData)) {
				// The COD data is split on "-"; only the first part decides, so "N-Y" is rejected
				// with 951 while "Y-N" passes.
				String canAgencyFund = codData.split("-")[0];
				String canPostPay = codData.split("-")[1];
				if (StringUtils.equals("N", canAgencyFund))
					throw new ExpException("951", "网点", item.getNextOrgID() + "(" + item.getNextOrgName() + ")" + "已暂停代收/到付业务，请联系中心经理处理");
			}
		}
	}
}
