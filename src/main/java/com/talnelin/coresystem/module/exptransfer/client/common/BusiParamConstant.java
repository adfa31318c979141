package com.talnelin.coresystem.module.exptransfer.client.common;

/**
 * 业务字段参数标识常量
 */
public interface BusiParamConstant {

    /**
     * true值的int型标识，结果判断用
     */
    public final static int trueIntValue = 1;

    /**
     * false值的int型标识，结果判断用
     */
    public final static int falseIntValue = 0;

    /**
     * 新模块标识
     */
    public final static String NEWMODULE = "newModule";

    /**
     * 模块唯一标识
     */
    public final static String MTY = "mty";

    /**
     * 返回码标识
     */
    public final static String RESPCODE = "respcode";

    /**
     * 链路跟踪ID标识
     */
    public final static String TRACE = "trace";

    /**
     * ID标识
     */
    public final static String ID = "id";

    /**
     * 是否第一次传输标识
     */
    public final static String IS_FIRST_TRANSFER = "isFirstTransfer";

    /**
     * 操作记录标识
     */
    public final static String OP_RECORD = "opRecord";

    /**
     * 操作记录列表标识
     */
    public final static String OP_RECORDS = "opRecords";
    
    /**
     * 离线操作记录列表标识
     */
    public final static String OP_RECORDS_OFFLINE = "opRecordsOffLine";


    /**
     * 快递单号标识
     */
    public final static String WAY_BILLNO = "waybillNo";

    /**
     * 快递类别标识
     */
    public final static String EXP_TYPE = "expType";

    /**
     * 快递件数标识
     */
    public final static String PKG_QTY = "pkgQty";

    /**
     * 收费标志 标识
     */
    public final static String FEE_FLAG = "feeFlag";

    /**
     * 费用标识
     */
    public final static String FEE_AMT = "feeAmt";

    /**
     * 机构代码标识
     */
    public final static String ORG_CODE = "orgCode";

    /**
     * PDA拆包流水号标识
     */
    public final static String FREQUENCY_NO = "frequencyNo";

    /**
     * 操作代码 标识
     */
    public final static String OP_CODE = "opCode";
    
   

    /**
     * 是否为返单差异
     */
    public final static String IN_OUT_IFF   =   "inOutDiff";
    /**
     * 辅助操作 标识
     */
    public final static String AUX_OP_CODE = "auxOpCode";

    /**
     * 寄件后事件标识
     */
    public final static String ROUTE_CODE = "routeCode";

    /**
     * 当前事件标识
     */
    public final static String AUX_ROUTE_CODE = "auxRouteCode";

    /**
     * 登记状态标识
     */
    public final static String STATUS = "status";

    /**
     * 传输状态标识
     */
    public final static String TRANSFER_STATUS = "transferStatus";

    /**
     * 上传时间标识
     */
    public final static String UPLOAD_TIME = "uploadTime";

    /**
     * 创建时间 标识
     */
    public final static String CREATE_TIME = "createTime";

    /**
     * 创建人标识
     */
    public final static String CREATE_USER_CODE = "createUserCode";

    /**
     * 创建人名称标识
     */
    public final static String CREATE_USER_NAME = "createUserName";

    /**
     * 创建机构标识
     */
    public final static String CREATE_ORG_CODE = "createOrgCode";

    /**
     * 创建机构名称标识
     */
    public final static String CREATE_ORG_NAME = "createOrgName";

    /**
     * 创建终端标识
     */
    public final static String CREATE_TERMINAL = "createTerminal";

    /**
     * 终端程序版本号标识
     */
    public final static String TERMINAL_VERSION_NO = "versionNo";

    /**
     * 终端类型标识
     */
    public final static String DEVICE_TYPE = "deviceType";

    /**
     * 备注 标识
     */
    public final static String REMARK = "remark";

    /**
     * 关联id 标识
     */
    public final static String REF_ID = "refId";

    /**
     * 调整后的时间标识
     */
    public final static String MODIFY_TIME = "modifyTime";

    /**
     * 调整人标识
     */
    public final static String MODIFY_USER_CODE = "modifyUserCode";

    /**
     * 调整人名称标识
     */
    public final static String MODIFY_USER_NAME = "modifyUserName";

