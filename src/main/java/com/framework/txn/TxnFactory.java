/*
 * Maps a fee type code, compared without case, to a new calculator: TxnFee1Impl to TxnFee4Impl for
 * codes 1 to 4. It is synchronized because the result passes through the shared static field.
 */
package com.framework.txn;

public  class TxnFactory{

    private static ITxnFee instance=null;    
	public static String FEETYPE_FIX_AMOUNT="1";   //"固定收费" 
	public static String FEETYPE_RANGE="2";        //"分段收费",
	public static String FEETYPE_FIX_RATE="3";     //"固定费率",
	public static String FEETYPE_CHG_RATE="4";     //"分段费率",
	
	public static synchronized ITxnFee  getInstance(String feetype){
		if(feetype.equalsIgnoreCase("1"))instance=new TxnFee1Impl();
		if(feetype.equalsIgnoreCase("2"))instance=new TxnFee2Impl();
		if(feetype.equalsIgnoreCase("3"))instance=new TxnFee3Impl();
		if(feetype.equalsIgnoreCase("4"))instance=new TxnFee4Impl();
		return instance;
	}

}
