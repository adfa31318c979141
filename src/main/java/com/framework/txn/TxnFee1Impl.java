/*
 * Fixed fee: returns the record's consfee as text and ignores the amount.
 */
package com.framework.txn;

import java.math.BigDecimal;

public class TxnFee1Impl extends AbsTxnFeeImpl{
	
	public  String processTxn(EsbTxnFee txnfee,BigDecimal amount) {
		return txnfee.getConsfee().toString();
	}

}
