/*
 * Links one forwarder to one forwarder group, holding each as an object and as an id, plus the
 * forwarder's code, and no setter derives one of these from another. Its reported modify time is
 * computed from the inherited version number.
 */
package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import java.util.Date;

public class ForwarderGroupForwarder extends MdmBaseEntity {
	/**
	 * 关联的货代对象
	 */
	private Forwarder forwarder;
	/**
	 * 关联的货代分组对象
	 */
	private ForwarderGroup forwarderGroup;
	
	/**
	 * Group id kept alongside forwarderGroup; setting the object does not fill this id.
	 */
	private String forwarderGroupId;
	
	public Forwarder getForwarder() {
		return forwarder;
	}

	public void setForwarder(Forwarder forwarder) {
		this.forwarder = forwarder;
	}

	public ForwarderGroup getForwarderGroup() {
		return forwarderGroup;
	}

	public void setForwarderGroup(ForwarderGroup forwarderGroup) {
		this.forwarderGroup = forwarderGroup;
	}

	public String getForwarderCode() {
		return forwarderCode;
	}

	public void setForwarderCode(String forwarderCode) {
		this.forwarderCode = forwarderCode;
	}

	/**
	 * 货代编码
	 */
	private String forwarderCode;

	public void setForwarderId(String forwarderId) {
		this.forwarderId = forwarderId;
	}

	public String getForwarderId() {
		return forwarderId;
	}

	public void setForwarderGroupId(String forwarderGroupId) {
		this.forwarderGroupId = forwarderGroupId;
	}

	public String getForwarderGroupId() {
		return forwarderGroupId;
	}
	/**
	 * 修改时间
	 */
	private Date modifyTime;

	// 修改时间取自版本号（时间戳）
	public Date getModifyTime() {
		// A null version number gives a null time, avoiding a NullPointerException when unboxing
		// for the Date constructor.
		if(this.getVersionNo()==null){
			return null;
		}
		// The version is read as epoch milliseconds, so a version of 0 maps to the epoch instant
		// itself.
		return new Date(this.getVersionNo());
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	private String forwarderId;
}
