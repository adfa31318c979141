/*
 * Holds one update-configuration record as a mutable bean: String identifiers, version, count,
 * flags and user fields, plus three Dates for execution, creation and modification. It has only
 * the implicit no-argument constructor and plain accessors. Every field therefore starts null, and
 * no value is checked or derived here.
 */
package cn.com.torbevik.coresystem.module.logic.expupdate.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * 配置信息
 */
public class ExpUpdateConfig extends BaseEntity {
	/**
	 * Serialization version, distinct from the constants of the other update beans; changing it
	 * breaks reading instances serialized with the old value.
	 */
	private static final long serialVersionUID = -5310750407201206182L;

	private String id;
	private String app_version_no;
	private Date execute_datetime;
	/**
	 * module_count is a String, so numeric use needs parsing by the caller, and a null or
	 * non-numeric value fails there, not here.
	 */
	private String module_count;
	private String update_describe;
	private String create_user_code;
	private String create_user_name;
	private Date create_datetime;
	private String modify_user_code;
	private String modify_user_name;
	/**
	 * update_frequence is likewise a String with no unit or range enforced here.
	 */
	private String update_frequence;
	/**
	 * Flag and status fields are free Strings; this class does not restrict their values.
	 */
	private String all_update_flag;
	private String status;
	private Date modify_datetime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApp_version_no() {
		return app_version_no;
	}

	public void setApp_version_no(String app_version_no) {
		this.app_version_no = app_version_no;
	}

	/**
	 * Like the other Date accessors, this returns and stores the caller's object directly, so
	 * mutating it afterwards changes this record.
	 */
	public Date getExecute_datetime() {
		return execute_datetime;
	}

	public void setExecute_datetime(Date execute_datetime) {
		this.execute_datetime = execute_datetime;
	}

	public String getModule_count() {
		return module_count;
	}

	public void setModule_count(String module_count) {
		this.module_count = module_count;
	}

	public String getUpdate_describe() {
		return update_describe;
	}

	public void setUpdate_describe(String update_describe) {
		this.update_describe = update_describe;
	}

	public String getCreate_user_code() {
		return create_user_code;
	}

	public void setCreate_user_code(String create_user_code) {
		this.create_user_code = create_user_code;
	}

	public String getCreate_user_name() {
		return create_user_name;
	}

	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}

	public Date getCreate_datetime() {
		return create_datetime;
	}

	public void setCreate_datetime(Date create_datetime) {
		this.create_datetime = create_datetime;
	}

	public String getModify_user_code() {
		return modify_user_code;
	}

	public void setModify_user_code(String modify_user_code) {
		this.modify_user_code = modify_user_code;
	}

	public String getModify_user_name() {
		return modify_user_name;
	}

	public void setModify_user_name(String modify_user_name) {
		this.modify_user_name = modify_user_name;
	}

	public String getUpdate_frequence() {
		return update_frequence;
	}

	public void setUpdate_frequence(String update_frequence) {
		this.update_frequence = update_frequence;
	}

	public String getAll_update_flag() {
		return all_update_flag;
	}

	public void setAll_update_flag(String all_update_flag) {
		this.all_update_flag = all_update_flag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getModify_datetime() {
		return modify_datetime;
	}

	public void setModify_datetime(Date modify_datetime) {
		this.modify_datetime = modify_datetime;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
