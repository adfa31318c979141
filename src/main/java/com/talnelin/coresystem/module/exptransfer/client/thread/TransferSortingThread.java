/*
 * Reads pending sorting records from an intermediate table through a DAO class loaded by
 * reflection. Each record goes out as a length-prefixed JSON message over a socket, and the
 * outcome is written back. run is the scheduled entry point: getDataList fetches up to limit rows,
 * then exec turns each row into an ExpWayBillTakingSynObj with fixed operation fields and collects
 * a per-record result. Exec_GetSucc then deletes the accepted ids, and Exec_GetErr updates the
 * rejected records. The IsFinished flag is shared between runs of the same instance and keeps them
 * from overlapping. execTaking builds the same kind of message from spreadsheet rows, and execute
 * sends message strings that are already built.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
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
 * The manager hands this object to a scheduled executor as a Runnable, so run executes on pool
 * threads rather than on a thread of its own.
 */
public class TransferSortingThread extends Thread{
	private final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Passed as the Integer row cap to the DAO's queryUnUpload in both getDataList and getData.
	 */
	private int limit = 5000;//默认每次同步5000条数据
	/**
	 * The manager passes this to scheduleAtFixedRate as the period in milliseconds at scheduling
	 * time, so a later change takes effect only when the task is scheduled again.
	 */
	private int interval = 5000;//默认每5秒刷新一次
	//true:已完成此次同步，false:未完成本次同步，数据正在传输，不能执行下次任务
	private Boolean IsFinished = true;
	
	//集货同步中间表的DAO类名
	private static final String EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillTakingReturnSortingItemDaoImpl";
	
	/**
	 * Handles one batch per call. Results with procType 1 go to Exec_GetErr, and the ids of all
	 * other results go to Exec_GetSucc for deletion. A record that exec returns no result for is
	 * neither deleted nor updated, so it stays in the table for a later query.
	 */
	@Override
	public void run(){
		// The flag skips a run while the previous one is still in progress, e.g. one a stopped
		// pool lets finish after 停止 and 启动 have scheduled this task on a new pool; the
		// skipped run leaves the flag alone.
		if(!IsFinished) return;
		
		// Set before any work, so an overlapping run returns at the check above. The finally block
		// resets it on every exit, including the early returns.
		IsFinished = false;
		try{
			
			// An untyped list of ExpWaybillTakingReturnSorting rows, at most limit of them; exec
			// casts each element.
			List jsonPDAList = getDataList();
			
			//处理完毕
			if(jsonPDAList ==null || jsonPDAList.isEmpty() || jsonPDAList.size() <= 0) return;
			
			//暂时使用套接字方式传输，返回每条记录的处理结果
			List<ExpWaybillTakingReturnSorting> list = exec(jsonPDAList);
			
			if(list==null || list.size() <= 0) return;//返回无回写ID
			
			//成功的ID，需要从中间表清除
			List<String> ID_GetSucc = new ArrayList<String>();
			//处理失败的记录
			List<ExpWaybillTakingReturnSorting> ID_GetErr = new ArrayList<ExpWaybillTakingReturnSorting>();
			
			// Example: three results with procType 0, 1, 0 give two ids to delete and one record
			// to update. Any procType other than 1 counts as success.
			for(ExpWaybillTakingReturnSorting tempObj : list){
				//处理结果标识：1为错误
				int iState = tempObj.getProcType();
				//单号错误
				if(iState == 1) {
					ID_GetErr.add(tempObj);
					continue;
				}
				//无错误的一般单号
				ID_GetSucc.add(tempObj.getId());
			}
			
			//执行成功清除
			if(ID_GetSucc != null && ID_GetSucc.size() > 0) Exec_GetSucc(ID_GetSucc);
			
			//回写错误信息
			if(ID_GetErr != null && ID_GetErr.size() > 0) Exec_GetErr(ID_GetErr);
		}catch(Exception e){
			// DAO or reflection failures end this run with only a stack trace. Because nothing
			// propagates to the executor, the periodic schedule keeps firing.
			e.printStackTrace();
		}finally{
			IsFinished = true;
		}
	}
	
