/*
 * Prints shipping package labels by drawing each one as an image and sending it to an SWT printer.
 * print starts one job per map and picks a layout from the "printImageType" value: "100*100mm"
 * goes to drawDataNew1 and any other value to drawData. Each draw method makes a Code128 barcode
 * bitmap with barcode4j at the screen DPI, then paints it with text and ruling lines onto a
 * BufferedImage using Java2D. rotateImg then rotates that image and encodes it as PNG bytes in an
 * InputStream. print decodes the stream into an SWT Image and draws it at double size through the
 * gc field, which it creates and disposes for each page.
 */
package com.talnelin.coresystem.module.expprint.client.device;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

/**
 * One instance wraps one Printer, and print disposes that printer when it finishes, so each
 * instance handles a single call to print.
 */
public final class PrinterDoc {
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	/** 字体*/
	private static final String fontName = "黑体";
	private static final String fontName1 = "宋体";
	private static final String imageType = "image/png";
	private static final String imageSuffix = "png";
	
	private static final String PACKAGE_NAME = "建包名称：";
	
	private static final String PACKAGE_PIECE_NAME = "包件名称";
	
	private static final String INTERNAL = "内";
	private static final String COMPONENT = "件";
	
	private static final String UNINSTALL_PACKAGE_NODE = "拆包单位：";
	
	private static final String BUILD_PACKAGE_NODE = "建包单位：";
	
	private static final String BUILD_PACKAGE_NODE_NEW = "建包单位";
	
	private static final String BUILD_PACKAGE_NODE_NEW_BUILD = "建";
	private static final String BUILD_PACKAGE_NODE_NEW_PACKAGE = "包";
	private static final String BUILD_PACKAGE_NODE_NEW_NODE = "单";
	private static final String BUILD_PACKAGE_NODE_NEW_NODE_NEW = "位";
	
	private static final String BUILD_TICKET_NUMBER = "建包票数：";	

	private static final String styleOne = "100*175mm";
	
	/**
	 * Exact value of "printImageType" that selects the drawDataNew1 layout in print; the
	 * comparison is a plain equals, so any other text falls through to drawData.
	 */
	private static final String styleTwo = "100*100mm";
	
	private static final String payTypeOne = "支付宝";
	
	private static final String payTypeOne_pay = "支";
	private static final String payTypeOne_for = "付";
	private static final String payTypeOne_type = "宝";
	
	
	private static final String TICKET = "票";
	
	/**
	 * Set to a new GC for each page in print and disposed before endPage; no other method uses it.
	 */
	private GC gc;
	private Rectangle bounds;
	
	private Printer printer;

	/**
	 * The caller keeps no say over the printer's lifetime: print disposes it at the end.
	 */
	public PrinterDoc(Printer printer){
		this.printer = printer;
	}
	
