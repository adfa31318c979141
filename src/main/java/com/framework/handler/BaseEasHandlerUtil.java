/*
 * Static steps that handlers combine to move a message through the bus, all working on the
 * MsgObject carried by a ServiceRequest or ServiceResponse. Request bytes become a MsgObject
 * either through an IDataFormatter or the MsgObject byte constructor, which also sets the exec id.
 * Plug-ins are found in ServiceFunctionMapping under "S" plus that id. Connection managers from
 * ServiceConnectionMapping exchange a DataBean. Responses are turned back into bytes after their
 * status, code and description are filled in. getServiceResponse and getServiceRequest hand the
 * same parameters, bytes and MsgObject from one side to the other, and validMO checks the
 * mandatory header fields.
 */
package com.framework.handler;

import com.adapter.exec.IEventAppsExec;
import com.adapter.exec.ILocalAppsExec;
import com.adapter.formatter.IDataFormatter;
import com.framework.cache.ICacheManager;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.config.ConfigManager;
import com.framework.connection.client.DataBean;
import com.framework.connection.client.IClientConMng;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;
import com.util.PublicPrint;
import com.util.log.Log;

import java.util.HashMap;

public class BaseEasHandlerUtil {

	/**
	 * The formatter turns raw request bytes plus paramMap into a MsgObject. The request keeps it,
	 * and its exec id comes from the "req_service_id" extended attribute.
	 */
	public static void formatBytesToMo(ServiceRequest servRequest, HashMap<String, Object> paramMap, IDataFormatter dataFormatter )
		throws EsbException {

		MsgObject mo  = dataFormatter.format(servRequest.getRequest(), paramMap);

		PublicPrint.printMsgObject(mo);

		servRequest.setMo(mo);
		servRequest.setExecId(mo.getReqExtAttribute("req_service_id"));
	}


	public static DataBean writeMoToBytes(ServiceRequest servRequest)
		throws EsbException {

		DataBean databean = new DataBean();
		try {
			// The serialized message goes into send slot 0; any failure, including a missing
			// MsgObject, is wrapped as E000A308.
			databean.setSendMsgInfo(0, servRequest.getMo().write2Bytes());
		} catch (Exception e) {
			throw new EsbException("E000A308", e);
		}
		return databean;
	}


	public static ServiceResponse readBytesToMo(ServiceRequest servRequest,
			DataBean databean) throws EsbException {
		MsgObject mo = null;
		ServiceResponse servResponse = null;
		try {
		   // Received bytes are parsed with end type 0, and a parse failure is logged and wrapped
		   // as E000A309.
		   mo = new MsgObject(databean.getReceiveMsg(), 0);
		}catch (Exception e) {
			Log.getInstance().stdError(e);
			throw new EsbException("E000A309",e);
		}

		servResponse = getServiceResponse(servRequest);

		// The response starts from the request's parameters and bytes, but its MsgObject is
		// replaced by the parsed reply.
		servResponse.setMo(mo);

		return servResponse;
	}

