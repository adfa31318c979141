/*
 * Validates customs truck loading scans by op code, throwing ExpException with a code, field and
 * message at the first failed rule, so the order of calls in run decides which error the user
 * sees. Checks read earlier op records through inherited lookups such as getItemFormSQLServer and
 * isExistInSQlServer, lines and orgs through services from BeanHolder, and switches from
 * CommonConfig. A PDA package scan also copies an effective type code onto its op record, and the
 * tag material check stores the last checked tag in CommonRecord.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.validator;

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
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 海关上车校验: 530 is the truck tag (header) scan, 531 the package/waybill put on the truck. It
 * keeps the truck loading validator's checks that the customs screens reach: tag material binding,
 * activated store, COD, built bag/cage and bag/cage item count. Left out is only that validator's
 * integrated-sorting branch (KEY_INTEGRATED_SORTING), which the customs screens never run: they have
 * no sorting-line path.
 */
public class ExpCustomsTruckLoadingValidator extends ExpCustomsValidator {

	/**
	 * 构造方法
	 */
	public ExpCustomsTruckLoadingValidator() {
	}

	/**
	 * Stores the check-box and thread managers in the inherited fields; the no-argument
	 * constructor does not set them.
	 */
	public ExpCustomsTruckLoadingValidator(ExpCustomsCheckBoxManager checkBoxMgr, ExpCustomsThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}

