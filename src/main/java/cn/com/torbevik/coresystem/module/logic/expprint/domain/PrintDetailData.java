/*
 * Plain data holder extending BaseEntity. Values enter through the setters or the three-argument
 * constructor and are read back unchanged through matching getters. No field is derived from
 * another, and nothing is validated.
 */
package cn.com.torbevik.coresystem.module.logic.expprint.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class PrintDetailData extends BaseEntity {

    /**
     * A fixed serialVersionUID means Java serialization compares only this number, not the field
     * layout, when reading stored instances back.
     */
    private static final long serialVersionUID = 1L;
    private String printData;// 打印序列
    private String takeApartOrgCode;// 卸车机构代码
    private String takeApartOrgName;// 卸车机构名称
    private String packageName;// 处理单号
    private String printPersonName;
    private String printPersonCode;
    private String wayBillNo;
    private String totalid;
    private String websiteCode;
    private String packageType;
    /**
     * A primitive int, so it defaults to 0 and can never be null, while every String field
     * defaults to null.
     */
    private int status;

    /**
     * Leaves every String field null and status at 0.
     */
    public PrintDetailData() {}

    /**
     * Fills only three fields, taken in the order totalid, websiteCode, packageName. For example,
     * new PrintDetailData("T1", "W9", "P3") makes getTotalid() return "T1" and getPackageName()
     * return "P3", while the other fields stay null and status stays 0.
     */
    public PrintDetailData(String totalid,String websiteCode, String packageName) {
        super();
        this.totalid = totalid;
        this.websiteCode = websiteCode;
        this.packageName = packageName;
    }

    public String getPrintData() {
        return printData;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored as given, with no range check.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrintPersonName() {
        return printPersonName;
    }

    public void setPrintPersonName(String printPersonName) {
        this.printPersonName = printPersonName;
    }

    public String getPrintPersonCode() {
        return printPersonCode;
    }

    public void setPrintPersonCode(String printPersonCode) {
        this.printPersonCode = printPersonCode;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public void setPrintData(String printData) {
        this.printData = printData;
    }

    public String getTakeApartOrgCode() {
        return takeApartOrgCode;
    }

    public void setTakeApartOrgCode(String takeApartOrgCode) {
        this.takeApartOrgCode = takeApartOrgCode;
    }

    public String getTakeApartOrgName() {
        return takeApartOrgName;
    }

    public void setTakeApartOrgName(String takeApartOrgName) {
        this.takeApartOrgName = takeApartOrgName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTotalid() {
        return totalid;
    }

    public void setTotalid(String totalid) {
        this.totalid = totalid;
    }

    public String getWebsiteCode() {
        return websiteCode;
    }

    public void setWebsiteCode(String websiteCode) {
        this.websiteCode = websiteCode;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
