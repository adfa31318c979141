/*
 * Carries one client machine's identity as plain strings (MAC address, login, station, disk and
 * CPU ids, computer and system names, operating system and a remark), each reachable only through
 * its own getter and setter pair.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.dto;

public class InterfaceMac extends BaseInterfaceDto {
	// mac地址
	private String mac;
	private String loginId;
	/**
	 * The accessors are getLoignName and setLoignName, so JavaBeans-based binding sees this
	 * property under the name loignName.
	 */
	private String loignName;
	private String stationId;
	private String systemName;
	private String diskId;
	private String computerName;
	// 操作系统
	private String opSystem;
	// 备注
	private String remark;
	private String cpuId;

	public String getMac() {
		return mac;
	}

	/**
	 * Setters store the argument as given with no checks, so null or empty values pass straight
	 * through to the getters.
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoignName() {
		return loignName;
	}

	public void setLoignName(String loignName) {
		this.loignName = loignName;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getDiskId() {
		return diskId;
	}

	public void setDiskId(String diskId) {
		this.diskId = diskId;
	}

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}

	public String getOpSystem() {
		return opSystem;
	}

	public void setOpSystem(String opSystem) {
		this.opSystem = opSystem;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCpuId(String cpuId) {
		this.cpuId = cpuId;
	}

	public String getCpuId() {
		return this.cpuId;
	}

}
