/*
 * Holds a vehicle record and a vehicle change-history record side by side, and copies field values
 * between them in either direction. convertVehicleHistoryToVehicle merges the history into the
 * vehicle, and convertVehicleToVehicleHistory merges the vehicle into the history. Both copy a
 * field only when the source value is non-null, and for strings also non-empty, so absent values
 * never erase what the target already holds. Both objects start as fresh instances, so a caller
 * can fill one through its getter and convert at once. After release() drops both references,
 * neither conversion writes anything.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Vehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleHistory;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleOwner;

import org.apache.commons.lang.StringUtils;

/**
 * The two description strings stand apart from the conversions: neither method reads or writes
 * them, so callers must fill them separately.
 */
public class VehicleDtoModify {
    /**
     * Created eagerly so convertVehicleHistoryToVehicle can write into it without a prior
     * setVehicle call. It is that method's target, so it must be non-null whenever the history is,
     * or the first copy throws NullPointerException.
     */
    private Vehicle vehicle = new Vehicle();
    /**
     * Created eagerly for the same reason in the other direction: convertVehicleToVehicleHistory
     * writes into it and checks only that the vehicle is non-null.
     */
    private VehicleHistory vehicleHistory = new VehicleHistory();
    private String linePropertyDesc;
    private String vehiclePropertyDesc;

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Replaces the merge target, so later conversions write into the instance passed here, and a
     * caller holding that same reference sees the merged values.
     */
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public VehicleHistory getVehicleHistory() {
        return vehicleHistory;
    }

    /**
     * Passing null here makes convertVehicleHistoryToVehicle do nothing.
     * convertVehicleToVehicleHistory would then throw on its first copy if the vehicle holds any
     * copyable value.
     */
    public void setVehicleHistory(VehicleHistory vehicleHistory) {
        this.vehicleHistory = vehicleHistory;
    }

    public String getLinePropertyDesc() {
        return linePropertyDesc;
    }

    public void setLinePropertyDesc(String linePropertyDesc) {
        this.linePropertyDesc = linePropertyDesc;
    }

    public String getVehiclePropertyDesc() {
        return vehiclePropertyDesc;
    }

    public void setVehiclePropertyDesc(String vehiclePropertyDesc) {
        this.vehiclePropertyDesc = vehiclePropertyDesc;
    }

