/*
 * Shows a one-row SWT paging bar under a TableViewer and reloads the table one page at a time by
 * calling a DAO method through reflection. The caller passes the method name, base parameters,
 * total row count and viewer to setSQLMethod. After that, each navigation button moves
 * currentPage, runs excuteSQL to fetch that page into the viewer, and then calls setStatus to
 * refresh the info label and enable or disable the buttons. The page size is read from and saved
 * to SQLServerConfigProperties under "pagesize" and cached in avrCount, which every page-count and
 * offset calculation uses.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.label;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SplitPageLabel extends Composite {
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Fallback page size, used by getPageSize when the "pagesize" property is blank.
	 */
	public static int defaultPageSize = 100;

	private Label lblInfo;
	private Button btnFirstPage;
	private Button btnPrePage;
	private Button btnNextPage;
	private Button btnEndPage;
	private Label lblPageSize1;
	private Label lblPageSize2;
	private NumberText txtPageSize;
	private Button btnPageSize;
	private TableViewer container;// 容器，一般是TableViewer以及内部的Table

	/**
	 * Both are recomputed whenever the page size changes or setSQLMethod is called. totalPage is
	 * the ceiling of totalCount divided by avrCount.
	 */
	private int totalCount = 0;
	private int totalPage = 0;

	/**
	 * One-based page number. It stays 0 until setSQLMethod sets it to 1.
	 */
	private int currentPage = 0;
	private int avrCount = 0;// 每页显示的条数

	/**
	 * Name of a public method taking a single HashMap, plus the base parameters passed to it on
	 * every page query.
	 */
	private String sqlMethod = null;
	private HashMap sqlMethodParam = null;

	/**
	 * Builds the status text from totalCount, totalPage and currentPage, so callers must update
	 * those fields before setting the label.
	 */
	private String getLblInfoText() {
		String rtn = "";
		rtn += "     共" + totalCount + "件,";
		rtn += "共" + totalPage + "页,";
		rtn += "当前第" + currentPage + "页        ";
		return rtn;
	}

	public SplitPageLabel(Composite parent, int style) {
		super(parent, style);

		GridLayout gridLayout = new GridLayout();
		// One column per child widget (three labels, the text field and five buttons), so
		// everything sits on a single row.
		gridLayout.numColumns = 9;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		// Negative margins pull the children out to the composite's edges so the bar stays
		// compact.
		gridLayout.marginLeft = -5;
		gridLayout.marginRight = -5;
		gridLayout.marginTop = -2;
		gridLayout.marginBottom = -2;
		super.setLayout(gridLayout);

		int w = 80;
		int h = 24;

		lblPageSize1 = new Label(this, style);
		lblPageSize1.setText("每页显示 ");

		txtPageSize = new NumberText(this, SWT.BORDER);
		GridData txtPageSizeGD = new GridData();
		txtPageSizeGD.widthHint = 40;
		txtPageSize.setLayoutData(txtPageSizeGD);

		lblPageSize2 = new Label(this, style);
		lblPageSize2.setText(" 条数据 ");

		btnPageSize = new Button(this, style);
		GridData btnPageSizeGD = new GridData();
		btnPageSizeGD.horizontalIndent = 2;
		btnPageSizeGD.widthHint = 50;
		btnPageSizeGD.heightHint = h;
		btnPageSize.setLayoutData(btnPageSizeGD);
		btnPageSize.setText("确  定");

		lblInfo = new Label(this, style);
		GridData lblInfoGD = new GridData();
		lblInfoGD.horizontalIndent = 2;
		lblInfo.setLayoutData(lblInfoGD);
		lblInfo.setText(getLblInfoText());

		btnFirstPage = new Button(this, style);
		GridData btnFirstPageGD = new GridData();
		btnFirstPageGD.horizontalIndent = 2;
		btnFirstPageGD.widthHint = w;
		btnFirstPageGD.heightHint = h;
		btnFirstPage.setLayoutData(btnFirstPageGD);
		btnFirstPage.setText("第一页");

		btnPrePage = new Button(this, style);
		GridData btnPrePageGD = new GridData();
		btnPrePageGD.horizontalIndent = 2;
		btnPrePageGD.widthHint = w;
		btnPrePageGD.heightHint = h;
		btnPrePage.setLayoutData(btnPrePageGD);
		btnPrePage.setText("上一页");

		btnNextPage = new Button(this, style);
		GridData btnNextPageGD = new GridData();
		btnNextPageGD.horizontalIndent = 2;
		btnNextPageGD.widthHint = w;
		btnNextPageGD.heightHint = h;
		btnNextPage.setLayoutData(btnNextPageGD);
		btnNextPage.setText("下一页");

		btnEndPage = new Button(this, style);
		GridData btnEndPageGD = new GridData();
		btnEndPageGD.horizontalIndent = 2;
		btnEndPageGD.widthHint = w;
		btnEndPageGD.heightHint = h;
		btnEndPage.setLayoutData(btnEndPageGD);
		btnEndPage.setText("最后一页");

		// getPageSize also sets avrCount as a side effect, so setSQLMethod can divide by it later
		// without any further setup.
		addListener();
		txtPageSize.setText("" + getPageSize());
	}

	/**
	 * Example: totalCount 250 with avrCount 100 gives (250+99)/100 = 3 pages. A count of 0 gives 0
	 * pages, and setStatus then disables every button. No query runs here; the viewer keeps its
	 * current input until a navigation button is pressed.
	 */
	public void setSQLMethod(String method, HashMap params, int totalCount, TableViewer container) {
		sqlMethod = method;
		sqlMethodParam = params;
		this.totalCount = totalCount;

		this.totalPage = (totalCount + avrCount - 1) / avrCount;
		this.currentPage = 1;
		this.container = container;

		setStatus(totalCount, totalPage, currentPage);
	}

	public void setStatus(int totalCountParm, int totalPageParm, int currentPageParm) {
		totalCount = totalCountParm;
		totalPage = totalPageParm;
		currentPage = currentPageParm;

		lblInfo.setText(getLblInfoText());

		// Bounds are enforced only by disabling buttons. First and Previous need a page before the
		// current one, and Next and Last need one after it, so currentPage cannot leave the range
		// 1..totalPage through the buttons.
		if (currentPage > 1 && totalPage > 1) {
			btnFirstPage.setEnabled(true);
			btnPrePage.setEnabled(true);
		} else {
			btnFirstPage.setEnabled(false);
			btnPrePage.setEnabled(false);
		}

		if (currentPage < totalPage && totalPage > 1) {
			btnNextPage.setEnabled(true);
			btnEndPage.setEnabled(true);
		} else {
			btnNextPage.setEnabled(false);
			btnEndPage.setEnabled(false);
		}
	}

	/**
	 * Loaded once on the first query and reused for every later page.
	 */
	private Class<?> SQLClassType = null;

	@SuppressWarnings("unchecked")
	private void excuteSQL(int currentPage) {
		try {
			if (SQLClassType == null) {
				SQLClassType = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemQueryDaoImpl");
			}

			if (SQLClassType == null || sqlMethod == null) {
				return;
			}

			// Resolved by name on each call. The target must be public and accept exactly one
			// HashMap.
			Method execMethod = SQLClassType.getMethod(sqlMethod, new Class[] { HashMap.class });
			logger.debug("查询当前页为:" + currentPage);
			logger.debug("每页显示的条数:" + avrCount);
			HashMap params = new HashMap();
			// Copies the base parameters into a fresh map so the paging keys never leak into
			// sqlMethodParam.
			params.putAll(sqlMethodParam);
			// Example: page 3 with size 100 sends start=2, total_size=200 and pageSize=100.
			params.put("start", currentPage - 1);
			params.put("total_size", (currentPage - 1) * avrCount);
			params.put("pageSize", avrCount);
			// A new DAO instance is created through its no-argument constructor for each page.
			Object sqlResult = execMethod.invoke(SQLClassType.newInstance(), new Object[] { params });
			container.setInput(sqlResult);
			container.refresh();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	private void addListener() {

		// Each listener changes currentPage first, then fetches that page, then refreshes the
		// label and buttons with the new page number.
		btnFirstPage.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				currentPage = 1;
				excuteSQL(currentPage);
				setStatus(totalCount, totalPage, currentPage);
			}
		});

		btnNextPage.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				currentPage++;
				excuteSQL(currentPage);
				setStatus(totalCount, totalPage, currentPage);
			}
		});

		btnPrePage.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				currentPage--;
				excuteSQL(currentPage);
				setStatus(totalCount, totalPage, currentPage);
			}
		});

		btnEndPage.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				currentPage = totalPage;
				excuteSQL(currentPage);
				setStatus(totalCount, totalPage, currentPage);
			}
		});

		btnPageSize.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				// A blank or zero entry restores the current size in the field instead of saving it.
				if (!StringUtils.isBlank(txtPageSize.getText()) && Integer.parseInt(txtPageSize.getText()) > 0) {
					// Saving the value to the shared properties makes later getPageSize calls,
					// including in new instances, start with this size.
					SQLServerConfigProperties.getInstance().setProperty("pagesize", txtPageSize.getText());
					avrCount = Integer.parseInt(txtPageSize.getText());
					// Only the page count and label change here. Button states and the loaded rows
					// keep their old values until the next navigation.
					totalPage = (totalCount + avrCount - 1) / avrCount;
					lblInfo.setText(getLblInfoText());
				} else {
					txtPageSize.setText("" + avrCount);
				}
			}
		});

	}

	public int getPageSize() {
		// Reads the size from the config every time and caches it in avrCount, falling back to
		// defaultPageSize when the value is blank.
		String pageSize = SQLServerConfigProperties.getInstance().getProperty("pagesize");
		if (StringUtils.isBlank(pageSize)) {
			avrCount = defaultPageSize;
		} else {
			avrCount = Integer.parseInt(pageSize);
		}
		return avrCount;
	}
}
