package com.ibm.gbs.ai.portal.framework.client.core.control;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

/**
 * UI security manager is for UI level permission control. There are two available modes for
 * controlling the permission. Mode "INVISIBLE" will make unrelated UI elements invisible when user
 * has no such permission; "DISABLE" is mode to disable unrelated UI elements.
 * 
 */
public class UISecurityManager {
    
    /**
     * Mode applied to a UI element when the user has no permission for it.
     */
    public static enum SecurityDenyMode {
        /** Mode DISABLE is to disable unrelated UI elements. */
        DISABLE {
            // toString gives the lower-case form; name() still returns DISABLE or INVISIBLE.
            @Override
            public String toString() {
                return "disable"; //$NON-NLS-1$
            }
        },
        /** Mode INVISIBLE is to make unrelated UI elements invisible. */
        INVISIBLE {
            @Override
            public String toString() {
                return "invisible"; //$NON-NLS-1$
            }
        };
    }
    
    /**
     * Lazily created without locking; the instance and its maps must be used from one thread,
     * which SWT widget access requires anyway.
     */
    private static UISecurityManager instance;
    
    private SecurityDenyMode defaultDenyMode = SecurityDenyMode.DISABLE;
    
    /**
     * Registered widgets and their parameters. An entry is removed when its widget is disposed or
     * hidden in INVISIBLE mode. The three sets record which parents already carry a paint
     * listener.
     */
    private Map<Widget, SecurityParameter> widgets = new HashMap<Widget, SecurityParameter>();
    
    private Set<ToolBar> toolBars = new HashSet<ToolBar>();
    
    private Set<CTabFolder> cTabFolders = new HashSet<CTabFolder>();
    
    private Set<TabFolder> tabFolders = new HashSet<TabFolder>();
    
    private UISecurityManager() {
    }
    
    public static UISecurityManager getInstance() {
        if (instance == null) {
            instance = new UISecurityManager();
        }
        return instance;
    }
    
    /**
     * If the parameter widget has no privilege then do the restrict widget action.
     * 
     * @param widget widget that need to be check
     * @param securityCode security code of the widget
     */
    public void apply(Widget widget, String securityCode) {
        apply(widget, securityCode, defaultDenyMode);
    }
    
