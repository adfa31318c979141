package com.ibm.gbs.ai.portal.app.client.common.balance;

import java.io.Serializable;

/**
 * @模块名 称重处理模块
 * @功能描述 称重读取数据参数
 */
public interface IBalanceParam extends Serializable {
	
}
