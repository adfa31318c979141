/*
 * Wires keyboard, focus and text listeners onto the controls of a scan-entry view so that users
 * can move between fields with Tab, the arrow keys and Enter. A subclass supplies the control
 * lists in initListenerManager. The constructor then adds, in order: trimming, rule checks and
 * scan-box handling; the subclass hook addListener; and finally navigation and input-mode
 * listeners. Tab and Enter navigation walk a flat list of rows, each holding a control followed by
 * per-key Boolean flags. Arrow navigation walks a two-dimensional grid instead, and each walk
 * caches the positions it finds in a map.
 */
package com.talnelin.coresystem.module.expcommon.client.base.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.AreaCombo;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 快递系统窗口 事件监听管理  通用基类
 */
public abstract class ExpViewListenerBaseManager extends BaseExp{

	/**
	 * Logger named after the concrete subclass, since getClass() is resolved at run time.
	 */
	protected final Log logger = LogFactory.getLog(getClass()); 
	
	protected IExpRecordView opRecordView;
	
	/**
	 * Each element is an Object[] whose index 0 is the Control and whose indexes Tab_Flag,
	 * Enter_Flag and Direction_Flag hold Boolean switches read by find; null skips every
	 * list-driven setup.
	 */
	private Object[] CONTROL_ALL_LIST = null;
	/**
	 * Arrow-key grid indexed as [row][column]; rows may have different lengths.
	 */
	private Control[][] CONTROL_SORT_UPDOWNKEY = null;
	/**
	 * Text controls meant for native IME input, exposed through getInputModePinYin.
	 */
	private Control[] INPUT_MODE_PINYIN = null;
	/**
	 * Extra Text controls whose IME is switched to SWT.NONE on focus, in addition to the scan box.
	 */
	private Control[] INPUT_MODE_NONE = null;
	
	
	/**
	 * The order matters: the lists must exist before the listener passes read them. Rule-check key
	 * listeners are registered before the Enter-jump listeners, and SWT calls listeners in the
	 * order they were added, so a rejected Enter already has doit false when the jump listener
	 * checks it.
	 */
	public ExpViewListenerBaseManager (IExpRecordView view){
		setUI(view);
		//init control List
		initListenerManager();
		beforeAddCustomerListener();
		// listener
		addListener();
		
		affterAddCustomerListener();
	}
	
	
	
	/**
	 * Subclasses fill the control lists here through the protected setters; it runs after the view
	 * is set but before any listener is added.
	 */
	abstract protected void initListenerManager();

	/**
	 * Hook for subclass listeners, called between the two built-in listener passes.
	 */
	public void addListener() {
	}
	
	protected void setUI(IExpRecordView view){
		this.opRecordView = view;
	}
	
	protected IExpRecordView getUI(){
		return this.opRecordView;
	}
 
	protected void setControlAllList(Object[] list){
		this.CONTROL_ALL_LIST = list;
	}
	
	protected Object[] getControlAllList(){
		return this.CONTROL_ALL_LIST;
	}
	
	/**
	 * Used by Tab and Shift+Tab in addKeyControlSort.
	 */
	protected Object[] getControlSortTabKey(){
		// 默认直接使用该窗口总管理List，如果需要自己额外指定Tab管理，子类自行重写方法
		return CONTROL_ALL_LIST;
	}
	
	/**
	 * Nothing in this class calls it; Enter handling jumps to the scan box instead.
	 */
	protected Object[] getControlSortEnterKey(){
		return CONTROL_ALL_LIST;
	}
	
	protected void setControlSortDirectionKey(Control[][] list){
		this.CONTROL_SORT_UPDOWNKEY = list;
	}
	
	protected Control[][] getControlSortDirectionKey(){
		return CONTROL_SORT_UPDOWNKEY;
	}
	
	protected Control[] getInputModePinYin(){
		return INPUT_MODE_PINYIN;
	}
	
	protected void setInputModePinYin(Control[] list){
		this.INPUT_MODE_PINYIN = list;
	}
	
	protected Control[] getInputModeNone(){
		return INPUT_MODE_NONE;
	}
	
	protected void setInputModeNone(Control[] list){
		this.INPUT_MODE_NONE = list;
	}

