/*
 * Serves express-content reference data from an injected DAO as entity lists, option pairs and
 * code-to-name lookups. Direct lookups query the DAO on every call. getExpressContentNameFromCache
 * instead reads a map that reloadAllExpressContents builds from the full list and publishes
 * through a volatile field. The cache is built on the first cached lookup, and the loaded list is
 * kept in a static field shared by all instances.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ExpressContent;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IExpressContentDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ExpressContentServiceImpl implements IExpressContentService {

    private IExpressContentDao expressContentDao;

    /**
     * Written only inside the synchronized reloadAllExpressContents.
     */
    private static List<ExpressContent> expressContents = null;
    
    public volatile Map<String,String> expressContentMap;
    
    public List<ExpressContent> list(String code, String name, String parentCode) {
        return expressContentDao.list(code, name, parentCode);
    }

    public ExpressContent load(String id) {
        return expressContentDao.load(id);
    }

    public List<ExpressContent> getExpressContentList() {
        return expressContentDao.list(null, null, null);
    }

    public String getExpressContentNameByCode(String exprressContentCode) {
        // Returns the first match's name, or null when nothing matches. Unlike the cache, the code
        // is passed to the DAO untrimmed.
        List<ExpressContent> expressContents = expressContentDao.list(exprressContentCode, null, null);
        if(expressContents != null && expressContents.size() > 0){
            ExpressContent expressContent = expressContents.get(0);
            return expressContent.getName();
        }else{
            return null;
        }
    }
    
    public List<OptionObjectPair> getExpressContentListOption(){
        List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(1);
        List<ExpressContent> expressContentList = getExpressContentList();
        // Each content becomes a pair with its code as key and name as value, in the order the DAO
        // returns them.
        for (ExpressContent expressContent : expressContentList) {
                options.add( new OptionObjectPair(expressContent.getCode(), expressContent.getName()));
        }
        return options;
    }

    @Override
    public List<OptionObjectPair> getExpressContentListOption(String defaultValue) {
        // Adds an entry with an empty key and defaultValue as its label at the head of the list.
        List<OptionObjectPair> options = getExpressContentListOption();
        OptionObjectPair optionObjectPair = new OptionObjectPair();
        optionObjectPair.setKey("");
        optionObjectPair.setValue(defaultValue);
        options.add(0, optionObjectPair);
        return options;
    }
    
    /**
     * Synchronized so that concurrent reloads do not interleave. A null or empty DAO result
     * returns early and keeps any existing map, which leaves the map null until data first
     * arrives.
     */
    public synchronized void reloadAllExpressContents() {
        expressContents = this.getExpressContentList();
        if (expressContents == null || expressContents.isEmpty()) {
            return;
        }
        ExpressContent expressContent;
        // 先清空 hashmap 然后再重新构造

        int size = expressContents.size();
        // The new map is filled before it is published, so a concurrent reader sees either the old
        // map or the complete new one.
        Map<String,String> newExpressContentMap = new HashMap<String,String>(size);
        for (int i = 0; i < size; ++i) {
            expressContent = expressContents.get(i);
            // Null entries and blank codes are skipped. Keys are trimmed, and a repeated code
            // keeps the last name.
            if (expressContent != null && StringUtils.isNotBlank(expressContent.getCode())) {
                newExpressContentMap.put(expressContent.getCode().trim(), expressContent.getName());
            }
        }
        expressContentMap = newExpressContentMap;
    }
    
    /**
     * Only a null map triggers a reload. Once the map is built it is never refreshed here, so
     * changes in the data appear only after an explicit reloadAllExpressContents call.
     */
    public String getExpressContentNameFromCache(String contentCode) {
        if (expressContentMap != null) {
            return expressContentMap.get(contentCode);
        } else {
            reloadAllExpressContents();
            if (expressContentMap == null) {
                return null;
            }
            return expressContentMap.get(contentCode);
        }
    }

    @Inject
    public void setExpressContentDao(IExpressContentDao expressContentDao) {
        this.expressContentDao = expressContentDao;
    }

}
