/*
 * Runs a single background thread that loads the HaiKangApi native library, starts the
 * package-reading device through NativeMethod_HK and polls it for a waybill string until IsStop is
 * set. Most waybills (those not starting with "CQ") are paired with a stable weight read from the
 * XK3190 scale. The result goes into the view's scan text box on the SWT UI thread. The static
 * IsGetWayBillWeight flag gates polling: the thread clears it after each read, and only the catch
 * here or other code sets it true again. The finally block releases the device and clears the
 * instance.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.balance.XK3190BalanceTool;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * 读取宏力快手设备单号并结合电子秤重量的线程
 */
public class HongLiKuaiShouThread extends Thread {
	protected static Log logger = LogFactory
			.getLog(HongLiKuaiShouThread.class);
	/**
	 * Cleared in run's finally, so the next GetInstance call builds a new thread and loads the
	 * library again.
	 */
	private static HongLiKuaiShouThread INSTANCE = null;
	/**
	 * Starts true; GetInstance sets it false, run loops while it is false, and GetWeight gives up
	 * on scale errors once it is true.
	 */
	public static Boolean IsStop = true;
	private String sWayBillNoWeight;   //单号和重量信息
	private ExpContainerView view;
	private IExpContainerController controller;
	private double digitalWeight = 0;// 数显磅的重量
	private XK3190BalanceTool balance = null;
	private String val = "";

	public HongLiKuaiShouThread() {
	}
	
	/**
	 * 获取该类的实例
	 * @return
	 */
	public static HongLiKuaiShouThread GetInstance(ExpContainerView view,
			IExpContainerController controller) {
		// Only the first call builds the thread; later calls ignore their arguments and return the
		// existing instance.
		if (INSTANCE == null) {
			IsStop = false;
			logger.debug("开始HaiKangApi.dll");
			System.loadLibrary("HaiKangApi");
			NativeMethod_HK.IsGetWayBillWeight =true;
			logger.debug("结束加载HaiKangApi");
			INSTANCE = new HongLiKuaiShouThread(view, controller);
		}
		return INSTANCE;
	}

	public HongLiKuaiShouThread(ExpContainerView view,
			IExpContainerController controller) {
		this.view = view;
		this.controller = controller;
	}

	public ExpContainerView getView() {
		return view;
	}
	
