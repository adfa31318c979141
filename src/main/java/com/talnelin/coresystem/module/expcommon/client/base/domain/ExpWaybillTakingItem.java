/*
 * Holds one pickup-and-warehousing record for a waybill as a serializable bean of plain fields,
 * with a getter and a setter for each field. Nothing in the class validates, derives or links
 * values, so any checks on them must happen outside it. Setters store what they are given and
 * getters return it unchanged: strings and dates by reference, numbers by value. Primitive fields
 * start at Java's defaults of 0 or 0.0, except OP_CODE, which starts at -1. No method depends on
 * another, so the setters may be called in any order.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 揽件入库信息维护子表
 *
 */
public class ExpWaybillTakingItem implements Serializable {

	/**
	 * Fixed at 1 so Java serialization treats stored instances as belonging to this class.
	 * Changing it makes instances written with the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ID
	 */
	private String ID;
	
	/**
	 * 主表ID
	 */
	private String WAYBILL_NO;
	
	/**
	 *	顺丰接口 express_type 
	 */
	private String EXP_TYPE;
	
	/**
	 *	包件数量 
	 */
	private int PKG_QTY;
	
	/**
	 *员工编号
	 */
	private String EMP_CODE;
	
	
	/**
	 *员工编姓名
	 */
	private String EMP_NAME;
	
	/**
	 *业务类型
	 */
	private String BUSINESS_TYPE_CODE;
	
	/**
	 *物品类型编码
	 */
	private String EXPRESS_CONTENT_CODE;
	
	/**
	 *时效类型编码
	 */
	private String EFFECTIVE_TYPE_CODE;
	
	/**
	 *揽件重量
	 */
	private double WEIGH_WEIGHT;
	
	/**
	 *输入重量
	 */
	private double INPUT_WEIGHT;
	
	/**
	 *包件长 
	 */
	private double PKG_LENGTH;
	
	
	/**
	 *包件宽
	 */
	private double PKG_WIDTH;
	
	
	/**
	 *包件高
	 */
	private double PKG_HEIGHT;
	
	/**
	 *体积重量
	 */
	private double VOLUME_WEIGHT;
	
	
	/**
	 *空运
	 */
	private String AIR_FORBIDDEN;
	
	
	/**
	 *进出口标示 
	 */
	private String IE_FLAG;
	
	
	/**
	 *是否计量标示
	 */
	private String FEE_FLAG;
	
	
	/**
	 *费用金额
	 */
	private double FEE_AMT;
	
	
	
	/**
	 *月结卡号
	 */
	private String CUSTOMER_CODE;
	
	
	/**
	 *月结卡名称 
	 */
	private String CUSTOMER_NAME;
	
	
	
	/**
	 *付款方式
	 */
	private String PAY_TYPE;

	
	
	/**
	 *始发城市
	 */
	private String SOURCE_ORG_CODE;
	
	
	
	/**
	 *目的地编码
	 */
	private String DES_ORG_CODE;
	
	
	
	/**
	 *揽件网点编码
	 */
	private String ORG_CODE;
	
	
	/**
	 *运单号差,适用于特殊业务派单
	 */
	private String RETURN_WAYBILL_NO;
		
	
	
	
	/**
	 *揽件人员频次号 
	 */
	private String FREQUENCY_NO;
	
 
	/**
	 *订单编号
	 */
	private String ORDER_NO;
	
	/**
	 *创建时间
	 */
	private Date CREATE_TIME;
	
	
	/**
	 *工号
	 */
	private String CREATE_USER_CODE;

	/**
	 *姓名
	 */
	private String CREATE_USER_NAME;
	
	
	/**
	 *操作类型
	 */
	private int OP_CODE=-1;
	
	/**
	 *辅助操作码
	 */
	private String AUX_OP_CODE;
	
	/**
	 *修改时间
	 */
	private Date MODIFY_TIME;
	
	/**
	 *修改人工号
	 */
	private String MODIFY_USER_CODE;
	
	/**
	 *修改姓名
	 */
	private String MODIFY_USER_NAME;
	
	/**
	 *修改机构编码
	 */
	private String MODIFY_ORG_CODE;
	
	/**
	 *创建机器的ID
	 */
	private String CREATE_TERMINAL;
	
	
	/**
	 *修改机器ID
	 */
	private String MODIFY_TERMINAL;
	
	
	/**
	 *操作机构类型
	 */
	private String ORG_TYPE;
	
