/*
 * Hands out the client's shared button sizes, button icons, button labels, system colours, fonts
 * and sound file paths through static methods, so the class is used without an instance. Icons
 * come from the common plugin's image descriptors, and each call builds a new Image. Fonts are
 * also built fresh on each call, from a FontData through a JFace FontDescriptor on the current
 * display. Button labels are read from column 2 of DisplayHotKey.buttonHotKey by a fixed row
 * index. Sound paths join the Eclipse install location with a fixed relative file name.
 */
package com.talnelin.coresystem.module.expcommon.client.common;

import com.ibm.gbs.ai.portal.app.client.common.CommonPluginActivator;
import com.ibm.gbs.ai.portal.framework.client.core.control.DisplayHotKey;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The three size fields are public static and not final, so any caller can reassign them and every
 * later reader sees the new value. Nothing checks their range.
 */
public class ResourceConstants {

	/**
	 * 按钮宽度
	 */
	public static int buttonWidth = 85;

	/**
	 * 按钮高度
	 */
	public static int buttonHeight = 26;

	/**
	 * 表格多选属性
	 */
	public static int tableMultiSelect = 2;

	/**
	 * 设定一般“保存”按钮上的图标
	 * 
	 * @return 保存图标
	 */
	public static Image getSaveButtonIconImage() {
		// createImage allocates a new SWT Image on every call, so the caller owns it and must
		// dispose it once the widget no longer needs it. The same rule applies to every icon
		// getter in this class.
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/save.gif").createImage();
	}

