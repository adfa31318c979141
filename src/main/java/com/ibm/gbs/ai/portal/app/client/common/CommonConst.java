/*
 * Collects string constants for business-rule switch keys and their labels, sound names, database
 * user modes and sync choices, and also serves as a lazily created shared object that keeps
 * in-memory caches. The caches are instance fields, so they are only shared between callers that
 * reach them through getInstance. These caches map organization codes to types, container labels
 * to dates and waybill numbers to auxiliary route codes, plus a growable list filled by
 * addCountPDA. Nothing here loads or persists the caches; they live only as long as the instance
 * does.
 */
package com.ibm.gbs.ai.portal.app.client.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonConst {

    /**
     * Set by the first getInstance call and then reused, so every cache below belongs to this one
     * object.
     */
    private static CommonConst instance;

    /**
     * The first call builds the instance and later calls return that same object, so an entry
     * added through one caller can be read by any other caller of this method.
     */
    public static CommonConst getInstance() {

	if (instance == null) {
	    instance = new CommonConst();
	}

	return instance;

    }
    
  
    /**
     * Rule keys come in pairs: the KEY constant is the lookup string and the matching _NAME
     * constant holds its label; the key value need not match the constant name.
     */
    public static final String KEY_BUSINESSRULE_FILTER_DESTEFFECTIVE = "KEY_EXP_FILTER_TAKINGEFFV_FLG";
    public static final String KEY_BUSINESSRULE_FILTER_DESTEFFECTIVE_NAME = "强制过滤可用揽收时效开关";
    // 上车检查车签物料信息
    public static final String KEY_BUSINESSRULE_CHECK_CARNOMATERIAL = "KEY_EXP_CHECK_CARNOMAT_FLG";
    public static final String KEY_BUSINESSRULE_CHECK_CARNOMATERIAL_NAME = "上车检查车签物料信息开关";
    // 收入扫描检查PDA收件
    public static final String KEY_BUSINESSRULE_CHECK_PDATAKING = "KEY_EXP_CHECK_PDATAING_FLG";
    public static final String KEY_BUSINESSRULE_CHECK_PDATAKING_NAME = "收入扫描对比PDA收件开关";
    // 检查网点物料下发
    public static final String EXP_TAKING_CHECK_ACMA = "EXP_TAKING_CHECK_ACMA";
    public static final String EXP_TAKING_CHECK_ACMA_NAME = "检查网点物料下发启用开关";
    // 是否检查上车包重量为空的开关
    public static final String KEY_EXP_CHECK_TRUCK_PKG_WEIGHT = "KEY_EXP_CHECK_TRUCK_PKG_WEIGHT";
    public static final String KEY_EXP_CHECK_TRUCK_PKG_WEIGHT_NAME = "检查上车包重量是否为空开关";
    /**
     * 子系统强制关闭等待时间
     */
    public static final String KEY_BUSINESSRULE_VALUE_KILLCLIENT = "KEY_EXP_VALUE_KILLCLIENT";
    public static final String KEY_BUSINESSRULE_VALUE_KILLCLIENT_NAME = "子系统强制关闭等待时间(分钟)";
    /**
     * 收入扫描检查称重开关
     */
    public static final String KEY_BUSINESSRULE_CHECK_TAKINGWEIGHT = "KEY_EXP_CHECK_TAKWEIGHT_FLAG";
    public static final String KEY_BUSINESSRULE_CHECK_WEIGHT_NAME = "收入扫描检查称重开关";
    /**
     * 下车扫描检查是否已经到车
     */
    public static final String KEY_BUSINESSRULE_CHECK_UNTRUCKOP = "KEY_EXP_CHECK_UNTRUCKOP_FLAG";
    public static final String KEY_BUSINESSRULE_CHECK_UNTRUCKOP_NAME = "下车扫描检查到车开关";
    /**
     * 下车校验
     */
    public static final String KEY_BUSINESSRULE_CHECK_UNTRUCKING = "TRUCKUNLOADING_VALIDATOR_OPE";
    public static final String KEY_BUSINESSRULE_CHECK_UNTRUCKING_NAME = "下车校验解车开关";
    /**
     * 解车校验到车
     */
    public static final String KEY_BUSINESSRULE_CHECK_OPEN = "OPEN_VALIDATOR_ARRIVE";
    public static final String KEY_BUSINESSRULE_CHECK_OPEN_NAME = "解车校验到车开关";

    /**
     * 建包规则检查取路由目的网点
     */
    public static final String KEY_BUSINESSRULE_CHECK_PACKRULERUT = "KEY_EXP_CHECK_PACKRULERUT_FLAG";
    public static final String KEY_BUSINESSRULE_CHECK_PACKRULERUT_NAME = "建包规则检查取路由目的网点开关";
    /**
     * 揽收允许专机件时效开关
     */
    public static final String KEY_BUSINESSRULE_SHOW_SPL_TAKING = "KEY_EXP_CHECK_SPL_TK_FLAG";
    public static final String KEY_BUSINESSRULE_SHOW_SPL_TAKING_NAME = "揽收允许专机件时效开关";
    /**
     * 中转收入允许专机件时效开关
     */
    public static final String KEY_BUSINESSRULE_SHOW_SPL_INCOME = "KEY_EXP_CHECK_SPL_IN_FLAG";
    public static final String KEY_BUSINESSRULE_SHOW_SPL_INCOME_NAME = "中转收入允许专机件时效开关";
    /**
     * 静默模式下是否开启路由错误提示音
     */
    public static final String KEY_BUSINESSRULE_CHECK_ROUTE_ALERT_LABEL = "KEY_EXP_ROUTE_ALERT_LABEL_FLG";
    public static final String KEY_BUSINESSRULE_CHECK_ROUTE_ALERT_LABEL_NAME = "静默状态是否开启路由错误提示音";

    /**
     * 声音提示基础常量
     */
    public static final String SOUNDS_SUCCESS = "success";
    public static final String SOUNDS_ERROR = "error";
    public static final String SOUNDS_ROUTEERROR = "routeError";
    public static final String SOUNDS_WARNING = "warning";
    public static final String SOUNDS_PACKAGEFULL = "full";
    public static final String SOUNDS_WANTED = "wanted";
    public static final String SOUNDS_NOYTO = "noYTO";
    public static final String SOUNDS_PAUSEALERT = "pauseAlert";
    public static final String SOUNDS_ONE = "one";
    public static final String SOUNDS_TWO = "two";
    public static final String SOUNDS_THREE = "three";
    public static final String SOUNDS_FOUR = "four";
    public static final String SOUNDS_FIVE = "five";
    public static final String SOUNDS_SIX = "six";
    public static final String SOUNDS_SEVEN = "seven";
    public static final String SOUNDS_STARTWITHD = "startWithD";

    /**
     * Prints the character count of the filter key; for "KEY_EXP_FILTER_TAKINGEFFV_FLG" that is
     * 29.
     */
    public static void main(String[] args) {

	System.out.println(KEY_BUSINESSRULE_FILTER_DESTEFFECTIVE.length());
    }

    /**
     * Two database user mode values, compared as plain strings.
     */
    public static final String DATABASE_SINGLE_USER_MODEL = "SINGLE_USER";
    public static final String DATABASE_MULTI_USER_MODEL = "MULTI_USER";

    //下车检查包重量开关
    public static final String KEY_BUSINESSRULE_CHECK_PKG_WEIGHT = "KEY_EXP_CHECK_PKG_WEIGHT_FLAG";
    public static final String KEY_BUSINESSRULE_CHECK_PKG_WEIGHT_NAME = "下车检查包重量开关";
    //包重量允许误差范围
    public static final String KEY_BUSINESSRULE_PACKAGE_WEIGHT_TOLERANCE_RANGE = "PACKAGE_WEIGHT_TOLERANCE_RANGE";
    //是否同步包重量开关
    public static final String KEY_BUSINESSRULE_SYN_PKG_WEIGHT = "KEY_EXP_SYN_PKG_WEIGHT_FLAG";
    public static final String KEY_BUSINESSRULE_SYN_PKG_WEIGHT_NAME = "是否同步包笼重量开关";
    //同步包重量等待时长
    public static final String KEY_BUSINESSRULE_VALUE_SYN_PKG_WEIGHT = "KEY_EXP_VALUE_SYN_WEIGHT";
    public static final String KEY_BUSINESSRULE_VALUE_SYN_PKG_WEIGHT_NAME = "同步包笼重量线程等待时间(分钟)";

    /**
     * 选择使用主库同步且下载基础数据
     */
    public static final String USE_MASTER_DATABASE_WITH_DOWNLOAD = "0";
    /**
     * 选择使用主库同步且不下载基础数据
     */
    public static final String USE_MASTER_DATABASE_WITHOUT_DOWNLOAD = "2";

    /**
     * 选择使用从库同步且不下载基础数据
     */
    public static final String USE_SLAVER_DATABASE_WITHOUT_DOWNLOAD = "1";

    /**
     * Switch key for container code abolishment; the truck-label and package-label keys below are
     * separate value keys under the same topic.
     */
    public static final String KEY_EXP_CONTAINER_LABEL_ABOLISH = "EXP_CONTAINER_LABEL_ABOLISH";
    public static final String KEY_EXP_CONTAINER_LABEL_ABOLISH_NAME = "容器编码作废开关";

    //车签
    public static final String KEY_EXP_TRUCK_LABEL_ABOLISH_VALUE = "EXP_TRUCK_LABEL_ABOLISH_VALUE";
    public static final String KEY_EXP_TRUCK_LABEL_ABOLISH_NAME = "容器编码（车签）作废";

    //包签
    public static final String KEY_EXP_PACKAGE_LABEL_ABOLISH_VALUE = "PACKAGE_LABEL_ABOLISH_VALUE";
    public static final String KEY_EXP_PACKAGE_LABEL_ABOLISH_NAME = "容器编码（包签）作废";

    //传输P2P数据开关
    public static final String KEY_EXP_TRANSFER_P2P = "TRANSFER_P2P";
    public static final String KEY_EXP_TRANSFER_P2P_NAME = "传输P2P数据";

    //系统带出优先级高于手动输入
    public static final String KEY_EXP_SYSTEM_OUTPUT_FIRST = "SYSTEM_OUTPUT_FIRST";
    public static final String KEY_EXP_SYSTEM_OUTPUT_FIRST_NAME = "系统带出优先级高于手动输入";

    public static final String KEY_EXP_FILTER_LINE_FREQ = "EXP_FILTER_LINE_FREQ";
    public static final String KEY_EXP_FILTER_LINE_FREQ_NAME = "是否过滤线路频次开关";

    /**
     * 管控开关
     */
    public static final String KEY_BUSINESSRULE_CHECK_CLOSED = "CONTROL_SWITCH";
    public static final String KEY_BUSINESSRULE_CHECK_CLOSED_NAME = "管控开关";


    /**
     * COD管控开关
     */
    public static final String KEY_BUSINESSRULE_EXPCOD_CHECK = "EXP_COD_CONTROL";
    public static final String KEY_BUSINESSRULE_EXPCOD_CHECK_NAME = "COD管控开关";

    /**
     * 同步基础数据每批次同步量
     */
    public static final String KEY_BUSINESSRULE_VALUE_SYN_BASEDATA_NUM = "KEY_EXP_VALUE_SYN_BASEDATA_NUM";
    public static final String KEY_BUSINESSRULE_VALUE_SYN_BASEDATA_NUM_NAME = "同步基础数据每批次同步量";


    //物料过期检查规则
    public static final String KEY_BUSINESSRULE_CHECK_MATERIALEXPIRE = "KEY_EXP_CHECK_MATERIAL_EXPIRE";
    public static final String KEY_BUSINESSRULE_CHECK_MATERIALEXPIRE_NAME = "检查物料过期开关";

    /**
     * 承诺达面单管控开关
     */
    public static final String KEY_BUSINESSRULE_WAYBILL_COMMIT = "BUSINESSRULE_WAYBILL_COMMIT";
    public static final String KEY_BUSINESSRULE_WAYBILL_COMMIT_NAME = "承诺达面单管控开关";

    /**
     * 自动分拣建包规则开关
     */
    public static final String KEY_BUSINESSRULE_SORTING_PKG_RULE = "BUSINESSRULE_SORTING_PKG_RULE";
    public static final String KEY_BUSINESSRULE_SORTING_PKG_RULE_NAME = "自动分拣建包规则开关";

    /**
     * 自动分拣面单规则开关
     */
    public static final String KEY_BUSINESSRULE_SORTING_SCAN_RULE = "BUSINESSRULE_SORTING_SCAN_RULE";
    public static final String KEY_BUSINESSRULE_SORTING_SCAN_RULE_NAME = "自动分拣面单规则开关";

    /**
     * 自动分拣订单开关
     */
    public static final String KEY_BUSINESSRULE_SORTING_ORDERS = "BUSINESSRULE_SORTING_ORDERS";
    public static final String KEY_BUSINESSRULE_SORTING_ORDERS_NAME = "自动分拣订单开关";

    /**
     * 自动分拣揽收开关
     */
    public static final String KEY_BUSINESSRULE_SORTING_TAKING = "BUSINESSRULE_SORTING_TAKING";
    public static final String KEY_BUSINESSRULE_SORTING_TAKING_NAME = "自动分拣揽收开关";

    /**
     * 物料过期检查
     */
    public static final String EXP_MATERIAL_EXPIRE_CHECK = "EXP_MATERIAL_EXPIRE_CHECK";
    // 网点类型缓存 key-网点代码 value-网点类型
    private Map<String, String> allOrgTypeCache = new HashMap<String, String>();

    /**
     * Overwrites any type already stored for the same organization code.
     */
    public void addOrgType(String orgCode, String orgType) {
	allOrgTypeCache.put(orgCode, orgType);
    }

    /**
     * Returns null both for a code never added and for a code stored with a null type, so callers
     * cannot tell those cases apart.
     */
    public String getOrgType(String orgCode) {

	return allOrgTypeCache.get(orgCode);
    }

    //容器标签缓存
    private Map<String, Date> containerLabel = new HashMap<String, Date>();

    /**
     * Re-adding a label replaces its earlier date.
     */
    public void addContainerLabel(String key, Date value) {
	containerLabel.put(key, value);
    }

    public Date getContainerLabelByKey(String key) {
	return containerLabel.get(key);
    }

    /**
     * Hands out the live map rather than a copy, so a caller changing it changes the cache itself.
     */
    public Map<String, Date> getContainerLabel() {
	return containerLabel;
    }

    /**
     * Empties the cache in place, which also empties any map reference obtained earlier from
     * getContainerLabel.
     */
    public void deleteContainerLabel() {
	containerLabel.clear();
    }

    //key-单号 value-辅助路由代码
    private Map<String, String> cmap = new HashMap<String, String>();

    /**
     * Stores the auxiliary route code for a waybill number, replacing any earlier code for that
     * number.
     */
    public void addCWaybillno(String Waybillno, String AuxRouteCode) {
	cmap.put(Waybillno, AuxRouteCode);
    }

    /**
     * Returns null when the waybill number was never added.
     */
    public String getAuxRouteCode(String Waybillno) {
	return cmap.get(Waybillno);
    }

    /**
     * Returns the map currently held, not a copy.
     */
    public Map<String, String> getCmap() {
	return cmap;
    }

    /**
     * Swaps the whole map, so references taken earlier from getCmap stop seeing later additions,
     * and passing null makes later adds and lookups fail.
     */
    public void setCmap(Map<String, String> cmap) {
	this.cmap = cmap;
    }
    /**
     * Raw list that keeps insertion order and duplicates; addCountPDA appends strings but
     * getCountPDA exposes the same list for direct changes.
     */
    private List countPDA = new ArrayList();
    
    public void addCountPDA(String key) {
        countPDA.add(key);
    }
    
    public List getCountPDA() {
        return countPDA;
    }
    
    /**
     * Berkeley DB订单规则管控开关
     */
    public static final String KEY_BUSINESSRULE_CHECK_ORDBERKELEY = "KEY_EXP_CHECK_ORDBERKELEY_FLG";
    public static final String KEY_BUSINESSRULE_CHECK_ORDBERKELEY_NAME = "Berkeley DB订单规则管控开关";

    /**
     * Switch key for real-name checks on incoming items.
     */
    public static final String KEY_BUSINESSRULE_CHECK_REALNAME = "REAL_TAKING_FLAG";
    public static final String KEY_BUSINESSRULE_CHECK_REALNAME_NAME = "收入实名认证开关";

    /**
     * Switch key for the material outbound check.
     */
    public static final String KEY_BUSINESSRULE_CHECK_ACTIVED = "ACTIVED_STORE_FLAG";
    public static final String KEY_BUSINESSRULE_CHECK_ACTIVED_NAME = "物料出库校验开关";
}
