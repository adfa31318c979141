/*
 * Mutable holder for one record keyed by actBin, with seven more String attributes. It can be
 * filled by the no-arg constructor plus setters, or all at once by the full constructor, whose
 * parameters follow field declaration order. toString renders every field as pipe-separated
 * name=value pairs inside ActBinInfo{...}, and a null field appears as the text null.
 */
package com.framework.cache.vo;

public class ActBinInfo {
	private String actBin;
	private String actType;
	private String actFlag;
	private String cityCode;
	private String branchId;
	private String ibsOrg;
	private String cupOrg;
	private String rem;
	/**
	 * The two pairs of shared codes both use "1" and "2", so a compared value alone does not tell
	 * which pair it belongs to. Nothing in this class checks actType or actFlag against them.
	 */
	public final static String cardType = "1";
	public final static String acctType = "2";
	public final static String InnerFlag = "1";
	public final static String OuterFlag = "2";
	
	public ActBinInfo(){}
	/**
	 * All eight parameters are Strings, so two swapped arguments still compile; callers must keep
	 * the declared order.
	 */
	public ActBinInfo(String actBin, String actType, String actFlag,
			String cityCode, String branchId, String ibsOrg, String cupOrg,
			String rem) {
		super();
		this.actBin = actBin;
		this.actType = actType;
		this.actFlag = actFlag;
		this.cityCode = cityCode;
		this.branchId = branchId;
		this.ibsOrg = ibsOrg;
		this.cupOrg = cupOrg;
		this.rem = rem;
	}
	public String getActBin() {
		return actBin;
	}
	public void setActBin(String actBin) {
		this.actBin = actBin;
	}
	public String getActType() {
		return actType;
	}
	public void setActType(String actType) {
		this.actType = actType;
	}
	public String getActFlag() {
		return actFlag;
	}
	public void setActFlag(String actFlag) {
		this.actFlag = actFlag;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getBranchId() {
		return branchId;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public String getIbsOrg() {
		return ibsOrg;
	}
	public void setIbsOrg(String ibsOrg) {
		this.ibsOrg = ibsOrg;
	}
	public String getCupOrg() {
		return cupOrg;
	}
	public void setCupOrg(String cupOrg) {
		this.cupOrg = cupOrg;
	}
	public String getRem() {
		return rem;
	}
	public void setRem(String rem) {
		this.rem = rem;
	}
	
	public String toString(){
		// For example, actBin "A1" with everything else null gives
		// ActBinInfo{|actBin=A1|actType=null|...|rem=null}.
		StringBuffer msg = new StringBuffer("ActBinInfo{");
		msg.append("|actBin="+actBin).append("|actType="+actType)
		.append("|actFlag="+actFlag).append("|cityCode="+cityCode)
		.append("|branchId="+branchId).append("|ibsOrg="+ibsOrg)
		.append("|cupOrg="+cupOrg).append("|rem="+rem);
		msg.append("}");
		return msg.toString();
	}
}
