/*
 * Holds one update-module record as a mutable bean with a config_id reference, file name, version,
 * two location Strings, a flag, a status, and creation and modification audit fields. There is no
 * logic and only the implicit no-argument constructor. Every field is null until its setter runs,
 * and the accessors store and return values unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.expupdate.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * 更新模块
 */
public class ExpUpdateModule extends BaseEntity {
	/**
	 * Serialization version; changing it breaks reading instances serialized with the old value.
	 */
	private static final long serialVersionUID = -5310750407201206183L;
	private String id;
	private String config_id;
	private String module_file_name;
	/**
	 * module_file_version is a String, so comparing versions needs parsing by the caller; plain
	 * string order puts "10" before "9".
	 */
	private String module_file_version;
	/**
	 * module_file_url and module_file_save_url are separate fields, with no check that either
	 * holds a valid URL or path.
	 */
	private String module_file_url;
	private String module_file_flag;
	private String status;
	/**
	 * create_datetime and modify_datetime are Date objects held by reference; the setters keep the
	 * caller's object and the getters hand that same object back.
	 */
	private Date create_datetime;
	private String create_user_code;
	private String create_user_name;
	private Date modify_datetime;
	private String modify_user_code;
	private String modify_user_name;
	private String module_file_save_url;

	public String getModule_file_flag() {
		return module_file_flag;
	}

	public void setModule_file_flag(String module_file_flag) {
		this.module_file_flag = module_file_flag;
	}

	public String getModule_file_save_url() {
		return module_file_save_url;
	}

	public void setModule_file_save_url(String module_file_save_url) {
		this.module_file_save_url = module_file_save_url;
	}

	public String getModule_file_url() {
		return module_file_url;
	}

	public void setModule_file_url(String module_file_url) {
		this.module_file_url = module_file_url;
	}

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

	public String getModule_file_name() {
		return module_file_name;
	}

	public void setModule_file_name(String module_file_name) {
		this.module_file_name = module_file_name;
	}

	public String getModule_file_version() {
		return module_file_version;
	}

	public void setModule_file_version(String module_file_version) {
		this.module_file_version = module_file_version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreate_datetime() {
		return create_datetime;
	}

	public void setCreate_datetime(Date create_datetime) {
		this.create_datetime = create_datetime;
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

	public Date getModify_datetime() {
		return modify_datetime;
	}

	public void setModify_datetime(Date modify_datetime) {
		this.modify_datetime = modify_datetime;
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

	/**
	 * Static accessor for the serialization constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
