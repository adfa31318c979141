package com.talnelin.coresystem.module.expcontainer.client.thread;

/**
 * 宏力快手设备的本地方法接口
 */
public class NativeMethod_HK {
	/**
	 * 是否获取单号和重量的变量
	 */
	public static Boolean IsGetWayBillWeight = true;


	/**
	 * 是否获取单号和体积的变量
	 */
	public static Boolean IsGetWayBillWeightVol = true;
	
	/**
	 * 宏力快手相机初始化接口
	 * @return 是否初始化成功
	 */
	public native static int InitHaiKangCamera();
	
	/**
	 *宏力快手开始记录数据接口
	 * @return 是否执行成功
	 */
	public native static int HKStartMonitoring();
	
	/**
	 * 宏力快手释放设备接口
	 */
	public native static void ReleaseHaiKang();
	
	/**
	 * 宏力快手获取单号和重量接口
	 */
	public native static String GetPackageInfo();
	
	/**
	 * 宏力快手当取到单号时，需要将保存单号和重量的变量设置为空的接口
	 */
	public native static void SetVarIsNull();
	
	
	/**
	 * 宏力快手分拣机进行快递件传送的接口
	 */
	public native static int ControlTransporter();
	
	
	/**
	 * 宏力快手传送单号和重量给Dll的接口
	 * @param waybillWeight
	 */
	public native static int TranWaybillWeightToDll(String waybillWeight);
	

	/**
	 * 宏力快手获取单号和体积的接口
	 */
	public native static String GetPackageVolInfo();

	
	/**
	 * 宏力快手当取到单号且操作体积方法时，需要将保存单号和体积的变量设置为空的接口
	 */
	public native static void SetVolVarIsNull();
	/**
	 * 宏力快手java线程测试接口
	 * @return
	 */
	public native static String sayHello();
}
