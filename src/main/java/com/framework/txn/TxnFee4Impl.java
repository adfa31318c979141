/*
 * Tiered rate: for the first rule, in set iteration order, whose sfee to efee band holds the
 * amount, it applies that rule's rate to the amount and rounds to two places. It returns null when
 * no band matches.
 */
package com.framework.txn;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

public class TxnFee4Impl extends AbsTxnFeeImpl{
	
	public  String processTxn(EsbTxnFee txnfee,BigDecimal amount)  {
	
			//分段计算
			Collection<EsbTxnFeeruls>txnfeerulecoll=txnfee.getEsbTxnFeeruls();
			Iterator<EsbTxnFeeruls> ite = txnfeerulecoll.iterator();
			while(ite.hasNext()){
				EsbTxnFeeruls txnfeeruls=ite.next();
			   if(BigDecimalUntil.betweenTo(txnfeeruls.getSfee(), txnfeeruls.getEfee(), amount)){
				   return BigDecimalUntil.round(BigDecimalUntil.percent(amount, txnfeeruls.getRate()), 2).toString();	  
			   }
			}
			return null;
	}

}
