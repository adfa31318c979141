/*
 * Bundles the values sent with one client request as a serializable DataBundle: device details, a
 * thread number and thread count, an organization code, a waybill number, a locale string, a
 * version number and a last-update time. Fields are set and read through getter and setter pairs
 * with no cross-field checks. The one piece of logic is getLocalString, which fills in a default
 * locale the first time it is read while unset.
 */
package cn.com.torbevik.coresystem.module.logic.expgis.dto;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class ClientSynDataPack extends DataBundle implements Serializable {

	private static final long serialVersionUID = 4262140080102003585L;
    
    /**
     * Leaves every field at its Java default, so int fields start at 0 and object fields at null
     * until set.
     */
    public ClientSynDataPack(){
    	
    }
    /**
     * 服务器端下载标记
     */
    private int downCount;

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    /**
     * mac地址
     * */
    private String macAddress;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * 主机名称
     * */
    private String hostName;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * 当前请求下载的线程序号
     * */
    private int threadNo;

    /**
     * Nothing ties this to threadCount; a value of 0, a negative value or one at or above the
     * count is stored as given.
     */
    public int getThreadNo() {
        return threadNo;
    }

    public void setThreadNo(int threadNo) {
        this.threadNo = threadNo;
    }

    /**
     * 下载线程总数
     * */
    private int threadCount;

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    private String orgCode;

    public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	
	private String waybillNum;

	public String getWaybillNum() {
		return waybillNum;
	}

	public void setWaybillNum(String waybillNum) {
		this.waybillNum = waybillNum;
	}

    private String localString;

    public String getLocalString() {
        // Replaces null with Locale.CHINA.toString(), which is "zh_CN", and stores it; after
        // setLocalString(null), the next read returns "zh_CN" and keeps returning it.
        if(localString == null){
            localString = Locale.CHINA.toString();
        }
        return localString;
    }

    /**
     * Only null triggers the default in the getter; an empty string set here is returned
     * unchanged.
     */
    public void setLocalString(String localString) {
        this.localString = localString;
    }
    
    /**
     * Boxed, so an unset version reads as null, unlike the int fields, which read as 0.
     */
    private Long versionNo;

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
	
	/**
     * 每一个设备一个uuid
     * */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    
    /**
     * 最后更新时间
     */
    private Date latestTime;

    public Date getLatestTime() {
        return latestTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show through
     * getLatestTime.
     */
    public void setLatestTime(Date latestTime) {
        this.latestTime = latestTime;
    }
}
