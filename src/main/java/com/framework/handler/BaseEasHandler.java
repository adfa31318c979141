/*
 * Runs a message-handling loop on its own thread: each service object taken from receiveBuffer is
 * routed by its numeric message type to one of the processing pipelines below. Each pipeline moves
 * a message through the same stages: bytes become a MsgObject, then optional filtering and
 * reversal checks, exec hooks before the send, a client connection call, exec hooks after the
 * send, and the reply turned back into bytes. Finished responses go to the subclass through
 * sendResponse. Reversal requests are put back on receiveBuffer as type 1, so the same loop
 * handles them later. Two static flags are shared by every instance: processStatus pauses intake
 * and SignInTag serialises sign-in. receiveBuffer is not assigned in this class, so it must be set
 * before run or send(ServiceRequest) is used.
 */
package com.framework.handler;

import com.adapter.exec.IEventAppsExec;
import com.adapter.exec.ILocalAppsExec;
import com.adapter.filter.IDataFilter;
import com.adapter.formatter.IDataFormatter;
import com.framework.buffer.IMsgBuffer;
import com.framework.cache.ICacheManager;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.common.AbstractMultiThread;
import com.framework.common.BasicStatus;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.connection.client.DataBean;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.msgobject.IServiceObject;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;
import com.util.PublicPrint;
import com.util.log.Log;
import com.util.log.PerformanceTimer;

import java.util.HashMap;

