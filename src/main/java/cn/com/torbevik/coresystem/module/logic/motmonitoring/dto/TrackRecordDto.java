/*
 * Carries one leg of a tracked trip between layers as mutable values. It holds origin and
 * destination org names and codes, expected and actual departure and arrival, runtime figures,
 * section length, and quantity, weight and volume at each end, both as entered and as system
 * values. It also holds two door seal numbers and record metadata. There is no logic: each private
 * field is read and written only through its own plain getter and setter, with no checks,
 * conversions or derived values. Every field is a wrapper type, so any of them can be null. The
 * only state set at construction is the zero defaults on the six start-side measures.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import java.util.Date;

public class TrackRecordDto {
    /**
     * Neither id nor trackId is generated or validated here; both stay null until a setter is
     * called, and nothing links the two values.
     */
    private String id;
    private String trackId;
    /**出发城市名称**/
    private String startOrgName;
    /**出发城市**/
    private String startOrgCode;
    /**到达城市**/
    private String endOrgName;
    /**到达城市**/
    private String endOrgCode;
    /**预计时间 HH:mm**/
    private String departureTimeExpected;
    /**  实际时间**/
    private Date departureTimeActual;
    /**出发时间数据采集成功**/
    private Boolean departureTimeGet;
    /**出发时间人工录入**/
    private String departureTimeUser;
    /**出发时间规定误差时间 分钟**/
    private Integer departureTimeDelay;
    /**出发时间是否超出范围**/
    private Boolean departureCharge;

    /**预计到达时间 HH:mm**/
    private String arrivalTimeExpected;
    /**实际到达时间 **/
    private Date arrivalTimeActual;
    /**到达时间数据采集成功**/
    private Boolean arrivalTimeGet;
    /**到达时间人工录入**/
    private String arrivalTimeUser;
    /**到达时间规定误差时间 分钟**/
    private Integer arrivalTimeDelay;
    /**运行***/
    private Integer runtimeExpected;
    /**
     * runtimeExpected, runtimeActual and runtimeDelay are independent Integers; runtimeDelay is
     * not computed from the other two here, so setting one never updates the others.
     */
    private Integer runtimeActual;
    private Integer runtimeDelay;

    /**
     * Stored exactly as given and null until set; nothing here relates it to the runtime or time
     * fields.
     */
    private Double sectionLength;

    /*** 始发地录入数据*/
    private Integer startOrgQuantity = 0;
    /**
     * The entered start-side measures start at zero, not null, so a fresh instance returns 0 for
     * quantity and 0.0 for weight and volume; a setter can still put null back in.
     */
    private Double startOrgWeight = 0D;
    private Double startOrgVolume = 0D;
    /*** 始发地系统数据***/
    private Integer startOrgQuantitySys = 0;
    /**
     * The system start-side measures also default to zero, so on a new record entered 0 against
     * system 0.0 shows no difference until either side is set.
     */
    private Double startOrgWeightSys = 0D;
    private Double startOrgVolumeSys = 0D;
    /*** 目的地数据****/
    private Integer endOrgQuantity;
    /**
     * Unlike the start side, these destination measures and the system ones below have no default
     * and stay null; on a fresh instance, int q = getEndOrgQuantity() unboxes null and throws
     * NullPointerException.
     */
    private Double endOrgWeight;
    private Double endOrgVolume;
    /*** 目的地系统数据****/
    private Integer endOrgQuantitySys;
    private Double endOrgWeightSys;
    private Double endOrgVolumeSys;

    /**
     * Each door has its own seal number, kept as free text with no format check.
     */
    private String sideDoorSealNo;
    private String rearDoorSealNo;

    /**
     * A Boolean wrapper with three states: true, false, or null when never set; it is not derived
     * here from the delay minutes or the actual times.
     */
    private Boolean delay;
    /**
     * Stored as Short, so values are limited to -32768..32767, and an int argument needs a cast
     * before it can be passed to these setters.
     */
    private Short daySpan;
    private Short orders;

    /*创建时间*/
    private Date createTime;
    private String waybillNo;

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

    public String getDepartureTimeExpected() {
        return departureTimeExpected;
    }

    /**
     * Accepts any string; the HH:mm form is not parsed or checked, so a malformed time is stored
     * unchanged.
     */
    public void setDepartureTimeExpected(String departureTimeExpected) {
        this.departureTimeExpected = departureTimeExpected;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it through the returned
     * reference also changes this record; the setter likewise keeps the caller's object.
     */
    public Date getDepartureTimeActual() {
        return departureTimeActual;
    }

    public void setDepartureTimeActual(Date departureTimeActual) {
        this.departureTimeActual = departureTimeActual;
    }

    /**
     * Returns the wrapper, which is null when never set; using it directly as an if condition
     * unboxes it and throws NullPointerException in that case.
     */
    public Boolean getDepartureTimeGet() {
        return departureTimeGet;
    }

    public void setDepartureTimeGet(Boolean departureTimeGet) {
        this.departureTimeGet = departureTimeGet;
    }

    public String getDepartureTimeUser() {
        return departureTimeUser;
    }

    public void setDepartureTimeUser(String departureTimeUser) {
        this.departureTimeUser = departureTimeUser;
    }

    public Integer getDepartureTimeDelay() {
        return departureTimeDelay;
    }

    /**
     * Stores the allowed minutes as given; nothing here compares them with the gap between
     * expected and actual departure, and departureCharge must be set separately.
     */
    public void setDepartureTimeDelay(Integer departureTimeDelay) {
        this.departureTimeDelay = departureTimeDelay;
    }

    public Boolean getDepartureCharge() {
        return departureCharge;
    }

    public void setDepartureCharge(Boolean departureCharge) {
        this.departureCharge = departureCharge;
    }

    public String getArrivalTimeExpected() {
        return arrivalTimeExpected;
    }

    public void setArrivalTimeExpected(String arrivalTimeExpected) {
        this.arrivalTimeExpected = arrivalTimeExpected;
    }

    public Date getArrivalTimeActual() {
        return arrivalTimeActual;
    }

    /**
     * The same reference sharing as departureTimeActual applies: the caller's Date object is kept,
     * not copied.
     */
    public void setArrivalTimeActual(Date arrivalTimeActual) {
        this.arrivalTimeActual = arrivalTimeActual;
    }

    public Boolean getArrivalTimeGet() {
        return arrivalTimeGet;
    }

    public void setArrivalTimeGet(Boolean arrivalTimeGet) {
        this.arrivalTimeGet = arrivalTimeGet;
    }

    public String getArrivalTimeUser() {
        return arrivalTimeUser;
    }

    public void setArrivalTimeUser(String arrivalTimeUser) {
        this.arrivalTimeUser = arrivalTimeUser;
    }

    public Integer getArrivalTimeDelay() {
        return arrivalTimeDelay;
    }

    public void setArrivalTimeDelay(Integer arrivalTimeDelay) {
        this.arrivalTimeDelay = arrivalTimeDelay;
    }

    public Integer getRuntimeExpected() {
        return runtimeExpected;
    }

    public void setRuntimeExpected(Integer runtimeExpected) {
        this.runtimeExpected = runtimeExpected;
    }

    public Integer getRuntimeActual() {
        return runtimeActual;
    }

    public void setRuntimeActual(Integer runtimeActual) {
        this.runtimeActual = runtimeActual;
    }

    public Integer getRuntimeDelay() {
        return runtimeDelay;
    }

    public void setRuntimeDelay(Integer runtimeDelay) {
        this.runtimeDelay = runtimeDelay;
    }

    public Double getSectionLength() {
        return sectionLength;
    }

    public void setSectionLength(Double sectionLength) {
        this.sectionLength = sectionLength;
    }

    public Integer getStartOrgQuantity() {
        return startOrgQuantity;
    }

    public void setStartOrgQuantity(Integer startOrgQuantity) {
        this.startOrgQuantity = startOrgQuantity;
    }

    public Double getStartOrgWeight() {
        return startOrgWeight;
    }

    public void setStartOrgWeight(Double startOrgWeight) {
        this.startOrgWeight = startOrgWeight;
    }

    public Double getStartOrgVolume() {
        return startOrgVolume;
    }

    public void setStartOrgVolume(Double startOrgVolume) {
        this.startOrgVolume = startOrgVolume;
    }

    public Integer getStartOrgQuantitySys() {
        return startOrgQuantitySys;
    }

    public void setStartOrgQuantitySys(Integer startOrgQuantitySys) {
        this.startOrgQuantitySys = startOrgQuantitySys;
    }

    public Double getStartOrgWeightSys() {
        return startOrgWeightSys;
    }

    public void setStartOrgWeightSys(Double startOrgWeightSys) {
        this.startOrgWeightSys = startOrgWeightSys;
    }

    public Double getStartOrgVolumeSys() {
        return startOrgVolumeSys;
    }

    public void setStartOrgVolumeSys(Double startOrgVolumeSys) {
        this.startOrgVolumeSys = startOrgVolumeSys;
    }

    /**
     * Can return null even on a record whose start-side values read as 0, because only the start
     * side has defaults.
     */
    public Integer getEndOrgQuantity() {
        return endOrgQuantity;
    }

    public void setEndOrgQuantity(Integer endOrgQuantity) {
        this.endOrgQuantity = endOrgQuantity;
    }

    public Double getEndOrgWeight() {
        return endOrgWeight;
    }

    public void setEndOrgWeight(Double endOrgWeight) {
        this.endOrgWeight = endOrgWeight;
    }

    public Double getEndOrgVolume() {
        return endOrgVolume;
    }

    public void setEndOrgVolume(Double endOrgVolume) {
        this.endOrgVolume = endOrgVolume;
    }

    public Integer getEndOrgQuantitySys() {
        return endOrgQuantitySys;
    }

    public void setEndOrgQuantitySys(Integer endOrgQuantitySys) {
        this.endOrgQuantitySys = endOrgQuantitySys;
    }

    public Double getEndOrgWeightSys() {
        return endOrgWeightSys;
    }

    public void setEndOrgWeightSys(Double endOrgWeightSys) {
        this.endOrgWeightSys = endOrgWeightSys;
    }

    public Double getEndOrgVolumeSys() {
        return endOrgVolumeSys;
    }

    public void setEndOrgVolumeSys(Double endOrgVolumeSys) {
        this.endOrgVolumeSys = endOrgVolumeSys;
    }

    public String getSideDoorSealNo() {
        return sideDoorSealNo;
    }

    public void setSideDoorSealNo(String sideDoorSealNo) {
        this.sideDoorSealNo = sideDoorSealNo;
    }

    public String getRearDoorSealNo() {
        return rearDoorSealNo;
    }

    public void setRearDoorSealNo(String rearDoorSealNo) {
        this.rearDoorSealNo = rearDoorSealNo;
    }

    public Boolean getDelay() {
        return delay;
    }

    public void setDelay(Boolean delay) {
        this.delay = delay;
    }

    public Short getDaySpan() {
        return daySpan;
    }

    public void setDaySpan(Short daySpan) {
        this.daySpan = daySpan;
    }

    public Short getOrders() {
        return orders;
    }

    public void setOrders(Short orders) {
        this.orders = orders;
    }

    /**
     * Not filled in at construction; it stays null until setCreateTime is called, and the Date
     * returned is the stored object.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * Stored as given; nothing here ties it to id or trackId.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
