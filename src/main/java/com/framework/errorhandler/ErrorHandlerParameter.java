/*
 * Holds the MQ settings for the error handler together with the live queue manager and output
 * queue, as one shared instance. getInstance runs init once, lazily: init reads host, port,
 * channel, CCSID, names, retry settings and expiry from ConfigManager, then connects with retries.
 * refreshInstance releases the connection and runs init again, so configuration changes take
 * effect. The static isReconnecting flag is set by ErrorHandler and changes how connectToMQ counts
 * its retries.
 */
package com.framework.errorhandler;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.util.log.Log;

import java.util.Hashtable;

/**
 * <p>
 * 组建参数及资源的封装类,提供读取配置文件和连接MQ方法<br>
 * 实现是单例模式(singleton)<br>
 * <code>toUseErrorHandlerParameter</code></p>
 */
public class ErrorHandlerParameter {
	/*
	 * 以下参数从配置中读取：
	 */
	private String hostName; // MQ的IP地址

	private String channel; // MQ的通道名称

	private String resQueueName; // 错误消息输出队列

	private String qManagerName; // 队列管理器的名称

	private int port; // MQ的端口

	private int ccsid;

	/**
	 * Created by connectToMQ and set to null by release; getQManager returns null while
	 * disconnected.
	 */
	private MQQueueManager qManager = null; // 保持与队列连接的管理器

	private MQQueue resQueue = null; // 错误消息输出队列

	private int conMQTryCount; // 尝试连接MQ的次数

	private int conMQTryInterval; // 每次连接失败后间隔的秒数

	/**
	 * Shared with ErrorHandler without synchronization; when true, connectToMQ may keep retrying
	 * without limit.
	 */
	public static boolean isReconnecting = false; // 如果想向队列发消息失败，那么就应该尝试重新连接

	/**
	 * Held in tenths of a second; the default of 864000 tenths equals 86400 seconds, which is one
	 * day.
	 */
	private int msgExpiry; // 输出消息的有效期

	/**
	 * 默认的消息有效期（单位：1/10秒）
	 */
	public static final int DEF_MSG_EXPIRY = 864000;

	/*
	 * 配置参数KEY值
	 */
	public static final String KEY_HOSTNAME = "ErrorHandler.HostName";

	public static final String KEY_PORT = "ErrorHandler.Port";

	public static final String KEY_CHANNEL = "ErrorHandler.Channel";

	public static final String KEY_CCSID = "ErrorHandler.CCSID";

	public static final String KEY_RESQUEUENAME = "ErrorHandler.ErrorMessageQueue";

	public static final String KEY_QMANAGERNAME = "ErrorHandler.QueueManager";

	public static final String KEY_CONMQTRYCOUNT = "ErrorHandler.ConnectMQTryCount";

	public static final String KEY_CONMQTRYINTERVAL = "ErrorHandler.ConnectMQTryInterval";

	public static final String KEY_GETMQMSGTIMEOUT = "ErrorHandler.GetMQMessageTimeout";

	public static final String KEY_MSG_EXPIRY = "ErrorHandler.MsgExpiry";

	/**
	 * The flag is set before init runs, so if init throws, later getInstance calls return the same
	 * instance without running init again; only refreshInstance retries it.
	 */
	private static boolean hasInitialized = false;

	/*
	 * 单例模式设计
	 */
	private static ErrorHandlerParameter toUseErrorHandlerParameter = new ErrorHandlerParameter();

	/**
	 * 产生此类的唯一实例
	 * 
	 * @return <code>ErrorHandlerParameter</code>
	 */
	public synchronized static ErrorHandlerParameter getInstance() throws EsbException {
		if (!hasInitialized) {
			hasInitialized = true;
			toUseErrorHandlerParameter.init();
		}
		return toUseErrorHandlerParameter;
	}

