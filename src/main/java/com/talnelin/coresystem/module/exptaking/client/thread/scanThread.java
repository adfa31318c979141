/*
 * Simulates scanning. On start it reads the view's scan field on the UI thread to build a list of
 * consecutive numbers. Then, every 500 ms, it writes the next number into that field and calls
 * controller.startScan, both inside syncExec.
 */
package com.talnelin.coresystem.module.exptaking.client.thread;

import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

public class scanThread  extends Thread {
	
	private IExpTakingBaseView view;
	private IExpTakingBaseController controller ;
	public ExpTakingView getView(){
		return (ExpTakingView)view;
	}

	public scanThread(IExpTakingBaseView view,IExpTakingBaseController controller){
		this.view = view;
		this.controller = controller;
	}
	
	private String[] datas = new String[0];
	private int pos = 0 ;
	
	/**
	 * End is exclusive, so the default range yields 999 numbers, 2000012000 to 2000012998.
	 */
	private static int defaultStart = 2000012000 ;
	private static int defaultEnd = 2000012999 ;
	
	private void prepareData() throws Exception{
		int start = defaultStart;
		int end = defaultEnd;
		String number = getView().getTextScanDo().getText();
		// A 10-character entry such as 2000013000 gives 2000013000 to 2000013999. An entry that
		// does not parse as int, such as 3000000000, throws and leaves datas empty, so the loop
		// never runs.
		if(!StringUtils.isBlank(number) && number.length() == 10){
			try{
				start = Integer.parseInt(number);
				end = start + 1000;
			}catch(Exception e){
				throw new Exception(number + "格式转换成int型错误");
			}
		}
		for(int i = start ; i < end ; i++){
			datas = (String[])ArrayUtils.add(datas, String.valueOf(i));
		}
	}

	/* 
	 * (non-Javadoc) 
	 *  
	 * @see java.lang.Thread#run() 
	 */
	@Override
	public void run() {
		Display.getDefault().syncExec(new Runnable(){
			public void run(){
				try {
					prepareData();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		
		while(pos < datas.length){
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Display.getDefault().syncExec(new Runnable(){
				public void run(){
					// pos advances inside syncExec, which blocks until the Runnable is done, so
					// the loop test sees the updated value.
					String id = datas[pos++] ;
					view.getTextScanDo().setText(id);
					System.out.println("自动扫描 ："+id);
					controller.startScan();
				}
			});
		}
	}
}
