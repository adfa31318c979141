/*
 * Validates binding a return bill to a waybill: base checks, input checks for non-PDA items, an
 * optional local number-range lookup, then materialReturnBillCheck on the return bill number for
 * the configured org, which runs for every item. Records whose aux op code is "NEW" then go
 * through isTaking, which looks for the op code 310 record for the item key and rejects it if that
 * record already carries a return bill, and then isReInsert, which rejects repeat bindings. The
 * first failure throws ExpException and stops the later checks.
 */
package com.talnelin.coresystem.module.expbill.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillBandingItem;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpReturnBillBandingValidator extends BaseExpValidator {

    /**
     * 回单绑定的验证方法列表 1. isComeFormPDA 是否是来自PDA的数据 2. 单票条码有效性检查
     */
    public void run(ExpBaseAux item) throws ExpException {
        // The base checks run before the null guard, so they also receive a null item.
        super.run(item);

        if (item == null)
            return;

        ExpReturnBillBandingItem returnBillBandingItem = (ExpReturnBillBandingItem) item;

        if (!isComeFormPDA(returnBillBandingItem)) {
            // 页面输入校验
            checkItemInput(returnBillBandingItem);
        }

        if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
            // 大号段DB表格查询

            if (!returnBillBandingItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
                    && !returnBillBandingItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")) {
                // The waybill number is trimmed before the prefix test, so " D12" is skipped just
                // like "D12".
                boolean isActivedStoreSide = activedStoreSideCheck(returnBillBandingItem);

                // 本地号段不存在时，进行远端校验
                if (!isActivedStoreSide) {
                    SoundPlayer.payNoYTO();
                    connectRemoteActivedStore(returnBillBandingItem.getExpOpRecord());
                    // This exception follows the remote call whatever that call does, unless the
                    // call throws first, so a miss in the local lookup always rejects with code
                    // 150.
                    throw new ExpException("150", null, "非示例快递有效面单，请换单！");
                }
            }
        }
        
        // 物料可绑定性校验
        materialReturnBillCheck(returnBillBandingItem.getItemReturnWaybillNo(), CommonConfig.getInstance().getOpOrgCode());

        // 如果是新单据，需要校验揽收数据和是否重复绑定
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            // 揽收校验
            isTaking(returnBillBandingItem);
            // 该单是重复绑定
            isReInsert(returnBillBandingItem);
            
        }

    }

    /**
     * 校验V表获取数据的有效性
     * 1.该单是否重复绑定
     */
    protected void isReInsert(ExpReturnBillBandingItem item) throws ExpException {

        // 1.该单是否重复录入
        boolean isExist = isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode());
        // A stored record with the same key and op code means this binding was already entered.
        if (isExist) { // 异常
            throw new ExpException("101", null, "签回单绑定重复");
        }

        // Searches for a status "1" record with op code 330 whose extend1 holds this return bill
        // number; a hit that carries a waybill number means the return bill is already bound, and
        // the message names that waybill.
        ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
        checkItem.setExtend1(item.getItemReturnWaybillNo());
        checkItem.setOpCode(330);
        checkItem.setStatus("1");
        // 查询回单是否已经绑定
        checkItem = getItemFormSQLServer(checkItem);
        if(checkItem != null && !StringUtils.isBlank(checkItem.getWaybillno())){
            throw new ExpException("101", null,"此回单已经绑定到运单["+checkItem.getWaybillno()+"]上");
        }
        // Repeats the search with op code 310, but a rejection with code 161 also needs
        // getWayBillCheckItemDao().select to find the returned record, so a 310 match that select
        // cannot find is let through.
        ExpWayBillCheckItem item1 = new ExpWayBillCheckItem();
        item1.setExtend1(item.getItemReturnWaybillNo());
        item1.setOpCode(310);
        item1.setStatus("1");
        item1 = getItemFormSQLServer(item1);
        //扫描回单已经绑定到运单上，请重新扫描回单
        if(item1 != null && getWayBillCheckItemDao().select(item1) != null && !StringUtils.isBlank(item1.getWaybillno()) )
            throw new ExpException("161", null,"回单已经绑定到运单[" +item1.getWaybillno()+"]上");
    }

    /**
     * 揽收校验
     * 1.未揽收或揽收时已经绑定回单，则不能绑定
     */
    protected void isTaking(ExpReturnBillBandingItem item) throws ExpException {
        // 捞取揽收数据
        ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(), 310);
        // A missing 310 record is an error only when shouldPreviousNextCmp is set; otherwise the
        // binding goes ahead without it.
        if(checkItem == null){
            //判断上一环节是否指定了需要校验
            if( CommonConfig.getInstance().shouldPreviousNextCmp() ){
                throw new ExpException("105", null, "未揽收,请检查");
            }
        }else if(! StringUtils.isBlank(checkItem.getExtend1())){
            // Any non-blank extend1 on the 310 record blocks the binding, even if it holds the
            // same number that is being bound now.
            throw new ExpException("105", null, "揽收时已经绑定回单，不能重复绑定");
        }
    }

    /**
     * 页面校验方法
     */
    private void checkItemInput(ExpReturnBillBandingItem item) throws ExpException {

        if (StringUtils.isBlank(item.getItemNumber())) {
            throw new ExpException("901", "运单号码", "请输入运单号码");
        } else if (!checkNumberType(item.getItemNumber(), "CODE0001")
                && !checkNumberType(item.getItemNumber(), "CODE0027")) {
            // The waybill number must match CODE0001 or CODE0027; CODE0019 is not accepted here
            // and is instead required of the return bill number below.
            throw new ExpException("902", "运单号码", "运单号码不合法");
        }

        // 回单号码校验
        if (StringUtils.isBlank(item.getItemReturnWaybillNo())) {
            throw new ExpException("901", "回单号码", "请输入回单号码");
        } else if (!checkNumberType(item.getItemReturnWaybillNo(), "CODE0019")) {
            throw new ExpException("902", "回单号码", "回单号码不合法");
        }
    }

    protected boolean activedStoreSideCheck(ExpReturnBillBandingItem item) throws ExpException {
        // 大号段DB4O查询
        ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
        List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(item.getKey());
        ExpCommonUtils.getSystemTime("大号段DB4O查询结束");

        // Both a null result and an empty list count as a miss, which makes run reject the item.
        if (activedMaterials != null && activedMaterials.size() > 0) {
            return true;
        }
        return false;
    }

}
