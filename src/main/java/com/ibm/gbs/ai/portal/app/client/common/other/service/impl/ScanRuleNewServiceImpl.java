/*
 * Classifies scanned barcodes against scan rules held in static lists shared by every instance and
 * loaded lazily from an injected DAO. Each lookup converts the cached rules to DTOs and has the
 * scan code service match the code. It then reads the first rule code, an encryption key matched
 * by encrypt id, or a material code matched by third rule id. The reload methods refresh a cache
 * from the DAO on demand.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.EncryptRule;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.MaterialScanRule;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRuleThird;
import cn.com.torbevik.coresystem.module.logic.mdmscan.dto.ScanResult;
import cn.com.torbevik.coresystem.module.logic.mdmscan.dto.ScanRuleThirdDto;
import cn.com.torbevik.coresystem.module.logic.mdmscan.service.IScanCodeService;
import cn.com.torbevik.coresystem.module.logic.mdmscan.service.impl.ScanCodeServiceImpl;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IScanRuleNewDao;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class ScanRuleNewServiceImpl implements IScanRuleNewService {
	private IScanCodeService scanCodeService;
	private IScanRuleNewDao scanRuleNewDao;
	/**
	 * Static caches: filled on first use, kept across instances, and replaced only by a reload or
	 * when found null or empty.
	 */
	private static List<ScanRuleThird> rules = null;
	private static List<MaterialScanRule> matRules = null;
	private static List<EncryptRule> encryptRules = null;
	/**
	 * No field is injected yet at construction, so the scan code service always starts as a new
	 * ScanCodeServiceImpl; setScanCodeService can replace it.
	 */
	public ScanRuleNewServiceImpl() {
		if (scanCodeService == null) {
			scanCodeService = new ScanCodeServiceImpl();
		}
	}
	
    @Override
    public synchronized List<ScanRuleThird> gerAllRules() {
        // Loads only when the cache is null or empty and the DAO is set; before injection this
        // returns whatever is cached, possibly null.
        if ((rules == null || rules.isEmpty()) && scanRuleNewDao != null) {
            rules = scanRuleNewDao.listValidRule();
        }
        return rules;
    }
    @Override
    public synchronized List<EncryptRule> getAllEncryptRules() {
        if ((encryptRules == null || encryptRules.isEmpty()) && scanRuleNewDao != null) {
            encryptRules = scanRuleNewDao.listValidEncryptRule();
        }
        return encryptRules;
    }
    @Override
    public synchronized List<MaterialScanRule> getAllMatRules() {
        if ((matRules == null || matRules.isEmpty()) && scanRuleNewDao != null) {
            matRules = scanRuleNewDao.listValidMatRule();
        }
        return matRules;
    }
    
    /**
     * Replaces the cache with a fresh DAO read even if it is non-empty; without a DAO the old list
     * stays.
     */
    public synchronized void reloadAllRules() {
        if (scanRuleNewDao != null) {
            rules = scanRuleNewDao.listValidRule();
        }
    }
    public synchronized void reloadAllMatRules() {
        if(scanRuleNewDao != null) {
            matRules = scanRuleNewDao.listValidMatRule();
        }
    }
    public synchronized void reloadAllEncryptRules() {
        if(scanRuleNewDao != null) {
            encryptRules = scanRuleNewDao.listValidEncryptRule(); 
        }
    }
	 @Override
	    public ScanRuleThird load(String id) {
	        return scanRuleNewDao.load(id);
	    }
	@Override
	public String getScanNumberType(String scanNumber)
			throws InvalidScanCodeException {
		// Only the text before the first comma is classified, so "A1,B2" is checked as "A1". An
		// empty input, or one starting with a comma, yields an empty first token and is rejected.
		String[] args = scanNumber.split(",");
		scanNumber = args[0];
		if (scanNumber == null || scanNumber.equalsIgnoreCase("")) {
			throw new InvalidScanCodeException("输入条码为空");
		}
		
		List<ScanRuleThird> rules = gerAllRules();
		List<ScanRuleThirdDto> scanRuleThirdDto = new ArrayList<ScanRuleThirdDto>();
		// The fastjson round trip copies matching properties from each rule to a DTO. A rule that
		// fails to convert is printed and skipped, so matching runs on the rest.
		for (ScanRuleThird rule : rules) {
		    try{
		      String json = JSONObject.toJSONString(rule);
		      scanRuleThirdDto.add(JSONObject.parseObject(json, ScanRuleThirdDto.class));
		    }catch(Exception e){
		      e.printStackTrace();
		    }
		 }
		// A null result means no rule matched and is reported as an invalid code; otherwise the
		// first rule code is the answer.
		ScanResult scanResult = scanCodeService.checkCode(scanNumber,scanRuleThirdDto);
		if (scanResult != null) {
			String codeType = scanResult.getFirstRuleCode();
			return codeType;
		} else {
			throw new InvalidScanCodeException("输入条码非法");
		}
	}
	@Override
    public String getScanNumberTypeByKey(String scanNumber) throws InvalidScanCodeException {
        String[] args = scanNumber.split(",");
        scanNumber = args[0];
        if (scanNumber == null || scanNumber.equalsIgnoreCase("")) {
            throw new InvalidScanCodeException("输入条码为空");
        }
        
        List<ScanRuleThird> rules = gerAllRules();
        List<ScanRuleThirdDto> scanRuleThirdDto = new ArrayList<ScanRuleThirdDto>();
        for (ScanRuleThird rule : rules) {
            try{
              String json = JSONObject.toJSONString(rule);
              scanRuleThirdDto.add(JSONObject.parseObject(json, ScanRuleThirdDto.class));
            }catch(Exception e){
              e.printStackTrace();
            }
         }
        ScanResult scanResult = scanCodeService.checkCode(scanNumber,scanRuleThirdDto);
        if (scanResult != null) {
            // The key is taken from the encrypt rule whose id equals the result's encrypt id; no
            // match throws the same exception as no rule match.
            List<EncryptRule> encryptRules = getAllEncryptRules();
            for(EncryptRule encryptRule:encryptRules){
                if(scanResult.getEncryptId().equals(encryptRule.getId())){
                    return encryptRule.getEncryptKey();
                }
            }
            throw new InvalidScanCodeException("获取密钥失败!");
        } else {
            throw new InvalidScanCodeException("获取密钥失败!");
        }
    }
	@Override
	public String getScanNumberDeatilType(String scanNumber) {
		// Unlike the other lookups, the whole string is checked, commas included. The method
		// declares no throws, so InvalidScanCodeException is unchecked.
		if (scanNumber == null || scanNumber.equalsIgnoreCase("")) {
			throw new InvalidScanCodeException("输入条码为空");
		}
		
		List<ScanRuleThird> rules = gerAllRules();
		List<ScanRuleThirdDto> scanRuleThirdDto = new ArrayList<ScanRuleThirdDto>();
        for (ScanRuleThird rule : rules) {
            try{
              String json = JSONObject.toJSONString(rule);
              scanRuleThirdDto.add(JSONObject.parseObject(json, ScanRuleThirdDto.class));
            }catch(Exception e){
              e.printStackTrace();
            }
         }
        ScanResult scanResult =
              scanCodeService.checkCode(scanNumber,scanRuleThirdDto);
		if (scanResult != null) {
			// The first material scan rule whose scan rule id equals the matched third rule id
			// supplies the material code; no match is reported as invalid.
			List<MaterialScanRule> matRules = getAllMatRules();
			for(MaterialScanRule matRule:matRules){
				if(scanResult.getThirdRuleId().equals(matRule.getScanRuleId())){
					return matRule.getMaterialCode();
				}
			}
			throw new InvalidScanCodeException("输入条码非法");
		} else {
			throw new InvalidScanCodeException("输入条码非法");
		}
	}

	@Override
	public List<ScanRuleThird> getScanNumberTypes() throws InvalidScanCodeException {
		List<ScanRuleThird> rules = gerAllRules();
		return rules;
	}

	public IScanRuleNewDao getScanRuleNewDao() {
		return scanRuleNewDao;
	}

	/**
	 * Guice sets the DAO after construction; until then the rule getters skip loading.
	 */
	@Inject
	public void setScanRuleNewDao(IScanRuleNewDao scanRuleNewDao) {
		this.scanRuleNewDao = scanRuleNewDao;
	}

	public IScanCodeService getScanCodeService() {
		return scanCodeService;
	}

	public void setScanCodeService(IScanCodeService scanCodeService) {
		this.scanCodeService = scanCodeService;
	}

}