	/**
	 * @return the interval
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
	 * @return the limit
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * @param limit the limit to set
	 */
	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	/**
	 * 准备JSON字符串
	 * */
	protected List<String> prepareData() throws Exception{
		
		// Stays null, not an empty list, when getData yields a blank string, for example when
		// queryUnUpload finds no rows.
		List<String> jsonDataArray = null;
		String data = null;
		try{
			data = getData();
			if (StringUtils.isNotBlank(data)) {
				// The pipes are escaped, so the split is on the literal separator; "{a}|_|{b}"
				// gives two strings. The list from Arrays.asList is fixed-size, so callers cannot
				// add or remove entries.
				String[] jsonStrArray = data.split("\\|_\\|");
				jsonDataArray = Arrays.asList(jsonStrArray);
			}
			return jsonDataArray;
		}catch(Exception e){
			e.printStackTrace();
			// Prints the error, then wraps it so callers receive the original as the cause; the
			// other DAO helpers below follow the same pattern.
			throw new Exception(e);
		}
		
	}
	
	/*
	 * 执行同步接口,并返回每条记录的处理结果
	 * 暂时使用套接字方式传输
	 */
	protected List<ExpWaybillTakingReturnSorting> exec(List jsonPDAList) throws Exception{
		
		// Holds one result per record whose round trip completed. A record whose send or parse
		// throws gets no entry, so this can be shorter than the input.
		List<ExpWaybillTakingReturnSorting> ids = new ArrayList<ExpWaybillTakingReturnSorting>();
		
		try{
			// The cast and field setup sit outside the inner try. An exception there reaches the
			// outer catch, ends the loop and returns the results gathered so far.
			for(Object ebtrs : jsonPDAList){
				//封装添加模块ID,区分各工具模块数据
				ExpWayBillTakingSynObj expWayBillTakingSynObj = new ExpWayBillTakingSynObj();
				
				//模块标识和唯一标识
				expWayBillTakingSynObj.setMty("0220");
	        	expWayBillTakingSynObj.setTrace("123456") ;
	        	
	        	//取件方式--拦截
	        	expWayBillTakingSynObj.setAviType("0");
	        	//首转标识
	        	expWayBillTakingSynObj.setIsFirstTransfer("1");
	        	//到本页判断，目的是发送的格式正确
	        	expWayBillTakingSynObj.setDownPage(false);
	        	
            	//封装中间表数据
	        	expWayBillTakingSynObj.setOpRecord((ExpWaybillTakingReturnSorting) ebtrs);
            	
                //操作码--集货操作
            	expWayBillTakingSynObj.getOpRecord().setOpCode(310);
            	//扫描次数
            	expWayBillTakingSynObj.getOpRecord().setPkgQty(1);
            	
            	//体积重量为空时赋默认值
            	if(expWayBillTakingSynObj.getOpRecord().getVolumeWeight()==null || expWayBillTakingSynObj.getOpRecord().getVolumeWeight().equals("")){
            		expWayBillTakingSynObj.getOpRecord().setVolumeWeight("0");
            	}
            	
            	//创建时间
            	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.CHINA);
            	// Replaces any stored creation time with the current time to the millisecond,
            	// using a new formatter for each record.
            	expWayBillTakingSynObj.getOpRecord().setCreateTime(dateFormat.format(new Date()));
            	//设备机号
            	expWayBillTakingSynObj.getOpRecord().setCreateTerminal(TerminalTool.getMacAddress());
            	
            	//增量-全量标识
            	expWayBillTakingSynObj.getOpRecord().setAuxOpCode("NEW");
            	//包裹数量
            	expWayBillTakingSynObj.getOpRecord().setPieceNum(1);
            	//业务类型--取件
            	expWayBillTakingSynObj.getOpRecord().setBusinessTypeCode("CAG");
            	
            	//取件人代码
            	expWayBillTakingSynObj.getOpRecord().setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
            	//取件人名称
            	expWayBillTakingSynObj.getOpRecord().setCreateUserName(Session.getInstance().getClientUser().getUserName());
            	//代理点(操作)代码
            	expWayBillTakingSynObj.getOpRecord().setCreateOrgCode(CommonConfig.getInstance().getOpOrgCode());
            	//终端类型
            	expWayBillTakingSynObj.getOpRecord().setDeviceType("PDA");
            	//集包操作的代理点代码，和createOrgCode的值相同，底层接口根据这个值作为数据分区字段
            	expWayBillTakingSynObj.getOpRecord().setOrgCode(CommonConfig.getInstance().getOpOrgCode());

            	//是否禁寄航空
            	expWayBillTakingSynObj.getOpRecord().setAirForbidden("0");
            	//资费标识
            	expWayBillTakingSynObj.getOpRecord().setFeeFlag("0");
            	//进出口标志
            	expWayBillTakingSynObj.getOpRecord().setIeFlag("0");
            	//是否有子母件
            	expWayBillTakingSynObj.getOpRecord().setparentchildFlag("0");
            	
            	//封装table里没有的字段内容（必填字段）
            	//包裹宽度
            	expWayBillTakingSynObj.getOpRecord().setPkgWidth("0.0");
            	//包裹长度
            	expWayBillTakingSynObj.getOpRecord().setPkgLength("0.0");
            	//包裹高度
            	expWayBillTakingSynObj.getOpRecord().setPkgHeight("0.0");
            	//如果没有值则赋默认值
            	if(expWayBillTakingSynObj.getOpRecord().getWeighWeight()==null || expWayBillTakingSynObj.getOpRecord().getWeighWeight().equals("")){
            		expWayBillTakingSynObj.getOpRecord().setWeighWeight("0.0");
            	}
            	//如果员工名为空，则取工号的值
            	if(expWayBillTakingSynObj.getOpRecord().getEmpName()==null || expWayBillTakingSynObj.getOpRecord().getEmpName().equals("")){
            		// Falls back to the employee code, so a row with code E01 and no name is sent
            		// with name E01.
            		expWayBillTakingSynObj.getOpRecord().setEmpName(expWayBillTakingSynObj.getOpRecord().getEmpCode());
            	}
            	
            	String jsonEbtrs = JSONObject.fromObject(expWayBillTakingSynObj, AdapterJSONConfig.getJSONConfig()).toString();
            	//报文前加8位长度
            	String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
            	jsonEbtrs= jsonEbtrsLth + jsonEbtrs;

				Socket socketClient = null;
				try {
					// A separate connection is opened and closed for each record.
					socketClient = SocketUtils.getSocketClient();
					//调用安全同步方法
					String result = SocketUtils.sendMsg(jsonEbtrs, socketClient, 0);
					// Drops the first 8 characters, matching the 8-character prefix on the
					// request, and parses the rest as JSON. A reply shorter than 8 characters
					// throws, and the record gets no result.
					result = result.substring(8);
					logger.debug(result);
					JSONObject respJsonObj = JSONObject.fromObject(result);
					
					//返回实体ID，不是原对象中的id
					String opRecord = respJsonObj.optString("opRecord", null);
					
					logger.debug(opRecord);
					// The result carries the id of the row that was sent, which run later uses to
					// delete or update that row.
					String id = expWayBillTakingSynObj.getOpRecord().getId() == null ? null : expWayBillTakingSynObj.getOpRecord().getId();
					ExpWaybillTakingReturnSorting tempObj = new ExpWaybillTakingReturnSorting();
					// Success needs a non-blank opRecord and respcode 000. optString yields null
					// for a missing opRecord, so respcode is read only when opRecord is present.
					if(StringUtils.isNotBlank(opRecord)&&respJsonObj.getString("respcode").equals("000")){
						//操作成功
						tempObj.setId(id);
						tempObj.setProcType(0);
						ids.add(tempObj);
					}else{
						//操作失败--返回id和错误原因
						String ErrMsg = respJsonObj.optString("resMessage", "未知异常");
						//将id，status转变为1(标识错误)，errmsg，
						tempObj.setId(id);
						//错误状态
						tempObj.setStatus("1");
						//错误标识
						tempObj.setProcType(1);
						tempObj.setErrMsg(ErrMsg);
						ids.add(tempObj);
					}
				} catch (Exception e) {
					// A failed connection, send or parse for one record is only printed, and the
					// loop moves on to the next record.
					e.printStackTrace();
				} finally {
					if (socketClient != null) {
						SocketUtils.close(socketClient);
					}
				}
            }
			
			return ids;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached after the outer catch, returning the partial list instead of rethrowing.
		return ids;
	}

