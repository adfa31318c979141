package com.talnelin.coresystem.module.exploadometer.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerBaseView;

import java.util.List;

/**
 * @description 码表管理Controller的接口，定义接口
 * @system
 * @type
 * @module
 *
 */
public interface IExpLoadometerBaseController extends IExpBaseRecordController
{
    /**
     * 设置UI对象的引用<br>
     * 此对象仅在初始化时调用<br>
     * 
     * @param expLoadometerView 码表管理视图对象
     *
     */
    void setUI(ExpLoadometerBaseView expLoadometerView);

    /**
     * Controller对象初始化函数<br>
     * 监听/注册各监听器/事件<br>
     * 界面初始化设定<br>
     *
     */
    void init();

    /**
     * 开始扫描<br>
     *
     */
    void startScan();

    /**
     * 根据机构编码获取机构名称
     * 
     * @param code 机构编码
     * @return 机构名称
     */
    String getOrgName(String code);

    /**
     * 根据员工编码获得员工名称
     * 
     * @param code 员工编码
     * @return 员工名称
     */
    String getEmployeeName(String code);

    /**
     * 根据路由编码 获得路由名称
     * 
     * @param code 路由编码
     * @return 路由名称
     */
    String getLineName(String code);

    /**
     * 获得码表体重量数字
     * 
     * @return 码表体重量数字
     */
    Double getWeight();

    /**
     * 码表输入 页面保存按钮事件<br>
     *
     */
    void saveButtonClick();

    /**
     * 码表输入 页面更新按钮事件<br>
     *
     */
    void updateButtonClick();

    /**
     * 码表输入 页面删除按钮事件<br>
     *
     */
    void deleteButtonClick();

    /**
     * 码表输入 页面取消按钮事件<br>
     *
     */
    void cancelButtonClick();

    /**
     * 码表输入 页面数据一览双击事件 <br>
     * 将双击的数据显示在页面上
     * @param item 数据一览中用户双击选择的条目
     *
     */
    void tableViewerDoubleClick(ExpBaseAux item);

    /**
     * 销毁画面Controller对象<br>
     * 释放赖于此对象的各种内存资源<br>
     *
     */
    void dispose();

    /**
     * 扫描槽同台准备处理下一票操作
     *
     */
    void prepareForScanNextOne();

    /**
     * 判断车号是是否存在
     * 
     * @param truckNo 车号
     * @return 是或否
     */
    boolean isTruckNo(String truckNo);

    /**
     * 根据空车出车所提供的车资料 自动填充码表值记录
     *
     * @param item 空车信息 通知
     */
    void setEmptyData(final ExpWayBillCheckItem item);

    /**
     * 获得空车list 信息
     *
     * @return 空车list 信息
     *
     * @throws ExpException 异常类
     */
    List<ExpWayBillCheckItem> getHoleTruckList() throws ExpException;

}
