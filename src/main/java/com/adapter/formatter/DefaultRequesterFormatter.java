package com.adapter.formatter;

import com.adapter.formatter.esbserviceheader.BaseEsbServiceHeader;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.tracegen.ITraceGenerator;
import com.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The requester side's formatter (Formatter.ClassName): turns the fixed-length message of the
 * requester's system into the ESB's standard message and the answer back, field by field as the
 * cache manager describes them. A request is the extension message of Adapter.SYSID (its "I"
 * fields, the last of which is the requester's transaction code, mapped to the ESB service through
 * esb_servid_mapping), then the request fields of that service's message structure. An answer is
 * the extension message's "O" fields (a field whose provider name is code or desc carries the
 * return code and its text), then, on success, the structure's response fields. Types, null
 * policies and fills are the metadata's (Formatter.DataType.*, Formatter.FillType.*); the
 * service's serial number comes from the trace generator (TraceGenerator.Instance) if there is one.
 */
public class DefaultRequesterFormatter extends AbstractRequesterFormatter {

	public DefaultRequesterFormatter() throws EsbException {
		super();
	}

	@Override
	public MsgObject format(byte[] request, HashMap<String, Object> fieldMap) throws EsbException {
		MsgObject mo = null;
		try {
			// A failure to build the message is wrapped as E000A310 before any byte is read.
			mo = new MsgObject(MsgObject.initSR);
		} catch (Exception e) {
			throw new EsbException("E000A310", e);
		}
		ExtensionMsg ext = cache.getExtensionMsg(appSysID, 0);
		List<FieldProperty> header = DataProcUtil.getFieldPropertyList(ext, 0);
		// The header is read from byte 0, and the position returned is where the service body
		// starts.
		int pos = read(mo, header, request, 0, fieldMap, FORMATTER_EXT);
		// The last "I" field must hold the transaction code, and its trimmed value is used. With
		// no "I" fields the index here is -1 and the call throws.
		String transCode = ((BaseVO) fieldMap.get(header.get(header.size() - 1).req_field_name)).getValue().trim();
		BaseEsbServiceHeader serviceHeader = new BaseEsbServiceHeader();
		String serviceId = serviceHeader.getServIDMapping(mo, transCode, appSysID);
		// the cache answers an unmapped code with a mapping whose service id is null
		if (serviceId == null) {
			throw new EsbException("E000A403", "-requesterTransKey=" + transCode + " appSysID=" + appSysID);
		}
		// The body's layout depends on the service found from the header, so the header has to be
		// parsed first.
		pos = read(mo, DataProcUtil.getFieldPropertyList(structure(serviceId), 0), request, pos, fieldMap, FORMATTER_BODY_REQ);
		// Trailing bytes are rejected: a 100-byte request whose fields cover 96 bytes gives
		// E000A304 with "-4 bytes after the last field".
		if (pos != request.length) {
			throw new EsbException("E000A304", "-" + (request.length - pos) + " bytes after the last field");
		}
		mo.setServiceID(serviceId);
		mo.setRequesterID(appSysID);
		mo.setServiceDateTime(serviceHeader.generateEsbServiceDateTime());
		// the service's serial number from the configuration's trace generator, when it names one
		ITraceGenerator traces = (ITraceGenerator) ConfigManager.getInstance().get(ITraceGenerator.TRACE_GENERATOR_INSTANCE);
		// With no generator configured, the service serial number is left unset.
		if (traces != null) {
			mo.setServiceSN(String.valueOf(traces.getNextValue()));
		}
		return mo;
	}

	/** Reads the fields in order from pos and keeps each in the field map and the message. */
	private int read(MsgObject mo, List<FieldProperty> fields, byte[] request, int pos, HashMap<String, Object> fieldMap,
			String para) throws EsbException {
		for (FieldProperty field : fields) {
			BaseVO vo = DataProcUtil.getBaseVO(mo, field);
			if (vo == null) {
				throw new EsbException("E000A402", "-" + field.req_field_name);
			}
			// The length is checked before reading, so a short message gives E000A304 naming the
			// field. For example, pos 90 with a 20-byte field in a 100-byte request fails because
			// 110 exceeds 100.
			if (pos + vo.getMd().length > request.length) {
				throw new EsbException("E000A304", "-" + field.req_field_name + " ends after the message");
			}
			pos = DataProcUtil.readValueFromByte(mo, vo, request, pos);
			// Values are trimmed before the checks, so fill padding is not treated as content and
			// an all-space field reaches the null check as "".
			vo.setValue(vo.getValue().trim());
			DataProcUtil.checkNullValue(mo, vo);
			DataProcUtil.checkDataFormat(mo, vo);
			fieldMap.put(field.req_field_name, vo);
			// The message keys the value by res_field_name, while the field map keys it by
			// req_field_name.
			DataProcUtil.writeValueToMo(mo, field.res_field_name, vo.getValue(), para);
		}
		return pos;
	}

