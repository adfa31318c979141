/*
 * A serializable request bundle, built on the framework DataBundle, that carries a client's sync
 * parameters. These cover organization and waybill codes, locale, version number, thread
 * numbering, download count, the client machine's MAC address, host name and uuid, and a latest
 * timestamp. Each accessor stores or returns its field unchanged except the locale getter, which
 * fills in a default on first read. Nothing is validated, so any range rules for the thread and
 * count fields are left to callers.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class ClientSynDataPack extends DataBundle implements Serializable{
    /**
     * Fixed so serialized packs stay readable across rebuilds of this class as long as the fields
     * remain compatible.
     */
    private static final long serialVersionUID = 4262140080102003585L;
    private String orgCode;
    private String waybillNum;
    private String localString;
    /**
     * Boxed, so an unset version reads as null, whereas the int fields below default to 0.
     */
    private Long versionNo;
    private int threadNo;
    private int threadCount;
    private int downCount;
    private String macAddress;
    private String hostName;
    private String uuid;
    private Date latestTime;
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
    public int getThreadNo() {
        return threadNo;
    }
    public void setThreadNo(int threadNo) {
        this.threadNo = threadNo;
    }
    public int getThreadCount() {
        return threadCount;
    }
    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }
    public String getOrgCode() {
        return orgCode;
    }
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
    public String getWaybillNum() {
        return waybillNum;
    }
    public void setWaybillNum(String waybillNum) {
        this.waybillNum = waybillNum;
    }
    public String getLocalString() {
        // Lazily defaults to the China locale string, zh_CN, and writes it back into the field, so
        // later reads and serialization carry that default too; any value set explicitly is
        // returned as given.
        if (localString == null) {
            localString = (Locale.CHINA).toString();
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
}
