/*
 * Classifies scanned barcodes against scan rules, returning a rule's code or material code, or the
 * barcode with the rule's prefix and postfix cut off. Rules come from the DAO and sit in one
 * static cache that gerAllRules fills lazily and reloadAllRules replaces. Each lookup keeps only
 * rules whose scan length equals the barcode length and whose pattern from checkScanNumberValid
 * matches the whole barcode. It then picks a winner by prefix and postfix length.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRule;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IScanRuleDao;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;

import java.util.List;

@Singleton
public class ScanRuleServiceImpl implements IScanRuleService {

	private IScanRuleDao scanRuleDao;
	
	private static List<ScanRule> rules = null;
	
	public IScanRuleDao getScanRuleDao() {
		return scanRuleDao;
	}

	@Inject
	public void setScanRuleDao(IScanRuleDao scanRuleDao) {
		this.scanRuleDao = scanRuleDao;
	}

	@Override
	public synchronized List<ScanRule> gerAllRules(){
		// The DAO is queried again whenever the cache is null or empty, so an empty rule list
		// means a fetch on every call. With no DAO injected and nothing loaded, null is returned.
		if((rules == null || rules.isEmpty()) && scanRuleDao != null){
			rules = scanRuleDao.listValidRule();
		}
		return rules;
	}
	@Override
	public synchronized void reloadAllRules(){
		if( scanRuleDao != null ){
			// Replaces the cache even when it already holds rules.
			rules = scanRuleDao.listValidRule();
		}
	}
	
	public ScanRule load(String id) {
		return scanRuleDao.load(id);
	}

	@Override
	public String getScanNumberType(String scanNumber)
			throws InvalidScanCodeException {
		//先进行","拆分
		String[] args = scanNumber.split(",");
		// Only the text before the first comma is classified: "AB12,X9" is checked as "AB12".
		// Because a leading comma leaves an empty first piece, ",AB12" fails the empty check
		// below.
		scanNumber = args[0];
		
		//为空检验
		if(scanNumber == null || scanNumber.equalsIgnoreCase("")){
			throw new InvalidScanCodeException("输入条码为空");
		}
		
		
		int length =  scanNumber.length();
		String preResult = null;
		String postResult = null;
		
		int preFixlength = 0;
		int postFixlength = 0;
		//获取所有规则
		List<ScanRule> rules = gerAllRules();
		for(ScanRule rule : rules){
			//长度校验
			if(rule.getScanLength() != length){
				continue;
			}
			//字符串规则校验
			if(checkScanNumberValid(scanNumber, rule)){
				String prefix = rule.getPrefix();
				String postfix = rule.getPostfix();
				//没有前后缀规则
				
				if(prefix==null&&postfix==null&&preFixlength==0&&postFixlength==0)
				{
					preFixlength=0;
					postFixlength=0;
					// A rule with no fixes is taken only while no fixed rule has matched, and a
					// later one of this kind overwrites an earlier one.
					preResult = rule.getCode();
				}
				
			
				
				//有前后缀规则
				if(prefix!=null&&postfix!=null){
					// A rule with both fixes wins on a longer prefix, or on an equal prefix with a
					// longer postfix. With prefix "A" kept, "AB"/"9" wins since 2 > 1. After that,
					// "AB"/"99" wins on an equal prefix because 2 > 1.
					if((prefix.length()>preFixlength) || (prefix.length()==preFixlength && postfix.length()>postFixlength)){
						if(scanNumber.startsWith(prefix) && scanNumber.endsWith(postfix)){
							preFixlength=prefix.length();
							postFixlength=postfix.length();
							//记录返回
							preResult = rule.getCode();
							postResult = rule.getCode();
						}
					}
				}//有前规则
				else if(prefix!=null&&postfix==null){
					if(scanNumber.startsWith(prefix) && prefix.length()>preFixlength){
							preFixlength=prefix.length();
							//记录返回
							preResult = rule.getCode();
					}
				}//有后规则
				else if(prefix==null&&postfix!=null&&preFixlength==0){
					// Postfix-only rules count only while no prefix has matched, and they fill
					// postResult alone.
					if(scanNumber.endsWith(postfix) && postfix.length()>postFixlength){
							postFixlength=postfix.length();
							//记录返回
							postResult = rule.getCode();
				}	
				}

			}
		}
		
		// preResult is returned whenever any rule set it, even if a postfix-only rule also
		// matched.
		if(preResult != null){
			return preResult;
		}
		
		if(postResult != null){
			return postResult;
		}
		throw new InvalidScanCodeException("输入条码非法"); 
	}

	@Override
	public String removeFix(String scanNumber) {
		// The barcode is used whole, without comma splitting.
		if(scanNumber == null || scanNumber.equalsIgnoreCase("")){
			throw new InvalidScanCodeException("输入条码为空");
		}
		
		int length =  scanNumber.length();
		ScanRule preResult = null;
		ScanRule postResult = null;
		ScanRule firstResult = null;
		
		int preFixlength = 0;
		int postFixlength = 0;
		//获取所有规则
		List<ScanRule> rules = gerAllRules();
		for(ScanRule rule : rules){
			//长度校验
			if(rule.getScanLength() != length){
				continue;
			}
			//字符串规则校验
			if(checkScanNumberValid(scanNumber, rule)){
				String prefix = rule.getPrefix();
				String postfix = rule.getPostfix();
				//没有前后缀规则
				
				if(prefix==null&&postfix==null&&preFixlength==0&&postFixlength==0)
				{
					preFixlength=0;
					postFixlength=0;
					preResult = rule;
				}
				
			
				
				//有前后缀规则
				if(prefix!=null&&postfix!=null){
					if(scanNumber.startsWith(prefix) && scanNumber.endsWith(postfix)){
						// The first rule in list order that has both fixes and matches wins at
						// once, whatever its fix lengths.
						firstResult = rule;
						break;
					}
				}//有前规则
				else if(prefix!=null&&postfix==null){
					if(scanNumber.startsWith(prefix) && prefix.length()>preFixlength){
							preFixlength=prefix.length();
							//记录返回
							preResult = rule;
					}
				}//有后规则
				else if(prefix==null&&postfix!=null){
					// Unlike the type lookups, postfix-only rules are weighed even after a prefix
					// matched, though a prefix result still wins below.
					if(scanNumber.endsWith(postfix) && postfix.length()>postFixlength){
							postFixlength=postfix.length();
							//记录返回
							postResult = rule;
				}	
				}

			}
		}
		
		ScanRule resultRule= null;
		if(firstResult != null){
			resultRule = firstResult;
		}else if(preResult != null){
			resultRule = preResult;
		}else if(postResult != null){
			resultRule = postResult;
		}
		
		if(resultRule == null){
			throw new InvalidScanCodeException("输入条码非法"); 
		}
		// Fixes are cut by length: "AB123Z" with prefix "AB" and postfix "Z" becomes "123". A rule
		// with no fixes returns the barcode unchanged.
		String result=scanNumber;
		if(resultRule.getPrefix() != null){
			result = result.substring(resultRule.getPrefix().length());
		}
		if(resultRule.getPostfix() != null){
			result = result.substring(0 , result.length()-resultRule.getPostfix().length());
		}
		return result;
	
	}

	/**
	 * Selects the rule the same way as getScanNumberType but returns its material code, with no
	 * comma splitting.
	 */
	@Override
	public String getScanNumberDeatilType(String scanNumber) {
		//为空检验
		if(scanNumber == null || scanNumber.equalsIgnoreCase("")){
			throw new InvalidScanCodeException("输入条码为空");
		}
		int length =  scanNumber.length();
		String preResult = null;
		String postResult = null;
		
		int preFixlength = 0;
		int postFixlength = 0;
		//获取所有规则
		List<ScanRule> rules = gerAllRules();
		for(ScanRule rule : rules){
			//长度校验
			if(rule.getScanLength() != length){
				continue;
			}
			//字符串规则校验
			if(checkScanNumberValid(scanNumber, rule)){
				String prefix = rule.getPrefix();
				String postfix = rule.getPostfix();
				//没有前后缀规则
				
				if(prefix==null&&postfix==null&&preFixlength==0&&postFixlength==0)
				{
					preFixlength=0;
					postFixlength=0;
					preResult = rule.getMatCode();
				}
				
			
				
				//有前后缀规则
				if(prefix!=null&&postfix!=null){
					if((prefix.length()>preFixlength) || (prefix.length()==preFixlength && postfix.length()>postFixlength)){
						if(scanNumber.startsWith(prefix) && scanNumber.endsWith(postfix)){
							preFixlength=prefix.length();
							postFixlength=postfix.length();
							//记录返回
							preResult = rule.getMatCode();
							postResult = rule.getMatCode();
						}
					}
				}//有前规则
				else if(prefix!=null&&postfix==null){
					if(scanNumber.startsWith(prefix) && prefix.length()>preFixlength){
							preFixlength=prefix.length();
							//记录返回
							preResult = rule.getMatCode();
					}
				}//有后规则
				else if(prefix==null&&postfix!=null&&preFixlength==0){
					if(scanNumber.endsWith(postfix) && postfix.length()>postFixlength){
							postFixlength=postfix.length();
							//记录返回
							postResult = rule.getMatCode();
				}	
				}

			}
		}
		
		if(preResult != null){
			return preResult;
		}
		
		if(postResult != null){
			return postResult;
		}
		
		throw new InvalidScanCodeException("输入条码非法"); 
	}
	
	
	public boolean checkScanNumberValid(String scanNumber , ScanRule rule){
		if(rule == null || scanNumber==null){
			return false;
		} 
		String pre = rule.getPrefix() == null ? "" : rule.getPrefix();
		String post = rule.getPostfix() == null ? "" : rule.getPostfix();
		// Prefix and postfix enter the regex as written, so any regex syntax in them acts as
		// pattern. Prefix "AB", no postfix and char type 1 give ^AB[0-9]*$.
		return scanNumber.matches("^"+pre + scanRuleCharTypeExpression(rule) + post+"$");		
	}
	
	public String scanRuleCharTypeExpression(ScanRule rule){
		// The * allows any count, so length is checked by callers through getScanLength. Type 1
		// allows digits, 2 upper-case letters, and 3 both. A null or other type keeps letters of
		// either case plus digits.
		String retStr= "[A-Za-z0-9]*" ;
		if(rule == null || rule.getCharType()==null){
		}else if(rule.getCharType().intValue() == 1){
			retStr ="[0-9]*";
		}else if(rule.getCharType().intValue() == 2){
			retStr ="[A-Z]*";
		}else if(rule.getCharType().intValue() == 3){
			retStr ="[A-Z0-9]*";
		}
		return retStr;
	}
	
	public static void main(String[] argv){
		
	}

	@Override
	public List<ScanRule> getScanNumberTypes()
			throws InvalidScanCodeException {
		// This is the same cached list the lookups iterate, not a copy.
		List<ScanRule> rules = gerAllRules();
		
		return rules;
	}
}