	@SuppressWarnings("unused")
	private void beforeAddCustomerListener(){
		// Trim is added before the rule check for each control, so on Enter the rule check reads
		// the already trimmed text.
		Object[] controls = getControlAllList();
		if(controls == null)return;
		for(int i = 0 ; i < controls.length ; i ++){
			Object[] controlObject = (Object[])controls[i];
			Control control = (Control)controlObject[0];
			addTrimListener(control);
			addScanNumberRuleCheckListener(control);
		}
		addTextSacanDoListener();
	}
	
	
	/**
	 * 为各控件添加Tab、方向键以及回车键的焦点控制，并关闭扫描输入框等控件的输入法。
	 */
	@SuppressWarnings("unused")
	private void affterAddCustomerListener(){
		Object[] controls = getControlAllList();
		if(controls == null)return;
		for(int i = 0 ; i < controls.length ; i ++){
			Object[] controlObject = (Object[])controls[i];
			Control control = (Control)controlObject[0];
			addKeyControlSort(control);
			//Enter
			addEnterKeyControlSort(control);
		}
		
		// The scan box always gets the no-IME mode, even when the subclass list is null.
		addNoneInputMode(new Text[]{getUI().getTextScanDo()});
		addNoneInputMode(getInputModeNone());
	}
		
	
	
	
	/**
	 * 焦点控制：Tab、Shift+Tab按总管理列表前后跳转，方向键按二维列表上下左右跳转，
	 * 找到可用的控件后取消默认的遍历动作。
	 */
	protected void addKeyControlSort(final Control pre){
		// A null control is ignored, so lists may contain empty slots for this step.
		if(pre == null)return;
		//TAB
		pre.addTraverseListener(new TraverseListener(){

			@Override
			public void keyTraversed(TraverseEvent event) {
				// doit is only cleared when a target was found; otherwise SWT's default traversal
				// still runs.
				boolean doNext = true;
				if(event.detail == SWT.TRAVERSE_TAB_NEXT){
					// Row Tab flag is read at index Tab_Flag, so a row whose flag is false is
					// skipped.
					Control next = find(getControlSortTabKey(),(Control)event.widget, 1,Tab_Flag);
					if(next != null){
						doNext = false;
						next.forceFocus();
					}
				}else if(event.detail == SWT.TRAVERSE_TAB_PREVIOUS){
					Control next = find(getControlSortTabKey(),(Control)event.widget, -1,Tab_Flag);
					if(next != null){
						doNext = false;
						next.forceFocus();
					}
				}else if(event.detail == SWT.TRAVERSE_ARROW_NEXT){
					if(ExpCommonUtils.isEnterRightCode(event.keyCode) && CanDirection(event.getSource(),event.keyCode)){
						// right
						Control next = find(getControlSortDirectionKey(),(Control)event.widget, 1,0);
						if(next != null){
							doNext = false;
							next.forceFocus();
						}
					}else if(ExpCommonUtils.isEnterDownCode(event.keyCode) && CanDirection(event.getSource(),event.keyCode)){
						// down
						Control next = find(getControlSortDirectionKey(),(Control)event.widget, 0,1);
						if(next != null){
							doNext = false;
							next.forceFocus();
						}
					}
				}else if(event.detail == SWT.TRAVERSE_ARROW_PREVIOUS){
					if(ExpCommonUtils.isEnterLeftCode(event.keyCode) && CanDirection(event.getSource(),event.keyCode)){
						// left
						Control next = find(getControlSortDirectionKey(),(Control)event.widget,-1,0);
						if(next != null){
							doNext = false;
							next.forceFocus();
						}
					}else if(ExpCommonUtils.isEnterUpCode(event.keyCode) && CanDirection(event.getSource(),event.keyCode)){
						// up
						Control next = find(getControlSortDirectionKey(),(Control)event.widget, 0,-1);
						if(next != null){
							doNext = false;
							next.forceFocus();
						}
					}
				}
				if(!doNext){
					event.doit = doNext;
				}
			}
			
		});
	}
	
