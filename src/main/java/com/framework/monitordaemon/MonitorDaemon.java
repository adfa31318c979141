/*
 * Runs a daemon thread that, while its status is 2, takes request messages from getMonitorReqMsg,
 * parses each XML body into a MonitorMsg, and dispatches on the request type to a health check, a
 * component refresh or a cache-database refresh. Each of those turns ConfigManager results into a
 * map of component name to IStatus and hands it to formMonitorMsg, which builds the response. The
 * response is turned back into XML bytes, written into a new MQMessage and given the request's
 * message ID as correlation ID. Settings come from the MonitorDaemonParameter singleton, which
 * init loads, refresh reloads and release frees. checkStatus reports the thread state together
 * with the result of a trial MQ connection.
 */
package com.framework.monitordaemon;

import com.framework.common.AbstractMultiThread;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.framework.monitormessage.MonitorComponent;
import com.framework.monitormessage.MonitorMsg;
import com.framework.monitormessage.MonitorRequest;
import com.framework.monitormessage.MonitorResponse;
import com.framework.monitorparser.MonitorMsgParser;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * 监控管理守护线程，处理监控请求消息并生成监控结果消息<br>
 * 支持的消息类型:<br>
 * ADCK: 检查各组件的状态<br>
 * ADRFDB: 刷新Cache Database<br>
 * ADRF: 刷新指定的Component,如果不指定名字则刷新全部<br>
 * */
public class MonitorDaemon extends AbstractMultiThread implements IConfigurable
{
	private static final String LOG_PREFIX="MONITOR Daemon: ";
	private static final int CLEAN_OLD_MSG_WAIT_TIME=1;
	//组件自己检查后的消息
	public static final String CHECK_RUN_SUCCESS="MonitorDaemon组件(监控管理守护线程)运行良好";
	public static final String CHECK_STOPPING_ERROR="MonitorDaemon组件(监控管理守护线程)正在被停止";
	public static final String CHECK_STOPPED_ERROR="MonitorDaemon组件(监控管理守护线程)已经被停止";
	/**
	 * Used by checkStatus when checkMQConnection throws, either alone or joined by a comma to the
	 * stopping or stopped message.
	 */
	public static final String CHECK_MQ_ERROR="监控队列长连接不可用，使用当前参数无法连接到监控队列";
	public static final String CHECK_MQ_SUCCESS="监控队列的长连接有效！";
	
	/**
	 *初始化线程参数并清理旧的监控消息
	 */
	public MonitorDaemon() throws EsbException
	{
		// A failure to load the parameters in init is logged and rethrown, so a daemon is never
		// built without its settings.
		try
		{
			Log.getInstance().stdDebug(LOG_PREFIX+"Monitor Daemon begin to init");
			init();
			Log.getInstance().stdDebug(LOG_PREFIX+"Monitor Daemon init complete");
		}
		catch(EsbException ae)
		{
			Log.getInstance().stdError(LOG_PREFIX+"MonitorDaemon监控管理守护线程初始化错误: "+ae.getMessage());
			throw ae;
		}
	}

