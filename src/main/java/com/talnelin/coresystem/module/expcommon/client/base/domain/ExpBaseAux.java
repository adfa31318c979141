/*
 * Base wrapper shared by the operation modules: it holds one operation record of type T plus
 * client-side bookkeeping for upload status, a lock, data location, a memo, PDA warnings and a
 * display key. When it is built for the "PC" source with a record already available,
 * createBaseData fills the record's creation and modification fields from CommonConfig, the
 * Session user and the current time. addModifyInfo later refreshes only the modification fields.
 * Setting the key also derives the record's remark from its waybill number. Status and location
 * codes are turned into display text and SWT colours.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * exp.el, exp.qh, exp.cx, exp.fh, 各模块信息的基类. 在本框架中主要是定义一些常用的方法.
 */
public class ExpBaseAux<T extends AbstractExpOpRecord> implements Serializable {

	private static final long serialVersionUID = -7170936126911157739L;

	/**
	 * Defaults to the "PC" source, so the no-argument path still goes through init.
	 */
	public ExpBaseAux() {
		// PC上传时使用.
		this("PC"); // 不进行任何初始化.
	}

	/**
	 * 构造函数
	 * 
	 * @param dataSourceType
	 *            :数据来源类型(移动方式扫描/PC键盘录入)
	 */
	public ExpBaseAux(String dataSourceType) {
		init(dataSourceType);
	}

	/**
	 * 初始化
	 * 
	 * @param _dataSourceType
	 */
	protected void init(String _dataSourceType) {
		// Runs inside the constructor, before any subclass fields are initialised, so base data is
		// filled only when getExpOpRecord already returns a record at that moment; other sources
		// skip it.
		if ("PC".equals(_dataSourceType) && getExpOpRecord() != null) {
			// 是PC方式。
			createBaseData();
		}
	}

	/** 上传状态：0 未上传，1 已上传，2 上传失败 */
	private int status = 0;

	// 是否被锁定。
	private boolean locked = false;
	/**
	 * 数据来源标记 0：本地 1： 远程.
	 */
	private int location = 0;

	/** 备注（补做时有用） */
	private String memo = "";

	public int getStatus() {
		return status;
	}

	public String getStatusString() {
		// Codes 0, 1 and 2 map to the three upload states; any other code yields an empty string.
		if (status == 0) {
			return "未上传";
		} else if (status == 1) {
			return "已上传";
		} else if (status == 2) {
			return "上传失败";
		} else {
			return "";
		}
	}

