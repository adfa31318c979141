/*
 * Drives base-data sync end to end against the in-process company server. A full sync fills the
 * local cache and records a version per entity, and a second sync after server-side changes brings
 * only the changed rows. A second test follows the page-based GUI sync: processEntity loads one
 * entity, querySyncStatus lists the entities due by modification date, and one page is fetched by
 * hand. A third calls the batch download actions directly. Each test starts the server, connects,
 * points the sorting config at a temp folder and logs in, in that order.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.dto.UserAirDto;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.LateReason;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.EmpOrg;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.TransportType;
import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineFrequency;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutSameOfficeDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.ExpRouteCheckTempDaoImpl;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.Interviewer;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;

import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;

import com.ibm.gbs.ai.portal.framework.client.core.syn.BaseDataEntity;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncBaseDataUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncDataLogicUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncDateConfig;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataRequest;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataResponse;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Base-data sync against the company server stand-in: SynBaseDataSynchronizeUtil.syn, as the
 * sync dialog runs it after login, fills the local db4o store with the org's base data and keeps
 * the version of each entity; a second sync fetches only what changed on the server since.
 */
public class BaseDataSyncTest {

	private CompanyServer server;

	/**
	 * The dialog's Display, headless: syn() hands its progress lines to Display.syncExec; here they
	 * are collected instead of shown (a Display needs a screen; none is opened, no constructor runs).
	 */
	public static class HeadlessDisplay extends Display {
		/**
		 * Static, so the lines outlive any single Display instance; the first test clears it
		 * between its two syncs so that each check sees only its own run.
		 */
		static final List<String> LINES = Collections.synchronizedList(new ArrayList<String>());

		@Override
		public void syncExec(Runnable runnable) {
			// Each runnable handed over is cast to Interviewer and only its message is kept; the
			// runnable itself never runs, and a runnable of any other type would fail with
			// ClassCastException.
			LINES.add(((Interviewer) runnable).getMsg());
		}

		static Display create() {
			try {
				// newConstructorForSerialization yields a constructor that runs only Object's
				// no-arg constructor, so neither Display's nor this class's constructor executes;
				// loading SWT's classes can still fail to link, which is caught below.
				Constructor<?> c = sun.reflect.ReflectionFactory.getReflectionFactory()
						.newConstructorForSerialization(HeadlessDisplay.class, Object.class.getDeclaredConstructor());
				return (Display) c.newInstance();
			} catch (LinkageError e) {
				// SWT's natives (GTK) are not installed
				Assume.assumeNoException(e);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Reached only for the compiler's sake: assumeNoException throws, so the test is
			// skipped instead.
			return null;
		}
	}

	/** exp-sorting-config.properties (defaults) in a config/ folder of its own, as RutmonitorDaoImplTest does. */
	static void sortingConfig() throws Exception {
		// A fresh temp directory on each call, holding an empty config subfolder.
		File dir = Files.createTempDirectory("expsorting").toFile();
		new File(dir, "config").mkdirs();
		// The singleton is built first, and only then is its static configPath overwritten with
		// the temp folder's path relative to the working directory plus a trailing slash.
		SortingConfigProperties.getInstance();
		Field path = SortingConfigProperties.class.getDeclaredField("configPath");
		path.setAccessible(true);
		path.set(null, new File("").getAbsoluteFile().toPath().relativize(dir.toPath()) + "/");
	}

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		sortingConfig();
		// The sorting config is redirected before login, and login needs the connected client.
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		// the program downloads base data for clients with their own local database (type "0")
		Session.getInstance().setDatabaseType("0");
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Copies every stored instance of the type out of the system cache into a new list, releasing
	 * the cache in finally even when the query throws.
	 */
	private static <T> List<T> local(Class<T> type) throws Exception {
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			return new ArrayList<T>(cache.query(type));
		} finally {
			cache.release();
		}
	}

	/**
	 * All versions live in a single MdmMaxVerHolder, so more than one holder fails the test before
	 * any key is looked up.
	 */
	private static Long version(String key) throws Exception {
		List<MdmMaxVerHolder> holders = local(MdmMaxVerHolder.class);
		assertEquals(1, holders.size());
		return holders.get(0).loadVerNo(key);
	}