    /**
     * 将车辆修改历史转为车辆对象
     */
    public void convertVehicleHistoryToVehicle() {
        // This null check is the only guard on the source. Each field below is merged on its own,
        // so the vehicle keeps its value wherever the history holds null or an empty string.
        if (vehicleHistory != null) {
            // StringUtils.isNotEmpty treats null and "" as absent but accepts whitespace. For
            // example, a history id of "" leaves the vehicle id as it was, while " " overwrites
            // it.
            if (StringUtils.isNotEmpty(vehicleHistory.getVehicleId())) {
                vehicle.setId(vehicleHistory.getVehicleId());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getVehicleBrand())) {
                vehicle.setVehicleBrand(vehicleHistory.getVehicleBrand());
            }
            // Numeric and date fields are tested only for null, so a zero such as a load of 0
            // counts as a real value and is copied.
            if (vehicleHistory.getVehicleLoad() != null) {
                vehicle.setVehicleLoad(vehicleHistory.getVehicleLoad());
            }
            // The history stores only the owner's id, so a new VehicleOwner carrying just that id
            // replaces whatever owner object the vehicle held, and the vehicle loses its other
            // owner details. When the id is empty, the vehicle's owner is not touched.
            if (StringUtils.isNotEmpty(vehicleHistory.getVehicleOwnerId())) {
                // Owner
                VehicleOwner vehicleOwner = new VehicleOwner();
                vehicleOwner.setId(vehicleHistory.getVehicleOwnerId());
                vehicle.setVehicleOwner(vehicleOwner);
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getVehiclePlateNo())) {
                vehicle.setVehiclePlateNo(vehicleHistory.getVehiclePlateNo());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getVehicleProperty())) {
                vehicle.setVehicleProperty(vehicleHistory.getVehicleProperty());
            }
            if (vehicleHistory.getVehiclePurchaseDate() != null) {
                vehicle.setVehiclePurchaseDate(vehicleHistory.getVehiclePurchaseDate());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getVehicleShelfNumber())) {
                vehicle.setVehicleShelfNumber(vehicleHistory.getVehicleShelfNumber());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getVehicleTypeId())) {
                vehicle.setVehicleTypeId(vehicleHistory.getVehicleTypeId());
            }
            if (vehicleHistory.getVehicleTypeVolume() != null) {
                vehicle.setVehicleTypeVolume(vehicleHistory.getVehicleTypeVolume());
            }
            if (vehicleHistory.getVehicleWeight() != null) {
                vehicle.setVehicleWeight(vehicleHistory.getVehicleWeight());
            }
            if (vehicleHistory.getVentureFundDeduction() != null) {
                vehicle.setVentureFundDeduction(vehicleHistory.getVentureFundDeduction());
            }

            // Payment
            if (StringUtils.isNotEmpty(vehicleHistory.getBankAccountId())) {
                vehicle.setBankAccountId(vehicleHistory.getBankAccountId());
            }

            // Vehicle Own
            if (vehicleHistory.getBuyingPrice() != null) {
                vehicle.setBuyingPrice(vehicleHistory.getBuyingPrice());
            }

            // Container Infomation
            if (vehicleHistory.getContainerCost() != null) {
                vehicle.setContainerCost(vehicleHistory.getContainerCost());
            }
            if (vehicleHistory.getContainerHigh() != null) {
                vehicle.setContainerHigh(vehicleHistory.getContainerHigh());
            }
            if (vehicleHistory.getContainerLength() != null) {
                vehicle.setContainerLength(vehicleHistory.getContainerLength());
            }
            if (vehicleHistory.getContainerWide() != null) {
                vehicle.setContainerWide(vehicleHistory.getContainerWide());
            }

            // Cost Information
            if (StringUtils.isNotEmpty(vehicleHistory.getEngineNo())) {
                vehicle.setEngineNo(vehicleHistory.getEngineNo());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getFeeOrgCode())) {
                vehicle.setFeeOrgCode(vehicleHistory.getFeeOrgCode());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getFeeOrgName())) {
                vehicle.setFeeOrgName(vehicleHistory.getFeeOrgName());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getFictitiousLineId())) {
                // Unlike the owner, no new object is made here: the id is written into the
                // fictitious line the vehicle already holds. getFictitiousLine() must therefore
                // return non-null whenever the history has a line id, or this throws
                // NullPointerException.
                vehicle.getFictitiousLine().setId(vehicleHistory.getFictitiousLineId());
            }
            if (vehicleHistory.getFuelConsumption() != null) {
                vehicle.setFuelConsumption(vehicleHistory.getFuelConsumption());
            }
            if (vehicleHistory.getHigh() != null) {
                vehicle.setHigh(vehicleHistory.getHigh());
            }
            if (vehicleHistory.getHorsepower() != null) {
                vehicle.setHorsepower(vehicleHistory.getHorsepower());
            }
            if (vehicleHistory.getLength() != null) {
                vehicle.setLength(vehicleHistory.getLength());
            }
            // Only the raw line property value is merged; linePropertyDesc on this object is not
            // derived from it here.
            if (StringUtils.isNotEmpty(vehicleHistory.getLineProperty())) {
                vehicle.setLineProperty(vehicleHistory.getLineProperty());
            }
            if (vehicleHistory.getLogoCost() != null) {
                vehicle.setLogoCost(vehicleHistory.getLogoCost());
            }
            if (vehicleHistory.getLogoDate() != null) {
                vehicle.setLogoDate(vehicleHistory.getLogoDate());
            }
            if (vehicleHistory.getLogoDeductionDate() != null) {
                vehicle.setLogoDeductionDate(vehicleHistory.getLogoDeductionDate());
            }
            if (vehicleHistory.getLogoNeeds() != null) {
                vehicle.setLogoNeeds(vehicleHistory.getLogoNeeds());
            }
            if (vehicleHistory.getOfflineDate() != null) {
                vehicle.setOfflineDate(vehicleHistory.getOfflineDate());
            }
            if (vehicleHistory.getOnlineDate() != null) {
                vehicle.setOnlineDate(vehicleHistory.getOnlineDate());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getOrgCode())) {
                vehicle.setOrgCode(vehicleHistory.getOrgCode());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getOrgName())) {
                vehicle.setOrgName(vehicleHistory.getOrgName());
            }
            if (vehicleHistory.getPurchaseTax() != null) {
                vehicle.setPurchaseTax(vehicleHistory.getPurchaseTax());
            }

            // A remark can be replaced through this merge but never cleared: an empty history
            // remark leaves the vehicle's old remark in place.
            if (StringUtils.isNotEmpty(vehicleHistory.getRemark())) {
                vehicle.setRemark(vehicleHistory.getRemark());
            }
            if (vehicleHistory.getWide() != null) {
                vehicle.setWide(vehicleHistory.getWide());
            }

            if (vehicleHistory.getVehicleLoad() != null) {
                vehicle.setVehicleLoad(vehicleHistory.getVehicleLoad());
            }
            // getVehicleHistory() returns the same field tested on this line, so the value checked
            // and the value copied are the same.
            if (StringUtils.isNotEmpty(vehicleHistory.getVehicleModel())) {
                vehicle.setVehicleModel(getVehicleHistory().getVehicleModel());
            }
            if (StringUtils.isNotEmpty(vehicleHistory.getEngineModel())) {
                vehicle.setEngineModel(vehicleHistory.getEngineModel());
            }
            if (vehicleHistory.getEmission() != null) {
                vehicle.setEmission(vehicleHistory.getEmission());
            }
            if (vehicleHistory.getPower() != null) {
                vehicle.setPower(vehicleHistory.getPower());
            }
        }
    }

    /**
     * 将当前车辆对象转换为车辆修改历史
     */
    public void convertVehicleToVehicleHistory() {
        // Base Information
        if (vehicle != null) {
            // Mirrors the merge above with source and target swapped. Only the vehicle is
            // null-checked, so the history must be non-null. Each field again copies only when the
            // vehicle's value is non-null and, for strings, non-empty.
            if (StringUtils.isNotEmpty(vehicle.getId())) {
                vehicleHistory.setVehicleId(vehicle.getId());
            }
            if (StringUtils.isNotEmpty(vehicle.getVehicleBrand())) {
                vehicleHistory.setVehicleBrand(vehicle.getVehicleBrand());
            }
            if (vehicle.getVehicleLoad() != null) {
                vehicleHistory.setVehicleLoad(vehicleHistory.getVehicleLoad());
            }
            // The vehicle holds a full owner object but the history keeps only its id, so both the
            // owner and its id are checked. A vehicle without an owner leaves the history's owner
            // id unchanged.
            if (vehicle.getVehicleOwner() != null && StringUtils.isNotEmpty(vehicle.getVehicleOwner().getId())) {
                vehicleHistory.setVehicleOwnerId(vehicle.getVehicleOwner().getId());
            }
            if (StringUtils.isNotEmpty(vehicle.getVehiclePlateNo())) {
                vehicleHistory.setVehiclePlateNo(vehicle.getVehiclePlateNo());
            }
            if (StringUtils.isNotEmpty(vehicle.getVehicleProperty())) {
                vehicleHistory.setVehicleProperty(vehicle.getVehicleProperty());
            }
            if (vehicle.getVehiclePurchaseDate() != null) {
                vehicleHistory.setVehiclePurchaseDate(vehicle.getVehiclePurchaseDate());
            }
            if (StringUtils.isNotEmpty(vehicle.getVehicleShelfNumber())) {
                vehicleHistory.setVehicleShelfNumber(vehicle.getVehicleShelfNumber());
            }
            if (StringUtils.isNotEmpty(vehicle.getVehicleTypeId())) {
                vehicleHistory.setVehicleTypeId(vehicle.getVehicleTypeId());
            }
            if (vehicle.getVehicleTypeVolume() != null) {
                vehicleHistory.setVehicleTypeVolume(vehicle.getVehicleTypeVolume());
            }
            if (vehicle.getVehicleWeight() != null) {
                vehicleHistory.setVehicleWeight(vehicle.getVehicleWeight());
            }
            if (vehicle.getVentureFundDeduction() != null) {
                vehicleHistory.setVentureFundDeduction(vehicle.getVentureFundDeduction());
            }

            // Payment
            if (StringUtils.isNotEmpty(vehicle.getBankAccountId())) {
                vehicleHistory.setBankAccountId(vehicle.getBankAccountId());
            }

            // Vehicle Own
            if (vehicle.getBuyingPrice() != null) {
                vehicleHistory.setBuyingPrice(vehicle.getBuyingPrice());
            }

            // Container Infomation
            if (vehicle.getContainerCost() != null) {
                vehicleHistory.setContainerCost(vehicle.getContainerCost());
            }
            if (vehicle.getContainerHigh() != null) {
                vehicleHistory.setContainerHigh(vehicle.getContainerHigh());
            }
            if (vehicle.getContainerLength() != null) {
                vehicleHistory.setContainerLength(vehicle.getContainerLength());
            }
            if (vehicle.getContainerWide() != null) {
                vehicleHistory.setContainerWide(vehicle.getContainerWide());
            }

            // Cost Information
            if (StringUtils.isNotEmpty(vehicle.getEngineNo())) {
                vehicleHistory.setEngineNo(vehicle.getEngineNo());
            }
            if (StringUtils.isNotEmpty(vehicle.getFeeOrgCode())) {
                vehicleHistory.setFeeOrgCode(vehicle.getFeeOrgCode());
            }
            if (StringUtils.isNotEmpty(vehicle.getFeeOrgName())) {
                vehicleHistory.setFeeOrgName(vehicle.getFeeOrgName());
            }
            // The nested line object is null-checked before its id is read, so a vehicle without a
            // fictitious line simply skips this field.
            if (vehicle.getFictitiousLine() != null && StringUtils.isNotEmpty(vehicle.getFictitiousLine().getId())) {
                vehicleHistory.setFictitiousLineId(vehicle.getFictitiousLine().getId());
            }
            if (vehicle.getFuelConsumption() != null) {
                vehicleHistory.setFuelConsumption(vehicle.getFuelConsumption());
            }
            if (vehicle.getHigh() != null) {
                vehicleHistory.setHigh(vehicle.getHigh());
            }
            if (vehicle.getHorsepower() != null) {
                vehicleHistory.setHorsepower(vehicle.getHorsepower());
            }
            if (vehicle.getLength() != null) {
                vehicleHistory.setLength(vehicle.getLength());
            }
            // Worked case of the merge: if the vehicle's line property is null and the history
            // already holds "A", the history keeps "A". The history therefore ends up with the
            // latest non-empty value of each field rather than an exact snapshot of the vehicle.
            if (StringUtils.isNotEmpty(vehicle.getLineProperty())) {
                vehicleHistory.setLineProperty(vehicle.getLineProperty());
            }
            if (vehicle.getLogoCost() != null) {
                vehicleHistory.setLogoCost(vehicle.getLogoCost());
            }
            if (vehicle.getLogoDate() != null) {
                vehicleHistory.setLogoDate(vehicle.getLogoDate());
            }
            if (vehicle.getLogoDeductionDate() != null) {
                vehicleHistory.setLogoDeductionDate(vehicle.getLogoDeductionDate());
            }
            if (vehicle.getLogoNeeds() != null) {
                vehicleHistory.setLogoNeeds(vehicle.getLogoNeeds());
            }
            if (vehicle.getOfflineDate() != null) {
                vehicleHistory.setOfflineDate(vehicle.getOfflineDate());
            }
            if (vehicle.getOnlineDate() != null) {
                vehicleHistory.setOnlineDate(vehicle.getOnlineDate());
            }
            if (StringUtils.isNotEmpty(vehicle.getOrgCode())) {
                vehicleHistory.setOrgCode(vehicle.getOrgCode());
            }
            if (StringUtils.isNotEmpty(vehicle.getOrgName())) {
                vehicleHistory.setOrgName(vehicle.getOrgName());
            }
            if (vehicle.getPurchaseTax() != null) {
                vehicleHistory.setPurchaseTax(vehicle.getPurchaseTax());
            }

            if (StringUtils.isNotEmpty(vehicle.getRemark())) {
                vehicleHistory.setRemark(vehicle.getRemark());
            }
            if (vehicle.getWide() != null) {
                vehicleHistory.setWide(vehicle.getWide());
            }

            // Copies the load from the vehicle's own getter, so after this runs, a non-null
            // vehicle load is present in the history.
            if (vehicle.getVehicleLoad() != null) {
                vehicleHistory.setVehicleLoad(vehicle.getVehicleLoad());
            }
            if (StringUtils.isNotEmpty(vehicle.getVehicleModel())) {
                vehicleHistory.setVehicleModel(vehicle.getVehicleModel());
            }
            if (StringUtils.isNotEmpty(vehicle.getEngineModel())) {
                vehicleHistory.setEngineModel(vehicle.getEngineModel());
            }
            if (vehicle.getEmission() != null) {
                vehicleHistory.setEmission(vehicle.getEmission());
            }
            if (vehicle.getPower() != null) {
                vehicleHistory.setPower(vehicle.getPower());
            }
        }
    }

    // 释放资源
    public void release() {
        // Drops both references so the objects can be collected once nothing else holds them.
        // Afterwards both getters return null and both conversions skip all copying because their
        // source checks fail. setVehicle and setVehicleHistory must be called before the object is
        // used again.
        vehicle = null;
        vehicleHistory = null;
    }

}
