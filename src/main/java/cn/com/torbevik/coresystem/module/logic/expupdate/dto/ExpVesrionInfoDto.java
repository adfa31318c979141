/*
 * Carries the client's app version and org code as two plain Strings; the version is text, so
 * comparing versions is left to whoever reads it.
 */
package cn.com.torbevik.coresystem.module.logic.expupdate.dto;

/**
 * Version check request: the client version and its org code.
 */
public class ExpVesrionInfoDto implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String appVersionNo;
	private String orgCode;

	public String getAppVersionNo() {
		return appVersionNo;
	}

	public void setAppVersionNo(String appVersionNo) {
		this.appVersionNo = appVersionNo;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

}
