/*
 * Uploads pending recyclable-container sorting records to a remote service over a socket, then
 * updates the local table with each record's outcome. run loads up to limit unsent rows through a
 * DAO class that is looked up by name and called reflectively. exec turns each row into a series
 * of length-prefixed JSON messages: a container check, a container unpack and a waybill pack, and
 * it tags each row's outcome with procType. run then deletes the rows that succeeded and marks the
 * failed ones through the same DAO. Rows hit by a socket or parse exception get no outcome, so
 * this pass leaves them as they are.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.SocketUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillPackagingReturnSorting;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expprint.client.dao.IExpPrintDao;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.beans.ExpWayBillPackingSynObj;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterJSONConfig;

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

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * @Description: 网点包装返单上传
 * @ClassName: TransferPackagingThread 
 * @Package com.talnelin.coresystem.module.exptransfer.client.thread
 */
public class TransferPackagingThread extends Thread {

	private final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Passed as the Integer argument to queryUnUpload in both getDataList and getData.
	 */
	private int limit = 5000;
	
	/**
	 * Only stored and exposed through getInterval and setInterval; nothing in this class waits on
	 * it.
	 */
	private int interval = 5000;//定义间隔时间
	
	/**
	 * Set false at the start of run and back to true in its finally block, so a call to run while
	 * an earlier call is still marked in progress returns at once.
	 */
	private Boolean IsFinished = true;//上一次执行是否已结束
	
	/**
	 * Every reflective helper loads this class by name and builds a fresh instance through its
	 * no-argument constructor, so each DAO call works on a new object.
	 */
	private static final String EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillPackagingReturnSortingItemDaoImpl";
	
	IExpPrintDao expPrintDao = BeanHolder.getBean(IExpPrintDao.class);
	
	public IExpPrintDao getExpPrintDao() {
		return expPrintDao;
	}

	@Inject
	public void setExpPrintDao(IExpPrintDao expPrintDao) {
		this.expPrintDao = expPrintDao;
	}

