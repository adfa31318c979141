/*
 * Draws vehicle entry/exit slips and two-barcode card images as in-memory AWT bitmaps, encodes
 * them as PNG streams, and prints the entry/exit slip on an SWT printer. print calls drawData1 to
 * build the slip, loads the PNG into an SWT Image and scales it onto one page by the ratio of
 * printer to screen DPI. drawData1 and drawData each paint a BufferedImage and pass it to
 * rotateImg, which turns it about its centre and returns the PNG bytes as a ByteArrayInputStream.
 * print ends the job and disposes the wrapped printer, so an instance serves a single print call.
 */
package com.talnelin.coresystem.module.expcardswing.client.common;

import com.talnelin.coresystem.module.expcardswing.client.domain.ExpVehicleBindItem;
import com.talnelin.coresystem.module.expcardswing.client.domain.VehicleDeviceItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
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
import org.krysalis.barcode4j.tools.UnitConv;

/**
 * 进出车辆打印
 * 
 */
public final class DevicePrinterDoc {
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Font family for all Java2D text; AWT substitutes its default font when this family is not
     * installed.
     */
    private final static String fontName = "黑体";
    

    /**
     * Created for each started page in print and disposed before that page ends.
     */
    private GC gc;
    private Printer printer;

    /**
     * From here on this object owns the printer: print ends its job and disposes it.
     */
    public DevicePrinterDoc(Printer printer) {
        this.printer = printer;

    }

    /**
     * 打印
     * 
     * @param data
     * @return
     */
    public boolean print(VehicleDeviceItem data) {

        Display display = Display.getDefault();
        Point screenDPI = display.getDPI();
        Point printerDPI = printer.getDPI();
        // The job is named after the org code. A null item or a refused job skips all drawing, but
        // endJob and dispose below still run.
        if (data != null && printer.startJob(data.getOrgCode())) {
            if (printer.startPage()) {
                gc = new GC(printer);
                // drawData1 returns null when image building failed; the page is then ended blank.
                InputStream in = drawData1(data);
                if (in != null) {
                    ImageData imageData = new ImageData(in);
                    Image printerImage = new Image(printer, imageData);
                    // Integer division truncates: a 600 dpi printer and a 96 dpi screen give 6,
                    // not 6.25. A printer DPI below the screen's gives 0.
                    int scaleFactor = printerDPI.x / screenDPI.x;
                    // Copies the whole source image to the page origin, stretched by scaleFactor
                    // in both directions.
                    gc.drawImage(printerImage, 0, 0, imageData.width, imageData.height, 0, 0, scaleFactor * imageData.width,
                            scaleFactor * imageData.height);
                    try {
                        in.close();
                    } catch (IOException e) {
                        logger.error(e.getMessage(), e);
                    }
                    // SWT images hold native resources until disposed.
                    printerImage.dispose();
                }
                gc.dispose();
                printer.endPage();
            }
        }
        printer.endJob();
        // After dispose the printer cannot start another job, and true is returned whatever
        // happened above.
        printer.dispose();

        return true;
    }

   

    /**
     * 产生进,出车辆图片
     * 
     * @param data
     * @return
     */
    public InputStream drawData1(VehicleDeviceItem data) {
        // Builds a 450x400 slip holding an optional large red 进 or 出 chosen by the flag and the
        // org name written vertically in two columns at the right. It then rotates the slip by -90
        // degrees and returns it as PNG bytes. Any exception is logged and null is returned.
        InputStream in = null;
        Code128Bean bean = new Code128Bean();

        Display display = Display.getDefault();
        Point screenDPI = display.getDPI();

        // Screen DPI is also the barcode canvas resolution; the module width below is two screen
        // pixels in millimetres, about 0.53 mm at 96 dpi.
        int dpi = screenDPI.x; // 屏幕分辨率
        // 设置条形码的宽度default= (0.2mm) ,
        bean.setModuleWidth(UnitConv.in2mm(2.0f / dpi));

        bean.doQuietZone(false); // 静默区
        bean.setHeight(19); // 设置条码的高度
        bean.setFontName("Helvetica"); // 设置字体名称,该属性会影响下面的 "msgPosition" 属性
        bean.setFontSize(4); // 设置字体大小
        bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM); // 设置不同于 AbstractBarcodeBean中的 PatternPosition
        bean.setCodeset(1); // codeset
        bean.setPattern("____  ____  ____ ");

