/*
 * Runs a camera-and-scale sorting station through native calls: a single shared instance loads the
 * HaiKangApi library, and startThread runs two polling loops on a two-thread pool. The first loop
 * sets up the camera, reads package data whenever a native ready flag is set, weighs packages
 * whose number does not start with "CQ", and then on the SWT UI thread either writes the result
 * into the view's scan text or passes it back to the device. The second loop reads volume data the
 * same way and writes it to the scan text. Each loop clears its ready flag before posting UI work
 * and sets it again in the UI callback or on an exception. The static stop flags end the loops;
 * when the first loop exits, it releases the device, shuts the pool down and clears the shared
 * instance.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.balance.XK3190BalanceTool;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class HaiKangKuaiShouAllInOneThreadManage {

	protected static Log logger = LogFactory.getLog(HaiKangKuaiShouAllInOneThreadManage.class);
	
	// 自己
	private static HaiKangKuaiShouAllInOneThreadManage INSTANCE = null;
	// 标识超快线程退出
	public static Boolean IsStop = true;
	// 标识体积 重量 单号拍摄线程退出
	public static Boolean IsStopVol = true;
	// 单号重量及体积测量返回值
	private String sWayBillNoWeight;
	/**
	 * Written by the volume loop and read later by its UI callback, so the callback shows whatever
	 * value the field holds when it runs.
	 */
	private String sWayBillNoWeightVol;
	// 用于交互
	private ExpContainerView view;
	private IExpContainerController controller;
	private float digitalWeight = 0;
	/**
	 * Text sent to the view or device: the waybill number, a comma and the weight, such as
	 * "ABC123,2.36", or the bare number for "CQ" numbers.
	 */
	private String val = "";

	/**
	 * 构造函数
	 */
	public HaiKangKuaiShouAllInOneThreadManage() {
	}

	/**
	 * 获取实例
	 */
	public static HaiKangKuaiShouAllInOneThreadManage GetInstance(ExpContainerView view,
			IExpContainerController controller) {
		// Not synchronized. The library load and clearing IsStop happen only when there is no
		// instance, so the arguments of later calls are ignored until the first loop's finally
		// block sets INSTANCE back to null.
		if (INSTANCE == null) {
			IsStop = false;
			logger.debug("开始加载HaiKangApi.dll");
			System.loadLibrary("HaiKangApi");
			logger.debug("结束加载HaiKangApi");
			INSTANCE = new HaiKangKuaiShouAllInOneThreadManage(view, controller);
		}
		return INSTANCE;
	}

	protected static ExecutorService pool ;

	/**
	 * 启动拍摄 单号读取线程和 体积拍摄 单号读取线程
	 */
	public void startThread() {
		// Two fixed threads: one for the scan and weigh loop, one for the volume loop. The 500 ms
		// pause starts the first before the second.
		try {
			// A pool that the first loop shut down on exit is replaced here, so startThread can be
			// called again after a stop.
			if(pool == null || pool.isShutdown()){
				pool = Executors.newFixedThreadPool(2);
			}
			pool.execute(new HaiKangKuaiShouAllInOneThread(1));
			//线程休息500毫秒
			Thread.sleep(500);
			pool.execute(new ThreeInOne(2));
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * 构造函数
	 * 
	 * @param view
	 * @param controller
	 */
	public HaiKangKuaiShouAllInOneThreadManage(ExpContainerView view, IExpContainerController controller) {
		this.view = view;
		this.controller = controller;
	}

	public ExpContainerView getView() {
		return view;
	}

	/**
	 * 超快拍摄单号读取线程
	 */
	public class HaiKangKuaiShouAllInOneThread implements Runnable {
		private int no;
		private XK3190BalanceTool balance = null;

		public int getNo() {
			return no;
		}

		public HaiKangKuaiShouAllInOneThread(int no) {
			this.no = no;
		}

		/**
		 * Polls the balance until two readings of at least 0.1 differ by no more than 0.1, then
		 * returns the larger. Example: 2.30 then 2.36 returns 2.36; 2.30 then 2.50 discards both
		 * and starts over. With no stable weight this loop never returns.
		 */
		private float GetWeight() {
			float result = 0f;
			try {
				float w = 0f;
				float w1 = 0f;
				float w2 = 0f;
				boolean isWait= true;
				while(isWait){
					try {
						w = getBalance().getCurrentWeight();
						// A reading under 0.1 retries at once with no pause, so an empty scale
						// keeps this loop spinning.
						if (w < 0.1) {
							continue;
						}
						if (w1 < 0.1) {
							w1 = w;
							continue;
						} else {
							w2 = w;
							if (Math.abs(w2 - w1) <= 0.1) {
								result = w2 > w1 ? w2 : w1;
								isWait = false;
								break;
							} else {
								w1 = 0;
								w2 = 0;
							}
						}
					} catch (Exception e) {
						logger.error("读取电子秤重量异常：" + e.getMessage(), e);
						w1 = 0;
						w2 = 0;
						if (IsStop) {
							break;
						}
						// An interrupt during this sleep escapes to the outer Throwable catch, so
						// GetWeight returns the current result of 0.
						Thread.sleep(100);
					}
				}
			} catch (Throwable e) {
				// 称重失败时返回当前结果
			}
			return result;
		}

		@Override
		public void run() {
			// Starts as -2. Each native setup call must return 0 before polling begins.
			int iResult = -2;
			int iNumber = 0;
			Boolean IsGetBill = false;
			try {
				logger.debug("开始初始化海康设备");
				iResult = NativeMethod_HK.InitHaiKangCamera();
				if (iResult == 0) {
					logger.debug("开始初始化海康设备数据线程");
					iResult = NativeMethod_HK.HKStartMonitoring();
					if (iResult == 0) {
						logger.debug("海康设备初始化成功");
						// Runs until IsStop is set to true; the flag is static, so it stops every
						// instance.
						while (IsStop != true) {
							try {
								// 拍完单号后
								if (NativeMethod_HK.IsGetWayBillWeight) {
									sWayBillNoWeight = NativeMethod_HK.GetPackageInfo();
									if (sWayBillNoWeight == null || sWayBillNoWeight.trim().equals("")) {										
										// Before the first non-CQ package is weighed, empty polls
										// wait a flat 100 ms. After that, iNumber counts empty
										// polls: up to 2400 polls at 100 ms each, about 240 s,
										// then 5000 ms per poll with a log every 24th poll. Any
										// read resets the count.
										if (IsGetBill                                   ) {
											// 未取到单号时按读取次数调整等待间隔
											iNumber = (iNumber + 1) >= Integer.MAX_VALUE ? 0 : iNumber + 1;
											if (iNumber > 2400) {
												if ((iNumber % 24) == 0) {
													logger.debug("*****正在读取单号每隔两分钟*****");
												}
												Thread.sleep(5000);
											} else {
												// 休息100毫秒
												if ((iNumber % 100) == 0) {
													logger.debug("*****正在读取单号*****");
												}
												Thread.sleep(100);
											}
										} else {
											// 休息100毫秒
											Thread.sleep(100);
										}
										continue;
									} else if (!sWayBillNoWeight.toUpperCase().startsWith("CQ")) {
										// 非CQ开头的单号需要称重
										if (!IsGetBill                              ) {
											IsGetBill = true;
										}
										digitalWeight = GetWeight();
										val = sWayBillNoWeight + "," + digitalWeight;
									} else {
										val = sWayBillNoWeight;
									}
									
									// 重置当前上次获取单号次数
									iNumber = 0;
								} else {
									// While the ready flag is false, the loop checks again at once
									// with no sleep.
									continue;
								}
								// 重置当前获取单号重量标识
								NativeMethod_HK.IsGetWayBillWeight = false;
								
								// The UI callback reads the shared fields sWayBillNoWeight and
								// val, which the next poll may already have replaced.
								Display.getDefault().asyncExec(new Runnable() {
									@Override
									public void run() {										
										// CQ numbers go to the scan text. Other numbers, with
										// their weight, go to the device, which is then told to
										// move the conveyor and clear its variables.
										if (sWayBillNoWeight.toUpperCase().startsWith("CQ")) {
											// 将数据写回主界面
											logger.debug("自动分拣获取单号和重量：" + val);
											view.getTextScanDo().setText(val);
											view.getTextScanDo().append(";");
										} else {
											// 将单号和重量交给设备
											NativeMethod_HK.TranWaybillWeightToDll(val);
											NativeMethod_HK.ControlTransporter();
											NativeMethod_HK.SetVarIsNull();
										}
										// 重置当前获取单号重量标识
										NativeMethod_HK.IsGetWayBillWeight = true;
									}
								});
							} catch (Exception e) {
								// 重置当前获取单号重量标识
								NativeMethod_HK.IsGetWayBillWeight = true;
							}
						}
					}
				}
			} catch (Exception e) {
				logger.debug("初始化海康设备异常：" + e.getMessage(), e);
			} finally {
				logger.debug("成功释放海康设备");
				// Runs on every exit, including failed setup. shutdown does not interrupt the
				// volume loop, which keeps running until IsStopVol is true.
				NativeMethod_HK.ReleaseHaiKang();
				pool.shutdown();
				INSTANCE = null;
			}
		}

		public XK3190BalanceTool getBalance() {
			try {
				// If getInstance throws, null is returned and cached as unset, so GetWeight's call
				// then throws, is logged and is retried.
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
	}

	/**
	 * 拍摄单号读取线程
	 */
	public class ThreeInOne implements Runnable {
		private int no;

		public int getNo() {
			return no;
		}

		public ThreeInOne(int no) {
			this.no = no;
		}

		@Override
		public void run() {
			int iNumberVol = 0;

			Boolean IsGetBillVol = false;
			// Stopped only through IsStopVol, which GetInstance never clears; it stays true unless
			// set elsewhere.
			while (IsStopVol != true) {
				try {
					// 测量体积结束
					if (NativeMethod_HK.IsGetWayBillWeightVol) {
						sWayBillNoWeightVol = NativeMethod_HK.GetPackageVolInfo();
						if (sWayBillNoWeightVol == null || sWayBillNoWeightVol.trim().equals("")) {
							// 没取到体积时也需要定时判断一次
							if (IsGetBillVol == true                ) {
								// Same back-off as the first loop: 100 ms waits at first, then
								// 5000 ms per poll after more than 2400 empty polls.
								iNumberVol = (iNumberVol + 1) >= Integer.MAX_VALUE ? 0 : iNumberVol + 1;
								if (iNumberVol > 2400) {
									if ((iNumberVol % 24) == 0) {
										logger.debug("*****正在读取单号体积每隔两分钟*****");
									}
									Thread.sleep(5000);
								} else {
									// 休息100毫秒
									if ((iNumberVol % 100) == 0) {
										logger.debug("*****正在读取单号体积*****");
									}
									Thread.sleep(100);
								}
							} else {
								// 休息100毫秒
								Thread.sleep(100);
							}
							continue;
						}
						// 判断超时标识
						if (IsGetBillVol == false                      ) {
							IsGetBillVol = true;
						}
						// 重置当前上次获取单号次数
						iNumberVol = 0;
						// 重置当前获取单号重量标识
						NativeMethod_HK.IsGetWayBillWeightVol = false;
						// Unlike the first loop, this callback does not set IsGetWayBillWeightVol
						// back to true. In this class, only the exception handler below does that.
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								// 将数据写回主界面
								logger.debug("自动分拣获取单号+重量+体积：" + sWayBillNoWeightVol);
								view.getTextScanDo().setText(sWayBillNoWeightVol.trim());
								view.getTextScanDo().append(";");
							}
						});
					}else {
						continue;
					}
				} catch (Exception e) {
					// 重置当前获取单号体积标识
					NativeMethod_HK.IsGetWayBillWeightVol = true;
				}
			}
		}
	}	
}
