/*
 * Controller contract for the down-machine screen: attach the view with setUI, fill it with init,
 * then handle save, cancel and delete; Guice binds ExpRutMachineControllerImpl by default.
 */
package com.talnelin.coresystem.app.exp.main.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.app.exp.main.controller.impl.ExpRutMachineControllerImpl;
import com.talnelin.coresystem.app.exp.main.ui.view.ApplyRutDownMachineView;

@ImplementedBy(ExpRutMachineControllerImpl.class)
public interface IExpRutMachineController {
	public void setUI(ApplyRutDownMachineView view);

	public void init();

	public void save();

	public void cancelButtonClick();

	public void deleteButtonClick();
}
