/*
 * Renders a weighing record as a 400×400 PNG slip and prints it on an SWT printer page. print
 * opens a job and page, calls drawData, then scales the decoded image onto the page. drawData
 * paints the frame, logo, labels and record values onto an AWT canvas, then passes it to rotateImg
 * at 0 degrees, which PNG-encodes it into an in-memory stream. The GC and the printer are held as
 * fields and are released inside print.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.dialog;

import com.util.DateUtil;
import com.talnelin.coresystem.module.exploadometer.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerWeighingItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;
import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.tools.UnitConv;

/**
 * 简单打印
 */
public final class PrinterDocWeight {
	/**
	 * Per-instance logger; print uses it to log the screen and printer DPI.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	

	
	
	private static final String fontName = "黑体";
	private static final String fontName1 = "微软雅黑";
	private static final String imageType = "image/png";
	private static final String imageSuffix = "png";

	/**
	 * Field labels, drawn in the left column at x=63; the matching values are drawn to their
	 * right.
	 */
	private static final String IO_STATUTS = "进出状态:";
	private static final String GROSS_WEIGHT = "毛重:";
	private static final String SERIALNUMBER = "流水号:";
	private static final String CARNUMBER = "车牌号:";
	private static final String CONTAINERNO = "车签号:";
	private static final String ORGCODE = "称重部门:";
	private static final String WEIGHTTIME = "称重时间:";
	private static final String SOURCEORGCODE = "始发部门:";
	private static final String LINE = "线路:";
	private static final String ROUGHWEIGHT = "毛重:";
	private static final String TAREWEIGHT = "皮重:";
	private static final String SUTTLEWEIGHT = "净重:";
	private static final String PRINTUSERCODE = "打印人:";
	private static final String PRINTTIME = "时间:";
	private static final String NOTICE1="若皮重多次称重,取最大值作为该车皮重";
	private static final String NOTICE2="以上数据仅供参考,以正式结算数据为准";


	/**
	 * Header title, drawn at 16pt beside the logo.
	 */
	private static final String EXP_LOG = "圆通速递";
	
	/**
	 * Created and disposed within a single started page in print.
	 */
	private GC gc;
	private Rectangle bounds;
	
	private Printer printer;

	/**
	 * print ends the job and disposes this printer, so each instance can print only one job.
	 */
	public PrinterDocWeight(Printer printer) {
		this.printer = printer;
	}

	

