/*
 * Holds one short-address matching result: the handling, transit and delivery-employee codes,
 * names and short codes. It also holds match details such as match type, matched code, score,
 * split words, standard address and an error message. It extends BaseEntity and is Serializable.
 * Three message-level values are static constants shared by every instance and read through static
 * getters: message type, logistic provider and receiving side. data_digest and the per-result
 * fields are instance state set through setters.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.io.Serializable;

public class ExpShortAddressInfoItem extends BaseEntity implements Serializable{

    /**
     * 序列化UID
     */
    private static final long serialVersionUID = -1007198097242155222L;

    /**
     * 消息类型
     */
    private static final String msg_type = "TMS_WAYBILL_DISTRIBUTE_INFO_CALC";
    /**
     * 物流公司信息
     */
    private static final String logistic_provider_id = "ZTO";
    /**
     * 接口提供方
     */
    private static final String to_code = "ECP";
    /**
     * 数据摘要
     */
    private String data_digest;

    /** 处理部门  **/
    private String orgCode;
    /** 中转部门**/
    
    private String cenCode;
    /**
     * 派件员工**/
    
    private String empCode;
    /**
     *  处理部门名称      **/
    
    private String orgName;
    /**
     *中转部门名称**/
    
    private String cenName;
    /**
     *派件员工名称**/
    
    private String empName;
    /**
     *处理部门地址代号
     * **/
    
    private String subshortCode;
    /**
     *中转部门地址代号**/
    
    private String censhortCode;
    /**
     * 
     * 派件员工地址代号**/
    
    private String empshortCode;
    /**
     * 匹配类型
     * **/
    
    private String matchType;
    /**
     * 错误消息
     * **/
    
    private String errorMessage;
    /**
     *大头笔名称**/
    
    private String matchBigPen;
    /**
     *匹配的地址代码
     * **/
    
    private String matchCode;
    /**
     * 匹配率**/
    
    private Double score;
    /**
     * 输入地址拆分词语**/
    
    private String spiltWords;
    /**
     * 
     * 完整地址**/
    
    private String stdAddress;
    /**
     *自提点属性
     * **/
    
    private String matchTakes;

    /**
     * 物流公司信息
     */
    private String logisticProviderId;
    
    
    /**
     * data_digest keeps its underscored name in its accessors, unlike the camel-case fields below;
     * it is plain stored state and nothing here computes it.
     */
    public String getData_digest() {
        return data_digest;
    }

    public void setData_digest(String data_digest) {
        this.data_digest = data_digest;
    }

    // Property accessors
    /**
     * 属性: 处理部门.
     */
    public String getOrgCode() {
        return this.orgCode;
    }

    /**
     * 属性: 处理部门.
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * 属性: 中转部门.
     */
    public String getCenCode() {
        return this.cenCode;
    }

    /**
     * 属性: 中转部门.
     */
    public void setCenCode(String cenCode) {
        this.cenCode = cenCode;
    }

    /**
     * 属性: 派件员工.
     */
    public String getEmpCode() {
        return this.empCode;
    }

    /**
     * 属性: 派件员工.
     */
    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }
    

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCenName() {
        return cenName;
    }

    public void setCenName(String cenName) {
        this.cenName = cenName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * Short codes are stored apart from the codes above: subshortCode pairs with orgCode,
     * censhortCode with cenCode and empshortCode with empCode. Each is set separately.
     */
    public String getSubshortCode() {
        return subshortCode;
    }

    public void setSubshortCode(String subshortCode) {
        this.subshortCode = subshortCode;
    }

    public String getCenshortCode() {
        return censhortCode;
    }

    public void setCenshortCode(String censhortCode) {
        this.censhortCode = censhortCode;
    }

    public String getEmpshortCode() {
        return empshortCode;
    }

    public void setEmpshortCode(String empshortCode) {
        this.empshortCode = empshortCode;
    }

    /**
     * The match fields are independent of one another: nothing here requires errorMessage to be
     * null when a match code or score is present.
     */
    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMatchBigPen() {
        return matchBigPen;
    }

    public void setMatchBigPen(String matchBigPen) {
        this.matchBigPen = matchBigPen;
    }

    public String getMatchCode() {
        return matchCode;
    }

    public void setMatchCode(String matchCode) {
        this.matchCode = matchCode;
    }

    /**
     * Boxed Double, so null means no score was set; no range is checked here.
     */
    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getSpiltWords() {
        return spiltWords;
    }

    public void setSpiltWords(String spiltWords) {
        this.spiltWords = spiltWords;
    }

    public String getStdAddress() {
        return stdAddress;
    }

    public void setStdAddress(String stdAddress) {
        this.stdAddress = stdAddress;
    }

    public String getMatchTakes() {
        return matchTakes;
    }

    public void setMatchTakes(String matchTakes) {
        this.matchTakes = matchTakes;
    }

    public void setLogisticProviderId(String logisticProviderId) {
        this.logisticProviderId = logisticProviderId;
    }

    /**
     * Static, so it returns the same constant for every instance without needing one; there is no
     * setter, so the value changes only by editing the constant.
     */
    public static String getMsgType() {
        return msg_type;
    }

    /**
     * Returns the class-level provider constant, the same for every instance.
     */
    public static String getLogisticProviderId() {
        return logistic_provider_id;
    }

    /**
     * Returns the receiving-side constant, fixed like the other two.
     */
    public static String getToCode() {
        return to_code;
    }

}