    /**
     * 调整机构标识
     */
    public final static String MODIFY_ORG_CODE = "modifyOrgCode";

    /**
     * 调整终端标识
     */
    public final static String MODIFY_TERMINAL = "modifyTerminal";

    /**
     * 加收项目代码 标识
     */
    public final static String INCREMENT_CODE = "incrementCode";

    /**
     * 海关监管方式标识
     */
    public final static String SANCTION_CODE = "sanctionCode";

    /**
     * 是否强制处罚标识
     */
    public final static String SANCTION_FLAG = "sanctionFlag";

    /**
     * 超标货物代码标识
     */
    public final static String OVER_PROOF_CODE = "overproofCode";

    /**
     * 超标货物数值标识
     */
    public final static String OVER_PROOF_QTY = "overproofQty";

    /**
     * 超标货物单位标识
     */
    public final static String OVER_PROOF_UNIT = "overproofUnit";

    /**
     * 工号标识
     */
    public final static String EMP_CODE = "empCode";

    /**
     * 员工名称标识
     */
    public final static String EMP_NAME = "empName";

    /**
     * 返回单号标识
     */
    public final static String RETURN_WAY_BILLNO = "returnWaybillNo";

    /**
     * 承包区代码 标识
     */
    public final static String DELEGATEORG_CODE = "delegateOrgCode";

    /**
     * 订单号标识
     */
    public final static String ORDER_NO = "orderNo";

    /**
     * 快件内容代码标识
     */
    public final static String EXPRESS_CONTENT_CODE = "expressContentCode";

    /**
     * 产品类型代码标识
     */
    public final static String EFFECTIVE_TYPE_CODE = "effectiveTypeCode";

    /**
     * 时效费用代码标识
     */
    public final static String EFFECTIVE_FEE_CODE = "effectiveFeeCode";

    /**
     * 运输类型代码 标识
     */
    public final static String TRANSPORT_TYPE_CODE = "transportTypeCode";

    /**
     * 称重重量标识
     */
    public final static String WEIGH_WEIGHT = "weighWeight";

    /**
     * 录入重量 标识
     */
    public final static String INPUT_WEIGHT = "inputWeight";

    /**
     * 包裹长度标识
     */
    public final static String PKG_LENGTH = "pkgLength";

    /**
     * 包裹宽度标识
     */
    public final static String PKG_WIDTH = "pkgWidth";

    /**
     * 包裹高度标识
     */
    public final static String PKG_HEIGHT = "pkgHeight";

    /**
     * 抛重 标识
     */
    public final static String VOLUME_WEIGHT = "volumeWeight";

    /**
     * 始发部门 标识
     */
    public final static String SOURCE_ORG_CODE = "sourceOrgCode";

    /**
     * 目的地部门标识
     */
    public final static String DES_ORG_CODE = "desOrgCode";

    /**
     * 柜号 标识
     */
    public final static String CONTAINER_NO = "containerNo";

    /**
     * 车次标识
     */
    public final static String LINE_NO = "lineNo";

    /**
     * 上一站标识
     */
    public final static String PREVIOUS_ORG_CODE = "previousOrgCode";

    /**
     * 下一站标识
     */
    public final static String NEXT_ORG_CODE = "nextOrgCode";

    /**
     * 车牌号标识
     */
    public final static String VEHICLEPLATE_NO = "vehiclePlateNo";

    /**
     * 货物安全标识
     */
    public final static String OT_FLAG = "otFlag";

    /**
     * 需要到车 标识
     */
    public final static String NEEDARRTRUCK = "needArrTruck";

    /**
     * 离线方式 标识
     */
    public final static String HANDON_TYPE = "handonType";

    /**
     * 离线批次 标识
     */
    public final static String HANDON_ID = "handonId";

    /**
     * 装车出库机构 标识
     */
    public final static String TRUCK_ORG_CODE = "truckOrgCode";

    /**
     * 车辆总重 标识
     */
    public final static String GROSS_WEIGHT = "grossWeight";

    /**
     * 车辆重量 标识
     */
    public final static String TRUCK_WEIGHT = "truckWeight";

    /**
     * 签收类型代码 标识
     */
    public final static String SIGNOFF_TYPE_CODE = "signoffTypeCode";

