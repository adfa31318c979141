/*
 * Holds the monitor daemon's MQ connection settings, read from ConfigManager, together with the
 * queue manager and the two queues opened from them. Callers get the shared instance through
 * getInstance, which runs init once. refreshInstance builds and connects a fresh instance, swaps
 * it in as current and then releases the previous one. init reads every setting, then connectToMQ
 * opens the manager, the request queue for input and the response queue for output, retrying by
 * the configured count and interval. The static isReconnecting flag is shared by all instances and
 * changes how connectToMQ counts failed attempts.
 */
package com.framework.monitordaemon;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.util.log.Log;

import java.util.Hashtable;

/**
 * This Class is MonitorDaemon Parameter class. and Singleton type only have one instance.
 */
public class MonitorDaemonParameter
{

	/**
	 * name of the adapter
	 */
	private String adapterName = null;

	/**
	 * hostname of queue manager
	 */
	private String hostName;
	/**
	 * communication channel with queue manager
	 */
	private String channel;
	/**
	 * The queue name for request message
	 */
	private String reqQueueName;
	/**
	 * The queue name for response message
	 */
	private String resQueueName;
	/**
	 * The name of queue manager
	 */
	private String qManagerName;
	/**
	 * The port of queue manager
	 */
	private int port;
	/**
	 * The default CCSID of message
	 */
	private int ccsid;
	/**
	 * MQ for IBM message class
	 */
	private MQQueueManager qManager = null;
	// request queue
	private MQQueue reqQueue = null;
	// response queue
	private MQQueue resQueue = null;

	/**
	 * Retry settings read by init: how many connect attempts to make, how many seconds to wait
	 * between them, and a message-get timeout that is only stored here and exposed through
	 * getQTimeout.
	 */
	private int conMQTryCount;
	private int conMQTryInterval;
	private int getMQMsgTimeout;

	// 判断ESB系统与MQ，是否正在重新连接过程中
	public static boolean isReconnecting = false;

	public static final String CACHE_MANAGER = "CacheManager";
	/**
	 * Request type codes, with the same values as the matching constants in MonitorRequest.
	 */
	public static final String MONITOR_REQUEST_ADDAPTER_HEALTHCHECK = "ADCK";
	public static final String MONITOR_REQUEST_ADDAPTER_REFRESH = "ADRF";
	public static final String MONITOR_REQUEST_ADDAPTER_COMPONENT_REFRESH = "ADCOMRF";
	public static final String MONITOR_REQUEST_ADDAPTER_REFRESH_DB = "ADRFDB";
	/**
	 * Configuration keys that init looks up in ConfigManager; the numeric ones must hold parseable
	 * integers, or init fails with E000A005.
	 */
	public static final String KEY_ADPATER_NAME = "MonitorDaemon.AdapterName";
	public static final String KEY_HOSTNAME = "MonitorDaemon.HostName";
	public static final String KEY_PORT = "MonitorDaemon.Port";
	public static final String KEY_CHANNEL = "MonitorDaemon.Channel";
	public static final String KEY_CCSID = "MonitorDaemon.CCSID";
	public static final String KEY_REQQUEUENAME = "MonitorDaemon.RequestQueue";
	public static final String KEY_RESQUEUENAME = "MonitorDaemon.ResponseQueue";
	public static final String KEY_QMANAGERNAME = "MonitorDaemon.QueueManager";
	public static final String KEY_CONMQTRYCOUNT = "MonitorDaemon.ConnectMQTryCount";
	public static final String KEY_CONMQTRYINTERVAL = "MonitorDaemon.ConnectMQTryInterval";
	public static final String KEY_GETMQMSGTIMEOUT = "MonitorDaemon.GetMQMessageTimeout";

	/**
	 * Set by getInstance once the first init succeeds; refreshInstance neither reads nor changes
	 * it.
	 */
	private static boolean hasInitialized = false;
	/**
	 * Current Singleton Object
	 */
	private static MonitorDaemonParameter toUseErrorHandlerParameter = new MonitorDaemonParameter();
	/**
	 * currentErrorHandlerParameter is the instance getInstance hands out; toRefresh holds the
	 * latest instance built by refreshInstance, and toUse holds the one getInstance last returned.
	 */
	private static MonitorDaemonParameter currentErrorHandlerParameter = new MonitorDaemonParameter();
	private static MonitorDaemonParameter toRefreshErrorHandlerParameter = new MonitorDaemonParameter();

