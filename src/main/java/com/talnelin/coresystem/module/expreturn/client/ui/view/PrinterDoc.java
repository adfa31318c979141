/*
 * Builds a return-parcel label as a 400 by 800 AWT image and prints it through SWT. drawData fills
 * a PrintReturnItem from the operation item, falling back to its ExpOpRecord for blank values. It
 * renders two Code128 barcodes of the prefixed waybill number, then draws a ruled upper section
 * and a lower section of text and barcode. rotateImg encodes the finished image as PNG and returns
 * it as a stream. print starts a job and a page, decodes that PNG into an SWT Image and draws it
 * scaled onto the page through the gc field.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;

import com.talnelin.coresystem.module.expreturn.client.device.ImageOv;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;
import com.talnelin.coresystem.module.expreturn.client.domain.PrintReturnItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;
import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

public final class PrinterDoc {

	/**
	 * Keyed on the runtime class.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());

	private static final String fontName = "宋体";
	private static final String fontName1 = "微软雅黑";

	private static final String LOGO_AREA = "LOGO区域";// LOGO
	// 页标题
	private static final String EXP_RETURN = "退回件";
	private static final String WAYBILL_NO_TYPE = "R02T";// 单号前缀
	// 收件人信息
	private static final String RECEIVER_INFO = "收件人";
	// 竖向排列的单字
	private static final String RECEIVER_INFO_RECEIPT = "收";
	private static final String BRANCHES_INFO = "网";
	private static final String BRANCHES_POINT = "点";
	private static final String MAN = "人";
	private static final String PIECE = "件";
	// 寄件信息
	private static final String SENDER_INFO_SEND = "寄";
	private static final String SENDER_INFO = "寄件人";// 寄件

	// 签收
	private static final String SIGNATURE_AREA = "收件人/代收人:";
	private static final String SIGNATURE_TIME = "签收时间:";
	private static final String YEAR = "年";
	private static final String MONTH = "月";
	private static final String DAY = "日";
	// 订单详情
	private static final String THE_ORDER_DETAILS = "订单详情";
	// 商品名称
	private static final String NAME_OF_COMMODITY = "商品名称:";
	// 签收联
	private static final String SIGN_IFNO = "签收联";
	private static final String RECEIVE_COUPON = "收件联";

	private static final String SIGN_IFNO_SIGN = "签";
	private static final String SIGN_IFNO_UNITE = "联";

	private static final String THE_ORDER_DETAILS_ORDER = "订";
	private static final String THE_ORDER_DETAILS_SINGLE = "单";
	private static final String THE_ORDER_DETAILS_DETAILS = "详";
	private static final String THE_ORDER_DETAILS_PASSION = "情";
	private static final String ORDER_NUMBER = "订单号:";
	private static final String NUMBER = "数量";

	/**
	 * Set in print for one page only and disposed when that page ends, so it is valid only inside
	 * print.
	 */
	private GC gc;
	/**
	 * print ends the job and disposes this printer on every call, so one PrinterDoc supports a
	 * single print call.
	 */
	private Printer printer;

	public PrinterDoc(Printer printer) {
		this.printer = printer;
	}

	/**
	 * Always returns true, whether or not a page was printed; a null item or a refused job skips
	 * straight to the finally block.
	 */
	public boolean print(ExpRetOperationItem item) {

		Display display = Display.getDefault();
		Point dpi = printer.getDPI();
		try {
			if (item != null && printer.startJob(item.getNewThreeYards())) // 打印任务名为三字码
			{
				if (printer.startPage()) {
					gc = new GC(printer);
					try {
						InputStream in = drawData(item);
						// The stream from drawData holds the PNG of the whole 400 by 800 page; it is null
						// if drawing failed, and then nothing is drawn on the page.
						if (in != null) {
							org.eclipse.swt.graphics.ImageData imageData = new org.eclipse.swt.graphics.ImageData(in);
							org.eclipse.swt.graphics.Image printerImage = new org.eclipse.swt.graphics.Image(printer, imageData);

							// Each image pixel becomes a 2 by 2 block of printer pixels, so the
							// 400 by 800 label is drawn 800 by 1600 device pixels from the
							// top-left corner.
							int scaleFactor = 2;
							gc.drawImage(printerImage, 0, 0, imageData.width, imageData.height, 0,
									0, scaleFactor * imageData.width, scaleFactor * imageData.height);
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							printerImage.dispose();
						}
					} finally {
						gc.dispose();
						printer.endPage();
					}
				}
			}
		} finally {
			// Runs even when item is null or startJob fails, so the printer is always released
			// after one call.
			printer.endJob();
			printer.dispose();
		}
		return true;
	}

	/**
	 * 画数据
	 */
	public InputStream drawData(ExpRetOperationItem item) {
		// Each field takes the item's own value unless it is blank, and then falls back to the
		// ExpOpRecord, which must then be non-null.
		PrintReturnItem printItem = new PrintReturnItem();

		String type = WAYBILL_NO_TYPE;
		if (StringUtils.isBlank(item.getItemNumber())) {
			// With an item number of 123 the waybill becomes R02T123; both barcodes encode this
			// prefixed value.
			printItem.setWaybillNo(type + item.getExpOpRecord().getWaybillNo());
		} else {
			printItem.setWaybillNo(type + item.getItemNumber());
		}

		if (StringUtils.isBlank(item.getMatchBigPen())) {
			printItem.setMatchBigPen((item.getExpOpRecord().getThreeCode()));
		} else {
			printItem.setMatchBigPen(item.getMatchBigPen());
		}
		// Copied with no fallback; a null name later makes drawString throw, and drawData then
		// returns null.
		printItem.setOrgCodeName(item.getOrgCodeName());
		if (StringUtils.isBlank(item.getSenderAdrees())) {
			printItem.setSenderAddress((item.getExpOpRecord().getSenderAddress()));
		} else {
			printItem.setSenderAddress(item.getSenderAdrees());
		}

		if (StringUtils.isBlank(item.getDesOrgCodeName())) {
			printItem.setSourceOrgCodeName(item.getDesOrgCodeName());
		} else {
			printItem.setSourceOrgCodeName(item.getDesOrgCodeName());
		}

		if (StringUtils.isBlank(item.getNewThreeYards())) {
			printItem.setThreeCode(item.getExpOpRecord().getThreeCode());
		} else {
			printItem.setThreeCode(item.getNewThreeYards());
		}
		
		if (StringUtils.isBlank(item.getSenderPhone())) {
			printItem.setSenderPhone(item.getExpOpRecord().getSenderMobile());
		} else {
			printItem.setSenderPhone(item.getSenderPhone());
		}
		
		if (StringUtils.isBlank(item.getSenderName())) {
			printItem.setSenderName(item.getExpOpRecord().getSender());
		} else {
			printItem.setSenderName(item.getSenderName());
		}

		InputStream inputStream = null;

		Code128Bean bean = new Code128Bean();
		final Display disp = Display.getDefault();
		org.eclipse.swt.graphics.Point screenDPI = disp.getDPI();

		// The horizontal DPI of the default display becomes the bitmap resolution of both
		// barcodes.
		int dpi = screenDPI.x;
		final int resolution = dpi;
		// One module is one pixel at that resolution: at 96 dpi this is 25.4 / 96, about 0.265 mm.
		bean.setModuleWidth(UnitConv.in2mm(1.0f / resolution));
		bean.doQuietZone(false);
		// 条形码高度
		bean.setHeight(19.0);
		bean.setFontName("Helvetica");
		bean.setFontSize(4);
		bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		// 字符集设置为code128 A
		bean.setCodeset(1);

		// A smaller copy for the lower section, 10 mm tall with a smaller caption, encoding the
		// same number.
		Code128Bean bean1 = new Code128Bean();

		bean1.setModuleWidth(UnitConv.in2mm(1.0f / resolution));
		bean1.doQuietZone(false);
		// 条形码高度
		bean1.setHeight(10.0);
		bean1.setFontName("Helvetica");
		bean1.setFontSize(3);
		bean1.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		// 字符集设置为code128 A
		bean1.setCodeset(1);

		java.awt.Image img1;
		java.awt.Image img;
		BitmapCanvasProvider canvas;

		try {
			// No output stream is given; only the in-memory bitmap from getBufferedImage is used
			// below.
			canvas = new BitmapCanvasProvider(null, "image/jpeg", resolution, BufferedImage.TYPE_BYTE_BINARY, false, 0);
			// 生成条形码
			bean.generateBarcode(canvas, printItem.getWaybillNo());
			// 结束绘制
			canvas.finish();

			BitmapCanvasProvider canvas1 = new BitmapCanvasProvider(null, "image/png", resolution, BufferedImage.TYPE_BYTE_BINARY,
					false, 0);
			bean1.generateBarcode(canvas1, printItem.getWaybillNo());
			canvas1.finish();

			BufferedImage bi = new BufferedImage(400, 800, BufferedImage.TYPE_INT_RGB);
			Graphics g = bi.getGraphics();
			// The Graphics of a new BufferedImage starts with white as its colour, so this paints
			// a white background before black is set.
			g.fillRect(0, 0, 400, 800);
			img = canvas.getBufferedImage();
			img1 = canvas1.getBufferedImage();

			// 绘制整个表格
			g.setColor(new Color(0, 0, 0));
			// Upper section, spanning y 12 to 422.
			g.drawRect(12, 12, 380, 410);

			g.setColor(new Color(0, 0, 0));
			g.drawRect(265, 12, 127, 45);

			g.setFont(new Font(fontName1, Font.BOLD, 40));
			g.setColor(new Color(0, 0, 0));
			g.drawString(EXP_RETURN, 268, 50);

			// 三字码
			g.drawLine(12, 57, 391, 57);
			g.drawRect(12, 57, 380, 50);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName1, Font.BOLD, 35));
			// A null three code throws here; the exception is caught below and drawData returns
			// null.
			if (printItem.getThreeCode().length() > 0) {
				g.drawString(printItem.getThreeCode(), 30, 95);
			} else {
				g.drawString(printItem.getMatchBigPen(), 30, 95);
			}
			g.drawRect(12, 107, 380, 100);// 条形码
			// The size comes from the rendered barcode, so changing module width or DPI moves its
			// right edge.
			g.drawImage(img, 80, 120, img.getWidth(new ImageOv()), img.getHeight(new ImageOv()), new ImageOv());

			// 收件人信息
			// 收件头部
			g.drawLine(12, 207, 391, 207);
			g.drawRect(12, 207, 20, 60);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 12));
			g.drawString(RECEIVER_INFO_RECEIPT, 17, 218);
			g.drawString(PIECE, 17, 233);
			g.drawString(BRANCHES_INFO, 17, 248);
			g.drawString(BRANCHES_POINT, 17, 263);

			// 收件网点名称
			g.drawRect(32, 207, 328, 60);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 20));

			g.drawString(printItem.getSourceOrgCodeName(), 40, 240);

			g.drawRect(360, 207, 32, 215);

			// 签收联
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 20));
			g.drawString(SIGN_IFNO_SIGN, 365, 275);
			g.drawString(RECEIVER_INFO_RECEIPT, 365, 305);
			g.drawString(SIGN_IFNO_UNITE, 365, 335);

			g.drawLine(12, 267, 328, 267);
			g.drawRect(12, 267, 20, 62);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 12));
			g.drawString(SENDER_INFO_SEND, 17, 280);
			g.drawString(PIECE, 17, 295);
			g.drawString(BRANCHES_INFO, 17, 310);
			g.drawString(BRANCHES_POINT, 17, 325);

			g.drawRect(32, 267, 328, 62);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 20));

			g.drawString(printItem.getOrgCodeName(), 40, 305);

			// 签收人及签收时间
			g.drawRect(12, 329, 185, 93);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 15));
			g.drawString(SIGNATURE_AREA, 18, 349);

			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 15));
			g.drawString(SIGNATURE_TIME, 200, 349);// 签收时间:

			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 15));
			g.drawString(YEAR, 255, 390);// 年

			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 15));
			g.drawString(MONTH, 290, 390);// 月

			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 15));
			g.drawString(DAY, 330, 390);// 日

			// 绘制订单详情
			g.drawRect(12, 460, 380, 255);

			// 单号条形码
			g.drawRect(12, 460, 130, 45);
			// An 18-character item number draws the small barcode at x 100; any other length or a
			// null number puts it at x 160.
			if (item.getItemNumber() != null && item.getItemNumber().length() == 18) {
				g.drawImage(img1, 100, 465, img1.getWidth(new ImageOv()), img1.getHeight(new ImageOv()), new ImageOv());
			} else {
				g.drawImage(img1, 160, 465, img1.getWidth(new ImageOv()), img1.getHeight(new ImageOv()), new ImageOv());
			}
			// 收件人信息

			g.drawRect(12, 505, 20, 56);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 15));
			g.drawString(RECEIVER_INFO_RECEIPT, 14, 523);
			g.drawString(PIECE, 14, 538);
			g.drawString(MAN, 14, 553);

			// 寄件人信息，全部为空时显示收件网点名称
			g.drawRect(32, 505, 328, 56);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 15));

			// When name, phone and address are all blank, the source org name fills the box;
			// otherwise each blank field draws a single space so the other fields keep their
			// positions.
			if (StringUtils.isBlank(printItem.getSenderName())&&StringUtils.isBlank(printItem.getSenderPhone())&&StringUtils.isBlank(printItem.getSenderAddress())) {
				g.setColor(new Color(0, 0, 0));
				g.setFont(new Font(fontName, Font.PLAIN, 20));
				g.drawString(printItem.getSourceOrgCodeName(), 60, 530);
			} else {
				if (!StringUtils.isBlank(printItem.getSenderName())) {
					g.drawString(printItem.getSenderName(), 60, 528);
				} else {
					g.drawString(" ", 60, 528);
				}
				if (!StringUtils.isBlank(printItem.getSenderPhone())) {
					g.drawString(printItem.getSenderPhone(), 150, 528);
				} else {
					g.drawString(" ", 150, 528);
				}
				if (!StringUtils.isBlank(printItem.getSenderAddress())) {
					g.drawString(printItem.getSenderAddress(), 60, 548);
				} else {
					g.drawString(" ", 60, 548);
				}
			}

			// 收件联
			g.drawRect(360, 505, 32, 116);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 20));
			g.drawString(RECEIVER_INFO_RECEIPT, 365, 530);
			g.drawString(PIECE, 365, 560);
			g.drawString(SIGN_IFNO_UNITE, 365, 590);

			// 寄件网点
			g.drawRect(12, 561, 20, 60);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 12));
			g.drawString(SENDER_INFO_SEND, 17, 573);
			g.drawString(PIECE, 17, 588);
			g.drawString(BRANCHES_INFO, 17, 603);
			g.drawString(BRANCHES_POINT, 17, 618);

			// 寄件网点名称
			g.drawRect(32, 561, 328, 60);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 20));
			g.drawString(printItem.getOrgCodeName(), 60, 590);

			// 订单详情
			g.drawRect(12, 621, 20, 64);
			g.setColor(new Color(0, 0, 0));
			g.setFont(new Font(fontName, Font.PLAIN, 12));
			g.drawString(THE_ORDER_DETAILS_ORDER, 17, 635);
			g.drawString(THE_ORDER_DETAILS_SINGLE, 17, 650);
			g.drawString(THE_ORDER_DETAILS_DETAILS, 17, 665);
			g.drawString(THE_ORDER_DETAILS_PASSION, 17, 680);

			// The lower section spans y 460 to 715, below the upper section that ends at 422.
			g.drawRect(12, 621, 260, 64);
			// 商品名称
			g.setFont(new Font(fontName, Font.PLAIN, 15));
			g.drawString(NAME_OF_COMMODITY, 60, 640);

			// 订单号
			g.drawRect(272, 621, 120, 94);
			g.drawString(ORDER_NUMBER, 32, 700);

			// 数量
			g.setColor(new Color(0, 0, 0));
			g.drawString(NUMBER, 220, 700);
			g.setFont(new Font(fontName, Font.PLAIN, 40));
			g.setColor(new Color(0, 0, 0));
			// Disposed before encoding, so no further drawing reaches bi.
			g.dispose();

			// Angle 0 keeps the 400 by 800 size; a null background gives a translucent target
			// image.
			inputStream = rotateImg(bi, 0, null);

		} catch (Exception e) {
			// Any failure in drawing or encoding is printed, and the method returns null.
			e.printStackTrace();
		} finally {

			// Closing a ByteArrayInputStream has no effect, so the stream returned below can still
			// be read by print.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Runs after every call, whether it succeeded or failed.
			System.gc();
		}

		return inputStream;
	}

	/**
	 * 获取旋转后的图片
	 * 
	 * @param image
	 *            原图片
	 * @param degree
	 *            旋转角度
	 * @param bgcolor
	 *            背景颜色不传为透明
	 */
	private InputStream rotateImg(BufferedImage image, int degree, Color bgcolor) throws IOException {
		int iw = image.getWidth();
		int ih = image.getHeight();
		int w = 0;
		int h = 0;
		int x = 0;
		int y = 0;
		// Normalises into 0 to 359: -90 gives -90 % 360 = -90, then 360 - 90 = 270.
		degree = degree % 360;
		if (degree < 0) {
			degree = 360 + degree;// 将角度转换到0-360度之间
		}
		double ang = Math.toRadians(degree);// 将角度转为弧度

		/**
		 * 确定旋转后的图像的高度，宽度
		 */
		if (degree == 180 || degree == 0 || degree == 360) {
			w = iw;
			h = ih;
		} else if (degree == 90 || degree == 270) {
			w = ih;
			h = iw;
		} else {
			// For other angles the canvas is sized from the sum of the sides: 400 by 800 at 45
			// degrees gives d = 1200 and w = h = (int)(1200 * 0.7071) = 848.
			int d = iw + ih;
			w = (int) (d * Math.abs(Math.cos(ang)));
			h = (int) (d * Math.abs(Math.sin(ang)));
		}

		// Offsets that centre the source on the new canvas; they are 0 when the size is unchanged.
		x = w / 2 - iw / 2;
		y = h / 2 - ih / 2;
		BufferedImage rotatedImage = new BufferedImage(w, h, image.getType());

		Graphics2D gs = (Graphics2D) rotatedImage.getGraphics();
		if (bgcolor == null) {
			// With no background colour the target is replaced by a translucent compatible image,
			// so uncovered areas stay transparent.
			rotatedImage = gs.getDeviceConfiguration().createCompatibleImage(w, h, Transparency.TRANSLUCENT);
		} else {
			gs.setColor(bgcolor);
			gs.fillRect(0, 0, w, h);// 以给定颜色绘制旋转后图片的背景
		}

		AffineTransform at = new AffineTransform();
		// AffineTransform applies the later translate first, so each pixel is shifted to the
		// centre and then turned about the canvas midpoint.
		at.rotate(ang, w / 2, h / 2);// 旋转图象
		at.translate(x, y);
		// Bicubic interpolation smooths rotated edges.
		AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);
		op.filter(image, rotatedImage);
		image = rotatedImage;

		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

		ImageOutputStream iamgeOut = ImageIO.createImageOutputStream(byteOut);  
		// The image is encoded as PNG into memory, and those bytes back the returned stream.
		ImageIO.write(image, "png", iamgeOut);
		InputStream inputStream = new ByteArrayInputStream(byteOut.toByteArray());

		iamgeOut.flush();
		iamgeOut.close();
		return inputStream;

	}

	/**
	 * 检查长度 并换行
	 */
	private String checkStr(String value) {
		// Inserts a line break before the ninth character, for example ABCDEFGHIJ becomes
		// ABCDEFGH, a newline, then IJ; values of 8 or fewer characters are returned unchanged,
		// and a null value throws.
		String result = "";
		char[] car = value.toCharArray();

		if (car.length > 8) {
			for (int i = 0; i < car.length; i++) {
				if (i == 8) {
					result += "\n";
				}
				result += car[i];
			}
		} else {
			result = value;
		}
		return result;
	}

}
