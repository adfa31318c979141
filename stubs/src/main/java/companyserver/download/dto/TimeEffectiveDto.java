// Stands in for the company server: the server-side record of a route time effectiveness.
package companyserver.download.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.io.Serializable;

/** Server-side record of a route time effectiveness (rutdownload/effectiveDown); the client copies it into TimeEffectiveItem (same property names). */
public class TimeEffectiveDto implements ISynchronize, Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String origOrgCode;
	private String destOrgCode;
	private String effectiveCode;
	private String effectiveName;
	private String takingTime;
	private String plan;
	private String status;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrigOrgCode() {
		return origOrgCode;
	}

	public void setOrigOrgCode(String origOrgCode) {
		this.origOrgCode = origOrgCode;
	}

	public String getDestOrgCode() {
		return destOrgCode;
	}

	public void setDestOrgCode(String destOrgCode) {
		this.destOrgCode = destOrgCode;
	}

	public String getEffectiveCode() {
		return effectiveCode;
	}

	public void setEffectiveCode(String effectiveCode) {
		this.effectiveCode = effectiveCode;
	}

	public String getEffectiveName() {
		return effectiveName;
	}

	public void setEffectiveName(String effectiveName) {
		this.effectiveName = effectiveName;
	}

	public String getTakingTime() {
		return takingTime;
	}

	public void setTakingTime(String takingTime) {
		this.takingTime = takingTime;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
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
}
