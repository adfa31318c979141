/*
 * Groups the values of one client sync pack: organisation and waybill identifiers, a flag, a
 * locale string, a version number, thread numbering, a row count, a raw byte payload, and the
 * client's MAC address, host name, uuid and latest time. It extends DataBundle and adds only plain
 * getters and setters. The one exception is getLocalString, which fills in a default locale when
 * none has been set. Instances are serializable with a fixed serialVersionUID.
 */
package cn.com.torbevik.coresystem.module.logic.rutdownload.dto;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.util.Date;

public class ClientSynDataPack extends DataBundle implements java.io.Serializable {

    private static final long serialVersionUID = 4262140080102003585L;
    // Fields
    private String            orgCode;
    private String            waybillNum;
    /**
     * The primitive int fields flag, threadNo, threadCount and downCount default to 0, so an unset
     * value cannot be told apart from an explicit zero.
     */
    private int               flag;
    private String            localString; // 国际化需要 默认设置为中文 ，返回客户端，根据此参数重置程序的Local
    /**
     * A boxed Long, so unlike the int fields it stays null until it is set.
     */
    private Long              versionNo;
    private int               threadNo;      // 该线程号
    private int               threadCount;   // 总线程数
    private int               downCount;    // 本次下载的行数
    /**
     * Stored and returned as the same array reference, with no copy made in either direction, so a
     * caller's edits to the array show through.
     */
    private byte[]             bytes;

    private String            macAddress;   // 电脑的物理地址
    private String            hostName;     // 主机名称

    private String            uuid;
    private Date              latestTime;
    
    public int getDownCount() {
		return downCount;
	}
    
	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}

	public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * @return threadNo
     */
    public int getThreadNo() {
        return threadNo;
    }

    /**
     * @param threadNo
     *            the threadNo to set
     */
    public void setThreadNo(int threadNo) {
        this.threadNo = threadNo;
    }

    /**
     * @return threadCount
     */
    public int getThreadCount() {
        return threadCount;
    }

    /**
     * @param threadCount
     *            the threadCount to set
     */
    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public String getOrgCode() {
        return this.orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getWaybillNum() {
        return this.waybillNum;
    }

    public void setWaybillNum(String waybillNum) {
        this.waybillNum = waybillNum;
    }

    public String getLocalString() {
        // On first read, lazily fills the field with the Locale.CHINA string (zh_CN). This getter
        // therefore never returns null and also changes stored state; a later setLocalString(null)
        // is replaced the same way on the next read.
        if (localString == null) {
            localString = java.util.Locale.CHINA.toString();
        }
        return localString;
    }

    public void setLocalString(String localString) {
        this.localString = localString;
    }

    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Date getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(Date latestTime) {
        this.latestTime = latestTime;
    }

    /**
     * @return flag
     */
    public int getFlag() {
        return flag;
    }

    /**
     * @param flag
     *            the flag to set
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

	/**
	 * @return bytes
	 */
	public byte[] getBytes() {
		return bytes;
	}

	/**
	 * @param bytes
	 *            the bytes to set
	 */
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

}
