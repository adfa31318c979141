// Stands in for the company server: base-data sync (mdm*/syn*, orginfo/*, guisync/syncdata...).
package companyserver.sync;

import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataModifyNotify;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataRequest;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataResponse;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.Action;
import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;
import companyserver.Seed;

import org.apache.commons.beanutils.PropertyUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Base-data sync actions. Each versioned action answers, in a DataBundle, the List of its entity's
 * records newer than the version of the client's pack, for the pack's org where the entity belongs
 * to an org, at most the pack's rowNum of them (the batch actions). The records are the store's
 * base-data entities (seed companyserver/entities/&lt;class&gt;.json plus records added at run time).
 */
public class BaseDataSyncActions implements ActionGroup {

	/** Package prefixes of the entity classes. */
	private static final String MDM = "cn.com.torbevik.coresystem.module.commons.mdm.domain.";
	private static final String EXP = "cn.com.torbevik.coresystem.module.commons.exp.domain.";
	private static final String FREIGHT = "cn.com.torbevik.coresystem.module.commons.freight.domain.";
	private static final String BASIC = "cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.";
	private static final String PRODUCT = "cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.";
	private static final String INTPRICE = "cn.com.torbevik.coresystem.module.logic.freightintprice.domain.";
	private static final String MOT = "cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.";
	private static final String MAT = "cn.com.torbevik.coresystem.module.logic.matactivate.domain.";

	/** One synced entity: its class, the property naming its org (null: shared by all orgs). */
	static final class Entity {
		final String className;
		final String orgProperty;
		final boolean ignoreVersion;

		Entity(String className, String orgProperty, boolean ignoreVersion) {
			this.className = className;
			this.orgProperty = orgProperty;
			this.ignoreVersion = ignoreVersion;
		}
	}

	/** action -> entity it syncs. */
	static final Map<String, Entity> ACTIONS = new LinkedHashMap<String, Entity>();

	private static void map(String action, String className) {
		ACTIONS.put(action, new Entity(className, null, false));
	}

	private static void mapOrg(String action, String className, String orgProperty) {
		ACTIONS.put(action, new Entity(className, orgProperty, false));
	}

	static {
		map("mdmdatadict/synData", MDM + "DataDict");
		map("mdmdatadict/synDataBatch", MDM + "DataDict");
		map("mdmdistrict/synData", MDM + "District");
		map("mdmdistrict/synDataBatch", MDM + "District");
		mapOrg("mdmemployee/synData", "cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.EmpOrg", "org.code");
		mapOrg("mdmcustomer/synData", "cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.CustomerOrg", "org.code");
		map("mdmcarrier/synData", BASIC + "Carrier");
		map("mdmforwarder/synData", INTPRICE + "Forwarder");
		map("mdmlatereason/synData", BASIC + "LateReason");
		map("mdmIntBaf/synData", INTPRICE + "IntBAF");
		map("mdmissuetype/synIssueTypeData", BASIC + "BigPrioblemInfo");
		map("mdmissuetype/synIssueTypeDetailData", BASIC + "SmallProblemInfo");
		map("mdmscanrule/synData", BASIC + "ScanRule");
		map("mdmscanrule/synNewData", BASIC + "ScanRuleThird");
		map("mdmscanrule/synEncryptData", BASIC + "EncryptRule");
		map("mdmscanrule/synMaterialScanRuleData", BASIC + "MaterialScanRule");
		map("mdmproduct/synBusinessDomainData", PRODUCT + "BusinessDomain");
		map("mdmproduct/synBusineeTypeData", PRODUCT + "BusinessType");
		map("mdmproduct/synEffectiveTypeData", PRODUCT + "EffectiveType");
		map("mdmproduct/synExpressContentData", PRODUCT + "ExpressContent");
		map("mdmproduct/synTransportTypeData", PRODUCT + "TransportType");
		map("mdmproduct/synProductData", PRODUCT + "Product");
		map("mdmprice/synFreightData", FREIGHT + "Freight");
		map("mdmprice/synOrgGroupData", FREIGHT + "OrgGroup");
		map("mdmprice/synOrgGroupOrgData", "cn.com.torbevik.coresystem.module.logic.freightprice.domain.OrgGroupOrg");
		map("mdmprice/synPriceRuleData", FREIGHT + "PriceRule");
		map("mdmprice/synPriceTypeData", FREIGHT + "PriceType");
		map("mdmintprice/synIntPirceData", INTPRICE + "IntPrice");
		map("mdmintprice/synCarrierGroupData", INTPRICE + "CarrierGroup");
		map("mdmintprice/synCarrierGroupCarrierData", INTPRICE + "CarrierGroupCarrier");
		map("mdmintprice/synForwarderGroupData", INTPRICE + "ForwarderGroup");
		map("mdmintprice/synForwarderGroupForwarderData", INTPRICE + "ForwarderGroupForwarder");
		map("mdmintprice/synPorcessOrFunctionData", INTPRICE + "SqlPorcessOrFunction");
		// lines, their sections and frequencies: every org gets the whole network
		for (String suffix : new String[] { "", "Batch" }) {
			map("motmonitoring-gui/synLineData" + suffix, MOT + "Line");
			map("motmonitoring-gui/synLineSectionData" + suffix, MOT + "LineSection");
			map("motmonitoring-gui/synLineFrequencyData" + suffix, MOT + "LineFrequency");
		}
		// the org's own vehicles (the loadometer's plate list)
		map("motbaseinfo-gui/synVehicleForBillData", "cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill");
		// activated waybill ranges: looked up by waybill number wherever the parcel turns up
		for (String suffix : new String[] { "", "Batch", "All" }) {
			map("matactivate-gui/synActivedWaybillData" + suffix, MAT + "ActivedMaterial");
		}
		// the client empties its local copy first and reloads the org's whole list
		ACTIONS.put("expMaterialCompress/getAllList", new Entity(EXP + "TMatMaterialCompress", "orgCode", true));
	}

