/*
 * Rule descriptor with five String attributes set once by the constructor, read only through
 * getters and printed by toString as Name = [value] pairs. The initializers start the fields as
 * null, but the constructor overwrites all five.
 */
package com.framework.cache.vo;

/**
 * 规则判断信息
 */
public class ESBRule {

	private String ruleID = null;
	private String ruleName = null;
	private String ruleType = null;
	private String targetSysID = null;
	private String ruleClass = null;

	/**
	 * These are codes for ruleType. The constructor stores rType as given and does not check it
	 * against either code.
	 */
	public static final String TYPE_NORMAL_RULE = "M";
	public static final String TYPE_COMPLEX_RULE = "C";

	public ESBRule(String rID, String rName, String rType, String sysID,
			String rClass) {
		ruleID = rID;
		ruleName = rName;
		ruleType = rType;
		targetSysID = sysID;
		ruleClass = rClass;
	}

	/** 获取当前分类的分类代码 */
	public String getRuleID() {
		return ruleID;
	}

	/** 获取当前分类代码对应的名称 */
	public String getRuleName() {
		return ruleName;
	}

	/** 获取当前分类代码的类型 */
	public String getRuleType() {
		return ruleType;
	}

	/** 获取当前规则引擎进行判断后可以路由到的目标系统编号 */
	public String getTargetSysID() {
		return targetSysID;
	}

	/** 获取当前规则对应的自定义规则类名 */
	public String getRuleClass() {
		return ruleClass;
	}

	/**
	 * A null attribute prints as [null], because StringBuffer.append(String) writes null as that
	 * text.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("RuleID = [");
		sb.append(ruleID);
		sb.append("], RuleName = [");
		sb.append(ruleName);
		sb.append("], RuleType = [");
		sb.append(ruleType);
		sb.append("], TargetSysID = [");
		sb.append(targetSysID);
		sb.append("], ruleClass = [");
		sb.append(ruleClass);
		sb.append("]");

		return sb.toString();
	}
}
