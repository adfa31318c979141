/*
 * Keeps a process-wide map from organization code to a "canAgencyFund-canPostPay" string.
 * reloadAllExpCods fills it wholesale and refreshCodMap updates it incrementally, both from
 * synchronization records. Each record is copied into a CodExpControl bean with BeanUtils before
 * its fields are read. Readers use getCodInfos or getCodMap without locking; they rely on the
 * volatile field and on each writer publishing only a finished map.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CodExpControl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class ExpCodExpcontrolServiceImpl implements IExpCodExpcontrolService {

    /**
     * Static, so it is shared across all instances. setCodMap replaces it directly with the
     * caller's map.
     */
    public static volatile Map<String,String> codMap;
    
    @Override
    public Map<String, String> getCodMap(){
        return codMap;
    }
    
    @Override
    public void setCodMap(Map<String, String> codMap) {
        ExpCodExpcontrolServiceImpl.codMap = codMap;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public synchronized void reloadAllExpCods(Object obj){
        CodExpControl codExpcontrol;
        // The new map is built aside and published only after parsing succeeds, so a null or
        // failing input keeps the old entries.
        Map<String, String> newCodMap = new HashMap<String, String>();
        try {
            if(obj!=null){
                // The object must be a List of ISynchronize; any other type is caught below and
                // keeps the current map.
                List<ISynchronize> codList = (List<ISynchronize>)obj;           
            if(codList != null && codList.size()>0){
                 for(int i=0;i<codList.size();i++){
                    codExpcontrol = new CodExpControl();
                    BeanUtils.copyProperties(codExpcontrol, codList.get(i));
                    if(codExpcontrol.getOrgCode()!=null && StringUtils.isNotBlank(codExpcontrol.getOrgCode())){
                        // The value joins the two flags with a hyphen; for example, flags true and
                        // false give "true-false". If an org code repeats, the last record's value
                        // is kept.
                        newCodMap.put(codExpcontrol.getOrgCode(), codExpcontrol.getCanAgencyFund()+"-"+codExpcontrol.getCanPostPay());//代收货款-月结付款
                    }
                      
                }

            }
                // The new map is published even when the list is empty, which clears every entry;
                // only a null input leaves the map untouched.
                codMap = newCodMap;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    public synchronized void refreshCodMap(List<ISynchronize> synList) {
        CodExpControl codExpcontrol;
        if(synList != null && synList.size()>0){
            // Changes go to a copy that is published at the end, so readers never see a map
            // being modified.
            Map<String, String> newCodMap = codMap == null ? new HashMap<String, String>() : new HashMap<String, String>(codMap);
            for(int i=0;i<synList.size();i++){
                codExpcontrol = new CodExpControl();
                try {
                    // A failed copy is only logged, so one bad record does not stop the remaining
                    // ones.
                    BeanUtils.copyProperties(codExpcontrol, synList.get(i));
                } catch (Exception e) {
                     e.printStackTrace();
                }
                if(codExpcontrol.getOrgCode()!=null && StringUtils.isNotBlank(codExpcontrol.getOrgCode())){
                    newCodMap.put(codExpcontrol.getOrgCode(), codExpcontrol.getCanAgencyFund()+"-"+codExpcontrol.getCanPostPay());//代收货款-月结付款
                }               
            }
            codMap = newCodMap;
        }
        
    }

    @Override
    public String getCodInfos(String orgCode) {
        // An empty map is treated like a missing one, and an unknown code also gives null.
        if(codMap!=null&&codMap.size()>0){
            return codMap.get(orgCode);
        }else{
            return null;
        }
        
    }
}