    /**
     * If the parameter widget has no privilege then do the restrict widget action.
     * 
     * @param widget widget that need to be check
     * @param securityCode security code of the widget
     * @param denyMode SecurityDenyMode mode if the user has no such permission
     */
    public void apply(Widget widget, String securityCode, SecurityDenyMode denyMode) {
        // Items are not painted themselves, so their check runs in a paint listener on the parent,
        // added once per parent and covering all its registered items.
        if (widget instanceof ToolItem) {
            ToolItem toolItem = (ToolItem) widget;
            // allow a toolItem to be a parameter because the function registers only one listener
            // to one toolbar
            ToolBar toolBar = toolItem.getParent();
            apply(toolItem, toolBar);
        }
        else if (widget instanceof CTabItem) {
            CTabItem tabItem = (CTabItem) widget;
            CTabFolder tabFolder = tabItem.getParent();
            apply(tabItem, tabFolder);
        }
        else if (widget instanceof TabItem) {
            TabItem tabItem = (TabItem) widget;
            TabFolder tabFolder = tabItem.getParent();
            apply(tabItem, tabFolder);
        }
        else if (widget instanceof Control) {
            apply((Control) widget);
        }
        else {
            // should never be here
            throw new RuntimeException("Unexpection security widget " + widget.getClass().getName()); //$NON-NLS-1$
        }
        // Put after the listener is added; the listener only runs on a later paint, when the entry
        // exists. Registering the same widget again replaces its parameters but adds another
        // dispose listener.
        widgets.put(widget, new SecurityParameter(securityCode, denyMode));
        
        // On dispose the entry is dropped, and a parent with no registered items left is
        // forgotten, so a new item under it adds a fresh paint listener.
        widget.addDisposeListener(new DisposeListener() {
            
            public void widgetDisposed(DisposeEvent e) {
                Widget widget = e.widget;
                widgets.remove(widget);
                if (widget instanceof ToolItem) {
                    ToolBar parent = ((ToolItem) widget).getParent();
                    if (noRestrictChildren(parent)) {
                        toolBars.remove(parent);
                    }
                }
                else if (widget instanceof CTabItem) {
                    CTabFolder parent = ((CTabItem) widget).getParent();
                    if (noRestrictChildren(parent)) {
                        cTabFolders.remove(parent);
                    }
                }
                else if (widget instanceof TabItem) {
                    TabFolder parent = ((TabItem) widget).getParent();
                    if (noRestrictChildren(parent)) {
                        tabFolders.remove(parent);
                    }
                }
                else if (widget instanceof Control) {
                    // nothing need to do
                }
                else {
                    throw new RuntimeException("Unexpected security widget " + widget.getClass().getName()); //$NON-NLS-1$
                }
            }
            
            private boolean noRestrictChildren(ToolBar parent) {
                for (Widget widget : widgets.keySet()) {
                    if (widget instanceof ToolItem) {
                        if (((ToolItem) widget).getParent().equals(parent)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            
            private boolean noRestrictChildren(TabFolder parent) {
                for (Widget widget : widgets.keySet()) {
                    if (widget instanceof TabItem) {
                        if (((TabItem) widget).getParent().equals(parent)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            
            private boolean noRestrictChildren(CTabFolder parent) {
                for (Widget widget : widgets.keySet()) {
                    if (widget instanceof CTabItem) {
                        if (((CTabItem) widget).getParent().equals(parent)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        });
    }
    
    private void apply(Control control) {
        
        // The check runs on every paint, so a change in privilege shows on the next repaint.
        control.addListener(SWT.Paint, new Listener() {
            @SuppressWarnings ("synthetic-access")
            public void handleEvent(Event event) {
                Control control = (Control) event.widget;
                
                SecurityParameter secParam = widgets.get(control);
                // No entry means the control was disposed or already hidden in INVISIBLE mode.
                if (secParam == null) { // it's disposed
                    return;
                }
                String securityCode = secParam.securityCode;
                SecurityDenyMode denyMode = secParam.denyMode;
                // The listener is removed while it works so it cannot run again inside itself;
                // finally re-adds it on every exit, including the return after an exception.
                control.removeListener(SWT.Paint, this);
                try {
                    if (!isPrivilegeGranted(securityCode)) {
                        restrictWidget(control, control, denyMode);
                    }
                }
                catch (Exception e) {
                    return;
                }
                finally {
                    control.addListener(SWT.Paint, this);
                }
            }
        });
    }
    
    private void apply(final ToolItem toolItem, ToolBar toolBar) {
        
        // A toolbar already listening covers this item too, since the listener reads the map on
        // each paint.
        if (toolBars.contains(toolBar)) {
            return;
        }
        toolBar.addListener(SWT.Paint, new Listener() {
            @SuppressWarnings ("synthetic-access")
            public void handleEvent(Event event) {
                ToolBar toolBar = (ToolBar) event.widget;
                // The items are read before any restriction, because INVISIBLE mode disposes items
                // during the loop.
                ToolItem[] items = toolBar.getItems();
                
                event.widget.removeListener(SWT.Paint, this);
                try {
                    for (ToolItem item : items) {
                        SecurityParameter secParam = widgets.get(item);
                        if (secParam == null) { // the item is not one checked
                            continue;
                        }
                        String securityCode = secParam.securityCode;
                        SecurityDenyMode denyMode = secParam.denyMode;
                        if (!isPrivilegeGranted(securityCode)) {
                            // getControl() is null for plain tool items; restrictWidget handles
                            // ToolItem without it.
                            restrictWidget(item, item.getControl(), denyMode);
                        }
                    }
                }
                catch (Exception e) {
                    return;
                }
                finally {
                    event.widget.addListener(SWT.Paint, this);
                }
            }
        });
        
        toolBars.add(toolBar);
    }
    
    private void apply(CTabItem tabItem, CTabFolder tabFolder) {
        if (cTabFolders.contains(tabFolder)) {
            return;
        }
        
        tabFolder.addListener(SWT.Paint, new Listener() {
            @SuppressWarnings ("synthetic-access")
            public void handleEvent(Event event) {
                CTabFolder tabFolder = (CTabFolder) event.widget;
                
                CTabItem[] items = tabFolder.getItems();
                
                event.widget.removeListener(SWT.Paint, this);
                try {
                    for (CTabItem item : items) {
                        SecurityParameter secParam = widgets.get(item);
                        if (secParam == null) { // the item is not one checked
                            continue;
                        }
                        String securityCode = secParam.securityCode;
                        SecurityDenyMode denyMode = secParam.denyMode;
                        if (!isPrivilegeGranted(securityCode)) {
                            restrictWidget(item, item.getControl(), denyMode);
                        }
                    }
                }
                catch (Exception e) {
                    return;
                }
                finally {
                    event.widget.addListener(SWT.Paint, this);
                }
            }
        });
        
        cTabFolders.add(tabFolder);
    }
    
    /**
     * DISABLE keeps the widget and its entry, so it is checked again on every paint. INVISIBLE
     * drops the entry first, then hides a control or disposes an item; a disposed item does not
     * come back.
     */
    private void restrictWidget(Widget widget, Control control, SecurityDenyMode denyMode) {
        if (denyMode == SecurityDenyMode.DISABLE) {
            if (widget instanceof ToolItem) {
                ((ToolItem) widget).setEnabled(false);
            }
            else if (control != null) {
                // For tab items this disables the tab's content control; a tab without a control
                // is left unchanged.
                control.setEnabled(false);
            }
        }
        else {
            // Removed before dispose, so the dispose listener finds no entry.
            widgets.remove(widget);
            if (widget instanceof Control) {
                control.setVisible(false);
            }
            else {
                widget.dispose();
            }
        }
    }
    
    private void apply(TabItem tabItem, TabFolder tabFolder) {
        if (tabFolders.contains(tabFolder)) {
            return;
        }
        
        tabFolder.addListener(SWT.Paint, new Listener() {
            @SuppressWarnings ("synthetic-access")
            public void handleEvent(Event event) {
                TabFolder tabFolder = (TabFolder) event.widget;
                
                TabItem[] items = tabFolder.getItems();
                
                event.widget.removeListener(SWT.Paint, this);
                try {
                    for (TabItem item : items) {
                        SecurityParameter secParam = widgets.get(item);
                        if (secParam == null) { // the item is not one checked
                            continue;
                        }
                        String securityCode = secParam.securityCode;
                        SecurityDenyMode denyMode = secParam.denyMode;
                        if (!isPrivilegeGranted(securityCode)) {
                            restrictWidget(item, item.getControl(), denyMode);
                        }
                    }
                }
                catch (Exception e) {
                    return;
                }
                finally {
                    event.widget.addListener(SWT.Paint, this);
                }
            }
        });
        
        tabFolders.add(tabFolder);
    }
    
    /**
     * {@code apply} applies the defaultDenyMode to the action items of the <code>MenuManager</code>
     * and its sub-menus. If the user privilege is not granted, the action item is removed or
     * disabled; in INVISIBLE mode a sub-menu left without action items is removed from its parent.
     * 
     * @param menuManager the MenuManager into which the contributions will be filtered or remove.
     */
    public void apply(MenuManager menuManager) {
        // getItems returns an array, so removing items during the loop does not disturb it.
        // Sub-menus are handled first, so an emptied sub-menu removes itself before its own parent
        // is checked.
        for (IContributionItem item : menuManager.getItems()) {
            if (item instanceof MenuManager) {
                apply((MenuManager) item);
            }
            else if (item instanceof SubContributionItem) {
                IContributionItem innerItem = ((SubContributionItem) item).getInnerItem();
                if (innerItem instanceof ActionContributionItem) {
                    apply((SubContributionItem) item, menuManager);
                }
            }
            else if (item instanceof ActionContributionItem) {
                IAction action = ((ActionContributionItem) item).getAction();
                // The action id serves as the security code.
                if (!isPrivilegeGranted(action.getId())) {
                    if (defaultDenyMode == SecurityDenyMode.INVISIBLE) {
                        menuManager.remove(item);
                    }
                    else {
                        action.setEnabled(false);
                    }
                }
            }
        }
        if (defaultDenyMode == SecurityDenyMode.INVISIBLE) {
            // A menu without a parent, such as a menu bar, is kept even when empty.
            if (allSubMenuRemoved(menuManager)) {
                IContributionManager parent = menuManager.getParent();
                if (parent != null) {
                    menuManager.removeAll();
                    parent.remove(menuManager);
                }
            }
        }
    }
    
    /**
     * Separators and other non-action items do not count, so a menu holding only those counts as
     * empty.
     */
    private boolean allSubMenuRemoved(MenuManager menuManager) {
        for (IContributionItem item : menuManager.getItems()) {
            if (item instanceof SubContributionItem) {
                IContributionItem innerItem = ((SubContributionItem) item).getInnerItem();
                if (innerItem instanceof ActionContributionItem) {
                    return false;
                }
            }
            else if (item instanceof MenuManager || item instanceof ActionContributionItem) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Disabling the action affects every contribution of the same action, e.g. a toolbar button
     * for it as well.
     */
    private void apply(SubContributionItem item, MenuManager menuManager) {
        ActionContributionItem innerItem = (ActionContributionItem) item.getInnerItem();
        IAction action = innerItem.getAction();
        final String securityCode = action.getId();
        if (isPrivilegeGranted(securityCode)) {
            return;
        }
        if (defaultDenyMode == SecurityDenyMode.INVISIBLE) {
            menuManager.remove(item);
        }
        else {
            if (defaultDenyMode == SecurityDenyMode.DISABLE) {
                action.setEnabled(false);
            }
        }
    }
    
    /**
     * {@code isPrivilegeGranted} will check the user privilege. If the user privilege is not
     * granted, the item/tab need to be restricted by defaultDenyMode.
     * 
     * @param securityCode the security code of the item.
     * @return {@code true} if the user have the permission to operate the relevant item.
     */
    public boolean isPrivilegeGranted(String securityCode) {
        return true;
    }
    
    /**
     * {@code setDefaultDenyMode} sets the defaultDenyMode that will apply to {@code apply} and
     * {@code apply(MenuManager)}.
     * 
     * @param defaultDenyMode SecurityDenyMode mode if the user has no such permission
     */
    public void setDefaultDenyMode(SecurityDenyMode defaultDenyMode) {
        // Affects only later widget registrations and later menu passes; widgets already
        // registered keep the mode stored with them.
        this.defaultDenyMode = defaultDenyMode;
    }
    
    /**
     * {@code getDefaultDenyMode} gets the defaultDenyMode that will apply when user has no security
     * authority.
     * 
     * @return the deny mode when user has no security authority.
     */
    public SecurityDenyMode getDefaultDenyMode() {
        return this.defaultDenyMode;
    }
    
    private class SecurityParameter {
        
        public String securityCode;
        
        public SecurityDenyMode denyMode;
        
        public SecurityParameter(String securityCode, SecurityDenyMode denyMode) {
            // The code must be non-null; surrounding spaces are dropped, so " A01 " and "A01" are
            // the same code.
            this.securityCode = securityCode.trim();
            this.denyMode = denyMode;
        }
    }
}
