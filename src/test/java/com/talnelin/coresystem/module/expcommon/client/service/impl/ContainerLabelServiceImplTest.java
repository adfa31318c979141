/*
 * Runs ContainerLabelServiceImpl as its own thread against a proxy DAO whose every method counts
 * the call and throws. After 500 ms the thread is interrupted. The test expects exactly one query
 * in that time and the thread to have ended within the 2 s join.
 */
package com.talnelin.coresystem.module.expcommon.client.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ContainerLabelServiceImplTest {

	/** A failing label query waits for the next round like a good one, and an interrupt stops the thread. */
	@Test
	public void failingQueryWaitsAndInterruptEndsTheLoop() throws Exception {
		final AtomicInteger queries = new AtomicInteger();
		ContainerLabelServiceImpl service = new ContainerLabelServiceImpl();
		service.setExpWayBillCheckItemDao((IExpWayBillCheckItemDao) Proxy.newProxyInstance(
				IExpWayBillCheckItemDao.class.getClassLoader(), new Class[] { IExpWayBillCheckItemDao.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						queries.incrementAndGet();
						throw new IllegalStateException("database unreachable");
					}
				}));
		// A daemon thread cannot keep the JVM running if it ignores the interrupt.
		service.setDaemon(true);
		service.start();
		Thread.sleep(500);
		service.interrupt();
		service.join(2000);

		// A single query shows that the thread waited after the failure instead of querying again
		// at once.
		assertEquals(1, queries.get());
		assertFalse(service.isAlive());
	}
}
