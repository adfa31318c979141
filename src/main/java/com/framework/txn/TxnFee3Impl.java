/*
 * Rate fee: inside the reftxnminamt to reftxnmaxamt band the fee is the amount scaled by consrate
 * through BigDecimalUntil.percent. Below the band minimum it is mixfeeamt, and otherwise
 * maxfeeamt. A consrate1 ending in % is then applied to that fee, and the result is rounded to two
 * places.
 */
package com.framework.txn;

import java.math.BigDecimal;

public class TxnFee3Impl extends AbsTxnFeeImpl{

	public  String processTxn(EsbTxnFee txnfee,BigDecimal amount)  {
		BigDecimal am=null;
		String consrate=txnfee.getConsrate();
		String consrate1=txnfee.getConsrate1();
		//范围比较
		
		if(BigDecimalUntil.betweenTo(txnfee.getReftxnminamt(), txnfee.getReftxnmaxamt(), amount))
		{
			am=BigDecimalUntil.percent(amount, consrate);
		}else if(amount.compareTo(txnfee.getReftxnminamt())==-1){
			am=txnfee.getMixfeeamt();
		}else if(amount.compareTo(txnfee.getReftxnminamt())==1){
			am=txnfee.getMaxfeeamt();
		}
	
		//是否有附加费率
		if(consrate1!=null&&consrate1.substring(consrate1.length()-1).equalsIgnoreCase("%")){
			am=BigDecimalUntil.percent(am, consrate1);
			
		}
		if(am==null)return null;
		return BigDecimalUntil.round(am, 2).toString();
		
	}

}
