package com.talnelin.coresystem.module.expcustomer.client.batch;

import java.io.Serializable;

/**
 * One imported row of direct-customer comparison data (see CustomerParseExcel's columns), plus
 * the difference item found for it and the processing result written to the output workbooks.
 */
public class CustomerImport implements Serializable {

	/**
	 * Fixed version id: serialized rows stay readable after field changes only while those changes
	 * remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 运单号码 */
	private String waybillNo;
	/** 客户编号 */
	private String customerCode;
	/** 客户名称 */
	private String customerName;
	/** 目的地省份 */
	private String desProv;
	/** 重量 */
	private String weight;
	/** 处理结果 */
	private String result;
	/** 差异项目编码 */
	private String diffItemCode;
	/** 差异项目名称 */
	private String diffItemName;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getDesProv() {
		return desProv;
	}

	public void setDesProv(String desProv) {
		this.desProv = desProv;
	}

	/**
	 * Weight stays text as imported; nothing here parses it, so it may be blank or non-numeric.
	 */
	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getResult() {
		return result;
	}

	/**
	 * The result and the diff item fields are set during comparison; on a freshly imported row
	 * they are null.
	 */
	public void setResult(String result) {
		this.result = result;
	}

	public String getDiffItemCode() {
		return diffItemCode;
	}

	public void setDiffItemCode(String diffItemCode) {
		this.diffItemCode = diffItemCode;
	}

	public String getDiffItemName() {
		return diffItemName;
	}

	public void setDiffItemName(String diffItemName) {
		this.diffItemName = diffItemName;
	}
}