	/**
	 * @return Single instance in this JVM.
	 */
	public static MonitorDaemonParameter getInstance() throws EsbException
	{
		// The flag is set only after init succeeds, so if init throws, the next call runs init
		// again.
		if(!hasInitialized)
		{
			currentErrorHandlerParameter.init();
			hasInitialized = true;
		}

		// Because current is copied on each call, later calls return the new instance after
		// refreshInstance, while earlier callers keep the reference they already had.
		toUseErrorHandlerParameter = currentErrorHandlerParameter;
		return toUseErrorHandlerParameter;
	}
	
	/**
	 * Runs init on a new spare instance each time, makes it the current one and then releases the
	 * old one, so the instance callers already hold is not reconnected.
	 */
	public static void refreshInstance() throws EsbException
	{

		MonitorDaemonParameter old = currentErrorHandlerParameter;
		toRefreshErrorHandlerParameter = new MonitorDaemonParameter();
		// If init on the new instance throws, the exception leaves before the swap, so the current
		// instance stays in place and is not released.
		toRefreshErrorHandlerParameter.init();
		currentErrorHandlerParameter = toRefreshErrorHandlerParameter;
		// Release runs after the swap, so the previous instance's queues and manager are closed
		// only once getInstance already returns the new one.
		old.release();
	}
	

	/**
	 * Private, so instances are created only by the static fields and by refreshInstance.
	 */
	private MonitorDaemonParameter()
	{
	}

	/**
	 * Reads every setting from ConfigManager, overwriting any values set through the setters, then
	 * connects. Any failure, including the E000A007 thrown by connectToMQ, is logged and replaced
	 * by an EsbException with code E000A005.
	 */
	public void init() throws EsbException
	{

		try
		{
			ConfigManager cm = ConfigManager.getInstance();
			adapterName = (String)cm.get(KEY_ADPATER_NAME);
			hostName = (String)cm.get(KEY_HOSTNAME);
			port = Integer.parseInt((String)cm.get(KEY_PORT));
			channel = (String)cm.get(KEY_CHANNEL);
			ccsid = Integer.parseInt((String)cm.get(KEY_CCSID));
			qManagerName = (String)cm.get(KEY_QMANAGERNAME);
			reqQueueName = (String)cm.get(KEY_REQQUEUENAME);
			resQueueName = (String)cm.get(KEY_RESQUEUENAME);

			conMQTryCount = Integer.parseInt((String)cm.get(KEY_CONMQTRYCOUNT));
			conMQTryInterval = Integer.parseInt((String)cm.get(KEY_CONMQTRYINTERVAL));
			getMQMsgTimeout = Integer.parseInt((String)cm.get(KEY_GETMQMSGTIMEOUT));

			connectToMQ();
		}
		catch(Exception e)
		{
			Log.getInstance().stdError("Monitor Daemon init error!");
			Log.getInstance().stdTrace(e);
			throw new EsbException("E000A005");
		}

	}

	/**
	 * Opens the manager and both queues, trying up to conMQTryCount times. With a count of zero or
	 * less the loop never runs, so the method returns without connecting or throwing and the queue
	 * fields stay null.
	 */
	private void connectToMQ() throws EsbException
	{
		// Client connection properties passed to the MQQueueManager constructor; port and CCSID
		// are boxed as Integer values.
		Hashtable<String, Object> ht = new Hashtable<String, Object>();
		ht.put("hostname", hostName);
		ht.put("port", new Integer(port));
		ht.put("channel", channel);
		ht.put("CCSID", new Integer(ccsid));

		int i = 0;
		for(; i < conMQTryCount; i++)
		{
			try
			{
				qManager = new MQQueueManager(qManagerName, ht);
				reqQueue = qManager.accessQueue(reqQueueName, MQConstants.MQOO_INPUT_AS_Q_DEF);
				resQueue = qManager.accessQueue(resQueueName, MQConstants.MQOO_OUTPUT);
			}
			catch(MQException mqe)
			{
				// Closes whatever this attempt opened, for example the manager when accessQueue
				// failed, so the next attempt starts from null fields.
				this.release();
				Log.getInstance().stdWarn(
					"MonitorDaemon：连接到MQ Server失败，尝试次数：" + i + "，  准备下一次尝试！");
				// Undoing the increment keeps i at the same value on every later failure, so while
				// isReconnecting is true the loop retries with no limit: with a count of 3, i goes
				// 0, then 1, then stays at 1 and never reaches the final-attempt check at 2.
				if(isReconnecting && i > 0)
				{
					i--;
					Log.getInstance().stdError(
						"与ESB的请求输出队列失去连接，且尝试重新连接失败，请检查网络或配置参数！");
				}
				// The final attempt failed: with conMQTryCount 3 this fires when i is 2, after
				// three tries.
				if(i == (conMQTryCount - 1))
				{
					this.release();
					Log.getInstance().stdFatal(
						"MonitorDaemon：不能连接到MQ Server，已经做了" + conMQTryCount + "次尝试！");
					throw new EsbException("E000A007", mqe);
				}

				try
				{
					// A zero interval is stored back as 1, so the instance keeps 1 afterwards. A
					// negative interval makes join throw IllegalArgumentException, which init
					// turns into E000A005.
					if(conMQTryInterval == 0)
						conMQTryInterval = 1;
					// Joining the current thread waits out the timeout, so this acts as a sleep of
					// conMQTryInterval seconds.
					Thread.currentThread().join(conMQTryInterval * 1000);
					continue;
				}
				catch(InterruptedException e)
				{
					// After an interrupt, control falls through to the break, ending the loop with
					// the fields left null by release and with no exception thrown.
					Log.getInstance().stdDebug(
						"In MonitorDaemon, connect to mq has been interrupted");
				}
			}
			break; // connected, or interrupted while waiting to retry
		}

	}

