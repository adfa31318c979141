/*
 * Builds and looks up ESB service-header data through a cache manager taken from configuration
 * when the object is built. Instance methods make a sequence-based service serial number and a
 * timestamp, and resolve a service ID from a requester key. The resolved ID is also stored in the
 * message's request extension attributes, where getReqServID reads it back, so getReqServID only
 * succeeds after getServIDMapping has run on the same MsgObject. Two static methods store and
 * fetch a transaction's key information through a cache passed in by the caller.
 */
package com.adapter.formatter.esbserviceheader;

import com.framework.cache.ICacheManager;
import com.framework.cache.vo.ServIDMapping;
import com.framework.cache.vo.ServiceSNMapping;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.DateUtil;
import com.util.log.Log;

public class BaseEsbServiceHeader {
	protected ICacheManager cache = null;

	/**
	 * Fails construction when no cache manager is configured, so the instance methods can use
	 * cache without a null check.
	 */
	public BaseEsbServiceHeader() throws EsbException {
		cache = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");
		if (cache == null) {
			throw new EsbException("E000A401");
		}
	}

	/**
	 * 存储交易的关键信息
	 * @param appSysID
	 * @param service_sn
	 * @param service_date
	 * @param trans_sn
	 * @param trans_date
	 * @param cache
	 * @param account_no
	 *            账号
	 * @param amount
	 *            金额
	 * @throws EsbException
	 */
	public static void storeTransInfo(MsgObject mo, String appSysID,
			String service_sn, String service_date, String trans_sn,
			String trans_date, String account_no, String amount,
			String teller_id, ICacheManager cache) throws EsbException {
		ServiceSNMapping transInfo = new ServiceSNMapping(service_sn,
				service_date, trans_sn, trans_date, appSysID, account_no,
				amount, teller_id);
		// A false result from the cache is logged and raised as E000A409, so callers never carry
		// on with a mapping that was not stored.
		if (!cache.storeServSnMapping(transInfo)) {
			Log
					.getInstance()
					.bizError(
							" Esb存储交易的关键信息异常,transInfo=" + transInfo.toString(), mo);
			throw new EsbException("E000A409", " appSysID=" + appSysID);
		}
		Log
				.getInstance()
				.bizDebug(
						"Esb存储交易的关键信息成功,transInfo=" + transInfo.toString(), mo);
	}

	/**
	 * 获取交易的关键信息
	 * @param appSysID
	 * @param trans_sn
	 * @param trans_date
	 * @param cache
	 * @return
	 * @throws EsbException
	 */
	public static ServiceSNMapping getTransInfo(MsgObject mo, String appSysID,
			String trans_sn, String trans_date, ICacheManager cache)
			throws EsbException {
		ServiceSNMapping transInfo = cache.getServSnMapping(appSysID, trans_sn,
				trans_date);
		// Null means the cache holds no mapping for this appSysID, trans_sn and trans_date, and
		// this is raised as E000A320 instead of being returned.
		if (transInfo == null) {
			Log.getInstance().bizError(" Esb获取交易的关键信息异常", mo);
			throw new EsbException("E000A320", " Esb获取交易的关键信息异常");
		}
		return transInfo;
	}

	/**
	 * 生成Esb交易流水号
	 * @param appSysID
	 * @param cityCode
	 *            取其后两位
	 * @return
	 */
	public String generateEsbServiceSN(String appSysID, String cityCode)
			throws EsbException {
		// The sequence key is appSysID followed by "00", and the sequence number must be exactly 8
		// characters because the format below cuts it at fixed offsets.
		String esbSn = cache.getSequenceNo(appSysID + "00");
		if ((esbSn == null) || (esbSn.length() != 8)) {
			throw new EsbException("E000A320", " Esb8位内部流水号生成异常,appSysID="
					+ appSysID);
		}
		// Example: cityCode "0755", appSysID "0001" and esbSn "12345678" give
		// "1"+"55"+"0001"+"00"+"0"+"12"+"9"+"345678" = "1550001000129345678". A cityCode shorter
		// than 2 characters makes substring throw.
		return "1" + cityCode.substring(cityCode.length() - 2, cityCode.length()) + appSysID
				+ "00" + "0" + esbSn.substring(0, 2) + "9"
				+ esbSn.substring(2, 8);

	}

	/**
	 * 生成Esb交易时间
	 * @return
	 */
	public String generateEsbServiceDateTime() {
		// Returns a 14-digit local timestamp with year, month, day, hour, minute and second.
		return DateUtil.getCurrDateTime("yyyyMMddHHmmss");
	}

	/**
	 * 通过requesterTransKey和系统ID获取serviceID
	 * @param requesterTransKey
	 * @param appSysID
	 * @return
	 * @throws EsbException
	 */
	public String getServIDMapping(MsgObject mo, String requesterTransKey,
			String appSysID) throws EsbException {
		ServIDMapping sim = cache.getServIDMapping(appSysID,
				requesterTransKey);
		if (sim == null) {
			Log.getInstance().bizError(
					"requesterTransKey=" + requesterTransKey + " appSysID="
							+ appSysID, mo);
			throw new EsbException("E000A403", "-requesterTransKey="
					+ requesterTransKey + " appSysID=" + appSysID);
		}
		// Stored under "req_service_id" so that getReqServID can read it from the same message
		// later.
		mo.setReqExtAttribute("req_service_id", sim.serviceID);
		return sim.serviceID;
	}

	/**
	 * 获取请求扩展属性中的reqServId
	 * @param mo
	 * @return
	 */
	public String getReqServID(MsgObject mo) throws EsbException {
		String reqServId = mo
				.getReqExtAttribute("req_service_id");
		// Null here means getServIDMapping has not stored an ID on this message.
		if (reqServId == null) {
			throw new EsbException("E000A320", " reqServId不存在");
		}
		return reqServId;
	}

}
