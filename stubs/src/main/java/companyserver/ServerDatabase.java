// Stands in for the company server's database: Oracle can't be had, so the server code of the
// project runs on H2 in Oracle mode, a file in the stand-in's data folder.
package companyserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.hibernate.EntityMode;
import org.hibernate.ReplicationMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The company server's database: H2 (MODE=Oracle) in &lt;data dir&gt;/serverdb, one Hibernate 3.6 session
 * factory (Oracle dialect) over it, a Hibernate transaction manager that JDBC DAOs share, and the
 * project's server DAOs and services as Spring beans, autowired by type through their setters.
 *
 * <p><b>Adding a module's mappings, DDL and beans.</b> Each module named in {@link #MODULES} has a list
 * resource companyserver/db/&lt;module&gt;.list (stubs/src/main/resources), one resource or class a line
 * ("#" starts a comment). Adding one is a one-line change there:
 * <ul>
 * <li>a line ending in .hbm.xml is a Hibernate mapping (kept with the entity, in
 * src/main/resources);</li>
 * <li>a line ending in .sql is a script (DDL, or INSERTs of seed rows) run once, in list order, at the
 * first start that knows it (H2's RUNSCRIPT: statements end with ";");</li>
 * <li>any other line is the class name of a DAO or service, a lazy singleton autowired by type (its
 * setSessionFactory/setDataSource and the setters of the DAO interfaces it uses); get it with
 * {@link #bean(Class)}. A type must not be listed twice.</li>
 * </ul>
 * Every mapped entity gets, once, the records of its seed file companyserver/entities/&lt;entity&gt;.json
 * (see {@link DataStore#entities(String)}). Actions run the server code inside
 * {@link #inTransaction(TransactionCallback)}, as the server's declarative transactions did.
 */
public class ServerDatabase {

	/** Company server modules whose code runs here, by the names of their schema/&lt;name&gt;.sql and companyserver/db/&lt;name&gt;.list. */
	public static final String[] MODULES = { "025_mdmorganization", "018_expuploadbasedata", "016_dao",
			"012_expoutportdownload", "010_dao", "015_exptransferupload" };

	public static final String LISTS = "companyserver/db/";

	/** What has been run or loaded already: script resources and "seed:" + entity name. */
	private static final String LOADED = "COMPANYSERVER_LOADED";

	private final JdbcConnectionPool dataSource;
	private final SessionFactory sessionFactory;
	private final HibernateTransactionManager transactionManager;
	private final DefaultListableBeanFactory beans = new DefaultListableBeanFactory();

	public ServerDatabase(File dataDir, DataStore store, ClassLoader loader) throws IOException {
		List<String> mappings = new ArrayList<String>();
		List<String> scripts = new ArrayList<String>();
		List<String> classes = new ArrayList<String>();
		for (String module : MODULES) {
			readList(loader, LISTS + module + ".list", mappings, scripts, classes);
		}
		String url = "jdbc:h2:file:" + new File(dataDir, "serverdb").getAbsolutePath()
				+ ";MODE=Oracle;NON_KEYWORDS=KEY,VALUE;DB_CLOSE_ON_EXIT=FALSE";
		dataSource = JdbcConnectionPool.create(url, "sa", "");
		try {
			runScripts(scripts);
			LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
			factory.setBeanClassLoader(loader);
			factory.setDataSource(dataSource);
			factory.setMappingResources(mappings.toArray(new String[mappings.size()]));
			Properties p = new Properties();
			p.setProperty("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect");
			p.setProperty("hibernate.show_sql", System.getProperty("companyserver.sql", "false"));
			factory.setHibernateProperties(p);
			factory.afterPropertiesSet();
			sessionFactory = factory.getObject();
			transactionManager = new HibernateTransactionManager(sessionFactory);
			transactionManager.setDataSource(dataSource);
			seedEntities(store);
		} catch (Exception e) {
			dataSource.dispose();
			throw new IOException("server database " + url + ": " + e, e);
		}
		beans.setBeanClassLoader(loader);
		beans.registerSingleton("dataSource", dataSource);
		beans.registerSingleton("sessionFactory", sessionFactory);
		beans.registerSingleton("transactionManager", transactionManager);
		for (String c : classes) {
			beans.registerBeanDefinition(c, BeanDefinitionBuilder.genericBeanDefinition(c)
					.setAutowireMode(AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE).setLazyInit(true)
					.getBeanDefinition());
		}
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public HibernateTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/** The DAO or service of that type (class or interface) listed in a module's list, wired. */
	public <T> T bean(Class<T> type) {
		return beans.getBean(type);
	}

	/** Runs work in one transaction (one Hibernate session, its connection shared with JDBC DAOs). */
	public <T> T inTransaction(TransactionCallback<T> work) {
		return new TransactionTemplate(transactionManager).execute(work);
	}

	public void close() {
		beans.destroySingletons();
		sessionFactory.close();
		dataSource.dispose();
	}

	// ------------------------------------------------------------------ set-up

	private static void readList(ClassLoader loader, String list, List<String> mappings, List<String> scripts,
			List<String> classes) throws IOException {
		InputStream in = loader.getResourceAsStream(list);
		if (in == null) {
			return;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line = r.readLine(); line != null; line = r.readLine()) {
				String s = line.trim();
				if (s.isEmpty() || s.startsWith("#")) {
					continue;
				}
				(s.endsWith(".hbm.xml") ? mappings : s.endsWith(".sql") ? scripts : classes).add(s);
			}
		}
	}

	/** Runs the scripts not run before, each once, recording them in the LOADED table. */
	private void runScripts(List<String> scripts) throws SQLException {
		try (Connection c = dataSource.getConnection(); Statement st = c.createStatement()) {
			st.execute("CREATE TABLE IF NOT EXISTS " + LOADED + " (NAME VARCHAR(400) PRIMARY KEY)");
			for (String script : scripts) {
				if (!loaded(c, script)) {
					st.execute("RUNSCRIPT FROM 'classpath:/" + script + "' CHARSET 'UTF-8'");
					markLoaded(c, script);
				}
			}
		}
	}

	/** Saves the seed records of each mapped entity once, keeping their identifiers. */
	private void seedEntities(DataStore store) throws SQLException {
		try (Connection c = dataSource.getConnection()) {
			for (String entity : sessionFactory.getAllClassMetadata().keySet()) {
				if (loaded(c, "seed:" + entity)) {
					continue;
				}
				ClassMetadata meta = sessionFactory.getClassMetadata(entity);
				Session session = sessionFactory.openSession();
				try {
					session.beginTransaction();
					for (Object record : store.entities(meta.getMappedClass(EntityMode.POJO).getName())) {
						Serializable id = meta.getIdentifier(record, EntityMode.POJO);
						if (id == null) {
							session.save(entity, record);
						} else {
							session.replicate(entity, record, ReplicationMode.IGNORE);
						}
					}
					session.getTransaction().commit();
				} finally {
					session.close();
				}
				markLoaded(c, "seed:" + entity);
			}
		}
	}

	private static boolean loaded(Connection c, String name) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement("SELECT 1 FROM " + LOADED + " WHERE NAME = ?")) {
			ps.setString(1, name);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next();
			}
		}
	}

	private static void markLoaded(Connection c, String name) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + LOADED + " (NAME) VALUES (?)")) {
			ps.setString(1, name);
			ps.executeUpdate();
		}
	}
}