	/**
	 *PDA操作的 ID
	 */
	private String REF_ID;
	
	/**
	 *设备类型
	 */
	private String DEVICE_TYPE;
	
	/**
	 *状态
	 */
	private String STATUS;
	
	/**
	 *备注
	 */
	private String REAMRK;
	
	/**
	 *上传状态
	 */
	private String UPLOAD_STATUS;
	/**
	 *目的地省份
	 */
	private String DES_PROV;
	/**
	 *目的地城市
	 */
	private String DES_CITY;
	/**
	 *目的地县/区
	 */
	private String DES_COUNTRY;
	/**
	 *快件信息
	 */
	private String MEMO;

	/**
	 * ID
	 */
	public String getID() {
		// Returns null until setID is called, because nothing inside the class assigns an id.
		return ID;
	}

	/**
	 * ID
	 */
	public void setID(String iD) {
		// The assignment works without "this." because the parameter iD differs in case from the
		// field ID, and Java names are case-sensitive. Renaming the parameter to ID would turn
		// this into a self-assignment and leave the field unchanged. Every setter in this class
		// follows the same pattern, so the same care applies to each of them.
		ID = iD;
	}
	
	/**
	 * 主表ID
	 */
	public String getWAYBILL_NO() {
		// No format or length check is made, so any string, including an empty one or null, comes
		// back exactly as stored.
		return WAYBILL_NO;
	}

	/**
	 * 主表ID
	 */
	public void setWAYBILL_NO(String wAYBILL_NO) {
		WAYBILL_NO = wAYBILL_NO;
	}
	
	
	/**
	 *顺丰接口 express_type 
	 */
	public String getEXP_TYPE() {
		return EXP_TYPE;
	}

	/**
	 *顺丰接口 express_type 
	 */
	public void setEXP_TYPE(String eXP_TYPE) {
		EXP_TYPE = eXP_TYPE;
	}
	
	/**
	 *	包件数量 
	 */
	public int getPKG_QTY() {
		// PKG_QTY is an int, so a record whose quantity was never set reads 0 and cannot be told
		// apart from an explicit zero. Negative counts are stored as given.
		return PKG_QTY;
	}

	/**
	 *	包件数量 
	 */
	public void setPKG_QTY(int pKG_QTY) {
		PKG_QTY = pKG_QTY;
	}
	
	/**
	 *员工编号
	 */
	public String getEMP_CODE() {
		return EMP_CODE;
	}

	/**
	 *员工编号
	 */
	public void setEMP_CODE(String eMP_CODE) {
		EMP_CODE = eMP_CODE;
	}
	
	/**
	 *员工编姓名
	 */
	public String getEMP_NAME() {
		return EMP_NAME;
	}

	/**
	 *员工编姓名
	 */
	public void setEMP_NAME(String eMP_NAME) {
		EMP_NAME = eMP_NAME;
	}
	
	/**
	 *业务类型
	 */
	public String getBUSINESS_TYPE_CODE() {
		return BUSINESS_TYPE_CODE;
	}

	/**
	 *业务类型
	 */
	public void setBUSINESS_TYPE_CODE(String bUSINESS_TYPE_CODE) {
		BUSINESS_TYPE_CODE = bUSINESS_TYPE_CODE;
	}
	
	/**
	 *物品类型编码
	 */
	public String getEXPRESS_CONTENT_CODE() {
		return EXPRESS_CONTENT_CODE;
	}

	/**
	 *物品类型编码
	 */
	public void setEXPRESS_CONTENT_CODE(String eXPRESS_CONTENT_CODE) {
		EXPRESS_CONTENT_CODE = eXPRESS_CONTENT_CODE;
	}
	
	/**
	 *时效类型编码
	 */
	public String getEFFECTIVE_TYPE_CODE() {
		return EFFECTIVE_TYPE_CODE;
	}

	/**
	 *时效类型编码
	 */
	public void setEFFECTIVE_TYPE_CODE(String eFFECTIVE_TYPE_CODE) {
		EFFECTIVE_TYPE_CODE = eFFECTIVE_TYPE_CODE;
	}
	
	/**
	 *揽件重量
	 */
	public double getWEIGH_WEIGHT() {
		// WEIGH_WEIGHT and INPUT_WEIGHT are two separate doubles. Neither setter touches the
		// other, so a caller must pick which one to use.
		return WEIGH_WEIGHT;
	}

