/*
 * Serves effective-type reference data from an injected DAO as entity lists, as code/name option
 * pairs for selection lists, and as code-to-name lookups. Most queries go through list, which
 * hands the optional code, name and parent-code filters to the DAO along with a use-range value:
 * null for all types, or the INNER or OUTTER constant. One path instead collects types from
 * product relations between two organization groups, after resolving the group codes to ids
 * through the org-info service. A code-to-name map is built by reloadAllEffectiveTypes and read by
 * getEffectiveTypeNameFromCache, which triggers the first build itself.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.EffectiveType;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ProductRelationDomain;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IEffectiveTypeDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IProductRelationDomainDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEffectiveTypeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IProductService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class EffectiveTypeServiceImpl implements IEffectiveTypeService {

    private IEffectiveTypeDao effectiveTypeDao;
    private IOrgInfoService orgInfoService;
    private IProductService productService;
    private IProductRelationDomainDao productRelationDomainDao;
    protected final static String USE_RANGE_INNER = "INNER";
    protected final static String USE_RANGE_OUTTER = "OUTTER";

    private final static String OUT_NAME = "Y";
    /**
     * Holds the last list loaded by reloadAllEffectiveTypes. It is static, so every instance
     * shares it, and it is written only inside that synchronized method.
     */
    private static List<EffectiveType> effectiveTypeDicts = null;
    /**
     * Code-to-name cache that stays null until the first reload that finds data. It is volatile so
     * a replaced map is visible to readers on other threads without locking.
     */
    public volatile Map<String, String> effectiveTypeMap;
    
    public List<EffectiveType> list(String code, String name, String parentCode) {
        return effectiveTypeDao.list(code, name, parentCode, null);
    }
    
    public List<EffectiveType> listOutter(String code, String name, String parentCode) {
        return effectiveTypeDao.list(code, name, parentCode, USE_RANGE_OUTTER);
    }
    
    public List<EffectiveType> listInner(String code, String name, String parentCode) {
        return effectiveTypeDao.list(code, name, parentCode, USE_RANGE_INNER);
    }
    
    public EffectiveType load(String id) {
        return effectiveTypeDao.load(id);
    }

    @Override
    public List<EffectiveType> getEffectiveTypeList() {
        return list(null, null, null);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<OptionObjectPair> getEffectiveTypeByOrg(String businessTypeCode,
            String fromOrgCode, String toOrgCode) {
        // getExpressInfo returns a map keyed by class name, and the entry under EffectiveType's
        // class name is cast, unchecked, to a list of effective types. Options keep that list's
        // order, with the code as key and the name as value.
        List<EffectiveType> effectiveTypeList = (List<EffectiveType>)(productService.getExpressInfo(businessTypeCode, fromOrgCode, toOrgCode).get(EffectiveType.class.getName()));
        List<OptionObjectPair> options = new ArrayList<OptionObjectPair>();
        for (EffectiveType effectiveType : effectiveTypeList) {
            options.add( new OptionObjectPair(effectiveType.getCode(), effectiveType.getName()));
        }
        return options;
    }

    @Override
    public List<OptionObjectPair> getEffectiveTypeListOption(int eff_scope) {
        String useRange = null;
        // Scope 0 selects OUTTER types; any other value, including negatives, selects INNER.
        if(eff_scope==0){
            useRange=USE_RANGE_OUTTER;
        }else{
            useRange=USE_RANGE_INNER;
        }
        List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(1);
        List<EffectiveType> effectiveTypeList = getEffectiveTypeList();
        // A null list from the DAO yields an empty option list rather than null.
        if(effectiveTypeList!=null){
            for (EffectiveType effectiveType : effectiveTypeList) {
                // INNER types must also carry the OUT_NAME flag "Y" (case-insensitive) to be
                // listed, while OUTTER types are matched on use range alone. Example: with scope
                // 1, a type with range "inner" and outName "n" is skipped; with outName "y" it is
                // added.
                if(useRange.equalsIgnoreCase(USE_RANGE_INNER)){
                    if (useRange.equalsIgnoreCase(effectiveType.getUseRange())&& OUT_NAME.equalsIgnoreCase(effectiveType.getOutName())){
                        options.add( new OptionObjectPair(effectiveType.getCode(), effectiveType.getName()));
                    }
                }else{
                    if (useRange.equalsIgnoreCase(effectiveType.getUseRange())){
                        options.add( new OptionObjectPair(effectiveType.getCode(), effectiveType.getName()));
                    }
                }
                
            }
            return options;
        }else{
            return options;
        }        
    }


    @Override
    public List<OptionObjectPair> getEffectiveTypeListOption(int eff_scope,
            String defaultValue) {
        // Inserts an entry with an empty key and defaultValue as its label at index 0, ahead of
        // the filtered options.
        List<OptionObjectPair> options = getEffectiveTypeListOption(eff_scope);
        OptionObjectPair optionObjectPair = new OptionObjectPair();
        optionObjectPair.setKey("");
        optionObjectPair.setValue(defaultValue);
        options.add(0, optionObjectPair);
        return options;
    }

    public List<EffectiveType> getEffectiveTypeList(String fromOrgGroupCode, String toOrgGroupCode) {
        // Both group codes must resolve, because the result of getOrgInfo is dereferenced directly
        // to read its id.
        String fromOrgGroupId = orgInfoService.getOrgInfo(fromOrgGroupCode).getId();
        String toOrgGroupId = orgInfoService.getOrgInfo(toOrgGroupCode).getId();
        List<ProductRelationDomain> productRelationDomainList = productRelationDomainDao.list(null, null, null, null, fromOrgGroupId, toOrgGroupId);
        List<EffectiveType> effectiveTypeList = new ArrayList<EffectiveType>();
        // Each relation's product contributes its effective type once. Duplicates are dropped
        // through List.contains, so EffectiveType.equals decides what counts as the same type, and
        // first-seen order is kept.
        for (ProductRelationDomain productRelationDomain : productRelationDomainList) {
            if(!effectiveTypeList.contains(productRelationDomain.getProduct().getEffectiveType())){
                effectiveTypeList.add(productRelationDomain.getProduct().getEffectiveType());
            }
        }
        return effectiveTypeList;
    }

    /**
     * Options are built from the types linked to products between the two organization groups, in
     * the order getEffectiveTypeList returns them.
     */
    public List<OptionObjectPair> getEffectiveTypeListOption(int eff_scope,String fromOrgGroupCode,String toOrgGroupCode) {
        List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(1);
        List<EffectiveType> effectiveTypeList = getEffectiveTypeList(fromOrgGroupCode,toOrgGroupCode);
        for (EffectiveType effectiveType : effectiveTypeList) {
                options.add( new OptionObjectPair(effectiveType.getCode(), effectiveType.getName()));
        }
        return options;
    }

    /**
     * Looks the code up through the DAO. If several rows match, the first one's name is returned;
     * if none match, the result is an empty string rather than null.
     */
    public String getEffectiveTypeName(String typeCode) {
        List<EffectiveType>ets=list(typeCode,null,null);
        if(ets!=null&&ets.size()>0){
            return ets.get(0).getName();
        }else{
            return "";
        }
    }
    
    /**
     * Rebuilds the cache from the full list and is synchronized so that two reloads cannot
     * interleave. A null or empty result returns early and leaves any earlier map in place, so the
     * cache stays null until the DAO first returns data.
     */
    public synchronized void reloadAllEffectiveTypes() {
        effectiveTypeDicts = this.list(null, null, null);
        if (effectiveTypeDicts == null || effectiveTypeDicts.isEmpty()) {
            return;
        }
        EffectiveType effectiveType;
        // 先清空 hashmap 然后再重新构造

        int size = this.effectiveTypeDicts.size();
        // The new map is filled before it is published, so a reader sees either the old map or the
        // complete new one.
        Map<String, String> newEffectiveTypeMap = new HashMap<String, String>(size);
        for (int i = 0; i < size; ++i) {
            effectiveType = this.effectiveTypeDicts.get(i);
            // Null entries and blank codes are skipped. Codes are trimmed before use as keys, so a
            // lookup must pass the trimmed code, and a later duplicate code overwrites the earlier
            // name.
            if (effectiveType != null && StringUtils.isNotBlank(effectiveType.getCode())) {
                newEffectiveTypeMap.put(effectiveType.getCode().trim(), effectiveType.getName());
            }
        }
        this.effectiveTypeMap = newEffectiveTypeMap;
    }

    /**
     * A null map triggers a reload. If the DAO had no data, the map stays null, null is returned,
     * and each later call queries the DAO again. Once the map is built it is read as-is and not
     * refreshed here.
     */
    public String getEffectiveTypeNameFromCache(String effectiveTypeCode) {
        if (this.effectiveTypeMap != null) {
            return effectiveTypeMap.get(effectiveTypeCode);
        } else {
            reloadAllEffectiveTypes();
            if (this.effectiveTypeMap == null) {
                return null;
            }
            return this.effectiveTypeMap.get(effectiveTypeCode);
        }
    }

       /**
        * Reverse lookup by name: returns the first match's code, or an empty string when nothing
        * matches.
        */
       public String getEffectiveTypeCode(String typeName) {
            List<EffectiveType>ets=list(null,typeName,null);
            if(ets!=null&&ets.size()>0){
                return ets.get(0).getCode();
            }else{
                return "";
            }
        }
       
    /**
     * Guice sets each dependency by method injection after construction, and the service methods
     * dereference these fields directly.
     */
    @Inject
    public void setEffectiveTypeDao(IEffectiveTypeDao effectiveTypeDao) {
        this.effectiveTypeDao = effectiveTypeDao;
    }
    @Inject
    public void setOrgInfoService(IOrgInfoService orgInfoService) {
        this.orgInfoService = orgInfoService;
    }
    @Inject
    public void setProductService(IProductService productService) {
        this.productService = productService;
    }
    @Inject
    public void setProductRelationDomainDao(
            IProductRelationDomainDao productRelationDomainDao) {
        this.productRelationDomainDao = productRelationDomainDao;
    }
}
