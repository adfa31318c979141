/*
 * Declares one lookup that returns series line download records for the organisation and version
 * number carried in a ClientUpdateDataPack.
 */
package cn.com.torbevik.coresystem.module.logic.exptruck.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo;

import java.util.List;

public interface IExpSeriesLineDownloadInfoDao {
	public List<ExpSeriesLineDownloadInfo> getSyncListForAll(ClientUpdateDataPack object);
}
