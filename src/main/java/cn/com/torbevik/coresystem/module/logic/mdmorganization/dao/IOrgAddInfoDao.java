package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;

/**
 * MDM组织附加信息数据交互层接口
 **/
public interface IOrgAddInfoDao {

    /**
     * 保存组织附加信息（返回ID）
     * @param addOrgInfo
     * @return
     */
    public String saveAddOrgInfo(OrgAddInfo addOrgInfo);


    /**
     * 保存或更新组织附加信息
     * @param addOrgInfo
     */
    public void saveOrUpdateAddOrgInfo(OrgAddInfo addOrgInfo);

    

    /**
     * Loads additional organization info by its own record ID. To look it up by organization, use
     * getOrgAddInfoByOrgId or getOrgAddInfoByOrgcode.
     */
    public OrgAddInfo loadOrgAddInfo(String id);


    /**
     * 通过组织ID得到组织附加信息
     * @param orgId
     * @return
     */
    public OrgAddInfo getOrgAddInfoByOrgId(String orgId);


    /**
     * 通过组织Code得到组织附加信息
     * @param orgCode
     * @return
     */
    public OrgAddInfo getOrgAddInfoByOrgcode(String orgCode);
}
