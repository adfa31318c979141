/*
 * Collects result codes and display messages as public static final String constants, with no
 * methods or state. Most codes are three-digit strings grouped by leading digits, such as 01x for
 * login, 13x for routing and 9xx for the business system, while other constants hold Chinese
 * display text or markers like "offLine". Compare them with equals, since "000" and "0" are
 * different strings. Some values repeat: "201" appears under two names and "910" under three, so
 * the code alone cannot tell those names apart. As compile-time constants they are copied into
 * calling classes, which need recompiling after a value changes.
 */
package com.talnelin.coresystem.module.expcommon.client.base.exception;

/**
 * 相应正常及异常CODE
 */
public class ErrorCode {

    /*
     * 没有任何错误
     */
    public static final String NO_ERROR = "000";
    
    /*
     * 操作重复，允许页面展现一次
     */
    public static final String OP_REPEAT_ERROR = "001";
    
    /*
     * 信息格式错误
     */
    public static final String MESSAGE_FORMAT_ERROR = "002";
    
    /*
     * 登录错误
     */
    public static final String LOGIN_ERROR = "010";
    
    /*
     * 登录错误:非法的用户名
     */
    public static final String LOGIN_ERROR_ILLEGALUSERNAME = "011";
    
    /*
     * 登录错误:非法的密码
     */
    public static final String LOGIN_ERROR_ILLPASSWORD = "012";
    
    /*
     * 登录错误:PDA没有这个用户
     */
    public static final String LOGIN_ERROR_NOTEXISTUSER = "013";
    
    /*
     * 登录错误:非法的操作用户
     */
    public static final String LOGIN_ERROR_INVALIDUSER = "014";
    
    /*
     * 登录错误:密码错误 
     */
    public static final String LOGIN_ERROR_ERRORPASSWORD = "015";
    
    /*
     * 登录错误:设备不属于该网点
     */
    public static final String LOGIN_ERROR_ERRORORG = "016";

    /*
     * 登录错误:设备还未绑定某网点
     */
    public static final String LOGIN_ERROR_NOTEXISTERMINAL = "017";

    /*
     * 登录错误:设备被锁定不能操作
     */
    public static final String LOGIN_ERROR_INVALIDTERMINAL = "018";

    /**
     * 用户被禁用
     */
    public static final String LOGIN_ERROR_USERFORBIDDEN = "019";
    
    /**
     * 基础数据错误
     */
    public static final String BASEDATA_ERROR = "030";

    /*
     * 操作错误
     */
    public static final String OP_ERROR = "100";
    
    /*
     * 操作错误:运单号为被操作过
     */
    public static final String OP_ERROR_REPEAT = "101";
    
    /*
     * 操作错误:呼入架次上进出港件数对比错误
     */
    public static final String OP_ERROR_IO_COMPARISON = "102";
    
    /*
     * 操作错误:预到港单据依赖
     */
    public static final String OP_ERROR_INBOUND_PREVIOUS_DEPENDENCY = "103";
    
    /*
     * 操作错误:运单未找到
     */
    public static final String OP_ERROR_ABSENT = "104";
    
    /*
     * 操作错误:取件单未找到
     */
    public static final String OP_ERROR_TAKING_ABSENT = "105";
    
    /*
     * 操作错误:装车单未找到
     */
    public static final String OP_ERROR_TRUCK_LOADING_ABSENT = "106";
    
    /*
     * 操作错误:封车单已经关闭 增加封车批次号
     */
    public static final String OP_ERROR_TRUCK_CLOSED_ABSENT = "301";
    /**
     * Declared after "301" yet holding "300", so values in this class are not in declaration
     * order. A new code must be checked against every existing value, not just its neighbours, to
     * avoid a clash.
     */
    public static final String OP_ERROR_TRUCK_CLOSED_LINENO = "300";
    
    /***
     * 
     * 操作错误:卸车单confirm
     */
    public static final String OP_ERROR_TRUNK_UNLOADING_OPEN = "302";
    
    /*
     * 操作错误:派件单已经关闭
     */
    public static final String OP_ERROR_DELIVERY_ABSENT = "107";
    
    /*
     * 操作错误:签收单已经关闭
     */
    public static final String OP_ERROR_SIGNATURE_ABSENT = "108";
    
    /*
     * 操作错误:总包未找到
     */
    public static final String OP_ERROR_PACKAGE_ABSENT = "109";
    
