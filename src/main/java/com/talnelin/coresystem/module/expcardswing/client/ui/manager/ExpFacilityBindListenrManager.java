/*
 * Wires ExpVehicleFacilityInfoBindView and replaces the base manager's wiring: addListener runs
 * only the button, text and combo hooks, so no table hook is attached, and the button hook routes
 * nine buttons to allButtonClick with codes 0–8. It also validates the current-page box against
 * the total page count on mouse movement, and handles the destination-point search button by
 * opening an organisation search and then refilling combos from the id box. The text and combo
 * hooks add nothing.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.manager;

import com.talnelin.coresystem.module.expcardswing.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.OtherBindButtonListenr;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpVehicleFacilityInfoBindView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

public class ExpFacilityBindListenrManager extends
		ExpFacilityBindBaseListernerManager {

	/**
	 * 构造函数.
	 * 
	 * @param opRecordView
	 */
	public ExpFacilityBindListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpVehicleFacilityInfoBindView getUI() {
		// The base class's code reaches this override through dynamic dispatch, so the view must
		// be an ExpVehicleFacilityInfoBindView.
		return (ExpVehicleFacilityInfoBindView) opRecordView;
	}

	/**
	 * Delegates focus setup to initKeyFocus.
	 */
	protected void initListenerManager() {
		// 初始化焦点
		initKeyFocus();
	}

	/**
	 * 初始化鼠标焦点.
	 */
	private void initKeyFocus() {
	}

	/* (non-Javadoc)
	 * @see com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpFacilityBindBaseListernerManager#addListener()
	 */
	@Override
	public void addListener() {
		// buttonListener
		buttonListener();
		// textListener
		textListener();
		// comboListener
		comboListener();
	}

	/**
	 * Replaces the base button hook without calling super, so save, update, delete and cancel are
	 * not bound here and codes 0–3 belong to this view's own buttons.
	 */
	@Override
	protected void buttonListener() {
		// Codes follow the button order: select 0, reset 1, enable 2, search 3, print 4, first
		// page 5, up page 6, down page 7, last page 8; allButtonClick must use the same numbering.
		getUI().getBtnSelect().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						0));
		getUI().getBtnReset().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						1));
		getUI().getEnableBtn().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						2));
		getUI().getSearchBtn().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						3));
		getUI().getPrintBtn().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						4));
		getUI().getFirstPageBtn().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						5));
		getUI().getUpPageBtn().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						6));
		getUI().getDownPageBtn().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						7));
		getUI().getLastPageBtn().addListener(
				SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(),
						8));

		// The check runs on mouse movement over the current-page box, not on text change, so a
		// typed value is checked once the pointer moves over the field.
		getUI().getCurentPageText().addMouseMoveListener(
				new MouseMoveListener() {

					@Override
					public void mouseMove(MouseEvent e) {
						// Non-numeric text makes parseInt throw; the exception is caught below and
						// only logged, and the box keeps what was typed.
						try {
							/** 总页数 **/
							String totalpage = getUI().getTotalPageText()
									.getText();

							/** 当前页 **/
							String currentpage = getUI().getCurentPageText()
									.getText();

							/** 是否符合条件 **/
							if (StringUtils.isNotBlank(totalpage)
									&& StringUtils.isNotBlank(currentpage)) {
								int total = Integer.parseInt(totalpage);
								int count = Integer.parseInt(currentpage);

								// Example: total "5" and current "7" gives 7 > 5, so the box is
								// reset and the error reads 共5页，请重新输入; a current of 5 or less
								// passes unchanged.
								if (count > total) {
									// Writing "0" before the dialog also stops the next mouse move
									// from raising it again, since 0 is not above any non-negative
									// total.
									getUI().getCurentPageText().setText("0");
									getUI()
											.showMessageDialog(
													0,
													"错误",
													"共" + total + "页，"
															+ "请重新输入");
								}

							}

						} catch (Exception exp) {
							logger.error(exp.getMessage(), exp);
						}
					}

				});

		// 目的网点按钮事件监听
		getUI().getToPointSearch().addSelectionListener(
				new SelectionListener() {

					@Override
					public void widgetSelected(SelectionEvent event) {
						// A new Shell is created on each click to parent the search; the
						// destination id, name and scan text boxes are passed with a null last
						// argument.
						ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),
								getUI().getTextToPointID(), getUI()
										.getTextToPointName(), getUI()
										.getTextScanDo(), null);

						// The id box is read after the search call returns, and its text becomes
						// the key for refilling the combos.
						String key = getUI().getTextToPointID().getText();

						// Only the key and the "目的网点按钮返回后" text are given; the other three
						// arguments are null.
						ComboEffectiveUtil
								.getInstance()
								.fillComboDefaultWithRutEffective(null, key,
										null, "目的网点按钮返回后", null);
					}

					// Default selection does not open the search.
					@Override
					public void widgetDefaultSelected(SelectionEvent event) {
					}
				});

	}

	@Override
	protected void comboListener() {

	}

}
