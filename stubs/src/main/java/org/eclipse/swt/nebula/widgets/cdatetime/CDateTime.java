// Stand-in for the early Nebula CDateTime (org.eclipse.swt.nebula.widgets.cdatetime.CDateTime): a date field
// (text "yyyy-MM-dd") with a button opening a calendar. The callers pass a numeric style of the original
// widget; only SWT.BORDER and SWT.READ_ONLY of it are used here.
package org.eclipse.swt.nebula.widgets.cdatetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.nebula.widgets.calendarcombo.DatePopup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class CDateTime extends Composite {

	private final Text text;
	private final Button button;
	private String pattern = "yyyy-MM-dd";
	private Date selection;

	public CDateTime(Composite parent, int style) {
		super(parent, style & SWT.BORDER);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		setLayout(layout);
		text = new Text(this, SWT.SINGLE | (style & SWT.READ_ONLY));
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button = new Button(this, SWT.ARROW | SWT.DOWN);
		button.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, false, true));
		button.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				openCalendar();
			}
		});
		text.addListener(SWT.FocusOut, new Listener() {
			public void handleEvent(Event e) {
				syncFromText();
			}
		});
	}

	private SimpleDateFormat format() {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setLenient(false);
		return f;
	}

	private void openCalendar() {
		if (!isEnabled()) {
			return;
		}
		syncFromText();
		Calendar start = null;
		if (selection != null) {
			start = Calendar.getInstance();
			start.setTime(selection);
		}
		DatePopup.open(text, start, true, new DatePopup.Receiver() {
			public void picked(Calendar day) {
				if (!isDisposed()) {
					setSelection(day.getTime());
				}
			}
		});
	}

	private void syncFromText() {
		if (text.isDisposed()) {
			return;
		}
		String t = text.getText().trim();
		if (t.length() == 0) {
			selection = null;
			return;
		}
		try {
			selection = format().parse(t);
		} catch (ParseException e) {
			// not a date: the last good date stays
		}
	}

	/** The date shown as text in the pattern ("yyyy-MM-dd" unless changed). */
	public String getText() {
		checkWidget();
		return text.getText();
	}

	public Date getSelection() {
		checkWidget();
		syncFromText();
		return selection;
	}

	public void setSelection(Date date) {
		checkWidget();
		selection = date;
		text.setText(date == null ? "" : format().format(date));
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		checkWidget();
		this.pattern = pattern;
		if (selection != null) {
			text.setText(format().format(selection));
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}
}
