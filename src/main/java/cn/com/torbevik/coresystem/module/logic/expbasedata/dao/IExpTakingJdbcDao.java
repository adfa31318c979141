/*
 * Single-method contract that turns a ClientUpdateDataPack into a list of ExpTakingDownloadInfo
 * records for client sync.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import java.util.List;

public interface IExpTakingJdbcDao {

    List<ExpTakingDownloadInfo> synTakingData(ClientUpdateDataPack synDataPack);
    
}
