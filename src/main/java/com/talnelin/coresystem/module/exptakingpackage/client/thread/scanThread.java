/*
 * Simulates scanning. On the UI thread it builds a list of consecutive numeric IDs, starting from
 * the scan field's value or from defaults. It then puts each ID into the scan field every 500 ms
 * and calls controller.startScan, stopping when the list is used up.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.thread;

import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.IExpTakingPackageBaseView;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

public class scanThread extends Thread {

	private IExpTakingPackageBaseView view;
	private IExpTakingPackageBaseController controller;

	public ExpTakingPackageView getView() {
		return (ExpTakingPackageView) this.view;
	}

	public scanThread(IExpTakingPackageBaseView view,
			IExpTakingPackageBaseController controller) {
		this.view = view;
		this.controller = controller;
	}

	private String[] datas = new String[0];
	private int pos = 0;
	/**
	 * The end is exclusive, so the defaults produce the 999 IDs 2000012000 to 2000012998.
	 */
	private static int defaultStart = 2000012000;
	private static int defaultEnd = 2000012999;

	/**
	 * 数据准备
	 * 
	 * @throws Exception
	 */
	private void prepareData() throws Exception {
		int start = defaultStart;
		int end = defaultEnd;
		String number = this.getView().getTextScanDo().getText();
		// Only a non-blank entry exactly 10 characters long replaces the defaults, and it yields
		// 1000 IDs. A value above 2147483647, such as "3000000000", fails parsing and throws.
		if (!StringUtils.isBlank(number) && number.length() == 10) {
			try {
				start = Integer.parseInt(number);
				end = (start + 1000);
			} catch (Exception e) {

				throw new Exception(number+"格式转换成int型错误");
			}
		}

		for (int i = start; i < end; i++) {
			// ArrayUtils.add returns a new, longer copy each time, so the array is rebuilt for
			// every ID.
			datas = (String[]) ArrayUtils.add(datas, String.valueOf(i));
		}

	}

	@Override
	public void run() {

		// The text field is read on the display thread. If preparation fails, the error is printed
		// and datas stays empty, so the loop below never runs.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					prepareData();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

		});

		while (pos < datas.length) {

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					// syncExec blocks until this runnable finishes, so the loop condition sees the
					// incremented pos.
					String id = datas[pos++];
					view.getTextScanDo().setText(id);
					System.out.println("自动扫描 ："+id);
					controller.startScan();
				}
			});

		}

	}

}
