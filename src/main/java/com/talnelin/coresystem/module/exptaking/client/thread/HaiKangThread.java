/*
 * Couples a native HaiKang scanning device with an XK3190 balance and feeds their results into the
 * taking view. GetInstance loads the HaiKangApi library, clears IsStop and creates the shared
 * instance when none exists; the caller then starts it. run initialises the camera and monitoring,
 * polls package codes, weighs non-CQ parcels through GetWeight and posts the text to the view's
 * scan field. The finally block releases the device and clears INSTANCE, so a later GetInstance
 * builds a fresh thread.
 */
package com.talnelin.coresystem.module.exptaking.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.balance.XK3190BalanceTool;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class HaiKangThread extends Thread {
	protected static Log logger = LogFactory.getLog(HaiKangThread.class);
	private static HaiKangThread INSTANCE = null;
	/**
	 * Shared stop flag that starts true; GetInstance sets it false when it creates an instance,
	 * and run and GetWeight loop only while it is false.
	 */
	public static Boolean IsStop = true;
	private String sWayBillNoWeight;
	
	private ExpTakingView view;
	private IExpTakingBaseController controller ;
	
	/** 串口重量 **/
	
	private double digitalWeight = 0.00;
	
	public HaiKangThread(){
		
	}
	/**
	 * Whenever an instance is alive it is returned unchanged and the arguments are ignored.
	 */
	public static HaiKangThread GetInstance(ExpTakingView view,IExpTakingBaseController controller) 
	{
		
		if (INSTANCE == null)
		{
			IsStop = false;
			logger.debug("开始HaiKangApi.dll");
			System.loadLibrary("HaiKangApi");
			logger.debug("结束加载HaiKangApi");
			INSTANCE = new HaiKangThread(view,controller);
		}
		return INSTANCE;
	}
	
	
	
	public HaiKangThread(ExpTakingView view,IExpTakingBaseController controller){
		this.view = view;
		this.controller = controller;
		
	}

	public ExpTakingView getView() {
		return this.view;
	}

	/** 海康称重 **/
	public double GetWeight()
    {
		double result = 0.0;
        try
        {
            //第一次称重
            float w1 = 0;
            //第二次称重
            float w2 = 0;
            //第三次称重
            float w3 = 0;

            float w = 0;
            
            // Sampling ends with the thread (IsStop), as the thread's own polling loop does.
            while (!IsStop)
            {
                try
                {
                	logger.debug("w1:" + w1 + "w2:" + w2 + "w3:" + w3);

                	

                    // A fresh balance reading is taken only while a sample slot is empty;
                    // otherwise w keeps its previous value.
                    if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02)
                    {
                    	 w = getBalance().getCurrentWeight();
                    }
                    
                    

                    // Readings under 0.02 count as an empty scale: the scale is polled again
                    // after 100 ms, as the thread's other loops wait, until it holds a parcel.
                    if (w < 0.02) {
                        Thread.sleep(100L);
                        continue;
                    }

                    // Each pass fills the first empty slot, so three successive readings of at
                    // least 0.02 fill w1, w2 and w3 in order.
                    if (w1 < 0.02)
                    {
                        w1 = w;
                        if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02) continue;
                    }
                    if (w2 < 0.02)
                    {
                        w2 = w;
                        if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02) continue;
                    }
                    if (w3 < 0.02)
                    {
                        w3 = w;
                        if (w1 < 0.02 || w2 < 0.02 || w3 < 0.02) continue;
                    }

                    logger.debug("w1:" + w1 + "w2:" + w2 + "w3:" + w3);

                    Boolean bl = false;
                    //二次相减较差大于0.02
                    if (Math.abs(w2 - w1) > 0.02)
                    {
                        bl = true;
                    }
                    //三次较差大于0.02
                    if (Math.abs(w2 - w3) > 0.02)
                    {
                        bl = true;
                    }

                    // Unstable samples are averaged in pairs and w3 is read again. For example,
                    // 1.00, 1.05 and 1.06 give 1.025 and 1.055; a next reading of 1.06 still
                    // differs by 0.03, giving 1.04 and 1.0575; a further 1.06 is within 0.02 of
                    // both, so the result is 1.06.
                    if (bl)
                    {
                        w1 = (w2 + w1) / 2;
                        w2 = (w2 + w3) / 2;
                        w3 = 0;
                        continue;
                    }
                    else
                    {
                        result = w2 > w1 ? w2 : w1;
                        result = result > w3 ? result : w3;
                         
                        break;
                    }
                    
                }
                catch (Exception e)
                {
                    // Any read failure clears all three samples and sampling starts over after
                    // 100 ms.
                    w1 = 0;
                    w2 = 0;
                    w3 = 0;
                    Thread.sleep(100L);
                }
            }

            //对重量进行四舍五入、保留两位小数
            result = Math.round(result*100.0)/100.0;
            
        }
        catch (Throwable e)
        {
        	
        }
        // The value is rounded to two decimals, so 1.237 becomes 1.24; it stays 0.0 if IsStop ends
        // sampling first, and an error that reaches the outer catch returns whatever result held.
        return result;
    }
	
	/* 
	 * (non-Javadoc) 
	 *  
	 * @see java.lang.Thread#run() 
	 */
	private String val = "";
	@Override
	public void run() {
		// The native init calls report success as 0; any other value skips the polling loop and
		// goes straight to the release in finally.
		int iResult = -2;
		int iNumber = 0;
		// Becomes true at the first non-CQ code; before that, empty reads just wait 100 ms and are
		// not counted.
		Boolean IsGetBill = false;
		try{
			logger.debug("开始初始化海康设备");
			logger.debug("开始初始化海康设备数据线程"+NativeMethod_HK.sayHello());
			iResult = NativeMethod_HK.InitHaiKangCamera();
            if (iResult == 0) {
				logger.debug("开始初始化海康设备数据线程");
				iResult = NativeMethod_HK.HKStartMonitoring();
				if (iResult == 0) {
					Thread.sleep(300L);
					logger.debug("海康设备初始化成功");
					// Polls until IsStop is set; clearing IsGetWayBillWeight after each package
					// stops reads until the scan box has scanned it (ExpTakingListenrManager) or the
					// catch block sets it again.
					while(!IsStop){
						try {
							if (NativeMethod_HK.IsGetWayBillWeight) {
								sWayBillNoWeight = NativeMethod_HK.GetPackageInfo();
								if (sWayBillNoWeight == null || sWayBillNoWeight.trim().equals("")) {
									if(!IsGetBill){
										Thread.sleep(100L);
										continue;
									}else{
										iNumber += 1;
										if (iNumber >= Integer.MAX_VALUE)  //这个地方为了判断变量越界的
											iNumber = 0;
										// Roughly 2400 empty polls at 100 ms, about four minutes,
										// pass before the 5-second interval starts; 24 slow polls
										// then make up the two-minute log interval.
										if (iNumber > 2400) {  //长时间没读到单号，放慢轮询
											if (iNumber % 24 == 0) //每24次提示1次
												logger.debug("*****正在读取单号每隔两分钟*****");
											Thread.sleep(5*1000); //1秒=1000毫秒（1000ms）
										} else {
											if (iNumber % (25*4) == 0) //每100次提示1次
												logger.debug("*****正在读取单号*****");
											Thread.sleep(100);
										}
										continue;
									}
								}else{
									// Codes starting with CQ, in any letter case, are posted
									// without weighing and do not set IsGetBill.
									if(!sWayBillNoWeight.toUpperCase().startsWith("CQ")){
										if(!IsGetBill){
											IsGetBill = true;
										}
										Thread.sleep(100);
										digitalWeight = this.GetWeight();//获取海康重量
										String weight = String.valueOf(digitalWeight)  ;
										// val is a field so that the Runnable below can read it,
										// for example "<code>,1.24".
										val = sWayBillNoWeight + "," + weight;	
									}else{
										val = sWayBillNoWeight;
									}
									
									
									iNumber = 0;
									NativeMethod_HK.IsGetWayBillWeight = false;
									
									// Widgets may only be changed on the SWT UI thread; asyncExec
									// queues the update without blocking this loop.
									Display.getDefault().asyncExec(new Runnable() {
										public void run() {
											logger.debug("自动分拣获取单号和重量："+val);
											view.getTextScanDo().setText(val);
											view.getTextScanDo().append(";");
										}
									});
								}
							} else {
								// The screen has not taken the last package yet: poll again after
								// 100 ms, as the loop does while no package is there.
								Thread.sleep(100L);
							}
							
						} catch (Exception e) {
							NativeMethod_HK.IsGetWayBillWeight = true;
							logger.debug("海康线程读取异常："+e.getMessage());
						}
					}
					return;
				}
			}
		}catch(Exception e){
			logger.debug("初始化海康设备异常："+e.getMessage(),e);
		} finally{
			// Runs on every exit, including a failed initialisation, so the device is released and
			// INSTANCE is cleared each time.
			logger.debug("成功释放海康设备");
			NativeMethod_HK.ReleaseHaiKang();
			INSTANCE = null;
		}
	}
	
	private XK3190BalanceTool balance = null;
	
	/**
	 * Created on first use; if getInstance throws, the error is logged and null is returned, so
	 * GetWeight's read fails inside its inner catch and sampling starts over.
	 */
	public XK3190BalanceTool getBalance(){
		try{
			if(null == balance){
				balance = XK3190BalanceTool.getInstance();
			}
		}catch(Exception e){
			logger.error(e.getMessage(), e);
		}
		return balance;
	}
	
	public void setBalance(XK3190BalanceTool balance){
		this.balance = balance;
	}
	
	public static void main(String[] args) {
		
		
		Thread t = GetInstance(null,null);
		t.start();

		 
	}
	
	
}
