package com.framework.connection.client;

import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

/**
 * <pre>
 *  标题：  数据连接
 * </pre>
 * 
 */
public interface IClientCon {
	/**
	 * 连接池模式
	 */
	public static final String KEY_CONNECTION_MODE_POOL = "0";

	/**
	 * 单例模式
	 */
	public static final String KEY_CONNECTION_MODE_SINGLTON = "1";

	/**
	 * 实例化模式
	 */
	public static final String KEY_CONNECTION_MODE_INSTANCE = "2";

	/**
	 * 执行发送和接收的具体处理过程
	 * 
	 * @param mo
	 *            - 交易报文（Doc对象）
	 * @param databean
	 *            - 发送接收数据信息
	 */
	public void execute(MsgObject mo, DataBean databean);

	/**
	 * 查看当前组件是否有效
	 * 
	 * @return
	 */
	public boolean isValid();

	/**
	 * 关闭连接
	 */
	public void close();

	/**
	 * 处理发送报文时出现的异常
	 * 
	 * @param databean
	 *            - 发送接收数据信息
	 * @param e
	 *            - 异常
	 */
	public void handleSendMsgException(DataBean databean, Exception e);

	/**
	 * 处理接收报文时出现的异常
	 * 
	 * @param databean
	 *            - 发送接收数据信息
	 * @param e
	 *            - 异常
	 */
	public void handleReceiveMsgException(DataBean databean, Exception e);

	/**
	 * 刷新配置信息
	 * 
	 * @throws EsbException
	 */
	public void refresh() throws EsbException;

}
