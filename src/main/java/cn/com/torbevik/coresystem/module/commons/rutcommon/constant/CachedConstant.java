/*
 * Holds routing parameters as data-dictionary keys, plus fixed cache key tags and cache region
 * names. Each @FromDict field wraps a dictionary name, the group RUT_PARAM and a numeric value
 * held as a string, so numeric use needs parsing. The plain String constants are compile-time
 * constants inlined into the classes that use them, so changing one requires rebuilding those
 * classes.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

import cn.com.torbevik.coresystem.module.commons.rutcommon.annotation.FromDict;
import cn.com.torbevik.coresystem.module.commons.rutcommon.dto.DataDictKey;

public class CachedConstant {
    //***************数字字典***************//
    //上一个城市最业务时间最大可延后的时间 ,单位为天
    @FromDict
    public static DataDictKey MAX_TRANSPORT_DAYS_KEY = new DataDictKey("MAX_TRANSPORT_DAYS","RUT_PARAM","3");
    //两个航班之间最小的发送间隔时间，小于该时间将不能生成件流路由。
    @FromDict
    public static DataDictKey MIN_MINUTE_GAP_KEY = new DataDictKey("MIN_MINUTE_GAP","RUT_PARAM","20");
    //两个航班之间允许的最大发送间隔时间，大于该时间将不能生成件流路由。
    @FromDict
    public static DataDictKey MAX_MINUTE_GAP_KEY = new DataDictKey("MAX_MINUTE_GAP","RUT_PARAM","2880");
    //计算件流路由时使用到达时间提前多少分钟
    @FromDict
    public static DataDictKey ADVANCED_MINUTES_KEY = new DataDictKey("ADVANCED_MINUTES","RUT_PARAM","0");

    /**
     * Unlike its neighbours this key is final: the reference can never be swapped, though the
     * DataDictKey object itself can still change if that type allows it.
     */
    @FromDict
    public static final DataDictKey SAME_FIRST_FREQ_MAX_KEY = new DataDictKey("SAME_FIRST_FREQ_MAX","RUT_PARAM","2");
    //计算路由的时候有三种情况发生：
    //    1，为目的部计算上游路由
    //    2，为两个目的部计算路由
    //    3，为始发部计算下游路由
    //根据机麦节点的情况，
    //    情况1和2，允许通过组织转运，路由考虑的是目的部网点，
    //    情况3，不允许通过组织转运，路由考虑的是始发部的晚上最晚一个航班的下游路由（和目的部无关）
    //允许通过组织转运，
    @FromDict
    public static DataDictKey DEPT_TRANSF_KEY = new DataDictKey("DEPT_TRANSF","RUT_PARAM","0");
    /**
     * Paired with DEPT_TRANSF_KEY above; its value 1 differs from that key's 0, which tells the
     * case that allows transfer through an organisation from the one that does not.
     */
    @FromDict
    public static DataDictKey NOT_DEPT_TRANSF_KEY = new DataDictKey("NOT_DEPT_TRANSF","RUT_PARAM","1");




    //***************CACHE KEY***************//
    public static final String CACHE_KEY_SEPERATOR = "#";
    /**
     * Type tags for cache keys, all distinct strings; the string value, not the constant name, is
     * what any key holds.
     */
    public static final String CACHE_KEY_CODE_TYPE = "code";
    public static final String CACHE_KEY_ID_TYPE = "id";
    public static final String CACHE_KEY_NAME_TYPE = "name";
    public static final String CACHE_KEY_SUB_ORG_TYPE = "suborg";
    public static final String CACHE_KEY_ORIG_TYPE = "orig";
    public static final String CACHE_KEY_DEST_TYPE = "dest";
    public static final String CACHE_KEY_FREQUENCE_ID_TYPE = "frequence_id";
    public static final String CACHE_KEY_CONFEDERACY_TYPE = "confederacy";
    public static final String CACHE_KEY_AREA_CENTER = "area_center";
    public static final String CACHE_KEY_2ND_AREA_CENTER = "2nd_area_center";
    public static final String CACHE_KEY_AREA_CODE = "area_code";
    public static final String CACHE_KEY_VALIDATE_TANSPORT_TYPE = "rut_validate_tansport_type";

    // CACHING configuration
    public static final String RUT_AREA_CACHE= "_rut_area_cache_region";
    /**
     * Each _for_web region name is its base name plus a suffix, so web and non-web regions never
     * share a name.
     */
    public static final String RUT_2ND_AREA_CACHE= "_rut_2nd_area_cache_region";
    public static final String RUT_ORG_TABLE_CACHE = "_rut_org_table_cache_region";
    public static final String RUT_SUB_AREA_CACHE = "_rut_sub_area_cache_region";
    public static final String OFFICE_GROUP_CACHE = "_office_group_cache_region";
    public static final String OFFICE_GROUP_FOR_WEB_CACHE = "_office_group_cache_region_for_web";

    public static final String SPE_TRANSIT_DEP_CACHE = "_spe_transit_dep_cache_region";
    public static final String SPE_TRANSIT_ARR_CACHE = "_spe_transit_arr_cache_region";

    public static final String INT_EXPORT_RULE_CACHE = "_int_export_rule_cache_region";

    public static final String FREQUENCY_DETAIL_CACHE= "_frequency_detail_cache_region";
    public static final String FREQUENCY_DETAIL_FOR_WEB_CACHE= "_frequency_detail_cache_region_for_web";
    public static final String ORG_HIERACHY_CACHE= "_org_hierachy_cache_region";

    public static final String ORG_HIERACHY_For_Web_CACHE= "_org_hierachy_cache_region_for_web";


    /**
     * These end in _cache or a bare name, without the _region suffix; the value of RUT_CITY_CACHE
     * is spelled cace and must be used exactly as written.
     */
    public static final String RUT_TANSPORT_CACHE= "_rut_tansport_cache";
    public static final String RUT_TANSPORT_FOR_WEB_CACHE= "_rut_tansport_cache_for_web";
    public static final String RUT_STATIC_RUT_CACHE= "_rut_static_rut_cache";

    public static final String RUT_RUT_POLICY= "_rut_policy_cache";

    public static final String RUT_FREQUENCY_SEGEMENT_GROUP= "_rut_Frequency_segement_group";
    public static final String RUT_CITY_CACHE= "_rut_city_cace_region";
}
