/*
 * Holds one update-log record as a mutable bean of Strings plus one Date, with a getter and setter
 * per field and no logic or validation. There is only the implicit no-argument constructor, so
 * every field starts null and is filled only through its setter.
 */
package cn.com.torbevik.coresystem.module.logic.expupdate.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * 更新日志
 */
public class ExpUpdatLog extends BaseEntity {
	/**
	 * Serialization version; changing it breaks reading instances serialized with the old value.
	 */
	private static final long serialVersionUID = -5310750407201206185L;

	private String id;
	/**
	 * config_id is a plain String; nothing here checks that it matches the id of any other record.
	 */
	private String config_id;
	private String app_version_no;
	private String update_org_code;
	private String update_org_name;
	/**
	 * The only Date field. Its getter returns the stored object itself and its setter keeps the
	 * caller's object, so a later change to that Date through either reference also changes this
	 * log.
	 */
	private Date update_datetime;
	private String update_terminel;
	private String update_user_code;
	private String update_user_name;
	private String machine_os_name;
	private String machine_jre_version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConfig_id() {
		return config_id;
	}

	public void setConfig_id(String config_id) {
		this.config_id = config_id;
	}

	public String getApp_version_no() {
		return app_version_no;
	}

	public void setApp_version_no(String app_version_no) {
		this.app_version_no = app_version_no;
	}

	public String getUpdate_org_code() {
		return update_org_code;
	}

	public void setUpdate_org_code(String update_org_code) {
		this.update_org_code = update_org_code;
	}

	public String getUpdate_org_name() {
		return update_org_name;
	}

	public void setUpdate_org_name(String update_org_name) {
		this.update_org_name = update_org_name;
	}

	public Date getUpdate_datetime() {
		return update_datetime;
	}

	public void setUpdate_datetime(Date update_datetime) {
		this.update_datetime = update_datetime;
	}

	public String getUpdate_terminel() {
		return update_terminel;
	}

	public void setUpdate_terminel(String update_terminel) {
		this.update_terminel = update_terminel;
	}

	public String getUpdate_user_code() {
		return update_user_code;
	}

	public void setUpdate_user_code(String update_user_code) {
		this.update_user_code = update_user_code;
	}

	public String getUpdate_user_name() {
		return update_user_name;
	}

	public void setUpdate_user_name(String update_user_name) {
		this.update_user_name = update_user_name;
	}

	public String getMachine_os_name() {
		return machine_os_name;
	}

	public void setMachine_os_name(String machine_os_name) {
		this.machine_os_name = machine_os_name;
	}

	public String getMachine_jre_version() {
		return machine_jre_version;
	}

	public void setMachine_jre_version(String machine_jre_version) {
		this.machine_jre_version = machine_jre_version;
	}

	/**
	 * Static, so it returns the constant without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
