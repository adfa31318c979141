/*
 * Handles unpacking and unloading items on top of the container-down base. Validation fills in the
 * measured weight, scanned dimensions, volume weight and content type, and only then checks the
 * item. Conversion maps the item to and from the SQL Server check record. Validation checks the
 * container first, then enriches the item, then validates the item and sets its fee weight, so the
 * item rules see the derived values. Conversion branches on op code 181, which carries fee,
 * routing and measurement data, and on 180, which carries only count, user and frequency data.
 * Both directions must agree on which extend field holds which value.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpUnPackageBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpUnPackageValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnPackageItem;

import org.apache.commons.lang.StringUtils;

/**
 * 拆包及下货
 */
public class ExpUnPackageBizImpl extends ExpContainerDownBiz implements IExpUnPackageBiz {

	/**
	 * Casts to ExpUnPackageItem, so any other ExpBaseAux subtype fails with a ClassCastException
	 * before any validation runs.
	 */
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		ExpUnPackageItem unPackageContainer = (ExpUnPackageItem)container;
		// A new validator is built on each call from this object's check-box and thread managers.
		ExpUnPackageValidator validator = new ExpUnPackageValidator(this.checkBoxMgr, this.threadMgr);
		validator.run(unPackageContainer);
	}

	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {		
		ExpUnPackageItem unPackageContainer = (ExpUnPackageItem)container;
		ExpUnPackageItem unPackageItem = (ExpUnPackageItem)item;
		ExpUnPackageValidator validator = new ExpUnPackageValidator(this.checkBoxMgr, this.threadMgr);
		// The container is checked again for every item, so each item check starts from a
		// container that passes the same rules.
		validator.run(unPackageContainer);
		// An empty first weight is filled from the scale, and a weight already present is kept. A
		// null scale reading leaves the field empty.
		if (ExpCommonUtils.isDoubleNull(unPackageItem.getItemWeight1())) {
			Double digitalWeight = this.scaleSvc.getWeight();
			if (digitalWeight != null) unPackageItem.setItemWeight1(digitalWeight.toString());
		}
		if (unPackageItem.isNeedVolume()) {
			// Dimensions come from the volume reader and are stored as text. They are then fed
			// back into the volume-weight calculation together with the configured volume ratio.
			VOSMItem vi = VOSMUtils.getVolumeLeagth();
			unPackageItem.setItemLength(String.valueOf(vi.getLength()));
			unPackageItem.setItemWidth(String.valueOf(vi.getWidth()));
			unPackageItem.setItemHeight(String.valueOf(vi.getHeight()));
			// 计算体积加重量
			Double volumeWeight = this.scaleSvc.calVolumeWeight(unPackageItem.getItemLength(), unPackageItem.getItemWidth(), unPackageItem.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
			// The third weight slot holds the volume weight and is left unchanged when the scale
			// service returns null.
			if (volumeWeight != null) 
				unPackageItem.setItemWeight3(String.valueOf(volumeWeight));
		}
		// Content type is recomputed only when a max weight exists. The scale service picks the
		// code by comparing that weight with the file-package threshold. The name is then looked
		// up from the code and becomes an empty string when no name comes back.
		if (!ExpCommonUtils.isDoubleNull(unPackageItem.getItemMaxWeight())) {
			// 转换托寄物类型
			unPackageItem.setItemDeliveryTypeCode(this.scaleSvc.getExpContentTypeByWeight(unPackageItem.getItemMaxWeight(), 
					CommonConfig.getInstance().getFilePackagethreshold()));
			unPackageItem.setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(unPackageItem.getItemDeliveryTypeCode())));
		}
		// The item is validated only after weights, dimensions and content type are filled in.
		validator.run(unPackageItem);
		// Fee weight is set last, so a thrown ExpException leaves it unset.
		unPackageItem.setFeeWeight();
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		// The base conversion fills the common fields, and a null result is returned straight
		// away.
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) return item;
		ExpUnPackageItem unPackageItem = (ExpUnPackageItem)data;
		//封装费用数据
		if(unPackageItem.getOpCode()==181){
			item.setEffectiveTypeCode(unPackageItem.getItemTimeTypeCode());
			item.setExpressContentCode(unPackageItem.getItemDeliveryTypeCode());
			item.setPkgQty(1);
			// Weight takes the max weight, while the three individual weights go into extend7 to
			// extend9 as text.
			item.setWeight(unPackageItem.getItemMaxWeight());
			item.setPreviousOrgCode(unPackageItem.getItemPreOrgId());
			item.setNextOrgCode(unPackageItem.getItemToOrgId());
			item.setContainerNo(unPackageItem.getItemContainerNo());
			item.setIoType(unPackageItem.getItemIoType());
			item.setExtend5(unPackageItem.getRecord().getCreateUserCode());
			StringBuffer sb = new StringBuffer();
			// Dimensions are packed as length;width;height. For example, 40, 30 and 20 give
			// "40;30;20", which convertDataFromSQLServer splits back apart.
			sb = sb.append(String.valueOf(unPackageItem.getItemLength())).append(";").append(String.valueOf(unPackageItem.getItemWidth())).append(";").append(String.valueOf(unPackageItem.getItemHeight()));
			item.setExtend6(sb.toString());
			item.setExtend7(String.valueOf(unPackageItem.getItemWeight1()));
			item.setExtend8(String.valueOf(unPackageItem.getItemWeight2()));
			item.setExtend9(String.valueOf(unPackageItem.getItemWeight3()));
			// Extend10 records ip/terminal code/device type/version, joined with slashes.
			item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
		}else if (unPackageItem.getOpCode() == 180) {
			// For op code 180, extra fields are added only for records being inserted. Other aux
			// op codes keep just the base conversion.
			if ("NEW".equals(data.getExpOpRecord().getAuxOpCode())) {
				item.setPkgQty(0);
				item.setExtend1(unPackageItem.getRecord().getFrequencyNo()); 
				// 业务员代码
				item.setExtend5(unPackageItem.getRecord().getCreateUserCode());
				item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").append(CommonConfig.getInstance().getTerminalCode()).append("/").append(data.getExpOpRecord().getDeviceType()).append("/").append(getVersionNumber()).toString());
				item.setSourceOrgCode(unPackageItem.getRecord().getSourceOrgCode());
			}
		}
		return item;
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// The base mapping runs before the null check, so it receives the arguments exactly as
		// passed in.
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) return;
		ExpUnPackageItem unPackageItem = (ExpUnPackageItem)toItem;
		if(fromItem.getOpCode() == 181){
			unPackageItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
			unPackageItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
			unPackageItem.setItemPreOrgId(fromItem.getPreviousOrgCode());
			unPackageItem.setItemToOrgId(fromItem.getNextOrgCode());
			unPackageItem.setItemContainerNo(fromItem.getContainerNo());
			unPackageItem.setItemIoType(fromItem.getIoType());
			unPackageItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			// 从SQLServer中获取出的扫描的运单信息，填充到unPackageItem中
			unPackageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			unPackageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			String extend6 = fromItem.getExtend6();
			// Commons-lang split drops empty tokens, so "40;;20" yields two parts and the
			// dimensions stay unchanged. Three or more parts set length, width and height from the
			// first three.
			String[] voluArgs = StringUtils.split(extend6, ";");
			if (voluArgs != null && voluArgs.length >= 3) {
				unPackageItem.setItemLength(voluArgs[0]);
				unPackageItem.setItemWidth(voluArgs[1]);
				unPackageItem.setItemHeight(voluArgs[2]);
			}
			unPackageItem.setItemWeight1(fromItem.getExtend7());
			unPackageItem.setItemWeight2(fromItem.getExtend8());
			unPackageItem.setItemWeight3(fromItem.getExtend9());
			// A non-blank next org code sets the fee flag to "1". Otherwise the flag is not
			// touched here.
			if(fromItem.getNextOrgCode() != null && StringUtils.isNotBlank(fromItem.getNextOrgCode())){
				// 设置费用状态
				unPackageItem.getExpOpRecord().setFeeFlag("1");
			}
		}else if(fromItem.getOpCode() == 180){
			// Mirrors the 180 branch of convertDataForSQLServer: count, creating user from extend5
			// and frequency number from extend1.
			unPackageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			unPackageItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			unPackageItem.getRecord().setFrequencyNo(fromItem.getExtend1());
		}
	}

	// 拆包及下货不更新重量和托寄物类型
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
	}

}