    /**
     * 签收人标识
     */
    public final static String RECEIVER_SIGN_OFF = "receiverSignoff";

    /**
     * 到付款标识
     */
    public final static String AMOUNT_COLLECTED = "amountCollected";

    /**
     * 代收货款标识
     */
    public final static String AMOUNT_AGENCY = "amountAgency";

    /**
     * 派件失败类型代码标识
     */
    public final static String DELIVERY_FAIL_REASON_CODE = "deliveryFailReasonCode";

    /**
     * 派件失败原因标识
     */
    public final static String DELIVERY_FAIL_REASON = "deliveryFailReason";

    /**
     * 派件失败联系人标识
     */
    public final static String CONTACT = "contact";

    /**
     * 派件失败联系时间标识
     */
    public final static String CONTACT_TIME = "contactTime";

    /**
     * 派件失败联系结果标识
     */
    public final static String CONTACT_RESULT = "contactResult";

    /**
     * 滞留类型代码标识
     */
    public final static String STAY_TYPE = "stayType";

    /**
     * 滞留原因标识
     */
    public final static String STAY_REASON = "stayReason";

    /**
     * 出仓类型标志标识
     */
    public final static String STAY_OUT_TYPE = "stayOutType";

    /**
     * 业务类型代码 标识
     */
    public final static String BUSINESS_TYPE_CODE = "businessTypeCode";

    /**
     * 货物名称标识
     */
    public final static String GOODS = "goods";

    /**
     * 禁限航 标识
     */
    public final static String AIR_FORBIDDEN = "airForbidden";

    /**
     * 寄件方客户代码标识
     */
    public final static String CUSTOMER_CODE = "customerCode";

    /**
     * 寄件方名称标识
     */
    public final static String CUSTOMER_NAME = "customerName";

    /**
     * 运费付款标识
     */
    public final static String PAY_TYPE = "payType";

    /**
     * 进出口标识
     */
    public final static String IE_FLAG = "ieFlag";

    /**
     * 大小件标志标识
     */
    public final static String PARENT_CHILD_FLAG = "parentchildFlag";

    /**
     * 母件单号标识
     */
    public final static String PARENT_WAY_BILLNO = "parentWaybillNo";

    /**
     * 体积标识
     */
    public final static String VOLUME = "volume";

    /**
     * 司机工号标识
     */
    public final static String DRIVER_NO = "driverNo";

    /**
     * 中口封号标识
     */
    public final static String MIDGATE_SEALNO = "midGateSealNo";

    /**
     * 尾口封号标识
     */
    public final static String BACKGATE_SEALNO = "backGateSealNo";

    /**
     * 封签状态标识
     */
    public final static String SEAL_STATUS = "sealStatus";

    /**
     * 拆封原因标识
     */
    public final static String SEAL_BREAK_REASON = "sealBreakReason";

    /**
     * 揽件员标识
     */
    public final static String TAKING_EMP_CODE = "takingEmpCode";

    /**
     * 揽件员名称标识
     */
    public final static String TAKING_EMP_NAME = "takingEmpName";

    /**
     * 发件客户标识
     */
    public final static String SENDER_CUSTOMER_CODE = "senderCustomerCode";

    /**
     * 发件客户名称标识
     */
    public final static String SENDER_CUSTOMER_NAME = "senderCustomerName";

    /**
     * 揽件网点标识
     */
    public final static String BILL_SOURCE_ORG_CODE = "billSourceOrgCode";

    /**
     * 发件时间 标识
     */
    public final static String SEND_TIME = "sendTime";

    /**
     * 派件员标识
     */
    public final static String DELIVERY_EMP_CODE = "deliveryEmpCode";

    /**
     * 派件员名称标识
     */
    public final static String DELIVERY_EMP_NAME = "deliveryEmpName";

    /**
     * 收件客户标识
     */
    public final static String RECEIVER_CUSTOMER_CODE = "receiverCustomerCode";

    /**
     * 收件客户名称标识
     */
    public final static String RECEIVER_CUSTOMER_NAME = "receiverCustomerName";

    /**
     * 派件时间标识
     */
    public final static String DELIVERY_TIME = "deliveryTime";

