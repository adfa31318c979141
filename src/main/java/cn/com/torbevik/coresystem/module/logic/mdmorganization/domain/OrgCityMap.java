/*
 * Holds one city entry: name, level, its own and its parent's city code, area code, full path id
 * and name, postal code, transfer center code and name, pinyin, audit user and time fields, a
 * deletion flag and two version numbers. Nearly every member is a plain accessor. The two
 * overrides at the end map the version and status that ISynchronize exposes onto pdaVersionNo and
 * isDeleted, so code reading the entity through that interface sees those two fields.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * Extends the framework BaseEntity and implements ISynchronize; only getVersionNo and getStatus
 * are overridden here.
 */
public class OrgCityMap extends BaseEntity implements ISynchronize
{
    
    /**
     * Fixed serialization id for this class.
     */
    private static final long serialVersionUID = 123L;
    
    /**
     * 市级别
     */
    private Integer cityLevel;
    
    /**
     * 市名称
     */
    private String cityName;
    
    /**
     * 行政市编码
     */
    private String cityCode;
    
    /**
     * 行政市父编码
     */
    private String parentCityCode;
    
    /**
     * 城市区域编码
     */
    private String cityAreaCode;
    
    /**
     * 城市全路径id
     */
    private String fullPathId;
    
    /**
     * 城市全路径名
     */
    private String fullPathName;
    
    /**
     * 邮编
     */
    private String postalCode;
    
    /**
     * 交换中心CODE
     */
    private String transferCenterCode;
    
    /**
     * 城市拼音
     */
    private String cityPinYin;
    
    /**
     * 创建编号
     */
    private String createUserId;
    
    /**
     * 创建日期
     */
    private Date createUserTime;
    
    /**
     * 最后更新日期
     */
    private Date lastUpdateTime;
    
    /**
     * 最后更新用户编号
     */
    private String lastUpdateId;
    
    /**
     * Deletion flag kept as a String; getStatus returns it unchanged, so its values are exactly
     * what callers of getStatus see.
     */
    private String isDeleted;
    
    /**
     * Returned by getVersionNo, so this is the version the entity reports through the interface.
     */
    private Long pdaVersionNo;
    
    /**
     * Read and written only by its own accessors; neither override uses it.
     */
    private Long coreVersionNo;
    
    /**
     * Stored independently of transferCenterCode; setting the code does not fill the name.
     */
    private String transferCenterName;
    
    public Integer getCityLevel()
    {
        return cityLevel;
    }
    
    public void setCityLevel(Integer cityLevel)
    {
        this.cityLevel = cityLevel;
    }
    
    public String getCityName()
    {
        return cityName;
    }
    
    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }
    
    public String getCityCode()
    {
        return cityCode;
    }
    
    public void setCityCode(String cityCode)
    {
        this.cityCode = cityCode;
    }
    
    /**
     * Only stored and returned; nothing here checks it against any cityCode.
     */
    public String getParentCityCode()
    {
        return parentCityCode;
    }
    
    public void setParentCityCode(String parentCityCode)
    {
        this.parentCityCode = parentCityCode;
    }
    
    public String getCityAreaCode()
    {
        return cityAreaCode;
    }
    
    public void setCityAreaCode(String cityAreaCode)
    {
        this.cityAreaCode = cityAreaCode;
    }
    
    public String getFullPathId()
    {
        return fullPathId;
    }
    
    public void setFullPathId(String fullPathId)
    {
        this.fullPathId = fullPathId;
    }
    
    public String getFullPathName()
    {
        return fullPathName;
    }
    
    public void setFullPathName(String fullPathName)
    {
        this.fullPathName = fullPathName;
    }
    
    public String getPostalCode()
    {
        return postalCode;
    }
    
    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }
    
    public String getTransferCenterCode()
    {
        return transferCenterCode;
    }
    
    public void setTransferCenterCode(String transferCenterCode)
    {
        this.transferCenterCode = transferCenterCode;
    }
    
    public String getCityPinYin()
    {
        return cityPinYin;
    }
    
    public void setCityPinYin(String cityPinYin)
    {
        this.cityPinYin = cityPinYin;
    }
    
    public String getCreateUserId()
    {
        return createUserId;
    }
    
    public void setCreateUserId(String createUserId)
    {
        this.createUserId = createUserId;
    }
    
    public Date getCreateUserTime()
    {
        return createUserTime;
    }
    
    public void setCreateUserTime(Date createUserTime)
    {
        this.createUserTime = createUserTime;
    }
    
    public Date getLastUpdateTime()
    {
        return lastUpdateTime;
    }
    
    public void setLastUpdateTime(Date lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }
    
    public String getLastUpdateId()
    {
        return lastUpdateId;
    }
    
    public void setLastUpdateId(String lastUpdateId)
    {
        this.lastUpdateId = lastUpdateId;
    }
    
    public String getIsDeleted()
    {
        return isDeleted;
    }
    
    public void setIsDeleted(String isDeleted)
    {
        this.isDeleted = isDeleted;
    }
    
    public Long getPdaVersionNo()
    {
        return pdaVersionNo;
    }
    
    public void setPdaVersionNo(Long pdaVersionNo)
    {
        this.pdaVersionNo = pdaVersionNo;
    }
    
    public Long getCoreVersionNo()
    {
        return coreVersionNo;
    }
    
    public void setCoreVersionNo(Long coreVersionNo)
    {
        this.coreVersionNo = coreVersionNo;
    }
    
    public String getTransferCenterName()
    {
        return transferCenterName;
    }
    
    public void setTransferCenterName(String transferCenterName)
    {
        this.transferCenterName = transferCenterName;
    }
    
    /**
     * Reports pdaVersionNo as the entity version, so a null pdaVersionNo gives a null version and
     * coreVersionNo plays no part.
     */
    @Override
    public Long getVersionNo()
    {
        return pdaVersionNo;
    }
    
    /**
     * Reports the deletion flag as the status with no mapping, so getStatus() and getIsDeleted()
     * return the same value.
     */
    @Override
    public String getStatus()
    {
        return isDeleted;
    }
    
}
