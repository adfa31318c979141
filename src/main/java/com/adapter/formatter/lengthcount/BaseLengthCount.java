/*
 * Adds up the lengths of configured fields from a start index and renders a total as a decimal,
 * hex, binary or octal string. countActualLength resolves each entry of req against mo with
 * DataProcUtil.getBaseVO and counts only fields whose req_field_name is a key in hashmap. The
 * length-count classes call it first, add the body length, then pass the sum to
 * transformLengthType.
 */
package com.adapter.formatter.lengthcount;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.DataProcUtil;
import com.framework.cache.ICacheManager;
import com.framework.cache.vo.FieldProperty;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;
import java.util.List;

public class BaseLengthCount {
	public static int countActualLength(MsgObject mo, List<FieldProperty> req, HashMap<String,Object> hashmap, int pos) throws EsbException {
		// A missing cache manager stops the count with E000A401 before any field is read.
		ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get("CacheManager.Instance");
		if (cache == null) {
			throw new EsbException("E000A401");
		}
		int length = 0;
		BaseVO basevo = null;
		int s = req.size();
		// A pos at or past req.size() leaves the loop unrun and returns 0.
		for (int i = pos; i < s; i++) {
			basevo = DataProcUtil.getBaseVO(mo, req.get(i));
			if(basevo==null){
				//No circuit district is designated specific field
				continue;
			}
			if (!hashmap.containsKey(basevo.getField().req_field_name))
				continue;
			// A group adds its stored actualLength times the "#COUNT#" entry: 12 times 3 adds 36,
			// and with no count entry it adds nothing.
			if(basevo.getMd().type.equals("G")){//Group value, adjust length
				int loop = 0;
				Object obj = hashmap.get(basevo.getField().req_field_name+"#COUNT#");
				if(obj!=null){
					loop = ((Integer)obj).intValue();
				}
				// The BaseVO stored in hashmap replaces the one from the configuration, so lengths
				// come from the filled value.
				basevo = (BaseVO)hashmap.get(basevo.getField().req_field_name);
				length += basevo.getMd().actualLength * loop;
			}else{
				//Non-group value, directly master the length
				basevo = (BaseVO)hashmap.get(basevo.getField().req_field_name);
				length+=DataProcUtil.getValueLength(mo,basevo);
			}
		}
		return length;
	}
	
	public static String transformLengthType(int length,String type) throws EsbException {
		if("10".equalsIgnoreCase(type)){
			return Integer.toString(length);
		}else if("16".equalsIgnoreCase(type)){
			// Example: 300 gives high "01" and low "2c", returned low byte first as "2c01".
			String temp = Integer.toHexString(length/256);
			String temp1 = Integer.toHexString(length%256);
			if(temp.length()<2){
				int instance = 2-temp.length();
				for(int i=0;i<instance;i++){
					temp = "0" + temp;
				}
			}
			if(temp1.length()<2){
				int instance = 2-temp1.length();
				for(int i=0;i<instance;i++){
					temp1 = "0" + temp1;
				}
			}
			// Low byte first
			temp = temp1+temp;
			return temp;
		}else if("2".equalsIgnoreCase(type)){
			return Integer.toBinaryString(length);
		}else if("8".equalsIgnoreCase(type)){
			return Integer.toOctalString(length);
		}
		// Any other type string gives null.
		return null;
	}
}