	/**
	 * 设定一般“修改”按钮上的图标
	 * 
	 * @return 修改图标
	 */
	public static Image getModifyButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/modify.gif").createImage();
	}

	/**
	 * 设定一般“删除”按钮上的图标
	 * 
	 * @return 删除图标
	 */
	public static Image getDeleteButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/delete.gif").createImage();
	}
	/**
	 * 设定一般“取消”按钮上的图标
	 * 
	 * @return 取消图标
	 */
	public static Image getCancelButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/cancel.gif").createImage();
	}
	/**
	 * 设定一般“关闭”按钮上的图标
	 * 
	 * @return 关闭图标
	 */
	public static Image getCloseButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/close.gif").createImage();
	}
	/**
	 * 设定一般“称重”按钮上的图标
	 * 
	 * @return 称重图标
	 */
	public static Image getWeightButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/weight.gif").createImage();
	}
	
	/**
	 * 设定一般“下载”按钮上的图标
	 * 
	 * @return 下载图标
	 */
	public static Image getDownLoadButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/download.gif").createImage();
	}
	/**
	 * 设定一般“清除”按钮上的图标
	 * 
	 * @return 清除图标
	 */
	public static Image getClearButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/clear.gif").createImage();
	}

	/**
	 * 设定一般“打印”按钮上的图标
	 * 
	 * @return 打印图标
	 */
	public static Image getPrintButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/print.gif").createImage();
	}

	/**
	 * 设定一般“打印”按钮文字
	 * 
	 * @return 打印名称
	 */
	public static String getPrintButtonName() {
		// Each label getter fixes one row of the hot-key table: save 0, modify 1, delete 2, cancel
		// 3, close 4, clear 5, weight 6, outport 7, print 8, diff upload 9 and row 10 below.
		// Reordering that table changes which text each button shows.
		return DisplayHotKey.buttonHotKey[8][2];
	}

	/**
	 * 设定一般“差异上传”按钮文字
	 * 
	 * @return 差异上传名称
	 */
	public static String getDiffUploadButtonName() {
		return DisplayHotKey.buttonHotKey[9][2];
	}

	/**
	 * 设定一般“包装袋”按钮文字
	 * 
	 * @return 包装袋名称
	 */
	public static String getbtnDeletePackgeButtonName() {
		return DisplayHotKey.buttonHotKey[10][2];
	}

	/**
	 * 机场动态参数配置菜单名称
	 */
	public static String getDynParmConfigButtonName() {
		// Reads row 10, the same row as getbtnDeletePackgeButtonName, so both return the same text
		// and any change to that row affects both.
		return DisplayHotKey.buttonHotKey[10][2];
	}



	/**
	 * 设定一般“保存”按钮文字
	 * 
	 * @return 保存名称
	 */
	public static String getSaveButtonName() {
		return DisplayHotKey.buttonHotKey[0][2];
	}

	/**
	 * 设定一般“修改”按钮文字
	 * 
	 * @return 修改名称
	 */
	public static String getModifyButtonName() {
		return DisplayHotKey.buttonHotKey[1][2];
	}

	/**
	 * 设定一般“删除”按钮文字
	 * 
	 * @return 删除名称
	 */
	public static String getDeleteButtonName() {
		return DisplayHotKey.buttonHotKey[2][2];
	}
	/**
	 * 设定一般“取消”按钮文字
	 * 
	 * @return 取消名称
	 */
	public static String getCancelButtonName() {
		return DisplayHotKey.buttonHotKey[3][2];
	}
	/**
	 * 设定一般“关闭”按钮文字
	 * 
	 * @return 关闭名称
	 */
	public static String getCloseButtonName() {
		return DisplayHotKey.buttonHotKey[4][2];
	}

	/**
	 * 设定一般“称重”按钮文字
	 * 
	 * @return 称重名称
	 */
	public static String getWeightButtonName() {
		return DisplayHotKey.buttonHotKey[6][2];
	}
	/**
	 * 设定一般“清除”按钮文字
	 * 
	 * @return 清除名称
	 */
	public static String getClearButtonName() {
		return DisplayHotKey.buttonHotKey[5][2];
	}
	/**
	 * 设定一般“装车”按钮文字
	 * 
	 * @return 装车名称
	 */
	public static String getOutportButtonName() {
		return DisplayHotKey.buttonHotKey[7][2];
	}
	
	/**
	 * 设定一般“搜索”按钮上的图标
	 * 
	 * @return 搜索图标
	 */
	public static Image getSearchButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/search.gif").createImage();
	}

	/**
	 * 设定一般“完成”按钮上的图标
	 * 
	 * @return 完成图标
	 */
	public static Image getCompleteButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/finish.gif").createImage();
	}

	/**
	 * 设定一般“回单套号发放”按钮上的图标
	 * 
	 * @return 发放图标
	 */
	public static Image getIssueButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/issue.gif").createImage();
	}

	/**
	 * 设定一般“下一步”按钮上的图标
	 * 
	 * @return 下一步图标
	 */
	public static Image getNextButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/next.gif").createImage();
	}

	/**
	 * 设定一般“中止”按钮上的图标
	 * 
	 * @return 中止图标
	 */
	public static Image getStopButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/stop.gif").createImage();
	}
	
	/**
	 * 设定一般“装车”按钮上的图标
	 * 
	 * @return 装车图标
	 */
	public static Image getOutportButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/outport.gif").createImage();
	}



	/**
	 * 机场动态参数配置菜单图标
	 */
	public static Image getDynParmConfigButtonIconImage() {
		return CommonPluginActivator.getImageDescriptor(
				"icons/button/bag.gif").createImage();
	}

	

	/**
	 * 设定Widget上的颜色
	 * 
	 * @return 颜色
	 */
	public static Color getColor(int color) {
		// Display.getCurrent() returns null off the SWT UI thread, so this must run on that
		// thread. System colours belong to the display and must not be disposed by the caller,
		// unlike the icons and fonts here.
		return Display.getCurrent().getSystemColor(color);
	}

	/**
	 * 错误订息的颜色
	 */
	public static Color getErrorMessageLabelColor() {
		// Error messages and the front scan-count label use red, while the info label and the
		// middle count use blue. Each getter passes its own SWT constant, so changing one colour
		// leaves the others unchanged.
		return ResourceConstants.getColor(SWT.COLOR_RED);
	}
	
	/**
	 * 已配车量（前置）的颜色
	 */
	public static Color getAlreadyScanLabelColor() {
		return ResourceConstants.getColor(SWT.COLOR_RED);
	}
	
	/**
	 * 已配车量（中置）的颜色
	 */
	public static Color getAlreadyScanLabelFloor() {
		return ResourceConstants.getColor(SWT.COLOR_BLUE);
	}
	
	/**
	 * 信息的颜色
	 */
	public static Color getInfoLabelColor() {
		return ResourceConstants.getColor(SWT.COLOR_BLUE);
	}
	
	/**
	 * 取得Font
	 * @param fontData FontData
	 * @return Font
	 */
	public static Font getFont(FontData fontData) {
		// createFont builds a new Font on the current display, and the caller owns it and must
		// dispose it. As with getColor, the current display is null off the UI thread.
		FontDescriptor fd = FontDescriptor.createFrom(fontData);
		return fd.createFont(Display.getCurrent());
	}
	
	/**
	 * 取得默认的Font
	 * @return 默认Font
	 */
	public static Font getDefaultFont() {
		// Returns null. On an SWT control, setFont(null) restores that control's default font.
		return null;
	}
	
	/**
	 * 错误消息的Font
	 * @return Font
	 */
	public static Font getErrorMessageLabelFont() {
		// Sizes are in points: 8 for waybill numbers and info text, 12 for errors, 14 for the scan
		// area, 20 for the front and end counts, 30 and 40 for the middle count and destination
		// numbers, and 70 for the large scan figure.
		FontData fontData = new FontData("Tahoma", 12, SWT.BOLD);
		return getFont(fontData);
	}

	/**
	 * 已配车量（前置）
	 * @return Font
	 */
	public static Font getAlreadyScanStartLabelFont() {
		FontData fontData = new FontData("Tahoma", 20, SWT.BOLD);
		return getFont(fontData);
	}

	/**
	 * 已配车量（中置）
	 * @return Font
	 */
	public static Font getAlreadyScanMiddleLabelFont() {
		FontData fontData = new FontData("Tahoma", 30, SWT.BOLD);
		return getFont(fontData);
	}
	/**
	 * 扫描的数据
	 * @return Font
	 */
	public static Font getAlreadyScanMiddleLabelFontFloor() {
		FontData fontData = new FontData("Tahoma", 70, SWT.BOLD);
		return getFont(fontData);
	}
	/**
	 * 目的站数量
	 * @return Font
	 */
	public static Font getDestationNoMiddleLabelFont() {
		FontData fontData = new FontData("Tahoma", 40, SWT.BOLD);
		return getFont(fontData);
	}

	/**
	 * 已配车量（后置）
	 * @return Font
	 */
	public static Font getAlreadyScanEndLabelFont() {
		FontData fontData = new FontData("Tahoma", 20, SWT.BOLD);
		return getFont(fontData);
	}

	/**
	 * 扫描区的Label
	 * @return Font
	 */
	public static Font getScanAreaLabelFont() {
		FontData fontData = new FontData("Tahoma", 14, SWT.BOLD);
		return getFont(fontData);
	}
	
	/**
	 * 扫描区的文字内容
	 * @return Font
	 */
	public static Font getScanAreaTextFont() {
		// Same face and size as the scan area label font, but SWT.NONE gives regular weight
		// instead of bold.
		FontData fontData = new FontData("Tahoma", 14, SWT.NONE);
		return getFont(fontData);
	}
	
	/**
	 * 取得已扫单号的Font
	 * @return Font
	 */
	public static Font getWaybillNoLabelFont() {
		FontData fontData = new FontData("Tahoma", 8, SWT.BOLD);
		return getFont(fontData);
	}

	/**
	 * 信息性消息的Font
	 * @return Font
	 */
	public static Font getInfoFont() {
		FontData fontData = new FontData("Tahoma", 8, SWT.NONE);
		return getFont(fontData);
	}
	

	/**
	 * 取得成功扫描的音效文件
	 * 
	 * @return 成功时的音效文件路径
	 */
	public static String getSuccessSound(){
		// On Windows the install URL path looks like "/C:/app/". The leading slash is dropped to
		// give "C:/app/", and the file name is appended with no separator added, giving
		// "C:/app/config/sound/success.wav". This relies on the install path ending in "/".
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/success.wav";
	}
	/**
	 * 取得错误扫描的音效文件
	 * 
	 * @return 错误时的音效文件路径
	 */
	public static String getErrorSound(){
		// Builds the path the same way as getSuccessSound and differs only in the file name. Every
		// sound getter below repeats these steps, so a change to the path rule must be made in
		// each one.
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/error.wav";
	}
	/**
	 * 线路不符音效
	 * @return 错误时的音效文件路径
	 */
	public static String getRouteErrorSound(){
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/routeError.wav";
	}
	
	/**
	 * 警告音效
	 * @return 警告文件路径
	 */
	public static String getWarningSound(){
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/warning.wav";
	}
	/**
	 * 装车已满音效
	 * @return 警告文件名路径
	 */
	public static String getPackageFullSound(){
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/full.wav";
	}
	/**
	 * 漏单音效
	 * @return 漏单路径
	 */
	public static String getWantedSound(){
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/wanted.wav";
	}	
	
	/**
	 * 暂停时音效
	 * @return 暂停音效文件路径
	 */
	public static String getPauseAlert() {
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/pauseAlert.wav";
	}
	
	/**
	 * 起始字符为D的音效
	 * @return 警告文件名路径
	 */
	public static String getStartWithDSound(){
		// Returns only a path string and does not check that startWithD.wav exists, so a missing
		// file is only found where the path is opened.
		String path = Platform.getInstallLocation().getURL().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		return path + "config/sound/startWithD.wav";
	}
	
}
