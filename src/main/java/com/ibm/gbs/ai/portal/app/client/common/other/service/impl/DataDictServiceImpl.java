/*
 * Reads data-dictionary entries through an injected DAO and reshapes them into option lists, a
 * code-keyed map and a cached name lookup. listOptions turns the entries of one type into
 * code/name/id pairs and returns null when there are none. The two-argument form always returns a
 * list that starts with a placeholder. reloadAllDicts loads every entry, keys it by type plus code
 * and swaps the result into the volatile dataDictsMap that getDictName reads.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IDataDictDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class DataDictServiceImpl implements IDataDictService {
	private IDataDictDao dataDictDao;

	@Inject
	public void setDataDictDao(IDataDictDao dataDictDao) {
		this.dataDictDao = dataDictDao;
	}

	@Override
	public List<DataDict> list(String type) {
		return dataDictDao.list(type, null);
	}

	@Override
	public List<OptionObjectPair> listOptions(String type) {
		List<DataDict> list = list(type);
		if (list != null && !list.isEmpty()) {
			List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(
					list.size());
			for (DataDict dataDict : list) {
				// The entry is dropped only when the type is IO_TYPE and the code is 09; the same
				// code under any other type is kept.
				if ("IO_TYPE".equals(type) && "09".equals(dataDict.getCode()))
					continue;
				options.add(new OptionObjectPair(dataDict.getCode(), dataDict
						.getName(), dataDict.getId()));
			}
			return options;
		} else {
			return null;
		}
	}

	@Override
	public DataDict load(String id) {
		return dataDictDao.load(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService#
	 * listOptions(java.lang.String, java.lang.String)
	 */
	@Override
	public List<OptionObjectPair> listOptions(String type, String defaultValue) {
		OptionObjectPair bean = new OptionObjectPair();
		bean.setKey("");
		bean.setValue(defaultValue);
		List<OptionObjectPair> list = listOptions(type);
		List<OptionObjectPair> result = new ArrayList<OptionObjectPair>();
		
		// The placeholder is added even when listOptions returns null, so a type with no entries
		// yields just [("", defaultValue)].
		result.add(0, bean);
		if(list!=null){
			result.addAll(list);
		}
		return result;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService#getCodeName(java.lang.String, java.lang.String)
	 */
	@Override
	public String getCodeName(String type, String code) {
		String localString = Locale.getDefault().toString();
		// Passes null as the third DAO argument, where getDataDict passes the default locale
		// string.
		return dataDictDao.getCodeName(type, code, null);
	}

  public DataDict getDataDict(String type, String code) {
    String localString = Locale.getDefault().toString();
    return dataDictDao.getDataDict(type, code, localString);
  }
  
 
  public Map<String, DataDict> listMap(String type) {
	  Map<String, DataDict> m = new HashMap<String, DataDict>();
	  List<DataDict> alist = list(type);
	  if(alist != null){
		  for(int i = 0; i < alist.size(); i ++){
			  DataDict o = alist.get(i);
			  // If two entries share a code, the later one replaces the earlier in the map.
			  m.put(o.getCode(), o);
		  }
		  return m;
	  }
	  else return m;
  }

private static List<DataDict> dataDicts = null;
public volatile Map<String, String> dataDictsMap;

public synchronized void reloadAllDicts(){
	
	// The null type goes to the DAO, and the result is kept in a static field that all instances
	// share.
	dataDicts = list(null); 	
    // A null or empty load leaves the previous dataDictsMap in place.
    if(dataDicts == null || dataDicts.isEmpty()){
	}else{
	int size = dataDicts.size();
	Map<String, String> newDictsMap = new HashMap<String, String>(size);
    for(int i = 0; i < size; i ++){
    	DataDict dataDict = dataDicts.get(i);
		if(dataDict != null){
         if(StringUtils.isNotBlank(dataDict.getCode())){
           String dictKey;
           // Trimmed type and code are joined with no separator, so type "AB" with code "1" gives
           // the key "AB1", and getDictName callers must pass that whole key.
           dictKey = dataDict.getType().trim() + dataDict.getCode().trim();                      
           newDictsMap.put(dictKey, dataDict.getName());
         }
		}       
		}
	// The map is built in full and then published in one volatile write, so readers see either the
	// old map or the new one.
	dataDictsMap = newDictsMap;
	}

}

public String getDictName(String dictCode){
	// Once filled, the cache is not refreshed here; only a call to reloadAllDicts replaces it.
	if(dataDictsMap != null)
	  return dataDictsMap.get(dictCode);

	// The first call fills the cache. If the load returns nothing, dataDictsMap stays null and
	// null is returned.
	reloadAllDicts();
	
	return dataDictsMap != null ? dataDictsMap.get(dictCode) : null;
	}
	
}
