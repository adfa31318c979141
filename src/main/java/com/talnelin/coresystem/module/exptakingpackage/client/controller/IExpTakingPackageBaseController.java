package com.talnelin.coresystem.module.exptakingpackage.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.IExpTakingPackageBaseView;

import java.util.Date;

/**
 * 揽件接口基类-Controller
 */
public interface IExpTakingPackageBaseController extends IExpBaseRecordController {
	
	/**
	 * Must be called before the other methods, since the base implementation reaches tables,
	 * threads and check boxes through this view.
	 */
	public void setUI(IExpTakingPackageBaseView view);
	
	/**
	 * 初始化
	 */
	public void init();
	
	/**
	 * 根据组织代码获得组织名称
	 * @param code
	 * @return
	 */
	public String getOrgName(String code);
	
	/**
	 * 根据员工代码获得员工名称
	 * @param code
	 * @return
	 */
	public String getEmployeeName(String code);
	
	/**
	 * 根据客户代码获得客户名称
	 * @param code
	 * @return
	 */
	public String getCustomerName(String code);
	
	/**
	 * 获取重量
	 * @return
	 */
	public Double getWeight();
	
	/**
	 * 开始扫描
	 */
	public void startScan();
	
	/**
	 * 保存按钮事件
	 */
	public void saveButtonClick();
	
	/**
	 * 修改按钮事件
	 */
	public void updateButtonClick();
	
	/**
	 * 删除按钮事件
	 */
	public void deleteButtonClick();
	
	/**
	 * 撤销按钮事件
	 */
	public void cancelButtonClick();
	
	/**
	 * 表格双击事件
	 * @param auxInfo
	 */
	public void tableViewerDoubleClick(ExpBaseAux auxInfo);
	
	/**
	 * 注销
	 */
	public void dispose();
	/**
	 * 准备扫描下一条数据
	 */
	public void prepareForScanNextOne();
	
	

	/**
	 * 更改包签扫描信息，count的单位为 票数
	 * @param count
	 */
	public void changeScannedInfo(int count);
	
	/**
	 * 检验时效,参数目的地,选择时间,时效代码
	 */
	public void justifyEffective(String destOrgCode ,Date takingTime ,String effectiveCode);
	
}
