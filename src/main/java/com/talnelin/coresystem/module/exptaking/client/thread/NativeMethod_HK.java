/*
 * Declares static JNI entry points into the HaiKangApi native library, which must be loaded before
 * any of them is called, as HaiKangThread.GetInstance does, plus shared flags.
 */
package com.talnelin.coresystem.module.exptaking.client.thread;

public class NativeMethod_HK {

    //获取包裹信息，返回字符串 CR0334999485;
    public native static String GetPackageInfo();

    public native static String GetPackageVolInfo();

    //释放海康资源
  	public native static void ReleaseHaiKang();

    //给控制台程序传递汇通重量
     public  native static int TranWaybillWeightToDll(String arg);

    //初始化海康设备
    public  native static int InitHaiKangCamera();

    public native static int ControlTransporter();

    //清空变量
    public  native static void SetVarIsNull();
    public  native static void SetVolVarIsNull();

    //开始监听
    public  native static int HKStartMonitoring();

  	public native static String sayHello();//测试的
  	 /**
  	  * HaiKangThread reads a package only while this is true; it clears the flag after posting a
  	  * package and sets it again after a read error.
  	  */
  	 public static Boolean IsGetWayBillWeight = true;//控制单号和重量的流程
  	 
  	 public static Boolean IsGetWayBillWeightVol = true;//控制单号和重量的流程

}
