package cn.com.torbevik.coresystem.module.commons.mdm.domain;

/**
 * A postcode served by an org (t_mdm_org_postcode); status INVALID rows are ignored.
 */
public class OrgPostCode extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/** 网点主键 */
	private String orgId;

	/** 邮编 */
	private String postCode;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	/**
	 * postCode is a String, so leading zeros are kept. This class does not filter out INVALID
	 * rows.
	 */
	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
