/*
 * Holds one waybill issue record: a waybill number, an issue type code and description, and two
 * single-character flags for delivery failure and transit delay, with accessors that read and
 * write fields directly without checks.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

public class IssueSetDto {

    @Override
    public void finalize() throws Throwable {

    }

    /**
     * Field names start with capitals, so the setters assign without this; the parameter names
     * differ in case, which keeps them from shadowing the fields.
     */
    private String WayBillNo;
    private String IssueType;
    private String IssueTypeDes;
    /**
     * Primitive char, so an unset flag holds the null character rather than null, and any
     * character is accepted.
     */
    private char IsDeliveryFail;
    private char IsTransitDelay;

    public char getIsDeliveryFail() {
        return IsDeliveryFail;
    }

    public void setIsDeliveryFail(char isDeliveryFail) {
        IsDeliveryFail = isDeliveryFail;
    }

    public String getIssueType() {
        return IssueType;
    }

    public void setIssueType(String issueType) {
        IssueType = issueType;
    }

    public String getIssueTypeDes() {
        return IssueTypeDes;
    }

    public void setIssueTypeDes(String issueTypeDes) {
        IssueTypeDes = issueTypeDes;
    }

    public char getIsTransitDelay() {
        return IsTransitDelay;
    }

    public void setIsTransitDelay(char isTransitDelay) {
        IsTransitDelay = isTransitDelay;
    }

    public String getWayBillNo() {
        return WayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        WayBillNo = wayBillNo;
    }
}
