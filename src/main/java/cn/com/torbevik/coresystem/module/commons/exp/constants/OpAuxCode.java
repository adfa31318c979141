/*
 * Defines three operation codes as uppercase strings: NEW, UPDATE and DELETE. The class is
 * Serializable but holds only static constants.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

import java.io.Serializable;

/**
 * 操作辅助码
 */
public class OpAuxCode implements Serializable {

	private static final long serialVersionUID = 9049692363824478321L;
	
	/**
	 * 新增
	 */
	public static final String OP_AUX_CODE_NEW = "NEW";
	
	/**
	 * 更新
	 */
	public static final String OP_AUX_CODE_UPDATE = "UPDATE";
	
	/**
	 * 删除
	 */
	public static final String OP_AUX_CODE_DELETE = "DELETE";

}
