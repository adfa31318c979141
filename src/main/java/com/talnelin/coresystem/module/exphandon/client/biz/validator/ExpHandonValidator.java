/*
 * Validates a hand-on scan before it is saved, choosing checks by the record's op code: 230/235
 * check the container, 231/236 check the item and its container, and 831 only checks for a repeat.
 * Format checks run only for desktop input, while lookups of stored records detect repeats and
 * whether a matching 130 or 131 record exists. Hard failures throw ExpException with a code and
 * message. A missing record only warns, through a dialog on the desktop or a message set on the
 * item for PDA input, and does not block the scan.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 交接操作Validator
 * 
 */
public class ExpHandonValidator extends BaseExpValidator {

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// Base validation runs before any op-code specific check.
		super.run(item);
		if (item == null) {
			return;
		}
		ExpHandonItem handOnItem = (ExpHandonItem) item;
		int opCode = handOnItem.getExpOpRecord().getOpCode();
		// For container codes, desktop input gets the format checks and PDA input gets the repeat
		// check instead.
		if (230 == opCode || 235 == opCode) {
			if (!isComeFormPDA(handOnItem)) {
				checkContainerInput(handOnItem);
			}
			if (isComeFormPDA(handOnItem)) {
				isReInsert(handOnItem);
			}
			// Only a new 235 entry must have a 130 record for the container; a false result ends
			// validation with just the warning.
			if(235==opCode&&"NEW".equals(item.getExpOpRecord().getAuxOpCode())){
				if(!isHandonOut(handOnItem)){
					return;
				}
			}
		} else if (231 == opCode || 236 == opCode) {
			// For item codes 231/236 the repeat check runs only for NEW entries, from either
			// source, and 236 also compares the item with its 131 load record.
			if (!isComeFormPDA(handOnItem)) {
				checkItemInput(handOnItem);
			}
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				isReInsert(handOnItem);
			}
			if(236==opCode){
				isHandonOutItem(handOnItem);
			}
		}else if (831 == opCode) {
			// 831 skips the input checks; any stored 831 record for the key counts as a repeat, as
			// isReInsert treats that code specially.
			isReInsert(handOnItem);
		}
	}

	/**
	 * Looks up a stored record for the key under the record's own op code. Example: a key stored
	 * under 231 in container A and scanned into A again throws 101, while the same key scanned
	 * into B passes.
	 */
	protected void isReInsert(ExpHandonItem item) throws ExpException {
		ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), item.getRecord().getOpCode());
		//已存在记录且为同一车签，或操作码为831时，视为重复操作
		if (checkItem != null && (StringUtils.equals(checkItem.getContainerNo(), item.getItemContainerNo())
				|| 831 == item.getRecord().getOpCode())) {
			throw new ExpException("101", null, "实物条码[" + item.getKey() + "]操作重复");
		}
	}
	
	/**
	 * Checks the container against its 130 record: a record with extend3 equal to MOT throws 901,
	 * no record warns and returns false, and otherwise the method returns true.
	 */
	protected boolean isHandonOut(ExpHandonItem item) throws ExpException {
		ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 130);
		if(checkItem!=null && StringUtils.equals(checkItem.getExtend3(), "MOT")){
			throw new ExpException("901", "车签号码", "该车签已经做汽运上车");
		}
		if(checkItem == null){
			if (!isComeFormPDA(item)) {
				ExpDialogOpenUtils.openWarningNoFocus(null, "确认", "该车签中心未建，请确认");
				return false;
			} else {
				item.setPdaWarningMessage("该车签中心未建");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Warns without throwing when the item has no 131 record or its 131 record names a different
	 * container than the one entered. In both cases PDA input gets the shorter not-loaded message.
	 */
	protected void isHandonOutItem(ExpHandonItem item) throws ExpException {
		ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 131);
		if(checkItem==null){
			if (!isComeFormPDA(item)) {
				ExpDialogOpenUtils.openWarningNoFocus(null, "确认", "该实物["+item.getKey()+"]未装入车，请确认");
			} else {
				item.setPdaWarningMessage("该实物["+item.getKey()+"]未装入车");
			}
			return;
		}
		if(!StringUtils.equals(checkItem.getContainerNo(), item.getItemContainerNo())){
			if (!isComeFormPDA(item)) {
				ExpDialogOpenUtils.openWarningNoFocus(null, "确认", "该实物["+item.getKey()+"]未装入到["+item.getItemContainerNo()+"]中，请确认");
			} else {
				item.setPdaWarningMessage("该实物["+item.getKey()+"]未装入车");
			}
			return;
		}
	}

	/**
	 * Requires a container number in CODE0004 format; PDA input returns at once.
	 */
	private void checkContainerInput(ExpHandonItem container) throws ExpException {
		if (isComeFormPDA(container)) {
			return;
		}
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "车签号码", "请输入车签号码！");
		}
		if (!checkNumberType(container.getContainerNumber(), "CODE0004")) {
			throw new ExpException("902", "车签号码", "车签号码不合法！");
		}
	}

	/**
	 * True only when the lookup for the key returns at least one entry; a null or empty result
	 * gives false. The two timing calls bracket the lookup.
	 */
	public boolean activedStoreSideCheck(ExpHandonItem item) throws ExpException {
		ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
		List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(item.getKey());
		ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
		if (activedMaterials != null && activedMaterials.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * The checks run in this order and stop at the first failure: item blank, item type, active
	 * store side, container blank, container type.
	 */
	private void checkItemInput(ExpHandonItem item) throws ExpException {
		if (isComeFormPDA(item)) {
			return;
		}
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "实物条码", "请输入实物条码！");
		}
		if (!checkNumberType(item.getItemNumber(), new String[] { "CODE0001", "CODE0002", "CODE0027" })) {
			throw new ExpException("902", "实物条码", "包签/运单号码不合法");
		}
		// The active store side lookup is last in the && chain. It runs only for CODE0001/CODE0027
		// numbers, with the config switch on, and only for waybills not starting with 8 or D. If
		// the lookup finds nothing, a sound plays, connectRemoteActivedStore is called and 150 is
		// thrown.
		if (checkNumberType(item.getItemNumber(), new String[] { "CODE0001", "CODE0027" })
				&& CommonConfig.getInstance().shouldCheckActivedStoreDB()
				&& !item.getExpOpRecord().getWaybillNo().trim().startsWith("8")
				&& !item.getExpOpRecord().getWaybillNo().trim().startsWith("D")
				&& !activedStoreSideCheck(item)) {
			SoundPlayer.payNoYTO();
			connectRemoteActivedStore(item.getExpOpRecord());
			throw new ExpException("150", null, "非圆通有效面单，请换单！");
		}

		if (StringUtils.isBlank(item.getItemContainerNo())) {
			throw new ExpException("901", "车签号码", "请输入车签号码！");
		}
		if (!checkNumberType(item.getItemContainerNo(), "CODE0004")) {
			throw new ExpException("902", "车签号码", "车签号码不合法！");
		}
	}
}
