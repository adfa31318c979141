/*
 * Runs the cage checks for one entry and throws ExpException with a code, a field name and a
 * message at the first rule that fails, so the later checks are skipped. run lets the parent
 * validator check the item first, returns on null, then branches on the op code: 120 (建笼)
 * validates the cage entry and whether the cage may be built again, and 121 (装笼) validates a
 * package or waybill being loaded into a cage. Lookups of earlier operations go through the
 * inherited isExistInSQlServer and getItemFormSQLServer helpers. The managers given to the
 * constructor are stored in parent fields.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * 建笼的业务校验类
 */
public class ExpCageValidator extends ExpContainerValidator {

	public ExpCageValidator() {
		super();
	}
	/**
	 * Stores both managers in the inherited fields; the no-argument constructor does not set them
	 * here.
	 */
	public ExpCageValidator(ExpContainerCheckBoxManager mgr, ExpContainerThreadManager threadMgr){
		super.checkBoxMgr = mgr;
		super.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The parent checks run first and also receive a null item; only after them does a null
		// item return without further checks.
		super.run(item);
		if (item == null) {
			return;
		}

		// The cast assumes only ExpCageItem reaches this validator; any other ExpBaseAux subtype
		// fails with ClassCastException.
		ExpCageItem container = (ExpCageItem) item;
		int opCode = container.getOpCode();
		if (120 == opCode) { // 建笼
			// Manual (non-PDA) entries get field validation, the material check and the cage reuse
			// check, while PDA entries get only the re-insert check below; the two conditions are
			// opposites, so exactly one branch runs.
			if (!isComeFormPDA(container)) {
				checkContainerInput(container); // 单号输入不能为空,运单号输入校验
				materialCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(), "笼签号码");//签条重复录入的校验
				isReCage(container, new int[] { 190, 
						131 }); // 判断是否重复建笼
			}
			if(isComeFormPDA(container)){//PAD的校验可以做重复录入
				isContainerReInsert(container, opCode);
			}
		} else if (121 == opCode) { // 装笼
			checkContainerItemCount(container); // 判断包内件数是否为零
			// The duplicate and label checks apply only to newly added records, so updates and
			// deletes skip them.
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				// The lookup covers the item's own op code (121) plus 111 and 131, so a package
				// already recorded under any of these is rejected.
				int[] opCode2 = new int[] { container.getOpCode(), 111, 131 };
				isReInsert(container, opCode2);
				
				// 建包之后再装笼,需要校验包是否贴签条
				if (StringUtils.equals(container.getExptype(), "20") && CommonConfig.getInstance().shouldInBoundDependcy()) {
					int[] labelOpCode = { 110, 191, 171 };
					isContainerLabel(container, labelOpCode);
				}
			}
			if (!isComeFormPDA(container)) {
				checkItemInput(container); // 单号输入不能为空,运单号输入校验
			}
			routeCheck(container); // 路由校验
			checkInOutDiff(container); // 防呆校验
			// A false result from isTakingNoWaybillInput blocks the item.
			if (!isTakingNoWaybillInput(container)) { //判断是否有揽收未录单
				throw new ExpException("102", null,"该运单有揽收未录单，不能发出");
			}
		}
	}

	/**
	 * 单号输入不能为空
	 */
	public void checkContainerInput(ExpCageItem container) throws ExpException {
		if (StringUtils.isBlank(container.getUpPackagePlaceID())) {
			throw new ExpException("901", "拆笼地", "请输入拆笼地");
		}
		// The service is fetched from BeanHolder on each call, and the place must be both
		// non-blank and a known organization.
		IOrgInfoService service = BeanHolder.getBean(IOrgInfoService.class);
		boolean isExists = service.isOrgExists(container.getUpPackagePlaceID());
		if (!isExists) {
			throw new ExpException("931", "拆笼地", "拆笼地不存在");
		}
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "笼签号码", "请输入笼签号码");
		}
		// The cage number must match the number rule registered under CODE0003.
		if (!checkNumberType(container.getContainerNumber(), "CODE0003")) {
			throw new ExpException("902", "笼签号码", "笼签号码不合法");
		}
	}

	/**
	 * 单号输入不能为空,运单号输入校验，重量校验
	 */
	private void checkItemInput(ExpCageItem item) throws ExpException {
		if (StringUtils.isBlank(item.getItemContainerNo())) {
			throw new ExpException("901", "笼签号码", "请输入笼签号码");
		}
		if (!checkNumberType(item.getItemContainerNo(), "CODE0003")) {
			throw new ExpException("902", "笼签号码","笼签号码不合法");
		}
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码", "请输入运单号码！");
		}

		// A waybill passes when it matches at least one of the four rules; for example, a number
		// that matches only CODE0002 is accepted.
		if (!checkNumberType(item.getItemNumber(), "CODE0001") 
				&& !checkNumberType(item.getItemNumber(), "CODE0019")
				&& !checkNumberType(item.getItemNumber(), "CODE0002")
				&& !checkNumberType(item.getItemNumber(), "CODE0027")) {
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
		// Either the weight flag or the volume flag on its own demands at least one of the three
		// weights; with both flags off, all three may be missing.
		if (item.isNeeWeight() && ExpCommonUtils.isDoubleNull(item.getItemWeight1()) 
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
		}
		if ( item.isNeedVolume() && ExpCommonUtils.isDoubleNull(item.getItemWeight1()) 
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
		}
		// A missing max weight skips the upper bound, and a value above maxInputWeight is rejected
		// outright before the softer warning check below.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
				&& item.getItemMaxWeight() > InputWeigthText.maxInputWeight) {
			throw new ExpException("910", null, "重量必须小于" + InputWeigthText.maxInputWeight);
		}
		// Like the previous check this skips a missing max weight, and on PDA input the confirm
		// dialog is skipped. Declining throws an unchecked exception, which bypasses callers that
		// catch ExpException.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
				&& item.getItemMaxWeight() > InputWeigthText.waringInputWeight && !isComeFormPDA(item)) {
			boolean result = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "重量大于了50公斤，请确认！");
			if (!result) {
				throw new RuntimeException("");
			}
		}
		// Only the first weight is tested for a negative reading, and null passes.
		if (item.getItemWeight1() != null && item.getItemWeight1() < 0) {
			throw new ExpException("910", null, "电子称重读取重量为" + item.getItemWeight1()	+ " 不合法请检查电子称");
		}
		// 收发类型为空
		if (StringUtils.isBlank(item.getItemIoType())) {
			throw new ExpException("220", "收发类型", "请选择收发类型");
		}
	}

	/**
	 * 判断该运单号是否打包
	 * @param container
	 * @param opCode
	 * @throws ExpException
	 */
	protected void isContainerLabel(ExpCageItem container, int[] opCode) throws ExpException {
		// Passes when any record exists for the item key under one of the given op codes.
		if (!isExistInSQlServer(container.getKey(), opCode)) {
			throw new ExpException("109", null, "该包未建，不能进笼");
		}
	}
	
	/**
	 * 判断运单号是否重复录入
	 * 判断的单号包含两个，一个是包号，一个是签条号码
	 * @param container
	 * @param opCode
	 * @throws ExpException
	 */
	protected void isReInsert(ExpCageItem container, int[] opCode) throws ExpException {
		// Unlike isReCage, this lookup also narrows by the item's container number and in/out
		// type.
		if (isExistInSQlServer(container.getKey(), container.getItemContainerNo(), opCode,container.getItemIoType())) {
			throw new ExpException("101", null, "重复建笼,或者已经装入其它容器");
		}
	}

	/**
	 * 判断该笼是否已经上车或者已拆
	 * @param container
	 * @param opCode
	 * @throws ExpException
	 */
	protected void isReCage(ExpCageItem container, int[] opCode) throws ExpException {
		if (isExistInSQlServer(container.getKey(), opCode)) {
			throw new ExpException("101", null, "该笼已经上车或者已拆,不能再建");
		}
	}

	/**
	 * 功能描述：防呆校验业务（检查录入的数量和收入的数量）
	 * @param container
	 * @throws ExpException
	 */
	public void checkInOutDiff(ExpCageItem container) throws ExpException {
		checkItemIOComp(container);// 检查录入的数量和收入的数量
	}

	/**
	 * 校验包内件数是否为零
	 */
	protected void checkContainerItemCount(ExpCageItem container) throws ExpException {
		if (StringUtils.equals(container.getExptype(), "20")) {
			// The package record is read under op code 110; no record stops caging because the
			// package is not built, and a quantity of zero or less also stops it.
			ExpWayBillCheckItem scanItem = getItemFormSQLServer(container.getKey(), 110);
			if (scanItem == null) {
				throw new ExpException("901", "", "该包未建，不能建笼");
			} else if (scanItem.getPkgQty() <= 0) {
				throw new ExpException("901", "", "包内件数为零，不能建笼");
			}
		}
	}

}
