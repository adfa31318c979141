/*
 * Command-line check that builds a record whose op record holds a list of four default items and
 * prints the whole object graph as JSON. Date fields go through a registered value processor
 * during serialization.
 */
package com.talnelin.coresystem.module.exptransfer.client.json;

import com.talnelin.coresystem.module.exptransfer.client.domain.BasedataInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.KeyValueBasedataItem;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaKeyValueBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.utils.JsonDateValueProcessor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

public class JsonTest {

	public static void main(String[] args) {
		JsonConfig cfg = new JsonConfig();
		// Any Date value reached during serialization is converted by JsonDateValueProcessor
		// instead of json-lib's default bean handling.
		cfg.registerJsonValueProcessor(Date.class, new JsonDateValueProcessor());

		PdaKeyValueBasedataRecord record = new PdaKeyValueBasedataRecord();

		BasedataInfo<KeyValueBasedataItem> opRecord = new BasedataInfo<KeyValueBasedataItem>();
		record.setOpRecord(opRecord);

		List<KeyValueBasedataItem> res = new ArrayList<KeyValueBasedataItem>();
		opRecord.setDownParam(res);

		res.add(new KeyValueBasedataItem());
		res.add(new KeyValueBasedataItem());
		res.add(new KeyValueBasedataItem());
		res.add(new KeyValueBasedataItem());

		// fromObject walks the bean properties with cfg applied, so the nested op record and its
		// item list come out as nested JSON.
		System.out.println(JSONObject.fromObject(record, cfg).toString());
	}
}
