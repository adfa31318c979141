package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.util.Date;

/**
 * @ClassName: ExpWkBizExchange
 */
public class ExpWkBizExchange extends AbstractExpWork {

	/**
	 * Fixed serial version; change it only when old serialized queue entries must be rejected.
	 */
	private static final long serialVersionUID = 4964648547194199323L;
	
	/**
	 * Leaves processFlag and every other field at the base-class defaults.
	 */
	public ExpWkBizExchange() {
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
	public ExpWkBizExchange(String id, String waybillNo, String expType,
			String status, Date createTime, Date uploadTime) {
		super();
		this.id = id;
		this.waybillNo = waybillNo;
		this.expType = expType;
		this.status = status;
		// This constructor always sets processFlag to "1". The no-argument constructor does not
		// set it.
		this.processFlag = "1";
		this.createTime = createTime;
		this.uploadTime = uploadTime;
	}

}
