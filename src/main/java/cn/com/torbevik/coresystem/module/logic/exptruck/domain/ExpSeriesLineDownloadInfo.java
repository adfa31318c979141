/*
 * Holds one series-line download row for an org. It extends BaseEntity and implements
 * ISynchronize, and stores waybill, line, driver, plate, status and versionNo values set by its
 * caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptruck.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

/**
 * 串线 (series line) download row for an org: waybill, line, driver and vehicle; synchronized by versionNo
 * (T_EXP_OP_RECORD_TRUCK_DOWNINFO); the client keeps it as SeriesLineDownloadInfoItem.
 */
public class ExpSeriesLineDownloadInfo extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	private String waybillNo;
	private String lineNo;
	private String orgCode;
	private String driverNo;
	private String vehiclePlateNo;
	/**
	 * status is kept next to versionNo as plain text; the bean does not restrict it to any set of
	 * values.
	 */
	private String status;
	/**
	 * versionNo is a Long, so a row without a version carries null rather than 0; code that
	 * compares versions must handle null before unboxing.
	 */
	private Long versionNo;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getDriverNo() {
		return driverNo;
	}

	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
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