	@Test
	public void syncFillsTheLocalStoreAndThenFetchesOnlyNewerRecords() throws Exception {
		Display display = HeadlessDisplay.create();
		assertTrue(SynBaseDataSynchronizeUtil.syn(display, null, false));

		// shared base data, all of it (the invalid dictionary entry is not kept)
		List<DataDict> dicts = local(DataDict.class);
		// 17 dictionary entries arrive, all of them valid; the invalid entry on the server is
		// dropped, as the status loop confirms.
		assertEquals(17, dicts.size());
		for (DataDict d : dicts) {
			assertEquals("VALID", d.getStatus());
		}
		assertEquals(3, local(LateReason.class).size());
		assertEquals(2, local(TransportType.class).size());
		assertEquals(4, local(District.class).size());
		assertEquals(2, local(OrgInfo.class).size());
		// the org's own records only (zhangsan works at 210001)
		List<EmpOrg> staff = local(EmpOrg.class);
		// Employees are filtered to the login's org, so every one of the 3 belongs to 210001.
		assertEquals(3, staff.size());
		for (EmpOrg e : staff) {
			assertEquals("210001", e.getOrg().getCode());
		}
		List<TMatMaterialCompress> ranges = local(TMatMaterialCompress.class);
		assertEquals(2, ranges.size());
		// the line network and the activated waybill ranges
		assertEquals(2, local(Line.class).size());
		assertEquals(2, local(LineSection.class).size());
		assertEquals(2, local(LineFrequency.class).size());
		assertEquals(9, local(ActivedMaterial.class).size());
		// the route tables in the local database (rows stored: their greatest version is the server's)
		assertEquals(10L, new TimeEffectiveItemDaoImpl().selectMaxVersion());
		assertEquals(10L, new RutSameOfficeDaoImpl().selectMaxVersion());
		assertEquals(10L, new ExpRouteCheckTempDaoImpl().selectMaxVersion());
		// the versions the client holds now
		assertEquals(Long.valueOf(50), version(SynBaseDataSynchronizeUtil.EMP_VER_KEY));
		assertEquals(Long.valueOf(30), version(SynBaseDataSynchronizeUtil.STAY_WAYBILL_VER_KEY));
		assertTrue(joined(), joined().contains("获取较新[留仓原因]资料3条"));

		// the server gets a new delay reason and withdraws one: the next sync brings just those two
		LateReason added = new LateReason();
		added.setId("LR4");
		added.setCode("04");
		added.setName("交通管制");
		added.setStatus("VALID");
		added.setVersionNo(Long.valueOf(40));
		added.setCreateTime(new Date());
		server.getStore().addEntity("LR4", added);
		// LR2 is stored again under its id, now INVALID at version 50; together with LR4 at 40,
		// both lie above the 30 the client holds.
		LateReason withdrawn = new LateReason();
		withdrawn.setId("LR2");
		withdrawn.setCode("02");
		withdrawn.setName("地址不详");
		withdrawn.setStatus("INVALID");
		withdrawn.setVersionNo(Long.valueOf(50));
		server.getStore().addEntity("LR2", withdrawn);
		HeadlessDisplay.LINES.clear();

		assertTrue(SynBaseDataSynchronizeUtil.syn(display, null, false));
		// Only the two rows above version 30 come down, and no employee changed, so the employee
		// line reports 0.
		assertTrue(joined(), joined().contains("获取较新[留仓原因]资料2条"));
		assertTrue(joined(), joined().contains("获取较新[员工]资料0条"));
		List<String> codes = new ArrayList<String>();
		for (LateReason r : local(LateReason.class)) {
			codes.add(r.getCode());
		}
		Collections.sort(codes);
		// Trace: the first sync held 01, 02 and 03; LR4 adds 04 and the withdrawn LR2 removes 02,
		// which leaves 01, 03 and 04.
		assertEquals("[01, 03, 04]", codes.toString());
		// The held version moves from 30 to 50, the greatest of the two new versions 40 and 50.
		assertEquals(Long.valueOf(50), version(SynBaseDataSynchronizeUtil.STAY_WAYBILL_VER_KEY));
	}

	@Test
	public void guiSyncReportsChangedEntitiesAndServesThemPageByPage() throws Exception {
		// the entity table the program loads at start (AbstractApplication)
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/resources/config/basedata_sync_config.properties")) {
			config.load(in);
		}
		// The sync config must be registered under this key before the sync calls below run.
		Toolkit.setConfigs("__KEY_SYNC_CONFIG__", config);

		BaseDataEntity lateReasons = new BaseDataEntity();
		lateReasons.setEntity(LateReason.class.getName());
		// Type 1 with the guisync/syncdata action, stamped as synced now; processEntity stores the
		// 3 reasons and one SyncDateConfig holding that date.
		lateReasons.setUpdatedType("1");
		lateReasons.setUpdatedAction("guisync/syncdata");
		Date synced = new Date();
		lateReasons.setSyncLastDate(synced);
		assertTrue(new SyncBaseDataUtil().processEntity(lateReasons));
		assertEquals(3, local(LateReason.class).size());
		assertEquals(1, local(SyncDateConfig.class).size());

