// Stands in for the company server: the server-side record of a waybill of the background waybill download.
package companyserver.download.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.io.Serializable;
import java.util.Date;

/** Server-side record of a waybill of the background waybill download (expwaybill/synWaybillDownloadRarInfo); the client copies it into ExpWaybillDownloadInfoItem (same property names). */
public class WaybillDownloadInfoDto implements ISynchronize, Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String waybillNo;
	private String customerId;
	private String employeeCode;
	private String dataSource;
	private String desSrcOrg;
	private String billSrcOrg;
	private String status;
	private String effectiveTypeCode;
	private Double weight;
	private String senderName;
	private String senderPhone;
	private String senderMobile;
	private String senderAddress;
	private String senderCountryCode;
	private String senderProvName;
	private String senderCityName;
	private String recipientName;
	private String recipientPhone;
	private String recipientMobile;
	private String recipientAddress;
	private String recipientCountryId;
	private String recipientCountryCode;
	private String recipientCountryName;
	private String recipientProvCode;
	private String recipientProvName;
	private String recipientCityCode;
	private String recipientCityName;
	private Date createTime;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getDesSrcOrg() {
		return desSrcOrg;
	}

	public void setDesSrcOrg(String desSrcOrg) {
		this.desSrcOrg = desSrcOrg;
	}

	public String getBillSrcOrg() {
		return billSrcOrg;
	}

	public void setBillSrcOrg(String billSrcOrg) {
		this.billSrcOrg = billSrcOrg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderPhone() {
		return senderPhone;
	}

	public void setSenderPhone(String senderPhone) {
		this.senderPhone = senderPhone;
	}

	public String getSenderMobile() {
		return senderMobile;
	}

	public void setSenderMobile(String senderMobile) {
		this.senderMobile = senderMobile;
	}

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	public String getSenderCountryCode() {
		return senderCountryCode;
	}

	public void setSenderCountryCode(String senderCountryCode) {
		this.senderCountryCode = senderCountryCode;
	}

	public String getSenderProvName() {
		return senderProvName;
	}

	public void setSenderProvName(String senderProvName) {
		this.senderProvName = senderProvName;
	}

	public String getSenderCityName() {
		return senderCityName;
	}

	public void setSenderCityName(String senderCityName) {
		this.senderCityName = senderCityName;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public String getRecipientPhone() {
		return recipientPhone;
	}

	public void setRecipientPhone(String recipientPhone) {
		this.recipientPhone = recipientPhone;
	}

	public String getRecipientMobile() {
		return recipientMobile;
	}

	public void setRecipientMobile(String recipientMobile) {
		this.recipientMobile = recipientMobile;
	}

	public String getRecipientAddress() {
		return recipientAddress;
	}

	public void setRecipientAddress(String recipientAddress) {
		this.recipientAddress = recipientAddress;
	}

	public String getRecipientCountryId() {
		return recipientCountryId;
	}

	public void setRecipientCountryId(String recipientCountryId) {
		this.recipientCountryId = recipientCountryId;
	}

	public String getRecipientCountryCode() {
		return recipientCountryCode;
	}

	public void setRecipientCountryCode(String recipientCountryCode) {
		this.recipientCountryCode = recipientCountryCode;
	}

	public String getRecipientCountryName() {
		return recipientCountryName;
	}

	public void setRecipientCountryName(String recipientCountryName) {
		this.recipientCountryName = recipientCountryName;
	}

	public String getRecipientProvCode() {
		return recipientProvCode;
	}

	public void setRecipientProvCode(String recipientProvCode) {
		this.recipientProvCode = recipientProvCode;
	}

	public String getRecipientProvName() {
		return recipientProvName;
	}

	public void setRecipientProvName(String recipientProvName) {
		this.recipientProvName = recipientProvName;
	}

	public String getRecipientCityCode() {
		return recipientCityCode;
	}

	public void setRecipientCityCode(String recipientCityCode) {
		this.recipientCityCode = recipientCityCode;
	}

	public String getRecipientCityName() {
		return recipientCityName;
	}

	public void setRecipientCityName(String recipientCityName) {
		this.recipientCityName = recipientCityName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
}
