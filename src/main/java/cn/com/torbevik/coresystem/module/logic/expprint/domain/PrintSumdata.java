/*
 * Plain data holder extending BaseEntity. Every field is a String, written through a setter and
 * read through a getter, with only the implicit default constructor and no checks.
 */
package cn.com.torbevik.coresystem.module.logic.expprint.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class PrintSumdata extends BaseEntity {

    /**
     * A fixed serialVersionUID lets Java serialization match instances by this number rather than
     * by the field layout.
     */
    private static final long serialVersionUID = 1L;
    private String printData;//打印序列   
    private String websiteCode;//网点编号
    private String pageOrgCode;//卸车机构编号
    private String pageOrgName;  
    private String packageName;//处理单名称
    private String packageType;//处理单类型
    /**
     * Counts are kept as Strings, so a caller must parse them before doing arithmetic, and
     * non-numeric text is accepted as it is.
     */
    private String printCount;//打印数量 
    private String operCount;//操作数量
    public String getPrintData() { 
        return printData;
    }

    public void setPrintData(String printData) {
        this.printData = printData;
    }

    public String getWebsiteCode() {
        return websiteCode;
    }

    public void setWebsiteCode(String websiteCode) {
        this.websiteCode = websiteCode;
    }

    public String getPageOrgCode() {
        return pageOrgCode;
    }

    public void setPageOrgCode(String pageOrgCode) {
        this.pageOrgCode = pageOrgCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPrintCount() {
        return printCount;
    }

    public void setPrintCount(String printCount) {
        this.printCount = printCount;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getOperCount() {
        return operCount;
    }

    /**
     * Stores the text as given, without parsing or trimming.
     */
    public void setOperCount(String operCount) {
        this.operCount = operCount;
    }

    /**
     * The accessors for pageOrgName sit at the end of the class, apart from its paired
     * pageOrgCode.
     */
    public void setPageOrgName(String pageOrgName) {
        this.pageOrgName = pageOrgName;
    }

    public String getPageOrgName() {
        return pageOrgName;
    }
}
