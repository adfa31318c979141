package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * A range of material (waybill) numbers activated for an org, synchronized into the system cache;
 * a waybill number belongs to it when startNo &lt;= no &lt;= endNo with the same length.
 */
public class TMatMaterialCompress extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	/** 物料编码 */
	private String materialCode;

	/** 起始号码 */
	private String startNo;

	/** 结束号码 */
	private String endNo;

	/** 领用网点 */
	private String orgCode;

	/** 状态 */
	private String status;

	/** 版本号 */
	private Long versionNo;

	/** 创建时间 */
	private Date createTime;

	/** 修改时间 */
	private Date modifyTime;

	public String getMaterialCode() {
		return materialCode;
	}

	public void setMaterialCode(String materialCode) {
		this.materialCode = materialCode;
	}

	/**
	 * startNo and endNo are Strings, so they order as text. Text order agrees with numeric order
	 * only when the lengths are equal. For example, "0999" < "1000" both ways, but "999" sorts
	 * after "1000". This is why a number must have the same length as the range.
	 */
	public String getStartNo() {
		return startNo;
	}

	public void setStartNo(String startNo) {
		this.startNo = startNo;
	}

	public String getEndNo() {
		return endNo;
	}

	public void setEndNo(String endNo) {
		this.endNo = endNo;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * versionNo is a Long and stays null until it is assigned.
	 */
	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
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
}
