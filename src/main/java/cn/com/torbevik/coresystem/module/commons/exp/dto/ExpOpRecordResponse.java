/*
 * Reports the result of handling one record: an outcome type, a message, optional additional type
 * and message, weight, waybill and organisation codes, a server timestamp, a numeric maximum, an
 * argument array and an attached ExpOrgDbInfoDto. Both constructors stamp serverTime with the
 * current time. The three-argument form also fills waybillNo, type and message, and leaves every
 * other field null, or 0 for maximum. The public constants are fixed outcome codes and dotted
 * message keys, and nothing in the class checks type or message against them, so any string is
 * accepted.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import java.io.Serializable;
import java.util.Date;

public class ExpOpRecordResponse implements Serializable {
	//表类型概念
	private ExpOrgDbInfoDto ExpOrgDbInfoDto;
	
	public ExpOrgDbInfoDto getExpOrgDbInfoDto() {
		return ExpOrgDbInfoDto;
	}
	public void setExpOrgDbInfoDto(ExpOrgDbInfoDto expOrgDbInfoDto) {
		// The bare name here is the field, not the type: Java prefers a variable over a type with
		// the same simple name, so this assignment and the getter both reach the instance field.
		ExpOrgDbInfoDto = expOrgDbInfoDto;
	}
	
	/**
	 * serverTime is taken when the object is built, not when it is sent, so a reused instance
	 * keeps its first timestamp unless setServerTime replaces it.
	 */
	public ExpOpRecordResponse (){
		this.serverTime = new Date();
	}
	
	/**
	 * Fills only these three fields plus the timestamp; addiType, weight, args and the rest stay
	 * unset, so a caller that needs them must call their setters afterwards.
	 */
	public ExpOpRecordResponse (String waybillNo, String type, String message){
		this.waybillNo = waybillNo;
		this.type = type;
		this.message = message;
		this.serverTime = new Date();
	}
	
	
	/**
	 * Static, like every constant below, so these belong to the class and are not part of the
	 * serialized state of an instance. The four RESPONSE_TYPE_ values are short outcome codes,
	 * while the RESPONSE_MESSAGE_ values are dotted keys, not display text.
	 */
	public final static String RESPONSE_TYPE_CHECK_ERR = "CHECK_ERR";
	
	// 校验错误，但不提示错误信息
	public final static String RESPONSE_TYPE_CHECK_ERR_NORETRY = "CHECK_ERR_NORETRY";
	
	public final static String RESPONSE_TYPE_UNKNOWN_ERR = "UNKNOWN_ERR";
	public final static String RESPONSE_TYPE_SUCCESS = "SUCCESS";
	/**
	 * Two success keys exist, this late variant and the plain one on the next line, and they are
	 * different strings, so a comparison against RESPONSE_MESSAGE_CHECK_SUCCESS alone will not
	 * match this one.
	 */
	public final static String RESPONSE_MESSAGE_CHECK_SUCCESS_LATE = "exptransfer.gui.check.successlate";
	public final static String RESPONSE_MESSAGE_CHECK_SUCCESS = "exptransfer.gui.check.success";
	public final static String RESPONSE_MESSAGE_CHECK_ERROR = "exptransfer.gui.check.error";
	public final static String RESPONSE_MESSAGE_CHECK_TAKINGREPEAT = "exptransfer.gui.check.takingrepeat";
	public final static String RESPONSE_MESSAGE_CHECK_TAKINGABSENT = "exptransfer.gui.check.takingabsent";
	public final static String RESPONSE_MESSAGE_CHECK_SIGNATUREREPEAT = "exptransfer.gui.check.signaturerepeat";
	public final static String RESPONSE_MESSAGE_CHECK_SIGNATUREREPEATSUCCESS = "exptransfer.gui.check.signaturerepeatsuccess";
	public final static String RESPONSE_MESSAGE_CHECK_PARAMS_FAIL = "exptransfer.gui.check.paramslack";
	public final static String RESPONSE_MESSAGE_CHECK_MONEY = "exptransfer.gui.check.money";
	public final static String RESPONSE_MESSAGE_EXIST_MONEY = "exptransfer.gui.exist.money";
	public final static String RESPONSE_MESSAGE_CHECK_DEPARTREPEAT = "exptransfer.gui.check.departrepeat";
	public final static String RESPONSE_MESSAGE_CHECK_ARRIVEREPEAT = "exptransfer.gui.check.arriverepeat";
	public final static String RESPONSE_MESSAGE_CHECK_LOADOMETERREPEAT = "exptransfer.gui.check.loadometerrepeat";
	public final static String RESPONSE_MESSAGE_CHECK_CANTREVISE = "exptransfer.gui.check.cantrevise";
	public final static String RESPONSE_MESSAGE_CHECK_NOT_EXIST = "exptransfer.gui.check.notexist";
	public final static String RESPONSE_MESSAGE_CHECK_CROSSORG = "exptransfer.gui.check.crossorg";
	public final static String RESPONSE_MESSAGE_RETURN_PARENTCHILD = "exptransfer.gui.return.parentchild";
	public final static String RESPONSE_MESSAGE_CHECK_RETURNBILL_NOT_BANDING = "exptransfer.gui.check.returnbillnotbanding";
	public final static String RESPONSE_MESSAGE_CHECK_RETURNBILL_ERROR_ORG = "exptransfer.gui.check.returnbillerrororg";
	/**
	 * The only constant in the ADDITYPE group; unlike its neighbours it is a short code, not a
	 * dotted key.
	 */
	public final static String RESPONSE_ADDITYPE_ARREST = "ARREST";
	public final static String RESPONSE_MESSAGE_CHECK_DELETEDEPEND = "exptransfer.gui.check.deletedepend"; //已有操作，无法删除该记录
	public final static String RESPONSE_MESSAGE_CHECK_MATERIALUNACTIVED = "exptransfer.gui.check.materialunactived";
	public final static String RESPONSE_MESSAGE_CHECK_MATERIALUNOWNER = "exptransfer.gui.check.notownermaterial";
	public final static String RESPONSE_MESSAGE_CHECK_MATERIALEXPIRED = "exptransfer.gui.check.materialexpired";
	public final static String RESPONSE_MESSAGE_CHECK_NO_SIGNATURE = "exptransfer.gui.check.neversignature";
	public final static String RESPONSE_MESSAGE_CHECK_HANDON_NO_SIGNATURE = "exptransfer.gui.check.handonneversignature";
	public final static String RESPONSE_ISSUE_DELIVER_FAILTURE = "exptransfer.gui.issue.failture";
	public final static String RESPONSE_MESSAGE_CHECK_REPEAT = "exptransfer.gui.check.repeat";
	public final static String RESPONSE_MESSAGE_CHECK_NO_IE_INVOICE = "exptransfer.gui.check.noieinvoice";
	public final static String RESPONSE_MESSAGE_CHECK_NO_IE_INBOUND = "exptransfer.gui.check.noinbound";
	public final static String RESPONSE_MESSAGE_CHECK_NO_IE_EXCH = "exptransfer.gui.check.noieexch";
	public final static String RESPONSE_MESSAGE_CHECK_NO_HANDON = "exptransfer.gui.check.nohandon";
	//固化错误消息(签收扫描提醒)
	public final static String RESPONSE_MESSAGE_CONTRACT_PERSON = "exptransfer.gui.check.contactperson";
	public final static String RESPONSE_MESSAGE_CONTRACT_RESULT = "exptransfer.gui.check.contactresult";
	public final static String RESPONSE_MESSAGE_CONTRACT_TIME = "exptransfer.gui.check.contacttime";
	//退件原因
	public final static String RESPONSE_ISSUE_DELIVER_FAILTURE_REASON = "exptransfer.gui.issue.failturereason";
	// 退件原因描述
	public final static String RESPONSE_ISSUE_DELIVER_FAILTURE_REASON_DESC = "exptransfer.gui.issue.failturereasondesc";
	/**中转该包裹已进行结算**/
	public final static String RESPONSE_MESSAGE_CHECK_STLSUCCESS = "exptransfer.gui.check.stlsuccess";
	/**该单号还没同步签收记录，请先同步**/
	public final static String RESPONSE_MESSAGE_CHECK_NOSIGNRECORD = "exptransfer.gui.check.nosignrecord";
	/**该单号已经中转入库，请刷新后重新操作**/
	public final static String RESPONSE_MESSAGE_CHECK_REPEATIN = "exptransfer.gui.check.repeatin";
	/**该单号已经中转出库，请刷新后重新操作**/
	public final static String RESPONSE_MESSAGE_CHECK_REPEATIOUT = "exptransfer.gui.check.repeatout";
	public final static String RESPONSE_MESSAGE_CHECK_REPEATCHANGE = "exptransfer.gui.check.repeatchange";
	//补偿提醒
	public final static String RESPONSE_MESSAGE_CHECK_IECOMPENSTATE = "exptransfer.gui.check.iecompenstate";
	//单量调整时提醒
	public final static String RESPONSE_MESSAGE_CHECK_IEFEEADJUST = "exptransfer.gui.check.iefeeadjust";
	//票据签收锁定
	public final static String RESPONSE_MESSAGE_HANDONLOCKED_BY_SIGN = "exptransfer.gui.check.handonlockedbysin";
	//一票多件提醒 
	public final static String RESPONSE_MESSAGE_CHECK_HASSINGLEHANDON = "exptransfer.gui.check.hassinglehandon";
	// 巡查司机分泡超标
	public final static String RESPONSE_MESSAGE_CHECK_SUCCESS_WEIGHT = "exptransfer.gui.check.success.weightdiff";
	/**
	 * These keys and the transaction commit key below start with exptransfer but lack the gui
	 * segment, so a lookup that covers only exptransfer.gui keys misses them.
	 */
	public final static String RESPONSE_MESSAGE_FRONTDB_NODATASOURCE = "exptransfer.frontdb.set.datasource.error";
	public final static String RESPONSE_MESSAGE_FRONTDB_MYSQLEXCEPTION = "exptransfer.frontdb.mysql.upload.error";
	public final static String RESPONSE_MESSAGE_TX_COMMIT_ERR = "exptransfer.tx.commit.error";
	// 未知异常
	public final static String RESPONSE_MESSAGE_CHECK_UNKONW_ERROR = "exptransfer.gui.check.unknow.error";
	// cookie过期
	public final static String RESPONSE_MESSAGE_CHECK_COOKIE_TIMEOUT = "exptransfer.gui.check.cookie.timeout";
	// 电子面单问题
	public final static String RESPONSE_MESSAGE_CHECK_ILLEGAL_ELECTRONIC_NO = "exptransfer.gui.check.illegalelectronicno";
	public final static String RESPONES_MESSAGE_UNMATCHED_COUNT_RECORD_ERROR = "exptransfer.records.batch.upload.error";
	// 本地数据源连接不同步问题
	public final static String RESPONES_MESSAGE_SLAVEDB_ERROR = "exptransfer.error.slave.db";
	/**
	 * Changing this number breaks deserialization of instances written with the current value.
	 */
	private static final long serialVersionUID = -4034220615137475277L;
	private String id;		//扫描记录的UUID
	private String refId;
	private String waybillNo;
	//PDA更改提示信息
	private  String type;
	private  String message;
	/**
	 * addiType and addiMessage hold extra type and message values beside type and message; both
	 * stay null unless set.
	 */
	private  String addiType;
	private  String addiMessage;
	private  Double weight;//取实时重量
	private  String origWaybillNo; //原有传递底单号(供主单使用)
	private  String sourceOrgCode;
	private  String desOrgCode;
	private  Date serverTime;
	/**
	 * A primitive, so it reads 0 until set, whereas the boxed weight field reads null.
	 */
	private	long maximum;
	/**
	 * Held by reference: setArgs stores the caller's array and getArgs returns that same array, so
	 * later changes to its elements show through this response.
	 */
	private	Object[] args;
	
	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getAddiType() {
		return addiType;
	}

	public void setAddiType(String addiType) {
		this.addiType = addiType;
	}

	/**
	 * Returns null, not zero, when no weight was set; unboxing the result directly would then
	 * throw NullPointerException.
	 */
	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getAddiMessage() {
		return addiMessage;
	}

	public void setAddiMessage(String addiMessage) {
		this.addiMessage = addiMessage;
	}

	
	
	public String getOrigWaybillNo() {
		return origWaybillNo;
	}

	public void setOrigWaybillNo(String origWaybillNo) {
		this.origWaybillNo = origWaybillNo;
	}

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	/**
	 * Hands out the stored Date itself, so calling its setters changes this response's timestamp.
	 */
	public Date getServerTime() {
		return serverTime;
	}

	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

	public long getMaximum() {
		return maximum;
	}

	public void setMaximum(long maximum) {
		this.maximum = maximum;
	}

	public Object[] getArgs() {
		return args;
	}

	public void setArgs(Object[] args) {
		this.args = args;
	}

	public String getWaybillNo() {
		return waybillNo;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * id is independent of waybillNo and refId; the three-argument constructor leaves it null.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
	

}
