/*
 * Carries a reduced vehicle record as a bean: id, plate number, organisation name and code,
 * purchase date and status. Each getter returns its stored value except getStatus, which turns the
 * raw status into display text.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import java.util.Date;

public class VehicleNoInsuranceDto {

    private String id;

    private String vehiclePlateNo;

    private String orgName;

    private String orgCode;

    /**
     * The getter returns this same mutable Date reference, so no copy protects the stored value.
     */
    private Date vehiclePurchaseDate;

    private String status;

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Date getVehiclePurchaseDate() {
        return vehiclePurchaseDate;
    }

    public void setVehiclePurchaseDate(Date vehiclePurchaseDate) {
        this.vehiclePurchaseDate = vehiclePurchaseDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        // A case-insensitive "VALID" yields 正常, and any other value, null included, yields 注销.
        // Because of this mapping, the raw value passed to setStatus cannot be read back.
        if ("VALID".equalsIgnoreCase(this.status)) {
            return "正常";
        }
        return "注销";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
