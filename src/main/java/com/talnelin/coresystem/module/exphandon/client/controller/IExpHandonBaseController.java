package com.talnelin.coresystem.module.exphandon.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;

/**
 * @ClassName: IExpHandonBaseController
 * @Description: 包裹交接类型的面板的基础控制类.<br>
 *               【正面录单】【负面录单】【异常件收发】【因地发件】【退货件操作】5个面板都会从这个类进行继承。
 */
public interface IExpHandonBaseController extends IExpBaseContainerController {

	/**
	 * 1.方法编号:IExpHandonBaseController-1<br>
	 * 方法名称:setUI<br>
	 * 功能描述:设置View<br>
	 * @param expHandonView
	 *            View
	 */
	public void setUI(ExpHandonBaseView expHandonView);

	/**
	 * 2.方法编号:IExpHandonBaseController-2<br>
	 * 方法名称:init<br>
	 * 功能描述:初期化<br>
	 */
	public void init();

	/**
	 * 3.方法编号:IExpHandonBaseController-3<br>
	 * 方法名称:getWeight<br>
	 * 功能描述:获取电子秤的重量<br>
	 * @return Double 重量
	 */
	public Double getWeight();

	/**
	 * 4.方法编号:IExpHandonBaseController-4<br>
	 * 方法名称:startScan<br>
	 * 功能描述:点击扫描<br>
	 */
	public void startScan();

	/**
	 * 5.方法编号:IExpHandonBaseController-5<br>
	 * 方法名称:saveButtonClick<br>
	 * 功能描述:点击保存按钮<br>
	 */
	public void saveButtonClick();

	/**
	 * 6.方法编号:IExpHandonBaseController-6<br>
	 * 方法名称:updateButtonClick<br>
	 * 功能描述:点击更新按钮<br>
	 */
	public void updateButtonClick();

	/**
	 * 7.方法编号:IExpHandonBaseController-7<br>
	 * 方法名称:deleteButtonClick<br>
	 * 功能描述:点击删除按钮<br>
	 */
	public void deleteButtonClick();

	/**
	 * 8.方法编号:IExpHandonBaseController-8<br>
	 * 方法名称:cancelButtonClick<br>
	 * 功能描述:点击取消按钮<br>
	 */
	public void cancelButtonClick();

	/**
	 * 9.方法编号:IExpHandonBaseController-9<br>
	 * 方法名称:tableViewerDoubleClick<br>
	 * 功能描述:双击TableViewer<br>
	 * @param tableViewerItem
	 *            双击的Item
	 */
	public void tableViewerDoubleClick(ExpBaseAux tableViewerItem);

	/**
	 * 10.方法编号:IExpHandonBaseController-10<br>
	 * 方法名称:dispose<br>
	 * 功能描述:View关闭的时候的处理<br>
	 */
	public void dispose();

	/**
	 * 11.方法编号:IExpHandonBaseController-11<br>
	 * 方法名称:prepareForScanNextOne<br>
	 * 功能描述:扫描下一个快件前的操作<br>
	 */
	public void prepareForScanNextOne();

	/**
	 * 12.方法编号:IExpHandonBaseController-12<br>
	 * 方法名称:getEmployeeName<br>
	 * 功能描述:获取快递员名称<br>
	 * @param empCode
	 *            快递员编号
	 * @return String 快递员名称
	 */
	public String getEmployeeName(String empCode);

	/**
	 * 13.方法编号:IExpHandonBaseController-13<br>
	 * 方法名称:getOrgName<br>
	 * 功能描述:获取网点名称<br>
	 * @param orgId
	 *            网点编号
	 * @return String 网点名称
	 */
	public String getOrgName(String orgId);

	/**
	 * 14.方法编号:IExpHandonBaseController-14<br>
	 * 方法名称:getExpItemWeight<br>
	 * 功能描述:获取录单快件重量<br>
	 * @param itemWayBillNo
	 *            运单号
	 * @return Double 快件重量
	 */
	public Double getExpItemWeight(String itemWayBillNo);

	/**
	 * 15.方法编号:IExpHandonBaseController-15<br>
	 * 方法名称:getEmployeePhone<br>
	 * 功能描述:获取收派员电话<br>
	 * @param itemEmpCode
	 *            收派员编码
	 * @return获取收派员电话
	 */
	public String getEmployeePhone(String itemEmpCode);
}
