package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

/**
 * One row of the track frequency table: a vehicle on a line frequency, along with the number of
 * report-ins for it.
 */
public class TrackFreqDto {
	/** 车辆id */
	private String vehicleId;
	private String lineFreqId;
	/**表头显示： 车牌号 */
    private String vehiclePlateNo;
    /**表头显示： 虚线路名  */
    private String fictitiousLineName;
	/**表头显示： 实线路名  */
	private String lineName;
	/**线路属性*/
    private String lineProperty;
    /**线路属性明细*/
    private String linePropertyValue;
    /**虚线路 频次开始时间  */
    private String startTime;
    /**表头显示： 频次结束时间   */
    private String endTime;
    /**表头显示： 报到数   */
    private Integer reportingCount;
    
    /**
     * Defaults to 0. getLevel raises it to 3 whenever there are report-ins.
     */
    private int level = 0;
    
	public String getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}
	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}
	public String getLineFreqId() {
		return lineFreqId;
	}
	public void setLineFreqId(String lineFreqId) {
		this.lineFreqId = lineFreqId;
	}
	public String getLineName() {
		return lineName;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public String getLineProperty() {
		return lineProperty;
	}
	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public Integer getReportingCount() {
		return reportingCount;
	}
	public void setReportingCount(Integer reportingCount) {
		this.reportingCount = reportingCount;
	}
	public String getLinePropertyValue() {
		return linePropertyValue;
	}
	public void setLinePropertyValue(String linePropertyValue) {
		this.linePropertyValue = linePropertyValue;
	}
	public String getFictitiousLineName() {
		return fictitiousLineName;
	}
	public void setFictitiousLineName(String fictitiousLineName) {
		this.fictitiousLineName = fictitiousLineName;
	}
	/**
	 * This getter changes state: when reportingCount is above 0, it sets level to 3 and stores
	 * that, overriding any value given to setLevel. For example, after setLevel(1) and a
	 * reportingCount of 2, getLevel returns 3 from then on. A null reportingCount leaves the level
	 * as it is.
	 */
	public int getLevel() {
		// 有报到记录时级别升为3
		if(this.reportingCount != null && this.reportingCount > 0){
			this.level = 3;
		}
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	
	
	
	
	
}
