package com.talnelin.coresystem.module.expcommon.client.base.ui.manager;

/**
 * Marker type with no members, used only to type check-box managers.
 */
public interface IExpCheckBoxManager {

}
