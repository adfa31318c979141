/*
 * Concrete listener manager for the meter-bubble view, adding focus setup, a close button and a
 * description toggle on top of MeterBubbleListenrBaseManager. initListenerManager registers the
 * focus tables and the item barcode's scan rule, and buttonListener calls the base wiring before
 * attaching its own two handlers. A balance-accounts business object is fetched lazily from
 * BeanHolder on first access and cached in a field.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.MeterBubbleView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class MeterBubbleListenrManager extends MeterBubbleListenrBaseManager {

    /**
     * Stays null until getBalanceAccountsBiz is first called.
     */
    private IBalanceAccountsBiz balanceAccountsBiz;

	@Inject
    public IBalanceAccountsBiz getBalanceAccountsBiz() {
        // BeanHolder is asked only while the field is still null; later calls return the cached
        // instance.
        if (balanceAccountsBiz == null) {
        	balanceAccountsBiz = BeanHolder.getBean(IBalanceAccountsBiz.class);
        }
        return balanceAccountsBiz;
    }

	public MeterBubbleListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

    protected void initListenerManager() {
        initKeyFocus();
    }

	// 返回UI类
	@Override
	protected MeterBubbleView getUI() {
		return (MeterBubbleView) opRecordView;
	}

	/**
	 * 初始化键盘焦点控件
	 */
	private void initKeyFocus() {
		// A shorter focus list than the unpackaging view: the barcode, three size boxes, the
		// second weight box and the scan box, with the scan box again the only row whose last flag
		// is false.
		final Object[][] allControlList = new Object[][] {
				{ getUI().getTextItemNumber(), true, true },//实物条码
				{ getUI().getTextLength(), true, true },// 长（体积）
				{ getUI().getTextWeight2(), true, true },
				{ getUI().getTextWidth(), true, true },// 宽（体积）
				{ getUI().getTextHeight(), true, true },// 高（体积）
				{ getUI().getTextScanDo(), true, false }// 扫描框
		};
		setControlAllList(allControlList);
		// This grid has a row that starts with null, an empty row and a row with four controls, so
		// rows need not be the same length.
		final Control[][] controls = new Control[][] {
				{ getUI().getTextItemNumber(), null, getUI().getTextWeight2(),getUI().getTextWidth() },
				{ null, getUI().getTextHeight() },// 高（体积）
				{ },
				{ getUI().getTextScanDo() } };
		setControlSortDirectionKey(controls);

		// 设置实物条码的校验序列
		((CheckText) getUI().getTextItemNumber()).setScanNumberRule(new Object[] {
				new String[] { "CODE0001", "CODE0019", "CODE0027" },
				"实物条码输入不合法" });
	}

	/**
	 * 文本框监听
	 */
	@Override
	protected void textListener() {
		super.textListener();
	}

	/**
	 * 按钮监听
	 */
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Hides the view in the active page that matches the listed view ID and this
				// view's secondary ID.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference(
						"com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView",
						String.valueOf(getUI().getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);

			}
            @Override
            public void widgetDefaultSelected(SelectionEvent e)
            {

            }

        });
		getUI().getBtnTruckDes().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The description label's visibility follows the truck-description checkbox on
				// each click.
				if(getUI().getBtnTruckDes().getSelection()){
					getUI().getLblDes().setVisible(true);
				} else {
					getUI().getLblDes().setVisible(false);
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
	}

	/**
	 * 下拉列表监听
	 */
	@Override
	protected void comboListener() {
		super.comboListener();
	}
	

}
