/*
 * Carries the data for actions on one org record: OrgInfo, OrgAddInfo, OrgBank and OrgSplitInfo
 * objects, lists of OptionObjectPair options, a Tree list, lists of org records for merging and
 * splitting, selected ids as Strings, and a set of flags. It has no logic beyond accessors, so
 * callers fill it through setters and read it through getters in any order. Most list getters
 * create and keep an empty ArrayList when their field is null, so they do not return null.
 * getOrgFunctionTree, getNeeedMergeeOrgList and getCountrys return null until set. The flags start
 * with fromSerach 'Y', alloperate true and every other flag false.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSplitInfo;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.ibm.gbs.ai.portal.framework.server.metadata.Tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field starts at its declared default,
 * and no method checks or validates a value before storing it.
 */
public class OrgInfoActionDto {
	/**
	 * Held as one String; nothing in this class parses or splits it, so its format is agreed only
	 * between whoever sets it and whoever reads it.
	 */
	private String selectedIds;

	public String getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(String selectedIds) {
		this.selectedIds = selectedIds;
	}

	/** 网点信息 */
	private OrgInfo orgInfo;
	/** 网点附加信息 */
	private OrgAddInfo orgAddInfo;
	/** 网点类型列表 */
	private List<OptionObjectPair> typeList;
	/** 网点功能列表 */
	private List<OptionObjectPair> functionList;
	/** 网点状态列表 */
	private List<OptionObjectPair> statusList;
	/** 网点操作类型列表 */
	private List<OptionObjectPair> operateTypeList;
	/** 网点调度范围列表 */
	private List<OptionObjectPair> dispathDomainList;
	/** 银行类型列表 */
	private List<OptionObjectPair> bankTypeList;
	/** 网点区域列表 */
	private List<OptionObjectPair> districts;
	/** 国家参数列表 */
	private List<OptionObjectPair> countrys;
	/** 是否列表 */
	private List<OptionObjectPair> yesOrNoList;
	/** 是否列表 */
	private List<OptionObjectPair> usedList;
	/** 网点区属级别列表 */
	private List<OptionObjectPair> orgDistrictLevelList;
	/** 区属信息 */
	private OrgSplitInfo orgSplitInfo;
	/** 选中的区域标识 */
	private String selectedDistrictId;
	/** 网点功能菜单树 */
	private List<Tree> orgFunctionTree;
	/** 待合并网点信息 */
	private List<OrgSimpleInfo> neeedMergeeOrgList;
	/** 拆分网点信息列表 */
	private List<OrgSplitInfo> splitOrgList;
	/** 已选中功能 */
	private String selectedFunction;
	/**
	 * A char rather than a boolean, defaulting to 'Y'; setFromSerach accepts any char, so nothing
	 * here limits it to 'Y' or any other set of values.
	 */
	private char fromSerach = 'Y';//查询进入
	/**
	 * The boolean flags are independent fields; nothing here keeps them exclusive, so several may
	 * be true at once, and each keeps its value until its own setter changes it.
	 */
	private boolean upgradeOrg = false;//升级
	private boolean deleteOrg = false;//撤销
	/**
	 * The only flag that starts true, so code reading isAlloperate on a new instance gets true
	 * without any setter having been called.
	 */
	private boolean alloperate = true;//其他操作
	private boolean changeRelation = false;//变更关系
	private boolean assigned = false;//分派
	private boolean mergeed = false;//合并
	private boolean split = false;//区属
	private boolean restore = false;//还原
	/** 网点分派类型 */
	private String type;
	/**网点银行信息 */
	private OrgBank bank;

	/** 全部邮编 */
	private String allPostCodes;

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	public boolean isRestore() {
		return restore;
	}

	public void setRestore(boolean restore) {
		this.restore = restore;
	}

	public OrgInfo getOrgInfo() {
		return orgInfo;
	}

	public void setOrgInfo(OrgInfo orgInfo) {
		this.orgInfo = orgInfo;
	}

	public OrgAddInfo getOrgAddInfo() {
		return orgAddInfo;
	}

	public void setOrgAddInfo(OrgAddInfo orgAddInfo) {
		this.orgAddInfo = orgAddInfo;
	}

	public List<OptionObjectPair> getTypeList() {
		// Lazy creation: when the field is null, a new empty ArrayList is stored and then
		// returned, so later calls give the same list and items a caller adds to it stay in this
		// object.
		if (typeList == null)
			typeList = new ArrayList<OptionObjectPair>();
		return typeList;
	}

	public void setTypeList(List<OptionObjectPair> typeList) {
		// Stores the given reference without copying it, so later changes to that list show here;
		// passing null is allowed, and the next getTypeList call replaces it with a new empty
		// list.
		this.typeList = typeList;
	}

	public List<OptionObjectPair> getStatusList() {
		// Same null-to-empty creation as getTypeList, so the result is never null.
		if (statusList == null)
			statusList = new ArrayList<OptionObjectPair>();
		return statusList;
	}

	public void setStatusList(List<OptionObjectPair> statusList) {
		this.statusList = statusList;
	}

	public List<OptionObjectPair> getOperateTypeList() {
		if (operateTypeList == null)
			operateTypeList = new ArrayList<OptionObjectPair>();
		return operateTypeList;
	}

	public void setOperateTypeList(List<OptionObjectPair> operateTypeList) {
		this.operateTypeList = operateTypeList;
	}

	public List<OptionObjectPair> getDispathDomainList() {
		if (dispathDomainList == null)
			dispathDomainList = new ArrayList<OptionObjectPair>();
		return dispathDomainList;
	}

	public void setDispathDomainList(List<OptionObjectPair> dispathDomainList) {
		this.dispathDomainList = dispathDomainList;
	}

