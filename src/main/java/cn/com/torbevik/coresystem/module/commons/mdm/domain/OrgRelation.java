package cn.com.torbevik.coresystem.module.commons.mdm.domain;

/**
 * Relation of an org code to another org (T_MDM_ORG_RELATION), synchronized by version.
 */
public class OrgRelation extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/** 关联网点编码 */
	private String relationOrgCode;

	/**
	 * Only the related org's code is stored. The version and status come from MdmBaseEntity.
	 */
	public String getRelationOrgCode() {
		return relationOrgCode;
	}

	public void setRelationOrgCode(String relationOrgCode) {
		this.relationOrgCode = relationOrgCode;
	}
}