	/**
	 *揽件重量
	 */
	public void setWEIGH_WEIGHT(double wEIGH_WEIGHT) {
		WEIGH_WEIGHT = wEIGH_WEIGHT;
	}
	
	/**
	 *输入重量
	 */
	public double getINPUT_WEIGHT() {
		return INPUT_WEIGHT;
	}

	/**
	 *输入重量
	 */
	public void setINPUT_WEIGHT(double iNPUT_WEIGHT) {
		INPUT_WEIGHT = iNPUT_WEIGHT;
	}
	
	/**
	 *包件长 
	 */
	public double getPKG_LENGTH() {
		return PKG_LENGTH;
	}

	/**
	 *包件长 
	 */
	public void setPKG_LENGTH(double pKG_LENGTH) {
		// Changing a dimension does not recompute VOLUME_WEIGHT. For example, setting length 30,
		// width 20 and height 10 leaves getVOLUME_WEIGHT at whatever was last passed to
		// setVOLUME_WEIGHT, or 0.0 if nothing was passed.
		PKG_LENGTH = pKG_LENGTH;
	}
	
	/**
	 *包件宽
	 */
	public double getPKG_WIDTH() {
		return PKG_WIDTH;
	}

	/**
	 *包件宽
	 */
	public void setPKG_WIDTH(double pKG_WIDTH) {
		PKG_WIDTH = pKG_WIDTH;
	}
	
	/**
	 *包件高
	 */
	public double getPKG_HEIGHT() {
		return PKG_HEIGHT;
	}

	/**
	 *包件高
	 */
	public void setPKG_HEIGHT(double pKG_HEIGHT) {
		PKG_HEIGHT = pKG_HEIGHT;
	}
	
	/**
	 *体积重量
	 */
	public double getVOLUME_WEIGHT() {
		return VOLUME_WEIGHT;
	}

	/**
	 *体积重量
	 */
	public void setVOLUME_WEIGHT(double vOLUME_WEIGHT) {
		// Stored as given, with no check against the three package dimensions or either weight.
		VOLUME_WEIGHT = vOLUME_WEIGHT;
	}
	
	/**
	 *空运
	 */
	public String getAIR_FORBIDDEN() {
		return AIR_FORBIDDEN;
	}

	/**
	 *空运
	 */
	public void setAIR_FORBIDDEN(String aIR_FORBIDDEN) {
		// Any string is accepted. The class enforces no fixed set of flag values here or for
		// IE_FLAG.
		AIR_FORBIDDEN = aIR_FORBIDDEN;
	}
	
	/**
	 *进出口标示 
	 */
	public String getIE_FLAG() {
		return IE_FLAG;
	}

	/**
	 *进出口标示 
	 */
	public void setIE_FLAG(String iE_FLAG) {
		IE_FLAG = iE_FLAG;
	}
	
	/**
	 *是否计量标示
	 */
	public String getFEE_FLAG() {
		return FEE_FLAG;
	}

	/**
	 *是否计量标示
	 */
	public void setFEE_FLAG(String fEE_FLAG) {
		// FEE_FLAG and FEE_AMT are independent. Setting the flag neither requires nor resets an
		// amount, and FEE_AMT stays 0.0 until setFEE_AMT is called.
		FEE_FLAG = fEE_FLAG;
	}
	
	/**
	 *费用金额
	 */
	public double getFEE_AMT() {
		return FEE_AMT;
	}

	/**
	 *费用金额
	 */
	public void setFEE_AMT(double fEE_AMT) {
		// Held as a double, so amounts such as 0.1 are binary approximations, and sums of several
		// amounts may carry rounding error.
		FEE_AMT = fEE_AMT;
	}
	
	/**
	 *月结卡号
	 */
	public String getCUSTOMER_CODE() {
		return CUSTOMER_CODE;
	}

	/**
	 *月结卡号
	 */
	public void setCUSTOMER_CODE(String cUSTOMER_CODE) {
		CUSTOMER_CODE = cUSTOMER_CODE;
	}
	
