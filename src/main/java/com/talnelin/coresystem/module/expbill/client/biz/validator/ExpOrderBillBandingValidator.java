/*
 * Checks an order-to-waybill binding scan and throws ExpException with a code and message at the
 * first rule that fails. Unless the item came from the PDA broadcast, both numbers must be filled
 * in and the waybill must match an allowed number type. When the config asks for it, a waybill not
 * starting with 8 or D must be in the activated store, or a sound plays, the remote store is
 * contacted and the scan is rejected. NEW records then face pickup and duplicate checks.
 */
package com.talnelin.coresystem.module.expbill.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expbill.client.domain.ExpOrderBillBandingItem;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Validates order-to-waybill binding scans. Unlike the foot bill, there is no org ownership check.
 */
public class ExpOrderBillBandingValidator extends BaseExpValidator {

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		// Returns after the base check, so the cast below never sees a null item.
		if (item == null) {
			return;
		}
		ExpOrderBillBandingItem orderBillBandingItem = (ExpOrderBillBandingItem) item;
		//广播接收的操作步骤跳过前端输入验证
		if (!this.isComeFormPDA(orderBillBandingItem)) {
			//验证数据的合法性
			checkItemInput(orderBillBandingItem);
		}
		//验证单号是否无效
		if (CommonConfig.getInstance().shouldCheckActivedStoreDB()
			&& !orderBillBandingItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
			&& !orderBillBandingItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")) {
			// A null or empty result from the activated store counts as an invalid waybill.
			if (activedStoreSideCheck(orderBillBandingItem) == false) {
				SoundPlayer.payNoYTO(); // 播放语音
				connectRemoteActivedStore(orderBillBandingItem.getExpOpRecord());
				throw new ExpException("150", null, "非圆通有效面单，请换单！");
			}
		}
		//运单接收重复验证
		if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
			// The pickup must exist before the duplicate check runs, so a missing pickup is
			// reported first.
			isTaking(orderBillBandingItem);//验证是否存在上一个节点仓储中
			isReInsert(orderBillBandingItem);
		}
		
	}
	
	/**
	 * 验证是否已接收入库
	 * @throws ExpException 
	 */
	protected void isReInsert(ExpOrderBillBandingItem item) throws ExpException{
		// A waybill already stored under this scan's own op code counts as a duplicate binding.
		if(this.isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())){
			throw new ExpException("101" ,null,"订单绑定重复");
		}
	}
	
	/**
	 * 验证是否未揽件
	 * @param item
	 * @throws ExpException
	 */
	protected void isTaking(ExpOrderBillBandingItem item) throws ExpException {
		if(CommonConfig.getInstance().shouldPreviousNextCmp()
			&& !isExistInSQlServer(item.getKey(), 310)){
			throw new ExpException("105", null, "未揽收,请检查");
		}
	}

	/**
	 * 验证数据的合法性
	 * @param item
	 */
	private void checkItemInput(ExpOrderBillBandingItem item) throws ExpException {
		//验证运单号码
		if(StringUtils.isBlank(item.getItemNumber())){
			throw new ExpException("901" ,"运单号码","请输入运单号码");
		}
		//判断单号类型
		if(!checkNumberType(item.getItemNumber(),"CODE0001") && !checkNumberType(item.getItemNumber(),"CODE0027")){
			throw new ExpException("902" ,"运单号码", "运单号码不合法");
		}
		
		//验证订单号码
		if(StringUtils.isBlank(item.getItemOrderNo())){
			// The order number is only checked for being non-blank, with no type check.
			throw new ExpException("901" ,"订单号码", "请输入订单号码");
		}
	}
	
	protected boolean activedStoreSideCheck(ExpOrderBillBandingItem item) throws ExpException{
		ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
		List<TMatMaterialCompress> activedMaterials = this.getActivedStoreSide(item.getKey());
		ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
		if(activedMaterials != null && activedMaterials.size()>0){
			return true;
		}
		return false;
	}

}
