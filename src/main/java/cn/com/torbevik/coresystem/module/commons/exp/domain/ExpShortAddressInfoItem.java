/*
 * Holds the outcome of matching an address to organizations: branch, distribution center and
 * terminal codes, names and short codes. It also carries the match method, score, word-split
 * result, standard address, timing, error text and a data digest. Static getters return fixed
 * message type, provider and target code strings shared by every instance.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.io.Serializable;

public class ExpShortAddressInfoItem extends BaseEntity implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = -1007198097242155222L;
	private String orgCode; //所属分部编码
	private String cenCode; //分拨中心编码
	private String empCode; //终端网点编码
	
	private String orgName; //所属分部名称
	private String cenName; //分拨中心名称
	private String empName; //终端网点名称
	private String subshortCode; //分部短码
	private String censhortCode; //分拨中心短码
	private String empshortCode; //终端网点短码
	private String matchType; //匹配方式 
	private String errorMessage;
	private String matchBigPen; // 汇总匹配编码，等同于match_code
	private String matchCode;  // 匹配的大头笔独有编码
	/**
	 * Boxed Double, so null means no score was set; unboxing it into a double would throw
	 * NullPointerException.
	 */
	private Double score; //匹配分数，分数值越大精度越高，处理结果为2时并非表示行政区划完全匹配
	private String spiltWords; //分词结果
	private String stdAddress; //大头笔标准地址
	/**
	 * Held as a String, not a number, so any arithmetic on the timing needs parsing first.
	 */
	private String matchTakes; //匹配耗时(ms）
	private String logisticProviderId;
	public String getData_digest() {
		return data_digest;
	}

	public void setData_digest(String data_digest) {
		this.data_digest = data_digest;
	}

	/**
	 * Declared after its accessors, which has no effect; like the other fields, it starts as null.
	 */
	private String data_digest; //数据摘要
	
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getCenCode() {
		return cenCode;
	}

	public void setCenCode(String cenCode) {
		this.cenCode = cenCode;
	}

	public String getEmpCode() {
		return empCode;
	}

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

	/**
	 * Stores into the instance field only. There is no instance getter for it, and the static
	 * getLogisticProviderId below returns the constant instead, so no method of this class reads
	 * back a value set here.
	 */
	public void setLogisticProviderId(String logisticProviderId) {
		this.logisticProviderId = logisticProviderId;
	}


	/**
	 * Static constants, so they are not part of an instance's serialized state and are identical
	 * for every object.
	 */
	private static final String msg_type = "TMS_WAYBILL_DISTRIBUTE_INFO_CALC";
	private  static final String logistic_provider_id = "ZTO";
	private  static final String to_code = "ECP";

	/**
	 * Static accessor that returns the constant message type and can be called without an
	 * instance.
	 */
	public static String getMsgType() {
		return msg_type;
	}

	public static String getLogisticProviderId() {
		return logistic_provider_id;
	}

	public static String getToCode() {
		return to_code;
	}

}
