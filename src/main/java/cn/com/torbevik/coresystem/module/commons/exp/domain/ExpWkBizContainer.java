/*
 * Entity extending AbstractExpWork, either empty or filled through the six-argument constructor,
 * which sets the inherited fields directly.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.util.Date;

public class ExpWkBizContainer extends AbstractExpWork {

	private static final long serialVersionUID = -6156455137506409403L;

	public ExpWkBizContainer() {
		super();
	}

	/**
	 * @param id
	 * @param waybillNo
	 * @param expType
	 * @param status
	 * @param createTime
	 * @param uploadTime
	 */
	public ExpWkBizContainer(String id, String waybillNo, String expType,
			String status, Date createTime, Date uploadTime) {
		super();
		this.id = id;
		this.waybillNo = waybillNo;
		this.expType = expType;
		this.status = status;
		// processFlag is not a parameter, so every object built by this constructor starts with
		// "1".
		this.processFlag = "1";
		this.createTime = createTime;
		this.uploadTime = uploadTime;
	}
	
}
