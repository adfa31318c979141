/*
 * Validates truck-unloading scan items before they are accepted, branching on the item's operation
 * code. For 570 it checks the container tag: whether it was already sent by air, its number
 * format, whether arrival was scanned, and, for PDA sources, a duplicate tag record. For 571 it
 * checks the waybill input, the destination code type, arrival (only when the tag differs from the
 * one cached in the CommonRecord singleton), the route, and duplicate insertion for new records.
 * Failures surface as ExpException. For PDA items the need-unload flag is first derived from the
 * fee flag, and the fee flag is reset to "0" after the arrival check.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * 集中下车校验
 */
public class ExpCustomsTruckUnLoadingValidator extends ExpCustomsValidator {

	/**
	 * 构造方法
	 */
	public ExpCustomsTruckUnLoadingValidator() {
	}
	
	/**
	 * Stores the managers in fields inherited from the base validator.
	 */
	public ExpCustomsTruckUnLoadingValidator(ExpCustomsCheckBoxManager checkBoxMgr, ExpCustomsThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}
	
	public String kk = "";
	
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The base checks run before the null guard, so a null item still reaches super.run.
		super.run(item);
		if (item == null) {
			return;
		}
		// The cast requires the caller to pass an ExpCustomsTruckUnLoadingItem; any other subtype
		// throws ClassCastException.
		ExpCustomsTruckUnLoadingItem truckUnLoadingItem =(ExpCustomsTruckUnLoadingItem)item;
		int opCode = truckUnLoadingItem.getOpCode();
		if (570 == opCode) {
			// PDA来源时根据收费标识决定是否需要到车校验。
			if(isComeFormPDA(truckUnLoadingItem)){
				if ("1".equals(truckUnLoadingItem.getItemFeeFlag())) {
					// 如果收取费用，就是需要做卸车的。
					truckUnLoadingItem.setNeedUnTrunk(true);
				} else {
					// Any fee flag other than "1", including null, clears the need-unload flag.
					truckUnLoadingItem.setNeedUnTrunk(false);
				}
			}
			
			// 校验车签是否已做航空发出
			checkTruckLoadType(truckUnLoadingItem);
			
			// 校验车签号码输入（判断车签号码是否合法）
			checkContainerInput(truckUnLoadingItem);
			
			// 检查是否到车
			checkTruckLoading(truckUnLoadingItem, 170);
			// The fee flag is reset only after checkTruckLoading, which reads the need-unload flag
			// already derived from it.
			if(isComeFormPDA(truckUnLoadingItem)){
				truckUnLoadingItem.setItemFeeFlag("0");
			}
			if(isComeFormPDA(truckUnLoadingItem)){
				// 车签号重复校验（判断数据库中是否存在重复的车签号码）
				this.isContainerReInsert(truckUnLoadingItem, opCode);
			}
		} else if (571 == opCode) {
			// 运单号码校验（非空校验和合法性校验）
			checkItemInput(truckUnLoadingItem);
			
			// 校验目的地编码类型
			if(!StringUtils.isBlank(truckUnLoadingItem.getItemToOrgId())){
				this.checkOrgCodeType(truckUnLoadingItem.getItemToOrgId(),false);
			}
			
			if(isComeFormPDA(truckUnLoadingItem)){
				if ("1".equals(truckUnLoadingItem.getItemFeeFlag())) {
					// 如果收取费用，就是需要做卸车的。
					truckUnLoadingItem.setNeedUnTrunk(true);
				} else {
					truckUnLoadingItem.setNeedUnTrunk(false);
				}
			}
			// 查看上次扫描的车签号码，如果车签号码没有改变，则不用重新校验。
			String containerNo = CommonRecord.getInstance().getContainerNo();
			// With an unchanged tag the arrival check is skipped. The cache is written only after
			// checkTruckLoading returns, so a throw there makes the next scan repeat the check.
			if (!containerNo.equals(truckUnLoadingItem.getRecord().getContainerNo())) {
				// 检查是否到车
				checkTruckLoading(truckUnLoadingItem, 171);
				CommonRecord.getInstance().setContainerNo(truckUnLoadingItem.getRecord().getContainerNo());
			}
			if(isComeFormPDA(truckUnLoadingItem)){
				truckUnLoadingItem.setItemFeeFlag("0");
			}
			// 路由检查（判断发向路由是否与车签发向路由相符）
			ExpCommonUtils.getSystemTime("路由检查");
			// The timing calls bracket the route check only for logging elapsed time.
			this.routeCheck(truckUnLoadingItem);
			ExpCommonUtils.getSystemTime("路由检查结束");
			// 单号状态为新增时检查重复插入。
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				// 重复插入检查（判断数据库中是否存在重复的运单号码）
				ExpCommonUtils.getSystemTime("重复插入检查");
				// Runs only when the record's aux op code is "NEW", so edited records skip the
				// duplicate check.
				this.isReInsert(truckUnLoadingItem);
				ExpCommonUtils.getSystemTime("重复插入检查结束");
			}
			
		} 
	}
	
	/**
	 * 车签号码校验
	 * 
	 * @param container
	 * @throws ExpException
	 */
	public void checkContainerInput(ExpCustomsTruckUnLoadingItem container) throws ExpException {
		// 非空校验
		if (StringUtils.isBlank(container.getContainerNumber())) {
			// isBlank treats null, empty and whitespace-only numbers alike.
			throw new ExpException("901", "车签号码", "请输入车签号码");
		}
		
		// 号码合法性校验
		if (!checkNumberType(container.getContainerNumber(),"CODE0004")) {
			throw new ExpException("902", "车签号码", "车签号码不合法");
		}
	}
	
	/**
	 * 校验车签是否已做航空发出
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkTruckLoadType(ExpCustomsTruckUnLoadingItem item) throws ExpException {
		// Looks up the tag key under op code 230; it fails only when such a record exists and the
		// vehicle identification is "MOT".
		ExpWayBillCheckItem checkItem = this.getItemFormSQLServer(item.getKey(), 230);
		if (checkItem != null && StringUtils.equals("MOT", item.getVehicleIdentificationNumber())) {
			throw new ExpException("901", "车签号码", "该车签已经做航空发出");
		}
	}
	
	/**
	 * 运单校验
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkItemInput(ExpCustomsTruckUnLoadingItem item) throws ExpException {
		// 贵重物品检查
		CheckCalCost(item);

		// 非空校验
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码", "请输入运单号码");
		}
		
		// 运单号合法性校验
		if (!(checkNumberType(item.getItemNumber(),"CODE0001") || checkNumberType(item.getItemNumber(),"CODE0002") || checkNumberType(
				item.getItemNumber(),"CODE0003")) && !checkNumberType(item.getItemNumber(),"CODE0019") && 
				!checkNumberType(item.getItemNumber(),"CODE0027")) {
			// Reached when the number matches none of the five rule codes CODE0001, 0002, 0003,
			// 0019 and 0027.
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
		
		// 动态称重且非PDA来源时不检查重量。
		if(!CommonConfig.getInstance().getBalanceType().equals("DYN") || isComeFormPDA(item)) {
		
			// 当要求称重时候，至少一个字段必须大于0 否则报错
			if (item.isNeeWeight()
					&& ExpCommonUtils.isDoubleNull(item.getItemWeight1())
					&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
					&& ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
				// Weight rules apply unless the balance type is "DYN" and the item is not from a
				// PDA.
				throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
			}
			
			// 当要求输入体积时候，至少一个字段必须大于0 否则报错
			if (item.isNeedVolume()
					&& ExpCommonUtils.isDoubleNull(item.getItemWeight1())
					&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
					&& ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
				throw new ExpException("910", null,"称入重，体积重，输入重三个中必须有一个值");
			}

			// 输入重量不能超过配置的最大值，否则禁止录入
			if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
					&& item.getItemMaxWeight() > InputWeigthText.maxInputWeight) {
				// The hard maximum is tested before the warning threshold, so an over-limit weight
				// throws without opening the dialog.
				throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
			}
			
			// 输入重量大于预警值，弹出确认框，确认后仍然可以录入
			if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
					&& item.getItemMaxWeight() > InputWeigthText.waringInputWeight) {
				// The dialog appears only when the max weight exceeds waringInputWeight but not
				// maxInputWeight.
				boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "重量大于了50公斤，请确认！");
				if (!isClose) {
					// Declining the dialog aborts with an unchecked exception and an empty message
					// rather than an ExpException.
					throw new RuntimeException("");
				}
			}
			// A negative first weight is treated as a bad reading from the electronic scale.
			if (item.getItemWeight1() != null && item.getItemWeight1() < 0) {
				throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1()+" 不合法请检查电子称");
			}
		}
		
		// 收发类型
		if (StringUtils.isBlank(item.getItemIoType())) {
			throw new ExpException("220", "收发类型", "请选择收发类型");
		}
	}
	
	/**
	 * 检查是否到车，未到车时给出提示
	 * 
	 * @param item
	 * @param opCode
	 * @throws ExpException
	 */
	private void checkTruckLoading(ExpCustomsTruckUnLoadingItem item, int opCode) throws ExpException {
		// "FLT" vehicles skip every arrival check.
		if ("FLT".equals(item.getVehicleIdentificationNumber())) {
			return;
		}
		// 校验到车未扫
		boolean needCheckArrTruck = item.isNeedUnTrunk();
		String key = null;
		// The 570 path checks arrival by the item key; every other code, such as 171, uses the
		// item's container number.
		if (opCode == 170) {
			key = item.getKey();
		} else {
			key = item.getItemContainerNo();
		}
		// 配置要求前后比较或需要到车校验时，未做到车扫描则给出提示。
		if (CommonConfig.getInstance().shouldPreviousNextCmp()
				|| needCheckArrTruck) {
			// The else-if below is reached only when the previous/next comparison is off and
			// needCheckArrTruck is false, so in practice it depends only on
			// shouldUnloadingNeedUnTrunk. The two branches differ only in message code, 103 versus
			// 118.
			if (!isTruckArrive(key)) {
				this.showMsgForContainer("103", null, "未做到车扫描", CommonConfig.getInstance().getTrunkCheckShowType(), "提示", isComeFormPDA(item));
			}
		}
		// 配置要求卸车需到车扫描时，未做到车扫描则给出提示。
		else if (CommonConfig.getInstance().shouldUnloadingNeedUnTrunk()
				|| needCheckArrTruck) {
			if (!isTruckArrive(key)) {
				this.showMsgForContainer("118", null, "未做到车扫描", CommonConfig.getInstance().getTrunkCheckShowType(), "提示", isComeFormPDA(item));
			}
		}
	}
	
	/**
	 * 重复上车校验（卸车、拆包、下车）
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpCustomsTruckUnLoadingItem item)
			throws ExpException {
		// Duplicates are searched under the current op code plus 181 and 191, for the same key,
		// container number and IO type.
		int[] opCodes = { item.getExpOpRecord().getOpCode(),
				181, 191 };
		if (this.isExistInSQlServer(item.getKey(), item.getItemContainerNo(),
				opCodes, item.getItemIoType())) {
			throw new ExpException("101", null,
					"重复拆包/拆笼/下车，请检查收发类型");
		}
	}
}
