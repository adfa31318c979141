/*
 * Holds one waybill-entry record for the sending-entry screen by wrapping an ExpWaybillInput,
 * which is created lazily on first access, and exposing its fields as table-friendly strings;
 * TABLEVIEWER_NAMELIST pairs each column label with a property of this class and a width.
 * Constructing with the "PC" device type stamps bill type, status and create/modify user data from
 * the Session. Screen code then edits the waybill through string setters that parse numbers,
 * falling back to 0 on bad input. Display names for coded fields stay on the item only. Three
 * value-added services (KEEP, PAY, COLLECT) are found or created in the waybill's service set and
 * cached in fields. getUpLoadingWaybillInput should run after editing: it prunes services whose
 * values are empty and resets the matching caches.
 */
package com.talnelin.coresystem.module.expwaybill.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIncrementService;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 寄件录单,界面显示使用的数据,简化的录单数据模型
 */
public class ExpWayBillInputItem extends ExpBaseAux {

	private static final long serialVersionUID = 2232387373126698616L;

	/**
	 * 运单查询结果,每行的显示内容
	 */
	public static final String[][] TABLEVIEWER_NAMELIST = new String[][] {
			{ "运单号码", "waybillNo", String.valueOf(100) },
			{ "寄件日期", "sendTime", String.valueOf(150) },
			{ "派送时效", "effectiveTypeName", String.valueOf(70) },
			{ "快件类型", "expressContentName", String.valueOf(70) },
			{ "收件员", "takingEmpName", String.valueOf(150) },
			{ "始发网点", "sourceOrgName", String.valueOf(150) },
			{ "目的网点", "desOrgName", String.valueOf(150) },
			{ "寄件人", "senderName", String.valueOf(150) },
			{ "寄件地址省份", "senderProvName", String.valueOf(150) },
			{ "寄件地址市县", "senderCityName", String.valueOf(150) },
			{ "寄件地址区镇", "senderTownName", String.valueOf(150) },
			{ "寄件地址其他", "senderApp", String.valueOf(150) },
			{ "寄件人手机", "senderMobilePhone", String.valueOf(150) },
			{ "寄件人固话", "senderTel", String.valueOf(150) },
			{ "收件人", "receiverName", String.valueOf(150) },
			{ "收件地址省份", "receiverProvName", String.valueOf(150) },
			{ "收件地址市县", "receiverCityName", String.valueOf(150) },
			{ "收件地址区镇", "receiverTownName", String.valueOf(150) },
			{ "收件地址其他", "receiverApp", String.valueOf(150) },
			{ "收件人手机", "receiverMobilePhone", String.valueOf(150) },
			{ "收件人固话", "receiverTel", String.valueOf(150) },
			{ "重量", "inputWeight", String.valueOf(60) },
			{ "体积", "volume", String.valueOf(60) },
			{ "托寄物内容", "goods", String.valueOf(150) },
			{ "托寄物数量", "goodsNumber", String.valueOf(60) },
			{ "是否要求回复（短信）", "smsFlagName", String.valueOf(70) },
			{ "备注", "remark", String.valueOf(150) },
			{ "结算方式", "payTypeName", String.valueOf(70) },
			{ "运费", "transAmt", String.valueOf(80) },
			{ "增值服务费总计", "incrementAmt", String.valueOf(80) },
			{ "费用总计", "toatalAmt", String.valueOf(80) },
			{ "录单人", "wayBillInputer", String.valueOf(150) },
			{ "录单时间", "inputTime", String.valueOf(150) }, };

	/**
	 * 运单对象
	 */
	private ExpWaybillInput waybillInput;

	/**
	 * 临时操作码
	 */
	private String auxOpCode;

	/**
	 * 构造函数
	 */
	public ExpWayBillInputItem() {
		// The no-argument form is the "PC" case, so a bare construction always stamps creation and
		// modification data from the current Session.
		this("PC");
	}

	/**
	 * 构造函数
	 * 
	 * @param deviceType
	 *            设备类型
	 */
	public ExpWayBillInputItem(String deviceType) {
		// Any device type other than "PC", including null, stamps no base data and leaves the
		// waybill uncreated until some getter first touches it.
		init(deviceType);
	}

	/**
	 * 初始化
	 * 
	 * @param deviceType
	 *            设备类型
	 */
	protected void init(String deviceType) {
		if ("PC".equals(deviceType)) {
			createBaseData();
		}
	}

	/**
	 * 创建基础数据
	 */
	protected void createBaseData() {
		// Marks the waybill as bill type "FT" with status "1" and fills the create fields from the
		// Session client user; this first getWaybillInput call also creates the waybill. If
		// getClientUser() returns null, the chained getter calls throw NullPointerException.
		getWaybillInput().setBillType("FT");
		// 设置创建时间
		getWaybillInput().setCreateTime(ExpCommonUtils.getCurrentTime());
		// 设置操作用户名
		getWaybillInput().setCreateUserCode(
				Session.getInstance().getClientUser().getUserName());
		getWaybillInput().setCreateUserName(
				Session.getInstance().getClientUser().getEmployeeName());

		// 设置操作用户的网点编码
		getWaybillInput().setCreateOrgCode(
				Session.getInstance().getClientUser().getOrgCode());

		getWaybillInput().setStatus("1");

		// The modify fields start with the same user and org as the create fields, but the time is
		// read again from ExpCommonUtils.getCurrentTime, so it can differ slightly from the create
		// time.
		this.addModifyInfo();
	}

	/**
	 * 添加修改信息
	 */
	public void addModifyInfo() {
		// 设置修改时间
		getWaybillInput().setModifyTime(ExpCommonUtils.getCurrentTime());
		// 设置修改用户名
		getWaybillInput().setModifyUserCode(
				Session.getInstance().getClientUser().getUserName());
		// Callers outside the constructor may rerun addModifyInfo to restamp the modify fields
		// with the current Session user; unlike createBaseData, it leaves the create fields, bill
		// type and status alone.
		getWaybillInput().setModifyUserName(
				Session.getInstance().getClientUser().getEmployeeName());

		// 设置修改用户的网点编码
		getWaybillInput().setModifyOrgCode(
				Session.getInstance().getClientUser().getOrgCode());
	}