	/**
	 * Fetches pending rows, uploads them through exec, then splits the results. Rows with procType
	 * 1 go whole to Exec_GetErr, and the ids of the other rows go to Exec_GetSucc for deletion.
	 */
	public void run() {
		if(!IsFinished)
			return;
		IsFinished = false;
		try{
			List jsonPDAList = this.getDataList();
			// Returning here still runs the finally block, so the in-progress flag is reset even
			// when there is nothing to send.
			if(jsonPDAList == null || jsonPDAList.isEmpty() || jsonPDAList.size() <= 0)return;
			
			List<ExpWaybillPackagingReturnSorting> list = this.exec(jsonPDAList);
			
			//取出的数据中为有效数据
			if(list != null && list.size() > 0){
				List<String> ID_GetSucc = new ArrayList<String>();
				List<ExpWaybillPackagingReturnSorting> ID_GetErr = new ArrayList<ExpWaybillPackagingReturnSorting>();
				for(ExpWaybillPackagingReturnSorting tempObj : list){
					// exec sets procType 1 for failures and 0 for a confirmed pack. Any value
					// other than 1 is treated as success, and that row is deleted.
					int iState = tempObj.getProcType();
					if(iState == 1)
						ID_GetErr.add(tempObj);
					else
						ID_GetSucc.add(tempObj.getId());
				}
				
				if(ID_GetSucc != null && ID_GetSucc.size() > 0)
					this.Exec_GetSucc(ID_GetSucc);
				
				if(ID_GetErr != null && ID_GetErr.size() > 0)
					this.Exec_GetErr(ID_GetErr);
			}
		}catch(Exception e){
			// Failures in exec or the DAO calls are only printed, so rows not yet deleted or
			// updated keep their stored state.
			e.printStackTrace();
		}finally{
			IsFinished = true;
		}
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	
	/**
	 * Returns null when getData yields no text. Otherwise it returns a fixed-size list of the JSON
	 * strings that were joined by the literal delimiter "|_|".
	 */
	protected List<String> prepareData() throws Exception{
		List<String> jsonDataArray = null;
		String data = null;
		try{
			data = this.getData();
			
			if (StringUtils.isNotBlank(data)) {
				// The pipes are escaped because split takes a regex; "a|_|b" gives ["a", "b"].
				String jsonStrArray[] = data.split("\\|_\\|");
				jsonDataArray = Arrays.asList(jsonStrArray);
			}
			return jsonDataArray;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
	}
	
	/**
	 * @Description: 执行客户端数据同步
	 * @param jsonPDAList
	 * @return
	 * @throws Exception
	 */
	protected List<ExpWaybillPackagingReturnSorting> exec( List jsonPDAList) throws Exception {
		
		// One result is collected per record that reaches a verdict. Container failures, unpack
		// failures and pack responses each add an entry; records hit by an exception add none.
		List<ExpWaybillPackagingReturnSorting> ids = new ArrayList<ExpWaybillPackagingReturnSorting>();
		
		// The container of the last check. It is cleared to "" after a failed exchange, so the
		// next record checks its container again even if it matches.
		String scontainerNo = "";//可循环滚筒号
		String tempcontainerNo = "";//可循环滚筒号
		Socket socketClient = null;
		// Holds the result of the last container check. Later records with the same container
		// reuse it, and it starts false, so a rejected check marks every record of that container as
		// invalid.
		Boolean IsEnable = false;
		String sWayBillNo = "";//运单号
		String sInputWeight = "";//录入重量
		String sWeighWeight = "";//称重重量
		String sVolumeWeight = "";//体积重量
		Boolean IsSame = false;
		try {
			for (Object ebtrs : jsonPDAList) {

				ExpWayBillPackingSynObj expWayBillPackingSynObj = new ExpWayBillPackingSynObj();

				expWayBillPackingSynObj.setMty("0140");
				expWayBillPackingSynObj.setTrace("0");
				expWayBillPackingSynObj.setAviType("0");
				expWayBillPackingSynObj.setIsFirstTransfer("1");
				expWayBillPackingSynObj.setDownPage(false);
				
				// Each list element must be an ExpWaybillPackagingReturnSorting. Otherwise the
				// cast throws, the outer catch ends the batch, and only the results gathered so
				// far are returned.
				expWayBillPackingSynObj.setOpRecord((ExpWaybillPackagingReturnSorting) ebtrs);

				expWayBillPackingSynObj.getOpRecord().setOpCode(113);//操作类型为分拣
				
				expWayBillPackingSynObj.getOpRecord().setPkgQty(0);//因为分拣的数据对象是和做包对共用的，而此处并非中转包而是订单编号，所以需要将包裹数置为0 
				if (expWayBillPackingSynObj.getOpRecord().getVolumeWeight() == null || expWayBillPackingSynObj.getOpRecord().getVolumeWeight().equals(""))
					expWayBillPackingSynObj.getOpRecord().setVolumeWeight("0");
				
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.CHINA);
				
				// A non-blank Extend2 is used as the create time as it stands; otherwise the
				// current time is formatted as "yyyy-MM-dd HH:mm:ss.SSS".
				if(StringUtils.isBlank(expWayBillPackingSynObj.getOpRecord().getExtend2()))
					expWayBillPackingSynObj.getOpRecord().setCreateTime(dateFormat.format(new Date()));
				else
					expWayBillPackingSynObj.getOpRecord().setCreateTime(expWayBillPackingSynObj.getOpRecord().getExtend2());
				
				expWayBillPackingSynObj.getOpRecord().setCreateTerminal(TerminalTool.getMacAddress());
				
				expWayBillPackingSynObj.getOpRecord().setAuxOpCode("NEW");
				expWayBillPackingSynObj.getOpRecord().setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
				expWayBillPackingSynObj.getOpRecord().setCreateUserName(Session.getInstance().getClientUser().getUserName());
				expWayBillPackingSynObj.getOpRecord().setCreateOrgCode(CommonConfig.getInstance().getOpOrgCode());
				expWayBillPackingSynObj.getOpRecord().setDeviceType("PDA");
				expWayBillPackingSynObj.getOpRecord().setOrgCode(CommonConfig.getInstance().getOpOrgCode());
				expWayBillPackingSynObj.getOpRecord().setFeeFlag("0");
				expWayBillPackingSynObj.getOpRecord().setPkgWidth("0.0");
				expWayBillPackingSynObj.getOpRecord().setPkgLength("0.0");
				expWayBillPackingSynObj.getOpRecord().setPkgHeight("0.0");
				expWayBillPackingSynObj.getOpRecord().setNextOrgCode(expWayBillPackingSynObj.getOpRecord().getDesOrgCode());
				expWayBillPackingSynObj.getOpRecord().setDownPage(false);
				expWayBillPackingSynObj.getOpRecord().setRemark("10010001");
				expWayBillPackingSynObj.getOpRecord().setInOutDiff("1");
				//0-没有使用分拣集包机的运单  1-使用了分拣集包机的运单
				expWayBillPackingSynObj.getOpRecord().setSortingFlag("1");
				
				// The waybill number and weights are saved before the check and unpack steps
				// overwrite them on the same record, and the pack step restores them. A null
				// waybill or container number throws here and ends the batch through the outer
				// catch.
				sWayBillNo = expWayBillPackingSynObj.getOpRecord().getWaybillNo().trim();//运单号
				sInputWeight = expWayBillPackingSynObj.getOpRecord().getInputWeight() == null ? "0" : expWayBillPackingSynObj.getOpRecord().getInputWeight().trim() ;
				sWeighWeight = expWayBillPackingSynObj.getOpRecord().getWeighWeight() == null ? "0" : expWayBillPackingSynObj.getOpRecord().getWeighWeight().trim() ;
				sVolumeWeight = expWayBillPackingSynObj.getOpRecord().getVolumeWeight() == null ? "0" : expWayBillPackingSynObj.getOpRecord().getVolumeWeight().trim();
				
				// Only consecutive records are compared. For containers A, A, B, A, three checks
				// and three unpacks are sent, because the second A group follows B.
				tempcontainerNo = expWayBillPackingSynObj.getOpRecord().getContainerNo().trim();
				ExpWaybillPackagingReturnSorting tempObj = new ExpWaybillPackagingReturnSorting();
				if (!tempcontainerNo.equals(scontainerNo)) {
					
					IsSame = false;
					scontainerNo = tempcontainerNo;
					// The check message carries the container number in the waybill field, with
					// operation code 113 still set from above.
					expWayBillPackingSynObj.getOpRecord().setWaybillNo(tempcontainerNo);
					String jsonEbtrs = JSONObject.fromObject(expWayBillPackingSynObj, AdapterJSONConfig.getJSONConfig()).toString();
					// The message is framed by prefixing an 8-wide field that renewItem builds
					// from the JSON's byte count in the platform default charset.
					String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
					jsonEbtrs = jsonEbtrsLth + jsonEbtrs;

					try {
						socketClient = SocketUtils.getSocketClient();
						String result = SocketUtils.sendMsg(jsonEbtrs, socketClient, 0);
						// Drops the first 8 characters of the reply, which mirrors the length
						// prefix on outgoing messages, before parsing the rest as JSON.
						result = result.substring(8);
						
						logger.debug(result);

						JSONObject respJsonObj = JSONObject.fromObject(result);
						String opRecord = respJsonObj.optString("opRecord", null);
						logger.debug(opRecord);

						if (StringUtils.isNotBlank(opRecord)) {
							// The container counts as valid only when the reply has a non-blank
							// opRecord and respcode "000". Any other reply disables it for the
							// whole consecutive group.
							if (respJsonObj.getString("respcode").equals("000")) 
								IsEnable = true;
							else
							{
								IsEnable = false;
							}
						}
						else
						{
							IsEnable = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						// No outcome is recorded for this record. Clearing the remembered
						// container makes the next record repeat the check.
						scontainerNo = "";
						continue;
					} finally {
						if (socketClient != null)
							SocketUtils.close(socketClient);
					}
				}//判断与上一个滚筒号是否相同
				else
				{
					IsSame = true;
				}
				// Records of a rejected container are marked as failed without any further
				// message, and no pack is attempted for them.
				if(!IsEnable)
				{
					tempObj.setId(expWayBillPackingSynObj.getOpRecord().getId());
					tempObj.setStatus("1");
					tempObj.setProcType(1);
					tempObj.setErrMsg("容器号无效");
					ids.add(tempObj);
					continue;
				}
				// The unpack is sent only for the first record of each consecutive container
				// group. It empties the container so that the group's waybills can then be packed
				// into it.
				if(!IsSame)
				{
					//将该可循环滚筒中的包进行拆包
					expWayBillPackingSynObj.getOpRecord().setOpCode(110);
					expWayBillPackingSynObj.getOpRecord().setWaybillNo(tempcontainerNo);
					expWayBillPackingSynObj.getOpRecord().setPkgQty(0);//删除滚筒内所有包裹
					expWayBillPackingSynObj.getOpRecord().setOperateMac(SigarTool.macAddress);
					expWayBillPackingSynObj.getOpRecord().setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
					expWayBillPackingSynObj.getOpRecord().setRouteCode(0);
					expWayBillPackingSynObj.getOpRecord().setInputWeight("0.0");
					expWayBillPackingSynObj.getOpRecord().setWeighWeight("0.0");
					expWayBillPackingSynObj.getOpRecord().setVolumeWeight("0.0");
					//以下为 可循环滚筒使用新接口
					expWayBillPackingSynObj.getOpRecord().setExpType("20");
					//以上为 可循环滚筒使用新接口

					String jsonEbtrs = JSONObject.fromObject(expWayBillPackingSynObj, AdapterJSONConfig.getJSONConfig()).toString();
					String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
					jsonEbtrs = jsonEbtrsLth + jsonEbtrs;
					
					try {
						
						socketClient = SocketUtils.getSocketClient();
						String result = SocketUtils.sendMsg(jsonEbtrs, socketClient, 0);
						result = result.substring(8);
						
						logger.debug(result);

						JSONObject respJsonObj = JSONObject.fromObject(result);
						String opRecord = respJsonObj.optString("opRecord", null);
						logger.debug(opRecord);

						// The unpack accepts respcode "000" or "101". Any other code, or a blank
						// opRecord, marks the record as failed and uses the respcode as the error
						// message. A reply without respcode makes getString throw, and the catch
						// below handles that.
						if (StringUtils.isBlank(opRecord) || (!respJsonObj.getString("respcode").equals("000") && !respJsonObj.getString("respcode").equals("101"))) {

							String ErrMsg = respJsonObj.getString("respcode") == null ? "-1" : respJsonObj.getString("respcode");
							tempObj.setId(expWayBillPackingSynObj.getOpRecord().getId());
							tempObj.setStatus("1");
							tempObj.setProcType(1);
							tempObj.setErrMsg(ErrMsg);
							ids.add(tempObj);
							continue;//直接执行下一次循环
						}
					} catch (Exception e) {
						e.printStackTrace();
						scontainerNo = "";
						// As in the check step, the record gets no outcome and the next record
						// checks its container again.
						continue;
					} finally {
						if (socketClient != null)
							SocketUtils.close(socketClient);
					}
					
				}
				
			
				//当前可循环滚筒中运单入包
				expWayBillPackingSynObj.getOpRecord().setOpCode(111);
				// Restores the waybill and weights saved earlier, because the check and unpack
				// steps replaced them with the container number and zero weights.
				expWayBillPackingSynObj.getOpRecord().setWaybillNo(sWayBillNo);
				expWayBillPackingSynObj.getOpRecord().setPkgQty(1);
				expWayBillPackingSynObj.getOpRecord().setOperateMac(SigarTool.macAddress);
				expWayBillPackingSynObj.getOpRecord().setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
				expWayBillPackingSynObj.getOpRecord().setIoType("01");
				expWayBillPackingSynObj.getOpRecord().setRouteCode(0);
				expWayBillPackingSynObj.getOpRecord().setInputWeight(sInputWeight);
				expWayBillPackingSynObj.getOpRecord().setWeighWeight(sWeighWeight);
				expWayBillPackingSynObj.getOpRecord().setVolumeWeight(sVolumeWeight);
				//以下为 可循环滚筒使用新接口
				expWayBillPackingSynObj.getOpRecord().setExpType("10");
				expWayBillPackingSynObj.getOpRecord().setExtend1("");
				//以上为 可循环滚筒使用新接口

				String jsonEbtrs = JSONObject.fromObject(expWayBillPackingSynObj, AdapterJSONConfig.getJSONConfig()).toString();
				String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
				jsonEbtrs = jsonEbtrsLth + jsonEbtrs;

				try {
					socketClient = SocketUtils.getSocketClient();
					String result = SocketUtils.sendMsg(jsonEbtrs, socketClient, 0);
					result = result.substring(8);
					
					logger.debug(result);

					JSONObject respJsonObj = JSONObject.fromObject(result);
					String opRecord = respJsonObj.optString("opRecord", null);
					logger.debug(opRecord);

					String id = expWayBillPackingSynObj.getOpRecord().getId()== null ? null :expWayBillPackingSynObj.getOpRecord().getId();

					// The pack succeeds only with a non-blank opRecord and respcode "000". The
					// record's id is then returned with procType 0, and run deletes that row.
					if (StringUtils.isNotBlank(opRecord) && respJsonObj.getString("respcode").equals("000")) {
						tempObj.setId(id);
						tempObj.setProcType(0);
						ids.add(tempObj);
					} else {
						
						String ErrMsg = respJsonObj.getString("respcode") == null ? "-1" : respJsonObj.getString("respcode");
						tempObj.setId(id);
						tempObj.setStatus("1");
						tempObj.setProcType(1);
						tempObj.setErrMsg(ErrMsg);
						ids.add(tempObj);
					}
				} catch (Exception e) {
					// On an exception here the record gets no outcome, but the remembered
					// container is kept. Later records in the same group skip the check and unpack
					// and go straight to pack.
					e.printStackTrace();
				} finally {
					if (socketClient != null)
						SocketUtils.close(socketClient);
				}

			}
			// When the outer catch fires, the partial list is still returned below, so run
			// processes whatever verdicts were reached.
			return ids;
		}catch(Exception e){
			e.printStackTrace();
		}
		return ids;
	}
	
	
	/**
	 * @Description: 执行客户端数据同步
	 * @param jsonPDAList
	 * @return
	 * @throws Exception
	 */
	protected List<String> execute( List<String> jsonPDAList) throws Exception {
		
		// Sends each string exactly as given, so callers must supply already framed messages. It
		// collects the id inside each reply's opRecord, adding null when opRecord has no id.
		// Records that fail are printed and skipped.
		List<String> ids = new ArrayList<String>();
		try {
			for (String jsonPDA : jsonPDAList) {
				Socket socketClient = null;
				try {
					socketClient = SocketUtils.getSocketClient();
					String result = SocketUtils.sendMsg(jsonPDA, socketClient, 0);
					result = result.substring(8, result.length());
					System.out.println(result);
					// getJsonValue parses the whole reply on each call, so this line parses it
					// twice.
					String opRecord = getJsonValue(result, "opRecord") == null ? null : getJsonValue(result, "opRecord").toString();
					System.out.println(opRecord);
					if (StringUtils.isNotBlank(opRecord)) {
						String id = getJsonValue(opRecord, "id") == null ? null : getJsonValue(opRecord, "id").toString();
						ids.add(id);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (socketClient != null)
						SocketUtils.close(socketClient);
				}

			}
			return ids;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
	}
	
	/**
	 * @Description: 中转包上传成功后，直接删除中转包明细
	 * @param ids
	 * @throws Exception
	 */
	protected int Exec_GetSucc( List<String> ids) throws Exception {
		// Calls deleteBatchById(List) on a new DAO instance and returns its Integer result
		// unboxed. getDeclaredMethod finds only methods declared in that class itself with exactly
		// a List parameter.
		int result = 0;
		try{
			Class<?> daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
			Method methodDelete = daoClass.getDeclaredMethod("deleteBatchById", List.class);
			
			Object daoObject = daoClass.newInstance();
			result = (Integer) methodDelete.invoke(daoObject, ids);
			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
	}
	
	/**
	 * @Description: 中转包上传失败后，更新中转包明细发送结果为失败；
	 * @param ids
	 * @throws Exception
	 */
	protected int Exec_GetErr( List<ExpWaybillPackagingReturnSorting> ids) throws Exception {
		// Passes the whole failed objects, each carrying status "1", procType 1 and an error
		// message, to the DAO's updateBatch(List).
		int result = 0;
		try{
			Class<?> daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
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
	 * @Description: 获取中转包上传数据
	 * @return
	 * @throws Exception
	 */
	 private String getData() throws Exception {

		// Queries the unsent rows and has the DAO render them as one string through buildJson4PDA.
		// It returns null when the query returns null or an empty list.
		String jsonStrArray =null ;
		try{
		Class<?> daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
		Object daoObject = daoClass.newInstance();
		
		Method methodUnUpload = daoClass.getDeclaredMethod("queryUnUpload", Integer.class); 
		List list = (List) methodUnUpload.invoke(daoObject, getLimit());
		
		if (list != null && !list.isEmpty()) {
			Method methodBuildJson4PDA = daoClass.getDeclaredMethod("buildJson4PDA", List.class); 
			jsonStrArray = (String) methodBuildJson4PDA.invoke(daoObject, list);
		}
		return jsonStrArray;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
    }
	 /**
	 * 获取最新record，返回List
	 * @return
	 * @throws Exception
	 */
	 private List getDataList() throws Exception{
		 // The int limit is auto-boxed to match the Integer parameter of queryUnUpload. Whatever
		 // list the DAO returns, including null, is passed back unchanged.
		 List list = null;
		 try{
			 Class<?> daoClass = Class.forName(EXP_ORG_PACKAGE_RULE_SORTING_ITEM_DAO);
			 Object daoObject = daoClass.newInstance();
			 
			 Method methodUnUpload = daoClass.getDeclaredMethod("queryUnUpload", Integer.class); 
			 
			 list = (List) methodUnUpload.invoke(daoObject, getLimit());
			 
			 return list;
			 
		 }catch(Exception e)
		 {
			 e.printStackTrace();
			 throw new Exception(e);
		 }
	 }
	 
	 /**
	  * @Description: 将Json字符串转换成Map对象
	  * @param jsonStr
	  * @return
	  */
	 private static Map<String, Object> parseJSON2Map(String jsonStr){
	        // Converts one level of JSON into a map. Array values become lists of maps converted
	        // recursively, and nested objects that are not in arrays stay as JSONObject values.
	        Map<String, Object> map = new HashMap<String, Object>();
	        //最外层解析
	        JSONObject json = JSONObject.fromObject(jsonStr);
	        for(Object k : json.keySet()){
	            Object v = json.get(k); 
	            //如果内层还是数组的话，继续解析
	            if(v instanceof JSONArray){
	                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	                // Array elements must be JSON objects; an array of strings or numbers fails
	                // the cast to JSONObject.
	                Iterator<JSONObject> it = ((JSONArray)v).iterator();
	                while(it.hasNext()){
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
	  * @Description: 根据 JSON Key获取  JSON Value
	  * @param jsonStr
	  * @param key
	  * @return
	  */
	 private static Object getJsonValue(String jsonStr,String key){
		 // Looks only at top-level keys, so a nested value must be fetched by calling this again
		 // on the inner object's string, as execute does for the id.
		 Object value = null;
		 
		 Map<String, Object> resultMap = parseJSON2Map(jsonStr);
		 if(resultMap != null && !resultMap.isEmpty()){
			 value = resultMap.get(key);
		 }
		 
		 return value;
	 }
	 
	 /**
	  * Reports false while run is processing a batch.
	  */
	 public Boolean getIsFinished() {
			return IsFinished;
		}

	//执行状态只由run维护，外部设置被忽略
	public void setIsFinished(Boolean isFinished) {
	}
	
	/**
	 * Returns the first row whose string form is not blank, or "" when there are no rows or all of
	 * them are blank.
	 */
	private String getUnbagOrgIdByWaybillnum(String waybillNo)throws ExpException{

		List selectUnbagOrgIdByWaybillnum = expPrintDao.selectUnbagOrgIdByWaybillnum(waybillNo);
		logger.debug("查询打印表");
		if(null!=selectUnbagOrgIdByWaybillnum){
			for(Object o:selectUnbagOrgIdByWaybillnum){
				if(StringUtils.isNotBlank(o.toString())){
					return o.toString();
				}
			}
		}
		return "";
	}
}
