/*
 * Resolves a barcode to one scan rule. checkCode drops rules whose length, regular expression,
 * prefix, postfix, separator or segment count do not fit, and buckets the rest by how many of four
 * pattern fields they define. getScanResult takes only the most specific bucket present; if it
 * holds several rules, the longest prefix wins, then the longest postfix, and a remaining tie
 * raises InvalidScanCodeException. No match gives null, and the bucket map lives only for one
 * call.
 */
package cn.com.torbevik.coresystem.module.logic.mdmscan.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.exception.InvalidScanCodeException;
import cn.com.torbevik.coresystem.module.logic.mdmscan.dto.ScanResult;
import cn.com.torbevik.coresystem.module.logic.mdmscan.dto.ScanRuleThirdDto;
import cn.com.torbevik.coresystem.module.logic.mdmscan.service.IScanCodeService;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ScanCodeServiceImpl implements IScanCodeService {

	@Override
	public ScanResult checkCode(String barCode,List<ScanRuleThirdDto> scanlist) {
		// Empty input gives null, the same result as finding no matching rule.
		if(StringUtils.isEmpty(barCode)||scanlist==null||scanlist.isEmpty()){
			return null;
		}
		int length = barCode.length();
		Map<String, List<ScanRuleThirdDto>> map = new HashMap<String, List<ScanRuleThirdDto>>();
		for (ScanRuleThirdDto third : scanlist) {
			// A 12-character code only considers rules with scanLength 12.
			if(length!=third.getScanLength()){
				continue;
			}
			// Length and regex failures skip the rule at once; the other four checks are always
			// all evaluated and combined below.
			boolean checkExpression = this.checkExpression(barCode, third.getRegularExpression());
			if(!checkExpression){
				continue;
			}
			boolean checkPrefix = this.checkPrefix(barCode, third.getPrefix());
			boolean checkPostfix = this.checkPostfix(barCode, third.getPostfix());
			boolean chechSeparativeSign = this.chechSeparativeSign(barCode,
					third.getSeparativeSign());
			boolean chechParagraphNum = this.checkParagraphNum(barCode,
					third.getParagraphNum(),third.getSeparativeSign());

			// Every passing rule is kept, so the choice between them waits until the whole list
			// has been seen.
			if (checkPrefix && checkPostfix
					&& chechSeparativeSign && chechParagraphNum) {
				// 再次匹配

				this.checkSimilarLevel(third, map);

			}
		}
		ScanResult scanResult = this.getScanResult(barCode,map);
		return scanResult;
	}
	
	/**
	 * Keys a to e name specificity levels, from all four pattern fields set down to none;
	 * getScanResult probes them in that order.
	 */
	private final String first_level_key="a";
	private final String second_level_key="b";
	private final String third_level_key="c";
	private final String fourth_level_key="d";
	private final String fifth_level_key="e";
	
	/**
	 * Counts non-empty prefix, postfix, separator and regex, e.g. prefix and regex set gives 2 and
	 * key c. Lists are created on first use, so only levels with matches appear as keys.
	 */
	private void checkSimilarLevel(ScanRuleThirdDto third,Map<String, List<ScanRuleThirdDto>> map){
		boolean prefix = StringUtils.isNotEmpty(third.getPrefix());
		boolean postfix = StringUtils.isNotEmpty(third.getPostfix());
		boolean separativeSign = StringUtils.isNotEmpty(third.getSeparativeSign());
		boolean regularExpression = StringUtils.isNotEmpty(third.getRegularExpression());
		int num =0;
		if(prefix){
			num=num+1;
		}
		if(postfix){
			num++;
		}
		if(separativeSign){
			num++;
		}
		if(regularExpression){
			num++;
		}
		
		List<ScanRuleThirdDto> result = null;
		if(num==4){
			result = map.get(first_level_key);
			if(result==null){
				result = new ArrayList<ScanRuleThirdDto>();
				map.put(first_level_key, result);
			}
			result.add(third);
		} else if(num==3){
			result = map.get(second_level_key);
			if(result==null){
				result = new ArrayList<ScanRuleThirdDto>();
				map.put(second_level_key, result);
			}
			
			result.add(third);
		} else if(num==2){
			result = map.get(third_level_key);
			if(result==null){
				result = new ArrayList<ScanRuleThirdDto>();
				map.put(third_level_key, result);
			}
			
			result.add(third);
		} else if(num==1){
			result = map.get(fourth_level_key);
			if(result==null){
				result = new ArrayList<ScanRuleThirdDto>();
				map.put(fourth_level_key, result);
			}
			
			result.add(third);
		} else {
			result = map.get(fifth_level_key);
			if(result==null){
				result = new ArrayList<ScanRuleThirdDto>();
				map.put(fifth_level_key, result);
			}
			
			result.add(third);
		}
		
	}

	/**
	 * Only the highest populated level is used; a lower level is ignored even if it holds a single
	 * clear match.
	 */
	private ScanResult getScanResult(String barCode,Map<String, List<ScanRuleThirdDto>> map) {
		
		if(map.isEmpty()){
			return null;
		}
		List<ScanRuleThirdDto> list =null;
		if(map.containsKey(this.first_level_key)){
			list = map.get(this.first_level_key);
		} else if(map.containsKey(this.second_level_key)){
			list = map.get(this.second_level_key);
		} else if(map.containsKey(this.third_level_key)){
			list = map.get(this.third_level_key);
		} else if(map.containsKey(this.fourth_level_key)){
			list = map.get(this.fourth_level_key);
		}else if(map.containsKey(this.fifth_level_key)){
			list = map.get(this.fifth_level_key);
		}
		
		if(list==null||list.isEmpty()){
			return null;
		}
		if(list.size()>1){
			
			ScanResult scanResult = this.dealWithManyScanRule(barCode,list);
			return scanResult;
		} else {
			ScanResult scanResult = this.getScanResult(list.get(0));
			return scanResult;
			
		}
		
	}

	/**
	 * Keeps the rule with the strictly longest prefix and skips rules without one. Prefixes H, HD,
	 * HD give length 2 with a tie, so both HD rules go to dealWithPostfix; H and HD alone return
	 * the HD rule.
	 */
	private ScanResult dealWithManyScanRule(String barCode,List<ScanRuleThirdDto> list) {
		ScanRuleThirdDto temp =null;
		int len=0;
	    
		Map<String,String> lenmap = new HashMap<String, String>();
		for (ScanRuleThirdDto third : list) {
			if(StringUtils.isEmpty(third.getPrefix())){
				continue;
			}
			int length = third.getPrefix().length();
			if(length>len){
				len=length;
				temp=third;
			} else if(length==len){
				// Ties are recorded by length, so a tie at a shorter length, such as A and B
				// before HD, does not block a longer winner found later.
				lenmap.put(String.valueOf(length), "");
			}
		}
		if(temp!=null){
			if(lenmap.containsKey(String.valueOf(len))){
				List<ScanRuleThirdDto> tempList = new ArrayList<ScanRuleThirdDto>();
				for (ScanRuleThirdDto third : list) {
					if(!StringUtils.isEmpty(third.getPrefix())
							&& len==third.getPrefix().length() ){
						tempList.add(third);
					}
				}
				return this.dealWithPostfix(barCode,tempList);
			} else {
				return this.getScanResult(temp);
			}
			
		} else {
			// None of the rules has a prefix, so the whole list goes to the postfix step.
			return this.dealWithPostfix(barCode,list);
		}
		
	}

	/**
	 * Same longest-wins scan on postfix; a tie at the longest length, or a list where no rule has
	 * a postfix, raises InvalidScanCodeException because no step is left to decide.
	 */
	private ScanResult dealWithPostfix(String barCode,List<ScanRuleThirdDto> list) {
		ScanRuleThirdDto temp =null;
		int len=0;
	    
		Map<String,String> lenmap = new HashMap<String, String>();
		for (ScanRuleThirdDto third : list) {
			if(StringUtils.isEmpty(third.getPostfix())){
				continue;
			}
			int length = third.getPostfix().length();
			if(length>len){
				len=length;
				temp=third;
			}  else if(length==len){
				lenmap.put(String.valueOf(length), "");
			}
		}
		if(temp!=null){
			if(lenmap.containsKey(String.valueOf(len))){
				throw new InvalidScanCodeException(barCode+"匹配到多条规则");
			} else {
				return this.getScanResult(temp);
			}
			
		} else {
			throw new InvalidScanCodeException(barCode+"匹配到多条规则");
		}
		
	}

	/**
	 * Copies the winning rule's ids into a new result.
	 */
	private ScanResult getScanResult(ScanRuleThirdDto third) {
		ScanResult scanResult = new ScanResult();
		scanResult.setFirstRuleCode(third.getFirstRuleId());
		scanResult.setSecondRuleCode(third.getSecondRuleId());
		scanResult.setEncryptId(third.getEncryptId());
		scanResult.setSyscode(third.getSyscode());
		scanResult.setThirdRuleId(third.getId());
		return scanResult;
	}

	private boolean checkPostfix(String barCode, String postfix) {
		if(StringUtils.isEmpty(postfix)){
			return true;
		}
		return barCode.endsWith(postfix);
	}

	private boolean checkPrefix(String barCode, String prefix) {
		if(StringUtils.isEmpty(prefix)){
			return true;
		}
		return barCode.startsWith(prefix);
	}

	private boolean chechSeparativeSign(String barCode,
			String separativeSign) {
		if(StringUtils.isEmpty(separativeSign)){
			return true;
		}
		
		// Rejects both a missing separator and one only at position 0, so -123 fails for separator
		// '-'.
		if(barCode.indexOf(separativeSign)<1){
			return false;
		}
		return true;
	
	}

	/**
	 * Above 1, splitting must give exactly paragraphNum pieces, e.g. 123-111-589 on '-' gives 3;
	 * String.split drops trailing empty pieces, so a code ending in the separator counts one
	 * segment fewer.
	 */
	private boolean checkParagraphNum(String barCode, Integer paragraphNum, String separativeSign) {
		
		if(paragraphNum==1){
			return true;
		}
		
		String[] array = barCode.split(Pattern.quote(separativeSign));
		if(array.length==paragraphNum){
			return true;
		}
		return false;
	}

	/**
	 * Pattern.matches compiles the expression on each call and requires it to match the entire
	 * barcode.
	 */
	private boolean checkExpression(String barCode, String expression) {
		if(StringUtils.isEmpty(expression)){
			return true;
		}
	return Pattern.matches(expression, barCode);
	
	}

	/**
	 * Manual driver that runs checkCode on sample codes against ThirdRuleTest.list and discards
	 * the results, so it only shows whether an exception is thrown.
	 */
	public static void main(String[] args) {
		String barCode="HD1234567812";
		ScanCodeServiceImpl scanCodeService = new ScanCodeServiceImpl();

		List<String> list = new ArrayList<String>();
		list.add("DWB089022001");
		list.add("CQ46494001");
		list.add("Z504313001");
		list.add("8979840010");
		list.add("G110199001");
		list.add("710335999001");
		list.add("DD26110010");
		list.add("H002099151");
		list.add("WB0312618001");
		list.add("ZB0034260001");
		list.add("C00004697001");
		list.add("G00012390010");
		list.add("V00181499001");
		list.add("DZB014234001");
		list.add("D00082649001");
		list.add("7103359990");
		list.add("884293910315246734");
		list.add("HD2311122212");
		list.add("990000023302116838");
		list.add("123-111-589");
		list.add("X11-12-Y");
		for (String code : list) {
			scanCodeService.checkCode(code, ThirdRuleTest.list);
		}

	}
}
