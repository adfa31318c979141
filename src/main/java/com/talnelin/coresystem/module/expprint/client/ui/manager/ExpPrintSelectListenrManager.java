/*
 * Wires SWT listeners onto a print-selection view: an organisation field that turns a numeric code
 * into a name, query, reset, recycle, print and package buttons, paging controls repeated for
 * three tabs, and tab switching that shows or hides the package controls and sets the date range.
 * Each overridden hook calls its superclass version first and then adds its own listeners. Every
 * listener reaches the widgets through getUI(), which casts the record view given to the
 * constructor. Queries, recycling and printing are handed to the view's controller. Tabs 0 and 1
 * use today's date, while tab 2 uses a window from four months back to three months back, with the
 * end date held to that limit.
 */
package com.talnelin.coresystem.module.expprint.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expprint.client.ui.dialog.PrintOrganizeInfoDialog;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.AbnormalRecycleButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.PrintSelectButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.RecycleButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.SelectButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.SelectPackageButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Adds listeners specific to the print-selection screen on top of the base manager. It has no
 * fields of its own; all state lives in the view and its controller.
 */
public class ExpPrintSelectListenrManager extends ExpPrintListenrBaseManager {

	public ExpPrintSelectListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected void initListenerManager() {
		// 初始化快捷方式
		initKeyFocus();
	}

	// 获取UI
	@Override
	protected ExpPrintSelectView getUI() {
		// The view passed to the constructor must be an ExpPrintSelectView, or every listener
		// below fails with a ClassCastException when it first calls getUI().
		return (ExpPrintSelectView) opRecordView;
	}

	/**
	 * 初始化快捷方式
	 */
	private void initKeyFocus() {
	}

	// 拆包网点输入框监听
	@Override
	protected void textListener() {
		super.textListener();

		// When the organisation field loses focus, an all-digit entry is treated as an
		// organisation code and replaced by the name the controller returns. For example, typing a
		// code and tabbing away shows the matching name, while a typed name is left as it is.
		getUI().getTextTakeApartOrgName().addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent event) {
				String nameOrCode = getUI().getTextTakeApartOrgName().getText();
				// The null check runs before isNumeric so that a missing text value never reaches
				// the digit test.
				if (nameOrCode != null && isNumeric(nameOrCode)) {
					getUI().getTextTakeApartOrgName().setText(
							getUI().getController().getOrgNameByCode(nameOrCode));
				}
			}