	/**
	 * 获取当前重量
	 * 
	 * @return
	 */
	public double GetWeight() {
		// Keeps sampling until three nonzero readings w1, w2, w3 (each at least 0.02) agree within
		// 0.02 of w2, then returns the largest of them. Readings below 0.02 are skipped, so an
		// empty scale keeps this looping.
		double result = 0;
		try {
			float w = 0;
			float w1 = 0;
			float w2 = 0;
			float w3 = 0;
			// 线程一直获取电子秤上的重量，直至稳定
			while (true) {
				try {
					logger.debug("w1:" + w1 + "w2:" + w2 + "w3:" + w3);
					// A new reading is taken only while some slot is still empty.
					if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02) {
						w =getBalance().getCurrentWeight();
					}
					if (w < 0.02) {
						continue;
					}
					if (w1 < 0.02) {
						w1 = w;
						if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02) {
							continue;
						}
					}
					if (w2 < 0.02) {
						w2 = w;
						if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02) {
							continue;
						}
					}
					if (w3 < 0.02) {
						w3 = w;
						if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02) {
							continue;
						}
					}
					logger.debug("w1:" + w1 + "w2:" + w2 + "w3:" + w3);
					Boolean bl = false;
					// Example: 1.0, 1.2, 1.3 disagree, so w1 becomes 1.1, w2 becomes 1.25, w3 is
					// cleared, and the next reading refills w3.
					if (Math.abs(w2 - w1) > 0.02) {
						bl = true;
					}
					if (Math.abs(w2 - w3) > 0.02) {
						bl = true;
					}
					if (bl) {
						w1 = (w2 + w1) / 2;
						w2 = (w2 + w3) / 2;
						w3 = 0;
						continue;
					}
					result = w2 > w1 ? w2 : w1;
					result = result > w3 ? result : w3;
					break;
				} catch (Exception e) {
					logger.error("读取电子秤重量异常：" + e.getMessage(), e);
					// After a failed read all samples are discarded and sampling restarts after
					// 100 ms. If IsStop is set, the method returns 0 instead.
					w1 = 0;
					w2 = 0;
					w3 = 0;
					if (IsStop) {
						break;
					}
					Thread.sleep(100);
				}
			}
			// Rounds to two decimals, for example 1.256 to 1.26.
			result = (double) Math.round(result * 100) / 100;
		} catch (Throwable e) {
			
		}
		return result;
	}

	
	/**
	 * 初始化宏力快手设备并循环读取单号和重量
	 */
	public void run() {
		// Both native calls must return 0 before polling begins.
		int iResult = -2;
		int iNumber = 0;
		Boolean IsGetBill = false;
		try {
			logger.debug("开始初始化宏力快手设备");
			logger.debug(NativeMethod_HK.sayHello());
			iResult = NativeMethod_HK.InitHaiKangCamera();
			if (iResult == 0) {
				logger.debug("开始初始化宏力快手设备数据线程");
				iResult = NativeMethod_HK.HKStartMonitoring();
				if (iResult == 0) {
					Thread.sleep(300);
					logger.debug("宏力快手初始化成功");
					logger.debug("NativeMethod_HK.IsGetWayBillWeight："+NativeMethod_HK.IsGetWayBillWeight);
					while (!IsStop) {
						try {
							if (NativeMethod_HK.IsGetWayBillWeight) {   //读取单号和重量信息
								sWayBillNoWeight = NativeMethod_HK
										.GetPackageInfo();
								if (sWayBillNoWeight != null
										&& !sWayBillNoWeight.trim().equals("")) {
									// A "CQ" string is sent as is; any other gets its weight
									// appended, for example "123456,1.26".
									if (!sWayBillNoWeight.toUpperCase()
											.startsWith("CQ")) {
										if(IsGetBill==false)
										{
											IsGetBill=true;
										}
										Thread.sleep(100);
										digitalWeight = GetWeight();
										val=sWayBillNoWeight+","+digitalWeight;									
									}
									else {
										val=sWayBillNoWeight;
									}
							
									iNumber = 0;
									// Stops further reads until the flag is set true again, so one
									// package is not processed twice.
									NativeMethod_HK.IsGetWayBillWeight = false;
									// 在界面线程中写入扫描框
									   Display.getDefault().asyncExec(new Runnable()  
								        {  
								            public void run()   
								            {  
								            	logger.debug("自动分拣获取单号和重量："+val);
												// Each value is followed by ";" in the scan box.
												view.getTextScanDo().setText(val);
												view.getTextScanDo().append(";");
								            }  
								        }
									   );								
								}
								else
								{								
									// Until a non-CQ waybill has been seen, empty polls just wait
									// 100 ms and are not counted.
									if(IsGetBill==false)
									{
										Thread.sleep(100);
										continue;
				
									}
									// Counts idle polls and wraps to 0 at Integer.MAX_VALUE.
									iNumber = ++iNumber >= Integer.MAX_VALUE ? 0
													: iNumber;
									// After 2400 idle polls (about 240 s at 100 ms each), polling
									// slows to every 5 s, and every 24th slow poll (two minutes)
									// is logged.
									if (iNumber > 2400) {
										if (iNumber % 24 == 0) {
											logger.debug("*****正在读取单号每隔两分钟*****");
										}
										Thread.sleep(5000);//睡眠5秒
									} else {
										if (iNumber % 100 == 0) {
											logger.debug("*****正在读取单号*****");
										}
							
										Thread.sleep(100);
									}
								}
							}
						} catch (Exception e) {
							// Re-enables reading so the loop retries after an error.
							NativeMethod_HK.IsGetWayBillWeight = true;
							logger.debug("宏力快手线程读取异常："+e.getMessage());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.debug("初始化宏力快手设备异常："+e.getMessage(), e);
		}
		finally {
			logger.debug("成功释放宏力快手设备");
			// Runs even if initialization failed.
			NativeMethod_HK.ReleaseHaiKang();
			INSTANCE=null;
		}
	}

	public XK3190BalanceTool getBalance() {
		try {
			// Fetched once and cached. If it stays null, GetWeight's reads throw and are retried.
			if (balance == null) {
				balance = XK3190BalanceTool.getInstance();
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return balance;
	}

	public void setBalance(XK3190BalanceTool balance) {
		this.balance = balance;
	}

	/**测试用
	 * @param args
	 */
	public static void main(String[] args) {
		Thread t = HongLiKuaiShouThread.GetInstance(null, null);
		t.start();
	}
}