	public static void unformatMoToBytes(ServiceResponse servResponse, IDataFormatter dataFormatter)
		throws EsbException {

		// Without a MsgObject the response bytes are left as they are.
		if (servResponse.getMo() == null) {
			return;
		}
        byte[] result = null;
		String response_code = null;
		String response_desc = null;

		String status = servResponse.getMo().getServiceResponse("status");

			// Fills in missing values. A COMPLETE status with no code gets S000A000; any other
			// status with no code gets E000A999; a code with no description gets the text
			// generated for that code. A null status leaves both null.
			if (status != null){
			response_code = servResponse.getMo().getServiceResponse("code");
			response_desc = servResponse.getMo().getServiceResponse("desc");
			if (response_code == null) {
				if (status.equalsIgnoreCase("COMPLETE")) {
					response_code = "S000A000";
					response_desc = Log.getInstance().generate(response_code);
				} 
				else {
					response_code = "E000A999";
					response_desc = Log.getInstance().generate(response_code);
				}
			} else if (response_desc == null) {
				response_desc = Log.getInstance().generate(response_code);
			}
		}


		String requesterId = servResponse.getMo().getRequesterID();
		RtnCodeMsg rtnCode = null;
		String requester_response_code = servResponse.getMo().getServiceResponse("requester_code");
		String requester_response_desc = servResponse.getMo().getServiceResponse("requester_desc");
		rtnCode = new RtnCodeMsg(null, response_code, response_desc, requesterId,
				requester_response_code, requester_response_desc);


		// Only COMPLETE and FAIL produce bytes; any other status, such as INPROCESS or null, sets
		// the response to null.
		if ("COMPLETE".equalsIgnoreCase(status)) {
			result = dataFormatter.unformat(servResponse.getMo(), rtnCode);
		} 
		else if ("FAIL".equalsIgnoreCase(status)) {
			result = dataFormatter.unformatErrMsg(servResponse.getMo(), rtnCode);
		}

		servResponse.setResponse(result);
	}