    /*
     * 操作错误:笼车未找到
     */
    public static final String OP_ERROR_CAGE_ABSENT = "110";

    /*
     * 操作错误:快递员没有审核权限
     */
    public static final String OP_ERROR_TAKING_EFFECTIVE_TIME = "111";
    
    /**
     * 操作错误:验货状态不是验货中
     */
    public static final String OP_ERROR_PACKAGE_CREATE = "112";
    /**
     * Holds "120" although the codes around it run 111, 112, then 121, 123, 119 and 122. The
     * numbering jumps here, so a constant's position says nothing about its value.
     */
    public static final String OP_ERROR_PDA_NEED_COMFIRM = "120";
    /**
     * 
     * 操作错误:物品指令匹配失败
     */
    public static final String OP_ERROR_WAYBILL_WANTED = "121";
    
    /**
     * Holds "123", which, together with the 119 to 122 entries, completes a 119 to 123 run spread
     * out of order over several lines.
     */
    public static final String OP_ERROR_WAYBILL_REVIED = "123";
    
    /**
     * 操作错误:物品指令匹配失败-目的地信息未同步
     */
    public static final String OP_ERROR_PACKAGE_CREATE_BLANK_DESTORGCODE = "119";
    
    /**
     * 操作错误:物品指令匹配失败-快递单打印张数与快递单号数不匹配
     */
    public static final String OP_ERROR_PACKAGE_WEIGHT = "122";
    /*
     * 操作错误:出港件上传重复关闭
     */
    public static final String OP_ERROR_OUTBOUND_TAKING = "113";

    /*
     * 操作错误:该出港件未在验货上传中
     */
    public static final String OP_ERROR_OUTBOUND_WAYBILLINPUT = "114";
    
    /*
     * 操作错误:进港件未关闭，上传出港件失败
     */
    public static final String OP_ERROR_OUTBOUND_IN = "115";
    
    /*
     * 操作错误:处理单据不匹配
     */
    public static final String OP_ERROR_DELIVERY_CHECK = "116";
    
    /*
     * 未关闭无法打印
     */
    public static final String OP_ERROR_TAKING_PDAIN = "117";

    /**
     * 卸车单卸货未关闭
     */
    public static final String OP_ERROR_TRUNK_UNLOADING_ABSENT = "118";
    
    /*
     * 操作错误：不合法的自拆单号、总包号、笼车号及测试、限制、禁运、问题等件的货品名称出现“书籍资料、文件”字样，就自动开放下一级条码
     */
    public static final String OP_ERROR_PACKAGE_RULE = "501";
    
    //路由
    
    /*
     * 路由错误
     */
    public static final String OP_ERROR_ROUTE = "130";
    
    /*
     * 操作错误:到件扫描错误(按运单)
     */
    public static final String OP_ERROR_ROUTE_ARRIVE_WRONG = "131";
    
    /*
     * 操作错误:发件扫描错误(按运单)
     */
    public static final String OP_ERROR_ROUTE_SEND_WRONG = "132";
    
    /*
     * 操作错误:到件扫描迟到(按运单)
     */
    public static final String OP_ERROR_ROUTE_ARRIVE_LATE = "133";
    
    /*
     * 操作错误:发件扫描迟到(按运单)
     */
    public static final String OP_ERROR_ROUTE_SEND_LATE = "134";
    
    /*
     * 操作错误:拒收件扫描错误(按运单)
     */
    public static final String OP_ERROR_ROUTE_BUILD_WRONG = "135";
    
    /*
     * 操作错误:拒收件扫描迟到(按运单)
     */
    public static final String OP_ERROR_ROUTE_BUILD_LATE = "136";
    
    /*
     * 操作错误:运单未找到(到发件按运单无法按运单找运单错误路由消息中运单号未找到)
     */
    public static final String OP_ERROR_ROUTE_UNFOUND = "137";

    /**
     * 耗材设备错误-无良运单
     */
    public static final String OP_ERROR_MAT_NO_WAYBILL = "150";

    /**
     * 耗材设备错误-运单他人揽件
     */
    public static final String OP_ERROR_MAT_ERR_ORG = "151";

    /**
     * 耗材设备错误-运单他人揽件
     */
    public static final String OP_ERROR_MAT_ERR_EMP = "152";


    /**
     * 耗材设备错误-目的地错误,国际件除外
     */
    public static final String DIFFERENCE_NEXT_ORG_CODE = "153";