	/**
	 * 从监控请求队列中读取请求，并向监控结果队列中输出结果
	 */ 
	public void run()
	{
		//先将状态设置为运行状态(2)
		setStatus(2);
		MQMessage reqMsg=null;
		MonitorMsg monitorMsg=null;
		MonitorRequest monitorReq=null;
		MonitorDaemonParameter param=null;
		try
		{
			param=MonitorDaemonParameter.getInstance();
		}
		catch(EsbException ae)
		{
			Log.getInstance().stdError(LOG_PREFIX+"获取MonitorDaemonParameter实例错误！");
			Log.getInstance().stdTrace(ae);
			setStatus(0);
			release();
			return;
		}
		String adapterName=param.getAdapterName();
		if(adapterName==null)
		{
			Log.getInstance().stdError(LOG_PREFIX+"适配器名字为null");
			setStatus(0);
			release();
			return;
		}
		// The adapter name's bytes in the platform default charset serve as the correlation ID for
		// request lookup.
		byte[] cID=adapterName.getBytes();
		byte[] mID=null;
		// Replaced by the handler's result on every path that reaches serialization, so this
		// initial empty message is never what gets sent.
		MonitorMsg resMMsg=new MonitorMsg();
		// Every failure below logs and continues to the next request without sending a reply; the
		// loop ends only when another caller, such as stop, moves the status away from 2.
		while(getStatus()==2)
		{
			try
			{
				//从MQ队列中获取监控请求消息
				reqMsg=getMonitorReqMsg(cID);
				if(reqMsg==null)
				{
					continue;
				}
				else
				{
					// Kept so the reply can carry the request's message ID as its correlation ID.
					mID=reqMsg.messageId;
				}
			}
			catch(Exception ae)
			{
				continue;
			}
			
			//读取监控请求消息内容到字节数组中
			byte[] xmlBytes=null;
			try
			{
				// The buffer is sized to the whole message length so readFully consumes the entire
				// body in one call.
				int length=reqMsg.getMessageLength();
				xmlBytes=new byte[length];
				reqMsg.readFully(xmlBytes);
			}
			catch(Exception e)
			{
				Log.getInstance().stdError(LOG_PREFIX+"将MQ消息转化为字节数组错误！");
				Log.getInstance().stdTrace(e);
				continue;
			}
			
			//将字节数组转化为MonitorMsg消息对象,其中包含了监控请求
			Log.getInstance().stdInfo(LOG_PREFIX+"Request message is: "+new String(xmlBytes));
			try
			{
				monitorMsg=MonitorMsgParser.parseXML2MonitorMsg(xmlBytes);
			}
			catch(Exception e)
			{
				Log.getInstance().stdError(LOG_PREFIX+"解析XML监控消息到消息对象错误！");
				Log.getInstance().stdTrace(e);
				continue;
			}
			//取出监控消息中的请求部分
			monitorReq=monitorMsg.getRequest();
			// A parsed message with no request part, or with no message type, is skipped before
			// any handler runs.
			if(monitorReq==null)
			{
				Log.getInstance().stdError(LOG_PREFIX+"监控请求消息缺少请求部分！");
				continue;
			}
			else
			{
				Log.getInstance().stdDebug(LOG_PREFIX+"Has got monitor message: "+monitorMsg.toString());
			}
			//取出消息类型，并对不同消息类型做不同处理
			String msgType=monitorReq.getMsgType();
			// Any type other than ADCK, ADRF or ADRFDB is logged as invalid and gets no reply.
			if(msgType==null)
			{
				Log.getInstance().stdError(LOG_PREFIX+"监控消息中缺少消息类型字段的值！");
				continue;
			}
			else if("ADCK".equals(msgType))
			{
				//监控管理守护线程健康检查
				try
				{
					resMMsg=checkAdapter();
				}
				catch(EsbException ae)
				{
					Log.getInstance().stdError(LOG_PREFIX+"Adapter健康检查错误："+ae.getMessage());
					Log.getInstance().stdTrace(ae);
					continue;
				}
			}
			else if("ADRF".equals(msgType))
			{
				//监控管理守护线程按照请求刷新配置
				ArrayList<MonitorComponent> mcList=monitorReq.getComponents();
				try
				{
					resMMsg=refreshAdapter(mcList);
				}
				catch(EsbException ae)
				{
					Log.getInstance().stdError(LOG_PREFIX+"adapter刷新配置错误！");
					Log.getInstance().stdTrace(ae);
					continue;
				}
			}
			else if("ADRFDB".equals(msgType))
			{
				//监控管理守护线程刷新Cache Database
				try
				{
					resMMsg=refreshCache();
				}
				catch(EsbException ae)
				{
					Log.getInstance().stdError(LOG_PREFIX+"adapter刷新数据库错误！");
					Log.getInstance().stdTrace(ae);
					continue;
				}
			}
			else
			{
				Log.getInstance().stdError(LOG_PREFIX+"错误的监控请求消息类型："+msgType);
				continue;
			}
			
			//从MonitorMsg消息对象中解析出XML监控消息
			try
			{
				// At this point resMMsg holds the response built by whichever handler matched the
				// request type.
				xmlBytes=MonitorMsgParser.parseMonitorMsg2XMLbyte(resMMsg);
			}
			catch(Exception e)
			{
				Log.getInstance().stdError(LOG_PREFIX+"解析消息对象到XML监控消息错误！");
				Log.getInstance().stdTrace(e);
				continue;
			}
			Log.getInstance().stdInfo(LOG_PREFIX+"Result message is: "+new String(xmlBytes));
			//将XML监控消息写入到MQ Message对象中作为执行结果
			MQMessage resMsg=new MQMessage();
			try
			{
				resMsg.write(xmlBytes);
			}
			catch(Exception e)
			{
				Log.getInstance().stdError(LOG_PREFIX+"将字节数组转换为MQ消息错误！"+e.getMessage());
				Log.getInstance().stdTrace(e);
				continue;
			}
			
			//将监控消息结果放到MQ监控队列中去
			try
			{
				// mID is the request's message ID captured when the message was fetched.
				putMsgToResQueue(resMsg,mID);
			}
			catch(EsbException ae)
			{
				Log.getInstance().stdError(LOG_PREFIX+"将监控响应消息放到响应队列错误！"+ae.getMessage());
				Log.getInstance().stdTrace(ae);
				continue;
			}
			
			try
			{
				// Both messages are cleared for the next pass; a failure here is only logged and
				// does not stop the loop.
				resMsg.clearMessage();
				reqMsg.clearMessage();
			}
			catch(Exception e)
			{
				Log.getInstance().stdError(LOG_PREFIX+"清除MQ消息对象错误！"+e.getMessage());
				Log.getInstance().stdTrace(e);
			}
		}
		Log.getInstance().stdInfo(LOG_PREFIX+"Monitor Daemon stopped");
		// stopReason is logged only if something set it before the loop ended.
		if(stopReason!=null)
		{
			Log.getInstance().stdInfo(LOG_PREFIX+"stop reason is: "+stopReason);
		}
		//监控线程退出，清除所有资源,并将状态置为退出状态(0)
		release();
		// Resources are released before the status drops to 0, so a status of 0 seen by other
		// callers means release has already run.
		setStatus(0);
	}

/*================下面是对MQ监控队列的操作，有关数据读写================================*/	
	/**
	 * 为结果监控消息设置correlationID
	 * @param message: 结果监控消息
	 * @param cID：监控消息的correlationID
	 */
	private void putMsgToResQueue(MQMessage message,byte[] cID) throws EsbException
	{
		MonitorDaemonParameter param=MonitorDaemonParameter.getInstance();
		MQPutMessageOptions pmo=new MQPutMessageOptions();
		// The request's message ID becomes the response's correlation ID, which matches a reply to
		// its request under the usual MQ convention.
		message.correlationId=cID;
	}

