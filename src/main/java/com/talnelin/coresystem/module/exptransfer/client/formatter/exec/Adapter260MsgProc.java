/*
 * Turns one uploaded truck-operation message into a response wrapper. The header fields are copied
 * onto a PdaOpRecordTruck, the nested opRecord text is parsed again, and its opCode picks a pair
 * of methods: a checker and a mapper. The checker only decides the response code. The mapper runs
 * either way and writes every field into the opbean field, which is attached to the wrapper after
 * the switch. The mapper methods take their target from opbean rather than from a parameter, so
 * opbean must be reset before they run. Configuration values supply the operating org type, the
 * fallback org codes and the terminal suffix.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTruck;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Maps a truck-side JSON upload for op codes 444, 530, 531, 570 and 571 into one PdaOpRecordTruck.
 * A fresh opbean container is created on every call, so any field a message does not set keeps
 * the container's default value.
 */
public class Adapter260MsgProc implements IBaseAdapterMsgProc, BusiParamConstant {
	/**
	 * Replaced at the start of every call. Concurrent calls on one instance would write into the
	 * same container.
	 */
	private ExpOpRecordContainer opbean = new ExpOpRecordContainer();

	/**
	 * json-lib's getString and getInt throw when a key is absent, and nothing here catches that. A
	 * message without mty, respcode, trace, opRecord or opCode fails before any mapping is done.
	 * An exception from a checker or mapper also leaves this method without a result.
	 */
	public AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {

		AbstractPdaOpRecord bean = new PdaOpRecordTruck();// 远程上传对象
		// The mappers write into this field, not into a local, so it is replaced before the
		// switch. Without this, a second call would start from the first call's values for every
		// key its mapper skips.
		opbean = new ExpOpRecordContainer();
		// fromObject throws on text that is not a JSON object, so malformed input fails here
		// before the wrapper has any field set.
		JSONObject reqjo = JSONObject.fromObject(msgbody);// 请求消息内容

		// 设置上传对应的头部消息
		bean.setMty(reqjo.getString("mty"));
		// The respcode copied from the header is only a placeholder: every switch branch that
		// completes replaces it.
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));

		// 处理对应的bean数据
		JSONObject reqjo_record = JSONObject.fromObject(reqjo
				.getString("opRecord"));

		// 数据不完整时仍处理设置数据，但返回901
		switch (reqjo_record.getInt("opCode")) {
		// Each case runs the same mapper in both branches. Only the result differs: "000" when the
		// checker passes, and "901" with a message when it does not. So a filled opbean does not
		// mean the data passed the checks.
		case 444:

			// The checker only reads the record and never touches opbean, so running it before the
			// mapper does not change the mapped values.
			if (!adapterChk444(reqjo_record)) {
				reqMsgBeanProc444(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			} else {
				// 如果传递参数正确，则处理设置数据
				reqMsgBeanProc444(reqjo_record);
				bean.setRespcode("000");
			}
			break;
		case 530:
			// 如果数据不完整，则返回失败
			if (!adapterChk530(reqjo_record)) {
				reqMsgBeanProc530(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			} else {
				// 如果传递参数正确，则处理设置数据
				reqMsgBeanProc530(reqjo_record);
				bean.setRespcode("000");
			}

			break;
		case 531:
			if (!adapterChk531(reqjo_record)) {
				reqMsgBeanProc531(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			} else {
				// 如果传递参数正确，则处理设置数据
				reqMsgBeanProc531(reqjo_record);
				bean.setRespcode("000");
			}
			break;
		case 570:

			if (!adapterChk570(reqjo_record)) {
				reqMsgBeanProc570(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			} else {
				// 如果传递参数正确，则处理设置数据
				reqMsgBeanProc570(reqjo_record);
				bean.setRespcode("000");
			}
			break;
		case 571:
			if (!adapterChk571(reqjo_record)) {
				reqMsgBeanProc571(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("数据完整性错误");
			} else {
				// 如果传递参数正确，则处理设置数据
				reqMsgBeanProc571(reqjo_record);
				bean.setRespcode("000");
			}
			break;

		// 返回默认错误码
		default:
			// No reqMsgBeanProc runs for an unknown code, so opbean carries only its default
			// values.
			bean.setRespcode("100");
			break;
		}
		// This runs after every branch, including the default one, so even an unknown op code
		// returns a container that carries the configured opOrgType.
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());
		// The container attached here is the one created at the start of this call, now filled by
		// whichever mapper ran.
		bean.setOpRecord(opbean);
		return bean;
	}

	/**
	 * Maps an op code 530 record. Every getString or getInt outside a try needs its key present,
	 * or the mapping stops at that line and the exception leaves adapterReqMsgProc. The version
	 * number is read on every call but only used when auxOpCode is NEW.
	 */
	public void reqMsgBeanProc530(JSONObject jo) {
		// 获取系统版本号
		String vesionNumber = Toolkit.getConfigs("__system.config__")
				.getProperty("version.number");

		// Optional flag: 1 means true and any other integer means false. A missing or non-integer
		// value is swallowed and leaves the flag at its default.
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable t) {
		}

		// A missing key from here on aborts the mapping. Later fields then keep their container
		// defaults and the exception propagates to the caller.
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setLineNo(jo.getString("lineNo"));
		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		opbean.setLineFrequencyNo(jo.getString("lineFrequencyNo"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));

		// json-lib returns the text "null" for a JSON null, so that literal is treated as empty,
		// like "". In that case createTime is not set.
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));

		// This reads auxOpCode back from opbean, so it depends on setAuxOpCode having already run
		// above. For NEW, the terminal becomes three parts joined by slashes: the message value,
		// the configured terminal code and the version. For example, "A", "B" and "C" give
		// "A/B/C".
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
					+ CommonConfig.getInstance().getTerminalCode() + "/"
					+ vesionNumber);
		}
		// modifyTime is filled from the same createTime value under the same guard, so the create
		// and modify times always match when set.
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		// The modify user, org and name come from the create* keys; the message is not read for
		// separate modify keys.
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		// modifyTerminal takes the raw createTerminal without the suffix added for NEW. For a NEW
		// record the two terminals differ, for example "A" against "A/B/C".
		opbean.setModifyTerminal(jo.getString("createTerminal"));

		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		// The statements run in order, and the first missing or non-numeric value ends the block.
		// For example, a missing pkgLength leaves width, height, volume weight, sourceOrgCode and
		// auxRouteCode unset, while the two weights above keep their values.
		try {
			opbean.setInputWeight(jo.getDouble("inputWeight"));
			opbean.setWeighWeight(jo.getDouble("weighWeight"));

			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));

			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));
			// A blank or "null" sourceOrgCode falls back to the configured operating org code.
			// This line is reached only if every getDouble above succeeded.
			if (!StringUtils.isBlank(jo.getString("sourceOrgCode"))
					&& !"null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			} else {
				opbean.setSourceOrgCode(CommonConfig.getInstance()
						.getOpOrgCode());
			}
			// This sets nextOrgCode again from the same key already read above, so the stored
			// value is unchanged.
			opbean.setNextOrgCode(jo.getString("nextOrgCode"));
			

			opbean.setAuxRouteCode(jo.getString("auxRouteCode"));
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Maps an op code 531 record. Unlike 530, pkgQty, both weights, containerNo,
	 * expressContentCode and ioType are read outside any try. Each must be present, and numeric
	 * where read as a number, or the whole call fails.
	 */
	public void reqMsgBeanProc531(JSONObject jo) {
		// 获取系统版本号
		String vesionNumber = Toolkit.getConfigs("__system.config__")
				.getProperty("version.number");

		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable t) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		opbean.setInputWeight(jo.getDouble("inputWeight"));
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		opbean.setIoType(jo.getString("ioType"));

		// These lines read opCode, waybillNo, auxOpCode, expType, orgCode and lineNo again with
		// the same keys, so those values end up unchanged.
		opbean.setLineNo(jo.getString("lineNo"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setLineNo(jo.getString("lineNo"));
		// frequencyNo is set only when it has a real value, so a blank value leaves it unset
		// here.
		if (!StringUtils.isBlank(jo.getString("frequencyNo"))
				&& !"null".equals(jo.getString("frequencyNo"))) {
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
		}
		opbean.setLineFrequencyNo(jo.getString("lineFrequencyNo"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));

		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
					+ CommonConfig.getInstance().getTerminalCode() + "/"
					+ vesionNumber);
		}
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));

		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		try {
			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));

			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));
			// A feeFlag of "null", or one longer than two bytes in the platform default charset,
			// is stored as "0"; any other value is kept. For example, "1" stays "1" and "abc"
			// becomes "0". A missing feeFlag key throws and skips the rest of the block.
			if (jo.getString("feeFlag") != null) {
				if ("null".equals(jo.getString("feeFlag"))
						|| jo.getString("feeFlag").getBytes().length > 2) {
					opbean.setFeeFlag("0");
				} else {
					opbean.setFeeFlag(jo.getString("feeFlag"));
				}
			}
			if (!StringUtils.isBlank(jo.getString("sourceOrgCode"))
					&& !"null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			} else {
				opbean.setSourceOrgCode(CommonConfig.getInstance()
						.getOpOrgCode());
			}
			// Unlike the guarded assignment above, this one sets frequencyNo unconditionally. When
			// control gets here, a blank or "null" value is stored too.
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setLineFrequencyNo(jo.getString("lineFrequencyNo"));
			// The fee weight is the largest of the three weights. For example, 2.0, 3.5 and 1.2
			// give 3.5. getDouble returns a primitive, so the null defaults in setFee_Weight never
			// apply on this path; a missing weight throws before the call.
			opbean.setFeeWeight(setFee_Weight(jo.getDouble("weighWeight"),
					jo.getDouble("inputWeight"), jo.getDouble("volumeWeight")));
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Maps an op code 570 record. It does not set lineNo, nextOrgCode or containerNo, so those
	 * keep their container defaults. Every numeric field and the sourceOrgCode fallback sit in the
	 * final try, while the identity, create and modify fields must be present.
	 */
	public void reqMsgBeanProc570(JSONObject jo) {
		// 获取系统版本号
		String vesionNumber = Toolkit.getConfigs("__system.config__")
				.getProperty("version.number");

		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable t) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		try {
			// needArrTruck is stored in feeFlag. A missing key throws and gives "1". A JSON null
			// arrives as the text "null" and is stored as that text, whereas the 571 mapper turns
			// "null" into "1".
			opbean.setFeeFlag(jo.getString("needArrTruck"));
		} catch (Exception e) {
			opbean.setFeeFlag("1");
		}
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));

		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
					+ CommonConfig.getInstance().getTerminalCode() + "/"
					+ vesionNumber);
		}
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));

		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		try {
			// The first failing read ends this block. For example, a non-integer pkgQty leaves all
			// weights, dimensions, sourceOrgCode, frequencyNo and auxRouteCode unset.
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setWeighWeight(jo.getDouble("weighWeight"));
			opbean.setInputWeight(jo.getDouble("inputWeight"));

			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));
			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));

			if (!StringUtils.isBlank(jo.getString("sourceOrgCode"))
					&& !"null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			} else {
				opbean.setSourceOrgCode(CommonConfig.getInstance()
						.getOpOrgCode());
			}
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setAuxRouteCode(jo.getString("auxRouteCode"));
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Maps an op code 571 record. Here pkgQty, both weights, the dimensions and volume weight are
	 * read outside any try, so each must be present and numeric or the call fails. Only the fee
	 * weight is guarded.
	 */
	public void reqMsgBeanProc571(JSONObject jo) {
		// 获取系统版本号
		String vesionNumber = Toolkit.getConfigs("__system.config__")
				.getProperty("version.number");
		
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable t) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		if (jo.getString("feeFlag") != null) {
			if ("null".equals(jo.getString("feeFlag"))
					|| jo.getString("feeFlag").getBytes().length > 2) {
				opbean.setFeeFlag("0");
			} else {
				opbean.setFeeFlag(jo.getString("feeFlag"));
			}
		}
		// This compares the message value, because opbean's auxOpCode is not set until below. For
		// any auxOpCode except DELETE, the feeFlag set above is replaced by needArrTruck. For
		// example, feeFlag "0", needArrTruck "1" and auxOpCode "NEW" give "1". A JSON null or
		// missing needArrTruck gives "1", and for DELETE the feeFlag above stays.
		if (!"DELETE".equals(jo.getString("auxOpCode"))) {

			try {
				opbean.setFeeFlag("null".equals(jo.getString("needArrTruck")) ? "1"
						: jo.getString("needArrTruck"));
			} catch (Exception e) {
				opbean.setFeeFlag("1");
			}
		}
		// This must stay before the NEW test on the terminal further down, which reads auxOpCode
		// back from opbean.
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setPreviousOrgCode(jo.getString("previousOrgCode"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		opbean.setInputWeight(jo.getDouble("inputWeight"));

		opbean.setPkgLength(jo.getDouble("pkgLength"));
		opbean.setPkgWidth(jo.getDouble("pkgWidth"));
		opbean.setPkgHeight(jo.getDouble("pkgHeight"));
		opbean.setVolumeWeight(jo.getDouble("volumeWeight"));

		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));
		opbean.setIoType(jo.getString("ioType"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));

		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
					+ CommonConfig.getInstance().getTerminalCode() + "/"
					+ vesionNumber);
		}
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));
		// Unlike the other mappers, this fallback sits outside any try, so a failing numeric read
		// cannot skip it.
		if (!StringUtils.isBlank(jo.getString("sourceOrgCode"))
				&& !"null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		} else {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		}
		try {
			// The fee weight is the largest of the three weights. For example, 0.0, 0.0 and 5.0
			// give 5.0. If a weight is missing, the exception is dropped and feeWeight keeps its
			// default.
			opbean.setFeeWeight(setFee_Weight(jo.getDouble("weighWeight"),
					jo.getDouble("inputWeight"), jo.getDouble("volumeWeight")));
		} catch (Exception e) {
		}
	}

	/**
	 * Maps an op code 444 record. nextOrgCode comes from configuration rather than the message.
	 * The fee weight is worked out at the end from the weights already stored in opbean, not read
	 * again from the message.
	 */
	public void reqMsgBeanProc444(JSONObject jo) {
		// 获取系统版本号
		String vesionNumber = Toolkit.getConfigs("__system.config__")
				.getProperty("version.number");

		// As in the other mappers, a missing or invalid inOutDiff leaves the flag at its default.
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}
		} catch (Throwable t) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		try {
			// needArrTruck goes into feeFlag as in the 570 mapper: a missing key gives "1", and a
			// JSON null is kept as the text "null".
			opbean.setFeeFlag(jo.getString("needArrTruck"));
		} catch (Exception e) {
			opbean.setFeeFlag("1");
		}
		opbean.setContainerNo(jo.getString("containerNo"));
		// 下一站设为本操作机构的OrgCode
		opbean.setNextOrgCode(CommonConfig.getInstance().getOpOrgCode());

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));

		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
					+ CommonConfig.getInstance().getTerminalCode() + "/"
					+ vesionNumber);
		}
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null"))
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo
					.getString("createTime")));
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		// The first failing read ends this block. Weights stored before the failure still count
		// toward the fee weight below, while those after it stay at their defaults.
		try {
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setWeighWeight(jo.getDouble("weighWeight"));
			opbean.setInputWeight(jo.getDouble("inputWeight"));

			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));
			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));
			if (!StringUtils.isBlank(jo.getString("sourceOrgCode"))
					&& !"null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			} else {
				opbean.setSourceOrgCode(CommonConfig.getInstance()
						.getOpOrgCode());
			}
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setAuxRouteCode(jo.getString("auxRouteCode"));

		} catch (Exception e) {
			;
		}

		// 计费重量取已设置重量中的最大值
		Double feeWeight = null;

		// This reads back from opbean, so the weights set above take part.
		// Only non-null values count. For example, 3.0, null and 4.5 give 4.5. If all three
		// are null, the fee weight is left unchanged.
		if (opbean.getWeighWeight() != null) {
			feeWeight = opbean.getWeighWeight();
		}
		if (opbean.getInputWeight() != null) {
			feeWeight = feeWeight == null ? opbean.getInputWeight() : Math
					.max(feeWeight, opbean.getInputWeight());
		}
		if (opbean.getVolumeWeight() != null) {
			feeWeight = feeWeight == null ? opbean.getVolumeWeight() : Math
					.max(feeWeight, opbean.getVolumeWeight());
		}

		if (feeWeight != null) {
			opbean.setFeeWeight(feeWeight);
		}
	}

	/**
	 * Returns true only when auxOpCode is NEW or DELETE and that branch's fields all pass. DELETE
	 * needs just opCode, waybillNo, expType, orgCode and deviceType. The && chain stops at the
	 * first failure. A missing key makes getString throw, but only if every check before it
	 * passed, so a missing late field can surface as an exception rather than false.
	 */
	public boolean adapterChk530(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// opCode is read with getString, so a numeric 530 is validated as the text "530". When
			// vehiclePlateNo equals "FLT", lineFrequencyNo is not checked; any other plate
			// requires it. createTime must pass both the field validator and
			// AdapterHelperUtil.checkDate.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.lineNo(jo.getString("lineNo"))
					&& AdapterMsgFieldValidate.frequencyNo(jo
							.getString("frequencyNo"))
					&& (StringUtils.equals(jo.getString("vehiclePlateNo"), "FLT")
							|| AdapterMsgFieldValidate
							.lineFrequencyNo(jo.getString("lineFrequencyNo")))

					&& AdapterMsgFieldValidate
							.createTime(jo.getString("createTime"))
					&& AdapterHelperUtil.checkDate(jo.getString("createTime"))
					&& AdapterMsgFieldValidate.createUserCode(jo
							.getString("createUserCode"))
					&& AdapterMsgFieldValidate.createUserName(jo
							.getString("createUserName"))
					&& AdapterMsgFieldValidate.createOrgCode(jo
							.getString("createOrgCode"))
					&& AdapterMsgFieldValidate.createTerminal(jo
							.getString("createTerminal"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		}
		// This is reached for any auxOpCode other than NEW or DELETE, for example "UPDATE", so the
		// caller returns the failure code while the mapper still runs.
		return false;
	}

	/**
	 * For NEW this requires pkgQty, nextOrgCode, containerNo and expressContentCode on top of the
	 * common fields, but no line or frequency fields. DELETE uses the same five fields as the
	 * other checkers.
	 */
	public boolean adapterChk531(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.nextOrgCode(jo
							.getString("nextOrgCode"))
					&& AdapterMsgFieldValidate.containerNo(jo
							.getString("containerNo"))
					&& AdapterMsgFieldValidate.expressContentCode(jo
							.getString("expressContentCode"))

					&& AdapterMsgFieldValidate
							.createTime(jo.getString("createTime"))
					&& AdapterHelperUtil.checkDate(jo.getString("createTime"))
					&& AdapterMsgFieldValidate.createUserCode(jo
							.getString("createUserCode"))
					&& AdapterMsgFieldValidate.createUserName(jo
							.getString("createUserName"))
					&& AdapterMsgFieldValidate.createOrgCode(jo
							.getString("createOrgCode"))
					&& AdapterMsgFieldValidate.createTerminal(jo
							.getString("createTerminal"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * For NEW this adds pkgQty to the common fields; no vehicle, line or container field is
	 * checked. Any auxOpCode other than NEW or DELETE fails.
	 */
	public boolean adapterChk570(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))

					&& AdapterMsgFieldValidate
							.createTime(jo.getString("createTime"))
					&& AdapterHelperUtil.checkDate(jo.getString("createTime"))
					&& AdapterMsgFieldValidate.createUserCode(jo
							.getString("createUserCode"))
					&& AdapterMsgFieldValidate.createUserName(jo
							.getString("createUserName"))
					&& AdapterMsgFieldValidate.createOrgCode(jo
							.getString("createOrgCode"))
					&& AdapterMsgFieldValidate.createTerminal(jo
							.getString("createTerminal"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * This has the widest NEW set, also checking feeFlag, effectiveTypeCode and weighWeight.
	 * feeFlag is checked as given, even though the 571 mapper replaces it with needArrTruck for
	 * every auxOpCode but DELETE.
	 */
	public boolean adapterChk571(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.feeFlag(jo.getString("feeFlag"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.nextOrgCode(jo
							.getString("nextOrgCode"))
					&& AdapterMsgFieldValidate.containerNo(jo
							.getString("containerNo"))
					&& AdapterMsgFieldValidate.effectiveTypeCode(jo
							.getString("effectiveTypeCode"))
					&& AdapterMsgFieldValidate.weighWeight(jo
							.getString("weighWeight"))
					&& AdapterMsgFieldValidate
							.createTime(jo.getString("createTime"))
					&& AdapterHelperUtil.checkDate(jo.getString("createTime"))
					&& AdapterMsgFieldValidate.createUserCode(jo
							.getString("createUserCode"))
					&& AdapterMsgFieldValidate.createUserName(jo
							.getString("createUserName"))
					&& AdapterMsgFieldValidate.createOrgCode(jo
							.getString("createOrgCode"))
					&& AdapterMsgFieldValidate.createTerminal(jo
							.getString("createTerminal"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * For NEW this requires pkgQty and containerNo besides the common fields. The nextOrgCode key
	 * is never checked, since the mapper takes that value from configuration.
	 */
	public boolean adapterChk444(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.containerNo(jo
							.getString("containerNo"))
					&& AdapterMsgFieldValidate
							.createTime(jo.getString("createTime"))
					&& AdapterHelperUtil.checkDate(jo.getString("createTime"))
					&& AdapterMsgFieldValidate.createUserCode(jo
							.getString("createUserCode"))
					&& AdapterMsgFieldValidate.createUserName(jo
							.getString("createUserName"))
					&& AdapterMsgFieldValidate.createOrgCode(jo
							.getString("createOrgCode"))
					&& AdapterMsgFieldValidate.createTerminal(jo
							.getString("createTerminal"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.deviceType(jo
							.getString("deviceType"))) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Each null weight counts as 0.0, so the result is never null. For example, null, 2.5 and 1.0
	 * give 2.5, and three nulls give 0.0. This differs from the 444 mapper, which leaves the fee
	 * weight unset when all three are null.
	 */
	public Double setFee_Weight(Double weighWeight, Double inputWeight,
			Double volumeWeight) {
		if (weighWeight == null) {
			weighWeight = 0.0;
		}
		if (inputWeight == null) {
			inputWeight = 0.0;
		}
		if (volumeWeight == null) {
			volumeWeight = 0.0;
		}
		Double fee_Weight = weighWeight;
		if (inputWeight > fee_Weight) {
			fee_Weight = inputWeight;
		}
		if (volumeWeight > fee_Weight) {
			fee_Weight = volumeWeight;
		}
		return fee_Weight;
	}
}