	/**
	 * 返回汇总的内容
	 * 
	 * @return 汇总的内容
	 */
	public ExpWaybillInput getWaybillDigest() {
		// getWaybillDigest and getWaybillInput share the one waybillInput field and create it in
		// the same lazy way, so the digest view and the input view are always the same object.
		if (null == waybillInput) {
			waybillInput = new ExpWaybillInput();
		}
		return waybillInput;
	}

	/**
	 * 
	 * @return 返回该录单详细
	 */
	public ExpWaybillInput getWaybillInput() {
		if (null == waybillInput) {
			waybillInput = new ExpWaybillInput();
		}
		return waybillInput;
	}

	/**
	 * 上传录单
	 * 
	 * @return 等待上传的对象
	 */
	public ExpWaybillInput getUpLoadingWaybillInput() {
		// Prepares the waybill for upload by walking its value-added services. A kept service gets
		// status "1". A dropped service is removed if it has no id, or marked status "0" if it has
		// one. Dropping a KEEP, PAY or COLLECT service also nulls the matching cached field, so
		// the next get...Service call looks the code up again and recreates it if it was removed.
		// The same waybill object is returned, changed in place.
		ExpWaybillInput waybill = getWaybillInput();

		Set<ExpIncrementService> services = getWaybillInput()
				.getExpIncrementServices();

		// A waybill whose service set was never created goes out unchanged; in this class, only
		// getIncrementSercice creates the set.
		if (services == null) {
			return waybill;
		}

		// Removals are collected and applied after the loop, because removing from the set while
		// iterating it with for-each could throw ConcurrentModificationException.
		ArrayList<ExpIncrementService> deleteList = new ArrayList<ExpIncrementService>();
		for (ExpIncrementService service : services) {
			String id = service.getId();
			String type = service.getIncrementCode();
			boolean deleteFlg = false;
			Double increamentAmt = service.getIncrementAmt();

			// 保价
			if ("KEEP".equals(type)) {
				// 服务费为空
				if (ExpCommonUtils.isDoubleNull(increamentAmt)) {
					// A KEEP service with an empty fee is judged by the cached protect service's
					// goods value in attribute1. A blank value, or a number that
					// ExpCommonUtils.isDoubleNull treats as empty, drops the service; otherwise
					// that value and fee are copied onto it. With no cached protect service
					// nothing changes, and the service is kept with status "1".
					if (waybillProtectService != null) {
						String protectAmt = waybillProtectService.getAttribute1();
						if (StringUtils.isNotEmpty(protectAmt)) {
							// A non-numeric goods value makes Double.parseDouble throw
							// NumberFormatException. It is not caught here, so the loop stops part
							// way and no removals are applied.
							if (ExpCommonUtils.isDoubleNull(Double.parseDouble(protectAmt))) {
								deleteFlg = true;
								waybillProtectService = null;
							} else {
								// The cached service can be a different object from the one in the
								// set, for example after setWaybillInput swapped the waybill
								// without resetting the cache, so its values are copied rather
								// than assumed.
								service.setAttribute1(waybillProtectService.getAttribute1());
								service.setIncrementAmt(waybillProtectService.getIncrementAmt());
							}
						} else {
							deleteFlg = true;
							waybillProtectService = null;
						}
					}
				} else if (waybillProtectService != null) {
					// Even when this service already has a fee, the cached protect service's goods
					// value and fee overwrite it, so for KEEP the cache decides what is uploaded.
					service.setAttribute1(waybillProtectService.getAttribute1());
					service.setIncrementAmt(waybillProtectService.getIncrementAmt());
				}
			}
			// 到付
			else if ("PAY".equals(type)) {
				// PAY is judged only by its fee; its attributes are not checked.
				if (ExpCommonUtils.isDoubleNull(increamentAmt)) {
					deleteFlg = true;
					waybillArrivedPayService = null;
				}
			}

			// 代收货款
			else if ("COLLECT"
					.equals(type)) {
				// A blank collect amount becomes null, so both a missing amount and an
				// empty-valued number drop the service. A non-numeric amount throws
				// NumberFormatException from parseDouble. The COLLECT fee itself is not checked.
				String agencyFee = StringUtils.isBlank(service.getAttribute1()) ? null
						: service.getAttribute1();
				// 代收金额为空
				if (agencyFee == null
						|| ExpCommonUtils
								.isDoubleNull(Double.parseDouble(agencyFee))) {
					waybillAgencyPaymentService = null;
					deleteFlg = true;
				}
			}
			// 不存在
			else {
				// Any code other than KEEP, PAY or COLLECT is always dropped, including a null
				// code.
				deleteFlg = true;
			}

			// 删除
			if (deleteFlg) {
				// 未保存的增值服务,直接删除，否则更新其状态为0
				if (StringUtils.isEmpty(id)) {
					// Example: given a PAY service with an empty fee and id "abc", plus a service
					// with unknown code "X" and no id, the PAY service stays in the set with
					// status "0", while "X" is added here and removed after the loop.
					deleteList.add(service);
				} else {
					service.setStatus("0");
				}
			} else {
				// Kept services are set to "1" even if an earlier upload marked them "0", so a
				// dropped saved service is revived once its value is filled again.
				service.setStatus("1");
			}
		}

		for (ExpIncrementService service : deleteList) {
			services.remove(service);
		}

		return waybill;
	}

	/**
	 * 设置汇总内容
	 * 
	 * @param waybillInput
	 *            汇总内容
	 */
	public void setWaybillInput(ExpWaybillInput waybillInput) {
		// Replacing the waybill does not reset the three cached service fields or auxOpCode. They
		// keep pointing at values from the previous waybill until getUpLoadingWaybillInput clears
		// a cache or a setter overwrites them.
		this.waybillInput = waybillInput;
	}

