/*
 * Validates aviation package scans by op code before they are inserted. run first applies the base
 * container checks. Then, only for records whose aux op code is "NEW", it hands off to one check
 * method per op code. Each check follows the same order: the input is not blank, the number
 * matches an allowed code type, and no matching record already exists in SQL Server. It throws
 * ExpException at the first failure. The constructor stores the check-box and thread managers in
 * inherited fields.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.AviPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * 航空单证打包校验类。
 *
 */
public class AviPackageValidator extends ExpContainerValidator {

	// 构造函数
	public AviPackageValidator() {

	}
	
	/**
	 * Stores the managers in fields inherited from ExpContainerValidator. The no-argument
	 * constructor leaves them unset.
	 */
	public AviPackageValidator(ExpContainerCheckBoxManager checkBoxMgr,ExpContainerThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The base checks run even for a null item. Only afterwards does a null item return
		// without any op-code checks.
		super.run(item);
		if(item == null) return;
		AviPackageItem packageItem = (AviPackageItem) item;
		// 根据不同的操作类型来区别校验
		int opCode = packageItem.getOpCode();
		if (135 == opCode) {//建制
			// 只要是insert表的，那就忽略其业务状态
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				checkContainerInput(packageItem);
			}
		} else if (136 == opCode) {//发货上车
			//只要是insert表的，那就忽略其业务状态
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				// This shipment check is the only one whose duplicate lookup also receives the
				// record's container number.
				isReInsert2(packageItem);
			}
		}else if (176 == opCode) {//提货下车
			//只要是insert表的，那就忽略其业务状态
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				isReInsert3(packageItem);
			}
		} else if (137 == opCode) {//撤销建制
			//只要是insert表的，那就忽略其业务状态
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				isReInsert4(packageItem);
			}
		}else if (138 == opCode) {//质检异常
			//只要是insert表的，那就忽略其业务状态
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				isReInsert5(packageItem);
			}
		}
	}
	
	// 校验车签号码及线路 是否适合于该操作
	public void checkContainerInput(AviPackageItem packageItem) throws ExpException {
		// 线路是否为空
		if (StringUtils.isBlank(packageItem.getLineId()))
			throw new ExpException("901", "线路", "请输入线路"); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (!StringUtils.isBlank(packageItem.getLineId())) {
			// 校验线路条码是否合法
			if (!this.checkNumberType(packageItem.getLineId(), "CODE0021")) {
				throw new ExpException("902", "线路", "线路条码不合法"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// After the line passes the CODE0021 type check, it must also resolve through
			// ILineService. A null result means the line is rejected as not existing.
			ILineService lineService = BeanHolder.getBean(ILineService.class);
			if(null==lineService.getLine(packageItem.getLineId())){
				throw new ExpException("933", "线路", "线路不存在"); //$NON-NLS-1$ //$NON-NLS-2$
			}		
		}	
		
		// 车签是否为空
		if (StringUtils.isBlank(packageItem.getContainerNumber())) {
			// The container number is checked only after the line passes, so a line problem is
			// reported first.
			throw new ExpException("901", "车签号码", "请输入车签号码"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// 校验车签号码是否合法
		if (!this.checkNumberType(packageItem.getContainerNumber(), "CODE0004")) {
			// The remark is set before throwing, so the record keeps the reason for the invalid
			// container number.
			packageItem.getExpOpRecord().setRemark("车签号码不合法");
			throw new ExpException("902", "车签号码", "车签号码不合法"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 判断车签是否存在 已经建制
		if(this.isExistInSQlServer(packageItem.getKey(), packageItem.getExpOpRecord().getOpCode())) {
			// The duplicate lookup uses the record's op code, not the item's op code that run
			// dispatched on.
			throw new ExpException("901", null, "重复建车"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	// ///////发货上车
	protected void isReInsert2(AviPackageItem packageItem) throws ExpException {
		// 运单号码是否为空
		if (StringUtils.isBlank(packageItem.getItemNumber())) {
			// Blank numbers fail with 901, a number-type mismatch fails with 902, and an existing
			// record fails with 101.
			throw new ExpException("901", "包/笼/运单号码", "请输入包/笼/运单号码"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 校验运单号码是否合法
		if (!this.checkNumberType(packageItem.getItemNumber(), 
				new String[] {"CODE0001", "CODE0027", "CODE0003", "CODE0002", "CODE0019"})) {
			// Any one of the five listed number types is accepted.
			throw new ExpException("902", "包/笼/运单号码", "包/笼/运单号码不合法"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 判断运单是否存在 已经做过发货上车操作
		if(this.isExistInSQlServer2(packageItem.getKey(), packageItem.getExpOpRecord().getOpCode(), packageItem.getExpOpRecord().getContainerNo())) {
			throw new ExpException("101", null, "已做发货上车操作"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
	}
	
	// ///////提货下车
	protected void isReInsert3(AviPackageItem packageItem) throws ExpException {
		// 运单号码是否为空
		if (StringUtils.isBlank(packageItem.getItemNumber())) {
			throw new ExpException("901", "包/笼/运单号码", "请输入包/笼/运单号码"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 校验运单号码是否合法
		if (!this.checkNumberType(packageItem.getItemNumber(),
				new String[] { "CODE0001", "CODE0027", "CODE0003", "CODE0002", "CODE0019" })) {
			throw new ExpException("902", "包/笼/运单号码", "包/笼/运单号码不合法"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 判断运单是否存在 已经做过提货下车操作
		if (this.isExistInSQlServer(packageItem.getKey(), packageItem.getExpOpRecord().getOpCode())) {
			// Unlike the shipment check, this lookup takes only the key and op code.
			throw new ExpException("101", null, "已做提货下车操作"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
	}
	
	// ///////撤销建制
	protected void isReInsert4(AviPackageItem packageItem) throws ExpException {
		// 车签是否为空
		if (StringUtils.isBlank(packageItem.getContainerNumber())) {
			// Revoking repeats checkContainerInput's container checks without the line checks. It
			// rejects an existing record with the same 重复建车 message.
			throw new ExpException("901", "车签号码", "请输入车签号码"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 校验车签号码是否合法
		if (!this.checkNumberType(packageItem.getContainerNumber(), "CODE0004")) {
			packageItem.getExpOpRecord().setRemark("车签号码不合法");
			throw new ExpException("902", "车签号码", "车签号码不合法"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 判断车签是否存在 已经建制
		if (this.isExistInSQlServer(packageItem.getKey(), packageItem.getExpOpRecord().getOpCode())) {
			throw new ExpException("901", null, "重复建车"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
	}
	
	// ///////质检异常
	protected void isReInsert5(AviPackageItem packageItem) throws ExpException {
		// 运单号码是否为空
		if (StringUtils.isBlank(packageItem.getItemNumber())) {
			throw new ExpException("901", "包/笼/运单号码", "请输入包/笼/运单号码"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 校验运单号码是否合法
		if (!this.checkNumberType(packageItem.getItemNumber(),
				new String[] { "CODE0001", "CODE0027", "CODE0003", "CODE0002", "CODE0019" })) {
			throw new ExpException("902", "包/笼/运单号码", "包/笼/运单号码不合法"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 判断运单是否存在 已经做过质检异常操作
		if (this.isExistInSQlServer(packageItem.getKey(), packageItem.getExpOpRecord().getOpCode())) {
			// The message wording differs from the label in run, but the rule is the same: an
			// existing record for this key and op code is rejected.
			throw new ExpException("101", null, "已做航空异常操作"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Same blank and number-type checks as the other item checks, but reversed at the end. It
	 * requires an earlier record under op code 136, the op code run treats as shipment.
	 */
	protected void isShipment(AviPackageItem packageItem) throws ExpException {
		// 运单号码是否为空
		if (StringUtils.isBlank(packageItem.getItemNumber())) {
			throw new ExpException("901", "包/笼/运单号码", "请输入包/笼/运单号码"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 校验运单号码是否合法
		if (!this.checkNumberType(packageItem.getItemNumber(), 
				new String[] {"CODE0001", "CODE0027", "CODE0003", "CODE0002", "CODE0019"})) {
			throw new ExpException("902", "包/笼/运单号码", "包/笼/运单号码不合法"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// 判断运单是否已做过航空发货,未做过航空发货无法做机场异常
		if (!this.isExistInSQlServer(packageItem.getKey(), 136)) {
			// A missing shipment record fails with 104 rather than the 101 used for duplicates.
			throw new ExpException("104", null, "未做航空发货,无法做机场异常操作"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
	}
}
