package com.talnelin.coresystem.module.exploadometer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpLoadometerQueryPara;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import java.util.Date;

/**
 * 衡器管理查询参数
 *
 */

public class ExpLoadometerQueryParaItem extends ExpBaseAux<ExpLoadometerQueryPara> {

	private static final long serialVersionUID = 6483208065887851822L;

	// 流水号
	private String serialNumber;

	// 车号
	private String carNumber;

	// 来源机构编码
	private String sourceOrgCode;

	// 开始称重时间
	private Date weighingTimeStart;

	// 结束称重时间
	private Date weighingTimeEnd;

	// 集装箱号
	private String containerNo;

	/**
	 * 默认构造函数
	 */
	public ExpLoadometerQueryParaItem() {
	}

	/**
	 * 指定操作类型的构造函数
	 */
	public ExpLoadometerQueryParaItem(String operationType) {
		super(operationType);
	}

	@Override
	public void init(String operationType) {
		// An existing query record is kept; only a missing one is created before the shared init.
		if (getExpOpRecord() == null) {
			// 初始化基本数据
			setExpOpRecord(new ExpLoadometerQueryPara());
		}
		super.init(operationType);
	}

	/**
	 * 获取记录对象，为空时新建
	 * 
	 * @return 记录对象
	 */
	public ExpLoadometerQueryPara getRecord() {
		// 当抛出异常时 记录对象可能为NULL
		if (getExpOpRecord() == null) {
			// Creating the record on demand keeps every accessor free of null checks.
			setExpOpRecord(new ExpLoadometerQueryPara());
		}
		return getExpOpRecord();
	}

	public void setRecord(ExpLoadometerQueryPara item) {
		setExpOpRecord(item);
	}

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		// Reading the serial number also makes it the item key, so the key follows the record even
		// when the record was filled without setSerialNumber.
		String id = getRecord().getSerialNumber();
		// If the record has no serial number, the key becomes null.
		setKey(id);
		return id;
	}

	/**
	 * @param serialNumber
	 *            the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		// The local fields are written but never read; getters always read the record.
		this.serialNumber = serialNumber;
		getRecord().setSerialNumber(serialNumber);
	}

	/**
	 * @return the carNumber
	 */
	public String getCarNumber() {
		return getRecord().getCarNumber();
	}

	/**
	 * @param carNumber
	 *            the carNumber to set
	 */
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
		getRecord().setCarNumber(carNumber);
	}

	/**
	 * @return the sourceOrgCode
	 */
	public String getSourceOrgCode() {
		return getRecord().getSourceOrgCode();
	}

	/**
	 * @param sourceOrgCode
	 *            the sourceOrgCode to set
	 */
	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
		getRecord().setSourceOrgCode(sourceOrgCode);
	}

	/**
	 * @return the weighingTimeStart
	 */
	public Date getWeighingTimeStart() {
		return getRecord().getWeighingTimeStart();
	}

	/**
	 * @param weighingTimeStart
	 *            the weighingTimeStart to set
	 */
	public void setWeighingTimeStart(Date weighingTimeStart) {
		// The start and end of the time range are passed through with no check that start comes
		// before end.
		this.weighingTimeStart = weighingTimeStart;
		getRecord().setWeighingTimeStart(weighingTimeStart);
	}

	/**
	 * @return the weighingTimeEnd
	 */
	public Date getWeighingTimeEnd() {
		return getRecord().getWeighingTimeEnd();
	}

	/**
	 * @param weighingTimeEnd
	 *            the weighingTimeEnd to set
	 */
	public void setWeighingTimeEnd(Date weighingTimeEnd) {
		this.weighingTimeEnd = weighingTimeEnd;
		getRecord().setWeighingTimeEnd(weighingTimeEnd);
	}

	/**
	 * @return the containerNo
	 */
	public String getContainerNo() {
		return getRecord().getContainerNo();
	}

	/**
	 * @param containerNo
	 *            the containerNo to set
	 */
	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
		getRecord().setContainerNo(containerNo);
	}
}
