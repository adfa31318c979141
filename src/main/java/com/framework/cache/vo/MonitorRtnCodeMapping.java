/*
 * Holds one return-code mapping row: under a source application id, the code returned by the
 * actual service, the code reported to the monitor, a description and an enable flag. Values go in
 * through the constructor and can be replaced with setters.
 */
package com.framework.cache.vo;

/**
 * 返回码映射类
 */
public class MonitorRtnCodeMapping {
	
	private String app_sys_id;	//源应用域ID
	private String s_rtn_code;	//实际服务返回码
	private String m_rtn_code;	//监控返回码
	private String code_desc;	//描述
	private int taken_flg;	//是否启用	1：有效		0：无效
	
	/**
	 * 构造函数
	 */
	public MonitorRtnCodeMapping(
			String app_sys_id, 
			String s_rtn_code, 
			String m_rtn_code, 
			String code_desc, 
			int taken_flg) {
		this.app_sys_id = app_sys_id;
		this.s_rtn_code = s_rtn_code;
		this.m_rtn_code = m_rtn_code;
		this.code_desc = code_desc;
		// taken_flg is stored unchecked, so values other than 1 or 0 are kept as they are, and
		// nothing in this class filters out disabled rows.
		this.taken_flg = taken_flg;
	}

	public String getApp_sys_id() {
		return app_sys_id;
	}

	public void setApp_sys_id(String app_sys_id) {
		this.app_sys_id = app_sys_id;
	}

	public String getS_rtn_code() {
		return s_rtn_code;
	}

	public void setS_rtn_code(String s_rtn_code) {
		this.s_rtn_code = s_rtn_code;
	}

	public String getM_rtn_code() {
		return m_rtn_code;
	}

	public void setM_rtn_code(String m_rtn_code) {
		this.m_rtn_code = m_rtn_code;
	}

	public int getTaken_flg() {
		return taken_flg;
	}

	public void setTaken_flg(int taken_flg) {
		this.taken_flg = taken_flg;
	}

	public String getCode_desc() {
		return code_desc;
	}

	public void setCode_desc(String code_desc) {
		this.code_desc = code_desc;
	}

	public String toString() {
		StringBuffer msg = new StringBuffer("MonitorRtnCodeMapping{");
		// taken_flg is printed as its number, e.g. "|taken_flg=1".
		msg.append("|" + "app_sys_id=" + app_sys_id)
			.append("|" + "s_rtn_code=" + s_rtn_code)
			.append("|" + "m_rtn_code=" + m_rtn_code)
			.append("|" + "code_desc=" + code_desc)
			.append("|" + "taken_flg=" + taken_flg);
		msg.append("}");
		return msg.toString();
	}
}