	/**
	 * Runs the checks of one scan in order; the first failing check ends the scan with its
	 * exception and later checks never run.
	 */
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The superclass check runs before the null test, and a null item then passes with nothing
		// else checked.
		super.run(item);
		if (item == null) {
			return;
		}
		// The item must be an ExpCustomsTruckLoadingItem; any other ExpBaseAux fails here with
		// ClassCastException.
		ExpCustomsTruckLoadingItem truckLoadingItem = (ExpCustomsTruckLoadingItem) item;
		int opCode = truckLoadingItem.getOpCode();
		// Only 530 (truck tag) and 531 (package or waybill) are validated; any other op code passes
		// with just the superclass check.
		if (530 == opCode) {
			// 检查运输类型（车签是否已做其他方式上车）
			checkTruckLoadType(truckLoadingItem);
			// 线路、频次、车签号码输入验证
			checkContainerInput(truckLoadingItem);
			// 车签跟包物料绑定检查
			truckLabelMaterialCheck(truckLoadingItem);
			// 车签是否已封车
			isReTruckLoading(truckLoadingItem, 139);
			// Only PDA scans test whether the tag was already inserted under this op code; desktop
			// scans skip that test.
			if (isComeFormPDA(truckLoadingItem)) {
				// 车签号重复校验
				this.isContainerReInsert(truckLoadingItem, opCode);
			}
		} else if (531 == opCode) {
			// 包件号码输入验证
			checkItemInput(truckLoadingItem);
			// 大号段（激活物料）检查: numbers starting "8" or "D", or holding "WB" or "ZB", are not checked
			String number = truckLoadingItem.getItemNumber().trim();
			// Needs the config switch and uses the trimmed number: for example "D1234" and
			// "12WB34" skip the lookup, while "61234" is looked up.
			if (CommonConfig.getInstance().shouldCheckActivedStoreDB() && !number.startsWith("8") && !number.startsWith("D")
					&& !number.contains("WB") && !number.contains("ZB")) {
				List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(truckLoadingItem.getKey());
				if (activedMaterials == null || activedMaterials.isEmpty()) {
					SoundPlayer.payNoYTO();
					// The sound and the remote store call happen before the throw, so they occur
					// even though the scan is rejected.
					this.connectRemoteActivedStore(item.getExpOpRecord());
					throw new ExpException("150", null, "非圆通有效面单，请换单！");
				}
			}
			// COD状态检查
			if (ifNeedCheckedCod(truckLoadingItem)) {
				// Whether the COD test applies depends on the IO type, the next org's type and a
				// config switch, see ifNeedCheckedCod.
				checkItemCod(truckLoadingItem);
			}
			// 车签已经封车检查
			if (isComeFormPDA(truckLoadingItem)) {
				// PDA scans test the sealed state with op 139, the same op as the tag's own check
				// in the 530 branch.
				isPDAReTruckLoading(truckLoadingItem, 139);
			}
			// 路由检查
			ExpCommonUtils.getSystemTime("路由检查");
			this.routeCheck(truckLoadingItem);
			ExpCommonUtils.getSystemTime("路由检查结束");
			// A record marked NEW takes this branch even from a PDA; a desktop record not marked
			// NEW skips both the duplicate and built checks.
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				// 重复上车（本操作及建包、建笼）
				int[] opCodes = { truckLoadingItem.getOpCode(), 111, 121 };
				// The duplicate check covers this op plus 111 and 121, and both built-container
				// lists include 571.
				isReInsert(truckLoadingItem, opCodes);
				// 是否有建包、建笼操作
				isContainerBuilt(truckLoadingItem, new int[] { 110, 191, 171, 571 }, new int[] { 120, 171, 571 });
			} else if (isComeFormPDA(item)) {
				// A PDA record not marked NEW is checked for duplicates of this op only, and its
				// built lists leave out 571.
				int[] opCodes = { truckLoadingItem.getOpCode() };
				isReInsert(truckLoadingItem, opCodes);
				isContainerBuilt(truckLoadingItem, new int[] { 110, 191, 171 }, new int[] { 120, 171 });
			}
			// 包内件检查
			if (CommonConfig.getInstance().shouldCheckTruckPkg()
					&& (StringUtils.equals(truckLoadingItem.getExptype(), "20") || StringUtils.equals(truckLoadingItem.getExptype(), "30"))) {
				// Item count is tested only for bags (20) and cages (30), and only when the config
				// switch is on.
				checkContainerItemCount(truckLoadingItem);
			}
			// 对比收入
			checkItemIOComp(truckLoadingItem);
			// PDA来源时从收件/下车记录中补计费时效
			if (isComeFormPDA(item)) {
				// The 310 record's code is used first; only if that record is missing or its code
				// blank are ops 171, 181, 191 and 571 tried, else the op record keeps its own
				// code.
				ExpWayBillCheckItem takingItem = getItemFormSQLServer(item.getKey(), 310);
				if (takingItem != null && StringUtils.isNotBlank(takingItem.getEffectiveTypeCode())) {
					truckLoadingItem.getExpOpRecord().setEffectiveTypeCode(takingItem.getEffectiveTypeCode());
				} else {
					takingItem = getItemFormSQLServer(item.getKey(), new int[] { 171, 181, 191, 571 });
					if (takingItem != null && StringUtils.isNotBlank(takingItem.getEffectiveTypeCode())) {
						truckLoadingItem.getExpOpRecord().setEffectiveTypeCode(takingItem.getEffectiveTypeCode());
					}
				}
			}
		}
	}

	/**
	 * 车签（线路、频次、车签号码、运行方式）输入验证
	 */
	public void checkContainerInput(ExpCustomsTruckLoadingItem container) throws ExpException {
		if (StringUtils.isBlank(container.getLineId())) {
			throw new ExpException("901", "线路", "请输入线路");
		}
		// The line id must pass checkNumberType under rule code CODE0021 before the service
		// lookup.
		if (!this.checkNumberType(container.getLineId(), "CODE0021")) {
			throw new ExpException("902", "线路", "线路条码不合法");
		}
		// run calls this before truckLabelMaterialCheck, which reads the same line's start org, so
		// a missing line is rejected here first.
		Line line = BeanHolder.getBean(ILineService.class).getLine(container.getLineId());
		if (line == null) {
			throw new ExpException("933", "线路", "线路不存在");
		}
		// A line frequency is required only when the line's transport type is MOT.
		if (StringUtils.equals(line.getTransType(), "MOT") && StringUtils.isBlank(container.getLineFrequencyId())) {
			throw new ExpException("901", "线路频次", "请输入线路频次");
		}
		if (StringUtils.isBlank(container.getFrequencyId())) {
			throw new ExpException("901", "操作频次", "请输入操作频次");
		}
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "车签号码", "请输入车签号码");
		}
		if (!this.checkNumberType(container.getContainerNumber(), "CODE0004")) {
			throw new ExpException("902", "车签号码", "车签号码不合法");
		}
		if (StringUtils.isBlank(container.getExpOpRecord().getTransportTypeCode())) {
			throw new ExpException("901", "运行方式", "请选择运行方式！");
		}
	}

	/**
	 * A tag already loaded (op 530) with another vehicle type cannot be loaded again, so a tag
	 * cannot move between air (FLT) and road loading.
	 */
	private void checkTruckLoadType(ExpCustomsTruckLoadingItem item) throws ExpException {
		// Looks up an earlier 530 record of the same tag; with none, any vehicle type passes.
		ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 530);
		// The stored extend3 is compared with the current vehicle identification number; null on
		// both sides counts as equal.
		if ((checkItem != null) && (!StringUtils.equals(checkItem.getExtend3(), item.getVehicleIdentificationNumber()))) {
			// The message follows the stored type: "FLT" gives the air loading text, any other
			// stored value the road loading text.
			throw new ExpException("901", "车签号码", "该车签已经做" + (StringUtils.equals(checkItem.getExtend3(), "FLT") ? "航空上车" : "汽运上车"));
		}
	}

	/**
	 * 包件号码、重量、收发类型、下一网点及计费时效验证
	 */
	private void checkItemInput(ExpCustomsTruckLoadingItem item) throws ExpException {
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "包/笼/运单号码", "请输入包/笼/运单号码");
		}
		if (!this.checkNumberType(item.getItemNumber(), new String[] { "CODE0001", "CODE0027", "CODE0003", "CODE0002", "CODE0019" })) {
			throw new ExpException("902", "包/笼/运单号码", "包/笼/运单号码不合法");
		}
		// When weight is needed, at least one of the scale, volume and typed weights must be set;
		// the volume test below repeats this with the same message.
		if (item.isNeeWeight() && ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
		}
		if (item.isNeedVolume() && ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
		}
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && item.getItemMaxWeight() > InputWeigthText.maxInputWeight) {
			throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
		}
		// Weights over the warning limit ask the desktop user to confirm; declining throws a
		// RuntimeException, as in the unloading validator. PDA scans never show the dialog.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && item.getItemMaxWeight() > InputWeigthText.waringInputWeight
				&& !isComeFormPDA(item)) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "重量大于了50公斤，请确认！");
			if (!isClose) {
				// The RuntimeException carries no ExpException code or field, so it stops the scan
				// without a field error.
				throw new RuntimeException("");
			}
		}
		if (item.getItemWeight1() != null && item.getItemWeight1() < 0) {
			throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1() + " 不合法请检查电子称");
		}
		if (StringUtils.isBlank(item.getItemIoType())) {
			throw new ExpException("220", "收发类型", "请选择收发类型");
		}
		if (StringUtils.isBlank(item.getNextOrgID())) {
			throw new ExpException("901", "下一网点", "请输入下一网点");
		}
		if (!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getNextOrgID())) {
			throw new ExpException("931", "下一网点", "下一网点不存在");
		}
		// The line order check runs only for a given line id whose line exists and is MOT;
		// otherwise any existing next org passes.
		if (!StringUtils.isBlank(item.getLineId())) {
			Line line = getLineSvc().getLine(item.getLineId());
			if (line != null && StringUtils.equals(line.getTransType(), "MOT")) {
				checkLineNextOrg(item, line.getStartOrgCode(), line.getEndOrgCode());
			}
		}
		// 非PDA扫描时计费时效必录
		if (!isComeFormPDA(item)
				&& StringUtils.isBlank(item.getExpOpRecord().getEffectiveTypeCode())) {
			throw new ExpException("901", "计费时效", "请选择计费时效！");
		}
	}

	/**
	 * The next org must lie on the line after the current org: not the start org, and the current
	 * org must not be the end of the line.
	 */
	public void checkLineNextOrg(ExpCustomsTruckLoadingItem item, String startOrgCode, String endOrgCode) throws ExpException {
		// -1 marks a next org not on the line; the current index stays 0 when the current org is
		// not listed, so any found next org then passes.
		int nextOrgIndex = -1;
		int currentOrgIndex = 0;
		List<String> list = OrganizeInfoDialog.getDesOrgList(item.getLineId(), false);
		String currentOrgCode = CommonConfig.getInstance().getOpOrgCode();
		// The start and end tests come before the list scan, so they hold even when the line's org
		// list is empty.
		if (StringUtils.equals(item.getNextOrgID(), startOrgCode)) {
			throw new ExpException("901", "下一网点", "下一网点不能是起始网点");
		}
		if (StringUtils.equals(currentOrgCode, endOrgCode)) {
			throw new ExpException("901", "当前网点", "当前网点已经是该线路的最后一个网点");
		}
		if (list != null && list.size() > 0) {
			// On duplicate codes the last index wins. For list A, B, C, D with current org B at 1,
			// next D at 3 passes and next A at 0 fails.
			for (int i = 0; i < list.size(); i++) {
				if (StringUtils.equals(item.getNextOrgID(), list.get(i))) {
					nextOrgIndex = i;
				}
				if (StringUtils.equals(currentOrgCode, list.get(i))) {
					currentOrgIndex = i;
				}
			}
		}
		if (nextOrgIndex == -1) {
			throw new ExpException("901", "下一网点", "下一网点不在该线路上");
		}
		if (nextOrgIndex < currentOrgIndex) {
			throw new ExpException("901", "下一网点", "下一网点在当前网点之前");
		}
	}

	/**
	 * The truck tag must be material bound to this org when the line starts here (a 12-character,
	 * generated tag is not checked), as in the truck loading validator.
	 */
	protected void truckLabelMaterialCheck(ExpCustomsTruckLoadingItem item) throws ExpException {
		// The line's start org decides whether the tag must be material bound here.
		String startOrgCode = getLineSvc().getLine(item.getLineId()).getStartOrgCode();
		if (item.getContainerNumber().length() == 12) {
			return;
		}
		// All four must hold: auto tag numbers off, tag material check on, the line starts at this
		// org, and the key differs from the last tag checked.
		if (!CommonConfig.getInstance().shouldAutoCreateCarNo() && CommonConfig.getInstance().shouldCheckCarNoMaterial()
				&& StringUtils.equals(startOrgCode, CommonConfig.getInstance().getOpOrgCode())
				&& !item.getKey().equals(CommonRecord.getInstance().getCheckMatTruckLoadingCarNo())) {
			materialCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(), "车签号码",
					CommonConfig.getInstance().getCheckCarNoMaterialShowType(), isComeFormPDA(item));
			// Stored only after materialCheck returns normally, so a tag that fails is checked
			// again on its next scan.
			CommonRecord.getInstance().setCheckMatTruckLoadingCarNo(item.getKey());
		}
	}

	/** A bag (20) or cage (30) is loaded only once it was built here or unloaded, when inbound dependency is on. */
	protected void isContainerBuilt(ExpCustomsTruckLoadingItem item, int[] bagOpCodes, int[] cageOpCodes) throws ExpException {
		if (!CommonConfig.getInstance().shouldInBoundDependcy()) {
			return;
		}
		if (StringUtils.equals(item.getExptype(), "20") && !isExistInSQlServer(item.getKey(), bagOpCodes)) {
			throw new ExpException("109", null, "该包未建，不能上车");
		}
		if (StringUtils.equals(item.getExptype(), "30") && !isExistInSQlServer(item.getKey(), cageOpCodes)) {
			throw new ExpException("110", null, "该笼未建，不能上车");
		}
	}

	/** A bag or cage of this org's material must hold items before it is loaded. */
	protected void checkContainerItemCount(ExpCustomsTruckLoadingItem item) throws ExpException {
		// Only containers whose activated material belongs to this org are counted; an empty or
		// other org returns without checks.
		String orgCode = BeanHolder.getBean(IActivatedMaterialService.class).getActivatedMaterialOrg(item.getKey());
		if (StringUtils.isEmpty(orgCode) || !StringUtils.equals(CommonConfig.getInstance().getOpOrgCode(), orgCode)) {
			return;
		}
		ExpWayBillCheckItem checkItem;
		if (StringUtils.equals(item.getExptype(), "20")) {
			// A bag needs its 110 build record; with none it is rejected at once.
			checkItem = getWaybillItemByDay(item.getKey(), 110, "3");
			if (checkItem == null) {
				throw new ExpException("109", "", "没有建包,不能上车");
			}
			// A non-positive count passes only if 111 records exist under the bag's number, so a
			// bag counted 0 with one 111 record passes.
			if (checkItem.getPkgQty().intValue() <= 0) {
				List<?> list = getWayBillCheckItemDao().selectByContainerNo(item.getKey(), 111, "3");
				if (list == null || list.isEmpty()) {
					throw new ExpException("901", "", "包内件数为零，不能上车");
				}
			}
		}
		if (StringUtils.equals(item.getExptype(), "30")) {
			// Unlike bags, a cage with no 120 record passes; only a found record with a
			// non-positive count is tested against 121 records.
			checkItem = getItemFormSQLServer(item.getKey(), 120);
			if (checkItem != null && checkItem.getPkgQty().intValue() <= 0) {
				List<?> list = getWayBillCheckItemDao().selectByContainerNo(item.getKey(), 121, "3");
				if (list == null || list.isEmpty()) {
					throw new ExpException("901", "", "笼内件数为零，不能上车");
				}
			}
		}
	}

	/** COD items go only to a branch or sub-department whose COD service is on (IO types 02/03 are not checked). */
	public boolean ifNeedCheckedCod(ExpCustomsTruckLoadingItem item) {
		if ("02".equals(item.getItemIoType()) || "03".equals(item.getItemIoType())) {
			return false;
		}
		String orgType = CommonConst.getInstance().getOrgType(item.getNextOrgID());
		// Both the next org type (BRANCH or SUB_DEPARTMENT) and the COD config switch must hold.
		return ("BRANCH".equals(orgType) || "SUB_DEPARTMENT".equals(orgType)) && CommonConfig.getInstance().shouldExpCodCheck();
	}

	/**
	 * Tests only numbers starting with D but not DZB or DWB, so D1234 is tested and DWB12 is not.
	 */
	public void checkItemCod(ExpCustomsTruckLoadingItem item) throws ExpException {
		String number = item.getItemNumber();
		if (StringUtils.isNotBlank(number) && number.startsWith("D") && !number.startsWith("DZB") && !number.startsWith("DWB")) {
			if (!StringUtils.isNotBlank(item.getNextOrgID())) {
				throw new ExpException("931", "下一网点", "下一网点不存");
			}
			String codData = BeanHolder.getBean(IExpCodExpcontrolService.class).getCodInfos(item.getNextOrgID());
			// The COD info's first dash-separated part decides: "N", as in "N-x", rejects, while
			// blank info or any other first part passes.
			if (StringUtils.isNotBlank(codData) && StringUtils.equals("N", codData.split("-")[0])) {
				throw new ExpException("951", "网点", item.getNextOrgID() + "(" + item.getNextOrgName() + ")" + "已暂停代收/到付业务，请联系中心经理处理");
			}
		}
	}

	/**
	 * 重复上车检查
	 */
	protected void isReInsert(ExpCustomsTruckLoadingItem item, int[] opCodes) throws ExpException {
		if (isExistInSQlServer(item.getKey(), item.getItemContainerNo(), opCodes, item.getItemIoType())) {
			throw new ExpException("101", null, "重复上车，或者已经装入其它容器");
		}
	}

	/**
	 * 车签是否已封车
	 */
	protected void isReTruckLoading(ExpCustomsTruckLoadingItem item, int opCode) throws ExpException {
		// Looks up a record of the given op (139 from run) for the tag key and IO type.
		if (isExistInSQlServer(item.getKey(), opCode, item.getItemIoType())) {
			throw new ExpException("101", null, "该车已封，不能再上车或者修改上车数据");
		}
	}

	/**
	 * PDA scans test the sealed state of the record's container number, not the scanned key.
	 */
	protected void isPDAReTruckLoading(ExpCustomsTruckLoadingItem item, int opCode) throws ExpException {
		// Passes a null IO type, unlike isReTruckLoading, which passes the item's.
		if (isExistInSQlServer(item.getExpOpRecord().getContainerNo(), opCode, null)) {
			throw new ExpException("101", null, "该车已封，不能再上车或者修改上车数据");
		}
	}
}
