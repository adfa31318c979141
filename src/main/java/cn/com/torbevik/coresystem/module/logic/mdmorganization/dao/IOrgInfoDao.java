package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgInfoDto;

import com.ibm.gbs.ai.portal.framework.server.domain.IUser;

import java.util.List;

/**
 * MDM组织信息数据交互层接口
 **/
public interface IOrgInfoDao {

    /**
     * 通过CODE或名称查询组织基本信息（返回单条）
     * @param orgCode
     * @param orgName
     * @return
     */
    public OrgInfo getOrgBaseInfo(String orgCode,String orgName);


    /**
     * 保存组织基本信息（返回ID）
     * @param orgInfo
     * @return
     */
    public String saveBaseOrgInfo(OrgInfo orgInfo);


    /**
     * 保存或更新组织基本信息
     * @param orgInfo
     */
    public void saveOrUpdateBaseOrgInfo(OrgInfo orgInfo);

    

    /**
     * 加载组织基本信息
     * @param id
     * @return
     */
    public OrgInfo loadOrgBaseInfo(String id);

    /**
     * 用于共享中心创建虚拟机构
     * @param orgInfo 新建的机构
     */
	void createVirtualOrg(OrgInfo orgInfo);

	/**
	 * 用于共享中心删除虚拟机构
	 * @param orgId
	 */
	void deleteVirtualOrg(String orgId);

	/**
	 *  用于共享中心修改虚拟机构
	 */
	void updateVirtualOrg(OrgInfo orgInfo);


    
    /**
     * 用于同步
     * @param dataPack
     * @return
     */
    public List<OrgInfo> listAll(ClientUpdateDataPack dataPack);
    
    /**
    *
    *@Description 通过组织ID查询子级组织
    *@param orgId
    *@return
    */
   public List<OrgInfo> listAllSubOrgById(String orgId);
   
	/**
	*<p>保存多条</p> 
	*@param orgInfos
	*/
	public void saveBatch(List<OrgInfo> orgInfos);
	
	/**
	 * 根据组织id，检查其子组织个数
	 * @param orgId
	 * @return
	 */
	public int checkchildren(String orgId);
	
	/**
	 * 根据组织id或组织code，检查其子组织个数
	 * @param orgId
	 * @param orgCode
	 * @return
	 */
	public int checkchildren(String orgId,String orgCode);
	
	/**
	 * 根据id删除子组织
	 * @param id
	 * @param user
	 */
	public void deleteOrg(String id,IUser user);
	
	/**
	 * 根据传入的sql语句查询组织个数
	 * @param sql
	 * @return
	 */
	public int queryBySql(String sql,List<Object> params);
	
	/**
	 * 获取所有组织
	 * @return
	 */
	public List<OrgInfo> listAll();
	
	/**
	 * 根据编码或者名称或id查询对应组织
	 * @return
	 */
	public OrgInfo getOrgBaseInfo(String orgCode, String orgName, String id);
	
	/**
	 * 根据当前版本号获取所有的组织
	 * @param maxVersionNo
	 * @return
	 */
	public List<OrgInfoDto> getOrgInfoByVersionNo(Long maxVersionNo);
	
	/**
	 * 根据userid获取组织信息
	 * @param userId
	 * @return
	 */
	public OrgInfoDto getOrgTypeByUserId(String userId);
	
	/**
	 * Returns a count for an organization code and a UC type, so callers compare it with zero.
	 */
	public int findIsUCByOrgCode(String orgCode,String ucType);
	
	/**
     * 根据部门id查询其子部门
     * @param id
     * @return
     */
    public List<OrgInfoDto> getSubDepartmentByorgId(String id);
	

	/**
	 * Counts the rows that the synchronization data pack would return, for example to size or page
	 * the transfer.
	 */
	public Integer getCountByMaxVersionNo(ClientUpdateDataPack dataPack);
	
	/**
	 * 停用组织重写
	 * @param orgId
	 * @param ou
	 * @param changeInfo
	 */
	public void 	restore(String orgId, IUser ou,String changeInfo);
	
	/**
	 * 获取序列值
	 * @return
	 */
	public int getSequence();
}
