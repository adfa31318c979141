/*
 * All state lives in fields inherited from AbstractExpWork; the six-argument constructor copies
 * its values there and always sets processFlag to "1".
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 装车扫描数据接口记录
 * 
 */
public class ExpWkBizTruck extends AbstractExpWork {
	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 3447769601937878L;

	/**
	 * No field is assigned here, so processFlag does not get the "1" the other constructor sets.
	 */
	public ExpWkBizTruck() {

	}

	public ExpWkBizTruck(String id, String waybillNo, String expType,
			String status,
			Date createTime, Date uploadTime) {
		super();
		this.id = id;
		this.waybillNo = waybillNo;
		this.expType = expType;
		this.status = status;
		this.processFlag = "1";
		this.createTime = createTime;
		this.uploadTime = uploadTime;
	}

}
