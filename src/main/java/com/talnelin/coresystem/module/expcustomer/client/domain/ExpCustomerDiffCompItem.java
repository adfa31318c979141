/*
 * Row model for the customer difference-comparison table. Each item wraps one operation record and
 * adds display fields for the waybill, sender, weight, destination, difference item and adjustment
 * details. The two column arrays pair each column title with a property name and a width; the
 * second leaves out the selection, status and memo columns. The waybill number is kept in three
 * places (record, cached field and item key), and its getter and setter keep them aligned. The
 * setters named setItem... write into the record, while the like-named plain setters only set item
 * fields, so the two sets of values can differ.
 */
package com.talnelin.coresystem.module.expcustomer.client.domain;

import com.talnelin.coresystem.module.expcustomer.client.common.StrutsDisply;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.apache.commons.lang.StringUtils;

public class ExpCustomerDiffCompItem extends ExpCustomerBaseItem {

	private static final long serialVersionUID = 2714633219636651253L;

	/**
	 * 表格列定义：列标题、属性名、列宽
	 */
	public static final String[][] TABLEVIEWER_NAMELIST = { { "选择", "select", String.valueOf(100) },
			{ "运单号码", "waybillNo", String.valueOf(100) }, { "客户名称", "sendCustomerName", String.valueOf(150) },
			{ "重量", "weight", String.valueOf(70) }, { "目的地", "destination", String.valueOf(70) },
			{ "差异项目", "diffItemName", String.valueOf(150) }, { "调整状态", "adjustFlg", String.valueOf(150) },
			{ "调整人代码", "adjustEmpCode", String.valueOf(70) }, { "调整人名称", "adjustEmpName", String.valueOf(150) },
			{ "调整网点代码", "adjustOrgCode", String.valueOf(150) }, { "调整网点名称", "adjustOrgName", String.valueOf(150) },
			{ "调整时间", "adjustTime", String.valueOf(150) }, { "状态", "uploadStatus", String.valueOf(150) },
			{ "提示/警告", "memo", String.valueOf(150) } };
	/**
	 * 表格列定义（不含选择、状态、提示/警告列）：列标题、属性名、列宽
	 */
	public static final String[][] TABLEVIEWER_NAMELISTS = { { "运单号码", "waybillNo", String.valueOf(100) },
			{ "客户名称", "sendCustomerName", String.valueOf(150) }, { "重量", "weight", String.valueOf(70) },
			{ "目的地", "destination", String.valueOf(70) }, { "差异项目", "diffItemName", String.valueOf(150) },
			{ "调整状态", "adjustFlg", String.valueOf(150) }, { "调整人代码", "adjustEmpCode", String.valueOf(70) },
			{ "调整人名称", "adjustEmpName", String.valueOf(150) }, { "调整网点代码", "adjustOrgCode", String.valueOf(150) },
			{ "调整网点名称", "adjustOrgName", String.valueOf(150) }, { "调整时间", "adjustTime", String.valueOf(150) } };
	/**
	 * Flags with no logic attached in this class. Their getters use the get prefix rather than is,
	 * so JavaBeans access sees properties named isWaybillNo, isDesProv and so on.
	 */
	private boolean isWaybillNo;
	private boolean isDesProv;
	private boolean isWeight;
	private boolean isSendCustomer;
	private String diffWeight;
	private String diffItemCode;
	/**
	 * Cached copy of the record's waybill number, which getWaybillNo compares against the record
	 * to tell when the key must follow.
	 */
	private String waybillNo;
	private String sendCustomerCode;
	private String sendCustomerName;
	/**
	 * Item-level destination org, separate from the record's destination org that
	 * setItemDesOrgCode writes; nothing here syncs the two.
	 */
	private String desOrgCode;
	private String desOrgName;
	/**
	 * Weight shown in the table's weight column, separate from the record's weight that
	 * setItemWeight writes.
	 */
	private BigDecimal weight;
	private String destination;
	private String diffItemName;
	private String adjustFlg;
	/**
	 * Value bound to the table's select column.
	 */
	private String select;

	private Timestamp adjustTime;
	private String adjustOrgCode;
	private String adjustOrgName;
	private String adjustEmpCode;
	private String adjustEmpName;
	private String ignoreFlg;
	/**
	 * Kept apart from the item key, which follows the waybill number instead.
	 */
	private String id;

	public Timestamp getAdjustTime() {
		return adjustTime;
	}

	public void setAdjustTime(Timestamp adjustTime) {
		this.adjustTime = adjustTime;
	}

	public String getAdjustOrgCode() {
		return adjustOrgCode;
	}

	public void setAdjustOrgCode(String adjustOrgCode) {
		this.adjustOrgCode = adjustOrgCode;
	}

	public String getAdjustOrgName() {
		return adjustOrgName;
	}

	public void setAdjustOrgName(String adjustOrgName) {
		this.adjustOrgName = adjustOrgName;
	}

	public String getAdjustEmpCode() {
		return adjustEmpCode;
	}

	public void setAdjustEmpCode(String adjustEmpCode) {
		this.adjustEmpCode = adjustEmpCode;
	}

	public String getAdjustEmpName() {
		return adjustEmpName;
	}

	public void setAdjustEmpName(String adjustEmpName) {
		this.adjustEmpName = adjustEmpName;
	}