			public void focusGained(FocusEvent event) {
			}
		});

		getUI().getTextTakeApartOrgName().addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(KeyEvent event) {
			}

			@Override
			public void keyReleased(KeyEvent event) {
				// Enter moves focus on to the package-name field. The jump is skipped when an
				// earlier listener has already cleared event.doit.
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					if (event.doit) {
						getUI().getTextPackageName().forceFocus();
					}
				}
			}
		});
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();

		// 绑定上一页、下一页、跳转、查询按钮的监听
		pageButtonListener();

		// The query, recycle, abnormal-recovery, print and package-query buttons each get a
		// separate listener object built around the same controller, so their logic sits in those
		// listener classes rather than here.
		getUI().getBtnSelect().addListener(SWT.Selection, new SelectButtonListener(getUI().getController()));

		getUI().getBtnReset().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				// Reset clears only the package-name and organisation fields plus the dates. The
				// package code and image type are cleared by the separate package reset button.
				getUI().getTextPackageName().setText("");
				getUI().getTextTakeApartOrgName().setText("");

				// Tab 0 and tab 1 reset both dates to now, tab 2 resets to the one-month window
				// ending three months ago, and any other index leaves the dates as they are.
				int index = getUI().getBottomTabFolder().getSelectionIndex();
				switch (index) {
				case 0:
					getUI().getCalenderComboFrom().setDate(new Date());
					getUI().getCalenderComboTo().setDate(new Date());
					break;
				case 1:
					getUI().getCalenderComboFrom().setDate(new Date());
					getUI().getCalenderComboTo().setDate(new Date());
					break;
				case 2:
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Calendar calendar;
					calendar = Calendar.getInstance();
					// The start of the tab 2 window is four months before the current time, and
					// the end set below is three months before it.
					calendar.add(Calendar.MONTH, -4);
					long time = calendar.getTimeInMillis();
					try {
						// Round-tripping through the seconds-precision format drops the
						// milliseconds of the four-month-back time, so the start date holds whole
						// seconds only.
						java.util.Date OneMonthAgo = format.parse(format.format(new Date(time)));
						// The from date is set only after parsing succeeds, so on a ParseException
						// the stack trace is printed and neither date changes.
						getUI().getCalenderComboFrom().setDate(OneMonthAgo);
						Calendar calendarTo = Calendar.getInstance();
						calendarTo.add(Calendar.MONTH, -3);
						getUI().getCalenderComboTo().setDate(calendarTo);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		});

		getUI().getBtnrecycle().addListener(SWT.Selection, new RecycleButtonListener(getUI().getController()));

		getUI().getAbnormalRecovery().addListener(SWT.Selection, new AbnormalRecycleButtonListener(getUI().getController()));

		getUI().getBtnSelectPrint().addListener(SWT.Selection, new PrintSelectButtonListener(getUI().getController()));

		getUI().getBtnPackageSelect().addListener(SWT.Selection, new SelectPackageButtonListener(getUI().getController()));

		getUI().getBtnPackageReset().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				getUI().getTextPackageCode().setText("");
				// Index 0 of the image-type combo is used as the reset state for that filter.
				getUI().getCmbImageType().select(0);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		getUI().getToPointSearch().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// The organisation lookup dialog is opened under a newly created Shell rather than
				// the view's own shell.
				popOrgHelpSearch(new Shell(), getUI().getTextTakeApartOrgName());
			}
		});
	}

	/**
	 * Registers the paging listeners for the three tables, whose widgets carry the _NOTUSED, _USED
	 * and _SUM suffixes. Each kind of button passes its own code to controller.queryByPage: 1 for
	 * search, 2 for first page, 3 for previous, 4 for next and 5 for last.
	 */
	private void pageButtonListener() {
		// Each page-number field accepts inserted text only if Integer.parseInt accepts it. Typing
		// "7" or pasting "12" is kept, while typing "a" throws, which sets doit to false so the
		// character is discarded. Backspace skips the parse and is always allowed.
		getUI().getTxtPageNum_NOTUSED().addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String inText = e.text;
				try {
					if (e.character != '\b') {
						Integer.parseInt(inText);
					}
					e.doit = true;
				} catch (Exception e1) {
					e.doit = false;
				}
			}
		});
		getUI().getTxtPageNum_USED().addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String inText = e.text;
				try {
					if (e.character != '\b') {
						Integer.parseInt(inText);
					}
					e.doit = true;
				} catch (Exception e1) {
					e.doit = false;
				}
			}
		});
		getUI().getTxtPageNum_SUM().addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String inText = e.text;
				try {
					if (e.character != '\b') {
						Integer.parseInt(inText);
					}
					e.doit = true;
				} catch (Exception e1) {
					e.doit = false;
				}
			}
		});

		// 查询按钮监听
		getUI().getBtnSearch_NOTUSED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Before querying, the check button's selection is cleared so that no stale
				// checked state carries over to the page that is loaded next.
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(1);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnSearch_USED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getController().queryByPage(1);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnSearch_SUM().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(1);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		// 首页按钮监听
		getUI().getBtnFirstPage_NOTUSED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(2);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		getUI().getBtnFirstPage_USED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(2);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnFirstPage_SUM().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(2);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		// 上一页按钮监听
		getUI().getBtnPreviousPage_NOTUSED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(3);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnPreviousPage_USED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(3);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnPreviousPage_SUM().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(3);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// 下一页按钮监听
		getUI().getBtnNextPage_NOTUSED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(4);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		getUI().getBtnNextPage_USED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getController().queryByPage(4);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnNextPage_SUM().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(4);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		// 最后一页按钮监听
		getUI().getBtnLastPage_NOTUSED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(5);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnLastPage_USED().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(5);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnLastPage_SUM().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				getUI().getBtnChecked().setSelection(false);
				getUI().getController().queryByPage(5);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}

	// 站点模糊查询
	protected void popOrgHelpSearch(Shell shell, Text textTakeApartOrgName) {
		PrintOrganizeInfoDialog orgHelpDlg = new PrintOrganizeInfoDialog(shell,
				CommonConfig.getInstance().getOpOrgCode(), null, null);
		String[] sResult = (String[]) orgHelpDlg.open();
		// The second element of the array returned by the dialog is written into the organisation
		// field on the view.
		getUI().getTextTakeApartOrgName().setText(sResult[1]);
	}

	// 监听tableviewer
	@Override
	protected void tableviewerListener() {
		super.tableviewerListener();
		getUI().getBottomTabFolder().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Tabs are matched by comparing the selected TabItem with getItem(0), (1) and (2)
				// in turn. Any other tab changes neither the widgets nor the main table viewer.
				if (((TabItem) event.item).equals(getUI().getBottomTabFolder().getItem(0))) {
					// Tabs 0 and 1 hide every recycle and package control, reset both dates to now
					// and differ only in which table becomes the main viewer.
					getUI().getBtnrecycle().setVisible(false);
					getUI().getLblNote().setVisible(false);
					getUI().getLblPackageCode().setVisible(false);
					getUI().getTextPackageCode().setVisible(false);
					getUI().getLblImageType().setVisible(false);
					getUI().getCmbImageType().setVisible(false);
					getUI().getBtnPackageSelect().setVisible(false);
					getUI().getBtnSelectPrint().setVisible(false);
					getUI().getBtnPackageReset().setVisible(false);
					getUI().getCalenderComboFrom().setDate(new Date());
					getUI().getCalenderComboTo().setDate(new Date());
					getUI().getTableViewerMgr().setMainTableViewer(getUI().getTableViewerPrintSum());
				} else if (((TabItem) event.item).equals(getUI().getBottomTabFolder().getItem(1))) {
					getUI().getBtnrecycle().setVisible(false);
					getUI().getLblNote().setVisible(false);
					getUI().getLblPackageCode().setVisible(false);
					getUI().getTextPackageCode().setVisible(false);
					getUI().getLblImageType().setVisible(false);
					getUI().getCmbImageType().setVisible(false);
					getUI().getBtnPackageSelect().setVisible(false);
					getUI().getBtnSelectPrint().setVisible(false);
					getUI().getBtnPackageReset().setVisible(false);
					getUI().getCalenderComboFrom().setDate(new Date());
					getUI().getCalenderComboTo().setDate(new Date());
					getUI().getTableViewerMgr().setMainTableViewer(getUI().getTableViewerUseDetail());
				} else if (((TabItem) event.item).equals(getUI().getBottomTabFolder().getItem(2))) {
					// Tab 2 makes the check-box table the main viewer. Later calls that use the
					// table-viewer manager's main viewer then act on this table.
					getUI().getTableViewerMgr().setMainTableViewer(getUI().getCheckBoxViewerNotUsed());
					// The recycle button stays hidden when the operator's organisation type is
					// TRANSFER_CENTER. For any other organisation type it is shown.
					if (CommonConfig.getInstance().getOpOrgType().equals("TRANSFER_CENTER")) {
						getUI().getBtnrecycle().setVisible(false);
					} else {
						getUI().getBtnrecycle().setVisible(true);
					}
					getUI().getLblNote().setVisible(true);
					getUI().getLblPackageCode().setVisible(true);
					getUI().getTextPackageCode().setVisible(true);
					getUI().getLblImageType().setVisible(true);
					getUI().getCmbImageType().setVisible(true);
					getUI().getBtnPackageSelect().setVisible(true);
					getUI().getBtnSelectPrint().setVisible(true);
					getUI().getBtnPackageReset().setVisible(true);

					// The calendar is final so that the listener below can capture it. It becomes
					// the latest end date allowed, computed once at the moment tab 2 is selected.
					final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					final Calendar calendar = Calendar.getInstance();
					final Calendar calendar1 = Calendar.getInstance();
					calendar1.add(Calendar.MONTH, -4);
					long time = calendar1.getTimeInMillis();
					try {
						// The same four-months-back start is computed here as in the reset
						// handler, truncated to whole seconds by the format round-trip.
						java.util.Date OneMonthAgo = format.parse(format.format(new Date(time)));
						getUI().getCalenderComboFrom().setDate(OneMonthAgo);
						calendar.add(Calendar.MONTH, -3);
						getUI().getCalenderComboTo().setDate(calendar);
						// 结束日期不能晚于三个月前
						getUI().getCalenderComboTo().addModifyListener(new ModifyListener() {

							@Override
							public void modifyText(ModifyEvent arg0) {
								// The clamp acts only while tab 2 is selected and the combo holds
								// a date. Dates typed on tabs 0 and 1, or a cleared combo, are
								// left alone.
								if (getUI().getBottomTabFolder().getSelectionIndex() == 2
										&& getUI().getCalenderComboTo().getDate() != null) {
									// For example, choosing an end date two months ago compares
									// greater than the three-months-back cutoff, so the date is
									// pulled back to the cutoff. If setDate raises another modify
									// event, the new value equals the cutoff, compareTo returns 0
									// and no further set happens.
									if (getUI().getCalenderComboTo().getDate().compareTo(calendar) > 0) {
										getUI().getCalenderComboTo().setDate(calendar);
									}
								}
							}

						});
					} catch (ParseException e) {
						// If parsing fails, the visibility changes above have already taken
						// effect, but the dates and the end-date clamp are not set up.
						e.printStackTrace();
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}
}
