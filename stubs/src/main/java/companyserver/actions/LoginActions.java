// Stands in for the company server: login, session, password, version and connection actions.
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.AuthorizeException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.ErrorPasswordException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllPasswordException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllegalUserNameException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.InvalidUserException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistPdaIsusedException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistPdaOrgException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistPdaUserException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistUserException;
import cn.com.torbevik.coresystem.module.logic.expupdate.dto.ExpUpdateVersionDto;
import cn.com.torbevik.coresystem.module.logic.expupdate.dto.ExpUpdateVersionResponse;
import cn.com.torbevik.coresystem.module.logic.expupdate.dto.ExpVesrionInfoDto;
import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.dao.IExpClientSystemInfoDao;
import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.ibm.gbs.ai.portal.framework.server.metadata.SystemMenu;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.Md5Encoder;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;
import companyserver.Seed;
import companyserver.ServerError;
import companyserver.ServerSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * loginmgmt/guilogin, syncuserinfo, change_password_gui, pdalogin, pdaTerminalLogin;
 * expcommon/testConnection, gatherClientSystemInfo; expupdate/queryVersionInfo.
 * Passwords: the seed holds them in clear; a changed one is kept as "md5:" + MD5 (what
 * ChangePasswordService sends); a login compares MD5 of the password sent.
 */
public class LoginActions implements ActionGroup {

	/** Collection of users that must change their password before logging in (user name -> time). */
	public static final String PENDING_CHANGE = "passwordChangePending";

	private static final String VERSION_INVALID = "gui.login.version.invalid";
	private static final long PENDING_MILLIS = 30L * 60 * 1000;

	public void register(ActionRegistry registry) {
		registry.registerPublic("loginmgmt/guilogin", this::guiLogin);
		registry.register("loginmgmt/syncuserinfo", this::syncUserInfo);
		registry.registerPublic("loginmgmt/change_password_gui", this::changePassword);
		registry.registerPublic("loginmgmt/pdalogin", req -> pdaLogin(req, false));
		registry.registerPublic("loginmgmt/pdaTerminalLogin", req -> pdaLogin(req, true));
		registry.registerPublic("expcommon/testConnection", this::testConnection);
		registry.register("expcommon/gatherClientSystemInfo", this::gatherClientSystemInfo);
		registry.register("expupdate/queryVersionInfo", this::queryVersionInfo);
	}

	// ------------------------------------------------------------------ GUI login

	private Object guiLogin(Request req) throws Exception {
		DataBundle in = req.bundle();
		ClientUser sent = clientUser(in);
		DataStore store = req.getStore();
		Seed.Version version = store.seed().version;
		String clientVersion = in.getString();
		if (clientVersion != null && version != null && version.minimum != null
				&& compareVersions(clientVersion, version.minimum) < 0) {
			// the client reads the version to download between the key and '*'
			throw new AuthorizeException(VERSION_INVALID + version.number + "*");
		}
		Seed.User user = checkUser(store, sent.getUserName(), sent.getUserPwd());
		if (user.mustChangePassword()) {
			// no session yet: change_password_gui takes this user's old password within PENDING_MILLIS
			store.put(PENDING_CHANGE, user.userName, Long.valueOf(System.currentTimeMillis()));
			throw new AuthorizeException(AuthorizeException.AUTHORIZE_PASSWORD_CHANGE);
		}
		ClientUser answer = buildClientUser(store, user, sent.getUserPwd());
		ServerSession session = req.openSession(user.userName, answer);
		answer.setSessionId(session.getId());
		answer.setLoginTermminal(sent.getLoginTermminal());
		DataBundle out = new DataBundle();
		out.setObject(answer);
		return out;
	}

