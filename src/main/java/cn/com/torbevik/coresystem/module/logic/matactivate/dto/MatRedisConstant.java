/*
 * Holds string constants for material activation: organization type names, a default creation
 * time, number prefixes, and the status and data type written to the Redis error table.
 */
package cn.com.torbevik.coresystem.module.logic.matactivate.dto;

public class MatRedisConstant {
    /**
     * BRANCH, SUB_DEPARTMENT and TRANSFER_CENTER are the same strings as the CONST_ORG_TYPE_
     * values in OpExpExtendWaybillConstant.
     */
    public static final   String       ACTIVATE_TYPE_BRANCH = "BRANCH";                                               // 激活物料下级组织机构 分公司
    public static final   String       ACTIVATE_TYPE_SUB_DEPARTMENT        = "SUB_DEPARTMENT";    // 部门
    public static final   String       ACTIVATE_TYPE_SUB_EMPLOYEE          = "EMPLOYEE";           // 员工
    public static final   String       ACTIVATE_TYPE_SUB_CLIENT            = "CLIENT";             // 客户
    public static final   String       ACTIVATE_TYPE_SUB_TRANSFER_CENTER   = "TRANSFER_CENTER"; // 转运中心 速递中心

    /**
     * Written in the yyyy-MM-dd HH:mm:ss layout.
     */
    public static final String 		ACTIVATE_DEFAUTE_CREATE_TIME        = "1999-01-01 00:00:00"; // 初始化激活物料信息
    public static final String 		ACTIVATE_DEFAUTE_DZ_PR = "8";                                // 物料前缀的初始值
    public static final String 		ACTIVATE_DEFAUTE_DZ_DD_PR = "DD";                                // 物料前缀的初始值
    //物料推送redis失败后插入的错误表字段；
    public static final String      REDIS_ERROR_STATUSE = "0" ;
    /**
     * Same text as OpExpExtendWaybillConstant.S_RDS_V_TYPE__MAT_MATERIAL.
     */
    public static final String      REDIS_ERROR_DATA_TYPE = "MAT_MATERIAL_DATA" ;

}
