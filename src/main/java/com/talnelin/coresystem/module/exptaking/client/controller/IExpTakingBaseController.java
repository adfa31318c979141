package com.talnelin.coresystem.module.exptaking.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;

import java.util.Date;

/**
 * Common contract for every taking screen controller. The UI is set first, then init, then
 * scanning and button events.
 */
public interface IExpTakingBaseController extends IExpBaseRecordController {

	/**
	 * This must be called before init, because implementations cast the stored view to their own
	 * view type.
	 */
	public void setUI(IExpTakingBaseView ui);

	/**
	 * Implementations call super.init last, after their own setup.
	 */
	public void init();

	/**
	 * 根据输入的网点，查找网点名称并返回，如果不存在，返回空,如果有错误则抛出异常
	 * @param orgNo
	 * @return
	 */
	public String getOrgName(String orgNo);

	/**
	 * 根据输入的员工编号，查找员工名称并返回，如果不存在，返回空,如果有错误则抛出异常
	 * @param orgNo
	 * @return
	 */
	public String getEmployeeName(String orgNo);

	/**
	 * 根据输入的客户，查找客户名称并返回，如果不存在，返回空,如果有错误则抛出异常
	 * @param customerNo
	 * @return
	 */
	public String getCustomerName(String customerNo);

	/**
	 * 如果输入正确，则返回重量，否则返回空
	 * @return
	 */
	public Double getWeight();

	/**
	 * 开始扫描
	 */
	public void startScan();

	/**
	 * 保存按钮
	 */
	public void saveButtonClick();

	/**
	 * 修改按钮
	 */
	public void updateButtonClick();

	/**
	 * 删除按钮
	 */
	public void deleteButtonClick();

	/**
	 * 取消按钮
	 */
	public void cancelButtonClick();

	/**
	 * 双击表格
	 * @param selection
	 */
	public void tableViewerDoubleClick(ExpBaseAux selection);

	/**
	 * 当界面被注销的时候调用
	 */
	public void dispose();

	/**
	 * 准备扫描下一个
	 */
	public void prepareForScanNextOne();

	/**
	 * 接到异步扫描后，要做的处理
	 * 
	 * @param scanType
	 * @param scanNumber
	 */
	public void changeScannedInfo(int scanType, String scanNumber,
			boolean manualType);

	/**
	 * 时效校验
	 *
	 * @param destOrgCode
	 *            目的网点编码
	 * @param createTime
	 *            创建时间
	 * @param type
	 */
	public void justifyEffective(String destOrgCode, Date createTime,
			String type);

}
