/*
 * Runs a daemon worker that takes error messages from the shared ErrorMonitorStack, turns each
 * into XML bytes in one reused MQMessage, and passes it to doPutWithPreparedQueue, which stamps
 * the expiry held by the ErrorHandlerParameter singleton. The constructor must build that
 * singleton first, which reads the configuration and opens the MQ connection, so a handler that
 * constructs without error starts with a connection in place. run keeps looping while the status
 * stays 2 and then releases the connection. refresh rebuilds the parameters and connection, and
 * release closes them.
 */
package com.framework.errorhandler;

import com.framework.common.AbstractMultiThread;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.exception.EsbException;
import com.framework.monitormessage.ErrorMsgObject;
import com.framework.monitorparser.ErrorMsgParser;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.util.log.Log;

import java.util.Hashtable;

/**
 * ESB开发框架：<br>
 * 错误示警线程守护，负责从监控堆栈<code>ErrorMonitorStack</code>取
 * 消息，并发送给MQ队列<br>
 * <p>
 */
public class ErrorHandler extends AbstractMultiThread implements IConfigurable {

	private static final String LOG_PREFIX = "MONITOR Error Handler，";

	/**
	 * 构造监控错误异常时使用的标志
	 */
	private static boolean isMonitorError = true;

	public static final String CHECK_RUN_SUCCESS = "ErrorHandler组件(错误示警守护线程)运行良好";

	public static final String CHECK_STOPPING_ERROR = "ErrorHandler组件(错误示警守护线程)正在被停止";

	public static final String CHECK_STOPPED_ERROR = "ErrorHandler组件(错误示警守护线程)已经被停止";

	/**
	 * ErrorHandler 默认的构造函数,
	 * 并进行初始化工作
	 * 
	 * @throws EsbException
	 */
	public ErrorHandler() throws EsbException {
		try {
			Log.getInstance().stdDebug(LOG_PREFIX + "ErrorHandler begin to init");
			init();
			Log.getInstance().stdDebug(LOG_PREFIX + "ErrorHandler init complete");
		} catch (EsbException ae) {
			Log.getInstance().stdFatal(LOG_PREFIX + "ErrorHandler 初始化错误：" + ae.getMessage());
			throw ae;
		}
	}

	/**
	 * 守护线程的run方法，负责从堆栈中取出错误消息并处理
	 */
	@Override
	public void run() {

		// 2：运行中
		setStatus(2);

		ErrorMonitorStack eMStack = null;
		// One message object serves the whole loop; it is cleared after each use instead of being
		// created again.
		MQMessage resMsg = new MQMessage();
		ErrorMsgObject errorMsg = new ErrorMsgObject();
		Log log = Log.getInstance();

		/* 获得ErrorMonitorStack的实例 */
		try {
			// If the stack cannot be created, the thread ends at status 0 without entering the
			// loop and without calling release.
			eMStack = ErrorMonitorStack.getInstance();
		} catch (EsbException ae) {
			log.stdError(LOG_PREFIX + "无法获取ErrorMonitorStack错误缓存实例！" + ae.getMessage());
			log.stdTrace(ae);
			setStatus(0);
			return;
		}

		/* 守护线程主循环 */
		while (getStatus() == 2) {
			if (eMStack != null) {
				try {
					/*
					 * 从监控堆栈中取出一条消息，并创建返回消息
					 */
					errorMsg = eMStack.popErrorMsg();

					/*
					 * 如果错误消息是有价值的，才处理；否则，丢弃
					 */
					if (errorMsg != null && isErrorMsgValuable(errorMsg)) {
						// 利用parser将错误消息对象转为XML
						byte xmlBytes[] = ErrorMsgParser.parseErrorMsg2XMLbyte(errorMsg);

						// write appends to the message body, so the clearMessage call below is
						// needed to keep one XML document from running into the next.
						resMsg.write(xmlBytes);
						this.doPutWithPreparedQueue(resMsg);
						resMsg.clearMessage();
					}
				} catch (Exception e) {
					// A failure on one message is only logged; the loop keeps going with the next
					// pop, so the message that failed is lost.
					log.stdError(LOG_PREFIX + "ErrorHander执行错误示警任务错误：" + e.getMessage());
					log.stdTrace(e);
				}
			} else {
				log.stdError(LOG_PREFIX + "ErrorMonitorStack错误缓存实例为null！");
				// Status 1 stops the loop, but the lines after it still release the connection and
				// leave the status at 0.
				setStatus(1);
				break;
			}
		}
		Log.getInstance().stdInfo(LOG_PREFIX + "Monitor Error Handler stopped");
		if (stopReason != null) {
			Log.getInstance().stdInfo(LOG_PREFIX + "stop reason is: " + stopReason);
		}
		// Release runs whenever the loop ends, so the MQ connection is closed before the status
		// changes to 0.
		release();
		setStatus(0);
	}

