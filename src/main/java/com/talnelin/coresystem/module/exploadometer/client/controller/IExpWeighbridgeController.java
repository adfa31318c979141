package com.talnelin.coresystem.module.exploadometer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exploadometer.client.controller.impl.ExpWeighbridgeControllerImpl;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerWeighingItem;

/**
 * 衡器管理接口
 * 
 *
 */
@ImplementedBy(ExpWeighbridgeControllerImpl.class)
public interface IExpWeighbridgeController extends IExpBaseRecordController {
	
	// 远程调用方法名常量   运单号相关信息
	public static final String GET_CQINFO_BY_CODE = "loadometerWeighingEx/getCQInfoByCode";
	// 远程调用方法名常量 运输工具资料相关信息
	public static final String GET_CARINFO_BY_CARNUMBER = "loadometerWeighingEx/getCarInfoByCarNumber";
	// 上传皮重相关信息
	public static final String UPLOAD_TAREINFO = "loadometerWeighingEx/uploadTareInfo";
	// 衡器管理 保存
	public static final String LOADOMETER_WEIGHING_SAVE = "loadometerWeighing/save";
	// 衡器管理 查询
	public static final String LOADOMETER_WEIGHING_QUERY = "loadometerWeighing/query";

	/**
     * 设置UI对象的引用
     * @param expRecordView
     */
    void setUI(IExpRecordView expRecordView);

	/**
	 * 界面加载初始函数
	 */
	public void init();

	/**
	 * 主扫描事件分发方法
	 */
	public void startScan();

	/**
	 * 
	 * 根据机构编码获取机构名称
	 * @param orgCode
	 * @return String
	 */
	public String getOrgName(String orgCode);
	
	/**
	 * 
	 * 根据工号获取员工名称
	 * @param empCode
	 * @return String
	 */
	public String getEmployeeName(String empCode);

	/**
	 * 
	 * 衡器管理 毛重重量按钮事件
	 */
	public void weightButtonClick();
	
	/**
	 * 
	 * 上传衡器管理重量信息
	 * @param eloi<br>
	 *            保存所输入的衡器管理信息<br>
	 */
	public void uploadWeight(ExpLoadometerWeighingItem eloi);

	/**
	 * 
	 * 皮重信息维护 称重事件
	 *
	 *
	 */
	public void tareMainteWeightButtonClick();

	/**
	 * 
	 * 皮重信息维护 车号检索
	 *
	 *
	 */
	public void tareMainteScan();

	/**
	 * 
	 * 皮重信息维护 皮重维护信息上传by carNumber
	 *
	 *
	 */
	public void tareMaintUploadeButtonClick();
	
	/**
	 * 
	 * 衡器管理查询事件
	 *
	 *
	 */
	public void queryButtonClick();
	
	/**
	 * 
	 * 打印
	 *
	 *
	 */
	public void printButtonClick();
}