        try {
            // 条码图片缓存
            BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi,
                    BufferedImage.TYPE_BYTE_BINARY, false, 0);
            // 生成条码
            bean.generateBarcode(canvas, data.getOrgCode());
            // finish completes the barcode bitmap on the canvas.
            canvas.finish();
            // 画图参数
            BufferedImage image = new BufferedImage(450, 400, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = (Graphics2D) image.getGraphics();
            // Covers the whole canvas with the Graphics' current colour before anything is drawn.
            g.fillRect(0, 0, 450, 400);// 填充整个屏幕
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(new Color(0, 0, 0));
            // A null or empty flag draws no glyph. "0" selects 进 at baseline y=270, and any other
            // value selects 出.
            if (data.getFlag() != null && !"".equals(data.getFlag())) {
                g.setFont(new Font(fontName, Font.BOLD, 200));
                g.setColor(Color.RED);
                if (data.getFlag().equals("0")) {
                    g.drawString("进", 0, 270);

                } else {
                    g.drawString("出", 0, 270);
                }
            }
            g.setFont(new Font(fontName, Font.PLAIN, 20));
            g.setColor(new Color(0, 0, 0));
            // A null org name throws here, so the method returns null.
            char[] car = data.getOrgName().toCharArray();
            // 打印地址(循环出竖版文字)
            for (int i = 0; i < car.length; i++) {
                // Indices 0-16 fill the first column at x=360, baselines 50..370 in 20 px steps.
                // From index 17 a second column at x=380 restarts at y=50, e.g. index 20 at
                // (380,110), and index 35 onward falls below the 400 px canvas.
                if (i <= 16) {
                    g.drawString(String.valueOf(car[i]), 360, 50 + (20 * i));
                } else {
                    g.drawString(String.valueOf(car[i]), 380, 50 + (20 * (i - 17)));
                }
            }
            // Graphics is released before the image is rotated by -90 degrees and encoded.
            g.dispose();

            in = rotateImg(image, -90, null);
           

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        } finally {
            try {
                if (in != null) {
                    // Closing a ByteArrayInputStream has no effect, so the returned stream stays
                    // readable.
                    in.close();
                }
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
            }
            // Requests a garbage collection after every image build, successful or not.
            System.gc();
        }

