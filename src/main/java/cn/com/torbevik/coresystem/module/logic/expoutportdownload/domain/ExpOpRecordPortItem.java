/*
 * Holds one port record row as an entity whose fields and getter and setter pairs follow the
 * table's column names. The DAO builds these items row by row from its query results.
 */
package cn.com.torbevik.coresystem.module.logic.expoutportdownload.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class ExpOpRecordPortItem extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String id;
	private String des_org_code;
	private String org_code;
	/**
	 * Boxed types allow null, but items filled by the DAO always get a number here and in
	 * version_no, with 0 standing for a SQL NULL.
	 */
	private Integer lay_number;
	private String status_code;
	private Long version_no;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrg_code() {
		return org_code;
	}
	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}
	public String getDes_org_code() {
		return des_org_code;
	}
	public void setDes_org_code(String des_org_code) {
		this.des_org_code = des_org_code;
	}
	public Integer getLay_number() {
		return lay_number;
	}
	public void setLay_number(Integer lay_number) {
		this.lay_number = lay_number;
	}
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
	public Long getVersion_no() {
		return version_no;
	}
	public void setVersion_no(Long version_no) {
		this.version_no = version_no;
	}
	
}
