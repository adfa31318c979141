/*
 * Holds one work record entirely in fields inherited from AbstractExpWork and adds none of its
 * own; the six-argument constructor fills them and fixes processFlag at "1".
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

public class ExpWkBizIeInbound extends AbstractExpWork {

	private static final long serialVersionUID = 2323L;

	/**
	 * Leaves processFlag unset, unlike the six-argument constructor.
	 */
	public ExpWkBizIeInbound() {

	}

	public ExpWkBizIeInbound(String id, String waybillNo, String expType,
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
