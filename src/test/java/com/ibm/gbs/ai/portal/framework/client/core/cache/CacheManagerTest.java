/*
 * Exercises the db4o object cache end to end: each test opens an ObjectServer on a store file in
 * its own temporary folder through CacheServerFactory, wraps it in a CacheManager, saves DataDict
 * records and checks queries, deletes, commits and rollbacks. The class setup makes sure the
 * common bundle holding the db4o settings is installed and started in the OSGi platform before any
 * server opens. Each test releases the CacheManager before closing its server, and a store file
 * stays locked to other openers while its server is open.
 */
package com.ibm.gbs.ai.portal.framework.client.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;

import com.db4o.ObjectServer;
import com.db4o.ext.DatabaseFileLockedException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Platform;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The local object cache: CacheServerFactory opens the db4o store (the stand-in in stubs/) with the
 * settings of bundle com.ibm.gbs.ai.portal.app.client.common, CacheManager works on it.
 */
public class CacheManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Sets only the three fields the tests match on; the delete later passes null code and type
	 * and names "id" as the field to match.
	 */
	private static DataDict dict(String id, String code, String type) {
		DataDict d = new DataDict();
		d.setId(id);
		d.setCode(code);
		d.setType(type);
		return d;
	}

	/** The common bundle with its db4o settings, in the OSGi framework the host runs. */
	@BeforeClass
	public static void commonBundle() throws Exception {
		// The platform is brought up first so the bundle lookup works; when the platform already
		// knows the symbolic name, nothing is installed a second time.
		companyserver.ClientHarness.platform();
		if (Platform.getBundle("com.ibm.gbs.ai.portal.app.client.common") != null) {
			return;
		}
		// A minimal exploded bundle: a manifest carrying just the symbolic name looked up above,
		// plus config/db4o with the two properties files copied from the product's common bundle.
		File dir = Files.createTempDirectory("common-bundle").toFile();
		new File(dir, "META-INF").mkdirs();
		Files.write(new File(dir, "META-INF/MANIFEST.MF").toPath(), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
				+ "Bundle-SymbolicName: com.ibm.gbs.ai.portal.app.client.common\n").getBytes("UTF-8"));
		File db4o = new File(dir, "config/db4o");
		db4o.mkdirs();
		for (String f : new String[] { "sys.properties", "app.properties" }) {
			Files.copy(new File("product/bundles/common/config/db4o", f).toPath(), new File(db4o, f).toPath());
		}
		// The "reference:" location makes the framework use the folder where it lies instead of
		// copying it, and the bundle is started so its settings are available.
		org.osgi.framework.Bundle bundle = InternalPlatform.getDefault().getBundleContext().installBundle("reference:" + dir.toURI());
		bundle.start();
	}

	/**
	 * The tests pass true for the system cache file and false for the app store.
	 */
	private static ObjectServer openServer(String file, boolean isSys) throws Exception {
		return CacheServerFactory.getGenericObjectServer(null, file, 0, isSys);
	}

	@Test
	public void storesQueriesDeletesAndKeepsDataAcrossReopen() throws Exception {
		// The file sits under the TemporaryFolder rule, so each test starts with no store and the
		// file is removed afterwards.
		String file = new File(tmp.getRoot(), "systemcachefile.yap").getPath();
		ObjectServer server = openServer(file, true);
		CacheManager cache = new CacheManager(server, null, null);
		cache.save(dict("1", "A", "unit"));
		cache.save(dict("2", "B", "unit"));
		cache.save(dict("3", "C", "color"));
		cache.commit();

		// Three records, two of type "unit": the example query with only type set finds 2, and the
		// code query for A and C finds records 1 and 3.
		assertEquals(3, cache.query(DataDict.class).size());
		assertEquals("2", cache.getById(DataDict.class, "2").getId());
		DataDict example = new DataDict();
		example.setType("unit");
		assertEquals(2, cache.query(example).size());
		List<?> byCodes = cache.query(DataDict.class, "code", new String[] { "A", "C" });
		assertEquals(2, byCodes.size());

		// Matching on id removes record 1 only, so 3 - 1 = 2 remain after the commit.
		cache.delete(dict("1", null, null), "id");
		cache.commit();
		assertEquals(2, cache.query(DataDict.class).size());
		cache.release();

		// The server is still open here, so a second open of the same file must throw
		// DatabaseFileLockedException; closing only comes after this check.
		try {
			openServer(file, true);
			fail("a second opener of an open store must be refused");
		} catch (DatabaseFileLockedException expected) {
		}
		server.close();

		// After close and reopen the committed delete has persisted: 2 records remain and id "1"
		// is gone.
		ObjectServer reopened = openServer(file, true);
		CacheManager again = new CacheManager(reopened, null, null);
		List<?> left = again.query(DataDict.class);
		assertEquals(2, left.size());
		assertTrue(again.getById(DataDict.class, "1") == null);
		again.release();
		reopened.close();
	}

	@Test
	public void rollbackDropsUncommittedWork() throws Exception {
		String file = new File(tmp.getRoot(), "app.yap").getPath();
		ObjectServer server = openServer(file, false);
		CacheManager cache = new CacheManager(server, null, null);
		cache.save(dict("1", "A", "unit"));
		cache.commit();
		// This save is not committed, so the rollback drops it and only the first record is
		// counted.
		cache.save(dict("2", "B", "unit"));
		cache.rollback();
		assertEquals(1, cache.query(DataDict.class).size());
		cache.release();
		server.close();
	}
}
