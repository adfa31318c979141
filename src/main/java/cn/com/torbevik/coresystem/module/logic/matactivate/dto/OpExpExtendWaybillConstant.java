/*
 * Collects shared constants for material transfer and delivery: status codes, organization types,
 * material subtypes and prefixes, batch sizes, negative substring offsets, Redis key parts and log
 * labels. Several values also exist in another form, as both String and int or alongside
 * MatRedisConstant, so check the other copy when changing one.
 */
package cn.com.torbevik.coresystem.module.logic.matactivate.dto;

/**
 * 配送迁移共用常量类
 */
public class OpExpExtendWaybillConstant {

    /**
     * FuncExpGetPartionId formats with this same pattern written inline, so changing this constant
     * does not change that method.
     */
    public static final String DATE_FORMAT = "yyyyMM";

    //运单物料状态
    public static final String NG = "NG"; //正常
    //物料常量
    public static final String CONST_STATUS_VALID = "VALID"; //有效
    public static final String CONST_STATUS_INVALID = "INVALID"; //无效

    /**
     * These three equal the ACTIVATE_TYPE_ values in MatRedisConstant for transfer center, branch
     * and sub department.
     */
    public static final String CONST_ORG_TYPE_TRANS_CENTER ="TRANSFER_CENTER" ; //速递中心
    public static final String CONST_ORG_TYPE_BRANCH ="BRANCH" ;      // 转运公司（分公司）
    public static final String CONST_ORG_TYPE_SUB_DEPT = "SUB_DEPARTMENT"; //部门

    /**
     * The trailing .0 follows the text form java.sql.Timestamp.toString produces, so timestamp
     * text built that way matches exactly.
     */
    public static final String MIN_TIME="1900-01-01 00:00:00.0";
    public static final String MAX_TIME="2099-12-31 00:00:00.0";

    //物料的小类
    public static final String MAT_TYPE_EB = "10010005";
    public static final String MAT_TYPE_IN = "10010009";
    public static final String MAT_TYPE_27 = "10010027"; //新发货

    //flg标记
    public static final String FLG_ON = "1";
    public static final String FLG_OFF = "0";

    //业务类型
    public static final String BUSINESS_TYPE_CARGO = "CAG";
    public static final String BUSINESS_TYPE_EXPRESS = "EXP";
    public static final String EXP_TYPE_WAYBILL= "10";

    /***************************切割常量**************************/
    public static final Integer startAt = -3;
    /**
     * Keeps only the last character when passed to getLastNoStr.
     */
    public static final Integer LAST_CHAR_AT_1 = -1 ;
    public static final Integer MAX_COUNT = 499; // 一次选出500个物料

    /***************************业务JOB常量***********************/
    public static final Integer MAT_MAX_QTY = 1000; //一个大单号内所含物料的标准数量，该数量内的物料均可做迁移使用

    /***************************业务细化常量***********************/
    public static final String CONST_DLD_ORD_OFFLNE = "ORD_OFFLNE";   //待审核录单状态；

    /**
     * Draft and modify statuses, held as one-digit strings.
     */
    public static final String TRANSFER_STATUS_DRAFT                    = "1";                          //草稿
    public static final String TRANSFER_STATUS_MODIFY                   = "2";                          //修改

    public static final int         OP_CODE_WAYBILL_PRE_INPUT_ORD_OFLN  = 0x162;                        //预录单录入和删除(参数追加区分)

    /**
     * These are String codes, while MAT_RETURN_TRANSFER_STATUS_9 and _7 are ints with the same
     * digits. A String never equals an Integer, so use the type the data actually holds.
     */
    public static final String      TRANSFER_STATUS_EXTEND              = "9";                          //迁移中.此状态下的录单，可以继续追加网点物料，但不可操作运单状态。
    public static final String      TRANSFER_STATUS_EXTEND_FAIL         = "7";                          //扩展失败
    public static final String ORD_OFFLINE_BILL_TYPE = "FT" ; //录单数据查询条件待处理，提取为常量

    //方法名称 错误日志记录使用
    public static final String FUN_NAME_ORD_OFFLINE = "OFFLINE_REDIS系统生成";
    public static final String FUN_NAME_ORD_ONLINE = "ONLINE_REDIS系统生成";

    //录单存储过程，操作辅助码
    public static final String OP_AUX_CODE_NEW = "NEW";
    /**
     * Auxiliary operation codes are upper-case words, and string comparisons with them are case
     * sensitive.
     */
    public static final String OP_AUX_CODE_UPDATE = "UPDATE";
    public static final String OP_AUX_CODE_DELETE = "DELETE";

    //运单物料 在线日志区分
    public static final String BIZ_ACTIVATED_MAT = "BIZ_ACTIVATED_MAT" ;
    public static final String BIZ_ACTIVATED_DEL_MAT = "BIZ_ACTIVATED_DEL_MAT";
    public static final String BIZ_ACTIVATED_MAT_REDIS = "BIZ_ACTIVATED_MAT_REDIS";
    public static final String BIZ_MAT_MV_EXTEND = "BIZ_MAT_MV_EXTEND";

