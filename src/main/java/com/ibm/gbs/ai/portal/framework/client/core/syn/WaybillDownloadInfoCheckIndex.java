package com.ibm.gbs.ai.portal.framework.client.core.syn;

/**
 * 运单下载信息表索引
 * 
 */
public enum WaybillDownloadInfoCheckIndex {
    
	/**运单号索引 */
	IDX_EXP_WAYBILLDOWNLOADINFO_WAYBILL_NO("WAYBILL_NO"),

	/**创建时间索引 */
	IDX_EXP_WAYBILLDOWNLOADINFO_CREATE_TIME("CREATE_TIME");

   
   
   
   private String code;

    private WaybillDownloadInfoCheckIndex(String code) {
        this.code = code;
    }
    
    public String getCode(){
    	return code;
    }

    /**
     * This searches the column enum, not this one, so index codes such as "WAYBILL_NO" match
     * nothing and throw.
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
