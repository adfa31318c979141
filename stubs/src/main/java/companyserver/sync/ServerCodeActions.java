// Stands in for the company server's web layer: the base-data and download actions whose
// services and DAOs the project holds (mdmorganization, exptruck, expoutportdownload, expbasedata) hand on to them on the server database.
package companyserver.sync;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.impl.Compress;
import cn.com.torbevik.coresystem.module.logic.expbasedata.dao.IExpTakingJdbcDao;
import cn.com.torbevik.coresystem.module.logic.expbasedata.dao.IWantedDao;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpWaybillWanted;
import cn.com.torbevik.coresystem.module.logic.expoutportdownload.dao.IExpOutPortDownloadDao;
import cn.com.torbevik.coresystem.module.logic.exptruck.dao.IExpSeriesLineDownloadInfoDao;
import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgBusinessRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgCodExpControlDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgPackageRuleDtoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOPFrequencyService;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOrgInfoService;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOrgPackageRuleService;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOrgRelactionService;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.Request;
import companyserver.ServerDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Each action reads the client's ClientUpdateDataPack and answers, in a DataBundle, what the
 * project's service or DAO returns for it (run in one transaction of the server database): the
 * List itself, or for the wanted downloads the ExpWaybillWantedNew copies gzip-packed as the client
 * unpacks them (no object when there is nothing).
 */
public class ServerCodeActions implements ActionGroup {

	/** What an action asks of the server code. */
	interface Query {
		Object run(ServerDatabase db, ClientUpdateDataPack pack) throws Exception;
	}

	public void register(ActionRegistry registry) {
		for (String suffix : new String[] { "", "Batch" }) {
			list(registry, "orginfo/synData" + suffix, (db, p) -> db.bean(IOrgInfoService.class).listAll(p));
			list(registry, "orginfo/synDataOrgCityMap" + suffix,
					(db, p) -> db.bean(IOrgInfoService.class).listForSynchronization(p));
		}
		list(registry, "mdmorgrelation/synOrgRelationData",
				(db, p) -> db.bean(IOrgRelactionService.class).listForOrgRelation(p));
		list(registry, "mdmopfrequency/synData", (db, p) -> db.bean(IOPFrequencyService.class).listAll(p));
		list(registry, "mdmorgbusinessrule/synData", (db, p) -> db.bean(IOrgBusinessRuleDao.class).listAll(p));
		list(registry, "mdmorgcodexpcontrol/orgCodExpControlAction",
				(db, p) -> db.bean(IOrgCodExpControlDao.class).getAllCodExpControl(p));
		for (String suffix : new String[] { "", "Batch", "BatchII" }) {
			list(registry, "mdmpkgrule/synOrgGroupBuildData" + suffix,
					(db, p) -> db.bean(IOrgPackageRuleService.class).listForOrgGroupSy(p));
			list(registry, "mdmpkgrule/synOrgGroupBuildDetailData" + suffix,
					(db, p) -> db.bean(IOrgPackageRuleService.class).listForOrgGroupDetailSy(p));
			list(registry, "mdmpkgrule/synOrgGroupBuildOrgData" + suffix,
					(db, p) -> db.bean(IOrgPackageRuleService.class).listForOrgGroupOrgSy(p));
		}
		list(registry, "mdmpkgrule/synData",
				(db, p) -> db.bean(IOrgPackageRuleDtoDao.class).listPackAll(p.getOrgCode(), p.getVersionNo()));
		list(registry, "exptruck/synTruckDownloadInfo",
				(db, p) -> db.bean(IExpSeriesLineDownloadInfoDao.class).getSyncListForAll(p));
		list(registry, "expoutportgui/synOutPort", (db, p) -> db.bean(IExpOutPortDownloadDao.class).getSyncListForAll(p));
		list(registry, "exptakinggui/synTakingData", (db, p) -> db.bean(IExpTakingJdbcDao.class).synTakingData(p));
		for (String action : new String[] { "expwdserver/expwdSearch", "expwdserver/expwdSearchNew" }) {
			registry.register(action, req -> {
				List<?> wanted = (List<?>) run(req, (db, p) -> db.bean(IWantedDao.class).getSyncMatListForAll(p));
				DataBundle answer = new DataBundle();
				if (wanted != null && !wanted.isEmpty()) {
					answer.setObject(Compress.getInstance().compressListToByte(wantedNew(wanted)));
				}
				return answer;
			});
		}
	}

	static void list(ActionRegistry registry, String action, Query query) {
		registry.register(action, req -> new DataBundle(run(req, query)));
	}

	static Object run(Request req, Query query) {
		ServerDatabase db = req.getDatabase();
		ClientUpdateDataPack pack = pack(req);
		return db.inTransaction(status -> {
			try {
				return query.run(db, pack);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** The client's pack; another pack type is read through its versionNo, orgCode and rowNum. */
	static ClientUpdateDataPack pack(Request req) {
		Object o = Records.pack(req);
		if (o instanceof ClientUpdateDataPack) {
			return (ClientUpdateDataPack) o;
		}
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setVersionNo(Records.packVersion(o));
		pack.setOrgCode(Records.packOrg(o));
		pack.setRowNum(Records.packRows(o));
		return pack;
	}

	/** The wanted records as the client's ExpWaybillWantedNew (their scopes stay on the server). */
	static List<ExpWaybillWantedNew> wantedNew(List<?> wanted) throws Exception {
		List<ExpWaybillWantedNew> result = new ArrayList<ExpWaybillWantedNew>();
		for (Object w : wanted) {
			ExpWaybillWantedNew n = new ExpWaybillWantedNew();
			BeanUtils.copyBasicTypeProperties(n, (ExpWaybillWanted) w);
			result.add(n);
		}
		return result;
	}
}