	/**
	 * 清除旧的监控消息，当前不从队列读取消息，只记录清除数量(0)
	 */
	private void cleanOldMonitorMsg()
	{
		Log.getInstance().stdDebug("cleanMonitorMsg begin");
		MonitorDaemonParameter param=null;
		try
		{
			param=MonitorDaemonParameter.getInstance();
		}
		catch(EsbException ae)
		{
			Log.getInstance().stdError(LOG_PREFIX+"获取MonitorDaemonParameter实例错误！");
			Log.getInstance().stdTrace(ae);
			return;
		}
		String adapterName=param.getAdapterName();
		if(adapterName==null)
		{
			// Unlike run, a null adapter name here returns without logging an error.
			return;
		}
		byte[] cID=adapterName.getBytes();
		int i=0;
		Log.getInstance().stdDebug("Has cleaned ["+i+"] old monitor messages");
		Log.getInstance().stdDebug("cleanMonitorMsg end");
	}

	/**
	 * 从MQ监控队列中获取请求消息，当前总是返回null
	 * @param cID: 监控消息的correlationID
	 */
	private MQMessage getMonitorReqMsg(byte[] cID) throws EsbException
	{
		MonitorDaemonParameter param=MonitorDaemonParameter.getInstance();
		// No message is read, so this method returns null on every call.
		MQMessage msg=null;
		return msg;
	}
/*=============================================================================*/	
	/**
	 * 检查当前Adapter组件的配置状态,并返回监控消息
	 *@return 状态消息
	 */
	private MonitorMsg checkAdapter() throws EsbException
	{
		Log.getInstance().stdDebug("Check adapter begin");
		MonitorMsg resultMsg=null;
		try
		{
			HashMap<String,IStatus> hmComResults=null;
			// healthCheck returns a map from component name to its status; a null map makes
			// formMonitorMsg return null, which is reported below as E000A011.
			hmComResults=ConfigManager.getInstance().healthCheck();
			resultMsg=formMonitorMsg(hmComResults);
		}
		catch(EsbException ae)
		{
			// Only EsbException is wrapped here; other exceptions, such as a failed cast in
			// formMonitorMsg, propagate unchanged to run.
			throw new EsbException("E000A008",ae);
		}
		if(resultMsg==null)
		{
			throw new EsbException("E000A011");
		}
		Log.getInstance().stdDebug("Check adapter end");
		return resultMsg;
	}
	
