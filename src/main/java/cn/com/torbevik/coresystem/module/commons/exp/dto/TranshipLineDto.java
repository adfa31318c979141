/*
 * Holds one row of line data as a plain bean: each field is private and is reached only through a
 * matching getter and setter that store or return the value unchanged, with no validation,
 * defaults or derived values. A caller fills it field by field, and a reader gets back exactly
 * what was set, or null for any field whose setter never ran.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

public class TranshipLineDto {

    private String lineId;

    private String lineName;

    /**
     * Start and end organisations are each kept as a separate name and code; the two halves are
     * set independently, so nothing here keeps a name matched to its code.
     */
    private String startOrgName;

    private String startOrgCode;

    private String endOrgName;

    private String endOrgCode;

    /**
     * This is a boxed Short so it can stay null when unset; the readable text is held separately
     * in transAirTypeName and is never derived from this code.
     */
    private Short transAirType;

    private String transAirTypeName;

    /**
     * The frequency fields describe one frequency of the line by id, name and number.
     */
    private String lineFrequencyId;

    private String lineFrequencyName;

    private String lineFrequencyNo;

    /**
     * Start and end times are plain strings, so no time format or ordering is checked here.
     */
    private String freqStartTime;

    private String freqEndTime;

    /**
     * This is a boxed Short, so it is null when unset; nothing ties it to the start and end times.
     */
    private Short freqDaySpan;

    private String freqShift;

    /**
     * This is returned exactly as stored, unlike the vehicle DTOs, whose getStatus replaces the
     * raw value with a display label.
     */
    private String status;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getStartOrgName() {
        return startOrgName;
    }

    public void setStartOrgName(String startOrgName) {
        this.startOrgName = startOrgName;
    }

    public String getStartOrgCode() {
        return startOrgCode;
    }

    public void setStartOrgCode(String startOrgCode) {
        this.startOrgCode = startOrgCode;
    }

    public String getEndOrgName() {
        return endOrgName;
    }

    public void setEndOrgName(String endOrgName) {
        this.endOrgName = endOrgName;
    }

    public String getEndOrgCode() {
        return endOrgCode;
    }

    public void setEndOrgCode(String endOrgCode) {
        this.endOrgCode = endOrgCode;
    }

    public Short getTransAirType() {
        return transAirType;
    }

    public void setTransAirType(Short transAirType) {
        this.transAirType = transAirType;
    }

    public String getTransAirTypeName() {
        return transAirTypeName;
    }

    public void setTransAirTypeName(String transAirTypeName) {
        this.transAirTypeName = transAirTypeName;
    }

    public String getLineFrequencyId() {
        return lineFrequencyId;
    }

    public void setLineFrequencyId(String lineFrequencyId) {
        this.lineFrequencyId = lineFrequencyId;
    }

    public String getLineFrequencyName() {
        return lineFrequencyName;
    }

    public void setLineFrequencyName(String lineFrequencyName) {
        this.lineFrequencyName = lineFrequencyName;
    }

    public String getLineFrequencyNo() {
        return lineFrequencyNo;
    }

    public void setLineFrequencyNo(String lineFrequencyNo) {
        this.lineFrequencyNo = lineFrequencyNo;
    }

    public String getFreqStartTime() {
        return freqStartTime;
    }

    public void setFreqStartTime(String freqStartTime) {
        this.freqStartTime = freqStartTime;
    }

    public String getFreqEndTime() {
        return freqEndTime;
    }

    public void setFreqEndTime(String freqEndTime) {
        this.freqEndTime = freqEndTime;
    }

    public Short getFreqDaySpan() {
        return freqDaySpan;
    }

    public void setFreqDaySpan(Short freqDaySpan) {
        this.freqDaySpan = freqDaySpan;
    }

    public String getFreqShift() {
        return freqShift;
    }

    public void setFreqShift(String freqShift) {
        this.freqShift = freqShift;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
