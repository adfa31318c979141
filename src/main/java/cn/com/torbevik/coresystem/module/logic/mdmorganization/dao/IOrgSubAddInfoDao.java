package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSubAddInfo;

/**
 * @ClassName: IOrgSubAddInfoDao
 * @Description: 附加信息dao
 * **/
public interface IOrgSubAddInfoDao {


    /**
     * @Description: 保存附加信息
     * @Param: [orgSubAddInfo]
     * @return: java.lang.String
     *
     */
    String saveOrgSubAddInfo(OrgSubAddInfo orgSubAddInfo);

    /**
     * @Description:  删除组织 机构附加信息
     * @Param: [id]
     * @return: void
     *
     */
    void delOrgSubAddInfo(String id);

    /**
     * @Description:  更新组织 机构附加信息
     * @Param: [orgSubAddInfo]
     * @return: java.lang.Integer
     *
     */
    Integer updateOrgSubAddInfo(OrgSubAddInfo orgSubAddInfo);

    /**
     * @Description:  查询组织机构附加信息
     * @Param: [id]  组织机构的id
     * @return: cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSubAddInfo
     *
     */
    OrgSubAddInfo getOrgSubAddInfo(String id);

    /**
     * @Description: 查询通过orgID
     * @Param: [orgId]
     * @return: cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSubAddInfo
     *
     */
    OrgSubAddInfo getOrgSubAddInfobyorgId(String orgId);

    /**
     * @Description: 查询通过orgCode
     * @Param: [orgCode]
     * @return: cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSubAddInfo
     *
     */
    OrgSubAddInfo getOrgSubAddInfobyorgCode(String orgCode);
}