        return in;

    }

    /**
     * 产生刷卡卡片图片
     * 
     * @param data
     * @return
     */
    public InputStream drawData(ExpVehicleBindItem data) {
	// Builds a 400x400 card with the card number barcode at (10,20), the item id barcode below it
	// and a bold dashed rule at (110,30). rotateImg at 0 degrees keeps the size and only
	// re-encodes the card as PNG. Exceptions are logged and null is returned.
	InputStream in = null;
	Code128Bean bean = new Code128Bean();

	Display display = Display.getDefault();
	Point screenDPI = display.getDPI();

	int dpi = screenDPI.x; // 屏幕分辨率
	// 设置条形码的宽度default= (0.2mm) ,
	bean.setModuleWidth(0.25);

	bean.doQuietZone(false); // 静默区
	bean.setHeight(19); // 设置条码的高度
	bean.setFontName("Helvetica"); // 设置字体名称,该属性会影响下面的 "msgPosition" 属性
	bean.setFontSize(4); // 设置字体大小
	bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM); // 设置不同于
								 // AbstractBarcodeBean中的
								 // PatternPosition
	bean.setCodeset(2); // codeset

	// Second bean for the id barcode, set up like the first but with 0.35 mm modules instead of
	// 0.25 mm.
	Code128Bean bean1 = new Code128Bean();
	// 设置条形码的宽度default= (0.2mm) ,
	bean1.setModuleWidth(0.35);

	bean1.doQuietZone(false); // 静默区
	bean1.setHeight(19); // 设置条码的高度
	bean1.setFontName("Helvetica"); // 设置字体名称,该属性会影响下面的 "msgPosition" 属性
	bean1.setFontSize(4); // 设置字体大小
	bean1.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM); // 设置不同于
								 // AbstractBarcodeBean中的
								 // PatternPosition
	bean1.setCodeset(2); // codeset

	try {
	    // 条码图片缓存
	    BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi,
		    BufferedImage.TYPE_BYTE_BINARY, false, 0);
	    // 生成条码
	    bean.generateBarcode(canvas, data.getCardNo());
	    canvas.finish();
	    // Each barcode needs its own canvas, because a finished canvas holds one bitmap.
	    BitmapCanvasProvider canvas1 = new BitmapCanvasProvider(null, "image/jpeg", dpi,
		    BufferedImage.TYPE_BYTE_BINARY, false, 0);
	    bean1.generateBarcode(canvas1, data.getId());
	    canvas1.finish();
	    // 画图参数
	    BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = (Graphics2D) image.getGraphics();

	    g.fillRect(0, 0, 400, 400);// 填充整个屏幕
	    BufferedImage code128 = canvas.getBufferedImage();
	    java.awt.Image Icon = code128;
	    // 绘制图片
	    g.drawImage(Icon, 10, 20, Icon.getWidth(new ImageOv()), Icon.getHeight(new ImageOv()), new ImageOv());
	    java.awt.Image Icon1 = canvas1.getBufferedImage();
	    // The second barcode's top is 40 plus the first barcode's height, which leaves a 20 px
	    // gap, since the first starts at y=20.
	    g.drawImage(Icon1, 10, 40 + Icon.getHeight(new ImageOv()), Icon1.getWidth(new ImageOv()), Icon1.getHeight(new ImageOv()), new ImageOv());
	    g.setFont(new Font(fontName, Font.BOLD, 40));
	    g.setColor(new Color(0, 0, 0));
	    g.drawString("----------------", 110, 30);
	    
	    g.dispose();

	    in = rotateImg(image, 0, null);
	    
	    
	} catch (Exception e) {
	    logger.error(e.getMessage(), e);
	} finally {
	    try {
		if (in != null) {
		    // As in drawData1, this close leaves the byte stream readable.
		    in.close();
		}
	    } catch (IOException e) {
		logger.error(e.getMessage(), e);
	    }
	    System.gc();
	}

	return in;

    }
    /**
     * 旋转图片
     *
     * @param image
     * @param degree
     * @param bgcolor
     * @return
     * @throws IOException
     */
    private InputStream rotateImg(BufferedImage image, int degree, Color bgcolor) throws IOException {
	// Normalises the angle to 0-359, sizes the target, rotates the image about the target's centre
	// with bicubic interpolation and returns it PNG-encoded in memory.
	int iw = image.getWidth();// 原始图象的宽度
	int ih = image.getHeight();// 原始图象的高度
	int w = 0;
	int h = 0;
	int x = 0;
	int y = 0;
	// Java's % keeps the sign, so -90 stays -90 here and becomes 270 below.
	degree = degree % 360;
	if (degree < 0){
		degree = 360 + degree;// 将角度转换到0-360度之间
	}
	double ang = Math.toRadians(degree);// 将角度转为弧度
	
	 // Right angles keep or swap the sides exactly. Other angles size the target as (iw+ih) times
	 // |cos| and |sin|, e.g. 45 degrees on 450x400 gives 601x601.
	 if(degree == 180 || degree == 0 || degree == 360){
	    	w = iw;
	    	h = ih;
	    }else if(degree == 90 || degree == 270){
	    	w = ih;
	    	h = iw;
	    }else{
	    	int d = iw + ih;
	    	w=(int) (d*Math.abs(Math.cos(ang)));
	    	h=(int) (d*Math.abs(Math.sin(ang)));
	    }

	// Offset that centres the source in the target. For the 450x400 slip at 270 degrees, w=400 and
	// h=450, so x=200-225=-25 and y=225-200=25.
	x = w / 2 - iw / 2;
	y = h / 2 - ih / 2;
	BufferedImage rotatedImage = new BufferedImage(w, h, image.getType());
	java.awt.Graphics2D gs = (Graphics2D) rotatedImage.getGraphics();
	if (bgcolor == null) {
	    // With no background colour the target becomes a translucent device-compatible image, so
	    // areas the source does not cover stay transparent in the PNG.
	    rotatedImage = gs.getDeviceConfiguration().createCompatibleImage(w, h, Transparency.TRANSLUCENT);
	} else {
	    gs.setColor(bgcolor);
	    gs.fillRect(0, 0, w, h);// 以给定颜色绘制旋转后图片的背景
	}

	AffineTransform at = new AffineTransform();
	at.rotate(ang, w / 2, h / 2);// 旋转图象
	// The translate is applied to points first, centring the source, and then the rotation about
	// (w/2,h/2).
	at.translate(x, y);
	AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);
	op.filter(image, rotatedImage);
	image = rotatedImage;
	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	ImageOutputStream iamgeOut = ImageIO.createImageOutputStream(byteOut);
	ImageIO.write(image, "png", iamgeOut);
	InputStream in = new ByteArrayInputStream(byteOut.toByteArray());
	iamgeOut.flush();
	iamgeOut.close();
	return in;
    }
    private String checkStr(String value) {
	// Breaks strings longer than eight characters before the ninth, e.g. "ABCDEFGHIJ" becomes
	// "ABCDEFGH\nIJ". Shorter strings return unchanged, and a null value throws.
	String res = "";
	char[] car = value.toCharArray();
	if(car.length>8){
	    for(int i = 0; i < car.length; i++){
		if(i==8){
		    res+="\n";
		}
		res+=car[i];
	    }
	}else{
	    res = value;
	}
	
	return res;
    }
    
}
