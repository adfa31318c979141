/*
 * Manual exercises of SerialCommTool. Each method opens the reader where needed, runs one call and
 * closes in finally, and prints exceptions instead of failing. The methods have no test
 * annotations, so they run only when something calls them.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.test;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;

import java.util.Map;

import net.sf.json.util.JSONUtils;

public class RFReaderTest{
	
	public void testSetWebSit(){
		try{
			SerialCommTool.openReader();
			
			SerialCommTool.setWebSit("012345", "0");
		
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			SerialCommTool.closeReader();
		}
	}
	
	public void testGetReaderData(){
		try{
			SerialCommTool.openReader();
	    	
	    	Map<String, String> readerData = SerialCommTool.getReaderDataMap();
	    	System.out.println(JSONUtils.valueToString(readerData));
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			SerialCommTool.closeReader();
		}
	}

	
	public void testSaveRFReader(){
		try{
			// Only saves the config; the reader is not opened.
			SerialCommTool.setReaderConfig("COM3",1500,1,1,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
