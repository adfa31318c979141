/*
 * Selection listener that exports the rows of the way-bill input table to a CSV file. It takes the
 * main table data from the view and shows an error when there are no rows. It then asks for a save
 * location, using ExpCsvFileUtil's default name. ConvertList turns the rows into a header line
 * plus one comma-joined line per item, and writeCsv writes them. The columns and their order come
 * from ExpWayBillInputItem.TABLEVIEWER_NAMELIST, where entry [0] is the title and [1] is the
 * property name.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.listener;

import com.ibm.gbs.ai.portal.framework.util.ClassUtils;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCsvFileUtil;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * 录单 导出列表监听事件
 * 
 */
public class ExpWayBillInputViewExportListener implements SelectionListener {

    /**
     * Expected to be an ExpWayBillInputView, since getUI casts it.
     */
    protected IExpRecordView opRecordView;

    public ExpWayBillInputViewExportListener(IExpRecordView opRecordView) {
        this.opRecordView = opRecordView;
    }

    public void widgetDefaultSelected(SelectionEvent event) {

    }

    @SuppressWarnings("unchecked")
    public void widgetSelected(SelectionEvent event) {
        if (!event.doit) {
            return;
        }
        // The unchecked generic cast of the table data is why the warning is suppressed.
        List<ExpBaseAux> list = getUI().getTableViewerMgr().getMainViewerData();
        if (list == null || list.size() == 0) {
            MessageDialog.openError(getShell(), "错误", "没有信息可以导出");
            return;
        }
        FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.SAVE);
        export.setFileName(ExpCsvFileUtil.getDefaultFileName());
        export.setText("选择导出路径");
        String test = export.open();
        if (test == null) {
            return;
        }

        // The directory and the file name are passed separately, as FileDialog returns them.
        ExpCsvFileUtil.writeCsv(export.getFilterPath(), export.getFileName(), ConvertList(list));

    }

    protected ExpWayBillInputView getUI() {
        // Throws ClassCastException if the view is some other IExpRecordView.
        return (ExpWayBillInputView) opRecordView;
    }

    protected List<Object> ConvertList(List<ExpBaseAux> list) {
        // 要显示的字段名称和字段英文key
        String[][] showList = ExpWayBillInputItem.TABLEVIEWER_NAMELIST;
        List<Object> returnList = new ArrayList<Object>();

        // 第一行显示字段名称
        String title = "";
        // Joins the titles with commas; titles A, B, C give the header "A,B,C".
        for (int i = 0; i < showList.length; i++) {
            if (StringUtils.isBlank(title)) {
                title = showList[i][0];
            } else {
                title = title + "," + showList[i][0];
            }
        }
        // 第一行放入字段名称title
        returnList.add(title);

        try {
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    // Every row must be an ExpWayBillInputItem; any other type throws a
                    // ClassCastException that is not caught below.
                    ExpWayBillInputItem item = (ExpWayBillInputItem) list.get(j);
                    // 从第二行开始
                    String line = "";
                    for (int k = 0; k < showList.length; k++) {
                        // Reads the property by name through reflection, so a name in the list
                        // without a matching getter ends the loop through the catch clauses.
                        Object value = ClassUtils.getObjectProperty(item, showList[k][1]);
                        if (value instanceof Date) {
                            // Dates are turned to text by DateUtils.convert; other values use
                            // their toString.
                            value = DateUtils.convert((Date) value);
                        }
                        // 按列位置拼接，空值也保留分隔符
                        if (k == 0) {
                            // A null value is written as the text "null", both here and in the
                            // concatenation below.
                            line = String.valueOf(value);
                        } else {
                            line = line + "," + value;
                        }
                    }
                    returnList.add(line);
                }
            }
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return returnList;
    }

    public static Shell getShell() {
        // Creates a new top-level shell centred on the display client area, used only as the
        // parent of the error dialog.
        Shell newShell = new Shell();
        Display display = Display.getCurrent();
        Rectangle displayBounds = display.getClientArea();
        Rectangle shellBounds = newShell.getBounds();
        int x = (displayBounds.width - shellBounds.width) / 2;
        int y = (displayBounds.height - shellBounds.height) / 2;
        newShell.setLocation(x, y);
        return newShell;
    }

}