	/**
	 * 设置消息的有效期；获取参数实例失败时重连队列
	 */
	private void doPutWithPreparedQueue(MQMessage msg) throws EsbException {
		// The expiry comes from configuration in tenths of a second, for example 864000 for one
		// day.
		MQPutMessageOptions pmo = new MQPutMessageOptions();
		try {
			ErrorHandlerParameter p = ErrorHandlerParameter.getInstance();
			msg.expiry = p.getMsgExpiry();
		} catch (EsbException ae) {
			// The shared flag makes connectToMQ switch to its reconnect retry counting; it is
			// cleared only when the refresh succeeds and stays true if it fails.
			ErrorHandlerParameter.isReconnecting = true;
			try {
				/* 获取参数失败时，需要重连队列 */
				ErrorHandlerParameter.refreshInstance();
				ErrorHandlerParameter.isReconnecting = false;
			} catch (EsbException ae1) {
				// The run loop catches this exception, logs it and goes on to pop the next
				// message.
				throw new EsbException(isMonitorError, "E000A015");
			}
		}
	}

	/**
	 * 判定错误是应该发送，还是应该忽略<br>
	 * 
	 * @param errorMsg
	 *            <code>ErrorMsgObject</code> 从堆栈中获取的错误消息
	 * @return boolean, true：有价值，发送；false：无价值，丢弃
	 */
	private boolean isErrorMsgValuable(ErrorMsgObject errorMsg) {
		// Every message counts as valuable, so the check in run only drops null results, such as a
		// pop interrupted while waiting.
		return true;
	}

	/**
	 * 初始化工作，读入属性等参数
	 * 
	 * @throws EsbException
	 */
	private void init() throws EsbException {
		this.isDaemon = true;
		// The first call reads the configuration and connects with retries, so a connection
		// failure here makes the constructor throw.
		ErrorHandlerParameter.getInstance();
	}

	/**
	 * 释放，关闭MQ连接
	 */
	@Override
	public void release() {
		try {
			ErrorHandlerParameter.getInstance().release();
		} catch (Exception e) {
			Log.getInstance().stdError(LOG_PREFIX + "释放资源错误！");
			Log.getInstance().stdTrace(e);
		}
	}

	@Override
	protected void stop() {
	}

	/**
	 * 补回滚操作，目前无实现
	 * 
	 * @throws EsbException
	 */
	@Override
	public void compensate() throws EsbException {
	}

	/**
	 * 刷新组建参数<br>
	 * synchronized：互斥
	 * 
	 * @throws EsbException
	 */
	@Override
	public synchronized void refresh() throws EsbException {
		Log.getInstance().stdDebug("ErrorHandler refresh begin");
		try {
			// Closes the current connection, then reads the configuration again and reconnects.
			ErrorHandlerParameter.refreshInstance();
			Log.getInstance().stdDebug("ErrorHandler refresh end");
		} catch (EsbException ae) {
			Log.getInstance().stdError(LOG_PREFIX + "ErrorHandler组件刷新错误：" + ae.getMessage());
			Log.getInstance().stdTrace(ae);
			Log.getInstance().stdDebug("ErrorHandler refresh end");
			throw new EsbException("E000A013", ae);
		}
	}

	/**
	 * 返回组件状态，固定报告组件正在被停止
	 */
	@Override
	public IStatus checkStatus() throws EsbException {
		return new BasicStatus(false, ErrorHandler.CHECK_STOPPING_ERROR);
	}

	/**
	 * 检查MQ连接是否仍然有效
	 * 
	 * @throws Exception
	 */
	private void checkMQConnection() throws Exception {
		// Opens a separate, short-lived manager connection with the same settings and opens the
		// output queue; success means MQ is reachable, and any MQException from connecting or
		// opening propagates to the caller.
		ErrorHandlerParameter para = ErrorHandlerParameter.getInstance();

		// 设置连接参数
		Hashtable<String, Object> ht = new Hashtable<String, Object>();
		ht.put("hostname", para.getHostName());
		ht.put("port", new Integer(para.getPort()));
		ht.put("channel", para.getChannel());
		ht.put("CCSID", new Integer(para.getCcsid()));

		// 连接到MQ Manager
		MQQueueManager qm = new MQQueueManager(para.getQManagerName(), ht);
		MQQueue resqueue;
		resqueue = qm.accessQueue(para.getResQueueName(), MQConstants.MQOO_OUTPUT);
		if (resqueue != null) {
			try {
				// Errors while closing are ignored because reaching this point already proves the
				// connection worked.
				resqueue.close();
			} catch (Exception e) {
			}
			resqueue = null;
		}

		try {
			qm.disconnect();
			qm.close();
		} catch (Exception e) {

		}
		qm = null;
		ht.clear();
	}

}
