/*
 * Checks a delivery scan before it is accepted, adding delivery rules after the base validator's
 * run. For input that did not come from a PDA, it checks the three-segment code and the typed
 * waybill and courier numbers. For every scan it can reject an inactive waybill, an item already
 * recorded under opcode 740 or a repeated delivery, and it warns when the waybill has no record at
 * all. For PDA scans of some waybill types on the first transfer, it fetches the amounts due from
 * the server and shows them for confirmation.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpDeliveryItem;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ExpDeliveryValidator extends BaseExpValidator {
    /**
     * Server path that connectRemote uses to fetch the amount summary for a waybill; the reply is
     * read as a map with PAY and COLLECT entries.
     */
    public static final String URL_GET_INCREMENT_AMT_SUMMARY = "expwaybill/getIncrementAmtSummaryWithOrgCode";
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private ExpHandonCheckBoxManager checkBoxMgr;
	
	public ExpDeliveryValidator(){
		
	}

    public ExpDeliveryValidator(ExpHandonCheckBoxManager checkBoxMgr) {
    	this.checkBoxMgr = checkBoxMgr;
    }
    
    private ExpHandonCheckBoxManager getCheckBoxMgr() {
		return checkBoxMgr;
	}
    /**
     * 检查大号段中是否存在该单号
     * @param expTakingItem
     * @throws ExpException
     */
    public boolean activedStoreSideCheck(ExpDeliveryItem expTakingItem ) throws ExpException{
    	ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
        List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(expTakingItem.getKey());
        ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
        // Any non-empty result counts as active; a null or empty list returns false.
        if (activedMaterials!=null && activedMaterials.size()>0) {
            return true;
        } 
        else{
        	return false;
        }
    }

    @Override
    public void run(ExpBaseAux item) throws ExpException {
    	// Base validation runs first, and the null guard that follows only skips the
    	// delivery-specific checks.
    	super.run(item);
        if (item == null) {
            return;
        }
        ExpDeliveryItem deliveryItem = (ExpDeliveryItem) item;
        
        //非PDA操作，需要校验三段码
        if(!isComeFormPDA(deliveryItem)){
        	//验证三段码
            String threeCode = deliveryItem.getThreeCode();
            // A null or empty code skips all three checks, so the code may be left out, but any
            // code that is given must be valid.
            if (threeCode != null && !"".equals(threeCode)) {
            	//验证三段码是否是三位数字
            	boolean allDigits = StringUtils.isNumeric(threeCode);
            	if(!allDigits){
            		throw new ExpException("012",
    		                "第三段码",
            				"输入的三段码只能是三位数字！");
            	}
            	if(threeCode.length()!=3){
            		throw new ExpException("012",
            				"第三段码",
                            "输入的三段码只能是三位数字！");
            	}
            	// "000" passes both the digit and the length checks, so it is rejected on its own.
            	if("000".equals(threeCode)){
            		throw new ExpException("012",
            				"第三段码",
            				"输入的三段码不能是000！");
            	}
            }
            else if (threeCode != null) {
            }
            deliveryItem.setThreeCode(threeCode);
        }
        
        //非PDA操作，需要进行本地输入校验
        if(!isComeFormPDA(deliveryItem)){
            //检查运单号码、收派员
            checkItemInput(deliveryItem);
        }
        
        //检查该件是否为有效面单
        if (CommonConfig.getInstance().shouldCheckActivedStoreDB()
                && !deliveryItem.getExpOpRecord()
                        .getWaybillNo().trim().startsWith("8")
                && !deliveryItem.getExpOpRecord()
                        .getWaybillNo().trim().startsWith("D")
            ) {
            // Reached only when the configuration enables the active-store check and the trimmed
            // waybill number starts with neither 8 nor D; numbers with those prefixes skip the
            // lookup.
            if (!activedStoreSideCheck(deliveryItem)) {
            	// A warning sound plays and the record goes to connectRemoteActivedStore before
            	// the exception is thrown, so both happen even though the scan is rejected.
            	SoundPlayer.payNoYTO();
            	connectRemoteActivedStore(item.getExpOpRecord());
                throw new ExpException("150", null, "非圆通有效面单，请换单！");
            }
        }
        // 未开启签收校验时，检查该件是否已经签收
        if ((!CommonConfig.getInstance().isDeliverySignCheck()) &&
            isExistInSQlServer(item.getKey(), 740)) {
            // Applies only while the delivery-sign check is off and isExistInSQlServer finds the
            // waybill under opcode 740; while that check is on, isReInsert handles repeats
            // instead.
            throw new ExpException("107", null, "该件已经成功签收");
        }
        // 重复派件校验
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            isReInsert(deliveryItem);
        }
        checkInOutDiff(deliveryItem);
        
        if(isComeFormPDA(deliveryItem)){
        	logger.debug("PDA内场派件扫描，开始判断是否到付面单以获取到付代收金额,单号 = " + item.getKey());

        	if ("10010002".equals(getScanNewSvc().getScanNumberDeatilType(item.getKey()))
        	        || "CODE0027".equals(getScanNewSvc().getScanNumberType(item.getKey()))) {
        		logger.debug("PDA内场派件扫描，到付面单，单号 = " + item.getKey() + "传输标志：" + CommonRecord.getInstance().getIsFirstTransfer());
        		//只有首次传输才会展示
        		if(CommonRecord.getInstance().getIsFirstTransfer().equals("3")){
        			long start_time = System.currentTimeMillis();
        			logger.debug("PDA内场派件扫描，到付面单，开始获取到付代收金额,单号 = " + item.getKey() + "传输标志：" + CommonRecord.getInstance().getIsFirstTransfer() + "，当前时间：" +  start_time);
    				Map<String ,Object> amount = new HashMap<String ,Object>();
    				try{
                        amount = (Map<String ,Object>)super.connectRemote(item.getKey(), URL_GET_INCREMENT_AMT_SUMMARY, "PDA");
                    }catch (ExpException ex) {
                        // Error code 100 is logged and swallowed, so the scan continues with an
                        // empty map and no prompt; any other code is rethrown and fails the
                        // validation.
                        if (!"100".equals(ex.getErrorCode())) {
                            logger.debug("PDA内场派件扫描，到付面单，获取到付代收金额出错,单号 = " + item.getKey() + "传输标志：" + CommonRecord.getInstance().getIsFirstTransfer());
                            throw ex;
                        }
                        logger.debug("PDA内场派件扫描，到付面单，获取到付代收金额出错,单号 = " + item.getKey() + "传输标志：" + CommonRecord.getInstance().getIsFirstTransfer());
                        logger.debug(ex.getMessage());
                    }
    				logger.debug("PDA内场派件扫描，到付面单，获取到付代收金额结束,单号 = " + item.getKey()+ "传输标志：" + CommonRecord.getInstance().getIsFirstTransfer() + "，当前时间：" +  System.currentTimeMillis() + "，查询耗时 ：" + (System.currentTimeMillis() - start_time));
    				if( amount==null || amount.isEmpty()){
    	            	logger.debug("PDA内场派件扫描，到付面单，获取到付代收金额结束,单号 = " + item.getKey() + "，请求服务端查询到的amount为空");
    	            }else{
    	            	// The entries are cast directly to Double, so the server must send PAY and
    	            	// COLLECT as doubles or leave them out.
    	            	Double dueAmountCollected = (Double) amount.get("PAY");
    	            	Double dueAmountAgency = (Double) amount.get("COLLECT");
    	            	logger.debug("PDA内场派件扫描，到付面单，获取到付代收金额结束,单号 = " + item.getKey() + "应收到付款：" + dueAmountCollected +
    	            			"，应收代收款：" + dueAmountAgency + "，接下来即将提示" );
    	            	// The prompt appears when isDoubleNull is false for either amount, and a
    	            	// null amount prints as 0: for example, PAY 12.5 with no COLLECT shows
    	            	// 12.5 and 0.
    	            	if ((!ExpCommonUtils.isDoubleNull(dueAmountCollected) || !ExpCommonUtils.isDoubleNull(dueAmountAgency))) {
    	                	super.showMsgForContainer("200", null,
    	                			"该件应收到付款为["+ (dueAmountCollected==null?"0":dueAmountCollected)+"]元，\n应收代收款为["+(dueAmountAgency==null?"0":dueAmountAgency)+"]元",
    	                			"COMFIRM", "货款确认",
    	                			isComeFormPDA(item));
    	                }

    	            }
        		}else{
        			logger.debug("PDA内场派件扫描，到付面单，单号 = " + item.getKey() + "传输标志：" + CommonRecord.getInstance().getIsFirstTransfer()
        					+ "，不是首次传输，不在获取到付代收款范围内");
        		}
        		
        	}
        }else{
        	logger.debug("PDA内场派件扫描，面单单号 = " + item.getKey() + "，不是PDA操作，不提供弹框提示");
        }
    }
    
    /**
     * 开启签收校验时，检查是否重复派件
     * @param item
     * @throws ExpException
     */
    protected void isReInsert(ExpDeliveryItem item) throws ExpException {
        // While the delivery-sign check is off, this method does nothing.
        if (CommonConfig.getInstance().isDeliverySignCheck()) {
            ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
            checkItem.setWaybillno(item.getKey());
            checkItem.setOpCode(item.getExpOpRecord().getOpCode());
            // Looks for a stored row with this waybill, this operation's opcode and status 1, and
            // any match rejects the scan.
            checkItem.setStatus("1");
            checkItem = getItemFormSQLServer(checkItem);
            if (checkItem != null) {
                throw new ExpException("101", null, "重复派件,存在一次派件未做对应的签收或者已经成功签收");
            }
        }
    }

    /**
     * 检查运单号码和收派员录入错误
     * @param item
     * @throws ExpException
     */
    private void checkItemInput(ExpDeliveryItem item) throws ExpException {
        // The checks stop at the first failure, in this order: waybill present, waybill type,
        // courier present, courier type, and courier known to the employee service.
        if (StringUtils.isBlank(item.getItemNumber()))
            throw new ExpException("901", "运单号码", "请输入运单号码");
        // 检查运单号码类型
        if (!checkNumberType(item.getItemNumber(), "CODE0001")
            && !checkNumberType(item.getItemNumber(), "CODE0019")
            && !checkNumberType(item.getItemNumber(), "CODE0027"))
            throw new ExpException("902", "运单号码", "运单号码不合法");

        // 检查收派员信息
        if (StringUtils.isBlank(item.getItemEmpCode()))
            throw new ExpException("901", "收派员", "请输入收派员");
        if (!checkNumberType(item.getItemEmpCode(), "CODE0012")) {
            throw new ExpException("902", "收派员", "收派员号码不合法");
        }

        // The courier is looked up by code with a null first argument, and a null result means the
        // code is unknown.
        if (BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(null, item.getItemEmpCode()) == null) {
            throw new ExpException("902", "收派员", "收派员不存在");
        }
    }

    private void checkInOutDiff(ExpDeliveryItem item) throws ExpException {
        // The warning appears only when the in/out difference flag is set and the waybill has no
        // stored record under any opcode.
        if (item.getItemInOutDiff()) {
            if (!isExist(item)) {
                showAlertForCheckInOutDiff(item);
            }
        }
    }

    private void showAlertForCheckInOutDiff(ExpDeliveryItem item)
            throws ExpException {
        String showType = CommonConfig.getInstance().getDeliveryCheckShowType();
        int rlt = 0;
        rlt = showMsg("116", null, "没有收入，不能派件", showType, "", false, isComeFormPDA(item));
        // Only a result of 0 from showMsg adds check code 116 under EXP_DELIVERY_CHECK_FLG to the
        // operation record; any other result leaves the record unchanged.
        if (rlt == 0) {
            // 将校验结果记入操作记录
            item.getRecord().appendCheckResult(
                    "EXP_DELIVERY_CHECK_FLG", "116");
        }
    }

    private boolean isExist(ExpBaseAux item) throws ExpException {
        String wayBillNo = item.getKey();
        if (isExistInSQlServer(wayBillNo, -1)) {
            return true;
        }
        return false;
    }
    private void setDeliveryTimes(ExpDeliveryItem deliveryItem) throws ExpException {
    	
    	// The sequence is the stored count of deliveries for this waybill and opcode plus one, so
    	// after two earlier deliveries the new one is numbered 3.
    	int times = this.getWayBillCheckItemDao().selectTotalDelivery(
				deliveryItem.getKey(),
				deliveryItem.getRecord().getOpCode());
    	deliveryItem
		.setDeliverySeq(times + 1);
    }
}
