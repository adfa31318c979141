// Stand-in for Nebula CalendarCombo (org.eclipse.nebula.widgets.calendarcombo.DefaultSettings): the default
// settings, subclassed by the callers to switch keyboard navigation on.
package org.eclipse.nebula.widgets.calendarcombo;

public class DefaultSettings implements ISettings {

	public String getDateFormat() {
		return "yyyy-MM-dd";
	}

	public boolean keyboardNavigatesCalendar() {
		return false;
	}
}
