package cn.com.torbevik.coresystem.module.logic.expuploadbasedata.dao;

import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

/**
 * Persistence contract for the client system info records of an outlet. The three-field load is a
 * lookup that may match several rows, so callers must accept null when nothing matches.
 */
public interface IExpClientSystemInfoDao {

	/**
	 * 保存网点系统信息。
	 * 
	 * @param expClientSystemInfo
	 * @return 网点系统信息Id。
	 */
	String save(ExpClientSystemInfo expClientSystemInfo);
	
	/**
	 * 更新网点系统信息。
	 * 
	 * @param expClientSystemInfo
	 */
	void update(ExpClientSystemInfo expClientSystemInfo);
	
	/**
	 * 通过系统信息Id获取网点系统信息。
	 * 
	 * @param id
	 * @return
	 */
	ExpClientSystemInfo load(String id);
	
	/**
	 * 通过网点编码，Mac地址，设备域名获取系统信息。
	 * 
	 * @param orgCode
	 * @param macAddress
	 * @param fqdn
	 * @return
	 */
	ExpClientSystemInfo load(String orgCode, String macAddress, String fqdn);
	
	/**
	 * 删除网点系统信息。
	 * 
	 * @param expClientSystemInfo
	 */
	void delete(ExpClientSystemInfo expClientSystemInfo);
	
	/**
	 * 分页查询网点系统信息。
	 * 
	 * @param queryPage
	 * @return
	 */
	IPage<ExpClientSystemInfo> queryByPage(QueryPage queryPage);
	
	/**
	 * 测试数据库服务器的访问性。
	 * 
	 * @return
	 */
	int testDb();
}
