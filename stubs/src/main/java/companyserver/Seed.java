// Stands in for the company server: the shape of the seed file companyserver/seed.json.
package companyserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's own data that is not a base-data entity: the users with their passwords, the
 * menu tree (by client module) and the client version the server holds. Organisations and employees
 * are base-data entities (companyserver/entities/*.json).
 */
public class Seed {

	/** The client version the server holds. */
	public Version version = new Version();

	public List<User> users = new ArrayList<User>();

	/** PDA terminals bound to organisations (loginmgmt/pdaTerminalLogin). */
	public List<Pda> pdas = new ArrayList<Pda>();

	/** One menu per client module; its items name the module's Action classes. */
	public List<Menu> menus = new ArrayList<Menu>();

	public static class Version {
		/** Newest client version (version.number of sysconfig). */
		public String number;
		/** Oldest client version that may still log in; older ones are refused with gui.login.version.invalid. */
		public String minimum;
		public String releaseDate;
		/** Text sent back by expcommon/gatherClientSystemInfo when the client is older than number. */
		public String warning;
	}

	public static class User {
		public String id;
		public String userName;
		public String password;
		public String employeeCode;
		public String orgCode;
		/** false: the user may not log in (Authorize.invalid.user) and live sessions get 403. */
		public Boolean enabled;
		/** true: the server asks for a new password first (authorize.password.change). */
		public Boolean changePassword;
		/** Database type the client uses (ClientUser.databaseType). */
		public String databaseType;
		/** Client modules whose menus the user gets; empty: all. */
		public List<String> modules = new ArrayList<String>();

		public boolean isEnabled() {
			return enabled == null || enabled.booleanValue();
		}

		public boolean mustChangePassword() {
			return changePassword != null && changePassword.booleanValue();
		}
	}

	public static class Pda {
		/** Serial number the PDA sends as ClientUser.loginTermminal. */
		public String serial;
		public String orgCode;
		public Boolean enabled;

		public boolean isEnabled() {
			return enabled == null || enabled.booleanValue();
		}
	}

	public static class Menu {
		public String module;
		public String title;
		public List<MenuItem> items = new ArrayList<MenuItem>();
	}

	public static class MenuItem {
		/** FQN of the client's jface Action class (SystemMenu.location). */
		public String location;
		public String title;
		/** SystemMenu.name, the Action's description some actions choose their mode by; default: the class's simple name. */
		public String name;
	}
}