	public static boolean readBytesToMo(ServiceRequest servRequest, int endType) {

		MsgObject mo = null;
		try {
			// Raw bytes take priority and are parsed with the given end type. Without them the
			// MsgObject already on the request is reused.
			if (servRequest.getRequest() != null) {
				mo = new MsgObject(servRequest.getRequest(), endType);
				servRequest.setMo(mo);
			}
			else{
				mo = servRequest.getMo();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.getInstance().bizError(e, mo);
			// A parse failure is logged against whatever MsgObject exists and reported as false
			// rather than thrown.
			return false;
		}

		// initSR takes the exec id from the service id, initSP from the current process's
		// "service_id" property, and any other end type leaves the exec id unchanged.
		if (endType  == MsgObject.initSR){
			servRequest.setExecId(mo.getServiceID());
		}else if (endType == MsgObject.initSP){
			servRequest.setExecId( mo.getCurrentProcessProperty("service_id") );
		}
		return true;
	}

	public static DataBean formatMoToBytes(ServiceRequest servRequest, IDataFormatter dataFormatter) 
		throws EsbException {

		byte[] request = dataFormatter.format(servRequest.getMo());

		DataBean databean = new DataBean();
		databean.setSendMsgInfo(0, request);
		
		return databean;
	}

	public static ServiceResponse unformatBytesToMo(ServiceRequest servRequest,DataBean databean, IDataFormatter dataFormatter)
		throws EsbException {

		// The formatter writes the received bytes into the request's own MsgObject. The response
		// then shares that object through getServiceResponse.
		dataFormatter.unformat(servRequest.getMo(), databean.getReceiveMsg());
		
		ServiceResponse servResponse = getServiceResponse(servRequest);

		return servResponse;
	}

	public static void writeMoToBytes(ServiceResponse servResponse) {

		if (servResponse.getMo() == null) {
			return;
		}
		byte[] result = null;

		try {
			result =servResponse.getMo().write2Bytes();
			servResponse.setResponse(result);
		} catch (Exception e) {
			Log.getInstance().bizError(e, servResponse.getMo());
			servResponse.setMo(null);
			servResponse.setResponse(null);
		}
	}
	
	public static IEventAppsExec initEventAppsExec(ServiceRequest servRequest) {

		String execId = servRequest.getExecId();
		IEventAppsExec exec = null;
		// The lookup key is the exec id with an "S" prefix, e.g. "1001" becomes "S1001"; type "0"
		// selects an event plug-in.
		execId = "S" + execId;

		// Lookup errors are logged and swallowed, so the result can be null, and executeBeforeSend
		// and executeAfterSend then do nothing.
		try {
			exec = (IEventAppsExec) ServiceFunctionMapping.getService(servRequest.getMo(),execId, "0");
		}catch (EsbException esbEx){
			esbEx.printStackTrace();
			Log.getInstance().bizError(esbEx, servRequest.getMo());
		}catch (Exception ex) {
			ex.printStackTrace();
			Log.getInstance().bizError(ex, servRequest.getMo());
		}
		return exec;
	}

	public static void executeBeforeSend(ServiceRequest servRequest, IEventAppsExec exec)
		throws EsbException {

		if (exec == null) {
			return;
		}

		try {
			exec.executeBeforeSend(servRequest);
		} catch(EsbException esbEx) {
			exec.handleBeforeSendException(servRequest);
			throw esbEx;
		} 
		catch(Exception ex) {
			exec.handleBeforeSendException(servRequest);
			throw new EsbException("E000A998", ex);
		}
	}

	public static void executeAfterSend(ServiceResponse servResponse, IEventAppsExec exec)
		throws EsbException {

		if (exec == null) {
			return;
		}

		// Unlike executeBeforeSend, a failure here calls no plug-in handler before it propagates.
		try {
			exec.executeAfterSend(servResponse);
		}
		catch (EsbException esbEx) {
			throw esbEx;
		}
		catch (Exception ex) {
			throw new EsbException("E000A998", ex);
		}
	}

	public static ILocalAppsExec initLocalAppsExec(ServiceRequest servRequest){

		String execId = servRequest.getExecId();
		ILocalAppsExec exec = null;
		execId = "S" + execId;

		try {
			// Type "1" selects a local plug-in under the same "S"-prefixed key; a failed lookup
			// returns null.
			exec = (ILocalAppsExec)ServiceFunctionMapping.getService(servRequest.getMo(), execId, "1");
		} catch (EsbException esbEx){
			esbEx.printStackTrace();
			Log.getInstance().bizError(esbEx, servRequest.getMo());
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.getInstance().bizError(ex,servRequest.getMo());
		}

		return exec;
	}

	public static void execute(ServiceRequest servRequest,ServiceResponse servResponse, ILocalAppsExec exec)
		throws EsbException {

		if (exec == null) {
			return;
		}

		try {
			// Non-EsbException errors from the plug-in are wrapped as E000A998.
			exec.execute(servRequest, servResponse);
		}catch (EsbException esbEx) {
			throw esbEx;
		}
		catch (Exception ex) {
			throw new EsbException("E000A998", ex);
		}
	}

	public static boolean requesterClientConnection(DataBean databean,
			ServiceRequest servRequest, ConfigManager cm) throws EsbException{

		IClientConMng clientConMng = null;

		clientConMng = ServiceConnectionMapping.getClientConMngInstance(servRequest.getTargetCon(), cm);

		// A missing connection manager is recorded on the bean instead of being thrown, so the
		// status check below decides the outcome.
		if (clientConMng == null)
			databean.setReceiveMsgInfo(1, null);
		else
			clientConMng.processConnection(servRequest.getMo(), databean);

		// status 2 is only logged, status 1 is thrown, status 0 is success
		if (databean.getStatus() == 2) {
			Log.getInstance().bizError(new EsbException(
					databean.getErrorCode()), servRequest.getMo());
			return false;
		}

		else if (databean.getStatus() == 1) {
			throw new EsbException(databean.getErrorCode());
		} 
		else if (databean.getStatus() == 0) {

			return true;
		}
		else {
			Log.getInstance().bizError(new EsbException(
					databean.getErrorCode()), servRequest.getMo());
			return false;
		}
	}

	public static boolean requesterReversalClientConnection(DataBean databean,
			ServiceRequest servRequest, ConfigManager cm) throws EsbException{

		IClientConMng clientConMng = null;

		clientConMng = ServiceConnectionMapping.getClientConMngInstance(servRequest.getTargetCon(), cm);

		if (clientConMng == null)
			databean.setReceiveMsgInfo(1, null);
		else
			clientConMng.processConnection(servRequest.getMo(), databean);

		// For reversals every non-zero status throws the bean's error code.
		if (databean.getStatus() == 0) {

			return true;
		}
		else
		{
			throw new EsbException(databean.getErrorCode());
		}
	}	
	public static boolean providerClientConnection(DataBean databean,
			ServiceRequest servRequest, ConfigManager cm) throws EsbException {

		IClientConMng  clientConMng = null;

		clientConMng = ServiceConnectionMapping.getClientConMngInstance(servRequest.getTargetCon(), cm);

		// A missing connection manager is noted on the MsgObject and in the bean as the received
		// text, so the failure path below reports it.
		if (clientConMng == null) {
			servRequest.getMo().setResponseParameter("Exception", "Lack Definition of Client Connection");
			databean.setReceiveMsgInfo(1, "Lack Definition of Client Connection".getBytes());
		}else{
			clientConMng.processConnection(servRequest.getMo(), databean);
		}

		if(databean.getStatus() == 0){

			return true;
		}
		else {
			try{
			// For message type 4 with no MsgObject, one is built from the raw request and marked
			// FAIL with E000A807, and the request bytes are rewritten from it. If that rebuild
			// fails, the exception carries the cause.
			if (servRequest.getMo()==null && 4 == servRequest.getMessageType()){
				servRequest.setMo( new MsgObject( servRequest.getRequest(),  0));
				servRequest.getMo().setServiceResponse("status",   "FAIL");
				servRequest.getMo().setServiceResponse("code", "E000A807");
				servRequest.getMo().setServiceResponse("desc", "从MQ中获取应答报文超时");
				servRequest.setRequest( servRequest.getMo().write2Bytes() ); }
			}catch (Exception e) {
				e.printStackTrace();
				throw new EsbException(databean.getErrorCode(), new String(databean.getReceiveMsg()), e);
			}
			// The received text is copied onto the MsgObject's "Exception" parameter and into the
			// thrown exception.
			servRequest.getMo().setResponseParameter("Exception", new String( databean.getReceiveMsg()) );
			throw new EsbException(databean.getErrorCode(), new String( databean.getReceiveMsg()) );
		}
	}

	public static ServiceResponse getServiceResponse(ServiceRequest servRequest) {

		// A null request gives a null response.
		if (servRequest == null) {
			return null;
		}

		ServiceResponse servResponse = new ServiceResponse();
		servResponse.setServPara(servRequest.getServPara());
		servResponse.setResponse(servRequest.getRequest());
		servResponse.setMo(servRequest.getMo());

		return servResponse;
	}
	public static void procMsgStatus(String appSysID, String appSysName,
			ServiceResponse servResponse, ICacheManager cache) {
		RtnCodeMsg rtnMsg  = null;

		if (servResponse.getMo() == null) {
			return;
		}

		// A null or INPROCESS status counts as success: HandlerAE maps S000A000 and records a
		// successful result on the message.
		String status = servResponse.getMo().getServiceResponse("status");
		if ( (status == null) || status.equalsIgnoreCase("INPROCESS") ) {
			RtnCodeMsg rtnCodeMsg = HandlerAE.getRtnCodeMsg(servResponse.getMo(), appSysID, servResponse.getMo().getRequesterID(), "S000A000", Log.getInstance().generate("S000A000"), cache);
			HandlerAE.setProcessResultToMO(servResponse.getMo(), true, rtnCodeMsg);
		}
		else {
			String code = null;
			String desc = null;
			code = servResponse.getMo().getServiceResponse("code");
			// The code and description fallbacks match unformatMoToBytes; a null description
			// becomes an empty string before mapping.
			if (code == null) {
				if (status.equalsIgnoreCase("COMPLETE")) {
					code = "S000A000";
					desc = Log.getInstance().generate(code);
				}
				else {
					code = "E000A999";
					desc = Log.getInstance().generate(code);
				}
			} 
			else {
				desc = servResponse.getMo().getServiceResponse("desc");
				if (desc == null) {
					desc = Log.getInstance().generate(code);
				}
			}
			// The cache-based mapping returns both sides. Local code and message go to "code" and
			// "desc", and the requester's code and message go to "requester_code" and
			// "requester_desc".
			rtnMsg = HandlerAE.getRtnCodeMsg(servResponse.getMo(), appSysID, servResponse.getMo().getRequesterID(), code, desc == null ? "":desc, cache);
			servResponse.getMo().setServiceResponse("code", rtnMsg.getLoccode());
			servResponse.getMo().setServiceResponse("desc", rtnMsg.getLocmsg());
			servResponse.getMo().setServiceResponse("requester_code", rtnMsg.getRtncode());
			servResponse.getMo().setServiceResponse("requester_desc", rtnMsg.getRtnmsg());
		}
	}
	
	public static ServiceRequest getServiceRequest(ServiceResponse servResponse) {

		if (servResponse == null) {
			return null;
		}

		// The response bytes become the request bytes of the new request, which shares the
		// response's parameters and MsgObject.
		ServiceRequest servRequest = new ServiceRequest();
		servRequest.setServPara(servResponse.getServPara());
		servRequest.setRequest(servResponse.getResponse());
		servRequest.setMo(servResponse.getMo());

		return servRequest;
	}

	public static void validMO(MsgObject mo, ICacheManager cache, String appSysID) throws EsbException {
			
		// Checks stop at the first failure: a missing MsgObject gives E000A601, every other
		// missing field E000A602.
		if (mo == null ) {
			throw new EsbException("E000A601", "-缺少mo");
		}

		if (mo.getServiceSN() == null) {
			throw new EsbException("E000A602", "-缺少serviceSN");
		}

		if (mo.getServiceDateTime() == null) {
			throw new EsbException("E000A602", "-缺少serviceTime");
		}

		if (mo.getServiceID() == null) {
			throw new EsbException("E000A602", "-缺少serviceID");
		}

		if (mo.getRequesterID() == null) {
			throw new EsbException("E000A602", "-缺少requesterID");
		}

		if (mo.getChannelID() == null) {
			throw new EsbException("E000A602", "-缺少channelID");
		}
		else {
			// A channel id is accepted only if the cache has a definition for it.
			if (cache.getChannelInfo(mo.getChannelID()) == null) {
				throw new EsbException("E000A602", "-ESB上查无此渠道的定义" + mo.getChannelID());
			}
		}


		if (mo.getBranchID(appSysID) == null) {
			throw new EsbException("E000A602", "-缺少branchID");
		}
	}

	public static void validBackEndMO(MsgObject mo, ICacheManager cache, String appSysID) throws EsbException {
		validMO(mo,cache,appSysID);

		// Back-end messages also need "service_id" on the current process, checked after all the
		// front-end checks.
		if (mo.getCurrentProcessProperty("service_id") == null) {
			throw new EsbException("E000A602", "-缺少serviceID");
		}
	}

	public static void fillKeyLabel(MsgObject mo,String tKeyLabel,String keyLabel,int type )
		throws EsbException {
	    // Type 1 needs keyLabel and sets KEY_LABEL; type 0 needs tKeyLabel and sets T_KEY_LABEL;
	    // any other type changes nothing.
	    if( type == 1 ){
	    	if( keyLabel==null ){
	    		throw new EsbException("E000A002", "缺少Adapter.keyLabel");
	    	}
	    	mo.setReqExtAttribute("KEY_LABEL", keyLabel);
	    }else if( type==0 ){
	    	if( tKeyLabel==null ){
	    		throw new EsbException("E000A002", "缺少Adapter.tKeyLabel");
	    	}
	    	mo.setReqExtAttribute("T_KEY_LABEL", tKeyLabel);
	    }
	}
}