	public void register(ActionRegistry registry) {
		for (final Map.Entry<String, Entity> e : ACTIONS.entrySet()) {
			registry.register(e.getKey(), new Action() {
				public Object handle(Request req) throws Exception {
					return new DataBundle(records(req, e.getValue()));
				}
			});
		}
		registry.register("guisync/syncdata", new Action() {
			public Object handle(Request req) throws Exception {
				return guiSync(req);
			}
		});
		registry.register("mdmuserlist/getUserList", new Action() {
			public Object handle(Request req) throws Exception {
				return new DataBundle(userList(req));
			}
		});
	}

	/** The entity's records the pack asks for. */
	static List<Object> records(Request req, Entity entity) {
		if (entity.ignoreVersion) {
			Object pack = Records.pack(req);
			List<Object> all = Records.ofOrg(Records.entities(req.getStore(), entity.className), entity.orgProperty,
					Records.org(req, pack));
			Records.sortByVersion(all);
			return all;
		}
		return Records.select(req, entity.className, entity.orgProperty);
	}

	// ------------------------------------------------------------------ guisync/syncdata

	/**
	 * guisync/syncdata (SyncDataLogicUtil, SyncBaseDataUtil). Asked for BaseDataModifyNotify: one
	 * notice per synced entity type, with the last change time of its records. Asked for an entity
	 * class: one page of its records changed in (begin, end]; INVALID ones go in deletedData.
	 */
	static DataBundle guiSync(Request req) {
		Object o = Records.pack(req);
		if (!(o instanceof BaseDataRequest)) {
			throw new companyserver.ServerError("guisync.request.invalid");
		}
		BaseDataRequest request = (BaseDataRequest) o;
		BaseDataResponse response = new BaseDataResponse();
		DataStore store = req.getStore();
		if (BaseDataModifyNotify.class.getName().equals(request.getBaseDataType())) {
			List<BaseDataModifyNotify> notifies = new ArrayList<BaseDataModifyNotify>();
			for (Map.Entry<String, String> e : syncTypes().entrySet()) {
				Date last = null;
				for (Object rec : Records.entities(store, e.getKey())) {
					Date d = changed(rec);
					if (d != null && (last == null || d.after(last))) {
						last = d;
					}
				}
				if (last != null) {
					BaseDataModifyNotify n = new BaseDataModifyNotify();
					n.setEntityTypeCode(e.getValue());
					n.setLastModifiedTm(last);
					notifies.add(n);
				}
			}
			response.setModifiedData(notifies);
			response.setTotalSize(Long.valueOf(notifies.size()));
			response.setTotalPages(1);
			return new DataBundle().setEntity(response);
		}
		String type = request.getBaseDataType();
		List<Object> changedRecords = new ArrayList<Object>();
		for (Object rec : Records.entities(store, type)) {
			Date d = changed(rec);
			boolean afterBegin = request.getBeginModifiedTime() == null || d == null || d.after(request.getBeginModifiedTime());
			boolean beforeEnd = request.getEndModifiedTime() == null || d == null || !d.after(request.getEndModifiedTime());
			if (afterBegin && beforeEnd) {
				changedRecords.add(rec);
			}
		}
		int size = request.getPageSize() > 0 ? request.getPageSize() : Math.max(1, changedRecords.size());
		int pages = (changedRecords.size() + size - 1) / size;
		int from = Math.min(changedRecords.size(), request.getPageNo() * size);
		int to = Math.min(changedRecords.size(), from + size);
		List<Object> modified = new ArrayList<Object>();
		List<Object> deleted = new ArrayList<Object>();
		for (Object rec : changedRecords.subList(from, to)) {
			if ("INVALID".equals(Records.string(rec, "status"))) {
				deleted.add(rec);
			} else {
				modified.add(rec);
			}
		}
		response.setModifiedData(modified);
		response.setDeletedData(deleted);
		response.setTotalSize(Long.valueOf(changedRecords.size()));
		response.setTotalPages(Math.max(pages, 1));
		return new DataBundle().setEntity(response);
	}