	/**
	 * 状态文字颜色
	 * 
	 * @return
	 */
	public Color getStatusColor() {
		// Unknown codes fall back to white, the same as the not-uploaded state.
		if (status == 0) {// 白色
			return Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
		} else if (status == 1) {// 绿色
			return Display.getDefault().getSystemColor(SWT.COLOR_GREEN);
		} else if (status == 2) { // 红色
			return Display.getDefault().getSystemColor(SWT.COLOR_RED);
		} else {// 默认 白色
			return Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
		}

	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * 加锁
	 * 
	 * @return
	 */
	public synchronized boolean lock() {
		// Test-and-set under the instance monitor: of two threads calling lock on an unlocked
		// item, one gets true and the other false, so only the first caller holds the lock.
		if (locked) {
			return false;
		}
		locked = true;
		return true;
	}

	/**
	 * 解锁
	 */
	public synchronized void unlock() {
		// Unlocking an unlocked item does nothing, and there is no owner check, so any caller can
		// release the lock.
		if (locked) {
			locked = false;
		}
	}

	/**
	 * 标记是否被锁住。在键值的显示上需要使用.
	 * 
	 * @return
	 */
	public String getLockedString() {
		if (locked) {
			return "上传中";
		}
		return "";
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public String getLocationString() {
		// Codes 0 and 1 map to local and remote; other values give an empty string.
		if (location == 0) {
			return "本地数据";
		} else if (location == 1) {
			return "远程数据";
		}
		return "";
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * 追加pda警告信息
	 * 
	 * @param warningMessage
	 */
	public void setPdaWarningMessage(String warningMessage) {
		// Appends rather than replaces: starting from "", adding "A" then "B" gives "A,B"; the
		// comma goes in only when text is already present.
		if (StringUtils.isEmpty(pdaWarningMessage)) {
			pdaWarningMessage += warningMessage;
		} else {
			pdaWarningMessage += "," + warningMessage;
		}
	}

	/**
	 * 获取pda警告信息
	 * 
	 * @return
	 */
	public String getPdaWarningMessage() {
		return pdaWarningMessage;
	}

	private String pdaWarningMessage = "";

	// 对应数据录入时的uid getUid().
	private int pdauid;

	private String key = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;

		// The key itself is not used here. The remark is recomputed from the waybill number and
		// blank waybills clear it. Any failure, including a missing record or service, also clears
		// it when a record exists.
		try {
			String wayBillNo = this.getExpOpRecord().getWaybillNo();
			if (!StringUtils.isBlank(wayBillNo)) {
				IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
				String type = scanNewSvc.getScanNumberDeatilType(wayBillNo);
				this.getExpOpRecord().setRemark(type);
			} else {
				this.getExpOpRecord().setRemark("");
			}
		} catch (Exception e) {
			if(this.getExpOpRecord()!=null){
				this.getExpOpRecord().setRemark("");	
			}
		}
	}
	
	private String actionUrl = "";

	private T expOpRecord = null;
	
	private String responseType;
	
	public String getResponseType() {
		return responseType;
	}

	public void setResponseType(String responseType) {
		this.responseType = responseType;
	}

	/**
	 * @return the pdauid
	 */
	public int getPdauid() {
		return pdauid;
	}

	/**
	 * @param pdauid
	 *            the pdauid to set
	 */
	public void setPdauid(int pdauid) {
		this.pdauid = pdauid;
	}
	
	private Integer pdaDataBackup = 0;

	public Integer getPdaDataBackup() {
		return pdaDataBackup;
	}

	public void setPdaDataBackup(Integer pdaDataBackup) {
		this.pdaDataBackup = pdaDataBackup;
	}

	public String getUid() {
		// Requires a record to be set; a null id becomes an empty string and surrounding
		// whitespace is removed.
		return StringUtils.stripToEmpty(getExpOpRecord().getId());
	}

	/**
	 * 后台传回的uid被赋给id(在远程查询，保存，合寄保存时使用)
	 * 
	 * @param uid
	 */
	public void setUid(String uid) {
		getExpOpRecord().setId(uid);
	}

	/**
	 * @return the expOpRecord
	 */
	public T getExpOpRecord() {
		return expOpRecord;
	}

	/**
	 * @param expOpRecord
	 *            the expOpRecord to set
	 */
	public void setExpOpRecord(T expOpRecord) {
		this.expOpRecord = expOpRecord;
	}

	/**
	 * @return the actionUrl
	 */
	public String getActionUrl() {
		return actionUrl;
	}

	/**
	 * @param actionUrl
	 *            the actionUrl to set
	 */
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	/**
	 * 在主表，子表中,如果有user和orgcode这样的字段,当然就在当前标号PC上创建.此时,当然使用当前客户端的用户和当前用户归属的机构
	 */
	protected void createBaseData() {
		// Creation and modification stamps share this one time value, so a fresh record has equal
		// create and modify times.
		Date currentTime = ExpCommonUtils.getCurrentTime();
		getExpOpRecord().setOrgCode(CommonConfig.getInstance().getOpOrgCode());// 当前机构
		getExpOpRecord().setOpOrgType(CommonConfig.getInstance().getOpOrgType());// 当前上传标号的机构级别
		getExpOpRecord().setCreateTime(currentTime);
		getExpOpRecord().setCreateUserCode(Session.getInstance().getClientUser().getUserName());
		getExpOpRecord().setCreateUserName(Session.getInstance().getClientUser().getEmployeeName());
		getExpOpRecord().setCreateOrgCode(Session.getInstance().getClientUser().getOrgCode());
		// The creation terminal joins the terminal code and SQL info as code/info, while the
		// modify terminal below keeps only the code; for terminal T1 and info X they are T1/X and
		// T1.
		getExpOpRecord().setCreateTerminal(
				CommonConfig.getInstance().getTerminalCode() + "/" + ExpCommonUtils.getSQLInfo());
		getExpOpRecord().setDeviceType(CommonConfig.getInstance().getDeviceType());
		// 修改信息初始为创建信息。
		getExpOpRecord().setModifyTerminal(CommonConfig.getInstance().getTerminalCode());
		getExpOpRecord().setModifyUserName(getExpOpRecord().getCreateUserName());// 是客户端真实的用户
		getExpOpRecord().setModifyTime(getExpOpRecord().getCreateTime());
		getExpOpRecord().setModifyOrgCode(getExpOpRecord().getCreateOrgCode());// this
																				// pc
																				// assigned
																				// org
		getExpOpRecord().setModifyUserCode(getExpOpRecord().getCreateUserCode());// this
																					// pc
																					// assigned
																					// user
	}
	
	/**
	 * 修改时增加修改信息
	 */
	public void addModifyInfo() {
		// Refreshes only modification fields from the current session, config and time; creation
		// fields set by createBaseData keep their values.
		this.getExpOpRecord().setDeviceType(CommonConfig.getInstance().getDeviceType());
		this.getExpOpRecord().setModifyTerminal(CommonConfig.getInstance().getTerminalCode());
		this.getExpOpRecord().setModifyUserName(Session.getInstance().getClientUser().getEmployeeName());
		this.getExpOpRecord().setModifyTime(ExpCommonUtils.getCurrentTime());
		this.getExpOpRecord().setModifyOrgCode(Session.getInstance().getClientUser().getOrgCode());
		this.getExpOpRecord().setModifyUserCode(Session.getInstance().getClientUser().getUserName());
	}

}