	/**
	 * Display names for coded fields live only on this item and are never written into the
	 * waybill; setting a code does not update its name, so the table shows whatever name was last
	 * set separately.
	 */
	private String effectiveTypeName = "";

	private String expressContentName = "";

	private String sourceOrgName = "";

	private String desOrgName = "";

	private String delegateOrgName = "";

	/**
	 * The address names start as null, unlike the names above, and their getters return them
	 * unstripped, so an unset name reaches the table as null.
	 */
	private String senderProvName;
	private String senderCityName;
	private String senderTownName;
	private String receiverProvName;
	private String receiverCityName;
	private String receiverTownName;

	private String payTypeName;

    /**
     * The money limits are held only on the item; nothing in this class reads them or checks the
     * PAY or COLLECT amounts against them.
     */
    private Double arriveMoneyLimit;
    private Double agencyMoneyLimit;
	
    public Double getAgencyMoneyLimit() {
		return agencyMoneyLimit;
	}

	public void setAgencyMoneyLimit(Double agencyMoneyLimit) {
		this.agencyMoneyLimit = agencyMoneyLimit;
	}

	public Double getArriveMoneyLimit() {
		return arriveMoneyLimit;
	}

	public void setArriveMoneyLimit(Double arriveMoneyLimit) {
		this.arriveMoneyLimit = arriveMoneyLimit;
	}

	/**
	 * item的索引
	 * 
	 * @return item的索引
	 */
	@Override
	public String getUid() {
		// stripToEmpty turns a missing id into "", so an unsaved waybill reports an empty uid
		// rather than null.
		return StringUtils.stripToEmpty(getWaybillInput().getId());
	}

	/**
	 * 设置item的索引
	 * 
	 * @param uid
	 *            item的索引
	 */
	public void setUid(String uid) {
		getWaybillInput().setId(uid);
	}

	/**
	 * 运单号码
	 * 
	 * @return 运单号码
	 */
	public String getWaybillNo() {
		return StringUtils.stripToEmpty(getWaybillInput().getWaybillNo());
	}

	/**
	 * 设置运单号码
	 * 
	 * @param waybillNo
	 *            运单号码
	 */
	public void setWaybillNo(String waybillNo) {
		// Digest and input are the same object, so the number is in effect written once; setKey
		// from ExpBaseAux receives the raw, unstripped value, while getWaybillNo returns it
		// stripped.
		getWaybillDigest().setWaybillNo(waybillNo);
		getWaybillInput().setWaybillNo(waybillNo);
		setKey(waybillNo);
	}

	/**
	 * 寄件日期
	 * 
	 * @return 寄件日期
	 */
	public Date getSendTime() {
		// Unlike the string fields, the date is returned as stored and can be null.
		return getWaybillDigest().getSendTime();
	}

	/**
	 * 设置寄件日期
	 * 
	 * @param sendTime
	 *            寄件日期
	 */
	public void setSendTime(Date sendTime) {
		getWaybillDigest().setSendTime(sendTime);
	}

	/**
	 * 派送时效编码
	 * 
	 * @return 派送时效编码
	 */
	public String getEffectiveTypeCode() {
		return StringUtils
				.stripToEmpty(getWaybillDigest().getEffectiveTypeCode());
	}

	/**
	 * 设置派送时效编码
	 * 
	 * @param effectiveTypeCode
	 *            派送时效编码
	 */
	public void setEffectiveTypeCode(String effectiveTypeCode) {
		getWaybillDigest().setEffectiveTypeCode(effectiveTypeCode);
	}

	/**
	 * 派送时限的名称
	 * 
	 * @return 派送时限的名称
	 */
	public String getEffectiveTypeName() {
		// The name is stripped on read, so a null passed to setEffectiveTypeName shows as "".
		return StringUtils.stripToEmpty(effectiveTypeName);
	}

	/**
	 * 设置派送时限的名称
	 * 
	 * @param effectiveTypeName
	 *            派送时限的名称
	 */
	public void setEffectiveTypeName(String effectiveTypeName) {
		this.effectiveTypeName = effectiveTypeName;
	}

	/**
	 * 始发网点编码
	 * 
	 * @return 始发网点编码
	 */
	public String getSourceOrgCode() {
		return StringUtils.stripToEmpty(getWaybillDigest().getSourceOrgCode());
	}

	/**
	 * 设置始发网点编码
	 * 
	 * @param sourceOrgCode
	 *            始发网点编码
	 */
	public void setSourceOrgCode(String sourceOrgCode) {
		getWaybillDigest().setSourceOrgCode(sourceOrgCode);
	}

	/**
	 * 收件员
	 * 
	 * @return 收件员
	 */
	public String getTakingEmpCode() {
		return StringUtils.stripToEmpty(getWaybillDigest().getTakingEmpCode());
	}

	/**
	 * 设置收件员
	 * 
	 * @param takingEmpCode
	 *            收件员
	 */
	public void setTakingEmpCode(String takingEmpCode) {
		getWaybillDigest().setTakingEmpCode(takingEmpCode);
	}

	/**
	 * 收件员的名称
	 * 
	 * @return 收件员的名称
	 */
	public String getTakingEmpName() {
		return StringUtils.stripToEmpty(getWaybillDigest().getTakingEmpName());
	}

	/**
	 * 设置收件员
	 * 
	 * @param takingEmpName
	 *            收件员
	 */
	public void setTakingEmpName(String takingEmpName) {
		getWaybillDigest().setTakingEmpName(takingEmpName);
	}

	/**
	 * 快递内容编码
	 * 
	 * @return 快递内容编码
	 */
	public String getExpressContentCode() {
		return StringUtils.stripToEmpty(getWaybillDigest()
				.getExpressContentCode());
	}