	/**
	 * Setters change only the stored value: the open connection is not rebuilt, and the next init
	 * overwrites the value from configuration.
	 */
	public void setHostName(String name)
	{
		this.hostName = name;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setPort(int newPort)
	{
		this.port = newPort;
	}

	public int getPort()
	{
		return port;
	}

	public void setCcsid(int id)
	{
		this.ccsid = id;
	}

	public int getCcsid()
	{
		return ccsid;
	}

	public void setResQueueName(String resQName)
	{
		this.resQueueName = resQName;
	}

	public String getResQueueName()
	{
		return this.resQueueName;
	}

	public void setReqQueueName(String reqQName)
	{
		this.reqQueueName = reqQName;
	}

	public String getReqQueueName()
	{
		return reqQueueName;
	}

	public void setQManagerName(String qMName)
	{
		this.qManagerName = qMName;
	}

	public String getQManagerName()
	{
		return qManagerName;
	}

	public void setChannel(String channelName)
	{
		this.channel = channelName;
	}

	public String getChannel()
	{
		return this.channel;
	}

	/**
	 * Returns null before a successful connect, or after release has closed the queue.
	 */
	public MQQueue getResQueue()
	{
		return resQueue;
	}

	public MQQueue getReqQueue()
	{
		return reqQueue;
	}

	public MQQueueManager getQManager()
	{
		return qManager;
	}

	public void setConMQTryCount(int count)
	{
		this.conMQTryCount = count;
	}

	public int getConMQTryCount()
	{
		return this.conMQTryCount;
	}

	public void setConMQTryInterval(int interval)
	{
		this.conMQTryInterval = interval;
	}

	public int getConMQTryInterval()
	{
		return this.conMQTryInterval;
	}

	public void setQTimeout(int time)
	{
		this.getMQMsgTimeout = time;
	}

	public int getQTimeout()
	{
		return this.getMQMsgTimeout;
	}

	/**
	 * Closes the request queue, then the response queue, then the manager. Each field is cleared
	 * only when its close succeeds, so a failed close leaves the reference in place. Errors are
	 * logged, not thrown, and calling this again with all fields null does nothing.
	 */
	public void release()
	{
		if(this.reqQueue != null)
		{
			try
			{
				this.reqQueue.close();
				this.reqQueue = null;
			}
			catch(MQException e)
			{
				Log.getInstance().stdError("In MonitorDaemon, close request queue error");
				Log.getInstance().stdTrace(e);
			}
		}
		if(this.resQueue != null)
		{
			try
			{
				this.resQueue.close();
				this.resQueue = null;
			}
			catch(MQException e)
			{
				Log.getInstance().stdError("In MonitorDaemon, close response queue error");
				Log.getInstance().stdTrace(e);
			}
		}
		if(this.qManager != null)
		{
			try
			{
				this.qManager.disconnect();
				this.qManager = null;
			}
			catch(MQException e)
			{
				Log.getInstance().stdError("In MonitorDaemon, close queue manager error");
				Log.getInstance().stdTrace(e);
			}
		}
	}

	/**
	 * Empty, so garbage collection does not close the queues; only release does.
	 */
	protected void finalize()
	{
	}

	/**
	 * @return the adapterName
	 */
	public String getAdapterName()
	{
		return adapterName;
	}
	
}
