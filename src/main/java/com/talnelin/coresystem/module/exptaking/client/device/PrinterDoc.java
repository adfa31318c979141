/*
 * Renders one waybill item as a shipping label and prints it through an SWT Printer. drawData
 * builds a 400 by 800 AWT image with dashed ruling lines, fixed captions, two Code 128 barcodes
 * (the waybill number and the desSrcOrg value), and recipient and sender text wrapped at a fixed
 * character count. It then encodes that image as PNG into an in-memory stream. print starts a job
 * and a page, loads the PNG into an SWT image and draws it at twice its size on the printer GC.
 * The gc field holds the page's graphics context only during print, and the Printer is disposed at
 * the end of every print call, so each instance serves one call.
 */
package com.talnelin.coresystem.module.exptaking.client.device;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;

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
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

public final class PrinterDoc {

    protected final Log logger = LogFactory.getLog(this.getClass());

    /**
     * Font family for all label text drawn with AWT.
     */
    private final static String fontName = "微软雅黑";// 字体

    /**
     * MIME type for the second barcode canvas; the first canvas is created with image/jpeg.
     */
    private final static String imageType = "image/png";// 图片类型

    /**
     * Format name passed to ImageIO.write in rotateImg, so the stream from drawData holds PNG
     * bytes.
     */
    private final static String imageSuffix = "png";

    /**
     * 包裹标签上的固定文字
     */
    private final static String RECEIVER_INFO_RECEIPT = "收";
    private final static String MAN = "人";
    private final static String PIECE = "件";

    private final static String SENDER_INFO_SEND = "寄";
    private final static String SIGN_IFNO_SIGN = "签";
    private final static String DATE = "日期:";
    private final static String DISPATCH = "派";
    private final static String SIGN_IFNO_UNITE = "联";

    private final static String NUMBER = "数量:";
    private final static String WEIGHT = "重量:";

    private final static String A_NETWORK_LOGO = "A";

    private final static String WAYBILL_NO = "运单号:";
    private final static String ORDER_NO = "订单号";

    private final static String PRODUCT_NAME_ONE = "内";
    private final static String PRODUCT_NAME_TWO = "容";
    private final static String PRODUCT_NAME_THREE = "品";
    private final static String PRODUCT_NAME_FOUR = "名";
    private final static String RECEIVER = "签收人:";

    private final static String NUM = "1";
    private final static String WEIGHT_NO = "0kg";

    /**
     * Graphics context on the printer page; it is created after startPage and disposed before
     * endPage in print.
     */
    private GC gc;

    private Rectangle bounds;

    private Printer printer;

    public PrinterDoc(Printer printer) {
        this.printer = printer;
    }

    /**
     * Returns true whether or not the job or page started; a false from startJob or startPage just
     * skips the drawing.
     */
    public boolean print(ExpWaybillDownloadInfoItem item) {

        Display display = Display.getDefault();
        Point screenDPI = display.getDPI();// 屏幕的分辨率
        Point printerDPI = printer.getDPI();

        // The logged ratio uses integer division and only goes to the log: for example 600 dpi
        // over 96 dpi logs 6, while drawing always uses a factor of 2.
        logger.info("新规格打印测试值：screenDPI=" + screenDPI.toString() + "printerDPI=" + printerDPI.toString()
                + "scaleFactor=" + (printerDPI.x / screenDPI.x));
        try {
        if (printer.startJob(item.getWaybillNo())) {      //开始工作
            if (printer.startPage()) {  //开始
                gc = new GC(printer);
                try {
                // The label is rendered at screen resolution and read back here from its PNG
                // bytes.
                InputStream in = drawData(item);

                ImageData imageData = new ImageData(in);
                Image printerImage = new Image(printer, imageData);

                // 打印放大倍数
                int scaleFactor = 2;

                // Copies the whole image to the page origin at double width and height, so 400 by
                // 800 source pixels cover 800 by 1600 printer pixels.
                gc.drawImage(printerImage, 0, 0, imageData.width, imageData.height, 0, 0, scaleFactor * imageData.width, scaleFactor
                        * imageData.height);
                try {
                    in.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }

                // 资源回收
                printerImage.dispose();
                } finally {
                // Runs even if drawing throws, so the GC is freed and the page closed before the
                // outer finally ends the job.
                gc.dispose();

                printer.endPage();
                }
            }
        }
        } finally {
        // The job is ended and the printer disposed on every path, so the Printer given to the
        // constructor cannot serve a second call.
        printer.endJob();
        printer.dispose();
        }
        return true;
    }