	/**
	 * 打印条码
	 */
	public boolean print(List<HashMap> listmap) {
		Display display = Display.getDefault();
		Point screenDPI = display.getDPI();
		Point printerDPI = printer.getDPI();
		// The logged ratio is integer division of the horizontal DPIs, so 600 over 96 logs 6; it
		// isn't used for drawing.
		logger.info("新规格打印测试值：screenDPI=" + screenDPI.toString()
						+ "printerDPI=" + printerDPI.toString()
						+ "scaleFactor=" + printerDPI.x / screenDPI.x);
		// Every map needs "wayBillNo" and "printImageType", because toString is called on both and
		// a missing key throws NullPointerException; "wayBillNo" also names the job.
		for(HashMap map:listmap){
			
			if (printer.startJob(map.get("wayBillNo").toString())) {
				if (printer.startPage()) {
					
					gc = new GC(printer);
					InputStream in = null;
					if(map.get("printImageType").toString().equals(styleTwo)){
						in = this.drawDataNew1(map);
					}else{
						in = this.drawData(map);
					}
					
					// A draw method that failed returns null: nothing is drawn on this page.
					if (in == null) {
						gc.dispose();
						printer.endPage();
						printer.endJob();
						// The continue skips the endJob after the page block, so the job is ended
						// here instead.
						continue;
					}
					// ImageData parses the PNG bytes that rotateImg wrote.
					ImageData imageData = new ImageData(in);
					Image printerImage = new Image(printer, imageData);
					int scaleFactor;
					// Both branches set a factor of 2 and differ only in the logged text; for
					// example, an 800 by 800 label image covers 1600 by 1600 printer pixels.
					if(map.get("printImageType").toString().equals(styleTwo)){
						scaleFactor = 2;
						logger.info("新规格打印测试值：screenDPI=" + screenDPI.toString()
								+ "printerDPI=" + printerDPI.toString()
								+ "scaleFactor=" + 2);
					}else{
						scaleFactor = 2;  
						logger.info("新规格打印测试值：screenDPI=" + screenDPI.toString()
								+ "printerDPI=" + printerDPI.toString()
								+ "scaleFactor=" + printerDPI.x / screenDPI.x);
					}
			
					// The source rectangle is the whole image, and the destination starts at the
					// page origin with both sides multiplied by scaleFactor.
					gc.drawImage(printerImage, 0, 0, imageData.width, imageData.height, 0, 0, scaleFactor * imageData.width, scaleFactor * imageData.height);
					
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The SWT image and the GC are released before endPage, one set per page.
					printerImage.dispose();
					gc.dispose();
					printer.endPage();
				}
			}
		
			printer.endJob();
		}
		// After this the printer is disposed, so a second call to print on the same instance would
		// use a disposed printer.
		printer.dispose();
		// Returns true whenever the loop finishes; a job that failed to start or a null image
		// doesn't change the result.
		return true;
	}
	
