/*
 * Checks an international import scan entry once the parent validator has run and the item is
 * non-null. Only op code 521 is validated further. Manual entries get waybill and previous-site
 * checks, new records are rejected as duplicates, and new, updated or deleted records are refused
 * once the item has been exchanged or sent (920 or 729). Each failure throws ExpException with a
 * code, a field and a message.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * 国际件导入业务校验
 */
public class ExpInternationalImportValidator extends ExpContainerValidator {

	public ExpInternationalImportValidator() {
		super();
	}

	public ExpInternationalImportValidator(ExpContainerCheckBoxManager mgr, ExpContainerThreadManager threadMgr) {
		super.checkBoxMgr = mgr;
		super.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		if (item == null) {
			return;
		}

		ExpInternationalImportItem importItem = (ExpInternationalImportItem) item;
		int opCode = importItem.getOpCode();
		// Only 521 enters this branch; any other code, 520 included, ends after the parent checks.
		if (520 != opCode && 521 == opCode) {
			if (!isComeFormPDA(importItem)) {
				checkItemInput(importItem);
			}
			// NEW runs both the duplicate and the modify check, UPDATE and DELETE run only the
			// modify check, and any other aux op code skips both.
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				isReInsert(importItem);
				this.canModify(importItem);
			}
			if("UPDATE".equals(item.getExpOpRecord().getAuxOpCode())
					|| "DELETE".equals(item.getExpOpRecord().getAuxOpCode())){
				this.canModify(importItem);
			}
		}
	}

	/**
	 * 车签号码输入校验
	 */
	private void checkContainerInput(ExpInternationalImportItem container) throws ExpException {
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "车签号码","请输入车签号码！");
		}
		if (!checkNumberType(container.getContainerNumber(), "CODE0004")) {
			throw new ExpException("902", "车签号码", "车签号码不合法");
		}
	}

	/**
	 * 运单号输入校验，上一网点校验
	 */
	private void checkItemInput(ExpInternationalImportItem item) throws ExpException {
		// The previous site is optional; when given, it must match CODE0010 and resolve to a
		// non-blank name through getOrgName.
		if (!StringUtils.isBlank(item.getItemPreOrgId())) {
			if (!checkNumberType(item.getItemPreOrgId(), "CODE0010")
					|| StringUtils.isBlank(getOrgName(item.getItemPreOrgId()))) {
				throw new ExpException("902", "上一网点","上一网点不合法");
			}
		}
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码", "请输入运单号码！");
		}
		if (!checkNumberType(item.getItemNumber(), "CODE0001")
				&& !checkNumberType(item.getItemNumber(), "CODE0027")) {
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
	}

	protected void isReInsert(ExpInternationalImportItem container) throws ExpException {
		// Duplicates are looked up under the record's own op code only, narrowed by container
		// number and in/out type.
		int[] opCode = new int[] { container.getExpOpRecord().getOpCode() };
		if (isExistInSQlServer(container.getKey(), container.getItemContainerNo(), opCode, container.getItemIoType())) {
			throw new ExpException("104", null, "重复国际件收入扫描");
		}
	}
	
	/**
	 * 判断是否可以修改
	 * @param container
	 * @throws ExpException
	 */
	protected void canModify(ExpInternationalImportItem container) throws ExpException {
		int[] opCode = new int[] {920,729};//如果已经换单或者发出，不能修改或者删除收入
		// Any record of the key under 920 or 729 blocks the change.
		if (isExistInSQlServer(container.getKey(), opCode)) {
			throw new ExpException("104", null, "已经换单或者发出，不能修改或者删除收入");
		}
	}
}
