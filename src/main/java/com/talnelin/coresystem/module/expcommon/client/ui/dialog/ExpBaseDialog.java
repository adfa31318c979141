/*
 * Gives SWT dialogs Enter-key handling between a filter text box and a result table, and leaves
 * the table lookup and the finishing step to subclasses. addControlListener attaches listeners to
 * both widgets. Each listener calls getTableViewer and disposeCurrentShell when the event fires,
 * so the subclass's viewer must exist by the time a key is handled. Enter in the text box moves
 * focus to the first row, and releasing Enter in either widget hands control to the subclass to
 * take the selection.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public abstract class ExpBaseDialog extends Dialog {

	public ExpBaseDialog(Shell parent) {
        super(parent);
    }

    public ExpBaseDialog(Shell parent, int type) {
        super(parent, type);
    }

	/**
	 * 为输入框和表格添加回车键监听
	 * @param text
	 * @param tableViewer
	 */
	protected void addControlListener(Text text, TableViewer tableViewer)
	{
		if(text!=null)
		{
			// The listener reads the table through getTableViewer() at event time rather than the
			// tableViewer argument, and it acts only when the table has at least one row.
			text.addTraverseListener(new TraverseListener()
			{
				@Override
				public void keyTraversed(TraverseEvent arg0)
				{
					if (ExpCommonUtils.isEnterDownCode(arg0.keyCode))
					{
						if (getTableViewer() != null && getTableViewer().getTable().getItemCount() > 0)
						{
							getTableViewer().getTable().forceFocus();
							getTableViewer().getTable().select(0);
						}
					}
				}
			});
			text.addKeyListener(new KeyListener()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					// 按enter键为选中列表第一项, 再次按enter键为完成选中操作
					if(ExpCommonUtils.isEnterKeyCode(e.keyCode)){
						if(getTableViewer() != null && getTableViewer().getTable().getItemCount() > 0)
						{
							getTableViewer().getTable().forceFocus();
							getTableViewer().getTable().select(0);
							// The first row has just been selected, so the subclass's
							// disposeCurrentShell takes that row as the dialog result.
							disposeCurrentShell();
						}
					}
				}

				@Override
				public void keyPressed(KeyEvent arg0)
				{
					
				}
			});
		}
		// Releasing Enter on the table finishes with whatever row is currently selected.
		if(tableViewer!=null)
		{
			tableViewer.getTable().addKeyListener(new KeyListener()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					if(ExpCommonUtils.isEnterKeyCode(e.keyCode)){
						disposeCurrentShell();
					}	
				}
				
				@Override
				public void keyPressed(KeyEvent arg0)
				{
					
				}
			});
		}
	}
	
	/**
	 * 返回该子类已经创建好的tableviewer给父类使用
	 * @return
	 */
	protected abstract TableViewer getTableViewer();
	
	/**
	 * 该方法在子类中实现
	 */
	protected abstract void disposeCurrentShell();

}