	/**
	 * 单号导入的取件方法
	 * */
	protected List<String> execTaking(List jsonPDAList) throws Exception{
		
		// Collects readable failure lines, one per failed row or unreadable file, rather than ids;
		// an empty list means nothing failed.
		List<String> ids = new ArrayList<String>();
		
		for(Object ebtrs : jsonPDAList){
			String filePath = (String)ebtrs;
			File file = new File(filePath);
			// Paths that are not existing regular files are skipped and produce no entry.
			if(file.isFile() && file.exists()){
				InputStream instream = null;
				Workbook readwb = null;
				try {
					instream = new FileInputStream(file);
					// jxl reads the older binary Excel format; other content makes getWorkbook
					// throw, which is reported as a file failure.
					readwb = Workbook.getWorkbook(instream);
					Sheet readsheet = readwb.getSheet(0);
					int rsColumns = readsheet.getColumns();
					int rsRows = readsheet.getRows();
					// Rows are read from index 0, so the first row is sent like any other. Columns
					// past the third are ignored, and missing columns leave their field empty.
					for (int i = 0; i < rsRows; i++) {
						String wayBillNo_xlsx = "";//运单号
						String empCode_xlsx = "";//工号
						String weight_xlsx = "";//重量
						for (int j = 0; j < rsColumns; j++) {

							Cell cell = readsheet.getCell(j, i);
							if(j==0){
								//运单号
								wayBillNo_xlsx = cell.getContents().trim();
							}else if(j == 1){
								//工号
								empCode_xlsx = cell.getContents().trim();
							}else if(j == 2){
								//重量(可能为空)
								weight_xlsx = cell.getContents().trim();
							}
						}
						ExpWayBillTakingSynObj expWayBillTakingSynObj = new ExpWayBillTakingSynObj();
						// Each row gets a fresh record. Unlike exec's message, this one carries op
						// code 311 and pkgQty 0, and takes its waybill, employee and weight from
						// the sheet.
						ExpWaybillTakingReturnSorting expWaybillTakingReturnSorting = new ExpWaybillTakingReturnSorting();
						//模块标识和唯一标识
						expWayBillTakingSynObj.setMty("0220");
			        	expWayBillTakingSynObj.setTrace("123456") ;
			        	
			        	//取件方式--拦截
			        	expWayBillTakingSynObj.setAviType("0");
			        	//首转标识
			        	expWayBillTakingSynObj.setIsFirstTransfer("1");
			        	//到本页判断，目的是发送的格式正确
			        	expWayBillTakingSynObj.setDownPage(false);
			        	
		            	//封装中间表数据
			        	expWayBillTakingSynObj.setOpRecord(expWaybillTakingReturnSorting);
		            	
		                //操作码--取件操作
		            	expWayBillTakingSynObj.getOpRecord().setOpCode(311);
		            	//扫描次数
		            	expWayBillTakingSynObj.getOpRecord().setPkgQty(0);
		            	
		            	//体积重量为空时赋默认值
		            	if(expWayBillTakingSynObj.getOpRecord().getVolumeWeight()==null || expWayBillTakingSynObj.getOpRecord().getVolumeWeight().equals("")){
		            		expWayBillTakingSynObj.getOpRecord().setVolumeWeight("0");
		            	}
		            	
		            	//创建时间
		            	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.CHINA);
		            	expWayBillTakingSynObj.getOpRecord().setCreateTime(dateFormat.format(new Date()));
		            	//设备机号
		            	expWayBillTakingSynObj.getOpRecord().setCreateTerminal(TerminalTool.getMacAddress());
		            	
		            	//增量-全量标识
		            	expWayBillTakingSynObj.getOpRecord().setAuxOpCode("NEW");
		            	//包裹数量
		            	expWayBillTakingSynObj.getOpRecord().setPieceNum(1);
		            	//业务类型--取件
		            	expWayBillTakingSynObj.getOpRecord().setBusinessTypeCode("CAG");
		            	
		            	//取件人代码
		            	expWayBillTakingSynObj.getOpRecord().setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
		            	//取件人名称
		            	expWayBillTakingSynObj.getOpRecord().setCreateUserName(Session.getInstance().getClientUser().getUserName());
		            	//代理点(操作)代码
		            	expWayBillTakingSynObj.getOpRecord().setCreateOrgCode(CommonConfig.getInstance().getOpOrgCode());
		            	//终端类型
		            	expWayBillTakingSynObj.getOpRecord().setDeviceType("PDA");
		            	//集包操作的代理点代码，和createOrgCode的值相同，底层接口根据这个值作为数据分区字段
		            	expWayBillTakingSynObj.getOpRecord().setOrgCode(CommonConfig.getInstance().getOpOrgCode());

		            	//是否禁寄航空
		            	expWayBillTakingSynObj.getOpRecord().setAirForbidden("0");
		            	//资费标识
		            	expWayBillTakingSynObj.getOpRecord().setFeeFlag("0");
		            	//进出口标志
		            	expWayBillTakingSynObj.getOpRecord().setIeFlag("0");
		            	//是否有子母件
		            	expWayBillTakingSynObj.getOpRecord().setparentchildFlag("0");
		            	
		            	//封装table里没有的字段内容（必填字段）
		            	//包裹宽度
		            	expWayBillTakingSynObj.getOpRecord().setPkgWidth("0.0");
		            	//包裹长度
		            	expWayBillTakingSynObj.getOpRecord().setPkgLength("0.0");
		            	//包裹高度
		            	expWayBillTakingSynObj.getOpRecord().setPkgHeight("0.0");
		            	//运单号
		            	expWayBillTakingSynObj.getOpRecord().setWaybillNo(wayBillNo_xlsx);
		            	//设置取件员工号
		            	expWayBillTakingSynObj.getOpRecord().setEmpCode(empCode_xlsx);
		            	//取件员名字，暂用工号
		            	expWayBillTakingSynObj.getOpRecord().setEmpName(empCode_xlsx);
		            	//设置重量，无法解析时取默认值
		            	try {
							// Normalizes the weight through float, so 1.50 becomes 1.5; an empty
							// or non-numeric cell gives 0.0.
							float tempWeight = Float.parseFloat(weight_xlsx);
		            	 	expWayBillTakingSynObj.getOpRecord().setWeighWeight(String.valueOf(tempWeight));
						} catch (Exception e2) {
							expWayBillTakingSynObj.getOpRecord().setWeighWeight("0.0");
						}
		            	
		            	String jsonEbtrs = JSONObject.fromObject(expWayBillTakingSynObj, AdapterJSONConfig.getJSONConfig()).toString();
		            	//报文前加8位长度
		            	String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
		            	jsonEbtrs= jsonEbtrsLth + jsonEbtrs;

						Socket socketClient = null;
						try {
							socketClient = SocketUtils.getSocketClient();
							//调用安全同步方法
							String result = SocketUtils.sendMsg(jsonEbtrs, socketClient, 0);
							result = result.substring(8);
							logger.debug(result);
							JSONObject respJsonObj = JSONObject.fromObject(result);
							
							//返回实体ID，不是原对象中的id
							String opRecord = respJsonObj.getString("opRecord") == null ? null : respJsonObj.getString("opRecord");
							
							logger.debug(opRecord);
							ExpWaybillTakingReturnSorting tempObj = new ExpWaybillTakingReturnSorting();
							// Only failures are recorded. A row passes when opRecord is non-blank
							// and respcode is 000, the same test exec uses.
							if(StringUtils.isBlank(opRecord)||!respJsonObj.getString("respcode").equals("000")){
								//操作失败--记录单号和错误原因
								String ErrMsg = respJsonObj.getString("resMessage") == null ? "未知异常" : respJsonObj.getString("resMessage");
								ids.add("单号："+wayBillNo_xlsx+",原因："+ErrMsg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Any exception during the round trip also reports the row, with the
							// exception message as the reason.
							ids.add("单号："+wayBillNo_xlsx+",原因："+e.getMessage());
						} finally {
							if (socketClient != null) {
								SocketUtils.close(socketClient);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A file that cannot be opened or read adds a single entry for the whole file;
					// rows already sent before the failure stay sent.
					ids.add("文件："+filePath+",原因："+e.getMessage());
				} finally {
					if (instream != null) {
						instream.close();
					}
					if (readwb != null) {
						readwb.close();
					}
					// The file is deleted whether or not its rows succeeded, so a failed import
					// cannot be rerun from the same path.
					file.delete();
				}
			}
		}
		
		return ids;
		
	}

	/*
	 * 执行同步接口,并返回成功的id数组
	 * 暂时使用套接字方式传输，返回的是成功同步的ID
	 */
	protected List<String> execute(List<String> jsonPDAList) throws Exception{
		
		// Sends each string unchanged, adding no length prefix here, and collects the id found
		// inside each reply's opRecord.
		List<String> ids = new ArrayList<String>();
		
		try{
			for(String jsonPDA : jsonPDAList){
				Socket socketClient = null;
				try {
					socketClient = SocketUtils.getSocketClient();
					//调用安全同步方法
					String result = SocketUtils.sendMsg(jsonPDA, socketClient, 0);
					result = result.substring(8,result.length());
					System.out.println(result);
					// Each getJsonValue call parses the whole reply again. opRecord is a nested
					// object turned back into text, so that its id can be read by a second parse.
					String opRecord = getJsonValue(result, "opRecord") == null ? null : getJsonValue(result, "opRecord").toString();
					System.out.println(opRecord);
					// A reply without opRecord adds nothing; one whose opRecord lacks id adds
					// null.
					if(StringUtils.isNotBlank(opRecord)){
						String id = getJsonValue(opRecord, "id") == null ? null : getJsonValue(opRecord, "id").toString();
					   ids.add(id);
					}
				} catch (Exception e) {
					// Failures inside the loop body are skipped per message, so the outer catch
					// only sees errors raised outside it.
					e.printStackTrace();
				} finally {
					if (socketClient != null) {
						SocketUtils.close(socketClient);
					}
				}
			}
		
			return ids;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/*
	 * 得到成功的ids，删除指定内中间表
	 */
	protected int Exec_GetSucc(List<String> ids) throws Exception{
		
		int result = 0;
		
		try{
			// The DAO class is loaded and instantiated anew on each call. getDeclaredMethod finds
			// only methods declared on that class itself, not inherited ones.
			Class daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
			//方法名
			Method methodDelete = daoClass.getDeclaredMethod("deleteBatchById", List.class);
			Object daoObject = daoClass.newInstance();
			// Returns the count that deleteBatchById reports; run does not use it.
			result = (Integer) methodDelete.invoke(daoObject, ids);
			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
		
	}
	/*
	 * 执行错误接口
	 */
	protected int Exec_GetErr(List<ExpWaybillTakingReturnSorting> ids) throws Exception{
		
		int result = 0;
		
		try{
			Class daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
			//方法名
			Method methodUpdate = daoClass.getDeclaredMethod("updateBatch", List.class);
			Object daoObject = daoClass.newInstance();
			result = (Integer) methodUpdate.invoke(daoObject, ids);
			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
		
	}
		
	/**
	 * 获得json字符串，使用 "|_|" 分隔
	 * */
	private String getData() throws Exception {
		String jsonStrArray = null;
		try {
			//任务类包名
			Class daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
			Object daoObject = daoClass.newInstance();
			//方法名
			Method methodUnUpload = daoClass.getDeclaredMethod("queryUnUpload", Integer.class);
			List list = (List) methodUnUpload.invoke(daoObject, getLimit());
			
			if (list != null && !list.isEmpty()) {
				Method methodBuildJson4PDA = daoClass.getDeclaredMethod("buildJson4PDA", List.class);
				// buildJson4PDA gets the same rows and returns one string that prepareData then
				// splits on |_|.
				jsonStrArray = (String) methodBuildJson4PDA.invoke(daoObject, list);
			}
			return jsonStrArray;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}

	}
	
	/*
	 * 查询未上传的数据
	 */
	private List getDataList() throws Exception {
		List list = null;
		try {
			//任务类包名
			Class daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
			Object daoObject = daoClass.newInstance();
			//方法名
			Method methodUnUpload = daoClass.getDeclaredMethod("queryUnUpload", Integer.class);
			// Returns the DAO's list unchanged, possibly null; run treats null and empty the same
			// way.
			list = (List) methodUnUpload.invoke(daoObject, getLimit());
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}

	}

	/**
	 * Converts only the top level into a map. Arrays become lists of maps, converted recursively,
	 * while nested objects stay as JSONObject values.
	 */
	private static Map<String, Object> parseJSON2Map(String jsonStr){
		Map<String, Object> map = new HashMap<String, Object>();
		// 最外层解析
		JSONObject json = JSONObject.fromObject(jsonStr);
		for (Object k : json.keySet()) {
			Object v = json.get(k);
			// 如果内层还是数组的话，继续解析
			if (v instanceof JSONArray) {
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				Iterator<JSONObject> it = ((JSONArray) v).iterator();
				while (it.hasNext()) {
					// Each array element must be a JSON object; an array of strings or numbers
					// fails this cast.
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
	 * Gives null when the key is absent or the parsed object has no keys; a malformed string
	 * throws from the parse.
	 */
	private static Object getJsonValue(String jsonStr,String key){
		Object value = null;
		Map<String, Object> resultMap = parseJSON2Map(jsonStr);
		if (resultMap!=null && !resultMap.isEmpty()) {
			value = resultMap.get(key);
		}
		return value;

	}
	public Boolean getIsFinished() {
		return IsFinished;
	}
	/**
	 * The manager sets this to true on first creation. Because the instance is reused across
	 * restarts, the flag's state carries over to a new pool.
	 */
	public void setIsFinished(Boolean isFinished) {
		IsFinished = isFinished;
	}
}
