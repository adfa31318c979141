package com.talnelin.coresystem.module.expcommon.client.base.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

/**
 * 封套包裹共有界面接口
 */
public interface IExpContainerView extends IExpRecordView{
	
	/**
	 * 获取封套条码信息
	 * @return 快件基本信息
	 */
	ExpBaseAux getContainerInfo();
	/**
	 * 获取封套条码信息
	 * @param itemInfo 快件基本信息
	 * @return 快件基本信息
	 */
	ExpBaseAux getContainerInfo(ExpBaseAux itemInfo);
	/**
	 * 封套界面锁定
	 * @param lock 是否锁定
	 */
	void lockContainerInfo(boolean lock);
	/**
	 * 编辑快件信息、重新编辑快件信息、前面确定封套
	 * @param parameter 封套编码
	 */
	public void resetContainerInfo(String parameter);
	/**
	 * 封套信息设定
	 * @param itemInfo 快件基本信息
	 */
	public void setContainerInfo(ExpBaseAux itemInfo);
	
	/**
	 * 获取默认路由
	 * @return 路由
	 */
    public String getRutContent();
    
	/**
	 * 重新设置路由
	 * @param rutContent 路由
	 */
    public void setRutContent(String rutContent);
    
    /**
     * 设置路由
     */
    public void setLblRut();
}
