// Part of the Nebula stand-ins (not a Nebula class): a borderless shell with an SWT calendar, opened under a
// control. Picking a day reports it; Enter, a double click, Escape or leaving the popup closes it.
package org.eclipse.nebula.widgets.calendarcombo;

import java.util.Calendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class DatePopup {

	/** Receives the picked day. */
	public interface Receiver {
		void picked(Calendar day);
	}

	private DatePopup() {
	}

	public static void open(Control anchor, Calendar initial, boolean keyboardNavigates, final Receiver receiver) {
		final Shell popup = new Shell(anchor.getShell(), SWT.NO_TRIM | SWT.ON_TOP | SWT.TOOL);
		popup.setLayout(new FillLayout());
		final DateTime calendar = new DateTime(popup, SWT.CALENDAR | SWT.BORDER);
		Calendar start = initial != null ? initial : Calendar.getInstance();
		calendar.setDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		final boolean[] done = { false };
		final Runnable pick = new Runnable() {
			public void run() {
				Calendar c = Calendar.getInstance();
				c.clear();
				c.set(calendar.getYear(), calendar.getMonth(), calendar.getDay());
				receiver.picked(c);
			}
		};
		final Runnable close = new Runnable() {
			public void run() {
				if (!done[0]) {
					done[0] = true;
					popup.dispose();
				}
			}
		};
		calendar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				pick.run();
			}
		});
		calendar.addListener(SWT.DefaultSelection, new Listener() {
			public void handleEvent(Event e) {
				pick.run();
				close.run();
			}
		});
		if (!keyboardNavigates) {
			calendar.addListener(SWT.KeyDown, new Listener() {
				public void handleEvent(Event e) {
					if (e.keyCode == SWT.ARROW_UP || e.keyCode == SWT.ARROW_DOWN || e.keyCode == SWT.ARROW_LEFT
							|| e.keyCode == SWT.ARROW_RIGHT) {
						e.doit = false;
					}
				}
			});
		}
		calendar.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					e.doit = false;
					close.run();
				} else if (e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false;
					pick.run();
					close.run();
				}
			}
		});
		popup.addListener(SWT.Deactivate, new Listener() {
			public void handleEvent(Event e) {
				popup.getDisplay().asyncExec(close);
			}
		});
		popup.pack();
		Point size = popup.getSize();
		Point at = anchor.toDisplay(0, anchor.getSize().y);
		Rectangle screen = anchor.getMonitor().getClientArea();
		if (at.y + size.y > screen.y + screen.height) {
			at.y = anchor.toDisplay(0, 0).y - size.y;
		}
		if (at.x + size.x > screen.x + screen.width) {
			at.x = screen.x + screen.width - size.x;
		}
		popup.setLocation(at);
		popup.open();
		calendar.setFocus();
	}
}
