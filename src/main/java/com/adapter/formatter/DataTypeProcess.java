package com.adapter.formatter;

import com.framework.cache.vo.FieldProperty;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Moves the fields of a message structure between a MsgObject and the fixed-layout byte form,
 * field by field through DataProcUtil and the configured data types. The field map is keyed by
 * req_field_name and holds the BaseVO of each field.
 */
public class DataTypeProcess {

	/**
	 * Reads the value of every field from the message (section para: EXT_ATTRIBUTES, BODY_REQ or
	 * BODY_RSP) into a BaseVO and puts it in the field map. Fields without meta data are skipped.
	 */
	public void retrieveMONode(MsgObject mo, List<FieldProperty> fields, HashMap<String, Object> fieldMap,
			String para, DataProcParameter dataProcPara, String encoding) throws EsbException {
		// A null field list reads nothing and leaves the map untouched.
		if (fields == null) {
			return;
		}
		for (FieldProperty field : fields) {
			if (field == null) {
				continue;
			}
			BaseVO baseVo = DataProcUtil.getBaseVO(mo, field);
			if (baseVo == null) {
				continue;
			}
			// Responses read under res_field_name when one is set, but the map key stays
			// req_field_name so that writeData finds the entry.
			baseVo.setValue(DataProcUtil.getValueFromMo(mo, fieldName(field, dataProcPara), para, dataProcPara));
			fieldMap.put(field.req_field_name, baseVo);
		}
	}

	/**
	 * Writes every field in order: null rules and defaults, code mapping and fill, format check,
	 * then the bytes of the data type.
	 */
	public void writeData(MsgObject mo, List<FieldProperty> fields, HashMap<String, Object> fieldMap,
			DataOutputStream out, DataProcParameter dataProcPara, String encoding) throws EsbException, IOException {
		if (fields == null) {
			return;
		}
		for (FieldProperty field : fields) {
			if (field == null) {
				continue;
			}
			// Fields not read earlier are built fresh from their meta data, and fields without
			// meta data are skipped silently.
			BaseVO baseVo = (BaseVO) fieldMap.get(field.req_field_name);
			if (baseVo == null) {
				baseVo = DataProcUtil.getBaseVO(mo, field);
				if (baseVo == null) {
					continue;
				}
				fieldMap.put(field.req_field_name, baseVo);
			}
			// The order matters: null rules and defaults come before mapping and fill, the format
			// is checked on the filled value, and bytes are produced last.
			DataProcUtil.checkNullValue(mo, baseVo);
			DataProcUtil.notNullMappingAndFill(mo, baseVo, dataProcPara, encoding);
			DataProcUtil.checkDataFormat(mo, baseVo);
			DataProcUtil.writeValueToByte(mo, baseVo);
			// A field with no bytes writes nothing, so every later field moves forward in the
			// output.
			if (baseVo.getVal() != null) {
				out.write(baseVo.getVal());
			}
		}
	}

	private static String fieldName(FieldProperty field, DataProcParameter dataProcPara) {
		// res_field_name is used only for responses, and a null res_field_name falls back to the
		// request name.
		if (dataProcPara.getMessageType() == DataProcParameter.MESSAGE_TYPE_RESP && field.res_field_name != null) {
			return field.res_field_name;
		}
		return field.req_field_name;
	}
}