    public InputStream drawData(ExpWaybillDownloadInfoItem item) {

        String code = item.getWaybillNo();

        String desSrcOrg = item.getDesSrcOrg();

        // Address parts are joined without separators and get one line break by character count:
        // the sender text at 18, the upper recipient text at 15 and the lower recipient text at
        // 22. A null part is joined as the text null by string concatenation.
        String senderaddress =  checkStr18(item.getSenderProvName() + item.getSenderCityName()
                + item.getSenderCountryCode() + "  " + item.getSenderAddress());
        String recipientAddress15 = checkStr15(item.getRecipientProvName() + item.getRecipientCityName()
                + item.getRecipientCountryName());
        String recipientAddress22 = checkStr22(item.getRecipientProvName() + item.getRecipientCityName()
                + item.getRecipientCountryName());

        InputStream inputStream = null;

        // Waybill barcode with one module per screen pixel at the screen DPI, 19 mm tall, with 4
        // mm human-readable text below the bars.
        Code128Bean bean = new Code128Bean();

        Display display = Display.getDefault();
        Point screenDPI = display.getDPI();// 屏幕的分辨率
        int dpi = screenDPI.x;

        bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));// 模块的宽
        bean.doQuietZone(false);// 空间设置
        bean.setHeight(19);// 条形码高度
        bean.setFontName("Helvetica");// 字体
        bean.setFontSize(4);// 字体大小mm为单位
        bean.setMsgPosition(org.krysalis.barcode4j.HumanReadablePlacement.HRP_BOTTOM);// 编号位置
        bean.setCodeset(1);// 编码
        // The pattern shapes only the human-readable text; the bars still encode the plain waybill
        // number.
        bean.setPattern("____  ____  ____ ");

        // Smaller barcode for the desSrcOrg value, 13 mm tall with 3 mm text, and the default
        // human-readable format.
        Code128Bean bean1 = new Code128Bean();
        bean1.setModuleWidth(UnitConv.in2mm(1.0f / dpi));// 模块的宽
        bean1.doQuietZone(false);// 空间设置
        bean1.setHeight(13);// 条形码高度
        bean1.setFontName("Helvetica");// 字体
        bean1.setFontSize(3);// 字体大小mm为单位
        bean1.setMsgPosition(org.krysalis.barcode4j.HumanReadablePlacement.HRP_BOTTOM);// 编号位置
        bean1.setCodeset(1);// 编码
        try {
            // 将条形码绘在画布上
            BitmapCanvasProvider canvas = new BitmapCanvasProvider(null, "image/jpeg", dpi,
                    12, false, 0);
            // With a null output stream the canvases keep their images only in memory, and those
            // images are read back below with getBufferedImage.
            bean.generateBarcode(canvas, code);// 绘制条形码
            canvas.finish();// 完成绘制
            BitmapCanvasProvider canvas1 = new BitmapCanvasProvider(null, imageType, dpi,
                    12, false, 0);
            bean1.generateBarcode(canvas1, desSrcOrg);// 绘制条形码
            canvas1.finish();// 完成绘制

            /*
             * 绘制
             */
            BufferedImage image = new BufferedImage(400, 800, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = (Graphics2D) image.getGraphics();
            // Fills the whole 400 by 800 canvas with the graphics' current color before anything
            // else is drawn.
            g.fillRect(0, 0, 400, 800);
            BufferedImage code128 = canvas.getBufferedImage();
            java.awt.Image img = code128;
            // 加载条形码B
            BufferedImage orgcode128 = canvas1.getBufferedImage();
            java.awt.Image orgimg = orgcode128;
            // 关闭文字抗锯齿
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

            Stroke oldS = g.getStroke();
            float dash1[] = {1.0f, 1.0f};//虚线的实段与空段长度
            // Half-unit-wide dashed stroke with 1-unit dashes and 1-unit gaps, used for every
            // ruling line below.
            BasicStroke bs = new BasicStroke(0.5f,
                    BasicStroke.CAP_BUTT,//端点风格
                    BasicStroke.JOIN_BEVEL,//线的链接风格
                    0.0f,
                    dash1,//虚线的线型
                    0.0f//偏移量
            );

            g.setStroke(bs);
            g.setColor(new Color(0, 0, 0));
            //线1
            g.drawLine(0, 117, 350, 117);
            //线2
            g.drawLine(0, 201, 350, 201);

            // These lines split the label into boxes: the vertical line at x 78 separates the
            // caption column at x 59 from the data at x 80, and the line at x 330 bounds the side
            // captions drawn at x 334.
            g.drawLine(0, 280, 330, 280);
            g.drawLine(78, 201, 78, 340);

            g.drawLine(262, 280, 262, 340);

            g.drawLine(330, 201, 330, 340);
            g.drawLine(0, 364, 350, 364);
            g.drawLine(0, 428, 330, 428);
            g.drawLine(78, 473, 330, 473);
            g.drawLine(78, 364, 78, 487);
            g.drawLine(207, 473, 207, 487);
            g.drawLine(285, 428, 285, 473);
            g.drawLine(330, 364, 330, 487);

            g.setFont(new Font(fontName, Font.PLAIN, 16));
            // 字体颜色
            g.setColor(new Color(0, 0, 0));
            // Single-character captions are stacked one per row so they read vertically in the
            // narrow column left of x 78.
            g.drawString(RECEIVER_INFO_RECEIPT, 59, 227);
            g.drawString(PIECE, 59, 247);
            g.drawString(MAN, 59, 267);
            g.setFont(new Font(fontName, Font.PLAIN, 11));
            // 字体颜色
            g.setColor(new Color(0, 0, 0));
            //派件联
            g.drawString(DISPATCH, 334, 268);
            g.drawString(PIECE, 334, 280);
            g.drawString(SIGN_IFNO_UNITE, 334, 292);
            //寄件人
            g.drawString(SENDER_INFO_SEND, 59, 300);
            g.drawString(PIECE, 59, 312);
            g.drawString(MAN, 59, 322);
            //签收人
            g.drawString(RECEIVER, 265, 293);
            //日期
            g.drawString(DATE, 270, 330);
            //运单号
            g.drawString(WAYBILL_NO, 59, 360);
            //收件人
            g.drawString(RECEIVER_INFO_RECEIPT, 59, 386);
            g.drawString(PIECE, 59, 398);
            g.drawString(MAN, 59, 409);

            g.drawString(RECEIVER_INFO_RECEIPT, 334, 412);
            g.drawString(PIECE, 334, 424);
            g.drawString(SIGN_IFNO_UNITE, 334, 436);
            g.drawString(PRODUCT_NAME_ONE, 59, 445);
            g.drawString(PRODUCT_NAME_TWO, 59, 457);
            g.drawString(PRODUCT_NAME_THREE, 59, 469);
            g.drawString(PRODUCT_NAME_FOUR, 59, 481);

            // Count and weight show the fixed texts NUM and WEIGHT_NO rather than values from the
            // item.
            g.drawString(NUMBER, 80, 486);
            g.drawString(NUM, 110, 486);

            g.drawString(WEIGHT, 210, 486);
            g.drawString(WEIGHT_NO, 238, 486);
            g.setFont(new Font(fontName, Font.BOLD, 50));
            // 字体颜色
            g.setColor(new Color(0, 0, 0));
            g.drawString(A_NETWORK_LOGO, 290, 470);
            //运单号下面的条形码
            if (item.getWaybillNo().length() == 18) {
                // An 18-character waybill number has its barcode drawn at x 80, and any other
                // length at x 120; both start at y 123, just below the line at y 117.
                g.drawImage(img, 80, 123, img.getWidth(new com.talnelin.coresystem.module.exptaking.client
                                .device.ImageOv()),
                        img.getHeight(new com.talnelin.coresystem.module.exptaking.client.device.ImageOv()),
                        new com.talnelin.coresystem.module.exptaking.client.device.ImageOv());
            } else {
                g.drawImage(img, 120, 123, img.getWidth(new com.talnelin.coresystem.module.exptaking.client
                                .device.ImageOv()),
                        img.getHeight(new com.talnelin.coresystem.module.exptaking.client.device.ImageOv()),
                        new com.talnelin.coresystem.module.exptaking.client.device.ImageOv());
            }


            //中心编号下面的条形码D
            g.drawImage(orgimg, 236, 5, orgimg.getWidth(new com.talnelin.coresystem.module.exptaking.client
                            .device.ImageOv()),
                    orgimg.getHeight(new com.talnelin.coresystem.module.exptaking.client.device.ImageOv()),
                    new com.talnelin.coresystem.module.exptaking.client.device.ImageOv());

            //中心编号C
            g.setFont(new Font(fontName, Font.BOLD, 42));
            // 字体颜色
            g.setColor(new Color(0, 0, 0));
            // The value of getRecipientCountryId is drawn in 42-point bold at the top left, above
            // the first ruling line.
            g.drawString(item.getRecipientCountryId(), 70, 105);
            //收件人信息
            g.setFont(new Font(fontName, Font.PLAIN, 16));
            // 字体颜色
            g.setColor(new Color(0, 0, 0));
            // A recipient name of N/A prints as blank; for the number, the mobile is preferred,
            // then the phone, then blank, all on the y 222 row.
            if (item.getRecipientName().equals("N/A")) {
                String RecipientName = "";
                g.drawString(RecipientName, 80, 222);
            } else {
                g.drawString(item.getRecipientName(), 80, 222);
            }
            if (item.getRecipientMobile() != null) {
                g.drawString(item.getRecipientMobile(), 130, 222);
            } else if (item.getRecipientMobile() == null && item.getRecipientPhone() != null) {
                g.drawString(item.getRecipientPhone(), 130, 222);
            } else {
                String RecipientMobile = "";
                g.drawString(RecipientMobile, 130, 222);
            }
            // A one-line address sits at y 250; a wrapped one goes through drawString from y 230,
            // so with line height h its lines land at 230+h and 230+2h.
            if (recipientAddress15 == null) {
                String RecipientAddress = "";
                g.drawString(RecipientAddress, 80, 235);
            } else if (recipientAddress15.indexOf("\n") < 0) {
                g.drawString(recipientAddress15, 80, 250);
            } else {
                drawString(g, recipientAddress15, 80, 230);
            }

            //寄件人信息
            g.setFont(new Font(fontName, Font.PLAIN, 11));
            // 字体颜色
            g.setColor(new Color(0, 0, 0));
            // Sender name and number share the y 295 row, with the number at x 180.
            g.drawString(item.getSenderName(), 80, 295);
            if (item.getSenderMobile() != null) {
                g.drawString(item.getSenderMobile(), 180, 295);
            } else if (item.getSenderMobile() == null && item.getSenderPhone() != null) {
                g.drawString(item.getSenderPhone(), 180, 295);
            } else {
                String senderMobile = "";
                g.drawString(senderMobile, 180, 295);
            }

            // An unwrapped sender address sits at y 315, while a wrapped one starts one line
            // height below y 305.
            if (senderaddress.indexOf("\n") < 0) {
                g.drawString(senderaddress, 80, 315);
            } else {
                drawString(g, senderaddress, 80, 305);

            }
            // The waybill number is printed as text after the WAYBILL_NO caption at y 360.
            g.drawString(item.getWaybillNo(), 100, 360);

            //收件联的收件人信息
            if (item.getRecipientName().equals("N/A")) {
                // Recipient block of the receipt copy, laid out like the upper one but wrapped at
                // 22 characters and placed on rows 380 and 410.
                String RecipientName = "";
                g.drawString(RecipientName, 80, 370);
            } else {
                g.drawString(item.getRecipientName(), 80, 380);
            }
            if (item.getRecipientMobile() != null) {
                g.drawString(item.getRecipientMobile(), 130, 380);
            } else if (item.getRecipientMobile() == null && item.getRecipientPhone() != null) {
                g.drawString(item.getRecipientPhone(), 130, 380);
            } else {
                String RecipientMobile = "";
                g.drawString(RecipientMobile, 110, 380);
            }
            if (recipientAddress22 == null) {
                String RecipientAddress = "";
                g.drawString(RecipientAddress, 80, 410);
            } else if (recipientAddress22.indexOf("\n") < 0) {
                g.drawString(recipientAddress22, 80, 410);
            } else {
                // Starting at y 410, both lines of a wrapped address land below the single-line
                // position.
                drawString(g, recipientAddress22, 80, 410);
            }
            // 图片输出
            g.dispose();
            // Degree 0 with no background leaves the image unrotated, so rotateImg only re-encodes
            // it as PNG.
            inputStream = rotateImg(image, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    // Closing a ByteArrayInputStream has no effect, so the stream returned below
                    // can still be read.
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.gc();
        }
        return inputStream;
    }

    private String getPrintTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

    // 打印字型要换行
    private void drawString(Graphics2D g, String text, int x, int y) {

        // y is advanced by one font height before each line is drawn, so the first line lands at y
        // plus the line height and each next line one height lower.
        for (String line : text.split("\n"))

            g.drawString(line, x, y += g.getFontMetrics().getHeight());

    }

    // bufferedImage 用于图片转向
    private InputStream rotateImg(BufferedImage image, int degree, Color bgcolor) throws IOException {
        int iw = image.getWidth();
        int ih = image.getHeight();
        int w = 0;
        int h = 0;
        int x = 0;
        int y = 0;
        // Normalizes the angle into the range 0 to 359; for example -90 becomes 270 and 450
        // becomes 90.
        degree = degree % 360;
        if (degree < 0)
            degree = 360 + degree;// 将角度转换到0-360度之间
        double ang = Math.toRadians(degree);// 原点角度转换为弧度
        // Right angles keep or swap the width and height; any other angle sizes the result as
        // (iw+ih) times the absolute cos and sin, so 45 degrees on 400 by 800 gives about 848 by
        // 848.
        if ((degree == 180) || (degree == 0) || (degree == 360)) {
            w = iw;
            h = ih;
        } else if ((degree == 90) || (degree == 270)) {
            w = ih;
            h = iw;
        } else {
            int d = iw + ih;
            w = (int) (d * Math.abs(Math.cos(ang)));
            h = (int) (d * Math.abs(Math.sin(ang)));
        }
        // Offsets that center the source in the new bounds; they are 0 when the size is unchanged,
        // as for degree 0.
        x = (w / 2) - (iw / 2);// 确定原点坐标
        y = (h / 2) - (ih / 2);
        BufferedImage rotatedImage = new BufferedImage(w, h, image.getType());
        Graphics2D gs = (Graphics2D) rotatedImage.getGraphics();
        // With no background color the target becomes a translucent image compatible with the
        // graphics device, sized w by h; otherwise the background is filled with the given color.
        if (bgcolor == null) {
            rotatedImage = gs.getDeviceConfiguration().createCompatibleImage(w, h, Transparency.TRANSLUCENT);
        } else {
            gs.setColor(bgcolor);
            gs.fillRect(0, 0, w, h);// 以给定颜色绘制旋转后图片的背景
        }
        // Points are first shifted by the centering offset and then rotated about the center of
        // the new bounds, with bicubic resampling.
        AffineTransform at = new AffineTransform();
        at.rotate(ang, w / 2, h / 2);// 旋转图象
        at.translate(x, y);
        AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);
        op.filter(image, rotatedImage);
        image = rotatedImage;
        // The result is PNG-encoded into a byte array and returned as a new stream over those
        // bytes.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ImageOutputStream iamgeOut = ImageIO.createImageOutputStream(byteOut);
        ImageIO.write(image, imageSuffix, iamgeOut);
        InputStream inputStream = new ByteArrayInputStream(byteOut.toByteArray());
        iamgeOut.flush();
        iamgeOut.close();

        return inputStream;
    }

    /**
     * Inserts a single line break before the character at index 18 and adds no further breaks, so
     * 20 characters become 18, a newline and 2, while exactly 18 come back unchanged.
     */
    private String checkStr18(String i) {
        String result = "";
        char[] car = i.toCharArray();
        if (car.length > 18) {
            // 如果长度大于18，就在第18个字符处换行
            for (int j = 0; j < car.length; j++) {
                if (j == 18) {
                    result += "\n";
                }
                result += car[j];
            }
            return result;
        } else {
            result = i;
            return result;
        }
    }

    /**
     * Same rule as checkStr18 with the break before index 15, so 16 characters become 15, a
     * newline and 1.
     */
    private String checkStr15(String i) {
        String result = "";
        char[] car = i.toCharArray();
        if (car.length > 15) {
            // 如果长度大于15，就在第15个字符处换行
            for (int j = 0; j < car.length; j++) {
                if (j == 15) {
                    result += "\n";
                }
                result += car[j];
            }
            return result;
        } else {
            result = i;
            return result;
        }
    }

    /**
     * Same rule with the break before index 22; it is used for the receipt copy's recipient
     * address.
     */
    private String checkStr22(String i) {
        String result = "";
        char[] car = i.toCharArray();
        if (car.length > 22) {
            // 如果长度大于22，就在第22个字符处换行
            for (int j = 0; j < car.length; j++) {
                if (j == 22) {
                    result += "\n";
                }
                result += car[j];
            }
            return result;
        } else {
            result = i;
            return result;
        }
    }
}
