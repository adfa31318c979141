/*
 * Shared string codes for this module: general record statuses, transfer-detail statuses,
 * auxiliary operation codes, receipt message types, waybill types, cache names and the default
 * data source key.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.common;

public class Constant {
	
	/** 状态：描述 */
	public static final String	STATUS_IN_VALID = "0";	// Invalid  无效
	public static final String	STATUS_VALID = "1";		// Valid    有效
	public static final String	STATUS_FROZEN = "8";	// Frozen   
	public static final String	STATUS_CLOSED = "9";	// Closed 闭环
	
	/** 表---传站明细  状态：描述 */
	public static final String	TRANSFER_STATUS_DRAFT		= "1";		//草稿
	/**
	 * Transfer statuses form their own code set, so "9" here means extended after submit, not
	 * STATUS_CLOSED.
	 */
	public static final String	TRANSFER_STATUS_MODIFY		= "2";		//已修改
	public static final String	TRANSFER_STATUS_DELETE		= "3";		//已删除
	public static final String	TRANSFER_STATUS_EXTEND		= "9";		// 提交后已扩单
	/**
	 * The code "7" falls between the other transfer statuses numerically but marks a failed
	 * extension.
	 */
	public static final String	TRANSFER_STATUS_EXTEND_FAIL = "7";      //已扩单失败
		
	//AuxOpCode
	public static final String AUX_OP_CODE_NEW = "NEW";
	public static final String AUX_OP_CODE_UPD = "UPDATE";
	public static final String AUX_OP_CODE_DEL = "DELETE";
	
	/** 回单信息：  */
	//Container
	public static final String CONTAINER_MESSAGETYPE = "0";
	//Taking
	public static final String TAKING_MESSAGETYPE = "3";
	//Hand_over
	public static final String HANDON_MESSAGETYPE = "9";
	//Signature
	public static final String SIGNATURE_MESSAGETYPE = "7";
	//Return单
	public static final String RETURN_MESSAGETYPE = "8";
	
	/** 运单类型 */
	public static final String WAYBILL_TYPE_EXPRESS = "10"; // 普通运单
	/**
	 * Codes are compared as strings, so "10" and "010" are different values.
	 */
	public static final String WAYBILL_TYPE_RETURN_BILL = "15"; //退单
	public static final String WAYBILL_TYPE_PACKAGE = "20"; // 包裹
	public static final String WAYBILL_TYPE_CAGE = "30"; // 笼车
	public static final String WAYBILL_TYPE_TRUCK = "40"; // 卡车

	/**
	 * Both cache names are plain string keys distinct from each other.
	 */
	public static final String EXPFRONT_DATASOURCE_CACHE = "expfront_data_cache_source";
	public static final String EXPFRONT_ORGDBINFO_CACHE = "expfront_orgdbinfo_cache_source";
	/**
	 * Same text as the fallback key that ExpOrgDbInfoCacheProvider.getData writes literally; that
	 * method does not read this constant.
	 */
	public static final String Default_DataSource = "default";
}
