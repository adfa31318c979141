/*
 * Turns one PDA scan request, sent as JSON, into a PdaOpRecordTruck whose payload is an
 * ExpOpRecordContainer. adapterReqMsgProc reads the envelope and switches on the record's opCode.
 * It runs the matching adapterChk method to choose the response code, then the matching
 * reqMsgBeanProc mapper, which copies request keys into the opbean field. Checks and mappers share
 * one JSONObject, so values a step writes into it, such as sortingFlag defaults and the 177
 * destination fields, are what the mapper stores. opbean is replaced at the start of each call,
 * while iType and iTypeTotlePAK keep their values between calls; setFee_Weight serves the 131, 171
 * and 177 mappers, and adapterChkDestOrg serves case 177.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpPackageControllerImpl;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.common.BusiParamConstant;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.op.PdaOpRecordTruck;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgFieldValidate;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import java.io.IOException;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能说明:PDA货品基本信息接口
 */
public class Adapter140MsgProc implements IBaseAdapterMsgProc, BusiParamConstant {

	/**
	 * Used only by the 130 and 131 mappers, to log optional keys that could not be read.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Holds 1, 2 or 3 when adapterChk177 rejects a NEW record under automatic sorting because
	 * type, line or pdaNo failed its validator. adapterReqMsgProc maps that code to the 901
	 * message for case 177. It starts at 0, which selects the generic message.
	 */
	byte iType;// 自动分拣线验证

	/**
	 * Holds 1 once adapterChk178 has found the package switch closed, and case 178 then picks the
	 * switch message instead of the generic one. It starts at 0.
	 */
	byte iTypeTotlePAK;// 总包接口分拣验证
	/**
	 * 将请求的json消息体转换成的bean对象，供service层进行业务处理
	 */
	private ExpOpRecordContainer opbean = new ExpOpRecordContainer();

