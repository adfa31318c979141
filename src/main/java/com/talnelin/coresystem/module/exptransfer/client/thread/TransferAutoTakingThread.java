/*
 * Finds .xls files under a fixed directory and reads the waybill number, employee code and weight
 * from each data row of the first sheet. For each row it builds a taking record, sends it as
 * length-prefixed JSON over a socket, and appends each failure line to Err.txt in that directory.
 * The IsFinished flag stops a run from starting while another is in progress. A second path pulls
 * unsent records from a DAO class loaded by reflection, sends them the same way, and builds
 * per-record results. It then deletes or updates those records through the same DAO, but run
 * drives only the Excel path.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.SocketUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingReturnSorting;
import com.talnelin.coresystem.module.exptransfer.client.beans.ExpWayBillTakingSynObj;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterJSONConfig;
import com.talnelin.coresystem.module.exptransfer.client.utils.FileSearcher;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 实现小件件批量交件继承线程
 */
public class TransferAutoTakingThread extends Thread {
    /**
     * 记录logger
     */
    private final Log logger = LogFactory.getLog(getClass());
    
    /**
     * 几条数据
     */
    private int limit = 5000;
    
    /**
     * 多久时间
     */
    private int interval = 5000;
    /**
     * Guard flag: true while idle. run sets it to false for the whole pass and restores it in
     * finally, so a run call that arrives during a pass returns immediately. The public setter
     * lets a caller reset it.
     */
    private Boolean IsFinished = true;
    /**
     * 交件表
     */
    private static final String EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillTakingReturnSortingItemDaoImpl";

	/**
	 * 线程启动入口
	 */
	@Override
	public void run() {
		//执行标识，如果为true可以执行,否则停止执行
		if (!IsFinished) {
			// A pass is already in progress, so this call does nothing.
			return;
		}
		// Cleared before any work so a concurrent run sees the pass as busy; the finally below
		// restores it on every exit path.
		IsFinished = false;
		try {
			// Err.txt is written into this same directory, but it does not match the *.xls
			// pattern, so it is never picked up as input.
			String baseDIR = "d:/file";
			String fileName = "*.xls";
			//查找待处理的文件
			List resultList = new ArrayList();
	        // FileSearcher fills resultList with matches; execTaking casts each entry to a String
	        // path.
	        FileSearcher.findFiles(baseDIR, fileName, resultList);
	        // Nothing to process; the finally still resets IsFinished.
	        if(resultList.size()==0){
	        	return;
	        }
			//逐个处理Excel文件，返回失败记录
	        List<String> listTaking=execTaking(resultList);

	        // A null or empty list means no row or file failed, so Err.txt is left untouched.
	        if(listTaking!=null && listTaking.size()>0){
	        	// Opened in append mode (true below), so failure lines from earlier passes are
	        	// kept and each message takes one line.
	        	File file = new File("d:/file","Err.txt");
		         if(!file.exists()){
		        	file.createNewFile();
		         }
	        	BufferedWriter bw = null;
	            try {
	                bw = new BufferedWriter(
	                        new OutputStreamWriter(new FileOutputStream(file, true)));
	                for (int i = 0; i < listTaking.size(); i++) {
	                    bw.write(listTaking.get(i));
	                    bw.newLine();
	                }
	            } finally {
	                if (bw != null) {
	                    // Closed in finally so the file handle is released even if a write throws;
	                    // the outer catch then prints that error.
	                    bw.close();
	                }
	            }
	        }
		} catch (Exception e) {
			// Errors are printed, not rethrown, so the thread ends normally and the flag is still
			// reset.
			e.printStackTrace();
		}finally{
			// Runs on every exit, including the early return when no file is found, so the next
			// run call can proceed.
			IsFinished = true;
		}
	}
	
	/**
	 * 发送完毕之间休息时间
	 * @return
	 */
	 public int getInterval() {
	        return interval;
	    }

	    /**
	     * @param interval the interval to set
	     */
	    public void setInterval(int interval) {
	        this.interval = interval;
	    }
	    
	    /**
	     * 获取数据的条数
	     * @return
	     */
	    public int getLimit() {
	        // Used as the batch size passed to the DAO query queryUnUpload in getData and
	        // getDataList (default 5000).
	        return limit;
	    }