		// nothing changed on the server since (the entities never synced here are all due)
		List<BaseDataEntity> due = SyncDataLogicUtil.querySyncStatus(Client.getTransporter());
		// LateReason is absent from the due list because nothing changed after its stored sync
		// date, while DataDict, never synced here, is due from the epoch.
		assertNull(find(due, LateReason.class));
		assertNotNull(find(due, DataDict.class));
		assertEquals(new Date(0), find(due, DataDict.class).getLastModifiedDate());

		LateReason changed = new LateReason();
		changed.setId("LR4");
		changed.setCode("04");
		changed.setName("交通管制");
		changed.setStatus("VALID");
		changed.setVersionNo(Long.valueOf(40));
		// Modified one minute after the recorded sync, so LateReason becomes due, with its sync
		// date set to this modification time.
		changed.setModifyTime(new Date(synced.getTime() + 60000L));
		server.getStore().addEntity("LR4", changed);

		BaseDataEntity lateDue = find(SyncDataLogicUtil.querySyncStatus(Client.getTransporter()), LateReason.class);
		assertNotNull(lateDue);
		assertEquals(changed.getModifyTime(), lateDue.getSyncLastDate());

		// the page SyncBaseDataUtil asks for next: changed after the last sync, up to the notice
		BaseDataRequest request = new BaseDataRequest();
		request.setBaseDataType(LateReason.class.getName());
		// The window runs from the entity's last modified date to the notified sync date; only LR4
		// falls inside it, giving one row on one page.
		request.setBeginModifiedTime(lateDue.getLastModifiedDate());
		request.setEndModifiedTime(lateDue.getSyncLastDate());
		request.setPageSize(5000);
		BaseDataResponse page = (BaseDataResponse) Client.getTransporter()
				.sendDataBundle("guisync/syncdata", new DataBundle().setEntity(request)).getEntity();
		assertEquals(1, page.getModifiedData().size());
		assertEquals("04", ((LateReason) page.getModifiedData().get(0)).getCode());
		assertEquals(1, page.getTotalPages());
	}

	private static BaseDataEntity find(List<BaseDataEntity> due, Class<?> entity) {
		for (BaseDataEntity e : due) {
			if (entity.getName().equals(e.getEntity())) {
				return e;
			}
		}
		return null;
	}

	private static String joined() {
		return String.valueOf(HeadlessDisplay.LINES);
	}

	@Test
	public void batchActionsAnswerAtMostTheRowsAskedForInVersionOrder() throws Exception {
		// rowNum caps the answer at 3 rows; from version 10 the server returns the rows above it
		// in ascending version, here 20 through 40.
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setOrgCode("210001");
		pack.setRowNum(Integer.valueOf(3));
		pack.setVersionNo(Long.valueOf(10));
		List<District> first = SynBaseDataSynchronizeUtil.getRemoteData(Client.getTransporter("expdownloadweb"),
				"mdmdistrict/synDataBatch", pack);
		assertEquals(3, first.size());
		assertEquals(Long.valueOf(20), first.get(0).getVersionNo());
		assertEquals(Long.valueOf(40), first.get(2).getVersionNo());
		pack.setVersionNo(Long.valueOf(40));
		List<District> rest = SynBaseDataSynchronizeUtil.getRemoteData(Client.getTransporter("expdownloadweb"),
				"mdmdistrict/synDataBatch", pack);
		// Asking above version 40 gives an empty list, not null.
		assertNotNull(rest);
		assertTrue(rest.isEmpty());
		assertFalse(first.get(0).getCode().isEmpty());

		// the PDA users of the org, as DownloadThread asks for them
		ClientUpdateDataPack users = new ClientUpdateDataPack();
		// The PDA user list for 210001 from version 0 holds three users: the first is keyed exp
		// and the second carries an IT password.
		users.setOrgCode("210001");
		users.setVersionNo(Long.valueOf(0));
		List<UserAirDto> pdaUsers = SynBaseDataSynchronizeUtil.getRemoteData(Client.getTransporter("expdownloadweb"),
				SynBaseDataSynchronizeUtil.PDA_USER_LIST_ACTION, users);
		assertEquals(3, pdaUsers.size());
		assertEquals("exp", pdaUsers.get(0).getKey());
		assertEquals("zs123456", pdaUsers.get(1).getUserItPwd());
	}
}
