/*
 * Runs a native camera device on its own thread and feeds the waybill-and-weight text it reports
 * into the container view. GetInstance loads the native library and makes the single shared
 * thread, which the caller then starts. run initialises the camera, starts monitoring, then polls
 * until IsStop is true. Each new reading goes to the scan text box on the UI thread. The finally
 * block always releases the device and clears the instance.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class HaiKangThread extends Thread {

	protected static Log logger = LogFactory.getLog(HaiKangThread.class);
	private static HaiKangThread INSTANCE = null;
	/**
	 * Shared stop flag: GetInstance sets it false, and setting it true ends the polling loop in
	 * run.
	 */
	public static Boolean IsStop = true;
	private String sWayBillNoWeight;
	private ExpContainerView view;
	private IExpContainerController controller;

	/**
	 * 构造函数
	 */
	public HaiKangThread() {
	}

	/**
	 * 获取实例
	 */
	public static HaiKangThread GetInstance(ExpContainerView view,
			IExpContainerController controller) {
		// Only the first call, or the first after run has ended, loads the library. Later calls
		// return the same thread and ignore their arguments.
		if (INSTANCE == null) {
			IsStop = false;
			logger.debug("开始HaiKangApi.dll");
			System.loadLibrary("HaiKangApi");
			logger.debug("结束加载HaiKangApi");
			INSTANCE = new HaiKangThread(view, controller);
		}
		return INSTANCE;
	}

	/**
	 * 构造函数
	 * 
	 * @param view
	 * @param controller
	 */
	public HaiKangThread(ExpContainerView view, IExpContainerController controller) {
		this.view = view;
		this.controller = controller;
	}

	public ExpContainerView getView() {
		return view;
	}

	@Override
	public void run() {
		int iResult = -2;
		try {
			logger.debug("开始初始化海康设备");
			iResult = NativeMethod_HK.InitHaiKangCamera();
			// Each native step must return 0 to go on; any other value skips straight to the
			// release in finally.
			if (iResult == 0) {
				logger.debug("开始初始化海康设备数据线程");
				iResult = NativeMethod_HK.HKStartMonitoring();
				if (iResult == 0) 
				{
					Thread.sleep(300);
					logger.debug("海康设备初始化成功");
					while (IsStop != true) 
					{
						// 拍完单号后
						if (NativeMethod_HK.IsGetWayBillWeight) 
						{
							sWayBillNoWeight = NativeMethod_HK.GetPackageInfo();
							// The native flag is reset only on a non-blank reading, so a blank one
							// is read again on the next 100 ms pass.
							if (sWayBillNoWeight != null && !sWayBillNoWeight.trim().equals("")) {
								// 重置当前获取单号重量标识
								NativeMethod_HK.IsGetWayBillWeight = false;
								// asyncExec does not wait, and the runnable reads the field when
								// it runs on the UI thread, not the value at this moment.
								Display.getDefault().asyncExec(new Runnable() {
									@Override
									public void run() {
										// 将数据写回主界面
										logger.debug("自动分拣获取单号和重量：" + sWayBillNoWeight);
										view.getTextScanDo().setText(sWayBillNoWeight);
										view.getTextScanDo().append(";");
									}
								});
							}
						}
						try
						{
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			logger.debug("初始化海康设备异常：" + e.getMessage(), e);
		} finally {
			logger.debug("成功释放海康设备");
			// Whichever way run ends, the device is released and INSTANCE set to null, so the next
			// GetInstance makes a fresh thread.
			NativeMethod_HK.ReleaseHaiKang();
			INSTANCE = null;
		}
	}

	public static void main(String args[]) {
	}
}
