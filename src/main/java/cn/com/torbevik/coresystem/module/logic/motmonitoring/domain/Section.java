/*
 * Plain holder for a section's code, its start and end organization names and codes, and its
 * mileage. With no constructor declared, every field starts null until its setter runs. Unlike
 * LineSection, it has no link to a line or legs and no status or version.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class Section extends BaseEntity {
	private static final long serialVersionUID = 6068882189996153615L;
	private String sectionCode;
	private String startOrgName;
	private String startOrgCode;
	private String endOrgName;
	private String endOrgCode;
	/**
	 * Boxed Double, so a section whose mileage was never set returns null, not 0.
	 */
	private Double mileage;
	
	public String getSectionCode() {
		return sectionCode;
	}
	
	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}
	
	public String getStartOrgName() {
		return startOrgName;
	}
	
	public void setStartOrgName(String startOrgName) {
		this.startOrgName = startOrgName;
	}
	
	public String getStartOrgCode() {
		return startOrgCode;
	}
	
	public void setStartOrgCode(String startOrgCode) {
		this.startOrgCode = startOrgCode;
	}
	
	public String getEndOrgName() {
		return endOrgName;
	}
	
	public void setEndOrgName(String endOrgName) {
		this.endOrgName = endOrgName;
	}
	
	public String getEndOrgCode() {
		return endOrgCode;
	}
	
	public void setEndOrgCode(String endOrgCode) {
		this.endOrgCode = endOrgCode;
	}
	
	public Double getMileage() {
		return mileage;
	}
	
	public void setMileage(Double mileage) {
		this.mileage = mileage;
	}
}
