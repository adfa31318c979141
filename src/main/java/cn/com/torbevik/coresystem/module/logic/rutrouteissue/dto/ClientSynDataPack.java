/*
 * Carries one route check request as a DataBundle subclass: an organization code, a waybill number
 * and a further string, each only read or assigned.
 */
package cn.com.torbevik.coresystem.module.logic.rutrouteissue.dto;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

/**
 * Route check request for one waybill.
 */
public class ClientSynDataPack extends DataBundle {

	private static final long serialVersionUID = 1L;

	private String orgCode;
	private String waybillNum;
	/**
	 * localString is passed through as given; nothing here parses it.
	 */
	private String localString;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getWaybillNum() {
		return waybillNum;
	}

	public void setWaybillNum(String waybillNum) {
		this.waybillNum = waybillNum;
	}

	public String getLocalString() {
		return localString;
	}

	public void setLocalString(String localString) {
		this.localString = localString;
	}

}
