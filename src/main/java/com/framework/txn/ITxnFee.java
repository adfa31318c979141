/*
 * Computes the fee, as a string, for a system, transaction flag, fee type and amount.
 */
package com.framework.txn;

import com.framework.exception.EsbException;

import java.math.BigDecimal;

public interface ITxnFee {

	public String accountTxnFee(String requestsysid,String txnflag,String feetype, BigDecimal amount) throws EsbException ;
	
}
