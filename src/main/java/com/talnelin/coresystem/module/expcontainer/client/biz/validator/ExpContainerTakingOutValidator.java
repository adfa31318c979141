/*
 * Checks a taking-out entry after the parent validator has run, returning early on a null item.
 * Manual (non-PDA) entries must carry a valid waybill and container number, and newly added
 * records are rejected if the same key is already recorded under the record's own op code. Each
 * failure throws ExpException with a code, a field and a message.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerTakingOutItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * 抽件的业务校验类
 */
public class ExpContainerTakingOutValidator extends ExpContainerValidator {

	public ExpContainerTakingOutValidator() {
		super();
	}
	public ExpContainerTakingOutValidator(ExpContainerCheckBoxManager mgr, ExpContainerThreadManager threadMgr){
		super.checkBoxMgr = mgr;
		super.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		if (item == null) {
			return;
		}
		// The cast assumes only ExpContainerTakingOutItem reaches this validator.
		ExpContainerTakingOutItem container = (ExpContainerTakingOutItem) item;
		if (!isComeFormPDA(container)) {
			checkItemInput(container); // 单号输入不能为空,运单号输入校验
		}
		if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
			isReInsert(container);
		}
	}

	/**
	 * 抽单和容器的单号输入不能为空，输入校验
	 */
	private void checkItemInput(ExpContainerTakingOutItem item) throws ExpException {
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码","请输入抽出运单！");
		}
		// The waybill taken out must match CODE0001 or CODE0027, while the container number below
		// accepts those two plus CODE0003 and CODE0002.
		if (!checkNumberType(item.getItemNumber(), "CODE0001") && !checkNumberType(item.getItemNumber(), "CODE0027")) {
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
		if (StringUtils.isBlank(item.getItemContainerNo())) {
			throw new ExpException("901", "容器号码", "请输入容器号码！");
		}
		if (!checkNumberType(item.getItemContainerNo(), new String[] { "CODE0001", "CODE0027",
				"CODE0003", "CODE0002" })) {
			throw new ExpException("901", "容器号码", "容器号码不合法");
		}
	}

	/**
	 * The duplicate lookup uses only the key and the current record's op code, with no container
	 * or in/out filter.
	 */
	protected void isReInsert(ExpContainerTakingOutItem container) throws ExpException {
		if (isExistInSQlServer(container.getKey(), container.getExpOpRecord().getOpCode())) {
			throw new ExpException("101", null, "重复抽件");
		}
	}

}