	/**
	 * 将从ConfigManager查询检查结果转换成消息对象
	 *@return 结果消息
	 */
	private MonitorMsg formMonitorMsg(HashMap<String,IStatus> hmComResults)
	{
		// Returns null when there is no result map or the parameters cannot be loaded; every
		// caller turns that null into EsbException E000A011.
		if(hmComResults==null)
			return null;
		MonitorMsg resultMsg=new MonitorMsg();
		MonitorResponse mRes=new MonitorResponse();
		MonitorDaemonParameter param=null;
		try
		{
			param=MonitorDaemonParameter.getInstance();
		}
		catch(EsbException ae)
		{
			Log.getInstance().stdError(LOG_PREFIX+"formMonitorMsg ：无法获取MonitorDaemonParameter实例！");
			Log.getInstance().stdTrace(ae);
			return null;
		}
		mRes.setSrcName(param.getAdapterName());
		// The overall result starts true and only ever flips to false. Example: components A true
		// and B false give a response result of false.
		mRes.setResult(true);
		Set<String> keySet=hmComResults.keySet();
		if(keySet!=null)
		{
			Iterator<String> itKey=keySet.iterator();
			if(itKey!=null)
			{
				while(itKey.hasNext())
				{
					MonitorComponent mc=new MonitorComponent();
					String comName=itKey.next();
					if(comName==null)
						continue;
					else
						mc.setName(comName);
					// Each non-null value must be a BasicStatus, or this cast throws
					// ClassCastException.
					BasicStatus bStatus=(BasicStatus)(hmComResults.get(comName));
					if(bStatus!=null)
					{
						mc.setErrorCode(bStatus.getErrCode());
						mc.setErrorDes(bStatus.getErrMsg());
						mc.setDetail(bStatus.getDetail());
						mc.setResult(bStatus.getStatus());
						if(bStatus.getStatus()==false)
						{
							mRes.setResult(false);
						}
						
						Log.getInstance().stdDebug("In formMonitorMsg: [component]"+comName);
						Log.getInstance().stdDebug("In formMonitorMsg: [result]"+bStatus.getStatus());
						Log.getInstance().stdDebug("In formMonitorMsg: [code]"+bStatus.getErrCode());
						Log.getInstance().stdDebug("In formMonitorMsg: [message]"+bStatus.getErrMsg());
						Log.getInstance().stdDebug("In formMonitorMsg: [detail]"+bStatus.getDetail());
					}
					else
					{
						// A name mapped to a null status counts as a failed component and also
						// fails the whole response.
						mc.setResult(false);
						mc.setDetail("无此组件的检查结果");
						mRes.setResult(false);
						Log.getInstance().stdDebug("In formMonitorMsg: [component]"+comName);
						Log.getInstance().stdDebug("In formMonitorMsg: [result]无此组件的检查结果");
					}
					// Every component with a non-null name is added, whether or not its check
					// passed.
					mRes.addComponent(mc);
				}
			}
		}
		resultMsg.setResponse(mRes);
		return resultMsg;
	}
	