	/** The user of that name and password, or the refusal the client shows. */
	static Seed.User checkUser(DataStore store, String userName, String password) throws AuthorizeException {
		if (userName == null || userName.trim().isEmpty()) {
			throw new IllegalUserNameException();
		}
		if (password == null) {
			throw new IllPasswordException();
		}
		Seed.User user = store.findUser(userName.trim());
		if (user == null) {
			throw new NotExistUserException();
		}
		if (!passwordHash(user).equalsIgnoreCase(md5(password))) {
			throw new ErrorPasswordException();
		}
		if (!user.isEnabled()) {
			throw new InvalidUserException();
		}
		return user;
	}

	/** The ClientUser the client keeps in its Session: organisation, employee, functions, menus. */
	static ClientUser buildClientUser(DataStore store, Seed.User user, String password) {
		ClientUser cu = new ClientUser();
		cu.setId(user.id);
		cu.setUserId(user.id);
		cu.setUserName(user.userName);
		cu.setUserCode(user.employeeCode);
		// the client keeps the password (hashed with the name) for offline logins
		cu.setUserPwd(password);
		cu.setUserItPwd(password);
		Employee employee = findByCode(store.entities(Employee.class), user.employeeCode);
		cu.setEmployeeSN(user.employeeCode);
		cu.setEmployeeName(employee == null ? user.userName : employee.getName());
		OrgInfo org = findByCode(store.entities(OrgInfo.class), user.orgCode);
		cu.setOrgCode(user.orgCode);
		cu.setBelongToOrgCode(user.orgCode);
		cu.setOrgId(org == null ? null : org.getId());
		cu.setOrgFunctions(orgFunctions(org));
		cu.setDatabaseType(user.databaseType);
		cu.setLoginTime(new Date());
		cu.setGuiMenus(menus(store.seed(), user));
		return cu;
	}

	private static List<String> orgFunctions(OrgInfo org) {
		List<String> functions = new ArrayList<String>();
		if (org == null) {
			return functions;
		}
		if (org.getOrgFunctions() != null) {
			for (OrgFunction f : org.getOrgFunctions()) {
				if (f.getFunction() != null && !functions.contains(f.getFunction())) {
					functions.add(f.getFunction());
				}
			}
		}
		if (functions.isEmpty() && org.getFunctionNames() != null) {
			for (String f : org.getFunctionNames().split(",")) {
				if (!f.trim().isEmpty()) {
					functions.add(f.trim());
				}
			}
		}
		return functions;
	}

	/**
	 * The menu tree as AuthMenuBar reads it: one menu per client module (no location, children)
	 * whose items name the module's Action classes as location.
	 */
	static List<SystemMenu> menus(Seed seed, Seed.User user) {
		List<SystemMenu> result = new ArrayList<SystemMenu>();
		for (Seed.Menu m : seed.menus) {
			if (user.modules != null && !user.modules.isEmpty() && !user.modules.contains(m.module)) {
				continue;
			}
			SystemMenu menu = new SystemMenu();
			menu.setId(m.module);
			menu.setName(m.module);
			menu.setTitle(m.title);
			int i = 0;
			for (Seed.MenuItem item : m.items) {
				SystemMenu sub = new SystemMenu();
				sub.setId(m.module + "." + (++i));
				sub.setParentId(m.module);
				String simple = item.location.substring(item.location.lastIndexOf('.') + 1);
				sub.setName(item.name != null ? item.name : simple);
				sub.setTitle(item.title);
				sub.setLocation(item.location);
				menu.getSubMenus().add(sub);
			}
			result.add(menu);
		}
		return result;
	}

	// ------------------------------------------------------------------ user info, password

	private Object syncUserInfo(Request req) throws Exception {
		ClientUser sent = clientUser(req.bundle());
		ServerSession session = req.getSession();
		Seed.User user = req.getStore().findUser(session.getUserName());
		if (user == null || sent.getId() != null && !sent.getId().equals(user.id)) {
			throw new NotExistUserException();
		}
		ClientUser answer = buildClientUser(req.getStore(), user, null);
		answer.setSessionId(session.getId());
		if (session.getUser() != null) {
			answer.setLoginTime(session.getUser().getLoginTime());
			answer.setLoginTermminal(session.getUser().getLoginTermminal());
		}
		DataBundle out = new DataBundle();
		out.setObject(answer);
		return out;
	}

