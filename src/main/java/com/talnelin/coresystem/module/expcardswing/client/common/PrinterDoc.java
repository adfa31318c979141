/*
 * Turns one ExpVehicleBindItem into a printed card by drawing it with AWT and printing it through
 * SWT. print starts a job and a page on the constructor's Printer and takes the PNG stream that
 * drawData1 builds. It converts that stream to SWT ImageData and draws it enlarged by the
 * printer-to-screen DPI ratio. drawData1 and drawData each paint text or barcodes on a fixed-size
 * RGB image and pass it to rotateImg, which rotates it and encodes it as PNG in memory. The gc
 * field lives only for one page inside print, and print ends and disposes the printer, so this
 * instance cannot print again.
 */
package com.talnelin.coresystem.module.expcardswing.client.common;

import com.talnelin.coresystem.module.expcardswing.client.domain.ExpVehicleBindItem;

import java.awt.Color;
import java.awt.Font;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;
import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;

public final class PrinterDoc {

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Font family for every string drawn by drawData1 and drawData; Java substitutes a default
	 * family if this name is not installed.
	 */
	private static final String fontName = "黑体";

	/**
	 * Created on the printer for the current page in print and disposed before endPage; no other
	 * method uses it.
	 */
	private GC gc;

	private Printer printer;

	/**
	 * From here on this object owns the printer, since print ends its job and disposes it.
	 */
	public PrinterDoc(Printer printer) {
		this.printer = printer;
	}

	// 进行打印：将信息绘制成一个Image后打印
	public boolean print(ExpVehicleBindItem item) {

		Display display = Display.getDefault();

		Point screenDPI = display.getDPI();// 获得屏幕的分辨率
		// Paired with the screen DPI to get the enlargement factor below, because drawData1 draws
		// at screen resolution.
		Point printerDPI = printer.getDPI();
		// For a null item no job or page is started, yet the printer is still ended and disposed
		// and true is returned.
		if (item != null) {
			// A vehicle with no card bound yet names the job by its vehicle code.
			if (printer.startJob(item.getCardNo() != null ? item.getCardNo() : item.getCpNo())) {
				if (printer.startPage()) {
					gc = new GC(printer);// 创建图形设备接口类

					// A null stream means drawData1 failed, and the page is then ended with
					// nothing drawn on it.
					InputStream in = drawData1(item);
					if (in != null) {
						// 将输入流转化成SWT Image
						ImageData imageData = new ImageData(in);

						Image printerImage = new Image(printer, imageData);

						// Integer division truncates: a 600 DPI printer over a 96 DPI screen gives
						// 6, so a 400 by 400 image is drawn as 2400 by 2400 printer dots.
						int scaleFactor = printerDPI.x / screenDPI.x;
						gc.drawImage(printerImage, 0, 0, imageData.width, imageData.height, 0, 0, scaleFactor * imageData.width, scaleFactor * imageData.height);

						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// SWT images hold native resources, so this one is released once it has
						// been drawn onto the page.
						printerImage.dispose();
					}
					gc.dispose();
					printer.endPage();
				}
			}
		}
		printer.endJob();
		printer.dispose();

		// The result is true whether or not startJob, startPage or the drawing succeeded.
		return true;
	}

