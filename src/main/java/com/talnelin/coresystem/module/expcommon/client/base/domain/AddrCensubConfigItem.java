package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 运单地址管理配置表
 */
public class AddrCensubConfigItem implements Serializable {

	/**
	 * Fixed serial version; changing it breaks deserialization of instances serialized with the
	 * current value.
	 */
	private static final long serialVersionUID = 77L;

	/**
	 * 配送机构的机构编码
	 */
	private String des_org_code;

	/**
	 * 配送机构
	 */
	private String des_org_name;

	/**
	 * 目的中心
	 */
	private String des_center_name;

	/**
	 * 目的中心代码
	 */
	private String des_center_code;

	/**
	 * 目的中心编号
	 */
	private String des_censhort_code;

	/**
	 * 目的中心子单的编号
	 */
	private String des_subshort_code;

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the des_org_code
	 */
	public String getDes_org_code() {
		return des_org_code;
	}

	/**
	 * @param des_org_code
	 *            the des_org_code to set
	 */
	public void setDes_org_code(String des_org_code) {
		this.des_org_code = des_org_code;
	}

	/**
	 * @return the des_org_name
	 */
	public String getDes_org_name() {
		return des_org_name;
	}

	/**
	 * @param des_org_name
	 *            the des_org_name to set
	 */
	public void setDes_org_name(String des_org_name) {
		this.des_org_name = des_org_name;
	}

	/**
	 * @return the des_center_name
	 */
	public String getDes_center_name() {
		return des_center_name;
	}

	/**
	 * @param des_center_name
	 *            the des_center_name to set
	 */
	public void setDes_center_name(String des_center_name) {
		this.des_center_name = des_center_name;
	}

	/**
	 * @return the des_center_code
	 */
	public String getDes_center_code() {
		return des_center_code;
	}

	/**
	 * @param des_center_code
	 *            the des_center_code to set
	 */
	public void setDes_center_code(String des_center_code) {
		this.des_center_code = des_center_code;
	}

	/**
	 * @return the des_censhort_code
	 */
	public String getDes_censhort_code() {
		return des_censhort_code;
	}

	/**
	 * @param des_censhort_code
	 *            the des_censhort_code to set
	 */
	public void setDes_censhort_code(String des_censhort_code) {
		this.des_censhort_code = des_censhort_code;
	}

	/**
	 * @return the des_subshort_code
	 */
	public String getDes_subshort_code() {
		return des_subshort_code;
	}

	/**
	 * @param des_subshort_code
	 *            the des_subshort_code to set
	 */
	public void setDes_subshort_code(String des_subshort_code) {
		this.des_subshort_code = des_subshort_code;
	}

}