public abstract class BaseEasHandler
	extends AbstractMultiThread
	implements IServiceHandler
{
	/**
	 * Prefix put before this handler's own log lines, such as the start and end of each
	 * transaction.
	 */
	protected String LOG_PREFIX = "BaseHandler";
	// 状态检测相关常量
	public static final String CHECK_RUN_SUCCESS = "Handler组件(错误示警守护线程)运行良好"; //$NON-NLS-1$
	public static final String CHECK_STOPPING_ERROR = "Handler组件(错误示警守护线程)正在被停止"; //$NON-NLS-1$
	public static final String CHECK_STOPPED_ERROR = "Handler组件(错误示警守护线程)已经被停止"; //$NON-NLS-1$
	
	/**
	 * Queue the run loop reads from and that send(ServiceRequest) writes back into; it is null
	 * until something outside this class sets it.
	 */
	protected IMsgBuffer receiveBuffer = null;

	/**
	 * True while the loop is fetching or handling an object; getProcessFlag exposes it so callers
	 * can tell whether the handler is busy.
	 */
	public boolean processFlag = false;
	/**
	 * Static, so one pause command affects every handler instance; while it is false the loop
	 * discards each object it fetches.
	 */
	private static boolean processStatus = true;
	
	protected ConfigManager cm = null;
	protected IDataFormatter dataFormatter = null;
	protected String appSysID = null;
	protected String appSysName = null;
	protected String keyLabel = null;
	protected String tKeyLabel = null;
	protected ICacheManager cache = null;

	/**
	 * Static marker that a sign-in object is being handled; it is set in signInCheck and cleared
	 * in run's finally block once that object finishes.
	 */
	private static boolean SignInTag = false;
	/**
	 * Timer for the object currently being handled; run creates a new one per object, and each
	 * pipeline records its stage marks on it.
	 */
	protected PerformanceTimer pt;
	
	/**
	 * Reads collaborators from the ConfigManager singleton. A missing config manager,
	 * Adapter.SYSID, Adapter.Name or CacheManager.Instance throws EsbException. A missing
	 * formatter is only logged, and construction goes on with dataFormatter left null.
	 */
	public BaseEasHandler()
		throws EsbException
	{
		this.cm=ConfigManager.getInstance();
		if(this.cm == null)
		{
			throw new EsbException("E000A001","-Lack ConfigManager");
		}

		this.dataFormatter = (IDataFormatter)this.cm.get("Formatter.Instance");
		if(this.dataFormatter == null)
		{
			Log.getInstance().stdDebug("E000A301-lack dataFormatter");
		}
		
		this.appSysID = (String)this.cm.get("Adapter.SYSID");
		if(this.appSysID == null)
		{
			throw new EsbException("E000A002","-Lack appSysID");
		}
		
		this.appSysName = (String)ConfigManager.getInstance().get("Adapter.Name");
		if(this.appSysName == null)
		{
			throw new EsbException("E000A002","-Lack appSysName");
		}
		
		this.cache = (ICacheManager)ConfigManager.getInstance().get("CacheManager.Instance");
		if(this.cache == null)
		{
			throw new EsbException("E000A401");
		}
		// Both key labels may be null here; they are passed as-is to fillKeyLabel in the requester
		// and provider pipelines.
		this.keyLabel= (String)this.cm.get("Adapter.KEY_LABEL");
		this.tKeyLabel= (String)this.cm.get("Adapter.T_KEY_LABEL");
	}
	
	@Override
	public boolean getProcessFlag(){
		return processFlag;
	}
	
	@Override
	public void execute()
	{
		// The handler is its own Runnable, so the new thread runs run() on this instance;
		// setThread records it with the base class.
		Thread thread = new Thread(this);
		setThread(thread);
		try
		{
			// Clears the inherited isDaemon flag before the thread is started.
			isDaemon = false;
			thread.start();
		}
		catch(IllegalThreadStateException ie)
		{
			Log.getInstance().stdTrace(ie);
			try 
			{
				// Joining the current thread with a timeout simply pauses about 100 ms before
				// start is tried a second time; an interrupt during the pause is swallowed.
				Thread.currentThread().join(100L);
				thread.start();
			} 
			catch (InterruptedException e) 
			{
			}
		}
	}

	protected abstract void sendResponse(ServiceResponse servResponse);
	
	/**
	 * Filters a response before handing it to the subclass. Null is ignored. When both the MO and
	 * the byte response are null, the response is released instead of sent. This is how an error
	 * path whose unformatErrMsg returned null ends without a reply.
	 */
	protected void send(ServiceResponse servResponse)
	{
		if(servResponse == null)
		{
			return;
		}
		
		if(servResponse.getMo()==null && servResponse.getResponse()==null)
		{
			servResponse.release();
			return;
		}
		
		sendResponse(servResponse);
	}
	
	/**
	 * Requeues a request for the run loop rather than sending it outward; a request without an MO
	 * is released and dropped.
	 */
	protected void send(ServiceRequest servRequest)
	{
		if(servRequest == null)
		{
			return;
		}
		
		if(servRequest.getMo()==null)
		{
			servRequest.release();
			return;
		}
		
		// The run loop later takes this object again and dispatches it by the message type set on
		// it, for example type 1 for a requester reversal.
		this.receiveBuffer.put(servRequest);
	}
	
	/**
	 * Static switch shared by all handler instances; it only changes what the loop does with newly
	 * fetched objects, and a transaction already in progress runs to completion.
	 */
	public static void setProcessStatus(boolean status){
		processStatus = status;
		if(processStatus){
			Log.getInstance().stdInfo("接收到交易开启命令...........................");
		}else{
			Log.getInstance().stdInfo("接收到交易暂停受理命令...........................");
		}
	}
	
	@Override
	public void run()
	{
		// Status 2 marks the loop as running; checkStatus reports 2 as healthy. Any other value
		// set while an object is being handled ends the loop after that object.
		setStatus(2);
		while(2 == getStatus()) 
		{
			IServiceObject iServObj = null;
			processFlag = true;
			try
			{
				// A null object or one without service parameters is skipped, and so is any
				// exception thrown by get; processFlag is reset so the handler reads as idle.
				iServObj = (IServiceObject)this.receiveBuffer.get();
				if(iServObj == null || iServObj.getServPara() == null)
				{
					processFlag = false;
					continue;
				}		
			}
			catch(Exception e)
			{
				Log.getInstance().stdError(e);
				processFlag = false;
				continue;
			}
			
			// The object is dropped, not requeued, while intake is paused.
			if(!processStatus){
				Log.getInstance().stdInfo("当前正在等待交易开启命令，交易暂停受理...........................");
				continue;
			}
			
			// A second sign-in that arrives while one is in progress is discarded here.
			if(signInCheck(iServObj)){
				processFlag = false;
				continue;
			}
				
			// Non-sign-in objects wait in 100 ms steps until the running sign-in clears SignInTag.
			// A sign-in object passes straight through, because signInCheck has just set the flag
			// for it.
			while(SignInTag && !iServObj.getSignInTag()){
				Log.getInstance().stdInfo("当前正在执行签到流程，交易等待中...........................");
				try {
					Thread.currentThread().sleep(100);
				} catch (Exception e) {
					Log.getInstance().stdError(e);
				}
			}
			
			Log.getInstance().stdInfo(LOG_PREFIX+"当前交易开始执行...........................");
			Log.getInstance().stdInfo(LOG_PREFIX+"当前交易 MessageType = "+iServObj.getMessageType());
			try
			{
				// Dispatch by message type: 0 requester, 1 requester reversal, 2 provider, 3
				// publish, 4 fast channel, 5 and 6 requester and provider event, 7 and 8 requester
				// and provider local. For example, a reversal queued with setMessageType(1)
				// reaches reqReversalMsgProc.
				if(iServObj.getMessageType() == 0)
				{
					pt = new PerformanceTimer(" BaseHandler requesterMessageProc ");
					pt.counterStart();
					requesterMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else if(1 == iServObj.getMessageType())
				{
					pt = new PerformanceTimer(" BaseHandler reqReversalMsgProc ");
					pt.counterStart();
					reqReversalMsgProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else if(2 == iServObj.getMessageType())
				{
					pt = new PerformanceTimer(" BaseHandler providerMessageProc ");
					pt.counterStart();
					providerMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else if(3 == iServObj.getMessageType()) 
				{
					pt = new PerformanceTimer(" BaseHandler pubMessageProc ");
					pt.counterStart();
					pubMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				} 
				else if (4 == iServObj.getMessageType()) 
				{
					pt = new PerformanceTimer(" BaseHandler fastChannelMessageProc ");
					pt.counterStart();
					fastChannelMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else if(7 == iServObj.getMessageType())
				{
					pt = new PerformanceTimer(" BaseHandler requesterLocalMessageProc ");
					pt.counterStart();
					requesterLocalMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else if(8 == iServObj.getMessageType())
				{
					pt = new PerformanceTimer(" BaseHandler providerLocalMessageProc ");
					pt.counterStart();
					providerLocalMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else if(5 == iServObj.getMessageType())
				{
					pt = new PerformanceTimer(" BaseHandler requesterEventMessageProc ");
					pt.counterStart();
					requesterEventMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else if(6 == iServObj.getMessageType())
				{
					pt = new PerformanceTimer(" BaseHandler providerEventMessageProc ");
					pt.counterStart();
					providerEventMessageProc((ServiceRequest)iServObj);
					pt.counterEnd();
					pt.show();
				}
				else
				{
					// Any other type code is only logged; the object is not answered.
					Log.getInstance().stdError(LOG_PREFIX + "，不可能到达的程序逻辑！");
				}
				Log.getInstance().stdInfo(LOG_PREFIX+"当前交易执行结束...........................");
			}
			catch(Exception ex)
			{
				Log.getInstance().stdError("Handler未能捕获的Exception:");
				Log.getInstance().stdError(ex);
			}
			finally
			{
				// Runs even when a pipeline throws, so a failed sign-in still releases the waiting
				// transactions.
				if(iServObj.getSignInTag()){
					SignInTag = false;
				}
			}
			processFlag = false;
		}
		// Reached only after the status leaves 2; resources are released before status 0 is
		// published.
		release();
		setStatus(0);
		Log.getInstance().stdInfo(LOG_PREFIX + " has been stopped");
	}
	
	/**
	 * Returns true only when a sign-in arrives while another is running, so the caller drops it. A
	 * sign-in that finds no sign-in running claims SignInTag and returns false. Objects that are
	 * not sign-ins always return false.
	 */
	private synchronized boolean signInCheck(IServiceObject iServObj){
		if(SignInTag && iServObj.getSignInTag()){
			Log.getInstance().stdInfo("当前正在执行签到流程，取消本次签到...........................");
			return true;
		}else if(!SignInTag && iServObj.getSignInTag()){
			SignInTag = true;
			return false;
		}
		return false;
	}
	
	/***************************
	 * The process of requester (send direction) message
	 * @param servRequest
	 */
	public void requesterMessageProc(ServiceRequest servRequest) 
	{
		ServiceResponse servResponse = null;
		IEventAppsExec exec = null;
		// Scratch map handed to the formatter. If formatting fails, it is the only data passed to
		// unformatErrMsg to build the error reply, and the finally block clears it either way.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		DataBean databean = null;
		
		// 数据格式化
		try
		{
			// A failure here or in the filter block is answered from the catch below, and the
			// pipeline stops before any connection is made.
			BaseEasHandlerUtil.formatBytesToMo(servRequest, hashmap, this.dataFormatter);
			//PT
			pt.setMO(servRequest.getMo());
			pt.counter(" formatBytesToMo ");
			PublicPrint.printMsgObject(servRequest.getMo());
			
			// 请求报文过滤
			try{
				//获取配置的过滤器
				IDataFilter dataFilter = (IDataFilter)cm.get("Filter.Instance");
				
				// A filtered request is answered at once with success code S000A000 and never
				// reaches the target system.
				if(dataFilter != null && dataFilter.requesterFilter(servRequest))
				{
					servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
					RtnCodeMsg rtnCode = HandlerAE.getRtnCodeMsg(servResponse.getMo(), this.appSysID, servResponse.getMo().getRequesterID(), "S000A000", Log.getInstance().generate("S000A000") + "-Filter", this.cache);
					HandlerAE.setProcessResultToMO(servResponse.getMo(), true, rtnCode);
					PublicPrint.printMsgObject(servResponse.getMo());
					byte[] result = this.dataFormatter.unformatErrMsg(servResponse.getMo(), rtnCode);
					if(result == null)
					{
						servResponse.setMo(null);
						servResponse.setResponse(null);
					}
					else
					{
						servResponse.setResponse(result);
					}
					send(servResponse);
					pt.counter(" requesterFilter ");
					return;
				}
			}catch (Exception e) {
				e.printStackTrace();
				Log.getInstance().bizError(e, servRequest.getMo());
				pt.counter(" exception ");
				return;
			}

			pt.counter(" requesterFilter ");
		}
		catch(EsbException esbEx)
		{
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			Log.getInstance().bizError(esbEx, servResponse.getMo());
			RtnCodeMsg rtnCodeMsg = HandlerAE.getRtnCodeMsg(servResponse.getMo(), appSysID, appSysID, esbEx.getReturnCode(), esbEx.getMessage(), cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			// This error reply is built from the partly filled hashmap, not from an MO, because
			// formatting may not have produced one.
			byte[] bufResponse = this.dataFormatter.unformatErrMsg(hashmap, rtnCodeMsg);
			if(bufResponse == null)
			{
				servResponse.setMo(null);
				servResponse.setResponse(null);
			}
			else
			{
				servResponse.setResponse(bufResponse);
			}
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		finally {
			if(hashmap != null){
				hashmap.clear();
				hashmap = null;
			}
		}
		
		// If the formatter marks the request as a reversal, the request is not sent here. The
		// reversal MO is queued as type 1, or the caller gets an E000A605 failure if the MO cannot
		// be built.
		if(dataFormatter.isRequesterReversal(servRequest.getMo()))
		{
			MsgObject revMO = dataFormatter.createRequesterReversalMsg(servRequest.getMo());
			if(revMO == null)
			{
				servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
				RtnCodeMsg rtnCode = HandlerAE.getRtnCodeMsg(servRequest.getMo(), this.appSysID, servResponse.getMo().getRequesterID(), "E000A605", Log.getInstance().generate("E000A605"), this.cache);
				HandlerAE.setProcessResultToMO(servResponse.getMo(), false, rtnCode);
				PublicPrint.printMsgObject(servResponse.getMo());
				byte[] result = this.dataFormatter.unformatErrMsg(servResponse.getMo(), rtnCode);
				if(result == null)
				{
					servResponse.setMo(null);
					servResponse.setResponse(null);
				}
				else
				{
					servResponse.setResponse(result);
				}
				send(servResponse);
			}
			else
			{
				// Swapping in the reversal MO and setting type 1 sends it back through
				// receiveBuffer, where reqReversalMsgProc picks it up on a later loop pass.
				servRequest.setMo(revMO);
				servRequest.setMessageType(1);
				send(servRequest);
			}
			//PT
			pt.counter(" createRequesterReversalMsg ");
			return;
		}
		
		//PT
		pt.counter(" createRequesterReversalMsg ");
		
		// The exec object is created before the try block so both catch paths can call its
		// exception hooks; it may be null.
		exec = BaseEasHandlerUtil.initEventAppsExec(servRequest);
		
		try
		{
			// The last argument 0 selects the requester direction; the provider pipelines pass 1.
			BaseEasHandlerUtil.fillKeyLabel(servRequest.getMo(), tKeyLabel,keyLabel,0);
			
			BaseEasHandlerUtil.executeBeforeSend(servRequest, exec);
			//PT
			pt.counter(" executeBeforeSend ");
			
			databean =  BaseEasHandlerUtil.writeMoToBytes(servRequest);
			//PT
			pt.counter(" writeMoToBytes ");
			
			// When the connection helper returns false, the method returns and sends no response
			// from here.
			if (!BaseEasHandlerUtil.requesterClientConnection(databean, servRequest, cm)) {
				//PT
				pt.counter(" requesterClientConnection ");
				return;
			} 
			
			//PT
			pt.counter(" requesterClientConnection ");
			
			servResponse = BaseEasHandlerUtil.readBytesToMo(servRequest, databean);
			//PT
			pt.counter(" readBytesToMo ");
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servRequest.getMo());
					
			if(exec != null)
			{
				exec.handleBeforeSendException(servRequest);
			}
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			RtnCodeMsg rtnCode = HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			
			byte[] result = this.dataFormatter.unformatErrMsg(servResponse.getMo(), rtnCode);
			if(result == null)
			{
				servResponse.setMo(null);
				servResponse.setResponse(null);
			}
			else
			{
				servResponse.setResponse(result);
			}
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		
		try
		{
			// In the after-send stage the response already exists, so errors reuse it instead of
			// creating a new one.
			BaseEasHandlerUtil.executeAfterSend(servResponse, exec);
			//PT
			pt.counter(" executeAfterSend ");
			
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.unformatMoToBytes(servResponse, this.dataFormatter);
			//PT
			pt.counter(" unformatMoToBytes ");
			
			send(servResponse);
			
			
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servResponse.getMo());
					
			if(exec != null)
			{
				exec.handleAfterSendException(servResponse);
			}
			RtnCodeMsg rtnCode = HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			byte[] result = this.dataFormatter.unformatErrMsg(servResponse.getMo(), rtnCode);
			if(result == null)
			{
				servResponse.setMo(null);
				servResponse.setResponse(null);
			}
			else
			{
				servResponse.setResponse(result);
			}
			send(servResponse);
			
			// The error reply goes out first; only then, if the formatter asks for it, a reversal
			// of the failed transaction is queued as type 1.
			if(dataFormatter.needRequesterReversal(servResponse.getMo()))
			{
				MsgObject mo = dataFormatter.createRequesterReversalMsg(servResponse.getMo());
				if(mo != null)
				{
					ServiceRequest servReq = BaseEasHandlerUtil.getServiceRequest(servResponse);
					servReq.setMo(mo);
					servReq.setMessageType(1);
					send(servReq);
				}
			}
			//PT
			pt.counter(" exception ");
			return;
		}
	}
	
	/***************************
	 * The process of requester reversal(send direction) message
	 * @param servRequest
	 */
	public void reqReversalMsgProc(ServiceRequest servRequest) 
	{
		// Handles a queued reversal: its MO was set by requesterMessageProc, so it is written to
		// bytes directly without going through the formatter's input side.
		ServiceResponse servResponse = null;
		byte[] result = null;
		DataBean databean = null;
		
		try
		{
			PublicPrint.printMsgObject(servRequest.getMo());
			
			//PT
			pt.setMO(servRequest.getMo());
			databean = BaseEasHandlerUtil.writeMoToBytes(servRequest);
			//PT
			pt.counter(" writeMoToBytes ");
			
			// A false return ends handling without a response, the same as in the requester
			// pipeline.
			if (!BaseEasHandlerUtil.requesterReversalClientConnection(databean, servRequest, cm)) {
				//PT
				pt.counter(" requesterReversalClientConnection ");
				return;
			} 
			//PT
			pt.counter(" requesterReversalClientConnection ");
			
			servResponse =  BaseEasHandlerUtil.readBytesToMo(servRequest, databean);
			//PT
			pt.counter(" readBytesToMo ");
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			RtnCodeMsg rtnCode = HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);

			PublicPrint.printMsgObject(servResponse.getMo());
			byte[] bufResponse = this.dataFormatter.unformatErrMsg(servResponse.getMo(), rtnCode);
			if(bufResponse == null)
			{
				servResponse.setMo(null);
				servResponse.setResponse(null);
			}
			else
			{
				servResponse.setResponse(bufResponse);
			}
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		
		// Converts the reversal reply back to external bytes with the formatter; a failure there
		// is answered with an error code.
		try
		{
			PublicPrint.printMsgObject(servResponse.getMo());
			
			BaseEasHandlerUtil.unformatMoToBytes(servResponse, this.dataFormatter);
			
			//PT
			pt.counter(" unformatMoToBytes ");
			
			send(servResponse);

		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servResponse.getMo());
						
			RtnCodeMsg rtnCode = HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			result = this.dataFormatter.unformatErrMsg(servResponse.getMo(), rtnCode);
			if(result == null)
			{
				servResponse.setMo(null);
				servResponse.setResponse(null);
			}
			else
			{
				servResponse.setResponse(result);
			}
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
	}
	
	/**
	 * Provider direction: incoming bytes are read into an MO, sent to the local system through the
	 * formatter, and the reply goes back as MO bytes rather than formatted bytes.
	 */
	public void providerMessageProc(ServiceRequest servRequest) 
	{
		ServiceResponse servResponse = null;
		IEventAppsExec exec = null;
		DataBean databean = null;
		
		// A false return from reading the bytes ends handling with no reply.
		if(!BaseEasHandlerUtil.readBytesToMo(servRequest, MsgObject.initSP))
		{
			//PT
			pt.counter(" readBytesToMo ");
			return;
		}
		//PT
		pt.counter(" readBytesToMo ");
		pt.setMO(servRequest.getMo());
		
		PublicPrint.printMsgObject(servRequest.getMo());
		exec = BaseEasHandlerUtil.initEventAppsExec(servRequest);
		try
		{
			//确定targetKeyLabel
			BaseEasHandlerUtil.fillKeyLabel(servRequest.getMo(), tKeyLabel,keyLabel,1);
			
			// Provider 方向请求报文过滤
			// 获取配置的过滤器
			IDataFilter dataFilter = (IDataFilter)cm.get("Filter.Instance");
			// do filter
			// 该交易被过滤
			if (dataFilter != null && dataFilter.providerFilter(servRequest)) {
				// Filtered provider requests get a success reply built with write2Bytes. If that
				// write fails, the MO and response are both cleared, so send releases the response
				// instead of sending it.
				servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
				RtnCodeMsg rtnCodeMsg = HandlerAE.getRtnCodeMsg(servResponse.getMo(), appSysID, servResponse.getMo().getRequesterID(), "S000A000", Log.getInstance().generate("S000A000") + "-Filter", cache);
				HandlerAE.setProcessResultToMO(servResponse.getMo(), true, rtnCodeMsg);
				PublicPrint.printMsgObject(servResponse.getMo());
				byte[] result = null;
				try{
				result = servResponse.getMo().write2Bytes();
				}catch(Exception e)
				{
					e.printStackTrace();
					Log.getInstance().bizError(e, servResponse.getMo());
				}
				if(result == null)
				{
					servResponse.setMo(null);
					servResponse.setResponse(null);
				}
				else
				{
					servResponse.setResponse(result);
				}
				//send逻辑是，如果mo和response都为空。直接release
				send(servResponse);
				//PT
				pt.counter(" providerFilter ");
				return;
			}
			
			// Unlike the requester side, a provider reversal is sent in place by swapping its MO.
			// A null reversal MO cancels the request with no reply.
			if(dataFormatter.isProviderReversal(servRequest.getMo()))
			{
				MsgObject mo = dataFormatter.createProviderReversalMsg(servRequest.getMo());
				if(mo == null)
				{
					//PT
					pt.counter(" createProviderReversalMsg ");
					return; //冲正报文生成失败，取消本次提供服务
				}
				else
				{
					servRequest.setMo(mo);
				}
			}
			//PT
			pt.counter(" createProviderReversalMsg ");

			BaseEasHandlerUtil.executeBeforeSend(servRequest, exec);
			//PT
			pt.counter(" executeBeforeSend ");
			
			// The outbound bytes come from the formatter, and the reply is parsed back with it in
			// unformatBytesToMo.
			databean = BaseEasHandlerUtil.formatMoToBytes(servRequest, this.dataFormatter);
			//PT
			pt.counter(" formatMoToBytes ");
			
			if (!BaseEasHandlerUtil.providerClientConnection(databean, servRequest, cm)) {
				//PT
				pt.counter(" providerClientConnection ");
				return;
			} 
			//PT
			pt.counter(" providerClientConnection ");
			
			servResponse = BaseEasHandlerUtil.unformatBytesToMo(servRequest, databean, dataFormatter);
			//PT
			pt.counter(" unformatBytesToMo ");
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servRequest.getMo());
				
			if(exec != null)
			{
				exec.handleBeforeSendException(servRequest);
			}
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			// The return code is written into servResponse's MO; the result is not needed because
			// the reply is serialised straight from that MO.
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			
			PublicPrint.printMsgObject(servResponse.getMo());
			
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		
		try
		{
			BaseEasHandlerUtil.executeAfterSend(servResponse, exec);
			//PT
			pt.counter(" executeAfterSend ");
			
			// Runs after the after-send hook so that the status it sets is included in the bytes
			// written next.
			BaseEasHandlerUtil.procMsgStatus(this.appSysID, this.appSysName, servResponse, this.cache);
			
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			//PT
			pt.counter(" writeMoToBytes ");
			
			send(servResponse);
			
			
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servResponse.getMo());
	
			if(exec != null)
			{
				exec.handleAfterSendException(servResponse);
			}
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);

			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
	}
	
	/**
	 * One-way publish: the request is formatted and sent, but no response is built or sent on any
	 * path.
	 */
	public void pubMessageProc(ServiceRequest servRequest) 
	{
		IEventAppsExec exec = null;
		DataBean databean = null;
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		try
		{
			BaseEasHandlerUtil.formatBytesToMo(servRequest, hashmap, this.dataFormatter);
			//PT
			pt.counter(" formatBytesToMo ");
			pt.setMO(servRequest.getMo());
			PublicPrint.printMsgObject(servRequest.getMo());
			exec = BaseEasHandlerUtil.initEventAppsExec(servRequest);
			BaseEasHandlerUtil.executeBeforeSend(servRequest, exec);
			//PT
			pt.counter(" executeBeforeSend ");
			
			databean = BaseEasHandlerUtil.formatMoToBytes(servRequest, this.dataFormatter);
			//PT
			pt.counter(" formatMoToBytes ");
			
			// The connection result is ignored because there is no reply to wait for.
			BaseEasHandlerUtil.providerClientConnection(databean, servRequest, cm);
			//PT
			pt.counter(" providerClientConnection ");
			
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			//PT
			pt.counter(" exception ");
			return;
		}
		finally{
			if(hashmap != null){
				hashmap.clear();
				hashmap = null;
			}
		}
	}
	
	/**
	 * 快速通道条线处理
	 * @param servRequest
	 */
	public void fastChannelMessageProc(ServiceRequest servRequest) 
	{
		// Passes the raw request bytes through unchanged. The formatter is never used, and the
		// single send at the end covers both success and error outcomes.
		ServiceResponse servResponse = null;
		IEventAppsExec exec = null;
		DataBean databean = null;
		
		try
		{
			PublicPrint.printBuffer(servRequest.getMo(), servRequest.getRequest(), servRequest.getRequest().length);
			
			exec = BaseEasHandlerUtil.initEventAppsExec(servRequest);
			
			BaseEasHandlerUtil.executeBeforeSend(servRequest, exec);
			//PT
			pt.counter(" executeBeforeSend ");
			
			databean = new DataBean();
			
			// Index 0 of the DataBean send slot carries the untouched request bytes.
			databean.setSendMsgInfo(0, servRequest.getRequest());
			if (!BaseEasHandlerUtil.providerClientConnection(databean, servRequest, cm)) {
				//PT
				pt.counter(" fastChannelClientConnection ");
				return;
			} 
			//PT
			pt.counter(" fastChannelClientConnection ");
			
			servResponse = BaseEasHandlerUtil.readBytesToMo(servRequest, databean);
			BaseEasHandlerUtil.executeAfterSend(servResponse, exec);
			//PT
			pt.counter(" executeAfterSend ");
			
			try{
			// A write2Bytes failure is only logged, so the response keeps whatever response bytes
			// it already had.
			servResponse.setResponse(servResponse.getMo().write2Bytes());
			}catch(Exception e){
				e.printStackTrace();
				Log.getInstance().bizError(e, servResponse.getMo());
			}
			PublicPrint.printBuffer(servResponse.getMo(), servResponse.getResponse(), servResponse.getResponse().length);
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			PublicPrint.printBuffer(servResponse.getMo(), servResponse.getResponse(), servResponse.getResponse().length);
			//PT
			pt.counter(" exception ");
		}
		// Reached after both the normal path and the catch block; the early return on a failed
		// connection skips it.
		send(servResponse);
	}
	
	/******************************
	 * 不同渠道/BID 下的 Event 处理
	 * @param servRequest
	 */
	public void requesterEventMessageProc(ServiceRequest servRequest)
	{
		// 调用 MO ReadFromBytes
		if(!BaseEasHandlerUtil.readBytesToMo(servRequest, MsgObject.initSR))
		{
			//PT
			pt.counter(" readBytesToMo ");
			return;
		}
		//PT
		pt.counter(" readBytesToMo ");
		pt.setMO(servRequest.getMo());
		PublicPrint.printMsgObject(servRequest.getMo());
		// 回填 targetKeyLabel
		try {
			// Direction 0 marks the requester side; a failure here is answered with an error
			// reply, and the event is not sent.
			BaseEasHandlerUtil.fillKeyLabel(servRequest.getMo(), tKeyLabel,keyLabel,0);
		} catch (EsbException esbEx){
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			ServiceResponse servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		// 发射出去
		eventMessageProc(servRequest);
	}
	
	/******************************
	 * 不同渠道/BID 下的 Event 处理
	 * @param servRequest
	 */
	public void providerEventMessageProc(ServiceRequest servRequest)
	{
		// 调用 MO ReadFromBytes
		if(!BaseEasHandlerUtil.readBytesToMo(servRequest, MsgObject.initSP))
		{
			//PT
			pt.counter(" readBytesToMo ");
			return;
		}
		//PT
		pt.counter(" readBytesToMo ");
		pt.setMO(servRequest.getMo());
		PublicPrint.printMsgObject(servRequest.getMo());
		// 回填 targetKeyLabel
		try {
			// Direction 1 marks the provider side; the error handling otherwise matches the
			// requester event path.
			BaseEasHandlerUtil.fillKeyLabel(servRequest.getMo(), tKeyLabel,keyLabel,1);
		} catch (EsbException esbEx){
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			ServiceResponse servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		// 发射出去
		eventMessageProc(servRequest);
	}
	
	/*************************
	 * 不同渠道/BID 下的 Event 发射
	 * @param servRequest
	 */
	private void eventMessageProc(ServiceRequest servRequest)
	{
		// The incoming bytes are dropped, so the last branch below runs only when
		// initEventAppsExec or executeBeforeSend supplies new request bytes.
		servRequest.setRequest(null);
		ServiceResponse servResponse = null;
		IEventAppsExec exec = null;
		DataBean databean = null;

		exec = BaseEasHandlerUtil.initEventAppsExec(servRequest);
		
		// 发射前处理
		try{
			BaseEasHandlerUtil.executeBeforeSend(servRequest, exec);
			//PT
			pt.counter(" executeBeforeSend ");
			// With no target connection nothing is sent. A fresh DataBean's send message is copied
			// into its receive slot and used as the response bytes.
			if (servRequest.getTargetCon() == null) {
				// 无目标连接时不发送
				databean = new DataBean();
				databean.setReceiveMsgInfo(0, databean.getSendMsg());
				servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
				servResponse.setResponse(databean.getReceiveMsg());
				//PT
				pt.counter(" providerClientConnection ");
			}else if(servRequest.getRequest()==null){
				databean = new DataBean();
		        try {
					databean.setSendMsgInfo(0, servRequest.getMo().write2Bytes());
				} catch(Exception e){
					// A serialisation failure becomes EsbException E000A308, so the before-send
					// exception path below answers it.
					throw new EsbException("E000A308", e);
				}
				if (!BaseEasHandlerUtil.providerClientConnection(databean, servRequest, cm)) {
					//PT
					pt.counter(" providerClientConnection ");
					return;
				} 
				//PT
				pt.counter(" providerClientConnection ");
				servResponse = BaseEasHandlerUtil.readBytesToMo(servRequest, databean);
				//PT
				pt.counter(" readBytesToMo ");
			}else { // 已有请求报文时直接发送
				// Bytes supplied by a hook are sent as they are, and the raw reply bytes become
				// the response without being parsed into an MO.
				databean = new DataBean();
		        try {
					databean.setSendMsgInfo(0, servRequest.getRequest());
				} catch(Exception e){
					throw new EsbException("E000A308", e);
				}
				if (!BaseEasHandlerUtil.providerClientConnection(databean, servRequest, cm)) {
					//PT
					pt.counter(" providerClientConnection ");
					return;
				} 
				//PT
				pt.counter(" providerClientConnection ");
				servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
				servResponse.setResponse(databean.getReceiveMsg());
				//PT
				pt.counter(" readBytesToMo ");
			}
		}
		catch(EsbException esbEx) {
			Log.getInstance().bizError(esbEx, servRequest.getMo());		
			if(exec != null){
				exec.handleBeforeSendException(servRequest);
			}
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		
		try
		{
			// Both response kinds from above go through the after-send hook and the status
			// processing, and are then written from their MO.
			BaseEasHandlerUtil.executeAfterSend(servResponse, exec);
			//PT
			pt.counter(" executeAfterSend ");
			BaseEasHandlerUtil.procMsgStatus(this.appSysID, this.appSysName, servResponse, this.cache);
			
			PublicPrint.printMsgObject(servResponse.getMo());
			// 数据打包
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);

		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servResponse.getMo());	
			if(exec != null)
			{
				exec.handleAfterSendException(servResponse);
			}
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}

	}
	

	/******************************
	 * 不同渠道/BID 下的 LocalAppMsg 处理
	 * @param servRequest
	 */
	public void requesterLocalMessageProc(ServiceRequest servRequest)
	{
		// 调用 MO ReadFromBytes
		if(!BaseEasHandlerUtil.readBytesToMo(servRequest, MsgObject.initSR))
		{
			//PT
			pt.counter(" readBytesToMo ");
			return;
		}
		//PT
		pt.counter(" readBytesToMo ");
		
		pt.setMO(servRequest.getMo());
		
		PublicPrint.printMsgObject(servRequest.getMo());
		
		// 回填 targetKeyLabel
		try {
			BaseEasHandlerUtil.fillKeyLabel(servRequest.getMo(), tKeyLabel,keyLabel,0);
		} catch (EsbException esbEx){
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			ServiceResponse servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		// 发射出去
		localMessageProc(servRequest);
	}
	
	/******************************
	 * 不同渠道/BID 下的 LocalAppMsg 处理
	 * @param servRequest
	 */
	public void providerLocalMessageProc(ServiceRequest servRequest)
	{
		// 调用 MO ReadFromBytes
		if(!BaseEasHandlerUtil.readBytesToMo(servRequest, MsgObject.initSP))
		{
			//PT
			pt.counter(" readBytesToMo ");
			return;
		}
		//PT
		pt.counter(" readBytesToMo ");
		
		pt.setMO(servRequest.getMo());
		
		PublicPrint.printMsgObject(servRequest.getMo());
		// 回填 targetKeyLabel
		try {
			BaseEasHandlerUtil.fillKeyLabel(servRequest.getMo(), tKeyLabel,keyLabel,1);
		} catch (EsbException esbEx){
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			ServiceResponse servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
		// 发射出去
		localMessageProc(servRequest);
	}

	/*************************
	 * 不同渠道/BID 下的 LocalAppMsg 发射
	 * @param servRequest
	 */
	private void localMessageProc(ServiceRequest servRequest)
	{
		// The object is created up front so the exception hook below has a response to receive if
		// getServiceResponse itself throws.
		ServiceResponse servResponse = new ServiceResponse();
		ILocalAppsExec exec = null;
		
		// Local pipelines call an ILocalAppsExec instead of a connection;
		// BaseEasHandlerUtil.execute receives both the request and the response.
		exec = BaseEasHandlerUtil.initLocalAppsExec(servRequest);
				
		// 进行AE 处理
		try{
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);//创建Response的Msgobject	
			// 发射调用
			BaseEasHandlerUtil.execute(servRequest,servResponse, exec);
			//PT
			pt.counter(" execute ");
			// 数据打包
			
			BaseEasHandlerUtil.procMsgStatus(this.appSysID, this.appSysName, servResponse, this.cache);
			
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" writeMoToBytes ");
			return;
		}
		catch(EsbException esbEx)
		{
			Log.getInstance().bizError(esbEx, servRequest.getMo());
			
			if(exec != null)
			{
				// The hook receives the response as it stood when the failure happened, and a
				// fresh response then carries the error code.
				exec.handleException(servRequest, servResponse);
			}
			servResponse = BaseEasHandlerUtil.getServiceResponse(servRequest);
			//设置returnCode并填值
			HandlerAE.handleRtnCode(servResponse, esbEx, false, this.appSysID, this.appSysName, this.cache);
			PublicPrint.printMsgObject(servResponse.getMo());
			BaseEasHandlerUtil.writeMoToBytes(servResponse);
			send(servResponse);
			//PT
			pt.counter(" exception ");
			return;
		}
	}
	
	/**
	 * Returns at once when status is already 0, so repeated stops call release only once; the run
	 * loop performs its own release when it exits.
	 */
	@Override
	protected void stop(){
		if(getStatus() == 0) return;
		release();
		setStatus(0);
	}

	@Override
	public void refresh() throws EsbException{

	}

	@Override
	public abstract void release();

	/**
	 * Maps the status to a result: 2 is healthy, 1 means stopping, and any other value means
	 * stopped.
	 */
	@Override
	public IStatus checkStatus() throws EsbException {
		Log.getInstance().stdDebug(LOG_PREFIX+" checkStatus begin");
		// 取得当前的状态
		try{
			Log.getInstance().stdDebug(LOG_PREFIX+" checkStatus end");
			if(getStatus() == 2){
				return new BasicStatus(true,CHECK_RUN_SUCCESS);
			}else if(getStatus() == 1){
				return new BasicStatus(false,CHECK_STOPPING_ERROR);
			}else {
				return new BasicStatus(false,CHECK_STOPPED_ERROR);
			}
		}
		catch(Exception e){
			return new BasicStatus(false,e.getMessage());
		}
	}

	@Override
	public void compensate() throws EsbException {

	}
}