	/**
	 * 刷新参数<br>
	 * 上锁，只允许一个线程刷新参数
	 * 
	 * @throws EsbException
	 */
	public synchronized static void refreshInstance() throws EsbException {
		// Releasing first closes the old queue and manager before init replaces the field
		// references.
		toUseErrorHandlerParameter.release();
		toUseErrorHandlerParameter.init();
	}

	/**
	 * 封装类的构造函数，设置为private，不允许外部构造
	 */
	private ErrorHandlerParameter() {

	}

	/**
	 * 初始化参数，用于读取配置文件
	 * 
	 * @throws EsbException
	 */
	public void init() throws EsbException {
		try {
			/*
			 * 从配置文件中读取参数，添加到属性列表中
			 */
			ConfigManager cm = ConfigManager.getInstance();
			hostName = (String) cm.get(KEY_HOSTNAME);
			// A missing or non-numeric value throws here; init's catch wraps it as E000A012, and
			// the connection step is skipped.
			port = Integer.parseInt((String) cm.get(KEY_PORT));
			channel = (String) cm.get(KEY_CHANNEL);
			ccsid = Integer.parseInt((String) cm.get(KEY_CCSID));
			qManagerName = (String) cm.get(KEY_QMANAGERNAME);
			resQueueName = (String) cm.get(KEY_RESQUEUENAME);
			conMQTryCount = Integer.parseInt((String) cm.get(KEY_CONMQTRYCOUNT));
			conMQTryInterval = Integer.parseInt((String) cm.get(KEY_CONMQTRYINTERVAL));
			// The configuration gives seconds: a value of 60 becomes 600 tenths.
			msgExpiry = 10 * Integer.parseInt((String) cm.get(KEY_MSG_EXPIRY)); // 单位：1/10秒

			// A zero or negative setting falls back to the one-day default.
			if (msgExpiry <= 0)
				msgExpiry = DEF_MSG_EXPIRY;

			/*
			 * 连接到MQ中
			 */
			this.connectToMQ();
		} catch (Exception e) {
			Log.getInstance().stdError("适配器监控错误处理对象配置参数初始化异常！");
			throw new EsbException("E000A012", e);
		}
	}

	/**
	 * 用预设的连接参数，连接到MQ队列
	 * 
	 * @throws EsbException
	 *             错误的意义：1.参数错误；2.连接错误
	 */
	private void connectToMQ() throws EsbException {
		// 设置连接属性
		Hashtable<String, Object> ht = new Hashtable<String, Object>();
		ht.put("hostname", hostName);
		ht.put("port", new Integer(port));
		ht.put("channel", channel);
		ht.put("CCSID", new Integer(ccsid));

		// Normal case with a count of 3: attempts i=0 and i=1 fail and wait between tries, and
		// attempt i=2 fails and throws E000A014. A successful attempt reaches the break below. A
		// count of 0 or less makes no attempt and leaves both fields null.
		for (int i = 0; i < conMQTryCount; i++) { // 连续尝试连接MQ次数
			try {
				// 连接到MQ Manager
				qManager = new com.ibm.mq.MQQueueManager(qManagerName, ht);
				resQueue = qManager.accessQueue(resQueueName, MQConstants.MQOO_OUTPUT);

			} catch (MQException mqe) {
				// Clears a manager that connected even though opening the queue failed, so the
				// next attempt starts clean.
				this.release(); // 释放未完成的连接
				Log.getInstance().stdWarn("ErrorHandler：连接到MQ Server失败，尝试次数：" + i + "，  准备下一次尝试！");

				// 尝试重新连接过程中梗概发生错误，可能是参数配置问题
				if (isReconnecting && i > 0) {
					// With the reconnect flag set and a count of 3, each failure at i=1 drops i
					// back to 0 and the loop raises it to 1 again, so i never reaches 2. Retries
					// go on until a connection succeeds or the wait is interrupted. A count of 1
					// still throws on its first failure.
					i--;
					Log.getInstance().stdError("与ESB的请求输出队列失去连接，且尝试重新连接失败，请检查网络或配置参数！");
				}

				if (i == conMQTryCount - 1) {
					this.release(); // 释放原有的资源
					Log.getInstance()
							.stdFatal("ErrorHandler：不能连接到错误示警的MQ队列，已经做了" + conMQTryCount + "次尝试！");
					throw new EsbException("E000A014", mqe);
				} else {
					try {
						// A zero interval is changed to 1 second and stored, so it stays changed
						// for later connects.
						if (conMQTryInterval == 0)
							conMQTryInterval = 1;
						// A thread joining itself just waits out the timeout, so this sleeps for
						// the interval in seconds unless interrupted.
						Thread.currentThread().join(conMQTryInterval * 1000);
						continue;
					} catch (InterruptedException e1) {
						Log.getInstance().stdDebug("In ErrorHandler, " + "connect to mq has been interrupted");
						// An interrupt ends the retries without throwing, and the fields stay
						// null.
						break;
					}
				}
			}
			// Reached only after a successful attempt.
			break;
		}
	}

