/*
 * Declares one lookup that turns a client update pack into the list of port record items to send
 * back.
 */
package cn.com.torbevik.coresystem.module.logic.expoutportdownload.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expoutportdownload.domain.ExpOpRecordPortItem;

import java.util.List;

public interface IExpOutPortDownloadDao {
	List<ExpOpRecordPortItem> getSyncListForAll(ClientUpdateDataPack obj);
}
