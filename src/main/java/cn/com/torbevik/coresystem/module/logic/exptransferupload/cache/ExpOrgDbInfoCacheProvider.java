/*
 * Supplies per-organization database connection info to an LRU cache, and fills the shared
 * CacheManager ORGDBINFO map from two XML files when the cache loads. loadDatabaseXmlInfo first
 * reads ROW entries that map ORGCODE to FDBID into that map. Only if that load succeeds does it
 * read ROW entries that map ID to DBINFO, replacing each stored FDBID with its DBINFO string.
 * getData later reads the map by org code and falls back to the "default" entry. It parses a
 * well-formed value with Share and otherwise queries the DAO.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.cache;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoResponse;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.common.Share;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOrgDbInfoGenericDao;

import com.ibm.gbs.ai.portal.framework.server.cache.CacheManager;
import com.ibm.gbs.ai.portal.framework.server.cache.lru.LRUBaseCacheDataProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExpOrgDbInfoCacheProvider extends LRUBaseCacheDataProvider {

	protected final Log logger = LogFactory.getLog(ExpOrgDbInfoCacheProvider.class);
	/**
	 * 网点Dao
	 */
	private IExpOrgDbInfoGenericDao expOrgDbInfoGenericDao;

	/**
	 * @return the expOrgDbInfoGenericDao
	 */
	public IExpOrgDbInfoGenericDao getExpOrgDbInfoGenericDao() {
		return expOrgDbInfoGenericDao;
	}

	/**
	 * @param expOrgDbInfoGenericDao the expOrgDbInfoGenericDao to set
	 */
	public void setExpOrgDbInfoGenericDao(
			IExpOrgDbInfoGenericDao expOrgDbInfoGenericDao) {
		this.expOrgDbInfoGenericDao = expOrgDbInfoGenericDao;
	}

	public Object getData(Object key) {
		if (key == null || "".equals(String.valueOf(key).trim())) {
			logger.debug("Can not get expOrgDbInfo from orgdbinfoCache without assign a orgcode  value");
			return null;
		}

		try {
			String orgcode = (String) key;
			//取出cacheManager里的DBINFO
			String dbinfo = "";
			// After loading, a value is normally a DBINFO string, but an org whose FDBID matched
			// no ID row still holds the raw FDBID.
			dbinfo = CacheManager.getInstance().getORGDBINFO().get(orgcode);
			if (dbinfo == null || dbinfo.equals("")) { //把default取出来
				dbinfo = CacheManager.getInstance().getORGDBINFO().get("default");
			}
			if (dbinfo != null && (!dbinfo.equals(""))) {
				// dbinfo holds the database credentials, so only the orgcode is logged
				logger.error("orgcode:****************************" + orgcode + "=============");
			}
			ExpOrgDbInfoResponse response = null;
			// Only a value that splits into exactly 11 semicolon-separated fields is parsed;
			// anything else, including a missing default, goes to the DAO. Example: orgcode "A" is
			// absent, but "default" has 11 fields, so the default string is parsed and tagged as
			// "A".
			if (dbinfo != null && !dbinfo.equals("") && dbinfo.split(";").length == 11) {
				//说明从cacheManager取到了DBINFO
				response = Share.getOrgDbinfoByXml(dbinfo);
				response.setResult(true);
				// The parsed string may have come from the "default" entry, so the requested org
				// code is written back onto the response.
				response.getExpOrgDbInfoDto().setOrgcode(orgcode);
			} else {
				response = expOrgDbInfoGenericDao.queryExpOrgDbInfo(orgcode);
			}
			return response;
		} catch (Exception e) {
			logger.error("Can not get expOrgDbInfo from orgdbinfoCache. orgcode is " + "["
					+ (String) key, e);
			return null;
		}
	}

	@Override
	protected void loadDatabaseXmlInfo() {
		super.loadDatabaseXmlInfo();

		// The order matters because the second load rewrites the map entries the first one
		// created. If the org file fails, the DBINFO file is never read and the map keeps only
		// what was stored before the failure.
		boolean b = false;
		b = loadOrgDbinfoConfigurations("/yto/files/ORG_DBINFO.xml");
		if (b) {
			loadDbinfoConfigurations("/yto/files/DBINFO.xml");
		}

	}

	/**
	 * Parser state shared by both load methods and reassigned on each call; dbf persists, and the
	 * features set on it stay set.
	 */
	private DocumentBuilder db = null;
	private DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	private Document document;
	private Element root;

	//读取ORGDBINFO配置文件
	private boolean loadOrgDbinfoConfigurations(String configFileName) {

		InputStream inputStream = null;
		try {

			File file = new File(configFileName);
			inputStream = new FileInputStream(file);

			// 不解析外部实体
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// 创建一个DocumentBuilder的对象  
			db = dbf.newDocumentBuilder();
			// 创建DOM文档对象  
			document = db.parse(inputStream);

			// 获取文档的根节点  
			root = document.getDocumentElement();
			NodeList childNodes = root.getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				// Only direct children named ROW are read, so whitespace text nodes and other
				// elements between rows are ignored.
				if ("ROW".equals(node.getNodeName())) {
					NodeList nodeDetail = node.getChildNodes();
					String orgcode = "";
					String fdbid = "";
					// If a ROW repeats ORGCODE or FDBID, the last occurrence wins.
					for (int j = 0; j < nodeDetail.getLength(); j++) {
						Node detail = nodeDetail.item(j);
						if (detail.getNodeName() != null && detail.getNodeName().equals("ORGCODE")) {
							orgcode = detail.getTextContent().trim();
						} else if (detail.getNodeName() != null && detail.getNodeName().equals("FDBID")) {
							fdbid = detail.getTextContent().trim();
						}
					}
					// Rows missing either value are skipped rather than stored with an empty side.
					if (orgcode != null && fdbid != null && (!orgcode.equals("")) && (!fdbid.equals(""))) {
						CacheManager.getInstance().setOrgDbid(orgcode, fdbid);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing file, returns false so the DBINFO pass is skipped;
			// entries stored before the failure remain in the map.
			logger.error("Exception***********************************7**" + e.getMessage());
			return false;
		} finally {
			if (inputStream != null) {
				// 确保流最终要关闭
				try {
					inputStream.close();
				} catch (IOException e) {
					logger.error("Exception***********************************7**" + e.getMessage());
				}
			}
		}
		return true;
	}

	//从DBINFO配置文件加载数据库信息
	private boolean loadDbinfoConfigurations(String configFileName) {

		InputStream inputStream = null;
		// Local lookup of ID to DBINFO, built fresh on each call and used only to rewrite the
		// shared map below.
		Map<String, String> urlMap = new HashMap<String, String>();
		try {
			urlMap.clear();

			File file = new File(configFileName);
			inputStream = new FileInputStream(file);
			// 不解析外部实体
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// 创建一个DocumentBuilder的对象  
			db = dbf.newDocumentBuilder();
			// 创建DOM文档对象  
			document = db.parse(inputStream);

			// 获取文档的根节点  
			root = document.getDocumentElement();
			NodeList childNodes = root.getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				if ("ROW".equals(node.getNodeName())) {
					NodeList nodeDetail = node.getChildNodes();
					String id = "";
					String url = "";
					for (int j = 0; j < nodeDetail.getLength(); j++) {
						Node detail = nodeDetail.item(j);
						if (detail.getNodeName() != null && detail.getNodeName().equals("ID")) {
							id = detail.getTextContent().trim();
						} else if (detail.getNodeName() != null && detail.getNodeName().equals("DBINFO")) {
							url = detail.getTextContent().trim();
						}
					}
					if (id != null && url != null && (!id.equals("")) && (!url.equals(""))) {
						// On a duplicate ID, HashMap.put keeps the later row's DBINFO.
						urlMap.put(id, url);
					}
				}
			}
			//遍历map
			Iterator iterator = CacheManager.getInstance().getORGDBINFO().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String key = (String) entry.getKey();//orgcode
				String val = (String) entry.getValue();//fdbid
				//查urlMap
				String dbval = urlMap.get(val);
				if (dbval != null && (!dbval.equals(""))) {
					CacheManager.getInstance().getORGDBINFO().put(key, dbval);
				}
			}
		} catch (Exception e) {
			// The false result is not checked by loadDatabaseXmlInfo, so a failure here leaves
			// FDBID values in the map and getData falls through to the DAO.
			e.printStackTrace();
			return false;
		} finally {
			if (inputStream != null) {
				// 确保流最终要关闭
				try {
					inputStream.close();
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
		}
		return true;
	}
}
