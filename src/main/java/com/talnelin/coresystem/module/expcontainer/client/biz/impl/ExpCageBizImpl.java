/*
 * Cage (集包) logic for the container upload flow, reading the checkbox manager, thread manager and
 * scale service it inherits. Item validation goes in order: check the container, fill weight from
 * the scale and dimensions from volume measurement, validate the item, then derive max weight,
 * delivery content type and fee weight. Conversion to and from ExpWayBillCheckItem branches on op
 * code: 120 carries the package header (org, place, frequency) and 121 carries each confirmed item
 * with its weight, container number and IO type. Any other op code gets only the superclass
 * mapping.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpCageBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpCageValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;

import org.apache.commons.lang.StringUtils;

public class ExpCageBizImpl extends ExpContainerUpBiz implements IExpCageBiz{
	
	

	/**
	 * A new validator is built on every call, so it always reads the current manager state;
	 * failures surface as ExpException.
	 */
	protected void containerValidate(ExpBaseAux container)throws ExpException {
		ExpCageItem cageContainer = (ExpCageItem)container;
		ExpCageValidator validator = new ExpCageValidator(checkBoxMgr,threadMgr);
		validator.run(cageContainer);
	}

	/**
	 * The container is checked again first, so an item is never measured or typed under a
	 * container that fails validation.
	 */
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item)throws ExpException {
		ExpCageItem cageContainer = (ExpCageItem)container;
		ExpCageItem cageItem = (ExpCageItem)item;
		ExpCageValidator validator = new ExpCageValidator(checkBoxMgr, threadMgr);
		validator.run(cageContainer);

		// The scale is read only when weight 1 is empty, so a value already entered is kept; a
		// null reading leaves the field empty.
		if (ExpCommonUtils.isDoubleNull(cageItem.getItemWeight1())) {
			Double digitalWeight = scaleSvc.getWeight();
			if (digitalWeight != null) {
				cageItem.setItemWeight1(digitalWeight.toString());
			}
		}
		// Measured dimensions overwrite any entered ones, and the volume weight computed from them
		// and the configured ratio goes into weight 3; a null result leaves weight 3 as it was.
		if(cageItem.isNeedVolume()) {//容积测量
		    VOSMItem vi = VOSMUtils.getVolumeLeagth();
		    cageItem.setItemLength(String.valueOf(vi.getLength()));
		    cageItem.setItemWidth (String.valueOf(vi.getWidth()));
		    cageItem.setItemHeight(String.valueOf(vi.getHeight()));
			Double volumeWeight = scaleSvc.calVolumeWeight(cageItem.getItemLength(), cageItem.getItemWidth(), cageItem.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
			if(volumeWeight != null) cageItem.setItemWeight3(String.valueOf(volumeWeight));
		}

		// The item is validated only after the scale and volume values are filled in, so those
		// measured values are checked too.
		validator.run(cageItem); // 长宽高<->体积重量
		// The superclass max-weight step is called only when weights 1, 2 and 3 are all still
		// empty here; otherwise the item's current max weight feeds the lines below.
		if (ExpCommonUtils.isDoubleNull(cageItem.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(cageItem.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(cageItem.getItemWeight3())) {
			super.getThreeMaxWeight(cageItem); // 重量2, 重量3 -> 最大重量, 大件/小件
		}
		// This must come after the max-weight step, because the content type compares the max
		// weight against the configured threshold.
		cageItem.setItemDeliveryTypeCode(	//按最大重量与阈值判定内容类型
			scaleSvc.getExpContentTypeByWeight(
				cageItem.getItemMaxWeight(),
				CommonConfig.getInstance().getFilePackagethreshold())
		);
		// stripToEmpty turns a null or padded name from the content service into a trimmed or
		// empty string.
		cageItem.setItemDeliveryTypeName(
			StringUtils.stripToEmpty(
				BeanHolder.getBean(IExpressContentService.class).getExpressContentNameByCode(cageItem.getItemDeliveryTypeCode())
			) // 大件, 小件
		);
		// Runs last, after every weight field above has been set.
		cageItem.setFeeWeight();
		  

	}

	/**
	 * 转化也是多态(子类重写父类),按操作码120/121分别处理
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// A null from the superclass is returned as is, before the cast.
		if(item==null) return item;
		ExpCageItem cageItem = (ExpCageItem)data;
		
	
		// 120 is the package header record: an aux op code of "NEW" forces the package quantity to
		// 0, and any other value keeps the quantity the superclass set.
		if (cageItem.getOpCode() == 120) { // 集包
			if ("NEW".equals(data.getExpOpRecord().getAuxOpCode())) {
				item.setPkgQty(0);
			}
			// The next org comes from the item's next org ID, while the destination is the
			// up-package place.
			item.setNextOrgCode(cageItem.getNextOrgID());
			item.setDesOrgCode(cageItem.getUpPackagePlaceID());
			item.setExtend1(cageItem.getFrequencyId()); ///添加车次			
			item.setExtend5(cageItem.getRecord().getCreateUserCode());
			//手机IP等相关信息
			item.setExtend10(TerminalTool.getIp()+"/"+ CommonConfig.getInstance().getTerminalCode()+"/"+data.getExpOpRecord().getDeviceType()+"/"+getVersionNumber());
		} else if(cageItem.getOpCode() == 121){ // 集包之后的确认码

			// For 121 both the next and the destination org are the up-package place, and each
			// record counts as one package carrying the item's max weight.
			item.setNextOrgCode(cageItem.getUpPackagePlaceID());
			item.setDesOrgCode(cageItem.getUpPackagePlaceID());
		
			item.setPkgQty(1);
			item.setWeight(cageItem.getItemMaxWeight());
			item
					.setContainerNo(cageItem.getItemContainerNo());
			item.setIoType(cageItem.getItemIoType());
			item.setExtend5(cageItem.getRecord().getCreateUserCode());
			//手机IP等相关信息
			item.setExtend10(TerminalTool.getIp()+"/"+ CommonConfig.getInstance().getTerminalCode()+"/"+data.getExpOpRecord().getDeviceType()+"/"+getVersionNumber());
		}

		return item;
	}

	/**
	 * 从数据库下载转为本地对象
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
			ExpBaseAux toItem) {
		// The superclass maps the common fields first; op-code branches then add cage-specific
		// ones.
		super.convertDataFromSQLServer(fromItem, toItem);
		if(toItem==null || fromItem==null) return;	
		ExpCageItem cageItem = (ExpCageItem) toItem;	

		// 121 reads back the fields the write side set, plus dimensions and weights stored in the
		// extend columns.
		if (cageItem.getOpCode() == 121) {
			cageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			cageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			cageItem.setNextOrgID(fromItem.getNextOrgCode());
			cageItem.setUpPackagePlaceID(fromItem.getDesOrgCode());
			cageItem.setFrequencyId(fromItem.getExtend1());
			cageItem.setItemContainerNo(fromItem.getContainerNo());
			cageItem.setItemIoType(fromItem.getIoType());
			cageItem.getRecord().setCreateUserCode(fromItem.getExtend5());
			
			// extend6 holds dimensions as "length;width;height", e.g. "30;20;10" gives 30, 20 and
			// 10. StringUtils.split drops empty tokens, so "30;;10" yields two parts and, like
			// null, leaves the dimensions unchanged.
			String extend6 = fromItem.getExtend6();
			String[] voluArgs = StringUtils.split(extend6, ";");
			
			if(voluArgs != null && voluArgs.length>=3){
				cageItem.setItemLength(voluArgs[0]);
				cageItem.setItemWidth(voluArgs[1]);
				cageItem.setItemHeight(voluArgs[2]);
			}
			// Weights 1, 2 and 3 are restored from extend7, extend8 and extend9 in that order.
			cageItem.setItemWeight1(fromItem.getExtend7());
			cageItem.setItemWeight2(fromItem.getExtend8());
			cageItem.setItemWeight3(fromItem.getExtend9());
		} else if(cageItem.getOpCode() == 120){
			cageItem.setCount(String.valueOf(fromItem.getPkgQty().intValue()));
			cageItem.setTotalWeight(String.valueOf(fromItem.getWeight()));
			cageItem.setNextOrgID(fromItem.getNextOrgCode());
			cageItem.setUpPackagePlaceID(fromItem.getDesOrgCode());
			cageItem.setFrequencyId(fromItem.getExtend1());
		}
		
	}

	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
	}
}
