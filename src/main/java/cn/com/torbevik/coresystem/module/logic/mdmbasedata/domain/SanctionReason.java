/*
 * Holds one reason code as a mutable bean on MdmBaseEntity: a type code, Chinese and English
 * reason texts, six sanction values and four reward values, their unit strings, a display order, a
 * one-character flag and an English description. Every accessor stores or returns its field as
 * given. No accessor checks type against the code list in the class comment, and none relates the
 * numbered values to one another.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 原因代码 实体-原因类型（type）：枚举值：【瑕疵拒收：PR】、【破损拒收：BR】、【破损理赔：BC】、 【补价：CP】、【超价：OP】、【盘亏理赔：LC】、 【快件延迟：DR】、【运单异常：WE】、【内件短少：DL】、 【SLA准时率赔付：SL】、【VOC扣款：QM】
 */
public class SanctionReason extends MdmBaseEntity{
	private static final long serialVersionUID = 1L;
	private String type;
	private String reason;
	private String englishReason;
	/**
	 * The six sanction values below, like the four reward values after them, are separate nullable
	 * Doubles; any of them may be null when unset.
	 */
	private Double sanction1;
	private Double sanction2;
	private Double sanction3;
	private Double sanction4;
	private Double sanction5;
	private Double sanction6;
	private Double reward1;
	private Double reward2;
	private Double reward3;
	private Double reward4;
	/**
	 * The sanction and reward units are plain strings with no check against the numeric fields.
	 */
	private String sanctionUOM;
	private String rewardUOM;
	/**
	 * An Integer, so records without an order read as null rather than 0.
	 */
	private Integer displayOrder;
    private char flag;
    private String englishDescription;
    
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getEnglishReason() {
		return englishReason;
	}
	public void setEnglishReason(String englishReason) {
		this.englishReason = englishReason;
	}
	public Double getSanction1() {
		return sanction1;
	}
	public void setSanction1(Double sanction1) {
		this.sanction1 = sanction1;
	}
	public Double getSanction2() {
		return sanction2;
	}
	public void setSanction2(Double sanction2) {
		this.sanction2 = sanction2;
	}
	public Double getSanction3() {
		return sanction3;
	}
	public void setSanction3(Double sanction3) {
		this.sanction3 = sanction3;
	}
	public Double getSanction4() {
		return sanction4;
	}
	public void setSanction4(Double sanction4) {
		this.sanction4 = sanction4;
	}
	public Double getSanction5() {
		return sanction5;
	}
	public void setSanction5(Double sanction5) {
		this.sanction5 = sanction5;
	}
	public Double getSanction6() {
		return sanction6;
	}
	public void setSanction6(Double sanction6) {
		this.sanction6 = sanction6;
	}
	public Double getReward1() {
		return reward1;
	}
	public void setReward1(Double reward1) {
		this.reward1 = reward1;
	}
	public Double getReward2() {
		return reward2;
	}
	public void setReward2(Double reward2) {
		this.reward2 = reward2;
	}
	public Double getReward3() {
		return reward3;
	}
	public void setReward3(Double reward3) {
		this.reward3 = reward3;
	}
	public Double getReward4() {
		return reward4;
	}
	public void setReward4(Double reward4) {
		this.reward4 = reward4;
	}
	public String getSanctionUOM() {
		return sanctionUOM;
	}
	public void setSanctionUOM(String sanctionUOM) {
		this.sanctionUOM = sanctionUOM;
	}
	public String getRewardUOM() {
		return rewardUOM;
	}
	public void setRewardUOM(String rewardUOM) {
		this.rewardUOM = rewardUOM;
	}
	public Integer getDisplayOrder() {
		return displayOrder;
	}
	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}
	public char getFlag() {
		return flag;
	}
	public void setFlag(char flag) {
		this.flag = flag;
	}
	public String getEnglishDescription() {
		return englishDescription;
	}
	public void setEnglishDescription(String englishDescription) {
		this.englishDescription = englishDescription;
	}
}
