/*
 * Represents one delivery item at the exception point, as a thin wrapper over the inherited
 * ExpOpRecordHandon record. Most setters write into the record, and several also copy the value
 * into a local field. The getters read back from the record, so the record holds the value that
 * counts. frequencyName and itemInOutDiff exist only in this object. createBaseData stamps each
 * new record with a fixed exp type, op code and a package quantity of one.
 */
package com.talnelin.coresystem.module.exphandon.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpDeliveryItem extends ExpHandonBaseItem {

	private static final long serialVersionUID = -1188171775325429564L;

	/**
	 * Names two properties, key and itemFrequencyCode, in one comma-separated string.
	 */
	public static final String DB4O_ITEM_KEY = "key,itemFrequencyCode";

	public ExpDeliveryItem() {
	}

	public ExpDeliveryItem(String deviceType){
		super(deviceType);
	}

	private boolean itemInOutDiff = false;
	private String empPhone;
	private String threeCode;
	private String orgCityName;
	private String frequencyName;
	private Double weight;
	private String itemFrequencyCode;

	@Override
	protected void createBaseData()
	{
		super.createBaseData();

		// Set after the base data has been created, so these values replace any the base class
		// gave the same three fields.
		getRecord().setExpType("10");
		getRecord().setOpCode(710);
		getRecord().setPkgQty(1);
	}

	public String getItemEmpCode() {
		// stripToEmpty turns a null or blank emp code into "" and trims other values, so callers
		// never get null.
		return StringUtils.stripToEmpty(getRecord().getEmpCode());
	}

	public void setItemEmpCode(String receiverID) {
		getRecord().setEmpCode(receiverID);
	}

	public String getItemEmpName() {
		return StringUtils.stripToEmpty(getRecord().getEmpName());
	}

	public void setItemEmpName(String receiverName) {
		getRecord().setEmpName(receiverName);
	}

	public void setEmpPhone(String empPhone) 
	{
		getRecord().setEmpPhone(empPhone);
		this.empPhone = empPhone;
	}
	public String getEmpPhone() 
	{
		// Reads the record rather than the empPhone field, so a phone set directly on the record
		// is still returned.
		return getRecord().getEmpPhone();
	}
	public void setOrgCityName(String orgCityName) 
	{
		getRecord().setOrgCityName(orgCityName);
		this.orgCityName=orgCityName;
	}
	public String getOrgCityName() 
	{
		return getRecord().getOrgCityName();
	}
	public String getItemFrequencyCode(){
		// The frequency code is read from the record's frequency number, trimmed, with null giving
		// "".
		return StringUtils.stripToEmpty(getRecord().getFrequencyNo());
	}

	public void setItemFrequencyCode(String frequencyNo) 
	{
		getRecord().setFrequencyNo(frequencyNo);
		itemFrequencyCode = frequencyNo;
	}

	public String getFrequencyName() 
	{
		return frequencyName;
	}
	public void setFrequencyName(String frequencyName) 
	{
		this.frequencyName = frequencyName;
	}
	public String getItemDealTypeId(){
		return StringUtils.stripToEmpty(getRecord().getHandonType());
	}

	public void setItemDealTypeId(String itemDealTypeId) {
		getRecord().setHandonType(itemDealTypeId);
	}

	/**
	 * 区分是否有滞留件,例如二次派件,将重新交接的件判断出来，更新前台TABLEVIEW显示
	 * @return
	 */
	public boolean getItemInOutDiff() {
		return itemInOutDiff;
	}

	public void setItemInOutDiff(boolean itemInOutDiff) {
		this.itemInOutDiff = itemInOutDiff;
	}

	//派送序号
	public void setDeliverySeq(Integer deliverySeq) {
		getRecord().setDeliverySeq(deliverySeq);
	}
	public Integer getDeliverySeq() {
		return getRecord().getDeliverySeq();
	}
	public Double getWeight() {
		return getRecord().getWeighWeight();
	}
	//称重重量
	public void setWeight(Double weight) {

		getRecord().setWeighWeight(weight);
		this.weight = weight;
	}
	//分拨口袋
	public String getThreeCode() {
		return getRecord().getContainerNo();
	}
	//分拨口袋
	public void setThreeCode(String threeCode) {
		getRecord().setContainerNo(threeCode);
		this.threeCode = threeCode;
	}

}
