/*
 * Service contract for listing, updating, saving and deleting DownMachineItem records, with every
 * operation reporting failure as ExpException; Guice binds it to ExpRutMachineServiceImpl by
 * default through @ImplementedBy.
 */
package com.talnelin.coresystem.app.exp.main.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.app.exp.main.service.impl.ExpRutMachineServiceImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;

import java.util.List;

@ImplementedBy(ExpRutMachineServiceImpl.class)
public interface IExpRutMachineService {
	
    public List<DownMachineItem> getRutMachineList() throws ExpException;
    
    /**
     * The implementation validates the item before writing, for update and save but not for
     * delete.
     */
    public void updateRutMachine(DownMachineItem domain)throws ExpException;

    public void saveRutMachine(DownMachineItem domain)throws ExpException;

    public void deleteRutMachine(DownMachineItem domain)throws ExpException;

}
