/*
 * Validates a truck-upload record before it is accepted, branching on its op code. Code 130 checks
 * a container being loaded: its load type, route and input fields, the material check, whether the
 * truck is already sealed and, for PDA input, reinsertion. Code 131 checks an item placed on the
 * truck, in a fixed order: input fields, the PDA seal check, the route check, duplicate and label
 * lookups, the in/out weight comparison and the taking-without-waybill check. The first failing
 * check throws and skips the rest. For PDA items, the effective type code found by lookup is
 * written onto the item's op record.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpTruckUploadValidator extends ExpContainerValidator {

	public ExpTruckUploadValidator() {
	}

	/**
	 * Sets the checkBoxMgr and threadMgr fields inherited from ExpContainerValidator.
	 */
	public ExpTruckUploadValidator(ExpContainerCheckBoxManager checkBoxMgr, ExpContainerThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The parent checks run before the null test, so they also see a null item; op codes other
		// than 130 and 131 get only the parent's checks.
		super.run(item);
		if (item == null) {
			return;
		}
		// Any non-null item must be an ExpTruckUploadItem, or this cast throws ClassCastException.
		ExpTruckUploadItem truckUploadItem = (ExpTruckUploadItem) item;
		int opCode = truckUploadItem.getOpCode();
		if (130 == opCode) {

			this.checkTruckLoadType(truckUploadItem);

			this.checkContainerInput(truckUploadItem);

			this.TruckLabelMaterialCheck(truckUploadItem);

			// Rejects the container when a 139 record already exists for its key with the same IO
			// type; the PDA item branch below instead looks up by the op record's container number
			// with no IO type.
			this.isReTruckLoading(truckUploadItem, 139);
			if (this.isComeFormPDA(truckUploadItem)) {
				this.isContainerReInsert(truckUploadItem, opCode);
			} 

		} else if (131 == opCode) {
			this.checkItemInput(truckUploadItem);

			if (this.isComeFormPDA(truckUploadItem)) {
				this.isPDAReTruckLoading(truckUploadItem, 139);
			} 

			this.routeCheck(truckUploadItem);

			// For a "NEW" record the duplicate check covers the item's own code plus 111 and 121,
			// and the label lists include 571. Otherwise only PDA items are checked, against their
			// own code only, and 571 is dropped. Example: exptype "20" and "NEW" looks for any of
			// {110,191,171,571}; a non-NEW PDA item looks for {110,191,171}.
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				int[] opCodes = { truckUploadItem.getOpCode(), 111, 121 };
				this.isReInsert(truckUploadItem, opCodes);
				// Label checks run only when shouldInBoundDependcy is on; an exptype other than
				// "20" or "30" skips them.
				if (StringUtils.equals(truckUploadItem.getExptype(), "20")
						&& CommonConfig.getInstance().shouldInBoundDependcy()) {
					int[] labelOpCode = { 110, 191, 171, 571 };
					this.isContainerLabel(truckUploadItem, labelOpCode, "20");
				}
				if (StringUtils.equals(truckUploadItem.getExptype(), "30")
						&& CommonConfig.getInstance().shouldInBoundDependcy()) {
					int[] labelOpCode = { 120, 171, 571 };
					this.isContainerLabel(truckUploadItem, labelOpCode, "30");
				}
			}else{
				if (this.isComeFormPDA(item)) {
					int[] opCodes = { truckUploadItem.getOpCode()};
					this.isReInsert(truckUploadItem, opCodes);
					if (StringUtils.equals(truckUploadItem.getExptype(), "20")
							&& CommonConfig.getInstance().shouldInBoundDependcy()) {
						int[] labelOpCode = { 110, 191, 171 };
						this.isContainerLabel(truckUploadItem, labelOpCode, "20");
					}
					if (StringUtils.equals(truckUploadItem.getExptype(), "30")
							&& CommonConfig.getInstance().shouldInBoundDependcy()) {
						int[] labelOpCode = { 120, 171};
						this.isContainerLabel(truckUploadItem, labelOpCode, "30");
					}
				}
			}
			
			// 检查进出的质量是否在误差范围内
			this.checkInOutDiff(truckUploadItem);
			// 该运单是否有揽收未录单判断
			if(!this.isTakingNoWaybillInput(truckUploadItem)){
				throw new ExpException("102",null,"该运单有揽收未录单，不能发出");
			};

			// 记录揽收生效方式
			if (this.isComeFormPDA(item)) {
				// 1.先按310查询生效方式
				ExpWayBillCheckItem takingItem = getItemFormSQLServer(item.getKey(), 310);
				if (takingItem != null && StringUtils.isNotBlank(takingItem.getEffectiveTypeCode())) {
					truckUploadItem.getExpOpRecord().setEffectiveTypeCode(takingItem.getEffectiveTypeCode());
				} else {
					// 2.再按171、181、191查询生效方式
					takingItem = getItemFormSQLServer(item.getKey(), new int[] { 171,
							181, 191 });
					if (takingItem != null && StringUtils.isNotBlank(takingItem.getEffectiveTypeCode())) {
						truckUploadItem.getExpOpRecord().setEffectiveTypeCode(takingItem.getEffectiveTypeCode());
					}
				}
			}

		}

	}

	/**
	 * Checks run in order and stop at the first failure: line id present, line id in CODE0021
	 * format, line known to ILineService, then the MOT-only line frequency, operation frequency,
	 * and container number presence and CODE0004 format.
	 */
	public void checkContainerInput(ExpTruckUploadItem container) throws ExpException {
		if(StringUtils.isBlank(container.getLineId())){
			throw new ExpException("901","线路","请输入线路");
		}
		if (!StringUtils.isBlank(container.getLineId())) {
			if (!this.checkNumberType(container.getLineId(), "CODE0021")) {
				throw new ExpException("902", "线路", "线路条码不合法");
			} else {
				ILineService service = BeanHolder.getBean(ILineService.class);
				if (service.getLine(container.getLineId()) == null){
					throw new ExpException("933", "线路", "线路不存在");
				}
			}
		}
		// Reaching here means the getLine call above returned non-null for this line id.
		ILineService lineSvc = BeanHolder.getBean(ILineService.class);
		Line line = lineSvc.getLine(container.getLineId());
		if(StringUtils.equals(line.getTransType(), "MOT")
				&& StringUtils.isBlank(container.getLineFrequencyId())){
			throw new ExpException("901", "线路频次", "请输入线路频次");
		}
		if(StringUtils.isBlank(container.getFrequencyId())){
			throw new ExpException("901", "操作频次", "请输入操作频次");
		}
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "车签号码", "请输入车签号码");
		}
		if (!this.checkNumberType(container.getContainerNumber(), "CODE0004")) {
			throw new ExpException("902", "车签号码", "车签号码不合法");
		}
	}
	
	/**
	 * @param item
	 * @throws ExpException
	 */
	private void checkTruckLoadType(ExpTruckUploadItem item) throws ExpException {
		// Passes when no 130 record exists for the key; otherwise the stored extend3 must equal
		// the item's vehicle identification number.
		ExpWayBillCheckItem checkItem = this.getItemFormSQLServer(item.getKey(), 130);
		if(checkItem == null){
			return;
		}
		if(!StringUtils.equals(checkItem.getExtend3(), item.getVehicleIdentificationNumber())){
			// The message names the loading already done: a stored "FLT" picks the air wording,
			// any other value the road wording.
			throw new ExpException("901", "车签号码", "该车签已经做"+(StringUtils.equals(checkItem.getExtend3(), "FLT") ? "航空上车" : "汽运上车"));
		}
	}

	/**
	 * Order matters: number format, weights, IO type, next org, then route position, so the first
	 * missing field is the one reported.
	 */
	private void checkItemInput(ExpTruckUploadItem item) throws ExpException {
		// 校验条码不合法
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "包/笼/运单号码", "请输入包/笼/运单号码");
		}
		if (!this.checkNumberType(item.getItemNumber(), new String[] { "CODE0001", "CODE0027", "CODE0003", "CODE0002", "CODE0019" })) {
			throw new ExpException("902", "包/笼/运单号码", "包/笼/运单号码不合法");
		}
		// 必须要输入重量或者体积重
		if (item.isNeeWeight()) {
			if (ExpCommonUtils.isDoubleNull(item.getItemWeight1()) && ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
				throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
			}
		}
		if (item.isNeedVolume()) {
			if (ExpCommonUtils.isDoubleNull(item.getItemWeight1()) && ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
				throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
			}
		}
		// 重量不能过大
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && item.getItemMaxWeight() > InputWeigthText.maxInputWeight) {
			throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
		}
		// 重量超过警告值 弹出确认框  PDA扫码不做处理
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && item.getItemMaxWeight() > InputWeigthText.waringInputWeight && !this.isComeFormPDA(item)) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "重量大于了50公斤，请确认！");
			if (!isClose) {
				throw new RuntimeException("");
			}
		}
		// A null scale reading is skipped; only a negative reading is rejected.
		if (item.getItemWeight1() != null && item.getItemWeight1() < 0) {
			throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1() + " 不合法请检查电子称");
		}
		// 收发类型
		if(StringUtils.isBlank(item.getItemIoType())){
			throw new ExpException("220", "收发类型", "请选择收发类型");
		}
		// 下一网点
		if(StringUtils.isBlank(item.getNextOrgID())){
			throw new ExpException("901", "下一网点", "请输入下一网点");
		} 
		if(!StringUtils.isBlank(item.getNextOrgID())){
			IOrgInfoService orgSvc = BeanHolder.getBean(IOrgInfoService.class);
			if(!orgSvc.isOrgExists(item.getNextOrgID())){
				throw new ExpException("931", "下一网点", "下一网点不存在");
			}
		}

		// The route is read before the blank checks on its own fields, so an unknown route id
		// skips checkLineNextOrg here.
		Line line = super.getLineSvc().getLine(item.getLineId());
		if (line != null && StringUtils.equals(line.getTransType(), "MOT")
				&& !StringUtils.isBlank(item.getNextOrgID())
				&& !StringUtils.isBlank(item.getLineId())) {
			this.checkLineNextOrg(item, line);
		}
	}

	/**
	 * 是否需要航材检查
	 * @param item
	 * @throws ExpException
	 */
	protected void TruckLabelMaterialCheck(ExpTruckUploadItem item) throws ExpException {
		// In run this follows checkContainerInput, which has already rejected a line id with no
		// line.
		String startOrgCode = this.getLineSvc().getLine(item.getLineId()).getStartOrgCode();
		if (!CommonConfig.getInstance().shouldAutoCreateCarNo() && CommonConfig.getInstance().shouldCheckCarNoMaterial()) {
			// 上次已校验航材的车签号码
			String lastValidatedContainer = CommonRecord.getInstance().getCheckMatTruckLoadingCarNo();
			// The check runs only when the line starts at the current operating org and the key
			// differs from the last one stored in the shared CommonRecord. Consecutive items with
			// the same container key are therefore checked once.
			if (StringUtils.equals(startOrgCode, CommonConfig.getInstance().getOpOrgCode()) && !item.getKey().equals(lastValidatedContainer)) {
				this.materialCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(), "车签号码", CommonConfig.getInstance().getCheckCarNoMaterialShowType(), isComeFormPDA(item));
				// The key is stored only after materialCheck returns without throwing, so a failed
				// check is repeated on the next attempt.
				CommonRecord.getInstance().setCheckMatTruckLoadingCarNo(item.getKey());
			}

		}
	}

	/**
	 * 检查包/笼的包内件数，包内或笼内件数为零,不允许上车
	 * @param item
	 * @throws ExpException
	 */
	protected void checkContainerItemCount(ExpTruckUploadItem item) throws ExpException {
		// Exptype "20" reads the 110 record and "30" the 120 record; no record passes, and a
		// package count of zero or less rejects.
		if (StringUtils.equals(item.getExptype(), "20")) {
			ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 110);
			if (checkItem == null) {
				return;
			}
			if (checkItem.getPkgQty().intValue() <= 0) {
				throw new ExpException("901", "", "包内件数为零，不能上车");
			}
		}
		if (StringUtils.equals(item.getExptype(), "30")) {
			ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 120);
			if (checkItem == null) {
				return;
			}
			if (checkItem.getPkgQty().intValue() <= 0) {
				throw new ExpException("901", "", "笼内件数为零，不能上车");
			}
		}
	}

	/**
	 * 是否重复上车
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpTruckUploadItem item, int[] opCodes) throws ExpException {
		// Passes the item's container number and IO type with the op codes, so the lookup covers
		// both re-scans and items already in another container.
		if (this.isExistInSQlServer(item.getKey(), item.getItemContainerNo(), opCodes, item.getItemIoType())) {
			throw new ExpException("101", null, "重复上车，或者已经装入其它容器");
		}
	}

	/**
	 * 包/笼建库判断
	 * @param item
	 * @throws ExpException
	 */
	protected void isContainerLabel(ExpTruckUploadItem item, int[] opCode, String type) throws ExpException {
		// 查询不到建包，建笼，建运单opCode
		if (!this.isExistInSQlServer(item.getKey(), opCode)) {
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

	/**
	 * 汽运封车是否可以修改上车数据
	 * @param item
	 * @throws ExpException
	 */
	protected void isReTruckLoading(ExpTruckUploadItem item, int opCodes) throws ExpException {
		if (this.isExistInSQlServer(item.getKey(), opCodes, item.getItemIoType())) {
			throw new ExpException("101", null, "该车已封，不能再上车或者修改上车数据");
		}
	}

	/**
	 * PDA是否可以再上车
	 * @param item
	 * @throws ExpException
	 */
	protected void isPDAReTruckLoading(ExpTruckUploadItem item, int opCodes) throws ExpException {
		// Keyed on the op record's container number rather than the item key, with no IO type
		// filter.
		if (this.isExistInSQlServer(item.getExpOpRecord().getContainerNo(), opCodes, null)) {
			throw new ExpException("101", null, "该车已封，不能再上车或者修改上车数据");
		}
	}

	/**
	 * 检查进出的质量是否在误差范围内
	 * @param item
	 * @throws ExpException
	 */
	public void checkInOutDiff(ExpTruckUploadItem item) throws ExpException {
		// Delegates entirely to the inherited checkItemIOComp.
		this.checkItemIOComp(item);
	}
	
	/**
	 *  线路下下一网点位置
	 */
	public void checkLineNextOrg(ExpTruckUploadItem item,Line line) throws ExpException{
		// nextOrgIndex starts at -1 to mean not on the route. currentOrgIndex starts at 0, so a
		// current org missing from the list lets any listed next org pass the ordering check.
		int nextOrgIndex = -1;
		int currentOrgIndex = 0;
		List<String> list = OrganizeInfoDialog.getDesOrgList(item.getLineId(), false);
		String currentOrgCode = CommonConfig.getInstance().getOpOrgCode();
		//下一网点不能是始发网点
		if(StringUtils.equals(item.getNextOrgID(), line.getStartOrgCode())){
			throw new ExpException("901", "下一网点", "下一网点不能是起始网点");
		}
		//当前网点不能是该线路的终点网点
		if(StringUtils.equals(currentOrgCode, line.getEndOrgCode())){
			throw new ExpException("901", "当前网点", "当前网点已经是该线路的最后一个网点");
		}
		// A null or empty list leaves nextOrgIndex at -1 and always ends in the "not on this
		// route" error. With duplicate entries, the last match wins.
		if(list != null && list.size()>0){
			for(int i = 0; i < list.size(); i++){
				if(StringUtils.equals(item.getNextOrgID(), list.get(i))){
					nextOrgIndex = i;
				}
				if(StringUtils.equals(currentOrgCode, list.get(i))){
					currentOrgIndex = i;
				}
			}
		}
		// Example: list [A,B,C] with current org B (index 1). Next org A (0) is rejected as before
		// the current org, C (2) passes, and D is rejected as not on the route.
		if(nextOrgIndex == -1){
			throw new ExpException("901", "下一网点", "下一网点不在该线路上");
		}else if(nextOrgIndex < currentOrgIndex){
			throw new ExpException("901", "下一网点", "下一网点在当前网点之前");
		}
	}
}
