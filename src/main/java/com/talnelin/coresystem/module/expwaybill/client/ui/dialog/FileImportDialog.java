/*
 * Modal dialog that lets the user pick an Excel file and run a batch way-bill import on it.
 * createDialogArea builds a four-column grid with the path field, choose and confirm buttons, a
 * hint label and a template-download button, then calls addListener. Choose opens a native file
 * dialog and copies the path only if it ends in .xls or .xlsx. Confirm checks that the path is
 * non-blank and exists, runs WaybillBatchExec against the view, closes the dialog and shows a
 * summary with success and failure counts and the output directory. The default button bar is left
 * empty.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expwaybill.client.batch.WaybillBatchExec;
import com.talnelin.coresystem.module.expwaybill.client.ui.listener.ExpWayBillInputDownloadListener;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.io.File;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.FontDescriptor;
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
import org.eclipse.swt.widgets.Text;

/**
 * 导入文件选择Dialog
 * 
 */
public class FileImportDialog extends Dialog {

    /**
     * Named after the runtime class, so subclasses log under their own name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    // 确认
    private static final String CONFIRM = "CONFIRM";

    // 错误
    private static final String ERROR = "ERROR";

    // 警告
    private static final String WARN = "WARN";

    // 面单录入View
    private ExpWayBillInputView view = null;

    // 选择面板组件
    Label lblDbPassWord;

    /**
     * Holds the import file path that the confirm button reads; the user can also type into it,
     * and confirm still checks that the file exists.
     */
    Text txtDbPassWord;

    Label lblMessage;

    Button btnDownLoad;

    Button btnOk;

    Button btnConfirm;

    /**
     * The view is handed to WaybillBatchExec when confirm is pressed.
     */
    public FileImportDialog(Shell parentShell, ExpWayBillInputView view) {
        super(parentShell);
        this.view = view;
    }

    // 不创建默认按钮
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // The size is set before centring so the bounds used below are 400x140; on a 1920x1080
        // client area the shell lands at x=(1920-400)/2=760, y=(1080-140)/2=470.
        newShell.setSize(new Point(400, 140));
        Display display = Display.getCurrent();
        Rectangle displayBounds = display.getClientArea();
        Rectangle shellBounds = newShell.getBounds();
        int x = (displayBounds.width - shellBounds.width) / 2;
        int y = (displayBounds.height - shellBounds.height) / 2;
        newShell.setLocation(x, y);
        newShell.setText("文件选择框");
    }

    @Override
    public boolean close() {
        logger.debug(this.getClass() + " close...............");
        return super.close();
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);
        GridLayout helpLayOut = new GridLayout();
        // Row one fills all four cells with label, text, choose and confirm; row two uses a
        // two-column message label plus the download button, so the download button sits under the
        // choose button.
        helpLayOut.numColumns = 4;
        helpLayOut.marginTop = 15;
        helpLayOut.marginLeft = 5;
        helpLayOut.verticalSpacing = 15;
        container.setLayout(helpLayOut);
        /** ------------ 第一行 ------------ **/
        lblDbPassWord = new Label(container, SWT.NONE);
        lblDbPassWord.setText("文件路径: ");

        txtDbPassWord = new Text(container, SWT.BORDER);
        GridData txtDbPassWordGD = new GridData(GridData.FILL_HORIZONTAL);
        txtDbPassWord.setLayoutData(txtDbPassWordGD);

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

        /** ------------ 第二行 ------------ **/
        lblMessage = new Label(container, SWT.NONE);
        FontData fontData = new FontData("Tahoma", 10, SWT.BOLD);
        FontDescriptor fd = FontDescriptor.createFrom(fontData);
        // A new font is built from the descriptor each time the dialog area is created.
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
        // This listener saves the bundled template; a second, empty listener is also added in
        // addListener.
        btnDownLoad.addSelectionListener(new ExpWayBillInputDownloadListener());

        // Called after every button exists, because addListener dereferences them.
        addListener();

        return container;
    }

    /**
     * @param message
     * @param dialogType
     */
    private void showMessage(String message, String dialogType) {
        // Only the three constants open a dialog; any other type string shows nothing. The parent
        // shell is null.
        if (StringUtils.equals(CONFIRM, dialogType)) {
            ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", message);
        } else if (StringUtils.equals(ERROR, dialogType)) {
            ExpDialogOpenUtils.openErrorNoFocus(null, "错误", message);
        } else if (StringUtils.equals(WARN, dialogType)) {
            ExpDialogOpenUtils.openWarningNoFocus(null, "警告", message);
        }
    }

    protected void addListener() {
        // 选择按钮
        btnOk.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent event) {

            }

            public void widgetSelected(SelectionEvent event) {
                FileDialog fileDialog = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.OPEN);
                fileDialog.setText("导入文件选择");
                // The return value of open is not checked. If no file name comes back, the
                // combined path ends in the separator, fails the regex and leaves the text
                // unchanged.
                fileDialog.open();
                String fileName = fileDialog.getFilterPath() + File.separator + fileDialog.getFileName();
                // 只允许选择Excel文件
                String regex = "^.*\\.(xls|xlsx)$";
                // CASE_INSENSITIVE lets "bills.XLS" match, while "bills.csv" is rejected silently
                // and the field keeps its old value.
                Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                if (p.matcher(fileName).matches()) {
                    txtDbPassWord.setText(fileName);
                }

            }
        });

        // 确定按钮
        btnConfirm.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent event) {
                // 判断选择的文件路径字符串
                if (StringUtils.isBlank(txtDbPassWord.getText())) {
                    showMessage("文件为空，请选择需要导入的文件!", ERROR);
                    return;
                }
                File file = new File(txtDbPassWord.getText());
                // File.exists is also true for a directory, so only a missing path is rejected
                // here.
                if (!file.exists()) {
                    showMessage("文件不存在，请重新选择需要导入的文件!", ERROR);
                    return;
                }
                WaybillBatchExec waybillBatchExec = new WaybillBatchExec(view);
                // The counts below are read from this same instance after batchExec returns.
                waybillBatchExec.batchExec(file);

                // 导入后关闭Dialog
                FileImportDialog.this.close();
                // With 8 successes and 2 failures the text starts "本次导入成功条数:8条, 失败条数:2条", followed
                // by the output directory and the naming pattern of the result files.
                StringBuffer result = new StringBuffer();
                result.append("本次导入成功条数:");
                result.append(waybillBatchExec.getSuccList().size());
                result.append("条, 失败条数:");
                result.append(waybillBatchExec.getFailList().size());
                result.append("条, 详情请见");
                result.append(waybillBatchExec.getOutputFileDirectory());
                result.append("目录下当天日期文件夹,");
                result.append("导出文件格式为:导入文件名_(成功/失败)_年月日_时分秒");
                showMessage(result.toString(), CONFIRM);
            }

            public void widgetDefaultSelected(SelectionEvent event) {
            }
        });

        // 下载按钮
        btnDownLoad.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent event) {
            }

            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });
    }

}
