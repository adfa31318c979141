// Stand-in for Nebula CalendarCombo (org.eclipse.nebula.widgets.calendarcombo.ISettings): the settings a
// CalendarCombo reads (only those this project needs).
package org.eclipse.nebula.widgets.calendarcombo;

public interface ISettings {

	/** The SimpleDateFormat pattern of the text. */
	String getDateFormat();

	/** When true the arrow keys move the day in the open calendar. */
	boolean keyboardNavigatesCalendar();
}
