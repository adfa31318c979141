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
     * Finds the index constant by its column code, e.g. "WAYBILL_NO"; an unknown code throws.
     */
    public static WaybillDownloadInfoCheckIndex getType (String code) {
        for (WaybillDownloadInfoCheckIndex type : WaybillDownloadInfoCheckIndex.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        throw new IllegalArgumentException("无效的WaybillDownloadInfoCheckIndex Code");
    }

}