	@SuppressWarnings("unchecked")
	private Object changePassword(Request req) throws Exception {
		Object o = req.bundle().getObject();
		if (!(o instanceof Map)) {
			throw new IllPasswordException();
		}
		Map<String, String> map = (Map<String, String>) o;
		String oldHash = map.get("oldPassword");
		String newHash = map.get("newPassword");
		if (oldHash == null || newHash == null || oldHash.equalsIgnoreCase(newHash)) {
			throw new IllPasswordException();
		}
		DataStore store = req.getStore();
		Seed.User user = null;
		if (req.getSession() != null) {
			user = store.findUser(req.getSession().getUserName());
		} else {
			// without a session: a user asked at login to change the password, proving the old one
			for (String name : store.keys(PENDING_CHANGE)) {
				Long since = (Long) store.get(PENDING_CHANGE, name);
				Seed.User u = store.findUser(name);
				if (u != null && since != null && System.currentTimeMillis() - since < PENDING_MILLIS
						&& passwordHash(u).equalsIgnoreCase(oldHash)) {
					if (user != null) {
						throw new ServerError("Authorize.not.exist.user: log in first");
					}
					user = u;
				}
			}
			if (user == null) {
				throw new NotExistUserException();
			}
		}
		if (user == null) {
			throw new NotExistUserException();
		}
		boolean ok = passwordHash(user).equalsIgnoreCase(oldHash);
		if (ok) {
			store.setPassword(user.userName, "md5:" + newHash.toLowerCase());
			store.remove(PENDING_CHANGE, user.userName);
		}
		DataBundle out = new DataBundle();
		out.setObject(Boolean.valueOf(ok));
		return out;
	}

	// ------------------------------------------------------------------ PDA logins

	private Object pdaLogin(Request req, boolean checkTerminal) throws Exception {
		ClientUser sent = clientUser(req.bundle());
		DataStore store = req.getStore();
		if (checkTerminal) {
			Seed.Pda pda = null;
			for (Seed.Pda p : store.seed().pdas) {
				if (p.serial != null && p.serial.equalsIgnoreCase(sent.getLoginTermminal())) {
					pda = p;
				}
			}
			if (pda == null) {
				throw new NotExistPdaUserException();
			}
			if (!pda.isEnabled()) {
				throw new NotExistPdaIsusedException();
			}
			if (sent.getOrgCode() != null && !sent.getOrgCode().equals(pda.orgCode)) {
				throw new NotExistPdaOrgException();
			}
		}
		String password = sent.getUserPwd() != null ? sent.getUserPwd() : sent.getUserItPwd();
		Seed.User user = checkUser(store, sent.getUserName(), password);
		if (checkTerminal && findByCode(store.entities(OrgInfo.class), user.orgCode) == null) {
			throw new NotExistPdaOrgException();
		}
		ClientUser answer = buildClientUser(store, user, password);
		answer.setGuiMenus(null);
		answer.setLoginTermminal(sent.getLoginTermminal());
		store.put("pdaLogins", sent.getLoginTermminal() + "/" + user.userName, new Date());
		DataBundle out = new DataBundle();
		out.setObject(answer);
		return out;
	}

	// ------------------------------------------------------------------ system

	/** SUCCESS while the server database answers (expuploadbasedata's ExpClientSystemInfoDaoImpl.testDb). */
	private Object testConnection(Request req) {
		DataBundle out = new DataBundle();
		out.setResult(req.getDatabase().bean(IExpClientSystemInfoDao.class).testDb() > 0 ? "SUCCESS" : "FAILURE");
		out.setDate(new Date());
		return out;
	}