    /**
     * 耗材设备错误-单据过期
     */
    public static final String OP_ERROR_MAT_ERR_EXPIRE = "154";

  /*
   * 业务禁揽
   */
    public static final String OP_ERROR_STL_TAKING_FORBIDDEN = "160";

    /**
     * 耗材设备错误-返单重复登记
     */
    public static final String OP_ERROR_RETURN_BILL_REPEAT = "161";
    
    /*
     * 到卡未还
     */
    public static final String OP_ERROR_DUE_AMOUNT = "200";
    
    /**
     * 代理点与快递员负责范围不符错误
     */
    public static final String OP_ERROR_DUE_AMOUNT_COLLECTED = "201";
    
    /*
     * 运单调转路由包含虚号
     */
    public static final String OP_ERROR_DUE_AMOUNT_AGENCY = "201";
    
    /**
     * 操作错误:集装箱未找到
     */
    public static final String OP_ERROR_FLT_CONTAINER_NOTEXIST = "210";
    
    /*
     * 操作错误:集装箱未作进出港类型
     */
    public static final String OP_ERROR_CONTAINER_IO_TYPE = "220";
    
    /*
     * 操作错误：出库信息未同步
     */
    public static final String OP_ERROR_TRUCK_SEAL = "230";
    
    /*
     * 封车条码重复
     */
    public static final String OP_ERROR_TRUCK_SEAL_REPEAT = "231";
    
    /*
     * 业务系统错误码
     */
    
    // 业务系统错误
    public static final String EXP_INNER_ERROR = "900";
    
    // 业务错误，缺少必要信息
    public static final String EXP_INNER_MANDATORY_ERROR = "901";
    
    /**
     * Third code in the 9xx business-system group after "900" and "901". The 910 entries below
     * share one value for three different failures, so a handler switching on "910" treats
     * weighing, routing-sync and fee-type problems alike.
     */
    public static final String EXP_INNER_SCANRULE_ERROR = "902";
    
    // 收货模块自动判断撤销时错误码信息
    public static final String EXP_AUTOMATE_RUT_ERRCODE = "400";
    
    // 称重信息异常
    public static final String EXP_ERROR_LOADOMETER_WEIGHT_NEGATIVE = "51X001";
 
    // 路由信息同步异常
    public static final String EXP_INNER_TAKING_SUB_ERROR = "910";
    
    // 填充称重信息失败
    public static final String EXP_INNER_TAKING_WEIGHT_ERROR = "910";

    //存在免重费用但速运类型为空，发生同步异常
    public static final String EXP_INNER_WEIGHT_NEGATIVE_ERROR = "910";

    //代理业务没有客户编码（无法获取到正确的代理业务信息）
    public static final String EXP_INNER_BILL_DELEGATEORG_ERROR = "920";

    //下单承运商和打单承运商不一致或者是未维护承运商信息
    public static final String EXP_INNER_FEEORG_FORBIDDEN_ERROR = "921";

    // 员工信息不存在对应信息
    public static final String EXP_INNER_EMPLOYEE_ABSENT_ERROR = "930";
    
    // 网点信息不存在对应信息
    public static final String EXP_INNER_ORG_ABSENT_ERROR = "931";
    
    // 合同单位信息不存在对应信息
    public static final String EXP_INNER_CUSTOMER_ABSENT_ERROR = "932";
    
    // 热线信息不存在对应信息
    public static final String EXP_INNER_LINE_ABSENT_ERROR = "933";
    
    // 耗材不具备激活条件
    public static final String EXP_INNER_MAT_ACTIVEDMATERIAL_ERROR = "934";
    
    // PDA出现错误，系统内SQLSERVER数据库异常
    public static final String EXP_LOCAL_SQLSERVER_ERROR = "950";

    // 验货上传-立即发往入力车辆不是密码车、货币车、保险送货车（保险车）
    public static final String EXP_TRUCK_LOAD_COD_NULL_ERROR = "952";
    
    // 验货上传-立即发往入力车辆不是密码车
    public static final String EXP_TRUCK_LOAD_COD_ERROR = "951";

    // 组织被禁用
    public static final String OP_ERROR_ORGFORBIDDENERROR = "组织被禁用";

    // 实名制错误码
    public static final String EXP_REALNAME_AUTH_ERROR = "953";

    // 实名制返回信息
    public static final String EXP_UNAUTH_ERROR = "未实名制";
    
    /*
     * 错误信息
     */
    