    /**
     * 收件时间标识
     */
    public final static String REVEIVE_TIME = "reveiveTime";

    /**
     * 系统来源标识
     */
    public final static String BUSINESS_DOMAIN_CODE = "businessDomainCode";

    /**
     * 称重重量/重量标识
     */
    public final static String WEIGHT = "weight";

    /**
     * 子单号标识
     */
    public final static String SUBEXPRESS_NUMBER = "subExpressNumber";

    /**
     * 电子运单标志标识
     */
    public final static String EWAY_BILL_FLAG = "eWaybillFlag";

    /**
     * 是否填单/打印内部单标志标识
     */
    public final static String INNER_WAYBILL_FLAG = "innerWaybillFlag";

    /**
     * 是否换单标识
     */
    public final static String EXCH_FLAG = "exchFlag";

    /**
     * 是否发短信标识
     */
    public final static String SMS_FLAG = "smsFlag";

    /**
     * 揽件标识
     */
    public final static String TAKING_FLG = "takingFlg";

    /**
     * 到车标识
     */
    public final static String TRUCK_ARRIVEFLG = "truckArriveFlg";

    /**
     * 派件标识
     */
    public final static String DELIVERY_FLG = "deliveryFlg";

    /**
     * 回单录入标识
     */
    public final static String WAY_BILL_INPUT_FLG = "waybillInputFlg";

    /**
     * 自动发目的部门标识
     */
    public final static String AUTO_DES_ORG = "autoDesOrg";

    /**
     * 限制PDA揽件标识
     */
    public final static String CHECK_PDA_TAKING = "checkPdaTaking";

    /**
     * 重发次数标识
     */
    public final static String RESEND_TIMES = "resendTimes";

    /**
     * 换单类型标识
     */
    public final static String EXCHANGE_WAYBILL_TYPE = "exchangeWaybillType";

    /**
     * 代理工号标识
     */
    public final static String AGENT_NO = "agentNo";

    /**
     * 代理单位名称标识
     */
    public final static String AGENT_NAME = "agentName";

    /**
     * 承运商工号标识
     */
    public final static String CARRIER_NO = "carrierNo";

    /**
     * 承运商单位名称标识
     */
    public final static String CARRIER_NAME = "carrierName";

    /**
     * 换单号码标识
     */
    public final static String EXCHANGE_WAYBILL_NO = "exchangeWaybillNo";

    /**
     * hs海关进出口标志代码标识
     */
    public final static String HS_NO = "hsNo";

    /**
     * 目的城市标识
     */
    public final static String DESCITY = "desCity";

    /**
     * 到付款标识
     */
    public final static String REFCHARGE_FEE = "refChargeFee";

    /**
     * 代收货款标识
     */
    public final static String CHARGE_FEE = "chargeFee";

    /**
     * 到付款标识
     */
    public final static String REFPAY_FEE = "refPayFee";

    /**
     * 代收货款标识
     */
    public final static String PAY_FEE = "payFee";

    /**
     * 备用1标识
     */
    public final static String BACKUP1 = "backup1";

    /**
     * 备用2标识
     */
    public final static String BACKUP2 = "backup2";

    /**
     * 备用3标识
     */
    public final static String BACKUP3 = "backup3";

    /**
     * 备用4标识
     */
    public final static String BACKUP4 = "backup4";

    /**
     * 备用5标识
     */
    public final static String BACKUP5 = "backup5";

    /**
     * 开单类型 标识
     */
    public final static String BILL_TYPE = "billType";

    /**
     * 发件人姓名标识
     */
    public final static String SENDER_NAME = "senderName";

    /**
     * 发件公司标识
     */
    public final static String SENDER_CORP = "senderCorp";

    /**
     * 发件省标识
     */
    public final static String SENDER_PROV = "senderProv";

    /**
     * 发件省名称标识
     */
    public final static String SENDER_PROV_NAME = "senderProvName";

    /**
     * 发件市标识
     */
    public final static String SENDER_CITY = "senderCity";

    /**
     * 发件市名称标识
     */
    public final static String SENDER_CITY_NAME = "senderCityName";

    /**
     * 发件县/镇标识
     */
    public final static String SENDER_TOWN = "senderTown";

