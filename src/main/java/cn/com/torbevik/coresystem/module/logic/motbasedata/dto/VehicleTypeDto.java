/*
 * Holds one vehicle type's id, name, depreciation template code and name, description and the id
 * of its parent type, with no logic beyond plain getters and setters.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

public class VehicleTypeDto {
	/** ID */
	private String id;
	/** 车型名称 */
	private String typeName;
	/** 折旧模板代码 */
	private String depreciationCode;
	/** 折旧模板名称 */
	private String depreciationName;
	/** 描述 */
	private String describe;
	/** 父ID */
	private String parentVehicleTypeId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getDepreciationCode() {
		return depreciationCode;
	}

	public void setDepreciationCode(String depreciationCode) {
		this.depreciationCode = depreciationCode;
	}

	public String getDepreciationName() {
		return depreciationName;
	}

	public void setDepreciationName(String depreciationName) {
		this.depreciationName = depreciationName;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getParentVehicleTypeId() {
		return parentVehicleTypeId;
	}

	/**
	 * The parent id is stored as given without being checked against any existing type, so null,
	 * an empty string or the type's own id are all accepted.
	 */
	public void setParentVehicleTypeId(String parentVehicleTypeId) {
		this.parentVehicleTypeId = parentVehicleTypeId;
	}

}
