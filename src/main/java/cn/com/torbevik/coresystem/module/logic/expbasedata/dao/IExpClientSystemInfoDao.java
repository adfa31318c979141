/*
 * Persistence contract for client system info records: save returning the new id, update, delete,
 * load by id or by organization code, MAC address and fqdn together, paged query, and an
 * int-valued database check.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao;

import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpClientSystemInfo;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

public interface IExpClientSystemInfoDao {
    
    String save(ExpClientSystemInfo expClientSystemInfo);
    
    void update(ExpClientSystemInfo expClientSystemInfo);
    
    ExpClientSystemInfo load(String id);
    
    ExpClientSystemInfo load(String orgCode, String macAddress, String fqdn);
    
    void delete(ExpClientSystemInfo expClientSystemInfo);
    
    IPage<ExpClientSystemInfo> queryByPage(QueryPage queryPage);
    
    int testDb();
}
