/*
 * Selection listener that saves the bundled import template to a place the user picks. It opens
 * the classpath resource config/templete.xls and shows an error if it is missing. It then opens a
 * save dialog with a default name and checks that the chosen directory and name are not blank.
 * Finally it streams the resource bytes into the target file. Error dialogs are parented to a new,
 * centred shell.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.listener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 录单导入模板下载监听事件
 * 
 */
public class ExpWayBillInputDownloadListener implements SelectionListener {

    public void widgetDefaultSelected(SelectionEvent event) {

    }

    public void widgetSelected(SelectionEvent event) {
        // An event vetoed with doit set to false is ignored.
        if (!event.doit) {
            return;
        }
        InputStream inputStream = null;
        // The resource is opened before the save dialog, so a missing template is reported without
        // asking for a path.
        inputStream = getFile();
        if (inputStream == null) {
            MessageDialog.openError(getShell(), "错误", "模板文件不存在");
            return;
        }
        FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.SAVE);
        export.setFileName("录单导入模板.xls");
        export.setText("选择导出路径");
        String test = export.open();
        // A null result means the user cancelled the save dialog.
        if (test == null) {
            return;
        }

        try {
            // The validator shows its own error dialog, and a non-blank result aborts. An
            // IOException is only printed, and the copy still runs.
            String result = vilidateWriteFile(export.getFilterPath(), export.getFileName());
            if (!StringUtils.isBlank(result)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.copyFile(inputStream, export.getFilterPath() + File.separator + export.getFileName());

    }

    // 复制文件
    private void copyFile(InputStream input, String newPath) {
        try {
            int bytesum = 0;
            // The initial 1024 only sizes the buffer; the variable then holds the byte count of
            // each read.
            int byteread = 1024;

            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[byteread];
            // Writing only byteread bytes keeps the last chunk correct; a 2500-byte template is
            // copied as 1024, 1024 and 452 bytes.
            while ((byteread = input.read(buffer)) != -1) {
                bytesum += byteread; // 字节数 文件大小
                fs.write(buffer, 0, byteread);
            }
            input.close();
            fs.flush();
            fs.close();
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            MessageDialog.openError(getShell(), "错误", "复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    // 从classpath读取模板文件
    private InputStream getFile() {
        String fileName = "config/templete.xls";
        // Looked up from the class loader root; null when the resource is absent, which
        // widgetSelected reports as a missing template.
        InputStream in = ExpWayBillInputDownloadListener.class.getClassLoader().getResourceAsStream(fileName);
        return in;
    }

    public static Shell getShell() {
        // Creates a new top-level shell centred on the display client area, used only as a dialog
        // parent.
        Shell newShell = new Shell();
        Display display = Display.getCurrent();
        Rectangle displayBounds = display.getClientArea();
        Rectangle shellBounds = newShell.getBounds();
        int x = (displayBounds.width - shellBounds.width) / 2;
        int y = (displayBounds.height - shellBounds.height) / 2;
        newShell.setLocation(x, y);
        return newShell;
    }

    // 校验保存的文件路径及文件名
    private static String vilidateWriteFile(String filePath, String fileName) throws IOException {
        String errorMessage = "";
        if (StringUtils.isBlank(filePath)) {
            errorMessage = "文件路径为空";
        }
        // Checked after the path, so when both are blank only the file name message is shown.
        if (StringUtils.isBlank(fileName)) {
            errorMessage = "文件名为空";
        }
        if (!StringUtils.isBlank(errorMessage)) {
            MessageDialog.openError(getShell(), "错误", errorMessage);
        }

        return errorMessage;
    }

}
