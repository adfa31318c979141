/*
 * Validates truck-unloading items after the base container checks, branching on op code: 161
 * checks a container tag number and its unloading scan, and 162 checks the item number, weights,
 * unloading scan, route and duplicates. For PDA input, the fee flag is copied into needArrTrunk
 * before checkTruckLoading reads it, and only then reset to "0". The 162 path shares the current
 * container number through the CommonRecord singleton.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import org.apache.commons.lang.StringUtils;

public class ExpTruckDownValidator extends ExpContainerValidator {
	
	public ExpTruckDownValidator(){
	}
	
	public ExpTruckDownValidator(ExpContainerCheckBoxManager checkBoxMgr,ExpContainerThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}
	
	  @Override
	  public void run(ExpBaseAux item) throws ExpException{
		  super.run(item);
		  // A null item stops here, after the base validator has already run on it.
		  if(item == null){
			  return;
		  }
		  ExpTruckDownItem truckDownItem = (ExpTruckDownItem)item;
		  int opCode = truckDownItem.getOpCode();
		  if(161 == opCode){
			  
			  // For PDA input, fee flag "1" turns the mandatory unloading check on, and any other
			  // value, null included, turns it off.
			  if(isComeFormPDA(truckDownItem)){
				  if("1".equals(truckDownItem.getItemFeeFlag())){
					  truckDownItem.setNeedArrTrunk(true);
				  }else{
					  truckDownItem.setNeedArrTrunk(false);
				  }
			  }
			  checkContainerInput(truckDownItem);//检查车签号码输入
			  checkTruckLoading(truckDownItem,161);//检查卸车
			  if(isComeFormPDA(truckDownItem)){
				    truckDownItem.setItemFeeFlag("0");
			  }
			  //是否存在相同收发类型的拆包、拆笼、下车
			  if(isComeFormPDA(truckDownItem)){
				  // For op 161 the duplicate check runs only for PDA input.
				  isContainerReInsert(truckDownItem, opCode);
			  }
		  }
		  else if(162 == opCode){
			  checkItemInput(truckDownItem);
			  if(isComeFormPDA(truckDownItem)){
				  if("1".equals(truckDownItem.getItemFeeFlag())){
					  truckDownItem.setNeedArrTrunk(true);
				  }else{
					  truckDownItem.setNeedArrTrunk(false);
				  }
			  }
			  // The unloading check runs only when this item's container differs from the one last
			  // stored in CommonRecord, which is then updated; for example, items in containers A,
			  // A, B check A once and B once.
			  String containerNo = CommonRecord.getInstance().getContainerNo();
			  if(!containerNo.equals(truckDownItem.getRecord().getContainerNo())){
				  checkTruckLoading(truckDownItem,162);//检查卸车
				  CommonRecord.getInstance().setContainerNo(truckDownItem.getRecord().getContainerNo());
			  }
			  if(isComeFormPDA(truckDownItem)){
				  truckDownItem.setItemFeeFlag("0");
			  }
			  
			  ExpCommonUtils.getSystemTime("路由检查");
			  routeCheck(truckDownItem);//路由校验
			  ExpCommonUtils.getSystemTime("路由检查结束");
			  // Duplicates are checked only for records whose aux op code is "NEW"; the
			  // getSystemTime calls record labelled timestamps around each check.
			  if("NEW".equals(item.getExpOpRecord().getAuxOpCode())){
				  ExpCommonUtils.getSystemTime("重复插入检查");
				  isReInsert(truckDownItem);//重复插入检查
				  ExpCommonUtils.getSystemTime("重复插入检查结束");
			  }
		  }
	  }
	  
	  //检查车签号码输入
	  public void checkContainerInput(ExpTruckDownItem container) throws ExpException {
		  if(StringUtils.isBlank(container.getContainerNumber())){
			  throw new ExpException("901","车签号码","请输入车签号码");
		  }
		  if(!checkNumberType(container.getContainerNumber(), "CODE0004")){
			  throw new ExpException("902","车签号码","车签号码不合法");
		  }
	  }
	  
	  //检查运单号码及重量
	  private void checkItemInput(ExpTruckDownItem item) throws ExpException {
		  if(StringUtils.isBlank(item.getItemNumber())){
			  throw new ExpException("901","运单号码","请输入运单号码");
		  }
		  // The number passes if it matches any one of the five types; 902 is thrown only when all
		  // five fail.
		  if(!checkNumberType(item.getItemNumber(), "CODE0001") && !checkNumberType(item.getItemNumber(), "CODE0002")
				  && !checkNumberType(item.getItemNumber(), "CODE0003")
				  && !checkNumberType(item.getItemNumber(), "CODE0019")
				  && !checkNumberType(item.getItemNumber(), "CODE0027")){
			  throw new ExpException("902","运单号码","运单号码不合法");
		  }
		  // Weight checks are skipped only for non-PDA input when the balance type is "DYN"; PDA
		  // input is checked under any balance type.
		  if(!CommonConfig.getInstance().getBalanceType().equals("DYN") || isComeFormPDA(item)){
			  if(item.isNeeWeight() && ExpCommonUtils.isDoubleNull(item.getItemWeight1())
					  && ExpCommonUtils.isDoubleNull(item.getItemWeight2())){
				  throw new ExpException("910",null,"称入重，输入重两个中必须有一个值");
			  }
			  if(!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
					  && item.getItemMaxWeight() > InputWeigthText.maxInputWeight){
				  throw new ExpException("910",null,"重量必须小于"+InputWeigthText.maxInputWeight);
			  }
			  // Above the warning threshold, PDA input is rejected, while desktop input asks for
			  // confirmation and, if declined, aborts with an unchecked exception rather than
			  // ExpException.
			  if(!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
					  && item.getItemMaxWeight() > InputWeigthText.waringInputWeight){
				  if(isComeFormPDA(item)){
					  throw new ExpException("910",null,"重量必须小于"+InputWeigthText.waringInputWeight);
				  }
				  if(!isComeFormPDA(item)){
					  boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,"确认","重量大于了50公斤，请确认！");
					  if(!isClose){
						  throw new RuntimeException("");
					  }
				  }
			  }
			  // A negative scale reading is rejected; a null one passes.
			  if(item.getItemWeight1() != null && item.getItemWeight1() < 0.0){
				  throw new ExpException("910",null,"电子称重读取重量为"+item.getItemWeight1()+" 不合法请检查电子称");
			  }
		  }
	  }
	
	  //检查卸车
	  private void checkTruckLoading(ExpTruckDownItem item,int opCode) throws ExpException {
		  boolean needCheckOpenTruck = item.isNeedArrTrunk();//是否需要卸车校验
		  String key=null;
		  // Op 161 looks up the unloading scan by the item key, and other codes look it up by the
		  // item's container number.
		  if(opCode == 161){
			  key = item.getKey();
		  }else{
			  key = item.getItemContainerNo();
		  }
		  // Code 103 is shown when the previous-next comparison setting is on or the item needs
		  // the check, and code 118 otherwise when the unloading-needs-untrunk setting is on.
		  if(CommonConfig.getInstance().shouldPreviousNextCmp() || needCheckOpenTruck){
				if(!isTruckTruck(key)){
					showMsgForContainer("103",null,"未做解车扫描",CommonConfig.getInstance().getTrunkCheckShowType(),"提示",isComeFormPDA(item));
				}
			}else if(CommonConfig.getInstance().shouldUnloadingNeedUnTrunk() || needCheckOpenTruck){
				if(!isTruckTruck(key)){
					showMsgForContainer("118",null,"未做解车扫描",CommonConfig.getInstance().getTrunkCheckShowType(),"提示",isComeFormPDA(item));
				}
			}
	  }
	  
	  //是否重复拆包、拆笼、下车
	  protected void isReInsert(ExpTruckDownItem item) throws ExpException {
		  // The search covers the item's own op code plus 181, 191 and 171, matched on key,
		  // container number and send/receive type; any hit counts as a duplicate.
		  int[] opCodes = {item.getExpOpRecord().getOpCode(), 181, 191, 171};
		  if(isExistInSQlServer(item.getKey(),item.getItemContainerNo(),opCodes,item.getItemIoType())){
			  throw new ExpException("101",null,"重复拆包/拆笼/下车，请检查收发类型");
		  }
	  }
}