	/**
	 * Builds an 800 by 800 label with a dashed column divider, the package name with a break after
	 * eight characters, and the building site's name; it is drawn unrotated.
	 */
	public InputStream drawDataNew(HashMap map) {
		String code =  map.get("wayBillNo").toString();
		String packageName = checkStr(map.get("packageName").toString());
		String buildPackage = map.get("websiteName").toString();
		InputStream inputStream = null;
		Code128Bean bean = new Code128Bean();
        Display display = Display.getDefault();
		Point screenDPI = display.getDPI();
	    // Only the horizontal screen DPI is used. in2mm(1/dpi) makes one module one bitmap pixel
	    // wide, so at 96 DPI a module is 1/96 inch, about 0.26 mm.
	    int dpi = screenDPI.x;

	    bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));
	    // With no quiet zone, the bars start at the bitmap's left edge, so the drawImage x
	    // position places the first bar.
	    bean.doQuietZone(false);
	    bean.setHeight(19.00);
	    bean.setFontName("Helvetica");
	    bean.setFontSize(4D);
	    bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
	    bean.setCodeset(1);
	    try{
	    	// The canvas gets no output stream; the bitmap is read back with getBufferedImage
	    	// after finish, as a binary image without antialiasing and with orientation 0.
	    	BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi,
	                BufferedImage.TYPE_BYTE_BINARY, false, 0);
		    // 生成条形码
		    bean.generateBarcode(canvas, code);
		    canvas.finish();
		    // A new TYPE_INT_RGB image is all zero (black) pixels; the fill on the next line, done
		    // with the graphics' default color before black is set, provides the label's
		    // background.
		    BufferedImage image = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);  
		    Graphics2D g = (Graphics2D) image.getGraphics();  
	        g.fillRect(0, 0, 800, 800);  
		    BufferedImage b = canvas.getBufferedImage();
		    java.awt.Image img = b;
		    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);  
		    // 位置信息
		    g.setColor(new java.awt.Color(0, 0, 0));// 颜色
		    g.drawLine(0, 140, 400, 140); 
		    
		    g.setFont(new Font(fontName1, Font.BOLD, 27));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(PACKAGE_PIECE_NAME, 10, 205);
		    g.drawLine(0, 260, 400, 260);  
		    
		    g.setColor(new Color(0, 0, 0));
		    g.drawString(BUILD_PACKAGE_NODE_NEW, 10, 290);
		    g.drawLine(0, 305, 400, 305);  
		    
		    g.setColor(new Color(0, 0, 0));
		    g.drawString(INTERNAL, 10, 350);
		    g.drawString(COMPONENT, 95, 350);
		    
		    g.setColor(new Color(0, 0, 0));
		    g.drawString(TICKET, 305, 350);
		    
		    g.getStroke();
	 	    // Everything drawn with lines after this point is dashed, 16 pixels on and 4 off; only
	 	    // the vertical divider at x 130 uses it here.
	 	    Stroke bs =new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,0,new float[]{16,4},0);
	 	    g.setStroke(bs);
	 	    g.drawLine(130, 140, 130,  380);  
	 	    g.setColor(new java.awt.Color(0, 0, 0));
		    // The barcode is scaled to 8 pixels less than its natural height, which squeezes the
		    // bars and the readable text beneath them.
		    g.drawImage(img, 110, 50, img.getWidth(new ImageOv()), img.getHeight(new ImageOv()) - 8, new ImageOv());
		    
	 	    g.setFont(new Font(fontName1, Font.BOLD, 30));
		    g.setColor(new java.awt.Color(0, 0, 0));	
		    // A single line sits on baseline 205; a broken name starts from 165 because the
		    // drawString helper moves down one line height before drawing its first line.
		    if(packageName.indexOf("\n") < 0)
		    	g.drawString(packageName, 145, 205);
				else
					drawString(g, packageName, 145, 165);

		    g.setFont(new Font(fontName1, Font.BOLD, 25));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(buildPackage, 145, 290);
		    g.dispose(); 
		    // An angle of 0 keeps the image upright; rotateImg then only copies it and encodes it
		    // as PNG.
		    inputStream = this.rotateImg(image, 0, null);
	    } catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
	    return inputStream;
	}

	/**
	 * Builds the square "100*100mm" layout: a grid with the barcode in the middle, the building
	 * site at the bottom, and the package name split across two cells.
	 */
	public InputStream drawDataNew1(HashMap map) {
		String code =  map.get("wayBillNo").toString();
		String packageName_1 = map.get("packageName").toString();
		checkStr(map.get("packageName").toString());
		String buildPackage = map.get("websiteName").toString();
		map.get("takeApartOrgname").toString();
		String name_one = "";
		String name_two ="";
		if(packageName_1.length() >= 4 && packageName_1.charAt(packageName_1.length() - 4) == '-'){
			// The package name ends in "-" plus three characters. For "AB-123",
			// name_one is "123", the large number drawn on the left, and name_two is "AB".
			name_one = packageName_1.substring(packageName_1.length() - 3,packageName_1.length());
			// indexOf finds the first place where the dash and suffix appear, so "X-123-123" gives
			// name_one "123" and name_two "X".
			name_two = packageName_1.substring(0,packageName_1.indexOf("-"+name_one));
			// checkStrsix breaks name_two after its sixth character so that it fits the right-hand
			// cell that starts at x 207.
			name_two = checkStrsix(name_two);
		}else{
			// Without a dash followed by exactly three trailing characters, the whole name goes
			// into the right-hand cell and name_one stays empty.
			name_two = checkStrsix(packageName_1);
		}
		
		
		InputStream inputStream = null;
		Code128Bean bean = new Code128Bean();
        Display display = Display.getDefault();
		Point screenDPI = display.getDPI();
	    int dpi = screenDPI.x;

	    bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));
	    bean.doQuietZone(false);
	    bean.setHeight(19.00);
	    bean.setFontName("Helvetica");
	    bean.setFontSize(4D);
	    bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
	    bean.setCodeset(1);
	    try{
	    	BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi,
	                BufferedImage.TYPE_BYTE_BINARY, false, 0);
		    // 生成条形码
		    bean.generateBarcode(canvas, code);
		    canvas.finish();
		    BufferedImage image = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);  
		    Graphics2D g = (Graphics2D) image.getGraphics();  
	        g.fillRect(0, 0, 800, 800);  
		    BufferedImage b = canvas.getBufferedImage();
		    java.awt.Image img = b;
		    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);  
		    // 位置信息
		    g.setColor(new java.awt.Color(0, 0, 0));// 颜色
		    // These lines draw a grid: rows end at y 25, 103, 210 and 315, with short vertical
		    // dividers at x 44 and 276 near the top, 197 in the middle and 90 at the bottom.
		    g.drawLine(0, 25, 276, 25); 
		    
		    g.setFont(new Font(fontName1, Font.PLAIN, 30));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(INTERNAL, 14, 57);
		    g.drawString(COMPONENT, 14, 95);
		    
	 	    g.drawLine(0, 103, 400, 103);  
		    //票字样
	 	    g.setFont(new Font(fontName1, Font.BOLD, 44));
		    g.setColor(new java.awt.Color(0, 0, 0));	
		    g.drawString(TICKET, 230, 80);
		    //可打印出两条线
		    g.drawLine(44, 25, 44, 103);  
		    g.drawLine(276, 0, 276, 103);  
		    
		    g.setFont(new Font(fontName1, Font.PLAIN, 16));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(BUILD_PACKAGE_NODE_NEW, 20, 350);
		    g.drawLine(276, 0, 276, 88); 
		    
		    g.drawLine(0, 210, 400, 210);  
		    g.drawLine(197, 210, 197, 315);  
		    g.drawLine(90, 315, 90, 372);  
		    g.drawLine(0, 315, 400, 315);  
		    
		    // Unlike drawDataNew, the barcode is drawn at its natural size, with its top-left
		    // corner at 110, 120.
		    g.drawImage(img, 110, 120, img.getWidth(new ImageOv()), img.getHeight(new ImageOv()), new ImageOv());
		   
		    g.setFont(new Font(fontName1, Font.BOLD, 24));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(buildPackage, 110, 350);
		    
		    g.setFont(new Font(fontName1, Font.BOLD, 24));
		    g.setColor(new java.awt.Color(0, 0, 0));	
		    if(name_two.indexOf("\n") < 0)
		    	g.drawString(name_two, 207, 265);
				else
					drawString(g, name_two, 207, 230);
		    
		    // The large 60-point font shows the three-character suffix in the left cell; when the
		    // name had no such suffix, name_one is empty and nothing is drawn.
		    g.setFont(new Font(fontName1, Font.BOLD, 60));
		    g.setColor(new java.awt.Color(0, 0, 0));	
		    g.drawString(name_one, 50, 280);
		    
		    g.dispose(); 
		    inputStream = this.rotateImg(image, 0, null);
	    } catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
	    return inputStream;
	}

	  
	/**
	 * Builds a 706 by 400 landscape label and rotates it by -90 degrees, so the result is 400 wide
	 * and 706 tall.
	 */
	public InputStream drawData(HashMap map) {
		String code =  map.get("wayBillNo").toString();
		// The name is first broken after eight characters and then before each dash; for example,
		// "ABCDEFGHIJ" becomes "ABCDEFGH", a newline, then "IJ".
		String packageName = checkStr(map.get("packageName").toString());
		packageName = checkStrUnderline(packageName);
		String packageType = map.get("packageType").toString();
		// String concatenation turns a missing code into "(null)" instead of throwing, unlike the
		// toString calls around it.
		String takeApartSortingOrgCode = "("+map.get("takeApartOrgCode")+")";
		String takeApartSortingOrgname = map.get("takeApartOrgname").toString();
		String buildPackageOrg = "("+map.get("websiteCode")+")";
		String buildPackage = map.get("websiteName").toString();
		// String.valueOf turns a missing key into "null", which can't match the pay type constant,
		// and removing the spaces lets "支 付 宝" match.
		String payType = String.valueOf(map.get("printPayType")).replace(" ", ""); // a reprint (PrintSelectConfirm) has no pay type
		
		InputStream inputStream = null;
		Code128Bean bean = new Code128Bean();
        Display display = Display.getDefault();
		Point screenDPI = display.getDPI();
	    int dpi = screenDPI.x;
	    // Two bitmap pixels per module makes the bars twice as wide as in the square layout.
	    bean.setModuleWidth(UnitConv.in2mm(2.0f / dpi));
	    bean.doQuietZone(false);
	    bean.setHeight(19.00);
	    bean.setFontName("Helvetica");
	    bean.setFontSize(4D);
	    bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
	    bean.setCodeset(1);
	    bean.setPattern("____  ____  ____ ");
	    try{
	    	BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi,
	                BufferedImage.TYPE_BYTE_BINARY, false, 0);
		    // 生成条形码
		    bean.generateBarcode(canvas, code);
		    canvas.finish();
		   
		    BufferedImage image = new BufferedImage(706, 400, BufferedImage.TYPE_INT_RGB);  
		    Graphics2D g = (Graphics2D) image.getGraphics();  
	        g.fillRect(0, 0, 706, 400);  
		    BufferedImage b = canvas.getBufferedImage();
		    java.awt.Image img = b;   
		    // Left edge of the right-hand column; its labels, values and rules are all placed at
		    // offsets from this x.
		    int px = 420;
		    
		    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);  
		    // 位置信息
		    g.setColor(new java.awt.Color(0, 0, 0));// 颜色
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawLine(0, 100, 706, 100);  
		    
		    /**绘制矩形*/
		    g.drawRect(25, 115, 385, 250);

		    
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.setFont(new Font(fontName, Font.BOLD, 30));
		    g.drawString(PACKAGE_NAME, 40, 150);
		    
		    g.setColor(new Color(0, 0, 0));
		    g.setFont(new Font(fontName, Font.BOLD, 26));
		    g.drawString(UNINSTALL_PACKAGE_NODE, px, 150);
		    g.drawLine(px, 203, 706, 203);  
		    
		    g.setColor(new Color(0, 0, 0));
		    g.setFont(new Font(fontName, Font.BOLD, 26));
		    g.drawString(BUILD_PACKAGE_NODE, px, 230);
		    g.drawLine(px, 280, 706, 280);  
		    
		    g.setColor(new Color(0, 0, 0));
		    g.setFont(new Font(fontName, Font.BOLD, 26));
		    g.drawString(BUILD_TICKET_NUMBER, px, 330);
		    
		    g.drawString(TICKET, px + 220, 330);
		    g.drawLine(px, 365, 706, 365);  
		    
		    g.drawImage(img, 320, 20, img.getWidth(new ImageOv()), img.getHeight(new ImageOv()), new ImageOv());
		    
		    g.setFont(new Font(fontName, Font.BOLD, 40));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    // 直接折行
			if(packageName.indexOf("\n") < 0)
				g.drawString(packageName, 55, 225);
			else
				drawString(g, packageName, 55, 165);
		    
			// 包类型
			if(packageType != null && !"".equals(packageType)){
				g.setFont(new Font(fontName, Font.BOLD, 25));
				g.setColor(new java.awt.Color(0, 0, 0));
				g.drawString(packageType, 340, 335);
			}
			
		    // 支付宝
		    if(payTypeOne.equals(payType)){
		    	// px - 10 is 410, the right edge of the box (25 + 385), so this rule splits the
		    	// box at y 280 above the three pay-type characters.
		    	g.drawLine(26, 280, px - 10, 280);
			    g.setFont(new Font(fontName, Font.BOLD, 40));
			    g.setColor(new java.awt.Color(0, 0, 0));	
			    g.drawString(payTypeOne_pay, 70, 330);
			    g.drawString(payTypeOne_for, 200, 330);
			    g.drawString(payTypeOne_type, 320, 330);
			}
		    Font cardFont = new Font("Courier New", Font.BOLD, 25);
		    g.setFont(cardFont);
			g.setColor(Color.BLACK);
			// The waybill number is printed again as plain text in a fixed-width font along the
			// bottom edge.
			g.drawString(code, 30, 390);
			
			// 打印时间
		    g.setFont(new Font(fontName, Font.BOLD, 25));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(getPrintTime(), 540, 390);
		    
			
			// 拆包单位
		    g.setFont(new Font(fontName, Font.BOLD, 25));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(takeApartSortingOrgCode, px + 130, 150);
			
			g.setFont(new Font(fontName, Font.BOLD, 25));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(takeApartSortingOrgname, px + 10, 190);
		    
			// 建包单位
			g.setFont(new Font(fontName, Font.BOLD, 25));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(buildPackageOrg, px + 130, 230);
			
			g.setFont(new Font(fontName, Font.BOLD, 25));
		    g.setColor(new java.awt.Color(0, 0, 0));
		    g.drawString(buildPackage, px + 10, 268);
		    
		    g.dispose(); 
		    // rotateImg turns -90 into 270 and swaps the sides, giving a 400 by 706 portrait
		    // image.
		    inputStream = this.rotateImg(image, -90, null);
	    } catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
	    return inputStream;
	}
	
	/**
	 * Formats the current date in the default time zone as eight digits: year, month, day.
	 */
	private String getPrintTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date());
	}

	// 按换行符逐行绘制，每行下移一个字体行高
	private void drawString(Graphics2D g, String text, int x, int y) {
		// y grows before each draw, so the first baseline is y plus one line height; split drops
		// trailing newlines but keeps empty lines between two breaks.
		for (String line : text.split("\n"))
		    g.drawString(line, x, y += g.getFontMetrics().getHeight());
	}
	
	/**
	 * 旋转图片
	 */
	private InputStream rotateImg(BufferedImage src, int angel, Color bgcolor)
			throws IOException {
		int src_width = src.getWidth();
		int src_height = src.getHeight();
		int swidth = 0;
		int sheight = 0;
		int x = 0;
		int y = 0;
		// Java's % keeps the sign, so -90 % 360 is -90, and adding 360 turns it into 270.
		angel = angel % 360;
		if (angel < 0) {
			angel = angel + 360; 
		}

		// 转换角度
		double ang = Math.toRadians(angel);
		// 1.先求出图片旋转后的大小
		if (angel == 180 || angel == 0 || angel == 360) {
			swidth = src_width;
			sheight = src_height;
		} else if (angel == 90 || angel == 270) {
			swidth = src_height;
			sheight = src_width;
		} else {
			// For other angles the size is estimated from the sum of the sides; for 45 degrees on
			// 706 by 400, 1106 times cos 45 gives about 782 for each side.
			int len = src_width + src_height;
			swidth = (int) (len * Math.abs(Math.cos(ang)));
			sheight = (int) (len * Math.abs(Math.sin(ang)));
		}

		// Offsets that centre the source in the new frame; at 270 degrees with 706 by 400 they are
		// x = 200 - 353 = -153 and y = 353 - 200 = 153.
		x = swidth / 2 - src_width / 2;
		y = sheight / 2 - src_height / 2;
		BufferedImage image_des = new BufferedImage(swidth, sheight,
				src.getType());
		Graphics2D gs = (Graphics2D) image_des.getGraphics();
		// With no background colour the destination becomes a new translucent image, so pixels the
		// rotated source doesn't cover stay transparent; gs still belongs to the image it
		// replaced.
		if (bgcolor == null) {
			image_des = gs.getDeviceConfiguration().createCompatibleImage(
					swidth, sheight, Transparency.TRANSLUCENT);
		} else {
			gs.setColor(bgcolor);
			gs.fillRect(0, 0, swidth, sheight);
		}
		AffineTransform at = new AffineTransform();
		// The translation is applied to points before the rotation, so the source is first centred
		// on (swidth/2, sheight/2) and then turned about that point.
		at.rotate(ang, swidth / 2, sheight / 2);// 旋转图象
		at.translate(x, y);
		AffineTransformOp op = new AffineTransformOp(at,
				AffineTransformOp.TYPE_BICUBIC);
		op.filter(src, image_des);

		src = image_des;

		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ImageOutputStream iamgeOut = ImageIO.createImageOutputStream(byteOut);
		ImageIO.write(src, imageSuffix, iamgeOut);
		// The stream wraps a copy of the bytes, and closing a ByteArrayInputStream has no effect,
		// so callers can still read it after closing it.
		InputStream inputStream = new ByteArrayInputStream(byteOut.toByteArray());

		iamgeOut.flush();
		iamgeOut.close();
		return inputStream;
	}
	
	
	/**
	 * Inserts a single newline before the ninth character of names longer than eight; for example,
	 * "静安北京测试用户换行测试" becomes eight characters, a newline and the last four. Shorter names come
	 * back unchanged.
	 */
	private String checkStr(String value){
		String result = "";
		char[] car = value.toCharArray();
		if(car.length > 8){
			for(int i = 0; i < car.length; i ++){
				if(i == 8){
					result += "\n";
				}
				result += car[i];
			}
		}else{
			result = value;
		}
		
		return result;
		
	}
	
	/**
	 * 在每个"-"前插入换行
	 */
	private String checkStrUnderline(String value){
		String result = "";
		char[] car = value.toCharArray();		
		// The dash stays at the start of the new line: "AB-CD" becomes "AB", a newline, then
		// "-CD".
		if(value.contains("-")){
			for(int i = 0; i < car.length; i ++){
				if(car[i] == '-'){
					result += "\n";
				}
				result += car[i];
			}
		}else{
			result = value;
		}		
		return result;		
	}

	/**
	 * 超过6个字符时在第6个字符后换行
	 */
	private String checkStrsix(String value){
		String result = "";
		char[] car = value.toCharArray();
		// Exactly six characters stay on one line; "ABCDEFGH" becomes "ABCDEF", a newline, then
		// "GH", and longer text still gets only this one break.
		if(car.length > 6){
			for(int i = 0; i < car.length; i ++){
				if(i == 6){
					result += "\n";
				}
				result += car[i];
			}
		}else{
			result = value;
		}
		
		return result;
		
	}
	
	/**
	 * Runs a sample print on the default printer; of the three sample maps, only map1 is queued,
	 * and its twelve-character name exercises the eight-character break.
	 */
	public static void main(String args[]){
		
		HashMap map = new HashMap();
		map.put("takeApartOrgCode", "100901");
		map.put("takeApartOrgname", "北京目的");
		map.put("packageName", "静安北京");
		map.put("packageType", "空运");
		map.put("wayBillNo", "WB10013937710");
		map.put("websiteCode", "210045");
		map.put("websiteName", "上海静安区");
	
		HashMap map1 = new HashMap();
		map1.put("takeApartOrgCode", "210901");
		map1.put("takeApartOrgname", "上海七宝");
		map1.put("packageName", "静安北京测试用户换行测试");
		map1.put("packageType", "汽运");
		map1.put("wayBillNo", "DWB12347996");
		map1.put("websiteCode", "210045");
		map1.put("websiteName", "上海静安区");
		
		HashMap map2 = new HashMap();
		map2.put("takeApartOrgCode", "210901");
		map2.put("takeApartOrgname", "上海七宝");
		map2.put("packageName", "测试用户体验");
		map2.put("packageType", "汽运");
		map2.put("wayBillNo", "DWB000079968");
		map2.put("websiteCode", "210045");
		map2.put("websiteName", "上海静安区");

		List<HashMap> listMap = new ArrayList();
		listMap.add(map1);
		
		
		Printer printer = new Printer();
		PrinterDoc pdoc = new PrinterDoc(printer);
		pdoc.print(listMap);
	}
	
}
