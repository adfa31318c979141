package com.framework.txn;

import java.math.BigDecimal;

/**
 * One band of a tiered fee: when an amount falls between sfee and efee, the fee is cfee (type 2)
 * or the amount at rate (type 4).
 */
public class EsbTxnFeeruls {

	public int sn;
	public BigDecimal sfee;
	public BigDecimal efee;
	public String rate;
	public BigDecimal cfee;
    public EsbTxnFee esbTxnFee;
    
	public EsbTxnFee getEsbTxnFee() {
		return esbTxnFee;
	}

	public void setEsbTxnFee(EsbTxnFee newEsbTxnFee) {
		// Does nothing when the owner is unchanged, which ends the mutual calls with EsbTxnFee.
		if (this.esbTxnFee == null || !this.esbTxnFee.equals(newEsbTxnFee))
		{
			if (this.esbTxnFee != null)
			{
				EsbTxnFee oldEsbTxnFee = this.esbTxnFee;
				// The field is cleared before calling the old owner, so its remove callback takes
				// the null path and does not recurse again.
				this.esbTxnFee = null;
				oldEsbTxnFee.removeEsbTxnFeeruls(this);
			}
			if (newEsbTxnFee != null)
			{
				this.esbTxnFee = newEsbTxnFee;
				this.esbTxnFee.addEsbTxnFeeruls(this);
			}
		}
	}
	
	public int getSn() {
		return sn;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public BigDecimal getSfee() {
		return sfee;
	}

	public void setSfee(BigDecimal sfee) {
		this.sfee = sfee;
	}

	public BigDecimal getEfee() {
		return efee;
	}

	public void setEfee(BigDecimal efee) {
		this.efee = efee;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public BigDecimal getCfee() {
		return cfee;
	}

	public void setCfee(BigDecimal cfee) {
		this.cfee = cfee;
	}



}
