// Stand-in for KPrint (de.kupzog.ktools.kprint.gui.PrintPreview): a window showing the pages of a PDocument
// (page size of the default printer, else A4) with page buttons and a Print button that prints through the
// printer chosen in the SWT print dialog. open() returns when the window is closed.
package de.kupzog.ktools.kprint.gui;

import de.kupzog.ktools.kprint.boxes.PContext;
import de.kupzog.ktools.kprint.boxes.PDocument;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class PrintPreview {

	/** A4 in points. */
	private static final double A4_WIDTH_PT = 595.3d;
	private static final double A4_HEIGHT_PT = 841.9d;

	private final Shell parent;
	private final String title;
	private final Image icon;
	private final PDocument document;

	private Shell shell;
	private Canvas canvas;
	private Label pageLabel;
	private Image pageImage;
	private int page;
	private int pageCount = 1;
	private double[] pageSize;

	public PrintPreview(Shell parent, String title, Image icon, PDocument document) {
		this.parent = parent;
		this.title = title;
		this.icon = icon;
		this.document = document;
	}

	/** Page size in points: the default printer's printable page, else A4. */
	private double[] pageSizePt() {
		if (pageSize == null) {
			pageSize = findPageSizePt();
		}
		return pageSize;
	}

	private static double[] findPageSizePt() {
		PrinterData data = Printer.getDefaultPrinterData();
		if (data != null) {
			Printer printer = null;
			try {
				printer = new Printer(data);
				Rectangle b = printer.getBounds();
				Point dpi = printer.getDPI();
				return new double[] { b.width * 72d / dpi.x, b.height * 72d / dpi.y };
			} catch (Throwable e) {
				// no usable printer: A4
			} finally {
				if (printer != null) {
					printer.dispose();
				}
			}
		}
		return new double[] { A4_WIDTH_PT, A4_HEIGHT_PT };
	}

	public int open() {
		Display display = parent != null ? parent.getDisplay() : (Display.getCurrent() != null ? Display.getCurrent()
				: Display.getDefault());
		shell = parent != null ? new Shell(parent, SWT.SHELL_TRIM | SWT.APPLICATION_MODAL) : new Shell(display, SWT.SHELL_TRIM
				| SWT.APPLICATION_MODAL);
		shell.setText(title == null ? "" : title);
		if (icon != null) {
			shell.setImage(icon);
		}
		shell.setLayout(new GridLayout(1, false));

		Composite bar = new Composite(shell, SWT.NONE);
		bar.setLayout(new GridLayout(5, false));
		Button print = new Button(bar, SWT.PUSH);
		print.setText("Print...");
		print.setImage(IconSource.getImage("print"));
		Button prev = new Button(bar, SWT.PUSH);
		prev.setImage(IconSource.getImage("prev"));
		pageLabel = new Label(bar, SWT.NONE);
		pageLabel.setLayoutData(new GridData(80, SWT.DEFAULT));
		Button next = new Button(bar, SWT.PUSH);
		next.setImage(IconSource.getImage("next"));
		Button close = new Button(bar, SWT.PUSH);
		close.setText("Close");

		canvas = new Canvas(shell, SWT.BORDER | SWT.DOUBLE_BUFFERED);
		canvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		canvas.setBackground(display.getSystemColor(SWT.COLOR_GRAY));
		canvas.addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event e) {
				paint(e.gc);
			}
		});
		canvas.addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event e) {
				renderPage();
			}
		});
		print.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				print();
			}
		});
		prev.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				if (page > 0) {
					page--;
					renderPage();
				}
			}
		});
		next.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				if (page < pageCount - 1) {
					page++;
					renderPage();
				}
			}
		});
		close.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				shell.close();
			}
		});
		shell.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				if (pageImage != null) {
					pageImage.dispose();
				}
			}
		});
		Rectangle screen = display.getPrimaryMonitor().getClientArea();
		shell.setSize(Math.min(800, screen.width), Math.min(900, screen.height));
		shell.open();
		renderPage();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return 0;
	}

	/** Draws the current page into an image that fits the canvas. */
	private void renderPage() {
		if (canvas == null || canvas.isDisposed()) {
			return;
		}
		Rectangle area = canvas.getClientArea();
		if (area.width < 20 || area.height < 20) {
			return;
		}
		double[] size = pageSizePt();
		double scale = Math.min((area.width - 20) / size[0], (area.height - 20) / size[1]);
		int w = Math.max(1, (int) (size[0] * scale));
		int h = Math.max(1, (int) (size[1] * scale));
		if (pageImage != null) {
			pageImage.dispose();
		}
		Display display = canvas.getDisplay();
		pageImage = new Image(display, w, h);
		GC gc = new GC(pageImage);
		PContext ctx = new PContext(display, gc, scale);
		try {
			gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
			gc.fillRectangle(0, 0, w, h);
			int m = ctx.cmToPx(document.getMarginCm());
			Rectangle pageArea = new Rectangle(m, m, w - 2 * m, h - 2 * m);
			List<List<Object[]>> pages = document.paginate(ctx, pageArea);
			pageCount = pages.size();
			page = Math.min(page, pageCount - 1);
			PDocument.drawPage(ctx, pageArea, pages.get(page));
		} finally {
			ctx.dispose();
			gc.dispose();
		}
		pageLabel.setText((page + 1) + " / " + pageCount);
		canvas.redraw();
	}

	private void paint(GC gc) {
		if (pageImage == null || pageImage.isDisposed()) {
			return;
		}
		Rectangle area = canvas.getClientArea();
		Rectangle b = pageImage.getBounds();
		gc.drawImage(pageImage, Math.max(0, (area.width - b.width) / 2), Math.max(0, (area.height - b.height) / 2));
	}

	private void print() {
		PrintDialog dialog = new PrintDialog(shell, SWT.NONE);
		PrinterData data = dialog.open();
		if (data == null) {
			return;
		}
		Printer printer = new Printer(data);
		try {
			if (!printer.startJob(document.getTitle() == null || document.getTitle().length() == 0 ? title : document
					.getTitle())) {
				throw new IllegalStateException("the print job could not be started");
			}
			GC gc = new GC(printer);
			Point dpi = printer.getDPI();
			PContext ctx = new PContext(printer, gc, dpi.y / 72d);
			try {
				Rectangle b = printer.getBounds();
				Rectangle trim = printer.computeTrim(0, 0, 0, 0);
				int m = ctx.cmToPx(document.getMarginCm());
				// margins measured from the paper edge, the printable area starts at -trim
				Rectangle pageArea = new Rectangle(m + trim.x, m + trim.y, b.width - 2 * m, b.height - 2 * m);
				List<List<Object[]>> pages = document.paginate(ctx, pageArea);
				for (List<Object[]> p : pages) {
					printer.startPage();
					PDocument.drawPage(ctx, pageArea, p);
					printer.endPage();
				}
			} finally {
				ctx.dispose();
				gc.dispose();
			}
			printer.endJob();
		} catch (RuntimeException e) {
			printer.cancelJob();
			MessageBox box = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
			box.setMessage(String.valueOf(e.getMessage()));
			box.open();
		} finally {
			printer.dispose();
		}
	}
}
