/*
 * Carries one problem-item subcategory row: its code, template, in-use and open/closed flags,
 * display order, owning big-category code, user and timestamps. Constructors of growing width fill
 * the inherited id along with more of these fields, and every other member is a plain getter or
 * setter with no validation. Any field a constructor leaves out stays null until its setter runs.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * <strong>问题件小类信息表</strong>
 */
public class SmallProblemInfo extends BaseEntity implements ISynchronize{
	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from the inherited id. No constructor writes it, so getSid returns null until
	 * setSid is called, even when the instance was built with a sid argument.
	 */
	private String sid;
	/** 问题件小类编号  */
	private String smallCode;
	/** 问题件小类模板  */
	private String smallTemplete;
	/**  问题件小类是否在用
	 * T在用
	 * F不用*/
	private String smallIsUsing;
	/** 显示顺序  */
	private String showOrder;
	/** 状态（T：开通；F：关闭） */
	private String status;
	/** 预留字段 */
	protected Long	versionNo;
	
	/**
	 * Stored as given. Like every field here, it is not checked against any other field.
	 */
	private String  userId;
	
	private String bigCode;
	
	/**
	 * The constructors and setter keep the given Date reference itself, so later changes to that
	 * Date object show up here; the same holds for modifyTime.
	 */
	private Date  createTime;
	
	private Date  modifyTime;
	
	/**
	 * Only the widest constructor sets it; the other constructors leave it null.
	 */
	private String flag;
	
	public SmallProblemInfo() {
		super();
	}

	/**
	 * The sid argument goes to the inherited id, not to the sid field.
	 */
	public SmallProblemInfo(String sid) {
		super();
		this.id = sid;
	}

	/**
	 * Sets only id and smallCode; every other field stays null.
	 */
	public SmallProblemInfo(String id, String smallCode) {
		super();
		this.id = id;
		this.smallCode = smallCode;
	}
	
	/**
	 * Matches the next constructor except that flag is left null.
	 */
	public SmallProblemInfo(String sid, String smallCode,
			String smallTemplete, String smallIsUsing, String showOrder,
			String status, Long versionNo, String userId, String bigCode,
			Date createTime, Date modifyTime) {
		super();
		this.id = sid;
		this.smallCode = smallCode;
		this.smallTemplete = smallTemplete;
		this.smallIsUsing = smallIsUsing;
		this.showOrder = showOrder;
		this.status = status;
		this.versionNo = versionNo;
		this.userId = userId;
		this.bigCode = bigCode;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
	}
	
	public SmallProblemInfo(String sid, String smallCode,
			String smallTemplete, String smallIsUsing, String showOrder,
			String status, Long versionNo, String userId, String bigCode,
			Date createTime, Date modifyTime,String flag) {
		super();
		this.id = sid;
		this.smallCode = smallCode;
		this.smallTemplete = smallTemplete;
		this.smallIsUsing = smallIsUsing;
		this.showOrder = showOrder;
		this.status = status;
		this.versionNo = versionNo;
		this.userId = userId;
		this.bigCode = bigCode;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
		this.flag = flag;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSmallCode() {
		return smallCode;
	}

	public void setSmallCode(String smallCode) {
		this.smallCode = smallCode;
	}

	public String getSmallTemplete() {
		return smallTemplete;
	}

	public void setSmallTemplete(String smallTemplete) {
		this.smallTemplete = smallTemplete;
	}

	public String getSmallIsUsing() {
		return smallIsUsing;
	}

	public void setSmallIsUsing(String smallIsUsing) {
		this.smallIsUsing = smallIsUsing;
	}

	public String getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getBigCode() {
		return bigCode;
	}

	public void setBigCode(String bigCode) {
		this.bigCode = bigCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * Static accessor for the serialization constant; it always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
