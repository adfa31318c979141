// Stands in for the company server: the server-side record of a temporary route check pair.
package companyserver.download.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.io.Serializable;
import java.util.Date;

/** Server-side record of a temporary route check pair (rutdownload/tmpDispatchDown); the client copies it into ExpRouteCheckTemp (same property names). */
public class RouteCheckTempDto implements ISynchronize, Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String orgCode;
	private String nextOrgCode;
	private String status;
	private Date createTime;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getNextOrgCode() {
		return nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
