/*
 * Holds one snapshot of a branch machine's hardware and software description (CPU, memory, disk,
 * host, OS, network and JVM details), tied to a branch code and a device name. Each field is
 * reached through a plain getter and setter that stores and returns the value unchanged, with no
 * validation or defaults, so a field that was never set stays null. The identifier comes from
 * BaseEntity, and the DAO reads it back after saving. Records are looked up by orgCode, macAddress
 * and fqdn together, and createTime decides which of several matches is the newest.
 */
package cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * 网点系统信息实体。
 */
public class ExpClientSystemInfo extends BaseEntity {
	
	/**
	 * Keep this value unchanged so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 8269530192989696230L;
	
	// Mac地址为空
	public static final String EMPTY_MAC_ADDRESS = "00:00:00:00:00:00";
	
	// 设备域名类型
	// 本地计算机
	public static final String FQDN_TYPE_SYSTEM = "SYSTEM";
	
	// 本地数据库
	public static final String FQDN_TYPE_LOCALDB = "LOCALDB";
	
	// PDA设备
	public static final String FQDN_TYPE_PDA = "PDA";
	
	// 网点编码
	private String orgCode;
	
	// CPU数量
	private Integer cpuCount;
	
	// CPU主频
	private Integer cpuClockSpeed;
	
	// CPU描述
	private String cpuInfo;
	
	// 内存容量
	private Long memoryTotal;
	
	// 内存描述
	private String memoryInfo;
	
	// 主机名
	private String hostName;
	
	// 操作系统信息
	private String osInfo;
	
	// 用户主目录
	private String userHome;
	
	// 磁盘总容量
	private Long diskTotal;
	
	// 磁盘描述
	private String diskInfo;
	
	// 设备域名。本地计算机用SYSTEM，其它的用具体的域名
	private String fqdn;
	
	// 默认IP地址
	private String defaultIpAddress;
	
	// MAC地址
	private String macAddress;
	
	// 以太网信息
	private String ethernetInfo;
	
	// JVM信息
	private String jvmInfo;
	
	// 其它信息
	private String otherInfo;
	
	// 信息创建时间
	private Date createTime;

	public String getOrgCode() {
		return orgCode;
	}

	/**
	 * Branch code, one of the three keys the DAO matches exactly when loading a record.
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public Integer getCpuCount() {
		return cpuCount;
	}

	public void setCpuCount(Integer cpuCount) {
		this.cpuCount = cpuCount;
	}

	public Integer getCpuClockSpeed() {
		return cpuClockSpeed;
	}

	public void setCpuClockSpeed(Integer cpuClockSpeed) {
		this.cpuClockSpeed = cpuClockSpeed;
	}

	public String getCpuInfo() {
		return cpuInfo;
	}

	public void setCpuInfo(String cpuInfo) {
		this.cpuInfo = cpuInfo;
	}

	public Long getMemoryTotal() {
		return memoryTotal;
	}

	public void setMemoryTotal(Long memoryTotal) {
		this.memoryTotal = memoryTotal;
	}

	public String getMemoryInfo() {
		return memoryInfo;
	}

	public void setMemoryInfo(String memoryInfo) {
		this.memoryInfo = memoryInfo;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getOsInfo() {
		return osInfo;
	}

	public void setOsInfo(String osInfo) {
		this.osInfo = osInfo;
	}

	public String getUserHome() {
		return userHome;
	}

	public void setUserHome(String userHome) {
		this.userHome = userHome;
	}

	public Long getDiskTotal() {
		return diskTotal;
	}

	public void setDiskTotal(Long diskTotal) {
		this.diskTotal = diskTotal;
	}

	public String getDiskInfo() {
		return diskInfo;
	}

	public void setDiskInfo(String diskInfo) {
		this.diskInfo = diskInfo;
	}

	public String getFqdn() {
		return fqdn;
	}

	/**
	 * Device name, the third lookup key; the class constants give SYSTEM, LOCALDB and PDA as type
	 * names, but the setter accepts any string without checking it against them.
	 */
	public void setFqdn(String fqdn) {
		this.fqdn = fqdn;
	}

	public String getDefaultIpAddress() {
		return defaultIpAddress;
	}

	public void setDefaultIpAddress(String defaultIpAddress) {
		this.defaultIpAddress = defaultIpAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	/**
	 * Stored as given, and the DAO compares it by exact equality, so the same address written in a
	 * different case or with different separators will not match.
	 */
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getEthernetInfo() {
		return ethernetInfo;
	}

	public void setEthernetInfo(String ethernetInfo) {
		this.ethernetInfo = ethernetInfo;
	}

	public String getJvmInfo() {
		return jvmInfo;
	}

	public void setJvmInfo(String jvmInfo) {
		this.jvmInfo = jvmInfo;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * The DAO sorts by this field in descending order, so it decides which record load returns
	 * when several share the same keys.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
