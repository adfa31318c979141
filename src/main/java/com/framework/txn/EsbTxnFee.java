/*
 * Fee record with a charging flag, fixed fee, rate strings, amount limits and a set of tiered
 * rules. The rule set is kept in step both ways with each rule's owner field: adding a rule sets
 * its owner to this record, removing one clears it, and EsbTxnFeeruls.setEsbTxnFee calls back
 * here. The contains checks end these mutual calls after one round.
 */
package com.framework.txn;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class EsbTxnFee  {

	public String requestid;
	public String txnflg;
	public String feetyp;
	public int feeseq;
	public String feeflg;    //是否收费标志 0不收费
	public BigDecimal consfee;
	/**
	 * TxnFee3Impl uses the rate strings as text for BigDecimalUntil.percent and applies consrate1
	 * only when it ends in %.
	 */
	public String consrate;
	public String consrate1;
	public BigDecimal maxfeeamt;
	public BigDecimal mixfeeamt;
	public BigDecimal reftxnmaxamt;
	public BigDecimal reftxnminamt;
	public Collection<EsbTxnFeeruls> esbTxnFeeruls;

	/**
	 * Creates an empty set on first use, so callers never get null. The live set is returned, and
	 * changes made through it do not update the owner fields of the rules.
	 */
	public Collection<EsbTxnFeeruls> getEsbTxnFeeruls()
	{
		if (esbTxnFeeruls == null)
		{
			esbTxnFeeruls = new HashSet<EsbTxnFeeruls>();
		}
		return esbTxnFeeruls;
	}

	public Iterator<EsbTxnFeeruls> getIteratorEsbTxnFeeruls()
	{
		if (esbTxnFeeruls == null)
		{
			esbTxnFeeruls = new HashSet<EsbTxnFeeruls>();
		}
		return esbTxnFeeruls.iterator();
	}

	public void setEsbTxnFeeruls(Collection<EsbTxnFeeruls> newEsbTxnFeeruls)
	{
		// Detaches the current rules before the new collection is read, so newEsbTxnFeeruls must
		// not be null.
		removeAllEsbTxnFeeruls();
		for (Iterator<EsbTxnFeeruls> iter = newEsbTxnFeeruls.iterator(); iter.hasNext();)
		{
			addEsbTxnFeeruls(iter.next());
		}
	}

	public void addEsbTxnFeeruls(EsbTxnFeeruls newEsbTxnFeeruls)
	{
		if (newEsbTxnFeeruls == null)
		{
			return;
		}
		if (this.esbTxnFeeruls == null)
		{
			this.esbTxnFeeruls = new HashSet<EsbTxnFeeruls>();
		}
		// When setEsbTxnFee calls back here, the rule is already in the set, so this check stops
		// the recursion.
		if (! this.esbTxnFeeruls.contains(newEsbTxnFeeruls))
		{
			this.esbTxnFeeruls.add(newEsbTxnFeeruls);
			// setEsbTxnFee first takes the rule out of any previous owner's set, so a rule belongs
			// to only one record.
			newEsbTxnFeeruls.setEsbTxnFee(this);
		}
	}

	public void removeEsbTxnFeeruls(EsbTxnFeeruls oldEsbTxnFeeruls)
	{
		if (oldEsbTxnFeeruls == null)
		{
			return;
		}
		if (this.esbTxnFeeruls != null)
		{
			if (this.esbTxnFeeruls.contains(oldEsbTxnFeeruls))
			{
				this.esbTxnFeeruls.remove(oldEsbTxnFeeruls);
				// The rule is removed from the set before its owner is cleared, so the callback
				// from setEsbTxnFee finds nothing to remove.
				oldEsbTxnFeeruls.setEsbTxnFee((EsbTxnFee) null);
			}
		}
	}

	public void removeAllEsbTxnFeeruls()
	{
		if (esbTxnFeeruls != null)
		{
			EsbTxnFeeruls oldEsbTxnFeeruls;
			for (Iterator<EsbTxnFeeruls> iter = getIteratorEsbTxnFeeruls(); iter.hasNext();)
			{
				oldEsbTxnFeeruls = iter.next();
				// Removing through the iterator before clearing the owner means the owner callback
				// finds the rule already gone and does not change the set during the loop.
				iter.remove();
				oldEsbTxnFeeruls.setEsbTxnFee((EsbTxnFee) null);
			}
		}
	}

	public String getRequestid() {
		return requestid;
	}

	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}

	public String getTxnflg() {
		return txnflg;
	}

	public void setTxnflg(String txnflg) {
		this.txnflg = txnflg;
	}

	public String getFeetyp() {
		return feetyp;
	}

	public void setFeetyp(String feetyp) {
		this.feetyp = feetyp;
	}

	public int getFeeseq() {
		return feeseq;
	}

	public void setFeeseq(int feeseq) {
		this.feeseq = feeseq;
	}

	public String getFeeflg() {
		return feeflg;
	}

	public void setFeeflg(String feeflg) {
		this.feeflg = feeflg;
	}

	public BigDecimal getConsfee() {
		return consfee;
	}

	public void setConsfee(BigDecimal consfee) {
		this.consfee = consfee;
	}

	public String getConsrate() {
		return consrate;
	}

	public void setConsrate(String consrate) {
		this.consrate = consrate;
	}

	public BigDecimal getMaxfeeamt() {
		return maxfeeamt;
	}

	public void setMaxfeeamt(BigDecimal maxfeeamt) {
		this.maxfeeamt = maxfeeamt;
	}

	public BigDecimal getMixfeeamt() {
		return mixfeeamt;
	}

	public void setMixfeeamt(BigDecimal mixfeeamt) {
		this.mixfeeamt = mixfeeamt;
	}

	public BigDecimal getReftxnmaxamt() {
		return reftxnmaxamt;
	}

	public void setReftxnmaxamt(BigDecimal reftxnmaxamt) {
		this.reftxnmaxamt = reftxnmaxamt;
	}

	public BigDecimal getReftxnminamt() {
		return reftxnminamt;
	}

	public void setReftxnminamt(BigDecimal reftxnminamt) {
		this.reftxnminamt = reftxnminamt;
	}

	public String getConsrate1() {
		return consrate1;
	}

	public void setConsrate1(String consrate1) {
		this.consrate1 = consrate1;
	}
	
}