	/**
	 * 把所有信息合并到一个Image中去
	 * 
	 * @return InputStream
	 */
	public InputStream drawData1(ExpVehicleBindItem item) {
		// Returns a PNG stream of a 400 by 400 image showing the owner, phone number, org code and
		// org name as text, or null if any step throws. Barcode sizes are in millimetres, as
		// barcode4j uses them: modules 0.35 wide, bars 19 high, no quiet zone.
		InputStream inputStream = null;
		Code128Bean bean = new Code128Bean();
		Display display = Display.getDefault();
		// 获得屏幕的分辨率
		Point screenDPI = display.getDPI();
		int dpi = screenDPI.x;
		bean.setModuleWidth(0.35);
		bean.doQuietZone(false);
		bean.setHeight(19);
		bean.setFontName("Helvetica");
		bean.setFontSize(4);
		bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		bean.setCodeset(2);

		Code128Bean bean1 = new Code128Bean();
		bean1.setModuleWidth(0.35);
		bean1.doQuietZone(false);
		bean1.setHeight(19);
		bean1.setFontName("Helvetica");
		bean1.setFontSize(4);
		bean1.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		bean1.setCodeset(2);

		Code128Bean bean2 = new Code128Bean();

		bean2.setModuleWidth(0.35);
		bean2.doQuietZone(false);
		bean2.setHeight(19);
		bean2.setFontName("Helvetica");
		bean2.setFontSize(4);
		bean2.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		bean2.setCodeset(2);

		Code128Bean bean3 = new Code128Bean();

		bean3.setModuleWidth(0.35);
		bean3.doQuietZone(false);
		bean3.setHeight(19);
		bean3.setFontName("Helvetica");
		bean3.setFontSize(4);
		bean3.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		bean3.setCodeset(2);

		try {
			// 位图条码
			BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
			// Card number and vehicle code are joined with no separator, so C01 and V9 give C01V9;
			// a null part becomes the text null.
			bean.generateBarcode(canvas, item.getCardNo() + item.getCpNo());
			canvas.finish();
			// 位图条码
			BitmapCanvasProvider canvas1 = new BitmapCanvasProvider(null, "image/jpeg", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);

			bean1.generateBarcode(canvas1, item.getCpNo());
			canvas1.finish();
			// 位图条码
			BitmapCanvasProvider canvas2 = new BitmapCanvasProvider(null, "image/jpeg", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
			bean2.generateBarcode(canvas2, item.getOrgCode());
			canvas2.finish();

			// Fills the whole image with the graphics' starting colour so the black text below
			// sits on a uniform ground.
			BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = (Graphics2D) image.getGraphics();
			g.fillRect(0, 0, 400, 400);
			canvas.getBufferedImage();
			canvas1.getBufferedImage();
			canvas2.getBufferedImage();

			g.setFont(new Font(fontName, Font.PLAIN, 20));
			g.setColor(new Color(0, 0, 0));

			// Four lines start at x 80 with baselines 40 pixels apart, from y 80 down to y 200;
			// null values print as null.
			g.drawString("车主：" + item.getTruckOwner(), 80, 80);
			g.drawString("手机号码：" + item.getPhoneNum(), 80, 120);
			g.drawString("网点代码：" + item.getOrgCode(), 80, 160);
			g.drawString("网点名称：" + item.getOrgName(), 80, 200);

			g.setFont(new Font(fontName, Font.BOLD, 40));
			g.setColor(new Color(0, 0, 0));

			g.dispose();
			// An angle of 0 keeps the 400 by 400 size, so rotateImg here only re-encodes the
			// picture as PNG.
			inputStream = rotateImg(image, 0, null);

		} catch (Exception e) {
			// Any failure, a null item included, is printed here and leaves inputStream null,
			// which the method then returns.
			e.printStackTrace();
		} finally {

			// Closing a ByteArrayInputStream has no effect, so the returned stream can still be
			// read; on any exception the method returns null and the caller draws no image.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}

		return inputStream;
	}

	/**
	 * 把所有信息合并到一个Image中去
	 * 
	 * @return InputStream
	 */
	public InputStream drawData(ExpVehicleBindItem item) {
		// Returns a 400 by 300 PNG stream with a card-number barcode above an id barcode, or null
		// if any step throws. The card barcode uses narrower 0.25 mm modules than the 0.35 mm id
		// barcode.
		InputStream inputStream = null;
		Code128Bean bean = new Code128Bean();
		Display display = Display.getDefault();
		// 获得屏幕的分辨率
		Point screenDPI = display.getDPI();
		int dpi = screenDPI.x;
		bean.setModuleWidth(0.25);
		bean.doQuietZone(false);
		bean.setHeight(19);
		bean.setFontName("Helvetica");
		bean.setFontSize(4);
		bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		bean.setCodeset(2);
		Code128Bean bean1 = new Code128Bean();
		bean1.setModuleWidth(0.35);
		bean1.doQuietZone(false);
		bean1.setHeight(19);
		bean1.setFontName("Helvetica");
		bean1.setFontSize(4);
		bean1.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		bean1.setCodeset(2);

		try {
			// 位图条码
			BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
			bean.generateBarcode(canvas, item.getCardNo());
			canvas.finish();
			BitmapCanvasProvider canvas1 = new BitmapCanvasProvider(null, "image/jpeg", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
			bean1.generateBarcode(canvas1, item.getId());
			canvas1.finish();

			BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = (Graphics2D) image.getGraphics();
			g.fillRect(0, 0, 400, 300);
			BufferedImage barcode = canvas.getBufferedImage();
			java.awt.Image im = barcode;
			int width = im.getWidth(new ImageOv());
			int height = im.getHeight(new ImageOv());
			// Copies the barcode at its own pixel size with its top-left corner at 10, 20.
			g.drawImage(im, 10, 20, width, height, new ImageOv());
			java.awt.Image im1 = canvas1.getBufferedImage();
			// Starts the second barcode 20 pixels below the first one's bottom edge: a
			// 75-pixel-high first barcode ends at y 95, so this one begins at y 115.
			g.drawImage(im1, 10, 40 + height, im1.getWidth(new ImageOv()), im1.getHeight(new ImageOv()), new ImageOv());
			g.setFont(new Font(fontName, Font.BOLD, 40));
			g.setColor(new Color(0, 0, 0));

			// This 40-point bold row of dashes is drawn after both barcodes, so it paints over
			// whatever lies beneath it; its baseline is at y 30.
			g.drawString("----------------", 110, 30);

			g.dispose();
			inputStream = rotateImg(image, 0, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
		return inputStream;

	}
	

	// 旋转图片，并以PNG格式输出为输入流
	private InputStream rotateImg(BufferedImage image, int degree, Color bgcolor) throws IOException {
		int w = 0;
		int h = 0;
		int x = 0;
		int y = 0;
		int iw = image.getWidth();// 原始图象的宽度
		int ih = image.getHeight();// 原始图象的高度

		// Normalises the angle to 0 through 359, so -90 becomes 270 and 450 becomes 90.
		degree = degree % 360;
		if (degree < 0)
			degree = 360 + degree;// 将角度转换到0-360度之间
		double ang = Math.toRadians(degree);// 将角度转为弧度
		// Right angles keep or swap the sides. Any other angle sizes both sides from their sum: 45
		// degrees on 400 by 400 gives 800 times 0.7071, truncated to 565.
		if (degree == 180 || degree == 0 || degree == 360) {
			w = iw;
			h = ih;
		} else if (degree == 90 || degree == 270) {
			w = ih;
			h = iw;
		} else {
			int d = iw + ih;
			w = (int) (d * Math.abs(Math.cos(ang)));
			h = (int) (d * Math.abs(Math.sin(ang)));
		}

		// Offset that centres the source on the new canvas; 400 by 300 turned 90 degrees gives a
		// 300 by 400 canvas with x -50 and y 50.
		x = (w / 2) - (iw / 2);// 确定原点坐标
		y = (h / 2) - (ih / 2);
		// The source image type is reused, so image must not be TYPE_CUSTOM, which the
		// BufferedImage constructor rejects.
		BufferedImage rotatedImage = new BufferedImage(w, h, image.getType());
		Graphics2D gs = (Graphics2D) rotatedImage.getGraphics();
		// With no background colour the target becomes a translucent screen-compatible image, so
		// corners the rotated picture does not cover stay transparent.
		if (bgcolor == null) {
			rotatedImage = gs.getDeviceConfiguration().createCompatibleImage(w, h, Transparency.TRANSLUCENT);
		} else {
			gs.setColor(bgcolor);
			gs.fillRect(0, 0, w, h);// 以给定颜色绘制旋转后图片的背景
		}

		AffineTransform at = new AffineTransform();
		// Because translate is concatenated after rotate, each source point is first shifted by x,
		// y and then turned about the canvas centre.
		at.rotate(ang, w / 2, h / 2);// 旋转图象
		at.translate(x, y);
		// Bicubic interpolation smooths the resampled pixels; filter writes into rotatedImage,
		// which must be a different image from the source.
		AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);
		op.filter(image, rotatedImage);
		image = rotatedImage;

		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ImageOutputStream imageOut = ImageIO.createImageOutputStream(byteOut);
		ImageIO.write(image, "png", imageOut);

		InputStream inputStream = new ByteArrayInputStream(byteOut.toByteArray());
		imageOut.flush();
		imageOut.close();
		return inputStream;
	}

	/**
	 * Inserts one line break before the ninth character of a string longer than eight, so
	 * ABCDEFGHIJ becomes ABCDEFGH, a break, then IJ. Shorter strings are returned unchanged, and a
	 * null value throws.
	 */
	private String checkStr(String value) {
		String result = "";
		char[] chars = value.toCharArray();
		if (chars.length > 8) {
			for (int i = 0; i < chars.length; i++) {
				if (i == 8) {
					result += "\n";
				}
				result += chars[i];
			}
		} else {
			result = value;
		}
		return result;
	}

}
