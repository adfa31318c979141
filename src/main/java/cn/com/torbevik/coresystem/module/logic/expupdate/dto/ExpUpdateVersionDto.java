package cn.com.torbevik.coresystem.module.logic.expupdate.dto;

import java.io.Serializable;

/**
 * function : 版本更新DTO
 */
public class ExpUpdateVersionDto implements Serializable {

	/**
	 * Fixed serialization id. Changing it breaks deserialization of instances serialized under the
	 * old value.
	 */
	private static final long serialVersionUID = 1123343434L;

	/**
	 * Field names use underscores, and the accessors follow them (getOrg_code). Any bean-property
	 * or reflection mapping therefore sees property names like "org_code".
	 */
	private String org_code;

	private String app_version_no;

	private String execute_datetime;

	/**
	 * Describes one module file for a version: its name and version. The file's source and
	 * destination locations are held separately in module_file_url and module_file_save_url.
	 */
	private String module_file_name;

	private String module_file_version;

	private String module_file_url;

	private String module_file_save_url;

	/**
	 * @return the org_code
	 */
	public String getOrg_code() {
		return org_code;
	}

	/**
	 * @param org_code
	 *            the org_code to set
	 */
	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}

	/**
	 * @return the app_version_no
	 */
	public String getApp_version_no() {
		return app_version_no;
	}

	/**
	 * @param app_version_no
	 *            the app_version_no to set
	 */
	public void setApp_version_no(String app_version_no) {
		this.app_version_no = app_version_no;
	}

	/**
	 * @return the execute_datetime
	 */
	public String getExecute_datetime() {
		return execute_datetime;
	}

	/**
	 * @param execute_datetime
	 *            the execute_datetime to set
	 */
	public void setExecute_datetime(String execute_datetime) {
		this.execute_datetime = execute_datetime;
	}

	/**
	 * @return the module_file_name
	 */
	public String getModule_file_name() {
		return module_file_name;
	}

	/**
	 * @param module_file_name
	 *            the module_file_name to set
	 */
	public void setModule_file_name(String module_file_name) {
		this.module_file_name = module_file_name;
	}

	/**
	 * @return the module_file_version
	 */
	public String getModule_file_version() {
		return module_file_version;
	}

	/**
	 * @param module_file_version
	 *            the module_file_version to set
	 */
	public void setModule_file_version(String module_file_version) {
		this.module_file_version = module_file_version;
	}

	/**
	 * @return the module_file_url
	 */
	public String getModule_file_url() {
		return module_file_url;
	}

	/**
	 * @param module_file_url
	 *            the module_file_url to set
	 */
	public void setModule_file_url(String module_file_url) {
		this.module_file_url = module_file_url;
	}

	/**
	 * @return the module_file_save_url
	 */
	public String getModule_file_save_url() {
		return module_file_save_url;
	}

	/**
	 * @param module_file_save_url
	 *            the module_file_save_url to set
	 */
	public void setModule_file_save_url(String module_file_save_url) {
		this.module_file_save_url = module_file_save_url;
	}
}
