package com.talnelin.coresystem.module.exploadometer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.CarTareInfoRecord;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import java.util.UUID;

/**
 * 称重信息上传出参的javabean
 * 
 */
public class CarInfoRecordItem extends ExpBaseAux<CarTareInfoRecord> {

	private static final long serialVersionUID = 6146751396857556876L;

	// 车号
	private String carNumber;

	// 车辆类型
	private String carType;

	// 车辆标志
	private String carSign;

	// 皮重
	private Double tareWeight;

	// 称重时间
	private String weighDate;

	// 操作机构编码
	private String opOrgCode;

	// 操作机构名称
	private String opOrgName;

	// 操作人编码
	private String opUserCode;

	// 操作人名称
	private String opUserName;

	/**
	 * 默认构造函数
	 */
	public CarInfoRecordItem() {
	}

	/**
	 * 指定操作类型的构造函数
	 */
	public CarInfoRecordItem(String operationType) {
		super(operationType);
	}

	@Override
	public void init(String operationType) {
		// Only create a record when none exists, so a record set before init is kept and
		// super.init works on it.
		if (getExpOpRecord() == null) {
			// 初始化基本数据
			setExpOpRecord(new CarTareInfoRecord());
		}
		super.init(operationType);
	}

	/**
	 * 获取记录对象，为空时新建
	 * 
	 * @return 记录对象
	 */
	public CarTareInfoRecord getRecord() {
		// 当抛出异常时 记录对象可能为NULL
		if (getExpOpRecord() == null) {
			// Lazily creating the record means every getter and setter below can dereference
			// getRecord() without a null check.
			setExpOpRecord(new CarTareInfoRecord());
		}
		return getExpOpRecord();
	}

	public void setRecord(CarTareInfoRecord item) {
		setExpOpRecord(item);
	}

	/**
	 * @return the carNumber
	 */
	public String getCarNumber() {
		// Reads from the wrapped record, not the carNumber field; the local fields are only
		// written by the setters and are never read back.
		String id = getRecord().getCarNumber();
		return id;
	}

	/**
	 * @param carNumber
	 *            the carNumber to set
	 */
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
		// Each call assigns a fresh random key, so setting the same car number twice gives two
		// different keys, and list entries keyed by them will not match.
		this.setKey(UUID.randomUUID().toString());
		getRecord().setCarNumber(carNumber);
	}

	/**
	 * @return the carType
	 */
	public String getCarType() {
		return getRecord().getCarType();
	}

	/**
	 * @param carType
	 *            the carType to set
	 */
	public void setCarType(String carType) {
		// Setters write both the local field and the record, but getters read only the record, so
		// the record is the value that counts.
		this.carType = carType;
		getRecord().setCarType(carType);
	}

	/**
	 * @return the carSign
	 */
	public String getCarSign() {
		return getRecord().getCarSign();
	}

	/**
	 * @param carSign
	 *            the carSign to set
	 */
	public void setCarSign(String carSign) {
		this.carSign = carSign;
		getRecord().setCarSign(carSign);
	}

	/**
	 * @return the tareWeight
	 */
	public Double getTareWeight() {
		return getRecord().getTareWeight();
	}

	/**
	 * @param tareWeight
	 *            the tareWeight to set
	 */
	public void setTareWeight(Double tareWeight) {
		this.tareWeight = tareWeight;
		getRecord().setTareWeight(tareWeight);
	}

	/**
	 * @return the weighDate
	 */
	public String getWeighDate() {
		return getRecord().getWeighDate();
	}

	/**
	 * @param weighDate
	 *            the weighDate to set
	 */
	public void setWeighDate(String weighDate) {
		this.weighDate = weighDate;
		getRecord().setWeighDate(weighDate);
	}

	/**
	 * @return the opOrgCode
	 */
	public String getOpOrgCode() {
		return getRecord().getOpOrgCode();
	}

	/**
	 * @param opOrgCode
	 *            the opOrgCode to set
	 */
	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
		getRecord().setOpOrgCode(opOrgCode);
	}

	/**
	 * @return the opOrgName
	 */
	public String getOpOrgName() {
		return getRecord().getOpOrgName();
	}

	/**
	 * @param opOrgName
	 *            the opOrgName to set
	 */
	public void setOpOrgName(String opOrgName) {
		this.opOrgName = opOrgName;
		getRecord().setOpOrgName(opOrgName);
	}

	/**
	 * @return the opUserCode
	 */
	public String getOpUserCode() {
		return getRecord().getOpUserCode();
	}

	/**
	 * @param opUserCode
	 *            the opUserCode to set
	 */
	public void setOpUserCode(String opUserCode) {
		this.opUserCode = opUserCode;
		getRecord().setOpUserCode(opUserCode);
	}

	/**
	 * @return the opUserName
	 */
	public String getOpUserName() {
		return getRecord().getOpUserName();
	}

	/**
	 * @param opUserName
	 *            the opUserName to set
	 */
	public void setOpUserName(String opUserName) {
		this.opUserName = opUserName;
		getRecord().setOpUserName(opUserName);
	}
}
