/*
 * Translates numeric operation codes for scanning and handling steps into Chinese display names,
 * using a static table filled once when the class loads. Both converters return an empty string
 * instead of null for unknown or unparseable input, so callers can show the result directly.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 op_code转文字工具类
 * 
 * 
 */

public abstract class OpCodeUtils {
	/**
	 * Keyed by the integer op code and written only inside the static block, which class
	 * initialisation completes before any lookup.
	 */
	private static final Map<Integer, String> params = new HashMap<Integer, String>();
	static {
		params.put(111, "装件入包");
		params.put(121, "装件入笼");
		params.put(131, "上车");
		params.put(171, "下车");
		params.put(530, "海关上车建车签");
		params.put(531, "海关装件入车,上车");
		params.put(570, "海关解封车");
		params.put(571, "海关下车");
		params.put(444, "海关异常扫描");

		params.put(181, "拆包");
		params.put(310, "收入扫描");
		params.put(710, "派件扫描");
		params.put(740, "正常签收录入");
		params.put(741, "失败签收录入");
		// Code 350 is put again further down, and that later put replaces this name, so 350
		// converts to 录入底单.
		params.put(350, "运单录入");
		// -1 is a real entry, so convertOpCodeName(-1) returns 空操作 rather than an empty string.
		params.put(-1, "空操作");
		params.put(1, "PDA登录");
		params.put(110, "建包签");
		params.put(112, "从包中删除,被抽件");
		params.put(119, "封包");
		params.put(120, "建笼签");
		params.put(122, "从笼中删除,被抽件");
		params.put(129, "封签");
		params.put(130, "建车签");
		params.put(132, "从车 中删除,被抽件");
		params.put(139, "封车");
		params.put(169, "解车");
		params.put(135, "建航空车签,发货");
		params.put(136, "航空装件入车,发货上车");
		params.put(140, "发车");
		params.put(150, "留仓件入");
		params.put(155, "留仓件出");
		params.put(160, "到车");
		params.put(170, "解封车");
		params.put(172, "下车删除");
		params.put(175, "航空解封车提货");
		params.put(176, "航空下车,提货下车");
		params.put(137, "航空异常建车签");
		params.put(138, "航空异常装件入车");
		params.put(190, "解笼签");
		params.put(191, "拆笼");
		params.put(192, "拆笼删除");
		params.put(180, "解包签");
		params.put(182, "拆包删除");
		params.put(185, "抽件扫描");
		params.put(200, "问题件发布");
		params.put(210, "问题件处理发出");
		params.put(220, "通缉件发布");
		params.put(221, "通缉件处理");
		params.put(230, "航空部发出交接,容器(航空部->中心)");
		params.put(231, "航空部发出交接,子件(航空部->中心)");
		params.put(235, "航空部收入交接,容器(中心->航空部)");
		params.put(236, "航空部收入交接,子件(中心->航空部)");
		params.put(311, "PDA揽收");
		params.put(320, "底单扫描");
		params.put(330, "回单绑定");
		params.put(331, "订单绑定");
		params.put(340, "代取件扫描");
		params.put(350, "录入底单");
		params.put(360, "录入回单");
		params.put(510, "次干线车地磅称重(自有车辆-计费-只整车)");
		params.put(511, "主干线车地磅称重(自有车辆-不计费-只整车)");
		params.put(512, "次干线车地磅称重(社会车辆-计费-需空车回磅)");
		params.put(520, "中转国际件收入扫描");
		params.put(521, "中转国际件收入扫描.子件");
		params.put(910, "国际部出口件收入");
		params.put(920, "国际部出口件发出");
		params.put(930, "国际部进口揽收");
		params.put(950, "航空安检扣件");
		params.put(960, "海关扣件");
		params.put(711, "PDA派件扫描");
		params.put(720, "换单");
		params.put(730, "回单核销");
		params.put(745, "PDA正常签收");
		params.put(746, "PDA失败签收");
		params.put(750, "签单返回");

	}

	/**
	 * 返回操作码名称
	 * 
	 * @param opCode
	 *            操作码
	 * @return
	 */
	public static String convertOpCodeName(int opCode) {
		// The int is autoboxed for the lookup, and an absent key maps to "": 999 returns "", while
		// 740 returns 正常签收录入.
		final String value = params.get(opCode);
		return value == null ? "" : value;
	}

	/**
	 * 返回操作码名称
	 * 
	 * @param opCode
	 *            操作码
	 * @return
	 */
	public static String convertOpCodeName(String opCode) {
		try {
			// Any parse failure (null, blank, surrounding spaces or non-digits such as "74a") is
			// swallowed and falls through to "", so "740" gives 正常签收录入 but " 740" gives "".
			int intOpCode = Integer.parseInt(opCode);
			return convertOpCodeName(intOpCode);
		} catch (Exception e) {
		}
		return "";
	}

}
