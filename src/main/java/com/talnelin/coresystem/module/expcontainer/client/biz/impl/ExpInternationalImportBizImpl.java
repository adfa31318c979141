/*
 * Handles import items. It validates the container and its items, fills an empty first weight from
 * the scale, maps items to and from the SQL Server check-record row, and deletes items locally or
 * remotely. Both mapping directions branch on op code 521, or on 520 with aux op code "NEW". The
 * two converters pack the extend fields the same way, so a row written by one can be read back by
 * the other. Each validation call builds a new validator from the shared checkBoxMgr and
 * threadMgr.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpInternationalImportBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpInternationalImportValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @description 进口业务类实现
 */
public class ExpInternationalImportBizImpl extends ExpContainerDownBiz implements IExpInternationalImportBiz {

	@Override
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		ExpInternationalImportItem internationalImportContainer = (ExpInternationalImportItem) container;
		ExpInternationalImportValidator validator = new ExpInternationalImportValidator(this.checkBoxMgr, this.threadMgr);
		validator.run(internationalImportContainer);
	}

	@Override
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		ExpInternationalImportItem internationalImportContainer = (ExpInternationalImportItem) container;
		ExpInternationalImportItem internationalImportItem = (ExpInternationalImportItem) item;
		// The container is checked before the item on every call. If that run throws, the scale is
		// not read and the item is not checked.
		ExpInternationalImportValidator validator = new ExpInternationalImportValidator(this.checkBoxMgr, this.threadMgr);
		validator.run(internationalImportContainer);
		// The scale reading is used only when weight1 is empty. A null reading leaves weight1
		// unchanged before the item check.
		if (ExpCommonUtils.isDoubleNull(internationalImportItem.getItemWeight1())) {
			Double digitalWeight = this.scaleSvc.getWeight();
			if (digitalWeight != null) {
				internationalImportItem.setItemWeight1(digitalWeight.toString());
			}
		}
		validator.run(internationalImportItem);
	}

	/**
	 * Single-argument overload used by deleteItem. It checks only the item, with no container
	 * check and no scale read.
	 */
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		ExpInternationalImportItem internationalImportItem = (ExpInternationalImportItem) item;
		ExpInternationalImportValidator validator = new ExpInternationalImportValidator(this.checkBoxMgr, this.threadMgr);
		validator.run(internationalImportItem);
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		// The base conversion builds the common row, and a null result is returned unchanged. Op
		// codes other than 521 and 520 keep only the base fields.
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}
		ExpInternationalImportItem internationalImportItem = (ExpInternationalImportItem) data;
		if (internationalImportItem.getOpCode() == 521) {
			item.setEffectiveTypeCode(internationalImportItem.getItemTimeTypeCode());
			item.setExpressContentCode(internationalImportItem.getItemDeliveryTypeCode());
			// Sets a count of 1 for a 521 row, while a 520 "NEW" row gets 0.
			item.setPkgQty(1);
			item.setWeight(internationalImportItem.getItemMaxWeight());
			item.setPreviousOrgCode(internationalImportItem.getItemPreOrgId());
			item.setContainerNo(internationalImportItem.getItemContainerNo());
			item.setIoType(internationalImportItem.getItemIoType());
			item.setExtend5(internationalImportItem.getRecord().getCreateUserCode());
			// Dimensions are packed as length;width;height, so 30, 20 and 10 become "30;20;10".
			// convertDataFromSQLServer splits on ';' to restore them. A null part is written as
			// the text "null".
			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(internationalImportItem.getItemLength()));
			sb.append(";");
			sb.append(String.valueOf(internationalImportItem.getItemWidth()));
			sb.append(";");
			sb.append(String.valueOf(internationalImportItem.getItemHeight()));
			item.setExtend6(sb.toString());
			// The three weights go into extend7 to extend9, which is where
			// convertDataFromSQLServer reads them back.
			item.setExtend7(String.valueOf(internationalImportItem.getItemWeight1()));
			item.setExtend8(String.valueOf(internationalImportItem.getItemWeight2()));
			item.setExtend9(String.valueOf(internationalImportItem.getItemWeight3()));
			// extend10 joins IP, terminal code, device type and version with '/'. The reverse
			// mapping needs at least four parts and restores only the third.
			item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
				.append(CommonConfig.getInstance().getTerminalCode()).append("/")
				.append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
		} else if (internationalImportItem.getOpCode() == 520) {
			// A 520 row is extended only when the aux op code is "NEW". Any other 520 action keeps
			// just the base fields.
			if ("NEW".equals(data.getExpOpRecord().getAuxOpCode())) {
				item.setPkgQty(0);
				item.setPreviousOrgCode(internationalImportItem.getItemPreOrgId());
				item.setExtend5(internationalImportItem.getRecord().getCreateUserCode());
				item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/")
					.append(CommonConfig.getInstance().getTerminalCode()).append("/")
					.append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
			}
		}
		return item;
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		// The null check comes after the base mapping, so here it only skips the type-specific
		// fields.
		if (toItem == null || fromItem == null) {
			return;
		}

		ExpInternationalImportItem internationalImportItem = (ExpInternationalImportItem) toItem;
		// The branch is chosen by the target item's op code, which must already be set when this
		// point is reached.
		if (internationalImportItem.getOpCode() == 521) {
			internationalImportItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
			internationalImportItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
			// The count goes onto the operation record rather than onto the item.
			internationalImportItem.getExpOpRecord().setPkgQty(fromItem.getPkgQty());
			internationalImportItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			internationalImportItem.setItemContainerNo(fromItem.getContainerNo());
			internationalImportItem.setItemIoType(fromItem.getIoType());
			internationalImportItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			String extend6 = fromItem.getExtend6();
			// StringUtils.split returns null for null input and drops empty tokens. With fewer
			// than three parts the dimensions stay unchanged, so "30;;10" gives two tokens and
			// restores nothing.
			String voluArgs[] = StringUtils.split(extend6, ";");
			if (voluArgs != null && voluArgs.length >= 3) {
				internationalImportItem.setItemLength(voluArgs[0]);
				internationalImportItem.setItemWidth(voluArgs[1]);
				internationalImportItem.setItemHeight(voluArgs[2]);
			}
			internationalImportItem.setItemWeight1(fromItem.getExtend7());
			internationalImportItem.setItemWeight2(fromItem.getExtend8());
			internationalImportItem.setItemWeight3(fromItem.getExtend9());
			String extend10 = fromItem.getExtend10();//IP/终端/pda型号/程序版本号
			if (extend10 != null) {
				String pcinfo[] = StringUtils.split(extend10, "/");
				// For "a/b/c/d" the device type becomes "c". A value with fewer than four
				// non-empty parts is ignored.
				if (pcinfo != null && pcinfo.length >= 4) {
					internationalImportItem.getExpOpRecord().setDeviceType(pcinfo[2]);
				}
			}
		} else if (internationalImportItem.getOpCode() == 520) {
			// Unlike the 521 branch, this reads the aux op code from the target's record.
			if ("NEW".equals(internationalImportItem.getExpOpRecord().getAuxOpCode())) {
				internationalImportItem.getExpOpRecord().setPkgQty(fromItem.getPkgQty());
				internationalImportItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
				internationalImportItem.getRecord().setCreateUserCode(fromItem.getExtend5());
				String extend10 = fromItem.getExtend10();//IP/终端/pda型号/程序版本号
				if (extend10 != null) {
					String pcinfo[] = StringUtils.split(extend10, "/");
					if (pcinfo != null && pcinfo.length >= 4) {
						internationalImportItem.getExpOpRecord().setDeviceType(pcinfo[2]);
					}
				}
			}
		}
	}

	@Override
	public void deleteItem(ExpBaseAux item, boolean isRemote) throws ExpException {
		if (item.getExpOpRecord() != null) {
			item.getExpOpRecord().setAuxOpCode("DELETE");
		}
		this.itemValidate(item);
		if (isRemote) {
			this.connectRemote(item, DELETE_DATA_ACTION);
			// Any status other than 1 counts as failure, and the SQL Server row stays in place. A
			// PDA caller gets code "100" with the item memo; any other caller gets the memo inside
			// a text message.
			if (1 != item.getStatus()) {
				if (isComeFormPDA(item)) {
					throw new ExpException("100", null, item.getMemo());
				} else {
					throw new ExpException("远程删除失败： " + item.getMemo());
				}
			}
			deleteSQLServer(item);
		} else {
			deleteDB4O(item, this.getDB4OItemKey());
			deleteSQLServer(item);
		}
	}

	/**
	 * Neither argument is used, so calls leave the item unchanged.
	 */
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		// DoNothing
	}

	@Override
	protected void convertDataFromSQLServer(List<ExpWayBillCheckItem> fromItems, List<AbstractExpOpRecord> toItems) {
		for (ExpWayBillCheckItem fromItem : fromItems) {
			ExpOpRecordIeInbound record = new ExpOpRecordIeInbound();
			record.setWaybillNo(fromItem.getWaybillno());
			record.setExpType(fromItem.getExpType());
			record.setContainerNo(fromItem.getContainerNo());
			record.setEffectiveTypeCode(fromItem.getEffectiveTypeCode());
			record.setExpressContentCode(fromItem.getExpressContentCode());
			record.setOpCode(fromItem.getOpCode());
			record.setInputWeight(fromItem.getWeight());
			record.setCreateTime(fromItem.getCreateTime());
			record.setModifyTime(fromItem.getModifyTime());
			record.setAuxOpCode(fromItem.getAuxOpCode());
			record.setNextOrgCode(fromItem.getNextOrgCode());
			record.setDesOrgCode(fromItem.getDesOrgCode());
			record.setCreateOrgCode(fromItem.getCreateOrgCode());
			record.setCreateTerminal(fromItem.getCreateTerminal());
			record.setCreateUserCode(fromItem.getCreateUserCode());
			record.setCreateUserName(fromItem.getCreateUserName());
			record.setDeviceType(fromItem.getDeviceType());
			record.setFeeFlag(fromItem.getFeeFlag());
			record.setFrequencyNo(fromItem.getFrequencyNo());
			record.setModifyOrgCode(fromItem.getModifyOrgCode());
			record.setModifyUserCode(fromItem.getModifyUserCode());
			record.setModifyUserName(fromItem.getModifyUserName());
			record.setModifyTerminal(fromItem.getModifyTerminal());
			record.setOrgCode(fromItem.getOrgCode());
			record.setRemark(fromItem.getRemark());
			record.setIoType(fromItem.getIoType());
			record.setPreviousOrgCode(fromItem.getPreviousOrgCode());
			record.setNextOrgCode(fromItem.getNextOrgCode());
			// Line number, line frequency and vehicle plate come from extend1, extend2 and
			// extend13.
			record.setLineNo(fromItem.getExtend1());
			record.setLineFrequencyNo(fromItem.getExtend2());
			record.setVehiclePlateNo(fromItem.getExtend13());
			toItems.add(record);
		}
	}

}
