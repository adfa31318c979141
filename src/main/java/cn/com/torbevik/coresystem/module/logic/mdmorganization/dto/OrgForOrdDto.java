package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * An org code asked for by the order system.
 */
public class OrgForOrdDto implements Serializable {

	/**
	 * Serialization checks this on reading; changing it rejects earlier serialized forms.
	 */
	private static final long serialVersionUID = 1L;

	private String orgCode;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

}
