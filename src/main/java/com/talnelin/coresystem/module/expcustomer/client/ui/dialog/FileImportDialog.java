/*
 * Lets the user pick an Excel file and import it into the customer comparison view. The Select
 * button fills the path field from a native file chooser. Confirm validates the path and hands the
 * file and parent item to CustomerBatchExec. It then closes the dialog and writes the returned
 * items, the summed weight and a success/failure summary into the view through getUI(). The dialog
 * and view reference each other, because the constructor registers the dialog on the view.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustomer.client.batch.CustomerBatchExec;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.listener.ExpCustDownloadListener;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class FileImportDialog extends ExpCustChildBaseDialog {

	protected final Log logger = LogFactory.getLog(getClass());

	private static final String CONFIRM = "CONFIRM";

	private static final String ERROR = "ERROR";

	private static final String WARN = "WARN";

	private ExpCustomerDiffCompView view = null;

	Label lblDbPassWord;

	Text txtDbPassWord;

	Label lblMessage;

	Button btnDownLoad;

	Button btnOk;

	Button btnConfirm;

	public FileImportDialog(Shell parentShell, ExpCustomerDiffCompItem parentItem, ExpCustomerDiffCompView view) {
		super(parentShell, parentItem, view);
		this.view = view;
		// Registers this dialog on the view, so the view holds a reference back to it for as long
		// as it keeps it.
		view.setImportDialog(this);
	}

	public ExpCustomerDiffCompItem getParentItem() {
		return (ExpCustomerDiffCompItem) super.parentItem;
	}

	public ExpCustomerDiffCompView getUI() {
		return (ExpCustomerDiffCompView) super.baseView;
	}

	/**
	 * Left empty so the standard JFace button bar gets no OK/Cancel buttons; the Select, Confirm
	 * and Download buttons in the dialog area replace them.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {

	}

	@Override
	protected void configureShell(Shell newShell) {

		super.configureShell(newShell);

		// The size is set before reading the bounds, so the centring below uses the final 400x140
		// size. For example, a 1920x1080 client area gives x=(1920-400)/2=760 and
		// y=(1080-140)/2=470.
		newShell.setSize(new Point(400, 140));

		Display display = Display.getCurrent();

		// 将对话框放在屏幕中央
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);

		// 设置对话框标题
		newShell.setText("文件选择框");

	}

	@Override
	public boolean close() {
		logger.debug(getClass() + " close...............");
		return super.close();
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite container = (Composite) super.createDialogArea(parent);// 创建一个主composite
		// Four columns. Row one holds the path label, the path field (the only cell that
		// stretches), Select and Confirm. Row two holds the message label spanning two columns,
		// then the Download button.
		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 4;
		helpLayOut.marginTop = 15;
		helpLayOut.marginLeft = 5;
		helpLayOut.verticalSpacing = 15;
		container.setLayout(helpLayOut);

		lblDbPassWord = new Label(container, SWT.NONE);
		lblDbPassWord.setText("文件路径: ");

		txtDbPassWord = new Text(container, SWT.BORDER);
		txtDbPassWord.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		btnOk = new Button(container, SWT.NONE);
		btnOk.setText("选   择");
		GridData btnOkGridData = new GridData();
		btnOkGridData.widthHint = 55;
		btnOk.setLayoutData(btnOkGridData);

		btnConfirm = new Button(container, SWT.NONE);
		btnConfirm.setText("确   定");
		GridData btnConfirmGridData = new GridData();
		btnConfirmGridData.widthHint = 55;
		btnConfirm.setLayoutData(btnConfirmGridData);

		lblMessage = new Label(container, SWT.NONE);
		FontData fontData = new FontData("Tahoma", 10, SWT.BOLD);
		FontDescriptor fd = FontDescriptor.createFrom(fontData);
		lblMessage.setFont(fd.createFont(Display.getCurrent()));
		lblMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		lblMessage.setText("仅支持Excel2003及以下版本的导入");
		GridData lblMessageGD = new GridData(GridData.FILL_HORIZONTAL);
		lblMessageGD.horizontalSpan = 2;
		lblMessage.setLayoutData(lblMessageGD);

		btnDownLoad = new Button(container, SWT.NONE);
		btnDownLoad.setText("下载模板");
		GridData btnDownLoadGridData = new GridData();
		btnDownLoadGridData.widthHint = 55;
		btnDownLoad.setLayoutData(btnDownLoadGridData);

		// The download action is handled entirely by ExpCustDownloadListener; addListener only
		// attaches an empty listener to this button.
		btnDownLoad.addSelectionListener(new ExpCustDownloadListener());

		addListener();
		return container;
	}

	/**
	 * Picks the dialog kind by an exact match on the type constant. Any other value shows nothing.
	 * Each dialog is opened with a null parent.
	 */
	private void showMessage(String message, String dialogType) {
		if (StringUtils.equals(CONFIRM, dialogType)) {
			ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", message);
		} else if (StringUtils.equals(ERROR, dialogType)) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", message);
		} else if (StringUtils.equals(WARN, dialogType)) {
			ExpDialogOpenUtils.openWarningNoFocus(null, "警告", message);
		}
	}

	protected void addListener() {
		// 选择按钮监听
		btnOk.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				// The chooser is opened on a fresh application-modal shell. The path is rebuilt
				// from the filter directory plus the chosen name, instead of from open()'s return
				// value.
				FileDialog fileDialog = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.OPEN);
				fileDialog.setText("导入文件选择");
				fileDialog.open();
				String fileName = fileDialog.getFilterPath() + File.separator + fileDialog.getFileName();
				// Only paths ending in .xls or .xlsx, in any letter case, reach the field. For
				// example, "D:\data\A.XLS" is accepted and "a.csv" is ignored, leaving the
				// previous text unchanged.
				String regex = "^.*\\.(xls|xlsx)$";
				Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
				if (p.matcher(fileName).matches()) {
					txtDbPassWord.setText(fileName);
				}
			}
		});

		// 确定按钮监听
		btnConfirm.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Both checks stop before any import work. A blank or whitespace-only path and a
				// path that does not exist each show an error and leave the dialog open.
				if (StringUtils.isBlank(txtDbPassWord.getText())) {
					showMessage("文件为空，请选择需要导入的文件!", ERROR);
					return;
				}
				File file = new File(txtDbPassWord.getText());
				if (!file.exists()) {
					showMessage("文件不存在，请重新选择需要导入的文件!", ERROR);
					return;
				}
				CustomerBatchExec customerbatchExec = new CustomerBatchExec(view);
				List<ExpCustomerDiffCompItem> itmes = new ArrayList<ExpCustomerDiffCompItem>();
				// batchExec adds the weight of each listed item to weight[0].
				double[] weight = { 0.0 };

				try {
					// batchExec fills itmes with the imported rows and adds to weight[0]. It also
					// records the success and failure lists and the output directory that the
					// summary reads below. If it throws ExpException, the trace is printed and the
					// code still goes on to close the dialog and show whatever was collected.
					customerbatchExec.batchExec(file, FileImportDialog.this.getParentItem(), itmes, weight);
				} catch (ExpException e) {
					e.printStackTrace();
				}
				FileImportDialog.this.close();
				// The view is refreshed only after this dialog has closed, so it runs against the
				// main view's widgets.
				searchDiffData(itmes);
				int count = getUI().getTableViewer1().getTable().getItems().length;
				// Post-decrement walks indices from last to first. With 3 rows, setItemColor gets
				// 2, 1, then 0, and every row turns green.
				while (count-- > 0) {
					setItemColor(count);
				}
				// The total is appended as a double, so a sum of 12.5 shows as "合计重量：12.5".
				getUI().getLblWeight().setText("合计重量："+weight[0]);
				getUI().getTableViewer1().getTable().redraw();
				// The summary reports the counts from the batch's success and failure lists and
				// points the user to the output directory. The message also describes the result
				// file naming pattern.
				StringBuffer result = new StringBuffer();
				result.append("本次导入成功条数:");
				result.append(customerbatchExec.getSuccList().size());
				result.append("条, 失败条数:");
				result.append(customerbatchExec.getFailList().size());
				result.append("条, 详情请见");
				result.append(customerbatchExec.getOutputFileDirectory());
				result.append("目录下当天日期文件夹,");
				result.append("导出文件格式为:导入文件名_(成功/失败)_年月日_时分秒");
				showMessage(result.toString(),CONFIRM);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});

		// 下载按钮监听

		btnDownLoad.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {

			}

		});
	}

	/**
	 * Assumes index is within the table's item count; the loop in the confirm handler only passes
	 * indices from 0 to count-1.
	 */
	private void setItemColor(int index) {
		Table table = getUI().getTableViewer1().getTable();
		TableItem tableItem = table.getItem(index);
		tableItem.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GREEN));
	}

	/**
	 * Lazily installs an empty list as the viewer input when none is set. Callers therefore always
	 * get a list they can add to, and that list is the viewer's live input.
	 */
	public List<ExpBaseAux> getMainViewerData() {
		@SuppressWarnings("unchecked")
		List<ExpBaseAux> list = (List<ExpBaseAux>) getUI().getTableViewer1().getInput();
		if (list == null) {
			list = new ArrayList<ExpBaseAux>();
			getUI().getTableViewer1().setInput(list);
		}
		return list;
	}

	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return tableViewerMgr;
	}

	/**
	 * These overrides satisfy the base dialog's contract with null, zero or no-op results. This
	 * dialog keeps no thread manager, record state, scan counters or extra widgets of its own.
	 */
	@Override
	public ExpCustomerThreadManager getThreadMgr() {
		return null;
	}

	@Override
	public TableViewer getTableViewer() {
		return null;
	}

	@Override
	public ExpBaseAux getItemInfo() {
		return null;
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		return null;
	}

	@Override
	public void setItemInfo(ExpBaseAux info) {

	}

	@Override
	public IExpCheckBoxManager getCheckBoxMgr() {
		return null;
	}

	@Override
	public void setlblScaned() {

	}

	@Override
	public int getScaned() {
		return 0;
	}

	@Override
	public int getScanAll() {
		return 0;
	}

	@Override
	public void setScaned(int scaned) {
	}

	@Override
	public void setScanAll(int scanAll) {
	}

	@Override
	public TabFolder getBottomTabFolder() {
		return null;
	}

	@Override
	public Text getTextScanDo() {
		return null;
	}

	@Override
	public IExpBaseRecordController getController() {
		return null;
	}

	@Override
	public Label getLblErrorMessage() {
		return null;
	}

	/**
	 * Clearing before adding replaces the previous import's rows instead of appending to them. The
	 * refresh makes the viewer re-read the changed list.
	 */
	private void searchDiffData(List<ExpCustomerDiffCompItem> items) {

		getUI().getTableViewerMgr().getMainViewerData().clear();
		getUI().getTableViewerMgr().getMainViewerData().addAll(items);
		getUI().getTableViewer1().refresh();

	}
}
