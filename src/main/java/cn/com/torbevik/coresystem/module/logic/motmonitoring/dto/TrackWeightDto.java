/*
 * Holds load figures for a route leg between two orgs, alongside commandLine-prefixed totals, cost
 * values and a status code. The leg figures are actual length, entered and system quantity, weight
 * and volume, flags per measure, and ton-kilometer values. Fields are plain wrappers with direct
 * getters and setters and no defaults, so each reads null until set. The one accessor that does
 * not return its own field is getStatusDesc, which looks up the text for the current status
 * through TrackWorkStatus.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.common.TrackWorkStatus;

import java.util.Date;

public class TrackWeightDto {
    private String id;
    private String trackId;
    private String startOrgName;
    private String startOrgCode;
    private String endOrgName;
    private String endOrgCode;
    /**
     * Null until set; not derived from any other field here.
     */
    private Double actualLength;
    private Integer quantity;
    private Double weight;
    private Double volume;
    private Integer quantitySys;
    private Double weightSys;
    private Double volumeSys;
    /**
     * Three separate flags, one per measure; each is null until set, and none is inferred from
     * whether the matching value is null.
     */
    private Boolean weightGet;
    private Boolean quantityGet;
    private Boolean volumeGet;
    private Double tonKilometer;


    /**
     * The commandLine totals are Long while the per-leg values are Double or Integer, so mixed
     * arithmetic promotes; for example weight 2.5 divided by commandLineWeight 10L gives 0.25 as a
     * double.
     */
    private Long   commandLineWeight;
    private Long   commandLineQuantity;
    private Long   commandLineTonKilometer;
    /**
     * Stored as given; this class does not compute it from tonKilometer and
     * commandLineTonKilometer.
     */
    private Double tonKilometerPercent;
    private Double commandLineCost;
    private Double weightingShareCost;
    private Double transferShareCost;
    /**
     * A Short code; the statusDesc field beside it is not what getStatusDesc returns.
     */
    private Short status;
    private String statusDesc;
    private Date createTime;
    private Short orders;
    private String commandLineId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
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

    public Double getActualLength() {
        return actualLength;
    }

    public void setActualLength(Double actualLength) {
        this.actualLength = actualLength;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Integer getQuantitySys() {
        return quantitySys;
    }

    public void setQuantitySys(Integer quantitySys) {
        this.quantitySys = quantitySys;
    }

    public Double getWeightSys() {
        return weightSys;
    }

    public void setWeightSys(Double weightSys) {
        this.weightSys = weightSys;
    }

    public Double getVolumeSys() {
        return volumeSys;
    }

    public void setVolumeSys(Double volumeSys) {
        this.volumeSys = volumeSys;
    }

    public Boolean getWeightGet() {
        return weightGet;
    }

    public void setWeightGet(Boolean weightGet) {
        this.weightGet = weightGet;
    }

    public Boolean getQuantityGet() {
        return quantityGet;
    }

    public void setQuantityGet(Boolean quantityGet) {
        this.quantityGet = quantityGet;
    }

    public Boolean getVolumeGet() {
        return volumeGet;
    }

    public void setVolumeGet(Boolean volumeGet) {
        this.volumeGet = volumeGet;
    }

    public Double getTonKilometer() {
        return tonKilometer;
    }

    public void setTonKilometer(Double tonKilometer) {
        this.tonKilometer = tonKilometer;
    }

    public Long getCommandLineWeight() {
        return commandLineWeight;
    }

    public void setCommandLineWeight(Long commandLineWeight) {
        this.commandLineWeight = commandLineWeight;
    }

    public Long getCommandLineQuantity() {
        return commandLineQuantity;
    }

    public void setCommandLineQuantity(Long commandLineQuantity) {
        this.commandLineQuantity = commandLineQuantity;
    }

    public Long getCommandLineTonKilometer() {
        return commandLineTonKilometer;
    }

    public void setCommandLineTonKilometer(Long commandLineTonKilometer) {
        this.commandLineTonKilometer = commandLineTonKilometer;
    }

    public Double getTonKilometerPercent() {
        return tonKilometerPercent;
    }

    public void setTonKilometerPercent(Double tonKilometerPercent) {
        this.tonKilometerPercent = tonKilometerPercent;
    }

    public Double getCommandLineCost() {
        return commandLineCost;
    }

    public void setCommandLineCost(Double commandLineCost) {
        this.commandLineCost = commandLineCost;
    }

    public Double getWeightingShareCost() {
        return weightingShareCost;
    }

    public void setWeightingShareCost(Double weightingShareCost) {
        this.weightingShareCost = weightingShareCost;
    }

    public Double getTransferShareCost() {
        return transferShareCost;
    }

    public void setTransferShareCost(Double transferShareCost) {
        this.transferShareCost = transferShareCost;
    }

    public Short getStatus() {
        return status;
    }

    /**
     * Changing status also changes what getStatusDesc returns, since that text is looked up from
     * this code on every call.
     */
    public void setStatus(Short status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Short getOrders() {
        return orders;
    }

    public void setOrders(Short orders) {
        this.orders = orders;
    }

    /**
     * Computes the text on each call from status via TrackWorkStatus.getDesc, so it follows any
     * later setStatus. The value passed to setStatusDesc is not read here, and what comes back for
     * a null or unknown status depends on TrackWorkStatus.
     */
    public String getStatusDesc() {
        return TrackWorkStatus.getDesc(status);
    }

    /**
     * Only writes the field; to change the text a caller sees from getStatusDesc, change status
     * instead.
     */
    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getCommandLineId() {
        return commandLineId;
    }

    /**
     * Stored as given with no check that it matches any command line values held in this object.
     */
    public void setCommandLineId(String commandLineId) {
        this.commandLineId = commandLineId;

    }
}