    public static final String MESSAGE_RESPOND_ERROR = "报文格式错误！";
    /*
     * 错误信息：登录错误:非法的用户名
     */
    public static final String LOGIN_RESPOND_ILLEGALUSERNAME = "用户名格式错误";
    
    /*
     * 错误信息：登录错误:非法的密码
     */
    public static final String LOGIN_RESPOND_ILLPASSWORD = "密码格式错误";
    
    /*
     * 错误信息：登录错误:PDA没有这个用户
     */
    public static final String LOGIN_RESPOND_NOTEXISTUSER = "用户不存在";
    
    /*
     * 错误信息：登录错误:非法的操作用户
     */
    public static final String LOGIN_RESPOND_INVALIDUSER = "用户被锁定";
    
    /*
     * 错误信息：登录错误:密码错误 
     */
    public static final String LOGIN_RESPOND_ERRORPASSWORD = "密码错误";

    /*
     * 错误信息：登录错误:PDA服务器启动不成功
     */
    public static final String LOGIN_RESPOND_ERROR = "PDA服务器启动不成功";

    /*
     * 错误信息：登录错误:设备不属于该网点
     */
    public static final String LOGIN_RESPOND_ERRORORG = "操作设备不属于该网点";
    
    /*
     * 错误信息：登录错误:PDA未绑定网点
     */
    public static final String LOGIN_RESPOND_NOTEXISTERMINAL = "该PDA未绑定，序列号:";

    /*
     * 错误信息：登录错误:PDA设备已被禁用
     */
    public static final String LOGIN_RESPOND_INVALIDTERMINAL = "此PDA设备已被禁用";

    /*
     * 错误信息：快递类业务系统错误描述
     */
    public static final String EXP_RESPOND_MANDATORY_ERROR = "数据完整性错误";
    /**
     * Display text meaning "type must not be empty". Like the other Chinese constants it is a
     * message for the user, not a code, so comparing it with a code constant never matches.
     */
    public static final String EXP_RESPOND_TYPE_ERROR = "类型不能为空";
    /**
     * Display text meaning "the total-package interface switch is not turned on".
     */
    public static final String EXP_RESPOND_TOTLEPAK_ERROR = "总包接口开关未开启";
    /**
     * Display text meaning "the automatic sorting line must not be empty".
     */
    public static final String EXP_RESPOND_LINE_ERROR = "自动分拣线不能为空";
    /**
     * Display text meaning "the PDA number must not be empty". These short texts sit under the
     * business-system message heading, next to the data-integrity message above.
     */
    public static final String EXP_RESPOND_PDA_NO_ERROR = "PDA编号不能为空";

    /*
     * 汉字提示：请补码
     */
    public static final String EXP_Automate_RUT_ERROR = "请补码";
    
    /*
     * 相应内容
     */
    
    public static final String BASEDATA_RESPOND_ERROR = "基础数据通用失败";

    /**
     * 用户被禁用
     */
    public static final String LOGIN_ERROR_USERFORBIDDENERROR = "用户被禁用";

    /**
     * 通辑件
     */
    public static final String OP_WARNNING_WANTED = "此件为通辑件,请转操作主管退回!";
    
    /*
     * 操作错误:连接中断
     */
    public static final String OP_ERROR_CONNECTION = "003";
    
    /*
     * 相应内容:连接中断
     */
    public static final String OP_RESPOND_CONNECTION = "offLine";
    
    /*
     * 操作错误:连接中断
     */
    public static final String OP_ERROR_OFFLINE_LOGIN = "offLineLogin";
    
    /*
     * 相应内容:连接中断
     */
    public static final String OP_RESPOND_OFFLINE_LOGIN = "目前是离线操作状态，数据将不会及时上传";
    
    /*
     * 操作成功
     */
    public static final String SUCCESS_CODE = "0";
    /**
     * FAIL_CODE "1" pairs with SUCCESS_CODE "0" as a one-digit scheme apart from the three-digit
     * codes. A sender using "0" for success will not equal NO_ERROR "000", so check against the
     * constant of the scheme actually sent.
     */
    public static final String FAIL_CODE = "1";
    /**
     * Display text meaning "success", declared beside SUCCESS_CODE.
     */
    public static final String SUCCESS_MESSAGE = "成功";
    /**
     * Display text meaning "failed to save data", declared beside FAIL_CODE.
     */
    public static final String FAIL_MESSAGE = "保存数据失败";
    
    
}
