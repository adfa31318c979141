package com.ibm.gbs.ai.portal.framework.client.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;

import com.db4o.Db4o;
import com.db4o.ObjectServer;
import com.db4o.ext.DatabaseFileLockedException;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The local object cache: CacheManager on the db4o store (the stand-in in stubs/). The store is opened
 * as CacheServerFactory opens it, without its bundle-resource settings, which need the OSGi host.
 */
public class CacheManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static DataDict dict(String id, String code, String type) {
		DataDict d = new DataDict();
		d.setId(id);
		d.setCode(code);
		d.setType(type);
		return d;
	}

	private static ObjectServer openServer(String file) {
		return Db4o.openServer(Db4o.newConfiguration(), file, 0);
	}

	@Test
	public void storesQueriesDeletesAndKeepsDataAcrossReopen() throws Exception {
		String file = new File(tmp.getRoot(), "systemcachefile.yap").getPath();
		ObjectServer server = openServer(file);
		CacheManager cache = new CacheManager(server, null, null);
		cache.save(dict("1", "A", "unit"));
		cache.save(dict("2", "B", "unit"));
		cache.save(dict("3", "C", "color"));
		cache.commit();

		assertEquals(3, cache.query(DataDict.class).size());
		assertEquals("2", cache.getById(DataDict.class, "2").getId());
		DataDict example = new DataDict();
		example.setType("unit");
		assertEquals(2, cache.query(example).size());
		List<?> byCodes = cache.query(DataDict.class, "code", new String[] { "A", "C" });
		assertEquals(2, byCodes.size());

		cache.delete(dict("1", null, null), "id");
		cache.commit();
		assertEquals(2, cache.query(DataDict.class).size());
		cache.release();

		try {
			openServer(file);
			fail("a second opener of an open store must be refused");
		} catch (DatabaseFileLockedException expected) {
		}
		server.close();

		ObjectServer reopened = openServer(file);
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
		ObjectServer server = openServer(file);
		CacheManager cache = new CacheManager(server, null, null);
		cache.save(dict("1", "A", "unit"));
		cache.commit();
		cache.save(dict("2", "B", "unit"));
		cache.rollback();
		assertEquals(1, cache.query(DataDict.class).size());
		cache.release();
		server.close();
	}
}