	/**
	 * 设置快递内容编码
	 * 
	 * @param expressContentCode
	 *            快递内容编码
	 */
	public void setExpressContentCode(String expressContentCode) {
		getWaybillDigest().setExpressContentCode(expressContentCode);
	}

	/**
	 * 快递内容名称
	 * 
	 * @return 快递内容名称
	 */
	public String getExpressContentName() {
		return StringUtils.stripToEmpty(expressContentName);
	}

	/**
	 * 设置快递内容名称
	 * 
	 * @param expressContentName
	 *            快递内容名称
	 */
	public void setExpressContentName(String expressContentName) {
		this.expressContentName = expressContentName;
	}

	/**
	 * 目的网点编码
	 * 
	 * @return 目的网点编码
	 */
	public String getDesOrgCode() {
		return StringUtils.stripToEmpty(getWaybillDigest().getDesOrgCode());
	}

	/**
	 * 设置目的网点编码
	 * 
	 * @param desOrgCode
	 *            目的网点编码
	 */
	public void setDesOrgCode(String desOrgCode) {
		getWaybillDigest().setDesOrgCode(desOrgCode);
	}

	/**
	 * 目的网点名称
	 * 
	 * @return 目的网点名称
	 */
	public String getDesOrgName() {
		// Unlike the effective-type and express-content names, the destination and source org
		// names are returned unstripped, so a null set here stays null.
		return desOrgName;
	}

	/**
	 * 设置目的网点名称
	 * 
	 * @param desOrgName
	 *            目的网点名称
	 */
	public void setDesOrgName(String desOrgName) {
		this.desOrgName = desOrgName;
	}

	/**
	 * 客户编码
	 * 
	 * @return 客户编码
	 */
	public String getSenderCustomerCode() {
		return StringUtils.stripToEmpty(getWaybillDigest()
				.getSenderCustomerCode());
	}

	/**
	 * 设置客户编码
	 * 
	 * @param senderCustomerCode
	 *            客户编码
	 */
	public void setSenderCustomerCode(String senderCustomerCode) {
		getWaybillDigest().setSenderCustomerCode(senderCustomerCode);
	}

	/**
	 * 客户名称
	 * 
	 * @return 客户名称
	 */
	public String getSenderCustomerName() {
		return StringUtils.stripToEmpty(getWaybillDigest()
				.getSenderCustomerName());
	}

	/**
	 * Reads the sender name, which both setSenderCustomerName and setSenderName write.
	 */
	public String getSenderName() {
		return StringUtils.stripToEmpty(getWaybillDigest().getSenderName());
	}

	/**
	 * 设置客户名称,同时设置寄件人姓名
	 * 
	 * @param senderCustomerName
	 *            客户名称
	 */
	public void setSenderCustomerName(String senderCustomerName) {
		getWaybillDigest().setSenderCustomerName(senderCustomerName);
		// Setting the customer name also overwrites the sender name, so when the two differ,
		// setSenderName must be called after this.
		getWaybillInput().setSenderName(senderCustomerName);
	}

	public void setSenderName(String senderCustomerName) {
		getWaybillInput().setSenderName(senderCustomerName);
	}

	/**
	 * 寄件人省份
	 * 
	 * @return 寄件人省份
	 */
	public String getSenderProv() {
		return StringUtils.stripToEmpty(getWaybillInput().getSenderProv());
	}

	/**
	 * 设置寄件人省份
	 * 
	 * @param senderProv
	 *            寄件人省份
	 */
	public void setSenderProv(String senderProv) {
		getWaybillInput().setSenderProv(senderProv);
	}

	/**
	 * 寄件地址其他信息
	 * 
	 * @return 其他信息
	 */
	public String getSenderApp() {
		return StringUtils.stripToEmpty(getWaybillInput().getSenderApp());
	}

	/**
	 * 设置寄件地址其他信息
	 * 
	 * @param senderApp
	 *            其他信息
	 */
	public void setSenderApp(String senderApp) {
		getWaybillInput().setSenderApp(senderApp);
	}

	/**
	 * 寄件人手机号码
	 * 
	 * @return 寄件人手机号码
	 */
	public String getSenderMobilePhone() {
		return StringUtils.stripToEmpty(getWaybillInput()
				.getSenderMobilePhone());
	}

	/**
	 * 设置寄件人的手机号码
	 * 
	 * @param senderMobilePhone
	 *            寄件人的手机号码
	 */
	public void setSenderMobilePhone(String senderMobilePhone) {
		getWaybillInput().setSenderMobilePhone(senderMobilePhone);
	}

	/**
	 * 获取寄件人所在城市
	 * 
	 * @return 寄件人所在城市
	 */
	public String getSenderCity() {
		return StringUtils.stripToEmpty(getWaybillInput().getSenderCity());
	}

	/**
	 * 设置寄件人所在城市
	 * 
	 * @param senderCity
	 *            寄件人所在城市
	 */
	public void setSenderCity(String senderCity) {
		getWaybillInput().setSenderCity(senderCity);
	}

	/**
	 * 获取寄件人固话
	 * 
	 * @return 寄件人固话
	 */
	public String getSenderTel() {
		return StringUtils.stripToEmpty(getWaybillInput().getSenderTel());
	}

	/**
	 * 设置寄件人固话
	 * 
	 * @param senderTel
	 *            寄件人固话
	 */
	public void setSenderTel(String senderTel) {
		getWaybillInput().setSenderTel(senderTel);
	}

	/**
	 * 获取寄件人所在乡镇
	 * 
	 * @return 寄件人所在乡镇
	 */
	public String getSenderTown() {
		return StringUtils.stripToEmpty(getWaybillInput().getSenderTown());
	}

	/**
	 * 设置寄件人所在乡镇
	 * 
	 * @param senderTown
	 *            寄件人所在乡镇
	 */
	public void setSenderTown(String senderTown) {
		getWaybillInput().setSenderTown(senderTown);
	}

