/*
 * Holds one field definition that links a monitor-side field name to the actual provider's field
 * name. It also keeps that field's sequence number, attribute, description, byte length,
 * definition and fill method. All eight values come through the only constructor, so every
 * instance starts fully specified, and each value has a getter and a setter for later changes.
 * toString renders the values for logs.
 */
package com.framework.cache.vo;

public class MonitorMsgCfg {
	private String m_field_name;	//监控提供方服务域名
	private String s_field_name;	//实际服务提供方服务域名
	private int field_seq;	//域顺序号
	private String field_attr;	//字段属性
	private String field_desc;	//中文描述
	private int field_len;	//域长度 byte数
	private String field_def;	//域定义
	private String field_fill_type; //填充方式
	/**
	 * 构造函数
	 */
	public MonitorMsgCfg(String m_field_name, String s_field_name, 
			int field_seq, String field_attr, String field_desc, 
			int field_len, String field_def, String field_fill_type) {	
		// Each argument is stored as given, with no trimming, null check or range check on
		// field_seq or field_len.
		this.m_field_name = m_field_name;
		this.s_field_name = s_field_name;
		this.field_seq = field_seq;
		this.field_attr = field_attr;
		this.field_desc = field_desc;
		this.field_len = field_len;
		this.field_def = field_def;
		this.field_fill_type = field_fill_type;
	}
	
	public int getField_seq() {
		return field_seq;
	}

	/**
	 * field_seq can be changed after construction, so any ordering by it reflects the current
	 * value.
	 */
	public void setField_seq(int field_seq) {
		this.field_seq = field_seq;
	}

	public String getM_field_name() {
		return m_field_name;
	}

	public void setM_field_name(String m_field_name) {
		this.m_field_name = m_field_name;
	}

	public String getS_field_name() {
		return s_field_name;
	}

	public void setS_field_name(String s_field_name) {
		this.s_field_name = s_field_name;
	}	

	public String getField_attr() {
		return field_attr;
	}

	public void setField_attr(String field_attr) {
		this.field_attr = field_attr;
	}

	public String getField_desc() {
		return field_desc;
	}

	public void setField_desc(String field_desc) {
		this.field_desc = field_desc;
	}

	public int getField_len() {
		return field_len;
	}

	public void setField_len(int field_len) {
		this.field_len = field_len;
	}

	public String getField_def() {
		return field_def;
	}

	public void setField_def(String field_def) {
		this.field_def = field_def;
	}

	public String getField_fill_type() {
		return field_fill_type;
	}

	public void setField_fill_type(String field_fill_type) {
		this.field_fill_type = field_fill_type;
	}

	public String toString() {
		StringBuffer msg = new StringBuffer("MonitorMsgCfg{");
		// field_seq is printed first rather than in declaration order, and null Strings appear as
		// "null", e.g. "MonitorMsgCfg{|field_seq=1|m_field_name=null...".
		msg.append("|" + "field_seq=" + field_seq)
			.append("|" + "m_field_name=" + m_field_name)
			.append("|" + "s_field_name=" + s_field_name)
			.append("|" + "field_attr=" + field_attr)
			.append("|" + "field_desc=" + field_desc)
			.append("|" + "field_len=" + field_len)
			.append("|" + "field_def=" + field_def)
			.append("|" + "field_fill_type=" + field_fill_type);
		msg.append("}");
		return msg.toString();
	}

}