	/**
	 * 从监控请求消息中解析出想要刷新的组建名称,然后再返回执行结果
	 *@return 结果消息
	 */
	private MonitorMsg refreshAdapter(ArrayList<MonitorComponent> mcList) throws EsbException
	{
		Log.getInstance().stdDebug("Adapter config refresh begin");
		ArrayList<String> componentNames=null;
		//取出请求中组建名称信息
		if(mcList!=null)
		{
			// A null component list stays null when passed to refreshComponent, while a list whose
			// entries all lack names yields an empty list; null entries and null names are
			// skipped.
			componentNames=new ArrayList<String>();
			for(int n=0;n<mcList.size();n++)
			{
				MonitorComponent mc=mcList.get(n);
				if(mc!=null)
				{
					String mcName=mc.getName();
					if(mcName!=null)
					{
						componentNames.add(mcName);
					}
				}
			}
		}
		MonitorMsg resultMsg=null;
		try
		{
			HashMap<String,IStatus> hmComResults=null;
			hmComResults=ConfigManager.getInstance().refreshComponent(componentNames);
			resultMsg=formMonitorMsg(hmComResults);
		}
		catch(Exception e)
		{
			// Any exception, including a null result map check further down being bypassed by a
			// thrown error, is wrapped as E000A009.
			throw new EsbException("E000A009",e);
		}
		if(resultMsg==null)
		{
			throw new EsbException("E000A011");
		}
		Log.getInstance().stdDebug("Adapter config refresh end");
		return resultMsg;
	}
	
	/**
	 * 刷新Cache Database,然后再返回执行结果
	 *@return 结果消息
	 */
	private MonitorMsg refreshCache() throws EsbException
	{
		Log.getInstance().stdDebug("Adapter db refresh begin");
		MonitorMsg resultMsg=null;
		try
		{
			// The single IStatus from refreshDB is put under the fixed key CacheManager so
			// formMonitorMsg can report it as one component. If refreshDB returns null, the
			// response shows CacheManager as failed with the detail 无此组件的检查结果.
			HashMap<String,IStatus> hmComResults=new HashMap<String,IStatus>();
			IStatus bs=ConfigManager.getInstance().refreshDB();
			hmComResults.put("CacheManager",bs);
			resultMsg=formMonitorMsg(hmComResults);
		}
		catch(Exception e)
		{
			throw new EsbException("E000A010",e);
		}
		if(resultMsg==null)
		{
			throw new EsbException("E000A011");
		}
		Log.getInstance().stdDebug("Adapter db refresh end");
		return resultMsg;
	}

/*===============================下面是关于MonitorDaemon所实现的一些必须的接口方法====*/	
	/**
	 * 初始化参数并清理旧的监控消息
	 */
	private void init() throws EsbException
	{
		// Loading the parameter singleton here makes a bad configuration fail during construction
		// instead of later inside run.
		isDaemon=true;
		MonitorDaemonParameter.getInstance();
		cleanOldMonitorMsg();
	}

	/**
	 * 释放所打开的连接和资源等
	 */
	public void release()
	{
		try
		{
			// Any failure while releasing is only logged, so both run and stop can call this
			// without handling errors.
			MonitorDaemonParameter.getInstance().release();
		}
		catch(Exception e)
		{
			Log.getInstance().stdError(LOG_PREFIX+"释放资源错误！");
			Log.getInstance().stdTrace(e);
		}
	}

	/**
	 * 刷新MonitorDaemon的参数
	 */
	public synchronized void refresh() throws EsbException
	{
		Log.getInstance().stdDebug("MonitorDaemon refresh begin");
		try
		{
			// A failed reload is logged and rethrown as E000A006 wrapping the original cause.
			MonitorDaemonParameter.refreshInstance();
			Log.getInstance().stdDebug("MonitorDaemon refresh end");
		}
		catch(EsbException ae)
		{
			Log.getInstance().stdError(LOG_PREFIX+"MonitorDaemon监控管理守护线程刷新错误："+ae.getMessage());
			Log.getInstance().stdTrace(ae);
			Log.getInstance().stdDebug("MonitorDaemon refresh end");
			throw new EsbException("E000A006",ae);
		}
	}
	
	/**
	 * 停止线程：释放资源并将状态置为退出状态
	 */
	protected void stop()
	{
		// Status is DEAD(0),and then return
		if( getStatus()==0 )
			return;
		// If the status is already 0 the method returns early and skips this release.
		release();	
		setStatus(0);
	}

