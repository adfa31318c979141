/*
 * Calendar combo settings enabling keyboard navigation inside the drop-down calendar.
 */
package com.talnelin.coresystem.app.exp.main.ui.view;

import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;

 class Settings extends DefaultSettings {
	 public boolean keyboardNavigatesCalendar() { return true; }
}
