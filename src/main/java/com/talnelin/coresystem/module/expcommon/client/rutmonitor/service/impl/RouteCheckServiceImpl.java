package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IExpRouteCheckTempDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.ExpRouteCheckTemp;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RemoteCheckResult;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RouteCheckParameter;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IRouteCheckService;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.CheckRouteFromServerHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks one scan against the waybill's downloaded route (T_RUT_DOWNLOAD_WAYBILL_ROUTE) and writes
 * the result into the parameter: routeCheckCode, auxInfo (the route's next orgs on a wrong send)
 * and sendLate. Without a local route the server is asked (rutmonitor/checkRouteExist).
 * <p>
 * Codes, as the validators read them: 0 ok, -1 no route, 1 wrong arrival, 2 wrong send, 3 late
 * arrival, 4 late send, 5 wrong package build, 6 late package build, 10 allowed by the temporary
 * route check table (op code 138 only).
 */
public class RouteCheckServiceImpl implements IRouteCheckService {

	public static final int ROUTE_OK = 0;
	public static final int ROUTE_NOT_FOUND = -1;
	public static final int ROUTE_WRONG_ARRIVE = 1;
	public static final int ROUTE_WRONG_SEND = 2;
	public static final int ROUTE_LATE_ARRIVE = 3;
	public static final int ROUTE_LATE_SEND = 4;
	public static final int ROUTE_WRONG_BUILD = 5;
	public static final int ROUTE_LATE_BUILD = 6;
	public static final int ROUTE_TEMP_CHECK = 10;

	/** 进包: the package build scan, whose send errors are reported as build errors. */
	private static final int OP_CODE_PACKAGE = 111;
	/** Op code whose wrong sends may be allowed by the temporary route check table. */
	private static final int OP_CODE_TEMP_CHECK = 138;

	protected Log logger = LogFactory.getLog(this.getClass());

	private IJdbcRutDao jdbcRutDao;

	private IExpRouteCheckTempDao expRouteCheckTempDao;

	/**
	 * Looked up from BeanHolder on first use unless one was injected through the setter.
	 */
	public IJdbcRutDao getJdbcRutDao() {
		if (jdbcRutDao == null) {
			jdbcRutDao = BeanHolder.getBean(IJdbcRutDao.class);
		}
		return jdbcRutDao;
	}

	public void setJdbcRutDao(IJdbcRutDao jdbcRutDao) {
		this.jdbcRutDao = jdbcRutDao;
	}

	public IExpRouteCheckTempDao getExpRouteCheckTempDao() {
		if (expRouteCheckTempDao == null) {
			expRouteCheckTempDao = BeanHolder.getBean(IExpRouteCheckTempDao.class);
		}
		return expRouteCheckTempDao;
	}

	public void setExpRouteCheckTempDao(IExpRouteCheckTempDao expRouteCheckTempDao) {
		this.expRouteCheckTempDao = expRouteCheckTempDao;
	}

	@Override
	public void checkRoute(RouteCheckParameter parameter) throws SQLException {
		if (parameter == null) {
			return;
		}
		// Reset first so a reused parameter never keeps an earlier result; a blank waybill number
		// then returns with code 0.
		parameter.setRouteCheckCode(ROUTE_OK);
		parameter.setSendLate(false);
		if (StringUtils.isBlank(parameter.getNum())) {
			return;
		}

		LocalWaybillRouteItem route = getLocalRoute(parameter);
		// Without a local route the server's answer alone sets the code; no local time check runs.
		if (route == null) {
			checkRemote(parameter);
			return;
		}

		// A missing op time counts as now, so the time checks still apply.
		Date opTime = parameter.getOpTime() == null ? new Date() : parameter.getOpTime();
		// A next org marks a send scan; without one the scan is treated as receiving and only the
		// arrive time matters.
		if (StringUtils.isNotBlank(parameter.getNextOrg())) {
			checkSend(parameter, route, opTime);
		} else {
			// 收入环节：只比对到达时间
			if (route.getArriveTime() != null && opTime.after(route.getArriveTime())) {
				parameter.setRouteCheckCode(ROUTE_LATE_ARRIVE);
			}
		}
		logger.debug("route check " + parameter.getNum() + "/" + parameter.getOpCode() + " : "
				+ parameter.getRouteCheckCode() + (parameter.isSendLate() ? " (send late)" : ""));
	}

	/**
	 * The most recently downloaded route row of the waybill (for the parameter's io type when
	 * one is given), or null.
	 */
	protected LocalWaybillRouteItem getLocalRoute(RouteCheckParameter parameter) {
		List<LocalWaybillRouteItem> routes;
		if (StringUtils.isNotBlank(parameter.getIoType())) {
			routes = getJdbcRutDao().getWaybillRouteListForIoType(parameter.getNum(), parameter.getIoType());
		} else {
			routes = getJdbcRutDao().getWaybillRouteList(parameter.getNum());
		}
		if (routes == null || routes.isEmpty()) {
			return null;
		}
		// Only the last row of the list is checked; earlier rows are ignored.
		return routes.get(routes.size() - 1);
	}

	/**
	 * 发出环节：下一站必须在路由的下一站列表中，且不能晚于路由的发出时间。
	 */
	protected void checkSend(RouteCheckParameter parameter, LocalWaybillRouteItem route, Date opTime) {
		boolean isPackage = parameter.getOpCode() == OP_CODE_PACKAGE;
		String nextOrgs = StringUtils.trimToEmpty(route.getNextOrgs());
		// An empty next-org list accepts any next org, leaving only the departure time check.
		if (nextOrgs.length() > 0 && !containsOrg(nextOrgs, parameter.getNextOrg())) {
			// For op 138 a matching temporary table pair turns the wrong send into code 10, and
			// auxInfo stays unset.
			if (parameter.getOpCode() == OP_CODE_TEMP_CHECK && isTempRouteAllowed(parameter)) {
				parameter.setRouteCheckCode(ROUTE_TEMP_CHECK);
				return;
			}
			parameter.setRouteCheckCode(isPackage ? ROUTE_WRONG_BUILD : ROUTE_WRONG_SEND);
			// auxInfo receives the expected next orgs as stored on the route.
			parameter.setAuxInfo(nextOrgs);
			return;
		}
		// Reached only when the next org matched or the list was empty. A late send keeps code 0
		// and only sets sendLate, except for package builds, which get code 6.
		if (route.getDepartureTime() != null && opTime.after(route.getDepartureTime())) {
			if (isPackage) {
				parameter.setRouteCheckCode(ROUTE_LATE_BUILD);
			} else {
				parameter.setSendLate(true);
			}
		}
	}

	/**
	 * Asks the server whether it holds a route for the waybill; its answer is the check code (-1
	 * when the call fails). A late arrival is flagged from the returned arrive time.
	 */
	protected void checkRemote(RouteCheckParameter parameter) {
		RemoteCheckResult result = CheckRouteFromServerHelper.check(parameter.getNum(), parameter.getOpOrg());
		// The server's code is used as returned; only an ok answer on a receiving scan can become
		// 3. Unlike the local path, a null op time skips this late check.
		int code = result.getCheckResult();
		if (code == ROUTE_OK && StringUtils.isBlank(parameter.getNextOrg()) && result.getArriveTime() != null
				&& parameter.getOpTime() != null && parameter.getOpTime().after(result.getArriveTime())) {
			code = ROUTE_LATE_ARRIVE;
		}
		parameter.setRouteCheckCode(code);
	}

	/**
	 * True when the temporary route check table holds the pair operating org / next org.
	 */
	protected boolean isTempRouteAllowed(RouteCheckParameter parameter) {
		ExpRouteCheckTemp query = new ExpRouteCheckTemp();
		query.setOrgCode(parameter.getOpOrg());
		query.setNextOrgCode(parameter.getNextOrg());
		try {
			List<ExpRouteCheckTemp> temps = getExpRouteCheckTempDao().getExpRouteCheckTemps(query);
			// Any row at all allows the pair; a null or empty result does not.
			return temps != null && !temps.isEmpty();
		} catch (ExpException e) {
			logger.error("route check temp query failed", e);
			// A failed query is logged and counts as not allowed, so the scan falls back to a
			// wrong send code.
			return false;
		}
	}

	/**
	 * Both sides are trimmed, e.g. orgs "A01, B02" contains "B02 ". Matching is exact and
	 * case-sensitive.
	 */
	private static boolean containsOrg(String orgs, String org) {
		String target = StringUtils.trimToEmpty(org);
		for (String one : orgs.split(",")) {
			if (StringUtils.equals(StringUtils.trimToEmpty(one), target)) {
				return true;
			}
		}
		return false;
	}
}