    // 有效单号状态
    public static final String DZ100301                                 = "DZ100301";                                       //待下载
    public static final String DZ100302                                 = "DZ100302";

    //迁移JOB 选出状态
    public static final int         MAT_STEPS                           = 1;                                          //迁移事务步骤
    /**
     * Shares the value 0 with STATUS_INIT below.
     */
    public static final int         MAT_RETURN_TRANSFER_STATUS_0        = 0;

    public static final int         STATUS_INIT                         = 0;
    public static final int         MAT_RETURN_TRANSFER_STATUS_3        = 3;                                        //迁移 3 初始化状态，直接在原始数据上改，进入扩展
    public static final int         MAT_RETURN_TRANSFER_STATUS_7        = 7;                                        //扩展失败，需要矫正的数据 step44
    public static final int         MAT_RETURN_TRANSFER_STATUS_4        = 4;                                        //屏蔽状态 step44

    public static final int         MAT_RETURN_TRANSFER_STATUS_9        = 9;                                        //扩展中状态，need refresh,置为这种状态，即将进入转换到 扩展中，处于不可丢单状态 step45
    public static final int         MAT_RETURN_TRANSFER_STATUS_5        = 5;                                        //迁移结束，成功 step47

    //是否需要做迁移，前提还是得看，有没有物料，这里是，只做本次迁移所需
    public static final String CONFIG_EXEC_FLAG_G = "1"; //迁移
    public static final String CONFIG_EXEC_FLAG_N = "0"; //不迁移，也即可以跳出循环了

    //前端 添加物料号时，0是 添加到剩余数量的左边，1 添加到剩余数量的右边 ;作为参数存储
    public static final int ADD_LIST_AT_RIGHT= 1 ;

    /***************************配送常量********************************/

    public static final String PATTERN_FIRST_STR = "^[a-zA-Z]+"; //运单号前缀缓存字段，作为接下来的物料处理

    /**
     * 8 and DD match the default prefixes in MatRedisConstant. PATTERN_FIRST_STR catches only
     * letters, so getMatcherStr gives DD for DD123 but an empty string for 8123.
     */
    public static final String MATERIAL_PREFIX_8 = "8";
    public static final String MATERIAL_PREFIX_CAE = "CAE";
    /**
     * String counterparts of MATERIAL_LENGTH_12 and MATERIAL_LENGTH_10 below, for text
     * comparisons.
     */
    public static final String MATERIAL_LENGTH_12_ = "12";
    public static final String MATERIAL_LENGTH_10_ = "10";
    public static final String MATERIAL_PREFIX_DD = "DD";
    public static final String MATERIAL_PREFIX_NORMAL = "NORMAL";

    public static final int MATERIAL_LENGTH_12 = 12;
    public static final int MATERIAL_LENGTH_10 = 10;
    /**
     * These are boxed Doubles: == between two of them compares references, so compare with equals
     * or after unboxing.
     */
    public static final Double AMOUNT_ZERO = 0.0;
    public static final Double AMOUNT_ZERO_ = 0.0;
    public static final int NUMBER_FOUR = 4;
    public static final int NUMBER_FIVE = 5;
    public static final int NUMBER_SIX = 6;
    public static final int NUMBER_SEVEN = 7;
    public static final int NUMBER_EIGHT = 8;

    /**
     * Negative offsets for getLastNoStr: -4 on 12345678 gives 5678, and an offset longer than the
     * string throws StringIndexOutOfBoundsException.
     */
    public static final int NUMBER_MINUS_FOUR = -4;
    public static final int NUMBER_MINUS_FIVE = -5;
    public static final int NUMBER_MINUS_SIX = -6;
    public static final int NUMBER_MINUS_SEVEN = -7;


    public static final String SPLIT_COMMA = ","; //排除大单号专用

    //单个大单号，单次选出 对应的迁移物料码，初始化、迁移中，计数使用
    public static final int MAX_UNIT_QTY = 1000;

    public static final String INPUT_REDIS_KEY_SUFFIX = "101011";

    /**
     * Same text as MatRedisConstant.REDIS_ERROR_DATA_TYPE.
     */
    public static final String         S_RDS_V_TYPE__MAT_MATERIAL          = "MAT_MATERIAL_DATA";
    public static final String         S_RDS_V_TYPE_ERROR_MAT_MATERIAL          = "MAT_MATERIAL_ERROR_DATA";
    public static final String         S_RES_V_TYPE_NO_DEL_MAT_MATERIAL    = "MAT_NO_DEL_DATA";
    public static final String         S_RDS_V_TYPE__MAT_MV          = "MAT_MV_DATA";
    /**
     * Success and fail key names for the material query, held as plain Redis key text.
     */
    public static final String         S_RDS_MAT_QUERY_SUCCESS_KEY         = "QUERY_MAT_MATERIAL_SUCCESS";
    public static final String         S_RDS_MAT_QUERY_FAIL_KEY            = "QUERY_MAT_MATERIAL_FAIL";
}
