/*
 * Turns function keys and Ctrl+letter shortcuts into clicks on buttons of the focused workbench
 * view or its open dialog, and makes Shift+Tab cycle through the open views. add() registers two
 * display-wide filters: a KeyDown filter that walks the buttonHotKey table and a Traverse filter
 * that activates the next view. Both filters go through getCurrentUI to find the target. Keys are
 * matched by reflection: each key name in the table is turned into a call to a public
 * is<Key>KeyCode method on this class, and each button is fetched through a getter named in the
 * table.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control;

import com.ibm.gbs.ai.portal.framework.util.ClassUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class DisplayHotKey {
	
	/**
	 * Only the Shift+Tab handler writes to this logger, at debug level.
	 */
	private final Log logger = LogFactory.getLog(DisplayHotKey.class);
	
	/**
	 * Must run on the UI thread, because both registrations use Display.getCurrent(). Each call
	 * adds another pair of filters, so the same key press would be handled once per call.
	 */
	public void add(){
		addButtonHotKey();
		addTabChangeHotKey();
	}
	
	/**
	 * Each row holds the primary key name, the getter name used to fetch the button, a caption,
	 * and optional further key names from index 3 onward. Rows are tried in table order, and the
	 * first row whose keys match wins.
	 */
	public static String[][] buttonHotKey=new String[][]{
		{"F1","btnSave","保存 (F1)","CtrlS"},
		{"F2","btnModify","修改 (F2)","CtrlE"},
		{"F3","btnDelete","删除 (F3)","CtrlD"},
		{"F5","btnCancel","取消 (F5)","CtrlC"},
		{"F8","btnClose","关闭 (F8)"},
		{"F7","btnClear","清零 (F7)","CtrlR"},
		{"F6","btnWeight","称重 (F6)","CtrlW"},
		{"F9","btnExport","导出 (F9)","CtrlO"},
		{"F10","btnPrint","打印 (F10)","CtrlP"},
		{"F11","btnDiffUpload","上报差异 (F11)","CtrlU"},
		{"F4","btnDeletePackge","一键删包(F4)"},
		{"F12","btnDynParmConfig","参数设置 ","CtrlG"},
	};
	//保存  F1  Ctrl+S
	//修改  F2  Ctrl+E
	//删除  F3  Ctrl+D
	//取消  F5  Ctrl+C
	//关闭  F8  
	//清零  F7  Ctrl+R
	//称重  F6  Ctrl+W
	//导出  F9  Ctrl+O
	//打印  F10 Ctrl+P
	//上报差异  F11  Ctrl+U
	//一键删包  F4
	//参数设置   Ctrl+G
	
	private void addButtonHotKey(){
		// The filter sees every KeyDown on the display before any widget does, so it can take over
		// keys whatever widget has focus.
		Display.getCurrent().addFilter(SWT.KeyDown, new Listener() {
			@Override
			public void handleEvent(Event event) {
				for(int i=0;i<buttonHotKey.length;i++){
					String hotKey=buttonHotKey[i][0];//快捷键设置
					String buttonName=buttonHotKey[i][1];
					boolean doButtonAction=isHotKey(hotKey, event);
					if(!doButtonAction){
						// The extra keys in a row are tried only when Ctrl is the sole modifier,
						// because stateMask must equal SWT.CTRL exactly; Ctrl+Shift+S does not
						// reach them.
						if(event.stateMask==SWT.CTRL){//如果是CTRL按键
							if(buttonHotKey[i].length>3){
								// For the save row this passes {"CtrlS"}, which resolves to
								// isCtrlSKeyCode(Event).
								doButtonAction=isHotKey((String[])ArrayUtils.subarray(buttonHotKey[i],3,buttonHotKey[i].length),event);
							}
						}
					}
					if(doButtonAction){
						// When a dialog is active but offers no childDialog target, the method
						// returns here and the key goes on to normal handling.
						Object currentUI=getCurrentUI();
						if(currentUI==null){
							return;
						}
						Method getSaveMethod=getMethod(currentUI.getClass(),buttonName);
						if(getSaveMethod!=null){
							try {
								// The named getter is expected to return an SWT Button; the result
								// is cast to Button without a check.
								Button button=(Button)getSaveMethod.invoke(currentUI);
								if(button!=null){
									button.setFocus();
									// Firing Selection with the key event runs the button's own
									// listeners. Setting doit to false afterwards stops the key
									// from reaching the focused widget.
									button.notifyListeners(SWT.Selection, event);
									event.doit=false;
								}
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							} catch (InvocationTargetException e) {
								e.printStackTrace();
							}
						}
						// Once a row matches, no later row is tried, even if the getter was
						// missing or returned null.
						break;
					}
				}
			}
		});
	}
	
	private void addTabChangeHotKey(){
		// Only TRAVERSE_TAB_PREVIOUS (Shift+Tab) is handled here; other traversals pass through
		// unchanged.
		Display.getCurrent().addFilter(SWT.Traverse, new Listener() {
			@Override
			public void handleEvent(Event event) {
				if(event.detail==SWT.TRAVERSE_TAB_PREVIOUS){
					Object currentUI=getCurrentUI();
					if(currentUI==null){
						return;
					}
					IViewReference viewReferences[]=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
					// Index 0 is never a source or a target, so cycling covers views 1..n-1. The
					// current part is identified by comparing hash codes.
					for(int i=1;i<viewReferences.length;i++){
						if(viewReferences[i].getPart(false)!=null && currentUI.hashCode()==viewReferences[i].getPart(false).hashCode()){
							logger.debug("当前打开界面："+viewReferences[i].getId());
							// Wraps around: with 4 references and the current view at index 3,
							// nextIndex becomes 4, which is at least the length, so it resets to
							// 1.
							int nextIndex=i+1;
							if(nextIndex>=viewReferences.length){
								nextIndex=1;
							}
							// This case arises when the current view is the only one from index 1
							// onward, so there is nothing to switch to.
							if(nextIndex==i){
								return;
							}
							try {
								IViewReference nextViewReference=viewReferences[nextIndex];
								IWorkbenchPart nextPart=nextViewReference.getPart(false);
								String partId=nextViewReference.getId();
								// A part that is already created is asked for its secondId by
								// reflection; otherwise the reference's stored secondary id is
								// used.
								String partSecondId=nextPart!=null?getPartSecondId(nextPart):nextViewReference.getSecondaryId();
								logger.debug("即将打开界面 partId："+partId);
								logger.debug("即将打开界面 partSecondId："+partSecondId);
								// An empty secondary id or the value "-1" opens the view by its
								// primary id alone.
								if(StringUtils.isEmpty(partSecondId) || "-1".equals(partSecondId)){
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(partId);
								}else{
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(partId, partSecondId, IWorkbenchPage.VIEW_ACTIVATE);
								}
								// TRAVERSE_NONE cancels the default focus move once the next view
								// has been activated.
								event.detail=SWT.TRAVERSE_NONE;
								return;
							} catch (PartInitException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Returns true as soon as any one of the key names matches.
	 */
	private boolean isHotKey(String[] hotKeys,Event event){
		for(int i=0;i<hotKeys.length;i++){
			if(isHotKey(hotKeys[i],event)){
				return true;
			}
		}
		return false;
	}
	
	private boolean isHotKey(String hotKey,Event event){
		// Tries an overload that takes the key code first, then one that takes the whole event.
		// For example, "F1" resolves to isF1KeyCode(Integer) and "CtrlE" to isCtrlEKeyCode(Event).
		// A name with no matching public method yields false.
		Method isHotKeyCode=getMethod(DisplayHotKey.class,"is"+hotKey+"KeyCode",Integer.class);
		if(isHotKeyCode!=null){
			try {
				return (Boolean)isHotKeyCode.invoke(this,event.keyCode);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return false;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				return false;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				return false;
			}
		}
		isHotKeyCode=getMethod(DisplayHotKey.class,"is"+hotKey+"KeyCode",Event.class);
		if(isHotKeyCode!=null){
			try {
				return (Boolean)isHotKeyCode.invoke(this,event);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return false;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				return false;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Resolves the method through ClassUtils.getClassGetter and turns lookup failures into null,
	 * so callers only test for null.
	 */
	private Method getMethod(Class<?> clazz,String methodName){
		Method method=null;
		try {
			method=ClassUtils.getClassGetter(clazz,methodName);
		} catch (SecurityException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		}
		return method;
	}
	
	/**
	 * Uses Class.getMethod, so only public methods, including inherited ones, are found.
	 */
	private Method getMethod(Class<?> clazz,String methodName,Class<?>... methodParamType){
		Method method=null;
		try {
			method=clazz.getMethod(methodName,methodParamType);
		} catch (SecurityException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		}
		return method;
	}
	
	/**
	 * Returns null if the part has no secondId getter or the call fails; otherwise it returns the
	 * getter's int as a string.
	 */
	private String getPartSecondId(IWorkbenchPart iWorkbenchPart){
		Method secondIdMethod=getMethod(iWorkbenchPart.getClass(),"secondId");
		if(secondIdMethod!=null){
			try {
				int secondId=((Integer)secondIdMethod.invoke(iWorkbenchPart)).intValue();
				return String.valueOf(secondId);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return null;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				return null;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	private Object getCurrentUI(){
		return getCurrentUI(false);
	}
	
	/**
	 * A parented active shell means a dialog is in front. In that case the target is whatever the
	 * active part's childDialog getter returns, or null when basePart is true or no such getter
	 * exists. Otherwise the target is the active part itself.
	 */
	private Object getCurrentUI(boolean basePart){
		IWorkbenchPage page=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IWorkbenchPart focusPart=page.getActivePart();
		Shell activeShell=Display.getCurrent().getActiveShell();
		//如果弹出对话框为当前焦点，则执行对话框断保存操作
		if(activeShell.getParent()!=null){
			if(!basePart){
				Method childDialogMethod=getMethod(focusPart.getClass(),"childDialog");
				if(childDialogMethod!=null){
					try {
						return childDialogMethod.invoke(focusPart);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						return null;
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						return null;
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						return null;
					}
				}
			}
			return null;
		}
		return focusPart;
	}
	
	/**
	 * The Integer argument is unboxed for the comparison, because event.keyCode is boxed by the
	 * reflective call.
	 */
	public boolean isF1KeyCode(Integer keyCode){
		if(keyCode==SWT.F1){
			return true;
		}
		return false;
	}
		
	/**
	 * Accepts either letter case, but only when Ctrl is the sole modifier held.
	 */
	public boolean isCtrlEKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='e' || event.keyCode=='E')){
			return true;
		}
		return false;
	}
		
	public boolean isCtrlDKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='d' || event.keyCode=='D')){
			return true;
		}
		return false;
	}
		
	public boolean isCtrlCKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='c' || event.keyCode=='C')){
			return true;
		}
		return false;
	}
		
	public boolean isCtrlWKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='w' || event.keyCode=='W')){
			return true;
		}
		return false;
	}
		
	public boolean isCtrlRKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='r' || event.keyCode=='R')){
			return true;
		}
		return false;
	}
		
	public boolean isCtrlOKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='o' || event.keyCode=='O')){
			return true;
		}
		return false;
	}
	
	public boolean isCtrlXKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='x' || event.keyCode=='X')){
			return true;
		}
		return false;
	}
	
	public boolean isCtrlSKeyCode(Event event){
		if((event.stateMask==SWT.CTRL) && (event.keyCode=='s' || event.keyCode=='S')){
			return true;
		}
		return false;
	}
	
	public boolean isF2KeyCode(Integer keyCode){
		if(keyCode==SWT.F2){
			return true;
		}
		return false;
	}
	
	public boolean isF3KeyCode(Integer keyCode){
		if(keyCode==SWT.F3){
			return true;
		}
		return false;
	}
	
	public boolean isF4KeyCode(Integer keyCode){
		if(keyCode==SWT.F4){
			return true;
		}
		return false;
	}
	
	public boolean isF5KeyCode(Integer keyCode){
		if(keyCode==SWT.F5){
			return true;
		}
		return false;
	}
	
	public boolean isF6KeyCode(Integer keyCode){
		if(keyCode==SWT.F6){
			return true;
		}
		return false;
	}
	
	public boolean isF7KeyCode(Integer keyCode){
		if(keyCode==SWT.F7){
			return true;
		}
		return false;
	}
	
	public boolean isF8KeyCode(Integer keyCode){
		if(keyCode==SWT.F8){
			return true;
		}
		return false;
	}
	
	public boolean isF9KeyCode(Integer keyCode){
		if(keyCode==SWT.F9){
			return true;
		}
		return false;
	}
}