	/**
	 * 收件客户编码
	 * 
	 * @return 收件客户编码
	 */
	public String getReceiverCustomerCode() {
		return StringUtils.stripToEmpty(getWaybillDigest()
				.getReceiverCustomerCode());
	}

	/**
	 * 设置收件客户编码
	 * 
	 * @param receiverCustomerCode
	 *            收件客户编码
	 */
	public void setReceiverCustomerCode(String receiverCustomerCode) {
		getWaybillDigest().setReceiverCustomerCode(receiverCustomerCode);
	}

	/**
	 * 收件人单位名称
	 * 
	 * @return 收件人单位名称
	 */
	public String getReceiverCustomerName() {
		// The receiver customer name is stored in the waybill's receiverCorp field, and its setter
		// writes the same field.
		return StringUtils
				.stripToEmpty(getWaybillDigest().getReceiverCorp());
	}

	/**
	 * 设置收件人单位名称
	 * 
	 * @param receiverCustomerName
	 *            收件人单位名称
	 */
	public void setReceiverCustomerName(String receiverCustomerName) {
		getWaybillInput().setReceiverCorp(receiverCustomerName);
	}

	/**
	 * 收件人姓名
	 * 
	 * @return 收件人姓名
	 */
	public String getReceiverName() {
		return StringUtils.stripToEmpty(getWaybillDigest().getReceiverName());
	}

	/**
	 * 设置收件人姓名
	 * 
	 * @param receiverName
	 *            收件人姓名
	 */
	public void setReceiverName(String receiverName) {
		getWaybillInput().setReceiverName(receiverName);
	}

	/**
	 * 获取收件人省
	 * 
	 * @return 收件人省
	 */
	public String getReceiverProv() {
		return StringUtils.stripToEmpty(getWaybillInput().getReceiverProv());
	}

	/**
	 * 设置收件人省
	 * 
	 * @param receiverProv
	 *            收件人省
	 */
	public void setReceiverProv(String receiverProv) {
		getWaybillInput().setReceiverProv(receiverProv);
	}

	/**
	 * 收件地址其他信息
	 * 
	 * @return 其他信息
	 */
	public String getReceiverApp() {
		return StringUtils.stripToEmpty(getWaybillInput().getReceiverApp());
	}

	/**
	 * 设置收件地址其他信息
	 * 
	 * @param receiverApp
	 *            其他信息
	 */
	public void setReceiverApp(String receiverApp) {
		getWaybillInput().setReceiverApp(receiverApp);
	}

	/**
	 * 收件人手机号码
	 * 
	 * @return 收件人手机号码
	 */
	public String getReceiverMobilePhone() {
		return StringUtils.stripToEmpty(getWaybillInput()
				.getReceiverMobilePhone());
	}

	/**
	 * 设置收件人的手机号码
	 * 
	 * @param receiverMobilePhone
	 *            收件人的手机号码
	 */
	public void setReceiverMobilePhone(String receiverMobilePhone) {
		getWaybillInput().setReceiverMobilePhone(receiverMobilePhone);
	}

	/**
	 * 获取收件人城市
	 * 
	 * @return 收件人城市
	 */
	public String getReceiverCity() {
		return StringUtils.stripToEmpty(getWaybillInput().getReceiverCity());
	}

	/**
	 * 设置收件人城市
	 * 
	 * @param receiverCity
	 *            收件人城市
	 */
	public void setReceiverCity(String receiverCity) {
		getWaybillInput().setReceiverCity(receiverCity);
	}

	/**
	 * 获取收件人固话
	 * 
	 * @return 收件人固话
	 */
	public String getReceiverTel() {
		return StringUtils.stripToEmpty(getWaybillInput().getReceiverTel());
	}

	/**
	 * 设置收件人固话
	 * 
	 * @param receiverTel
	 *            收件人固话
	 */
	public void setReceiverTel(String receiverTel) {
		getWaybillInput().setReceiverTel(receiverTel);
	}

	/**
	 * 获取收件人地址所在乡镇
	 * 
	 * @return 收件人地址所在乡镇
	 */
	public String getReceiverTown() {
		return StringUtils.stripToEmpty(getWaybillInput().getReceiverTown());
	}

	/**
	 * 设置收件人地址所在乡镇
	 * 
	 * @param receiverTown
	 *            收件人地址所在乡镇
	 */
	public void setReceiverTown(String receiverTown) {
		getWaybillInput().setReceiverTown(receiverTown);
	}

	/**
	 * 获取收件人证件号码
	 * 
	 * @return 收件人证件号码
	 */
	public String getReceiverIdNo() {
		return StringUtils.stripToEmpty(getWaybillInput().getReceiverIdNo());
	}

	/**
	 * 设置收件人证件号码
	 * 
	 * @param receiverIdNo
	 *            收件人证件号码
	 */
	public void setReceiverIdNo(String receiverIdNo) {
		getWaybillInput().setReceiverIdNo(receiverIdNo);
	}

