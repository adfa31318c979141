package cn.com.torbevik.coresystem.module.commons.exp.constants;

/**
 * Line monitoring codes. Many groups reuse the values 1, 2 and 3, so a value only has meaning
 * together with the field it belongs to.
 */
public class MotMonitoringConstants {

	// 线路状态--期初
	public static final int LINE_STATUS_INIT = 1;
	// 线路状态--启用
	public static final int LINE_STATUS_ENABLE = 2;
	// 线路状态--停用
	public static final int LINE_STATUS_DISABLE = 3;
	

	//期初现有车辆-->未分配
	public static final int LINE_VEHICLE_NOT_ASSIGNED = 1;
	//期初现有车辆-->被分配
	public static final int LINE_VEHICLE_ASSIGNED = 2;


	// A区
	public static final int LINE_AREA_A = 1;
	// B区
	public static final int LINE_AREA_B = 2;
	

	// TRANS_AIR_TRANSFER_TYPE  SEND
	public static final int LINE_TRANS_AIR_TYPE_SEND = 1;
	// TRANS_AIR_TRANSFER_TYPE  RECEIVE
	public static final int LINE_TRANS_AIR_TYPE_RECEIVE = 2;
	
	// 线路类型 - 二分
	public static final int LINE_TYPE_BISECT= 1;
	// 线路类型 - 往返
	public static final int LINE_TYPE_TO_AND_FRO= 2;
	// 线路类型 - 班次
	public static final int LINE_TYPE_SHIFT= 3;

	// 绑定关系 - 当前线路
	public static final int LINE_BINDING_CURRENT = 1;
	// 绑定关系 - 新线路
	public static final int LINE_BINDING_NEW = 2;
	// 绑定关系 - 已有线路
	public static final int LINE_BINDING_EXIST = 3;
	
	// 使用状态 - 启用
	public static final int USE_OF_STATE_ENABLE = 1;
	// 使用状态 - 停用
	public static final int USE_OF_STATE_DISABLE = 2;
	
	
	// 晚点 - 主观原因
	public static final int DELAY_SUBJECTIVE_REASONS = 1;
	// 晚点 - 客观原因
	public static final int DELAY_OBJECTIVE_REASONS = 2;

	// 运输方式 - 车运
	public static final int TRANSPORT_VEHICLE = 1;
	
	// 运输方式 - 三方运输
	public static final int TRANSPORT_THIRD_PART = 2;	
	
	 // 车辆动态 - 中转
	 public static final int ACTIONTYPE_TRANSHIP = 3;
	 
	// 资源申请状态 - 经理审核通过
	public static final int RESOURCE_REQUEST__STATUS__MANAGER_APPROVE = 6;
	 
	// 查询范围 — 当站
	public static final int SEARCH_RANGE_CURRENT = 1;

	
	// 查询范围 — 所有分拨中心
	public static final int SEARCH_RANGE_ALL = 2;
	

	// 里程调整方式 — 组织
	public static final int MILEAGE_ADJUST_TYPE_ORG = 1;

	
	// 里程调整方式 — 区段
	public static final int MILEAGE_ADJUST_TYPE_SECTION = 2;

	 // 分担模式 — 重量
	public static final int SHARE_WEIGHT = 1;
	 // 分担模式 — 数量
	public static final int SHARE_QUANTITY = 2;
	 // 最近天数
	public static final int LIMIT_DAYS = 60;


	
	
}
