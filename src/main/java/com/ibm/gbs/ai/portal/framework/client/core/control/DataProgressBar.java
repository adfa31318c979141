/*
 * Runs a named method by reflection inside a modal progress dialog and returns its result. The
 * static showProgress methods open a ProgressMonitorDialog that runs the work in a separate thread
 * with no cancel button. run starts an indeterminate task and calls execute, which finds and
 * invokes the method and stores its return value in result. Failures reach callers as
 * BizException, except that a SendDataOffLineException from the invoked method keeps its own type.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control;

import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.session.SendDataOffLineException;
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

public class DataProgressBar implements IRunnableWithProgress{
	
	private Object target;
	
	private String methodName;
	
	private Object[] args;
	
	private String message;
	
	private Object result;

	public DataProgressBar(Object target, String methodName, Object... args) {
		this.target = target;
		this.methodName = methodName;
		this.args = args;
		this.message = Messages.getString("progress.message");
	}

	/**
	 * Looks first among the class's declared methods, which include non-public ones, then among
	 * public methods, which include inherited ones. The first method whose name and parameter
	 * count match, and whose parameters accept each non-null argument, is used. A null argument
	 * matches any parameter, and a primitive parameter never matches a boxed argument, since
	 * int.class is not assignable from Integer. A Class target searches that class for static
	 * methods.
	 */
	protected void execute() throws BizException {
		Method method = null;
		Class<?> clazz = null;
		if (target instanceof Class)
			clazz = (Class<?>) target;
		else
			clazz = target.getClass();
	
		//Deal with private
		Method[] methods = clazz.getDeclaredMethods();
		for (Method m : methods) {
			if( !( m.getName().equals(methodName) ) )
				continue;
			Class<?>[] ptypes = m.getParameterTypes();
			if (ptypes.length != args.length)
				continue;
			boolean canInvoke = true;
			for (int i = 0; i < args.length; i++) {
				if (args[i] == null)
					continue;
				if (!ptypes[i].isAssignableFrom(args[i].getClass())) {
					canInvoke = false;
					break;
				}
			}
			if (canInvoke) {
				method=m;
				break;
			}
		}		
		
		if(method==null){
		
			methods = clazz.getMethods();
			for (Method m : methods) {
				if (!m.getName().equals(methodName))
					continue;
				Class<?>[] ptypes = m.getParameterTypes();
				if (ptypes.length != args.length)
					continue;
				boolean canInvoke = true;
				for (int i = 0; i < args.length; i++) {
					if (args[i] == null)
						continue;
					if (!ptypes[i].isAssignableFrom(args[i].getClass())) {
						canInvoke = false;
						break;
					}
				}
				if (canInvoke) {
					method=m;
					break;
				}
			}	
		}
		if(  method==null ){
			 throw new  BizException(target.getClass().getName()+"."+methodName+" not found");
		}
		try {
			//如果不是public,设置访问权限
			if( !( Modifier.isPublic(method.getModifiers()) ) ){
				method.setAccessible(true);
			}
			// A void method leaves result null.
			this.result = method.invoke(target, this.args);
		}catch(InvocationTargetException e) {
			// The thrown exception is unwrapped, and only its message is kept in the new
			// exception.
			if(e.getTargetException() instanceof SendDataOffLineException){
				throw new SendDataOffLineException(e.getTargetException().getMessage());
			}
			throw new BizException( e.getTargetException().getMessage() );
		}
		catch (Exception e) {
			throw new BizException(e.getMessage());
		}
		
	}

	public void run(IProgressMonitor monitor) throws BizException {
		monitor.beginTask(this.message, IProgressMonitor.UNKNOWN);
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
	
	/**
	 * Runs any runnable under the dialog. An exception wrapped by the dialog comes back as a
	 * BizException holding only its message.
	 */
	public static void showProgress(IRunnableWithProgress progressBar) throws BizException{
		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
		try {
			pmd.run(true, false, progressBar);
		} catch (BizException e) {
			throw e;
		}catch (InvocationTargetException e) {
			throw new BizException(e.getTargetException().getMessage());
		}catch (Exception e) {
			throw new BizException(e.getMessage());
		}
	}
	
	public static Object showProgress(Object target, String methodName, Object ... args) throws BizException{
		DataProgressBar progressBar =  new DataProgressBar(target, methodName, args);
		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
		try {
			pmd.run(true, false, progressBar);
			return progressBar.getResult();
		} catch(SendDataOffLineException e ) {
			throw e;
		} catch(BizException e) {
			throw e;
		} catch (InvocationTargetException e) {
			if(e.getTargetException() instanceof SendDataOffLineException){
				throw new SendDataOffLineException(e.getTargetException().getMessage());
			}
			throw new BizException(e.getTargetException().getMessage());
		}catch (Exception e) {
			throw new BizException(e.getMessage());
		}	
	}
	
	/**
	 * Sends obj to url through the transporter's sendData method under the progress dialog and
	 * returns its reply.
	 */
	public static Object sendData(String url, Object obj) throws BizException{
		return showProgress( Client.getTransporter(), "sendData", url,obj  );
	}

}