	private static Date changed(Object rec) {
		Date d = Records.date(rec, "modifyTime");
		return d != null ? d : Records.date(rec, "createTime");
	}

	/**
	 * Entity class -> type code of the notices. The codes are those of the client's
	 * config/basedata_sync_config.properties (entity class = "type[,updateType[,action]]") when it is on
	 * the classpath; every entity the versioned actions serve is also known under its class name.
	 */
	static Map<String, String> syncTypes() {
		Map<String, String> types = new LinkedHashMap<String, String>();
		for (Entity e : ACTIONS.values()) {
			types.put(e.className, e.className);
		}
		for (String name : new String[] { "config/basedata_sync_config.properties", "basedata_sync_config.properties" }) {
			InputStream in = BaseDataSyncActions.class.getClassLoader().getResourceAsStream(name);
			if (in == null) {
				continue;
			}
			try {
				Properties p = new Properties();
				p.load(in);
				in.close();
				for (String cls : p.stringPropertyNames()) {
					String v = p.getProperty(cls).trim();
					types.put(cls.trim(), v.split(",")[0].trim());
				}
			} catch (Exception ex) {
				throw new IllegalStateException("cannot read " + name + ": " + ex, ex);
			}
			break;
		}
		return types;
	}

	// ------------------------------------------------------------------ mdmuserlist/getUserList

	/** The PDA client's user record (the exptransfer client's UserAirDto, named so the stand-in needs no client class to compile). */
	static final String USER_AIR_DTO = "cn.com.torbevik.coresystem.module.core.frameworkimpl.security.dto.UserAirDto";

	/** The users of the pack's org (all when it names none), as PDA users, newer than the pack's version. */
	static List<Object> userList(Request req) throws Exception {
		Object pack = Records.pack(req);
		String org = Records.packOrg(pack);
		List<Object> users = new ArrayList<Object>();
		long version = 0;
		for (Seed.User u : req.getStore().seed().users) {
			version += 10;
			if (org != null && org.length() > 0 && u.orgCode != null && !org.equals(u.orgCode)) {
				continue;
			}
			Seed.User current = req.getStore().findUser(u.userName);
			Object dto = Class.forName(USER_AIR_DTO, true, BaseDataSyncActions.class.getClassLoader()).newInstance();
			PropertyUtils.setProperty(dto, "id", u.id != null ? u.id : u.userName);
			PropertyUtils.setProperty(dto, "key", u.userName);
			PropertyUtils.setProperty(dto, "value", u.employeeCode != null ? u.employeeCode : u.userName);
			PropertyUtils.setProperty(dto, "userItPwd", current.password);
			PropertyUtils.setProperty(dto, "status", u.isEnabled() ? "VALID" : "INVALID");
			PropertyUtils.setProperty(dto, "version", Long.valueOf(version));
			users.add(dto);
		}
		return Records.newer(users, Records.packVersion(pack), Records.packRows(pack));
	}
}