	/**
	 * 设置连接MQ参数方法
	 */
	public void setHostName(String name) {
		// The setters change only the fields; refreshInstance runs init, which reads every value
		// from configuration again and overwrites them.
		hostName = name;
	}

	public String getHostName() {
		return hostName;
	}

	public void setPort(int p) {
		port = p;
	}

	public int getPort() {
		return port;
	}

	public void setCcsid(int id) {
		ccsid = id;
	}

	public int getCcsid() {
		return ccsid;
	}

	/**
	 * 设置输出消息队列名方法
	 */
	public void setResQueueName(String resQName) {
		resQueueName = resQName;
	}

	public String getResQueueName() {
		return resQueueName;
	}

	/**
	 * 设置队列管理器名称
	 */
	public void setQManagerName(String qMName) {
		qManagerName = qMName;
	}

	public String getQManagerName() {
		return qManagerName;
	}

	/**
	 * 设置通道名称
	 */
	public void setChannel(String c) {
		channel = c;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * 返回输出队列参数
	 */
	public MQQueue getResQueue() {
		return resQueue;
	}

	/**
	 * 返回队列管理器参数
	 */
	public MQQueueManager getQManager() {
		return qManager;
	}

	/**
	 * 设定连接MQ的尝试次数
	 */
	public void setConMQTryCount(int count) {
		conMQTryCount = count;
	}

	/**
	 * 获得连接MQ的尝试次数
	 */
	public int getConMQTryCount() {
		return conMQTryCount;
	}

	/**
	 * 设定连接失败后的重试间隔
	 */
	public void setConMQTryInterval(int interval) {
		conMQTryInterval = interval;
	}

	/**
	 * 获得连接失败后的重试间隔
	 */
	public int getConMQTryInterval() {
		return conMQTryInterval;
	}

	/**
	 * 释放队列及队列管理器
	 */
	public void release() {
		// Each close step logs its own error and continues, and the fields are set to null, so
		// calling this twice does no harm and connectToMQ can rebuild the connection.
		if (resQueue != null) {
			try {
				resQueue.close();
			} catch (Exception e) {
				Log.getInstance().stdError("In ErrorHandler, " + "close ErrorMessageQueue error");
				Log.getInstance().stdError(e);
			}
			resQueue = null;
		}

		if (qManager != null) {
			try {
				qManager.disconnect();
			} catch (Exception e) {
				Log.getInstance().stdError("In ErrorHandler, " + "disconnect QueueManager error");
				Log.getInstance().stdError(e);
			}

			try {
				qManager.close();
			} catch (Exception e) {
				Log.getInstance().stdError("In ErrorHandler, " + "close QueueManager error");
				Log.getInstance().stdError(e);
			}

			qManager = null;
		}
	}

	@Override
	protected void finalize() {
	}

	/**
	 * 返回消息的有效时间
	 */
	public int getMsgExpiry() {
		return msgExpiry;
	}

}