	/**
	 * 返回是否可以上下左右移动，总之例如Combo和Text控件，往右走不能在文本框中间或者起始点往左或者右走，就屏蔽掉
	 * 因为右键和左键都是各自的光标移动功能，而且前提是文本的校验不是在这里控制。
	 * */
	private boolean CanDirection(Object source,int keyCode){
		if(source instanceof Text){
			Text t = (Text)source;
			int caretPos = t.getCaretPosition(); // 光标位置
			int lenth = t.getText().length() ; // 文本长度
			if(ExpCommonUtils.isEnterLeftCode(keyCode) || ExpCommonUtils.isEnterUpCode(keyCode)){
				// 左键或则是上键不是起始点,那么就不移动。
				if(caretPos != 0){
					return false;
				}
			} else if(ExpCommonUtils.isEnterRightCode(keyCode) || ExpCommonUtils.isEnterDownCode(keyCode)){
				// 右键或则是下键不是结束点,那么就不移动。
				if(caretPos != lenth){
					return false;
				}
			}
		}else if(source instanceof Combo){
			Combo combo = (Combo)source;
			int selectionIndex = combo.getSelectionIndex();
			int itemCount = combo.getItemCount();
			
			//Combo类型
			if((combo.getStyle() & SWT.READ_ONLY ) == 0){
				//组合框，生成输入框效果的
				if(ExpCommonUtils.isEnterLeftCode(keyCode) || ExpCommonUtils.isEnterRightCode(keyCode)){
					// 左键或则是右键就不判断。
					
				}else if(ExpCommonUtils.isEnterUpCode(keyCode)){
					// 上键不是最上端,那么就不移动。
					if(selectionIndex != 0){
						return false;
					}
				}else if(ExpCommonUtils.isEnterDownCode(keyCode)){
					// 下键不是最下端,那么就不移动。
					if(selectionIndex + 1 != itemCount){
						return false;
					}
				}
			} else {
				//下拉，生成列表效果的
				 if(ExpCommonUtils.isEnterLeftCode(keyCode) || ExpCommonUtils.isEnterUpCode(keyCode)){
					// 左键或则是上键不是起始点,那么就不移动。
					if(selectionIndex != 0){
						return false;
					}
				}else if(ExpCommonUtils.isEnterRightCode(keyCode) || ExpCommonUtils.isEnterDownCode(keyCode)){
					// 右键或则是下键不是结束点,那么就不移动。
					if(selectionIndex + 1 != itemCount){
						return false;
					}
				}
			}
			
		}
		return true;
	}
		
