// Stand-in for Nebula CalendarCombo (org.eclipse.nebula.widgets.calendarcombo.IColorManager): colours of the
// calendar; the SWT calendar of this stand-in uses the platform colours, so none are asked for.
package org.eclipse.nebula.widgets.calendarcombo;

public interface IColorManager {
}