	/**
	 * Expects msgbody to hold mty, respcode, trace and opRecord at top level. opRecord is read as
	 * text and parsed a second time, so it may arrive either as a nested object or as a JSON
	 * string. When this method returns normally, the record always carries a container, even for
	 * an unknown opCode.
	 */
	@Override
	public AbstractPdaOpRecord adapterReqMsgProc(String msgbody) {
		// Turns one request JSON into a PdaOpRecordTruck. For every handled opCode the record is
		// mapped whether or not its check passes; only respcode and resMessage differ ("000" on
		// pass, "901" on failure, "400" for the case 177 destination check, "100" for an unknown
		// opCode). The mapped container is a new opbean for each request, so any field a handler
		// does not set stays at its default.
		AbstractPdaOpRecord bean = new PdaOpRecordTruck();
		// Every mapper writes into this field, so it must be replaced before the switch. Otherwise
		// values from the previous request would remain in every field the new opCode's mapper
		// does not write.
		opbean = new ExpOpRecordContainer();
		// mty, respcode and trace are copied back as sent; respcode is overwritten in every branch
		// except when case 177 catches an IOException.
		JSONObject reqjo = JSONObject.fromObject(msgbody);
		// getString throws if mty, respcode or trace is absent, so all three are required in the
		// envelope before any opCode logic runs.
		bean.setMty(reqjo.getString("mty"));
		bean.setRespcode(reqjo.getString("respcode"));
		bean.setTrace(reqjo.getString("trace"));
		// 将opRecord转化为json
		JSONObject reqjo_record = JSONObject.fromObject(reqjo
				.getString("opRecord"));
		// getInt throws if opCode is missing or not numeric, so such a request fails here before
		// any mapping.
		switch (reqjo_record.getInt("opCode")) {
		case 110:
			// A missing sortingFlag defaults to "2" for 110 and 111, so only an explicit "1" skips
			// adapterChk110 and adapterChk111.
			if (!reqjo_record.has("sortingFlag")) {
				// The default is written into reqjo_record rather than a local variable, so
				// reqMsgBeanProc110 later stores "2" as the record's sortingFlag.
				reqjo_record.put("sortingFlag", "2");
			}
			// sortingFlag "1" counts as passed without running the field check; any other value
			// has to pass adapterChk110.
			if ("1".equals(reqjo_record.getString("sortingFlag"))
					|| adapterChk110(reqjo_record)) {
				this.reqMsgBeanProc110(reqjo_record);
				bean.setRespcode("000");
			} else {
				// If a weight string fails to parse, the mapper stops at that line. opbean then
				// holds only the fields set before it, and that partial record is still returned
				// with "901".
				try {
					this.reqMsgBeanProc110(reqjo_record);
				} catch (NumberFormatException e) {
					// keep the 901 response
				}
				// "901" with this fixed message is the shared answer when an adapterChk method
				// returns false. Only 177 and 178 can choose a different message.
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		// Case 111 maps on its failure branch without a catch. A weight string that parseDouble
		// rejects therefore makes the request throw, even when the check has already failed.
		case 111:
			if (!reqjo_record.has("sortingFlag")) {
				reqjo_record.put("sortingFlag", "2");
			}
			// Same rule as 110: "1" bypasses adapterChk111.
			if ("1".equals(reqjo_record.getString("sortingFlag"))
					|| adapterChk111(reqjo_record)) {
				this.reqMsgBeanProc111(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc111(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		// 113 has no field check and always answers "000"; it maps only queryFlag and opCode.
		case 113:
			// The mapper asks ExpPackageControllerImpl about the waybill to get queryFlag. Apart
			// from that call, this opCode reads only waybillNo and opCode from the request.
			this.reqMsgBeanProc113(reqjo_record);
			bean.setRespcode("000");
			break;
		// Case 120's mapper reads inputWeight and weighWeight with getDouble and no catch. A
		// missing or non-numeric weight therefore throws out of this method on either branch.
		case 120:
			if (adapterChk120(reqjo_record)) {
				this.reqMsgBeanProc120(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc120(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		// Case 121 follows the same pattern as 120. Its mapper also reads containerNo and ioType,
		// and a missing ioType key throws.
		case 121:
			if (adapterChk121(reqjo_record)) {
				this.reqMsgBeanProc121(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc121(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		// adapterChk128 is the only check that requires modifyTime and remark. Its mapper still
		// copies modifyTime from createTime.
		case 128:
			if (adapterChk128(reqjo_record)) {
				this.reqMsgBeanProc128(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc128(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 130:

			// For 130 and 131 a missing sortingFlag defaults to "1", but unlike 110 the check
			// still runs; the flag is only passed on to the record.
			if (!reqjo_record.has("sortingFlag")) {
				reqjo_record.put("sortingFlag", "1");
			}
			// adapterChk130 drops the lineFrequencyNo requirement when otFlag is "1" or
			// vehiclePlateNo is "FLT".
			if (adapterChk130(reqjo_record)) {
				this.reqMsgBeanProc130(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc130(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 131:
			if (!reqjo_record.has("sortingFlag")) {
				reqjo_record.put("sortingFlag", "1");
			}
			// adapterChk131 ignores otFlag and returnPart; reqMsgBeanProc131 still maps both when
			// they are present.
			if (adapterChk131(reqjo_record)) {
				this.reqMsgBeanProc131(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc131(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		// 133 has no field check and always answers "000".
		case 133:
			// For 133 only waybillNo, opCode and lineNo reach the container; every other field
			// keeps the default of the new opbean.
			this.reqMsgBeanProc133(reqjo_record);

			bean.setRespcode("000");
			break;
		case 135:
			// For 135, 136 and 176 the mapper skips id when the request sends JSON null, which
			// json-lib reads back as the text "null".
			if (adapterChk135(reqjo_record)) {
				this.reqMsgBeanProc135(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc135(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 136:
			// For NEW records case 136 checks containerNo. Its mapper reads weighWeight with
			// getDouble, which throws if the key is missing.
			if (adapterChk136(reqjo_record)) {
				this.reqMsgBeanProc136(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc136(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;

		case 161:
			// For 161 and 162 the mapper ignores the request's nextOrgCode and uses this station's
			// org code instead. It stores needArrTruck in feeFlag.
			if (adapterChk161(reqjo_record)) {
				this.reqMsgBeanProc161(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc161(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 162:
			// Case 162 is the only one whose mapper computes the fee weight after a guarded block,
			// so the result uses whichever weights that block managed to read.
			if (adapterChk162(reqjo_record)) {
				this.reqMsgBeanProc162(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc162(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 170:
			// 170 and 171 always overwrite sortingFlag with "1", whatever the request sent.
			reqjo_record.put("sortingFlag", "1");
			// sortingFlag was overwritten just above, so reqMsgBeanProc170 stores "1" on every
			// path.
			if (adapterChk170(reqjo_record)) {
				this.reqMsgBeanProc170(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc170(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 171:
			reqjo_record.put("sortingFlag", "1");
			// For NEW records adapterChk171 also requires feeFlag, nextOrgCode, containerNo,
			// effectiveTypeCode and weighWeight, none of which adapterChk170 checks.
			if (adapterChk171(reqjo_record)) {
				this.reqMsgBeanProc171(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc171(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 176:
			// Case 176's mapper takes nextOrgCode as sent and reads no weights.
			if (adapterChk176(reqjo_record)) {
				this.reqMsgBeanProc176(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc176(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 177:
			// datoubi and destCenter are blanked first so that only adapterChkDestOrg can fill
			// them from the local route. adapterChkDestOrg must run before reqMsgBeanProc177,
			// because it writes repairCode, datoubi and destCenter into reqjo_record, which the
			// mapper then reads.
			reqjo_record.put("datoubi", "");
			reqjo_record.put("destCenter", "");
			// adapterChk177 reads the AUTOMATIC_SORTING switch on its own and may store a code in
			// iType. The switch is read again below to decide whether to look up the destination.
			if (adapterChk177(reqjo_record)) {
				try {
					SortingConfigProperties sortingConfigProperties = SortingConfigProperties
							.getInstance();
					// With automatic sorting on, a record that passes the field check must also
					// resolve a destination; otherwise it answers "400" but is still mapped.
					if (sortingConfigProperties
							.checkIsOpen("AUTOMATIC_SORTING")) {
						// 自动分拣线开关处于开启状态
						if (adapterChkDestOrg(reqjo_record)) {
							// By this point jo holds the repairCode, datoubi and destCenter that
							// adapterChkDestOrg resolved, so the mapper stores the destination
							// that was looked up.
							this.reqMsgBeanProc177(reqjo_record);
							bean.setRespcode("000");
						} else {
							// On "400" the record is still mapped. repairCode stays as sent and
							// datoubi and destCenter stay blank, unless the own-station rule
							// failed after they had already been filled from the route.
							this.reqMsgBeanProc177(reqjo_record);
							bean.setRespcode("400");
							bean.setResMessage("\u8bf7\u8865\u7801");
						}
					} else {
						// 自动分拣线开关处于未开启状态
						// 不做另外的判断.
						this.reqMsgBeanProc177(reqjo_record);
						// With the switch closed no lookup runs, so the mapped datoubi and
						// destCenter are the blanks written before the check.
						bean.setRespcode("000");
					}
				} catch (IOException e) {
					// If the sorting config cannot be read, nothing is mapped into opbean for this
					// request and respcode keeps the value copied from the request.
					e.printStackTrace();
				}
			} else {
				// A failed check still maps the record. datoubi and destCenter are blank here
				// because adapterChkDestOrg did not run.
				this.reqMsgBeanProc177(reqjo_record);
				// iType is set only by adapterChk177 on its sorting-line failures and is never
				// reset, so a plain field failure on a later request still picks the message from
				// the last value stored here.
				if (iType == 1) {
					bean.setRespcode("901");
					bean.setResMessage("\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a");
				} else if (iType == 2) {
					bean.setRespcode("901");
					bean.setResMessage("\u81ea\u52a8\u5206\u62e3\u7ebf\u4e0d\u80fd\u4e3a\u7a7a");
				} else if (iType == 3) {
					bean.setRespcode("901");
					bean.setResMessage("PDA\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
				} else {
					bean.setRespcode("901");
					bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
				}
			}
			break;
		case 178:
			// adapterChk178 returns false both for bad fields and for a closed package switch.
			// iTypeTotlePAK is what separates the two messages below.
			if (adapterChk178(reqjo_record)) {

				// The 178 mapper fills only id, opCode, waybillNo, line, lattice, auxOpCode, and
				// the create and modify time and user code.
				this.reqMsgBeanProc178(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc178(reqjo_record);
				// iTypeTotlePAK is set only when the package switch is off and is never reset;
				// after that, later 178 field failures on this instance also take this message.
				if (iTypeTotlePAK == 1) {
					bean.setRespcode("901");
					bean.setResMessage("\u603b\u5305\u63a5\u53e3\u5f00\u5173\u672a\u5f00\u542f");
				} else {
					bean.setRespcode("901");
					bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
				}
			}
			break;
		case 180:
			// Case 180's mapper parses six weight strings with parseDouble and no catch, so a
			// non-numeric one throws on either branch.
			if (adapterChk180(reqjo_record)) {
				this.reqMsgBeanProc180(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc180(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 181:
			// Case 181's mapper reads every weight with getDouble and no catch, so a missing
			// weight key throws here.
			if (adapterChk181(reqjo_record)) {
				this.reqMsgBeanProc181(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc181(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 190:
			// Case 190's mapper reads no weights or quantities, so it can fail only on a missing
			// text key.
			if (adapterChk190(reqjo_record)) {
				this.reqMsgBeanProc190(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc190(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		case 191:
			// Case 191 runs the widest NEW check, which includes feeFlag and effectiveTypeCode.
			// Its mapper reads all six weights with no catch.
			if (adapterChk191(reqjo_record)) {
				this.reqMsgBeanProc191(reqjo_record);
				bean.setRespcode("000");
			} else {
				this.reqMsgBeanProc191(reqjo_record);
				bean.setRespcode("901");
				bean.setResMessage("\u6570\u636e\u5b8c\u6574\u6027\u9519\u8bef");
			}
			break;
		default:
			// Unknown opCodes leave the new opbean unmapped.
			bean.setRespcode("100");
			break;
		}

		// opOrgType is taken from local config for every request, overriding anything a handler
		// set.
		opbean.setOpOrgType(CommonConfig.getInstance().getOpOrgType());

		// A new container instance is returned on every call.
		bean.setOpRecord(opbean);

		// mty and trace come back as received, respcode comes from the branch taken, and opRecord
		// is this call's container.
		return bean;
	}

	/**
	 * 功能说明：自动分拣查询总包接口,错件调出，非分拨区业务扫描接口requestMessage.
	 */
	public void reqMsgBeanProc133(JSONObject jo) {

		Toolkit.getConfigs("__system.config__").getProperty("version.number");

		// 133 stores no create, modify or terminal fields, unlike the mappers that carry create
		// metadata.
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setLineNo(jo.getString("lineNo"));
	}

	/**
	 * 功能说明：自动分拣查询，非分拨区业务扫描接口requestMessage.
	 */
	public void reqMsgBeanProc113(JSONObject jo) {

		// 调用底层接口判断是否为干线面单号
		String queryFlag = ExpPackageControllerImpl.getTakeApartPlaceIDbyHq(jo.getString("waybillNo"));
		// queryFlag is stored exactly as getTakeApartPlaceIDbyHq returns it for this waybill.
		opbean.setQueryFlag(queryFlag);
		opbean.setOpCode(jo.getInt("opCode"));
	}

	/**
	 * 功能说明：快件装车接口requestMessage.
	 */
	public void reqMsgBeanProc110(JSONObject jo) {

		// The version text is appended to createTerminal only for NEW records; for any other
		// auxOpCode it goes unused.
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");


		// Only inOutDiff == 1 means true. If the key is missing or not an int, the exception is
		// swallowed and itemInOutDiff keeps its default.
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
			// Only 110 and 111 print the swallowed exception; the other mappers drop it silently.
			e.printStackTrace();
		}

		// getString throws on a missing key, so id is required for 110 even though adapterChk110
		// does not check it.
		opbean.setId(jo.getString("id"));

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		// getInt also accepts a numeric string such as "3", but it throws on non-numeric text or a
		// missing key.
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));

		// frequencyNo is a required key here, because a missing one throws from getString.
		opbean.setFrequencyNo(jo.getString("frequencyNo"));

		// A blank or literal "null" sourceOrgCode falls back to this station's own org code.
		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}

		// A blank or literal "null" nextOrgCode falls back to desOrgCode.
		if (StringUtils.isBlank(jo.getString("nextOrgCode"))
				|| "null".equals(jo.getString("nextOrgCode"))) {
			opbean.setNextOrgCode(jo.getString("desOrgCode"));
		} else {
			opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		}
		// desOrgCode is read unconditionally here, so the key must be present even when
		// nextOrgCode is sent and the fallback above is not taken.
		opbean.setDesOrgCode(jo.getString("desOrgCode"));
		// 110 always stores the fixed effective type T006 and ignores any effectiveTypeCode in the
		// request.
		opbean.setEffectiveTypeCode("T006");

		// parseDouble throws on an empty or "null" value. Only the "901" path catches it; on the
		// "000" path the whole request fails with the exception.
		opbean.setWeighWeight(Double.parseDouble(jo.getString("weighWeight")));
		opbean.setInputWeight(Double.parseDouble(jo.getString("inputWeight")));
		opbean.setPkgLength(Double.parseDouble(jo.getString("pkgLength")));
		opbean.setPkgWidth(Double.parseDouble(jo.getString("pkgWidth")));
		opbean.setPkgHeight(Double.parseDouble(jo.getString("pkgHeight")));
		opbean.setVolumeWeight(Double.parseDouble(jo.getString("volumeWeight")));
		// auxOpCode must be stored before the createTerminal step below, which reads it back from
		// opbean to test for "NEW".
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		// createTime is formatted only when it is present and is neither empty nor the literal
		// "null"; otherwise createTime stays unset.
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			// formatDate converts the request's createTime text. adapterChk110 runs checkDate on
			// that text only for NEW records.
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		// The create user, name and org come straight from the request and are reused below for
		// the modify fields.
		opbean.setCreateUserCode(jo.getString("createUserCode"));
		opbean.setCreateUserName(jo.getString("createUserName"));
		opbean.setCreateOrgCode(jo.getString("createOrgCode"));

		// For NEW records the terminal becomes "sent/terminalCode/version", e.g. "T1" becomes
		// "T1/PDA01/3.2"; other auxOpCodes keep the terminal as sent.
		if (!"NEW".equals(opbean.getAuxOpCode())) {
			opbean.setCreateTerminal(jo.getString("createTerminal"));
		} else {
			opbean.setCreateTerminal(jo.getString("createTerminal") + "/"
					+ CommonConfig.getInstance().getTerminalCode() + "/"
					+ vesionNumber);
		}

		// The modify fields are copied from the create fields, not from any modify* keys in the
		// request.
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		// adapterChk110 validates deviceType for both NEW and DELETE records.
		opbean.setDeviceType(jo.getString("deviceType"));

		// remark is mapped as sent, so a JSON null arrives as the text "null".
		opbean.setRemark(jo.getString("remark"));

		// 110 stores vehiclePlateNo in auxRouteCode.
		opbean.setAuxRouteCode(jo.getString("vehiclePlateNo"));

		// This is the sortingFlag that adapterReqMsgProc set to "2" when the request had none.
		opbean.setSortingFlag(jo.getString("sortingFlag"));
	}

	/**
	 * 功能说明：快件拆包接口requestMessage.
	 */
	public void reqMsgBeanProc111(JSONObject jo) {

		// The same version lookup as 110, used only for the NEW terminal string.
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");

		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

		// id is a required key, as in 110.
		opbean.setId(jo.getString("id"));

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));

		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}

		if (StringUtils.isBlank(jo.getString("nextOrgCode"))
				|| "null".equals(jo.getString("nextOrgCode"))) {
			opbean.setNextOrgCode(jo.getString("desOrgCode"));
		} else {
			opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		}

		opbean.setDesOrgCode(jo.getString("desOrgCode"));
		// 111 maps containerNo, ioType and expressContentCode, none of which 110 maps.
		opbean.setContainerNo(jo.getString("containerNo"));

		// 取得保存货品信息类型(NEW/MODIFY/DELETE)
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setIoType(jo.getString("ioType"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));

		// These parseDouble calls have no catch in this method or in case 111, so non-numeric
		// weight text fails the whole request.
		opbean.setInputWeight(Double.parseDouble(jo.getString("inputWeight")));
		opbean.setWeighWeight(Double.parseDouble(jo.getString("weighWeight")));
		opbean.setPkgLength(Double.parseDouble(jo.getString("pkgLength")));
		opbean.setPkgWidth(Double.parseDouble(jo.getString("pkgWidth")));
		opbean.setPkgHeight(Double.parseDouble(jo.getString("pkgHeight")));
		opbean.setVolumeWeight(Double.parseDouble(jo.getString("volumeWeight")));

		// 计费重量
		Double feeWeightDouble = null;
		// The fee weight is the largest of the weighed, input and volume weights, skipping nulls.
		// For weighed 2.0, input 1.5 and volume 3.2: max(2.0, 1.5) = 2.0, then max(2.0, 3.2) =
		// 3.2. If all three are null, feeWeight is not set.
		if (opbean.getWeighWeight() != null) {
			feeWeightDouble = opbean.getWeighWeight();
		}

		if (opbean.getInputWeight() != null) {
			feeWeightDouble = (feeWeightDouble == null) ? opbean
					.getInputWeight().doubleValue() : Math.max(
					feeWeightDouble.doubleValue(), opbean.getInputWeight()
					.doubleValue());
		}

		if (opbean.getVolumeWeight() != null) {
			feeWeightDouble = (feeWeightDouble == null) ? opbean
					.getVolumeWeight().doubleValue() : Math.max(
					feeWeightDouble.doubleValue(), opbean.getVolumeWeight()
					.doubleValue());
		}
		if (feeWeightDouble != null) {
			opbean.setFeeWeight(feeWeightDouble);
		}

		// effectiveTypeCode comes from the request here, whereas 110 forces its own code.
		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));

		// A literal "null" feeFlag, or one longer than 2 bytes in the platform charset, is stored
		// as "0"; anything shorter is kept as sent.
		if (jo.getString("feeFlag") != null) {
			// 默认feeFlag为0
			if ("null".equals(jo.getString("feeFlag"))
					|| jo.getString("feeFlag").getBytes().length > 2) {
				opbean.setFeeFlag("0");
			} else {
				// Examples: "1" and "10" are kept, while "100" is three bytes and becomes "0". A
				// missing feeFlag key makes getString throw before this test.
				opbean.setFeeFlag(jo.getString("feeFlag"));
			}
		}

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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

		// delPackageFlag defaults to "0" when the key is absent.
		if (jo.containsKey("delPackageFlag")) {
			// 111 is the only mapper that reads delPackageFlag.
			opbean.setDelPackageFlag(jo.getString("delPackageFlag"));
		} else {
			opbean.setDelPackageFlag("0");
		}

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));

		opbean.setRemark(jo.getString("remark"));

		// The sortingFlag stored here may be the "2" default set by adapterReqMsgProc.
		opbean.setSortingFlag(jo.getString("sortingFlag"));
	}

	/**
	 * 功能说明：快件卸货requestMessage.
	 */
	public void reqMsgBeanProc180(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");

		// Here the inOutDiff failure is swallowed without printing, as in every mapper that
		// follows.
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		// id, opCode, waybillNo, expType and orgCode are required keys; getString or getInt throws
		// when any of them is missing.
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setPkgQty(jo.getInt("pkgQty"));

		// These parseDouble calls have no catch on either branch of case 180, so the weight text
		// must be numeric.
		opbean.setWeighWeight(Double.parseDouble(jo.getString("weighWeight")));
		opbean.setInputWeight(Double.parseDouble(jo.getString("inputWeight")));
		opbean.setPkgLength(Double.parseDouble(jo.getString("pkgLength")));
		opbean.setPkgWidth(Double.parseDouble(jo.getString("pkgWidth")));
		opbean.setPkgHeight(Double.parseDouble(jo.getString("pkgHeight")));
		opbean.setVolumeWeight(Double.parseDouble(jo.getString("volumeWeight")));

		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}

		// 180 maps previousOrgCode and auxRouteCode but sets neither nextOrgCode nor desOrgCode.
		opbean.setPreviousOrgCode(jo.getString("previousOrgCode"));
		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		opbean.setAuxRouteCode(jo.getString("auxRouteCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		// 180 maps no feeFlag and computes no fee weight.
		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * 功能说明：快件到件接口requestMessage.
	 */
	public void reqMsgBeanProc181(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");

		// opCode is set before the inOutDiff block here. That block touches only itemInOutDiff, so
		// the order does not change the result.
		opbean.setOpCode(jo.getInt("opCode"));
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));

		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));

		if (jo.getString("feeFlag") != null) {
			// 默认feeFlag为0
			if ("null".equals(jo.getString("feeFlag"))
					|| jo.getString("feeFlag").getBytes().length > 2) {
				opbean.setFeeFlag("0");
			} else {
				opbean.setFeeFlag(jo.getString("feeFlag"));
			}
		}
		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}
		// nextOrgCode is taken as sent, without the desOrgCode fallback used by 110, 111, 120 and
		// 121.
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setPreviousOrgCode(jo.getString("previousOrgCode"));

		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));

		// getDouble throws if the key is missing or not numeric; nothing catches it, so the
		// request fails.
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		opbean.setInputWeight(jo.getDouble("inputWeight"));
		opbean.setPkgLength(jo.getDouble("pkgLength"));
		opbean.setPkgWidth(jo.getDouble("pkgWidth"));
		opbean.setPkgHeight(jo.getDouble("pkgHeight"));
		opbean.setVolumeWeight(jo.getDouble("volumeWeight"));

		opbean.setIoType(jo.getString("ioType"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));

		opbean.setRemark(jo.getString("remark"));

		// 计费重量
		Double feeWeightDouble = null;
		// The fee weight is computed last, after all six weights are set, and reads them back from
		// opbean. It uses the same max rule as 111: weighed 1.0, input 2.0 and volume 1.5 give
		// 2.0.
		if (opbean.getWeighWeight() != null) {
			feeWeightDouble = opbean.getWeighWeight();
		}

		if (opbean.getInputWeight() != null) {
			feeWeightDouble = (feeWeightDouble == null) ? opbean
					.getInputWeight().doubleValue() : Math.max(
					feeWeightDouble.doubleValue(), opbean.getInputWeight()
					.doubleValue());
		}

		if (opbean.getVolumeWeight() != null) {
			feeWeightDouble = (feeWeightDouble == null) ? opbean
					.getVolumeWeight().doubleValue() : Math.max(
					feeWeightDouble.doubleValue(), opbean.getVolumeWeight()
					.doubleValue());
		}

		if (feeWeightDouble != null) {
			opbean.setFeeWeight(feeWeightDouble);
		}
	}

	/**
	 * 功能说明：快件建包接口requestMessage.
	 */
	public void reqMsgBeanProc120(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");

		// As in 181, opCode is written before the swallowed inOutDiff block.
		opbean.setOpCode(jo.getInt("opCode"));
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));

		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		// 取得保存货品信息类型(NEW/MODIFY/DELETE)
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		// desOrgCode is stored before the nextOrgCode fallback below, which reads the same key
		// again.
		opbean.setDesOrgCode(jo.getString("desOrgCode"));
		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}

		if (StringUtils.isBlank(jo.getString("nextOrgCode"))
				|| "null".equals(jo.getString("nextOrgCode"))) {
			opbean.setNextOrgCode(jo.getString("desOrgCode"));
		} else {
			opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		}

		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		// 120 maps only the input and weighed weights, with no dimensions, volume weight or fee
		// weight.
		opbean.setInputWeight(jo.getDouble("inputWeight"));
		opbean.setWeighWeight(jo.getDouble("weighWeight"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));

		// 120 sets no sortingFlag, so opbean keeps its default for that field.
		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * 功能说明：建包接口requestMessage.
	 */
	public void reqMsgBeanProc121(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");

		opbean.setOpCode(jo.getInt("opCode"));
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));

		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		// 取得保存货品信息类型(NEW/MODIFY/DELETE)
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}

		if (StringUtils.isBlank(jo.getString("nextOrgCode"))
				|| "null".equals(jo.getString("nextOrgCode"))) {
			opbean.setNextOrgCode(jo.getString("desOrgCode"));
		} else {
			opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		}

		// desOrgCode is stored as the destination and also served as the nextOrgCode fallback
		// above.
		opbean.setDesOrgCode(jo.getString("desOrgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));

		// 121 maps containerNo and ioType, which 120 does not, but only the same two weights.
		opbean.setInputWeight(jo.getDouble("inputWeight"));
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		opbean.setIoType(jo.getString("ioType"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));

		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * 功能说明：快件卸包接口requestMessage.
	 */
	public void reqMsgBeanProc190(JSONObject jo) {
		// The version text is used only for the NEW createTerminal.
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		// 190 maps no weights, quantity, routing or fee fields; it maps only identity, auxOpCode
		// and the create and modify metadata.
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));

		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * 功能说明：快件到包接口requestMessage.
	 */
	public void reqMsgBeanProc191(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		// 191 reads pkgQty with no guard, so a missing or non-numeric pkgQty throws.
		opbean.setPkgQty(jo.getInt("pkgQty"));

		// A missing feeFlag key makes getString throw here. adapterChk191 also requires feeFlag
		// for NEW records.
		if (jo.getString("feeFlag") != null) {
			// 默认feeFlag为0
			if ("null".equals(jo.getString("feeFlag"))
					|| jo.getString("feeFlag").getBytes().length > 2) {
				opbean.setFeeFlag("0");
			} else {
				opbean.setFeeFlag(jo.getString("feeFlag"));
			}
		}

		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setPreviousOrgCode(jo.getString("previousOrgCode"));
		// nextOrgCode and previousOrgCode are stored as sent, with no fallback.
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));

		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));

		// These getDouble reads have no catch, so all six weight keys must be present and numeric.
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		opbean.setInputWeight(jo.getDouble("inputWeight"));
		opbean.setPkgLength(jo.getDouble("pkgLength"));
		opbean.setPkgWidth(jo.getDouble("pkgWidth"));
		opbean.setPkgHeight(jo.getDouble("pkgHeight"));
		opbean.setVolumeWeight(jo.getDouble("volumeWeight"));
		// auxOpCode is set late here, but still before the NEW test on createTerminal below that
		// depends on it.
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setIoType(jo.getString("ioType"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));

		opbean.setRemark(jo.getString("remark"));

	}

	/**
	 * 功能说明：干线车辆信息扫描接口RequestMessage.
	 */
	public void reqMsgBeanProc130(JSONObject jo) {
		// The version text is used only for the NEW createTerminal.
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			// 未传inOutDiff时默认为false
			String inOutDiffStr = String.valueOf(jo.get("inOutDiff"));
			if (inOutDiffStr == null || "".equals(inOutDiffStr)) {
				opbean.setItemInOutDiff(false);
			} else {
				int inoutIff = jo.getInt("inOutDiff");

				if (1 == inoutIff) {
					opbean.setItemInOutDiff(true);
				} else {
					opbean.setItemInOutDiff(false);
				}
			}
		} catch (Throwable e) {
		}
		// The core identity keys are read without a guard, so a missing one throws before the
		// optional fields below are reached.
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setLineNo(jo.getString("lineNo"));
		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		// 130 maps lineNo, frequencyNo and lineFrequencyNo, the fields adapterChk130 validates for
		// NEW records.
		opbean.setLineFrequencyNo(jo.getString("lineFrequencyNo"));
		
		// transportTypeCode is optional; when it is missing, it stays unset and the error is
		// only logged at debug level.
		try {
			opbean.setTransportTypeCode(jo.getString("transportTypeCode"));

		} catch (Exception e1) {
			// 未传递transportTypeCode时保持为空
			logger.debug(e1.getMessage(), e1);
		}

		try {
			// otFlag goes into queryFlag. An absent or literal "null" otFlag clears it to null, so
			// no earlier value survives.
			if (jo.containsKey("otFlag") && !jo.getString("otFlag").equals("null")) {
				opbean.setQueryFlag(jo.getString("otFlag"));
			} else {
				// 未传递otFlag时置空
				opbean.setQueryFlag(null);
			}
		} catch (Exception e1) {
			logger.debug(e1.getMessage(), e1);
		}
		
		// nextOrgCode is written here and again, from the same key, inside the measurement block
		// below. This earlier write stands if that block aborts first.
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		// Any missing or non-numeric measurement aborts the rest of this block silently, which
		// also skips sourceOrgCode, the second nextOrgCode and auxRouteCode.
		try {

			opbean.setInputWeight(jo.getDouble("inputWeight"));
			opbean.setWeighWeight(jo.getDouble("weighWeight"));
			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));
			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));

			// The sourceOrgCode fallback sits inside the measurement try. Whenever a weight key is
			// missing it is skipped, and sourceOrgCode stays at the container default.
			if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
					|| "null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(CommonConfig.getInstance()
						.getOpOrgCode());
			} else {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			}
			opbean.setNextOrgCode(jo.getString("nextOrgCode"));
			opbean.setAuxRouteCode(jo.getString("auxRouteCode"));

		} catch (Exception e) {
		}

		// This is the "1" default set by adapterReqMsgProc when the request had no sortingFlag.
		opbean.setSortingFlag(jo.getString("sortingFlag"));
	}

	/**
	 * 功能说明：车辆发车requestMessage.
	 */
	public void reqMsgBeanProc131(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		// 散货分割运单号标识
		try {
			// returnPart is set only when it is present and not blank; otherwise it stays
			// unset.
			if (jo.containsKey("returnPart")) {
				String returnPart = jo.getString("returnPart");
				if (!StringUtils.isBlank(returnPart)) {
					opbean.setReturnPart(returnPart);
				}
			}
		} catch (Exception e) {
			logger.debug(e.getMessage(), e);
		}
		// id is read with no guard and throws if missing.
		opbean.setId(jo.getString("id"));

		// opCode, waybillNo, expType, auxOpCode, orgCode, lineNo and nextOrgCode are read here and
		// again further down from the same keys, so the later writes store the same values.
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		// inputWeight and weighWeight are read with no guard, so a missing one throws before the
		// guarded fields below.
		opbean.setInputWeight(jo.getDouble("inputWeight"));
		opbean.setWeighWeight(jo.getDouble("weighWeight"));
		opbean.setIoType(jo.getString("ioType"));
		opbean.setLineNo(jo.getString("lineNo"));

		try {
			opbean.setTransportTypeCode(jo.getString("transportTypeCode"));
		} catch (Exception e1) {
			logger.debug(e1.getMessage(), e1);
		}

		try {
			// otFlag maps to queryFlag just as in 130, but a failure here is logged at error
			// level.
			if (jo.has("otFlag") && !jo.getString("otFlag").equals("null")) {
				opbean.setQueryFlag(jo.getString("otFlag"));
			} else {
				opbean.setQueryFlag(null);
			}
		} catch (Exception e1) {
			logger.error(e1.getMessage(), e1);
		}

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setLineNo(jo.getString("lineNo"));
		// 未传递frequencyNo时不赋值
		if (!StringUtils.isBlank(jo.getString("frequencyNo"))
				&& !"null".equals(jo.getString("frequencyNo"))) {
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
		}
		opbean.setLineFrequencyNo(jo.getString("lineFrequencyNo"));
		// As in the guarded call above, a missing transportTypeCode is only logged.
		try {
			opbean.setTransportTypeCode(jo.getString("transportTypeCode"));
		} catch (Exception e1) {
			logger.debug(e1.getMessage(), e1);
		}
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		// vehiclePlateNo is a required key here, as it is in 130.
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		try {

			// A failure in this block is logged at error level and ends the block. Every
			// dimension, feeFlag, sourceOrgCode and feeWeight write after the failing read is
			// skipped.
			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));
			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));

			if (jo.getString("feeFlag") != null) {
				// 默认feeFlag为0
				if ("null".equals(jo.getString("feeFlag"))
						|| jo.getString("feeFlag").getBytes().length > 2) {
					opbean.setFeeFlag("0");
				} else {
					opbean.setFeeFlag(jo.getString("feeFlag"));
				}
			}
			if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
					|| "null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
			} else {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			}

			// Once the block reaches this line it stores frequencyNo unconditionally. The guarded
			// write above decides the value only when the block stopped earlier.
			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setLineFrequencyNo(jo.getString("lineFrequencyNo"));
			// feeWeight goes through setFee_Weight, which treats a null weight as 0.0.
			opbean.setFeeWeight(setFee_Weight(jo.getDouble("weighWeight"), jo
					.getDouble("inputWeight"), jo.getDouble("volumeWeight")));

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// This is the "1" default set by adapterReqMsgProc when the request had no sortingFlag.
		opbean.setSortingFlag(jo.getString("sortingFlag"));
	}

	/**
	 * 功能说明：车辆分配信息扫描RequestMessage.
	 */
	public void reqMsgBeanProc170(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		try {
			// needArrTruck is stored in the feeFlag field. A missing key makes getString throw and
			// the catch stores "1"; a JSON null is stored as the text "null".
			opbean.setFeeFlag(jo.getString("needArrTruck"));
		} catch (Exception e) {
			/**
			 * 作为是否需要到车扫描的判断标识
			 */
			opbean.setFeeFlag("1");
		}
		// vehiclePlateNo is required. 170 reads neither lineNo nor nextOrgCode.
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		// Any missing measurement silently stops the rest of this block.
		try {

			// For 170, pkgQty is read inside this try, so a missing pkgQty leaves the quantity
			// unset instead of failing the request.
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setWeighWeight(jo.getDouble("weighWeight"));
			opbean.setInputWeight(jo.getDouble("inputWeight"));
			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));
			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));

			if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
					|| "null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
			} else {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			}

			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setAuxRouteCode(jo.getString("auxRouteCode"));

		} catch (Exception e) {
		}
		// Always "1" here, because adapterReqMsgProc overwrites sortingFlag for 170.
		opbean.setSortingFlag(jo.getString("sortingFlag"));
	}

	/**
	 * 功能说明：自动分拣线扫描接口requestMessage.
	 */
	public void reqMsgBeanProc177(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		// For 177, pkgQty is read with no guard and is a required key.
		opbean.setPkgQty(jo.getInt("pkgQty"));
		// 自动分拣线获取信息
		opbean.setLine(jo.getString("line"));
		opbean.setType(jo.getString("type"));
		// repairCode, datoubi and destCenter hold what adapterChkDestOrg wrote into jo if it found
		// a destination. Otherwise repairCode is as sent, and the other two are the blanks set in
		// adapterReqMsgProc.
		opbean.setRepairCode(jo.getString("repairCode"));
		// The request key is pdaNo, and it is stored through setPDA_NO.
		opbean.setPDA_NO(jo.getString("pdaNo"));
		// destCenter and datoubi are stored as "" rather than null.
		opbean.setDestCenter(jo.getString("destCenter") == null ? "" : jo
				.getString("destCenter"));
		opbean.setDatoubi(jo.getString("datoubi") == null ? "" : jo
				.getString("datoubi"));

		// A missing feeFlag key makes getString throw here, even for records whose feeFlag is
		// later replaced by needArrTruck.
		if (jo.getString("feeFlag") != null) {
			// 默认feeFlag为0
			if ("null".equals(jo.getString("feeFlag"))
					|| jo.getString("feeFlag").getBytes().length > 2) {
				opbean.setFeeFlag("0");
			} else {
				opbean.setFeeFlag(jo.getString("feeFlag"));
			}
		}

		// For every auxOpCode except DELETE, feeFlag is overwritten with needArrTruck, so the
		// feeFlag handling above only survives for DELETE. A literal "null" or a missing
		// needArrTruck gives "1".
		if (!"DELETE".equals(jo.getString("auxOpCode"))) {
			/**
			 * 作为是否需要到车扫描的判断标识
			 */
			try {
				opbean
						.setFeeFlag("null".equals(jo.getString("needArrTruck")) ? "1"
								: jo.getString("needArrTruck"));
			} catch (Exception e) {
				opbean.setFeeFlag("1");
			}
		}

		// auxOpCode is stored only now. The DELETE test above reads the request value directly, so
		// this order does not affect it.
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setOrgCode(jo.getString("orgCode"));

		opbean.setPreviousOrgCode(jo.getString("previousOrgCode"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));

		// All six weights are read with no catch, so a missing weight key fails the request before
		// the fee weight step.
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}

		// feeWeight is left unchanged if any of the three weights is missing.
		try {
			opbean.setFeeWeight(setFee_Weight(jo.getDouble("weighWeight"), jo
					.getDouble("inputWeight"), jo.getDouble("volumeWeight")));
		} catch (Exception e) {
		}
	}

	/**
	 * 功能说明：总包接口requestMessage.
	 */
	public void reqMsgBeanProc178(JSONObject jo) {
		Toolkit.getConfigs("__system.config__").getProperty("version.number");
		// id, opCode, waybillNo, line and lattice are all read with no guard, so each is a
		// required key.
		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setLine(jo.getString("line"));
		opbean.setLattice(jo.getString("lattice"));

		// auxOpCode is stored, but no NEW test follows in this method, so 178 never builds a
		// terminal string.
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		// Only the user code is copied to the modify side; for 178 the modify names, org codes and
		// terminal stay unset.
		opbean.setCreateUserCode(jo.getString("createUserCode"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
	}

	/**
	 * 功能说明：车辆分配接口requestMessage.
	 */
	public void reqMsgBeanProc171(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));

		if (jo.getString("feeFlag") != null) {
			// 默认feeFlag为0
			if ("null".equals(jo.getString("feeFlag"))
					|| jo.getString("feeFlag").getBytes().length > 2) {
				opbean.setFeeFlag("0");
			} else {
				opbean.setFeeFlag(jo.getString("feeFlag"));
			}
		}

		// The same needArrTruck override as 177: for any auxOpCode except DELETE, feeFlag becomes
		// needArrTruck, or "1" when that value is "null" or absent.
		if (!"DELETE".equals(jo.getString("auxOpCode"))) {
			/**
			 * 作为是否需要到车扫描的判断标识
			 */
			try {
				opbean
						.setFeeFlag("null".equals(jo.getString("needArrTruck")) ? "1"
								: jo.getString("needArrTruck"));
			} catch (Exception e) {
				opbean.setFeeFlag("1");
			}
		}

		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setOrgCode(jo.getString("orgCode"));

		opbean.setPreviousOrgCode(jo.getString("previousOrgCode"));
		opbean.setExpressContentCode(jo.getString("expressContentCode"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		opbean.setEffectiveTypeCode(jo.getString("effectiveTypeCode"));

		// The six weights are read with no guard, as in 177.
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
				|| "null".equals(jo.getString("sourceOrgCode"))) {
			opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		} else {
			opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
		}

		// The fee weight follows the same rule as in 177, and a missing weight leaves feeWeight
		// unset. For example, 1.2, 0.8 and 2.0 give 2.0.
		try {
			opbean.setFeeWeight(setFee_Weight(jo.getDouble("weighWeight"), jo
					.getDouble("inputWeight"), jo.getDouble("volumeWeight")));
		} catch (Exception e) {
		}
		// Always "1" here, because adapterReqMsgProc overwrites sortingFlag for 171.
		opbean.setSortingFlag(jo.getString("sortingFlag"));
	}

	/**
	 * 功能说明：快件装车requestMessage.
	 */
	public void reqMsgBeanProc135(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		// id is read with no guard, so the key must be present even though a "null" value is not
		// stored.
		String id = jo.getString("id");
		// id is set only when it is not "null" in any case.
		if (!"null".equalsIgnoreCase(id)) {
			opbean.setId(id);
		}
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		// The "NEW" default is replaced on the next line, so auxOpCode always comes from the
		// request.
		opbean.setAuxOpCode("NEW");
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setLineNo(jo.getString("lineNo"));
		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		opbean.setLineFrequencyNo(jo.getString("lineFrequencyNo"));
		// transportTypeCode is read with no guard here, so unlike 130 and 131 a missing key makes
		// 135 throw.
		opbean.setTransportTypeCode(jo.getString("transportTypeCode"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
		opbean.setDeviceType(jo.getString("deviceType"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		// 135 maps no weights, dimensions, fee fields or sourceOrgCode.
		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * 功能说明：快件卸车requestMessage.
	 */
	public void reqMsgBeanProc136(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		// As in 135, an id of "null" in any letter case is not stored, but the key itself is
		// required.
		String id = jo.getString("id");
		if (!"null".equalsIgnoreCase(id)) {
			opbean.setId(id);
		}
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setContainerNo(jo.getString("containerNo"));
		// The "NEW" default is replaced at once, as in 135.
		opbean.setAuxOpCode("NEW");
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		// weighWeight is the only weight 136 maps, and it is read with getDouble and no catch.
		opbean.setWeighWeight(jo.getDouble("weighWeight"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
		opbean.setDeviceType(jo.getString("deviceType"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * 功能说明：快件卸包requestMessage.
	 */
	public void reqMsgBeanProc176(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		// Same id handling as 135 and 136.
		String id = jo.getString("id");
		if (!"null".equalsIgnoreCase(id)) {
			opbean.setId(id);
		}
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setPkgQty(jo.getInt("pkgQty"));
		opbean.setOrgCode(jo.getString("orgCode"));
		// The "NEW" default is replaced on the next line, as in 135.
		opbean.setAuxOpCode("NEW");
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setContainerNo(jo.getString("containerNo"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
		opbean.setDeviceType(jo.getString("deviceType"));
		// For 176 nextOrgCode comes from the request, unlike 161 and 162.
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		// 176 maps no weights and no fee fields.
		opbean.setRemark(jo.getString("remark"));
	}

	/**
	 * 功能说明：包回入信息扫描接口requestMessage.
	 */
	public void reqMsgBeanProc161(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		try {
			// needArrTruck goes into feeFlag. A missing key gives "1", and a JSON null gives the
			// text "null".
			opbean.setFeeFlag(jo.getString("needArrTruck"));
		} catch (Exception e) {
			/**
			 * 作为是否需要到车扫描的判断标识
			 */
			opbean.setFeeFlag("1");
		}
		// nextOrgCode is this station's org code from CommonConfig, whatever the request sends, so
		// 161 never reads nextOrgCode.
		opbean.setNextOrgCode(CommonConfig.getInstance().getOpOrgCode());
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		try {

			// pkgQty, the weights, sourceOrgCode, frequencyNo and auxRouteCode are best effort:
			// the first missing or non-numeric key ends the block silently.
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setWeighWeight(jo.getDouble("weighWeight"));
			opbean.setInputWeight(jo.getDouble("inputWeight"));
			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));
			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));
			if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
					|| "null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
			} else {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			}

			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setAuxRouteCode(jo.getString("auxRouteCode"));

		} catch (Exception e) {
		}
	}

	/**
	 * 功能说明：包回出接口requestMessage.
	 */
	public void reqMsgBeanProc162(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));

		// A blank or "null" ioType defaults to "01".
		if (!StringUtils.isBlank(jo.getString("ioType"))
				&& !"null".equals(jo.getString("ioType"))) {
			opbean.setIoType(jo.getString("ioType"));
		} else {
			opbean.setIoType("01");
		}
		// The same needArrTruck rule as 161: a missing key gives "1".
		try {
			/**
			 * 作为是否需要到车扫描的判断标识
			 */
			opbean.setFeeFlag(jo.getString("needArrTruck"));
		} catch (Exception e) {
			opbean.setFeeFlag("1");
		}
		opbean.setContainerNo(jo.getString("containerNo"));
		// expressContentCode为空时默认为PKG
		String express_Content_Code = jo.getString("expressContentCode");
		// A blank or "null" expressContentCode defaults to "PKG".
		if (!StringUtils.isBlank(express_Content_Code)
				&& !"null".equals(express_Content_Code)) {
			opbean.setExpressContentCode(jo.getString("expressContentCode"));
		} else {
			opbean.setExpressContentCode("PKG");
		}
		// As in 161, nextOrgCode is always this station's org code.
		opbean.setNextOrgCode(CommonConfig.getInstance().getOpOrgCode());
		opbean.setVehiclePlateNo(jo.getString("vehiclePlateNo"));
		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));
		try {

			// The same best-effort block as in 161; a failing read leaves the rest of the block
			// unset.
			opbean.setPkgQty(jo.getInt("pkgQty"));
			opbean.setWeighWeight(jo.getDouble("weighWeight"));
			opbean.setInputWeight(jo.getDouble("inputWeight"));
			opbean.setPkgLength(jo.getDouble("pkgLength"));
			opbean.setPkgWidth(jo.getDouble("pkgWidth"));
			opbean.setPkgHeight(jo.getDouble("pkgHeight"));
			opbean.setVolumeWeight(jo.getDouble("volumeWeight"));
			if (StringUtils.isBlank(jo.getString("sourceOrgCode"))
					|| "null".equals(jo.getString("sourceOrgCode"))) {
				opbean.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
			} else {
				opbean.setSourceOrgCode(jo.getString("sourceOrgCode"));
			}

			opbean.setFrequencyNo(jo.getString("frequencyNo"));
			opbean.setAuxRouteCode(jo.getString("auxRouteCode"));

		} catch (Exception e) {
		}
		// Same max-of-three feeWeight as 111. It reads from opbean, so if the try block failed
		// part way, only the weights already set take part.
		Double feeWeightDouble = null;
		// Example: weighed 4.0, input 5.5 and volume 3.0 give max(4.0, 5.5) = 5.5, then max(5.5,
		// 3.0) = 5.5.
		if (opbean.getWeighWeight() != null) {
			feeWeightDouble = opbean.getWeighWeight();
		}

		if (opbean.getInputWeight() != null) {
			feeWeightDouble = (feeWeightDouble == null) ? opbean
					.getInputWeight().doubleValue() : Math.max(
					feeWeightDouble.doubleValue(), opbean.getInputWeight()
					.doubleValue());
		}

		if (opbean.getVolumeWeight() != null) {
			feeWeightDouble = (feeWeightDouble == null) ? opbean
					.getVolumeWeight().doubleValue() : Math.max(
					feeWeightDouble.doubleValue(), opbean.getVolumeWeight()
					.doubleValue());
		}

		if (feeWeightDouble != null) {
			opbean.setFeeWeight(feeWeightDouble);
		}

	}

	/**
	 * 功能说明：到包信息扫描接口requestMessage.
	 */
	public void reqMsgBeanProc128(JSONObject jo) {
		String vesionNumber = Toolkit
				.getConfigs("__system.config__")
				.getProperty("version.number");
		try {
			int inoutIff = jo.getInt("inOutDiff");
			if (1 == inoutIff) {
				opbean.setItemInOutDiff(true);
			} else {
				opbean.setItemInOutDiff(false);
			}

		} catch (Throwable e) {
		}

		opbean.setId(jo.getString("id"));
		opbean.setOpCode(jo.getInt("opCode"));
		opbean.setWaybillNo(jo.getString("waybillNo"));
		opbean.setExpType(jo.getString("expType"));
		opbean.setOrgCode(jo.getString("orgCode"));
		opbean.setAuxOpCode(jo.getString("auxOpCode"));
		opbean.setNextOrgCode(jo.getString("nextOrgCode"));
		// 128 is the only mapper that maps status and refId.
		opbean.setStatus(jo.getString("status"));

		if (jo.getString("createTime") != null
				&& !jo.getString("createTime").equals("")
				&& !jo.getString("createTime").equals("null")) {
			opbean.setCreateTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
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
				&& !jo.getString("createTime").equals("null")) {
			opbean.setModifyTime(AdapterHelperUtil.formatDate(jo.getString("createTime")));
		}
		opbean.setModifyUserCode(jo.getString("createUserCode"));
		opbean.setModifyOrgCode(jo.getString("createOrgCode"));
		opbean.setModifyUserName(jo.getString("createUserName"));
		opbean.setModifyTerminal(jo.getString("createTerminal"));
		opbean.setDeviceType(jo.getString("deviceType"));
		opbean.setRemark(jo.getString("remark"));

		opbean.setFrequencyNo(jo.getString("frequencyNo"));
		// refId is read last and with no guard, so a missing refId throws only after the rest of
		// opbean has been filled.
		opbean.setRefId(jo.getString("refId"));
	}

	/**
	 * 功能说明：快件装车-OB02RequestWaybillMessage
	 */
	public boolean adapterChk110(JSONObject jo) {
		// getString throws if auxOpCode is missing, so the check throws rather than returning
		// false.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// Each chain stops at the first validator that returns false, so later keys are not
			// read and a missing later key cannot throw, while an earlier missing key still throws
			// from getString. createTime must pass both the AdapterMsgFieldValidate test and
			// AdapterHelperUtil.checkDate.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.weighWeight(jo
							.getString("weighWeight"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
			// DELETE needs only opCode, waybillNo, expType, orgCode and deviceType, the same five
			// fields used by most checks in this class.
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

		// Any other auxOpCode, such as MODIFY, fails the check.
		return false;

	}

	/**
	 * 功能说明：快件拆包-OB03RequestWaybillMessage
	 */
	public boolean adapterChk111(JSONObject jo) {

		// Compared with 110, the NEW set adds desOrgCode, containerNo and expressContentCode and
		// drops weighWeight.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.desOrgCode(jo
							.getString("desOrgCode"))
					&& AdapterMsgFieldValidate.containerNo(jo
							.getString("containerNo"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
					&& AdapterHelperUtil.checkDate(jo.getString("createTime"))
					&& AdapterMsgFieldValidate.expressContentCode(jo
							.getString("expressContentCode"))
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
			// DELETE uses the common five-field set.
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

		// Any auxOpCode other than NEW or DELETE fails.
		return false;
	}

	/**
	 * 功能说明：快件卸货-OB12RequestWaybillMessage
	 */
	public boolean adapterChk180(JSONObject jo) {
		// For NEW records, 180 checks neither pkgQty nor any weight.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件到件-OB13RequestWaybillMessage
	 */
	public boolean adapterChk181(JSONObject jo) {
		// The NEW set adds containerNo, nextOrgCode and weighWeight. auxOpCode is compared with
		// "NEW" but is not passed to its own validator.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.containerNo(jo
							.getString("containerNo"))
					&& AdapterMsgFieldValidate.nextOrgCode(jo
							.getString("nextOrgCode"))
					&& AdapterMsgFieldValidate.weighWeight(jo
							.getString("weighWeight"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件建包-OB06
	 */
	public boolean adapterChk120(JSONObject jo) {
		// The NEW set adds desOrgCode, expressContentCode and weighWeight to the common fields.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.desOrgCode(jo
							.getString("desOrgCode"))
					&& AdapterMsgFieldValidate.expressContentCode(jo
							.getString("expressContentCode"))
					&& AdapterMsgFieldValidate.weighWeight(jo
							.getString("weighWeight"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件建包-OB07
	 */
	public boolean adapterChk121(JSONObject jo) {
		// The NEW set adds desOrgCode, containerNo and expressContentCode, but not weighWeight.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.desOrgCode(jo
							.getString("desOrgCode"))
					&& AdapterMsgFieldValidate.containerNo(jo
							.getString("containerNo"))
					&& AdapterMsgFieldValidate.expressContentCode(jo
							.getString("expressContentCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件卸包-OB08
	 */
	public boolean adapterChk190(JSONObject jo) {
		// The same NEW set as adapterChk180.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件到包-OB09
	 */
	public boolean adapterChk191(JSONObject jo) {
		// This is the widest NEW set: feeFlag, nextOrgCode, containerNo, expressContentCode,
		// effectiveTypeCode and weighWeight on top of the common fields.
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
					&& AdapterMsgFieldValidate.expressContentCode(jo
							.getString("expressContentCode"))
					&& AdapterMsgFieldValidate.effectiveTypeCode(jo
							.getString("effectiveTypeCode"))
					&& AdapterMsgFieldValidate.weighWeight(jo
							.getString("weighWeight"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：干线车辆建包接口
	 */
	public boolean adapterChk130(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			/*
			 * otFlag为1时不校验lineFrequencyNo
			 */
			if (jo.has("otFlag")
					&& jo.getString("otFlag") != null
					&& "1".equals(jo.getString("otFlag"))) {
				// With otFlag "1", lineNo and frequencyNo are still required, but lineFrequencyNo
				// is not read.
				if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
						&& AdapterMsgFieldValidate.waybillNo(jo
								.getString("waybillNo"))
						&& AdapterMsgFieldValidate.expType(jo
								.getString("expType"))
						&& AdapterMsgFieldValidate.orgCode(jo
								.getString("orgCode"))
						&& AdapterMsgFieldValidate.auxOpCode(jo
								.getString("auxOpCode"))
						&& AdapterMsgFieldValidate.lineNo(jo
								.getString("lineNo"))
						&& AdapterMsgFieldValidate.frequencyNo(jo
								.getString("frequencyNo"))
						&& AdapterMsgFieldValidate.createTime(jo
								.getString("createTime"))
						&& AdapterHelperUtil.checkDate(jo
								.getString("createTime"))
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
			} else {
				// Otherwise lineFrequencyNo is waived only when vehiclePlateNo equals "FLT"; for
				// example, otFlag "0", plate "FLT" and a blank lineFrequencyNo pass this step.
				// vehiclePlateNo is read with getString, so a missing plate throws once lineNo and
				// frequencyNo have passed.
				if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
						&& AdapterMsgFieldValidate.waybillNo(jo
								.getString("waybillNo"))
						&& AdapterMsgFieldValidate.expType(jo
								.getString("expType"))
						&& AdapterMsgFieldValidate.orgCode(jo
								.getString("orgCode"))
						&& AdapterMsgFieldValidate.auxOpCode(jo
								.getString("auxOpCode"))
						&& AdapterMsgFieldValidate.lineNo(jo
								.getString("lineNo"))
						&& AdapterMsgFieldValidate.frequencyNo(jo
								.getString("frequencyNo"))
						&& (StringUtils.equals(jo.getString("vehiclePlateNo"), "FLT") || AdapterMsgFieldValidate.lineFrequencyNo(jo.getString("lineFrequencyNo")))
						&& AdapterMsgFieldValidate.createTime(jo
								.getString("createTime"))
						&& AdapterHelperUtil.checkDate(jo
								.getString("createTime"))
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
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			// DELETE ignores otFlag.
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
	 * 功能说明：车辆发车接口
	 */
	public boolean adapterChk131(JSONObject jo) {
		// The NEW set adds nextOrgCode, containerNo and expressContentCode; otFlag plays no part
		// here.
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
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：车辆分配信息扫描
	 */
	public boolean adapterChk170(JSONObject jo) {
		// The NEW set is the common fields plus pkgQty. needArrTruck and the forced sortingFlag
		// are not checked.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：自动分拣线扫描接口
	 * 自动分拣线开关开启时，类型、分拣线路、PDA编号不能为空
	 */
	public boolean adapterChk177(JSONObject jo) {
		// The sorting-line fields are checked only after every common NEW field passes, and only
		// while AUTOMATIC_SORTING is open.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
				SortingConfigProperties sortingConfigProperties;
				try {
					sortingConfigProperties = SortingConfigProperties
							.getInstance();
					// A closed switch passes at once, without looking at type, line or pdaNo.
					if (!sortingConfigProperties
							.checkIsOpen("AUTOMATIC_SORTING")) {// 自动分拣线开关处于关闭状态
						return true;
					} else {// 自动分拣线开关处于开启状态
						// type, line and pdaNo are tested in that order, and the first one that
						// fails sets iType. For example, a passing type and a failing line store
						// 2.
						if (AdapterMsgFieldValidate.type(jo
								.getString("type"))) {// 类型不能为空
							if (AdapterMsgFieldValidate.line(jo
									.getString("line"))) {// 自动分拣线不能为空
								if (AdapterMsgFieldValidate.PDA_NO(jo
										.getString("pdaNo"))) {// PDA编号不能为空
									return true;
								} else {
									iType = 3;
									return false;
								}
							} else {
								iType = 2;
								return false;
							}
						} else {
							iType = 1;
							return false;
						}

					}
				} catch (IOException e) {
					// An unreadable sorting config counts as passed, so the record is accepted
					// without the sorting-line fields.
					e.printStackTrace();
					return true;
				}

			} else {
				// Failing a common field returns false without touching iType, so any earlier
				// iType value stays.
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			// DELETE never consults the sorting switch.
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
	 * 功能说明：总包接口
	 */
	public boolean adapterChk178(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// The NEW set is only opCode, waybillNo, createTime, createUserCode, line and lattice,
			// and createTime gets no checkDate here.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
					&& AdapterMsgFieldValidate.createUserCode(jo
							.getString("createUserCode"))
					&& AdapterMsgFieldValidate.line(jo.getString("line"))
					&& AdapterMsgFieldValidate.lattice(jo.getString("lattice"))) {

				SortingConfigProperties sortingConfigProperties;
				try {
					sortingConfigProperties = SortingConfigProperties
							.getInstance();
					// The package switch is consulted only after the fields pass, so a bad field
					// never sets iTypeTotlePAK.
					if (sortingConfigProperties
							.checkIsOpen("AUTOMATIC_SORTING_TOTLE_PACKAGE")) {
						return true;
					} else {
						// 总包接口开关未开启
						iTypeTotlePAK = 1;
						return false;
					}
				} catch (IOException e) {
					// As in adapterChk177, a config read failure counts as passed.
					e.printStackTrace();
					return true;
				}

			} else {
				return false;
			}
		} else if ("DELETE".equals(jo.getString("auxOpCode"))) {
			// DELETE needs only opCode and waybillNo.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	/**
	 * Both DAOs are looked up from BeanHolder when the object is built; the setters can replace
	 * them afterwards.
	 */
	IRutLocalWaybillRouteDao waybillRouteDao = BeanHolder
			.getBean(IRutLocalWaybillRouteDao.class);

	public IRutLocalWaybillRouteDao getWaybillRouteDao() {
		return waybillRouteDao;
	}

	/**
	 * Guice calls this setter when it injects the object, replacing the DAO looked up through
	 * BeanHolder.
	 */
	@Inject
	public void setWaybillRouteDao(IRutLocalWaybillRouteDao waybillRouteDao) {
		this.waybillRouteDao = waybillRouteDao;
	}

	/**
	 * adapterChkDestOrg reads waybill routes through this DAO.
	 */
	IJdbcRutDao jdbcRutDao = BeanHolder.getBean(IJdbcRutDao.class);

	public IJdbcRutDao getJdbcRutDao() {
		return jdbcRutDao;
	}

	public void setJdbcRutDao(IJdbcRutDao jdbcRutDao) {
		this.jdbcRutDao = jdbcRutDao;
	}

	/**
	 * Checks that a 177 waybill has a destination. It returns true when the request already
	 * carries a repairCode; otherwise it looks one up from the local route and writes repairCode,
	 * datoubi and destCenter into jo.
	 */
	public boolean adapterChkDestOrg(JSONObject jo) {
		// waybillNo is read with no guard, so a missing key throws before any route lookup.
		String waybillNo = jo.getString("waybillNo");
		// 当前机构是否在免提示名单中
		boolean complement = false;
		// Stations on the un-hint list pass even when no route or destination org is found.
		if (CommonConfig.getInstance().getUnHint()
				.contains(CommonConfig.getInstance().getOpOrgCode())) {
			// complement never overrides the own-station rule; it only turns the two
			// no-destination outcomes into true.
			complement = true;
		}
		// repairCode counts as missing when it is null, empty or the text "null". When it is
		// present, the method returns true without a lookup, and jo keeps the blank datoubi and
		// destCenter.
		if (jo.getString("repairCode") == null || jo.getString("repairCode").equals("")
				|| jo.getString("repairCode").equals("null")) {
			List<LocalWaybillRouteItem> routes = null;
			// A null list and an empty list are both treated as no route.
			routes = jdbcRutDao.getWaybillRouteList(waybillNo);
			if (routes != null && routes.size() > 0) {
				// iIndex_R and iIndex_Da start at -1 to mean no match yet, and iIndex stays 0 when
				// there is a single route.
				int iIndex = 0, iIndex_R = -1, iIndex_Da = -1;
				// The route is only chosen from several entries when there is more than one; a
				// single route always uses index 0.
				if (routes != null && routes.size() > 1) {
					for (int i = 0; i < routes.size(); i++) {
						LocalWaybillRouteItem itemTemp = routes.get(i);
						// The first route with ioType "02" (or any value that parses to 2) wins at
						// once. Failing that, the last route with a non-empty daTouBi is used, and
						// failing both, the first route. A non-numeric ioType other than "02"
						// makes parseInt throw out of this method.
						if (itemTemp.getIoType() != null
								&& (itemTemp.getIoType().equals("02")
								|| Integer.parseInt(itemTemp.getIoType()) == 2)) {
							iIndex_R = i;
							break;
						} else if (itemTemp.getDaTouBi() != null
								&& !itemTemp.getDaTouBi().equals("")) {
							iIndex_Da = i;
						}
					}
					// Example: ioTypes "01", "03", "01" with daTouBi "", "A", "B" give no "02"
					// match, so iIndex_Da ends at 2 and the third route is used.
					if (iIndex_R > -1) {
						iIndex = iIndex_R;
					} else if (iIndex_Da > -1) {
						iIndex = iIndex_Da;
					} else {
						iIndex = 0;
					}
				}

				// Only the chosen route's destOrg counts. If it is blank, the result falls to the
				// un-hint rule even when another route has a destOrg.
				if (StringUtils.isNotBlank(routes.get(iIndex).getDestOrg())) {
					jo.put("repairCode", routes.get(iIndex).getDestOrg() == null ? "" : routes
							.get(iIndex).getDestOrg());
					// These puts write into the request JSON that case 177 later passes to
					// reqMsgBeanProc177.
					jo.put("datoubi", routes.get(iIndex).getDaTouBi() == null ? "" : routes.get(
							iIndex).getDaTouBi());

					jo.put("destCenter", routes.get(iIndex).getDestCenter() == null ? "" : routes
							.get(iIndex).getDestCenter());
					// When the chosen destination org or destination center equals this station's
					// own org code, and the station is that code, the check fails after jo has
					// already been filled.
					if ((routes.get(iIndex).getDestOrg().equals("100901") || "100901"
							.equals(routes.get(iIndex).getDestCenter()))
							&& CommonConfig.getInstance().getOpOrgCode()
							.equals("100901")) {
						return false;
					} else {
						return true;
					}
				} else {
					if (complement) {
						return true;
					}
					return false;
				}

			} else {
				// With no route at all, only stations on the un-hint list pass.
				if (complement) {
					return true;
				}
				return false;
			}
		} else {
			return true;
		}

	}

	/**
	 * 功能说明：车辆分配接口
	 */
	public boolean adapterChk171(JSONObject jo) {
		// The NEW set adds feeFlag, nextOrgCode, containerNo, effectiveTypeCode and weighWeight;
		// it matches adapterChk191 without expressContentCode.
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
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件装车
	 */
	public boolean adapterChk135(JSONObject jo) {

		// The NEW set requires lineNo on top of the common fields with pkgQty.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.lineNo(jo.getString("lineNo"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件卸车
	 */
	public boolean adapterChk136(JSONObject jo) {

		// The NEW set requires containerNo on top of the common fields with pkgQty.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))

					&& AdapterMsgFieldValidate.containerNo(jo
							.getString("containerNo"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：快件卸包
	 */
	public boolean adapterChk176(JSONObject jo) {

		// The NEW set is the common fields with pkgQty.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.pkgQty(jo.getString("pkgQty"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：包回入
	 */
	public boolean adapterChk161(JSONObject jo) {

		// The NEW set is the common fields without pkgQty.
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：包回出
	 */
	public boolean adapterChk162(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// The NEW set adds nextOrgCode, containerNo, effectiveTypeCode and weighWeight to the
			// common fields with pkgQty.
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
					&& AdapterMsgFieldValidate.effectiveTypeCode(jo
							.getString("effectiveTypeCode"))
					&& AdapterMsgFieldValidate.weighWeight(jo
							.getString("weighWeight"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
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
	 * 功能说明：到包信息扫描
	 */
	public boolean adapterChk128(JSONObject jo) {
		if ("NEW".equals(jo.getString("auxOpCode"))) {
			// The NEW set adds nextOrgCode, modifyTime, frequencyNo and remark, and runs no
			// checkDate on createTime.
			if (AdapterMsgFieldValidate.opCode(jo.getString("opCode"))
					&& AdapterMsgFieldValidate.waybillNo(jo
							.getString("waybillNo"))
					&& AdapterMsgFieldValidate.expType(jo.getString("expType"))
					&& AdapterMsgFieldValidate.orgCode(jo.getString("orgCode"))
					&& AdapterMsgFieldValidate.nextOrgCode(jo
							.getString("nextOrgCode"))
					&& AdapterMsgFieldValidate.createTime(jo
							.getString("createTime"))
					&& AdapterMsgFieldValidate.modifyTime(jo
							.getString("modifyTime"))
					&& AdapterMsgFieldValidate.auxOpCode(jo
							.getString("auxOpCode"))
					&& AdapterMsgFieldValidate.createOrgCode(jo
							.getString("createOrgCode"))
					&& AdapterMsgFieldValidate.createOrgCode(jo
							.getString("createOrgCode"))
					&& AdapterMsgFieldValidate.createTerminal(jo
							.getString("createTerminal"))
					&& AdapterMsgFieldValidate.createUserCode(jo
							.getString("createUserCode"))
					&& AdapterMsgFieldValidate.createUserName(jo
							.getString("createUserName"))
					&& AdapterMsgFieldValidate.frequencyNo(jo
							.getString("frequencyNo"))
					&& AdapterMsgFieldValidate.remark(jo.getString("remark"))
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
	 * 功能描述：获取计费重量
	 * 1、取重量，体积，录入重量中最大值
	 */
	public Double setFee_Weight(Double weigh_weight, Double input_weight,
	                            Double volume_weight) {
		// Null inputs count as 0.0, so with all three null the result is 0.0 rather than null.
		if (weigh_weight == null) {
			weigh_weight = 0.0;
		}
		if (input_weight == null) {
			input_weight = 0.0;
		}
		if (volume_weight == null) {
			volume_weight = 0.0;
		}

		// The strict > keeps the earlier value on a tie. Example: 2.5, null, 3.0 becomes 2.5, 0.0,
		// 3.0; 0.0 does not beat 2.5, but 3.0 does, giving 3.0.
		Double fee_Weight = weigh_weight;
		if (input_weight > fee_Weight) {
			fee_Weight = input_weight;
		}
		if (volume_weight > fee_Weight) {
			fee_Weight = volume_weight;
		}
		return fee_Weight;
	}
}
