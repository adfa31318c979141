/*
 * A test thread that fills the scan box with consecutive waybill numbers and triggers a scan for
 * each, one every 500 ms. The number list is built once on the UI thread. Each step then sets the
 * text and calls controller.startScan() through a blocking syncExec.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

/**
 * 自动扫描数据处理线程,用于自动化高速分拣数据测试
 * 根据扫描框中的10位起始单号（或默认范围）生成递增单号并依次自动扫描
 */
public class scanThread extends Thread{
	private ExpContainerView view;
	private IExpContainerController controller;
	public scanThread(ExpContainerView view,
			IExpContainerController controller) {
		this.view = view;
		this.controller = controller;
	}
	public ExpContainerView getView() {
		return view;
	}
	private String[] datas = new String[]{};
	private int pos = 0;
	private static int defaultStart = 2000012000;
	private static int defaultEnd = 2000012999;

	/**
	 * Ten characters that parse as an int give start to start+999; otherwise the range is
	 * 2000012000 to 2000012998, with the end excluded. Ten-digit values above 2147483647 fail to
	 * parse.
	 */
	private void prepareData() throws Exception{
		int start = defaultStart;
		int end = defaultEnd;
		String number = getView().getTextScanDo().getText();
		if(!StringUtils.isBlank(number) && number.length()==10){
			try{
				start = Integer.parseInt(number);
				end = start+1000;
			}catch (Exception e) {
				throw new Exception(number+"格式转换成int型错误");
			}
		}
		for(int i=start;i<end;i++){
			datas = (String[])ArrayUtils.add(datas, String.valueOf(i));
		}
	}

	/**
	 * 主逻辑处理数据
	 */
	@Override
	public void run() {
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					// If parsing fails, datas stays empty and the loop below does nothing.
					prepareData();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		//主循环执行
		while (pos<datas.length) {
			try {
				//每次扫描间隔时间（毫秒）
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
				// pos advances only here; syncExec waits for it, so the loop condition sees the
				// new value.
				String id = datas[pos++];
				view.getTextScanDo().setText(id);
				System.out.println("自动扫描 ："+id);
				controller.startScan();
				}
			});
		}
	}
}
