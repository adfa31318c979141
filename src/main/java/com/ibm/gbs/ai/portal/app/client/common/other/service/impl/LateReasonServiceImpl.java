/*
 * Reads late-reason reference data from an injected DAO and turns it into option pairs for
 * selection lists, optionally headed by a default entry. The class is not marked @Singleton and
 * keeps no state besides the DAO.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.LateReason;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILateReasonDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILateReasonService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

public class LateReasonServiceImpl implements ILateReasonService {
    private ILateReasonDao lateReasonDao;
    
    @Inject
    public void setLateReasonDao(ILateReasonDao lateReasonDao) {
        this.lateReasonDao = lateReasonDao;
    }
    
    @Override
    public List<LateReason> list() {
        return lateReasonDao.list();
    }

    @Override
    public List<OptionObjectPair> listOptions() {
        List<LateReason> list = list();
        
        // A null or empty DAO result gives null rather than an empty list, so callers of this
        // overload must check for null.
        if (list == null || list.isEmpty()) {
            return null;
        }
        
        List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(list.size());
        for (LateReason lateReason : list) {
            // Each pair carries the id as a third value along with the code and name, unlike the
            // two-value pairs built by the other services here.
            options.add(new OptionObjectPair(lateReason.getCode(), lateReason.getName(), lateReason.getId()));
        }
        return options;
    }

    @Override
    public List<OptionObjectPair> listOptions(String defaultValue) {
        
        OptionObjectPair bean = new OptionObjectPair();
        bean.setKey("");
        bean.setValue(defaultValue);
        
        // The default entry always comes first. When listOptions returns null, the result holds
        // only that entry, so this overload never returns null.
        List<OptionObjectPair> list = listOptions();
        
        List<OptionObjectPair> result = new ArrayList<OptionObjectPair>();
        result.add(0, bean); 
        if (list != null) {
            result.addAll(list);
        }

        return result;

    }
    
    
    /**
     * Name lookup is left entirely to the DAO.
     */
    public String getCodeName(String code)
    {
    	return lateReasonDao.getCodeName(code);
    }
}
