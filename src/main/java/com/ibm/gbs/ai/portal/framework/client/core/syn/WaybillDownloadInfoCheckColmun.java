/*
 * Lists four column names, each paired with the SQL type text for it, and lets getType find a
 * constant by that type text.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

/**
 * 运单下载信息表字段及其类型
 * 
 */
public enum WaybillDownloadInfoCheckColmun {
    
    /** 是否为有效期状体：0有效，1无效 */
    EFFECTIVE_TYPE_CODE("varchar(50)"),
    /** 客户代码 */
    CUSTOMER_ID("varchar(50)"),
    /** 职员 */
    EMPLOYEE_CODE("varchar(50)"),
    /** 运单重量  */
    WEIGHT("decimal(10,2)");
   
    
   private String code;

    private WaybillDownloadInfoCheckColmun(String code) {
        this.code = code;
    }
    
    public String getCode(){
    	return code;
    }

    /**
     * Matches on the type text, not the column name, returning the first match in declaration
     * order: "varchar(50)" gives EFFECTIVE_TYPE_CODE although three constants share it, and
     * unmatched text throws.
     */
    public static WaybillDownloadInfoCheckColmun getType (String code) {
        for (WaybillDownloadInfoCheckColmun type : WaybillDownloadInfoCheckColmun.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        throw new IllegalArgumentException("无效的WaybillDownloadInfoCheckColmun Code");
    }

}
