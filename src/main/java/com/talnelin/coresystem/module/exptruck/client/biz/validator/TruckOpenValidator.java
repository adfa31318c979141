/*
 * Validates a truck-opening item before it is recorded. After the base checks, an item that does
 * not come from a PDA must supply a truck label, a back gate seal, a valid middle gate seal if one
 * is given, a seal status and, for any status other than ST10 or ST30, a seal break reason. New
 * entries are then rejected as duplicates, or warned about when no op code 160 record exists while
 * previous/next comparison or unloading-on-open is enabled.
 */
package com.talnelin.coresystem.module.exptruck.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckOpenItem;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @Description :解车录入明细验证
 */
public class TruckOpenValidator extends BaseExpValidator {
	
	/**
	 * A null item returns after the base checks; the duplicate check runs first, so a duplicate
	 * fails with 101 before any missing-record warning.
	 */
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
	    if(item==null){
	    	return;
	    }
	    ExpTruckOpenItem expTruckOpenItem =(ExpTruckOpenItem)item;
	    
	    ExpCommonUtils.getSystemTime("解车检查必须输入项目");
	    if (!isComeFormPDA(item)){
	    	checkItemInput(expTruckOpenItem);
	    }
	    ExpCommonUtils.getSystemTime("解车检查必须输入项目结束");
	    if("NEW".equals(expTruckOpenItem.getExpOpRecord().getAuxOpCode())){
		    ExpCommonUtils.getSystemTime("解车重复插入检查");
		    isReInsert(expTruckOpenItem);
		    ExpCommonUtils.getSystemTime("解车重复插入检查结束");
	    	ExpCommonUtils.getSystemTime("解车检查是否到车");
		    isTruckOpen(expTruckOpenItem);
		    ExpCommonUtils.getSystemTime("解车检查是否到车扫描");
	    }
	}

	
	/**
	 * The missing record is not thrown here but reported through showMsgForContainer with code 103
	 * and a feedback type taken from config.
	 */
	protected void isTruckOpen(ExpTruckOpenItem item) throws ExpException {
		if((CommonConfig.getInstance().shouldPreviousNextCmp()|| CommonConfig.getInstance().shouldOpenNeedUnloading())
				&&!isExistInSQlServer(item.getKey(),160)){
			String feedbackType=null;
			boolean showType=false;
			if(CommonConfig.getInstance().shouldPreviousNextCmp()){
				feedbackType=CommonConfig.getInstance().getPreviousNextCmpShowType();
				showType=true;
			}
			//两项检查都开启时取比较结果较小的提示类型
			if(CommonConfig.getInstance().shouldOpenNeedUnloading()){
				String openFeedbackType=CommonConfig.getInstance().getOpenCheckShowType();
				if (feedbackType==null){
					feedbackType=openFeedbackType;
				}else{
					// When both checks are on, the lexically smaller show type is used: for
					// example, "2" and "1" give "1", and equal values give the same result either
					// way.
					feedbackType=(feedbackType.compareTo(openFeedbackType)>=0)?openFeedbackType:feedbackType;
				}
				showType=true;
			}
			if(showType){
				showMsgForContainer("103", null, "未做到车扫描", feedbackType, "提示",isComeFormPDA(item));
			}
		}
	}	
	
	/**
	 * Throws 101 when a record already exists for this key under the item's own op code.
	 */
	protected void isReInsert(ExpTruckOpenItem item) throws ExpException {
		if (isExistInSQlServer(item.getKey(),item.getExpOpRecord().getOpCode().intValue())){
			throw new ExpException("101", null, "重复解封");
		}	

	}	
	
	/**
	 * Checks stop at the first failure; the required-field errors also carry message number
	 * err.necessary and a label key parameter.
	 */
	private void checkItemInput(ExpTruckOpenItem item)throws ExpException{
		ExpException ex = null;
		String truckLbl = item.getItemNumber();
		if(StringUtils.isBlank(truckLbl)){
			ex = new ExpException("901", "车签号码", "请输入车签号");
			ex.setMesageNo("err.necessary");
			ex.getParams().add("label.trucklabelno");
			throw ex;
		}
		if(!checkNumberType(item.getItemNumber(),"CODE0004")){
			throw new ExpException("902","车签号码","车签号码不合法");
		}
		//后门铅封号
		String backSealNo = item.getBackGateSealNo();
		if(StringUtils.isBlank(backSealNo) ){
			ex = new ExpException("901", "后门铅封号", "请输入后门铅封号");			
			ex.setMesageNo("err.necessary");
			ex.getParams().add("label.backgate.sealno");
			throw ex;
		}	
		if(!checkNumberType(item.getBackGateSealNo(),"CODE0020")){
			throw new ExpException("902" ,"后门铅封号","后门铅封号不合法");
		}	
		
		if(!StringUtils.isBlank(item.getMidGateSealNo())
				&&!checkNumberType(item.getMidGateSealNo(),"CODE0020")){
			throw new ExpException("902" ,"中门铅封号","中门铅封号不合法");
		}	
		// Both seal numbers must also pass ExpCommonUtils.checkEnoughChart, and the middle seal is
		// checked only when it is present.
		if(!StringUtils.isBlank(backSealNo)&&!ExpCommonUtils.checkEnoughChart(backSealNo)){
			throw new ExpException("902" ,"后门铅封号","后门铅封号不能包含全角字符");
		}
		
		if(!StringUtils.isBlank(item.getMidGateSealNo())&&!ExpCommonUtils.checkEnoughChart(item.getMidGateSealNo())){
			throw new ExpException("902" ,"中门铅封号","中门铅封号不能包含全角字符");
		}
		
		//铅封状态
		if(StringUtils.isBlank(item.getSealStatus())){
			ex = new ExpException("901", "铅封状态", "请输入铅封状态");
			ex.setMesageNo("err.necessary");
			ex.getParams().add("label.backgate.sealno");
			throw ex;
		}
		
		//铅封变化原因
		if(StringUtils.isBlank(item.getSealBreakReason())&& !item.getSealStatus().equals("ST10") && !item.getSealStatus().equals("ST30")){
			ex = new ExpException("901", "铅封变化原因", "请输入铅封变化原因");
			ex.setMesageNo("err.necessary");
			ex.getParams().add("label.backgate.sealno");
			throw ex;
		}
		
	}
}