	    /**
	     * @param limit the limit to set
	     */
	    public void setLimit(int limit) {
	        this.limit = limit;
	    }
	    
	    /**
	     * 新增交件处数据生产者
	     * @return
	     */
	    protected List<String> prepareData() throws Exception {
	        // Stays null when getData returns blank, so callers get null rather than an empty list
	        // when nothing is pending.
	        List<String> jsonDataArray = null;
	        String data = null;
	        try {
	            data = getData();
	            if (StringUtils.isNotBlank(data)) {
	                // Splits on the literal separator "|_|" (the pipes are regex-escaped), e.g.
	                // "{a}|_|{b}" gives ["{a}", "{b}"]. Arrays.asList returns a fixed-size list.
	                String[] jsonStrArray = data.split("\\|_\\|");
	                jsonDataArray = Arrays.asList(jsonStrArray);
	            }
	        return jsonDataArray;
	        } catch (Exception e) {
	            e.printStackTrace();
	            // Rethrown wrapped so the caller sees the original exception as the cause.
	            throw new Exception(e);
	        }
	    }

	    /**
	     * 新增交件处数据发送socket
	     * @param jsonPDAList
	     * @return
	     * @throws Exception
	     */
	    protected List<ExpWaybillTakingReturnSorting> exec(List jsonPDAList) throws Exception {
	    	// One entry per record whose exchange parsed fully. Records whose send or parse threw
	    	// are left out, so the result can be shorter than the input.
	    	List<ExpWaybillTakingReturnSorting> ids = new ArrayList<ExpWaybillTakingReturnSorting>();
	        try {
            for (Object ebtrs : jsonPDAList) {
            	ExpWayBillTakingSynObj expWayBillTakingSynObj=new ExpWayBillTakingSynObj();
            	// Fixed message header fields, the same values execTaking sends.
            	expWayBillTakingSynObj.setMty("0220");
            	expWayBillTakingSynObj.setTrace("123456");
            	expWayBillTakingSynObj.setAviType("0");
            	expWayBillTakingSynObj.setIsFirstTransfer("1");
            	expWayBillTakingSynObj.setDownPage(false);
            	// Each input element must be an ExpWaybillTakingReturnSorting; any other type
            	// throws here. The outer catch then returns the results gathered so far.
            	expWayBillTakingSynObj.setOpRecord((ExpWaybillTakingReturnSorting)ebtrs);
            	// Operation code 310 with package quantity 1, unlike execTaking, which sends 311
            	// with quantity 0.
            	expWayBillTakingSynObj.getOpRecord().setOpCode(310);
            	expWayBillTakingSynObj.getOpRecord().setPkgQty(1);
            	//体积重量为空时默认为0
                if(expWayBillTakingSynObj.getOpRecord().getVolumeWeight()==null || expWayBillTakingSynObj.getOpRecord().getVolumeWeight().equals("")){             	
                	expWayBillTakingSynObj.getOpRecord().setVolumeWeight("0");
                }
 
                //设置时间格式
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.CHINA);
	            // Creation time is the send moment, to milliseconds. The terminal is recorded as
	            // this machine's MAC address.
	            expWayBillTakingSynObj.getOpRecord().setCreateTime(dateFormat.format(new Date()));
	            expWayBillTakingSynObj.getOpRecord().setCreateTerminal(TerminalTool.getMacAddress());
            	
            	expWayBillTakingSynObj.getOpRecord().setAuxOpCode("NEW");
            	expWayBillTakingSynObj.getOpRecord().setPieceNum(1);
            	expWayBillTakingSynObj.getOpRecord().setBusinessTypeCode("CAG");
                // User and organisation come from the client Session and CommonConfig singletons
                // at send time, not from the stored record.
                expWayBillTakingSynObj.getOpRecord().setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
                expWayBillTakingSynObj.getOpRecord().setCreateUserName(Session.getInstance().getClientUser().getUserName());
                expWayBillTakingSynObj.getOpRecord().setCreateOrgCode(CommonConfig.getInstance().getOpOrgCode());
            	expWayBillTakingSynObj.getOpRecord().setDeviceType("PDA");
            	expWayBillTakingSynObj.getOpRecord().setOrgCode(CommonConfig.getInstance().getOpOrgCode());
            	expWayBillTakingSynObj.getOpRecord().setAirForbidden("0");        
            	expWayBillTakingSynObj.getOpRecord().setFeeFlag("0");
            	expWayBillTakingSynObj.getOpRecord().setIeFlag("0");
            	expWayBillTakingSynObj.getOpRecord().setparentchildFlag("0");
            	expWayBillTakingSynObj.getOpRecord().setPkgWidth("0.0");
            	expWayBillTakingSynObj.getOpRecord().setPkgLength("0.0");
            	expWayBillTakingSynObj.getOpRecord().setPkgHeight("0.0");
                if(expWayBillTakingSynObj.getOpRecord().getWeighWeight()==null || expWayBillTakingSynObj.getOpRecord().getWeighWeight().equals("")){             	
                	expWayBillTakingSynObj.getOpRecord().setWeighWeight("0.0");
                }
                if(expWayBillTakingSynObj.getOpRecord().getEmpName()==null || expWayBillTakingSynObj.getOpRecord().getEmpName().equals("")){
                	// A blank employee name falls back to the employee code.
                	expWayBillTakingSynObj.getOpRecord().setEmpName(expWayBillTakingSynObj.getOpRecord().getEmpCode());
                }

            	String jsonEbtrs =JSONObject.fromObject(expWayBillTakingSynObj,AdapterJSONConfig.getJSONConfig()).toString();
                //报文前加8位长度头
                String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length),8);
                jsonEbtrs = new StringBuilder(String.valueOf(jsonEbtrsLth)).append(jsonEbtrs).toString();
                Socket socketClient = null;
                try {
                    socketClient = SocketUtils.getSocketClient();
                    String result = SocketUtils.sendMsg(jsonEbtrs, socketClient, 0);

                    // Drops the reply's 8-character length header. A shorter reply throws, and the
                    // catch below leaves this record out of ids.
                    result = result.substring(8);
                    
                    logger.debug(result);
                    
                    //解析返回报文
                    JSONObject respJsonObj= JSONObject.fromObject(result);
                    
                    // json-lib getString throws when the key is absent, so a reply without
                    // opRecord goes to the catch and adds no entry.
                    String opRecord = respJsonObj.getString("opRecord") == null ? null : respJsonObj.getString("opRecord");
                    
                    logger.debug(opRecord);
                    
                    // The id comes from the outgoing record, not the reply, so it matches the
                    // locally stored row.
                    String id = expWayBillTakingSynObj.getOpRecord().getId() == null ? null : expWayBillTakingSynObj.getOpRecord().getId().toString();
                    ExpWaybillTakingReturnSorting tempObj = new ExpWaybillTakingReturnSorting();
                    
                    //成功：删除本地数据
                    //失败：更新本地errormsg
                    if(StringUtils.isNotBlank(opRecord) && respJsonObj.getString("respcode").equals("000")){
                    	//成功
                    	tempObj.setId(id);
                    	// procType 0 marks success. Failures get procType 1, status "1" and the
                    	// server message, so the caller can tell the two apart in one list.
                    	tempObj.setProcType(0);
                        ids.add(tempObj);   
                    }else{
                    	//失败
                    	String ErrMsg=(respJsonObj.getString("resMessage") == null ? "未知异常" : respJsonObj.getString("resMessage"));
                    	tempObj.setId(id);
                    	tempObj.setStatus("1");
                    	tempObj.setProcType(1);
                    	tempObj.setErrMsg(ErrMsg);
                        ids.add(tempObj);
                    }
                } catch (Exception e) {
                    // Per-record failure: printed, the record is skipped, and the loop moves on to
                    // the next one.
                    e.printStackTrace();
                } finally {
                    if (socketClient != null) {
                        // Each record opens and closes its own socket.
                        SocketUtils.close(socketClient);
                    }
                }

            }
	            return ids;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			return ids;
	    }
	    
	    /**
	     * 运营Excel交件处数据发送socket
	     * @param jsonPDAList
	     * @return
	     * @throws Exception
	     */
	    protected List<String> execTaking(List jsonPDAList) throws Exception {
	    	// Collects failure messages, one per failed row and one per file that could not be
	    	// read.
	    	List<String> ids = new ArrayList<String>();

            for (Object ebtrs : jsonPDAList) {
	            	// Entries must be path Strings as filled by FileSearcher.
	            	String filePath=(String)ebtrs;
	            	
	            	// Paths that are not regular files are skipped silently and are not deleted.
	            	File file = new File(filePath);
	            	//判断文件是否存在
	            	if(file.isFile() && file.exists()){ 
	            		//读取excel
	            		InputStream instream = null;
	            		Workbook readwb = null;
	            		try {
		    				instream = new FileInputStream(file);
		    				// jxl reads the binary .xls format. A file it cannot parse throws to
		    				// the file-level catch, is recorded as a file failure, and is still
		    				// deleted in finally.
		    				readwb = Workbook.getWorkbook(instream);
		    				//Sheet的下标是从0开始
		    				//获取第一张Sheet表
		    				Sheet readsheet = readwb.getSheet(0);
		    				//获取Sheet表中所包含的总列数
		    				int rsColumns = readsheet.getColumns();
		    				//获取Sheet表中所包含的总行数
		    				int rsRows = readsheet.getRows();
		    				//跳过表头，逐行读取单号、员工编号、重量
		    				for (int i = 1; i < rsRows; i++) {
		    					String wayBillNo_xlsx="";
		    					String empCode_xlsx="";
		    					String weight_xlsx="";
		    					// Only columns 0–2 are kept; extra columns are read and ignored. A
		    					// sheet with fewer columns leaves the missing fields as "".
		    					for (int j = 0; j < rsColumns;j++) {
		        					// jxl getCell takes (column, row), so j is the column index.
		        					Cell cell = readsheet.getCell(j, i);
		        					if(j==0){
			        					wayBillNo_xlsx=cell.getContents().trim();
		        					}
		        					else if(j==1){
		        						empCode_xlsx=cell.getContents().trim();
		        					}
		        					else if(j==2){
		        						weight_xlsx=cell.getContents().trim();
		        					}
		    					}
		    				
		    					//生成实体
				            	ExpWayBillTakingSynObj expWayBillTakingSynObj=new ExpWayBillTakingSynObj();
				            	ExpWaybillTakingReturnSorting expWaybillTakingReturnSorting=new ExpWaybillTakingReturnSorting();
				            	
				            	expWayBillTakingSynObj.setMty("0220");
				            	expWayBillTakingSynObj.setTrace("123456");
				            	expWayBillTakingSynObj.setAviType("0");
				            	expWayBillTakingSynObj.setIsFirstTransfer("1");
				            	expWayBillTakingSynObj.setDownPage(false);
				            	expWayBillTakingSynObj.setOpRecord(expWaybillTakingReturnSorting);
				            	// Operation code 311 with package quantity 0 marks the
				            	// Excel-driven taking.
				            	expWayBillTakingSynObj.getOpRecord().setOpCode(311);
				            	expWayBillTakingSynObj.getOpRecord().setAuxOpCode("NEW");
				            	expWayBillTakingSynObj.getOpRecord().setPkgQty(0);
				            	expWayBillTakingSynObj.getOpRecord().setExpType("10");
				                // Device type is set again to "PDA" further down, before
				                // serialization, and the record is sent as it stands after that
				                // second call.
				                expWayBillTakingSynObj.getOpRecord().setDeviceType("PC");
				                expWayBillTakingSynObj.getOpRecord().setRemark("10010001");
				                expWayBillTakingSynObj.getOpRecord().setCheckPdaTaking(false);
				                
				                expWayBillTakingSynObj.getOpRecord().setAutoDesOrg(false);

				            	//体积重量为空时默认为0
				                if(expWayBillTakingSynObj.getOpRecord().getVolumeWeight()==null || expWayBillTakingSynObj.getOpRecord().getVolumeWeight().equals("")){             	
				                	expWayBillTakingSynObj.getOpRecord().setVolumeWeight("0");
				                }

				                //设置时间格式
				                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.CHINA);
					            expWayBillTakingSynObj.getOpRecord().setCreateTime(dateFormat.format(new Date()));
					            expWayBillTakingSynObj.getOpRecord().setCreateTerminal(TerminalTool.getMacAddress());
				            	
				                expWayBillTakingSynObj.getOpRecord().setAuxOpCode("NEW");
				            	expWayBillTakingSynObj.getOpRecord().setPieceNum(1);
				            	expWayBillTakingSynObj.getOpRecord().setBusinessTypeCode("CAG");
				                expWayBillTakingSynObj.getOpRecord().setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
				                expWayBillTakingSynObj.getOpRecord().setCreateUserName(Session.getInstance().getClientUser().getUserName());
				                expWayBillTakingSynObj.getOpRecord().setCreateOrgCode(CommonConfig.getInstance().getOpOrgCode());
				            	expWayBillTakingSynObj.getOpRecord().setDeviceType("PDA");
				            	expWayBillTakingSynObj.getOpRecord().setOrgCode(CommonConfig.getInstance().getOpOrgCode());
				            	expWayBillTakingSynObj.getOpRecord().setAirForbidden("0");        
				            	expWayBillTakingSynObj.getOpRecord().setFeeFlag("0");
				            	expWayBillTakingSynObj.getOpRecord().setIeFlag("0");
				            	expWayBillTakingSynObj.getOpRecord().setparentchildFlag("0");
				            	expWayBillTakingSynObj.getOpRecord().setPkgWidth("0.0");
				            	expWayBillTakingSynObj.getOpRecord().setPkgLength("0.0");
				            	expWayBillTakingSynObj.getOpRecord().setPkgHeight("0.0");
				            	expWayBillTakingSynObj.getOpRecord().setInputWeight("0.0");
				            	
				                expWayBillTakingSynObj.getOpRecord().setEffectiveTypeCode("C001");
				            	expWayBillTakingSynObj.getOpRecord().setExpressContentCode("PKG");
				                 				                
				            	// The row's waybill number and employee code are applied. The
				            	// employee code also fills the name, since the sheet has no name
				            	// column.
				            	expWayBillTakingSynObj.getOpRecord().setWaybillNo(wayBillNo_xlsx);
				            	expWayBillTakingSynObj.getOpRecord().setEmpCode(empCode_xlsx);
				            	expWayBillTakingSynObj.getOpRecord().setEmpName(empCode_xlsx);
				            	
				            	try
				            	{
				            	    // Normalises the weight text, e.g. "12.50" becomes "12.5".
				            	    // Blank or non-numeric text such as "abc" throws and falls
				            	    // back to "0.0".
				            	    float tempWeight=Float.parseFloat(weight_xlsx);
				            	    expWayBillTakingSynObj.getOpRecord().setWeighWeight(String.valueOf(tempWeight));
				            	}catch(Exception e)
				            	{
				            		expWayBillTakingSynObj.getOpRecord().setWeighWeight("0.0");
				            	}


				            	// Same framing as exec: JSON with an 8-character byte-length
				            	// header, one socket per row.
				            	String jsonEbtrs =JSONObject.fromObject(expWayBillTakingSynObj,AdapterJSONConfig.getJSONConfig()).toString();
				                //报文前加8位长度头
				                String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length),8);
				                jsonEbtrs = new StringBuilder(String.valueOf(jsonEbtrsLth)).append(jsonEbtrs).toString();
				                Socket socketClient = null;
				                try {
				                    socketClient = SocketUtils.getSocketClient();
				                    String result = SocketUtils.sendMsg(jsonEbtrs, socketClient, 0);

				                    // Strips the 8-character length header from the reply, as on
				                    // send. A short or failed reply throws and is caught below,
				                    // where the row is listed as failed; the file is still
				                    // deleted afterwards.
				                    result = result.substring(8);
				                    
				                    // Only the raw reply is logged here; the row outcome is
				                    // decided below.
				                    logger.debug(result);
				                    
				                    //解析返回报文
				                    JSONObject respJsonObj= JSONObject.fromObject(result);
				                    
				                    // optString returns null for a missing key, so here a reply
				                    // without opRecord counts as a failure instead of throwing as
				                    // in exec.
				                    String opRecord = respJsonObj.optString("opRecord", null) == null ? null : respJsonObj.optString("opRecord", null);
				                    
				                    logger.debug(opRecord);

				                    // Built but not used for the outcome; only failures are
				                    // recorded, as text.
				                    ExpWaybillTakingReturnSorting tempObj = new ExpWaybillTakingReturnSorting();
				                    
				                    //失败时记录单号和原因
				                    if(StringUtils.isNotBlank(opRecord) && respJsonObj.getString("respcode").equals("000")){
				                    	//成功
				                    }else{
				                    	//失败
				                    	String ErrMsg=(respJsonObj.optString("resMessage", null) == null ? "未知异常" : respJsonObj.optString("resMessage", null));
				                    	
				                    	// Failure line in the form "单号：<waybill>,原因：<message>",
				                    	// which run writes to Err.txt.
				                    	ids.add("单号："+wayBillNo_xlsx + ",原因："+ErrMsg);

				                    }
				                } catch (Exception e) {
				                    e.printStackTrace();
				                    // Send, parse or missing-respcode errors are recorded with the
				                    // exception message, which prints as "null" when the exception
				                    // has none.
				                    ids.add("单号："+wayBillNo_xlsx + ",原因："+e.getMessage());
				                } finally {
				                    if (socketClient != null) {
				                        SocketUtils.close(socketClient);
				                    }
				                }
			            	}
		            	} catch (Exception e) {
		        				e.printStackTrace();
		        				// File-level failure. Rows sent before the error keep their own
		        				// entries.
		        				ids.add("文件："+filePath + ",原因："+e.getMessage());
		        		} finally {
		    				if(instream !=null){
		    					// Both the stream and the workbook are released before the file is
		    					// deleted below.
		    					instream.close();
		    				}
		    				if(readwb !=null){
		    					readwb.close();
		    				}
		    				
		    				//每个文件处理完成后删除文件：无论成功和失败
		    				boolean rst=file.delete();
		    			}
	            	}
            }
	        // An empty list means every row of every file succeeded.
	        return ids;
	 }
	    
	    /**
	     * Sends each string exactly as given, so the caller must already have added the length
	     * header. Collects the "id" field from the reply's opRecord. Entries that throw add
	     * nothing, so the result can be shorter than the input.
	     */
	    protected List<String> execute(List<String> jsonPDAList) throws Exception {
	        List<String> ids = new ArrayList<String>();
	        try {
	            for (String jsonPDA : jsonPDAList) {
	                Socket socketClient = null;
	                try {
	                    socketClient = SocketUtils.getSocketClient();
	                    String result = SocketUtils.sendMsg(jsonPDA, socketClient, 0);

	                    // Same 8-character header strip as the other senders.
	                    result = result.substring(8, result.length());
	                    
	                    System.out.println(result);
	                    // getJsonValue parses the whole reply on each call. The opRecord value is
	                    // turned back into JSON text so its id can be read with a second parse.
	                    String opRecord = getJsonValue(result, "opRecord") == null ? null : getJsonValue(result, "opRecord").toString();
	                    
	                    System.out.println(opRecord);
	                    if (StringUtils.isNotBlank(opRecord)) {
	                        String id = getJsonValue(opRecord, "id") == null ? null : getJsonValue(opRecord, "id").toString();
	                        // A null id is still added when opRecord is present.
	                        ids.add(id);
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                } finally {
	                    if (socketClient != null) {
	                        SocketUtils.close(socketClient);
	                    }
	                }

	            }
		            return ids;
		        } catch (Exception e) {
		            e.printStackTrace();
		            // Only errors outside the per-entry try reach here; they are rethrown wrapped.
		            throw new Exception(e);
		        }
	    }
	    
	    /**
	     * Creates the DAO through its no-argument constructor and calls deleteBatchById(List)
	     * reflectively. getDeclaredMethod finds only methods declared on that class itself, not
	     * inherited ones. The returned Integer is unboxed as the count.
	     */
	    protected int Exec_GetSucc(List<String> ids) throws Exception {
	        try {
	        	int result =0;
	            Class  daoClass   = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
	            Method methodDelete = daoClass.getDeclaredMethod("deleteBatchById", new Class[] {List.class});
	            Object daoObject = daoClass.newInstance();	
	            result= (int)methodDelete.invoke(daoObject, new Object[] {ids});
	            return result;
	        } catch (Exception e) {
	            e.printStackTrace();
	            throw new Exception(e);
	        }

	    }
	    
	    /**
	     * Same reflective pattern as Exec_GetSucc, but it calls updateBatch(List) with the failure
	     * records to store their status and message.
	     */
	    protected int Exec_GetErr(List<ExpWaybillTakingReturnSorting> ids) throws Exception {
	        try {
	        	int result =0;
	            Class  daoClass   = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
	            Method methodUpdate = daoClass.getDeclaredMethod("updateBatch", new Class[] {List.class});
	            Object daoObject = daoClass.newInstance();	
	            result=(int)methodUpdate.invoke(daoObject, new Object[] {ids});
	            return result;
	        } catch (Exception e) {
	            e.printStackTrace();
	            throw new Exception(e);
	        }

	    }
	    
	    
	    /**
	     * 按limit条数查询未上传数据并拼成JSON
	     * @return
	     * @throws Exception 
	     */
		private String getData() throws Exception {
			// Queries up to limit unsent records, then has the same DAO instance build the send
			// text from them. Returns null when the query gives null or an empty list.
			String jsonStrArray=null;
			try {

			    Class  daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
		        Object daoObject = daoClass.newInstance();
		        Method methodUnUpload = daoClass.getDeclaredMethod("queryUnUpload", new Class[] {Integer.class});
		        List list =(List)methodUnUpload.invoke(daoObject, new Object[] {getLimit()});
			    
				if (null != list && !list.isEmpty()) {
					Method methodBuildJson4PDA = daoClass.getDeclaredMethod("buildJson4PDA", new Class[] {List.class});
					jsonStrArray=(String)methodBuildJson4PDA.invoke(daoObject, new Object[] {list});
				}
				
			} catch (Exception e) {
			            e.printStackTrace();
			            throw new Exception(e);
			        }
				return jsonStrArray;
		    }
		
		/**
		 * Same query as getData, but it returns the raw record list, which may be null.
		 */
		private List getDataList() throws Exception {
			List list=null;
			try {

			    Class  daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
		        Object daoObject = daoClass.newInstance();
		        Method methodUnUpload = daoClass.getDeclaredMethod("queryUnUpload", new Class[] {Integer.class});
		        list =(List)methodUnUpload.invoke(daoObject, new Object[] {getLimit()});

			} catch (Exception e) {
			            e.printStackTrace();
			            throw new Exception(e);
			        }
				return list;
		    }
		
		/**
		 * Converts only the top level of a JSON object to a map. Array values become lists of
		 * maps, built recursively, while nested objects are kept as JSONObject. For example
		 * {"a":[{"b":1}],"c":{"d":2}} gives a→[{b=1}] and c→JSONObject. Array elements must be
		 * objects, or the cast throws.
		 */
		private static Map<String, Object> parseJSON2Map(String jsonStr){
	        Map<String, Object> map = new HashMap<String, Object>();  
	        //将json字符串解析成json对象  
	        JSONObject json = JSONObject.fromObject(jsonStr);  
	        for (Object k : json.keySet()) {  
	            Object v = json.get(k);   
	            //如果内层还是json数组的话，继续解析
	            if (v instanceof JSONArray) {  
	                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();  
	                Iterator<JSONObject> it = ((JSONArray) v).iterator();  
	                while (it.hasNext()) {  
	                    JSONObject json2 = it.next();  
	                    list.add(parseJSON2Map(json2.toString()));  
	                }  
	                map.put(k.toString(), list);  
	            } else {  
	                map.put(k.toString(), v);  
	            } 
	        }
	        return map;
	    }
		
	      /**
	       * Looks up a top-level key only. An empty JSON object or an absent key gives null.
	       */
	      private static Object getJsonValue(String jsonStr, String key) {
	          Object value = null;
	          Map<String, Object> resultMap = parseJSON2Map(jsonStr);
	          if (null != resultMap && !resultMap.isEmpty()) {
	              value = resultMap.get(key);
	          }
	          return value;
	      }

		/**
		 * @return the iSFINISHED
		 */
		public Boolean getIsFinished() {
			// Lets callers check whether a pass is in progress before starting run.
			return IsFinished;
		}

		/**
		 * @param iSFINISHED the iSFINISHED to set
		 */
		public void setIsFinished(Boolean iSFINISHED) {
			// Overrides the guard directly; setting it to true while a pass runs lets a second
			// pass start alongside it.
			IsFinished = iSFINISHED;
		}
}
