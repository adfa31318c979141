/*
 * Wraps a list of B-network distribution items together with a retryLater flag, so one response
 * can carry several results and a signal to query again.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ExpPDABLineThreeeListInfoItem extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public List<ExpPDABLineThreeeInfoItem> distributeBNetInfos;
	/**
	 * Defaults to false, and the list to null, when never set.
	 */
	public boolean retryLater;
	public List<ExpPDABLineThreeeInfoItem> getDistributeBNetInfos() {
		return distributeBNetInfos;
	}
	public void setDistributeBNetInfos(
			List<ExpPDABLineThreeeInfoItem> distributeBNetInfos) {
		this.distributeBNetInfos = distributeBNetInfos;
	}
	public boolean isRetryLater() {
		return retryLater;
	}
	public void setRetryLater(boolean retryLater) {
		this.retryLater = retryLater;
	}
	
}
