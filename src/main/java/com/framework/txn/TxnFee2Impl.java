/*
 * Tiered fixed fee: returns the cfee of the first rule, in set iteration order, whose sfee to efee
 * band holds the amount according to BigDecimalUntil.betweenTo. It returns null when no band
 * matches.
 */
package com.framework.txn;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

public class TxnFee2Impl extends AbsTxnFeeImpl{
	
	public  String processTxn(EsbTxnFee txnfee,BigDecimal amount)  {
	
			//分段计算
			Collection<EsbTxnFeeruls>txnfeerulecoll=txnfee.getEsbTxnFeeruls();
			Iterator<EsbTxnFeeruls> ite = txnfeerulecoll.iterator();
			while(ite.hasNext()){
				EsbTxnFeeruls txnfeeruls=ite.next();
			   if(BigDecimalUntil.betweenTo(txnfeeruls.getSfee(), txnfeeruls.getEfee(), amount)){
				   return txnfeeruls.getCfee().toString();	  
			   }
			}
			return null;
	}

}
