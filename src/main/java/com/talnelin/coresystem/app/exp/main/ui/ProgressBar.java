/*
 * Calls a method, chosen by name, on a target object or class inside a JFace progress dialog and
 * hands back its return value. run starts an indeterminate task and calls execute. execute picks a
 * method whose name and argument count match and whose parameter types accept each non-null
 * argument, invokes it and stores the result. The static showProgress methods open a
 * ProgressMonitorDialog on the active shell, wait for the run and rewrap failures as BizException.
 * sendData applies this to the client transporter's sendData call.
 */
package com.talnelin.coresystem.app.exp.main.ui;

import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.server.exception.BizException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ProgressBar implements IRunnableWithProgress {
    
    private Object target;
    private String methodName;
    private Object[] args;
    private String message;
    
    /**
     * Set by execute and read by showProgress once the dialog returns; it stays null before the
     * call, and Method.invoke yields null for void methods.
     */
    private Object result;

    public ProgressBar(Object target, String methodName, Object...args) {
        this.target = target;
        this.methodName = methodName;
        this.args = args;
        // The default text comes from the "progress.message" key; setMessage can replace it before
        // run.
        message = Messages.getString("progress.message");
    }
    
    protected void execute() throws BizException {
        Method method = null;
        Class<?> clazz = null;
        // A Class target allows static methods to be called, since invoke ignores the receiver for
        // static methods.
        if(target instanceof Class){
            clazz = (Class<?>)target;
        }else{
            clazz = target.getClass();
        }
        
        // Declared methods are searched first, including non-public ones of this class but not
        // inherited ones. The getMethods pass below adds inherited public methods. The JDK gives
        // no order for either array, so among several matching overloads the one found first is
        // used.
        Method[] methods = clazz.getDeclaredMethods();
        for(Method tmp : methods){
            if(tmp.getName().equals(methodName)){
                Class<?>[] types = tmp.getParameterTypes();
                if(types.length == args.length){
                    boolean sam = true;
                    for(int i = 0; i < args.length; i++){
                        // A null argument matches any parameter type. isAssignableFrom compares
                        // against the argument's runtime class, so a primitive parameter such as
                        // int does not match a boxed Integer.
                        if(args[i] != null && !types[i].isAssignableFrom(args[i].getClass())){
                            sam = false;
                            break;
                        }
                    }
                    if(sam){
                        method = tmp;
                        break;
                    }
                }
            }
        }
        if (method == null) {
            methods = clazz.getMethods();
            for(Method tmp : methods){
                if(tmp.getName().equals(methodName)){
                    Class<?>[] types = tmp.getParameterTypes();
                    if(types.length == args.length){
                        boolean sam = true;
                        for(int i = 0; i < args.length; i++){
                            if(args[i] != null && !types[i].isAssignableFrom(args[i].getClass())){
                                sam = false;
                                break;
                            }
                        }
                        if(sam){
                            method = tmp;
                            break;
                        }
                    }
                }
            }
            
        }
        
        if (method == null) {
            throw new BizException(target.getClass().getName() + "." + methodName + " not found");
        }
        try {
            // Non-public methods are made accessible before the call.
            if(!Modifier.isPublic(method.getModifiers())){
                method.setAccessible(true);
            }
            // The args array is spread as the method's parameters.
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The called method's own exception is unwrapped so its message reaches the caller;
            // other reflection failures keep their own message.
            throw new BizException(e.getTargetException().getMessage());
        } catch (Exception e) {
            throw new BizException(e.getMessage());
        }
    }

    @Override
    public void run(IProgressMonitor monitor) throws BizException {
        // UNKNOWN shows an indeterminate bar; only beginTask is called, no progress steps.
        monitor.beginTask(message, IProgressMonitor.UNKNOWN);
        execute();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    public Object getResult() {
        return result;
    }
    
    public static void showProgress(IRunnableWithProgress progressBar) throws BizException {
        Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
        try {
            // fork=true runs the runnable off the UI thread, so the invoked method must not touch
            // SWT widgets directly; cancelable=false hides the cancel button.
            dialog.run(true, false, progressBar);
        } catch (BizException e) {
            throw e;
        } catch (InvocationTargetException e) {
            throw new BizException(e.getTargetException().getMessage());
        } catch (Exception e) {
            throw new BizException(e.getMessage());
        }
        
    }
    
    /**
     * Builds a ProgressBar for one call, waits for the dialog to finish the run, then returns the
     * stored result.
     */
    public static Object showProgress(Object target, String methodName, Object...args) throws BizException {
        ProgressBar progressBar = new ProgressBar(target, methodName, args);
        Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
        try {
            dialog.run(true, false, progressBar);
        } catch (BizException e) {
            throw e;
        } catch (InvocationTargetException e) {
            throw new BizException(e.getTargetException().getMessage());
        } catch (Exception e) {
            throw new BizException(e.getMessage());
        }
        return progressBar.getResult();
    }
    
    /**
     * Calls sendData(url, arg) on the transporter object by reflection, under the progress dialog.
     */
    public static Object sendData(String url, Object arg) throws BizException {
        return showProgress(Client.getTransporter(), "sendData", url, arg);
    }
}