	/**
	 * Always returns true, whether or not a job or page was started.
	 */
	public boolean print(ExpLoadometerWeighingItem weightingObj) {
		//打印的逻辑
		Display display = Display.getDefault();
		Point screenDPI = display.getDPI();
		Point printerDPI = printer.getDPI();
		logger.info("新规格打印测试值：screenDPI=" + screenDPI.toString() 
				+ "printerDPI=" + printerDPI.toString() 
				+ "scaleFactor=" + printerDPI.x / screenDPI.x);
		// A null record skips drawing, but endJob and dispose still run below.
		if (weightingObj != null && printer.startJob(weightingObj.getSerialNumber())) {
			//执行打印的逻辑,最重要的部分
			if (printer.startPage()) {
				gc = new GC(printer);
				InputStream in=null;

				in = in = drawData(weightingObj);
				// drawData returns null when any drawing step threw, leaving the page blank.
				if (in != null) {
					ImageData imageData = new ImageData(in);
					Image printerImage = new Image(printer, imageData);
					
					// Fixed doubling, not derived from the DPI values above: the 400×400 slip is
					// drawn over 800×800 printer pixels.
					int scaleFactor = 2;
					
					gc.drawImage(printerImage, 0, 0, imageData.width, imageData.height, 0, 0,
							scaleFactor * imageData.width, scaleFactor * imageData.height);

					try {
						// 关闭输入流
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// 释放资源
					printerImage.dispose();
				}
				// The GC must be disposed before endPage so the page is finished with no open
				// drawing context.
				gc.dispose();
				printer.endPage();
			}
		}
		printer.endJob();
		printer.dispose();
		return true;
	}

	
	
	
	/**
	 * 
	 * description: 绘制称重单据，返回单据图片(png)的输入流
	 * 
	 */
	public InputStream drawData(ExpLoadometerWeighingItem weightingObj) {
		// Stays null if drawing throws, so callers receive null.
		InputStream inputStream = null;
		// 扫码 图片生成
		Code128Bean code39 = new Code128Bean();
		Display display = Display.getDefault();
		Point screenDPI = display.getDPI();
		final int dpi=screenDPI.x; // 分辨率
		code39.setModuleWidth(UnitConv.in2mm(2.0f / dpi));
		code39.doQuietZone(false);

		code39.setHeight(19);
		code39.setFontName("Helvetica");
		code39.setFontSize(4);

		code39.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		code39.setCodeset(1);
		code39.setPattern("____  ____  ____ ");

		try {
			// 图形画布
			BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
			// Layout coordinates below assume this 400×400 canvas.
			Graphics2D g = (Graphics2D) image.getGraphics();

			// 填充画布（画布属性）
			g.fillRect(0, 0, 400, 400);

			// 关闭文字抗锯齿
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

			// ------------------------------------***-图片部分-***-------------------------------------------------
			// swt imageData,转换为java awt image
			Image pic = ResourceConstants.getExpLogIconImage();
			// The SWT logo image data is converted to a BufferedImage so it can be drawn with
			// Graphics2D.
			ImageData imagedate = pic.getImageData();

			BufferedImage bufferedImage = Convertor.convertToAWT(imagedate);
	

			// 外框
			g.setColor(Color.BLACK);
			// Drawn before the dashed stroke is set, so the frame is solid; it spans x 60 to 357
			// and y 10 to 390.
			g.drawRect(60, 10, 297, 380);

			// Stroke和Paint对线条和阴影进行控制
			Graphics2D g2d = g;

			Stroke old = g2d.getStroke();

			// A 2px dash pattern, 5 on and 2 off; every later drawLine call uses it, so all three
			// separators are dashed.
			Stroke bs = new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{5, 2}, 0);

			g2d.setStroke(bs);
			// 设置颜色
			g.setColor(new Color(0, 0, 0));
			// 图片
			g.drawImage(bufferedImage, null, 70, 20);
			// ------------------------------------***-图片部分-***-------------------------------------------------

			// 字体设置
			Font font = new Font(fontName1, Font.PLAIN, 16);

			g.setFont(font);
			g.setColor(new Color(0, 0, 0));

			// 抬头
			// 快递名称
			g.drawString(EXP_LOG, 150, 54);

			// Separates the header from the record fields.
			g2d.drawLine(60, 72, 360, 72); // 划水平直线
			// 设置字体及颜色
			font = new Font(fontName1, Font.PLAIN, 12);
			g.setFont(font);
			// 设置字体颜色
			g.setColor(new Color(0, 0, 0));

			// 设置进出状态
			g.drawString(IO_STATUTS, 63, 95);
			// 设置流水号
			g.drawString(SERIALNUMBER, 63, 115);
			// 设置车牌号
			g.drawString(CARNUMBER, 63, 135);
			// 设置车签号
			g.drawString(CONTAINERNO, 63, 155);
			// 称重部门
			g.drawString( ORGCODE, 63, 175);
			// 称重时间
			g.drawString(WEIGHTTIME, 63, 195);
			// 设置始发部门
			g.drawString(SOURCEORGCODE, 63, 215);
			// 设置线路
			g.drawString(LINE, 63, 235);


            // Separates the record fields from the weight rows.
            g2d.drawLine(60, 245, 360, 245); // 划水平结束直线
			
			// 设置毛重
			g.drawString(ROUGHWEIGHT, 63, 265);
			// 设置皮重
			g.drawString(TAREWEIGHT, 63, 285);
			// 设置净重
			g.drawString(SUTTLEWEIGHT, 63, 305);
			
			// Separates the weights from the print-user footer.
			g2d.drawLine(60, 320, 360, 320); // 划水平结束直线
			// 打印人
			g.setFont(new Font(fontName1, Font.PLAIN, 12));
			g.setColor(new Color(0, 0, 0));
			g.drawString( PRINTUSERCODE, 63, 340);
			// 时间
			g.drawString( PRINTTIME, 165, 340);

			font = new Font(fontName1, Font.BOLD, 16);
			g.setFont(font);
			g.setColor(new Color(0, 0, 0));
			// The disclaimer is bold 16pt, larger than the 12pt rows above it.
			g.drawString( NOTICE2, 63, 360);


			// 设置字体及颜色
			font = new Font(fontName1, Font.PLAIN, 12);
			// Values share the 12pt font; each x offset clears its label's width, e.g. 118 for the
			// serial number after a label at 63.
			g.setFont(font);
			// 设置字体颜色
			g.setColor(new Color(0, 0, 0));
			
			//设置进出状态的值
			g.drawString( weightingObj.getIoStatus(), 134, 95);
			//设置流水号的值
			g.drawString(weightingObj.getSerialNumber(), 118, 115);
			//设置车牌号的值
			g.drawString(weightingObj.getCarNumber(), 118, 135);
			//设置车签号的值
			g.drawString(weightingObj.getContainerNo(), 118, 155);
			//设置称重部门的值
			g.drawString(weightingObj.getOpOrgName(), 133, 175);
			//设置称重时间的值
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			// A null weighing time throws here; the catch below then makes drawData return null.
			String weighingTime = sdf.format(weightingObj.getWeighingTime());
			g.drawString(weighingTime, 133, 195);
			// 设置始发部门的值
			g.drawString(weightingObj.getSourceOrgCodeName()==null?"":weightingObj.getSourceOrgCodeName(), 133, 215);
			// 设置线路的值
			g.drawString(weightingObj.getLineName()==null?"":weightingObj.getLineName(), 103, 235);
			// 设置毛重
			g.drawString(weightingObj.getRoughWeight(), 110, 265);
			// 设置皮重
			g.drawString(weightingObj.getTareWeight(), 110, 285);
			// 设置净重
			g.drawString(weightingObj.getSuttleWeight(), 110, 305);
			
			// 打印人
			g.drawString(weightingObj.getOpUserName(), 115, 340);	
			
			// 时间
			String printTime= DateUtil.dateToString(new  Date(), "yyyy-MM-dd HH:mm:ss");
			// The print time reflects when the slip is drawn, not when the vehicle was weighed.
			g.drawString( printTime, 205, 340);
			
	
			
			// 不旋转，直接转换为png输入流
			g.dispose();
			// The canvas graphics are disposed first, so nothing is drawn after encoding.
			inputStream = rotateImg(image, 0, null);
		} catch (Exception e) {
			// Errors are only printed; the method still returns normally.
			e.printStackTrace();
		} finally {
			// 释放空间
			try {
				if (inputStream != null) {
					// Closing a ByteArrayInputStream has no effect, so the returned stream can
					// still be read.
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
	 * Returns today's date as eight digits: year, month and day.
	 */
	private String getPrintTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date());

	}

	/**
	 * description:按换行符分行打印
	 * 
	 * @param g
	 * @param str
	 * @param x
	 * @param y
	 */
	private void drawString(Graphics2D g, String str, int x, int y) {
		// y advances before each draw, so the first line's baseline sits one font height below the
		// given y.
		for (String str1 : str.split("\n")) {
			g.drawString(str1, x, y += g.getFontMetrics().getHeight());
		}
	}

	private InputStream rotateImg(BufferedImage image, int degree, Color bgcolor) throws IOException {
		int iw = image.getWidth();
		int ih = image.getHeight();
		int w = 0;
		int h = 0;
		int x = 0;
		int y = 0;
		// Java's % keeps the sign: -90 becomes -90, then 270.
		degree = degree % 360;
		if (degree < 0) {
			degree = 360 + degree;// 将角度转换到0-360度之间
		}
		double ang = Math.toRadians(degree);// 将角度转为弧度

		// At 0 or 180 degrees the size is unchanged; at 90 or 270 width and height swap.
		if (degree == 180 || degree == 0 || degree == 360) {
			w = iw;
			h = ih;
		} else if (degree == 90 || degree == 270) {
			w = ih;
			h = iw;
		} else {
			// At 45 degrees on 400×400, d=800, so w and h are each (int)(800×0.7071), which is
			// 565.
			int d = iw + ih;
			w = (int) (d * Math.abs(Math.cos(ang)));
			h = (int) (d * Math.abs(Math.sin(ang)));
		}

		// Centres the source in the target; at 0 degrees both offsets are 0.
		x = w / 2 - iw / 2;
		y = h / 2 - ih / 2;
		BufferedImage rotatedImage = new BufferedImage(w, h, image.getType());
		Graphics2D gs = (Graphics2D) rotatedImage.getGraphics();
		// With no background colour, the target becomes a translucent image of the same size, so
		// uncovered areas stay transparent.
		if (bgcolor == null) {
			rotatedImage = gs.getDeviceConfiguration().createCompatibleImage(w, h, Transparency.TRANSLUCENT);
		} else {
			gs.setColor(bgcolor);
			gs.fillRect(0, 0, w, h);// 以给定颜色绘制旋转后图片的背景
		}

		AffineTransform at = new AffineTransform();
		// Rotates about the target centre after the translate, so the centred source turns in
		// place.
		at.rotate(ang, w / 2, h / 2);// 旋转图象
		at.translate(x, y);
		// Bicubic interpolation smooths edges when the angle is not a multiple of 90.
		AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);
		op.filter(image, rotatedImage);
		image = rotatedImage;
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ImageOutputStream iamgeOut = ImageIO.createImageOutputStream(byteOut);
		ImageIO.write(image, imageSuffix, iamgeOut);
		// The PNG is held entirely in memory, so the caller needs no file.
		InputStream inputStream = new ByteArrayInputStream(byteOut.toByteArray());
		iamgeOut.flush();
		iamgeOut.close();
		return inputStream;
	}
	
	private String checkStr(String value){
		String result = "";
		char[] car = value.toCharArray();
		// Inserts a newline before the ninth character, e.g. "ABCDEFGHIJ" becomes "ABCDEFGH\nIJ";
		// eight or fewer characters are returned as given.
		if(car.length>8){
			for(int i=0;i<car.length;i++){
				if(i==8){
					result+="\n";
				}
				result +=car[i];
			}
		}else{
			result = value;
		}
		return result;
	}
	private String checkStrsix(String value){
		String result = "";
		char[] car = value.toCharArray();
		// Same as checkStr but breaks after six characters: "ABCDEFGH" becomes "ABCDEF\nGH".
		if(car.length>6){
			for(int i=0;i<car.length;i++){
				if(i==6){
					result+="\n";
				}
				result +=car[i];
			}
		}else{
			result = value;
		}
		return result;
	}
	
	/**
	 * description:单元测试入口，未使用
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
