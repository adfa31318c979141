/*
 * Holds one RUT_SAME_OFFICE mapping from a RUT organisation code to a representative organisation
 * code, with id, status and version. It is a serializable ISynchronize bean.
 */
package cn.com.torbevik.coresystem.module.logic.rutdownload.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.io.Serializable;

/**
 * @Description RUT_SAME_OFFICE
 */
public class RutSameOfficeDto implements ISynchronize,Serializable{
	
	private static final long serialVersionUID = 6673821025102451165L;
	
	private String	id;

	/**RUT机构代码*/
	private String rutOrgCode;
	
	/**代表机构代码*/
	private String representOrgCode;
	
	private String	status;
	
	private long	versionNo;

	public String getRutOrgCode() {
		return rutOrgCode;
	}

	public void setRutOrgCode(String rutOrgCode) {
		this.rutOrgCode = rutOrgCode;
	}

	public String getRepresentOrgCode() {
		return representOrgCode;
	}

	public void setRepresentOrgCode(String representOrgCode) {
		this.representOrgCode = representOrgCode;
	}

	public void setId(String id)
	{
		this.id = id;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public String getId()
	{
		return id;
	}
	public String getStatus()
	{
		return status;
	}
	/**
	 * Boxes the primitive field, so it never returns null and reports 0 before any set.
	 */
	public Long getVersionNo()
	{
		return versionNo;
	}
	/**
	 * Takes a primitive long, so passing a null Long fails with a NullPointerException during
	 * unboxing.
	 */
	public void setVersionNo(long versionNo)
	{
		this.versionNo = versionNo;
	}
	/**
	 * @return serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
