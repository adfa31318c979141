/*
 * Truck-unloading logic built on ExpContainerDownBiz, which supplies checkBoxMgr, threadMgr,
 * scaleSvc and getVersionNumber. Item validation re-checks the container, fills a missing first
 * weight from the scale, derives the content type from the maximum weight, validates the item and
 * then sets the fee weight. The two conversion methods map ExpTruckDownItem to and from an
 * ExpWayBillCheckItem record. Only op codes 162 and 161 get extra fields beyond what the base
 * class copies.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckDownBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpTruckDownValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;

import org.apache.commons.lang.StringUtils;

public class ExpTruckDownBizImpl extends ExpContainerDownBiz implements IExpTruckDownBiz {

	@Override
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		ExpTruckDownItem truckDownItem = (ExpTruckDownItem) container;
		ExpTruckDownValidator validator = new ExpTruckDownValidator(this.checkBoxMgr, this.threadMgr);
		validator.run(truckDownItem);
	}

	@Override
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		ExpTruckDownItem truckDownContainer = (ExpTruckDownItem) container;
		ExpTruckDownItem truckDownItem = (ExpTruckDownItem) item;
		ExpTruckDownValidator validator = new ExpTruckDownValidator(this.checkBoxMgr, this.threadMgr);
		ExpCommonUtils.getSystemTime("检查容器");
		validator.run(truckDownContainer);
		ExpCommonUtils.getSystemTime("检查容器结束");
	
		// The scale is read only when the first weight is blank, so a typed weight is kept; a null
		// reading leaves the field unset for the validator to judge.
		if(ExpCommonUtils.isDoubleNull(truckDownItem.getItemWeight1()) )
		{
			ExpCommonUtils.getSystemTime("读取电子称重量");
			Double digitalWeight = this.scaleSvc.getWeight();
			ExpCommonUtils.getSystemTime("读取电子称重量结束");
			if (digitalWeight != null)
			{
				truckDownItem.setItemWeight1(digitalWeight.toString()); 
			}
			
		}
		// Content type is derived only when a maximum weight exists: the weight is compared
		// against the configured file/package threshold, and stripToEmpty turns a missing name
		// into "".
		if (!ExpCommonUtils.isDoubleNull(truckDownItem.getItemMaxWeight()))
		{
			ExpCommonUtils.getSystemTime("根据重量判断文件类型");
			truckDownItem.setItemDeliveryTypeCode(this.scaleSvc.getExpContentTypeByWeight(truckDownItem.getItemMaxWeight(), 
					CommonConfig.getInstance().getFilePackagethreshold()));
			truckDownItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder
					.getBean(IExpressContentService.class).getExpressContentNameByCode(truckDownItem
					.getItemDeliveryTypeCode())));			
			ExpCommonUtils.getSystemTime("根据重量判断文件类型结束");
		}
		
		ExpCommonUtils.getSystemTime("检查单件");
		// The item is validated after weight and type are filled, so the validator sees those
		// derived values.
		validator.run(truckDownItem);
		ExpCommonUtils.getSystemTime("检查单件结束");
		
		// Runs last so the fee weight uses the weights settled above.
		truckDownItem.setFeeWeight();
	}

	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}
		ExpTruckDownItem truckDownItem = (ExpTruckDownItem) data;
		// Per-piece record: one package, and extend6 holds "length;width;height", e.g. 30, 20 and
		// 10 give "30;20;10". String.valueOf writes "null" for a missing dimension or weight.
		if (truckDownItem.getOpCode() == 162) {
			item.setEffectiveTypeCode(truckDownItem.getItemTimeTypeCode());
			item.setExpressContentCode(truckDownItem.getItemDeliveryTypeCode());
			item.setPkgQty(1);
			item.setWeight(truckDownItem.getItemMaxWeight());
			item.setPreviousOrgCode(truckDownItem.getItemPreOrgId());
			item.setNextOrgCode(truckDownItem.getItemToOrgId());
			item.setContainerNo(truckDownItem.getItemContainerNo());
			item.setIoType(truckDownItem.getItemIoType());
			item.setExtend5(truckDownItem.getRecord().getCreateUserCode());

			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(truckDownItem.getItemLength()));
			sb.append(";");
			sb.append(String.valueOf(truckDownItem.getItemWidth()));
			sb.append(";");
			sb.append(String.valueOf(truckDownItem.getItemHeight()));
			item.setExtend6(sb.toString());

			item.setExtend7(String.valueOf(truckDownItem.getItemWeight1()));
			item.setExtend8(String.valueOf(truckDownItem.getItemWeight2()));
			item.setExtend9(String.valueOf(truckDownItem.getItemWeight3()));

			// extend10 is "ip/terminal code/device type/version".
			StringBuilder sb1 = new StringBuilder();
			sb1.append(TerminalTool.getIp());
			sb1.append("/");
			sb1.append(CommonConfig.getInstance().getTerminalCode());
			sb1.append("/");
			sb1.append(data.getExpOpRecord().getDeviceType());
			sb1.append("/");
			sb1.append(this.getVersionNumber());
			item.setExtend10(sb1.toString());
		} else if (truckDownItem.getOpCode() == 161) {
			// Package count, frequency number, user and terminal data are written only for a "NEW"
			// aux op code; the source org code is set for every 161 record.
			if ("NEW".equals(data.getExpOpRecord().getAuxOpCode())) {
				item.setPkgQty(0);
				item.setExtend1(truckDownItem.getRecord().getFrequencyNo());
				item.setExtend5(truckDownItem.getRecord().getCreateUserCode());

				StringBuilder sb = new StringBuilder();
				sb.append(TerminalTool.getIp());
				sb.append("/");
				sb.append(CommonConfig.getInstance().getTerminalCode());
				sb.append("/");
				sb.append(data.getExpOpRecord().getDeviceType());
				sb.append("/");
				sb.append(this.getVersionNumber());
				item.setExtend10(sb.toString());
			}
			item.setSourceOrgCode(truckDownItem.getRecord().getSourceOrgCode());
		}
		return item;
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// The null check comes after the base call, so nulls skip only the mapping below.
		super.convertDataFromSQLServer(fromItem, toItem);
		if ((toItem == null) || (fromItem == null)) {
			return;
		}
		ExpTruckDownItem truckDowningItem = (ExpTruckDownItem) toItem;
		// Reverses the 162 write: codes, orgs, container and user come back from the same columns.
		// getPkgQty().intValue() requires a non-null package count.
		if (fromItem.getOpCode() == 162) {
			truckDowningItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
			truckDowningItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
			truckDowningItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			truckDowningItem.setItemToOrgId(fromItem.getNextOrgCode());
			truckDowningItem.setItemContainerNo(fromItem.getContainerNo());
			truckDowningItem.setItemIoType(fromItem.getIoType());
			truckDowningItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			truckDowningItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			truckDowningItem.setTotalWeight(String.valueOf(fromItem.getWeight()));

			String extend6 = fromItem.getExtend6();
			// StringUtils.split drops empty tokens, so "30;;10" gives two parts and leaves all
			// three dimensions unchanged, as does a null extend6.
			String[] voluArgs = StringUtils.split(extend6, ";");
			if (voluArgs != null && voluArgs.length >= 3) {
				truckDowningItem.setItemLength(voluArgs[0]);
				truckDowningItem.setItemWidth(voluArgs[1]);
				truckDowningItem.setItemHeight(voluArgs[2]);
			}

			// The three weights return as the strings stored, including any literal "null".
			truckDowningItem.setItemWeight1(fromItem.getExtend7());
			truckDowningItem.setItemWeight2(fromItem.getExtend8());
			truckDowningItem.setItemWeight3(fromItem.getExtend9());

			// The fee flag is set to "1" only when a non-blank next org code exists; otherwise it
			// keeps its current value.
			if ((fromItem.getNextOrgCode() != null) && !StringUtils.isBlank(fromItem.getNextOrgCode())) {
				truckDowningItem.getExpOpRecord().setFeeFlag("1");
			}
		} else if (fromItem.getOpCode() == 161) {
			// Restores the count, user and frequency number written for 161.
			truckDowningItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			truckDowningItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			truckDowningItem.getRecord().setFrequencyNo(fromItem.getExtend1());
		}
	}
}
