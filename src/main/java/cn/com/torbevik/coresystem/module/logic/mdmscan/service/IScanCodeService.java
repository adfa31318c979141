/*
 * Contract for resolving a scanned barcode to the one best-matching third-level rule from a
 * supplied list.
 */
package cn.com.torbevik.coresystem.module.logic.mdmscan.service;

import cn.com.torbevik.coresystem.module.logic.mdmscan.dto.ScanResult;
import cn.com.torbevik.coresystem.module.logic.mdmscan.dto.ScanRuleThirdDto;

import java.util.List;

public interface IScanCodeService {
	
	ScanResult checkCode(String barCode,List<ScanRuleThirdDto> scanList);

}
