/*
 * Gathers the data for one track entry: waybill and status, vehicle, driver, line and frequency
 * details, costs, a TrackAudit, and lists of TrackRecord, TrackWeight and SimpleTrackDto entries.
 * Apart from getStatusDesc, the members only store and return values; getStatusDesc derives its
 * text from status through TrackStatus on each call. The lists and the audit start as empty
 * objects, so a new instance can be filled by adding to them without first calling a setter.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.common.TrackStatus;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.TrackAudit;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.TrackRecord;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.TrackWeight;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackDto {
	
	private String id;
	/** 运单号 */
	private String waybillNo;
	/** 操作状态 */
	private String opStatus;
	/** 出车状态   */
    private Short status;
    
    /**
     * Written only by setStatusDesc and never read by getStatusDesc, so a value set here does not
     * change the description callers get.
     */
    private String statusDesc;
    
	/** 操作id */
	private String opid;	
    /** 单据创建时间   */
    private Date opCreateTime;
    /**运费    */
    private Double transitFees;
    /**车辆id*/
    private String vehicleId;
    /**正班司机*/
    private String driverId;
    
    private String lineFrequencyId;
    
    /**是否超时*/
    private Boolean overtime;
    /**延误次数*/
    private Short delayCount;
    
	/**
	 * This is a boxed Long, so it stays null until set, and nothing here increments or compares
	 * it.
	 */
	private Long versionNo;
	/** 单据创建时间 */
	private Date createTime;
	
	/**实际开始时间*/
	private Date actualStartTime;
	
	/**实际结束时间*/
	private Date actualEndTime;
	
	private String trackWorkId;
    
    /**
     * Like overtime, edit and changeFrequency, this Boolean starts as null, not false, so any
     * caller that unboxes it must check for null first.
     */
    private Boolean applyForDelay;
    /**
     * 超时费用
     */
    private Double overtimeCost;
    /**
     * 封车费用
     */
    private Double sealCost;
    
    /**
     * This class neither fills oldLineFrequencyId when setLineFrequencyId runs nor checks
     * changeFrequency against either id.
     */
    private Boolean changeFrequency;
    private String oldLineFrequencyId;
    
    
    /**车辆的车牌号*/
    private String vehiclePlateNo;
    /**虚线路名称*/
    private String fictitiousLineName;
    /**路线id*/
    private String lineId;
    /**路线名称*/
    private String lineName;
    
    
    private String lineProperty;
    
    private String linePropertyValue;
    
    private String lineStartOrgName;
    
    private String lineEndOrgName;
    
	/**线路执行频次的出发时间*/
	private String freqStartTime;
	/** 线路执行频次的到达时间*/
	private String freqEndTime;
	/**车辆所有人 名称*/
	private String vehicleOwnerName;
	/**车辆载容量*/
	private Double vehicleVolume;
	
	/**
	 * Stored as given, and this class never compares it with vehicleVolume.
	 */
	private Double startOrgVolume;
	/**当前登录人员所属机构代码*/   
	private String userOrgCode;
	
	private String userName;
	
	/** 是否可编辑 */
	private Boolean edit;
	
	/** 司机名称 */
	private String driverName;
	private String lineSectionNames;
	
    private String commandLineName;
	
	/** 线路类型   */
    private String lineTypeName;
    /** 始发区域加油区域 */
    private String startFuelRegion;
    /** 到达区域加油区域  */
    private String endFuelRegion;
    /**车辆审核状态*/
    private Short vehicleApproveStatus;
    /**车辆类别*/
    private String vehicleTypeId;
    /**银行账户id*/
    private String bankAccountId;

    /**油耗*/
    private Double fuelConsumption;
	
  	/**
  	 * Each list starts empty rather than null, so its getter returns a usable list on a fresh
  	 * object; passing null to a setter replaces that list with null.
  	 */
  	private List<TrackRecord> trackRecordList = new ArrayList<TrackRecord>();
  	private List<TrackWeight> trackWeightList = new ArrayList<TrackWeight>();
  	private List<SimpleTrackDto> simpleTrackDtoList = new ArrayList<SimpleTrackDto>();
  	/**
  	 * Starts as a fresh TrackAudit, so getTrackAudit returns non-null until setTrackAudit(null) is
  	 * called.
  	 */
  	private TrackAudit trackAudit = new TrackAudit();
  	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getOpStatus() {
		return opStatus;
	}

	public void setOpStatus(String opStatus) {
		this.opStatus = opStatus;
	}


	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}
	
	/**
	 * Computes the text on each call from the current status via TrackStatus.getDesc, so it
	 * follows setStatus immediately and ignores the statusDesc field.
	 */
	public String getStatusDesc(){
	    return TrackStatus.getDesc(this.status);
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public String getOpid() {
		return opid;
	}

	public void setOpid(String opid) {
		this.opid = opid;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getLineFrequencyId() {
		return lineFrequencyId;
	}

	public void setLineFrequencyId(String lineFrequencyId) {
		this.lineFrequencyId = lineFrequencyId;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}
	
	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	/**
	 * Frequency start and end times are kept as strings rather than Date values, and they are not
	 * parsed or compared with the actual start and end times.
	 */
	public String getFreqStartTime() {
		return freqStartTime;
	}

	public void setFreqStartTime(String freqStartTime) {
		this.freqStartTime = freqStartTime;
	}
	public Date getOpCreateTime() {
		return opCreateTime;
	}

	public void setOpCreateTime(Date opCreateTime) {
		this.opCreateTime = opCreateTime;
	}

	/**
	 * Returns the list object itself, not a copy, so adding to the result changes this DTO's
	 * contents.
	 */
	public List<TrackRecord> getTrackRecordList() {
		return trackRecordList;
	}

	/**
	 * Stores the given reference, so later changes the caller makes to that list show through
	 * getTrackRecordList.
	 */
	public void setTrackRecordList(List<TrackRecord> trackRecordList) {
		this.trackRecordList = trackRecordList;
	}
	
	/**
	 * The weight list follows the same rule: the live list is returned, and the setter keeps the
	 * caller's reference.
	 */
	public List<TrackWeight> getTrackWeightList() {
		return trackWeightList;
	}

	public void setTrackWeightList(List<TrackWeight> trackWeightList) {
		this.trackWeightList = trackWeightList;
	}
	


	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	public String getFreqEndTime() {
		return freqEndTime;
	}

	public void setFreqEndTime(String freqEndTime) {
		this.freqEndTime = freqEndTime;
	}

	public String getFictitiousLineName() {
		return fictitiousLineName;
	}

	public void setFictitiousLineName(String fictitiousLineName) {
		this.fictitiousLineName = fictitiousLineName;
	}

	/**
	 * Returns the stored flag unchanged. It is never derived from actualEndTime or freqEndTime in
	 * this class.
	 */
	public Boolean getOvertime() {
		return overtime;
	}

	public void setOvertime(Boolean overtime) {
		this.overtime = overtime;
	}

	
	/**
	 * Also returns the live list held in the field rather than a copy.
	 */
	public List<SimpleTrackDto> getSimpleTrackDtoList() {
		return simpleTrackDtoList;
	}

	public void setSimpleTrackDtoList(List<SimpleTrackDto> simpleTrackDtoList) {
		this.simpleTrackDtoList = simpleTrackDtoList;
	}

	public String getLineProperty() {
		return lineProperty;
	}

	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * delayCount is a boxed Short with no default and no increment method here, so callers set the
	 * new count directly.
	 */
	public void setDelayCount(Short delayCount) {
		this.delayCount = delayCount;
	}

	public Short getDelayCount() {
		return delayCount;
	}

	/**
	 * Returns the held TrackAudit instance itself, so changes made through it apply to this DTO.
	 */
	public TrackAudit getTrackAudit() {
		return trackAudit;
	}

	public void setTrackAudit(TrackAudit trackAudit) {
		this.trackAudit = trackAudit;
	}

	/**
	 * transitFees, overtimeCost and sealCost are separate Double values, each null until set, and
	 * this class never sums or checks them.
	 */
	public Double getTransitFees() {
		return transitFees;
	}

	public void setTransitFees(Double transitFees) {
		this.transitFees = transitFees;
	}

	public String getLinePropertyValue() {
		return linePropertyValue;
	}

	public void setLinePropertyValue(String linePropertyValue) {
		this.linePropertyValue = linePropertyValue;
	}

	public String getVehicleOwnerName() {
		return vehicleOwnerName;
	}

	public void setVehicleOwnerName(String vehicleOwnerName) {
		this.vehicleOwnerName = vehicleOwnerName;
	}

	public Double getVehicleVolume() {
		return vehicleVolume;
	}

	public void setVehicleVolume(Double vehicleVolume) {
		this.vehicleVolume = vehicleVolume;
	}
	
	public String getUserOrgCode() {
		return userOrgCode;
	}

	public void setUserOrgCode(String userOrgCode) {
		this.userOrgCode = userOrgCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Boolean getApplyForDelay() {
		return applyForDelay;
	}

	public void setApplyForDelay(Boolean applyForDelay) {
		this.applyForDelay = applyForDelay;
	}

	public Double getOvertimeCost() {
		return overtimeCost;
	}

	public void setOvertimeCost(Double overtimeCost) {
		this.overtimeCost = overtimeCost;
	}

	public Double getSealCost() {
		return sealCost;
	}

	public void setSealCost(Double sealCost) {
		this.sealCost = sealCost;
	}

	public Boolean getChangeFrequency() {
		return changeFrequency;
	}

	public void setChangeFrequency(Boolean changeFrequency) {
		this.changeFrequency = changeFrequency;
	}

	public String getOldLineFrequencyId() {
		return oldLineFrequencyId;
	}

	public void setOldLineFrequencyId(String oldLineFrequencyId) {
		this.oldLineFrequencyId = oldLineFrequencyId;
	}

	public void setEdit(Boolean edit) {
		this.edit = edit;
	}

	public Boolean getEdit() {
		return edit;
	}

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getLineStartOrgName() {
		return lineStartOrgName;
	}

	public void setLineStartOrgName(String lineStartOrgName) {
		this.lineStartOrgName = lineStartOrgName;
	}

	public String getLineEndOrgName() {
		return lineEndOrgName;
	}

	public void setLineEndOrgName(String lineEndOrgName) {
		this.lineEndOrgName = lineEndOrgName;
	}

	public Double getStartOrgVolume() {
		return startOrgVolume;
	}

	public void setStartOrgVolume(Double startOrgVolume) {
		this.startOrgVolume = startOrgVolume;
	}

	public String getLineSectionNames() {
		return lineSectionNames;
	}

	public void setLineSectionNames(String lineSectionNames) {
		this.lineSectionNames = lineSectionNames;
	}

	/**
	 * The actual start and end times are Date values kept apart from the frequency strings, and
	 * nothing here computes overtime or a delay from them.
	 */
	public Date getActualStartTime() {
		return actualStartTime;
	}

	public void setActualStartTime(Date actualStartTime) {
		this.actualStartTime = actualStartTime;
	}

	public Date getActualEndTime() {
		return actualEndTime;
	}

	public void setActualEndTime(Date actualEndTime) {
		this.actualEndTime = actualEndTime;
	}

	public String getCommandLineName() {
		return commandLineName;
	}

	public void setCommandLineName(String commandLineName) {
		this.commandLineName = commandLineName;
	}

	public String getLineTypeName() {
		return lineTypeName;
	}

	public void setLineTypeName(String lineTypeName) {
		this.lineTypeName = lineTypeName;
	}

	public String getStartFuelRegion() {
		return startFuelRegion;
	}

	public void setStartFuelRegion(String startFuelRegion) {
		this.startFuelRegion = startFuelRegion;
	}

	public String getEndFuelRegion() {
		return endFuelRegion;
	}

	public void setEndFuelRegion(String endFuelRegion) {
		this.endFuelRegion = endFuelRegion;
	}

	/**
	 * vehicleApproveStatus is kept as a raw Short code; unlike status, it has no getter in this
	 * class that maps it to text.
	 */
	public Short getVehicleApproveStatus() {
		return vehicleApproveStatus;
	}

	public void setVehicleApproveStatus(Short vehicleApproveStatus) {
		this.vehicleApproveStatus = vehicleApproveStatus;
	}

	public String getVehicleTypeId() {
		return vehicleTypeId;
	}

	public void setVehicleTypeId(String vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}

	public String getBankAccountId() {
		return bankAccountId;
	}

	public void setBankAccountId(String bankAccountId) {
		this.bankAccountId = bankAccountId;
	}

	/**
	 * Stored as given, and this class performs no fuel-consumption calculation.
	 */
	public Double getFuelConsumption() {
		return fuelConsumption;
	}

	public void setFuelConsumption(Double fuelConsumption) {
		this.fuelConsumption = fuelConsumption;
	}

	public String getTrackWorkId() {
		return trackWorkId;
	}

	public void setTrackWorkId(String trackWorkId) {
		this.trackWorkId = trackWorkId;
	}
	
}
