// Stands in for the company server: the background downloads (waybills, takings, trucks, wanted, ...).
package companyserver.download;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpAlipayOrder;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;
import cn.com.torbevik.coresystem.module.core.rar.impl.Compress;
import cn.com.torbevik.coresystem.module.logic.expgis.domain.ExpGisData;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.Action;
import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;
import companyserver.download.dto.WaybillDownloadInfoDto;
import companyserver.sync.Records;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Background downloads of the client's download threads (those the project's server code answers are
 * in companyserver.sync.ServerCodeActions). Each answers the records of its table
 * newer than the pack's version (for the pack's org where the records belong to one), as a List,
 * or packed (gzip-serialized List, the project's rar Compress) where the client unpacks the answer
 * with UnCompress. The end-sorting (gis) download is by time and confirmed by expgis/synComplete.
 */
public class BackgroundDownloadActions implements ActionGroup {

	/** GIS rows the client confirmed (autoId -> confirmation time). */
	static final String GIS_CONFIRMED = "gis.confirmed";

	static final int GIS_PAGE = 500;

	public void register(ActionRegistry registry) {
		packed(registry, "expwaybill/synWaybillDownloadRarInfo", WaybillDownloadInfoDto.class.getName(), "desSrcOrg");
		plain(registry, "realNamedBill/getListByVersion", ExpRealNamedBillRecord.class.getName(), "orgCode");
		plain(registry, "expnoobmerchant/synSmallBizDownloadRarInfo", "cn.com.torbevik.coresystem.module.logic.expnoobmerchant.domain.ExpnoobMerchant", null);
		plain(registry, "downloadAlipayOrder/download", ExpAlipayOrder.class.getName(), null);
		registry.register("expgis/synExpGisData", new Action() {
			public Object handle(Request req) throws Exception {
				return new DataBundle(gisData(req));
			}
		});
		registry.register("expgis/synComplete", new Action() {
			public Object handle(Request req) throws Exception {
				return gisComplete(req);
			}
		});
	}

	static void plain(ActionRegistry registry, String action, final String className, final String orgProperty) {
		registry.register(action, new Action() {
			public Object handle(Request req) throws Exception {
				return new DataBundle(Records.select(req, className, orgProperty));
			}
		});
	}

	/** Answers the gzip-packed List; no object when there is nothing newer. */
	static void packed(ActionRegistry registry, String action, final String className, final String orgProperty) {
		registry.register(action, new Action() {
			public Object handle(Request req) throws Exception {
				List<Object> records = Records.select(req, className, orgProperty);
				DataBundle answer = new DataBundle();
				if (!records.isEmpty()) {
					answer.setObject(Compress.getInstance().compressListToByte(records));
				}
				return answer;
			}
		});
	}

	// ------------------------------------------------------------------ expgis

	/**
	 * End-sorting rows for the org (dowloadOrgCode) created after the pack's latestTime, of the
	 * pack's slice (autoId modulo threadCount = threadNo), not yet confirmed, oldest first.
	 */
	static List<ExpGisData> gisData(Request req) {
		Object pack = Records.pack(req);
		String org = Records.org(req, pack);
		Date since = Records.date(pack, "latestTime");
		Object no = Records.property(pack, "threadNo");
		Object count = Records.property(pack, "threadCount");
		int threadNo = no instanceof Number ? ((Number) no).intValue() : 0;
		int threadCount = count instanceof Number ? ((Number) count).intValue() : 0;
		DataStore store = req.getStore();
		List<ExpGisData> rows = new ArrayList<ExpGisData>();
		for (Object o : Records.entities(store, ExpGisData.class.getName())) {
			ExpGisData g = (ExpGisData) o;
			if (org != null && g.getDowloadOrgCode() != null && !org.equals(g.getDowloadOrgCode())) {
				continue;
			}
			if (since != null && g.getCreateTime() != null && !g.getCreateTime().after(since)) {
				continue;
			}
			int autoId = g.getAutoId() == null ? 0 : g.getAutoId().intValue();
			if (threadCount > 1 && autoId % threadCount != threadNo) {
				continue;
			}
			if (store.get(GIS_CONFIRMED, String.valueOf(autoId)) != null) {
				continue;
			}
			rows.add(g);
		}
		Collections.sort(rows, new Comparator<ExpGisData>() {
			public int compare(ExpGisData a, ExpGisData b) {
				long x = a.getCreateTime() == null ? 0 : a.getCreateTime().getTime();
				long y = b.getCreateTime() == null ? 0 : b.getCreateTime().getTime();
				return x < y ? -1 : (x == y ? 0 : 1);
			}
		});
		return rows.size() > GIS_PAGE ? new ArrayList<ExpGisData>(rows.subList(0, GIS_PAGE)) : rows;
	}

	/** The client saved the rows whose autoIds the pack lists: they are not sent again. */
	static DataBundle gisComplete(Request req) {
		Object pack = Records.pack(req);
		List<?> ids = pack instanceof DataBundle ? ((DataBundle) pack).getList() : null;
		Map<String, Object> confirmed = new LinkedHashMap<String, Object>();
		if (ids != null) {
			for (Object id : ids) {
				confirmed.put(String.valueOf(id), new Date());
			}
		}
		if (!confirmed.isEmpty()) {
			req.getStore().putAll(GIS_CONFIRMED, confirmed);
		}
		DataBundle answer = new DataBundle();
		answer.setString("success");
		return answer;
	}
}
