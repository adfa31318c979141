/*
 * Holds one RUT_SPE_ARR row as a serializable ISynchronize bean: id, arrival center, destination
 * organisation and area, status and version number, each set and read directly.
 */
package cn.com.torbevik.coresystem.module.logic.rutdownload.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.io.Serializable;

/**
 * @Description RUT_SPE_ARR
 */
public class RutSpeArrDto implements ISynchronize,Serializable{
	private static final long serialVersionUID = 1L;
	/**id**/
	private String id;
	/**到港部**/
	private String arrCenter;
	/**目的网点**/
	private String destOrg;
	/**目的大区**/
	private String destArea;
	/**状态**/
	private String status;
	/**版本号**/
	private long versionNo;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getArrCenter() {
		return arrCenter;
	}
	public void setArrCenter(String arrCenter) {
		this.arrCenter = arrCenter;
	}
	public String getDestOrg() {
		return destOrg;
	}
	public void setDestOrg(String destOrg) {
		this.destOrg = destOrg;
	}
	public String getDestArea() {
		return destArea;
	}
	public void setDestArea(String destArea) {
		this.destArea = destArea;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Returns the primitive versionNo boxed, so the result is never null and is 0 until set.
	 */
	public Long getVersionNo() {
		return versionNo;
	}
	/**
	 * A null Long argument fails with a NullPointerException while being unboxed to this long
	 * parameter.
	 */
	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}
	/**
	 * @return serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
