// Stand-in for Nebula CalendarCombo (org.eclipse.nebula.widgets.calendarcombo.CalendarCombo): a combo showing
// a date as text, with a button that opens a calendar to pick the day. Typed text is read with the settings'
// date format; an empty text means no date.
package org.eclipse.nebula.widgets.calendarcombo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class CalendarCombo extends Composite {

	private final ISettings settings;
	private final Combo combo;
	private final Button button;
	private Calendar date;

	public CalendarCombo(Composite parent, int style) {
		this(parent, style, new DefaultSettings(), null);
	}

	/**
	 * The colour manager is ignored here, so the popup always draws in the SWT calendar's own
	 * colours; Nebula's CalendarCombo takes its popup calendar's colours from the IColorManager.
	 */
	public CalendarCombo(Composite parent, int style, ISettings settings, IColorManager colorManager) {
		super(parent, style & SWT.BORDER);
		this.settings = settings != null ? settings : new DefaultSettings();
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		setLayout(layout);
		combo = new Combo(this, SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button = new Button(this, SWT.ARROW | SWT.DOWN);
		button.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, false, true));
		button.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				openCalendar();
			}
		});
		combo.addListener(SWT.KeyDown, new Listener() {
			public void handleEvent(Event e) {
				if (e.keyCode == SWT.ARROW_DOWN && (e.stateMask & SWT.ALT) != 0 || e.keyCode == SWT.F4) {
					e.doit = false;
					openCalendar();
				}
			}
		});
		combo.addListener(SWT.FocusOut, new Listener() {
			public void handleEvent(Event e) {
				syncFromText();
			}
		});
	}

	private SimpleDateFormat format() {
		SimpleDateFormat f = new SimpleDateFormat(settings.getDateFormat());
		f.setLenient(false);
		return f;
	}

	private void openCalendar() {
		if (!isEnabled()) {
			return;
		}
		syncFromText();
		DatePopup.open(combo, date, settings.keyboardNavigatesCalendar(), new DatePopup.Receiver() {
			public void picked(Calendar day) {
				if (!isDisposed()) {
					setDate(day);
				}
			}
		});
	}

	/** Takes over a date typed into the text (when it differs from the shown date and can be read). */
	private void syncFromText() {
		if (combo.isDisposed()) {
			return;
		}
		String text = combo.getText().trim();
		if (text.length() == 0) {
			date = null;
			return;
		}
		if (date != null && text.equals(format().format(date.getTime()))) {
			return;
		}
		try {
			Date d = format().parse(text);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			date = c;
		} catch (ParseException e) {
			// not a date: the last good date stays
		}
	}

	/** The chosen date (the same Calendar object while the date does not change), or null when the text is empty. */
	public Calendar getDate() {
		checkWidget();
		syncFromText();
		return date;
	}

	/** The text shown, e.g. "2012-05-31"; "" when no date is set. */
	public String getDateAsString() {
		checkWidget();
		return combo.getText().trim();
	}

	public void setDate(Calendar calendar) {
		checkWidget();
		date = calendar;
		combo.setText(calendar == null ? "" : format().format(calendar.getTime()));
	}

	public void setDate(Date date) {
		checkWidget();
		Calendar c = null;
		if (date != null) {
			c = Calendar.getInstance();
			c.setTime(date);
		}
		setDate(c);
	}

	public void setText(String text) {
		checkWidget();
		combo.setText(text == null ? "" : text);
		syncFromText();
	}

	public String getText() {
		checkWidget();
		return combo.getText();
	}

	public Combo getCombo() {
		checkWidget();
		return combo;
	}

	public void addModifyListener(ModifyListener listener) {
		checkWidget();
		combo.addModifyListener(listener);
	}

	public void removeModifyListener(ModifyListener listener) {
		checkWidget();
		combo.removeModifyListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		combo.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	@Override
	public boolean setFocus() {
		checkWidget();
		return combo.setFocus();
	}
}