    /**
     * 发件县/镇名称标识
     */
    public final static String SENDER_TOWN_NAME = "senderTownName";

    /**
     * 发件到站标识
     */
    public final static String SENDER_APP = "senderApp";

    /**
     * 发件详址标识
     */
    public final static String SENDER_ADDRESS = "senderAddress";

    /**
     * 发件手机标识
     */
    public final static String SENDER_MOBILEPHONE = "senderMobilePhone";

    /**
     * 发件电话标识
     */
    public final static String SENDER_TEL = "senderTel";

    /**
     * 货物数量标识
     */
    public final static String GOODS_NUMBER = "goodsNumber";

    /**
     * 收件人姓名标识
     */
    public final static String RECEIVER_NAME = "receiverName";

    /**
     * 收件公司标识
     */
    public final static String RECEIVER_CORP = "receiverCorp";

    /**
     * 收件省标识
     */
    public final static String RECEIVER_PROV = "receiverProv";

    /**
     * 收件省名称标识
     */
    public final static String RECIPIENT_PROV_NAME = "recipientProvName";

    /**
     * 收件市标识
     */
    public final static String RECEIVER_CITY = "receiverCity";

    /**
     * 收件市名称标识
     */
    public final static String RECIPIENT_CITY_NAME = "recipientCityName";

    /**
     * 收件县/镇标识
     */
    public final static String RECEIVER_TOWN = "receiverTown";

    /**
     * 收件县/镇名称标识
     */
    public final static String RECIPIENT_TOWN_NAME = "recipientTownName";

    /**
     * 收件到站标识
     */
    public final static String RECEIVER_APP = "receiverApp";

    /**
     * 收件手机标识
     */
    public final static String RECEIVER_MOBILEPHONE = "receiverMobilePhone";

    /**
     * 收件电话标识
     */
    public final static String RECEIVER_TEL = "receiverTel";

    /**
     * 货物价格标识
     */
    public final static String GOODS_VALUE = "goodsValue";

    /**
     * 总费用标识
     */
    public final static String TOATAL_AMT = "toatalAmt";

    /**
     * 运费标识
     */
    public final static String TRANS_AMT = "transAmt";

    /**
     * 增值费标识
     */
    public final static String INCREMENT_AMT = "incrementAmt";

    /**
     * 收件人身份证标识
     */
    public final static String RECEIVER_ID_NO = "receiverIdNo";

    /**
     * 问题件类型标识
     */
    public final static String ISSUE_TYPE = "issueType";

    /**
     * 问题描述标识
     */
    public final static String ISSUE_DESC = "issueDesc";

    /**
     * 附件一标识
     */
    public final static String IMG1 = "img1";

    /**
     * 附件二标识
     */
    public final static String IMG2 = "img2";

    /**
     * 附件三标识
     */
    public final static String IMG3 = "img3";

    /**
     * 附件四标识
     */
    public final static String IMG4 = "img4";

    /**
     * 第一责任部门标识
     */
    public final static String FIRST_RESPONSIBILITY_ORG_CODE = "firstResponsibilityOrgCode";

    /**
     * 第二责任部门标识
     */
    public final static String SECOND_RESPONSIBILITY_ORG_CODE = "secondResponsibilityOrgCode";
    /**
     * 处理情况标识
     */
    public final static String DEAL_CONTENT = "dealContent";

    /**
     * 网点名称标识
     */
    public final static String ORG_NAME = "orgName";

    /**
     * 市名称标识
     */
    public final static String CITY_NAME = "cityName";

    /**
     * 功能代码标识
     */
    public final static String FUNCTION_CODE = "functionCode";

    /**
     * 操作记录ID标识
     */
    public final static String OP_RECORD_ID = "opRecordId";
    
    /**
     * 快递员电话标识
     */
    public final static String EMP_MOBILEPHONE = "empMobilePhone";
    
    /**
     * 多语言消息标识
     */
    public final static String I18N_MESSAGE = "i18nMessage";
    
    /**
     * 通缉类型标识
     */
    public final static String WANTED_TYPE = "wantedType";
    
    /**
     * 通缉范围标识
     */
    public final static String WANTED_SCOPE = "wantedScope";
    	
    /**
     * 通缉描述标识
     */
    public final static String WANTED_DESC = "wantedDesc";
    
