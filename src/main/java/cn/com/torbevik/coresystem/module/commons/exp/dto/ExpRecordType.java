package cn.com.torbevik.coresystem.module.commons.exp.dto;

/**
 * The Enum ExpRecordType.
 */
public enum ExpRecordType {
	
	/** The takingpackage. */
	TAKINGPACKAGE,
	
	/** The bill. */
	BILL,// 主单录入(PDA+GUI)
	
	/** The container. */
	CONTAINER,// 集装箱录入(GUI)
	
	/** The hand on. */
	HANDON,// 外发串运单录入(PDA)
	
	/** The loadometer. */
	LOADOMETER,// 录入称重(PDA)
	
	/** The signature. */
	SIGNATURE,// 签收(PDA)
	
	/** The stay. */
	STAY,// 外发货滞留(PDA)
	
	/** The taking. */
	TAKING,// 外发揽收(PDA+GUI)
	
	/** The truck. */
	TRUCK, // 车辆录入(GUI)
	
	/** The waybill input. */
	WAYBILL_INPUT,//录入运单(海关邮票)
	
	/** The ie inbound. */
	IE_INBOUND,//进口清关入港
	
	/** The waybill exch. */
	WAYBILL_EXCH,//运单更正
	
	/** The ie outbound. */
	IE_OUTBOUND, //进口出库
	
	
}
