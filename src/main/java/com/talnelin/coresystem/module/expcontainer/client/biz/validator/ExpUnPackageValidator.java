/*
 * Validates a package-unpacking scan record, branching on op code 180 or 181. For 180 it checks
 * the label input on manual entries and can require an earlier cage-unloading or truck-unloading
 * scan. It can also reject a label older than the configured wait time, and it runs the re-entry
 * check on PDA records. For 181 it runs the same expiry check, keyed on the container number, then
 * the item field checks, station and route checks, and duplicate detection for NEW records. When
 * isBackTruckDes is set on a manual entry, it also writes a destination code into the record. The
 * inherited ExpContainerValidator.run always executes first.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.app.exp.main.controller.impl.ScanPrompControllerPDAValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 拆包验证器
 */
public class ExpUnPackageValidator extends ExpContainerValidator {

	public ExpUnPackageValidator() {
		super();
	}

	/**
	 * Stores the given managers in the fields declared by the base validator.
	 */
	public ExpUnPackageValidator(ExpContainerCheckBoxManager checkBoxMgr,
			ExpContainerThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		if (item == null)
			return;

		ExpUnPackageItem unPackageItem = (ExpUnPackageItem) item;
		int opCode = unPackageItem.getOpCode();

		if (180 == opCode) {
			if (!isComeFormPDA(unPackageItem))
				checkContainerInput(unPackageItem);

			// 校验拆笼或下车扫描是否存在，都不存在则给出提示
			String wayBillNo = unPackageItem.getKey();
			// Error 103 is raised only when both the cage-unloading and the truck-unloading scans
			// are missing; either one is enough. With the setting off, neither lookup runs.
			if (CommonConfig.getInstance().shouldInBoundDependcy() ? (!isUnCage(wayBillNo) && !isTruckUnLaoding(wayBillNo))
					: false) {
				throw new ExpException("103", null, "未做车或者拆笼扫描");
			}
			if (CommonConfig.getInstance().shouldCheckContainerLabelAbolish()) {
				ExpCommonUtils
						.getSystemTime("拆包扫描，30分钟后本地不能再做此包签拆包扫描，包签作废");
				// The op record must be an ExpOpRecordContainer here; for 180 the label key is its
				// waybill number.
				String key = ((ExpOpRecordContainer) unPackageItem
						.getExpOpRecord()).getWaybillNo();

				checkContainerLabel(unPackageItem, key);
				ExpCommonUtils
						.getSystemTime("拆包扫描，30分钟后本地不能再做此包签拆包扫描，包签作废");
			}
			if (isComeFormPDA(unPackageItem))
				isContainerReInsert(unPackageItem, opCode);
		} else if (181 == opCode) {
			// For 181 the expiry check runs before the field checks, so an expired label is
			// reported ahead of any input error, and the key is the container number.
			if (CommonConfig.getInstance().shouldCheckContainerLabelAbolish()) {
				ExpCommonUtils
						.getSystemTime("拆包扫描，30分钟后本地不能再做此包签拆包扫描，包签作废");
				String key = ((ExpOpRecordContainer) unPackageItem
						.getExpOpRecord()).getContainerNo();
				checkContainerLabel(unPackageItem, key);
				ExpCommonUtils
						.getSystemTime("拆包扫描，30分钟后本地不能再做此包签拆包扫描，包签作废");

			}
			if (!isComeFormPDA(unPackageItem))
				checkItemInput(unPackageItem);
			// 配载站点验证
			if (!StringUtils.isBlank(unPackageItem.getItemToOrgId())) {
				checkOrgCodeType(unPackageItem.getItemToOrgId(), false);
			}
			routeCheck(unPackageItem);
			// NEW状态才验证重复录入
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				isReInsert(unPackageItem);
			}

			// 拆包扫描返回网点代号
			if (unPackageItem.isBackTruckDes() && !isComeFormPDA(unPackageItem)) {
				long satrt_isCurrentDestationNo = System.currentTimeMillis();
				logger.debug("2.0************************拆包验证网点代号****************************");

				ScanPrompControllerPDAValidator validatorPda = new ScanPrompControllerPDAValidator();
				Map<String, String> map = new HashMap<String, String>();
				map = validatorPda.validatorWaybill(
						item.getExpOpRecord().getWaybillNo(),
						item.getExpOpRecord().getOpCode(),
						item.getExpOpRecord().getCreateUserCode(),
						item.getExpOpRecord().getCreateUserName());
				// A missing or blank destationNo stores the fixed placeholder instead, because
				// map.get returns null for an absent key and isBlank treats null as blank.
				if (StringUtils.isBlank(map.get("destationNo"))) {
					unPackageItem.getExpOpRecord()
							.setDestationNo("无");
				} else
					unPackageItem.getExpOpRecord()
							.setDestationNo(map.get("destationNo"));
				logger.debug("2.0****************************************拆包返回网点代号耗时："
						+ (System.currentTimeMillis() - satrt_isCurrentDestationNo));
			}

		}
	}

	/**
	 * Same rules as the cage label check, but the label must match CODE0002.
	 */
	private void checkContainerInput(ExpUnPackageItem container)
			throws ExpException {
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "包签号码",
					"请输入包签号码");
		}
		if (!checkNumberType(container.getContainerNumber(),
				"CODE0002")) {
			throw new ExpException("902", "包签号码",
					"包签号码不合法");
		}
	}

	/**
	 * Unlike the cage validator, a waybill number here may match only three formats, because
	 * CODE0002 is the package label format checked at the end.
	 */
	private void checkItemInput(ExpUnPackageItem item) throws ExpException {
		CheckCalCost(item);

		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码",
					"请输入运单号码");
		}
		if (!(checkNumberType(item.getItemNumber(),
				"CODE0001") || checkNumberType(
				item.getItemNumber(), "CODE0019")|| checkNumberType(
						item.getItemNumber(), "CODE0027"))) {
			throw new ExpException("902", "运单号码",
					"运单号码不合法");
		}
		if (item.isNeeWeight()
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
			throw new ExpException("910", null,
					"称入重，体积重，输入重三个中必须有一个值");
		if (item.isNeedVolume()
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
			throw new ExpException("910", null,
					"称入重，体积重，输入重三个中必须有一个值");
		// The hard maximum is tested before the warning confirmation, so the dialog appears only
		// between the two thresholds and never for PDA records.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
				&& item.getItemMaxWeight() > InputWeigthText.maxInputWeight)
			throw new ExpException("910", null, "重量必须小于"
					+ InputWeigthText.maxInputWeight);
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
				&& item.getItemMaxWeight() > InputWeigthText.waringInputWeight
				&& !isComeFormPDA(item)) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,
					"确认",
					"重量大于了50公斤，请确认！");
			if (!isClose) {
				throw new RuntimeException("");
			}
		}

		// The null guard avoids unboxing a null weight.
		if (null != item.getItemWeight1() && item.getItemWeight1() < 0d) { // 电子称重量为负值给出提示
			throw new ExpException("910", null, "电子称重读取重量为"
					+ item.getItemWeight1() + " 不合法请检查电子称");
		}

		if (StringUtils.isBlank(item.getItemIoType())) {
			throw new ExpException("220", "收发类型",
					"请选择收发类型");
		}

		if (StringUtils.isBlank(item.getItemContainerNo())) {
			throw new ExpException("901", "包签号码", "请输入包签号码");
		}

		if (!checkNumberType(item.getItemContainerNo(),
				"CODE0002")) {
			throw new ExpException("902", "包签号码",
					"包签号码不合法");
		}
	}

	/**
	 * 封装重复录入验证（按运单维度验证是否重复）
	 */
	protected void isReInsert(ExpUnPackageItem item) throws ExpException {
		// 第一个值是对应的item的opCode
		int[] opCodes = { item.getExpOpRecord()
				.getOpCode(), 171, 191 };
		// The duplicate lookup uses the record's own op code together with 171 and 191, plus the
		// package label and IO type.
		String key = item.getKey();// 获取运单号
		boolean isExistInSQlServer = isExistInSQlServer(key,
				item.getItemContainerNo(), opCodes, item.getItemIoType());
		if (isExistInSQlServer) {
			throw new ExpException("101", null,
					"重复拆包/拆笼/下车，请检查收发类型");
		}
	}

	/**
	 * 校验该包签是否超过等待时间而作废
	 */
	protected void checkContainerLabel(ExpUnPackageItem item, String key)
			throws ExpException {
		// A configured value of 0 falls back to 30 minutes.
		int waittime = CommonConfig.getInstance().getPackageAbolishWaitTime() == 0 ? 30
				: CommonConfig.getInstance().getPackageAbolishWaitTime(); // 未配置时默认30分钟
		Date createTime = CommonConst.getInstance().getContainerLabelByKey(key);
		if (createTime != null) { // 本地缓存中存在该包签
			// Minutes are truncated by integer division; with a 30-minute wait, a label 29 min 59
			// s old counts as 29 and passes, while one exactly 30 minutes old is rejected.
			long diff = new Date().getTime() - createTime.getTime();// 差值为毫秒
			long minute = diff / (1000 * 60);
			if (minute < waittime)
				return;
			else
				throw new ExpException("100", null,
						"包签作废，此包签不能再做拆包扫描！");
		} else {// 本地没有查看数据库
			// On a cache miss, only the first row of the database query for this key and op 180 is
			// used. If that row lacks a waybill number or a create time, or no row exists, the
			// label passes.
			List<ExpWayBillCheckItem> list = getWayBillCheckItemDao()
					.selectContainerById(key, 180);// 查询数据库的创建包签时间；
			if (list != null && list.size() > 0 && StringUtils.isNotBlank(list.get(0).getWaybillno()) && list.get(0).getCreateTime()!= null) {
				// The time is cached under the row's waybill number before the age test, so it
				// stays cached even when the label is then rejected.
				CommonConst.getInstance().addContainerLabel(
						list.get(0).getWaybillno(), list.get(0).getCreateTime()); //本地不存在就将该包签放入内存中
				long diff = new Date().getTime() - list.get(0).getCreateTime().getTime() ;
				long minute = diff / (1000 * 60);
				// This uses the same boundary as the cached branch: an age equal to or above the
				// wait time raises 100.
				if (minute >= waittime){
					throw new ExpException("100", null,
							"包签作废，此包签不能再做拆包扫描！");
				}
			}

		}
	}
}
