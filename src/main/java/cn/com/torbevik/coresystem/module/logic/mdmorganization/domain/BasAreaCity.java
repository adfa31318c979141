/*
 * Holds one region record of the base data with plain getters and setters: its name, codes, parent
 * link, full path, postal and area codes, transfer center and audit fields. For synchronization it
 * reports pdaVersionNo as its version and isDeleted as its status. Those two fields are what the
 * ISynchronize methods read.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * 基础数据 地域信息
 *
 */
public class BasAreaCity extends BaseEntity implements ISynchronize{

	/**
	 * Fixed serialization id. Changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private Integer cityLevel ;

	private String cityName ; // 地域名称

	private String cityCode ;  // 地域编号

	private String parentCityCode ; // 直接上级地域编号

	private String cityAreaCode ; // 区号

	private String fullPathId ;   //全路径编号

	private String fullPathName ; // 全路径名称

	private String postalCode  ;  // 邮政编码

	private String transferCenterCode ;  // 中转中心编号

	private String cityPinYin ; //  城市拼音

	private String createUserId ; // 创建人

	private Date createUserTime ; //创建时间

	private Date lastUpdateTime ; //最后修改时间

	private String lastUpdateId ; // 最后修改人

	/**
	 * Returned unchanged by getStatus, so this text is what synchronization sees as the record
	 * status.
	 */
	private String isDeleted ;

	/**
	 * Reported by getVersionNo. Setting it changes the version that synchronization reads.
	 */
	private Long pdaVersionNo ;

	/**
	 * Kept only through its own getter and setter; getVersionNo does not read it.
	 */
	private Long coreVersionNo ;

	/**
	 * Stored separately from transferCenterCode. Setting one does not update the other.
	 */
	private String transferCenterName ; // 中转中心名称



	public Integer getCityLevel() {
		return cityLevel;
	}

	public void setCityLevel(Integer cityLevel) {
		this.cityLevel = cityLevel;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getParentCityCode() {
		return parentCityCode;
	}

	public void setParentCityCode(String parentCityCode) {
		this.parentCityCode = parentCityCode;
	}

	public String getCityAreaCode() {
		return cityAreaCode;
	}

	public void setCityAreaCode(String cityAreaCode) {
		this.cityAreaCode = cityAreaCode;
	}

	public String getFullPathId() {
		return fullPathId;
	}

	public void setFullPathId(String fullPathId) {
		this.fullPathId = fullPathId;
	}

	public String getFullPathName() {
		return fullPathName;
	}

	public void setFullPathName(String fullPathName) {
		this.fullPathName = fullPathName;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getTransferCenterCode() {
		return transferCenterCode;
	}

	public void setTransferCenterCode(String transferCenterCode) {
		this.transferCenterCode = transferCenterCode;
	}

	public String getCityPinYin() {
		return cityPinYin;
	}

	public void setCityPinYin(String cityPinYin) {
		this.cityPinYin = cityPinYin;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public Date getCreateUserTime() {
		return createUserTime;
	}

	public void setCreateUserTime(Date createUserTime) {
		this.createUserTime = createUserTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getLastUpdateId() {
		return lastUpdateId;
	}

	public void setLastUpdateId(String lastUpdateId) {
		this.lastUpdateId = lastUpdateId;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getPdaVersionNo() {
		return pdaVersionNo;
	}

	public void setPdaVersionNo(Long pdaVersionNo) {
		this.pdaVersionNo = pdaVersionNo;
	}

	public Long getCoreVersionNo() {
		return coreVersionNo;
	}

	public void setCoreVersionNo(Long coreVersionNo) {
		this.coreVersionNo = coreVersionNo;
	}

	public String getTransferCenterName() {
		return transferCenterName;
	}

	public void setTransferCenterName(String transferCenterName) {
		this.transferCenterName = transferCenterName;
	}


	/**
	 * Supplies the ISynchronize version from pdaVersionNo, so a null pdaVersionNo gives a null
	 * version.
	 */
	@Override
	public Long getVersionNo() {
		return pdaVersionNo;
	}

	/**
	 * Reuses isDeleted as the status value and reads no other field.
	 */
	@Override
	public String getStatus() {
		return isDeleted;
	}

}
