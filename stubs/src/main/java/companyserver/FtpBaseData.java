// Stands in for the company server: its FTP server with the base-data files that
// SynBaseDataSynchronizeUtil.synFtpData downloads (an Apache FtpServer, Maven Central).
package companyserver;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.share.util.Toolkit;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base-data FTP server: user and password of config/ftp.properties
 * (exp_basedata_download_ftp_username/password), home &lt;data dir&gt;/ftp, and in its directory
 * {@link #PATH} (exp_basedata_download_ftp_store_path) one file per data set, named as the client's
 * getFtpFileNameMap names it, holding what FTPUtil.downloadFile2Object reads: a serialized DataBundle
 * whose object is the List of all records of the entity (the stand-in's base data, as its sync
 * actions send them). The files are written at start.
 */
public class FtpBaseData {

	public static final String PATH = "subsystem/download/public/";

	private static final String MDM = "cn.com.torbevik.coresystem.module.commons.mdm.domain.";
	private static final String BASIC = "cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.";
	private static final String PRODUCT = "cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.";

	/** FTP file name -> entity class of its records. */
	static final Map<String, String> FILES = new LinkedHashMap<String, String>();

	static {
		FILES.put("orgInfo.txt", MDM + "OrgInfo");
		FILES.put("dataDict.txt", MDM + "DataDict");
		FILES.put("district.txt", MDM + "District");
		FILES.put("bigProblem.txt", BASIC + "BigPrioblemInfo");
		FILES.put("smallProblem.txt", BASIC + "SmallProblemInfo");
		FILES.put("businessDomain.txt", PRODUCT + "BusinessDomain");
		FILES.put("businessType.txt", PRODUCT + "BusinessType");
		FILES.put("expressContent.txt", PRODUCT + "ExpressContent");
		FILES.put("transportType.txt", PRODUCT + "TransportType");
		FILES.put("scanRule.txt", BASIC + "ScanRule");
		FILES.put("lateReason.txt", BASIC + "LateReason");
		FILES.put("basAreaCity.txt", "cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap");
	}

	private final FtpServer server;
	private final Listener listener;

	/** Writes the files and starts the server on host:port (0: a free port). */
	public FtpBaseData(DataStore store, String host, int port, String user, String password) throws IOException {
		File home = new File(store.getDir(), "ftp");
		write(store, new File(home, PATH));
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress(host);
		lf.setPort(port);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setPassiveAddress(host);
		lf.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		listener = lf.createListener();
		FtpServerFactory sf = new FtpServerFactory();
		sf.addListener("default", listener);
		BaseUser u = new BaseUser();
		u.setName(user);
		u.setPassword(password);
		u.setHomeDirectory(home.getAbsolutePath());
		try {
			sf.getUserManager().save(u);
			server = sf.createServer();
			server.start();
		} catch (FtpException e) {
			throw new IOException("FTP server on " + host + ":" + port + ": " + e, e);
		}
	}

	public int getPort() {
		return listener.getPort();
	}

	public void stop() {
		server.stop();
	}

	/** One file per data set: the DataBundle of the List of the entity's records. */
	static void write(DataStore store, File dir) throws IOException {
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		for (Map.Entry<String, String> e : FILES.entrySet()) {
			DataBundle bundle = new DataBundle();
			bundle.setObject(new ArrayList<Object>(store.entities(e.getValue())));
			try (OutputStream out = new FileOutputStream(new File(dir, e.getKey()))) {
				Toolkit.getSerializer().serialize(bundle, out);
			}
		}
	}
}
