/*
 * Serializable reply to a vehicle query. It carries paging counters, a collection of VehicleDto
 * rows, a separate collection of MotDevice rows, a return value and a failure message. All values
 * are set by the caller, and no field is derived from another.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.MotDevice;
import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.VehicleDto;

import java.io.Serializable;
import java.util.Collection;

public class ResponseVehicle implements Serializable {

	private static final long serialVersionUID = 359764618565846561L;
	/**
	 * currentPage, totalCount and totalPage are independent Integers; nothing here computes one
	 * from another or checks that they agree.
	 */
	private Integer currentPage;
	private Integer totalCount;
	private Integer totalPage;
	/**
	 * The setters keep the caller's Collection reference and the getters hand back that same
	 * reference, so later changes to the collection show through this object.
	 */
	private Collection<VehicleDto> recordDatas;
	/**
	 * failMessage and retVal are set separately, so a caller can set both, either, or neither.
	 */
	private String failMessage;
	private Integer retVal;
	/**
	 * recordDeviceDatas is independent of recordDatas and may be null while the other is filled.
	 */
	private Collection<MotDevice> recordDeviceDatas;

	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(Integer totalPage) {
		this.totalPage = totalPage;
	}

	public Collection<VehicleDto> getRecordDatas() {
		return recordDatas;
	}

	public void setRecordDatas(Collection<VehicleDto> recordDatas) {
		this.recordDatas = recordDatas;
	}

	public String getFailMessage() {
		return failMessage;
	}

	public void setFailMessage(String failMessage) {
		this.failMessage = failMessage;
	}

	public Integer getRetVal() {
		return retVal;
	}

	public void setRetVal(Integer retVal) {
		this.retVal = retVal;
	}

	public Collection<MotDevice> getRecordDeviceDatas() {
		return recordDeviceDatas;
	}

	public void setRecordDeviceDatas(Collection<MotDevice> recordDeviceDatas) {
		this.recordDeviceDatas = recordDeviceDatas;
	}

}
