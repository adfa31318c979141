/*
 * Validates a truck-departure item before it is recorded, taking one of two paths. A PDA item
 * whose operation record fee flag is not "true" fills a missing line number, frequency and next
 * org from the stored record with op code 130. For new entries it then runs the loading and
 * duplicate checks, and it sets the record query flag to "120" when the current org starts a line
 * that has more than one section. Every other item takes its line and frequency from the op code
 * 139 record, checks required input when it does not come from a PDA, and for new entries runs the
 * closing check (if configured) and the duplicate check. Both paths set the record fee flag to
 * "0", while checkLineNextOrg is a separate public check of the next org's position along a line.
 */
package com.talnelin.coresystem.module.exptruck.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckDepartItem;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @Description :发车录入明细验证
 */
public class TruckDepartValidator extends BaseExpValidator {

	/**
	 * Base checks run first, and a null item then ends validation quietly; any other item is cast
	 * to ExpTruckDepartItem, so a different ExpBaseAux subtype fails with ClassCastException.
	 */
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
	    if(item==null){
	    	return;
	    }
	    ExpTruckDepartItem expTruckDepartItem =(ExpTruckDepartItem)item;
	    
	    // A fee flag that is null or any value other than the exact string "true" sends a PDA item
	    // down this path.
	    if(isComeFormPDA(item) && !"true".equals(expTruckDepartItem.getExpOpRecord().getFeeFlag())){
	        ExpCommonUtils.getSystemTime("老版本，发车带上车线路");
		    // The truck-loading record is the one stored under op code 130. It is looked up once
		    // here and reused below for both the line and the next-org fallback.
		    ExpWayBillCheckItem truckLoadingItem = getItemFormSQLServer(expTruckDepartItem.getKey(), 130);
		    // Fields are filled only when the line or the frequency is blank, but each stored
		    // value that is non-empty overwrites the item's field even if that field was already
		    // set.
		    if(StringUtils.isBlank(expTruckDepartItem.getLineNo()) 
		    		|| StringUtils.isBlank(expTruckDepartItem.getFrequencyId()) ){
			    if(truckLoadingItem!=null){
				        String lineNo = truckLoadingItem.getExtend1(); ;
					    String lineFrequencyId = truckLoadingItem.getExtend2();
				        // An empty extend1 in the loading record fails with 901.
				        if(!StringUtils.isEmpty(lineNo)) {
				        	expTruckDepartItem.setLineNo(lineNo);
				        }else{
				        	if( isComeFormPDA(item) ){
							    throw new ExpException("901",null,"线路编码不能为空");
						    }
				        }
					    if(!StringUtils.isEmpty(lineFrequencyId)){
					    	expTruckDepartItem.setFrequencyId(lineFrequencyId);
					    }
			    }else{
					// With no loading record, only a blank line number is fatal; a blank frequency
					// alone passes.
					if(isComeFormPDA(item) && StringUtils.isBlank(expTruckDepartItem.getLineNo())){
				         throw new ExpException("901",null,"线路编码不能为空");
			       }
			    }
		    }
		    ExpCommonUtils.getSystemTime("老版本，发车带上车线路结束");
		    // Loading and duplicate checks apply only to new entries, and the loading check throws
		    // only when previous/next comparison is enabled.
		    if("NEW".equals(expTruckDepartItem.getExpOpRecord().getAuxOpCode())){
		    	//如果不做上车扫描不用校验
		        ExpCommonUtils.getSystemTime("老版本，发车检查是否上车");
	    	    isTruckLoading(expTruckDepartItem);
	    	    ExpCommonUtils.getSystemTime("老版本，发车检查是否上车结束");
	    	    ExpCommonUtils.getSystemTime("老版本，发车重复插入检查");
	    	    isReInsert(expTruckDepartItem);
	    	    ExpCommonUtils.getSystemTime("老版本，发车重复插入检查结束");
		    }
		    ExpCommonUtils.getSystemTime("老版本，发车取上车的下一网点");
		    // The next org is copied only when the item has none; a missing loading record throws
		    // 106 only when previous/next comparison is enabled, and an empty stored value is only
		    // logged.
		    if(StringUtils.isBlank(expTruckDepartItem.getNextOrgCode())){
			    if(truckLoadingItem!=null){
			        String nextOrgCode = truckLoadingItem.getNextOrgCode(); ;
			        if(!StringUtils.isEmpty(nextOrgCode)){
			        	expTruckDepartItem.setNextOrgCode(nextOrgCode);
			        }else{
			        	logger.debug("该车签号做上车扫描时未指定下一网点");
			        }
			    }else{
			    	if (CommonConfig.getInstance().shouldPreviousNextCmp()){
			    		throw new ExpException("106", null, "该车签号未作过上车扫描");
			    	}
			    }
		    }
		    ExpCommonUtils.getSystemTime("老版本，发车取上车的下一网点结束");
		    ExpCommonUtils.getSystemTime("老版本，发车串线标识");
		    // Uses the line number as filled above; an unknown line leaves startOrgCode null, so
		    // the query flag stays unset.
		    Line line =  getLineSvc().getLine(expTruckDepartItem.getLineNo());
		    String startOrgCode = null;
		    List<LineSection> lineSections = null;
		    if(null != line){
		    	startOrgCode = line.getStartOrgCode();
				lineSections = lineSvc.getLineSection(line.getLineNo());
		    }
		    
		    // Example: if the current org is the line's start org and the line has 3 sections, the
		    // query flag becomes "120"; with 1 section, or at any other org, it is left as is.
		    if(StringUtils.equals(startOrgCode, CommonConfig.getInstance().getOpOrgCode()) && lineSections!= null && lineSections.size() > 1){//当前站点是线路的起始网点并且存在2段以上线路段时
		    	expTruckDepartItem.getRecord().setQueryFlag("120");
		    }
		    ExpCommonUtils.getSystemTime("老版本，发车串线标识结束");
		    expTruckDepartItem.getRecord().setFeeFlag("0");
	    }else{
	    	ExpCommonUtils.getSystemTime("发车取封车线路");
	    	// Line and frequency on this path come from extend7 and extend8 of the op code 139
	    	// record.
	    	ExpWayBillCheckItem truckClosedItem = getTruckLoadingItem(expTruckDepartItem.getKey());
	    	if((StringUtils.isBlank(expTruckDepartItem.getLineNo()) 
		    		|| StringUtils.isBlank(expTruckDepartItem.getFrequencyId()) )&&  truckClosedItem!=null){
	    		String lineNo = truckClosedItem.getExtend7(); ;
			    String frequencyId = truckClosedItem.getExtend8();
		        // Both fields are overwritten together when either stored value is non-empty, so a
		        // stored line "L1" with an empty frequency sets the item's frequency to empty.
		        if(!StringUtils.isEmpty(lineNo) || !StringUtils.isEmpty(frequencyId)) {
		        	expTruckDepartItem.setLineNo(lineNo);
		        	expTruckDepartItem.setFrequencyId(frequencyId);
		        }
		    }
	    	ExpCommonUtils.getSystemTime("发车取封车线路结束");
	    	ExpCommonUtils.getSystemTime("发车检查必须输入项目");
	    	//不是pda操作才要检测必须输入项目
	    	if (!isComeFormPDA(item)){
	    		checkItemInput(expTruckDepartItem);
	    	}
	    	ExpCommonUtils.getSystemTime("发车检查必须输入项目结束");
		    if("NEW".equals(expTruckDepartItem.getExpOpRecord().getAuxOpCode())){
		    	// The closing check needs both a new entry and the closed check enabled in config,
		    	// while the duplicate check runs for every new entry.
		    	if(CommonConfig.getInstance().shouldCheckClosed()){
		    		//封车才可以进行发车扫描
		    		ExpCommonUtils.getSystemTime("发车校验是否进行封车扫描");
		    		isTruckClosed(expTruckDepartItem);
		    		ExpCommonUtils.getSystemTime("发车校验是否进行封车扫描结束");
		    	}
	    	    ExpCommonUtils.getSystemTime("发车重复插入检查");
	    	    isReInsert(expTruckDepartItem);
	    	    ExpCommonUtils.getSystemTime("发车重复插入检查结束");
		    }
		    expTruckDepartItem.getRecord().setFeeFlag("0");
	    }
	}

	/**
	 * Throws 101 when a record already exists for this key under the item's own op code; a null op
	 * code makes intValue() throw NullPointerException.
	 */
	protected void isReInsert(ExpTruckDepartItem item) throws ExpException {
		if (isExistInSQlServer(item.getKey(),item.getExpOpRecord().getOpCode().intValue())){
			throw new ExpException("101", null, "重复发车");
		}	

	}	
	
	/**
	 * Looks up stored records for this key under op codes 139 and 160 and throws 301 when the
	 * lookup finds none.
	 */
	protected void isTruckClosed(ExpTruckDepartItem item) throws ExpException {
		int[] opCode={139,160};
		if (!isExistInSQlServer(item.getKey(),opCode)){
			throw new ExpException("301", null, "未进行封车扫描");
		}

	}	
	
	/**
	 * Does the same lookup with op codes 130 and 160, but only when previous/next comparison is
	 * enabled.
	 */
	protected void isTruckLoading(ExpTruckDepartItem item) throws ExpException {
		int[] opCode={130,160};
		if (CommonConfig.getInstance().shouldPreviousNextCmp()
				&&!isExistInSQlServer(item.getKey(),opCode)){
			throw new ExpException("106", null, "未进行上车扫描");
		}

	}	

	
	/**
	 * Requires a non-blank truck label that matches number type CODE0004, failing with 901 or 902;
	 * run does not use the return value.
	 */
	private boolean checkItemInput(ExpTruckDepartItem item)throws ExpException{
		String truckLbl = item.getItemNumber();
		if(StringUtils.isBlank(truckLbl) ){
			throw new ExpException("901", "车签号码", "请输入车签号");			
		}		
		if(!checkNumberType(item.getItemNumber(),"CODE0004")){
			throw new ExpException("902","车签号码","车签号码不合法");
		}		
		return true;		
	}
	/**
	 * Fetches the record stored under op code 139 for the given key, which run uses as the closing
	 * record.
	 */
	private ExpWayBillCheckItem getTruckLoadingItem(String waybillNo) throws ExpException{
		return getItemFormSQLServer(waybillNo, 139);
	}
	

    /**
     * The line must be non-null. The next org must not be the line's start org, must appear in the
     * line's destination list, and must not come before the current org; for example, with list
     * [A,B,C] and current org B, next org A (index 0 < 1) throws, while next org C passes.
     */
    public void checkLineNextOrg(ExpTruckDepartItem item,Line line) throws ExpException {
	    int nextOrgIndex = -1;
	    int currentOrgIndex = 0;
	    List<String> list = OrganizeInfoDialog.getDesOrgList(item.getLineNo(),false);
	    String currentOrgCode=CommonConfig.getInstance().getOpOrgCode();
		if(StringUtils.equals(item.getExpOpRecord().getNextOrgCode(),line.getStartOrgCode())){
			throw new ExpException("901", "下一网点", "下一网点不能是起始网点");
		}
		if (list != null && list.size() > 0) {
	        // Each index keeps the last match, and when the current org is not in the list its
	        // index stays 0, so any listed next org passes the order check.
	        for (int i = 0; i < list.size(); i++) {
	        	if(StringUtils.equals(item.getExpOpRecord()
	        			.getNextOrgCode(), list.get(i))){
	        		nextOrgIndex = i;
	        	}
	        	if(StringUtils.equals(currentOrgCode, list.get(i))){
	        		currentOrgIndex=i;
	        	}
	        	
	        }
	    }
		if(nextOrgIndex ==-1){
			throw new ExpException("901", "下一网点", "下一网点不在该线路上");
		}else if(nextOrgIndex < currentOrgIndex){
			throw new ExpException("901", "下一网点", "下一网点在当前网点之前");
		}

    }

}
