/*
 * Holds an MQ message together with the names of the queue manager and queue it belongs to. The
 * two id getters read directly from the held message and give null while no message is set.
 */
package com.framework.msgobject;

import com.ibm.mq.MQMessage;

/**
 * A message taken from (or to be put on) an MQ queue, with the queue it belongs to.
 */
public class MQMsgRef {

	private MQMessage message;

	private String queueManagerName;

	private String queueName;

	public MQMsgRef() {
	}

	public MQMsgRef(MQMessage message, String queueManagerName, String queueName) {
		this.message = message;
		this.queueManagerName = queueManagerName;
		this.queueName = queueName;
	}

	public MQMessage getMessage() {
		return message;
	}

	public void setMessage(MQMessage message) {
		this.message = message;
	}

	public String getQueueManagerName() {
		return queueManagerName;
	}

	public void setQueueManagerName(String queueManagerName) {
		this.queueManagerName = queueManagerName;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	/**
	 * Returns the message's own messageId array rather than a copy, so changing the array changes
	 * the message.
	 */
	public byte[] getMessageId() {
		return message == null ? null : message.messageId;
	}

	public byte[] getCorrelationId() {
		return message == null ? null : message.correlationId;
	}
}
