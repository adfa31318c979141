/*
 * Base for fee calculators: accountTxnFee fetches the fee record from the cache manager by system,
 * transaction flag and fee type. It returns "0" when the fee flag is 0, and otherwise passes the
 * record and amount to the subclass's processTxn.
 */
package com.framework.txn;

import com.framework.cache.ICacheManager;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;

import java.math.BigDecimal;

public abstract class AbsTxnFeeImpl implements ITxnFee {
	
	EsbTxnFee txnfee;

	abstract String processTxn(EsbTxnFee txnfee, BigDecimal amount);
	
	public String accountTxnFee(String requestsysid,String txnflag,String feetype, BigDecimal amount) throws EsbException{

		ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");
		txnfee=cache.getTxnFee(requestsysid, txnflag, feetype);
		if (txnfee.getFeeflg().equalsIgnoreCase("0"))return "0";
		return processTxn(txnfee,amount);
		
	}
	
	
	
}
