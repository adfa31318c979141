/*
 * Records a car's tare weight as an operation record, inheriting the common waybill, org, audit
 * and check-result handling from AbstractExpOpRecord and adding car identity, weight, weighing
 * time and the operating outlet and user.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * Tare weight record of a car (op code 266), uploaded from the weighbridge screen.
 */
public class CarTareInfoRecord extends AbstractExpOpRecord {

	private static final long serialVersionUID = 1L;

	/** 车牌号 */
	private String carNumber;

	/** 车辆类型 */
	private String carType;

	/** 车辆标识 */
	private String carSign;

	/** 皮重 */
	private Double tareWeight;

	/** 皮重日期 yyyy-MM-dd HH:mm:ss */
	private String weighDate;

	/** 操作网点 */
	private String opOrgCode;

	/** 操作网点名称 */
	private String opOrgName;

	/** 操作人 */
	private String opUserCode;

	/** 操作人姓名 */
	private String opUserName;

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarSign() {
		return carSign;
	}

	public void setCarSign(String carSign) {
		this.carSign = carSign;
	}

	public Double getTareWeight() {
		return tareWeight;
	}

	/**
	 * tareWeight is a nullable Double; no range or unit is enforced here.
	 */
	public void setTareWeight(Double tareWeight) {
		this.tareWeight = tareWeight;
	}

	public String getWeighDate() {
		return weighDate;
	}

	/**
	 * weighDate is kept as text in the pattern its field comment gives, so parsing and format
	 * checks fall to the callers.
	 */
	public void setWeighDate(String weighDate) {
		this.weighDate = weighDate;
	}

	public String getOpOrgCode() {
		return opOrgCode;
	}

	/**
	 * opOrgCode sits beside the inherited orgCode; nothing here keeps the two equal.
	 */
	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
	}

	public String getOpOrgName() {
		return opOrgName;
	}

	public void setOpOrgName(String opOrgName) {
		this.opOrgName = opOrgName;
	}

	public String getOpUserCode() {
		return opUserCode;
	}

	public void setOpUserCode(String opUserCode) {
		this.opUserCode = opUserCode;
	}

	public String getOpUserName() {
		return opUserName;
	}

	public void setOpUserName(String opUserName) {
		this.opUserName = opUserName;
	}
}
