package com.framework.txn;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/** The fee of a fee setup as the fee type's calculator of TxnFactory works it out. */
public class TxnFeeTest {

	@Test
	public void aBandedRateIsAppliedToTheAmountInItsBand() throws Exception {
		EsbTxnFee fee = new EsbTxnFee();
		EsbTxnFeeruls band = new EsbTxnFeeruls();
		band.setSfee(new BigDecimal("0"));
		band.setEfee(new BigDecimal("1000"));
		band.setRate("0.5%");
		band.setCfee(new BigDecimal("3"));
		fee.addEsbTxnFeeruls(band);
		AbsTxnFeeImpl calculator = (AbsTxnFeeImpl) TxnFactory.getInstance(TxnFactory.FEETYPE_CHG_RATE);
		assertEquals("1.00", calculator.processTxn(fee, new BigDecimal("200")));
	}
}