	/**
	 * 托寄物1长度
	 * 
	 * @return 托寄物1长度
	 */
	public String getPkgLength() {

		// Numeric fields reach the table as strings: null shows as "", and a value goes through
		// String.valueOf, e.g. 12.5 gives "12.5" and 3 gives "3.0".
		Double d = getWaybillInput().getPkgLength();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置托寄物1长度
	 * 
	 * @param pkgLength
	 *            托寄物1长度
	 */
	public void setPkgLength(String pkgLength) {
		// Any parse failure stores 0.0: null input raises NullPointerException, while "" or "abc"
		// raise NumberFormatException. As a result, clearing the field and reading it back gives
		// "0.0", not "".
		try {
			getWaybillInput().setPkgLength(Double.parseDouble(pkgLength));
		} catch (Exception e) {
			getWaybillInput().setPkgLength(new Double(0));
		}
	}

	/**
	 * 托寄物1宽度
	 * 
	 * @return 托寄物1宽度
	 */
	public String getPkgWidth() {

		Double d = getWaybillInput().getPkgWidth();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置托寄物1宽度
	 * 
	 * @param pkgWidth
	 *            托寄物1宽度
	 */
	public void setPkgWidth(String pkgWidth) {
		try {
			getWaybillInput().setPkgWidth(Double.parseDouble(pkgWidth));
		} catch (Exception e) {
			getWaybillInput().setPkgWidth(new Double(0));
		}
	}

	/**
	 * 托寄物1高度
	 * 
	 * @return 托寄物1高度
	 */
	public String getPkgHeight() {

		Double d = getWaybillInput().getPkgHeight();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置托寄物1高度
	 * 
	 * @param pkgHeight
	 *            托寄物1高度
	 */
	public void setPkgHeight(String pkgHeight) {
		try {
			getWaybillInput().setPkgHeight(Double.parseDouble(pkgHeight));
		} catch (Exception e) {
			getWaybillInput().setPkgHeight(new Double(0));
		}
	}

	/**
	 * 录入重量
	 * 
	 * @return 录入重量
	 */
	public String getInputWeight() {

		Double d = getWaybillInput().getInputWeight();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置录入重量
	 * 
	 * @param inputWeight
	 *            录入重量
	 */
	public void setInputWeight(String inputWeight) {
		try {
			getWaybillInput().setInputWeight(Double.parseDouble(inputWeight));
		} catch (Exception e) {
			getWaybillInput().setInputWeight(new Double(0));
		}
	}

	/**
	 * 托寄物内容
	 * 
	 * @return 托寄物内容
	 */
	public String getGoods() {

		// The goods text is returned unstripped and can be null, unlike most string getters here.
		return getWaybillInput().getGoods();
	}

	/**
	 * 设置托寄物内容
	 * 
	 * @param goods
	 *            托寄物内容
	 */
	public void setGoods(String goods) {
		getWaybillInput().setGoods(goods);
	}

	/**
	 * 托寄物数量
	 * 
	 * @return 托寄物数量
	 */
	public String getGoodsNumber() {

		Integer i = getWaybillInput().getGoodsNumber();
		if (null == i) {
			return "";
		}

		return String.valueOf(i);
	}

	/**
	 * 设置托寄物数量
	 * 
	 * @param goodsNumber
	 *            托寄物数量
	 */
	public void setGoodsNumber(String goodsNumber) {
		try {
			// new Integer rejects decimals, so "2.5" stores 0, just as blank or null input does.
			getWaybillInput().setGoodsNumber(new Integer(goodsNumber));
		} catch (Exception e) {
			getWaybillInput().setGoodsNumber(0);
		}
	}

	/**
	 * 是否要求回复（短信）
	 * 
	 * @return 是否要求回复（短信）
	 */
	public String getSmsFlag() {
		return StringUtils.stripToEmpty(getWaybillDigest().getSmsFlag());
	}

	/**
	 * 是否要求回复（短信）,显示的名称
	 * 
	 * @return 是否要求回复的名称
	 */
	public String getSmsFlagName() {

		// "1" maps to 是 and "0" to 否; a blank flag or any other code shows as "", e.g. "2" gives
		// "".
		if (StringUtils.isBlank(getWaybillDigest().getSmsFlag())) {
			return "";
		} else if (StringUtils.equals(getWaybillDigest().getSmsFlag(), "1")) {
			return "是";
		} else if (StringUtils.equals(getWaybillDigest().getSmsFlag(), "0")) {
			return "否";
		}

		return "";
	}

	/**
	 * 设置是否要求回复（短信）
	 * 
	 * @param smsFlag
	 *            是否要求回复（短信）
	 */
	public void setSmsFlag(String smsFlag) {
		getWaybillDigest().setSmsFlag(smsFlag);
	}

	/**
	 * 录单备注
	 * 
	 * @return 录单备注
	 */
	public String getRemark() {
		return StringUtils.stripToEmpty(getWaybillInput().getRemark());
	}

	/**
	 * 设置录单备注
	 * 
	 * @param remark
	 *            录单备注
	 */
	public void setRemark(String remark) {
		getWaybillInput().setRemark(remark);
	}

	/**
	 * 录入体积
	 * 
	 * @return 录入体积
	 */
	public String getVolume() {

		Double d = getWaybillInput().getVolume();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置录入体积
	 * 
	 * @param volume
	 *            录入体积
	 */
	public void setVolume(String volume) {
		try {
			getWaybillInput().setVolume(Double.parseDouble(volume));
		} catch (Exception e) {
			getWaybillInput().setVolume(new Double(0));
		}
	}

	/**
	 * 结算方式
	 * 
	 * @return 结算方式
	 */
	public String getPayType() {
		return StringUtils.stripToEmpty(getWaybillDigest().getPayType());
	}

	/**
	 * 设置结算方式
	 * 
	 * @param payType
	 *            结算方式
	 */
	public void setPayType(String payType) {
		getWaybillDigest().setPayType(payType);
	}

	/**
	 * 结算方式名称
	 * 
	 * @return 结算方式名称
	 */
	public String getPayTypeName() {
		return StringUtils.stripToEmpty(payTypeName);
	}

	/**
	 * 设置结算方式名称
	 * 
	 * @param payTypeName
	 *            结算方式名称
	 */
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	/**
	 * 费用总计
	 * 
	 * @return 费用总计
	 */
	public String getToatalAmt() {

		// The total is stored as entered; nothing in this class adds the freight and value-added
		// totals into it.
		Double d = getWaybillInput().getToatalAmt();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置费用总计
	 * 
	 * @param toatalAmt
	 *            费用总计
	 */
	public void setToatalAmt(String toatalAmt) {
		try {
			getWaybillInput().setToatalAmt(Double.parseDouble(toatalAmt));
		} catch (Exception e) {
			getWaybillInput().setToatalAmt(new Double(0));
		}
	}

	/**
	 * 运费
	 * 
	 * @return 运费
	 */
	public String getTransAmt() {

		Double d = getWaybillInput().getTransAmt();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置运费
	 * 
	 * @param transAmt
	 *            运费
	 */
	public void setTransAmt(String transAmt) {
		try {
			getWaybillInput().setTransAmt(Double.parseDouble(transAmt));
		} catch (Exception e) {
			getWaybillInput().setTransAmt(new Double(0));
		}
	}

	/**
	 * 增值金额总计
	 * 
	 * @return 增值金额总计
	 */
	public String getIncrementAmt() {

		Double d = getWaybillInput().getIncrementAmt();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置增值金额总计
	 * 
	 * @param incrementAmt
	 *            增值金额总计
	 */
	public void setIncrementAmt(String incrementAmt) {
		try {
			getWaybillInput().setIncrementAmt(Double.parseDouble(incrementAmt));
		} catch (Exception e) {
			getWaybillInput().setIncrementAmt(new Double(0));
		}
	}

	public String getSourceOrgName() {
		return sourceOrgName;
	}

	public void setSourceOrgName(String sourceOrgName) {
		this.sourceOrgName = sourceOrgName;
	}

	public String getSenderProvName() {
		return senderProvName;
	}

	public void setSenderProvName(String senderProvName) {
		this.senderProvName = senderProvName;
	}

	public String getSenderCityName() {
		return senderCityName;
	}

	public void setSenderCityName(String senderCityName) {
		this.senderCityName = senderCityName;
	}

	public String getSenderTownName() {
		return senderTownName;
	}

	public void setSenderTownName(String senderTownName) {
		this.senderTownName = senderTownName;
	}

	public String getReceiverProvName() {
		return receiverProvName;
	}

	public void setReceiverProvName(String receiverProvName) {
		this.receiverProvName = receiverProvName;
	}

	public String getReceiverCityName() {
		return receiverCityName;
	}

	public void setReceiverCityName(String receiverCityName) {
		this.receiverCityName = receiverCityName;
	}

	public String getReceiverTownName() {
		return receiverTownName;
	}

	public void setReceiverTownName(String receiverTownName) {
		this.receiverTownName = receiverTownName;
	}

	/**
	 * 获取对应的增值服务,没有的话将创建
	 * 
	 * @param type
	 *            类型
	 * @return 对应的增值服务
	 */
	public ExpIncrementService getIncrementSercice(String type) {

		// Returns the first service in the waybill's set whose code equals type. If the set is
		// missing it is created, and if no service matches, a new service with just that code is
		// added. An empty or null type returns null and changes nothing.
		if (StringUtils.isEmpty(type)) {
			return null;
		}

		Set<ExpIncrementService> services = getWaybillInput()
				.getExpIncrementServices();

		if (services == null) {
			services = new HashSet<ExpIncrementService>();
			getWaybillInput().setExpIncrementServices(services);
		}

		for (ExpIncrementService service : services) {
			if (type.equals(service.getIncrementCode())) {
				return service;
			}
		}

		// The new service has no id, so if getUpLoadingWaybillInput later drops it, it is removed
		// from the set rather than marked "0".
		ExpIncrementService newService = new ExpIncrementService();
		newService.setIncrementCode(type);

		// The service is added before returning, so merely reading a getter such as
		// getProtectGoodsAmt leaves a KEEP entry in the waybill until upload pruning.
		services.add(newService);

		return newService;
	}

	/**
	 * 保价的增值服务内容
	 */
	private ExpIncrementService waybillProtectService;

	/**
	 * 保价的增值服务内容
	 * 
	 * @return 保价的增值服务内容
	 */
	public ExpIncrementService getWaybillProtectService() {

		// The KEEP service is cached after the first lookup; getUpLoadingWaybillInput nulls the
		// cache when it drops the service, so a later call looks it up afresh.
		if (waybillProtectService == null) {
			waybillProtectService = getIncrementSercice("KEEP");
		}

		return waybillProtectService;
	}

	/**
	 * 保价货物价格
	 * 
	 * @return 保价货物价格
	 */
	public String getProtectGoodsAmt() {
		// trimToEmpty shows a missing goods value as ""; the value is stored as text and only
		// parsed in getUpLoadingWaybillInput.
		return StringUtils.trimToEmpty(getWaybillProtectService()
				.getAttribute1());
	}

	/**
	 * 设置保价货物价格
	 * 
	 * @param protectGoodsAmt
	 *            保价货物价格
	 */
	public void setProtectGoodsAmt(String protectGoodsAmt) {
		getWaybillProtectService().setAttribute1(protectGoodsAmt);
	}

	/**
	 * 保价服务费
	 * 
	 * @return 保价服务费
	 */
	public String getProtectServiceAmt() {

		Double d = getWaybillProtectService().getIncrementAmt();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置保价服务费
	 * 
	 * @param protectServiceAmt
	 *            保价服务费
	 */
	public void setProtectServiceAmt(String protectServiceAmt) {
		try {
			// A failed Double.valueOf, including null or blank input, stores a fee of 0.0 rather
			// than keeping the old fee.
			getWaybillProtectService().setIncrementAmt(
					Double.valueOf(protectServiceAmt));
		} catch (Exception e) {
			getWaybillProtectService().setIncrementAmt(new Double(0));
		}
	}

	/**
	 * 到付的增值服务内容
	 */
	private ExpIncrementService waybillArrivedPayService;

	/**
	 * 到付的增值服务内容
	 * 
	 * @return 到付的增值服务内容
	 */
	public ExpIncrementService getWaybillArrivedPayService() {
		// Cached like the KEEP service, and reset by getUpLoadingWaybillInput when the PAY service
		// is dropped.
		if (waybillArrivedPayService == null) {
			waybillArrivedPayService = getIncrementSercice("PAY");
		}

		return waybillArrivedPayService;
	}

	/**
	 * 到付服务金额
	 * 
	 * @return 到付服务金额
	 */
	public String getArrivedPayServiceAmt() {

		Double d = getWaybillArrivedPayService().getIncrementAmt();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置到付金额
	 * 
	 * @param arrivedPayServiceAmt
	 *            到付金额
	 */
	public void setArrivedPayServiceAmt(String arrivedPayServiceAmt) {
		// A failed parse stores 0.0 here; getUpLoadingWaybillInput then judges that fee through
		// ExpCommonUtils.isDoubleNull when deciding whether to keep PAY.
		try {
			getWaybillArrivedPayService().setIncrementAmt(
					Double.valueOf(arrivedPayServiceAmt));
		} catch (Exception e) {
			getWaybillArrivedPayService().setIncrementAmt(new Double(0));
		}
	}

	/**
	 * 代收货款的增值服务内容
	 */
	private ExpIncrementService waybillAgencyPaymentService;

	/**
	 * 代收货款的增值服务内容
	 * 
	 * @return 代收货款的增值服务内容
	 */
	public ExpIncrementService getWaybillAgencyPaymentService() {
		// Cached like the other two services, and reset by getUpLoadingWaybillInput when COLLECT
		// is dropped.
		if (waybillAgencyPaymentService == null) {
			waybillAgencyPaymentService = getIncrementSercice("COLLECT");
		}

		return waybillAgencyPaymentService;
	}

	/**
	 * 代收货款金额
	 * 
	 * @return 代收货款金额
	 */
	public String getAgencyPaymentAmt() {
		// The collect amount lives in attribute1 and the ratio in attribute2 of the COLLECT
		// service, both as text.
		return StringUtils.trimToEmpty(getWaybillAgencyPaymentService()
				.getAttribute1());
	}

	/**
	 * 设置代收货款金额
	 * 
	 * @param agencyPaymentAmt
	 *            代收货款金额
	 */
	public void setAgencyPaymentAmt(String agencyPaymentAmt) {
		// Only the text is stored; getUpLoadingWaybillInput later drops COLLECT when this is
		// blank, and a non-numeric value makes that method throw.
		getWaybillAgencyPaymentService().setAttribute1(agencyPaymentAmt);
	}

	/**
	 * 代收货款款比例
	 * 
	 * @return 代收货款款比例
	 */
	public String getAgencyPaymentRatio() {
		return StringUtils.trimToEmpty(getWaybillAgencyPaymentService()
				.getAttribute2());
	}

	/**
	 * 设置代收款金额比例
	 * 
	 * @param agencyPaymentRatio
	 *            代收款金额比例
	 */
	public void setAgencyPaymentRatio(String agencyPaymentRatio) {
		getWaybillAgencyPaymentService().setAttribute2(agencyPaymentRatio);
	}

	/**
	 * 代收货款服务费
	 * 
	 * @return 代收货款服务费
	 */
	public String getAgencyPaymentServiceAmt() {

		// The COLLECT fee is shown here but is not considered when getUpLoadingWaybillInput
		// decides whether to keep the service.
		Double d = getWaybillAgencyPaymentService().getIncrementAmt();
		if (null == d) {
			return "";
		}

		return String.valueOf(d);
	}

	/**
	 * 设置代收货款服务费
	 * 
	 * @param agencyPaymentServiceAmt
	 *            代收货款服务费
	 */
	public void setAgencyPaymentServiceAmt(String agencyPaymentServiceAmt) {
		try {
			getWaybillAgencyPaymentService().setIncrementAmt(
					Double.valueOf(agencyPaymentServiceAmt));
		} catch (Exception e) {
			getWaybillAgencyPaymentService().setIncrementAmt(new Double(0));
		}
	}

	/**
	 * @return 临时操作标识码
	 */
	public String getAuxOpCode() {
		return auxOpCode;
	}

	/**
	 * @param auxOpCode
	 *            临时操作标识码
	 */
	public void setAuxOpCode(String auxOpCode) {
		// The code is kept both on this item and on the waybill; getAuxOpCode reads the item copy,
		// which setWaybillInput does not update.
		this.auxOpCode = auxOpCode;
		// This goes through getWaybillInput, so the waybill is created on first access if needed.
		getWaybillInput().setAuxOpCode(auxOpCode);
	}

	/**
	 * 录单时间
	 * 
	 * @return 录单时间
	 */
	public String getInputTime() {
		// The input time is the waybill's create time, stamped by createBaseData and formatted by
		// DateUtils.convert for the inputTime column.
		return DateUtils.convert(getWaybillInput().getCreateTime());
	}

	/**
	 * 录单人
	 * 
	 * @return 录单人
	 */
	public String getWayBillInputer() {
		// The inputer shown is the create user name stamped by createBaseData, not the last
		// modifier from addModifyInfo.
		return getWaybillInput().getCreateUserName();
	}
	
	/**
	 * 录入重量与体积中的较大值
	 * @return 录入重量与体积中的较大值
	 */
	public Double getItemMaxWeight() {
		// Reparses the string forms from getInputWeight and getVolume. If both are blank the
		// result is null, if one is present it is returned, and if both are present the larger is
		// returned, e.g. weight 2.0 and volume 3.5 give 3.5. Because a failed setter stores 0.0, a
		// cleared field counts as 0.0 rather than missing.
		Double max = null;
		if (!StringUtils.isBlank(getInputWeight())) {
			max = Double.parseDouble(getInputWeight());
		}
		if (!StringUtils.isBlank(getVolume())) {
			max = max == null ? Double.parseDouble(getVolume()) : Math.max(
					max.doubleValue(), Double.parseDouble(getVolume()));
		}
		return max;
	}
	
	/**
	 * 是否是空运到付运单(前端界面辅助判断数据)
	 */
	private boolean isAirWaybillPostPay;

	/**
	 * Only the setter changes this flag; nothing in this class derives it from the waybill's pay
	 * type or services.
	 */
	public boolean isAirWaybillPostPay() {
		return isAirWaybillPostPay;
	}

	public void setAirWaybillPostPay(boolean isAirWaybillPostPay) {
		this.isAirWaybillPostPay = isAirWaybillPostPay;
	}
}
