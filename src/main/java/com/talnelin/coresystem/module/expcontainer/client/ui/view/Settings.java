/*
 * Calendar-combo settings that enable keyboard navigation within the calendar.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;

class Settings extends DefaultSettings {
	@Override
	public boolean keyboardNavigatesCalendar() {
		return true;
	}
}
