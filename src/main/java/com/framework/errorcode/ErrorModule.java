package com.framework.errorcode;

/**
 * An immutable description of one error module, keyed in ErrCode by its two-digit code.
 */
public class ErrorModule {
	
	private String ErrorModuleName = null; //错误模块名
	
	private String ErrorModuleDesc = null; //错误模块描述
	
	private String ErrorModuleCode = null; //错误模块编号

	/**
	 * 构造函数
	 * @param name			错误模块名称
	 * @param code			错误模块编号
	 * @param desc			错误模块描述
	 */
	public ErrorModule(String name, String code, String desc) {
		this.ErrorModuleName = name;
		this.ErrorModuleCode = code;
		this.ErrorModuleDesc = desc;
	}

	/**
	 * 返回错误模块名
	 * @return			返回错误模块名
	 */
	public String getName() {
		return ErrorModuleName;
	}

	/**
	 * 返回错误模块描述
	 * @return			返回错误模块描述
	 */
	public String getDescription() {
		return ErrorModuleDesc;
	}

	/**
	 * 返回错误模块编号
	 * @return			返回错误模块编号
	 */
	public String getCode() {
		return ErrorModuleCode;
	}

}