    /**
     * 用户标识
     */
    public final static String USER_NAME = "userName";
    
    /**
     * 密码标识
     */
    public final static String PASSWORD = "passWord";
    
    /**
     * 工号+市代码标识
     */
    public final static String ORG = "org";
    
    
     /**
     * TIM用户ID标识
     */
    public final static String TIM_ID = "timId";
    
    /**
     * 姓名+工号标识
     */
    public final static String OP_NAME = "opName";
    
       /**
     * 版本号标识
     */
    public final static String VERSION = "version";
    
     /**
     * downType标识
     */
    public final static String DOWN_TYPE = "downType";
    
         /**
     * down条件标识
     */
    public final static String DOWN_PARAM = "downParam";
    
         /**
     * 进出港标识
     */
    public final static String IO_TYPE = "ioType";
    
            /**
     * B线三段码--内网路由码频次编号标识
     */
    public final static String LINE_FREQUENCY_NO = "lineFrequencyNo";
    		
       /**
     * AviType标识
     */
    public final static String AVI_TYPE = "aviType";
    
    /**
     * 接口返回含references的标识
     */
    public final static String RESPONSE = "response";
    
    /**
     * 基础资料返回的type
     */
    public final static String RECORD_TYPE = "recordType";
    
    /**
     * 基础资料返回的records
     */
    public final static String RECORDS = "records";
    
    /**
     * 数据来源标识
     */
    public final static String DATA_SOURCE = "dataSource";
    
    /**
     * 账单寄付来源网点标识
     */
    public final static String BILL_SRC_ORG = "billSrcOrg";
    
    /**
     * 账单寄付到达网点标识
     */
    public final static String DES_SRC_ORG = "desSrcOrg";
    
    /**
     * 收件人名称标识
     */
    public final static String RECIPIENT_NAME = "recipientName";
    
    /**
     * 收件人地址标识
     */
    public final static String RECIPIENT_ADDRESS = "recipientAddress";
    
    /**
     * 收件人移动电话标识
     */
    public final static String RECIPIENT_MOBILE = "recipientMobile";
    
    /**
     * 收件人电话标识
     */
    public final static String RECIPIENT_PHONE = "recipientPhone";
    
    /**
     * 路由信息标识
     */
    public final static String RUTINFORMATION = "rutInformation";
    
    /**
     * 中转类型标识
     */
    public final static String TRANSMIT_TYPE = "transitType";
    
    /**
     * 补打运单标识
     */
    public final static String RETURN_PART = "returnPart";
    
    /**
     * 打印对象标识
     */
    public final static String PRINT_OBYECT = "printObyect";
    
    /**
     * 匹配码标识
     */
    public final static String MATCH_CODE = "matchCode";
    
    /**
     * 分拨中心标识
     */
    public final static String DISTRIBUTE_CENTER_CODE = "distributeCenterCode";
    
    /**
     * 分拨中心名称标识
     */
    public final static String DISTRIBUTE_CENTER_NAME = "distributeCenterName";
    
    /**
     * 分拨部门标识
     */
    public final static String BRANCH_ORG_CODE = "branchOrgCode";
    
    /**
     * 分拨部门名称标识
     */
    public final static String BRANCH_ORG_NAME = "branchOrgName";
    
    /**
     * 单件走件类型标识
     */
    public final static String WALKING_PIECE_TYPE = "type";
    
    /**
     * 补做标识
     */
    public final static String REPAIRCODE = "repairCode";
    
    /**
     * 类型标识
     */
    public final static String TYPE = "type";
    
    /**
     * 线路标识
     */
    public final static String LINE = "line";

    /**
     * pda编号标识
     */
    public final static String PDA_NO = "pdaNo";

    /**
     * 格口标识
     */
    public final static String LATTICE = "lattice";

    /**
     * 分单机扫描状态标识
     */
    public final static String DEL_PACKAGE_FLAG = "delPackageFlag";

    /**
     * 分单机处理代码
     */
    public final static String DATOUBI = "datoubi";

    /**
     * 目的中心标识
     */
    public final static String DESTCENTER = "destCenter";

    /**
     * 分拣标识
     */
    public final static String SORTING_FLAG = "sortingFlag";

}