	/**
	 * 空实现
	 */
	public void compensate() throws EsbException
	{
	}
	
	/**
	 * 检查MonitorDaemon的监控连接是否可用,以及当前状态,给出提示
	 */
	public IStatus checkStatus() throws EsbException
	{

		Log.getInstance().stdDebug("MonitorDaemon checkStatus begin");
		try
		{
			// Any exception from the trial connection is caught below, and the reported status
			// then also carries CHECK_MQ_ERROR.
			checkMQConnection();
			// 2:运行中 1:正在停止 其他:已停止
			if(getStatus()==2)
			{
				Log.getInstance().stdDebug(LOG_PREFIX+"MonitorDaemon checkStatus end");
				return new BasicStatus(true,CHECK_RUN_SUCCESS+","+CHECK_MQ_SUCCESS);
			}
			else if(getStatus()==1)
			{
				Log.getInstance().stdDebug(LOG_PREFIX+"MonitorDaemon checkStatus end");
				return new BasicStatus(false,CHECK_STOPPING_ERROR);
			}
			else
			{
				Log.getInstance().stdDebug(LOG_PREFIX+"MonitorDaemon checkStatus end");
				return new BasicStatus(false,CHECK_STOPPED_ERROR);
			}
		}
		catch(Exception e)
		{
			// Only a running thread with a working connection reports true. For example, status 1
			// with a failed connection gives false with CHECK_MQ_ERROR and CHECK_STOPPING_ERROR
			// joined by a comma.
			if(getStatus()==2)
			{
				Log.getInstance().stdDebug(LOG_PREFIX+"MonitorDaemon checkStatus end");
				return new BasicStatus(false,CHECK_MQ_ERROR);
			}
			else if(getStatus()==1)
			{
				Log.getInstance().stdDebug(LOG_PREFIX+"MonitorDaemon checkStatus end");
				return new BasicStatus(false,CHECK_MQ_ERROR+","+CHECK_STOPPING_ERROR);
			}
			else
			{
				Log.getInstance().stdDebug(LOG_PREFIX+"MonitorDaemon checkStatus end");
				return new BasicStatus(false,CHECK_MQ_ERROR+","+CHECK_STOPPED_ERROR);
			}
		}
	}
	
	/**
	 * 判断参数和连接是否有效,无效时抛出异常
	 */
	private void checkMQConnection() throws Exception
	{
		//判断当前参数是否可用到监控队列
		MonitorDaemonParameter para=MonitorDaemonParameter.getInstance();
		// These keys are the MQ client connection properties: host name, port, channel and CCSID,
		// with the numeric values boxed as Integer.
		Hashtable<String,Object> ht=new Hashtable<String,Object>();
		ht.put("hostname",para.getHostName());
		ht.put("port",new Integer(para.getPort()));
		ht.put("channel",para.getChannel());
		ht.put("CCSID",new Integer(para.getCcsid()));
		MQQueueManager qm=new MQQueueManager(para.getQManagerName(),ht);
		// The request queue is opened for input and the response queue for output, so a missing
		// queue or missing permission for either one throws.
		MQQueue reqqueue=qm.accessQueue(para.getReqQueueName(),MQConstants.MQOO_INPUT_AS_Q_DEF);
		MQQueue resqueue=qm.accessQueue(para.getResQueueName(),MQConstants.MQOO_OUTPUT);
		
		// Errors while closing are swallowed, because only the success of connecting and opening
		// counts as the check's result.
		if(reqqueue!=null)
		{
			try
			{
				reqqueue.close();
			}
			catch(Exception e)
			{
			}	
		}
		reqqueue=null;
		if(resqueue!=null)
		{
			try
			{
				resqueue.close();
			}
			catch(Exception e)
			{
			}	
		}
		resqueue=null;
		try
		{
			qm.disconnect();
			qm.close();
		}
		catch(Exception e)
		{
		}

		qm=null;
		// The queue manager is disconnected and closed on success, so this check leaves no
		// connection behind when it returns.
		ht.clear();
	}
}