	private Object gatherClientSystemInfo(Request req) {
		Object o = req.bundle().getObject();
		if (!(o instanceof ExpClientSystemInfo)) {
			throw new ServerError("gatherClientSystemInfo: no ExpClientSystemInfo in the request");
		}
		ExpClientSystemInfo info = (ExpClientSystemInfo) o;
		if (info.getCreateTime() == null) {
			info.setCreateTime(new Date());
		}
		// kept through expuploadbasedata's DAO: the machine's row (org, MAC address, FQDN) is updated, else added
		IExpClientSystemInfoDao dao = req.getDatabase().bean(IExpClientSystemInfoDao.class);
		ExpClientSystemInfo known = req.getDatabase().inTransaction(
				s -> dao.load(info.getOrgCode(), info.getMacAddress(), info.getFqdn()));
		req.getDatabase().inTransaction(s -> {
			if (known == null) {
				dao.save(info);
			} else {
				info.setId(known.getId());
				dao.update(info);
			}
			return null;
		});
		// otherInfo is version.number@version.release.date@version.type (SigarTool)
		String clientVersion = null;
		if (info.getOtherInfo() != null) {
			clientVersion = info.getOtherInfo().split("@")[0];
		}
		Seed.Version version = req.getStore().seed().version;
		String warning = null;
		if (clientVersion != null && version != null && version.number != null
				&& compareVersions(clientVersion, version.number) < 0 && version.warning != null) {
			warning = version.warning.replace("{client}", clientVersion).replace("{server}", version.number);
		}
		DataBundle out = new DataBundle();
		out.setObject(warning);
		return out;
	}

	private Object queryVersionInfo(Request req) {
		Object o = req.bundle().getObject();
		if (!(o instanceof ExpVesrionInfoDto)) {
			throw new ServerError("queryVersionInfo: no ExpVesrionInfoDto in the request");
		}
		ExpVesrionInfoDto dto = (ExpVesrionInfoDto) o;
		Seed.Version version = req.getStore().seed().version;
		ExpUpdateVersionResponse response = new ExpUpdateVersionResponse();
		List<ExpUpdateVersionDto> list = new ArrayList<ExpUpdateVersionDto>();
		boolean update = version != null && version.number != null && dto.getAppVersionNo() != null
				&& compareVersions(version.number, dto.getAppVersionNo()) > 0;
		if (update) {
			ExpUpdateVersionDto v = new ExpUpdateVersionDto();
			v.setOrg_code(dto.getOrgCode());
			v.setApp_version_no(version.number);
			v.setModule_file_name("ytoClientInstaller" + version.number + ".exe");
			v.setModule_file_version(version.number);
			v.setModule_file_url("/common/controls/ytoClientInstaller" + version.number + ".exe");
			v.setExecute_datetime(version.releaseDate != null ? version.releaseDate
					: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			list.add(v);
		}
		response.setUpdate(update);
		response.setExpVersionList(list);
		DataBundle out = new DataBundle();
		out.setObject(response);
		return out;
	}

	// ------------------------------------------------------------------ helpers

	private static ClientUser clientUser(DataBundle in) throws AuthorizeException {
		Object o = in.getObject();
		if (!(o instanceof ClientUser)) {
			throw new IllegalUserNameException();
		}
		return (ClientUser) o;
	}

	static String md5(String text) {
		return new Md5Encoder().encode(text);
	}

	static String passwordHash(Seed.User user) {
		String p = user.password == null ? "" : user.password;
		return p.startsWith("md5:") ? p.substring(4) : md5(p);
	}

	static <T extends cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity> T findByCode(List<T> list, String code) {
		if (code == null) {
			return null;
		}
		for (T t : list) {
			if (code.equals(t.getCode())) {
				return t;
			}
		}
		return null;
	}

	/** Compares dotted version numbers part by part (numbers numerically, else as text). */
	public static int compareVersions(String a, String b) {
		String[] x = a.trim().split("[._-]");
		String[] y = b.trim().split("[._-]");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0";
			String q = i < y.length ? y[i] : "0";
			int c;
			if (p.matches("\\d+") && q.matches("\\d+")) {
				c = Long.compare(Long.parseLong(p), Long.parseLong(q));
			} else {
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
