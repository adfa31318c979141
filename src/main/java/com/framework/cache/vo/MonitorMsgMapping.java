/*
 * Holds one field mapping for a service: under a service id, the monitor-side field name, the
 * matching actual provider field name, the field attribute and the fill method. It carries a
 * subset of MonitorMsgCfg's columns, keyed by service, and MonitorServMsg collects these objects
 * in its msg_list.
 */
package com.framework.cache.vo;

public class MonitorMsgMapping {
	private String service_id;	//ServiceID
	private String m_field_name;	//监控提供方服务域名
	private String s_field_name;	//实际服务提供方服务域名
	private String field_attr;	//字段属性
	private String field_fill_type; //填充方式
	/**
	 * 构造函数
	 */
	public MonitorMsgMapping(String service_id, String m_field_name, String s_field_name, String field_attr, String field_fill_type) {
		// Arguments are stored as given, with no trimming or null checks.
		this.service_id = service_id;
		this.m_field_name = m_field_name;
		this.s_field_name = s_field_name;
		this.field_attr = field_attr;
		this.field_fill_type = field_fill_type;
	}
	
	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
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

	public String toString() {
		StringBuffer msg = new StringBuffer("MonitorMsgMapping{");
		// Uses the same '|'-separated layout as MonitorMsgCfg, and a null field prints as "null".
		msg.append("|" + "service_id=" + service_id)
			.append("|" + "m_field_name=" + m_field_name)
			.append("|" + "s_field_name=" + s_field_name)
			.append("|" + "field_attr=" + field_attr)
			.append("|" + "field_fill_type=" + field_fill_type);
		msg.append("}");
		return msg.toString();
	}

	public String getField_fill_type() {
		return field_fill_type;
	}

	public void setField_fill_type(String field_fill_type) {
		this.field_fill_type = field_fill_type;
	}

}
