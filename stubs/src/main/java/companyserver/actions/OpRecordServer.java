// Stands in for the company server: hands the stand-in's op-record actions on to
// exptransferupload's own persistence (its per-type DAOs on H2 and its Redis persist service).
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;
import cn.com.torbevik.coresystem.module.core.redisclient.redis.RedisClient;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordBillDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordContainerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordHandonDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordIeInboundDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordIeOutboundDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordLoadometerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordReturnDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordSignatureDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordStayDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordTakingDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordTruckDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillExchDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpRedisOpRecordPersistService;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl.ExpRedisOpRecordPersistServiceImpl;

import companyserver.ServerDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * The record types the client uploads, each with the exptransferupload DAO that keeps it (save, update, delete,
 * load by id, and its load by waybill, org and op code) and the name its Redis methods carry in
 * {@link IExpRedisOpRecordPersistService} (save/update/delete&lt;Name&gt;BaseInfo, keyed by waybill
 * number); types without Redis methods have none. The Redis service gets a {@link RedisClient} on the
 * settings companyserver.redis.host (127.0.0.1), .port (6379), .db (0) and .expire (seconds, 604800).
 */
public class OpRecordServer {

	/** One record type: its DAO type, Redis name and the DAO's keyed load. */
	static final class Kind {
		final Class<?> daoType;
		final Class<?> recordType;
		final String redisName;
		final BiFunction<Object, AbstractExpOpRecord, Object> keyedLoad;

		Kind(Class<?> daoType, Class<?> recordType, String redisName, BiFunction<Object, AbstractExpOpRecord, Object> keyedLoad) {
			this.daoType = daoType;
			this.recordType = recordType;
			this.redisName = redisName;
			this.keyedLoad = keyedLoad;
		}
	}

	private static final Map<Class<?>, Kind> KINDS = new LinkedHashMap<Class<?>, Kind>();

