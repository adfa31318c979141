/*
 * Prepares an international import taking item the same way as the export flow, and also maps a
 * waybill check record into it. itemValidate fills weight 1 from the scale, derives weight 3 from
 * the dimensions, runs the import validator, then sets the delivery type from the max weight.
 * convertDataFromSQLServer lets the base class convert first. It then copies extended fields into
 * the item: the employee, customer and pay type codes, semicolon-separated dimensions, the three
 * weights and the count. Finally it resolves employee, customer and destination names into the
 * item's operation record.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpInternationalImportTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.biz.validator.ExpInternationalImportTakingValidator;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalImportTakingBizImpl extends ExpTakingBaseBiz
        implements IExpInternationalImportTakingBiz {

    /**
     * Requires an ExpInternationalImportTakingItem. Weights are filled before validator.run, and
     * the content type is derived after it.
     */
    protected void itemValidate(ExpBaseAux item) throws ExpException {
        ExpInternationalImportTakingItem takingItem = (ExpInternationalImportTakingItem) item;
        ExpInternationalImportTakingValidator validator = new ExpInternationalImportTakingValidator();

        if (ExpCommonUtils.isDoubleNull(takingItem.getItemWeight1())) {
            Double digitalWeight = scaleSvc.getWeight();
            if (digitalWeight != null) {
                takingItem.setItemWeight1(digitalWeight.toString());
            }
        }

        if (!ExpCommonUtils.isDoubleNull(takingItem.getItemLength()) && !ExpCommonUtils.isDoubleNull(takingItem.getItemWidth()) &&
              !ExpCommonUtils.isDoubleNull(takingItem.getItemHeight())) {
            // The volume ratio comes from the CommonConfig singleton, so changing that setting
            // changes every computed weight 3.
            Double volumeWeight = scaleSvc.calVolumeWeight(takingItem.getItemLength(), takingItem.getItemWidth(), takingItem.getItemHeight(), CommonConfig.getInstance().getVolumeRatio());
            if (volumeWeight != null) {
                takingItem.setItemWeight3(String.valueOf(volumeWeight));
            }
        } else {
            // Any empty dimension overwrites weight 3 with "0", including a value mapped earlier
            // from Extend9.
            takingItem.setItemWeight3("0");
        }

        validator.run(takingItem);

        if (!ExpCommonUtils.isDoubleNull(takingItem.getItemMaxWeight())) {
            takingItem.setItemDeliveryTypeCode(scaleSvc.getExpContentTypeByWeight(takingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold()));
            takingItem
                    .setItemDeliveryTypeName(StringUtils.stripToEmpty(BeanHolder.getBean(IExpressContentService.class)
                            .getExpressContentNameByCode(takingItem.getItemDeliveryTypeCode())));
        }
    }

    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
        return ;
    }

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		
		// The null check runs after the base call, so null arguments still reach the superclass;
		// here they only stop the extra mapping.
		if (toItem == null || fromItem == null) {
			return ;
		}
		ExpInternationalImportTakingItem takingItem = (ExpInternationalImportTakingItem)toItem;
		
		String tmp = fromItem.getContainerNo();
		String[] tmpList = null;
		takingItem.setItemEmpCode(fromItem.getExtend2());
		takingItem.setItemCustomerCode(fromItem.getExtend3());			//客户代码
		takingItem.setItemPayTypeCode(fromItem.getExtend5());			//付款方式代码
		tmp = fromItem.getExtend6();		//物品尺寸
		if (StringUtils.isNotEmpty(tmp)) {
			tmpList = tmp.split(";");
			// Only exactly three parts are used. For example, "30;20;10" gives length 30, width 20
			// and height 10. "30;20" sets none, and so does "30;20;", because split drops trailing
			// empty strings. "30;;10" leaves the width unchanged.
			if (tmpList.length == 3) {
				if (StringUtils.isNotEmpty(tmpList[0])) {
					takingItem.setItemLength(tmpList[0]);			//长
				}
				if (StringUtils.isNotEmpty(tmpList[1])) {
					takingItem.setItemWidth(tmpList[1]);			//宽
				}
				if (StringUtils.isNotEmpty(tmpList[2])) {
					takingItem.setItemHeight(tmpList[2]);			//高
				}
			}
		}
		if (StringUtils.isNotEmpty(fromItem.getExtend7())) {
			takingItem.setItemWeight1(fromItem.getExtend7());		//公斤
		}
		// Weight 2 takes the toString form of Weight; a null Weight leaves the item's weight 2
		// untouched.
		if (fromItem.getWeight() != null) {
			takingItem.setItemWeight2(fromItem.getWeight().toString());		//实际公斤
		}
		if (StringUtils.isNotEmpty(fromItem.getExtend9())) {
			takingItem.setItemWeight3(fromItem.getExtend9());		//磅重
		}
		
		
		// Names are looked up from the same codes copied above; getExpOpRecord must return a
		// record, or these calls throw NullPointerException.
		takingItem.getExpOpRecord().setEmpCode(fromItem.getExtend2());
		takingItem.getExpOpRecord().setEmpName(super.getEmployeeName(fromItem.getExtend2()));
		takingItem.getExpOpRecord().setCustomerName(super.getCustomerName(fromItem.getExtend3()));
		takingItem.getExpOpRecord().setDesCountry(super.getOrgName(fromItem.getDesOrgCode()));
		
		// Concatenation with "" stores Number1's toString form as the count text.
		if (fromItem.getNumber1() != null) {
			takingItem.setItemCount(fromItem.getNumber1() + "");
		}
	}

}