	/**
	 * Runs the parent defaults first, then sets the type code and package quantity again on the
	 * same record and adds op code 332. A later setOpCode call replaces that code.
	 */
	protected void createBaseData() {
		super.createBaseData();
		this.getRecord().setExpType("10");
		this.getRecord().setOpCode(332);
		this.getRecord().setPkgQty(1);
	}

	public String getAdjustFlg() {
		return adjustFlg;
	}

	public String getDiffItemName() {
		return diffItemName;
	}

	/**
	 * Treats the record as the source of truth, and StringUtils.equals handles nulls on either
	 * side. Example: with the cache null and the record holding "A1", the cache becomes "A1" and
	 * setKey("A1") runs. A second call finds the two equal and skips the key update.
	 */
	public String getWaybillNo() {
		String id = this.getRecord().getWaybillNo();
		if (!StringUtils.equals(waybillNo, id)) {
			waybillNo = id;
			this.setKey(waybillNo);
		}
		return id;
	}

	/**
	 * Writes the record, the cache and the key together, so a following getWaybillNo finds them
	 * equal and leaves the key alone.
	 */
	public void setWaybillNo(String waybillNo) {
		this.getRecord().setWaybillNo(waybillNo);
		this.waybillNo = waybillNo;
		this.setKey(waybillNo);
	}

	/**
	 * Converts the record's boxed op code to text, so it throws NullPointerException when the
	 * record holds no op code.
	 */
	public String getOpCode() {

		return this.getRecord().getOpCode().toString();
	}

	/**
	 * Boxes the primitive into the Integer the record stores.
	 */
	public void setOpCode(int opCode) {
		this.getRecord().setOpCode(new Integer(opCode));
	}

	public String getSendCustomerCode() {
		return sendCustomerCode;
	}

	public void setSendCustomerCode(String sendCustomerCode) {
		this.sendCustomerCode = sendCustomerCode;
	}

	public String getSendCustomerName() {
		return sendCustomerName;
	}

	public void setSendCustomerName(String sendCustomerName) {
		this.sendCustomerName = sendCustomerName;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getDesOrgName() {
		return desOrgName;
	}

	public void setDesOrgName(String desOrgName) {
		this.desOrgName = desOrgName;
	}

	public boolean getIsWaybillNo() {
		return isWaybillNo;
	}

	public void setIsWaybillNo(boolean isWaybillNo) {
		this.isWaybillNo = isWaybillNo;
	}

	public boolean getIsDesProv() {
		return isDesProv;
	}

	public void setIsDesProv(boolean isDesProv) {
		this.isDesProv = isDesProv;
	}

	public boolean getIsWeight() {
		return isWeight;
	}

	public void setIsWeight(boolean isWeight) {
		this.isWeight = isWeight;
	}

	public boolean getIsSendCustomer() {
		return isSendCustomer;
	}

	public void setIsSendCustomer(boolean isSendCustomer) {
		this.isSendCustomer = isSendCustomer;
	}

	public void setDiffWeight(String diffWeight) {
		this.diffWeight = diffWeight;
	}

	public String getDiffWeight() {
		return diffWeight;
	}

	public void setDiffItemCode(String diffItemCode) {
		this.diffItemCode = diffItemCode;
	}

	public String getDiffItemCode() {
		return diffItemCode;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setDiffItemName(String diffItemName) {
		this.diffItemName = diffItemName;
	}

	public void setAdjustFlg(String adjustFlg) {
		this.adjustFlg = adjustFlg;
	}

	/**
	 * Reads through to the record and never returns null. StringUtils.stripToEmpty turns null into
	 * an empty string and trims whitespace, so " 0123 " comes back as "0123".
	 */
	public String getItemEmpCode() {
		return StringUtils.stripToEmpty(this.getRecord().getEmpCode());
	}

	/**
	 * Writes straight into the record, unlike the plain setters such as setSendCustomerCode, which
	 * only keep item fields.
	 */
	public void setItemEmpCode(String receiverID) {
		this.getRecord().setEmpCode(receiverID);
	}

	public String getItemEmpName() {

		return StringUtils.stripToEmpty(this.getRecord().getEmpName());
	}

	public void setItemEmpName(String receiverName) {
		this.getRecord().setEmpName(receiverName);
	}

	/**
	 * Sets the record's destination org code only; the desOrgCode field returned by getDesOrgCode
	 * stays unchanged.
	 */
	public void setItemDesOrgCode(String desOrgCode) {
		this.getRecord().setDestOrgCode(desOrgCode);
	}

	/**
	 * Sets the record's weight only; getWeight keeps returning the item field set by setWeight.
	 */
	public void setItemWeight(BigDecimal weight) {
		this.getRecord().setWeight(weight);
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public String getSelect() {
		return select;
	}

	public void setIgnoreFlg(String ignoreFlg) {
		this.ignoreFlg = ignoreFlg;
	}

	public String getIgnoreFlg() {
		return ignoreFlg;
	}

	public void setUploadStatus(String uploadStatus) {
	}

	/**
	 * Computed on each call from the inherited item status through StrutsDisply rather than from a
	 * stored field.
	 */
	public String getUploadStatus() {
		return StrutsDisply.getStatusDisply(this.getStatus());
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