	private MessageStructure structure(String serviceId) throws EsbException {
		MessageStructure ms = cache.getMsgStructure(serviceId, appSysID, 0);
		if (ms == null) {
			throw new EsbException("E000A405", "-" + serviceId);
		}
		return ms;
	}

	@Override
	public byte[] unformat(MsgObject mo, RtnCodeMsg rtnCodeMsg) throws EsbException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(out, mo, header(mo, null, rtnCodeMsg));
		// The service is found again from the request's req_service_id; a missing structure gives
		// E000A405.
		MessageStructure ms = structure(mo.getReqExtAttribute("req_service_id"));
		// Index 1 selects the response fields, as 0 selects the request fields in format.
		for (FieldProperty field : DataProcUtil.getFieldPropertyList(ms, 1)) {
			write(out, mo, field, mo.getResponseParameter(field.res_field_name));
		}
		return out.toByteArray();
	}

	@Override
	public byte[] unformatErrMsg(MsgObject mo, RtnCodeMsg rtnCodeMsg) {
		return errMsg(mo, null, rtnCodeMsg);
	}

	@Override
	public byte[] unformatErrMsg(HashMap<String, Object> fieldMap, RtnCodeMsg rtnCodeMsg) {
		return errMsg(null, fieldMap, rtnCodeMsg);
	}

	/** The extension message's answer fields only; null (nothing sent) when even those fail. */
	private byte[] errMsg(MsgObject mo, HashMap<String, Object> fieldMap, RtnCodeMsg rtnCodeMsg) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			write(out, mo, header(mo, fieldMap, rtnCodeMsg));
			return out.toByteArray();
		} catch (EsbException e) {
			Log.getInstance().bizError(e, mo);
			return null;
		}
	}

	/**
	 * The "O" fields of the extension message with their values: the return code (the requester's
	 * own when esb_rtncode_mapping has one), its text, else the request's field of the same name.
	 */
	private HashMap<FieldProperty, String> header(MsgObject mo, HashMap<String, Object> fieldMap, RtnCodeMsg rtnCodeMsg)
			throws EsbException {
		// A LinkedHashMap keeps the metadata's field order, which is the byte order written; a
		// plain HashMap would scramble the layout.
		HashMap<FieldProperty, String> values = new LinkedHashMap<FieldProperty, String>();
		for (FieldProperty field : DataProcUtil.getFieldPropertyList(cache.getExtensionMsg(appSysID, 0), 1)) {
			String value = null;
			if ("code".equals(field.res_field_name)) {
				// The requester's mapped return code wins, and the local code is used only when no
				// mapping exists; the text follows the same rule.
				value = rtnCodeMsg.getRtncode() != null ? rtnCodeMsg.getRtncode() : rtnCodeMsg.getLoccode();
			} else if ("desc".equals(field.res_field_name)) {
				value = rtnCodeMsg.getRtnmsg() != null ? rtnCodeMsg.getRtnmsg() : rtnCodeMsg.getLocmsg();
			} else if (mo != null) {
				value = mo.getReqExtAttribute(field.res_field_name);
			} else if (fieldMap != null && fieldMap.get(field.req_field_name) != null) {
				value = ((BaseVO) fieldMap.get(field.req_field_name)).getValue();
			}
			values.put(field, value);
		}
		return values;
	}

	private void write(ByteArrayOutputStream out, MsgObject mo, HashMap<FieldProperty, String> values) throws EsbException {
		for (FieldProperty field : values.keySet()) {
			write(out, mo, field, values.get(field));
		}
	}

	/** One field: null policy, fill to the metadata's length, then its bytes as its type writes them. */
	private void write(ByteArrayOutputStream out, MsgObject mo, FieldProperty field, String value) throws EsbException {
		BaseVO vo = DataProcUtil.getBaseVO(mo, field);
		if (vo == null) {
			throw new EsbException("E000A402", "-" + field.req_field_name);
		}
		vo.setValue(value);
		DataProcUtil.checkNullValue(mo, vo);
		// After the null policy, a remaining null becomes "" so that the fill still pads the field
		// to its full length.
		if (vo.getValue() == null) {
			vo.setValue("");
		}
		DataProcUtil.fillValue(mo, vo, encoding);
		DataProcUtil.writeValueToByte(mo, vo);
		out.write(vo.getVal(), 0, vo.getVal().length);
	}

	/** The requester's system sends no reversals: every request is sent on as it came. */
	@Override
	public boolean needRequesterReversal(MsgObject mo) {
		// Always false, so no request is ever reversed on the requester side.
		return false;
	}

	@Override
	public boolean isRequesterReversal(MsgObject mo) {
		return false;
	}

	@Override
	public MsgObject createRequesterReversalMsg(MsgObject mo) {
		return null;
	}

	/** No sign-in message: this requester exchanges no working keys. */
	@Override
	public ServiceRequest createSignInMsg() throws EsbException {
		// Always throws, so a caller that asks for a sign-in gets E000A302.
		throw new EsbException("E000A302", "-no sign-in message");
	}
}
