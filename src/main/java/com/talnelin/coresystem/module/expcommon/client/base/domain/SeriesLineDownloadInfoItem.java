/*
 * Serializable record of one series-line download entry: id, waybillNo, lineNo, orgCode, driverNo,
 * vehiclePlateNo, status and versionNo. Each field has a plain getter and setter with no checks,
 * so every field stays null until it is set.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 连班线路下载item （包括掌中连班，封车连班）
 */
public class SeriesLineDownloadInfoItem implements Serializable {
	/**
	 * Fixed at 1L, so streams written before a field change still deserialize, and fields absent
	 * from an older stream are left null.
	 */
	private static final long serialVersionUID = 1L;
    private String id;
    
    // 封车单号
    private String waybillNo;
    
    // 班次
    private String lineNo;
    
    //所属组织编码
    private String orgCode;
    
    //驾驶员编码
    private String driverNo;

    private  String vehiclePlateNo;
    
	private String status;
	
	// 时间戳
	private Long versionNo;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param waybillNo the waybillNo to set
	 */
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	/**
	 * @return the waybillNo
	 */
	public String getWaybillNo() {
		return waybillNo;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public String getDriverNo() {
		return driverNo;
	}

	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

    /**
     * 数据状态
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 数据状态
     */
    public String getStatus() {
        return status;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

	/**
	 * Returns a boxed Long that is null until setVersionNo is called, and unboxing that null into
	 * a long throws NullPointerException.
	 */
	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
}