	/**
	 *月结卡名称 
	 */
	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}

	/**
	 *月结卡名称 
	 */
	public void setCUSTOMER_NAME(String cUSTOMER_NAME) {
		CUSTOMER_NAME = cUSTOMER_NAME;
	}
	
	/**
	 *付款方式
	 */
	public String getPAY_TYPE() {
		return PAY_TYPE;
	}

	/**
	 *付款方式
	 */
	public void setPAY_TYPE(String pAY_TYPE) {
		PAY_TYPE = pAY_TYPE;
	}
	
	/**
	 *始发城市
	 */
	public String getSOURCE_ORG_CODE() {
		return SOURCE_ORG_CODE;
	}

	/**
	 *始发城市
	 */
	public void setSOURCE_ORG_CODE(String sOURCE_ORG_CODE) {
		SOURCE_ORG_CODE = sOURCE_ORG_CODE;
	}
	
	/**
	 *目的地编码
	 */
	public String getDES_ORG_CODE() {
		return DES_ORG_CODE;
	}

	/**
	 *目的地编码
	 */
	public void setDES_ORG_CODE(String dES_ORG_CODE) {
		DES_ORG_CODE = dES_ORG_CODE;
	}
	
	/**
	 *揽件网点编码
	 */
	public String getORG_CODE() {
		return ORG_CODE;
	}

	/**
	 *揽件网点编码
	 */
	public void setORG_CODE(String oRG_CODE) {
		ORG_CODE = oRG_CODE;
	}
	
	/**
	 *运单号差,适用于特殊业务派单
	 */
	public String getRETURN_WAYBILL_NO() {
		return RETURN_WAYBILL_NO;
	}

	/**
	 *运单号差,适用于特殊业务派单
	 */
	public void setRETURN_WAYBILL_NO(String rETURN_WAYBILL_NO) {
		// Kept apart from WAYBILL_NO, and nothing here compares or relates the two numbers.
		RETURN_WAYBILL_NO = rETURN_WAYBILL_NO;
	}
	
	/**
	 *揽件人员频次号 
	 */
	public String getFREQUENCY_NO() {
		return FREQUENCY_NO;
	}

	/**
	 *揽件人员频次号 
	 */
	public void setFREQUENCY_NO(String fREQUENCY_NO) {
		FREQUENCY_NO = fREQUENCY_NO;
	}

	/**
	 *订单编号
	 */
	public String getORDER_NO() {
		return ORDER_NO;
	}

	/**
	 *订单编号
	 */
	public void setORDER_NO(String oRDER_NO) {
		ORDER_NO = oRDER_NO;
	}
	
	/**
	 *创建时间
	 */
	public Date getCREATE_TIME() {
		// Returns the same Date object that was passed to setCREATE_TIME, not a copy. Changing
		// that object through any reference also changes this record, and the same holds for
		// MODIFY_TIME.
		return CREATE_TIME;
	}

	/**
	 *创建时间
	 */
	public void setCREATE_TIME(Date cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}
	
	/**
	 *工号
	 */
	public String getCREATE_USER_CODE() {
		return CREATE_USER_CODE;
	}

	/**
	 *工号
	 */
	public void setCREATE_USER_CODE(String cREATE_USER_CODE) {
		CREATE_USER_CODE = cREATE_USER_CODE;
	}
	
	/**
	 *姓名
	 */
	public String getCREATE_USER_NAME() {
		return CREATE_USER_NAME;
	}

	/**
	 *姓名
	 */
	public void setCREATE_USER_NAME(String cREATE_USER_NAME) {
		CREATE_USER_NAME = cREATE_USER_NAME;
	}
	
	/**
	 *操作类型
	 */
	public int getOP_CODE() {
		// Yields -1 when setOP_CODE has never been called, because the field initialiser sets -1
		// instead of int's default of 0.
		return OP_CODE;
	}

	/**
	 *操作类型
	 */
	public void setOP_CODE(int oP_CODE) {
		// Any int is accepted. Passing -1 puts the record back into the same state as never having
		// set a code.
		OP_CODE = oP_CODE;
	}
	
	/**
	 *辅助操作码
	 */
	public String getAUX_OP_CODE() {
		return AUX_OP_CODE;
	}

	/**
	 *辅助操作码
	 */
	public void setAUX_OP_CODE(String aUX_OP_CODE) {
		AUX_OP_CODE = aUX_OP_CODE;
	}
	
	/**
	 *修改时间
	 */
	public Date getMODIFY_TIME() {
		return MODIFY_TIME;
	}

	/**
	 *修改时间
	 */
	public void setMODIFY_TIME(Date mODIFY_TIME) {
		// Null is accepted, and the modification time is never checked against CREATE_TIME, so it
		// may be earlier than the creation time.
		MODIFY_TIME = mODIFY_TIME;
	}
	
	/**
	 *修改人工号
	 */
	public String getMODIFY_USER_CODE() {
		return MODIFY_USER_CODE;
	}

	/**
	 *修改人工号
	 */
	public void setMODIFY_USER_CODE(String mODIFY_USER_CODE) {
		MODIFY_USER_CODE = mODIFY_USER_CODE;
	}
	
	/**
	 *修改姓名
	 */
	public String getMODIFY_USER_NAME() {
		return MODIFY_USER_NAME;
	}

	/**
	 *修改姓名
	 */
	public void setMODIFY_USER_NAME(String mODIFY_USER_NAME) {
		MODIFY_USER_NAME = mODIFY_USER_NAME;
	}
	
	/**
	 *修改机构编码
	 */
	public String getMODIFY_ORG_CODE() {
		return MODIFY_ORG_CODE;
	}

	/**
	 *修改机构编码
	 */
	public void setMODIFY_ORG_CODE(String mODIFY_ORG_CODE) {
		MODIFY_ORG_CODE = mODIFY_ORG_CODE;
	}
	
	/**
	 *创建机器的ID
	 */
	public String getCREATE_TERMINAL() {
		return CREATE_TERMINAL;
	}

	/**
	 *创建机器的ID
	 */
	public void setCREATE_TERMINAL(String cREATE_TERMINAL) {
		CREATE_TERMINAL = cREATE_TERMINAL;
	}
	
	/**
	 *修改机器ID
	 */
	public String getMODIFY_TERMINAL() {
		return MODIFY_TERMINAL;
	}

	/**
	 *修改机器ID
	 */
	public void setMODIFY_TERMINAL(String mODIFY_TERMINAL) {
		MODIFY_TERMINAL = mODIFY_TERMINAL;
	}
	
	/**
	 *操作机构类型
	 */
	public String getORG_TYPE() {
		return ORG_TYPE;
	}

	/**
	 *操作机构类型
	 */
	public void setORG_TYPE(String oRG_TYPE) {
		ORG_TYPE = oRG_TYPE;
	}
	
	public String getREF_ID() {
		// Returns the value last given to setREF_ID, or null if setREF_ID was never called.
		return REF_ID;
	}

	public void setREF_ID(String rEF_ID) {
		REF_ID = rEF_ID;
	}
	
	/**
	 *设备类型
	 */
	public String getDEVICE_TYPE() {
		return DEVICE_TYPE;
	}

	/**
	 *设备类型
	 */
	public void setDEVICE_TYPE(String dEVICE_TYPE) {
		DEVICE_TYPE = dEVICE_TYPE;
	}
	
	/**
	 *状态
	 */
	public String getSTATUS() {
		return STATUS;
	}

	/**
	 *状态
	 */
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	
	/**
	 *备注
	 */
	public String getREAMRK() {
		return REAMRK;
	}

	/**
	 *备注
	 */
	public void setREAMRK(String rEAMRK) {
		REAMRK = rEAMRK;
	}
	
	/**
	 *上传状态
	 */
	public String getUPLOAD_STATUS() {
		// Any string may be stored, and the class imposes no order of transitions on STATUS or
		// UPLOAD_STATUS.
		return UPLOAD_STATUS;
	}

	/**
	 *上传状态
	 */
	public void setUPLOAD_STATUS(String uPLOAD_STATUS) {
		UPLOAD_STATUS = uPLOAD_STATUS;
	}
	
	/**
	 *目的地省份
	 */
	public String getDES_PROV() {
		return DES_PROV;
	}

	/**
	 *目的地省份
	 */
	public void setDES_PROV(String dES_PROV) {
		DES_PROV = dES_PROV;
	}
	
	/**
	 *目的地城市
	 */
	public String getDES_CITY() {
		return DES_CITY;
	}

	/**
	 *目的地城市
	 */
	public void setDES_CITY(String dES_CITY) {
		DES_CITY = dES_CITY;
	}
	
	/**
	 *目的地县/区
	 */
	public String getDES_COUNTRY() {
		return DES_COUNTRY;
	}

	/**
	 *目的地县/区
	 */
	public void setDES_COUNTRY(String dES_COUNTRY) {
		DES_COUNTRY = dES_COUNTRY;
	}
	
	/**
	 *快件信息
	 */
	public String getMEMO() {
		return MEMO;
	}

	/**
	 *快件信息
	 */
	public void setMEMO(String mEMO) {
		// Stored as given, so null or empty text is kept as is.
		MEMO = mEMO;
	}
	
}