	public List<OptionObjectPair> getDistricts() {
		// Creates and keeps an empty list on first use, so callers can iterate or add without a
		// null check.
		if (districts == null)
			districts = new ArrayList<OptionObjectPair>();
		return districts;
	}

	public void setDistricts(List<OptionObjectPair> districts) {
		this.districts = districts;
	}

	public String getSelectedDistrictId() {
		return selectedDistrictId;
	}

	public void setSelectedDistrictId(String selectedDistrictId) {
		this.selectedDistrictId = selectedDistrictId;
	}

	public List<Tree> getOrgFunctionTree() {
		// No lazy creation here, unlike the OptionObjectPair list getters, so this returns null
		// until setOrgFunctionTree is given a list.
		return orgFunctionTree;
	}

	public void setOrgFunctionTree(List<Tree> orgFunctionTree) {
		this.orgFunctionTree = orgFunctionTree;
	}

	public String getSelectedFunction() {
		return selectedFunction;
	}

	public void setSelectedFunction(String selectedFunction) {
		this.selectedFunction = selectedFunction;
	}

	public String getAllPostCodes() {
		return allPostCodes;
	}

	public void setAllPostCodes(String allPostCodes) {
		this.allPostCodes = allPostCodes;
	}

	public OrgBank getBank() {
		return bank;
	}

	public void setBank(OrgBank bank) {
		this.bank = bank;
	}

	public List<OptionObjectPair> getBankTypeList() {
		if (bankTypeList == null)
			bankTypeList = new ArrayList<OptionObjectPair>();
		return bankTypeList;
	}

	public void setBankTypeList(List<OptionObjectPair> bankTypeList) {
		this.bankTypeList = bankTypeList;
	}

	public List<OptionObjectPair> getFunctionList() {
		if (functionList == null)
			functionList = new ArrayList<OptionObjectPair>();
		return functionList;
	}

	public void setFunctionList(List<OptionObjectPair> functionList) {
		this.functionList = functionList;
	}

	public char getFromSerach() {
		return fromSerach;
	}

	public void setFromSerach(char fromSerach) {
		this.fromSerach = fromSerach;
	}

	public boolean isUpgradeOrg() {
		return upgradeOrg;
	}

	public void setUpgradeOrg(boolean upgradeOrg) {
		this.upgradeOrg = upgradeOrg;
	}

	public boolean isDeleteOrg() {
		return deleteOrg;
	}

	public void setDeleteOrg(boolean deleteOrg) {
		this.deleteOrg = deleteOrg;
	}

	public boolean isAlloperate() {
		return alloperate;
	}

	public void setAlloperate(boolean alloperate) {
		this.alloperate = alloperate;
	}

	public boolean isChangeRelation() {
		return changeRelation;
	}

	public void setChangeRelation(boolean changeRelation) {
		this.changeRelation = changeRelation;
	}

	public boolean isAssigned() {
		return assigned;
	}

	public void setAssigned(boolean assigned) {
		this.assigned = assigned;
	}

	public boolean isMergeed() {
		return mergeed;
	}

	public void setMergeed(boolean mergeed) {
		this.mergeed = mergeed;
	}

	public List<OrgSimpleInfo> getNeeedMergeeOrgList() {
		// Returns null when nothing was set, since no empty list is created; callers iterating it
		// need a null check.
		return neeedMergeeOrgList;
	}

	public void setNeeedMergeeOrgList(List<OrgSimpleInfo> neeedMergeeOrgList) {
		this.neeedMergeeOrgList = neeedMergeeOrgList;
	}

	public List<OptionObjectPair> getYesOrNoList() {
		if (yesOrNoList == null)
			yesOrNoList = new ArrayList<OptionObjectPair>();
		return yesOrNoList;
	}

	public void setYesOrNoList(List<OptionObjectPair> yesOrNoList) {
		this.yesOrNoList = yesOrNoList;
	}

	/**
	 * @return the usedList
	 */
	public List<OptionObjectPair> getUsedList() {
		if (usedList == null)
			usedList = new ArrayList<OptionObjectPair>();
		return usedList;
	}

	/**
	 * @param usedList
	 *            the usedList to set
	 */
	public void setUsedList(List<OptionObjectPair> usedList) {
		this.usedList = usedList;
	}

	public List<OrgSplitInfo> getSplitOrgList() {
		// The only OrgSplitInfo list getter, and it uses the same lazy creation, so it returns an
		// empty list rather than null.
		if (splitOrgList == null)
			splitOrgList = new ArrayList<OrgSplitInfo>();
		return splitOrgList;
	}

	public void setSplitOrgList(List<OrgSplitInfo> splitOrgList) {
		this.splitOrgList = splitOrgList;
	}

	public boolean isSplit() {
		return split;
	}

	public void setSplit(boolean split) {
		this.split = split;
	}

	public OrgSplitInfo getOrgSplitInfo() {
		return orgSplitInfo;
	}

	public void setOrgSplitInfo(OrgSplitInfo orgSplitInfo) {
		this.orgSplitInfo = orgSplitInfo;
	}

	public void setCountrys(List<OptionObjectPair> countrys) {
		this.countrys = countrys;
	}

	public List<OptionObjectPair> getCountrys() {
		// Unlike the neighboring getOrgDistrictLevelList, this does not create an empty list, so
		// it returns null until setCountrys is called.
		return countrys;
	}

	public List<OptionObjectPair> getOrgDistrictLevelList() {
		if (orgDistrictLevelList == null)
			orgDistrictLevelList = new ArrayList<OptionObjectPair>();
		return orgDistrictLevelList;
	}

	public void setOrgDistrictLevelList(List<OptionObjectPair> orgDistrictLevelList) {
		this.orgDistrictLevelList = orgDistrictLevelList;
	}
}
