package com.talnelin.coresystem.module.expprint.client.device;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SNBCPrint {
	protected final Log logger = LogFactory.getLog(SNBCPrint.class);

	// 错误代码
	public static int BPLA_OK = 1000; // 错误代码-成功
	public static int BPLA_COMERROR = 1001; // 错误代码-通信错误
	public static int BPLA_PARAERROR = 1002; // 错误代码-参数错误
	public static int BPLA_FILEOPENERROR = 1003; // 错误代码-打开文件失败
	public static int BPLA_FILEREADERROR = 1004; // 错误代码-读取文件失败
	public static int BPLA_FILEWRITEERROR = 1005; // 错误代码-写入文件失败
	public static int BPLA_FILEERROR = 1006; // 错误代码-文件错误，非预期文件
	public static int BPLA_NUMBEROVER = 1007; // 错误代码-产生数据过长，溢出
	public static int BPLA_IMAGETYPEERROR = 1008; // 错误代码-图片类型错误
	public static int BPLA_DRIVERERROR = 1009; // 错误代码-LPT驱动错误
	public static int BPLA_TIMEOUTERROR = 1010; // 错误代码-超时错误，网络下用
	public static int BPLA_LOADDLLERROR = 1011; // 错误代码 - 装载DLL失败
	public static int BPLA_LOADFUNCERROR = 1012; // 错误代码 - 获取函数地址失败
	public static int BPLA_NOOPENERROR = 1013; // 错误代码 - 未打开端口

	// 标签上的固定文字，以\0结尾传给动态库
	private static final String pageNameTitle = "建包名称：\0";
	private static final String cabaoNameTitle = "拆包单位：\0";
	private static final String jbaoNameTitle = "建包单位：\0";
	private static final String jbaoPTitle = "建包票数：\0";
	private static final String piao = "票\0";

	/**
	 * The JNA binding is loaded when this interface is first used, from a fixed absolute path. If
	 * loading fails, any access to BTPL540H fails, including from openUsb.
	 */
	public interface BPLADLL_BTPL540H extends Library {
		// 加载打印机动态库
		public BPLADLL_BTPL540H BTPL540H = (BPLADLL_BTPL540H) Native.loadLibrary(
				"D:\\java_lib\\dll\\bpladll",
				BPLADLL_BTPL540H.class);

		// 打开USB端口
		public int BPLA_OpenUsb();

		// * 重置条码打印机
		// * @return 状态
		public int BPLA_Reset();

		// 关闭Usb端口
		public int BPLA_CloseUsb();

		// * 设置打印结束命令
		// * @param iSet 结束命令选择
		// * @return 状态
		public int BPLA_SetEnd(int iSet);

		// * 开始打印文档
		// * @return 状态
		public int BPLA_StartDoc();

		// * 结束打印文档
		// * @return 状态
		public int BPLA_EndDoc();

		// * 设置打印机打印属性
		// * @return 状态
		public int BPLA_Set(int item, int value, int flag);

		// * 设置超时时间
		// * @param iOut 超时时间ms
		// * @return 状态
		public int BPLA_SetTimeOut(int iOut);

		// * 开始一个打印区域，必须在这里设置所有控制打印的参数
		// * @param iSize 标签尺寸
		// * @param iHeight 标签高度
		// * @param iLeft 区域左偏移
		// * @param iTop 区域上偏移
		// * @param iHoleWidth 间隙宽度
		// * @return 状态
		public int BPLA_StartArea(int iSize, int iHeight, int iLeft, int iTop, int i0, int i0x, int i0y, int iHoleWidth);

		// * 打印TrueType字体文字
		// * @return 状态
		public int BPLA_PrintTruetype(byte[] szText, int iLeft, int iTop, String szFontName, int iHeight,
				int iWidth);

		/**
		 * Two overloads of BPLA_PrintTruetypeEx: byte[] sends pre-encoded bytes as they are, while
		 * String lets JNA encode and terminate the text.
		 */
		public int BPLA_PrintTruetypeEx(byte[] szText, int iLeft, int iTop, String szFontName, int iHeight, int iWidth,
				int iRotate);

		public int BPLA_PrintTruetypeEx(String szText, int iLeft, int iTop, String szFontName, int iHeight, int iWidth,
				int iRotate);

		// * 打印二维码
		// * @param szData 数据
		// * @param iLeft 左边距，单位0.1mm
		// * @param iTop 上边距，单位0.1mm
		// * @param iSize 二维码尺寸
		// * @param iLevel 纠错级别
		// * @param iVerion 版本
		// * @return 状态
		public int BPLA_PrintQR(String szData, int iLeft, int iTop, int iSize, int iLevel, int iVerion, int i0);

		// * 打印纸张布局
		// * @param iCopy 打印份数
		// * @param i0 打印类型
		// * @param iBack 打印方向
		// * @return 状态
		public int BPLA_Print(int iCopy, int i0, int iBack);

		// * 打印线
		// * @param iLeft 线左边距，0.1mm为单位
		// * @param iTop 线上边距，0.1mm为单位
		// * @param iEndX 线横坐标结束点
		// * @param iEndY 线纵坐标结束点
		// * @param iLineWidth 线宽度，0.1mm为单位
		// * @return 状态
		public int BPLA_PrintLine(int iLeft, int iTop, int iEndX, int iEndY, int iLineWidth);

		// * 打印矩形
		// * @param iLeft 线左边距，0.1mm为单位
		// * @param iTop 线上边距，0.1mm为单位
		// * @param iWidth 盒子宽度，0.1mm为单位
		// * @param iHeight 盒子高度，0.1mm为单位
		// * @param iLineWidth 线宽度，0.1mm为单位
		// * @param iRadius 圆弧半径
		// * @param iFill 是否填充
		// * @return 状态
		public int BPLA_PrintBox(int iLeft, int iTop, int iWidth, int iHeight, int iLineWidth, int iRadius, int iFill);

		// * 打印条形码
		// * @param szData 条形码数据
		// * @param iLeft 条形码左边距
		// * @param iTop 条形码上边距
		// * @param iCodeType 条码类型
		// * @param iCodeWidth 条码窄条最小宽度
		// * @param iHeight 条码高度
		// * @param HRI 条码可读字符位置
		// * @param iRotate 条码旋转
		// * @return 状态
		public int BPLA_PrintBarcode(String szData, int iLeft, int iTop, int iCodeType, int iCodeWidth, int iHeight,
				int HRI, int iRotate, String unused_param);

		// * 打印条形码增加校验位
		// * @param szData 条形码数据
		// * @param iLeft 条形码左边距
		// * @param iTop 条形码上边距
		// * @param iCodeType 条码类型
		// * @param iCodeWidth 条码窄条最小宽度
		// * @param iHeight 条码高度
		// * @param HRI 条码可读字符位置
		// * @param iCheck 校验位
		// * @return 状态
		public int BPLA_PrintBarcodeEx(String szData, int iLeft, int iTop, int iCodeType, int iCodeWidth, int iHeight,
				int HRI, int iRotate, String unused_param, int iCheck, int iWordAlign);

		// * 打印图像
		// * @param szImage 单色图像文件名
		// * @param iLeft 左边距
		// * @param iTop 上边距
		// * @return 状态
		public int BPLA_PrintImage(String szImage, int iLeft, int iTop, int i0);

		// * 打印灰度图像
		// * @param szFileName 灰度图像文件名
		// * @return 状态
		public int BPLA_PrintGrayImage(String szFileName);

		// * 向打印机发送打印文件命令
		// * @param szFileName 文件名称
		// * @return 状态
		public int BPLA_SendFile(String szFileName);

		// * 设置条纸的长度。
		// * @param iLen 长度
		// * @return 状态
		public int BPLA_SetPaperLength(int iLen, int i0);

		// * 传感器状态检测的命令。确认打印机的情况。
		// * @param status0 纸张状态，N-正常
		// * @param status1 碳带状态，N-正常
		// * @param status2 打印机的工作情况 N-正常
		// * @param status3 打印机的暂停情况 N-正常
		// * @param status4 打印机的通信情况 N-正常
		// * @param status5 打印头过热状态，N-正常
		// * @param status6 打印头打开状态，N-正常
		// * @param status7 切刀状态，N-正常
		// * @return 状态
		public int BPLA_CheckStatus(char[] status0, char[] status1, char[] status2, char[] status3, char[] status4,
				char[] status5, char[] status6, char[] status7);

		// * 打开和关闭传感器
		// * @param iSensor 传感器选择
		// * @return 状态
		public int BPLA_SetSensor(int iSensor);
	}

	/**
	 * 打开USB端口
	 * 
	 * @return
	 */
	public int openUsb() {
		return BPLADLL_BTPL540H.BTPL540H.BPLA_OpenUsb();
	}

	/**
	 * 关闭打印机端口
	 * 
	 * @return
	 */
	public int closeUsb() {
		return BPLADLL_BTPL540H.BTPL540H.BPLA_CloseUsb();
	}

	/**
	 * 开始打印
	 * 
	 * @return
	 */
	public int startDoc() {
		return BPLADLL_BTPL540H.BTPL540H.BPLA_StartDoc();
	}

	/**
	 * 结束打印
	 * 
	 * @return
	 */
	public int endDoc() {
		return BPLADLL_BTPL540H.BTPL540H.BPLA_EndDoc();
	}

	/**
	 * 打印机状态检测
	 * 
	 * @return 0、正常、1、纸张传感器异常、2、碳带传感器异常、3、打印机处于忙状态、4、打印机处于暂停状态、5、打印机通信异常、6、打印机头打开异常、 7、打印头过热异常、8、第三方切刀异常，其他为动态库返回的错误码
	 */
	public int checkStatus() {
		// Each status buffer is filled by the native library; only element [0] is read, and 'N'
		// means normal.
		char[] m_papershort = new char[3];
		char[] m_ribbionshort = new char[3];
		char[] m_busy = new char[3];
		char[] m_pause = new char[3];
		char[] m_com = new char[3];
		char[] m_headheat = new char[3];
		char[] m_headover = new char[3];
		char[] m_cut = new char[3];
		int iState = BPLADLL_BTPL540H.BTPL540H.BPLA_CheckStatus(m_papershort,
				m_ribbionshort, m_busy, m_pause, m_com, m_headheat,
				m_headover, m_cut);

		// Detail flags are only meaningful when the call itself succeeded (1000). Flags are tested
		// in a fixed order and only the first non-'N' one is reported. Note m_headover maps to 6
		// and m_headheat to 7, which is the reverse of their argument positions.
		if (iState == 1000) {
			if (m_papershort[0] != 'N') {
				return 1;
			} else if (m_ribbionshort[0] != 'N') {
				return 2;
			} else if (m_busy[0] != 'N') {
				return 3;
			} else if (m_pause[0] != 'N') {
				return 4;
			} else if (m_com[0] != 'N') {
				return 5;
			} else if (m_headover[0] != 'N') {
				return 6;
			} else if (m_headheat[0] != 'N') {
				return 7;
			} else if (m_cut[0] != 'N') {
				return 8;
			}
		} else {
			return iState;
		}

		return 0;
	}

	/**
	 * 设置打印机打印属性
	 * 
	 * @return
	 */
	public int setProperty() {
		int iState = 1;

		// Order matters: properties and end command are set first, then Reset. The first non-1000
		// status stops the sequence and is returned unchanged; on full success the return is 1000.
		iState = BPLADLL_BTPL540H.BTPL540H.BPLA_Set(2, 0, 0);
		if (iState != BPLA_OK) {
			logger.debug("BPLA_Set失败：" + iState);
			return iState;
		}

		iState = BPLADLL_BTPL540H.BTPL540H.BPLA_SetEnd(144);
		if (iState != BPLA_OK) {
			logger.debug("BPLA_SetEnd失败：" + iState);
			return iState;
		}

		iState = BPLADLL_BTPL540H.BTPL540H.BPLA_Reset();
		if (iState != BPLA_OK) {
			logger.debug("BPLA_Reset失败：" + iState);
			return iState;
		}
		return iState;
	}

	/**
	 * 设置打印
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public int setPrint(List<HashMap> params) throws Exception {
		int iState = 1;
		// Printer settings are applied once for the whole batch, before any label. On failure this
		// method returns 0 rather than the library code; the code is only logged.
		int setp = setProperty();
		if (setp != 1000) {
			logger.debug("设置打印属性失败：" + setp);
			return 0;
		}

		// Each map becomes one label with its own area, drawing calls and print. A failure part
		// way through leaves the earlier labels printed; the USB port is closed and 0 is returned.
		// An empty list prints nothing and returns 1.
		for (HashMap hashMap : params) {
			String open = "(" + hashMap.get("takeApartOrgCode") + ")"
					+ hashMap.get("takeApartOrgname") + "\0";
			// toString() throws NullPointerException when the key is missing, which aborts the
			// whole batch. The two code-plus-name fields are concatenated instead, so a missing
			// code or name prints as the text "null".
			String packageName = hashMap.get("packageName").toString() + "\0";
			String packageType = hashMap.get("packageType").toString() + "\0";
			String wayBillNo = hashMap.get("wayBillNo").toString();
			String website = "(" + hashMap.get("websiteCode") + ")"
					+ hashMap.get("websiteName") + "\0";
			
			
			System.out.println("拆包组织编号+名称:" + open);
			System.out.println("包名称:" + packageName);
			System.out.println("包类型:" + packageType);
			System.out.println("单号:" + wayBillNo);
			System.out.println("建网点编号+网点名称:" + website);
			System.out.println("=========================================");
			
			// Every label starts a fresh print area with the same geometry; the drawing calls that
			// follow are placed inside this area.
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_StartArea(1, 1000, 0, 0, 0, 0, 0, 0);
			if (iState != BPLA_OK) {
				logger.debug("BPLA_StartArea失败：" + iState);
				return iState;
			}

			// 竖线1
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(245, 50, 245,
					1800, 2);

			// 横线1
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(500, 1050, 500,
					1800, 2);
			// Fixed titles are passed as GBK bytes, ending with the "\0" built into the constants,
			// because the byte[] overload hands raw bytes to the library with no terminator of its
			// own.
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					cabaoNameTitle.getBytes("GBK"), 330, 1050, "新宋体", 50, 0,
					2);

			// 横线2
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(700, 1050, 700,
					1800, 2);
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					jbaoNameTitle.getBytes("GBK"), 530, 1050, "新宋体", 50, 0,
					2);

			// 横线3
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(900, 1050, 900,
					1800, 2);

			// 建包票数
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					jbaoPTitle.getBytes("GBK"), 790, 1050, "新宋体", 50, 0,
					2);
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					piao.getBytes("GBK"), 790, 1600, "新宋体", 50, 0,
					2);

			// 方框
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintBox(300, 50, 600, 960,
					3, 3, 1);

			// 包名
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					pageNameTitle.getBytes("GBK"), 320, 100, "新宋体", 55, 0,
					2);
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					packageName.getBytes("GBK"), 470, 100, "新宋体", 70, 0,
					2);
			if (iState != 1000) {
				logger.error("打印包名称失败：" + iState);
				closeUsb();
				return 0;
			}

			// 快件类型
			if (packageType != null && !"".equals(packageType)
					&& !"\0".equals(packageType)) {
				iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
						packageType.getBytes("GBK"), 780, 830, "新宋体", 50, 0,
						2);
				if (iState != 1000) {
					logger.error("打印包类型失败：" + iState);
					closeUsb();
					return 0;
				}
			}

			// 包单号
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(wayBillNo,
					920, 35, "新宋体", 50, 0, 2);
			if (iState != 1000) {
				logger.error("打印单号失败：" + iState);
				closeUsb();
				return 0;
			}

			// 拆包网点
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					open.getBytes("GBK"), 400, 1050, "新宋体", 50, 0,
					2);
			if (iState != 1000) {
				logger.error("打印拆包网点失败：" + iState);
				closeUsb();
				return 0;
			}

			// 建包网点
			iState = BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
					website.getBytes("GBK"), 600, 1050, "新宋体", 50, 0,
					2);
			if (iState != 1000) {
				logger.error("打印建包网点失败：" + iState);
				closeUsb();
				return 0;
			}

			// 条码
			iState = BPLADLL_BTPL540H.BTPL540H
					.BPLA_PrintBarcodeEx(wayBillNo, 210, 1100,
							4,
							4, 135,
							4, 2, "000", 0, 0);
			if (iState != 1000) {
				logger.error("打印条码失败：" + iState);
				closeUsb();
				return 0;
			}

			// 打印
			iState = print(1);
			if (iState != 1000) {
				logger.error("打印失败：" + iState);
				closeUsb();
				return 0;
			}
		}
		// On success this is the status of the last print(1), i.e. 1000. Note that success here
		// does not close the port; the caller owns openUsb/closeUsb.
		return iState;
	}

	public int print(int count) {
		// count is passed as both the first and second argument of BPLA_Print; setPrint always
		// calls this with 1.
		int iState = BPLADLL_BTPL540H.BTPL540H
				.BPLA_Print(count, count, 1);
		return iState;
	}

	private static SNBCPrint snbcPrint = null;

	/**
	 * The created instance is never stored in snbcPrint, so every call returns a new object. This
	 * is harmless only because the class keeps no state beyond its logger.
	 */
	public static SNBCPrint getInstance() {
		if (snbcPrint == null) {
			return new SNBCPrint();
		}
		return snbcPrint;
	}
	
	public static void main(String[] args) {
		HashMap map = new HashMap();
		map.put("takeApartOrgCode", "100901");
		map.put("takeApartOrgname", "北京目的");
		map.put("packageName", "静安北京");
		map.put("packageType", "空运");
		map.put("wayBillNo", "WB10013937710");
		map.put("websiteCode", "210045");
		map.put("websiteName", "上海静安区");
		
		HashMap map1 = new HashMap();
		map1.put("takeApartOrgCode", "210901");
		map1.put("takeApartOrgname", "上海七宝");
		map1.put("packageName", "测试用户体验");
		map1.put("packageType", "汽运");
		map1.put("wayBillNo", "WB10013937710");
		map1.put("websiteCode", "210045");
		map1.put("websiteName", "上海静安区");
		
		HashMap map2 = new HashMap();
		map2.put("takeApartOrgCode", "210901");
		map2.put("takeApartOrgname", "上海七宝");
		map2.put("packageName", "测试用户体验");
		map2.put("packageType", "汽运");
		map2.put("wayBillNo", "WB10013937710");
		map2.put("websiteCode", "210045");
		map2.put("websiteName", "上海静安区");

		List<HashMap> listMap = new ArrayList<HashMap>();
		// Only map is added; map1 and map2 are built but never printed.
		listMap.add(map);

		// 开始打印
		int iState = 0;
		// Each getInstance() call here makes a separate object, but the port state lives in the
		// native library, so the port opened here is still the one used by setPrint.
		iState = SNBCPrint.getInstance().openUsb();
		System.out.println("openUsb:"+iState);
		try {
			iState = SNBCPrint.getInstance().setPrint(listMap);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		System.out.println("setPrint:"+iState);

	}

	/***
	 * 打印测试标签
	 * 
	 * @throws Exception
	 */
	public void testPrint() throws Exception {

		// 开始打印
		BPLADLL_BTPL540H.BTPL540H.BPLA_OpenUsb();

		// This test sequence calls Reset before SetEnd, the reverse of setProperty, and ignores
		// every return status.
		BPLADLL_BTPL540H.BTPL540H.BPLA_Set(2, 0, 0);

		// 重置打印机
		BPLADLL_BTPL540H.BTPL540H.BPLA_Reset();

		BPLADLL_BTPL540H.BTPL540H.BPLA_SetEnd(144);

		// 设置纸张规格
		BPLADLL_BTPL540H.BTPL540H.BPLA_StartArea(1, 1000,
				0, 0, 0, 0, 0, 0);

		// 竖线1
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(245, 50, 245, 1800,
				2);

		// 横线1
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(500, 1050, 500, 1800,
				2);
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
				cabaoNameTitle.getBytes("GBK"), 330, 1050, "新宋体", 50, 0,
				2);

		// 横线2
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(700, 1050, 700, 1800,
				2);
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
				jbaoNameTitle.getBytes("GBK"), 530, 1050, "新宋体", 50, 0,
				2);

		// 横线3
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintLine(900, 1050, 900, 1800,
				2);

		// 建包票数
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
				jbaoPTitle.getBytes("GBK"), 790, 1050, "新宋体", 50, 0,
				2);
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
				piao.getBytes("GBK"), 790, 1600, "新宋体", 50, 0,
				2);

		// 方框
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintBox(300, 50, 600, 960,
				3, 3, 1);

		// 包名
		BPLADLL_BTPL540H.BTPL540H.BPLA_PrintTruetypeEx(
				pageNameTitle.getBytes("GBK"), 320, 100, "新宋体", 55, 0,
				2);

		// 打印
		BPLADLL_BTPL540H.BTPL540H.BPLA_Print(1, 1,
				1);

		// The port is closed unconditionally at the end, unlike setPrint, which closes it only on
		// failure.
		BPLADLL_BTPL540H.BTPL540H.BPLA_CloseUsb();

	}

}
