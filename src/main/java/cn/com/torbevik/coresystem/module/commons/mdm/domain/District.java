/*
 * A district tree node on MdmBaseEntity. It holds its parent three ways (object, code and id),
 * plus its level, full path id and name, postal code, pinyin and a child count, all through plain
 * accessors with no logic.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

public class District extends MdmBaseEntity {
	private static final long serialVersionUID = 6248916186183245117L;

	/**
	 * Setting the parent object does not touch parentCode or parentId; keeping the three parent
	 * fields consistent is up to the caller.
	 */
	private District parentDistrict;

	private String parentCode;
	
	private String parentId;
	
	/**
	 * A primitive int, so an unset level reads 0, whereas the Integer subCount reads null when
	 * unset.
	 */
	private int level;

	private String fullPathID;

	private String fullPathName;

	private String postalCode;
	
	private String pingYing;
	
	private Integer subCount;
	
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Integer getSubCount() {
		return subCount;
	}

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	public District getParentDistrict() {
		return parentDistrict;
	}

	public void setParentDistrict(District parentDistrict) {
		this.parentDistrict = parentDistrict;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getFullPathID() {
		return fullPathID;
	}

	public void setFullPathID(String fullPathID) {
		this.fullPathID = fullPathID;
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

	public String getPingYing() {
		return pingYing;
	}

	public void setPingYing(String pingYing) {
		this.pingYing = pingYing;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

}
