package com.talnelin.coresystem.module.exploadometer.client.common;

import com.ibm.gbs.ai.portal.app.client.common.CommonPluginActivator;

import org.eclipse.swt.graphics.Image;

/**
 * @description 码表管理静态变量 对应资源文件
 * @system
 * @type
 * @module
 *
 */
public class ResourceConstants {

    /**
     * LOADOM  MENU LOG  图标
     * 
     * @return 图标图像
     */
    public static Image getExpLogIconImage() {
        // Each call builds a new SWT Image from the descriptor, so the caller owns it and must
        // dispose it when done.
        return CommonPluginActivator.getImageDescriptor("icons/button/ExpLog.gif").createImage();
    }

}
