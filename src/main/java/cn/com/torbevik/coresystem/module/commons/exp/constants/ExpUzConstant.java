/*
 * Holds the status codes, display names and option lists for over-range parcel (超区件) records, and
 * builds its shared lists and maps once, in the static block, when the class is first initialised.
 * Seventeen detail codes (UZ_TYPE_*) fall into four group codes, S00 to S30. statusInMap maps each
 * group code to a parenthesized list of its detail codes. statusMap and the two return methods map
 * detail codes to names. Further code sets cover validity, 规范单 status and point type, and each
 * option list starts with an empty-code entry.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpUzConstant {

  /**
   * Holds the four group options after an empty-code entry named 不限定, and is filled in the static
   * block.
   */
  public static List<OptionObjectPair> statusList = new ArrayList<OptionObjectPair>();
  /**
   * Holds every detail code with its own name after an empty-code placeholder. The entries are
   * ordered by group (cancel, unprocessed, processing, done), not by number.
   */
  public static List<OptionObjectPair> detailStatusList = new ArrayList<OptionObjectPair>();
  /**
   * Maps a group code to its detail codes in parentheses, e.g. S20 gives
   * "(2021,2022,2023,3022,4022)".
   */
  public static Map<String, String> statusInMap = new HashMap<String, String>();
  /**
   * Maps a vendor type code to its display name. It holds the two entries put in the static block.
   */
  public static Map<String, String> venderTypeMap = new HashMap<String, String>();
  /**
   * Maps a detail code to its detail name, with seventeen entries and no placeholder.
   */
  public static Map<String, String> statusMap = new HashMap<String, String>();
  // ==============订单生命周期==========
  public static final String OVERRANGE_STATUS_IN_CANCEL = "(1000)";
  public static final String OVERRANGE_STATUS_CODE_CANCEL = "S00";
  public static final String OVERRANGE_STATUS_NAME_CANCEL = "取消";

  public static final String OVERRANGE_STATUS_IN_NOPROCE = "(1010)";
  public static final String OVERRANGE_STATUS_CODE_NOPROCE = "S10";
  public static final String OVERRANGE_STATUS_NAME_NOPROCE = "未处理";

  /**
   * These five codes must match the 处理中 block of returnStatusName, which names the same codes.
   */
  public static final String OVERRANGE_STATUS_IN_PROCEING = "(2021,2022,2023,3022,4022)";
  public static final String OVERRANGE_STATUS_CODE_PROCEING = "S20";
  public static final String OVERRANGE_STATUS_NAME_PROCEING = "处理中";

  /**
   * These ten codes include 1030, the only 1xxx code that is not cancel or unprocessed. They must
   * match the 处理完成 block of returnStatusName.
   */
  public static final String OVERRANGE_STATUS_IN_SUCC = "(1030,2031,2032,2033,3034,3031,4031,4033,4034,4032)";
  public static final String OVERRANGE_STATUS_CODE_SUCC = "S30";
  public static final String OVERRANGE_STATUS_NAME_SUCC = "处理完成";
  // ==============订单生命周期==========
  
  
  
  // =============供应商 类型转化
  public static final String VENDER_TYPE_CODE_PAY = "IC000022";
  public static final String VENDER_TYPE_NAME_PAY = "有偿派送";
  
  public static final String VENDER_TYPE_CODE_EMS = "IC000021";
  public static final String VENDER_TYPE_NAME_EMS = "EMS";
  // =============供应商 类型转化
  
  
  // =======转换uz超区件详细状态
  public static final String UZ_TYPE_1000 = "1000";// 取消上报
  /**
   * The first digit of a detail code does not set its group: 3022 is processing while 3031 and
   * 3034 are completed.
   */
  public static final String UZ_TYPE_1010 = "1010";// 超区件上报
  public static final String UZ_TYPE_1030 = "1030";// 换单完成
  public static final String UZ_TYPE_2021 = "2021";// 仲裁上报
  public static final String UZ_TYPE_2031 = "2031";// 有偿派送
  public static final String UZ_TYPE_2022 = "2022";// 待换单
  public static final String UZ_TYPE_2023 = "2023";// 暂放
  public static final String UZ_TYPE_2032 = "2032";// 退回
  public static final String UZ_TYPE_2033 = "2033";// 客户自提
  public static final String UZ_TYPE_3034 = "3034";// 裁定未超区
  public static final String UZ_TYPE_3031 = "3031";// 裁定超区
  public static final String UZ_TYPE_3022 = "3022";// 裁定超区待换单
  public static final String UZ_TYPE_4031 = "4031";// 超时默认派送
  public static final String UZ_TYPE_4022 = "4022";// 超时默认换单
  public static final String UZ_TYPE_4033 = "4033";// 超时未换单
  public static final String UZ_TYPE_4034 = "4034";// 超时未超区
  public static final String UZ_TYPE_4032 = "4032";// 超时超区

  /**
   * The lists, statusMap and returnStatusNameDetail show these name strings, not the trailing
   * comments.
   */
  public static final String UZ_TYPE_1000_NAME = "取消上报";// 取消上报
  public static final String UZ_TYPE_1010_NAME = "超区件上报";// 超区件上报
  public static final String UZ_TYPE_1030_NAME = "换单完成";// 换单完成
  public static final String UZ_TYPE_2021_NAME = "仲裁上报";// 仲裁上报
  public static final String UZ_TYPE_2031_NAME = "有偿派送";// 有偿派送
  public static final String UZ_TYPE_2022_NAME = "待换单";// 待换单
  public static final String UZ_TYPE_2023_NAME = "暂放";// 暂放
  public static final String UZ_TYPE_2032_NAME = "退回";// 退回
  public static final String UZ_TYPE_2033_NAME = "客户自提";// 客户自提
  public static final String UZ_TYPE_3034_NAME = "裁定未超区";// 裁定未超区
  public static final String UZ_TYPE_3031_NAME = "裁定超区";// 裁定超区
  public static final String UZ_TYPE_3022_NAME = "裁定超区待换单";// 裁定超区待换单
  public static final String UZ_TYPE_4031_NAME = "超时默认派送";// 超时默认派送
  public static final String UZ_TYPE_4022_NAME = "超时默认换单";// 超时默认换单
  public static final String UZ_TYPE_4033_NAME = "超时默认未换单";// 超时未换单
  public static final String UZ_TYPE_4034_NAME = "超时默认未超区";// 超时未超区
  public static final String UZ_TYPE_4032_NAME = "超时默认超区";// 超时超区
  
  /**
   * Validity values are lowercase words, not numeric codes.
   */
  public static final String STATUS_VALID = "valid";// String 是否有效：有效
  public static final String STATUS_VALID_NAME = "有效";// String 是否有效：有效
  public static final String STATUS_INVALID = "invalid";// String 是否有效：无效
  public static final String STATUS_INVALID_NAME = "无效";// String 是否有效：无效
  /**
   * Declared without a value and built in the static block, as are uzPointStatusList,
   * uzPointTypeList and uzPointTypeMap.
   */
  public static List<OptionObjectPair> effectiveStatusList;
  
  
  /**
   * 规范单 status codes run down from "07" for draft to "00" for transfer to EMS. They are two-digit
   * strings, so "7" would not match "07".
   */
  public static final String STATUS_DRAFT = "07";// String 规范单状态：草稿
  public static final String STATUS_DRAFT_NAME = "草稿";// String 规范单状态：草稿
  public static final String STATUS_AREA_AUDIT = "06";// String 规范单状态：区域审核中
  public static final String STATUS_AREA_AUDIT_NAME = "区域审核中";// String 规范单状态：区域审核中
  public static final String STATUS_HEAD_AUDIT = "05";// String 规范单状态：总部审核中
  public static final String STATUS_HEAD_AUDIT_NAME = "总部审核中";// String 规范单状态：总部审核中
  public static final String STATUS_AREA_REJECT = "04";// String 规范单状态：区域驳回
  public static final String STATUS_AREA_REJECT_NAME = "区域驳回";// String 规范单状态：区域驳回
  public static final String STATUS_HEAD_REJECT = "03";// String 规范单状态：总部驳回
  public static final String STATUS_HEAD_REJECT_NAME = "总部驳回";// String 规范单状态：总部驳回
  public static final String STATUS_PAID_DELIVERY = "02";// String 规范单状态：有偿派送
  public static final String STATUS_PAID_DELIVERY_NAME = "有偿派送";// String 规范单状态：有偿派送
  public static final String STATUS_NORMAL_DELIVERY = "01";// String 规范单状态：正常派送
  public static final String STATUS_NORMAL_DELIVERY_NAME = "正常派送";// String 规范单状态：正常派送
  public static final String STATUS_EMS = "00";// String 规范单状态：转EMS
  public static final String STATUS_EMS_NAME = "转EMS";// String 规范单状态：转EMS
  /**
   * Holds a placeholder, then the 规范单 statuses in descending code order from 07 to 00.
   */
  public static List<OptionObjectPair> uzPointStatusList;
  // 规范单类型
  public static final String UZ_POINT_TYPE_TOWN = "town";
  /**
   * Point type codes are lowercase words, each paired with its Chinese name.
   */
  public static final String UZ_POINT_TYPE_TOWN_NAME = "乡镇";
  public static final String UZ_POINT_TYPE_VILLAGE = "village";
  public static final String UZ_POINT_TYPE_VILLAGE_NAME = "村组";
  /**
   * Holds the two point types after the placeholder entry.
   */
  public static List<OptionObjectPair> uzPointTypeList;
  /**
   * Holds the same two pairs as uzPointTypeList but has no placeholder.
   */
  public static Map<String, String> uzPointTypeMap;
  
  /**
   * These are single-digit codes, separate from the two-digit 规范单 status codes above, so "0" does
   * not equal "00".
   */
  public static final String STATUS_IN_NORMAL_DELIVERY = "0";
  public static final String STATUS_IN_PAID_DELIVERY = "1";
  public static final String STATUS_IN_OTHERS_EMS = "2";
  
  static{
  // In this list the empty code means no filter (不限定). The other option lists use it for a 请选择
  // prompt instead.
  statusList.add(new OptionObjectPair("", "不限定"));
  statusList.add(new OptionObjectPair(OVERRANGE_STATUS_CODE_CANCEL, OVERRANGE_STATUS_NAME_CANCEL));
  statusList.add(new OptionObjectPair(OVERRANGE_STATUS_CODE_NOPROCE, OVERRANGE_STATUS_NAME_NOPROCE));
  statusList.add(new OptionObjectPair(OVERRANGE_STATUS_CODE_PROCEING, OVERRANGE_STATUS_NAME_PROCEING));
  statusList.add(new OptionObjectPair(OVERRANGE_STATUS_CODE_SUCC, OVERRANGE_STATUS_NAME_SUCC));
  
  
  // The order here matches the code order in returnStatusNameDetail.
  detailStatusList.add(new OptionObjectPair("", "--请选择--"));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_1000, UZ_TYPE_1000_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_1010, UZ_TYPE_1010_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_2021, UZ_TYPE_2021_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_2022, UZ_TYPE_2022_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_2023, UZ_TYPE_2023_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_3022, UZ_TYPE_3022_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_4022, UZ_TYPE_4022_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_1030, UZ_TYPE_1030_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_2031, UZ_TYPE_2031_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_2032, UZ_TYPE_2032_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_2033, UZ_TYPE_2033_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_3034, UZ_TYPE_3034_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_3031, UZ_TYPE_3031_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_4031, UZ_TYPE_4031_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_4033, UZ_TYPE_4033_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_4034, UZ_TYPE_4034_NAME));
  detailStatusList.add(new OptionObjectPair(UZ_TYPE_4032, UZ_TYPE_4032_NAME));
  
  // Keys are the non-empty codes of statusList, so looking up a chosen group returns its IN
  // string. The empty 不限定 code has no entry, so it returns null.
  statusInMap.put(OVERRANGE_STATUS_CODE_CANCEL, OVERRANGE_STATUS_IN_CANCEL);
  statusInMap.put(OVERRANGE_STATUS_CODE_NOPROCE, OVERRANGE_STATUS_IN_NOPROCE);
  statusInMap.put(OVERRANGE_STATUS_CODE_PROCEING, OVERRANGE_STATUS_IN_PROCEING);
  statusInMap.put(OVERRANGE_STATUS_CODE_SUCC, OVERRANGE_STATUS_IN_SUCC);
  
  // Only these two vendor codes have names, so any other code returns null.
  venderTypeMap.put(VENDER_TYPE_CODE_PAY, VENDER_TYPE_NAME_PAY);
  venderTypeMap.put(VENDER_TYPE_CODE_EMS, VENDER_TYPE_NAME_EMS);
  
  
  // Holds the same seventeen pairs as detailStatusList, minus the placeholder.
  statusMap.put(UZ_TYPE_1000, UZ_TYPE_1000_NAME);
  statusMap.put(UZ_TYPE_1010, UZ_TYPE_1010_NAME);
  statusMap.put(UZ_TYPE_1030, UZ_TYPE_1030_NAME);
  statusMap.put(UZ_TYPE_2021, UZ_TYPE_2021_NAME);
  statusMap.put(UZ_TYPE_2031, UZ_TYPE_2031_NAME);
  statusMap.put(UZ_TYPE_2022, UZ_TYPE_2022_NAME);
  statusMap.put(UZ_TYPE_2023, UZ_TYPE_2023_NAME);
  statusMap.put(UZ_TYPE_2032, UZ_TYPE_2032_NAME);
  statusMap.put(UZ_TYPE_2033, UZ_TYPE_2033_NAME);
  statusMap.put(UZ_TYPE_3034, UZ_TYPE_3034_NAME);
  statusMap.put(UZ_TYPE_3031, UZ_TYPE_3031_NAME);
  statusMap.put(UZ_TYPE_3022, UZ_TYPE_3022_NAME);
  statusMap.put(UZ_TYPE_4031, UZ_TYPE_4031_NAME);
  statusMap.put(UZ_TYPE_4022, UZ_TYPE_4022_NAME);
  statusMap.put(UZ_TYPE_4033, UZ_TYPE_4033_NAME);
  statusMap.put(UZ_TYPE_4034, UZ_TYPE_4034_NAME);
  statusMap.put(UZ_TYPE_4032, UZ_TYPE_4032_NAME);
  
  // The list is created here rather than where it is declared, with the empty-code entry first as
  // in every option list here.
  effectiveStatusList = new ArrayList<OptionObjectPair>();
  
  effectiveStatusList.add(new OptionObjectPair("", "--请选择--"));
  effectiveStatusList.add(new OptionObjectPair(STATUS_VALID, STATUS_VALID_NAME));
  effectiveStatusList.add(new OptionObjectPair(STATUS_INVALID, STATUS_INVALID_NAME));
  
  
  
  uzPointStatusList = new ArrayList<OptionObjectPair>();
  
  uzPointStatusList.add(new OptionObjectPair("", "--请选择--"));
  uzPointStatusList.add(new OptionObjectPair(STATUS_DRAFT, STATUS_DRAFT_NAME));
  uzPointStatusList.add(new OptionObjectPair(STATUS_AREA_AUDIT, STATUS_AREA_AUDIT_NAME));
  uzPointStatusList.add(new OptionObjectPair(STATUS_HEAD_AUDIT, STATUS_HEAD_AUDIT_NAME));
  uzPointStatusList.add(new OptionObjectPair(STATUS_AREA_REJECT, STATUS_AREA_REJECT_NAME));
  uzPointStatusList.add(new OptionObjectPair(STATUS_HEAD_REJECT, STATUS_HEAD_REJECT_NAME));
  uzPointStatusList.add(new OptionObjectPair(STATUS_PAID_DELIVERY, STATUS_PAID_DELIVERY_NAME));
  uzPointStatusList.add(new OptionObjectPair(STATUS_NORMAL_DELIVERY, STATUS_NORMAL_DELIVERY_NAME));
  uzPointStatusList.add(new OptionObjectPair(STATUS_EMS, STATUS_EMS_NAME));
  
  // The type list and map hold the same two pairs, and only the list gets the placeholder.
  uzPointTypeList = new ArrayList<OptionObjectPair>();
  uzPointTypeMap = new HashMap<String, String>();
  uzPointTypeList.add(new OptionObjectPair("", "--请选择--"));
  uzPointTypeList.add(new OptionObjectPair(UZ_POINT_TYPE_TOWN, UZ_POINT_TYPE_TOWN_NAME));
  uzPointTypeList.add(new OptionObjectPair(UZ_POINT_TYPE_VILLAGE, UZ_POINT_TYPE_VILLAGE_NAME));
  
  uzPointTypeMap.put(UZ_POINT_TYPE_TOWN, UZ_POINT_TYPE_TOWN_NAME);
  uzPointTypeMap.put(UZ_POINT_TYPE_VILLAGE, UZ_POINT_TYPE_VILLAGE_NAME);
  }
  /**
   * 拼接状态状态码-->状态名称
   */
  public static String returnStatusName(){
    // Builds "code:groupName;" for every detail code, so the output starts
    // "1000:取消;1010:未处理;2021:处理中;". Every pair ends with a semicolon, including the last.
    StringBuffer sname = new StringBuffer();
    // Group names come from the OVERRANGE_STATUS_NAME constants, so five codes share 处理中 and ten
    // share 处理完成. This grouping repeats the IN strings by hand, so a change to one must be made in
    // both.
    sname.append( UZ_TYPE_1000+":"+OVERRANGE_STATUS_NAME_CANCEL+";");
    sname.append( UZ_TYPE_1010+":"+OVERRANGE_STATUS_NAME_NOPROCE+";");
    sname.append( UZ_TYPE_2021+":"+OVERRANGE_STATUS_NAME_PROCEING+";"
        +UZ_TYPE_2022+":"+OVERRANGE_STATUS_NAME_PROCEING+";"
        +UZ_TYPE_2023+":"+OVERRANGE_STATUS_NAME_PROCEING+";"
        +UZ_TYPE_3022+":"+OVERRANGE_STATUS_NAME_PROCEING+";"
        +UZ_TYPE_4022+":"+OVERRANGE_STATUS_NAME_PROCEING+";");
    // Lists the ten completed codes in the same order as OVERRANGE_STATUS_IN_SUCC.
    sname.append( UZ_TYPE_1030+":"+OVERRANGE_STATUS_NAME_SUCC+";"
        +UZ_TYPE_2031+":"+OVERRANGE_STATUS_NAME_SUCC+";"
        +UZ_TYPE_2032+":"+OVERRANGE_STATUS_NAME_SUCC+";"
        +UZ_TYPE_2033+":"+OVERRANGE_STATUS_NAME_SUCC+";"
        +UZ_TYPE_3034+":"+OVERRANGE_STATUS_NAME_SUCC+";"
        +UZ_TYPE_3031+":"+OVERRANGE_STATUS_NAME_SUCC+";"
        +UZ_TYPE_4031+":"+OVERRANGE_STATUS_NAME_SUCC+";"
            +UZ_TYPE_4033+":"+OVERRANGE_STATUS_NAME_SUCC+";"
            +UZ_TYPE_4034+":"+OVERRANGE_STATUS_NAME_SUCC+";"
            +UZ_TYPE_4032+":"+OVERRANGE_STATUS_NAME_SUCC+";"
            );
    
    return sname.toString();
  }
  
  /**
   * 拼接状态状态码 详细-->状态名称
   */
  public static String returnStatusNameDetail(){
    // Uses the same code order and format as returnStatusName, but each code carries its own
    // detail name, e.g. "2022:待换单;".
    StringBuffer sname = new StringBuffer();
    sname.append( UZ_TYPE_1000+":"+UZ_TYPE_1000_NAME+";");
    sname.append( UZ_TYPE_1010+":"+UZ_TYPE_1010_NAME+";");
    sname.append( UZ_TYPE_2021+":"+UZ_TYPE_2021_NAME+";"
        +UZ_TYPE_2022+":"+UZ_TYPE_2022_NAME+";"
        +UZ_TYPE_2023+":"+UZ_TYPE_2023_NAME+";"
        +UZ_TYPE_3022+":"+UZ_TYPE_3022_NAME+";"
        +UZ_TYPE_4022+":"+UZ_TYPE_4022_NAME+";");
    // With this block the string covers all seventeen codes, the same pairs that statusMap holds.
    sname.append( UZ_TYPE_1030+":"+UZ_TYPE_1030_NAME+";"
        +UZ_TYPE_2031+":"+UZ_TYPE_2031_NAME+";"
        +UZ_TYPE_2032+":"+UZ_TYPE_2032_NAME+";"
        +UZ_TYPE_2033+":"+UZ_TYPE_2033_NAME+";"
        +UZ_TYPE_3034+":"+UZ_TYPE_3034_NAME+";"
        +UZ_TYPE_3031+":"+UZ_TYPE_3031_NAME+";"
        +UZ_TYPE_4031+":"+UZ_TYPE_4031_NAME+";"
            +UZ_TYPE_4033+":"+UZ_TYPE_4033_NAME+";"
            +UZ_TYPE_4034+":"+UZ_TYPE_4034_NAME+";"
            +UZ_TYPE_4032+":"+UZ_TYPE_4032_NAME+";"
            );
    return sname.toString();
  }
}
