/*
 * Exports a template spreadsheet bundled with the code to a location the user picks, when a
 * selection event fires. widgetSelected loads the template stream through getFile and shows an
 * error if it is absent. It then opens a save dialog with a default name, checks the chosen folder
 * and name with vilidateWriteFile, and copies the stream with copyFile. getShell supplies a
 * centred parent shell for every error dialog, and widgetDefaultSelected does nothing.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.listener;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class ExpCustDownloadListener implements SelectionListener {
	
	/**
	 * 默认选中
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * 获取文件
	 * @return
	 */
	private InputStream getFile(){
		// Resolved beside this class: the waybill-input part's template has the same name at the
		// classpath root, and all parts share one bundle here. Null when the resource is absent.
		return ExpCustDownloadListener.class.getResourceAsStream("config/templete.xls");
	}
	
	/**
	 * 选中
	 */
	public void widgetSelected(SelectionEvent event) {
		// The event's doit flag gates the whole export, so if it is false nothing happens.
		if(event.doit){
			InputStream inputStream = null;
			inputStream=getFile();
			if(inputStream==null){
				// The stream is null here, so there is nothing to copy; the user sees an error and
				// no save dialog opens.
				MessageDialog.openError(getShell(), "错误", "模板文件不存在");
				return ;
			}
			
			FileDialog dlg=new FileDialog(new Shell(SWT.APPLICATION_MODAL),SWT.SAVE);
	        dlg.setFileName("直客清单导入模板.xls");
	        dlg.setText("选择导出路径");
	        String fileName=dlg.open();
	        // A null result means the user cancelled the dialog.
	        if(fileName==null)
	        	return;
	        
	        try {
				// A non-blank result means the check failed and has already shown its own error
				// dialog; an IOException is only printed, and the copy below still runs.
				String vilidateWriteFile = vilidateWriteFile(dlg.getFilterPath(), dlg.getFileName());
				if(!StringUtils.isBlank(vilidateWriteFile))
					return;
				
			} catch (IOException e) {
				e.printStackTrace();
			}
	        // The target is rebuilt from the dialog's folder and file name, for example folder
	        // "out" and the default name give "out" + separator + "直客清单导入模板.xls".
	        copyFile(inputStream,dlg.getFilterPath()+File.separator+dlg.getFileName());
		}
	}

    /**
     * Both streams are closed only on the success path; on an exception they stay open and the
     * error is printed and shown to the user.
     */
    private void copyFile(InputStream inputStream,String newPath) { 
        FileOutputStream from = null; 
        try { 
            int bytesum = 0; 
            int byteread = 1024; // 读取的字节数 
            from = new FileOutputStream(newPath); 
            byte[] buffer = new byte[1024]; 
            // read returns up to 1024 bytes per call and -1 at the end, and only the bytes read
            // are written; a 2500-byte template is copied as 1024, 1024 and 452 bytes.
            while ((byteread = inputStream.read(buffer)) != -1) { 
                bytesum += byteread; // 字节数 文件大小 
                from.write(buffer, 0, byteread); 
            } 
            inputStream.close();
            from.flush();
            from.close();
        } catch (Exception e) { 
            // Any failure while opening, reading or writing lands here and is reported both on the
            // console and in a dialog.
            System.out.println("复制单个文件操作出错");  
            MessageDialog.openError(getShell(), "错误", "复制单个文件操作出错");
            e.printStackTrace(); 
        }  
     
    } 
    
    /**
     * Creates a new top-level shell on each call and centres it in the display's client area, for
     * example a 1920x1080 area and a 400x300 shell give location (760, 390); it must run on the UI
     * thread, since Display.getCurrent() returns null elsewhere.
     */
    public static Shell getShell() {  
        Shell shell = new Shell();   
        Display display = Display.getCurrent();  
        Rectangle bounds = display.getClientArea();  
        Rectangle rect = shell.getBounds();   
        int x = (bounds.width - rect.width) / 2;  
        int y = (bounds.height - rect.height) / 2;  
        shell.setLocation(x, y);   
        return shell;   
    }
	/**
	 * Returns an empty string when both values are non-blank, otherwise the error message, which
	 * is shown in a dialog before returning; when both are blank, the file-name message wins
	 * because it is assigned last.
	 */
	private static String vilidateWriteFile(String path, String fileName) throws IOException {
		String vilidateWriteFile = "";
		if(StringUtils.isBlank(path))
			vilidateWriteFile = "文件路径为空";
		if(StringUtils.isBlank(fileName))
			vilidateWriteFile = "文件名为空";
		if(StringUtils.isBlank(vilidateWriteFile)){
			
		}else{
			MessageDialog.openError(getShell(), "错误", vilidateWriteFile);
		}
		
		return vilidateWriteFile;
	}

}
