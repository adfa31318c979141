package com.ibm.gbs.ai.portal.app.client.common.balance;

/**
 * @模块名 称重数据处理工具
 * @功能描述 对称重数据进行基本处理
 */
public interface IBalanceTool {
	
	/**
	 * @return 当前称重重量
	 */
	public abstract float getCurrentWeight() throws Exception;
	
	/**
	 * 获取在接收端获得的数据字符串
	 * @return 当前设备端返回的“实时”称重数据
	 */
	public String getCommData();
	
	/**
	 * @throws Exception
	 */
	public void initCommWithDefaultCommParameter() throws Exception;
	
	/**
	 * @throws Exception
	 */
	public abstract void initCommunication() throws Exception;
	
	/**
	 * @throws Exception
	 */
	public abstract void close() throws Exception;
	
	/**
	 * 设置称重读取数据参数
	 * @param balanceParam 相应设备数据初始化参数
	 */
	public abstract void setBalanceParam(IBalanceParam balanceParam) throws Exception;
	
	/**
	 * 获取称重读取数据参数
	 * @return IBalanceParam 称重基本参数
	 */
	public abstract IBalanceParam getBalanceParam();

	/**
	 * 设置标识，记录是否允许读取动态数据
	 */
	public void setCanReadDyn(boolean canReadDyn);
	
	/**
	 * 获取标识，记录是否允许读取动态数据
	 */
	public boolean isCanReadDyn();
	
	/**
	 * 设置标识，记录是否开始读取动态数据
	 */
	public void setStartReadDyn(boolean startReadDyn);
	
	/**
	 * 获取标识，记录是否开始读取动态数据
	 */
	public boolean isStartReadDyn();
}