	static {
		kind(IExpOpRecordTakingDao.class, ExpOpRecordTaking.class, "Taking",
				(d, r) -> ((IExpOpRecordTakingDao) d).load(r.getWaybillNo(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordContainerDao.class, ExpOpRecordContainer.class, "Container",
				(d, r) -> ((IExpOpRecordContainerDao) d).load(r.getWaybillNo(), r.getExpType(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordBillDao.class, ExpOpRecordBill.class, "Bill",
				(d, r) -> ((IExpOpRecordBillDao) d).load(r.getWaybillNo(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordTruckDao.class, ExpOpRecordTruck.class, "Truck",
				(d, r) -> ((IExpOpRecordTruckDao) d).load(r.getWaybillNo(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordStayDao.class, ExpOpRecordStay.class, "Stay",
				(d, r) -> ((IExpOpRecordStayDao) d).load(r.getWaybillNo(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordHandonDao.class, ExpOpRecordHandon.class, "Handon",
				(d, r) -> ((IExpOpRecordHandonDao) d).load(r.getWaybillNo(), r.getExpType(), r.getOrgCode(), r.getOpCode(),
						((ExpOpRecordHandon) r).getContainerNo()));
		kind(IExpOpRecordSignatureDao.class, ExpOpRecordSignature.class, "Signature",
				(d, r) -> ((IExpOpRecordSignatureDao) d).load(r.getWaybillNo(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordLoadometerDao.class, ExpOpRecordLoadometer.class, null,
				(d, r) -> ((IExpOpRecordLoadometerDao) d).load(r.getWaybillNo(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordIeInboundDao.class, ExpOpRecordIeInbound.class, null,
				(d, r) -> ((IExpOpRecordIeInboundDao) d).load(r.getWaybillNo(), r.getExpType(), r.getOrgCode(), r.getOpCode()));
		kind(IExpOpRecordIeOutboundDao.class, ExpOpRecordIeOutbound.class, null,
				(d, r) -> ((IExpOpRecordIeOutboundDao) d).load(r.getWaybillNo(), r.getOrgCode(), r.getExpType(), r.getOpCode()));
		kind(IExpOpRecordReturnDao.class, ExpOpRecordReturn.class, null, null);
		// the international exchange (729) of the exchange screen
		kind(IExpWaybillExchDao.class, ExpWaybillExch.class, null,
				(d, r) -> ((IExpWaybillExchDao) d).load(r.getWaybillNo(), r.getExpType(), r.getOrgCode()));
	}

	private static void kind(Class<?> daoType, Class<?> recordType, String redisName,
			BiFunction<Object, AbstractExpOpRecord, Object> keyedLoad) {
		KINDS.put(recordType, new Kind(daoType, recordType, redisName, keyedLoad));
	}

	/** The record types the uploads keep. */
	static Iterable<Class<?>> types() {
		return KINDS.keySet();
	}

	static Kind kind(AbstractExpOpRecord record) {
		return KINDS.get(record.getClass());
	}

	static Object dao(ServerDatabase db, Kind kind) {
		return db.bean(kind.daoType);
	}

	/**
	 * Calls the DAO's method of that name taking the record (save, update, delete); where the DAO
	 * lacks it (exptransferupload's return DAO only saves), the DAO's session factory does it.
	 */
	static Object call(Object dao, Kind kind, String method, AbstractExpOpRecord record) {
		Method m = find(kind.daoType, method, kind.recordType);
		return m != null ? invoke(dao, m, record)
				: invoke(((HibernateDaoSupport) dao).getHibernateTemplate(), find(HibernateTemplate.class, method, Object.class), record);
	}

	/**
	 * The stored record: by id (through the DAO's load by id, or its session factory where the DAO has
	 * none), else (or failing that) by its keyed load.
	 */
	static AbstractExpOpRecord load(ServerDatabase db, Kind kind, AbstractExpOpRecord record) {
		Object dao = dao(db, kind);
		Method byId = find(kind.daoType, "load", String.class);
		Object found = null;
		if (record.getId() != null && !record.getId().trim().isEmpty()) {
			found = byId != null ? invoke(dao, byId, record.getId())
					: ((HibernateDaoSupport) dao).getHibernateTemplate().get(kind.recordType, record.getId());
		}
		if (found == null && kind.keyedLoad != null && record.getWaybillNo() != null && record.getOpCode() != null) {
			found = kind.keyedLoad.apply(dao, record);
		}
		if (found != null) {
			((HibernateDaoSupport) dao).getHibernateTemplate().evict(found);
		}
		return (AbstractExpOpRecord) found;
	}

	/** Calls the Redis service's &lt;op&gt;&lt;Name&gt;BaseInfo(waybillNo, record) where the type has one. */
	static void redis(ServerDatabase db, Kind kind, String op, AbstractExpOpRecord record) {
		if (kind.redisName == null) {
			return;
		}
		Method m = find(IExpRedisOpRecordPersistService.class, op + kind.redisName + "BaseInfo", String.class,
				AbstractExpOpRecord.class);
		if (m != null) {
			invoke(redisService(db), m, record.getWaybillNo(), record);
		}
	}

	/** exptransferupload's Redis persist service, its Redis client set once from the settings. */
	static synchronized IExpRedisOpRecordPersistService redisService(ServerDatabase db) {
		ExpRedisOpRecordPersistServiceImpl service = (ExpRedisOpRecordPersistServiceImpl) db
				.bean(IExpRedisOpRecordPersistService.class);
		if (service.getRedisClient() == null) {
			service.setRedisClient(new RedisClient(System.getProperty("companyserver.redis.host", "127.0.0.1"),
					Integer.getInteger("companyserver.redis.port", 6379), Integer.getInteger("companyserver.redis.db", 0),
					Integer.getInteger("companyserver.redis.expire", 604800)));
		}
		return service;
	}

	private static Method find(Class<?> type, String name, Class<?>... params) {
		try {
			return type.getMethod(name, params);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static Object invoke(Object target, Method m, Object... args) {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
