/*
 * Translates a code between two fixed eight-entry tables by position, in either direction. The
 * content is split into exactly two pieces, and both are resolved through DataProcUtil.ruleParser.
 * The second resolved piece chooses the direction, and the first is the code to look up. A null
 * from the split or the parse returns null, and a piece count other than two throws EsbException
 * E000A322. An unmatched code or an unknown direction gives an empty string.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/****************************************************************
 * Title:具有静态数据的映射规则
 *****************************************************************/
public class SavingTypeMappingRule implements IFixRule {

	/**
	 * This array runs parallel to accountSeq: entry i here pairs with entry i there, so both
	 * arrays must keep the same length and order.
	 */
	private static final String saveType[] = { "01", "11", "12", "13", "14",
			"04", "17", "03" };

	/**
	 * Example pairing: "11" at index 1 of saveType matches "0102" at index 1 here.
	 */
	private static final String accountSeq[] = { "0101", "0102", "0103",
			"0104", "0105", "0106", "0107", "0108" };

	public String excute(String preFix, HashMap<String, Object> hashmap,
			String content) throws EsbException {
		if (content == null || hashmap == null) {
			return null;
		}
		if (preFix == null) {
			preFix = "";
		}

		// 拆分出各个参数
		String temp[] = DataProcUtil.splitFixRuleString(content);
		// 检测拆分出的各个参数
		if (temp == null) {
			Log.getInstance().stdError(
					" SMT(savingType, para)规则-按规则提取出的数据为null,content="
							+ content);
			return null;
		}
		if (temp.length != 2) {
			Log.getInstance().stdError(
					" SMT(savingType, para)规则-按规则提取出的数据不满足格式要求");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322",
					" SMT(savingType, para)规则-按规则提取出的数据不满足格式要求");
		}

		// 调用相应的规则分析器分别分析参数的内容
		for (int i = 0; i < 2; i++) {
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			// 检测内容分析返回的值
			if (temp[i] == null) {
				Log.getInstance().stdError(
						" SMT(savingType, para)规则-规则分析器提取出的数据为null");
				return null;
			}
		}

		// Direction "0" maps saveType to accountSeq, and "1" maps back. Resolved pieces "11" and
		// "0" find "11" at index 1 and return "0102". Matching ignores case, and the first match
		// wins.
		if (temp[1].equals("0")) {
			// 进行一次转换
			for (int i = 0; i < saveType.length; i++) {
				if (temp[0].equalsIgnoreCase(saveType[i])) {
					return accountSeq[i];
				}
			}
		} else if (temp[1].equals("1")) {
			// 进行一次转换
			for (int i = 0; i < accountSeq.length; i++) {
				if (temp[0].equalsIgnoreCase(accountSeq[i])) {
					return saveType[i];
				}
			}
		}

		// Reached when the direction is neither "0" nor "1" or no entry matches, so callers get an
		// empty string rather than null or an exception.
		return "";
	}

	/**
	 * Runs the rule on "11,0" with an empty prefix and an empty map, then prints the result
	 * between "return value :" and "!".
	 */
	public static void main(String args[]) {

		SavingTypeMappingRule sa = new SavingTypeMappingRule();

		HashMap<String, Object> hm = new HashMap<String, Object>();
		String rvalue = null;

		try {
			rvalue = sa.excute("", hm, "11,0");
			System.out.println("return value :" + rvalue + "!");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