	/**
	 * Combo修改、按钮选择或者回车键释放后，清除错误信息并把光标跳转到扫描输入框。
	 * */
	protected void addEnterKeyControlSort(final Control pre){
		if(pre == null)return;
		
		// Combos and buttons get no key listener here, only the modify or selection handler.
		if(pre instanceof Combo) {
			Combo preCombo = (Combo)pre;
			preCombo.addModifyListener(new ModifyListener() {

				@Override
				public void modifyText(ModifyEvent event) {
					// Only reacts when a read-only combo itself has focus, so setting its text from
					// code or typing into an editable combo does not pull focus to the scan box.
					if(((Control)event.getSource()).isFocusControl()
							&& (((Control)event.getSource()).getStyle() & SWT.READ_ONLY) != 0){
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
						// 把光标跳转到扫描输入框
						getUI().getTextScanDo().forceFocus();
					}
				}
				
			});
		}else
		if(pre instanceof Button) {
			// Any button press clears the message and returns focus to the scan box.
			Button preButton = (Button)pre;
			preButton.addSelectionListener(new SelectionListener(){

				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
				}

				@Override
				public void widgetSelected(SelectionEvent event) {
					showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
					// 把光标跳转到扫描输入框
					getUI().getTextScanDo().forceFocus();
				}
			});
		}else
		{	
			//普通Enter效果
			pre.addKeyListener(new KeyListener(){
	
				// Held per listener instance, so each control remembers its own last Enter press.
				private boolean enterVetoed = false;
	
				@Override
				public void keyPressed(KeyEvent event) {
					if(ExpCommonUtils.isEnterKeyCode(event.keyCode)){
						enterVetoed = !event.doit;
					}
				}
	
				@Override
				public void keyReleased(KeyEvent event) {
					int keyCode = event.keyCode;
					// Remembers the doit of the Enter press so that a rule check which rejected
					// it on keyPressed also stops the jump to the scan box.
					if(ExpCommonUtils.isEnterKeyCode(keyCode) && !enterVetoed){ //如果回车键释放
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
						// 把光标跳转到扫描输入框
						getUI().getTextScanDo().forceFocus();
					}
				}
				
			});
		}
	}
	
	
	/**
	 * These values are the indexes into each CONTROL_ALL_LIST row where the matching Boolean flag
	 * sits.
	 */
	protected final int Tab_Flag = 1;
	protected final int Enter_Flag = 2;
	protected final int Direction_Flag = 3;
	
	/**
	 * Shared recursion counter that bounds how many entries find skips in one search.
	 */
	private int findDepth = 0;
	
	/**
	 * Steps once in the given direction with wraparound, then recurses from the new entry while
	 * the target is disabled, hidden, read-only or has its flag off. Example: with 5 rows, index 4
	 * and direction 1 give newPos 0; index 0 and direction -1 give newPos 4. Only 1 and -1 are
	 * accepted as directions.
	 */
	protected Control find(Object[] list,Control current,int direction,int flagPos){
		
		if(list == null) return null;
		if(direction != -1 && direction != 1) return null;
		
		int index = -1;
		Object[] next = null;
		index = findInArray(list,current);
		if(index > -1){
			// find
			int newPos = -1;
			if(index + direction == list.length){
				newPos = 0;
			}else if(index + direction == -1){
				newPos = list.length-1;
			}else{
				newPos = index + direction;
			}
			
			next = (Object[])list[newPos];
			if(next != null)
			{
				// The chosen position is cached so the next lookup from that control skips the
				// linear search.
				positionMap.put((Control)next[0], newPos);
			}
		}
		if(next != null){
			// 控件不可用或者该标志位未开启时，继续找下一个
			if(reFind((Control)next[0],flagPos) || !((Boolean)next[flagPos])){
				// The recursion stops with null once every entry has been tried.
				if(findDepth >= list.length) return null;
				findDepth++;
				try{
					return find(list,(Control)next[0],direction,flagPos);
				}finally{
					// Restored in finally so the shared counter returns to its previous value even
					// if the search throws.
					findDepth--;
				}
			}
		}

		return (Control)next[0];
	}
	
 
	
	/**
	 * Walks the grid one step at a time, with both coordinates wrapping. Example: in a 4-row grid
	 * at y=3, moving down gives (3+1+4)%4 = 0. In a 3-wide row at x=2, moving right gives
	 * (2+1+3)%3 = 0.
	 */
	protected Control find(Control[][] list, Control current,int directionLR,int directionUD){
		if(list == null) return null;
		Control next = null;
		
		int[] xy = findInArray2(list,current);
		int x = xy[0];
		int y = xy[1];
		if(x == -1 || y == -1){
			return null;
		}
		
		// The width used for wrapping comes from the starting row, even when the step lands in
		// another row.
		int xLength = list[y].length;	//有多少各单位
		int yLength = list.length;
		
		int newX = x;
		int newY = y;
		while(next == null && next != current){
			newX = (newX + directionLR + xLength)%xLength;
			newY = (newY + directionUD + yLength)%yLength;
			// If the target row is shorter than newX, that cell is skipped and stepping continues.
			if(newX < list[newY].length){
				next = list[newY][newX];
			}
		}
		if(next != null){
			// Caches the landing cell so the recursive call below can start from it without
			// searching.
			positionMap2.put(next, new int[]{newX,newY});
		}
		
		if(next != null){
			if(reFind(next, Direction_Flag)){
				return find(list,next,directionLR,directionUD);
			}
		}
		
		return next;
	}
	
	
	/**
	 * flagPos is not consulted: a control is skipped when it is disabled, invisible or a
	 * non-editable Text.
	 */
	protected boolean reFind(Control source,int flagPos){
		if(source.getEnabled() == false || source.getVisible() == false) return true;
		if(source instanceof Text){
			Text t = (Text)source;
			if(t.getEditable() == false) return true;
		}
		return false;
	}
	
	private HashMap<Control, Integer> positionMap = new HashMap<Control, Integer>();
	/**
	 * A control also matches when its parent is the listed entry, so an inner widget of a
	 * composite maps to the composite's row. Only hits are cached; misses return -1 each time.
	 */
	private int findInArray(Object[] list,Control current){
		if(positionMap.get(current) != null){
			return positionMap.get(current);
		}
		int pos = -1;
		
		for(int i=0;i<list.length;i++){
			Control c = (Control)((Object[])list[i])[0];
			if(current == c || current.getParent() == c){
				pos = i;
				break;
			}
		}
		if(pos > -1){
			positionMap.put(current, pos);
		}
		return pos;
	}
	
	private HashMap positionMap2 = new HashMap();
	/**
	 * Returns {column, row}, or {-1, -1} when neither the control nor its parent is in any row;
	 * the first matching row wins.
	 */
	private int[] findInArray2(Control[][] list,Control current){
		if(positionMap2.get(current) != null){
			return (int[])positionMap2.get(current);
		}
		int x = -1;
		int y = -1;
		for(int i=0;i<list.length;i++){
			int index = ArrayUtils.indexOf(list[i], current);
			if(index == -1){
				index = ArrayUtils.indexOf(list[i], current.getParent());
			}
			if(index > -1){
				x = index;
				y = i;
				break;
			}
		}
		int[] pos = new int[]{x,y};
		if(x != -1 && y != -1){
			positionMap2.put(current, pos);
		}
		return pos;		
	}
	
	/**
	 * Turns the shell IME to native input while the Text has focus and back to none when focus
	 * leaves.
	 */
	private void addPinYinInputMode(Control[] texts){
		if(texts == null) return;
		for(Control t : texts){
			if(t == null) continue;
			if(t instanceof Text){
				t.addFocusListener(new FocusListener(){

					@Override
					public void focusLost(FocusEvent event) {
						((Text)event.getSource()).getShell().setImeInputMode(SWT.NONE);
					}

					@Override
					public void focusGained(FocusEvent event) {
						((Text)event.getSource()).getShell().setImeInputMode(SWT.NATIVE);
					}	
				});
			}
		}
	}
	
	private void addNoneInputMode(Control[] texts){
		if(texts == null) return;
		for(Control t : texts){
			if(t == null) continue;
			if(t instanceof Text){
				// Only focus gain is handled, so the IME stays off until another listener changes
				// it.
				t.addFocusListener(new FocusListener(){

					@Override
					public void focusLost(FocusEvent event) {
					}

					@Override
					public void focusGained(FocusEvent event) {
						((Text)event.getSource()).getShell().setImeInputMode(SWT.NONE);
					}	
				});
			}
		}
	}
	
	/**
	 * 扫描输入框回车时把内容转为大写。
	 * */
	private void addTextSacanDoListener() {
		Text t = getUI().getTextScanDo();
		if(t != null){
			t.addFocusListener(new FocusListener(){

				@Override
				public void focusLost(FocusEvent event) {
				}

				@Override
				public void focusGained(FocusEvent event) {
				}	
			});
			
			t.addKeyListener(new KeyListener(){
				@Override
				public void keyPressed(KeyEvent event) {
					 if(ExpCommonUtils.isEnterKeyCode(event.keyCode)){
						 Text t = (Text)event.getSource();
						 // StringUtils.upperCase returns null for null input; getText on an SWT
						 // Text returns a non-null string.
						 String newText = StringUtils.upperCase(t.getText());
						 t.setText(newText);
						 // Puts the caret at the end after replacing the text.
						 t.setSelection(newText.length());
					 }
				}

				@Override
				public void keyReleased(KeyEvent event) {
				}
				
			});
		}
		
	}

	/**
	 * Text listener: upper-cases the text when focus is lost and trims it on Enter.
	 */
	private void addTrimListener(Control control) {
		if(control == null) return;
		// Matching by class name rather than instanceof also covers subclasses whose names end in
		// "Text", such as CheckText; the handlers still cast only real Text sources.
		if(control.getClass().getName().endsWith("Text")){
			control.addFocusListener(new FocusListener(){
				@Override
				public void focusLost(FocusEvent event) {
					Object t = event.getSource();
					if(t instanceof Text){
						Text textControl = (Text)t;
						String newText = StringUtils.upperCase(textControl.getText());
						textControl.setText(newText);
					}
				}

				@Override
				public void focusGained(FocusEvent event) {
				}	
			});
			
			control.addKeyListener(new KeyListener(){
				@Override
				public void keyPressed(KeyEvent event) {
					 if(ExpCommonUtils.isEnterKeyCode(event.keyCode)){
						Object t = event.getSource();
						if(t instanceof Text){
							Text textControl = (Text)t;
							String text = textControl.getText();
							String newText = StringUtils.trim(text);
							// Leaves unchanged text alone, so the caret does not move when there
							// is nothing to trim.
							if(StringUtils.equals(text, newText)) return;
							textControl.setText(newText);
							textControl.setSelection(newText.length());
						}
					}
				}
				@Override
				public void keyReleased(KeyEvent event) {
				}
			});
		}
	}
	
	/**
	 * On Enter, rejects a CheckText value whose scan-number type is not the expected one, and
	 * rejects an AreaCombo entry that is not among its items. A rejection sets doit to false and
	 * shows the configured message.
	 */
	private void addScanNumberRuleCheckListener(Control control){
		if(control == null) return; 
		if(control instanceof CheckText){
			control.addKeyListener(new KeyListener(){
				@Override
				public void keyPressed(KeyEvent event) {
					 if(ExpCommonUtils.isEnterKeyCode(event.keyCode)){
						Object t = event.getSource();
						if(t instanceof CheckText){
							CheckText checkText = (CheckText)t;
							final String number = checkText.getText();
							if(StringUtils.isEmpty(number)) return;
							// Rule layout: index 0 is the accepted type (a String or a String[] of
							// types) and index 1 is the error message; any other shape disables
							// the check for this press.
							Object[] rule = checkText.getScanNumberRule();
							if(rule == null) return;
							Object type = null;
							String errorMessage = null;
							if(rule[0] != null && (rule[0] instanceof String || rule[0] instanceof String[])){
								type = rule[0];
							}else{
								return;
							}
							if(rule[1] != null && (rule[1] instanceof String)){
								errorMessage = (String)rule[1];
							}else{
								return;
							}
							IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
							String scanNumberType = null;
							boolean ok = false;
							try {
								scanNumberType = scanNewSvc.getScanNumberType(number);
							} catch (Exception e) {
							}
							if(StringUtils.isNotEmpty(scanNumberType)){
								if(type instanceof String){
									if(StringUtils.equals((String)type,scanNumberType)) ok = true;
								}else if(type instanceof String[]){
									// Accepts the value when the looked-up type appears anywhere
									// in the configured list.
									if(ArrayUtils.indexOf((String[])type,scanNumberType) > -1){
										ok = true;
									}
								}
							}
							if(!ok){
								event.doit = false;
								showErrorMessage(3, null, errorMessage, getUI().getLblErrorMessage());
							}
						}
					}
				}
				@Override
				public void keyReleased(KeyEvent event) {
				}
			});
		}else if(control instanceof AreaCombo){
			// The message is read once, at registration, so a combo without a message never gets
			// this check.
			if(StringUtils.isNotEmpty(((AreaCombo)control).getInputExsitMessage())){
				control.addKeyListener(new KeyListener(){
					@Override
					public void keyPressed(KeyEvent event) {
						 if(ExpCommonUtils.isEnterKeyCode(event.keyCode)){
							AreaCombo combo = (AreaCombo)event.getSource();
							String text = combo.getText();
							// Empty text passes; otherwise the text must equal an existing item,
							// as tested by indexOf.
							if(StringUtils.isNotEmpty(text) && combo.indexOf(text) < 0){
								event.doit = false;
								showErrorMessage(3, null, combo.getInputExsitMessage(), getUI().getLblErrorMessage());
							}
						 }
					}
					@Override
					public void keyReleased(KeyEvent event) {
					}
				});
			}
		}
	}
	
	/**
	 * Delegates to the view's controller, so subclasses may override this to change how messages
	 * are shown.
	 */
	protected void showErrorMessage(int level, String field, String message,Label lblErrorMessage) {
		getUI().getController().showErrorMessage(level, field, message, lblErrorMessage);
	}
	
}
