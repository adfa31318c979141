package com.framework.errorcode;

/**
 * An immutable description of one error category, keyed in ErrCode by its code.
 */
public class ErrorCategory {

	private String ErrorName = null; // 错误信息名
	
	private String ErrorDesc = null; // 错误信息描述
	
	private String ErrorCode = null; // 错误信息编号
	
	/**
	 * The level is "" for every category that ErrCode registers.
	 */
	private String ErrorLevel = null; // 错误等级

	/**
	 * 构造函数
	 * @param name			错误分类名称
	 * @param code			错误分类编号
	 * @param desc			错误分类描述
	 * @param level			错误等级
	 */
	public ErrorCategory(String name, String code, String desc, String level) {
		ErrorName = name;
		ErrorCode = code;
		ErrorDesc = desc;
		ErrorLevel = level;
	}

	/**
	 * 返回错误信息名
	 * @return			返回错误信息名
	 */
	public String getName() {
		return ErrorName;
	}

	/**
	 * 返回错误信息描述
	 * @return			返回错误信息描述
	 */
	public String getDescription() {
		return ErrorDesc;
	}

	/**
	 * 返回错误信息编号
	 * @return			返回错误信息编号
	 */
	public String getCode() {
		return ErrorCode;
	}
	
	/**
	 * 返回错误等级
	 * @return			返回错误等级
	 */
	public String getLevel() {
		return ErrorLevel;
	}
	
}
