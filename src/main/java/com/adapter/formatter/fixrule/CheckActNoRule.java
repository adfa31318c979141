/*
 * Classifies an account number for the ACTCHK(savingType, actNo) rule by its trimmed length and by
 * fixed digit positions. It returns one of the A–E type codes, or an empty string when no case
 * matches. The first argument holds two lists of saving-type codes separated by ';'. The first
 * list is for current accounts and the second for time accounts, and they are read only for
 * 21-character numbers.
 */
package com.adapter.formatter.fixrule;

import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IFixRule;
import com.framework.exception.EsbException;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

/**
 * ACTCHK(savingType, actNo)规则
 * @param savingType 储种类型列表，格式为"活期储种;定期储种"
 * @param actNo 账号
 * return 
 * 卡号=='A'
 * 活期账号=='B'
 * 定期账号=='C' 
 * 单账户=='D'
 * 对公账号=='E' 
 * 无法识别时返回空串
 */
public class CheckActNoRule implements IFixRule {
	public static final String CARD_TYPE = "A";
	public static final String CURRENT_ACT_TYPE = "B";
	public static final String TIME_ACT_TYPE = "C";
	public static final String CURRENT_AND_TIME_ACT_TYPE = "D";
	public static final String COMPANY_ACT_TYPE = "E";
	/**
	 * The expected account-number lengths. They are only compared against and never changed after
	 * construction.
	 */
	private int cardLength = 16;
	private int savingActNoLength = 21;
	private int unitActNoLength = 20;
	private int newUnitActNoLength = 22;
	private int testLength = 19;// 测试账号长度

	@Override
	public String excute(String preFix, HashMap<String, Object> hashmap,
			String content) throws EsbException {
		if (null == content || null == hashmap)
		{
			return null;
		}
		if (null == preFix)
		{
			preFix = "";
		}
		String temp[] = DataProcUtil.splitFixRuleString(content);
		if (null == temp) {
			Log.getInstance().stdError(
					" ACTCHK(savingType, actNo)规则-按规则提取出的数据为null,content="
							+ content);
			return null;
		}

		if (2 != temp.length) {
			Log.getInstance().stdError(
					" ACTCHK(savingType, actNo)规则-按规则提取出的数据不满足格式要求");
			PublicPrint.printStringArray(temp);
			throw new EsbException("E000A322",
					" ACTCHK(savingType, actNo)规则-按规则提取出的数据不满足格式要求");
		}

		for (int i = 0, s = 2; i < s; i++) {
			temp[i] = DataProcUtil.ruleParser(preFix, hashmap, temp[i]);
			if (null == temp[i]) {
				Log.getInstance()
						.stdError(
								" ACTCHK(savingType, actNo)规则-规则分析器提取出的数据为null");
				return null;
			}
		}

		
		// The length is measured after trimming. The digit slices taken later index the untrimmed
		// string.
		int actNoLength = temp[1].trim().length();
		
		if (actNoLength == cardLength){
			return CheckActNoRule.CARD_TYPE;
	    } else if (actNoLength == savingActNoLength) {
			// For 21-character numbers, the two characters at positions 11–12 are the saving type
			// that is looked up in the lists.
			String savingType =  temp[1].substring(11,13); 

			if ("62".equals(savingType)) {// 储种62统一标识为单账户
				return CURRENT_AND_TIME_ACT_TYPE;
			}
			
			String[] savingTypes = temp[0].trim().split(";");
			// The lookup is a substring search. With a first list of "01,02", the type "02"
			// matches and the rule returns current. A type found in neither list falls through to
			// the empty-string result.
			if (savingTypes[0].indexOf(savingType) >= 0) {
				return CURRENT_ACT_TYPE;
			}
			if (savingTypes[1].indexOf(savingType) >= 0) {
				return TIME_ACT_TYPE;
			}
		}
		else if (actNoLength == unitActNoLength || actNoLength == newUnitActNoLength) // 20位或22位的对公账号
		{
			return CheckActNoRule.COMPANY_ACT_TYPE;
		} else if (actNoLength == testLength) {
			// For 19-character numbers, a leading "43", "53" or "62" means a card. Otherwise
			// positions 9–10 equal to "01" mean current, and any other value means time.
			if (temp[1].trim().substring(0, 2).equals("43")
					|| temp[1].trim().substring(0, 2).equals("53")
					|| temp[1].trim().substring(0, 2).equals("62")) {
				return CARD_TYPE;
			}
			
			String savingType = temp[1].substring(9, 11);
			if ("01".equals(savingType)) {
				return CURRENT_ACT_TYPE;
			}
			return TIME_ACT_TYPE;

		}
		return "";
	}

}
