/*
 * Renders one weighing record as a printable bill. drawData paints captions, values, a logo and
 * dashed separators at fixed pixel positions on a 400x400 AWT canvas, and rotateImg encodes that
 * canvas as PNG bytes in memory. print starts a job on the supplied SWT printer, decodes the PNG
 * into an SWT image and draws it at double size on a single page. The printer is disposed at the
 * end of print, so an instance serves a single call. checkStr, checkStrsix and the private
 * drawString together form a line-wrapping path for long values.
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

public final class PrinterDocHistorybill
{
    protected final Log logger = LogFactory.getLog(this.getClass());
    
    private static final String fontName = "黑体";
    
    private static final String fontName1 = "微软雅黑";
    
    private static final String imageType = "image/png";
    
    private static final String imageSuffix = "png";
    
    /**
     * Caption labels are drawn at x=63 in the bill's left column; drawData places each value
     * further right on the same baseline.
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
    
    private static final String NOTICE1 = "若皮重多次称重,取最大值作为该车皮重";
    
    private static final String NOTICE2 = "以上数据仅供参考,以正式结算数据为准";
    
    /**
     * Header text, drawn at 16pt to the right of the logo.
     */
    private static final String EXP_LOG = "星河物流";
    
    /**
     * Created in print for the current page and disposed before that page ends; drawData draws
     * through AWT instead and does not use it.
     */
    private GC gc;// 画笔
    
    private Rectangle bounds;// 布局参数
    
    /**
     * Owned by this object after construction: print ends the job and disposes the printer.
     */
    private Printer printer;
    
    public PrinterDocHistorybill(Printer printer)
    {
        this.printer = printer;
    }    

    /**
     * 功能说明：称重模式回放账单
     *
     */
    public boolean print(ExpLoadometerWeighingItem item)
    {
        // Screen and printer DPI are read only for the log line; its scale factor uses integer
        // division, so 600 dpi over 96 dpi logs 6.
        Display display = Display.getDefault();
        Point screenDPI = display.getDPI();
        Point printerDPI = printer.getDPI();
        logger.info("新规格打印测试值：screenDPI="+screenDPI.toString()+
                   "printerDPI="+printerDPI.toString()+
                   "scaleFactor="+printerDPI.x / screenDPI.x);        
        if (item != null)
        {              
            // The job is named after the serial number. If startJob or startPage returns false,
            // nothing is drawn, but the job is still ended and the printer disposed below.
            if (!printer.startJob(item.getSerialNumber()))
            {// 开始一个打印作业
                // 打印失败，检查打印作业和打印机实例的状态
            } else if (printer.startPage())
            {// 开始一个新页面
                // 创建打印纸对象
                gc = new GC(printer);
                // 实例化打印内容                       
                InputStream in = null;
                in = drawData(item);
                // drawData returns null when rendering threw, in which case the page is ended
                // blank.
                if(in!=null){
                    // Decodes the PNG bytes produced by rotateImg; the shifts below double both
                    // sides, so a 400x400 bill covers 800x800 printer pixels.
                    ImageData imageData = new ImageData(in);                 
                    Image printerImage = new Image(printer, imageData);
                    // 按两倍大小绘制到打印页
                    gc.drawImage(printerImage, 
                                 0, 0, 
                                 imageData.width, imageData.height, 
                                 0, 0, 
                                 imageData.width<<1, 
                                 imageData.height<<1);
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    // The SWT image holds native resources, so it is released as soon as it has
                    // been drawn.
                    printerImage.dispose();
                }
                gc.dispose();
                printer.endPage();
            }
        }
        // Reached on every path, including a null item, and the method returns true whatever
        // happened.
        printer.endJob();
        printer.dispose();
        return true;
    }

    /**
     * Paints the bill onto a 400x400 RGB canvas using absolute coordinates, then passes it to
     * rotateImg with 0 degrees and no background to get the PNG bytes back as a stream. It returns
     * null if any step throws.
     */
    public InputStream drawData(ExpLoadometerWeighingItem item)
    {  
        InputStream inputStream = null;
        Code128Bean bean = new Code128Bean();        
        Display display = Display.getDefault();
        Point screenDPI = display.getDPI();
        int dpi = screenDPI.x;
        bean.setModuleWidth(UnitConv.in2mm(2.0f / dpi)); //makes the narrow bar 
        bean.doQuietZone(false);
        bean.setHeight(19.0);        
        bean.setFontName("Helvetica");
        bean.setFontSize(4.0);
        bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
        bean.setCodeset(1);
        bean.setPattern("____  ____  ____ ");
        try
        {            
            // The canvas size ties to print, where these 400x400 pixels become 800x800 on the
            // page.
            BufferedImage img = new BufferedImage(400,400, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = (Graphics2D) img.getGraphics();
            g.fillRect(0, 0, 400, 400);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);          
            // The SWT logo's ImageData is turned into a BufferedImage by Convertor so that
            // Graphics2D can draw it at (70, 20).
            Image pic = ResourceConstants.getExpLogIconImage();         
            ImageData imagedate = pic.getImageData(); 
            BufferedImage bufferedImage = Convertor.convertToAWT(imagedate); 
            g.setColor(new Color(0, 0, 0));    //设置框线
            // The outer frame is drawn with the default one-pixel solid stroke, before the dashed
            // stroke is installed, and spans x 60 to 357 and y 10 to 390.
            g.drawRect(60, 10, 297, 380);
            Graphics2D g2d = g;
            Stroke s = g2d.getStroke();   
            // Dashed stroke of width 2, 5 units on and 2 off. g2d is the same object as g, so
            // every later drawLine is dashed, including the separators at y 72, 245 and 320.
            Stroke bs = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,0, new float[] { 5,2 }, 0);
            g2d.setStroke(bs);             
            g.setColor(new Color(0, 0, 0)); 
            g.drawImage(bufferedImage, null, 70, 20);            
              //   下面是文字部分
            
            g.setFont(new Font(fontName1, Font.PLAIN, 16));//设置字体
            g.setColor(new Color(0, 0, 0));
            g.drawString(EXP_LOG,150,54);            
            g2d.drawLine(60, 72, 360, 72);   
            
            g.setFont(new Font(fontName1, Font.PLAIN, 12));//设置字体
            g.setColor(new Color(0, 0, 0));
            // One caption row every 20 pixels, from baseline 95 to 235; the weights block below
            // the 245 separator continues the same spacing.
            g.drawString(IO_STATUTS,63,95);
            g.drawString(SERIALNUMBER,63,115);  
            g.drawString(CARNUMBER,63,135);    
            g.drawString(CONTAINERNO,63,155);   
            g.drawString(ORGCODE,63,175); 
            g.drawString(WEIGHTTIME,63,195);      
            g.drawString(SOURCEORGCODE,63,215);        
            g.drawString(LINE,63,235);
            g2d.drawLine(60, 245, 360, 245);            
            g.drawString(ROUGHWEIGHT,63,265);    
            g.drawString(TAREWEIGHT,63,285);   
            g.drawString(SUTTLEWEIGHT,63,305);
            g2d.drawLine(60, 320, 360, 320);
            
            g.setFont(new Font(fontName1, Font.PLAIN, 12));//设置字体
            g.setColor(new Color(0, 0, 0));
            // Print user and print time share baseline 340, and their values follow at x 115 and
            // 205.
            g.drawString(PRINTUSERCODE,63,340); 
            g.drawString(PRINTTIME,165,340);  
        
            
            g.setFont(new Font(fontName1, Font.BOLD, 16));//设置字体 
            g.setColor(new Color(0, 0, 0));              
            g.drawString(NOTICE2,63,360);
                 
            g.setFont(new Font(fontName1, Font.PLAIN, 12));//设置字体
            g.setColor(new Color(0, 0, 0));
            // Value x offsets clear each caption's width; for example, the serial number caption
            // starts at 63 and its value at 118. Graphics2D.drawString throws NullPointerException
            // on a null string, so a null from any unguarded getter aborts rendering into the
            // catch below.
            g.drawString(item.getIoStatus(),134,95);
            g.drawString(item.getSerialNumber(),118,115);              
            g.drawString(item.getCarNumber(),118,135); 
            
            g.drawString(item.getContainerNo(),118,155);   
            g.drawString(item.getOpOrgName(),133,175);             
            // SimpleDateFormat.format also throws on a null weighing time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String weighingTime = sdf.format(item.getWeighingTime());
            g.drawString(weighingTime,133,195);   
            
            // Only the source org name and the line name are replaced by empty text when null.
            g.drawString(item.getSourceOrgCodeName()==null?"":item.getSourceOrgCodeName(),133,215);             
            g.drawString(item.getLineName()==null?"":item.getLineName(),103,235);     
            g.drawString(item.getRoughWeight(),110,265);   
            g.drawString(item.getTareWeight(),110,285);   
            g.drawString(item.getSuttleWeight(),110,305);  
            
            logger.info("打印人："+item.getOpUserName());
            g.drawString(item.getOpUserName(),115,340);               
            // The print time is taken when the bill is rendered, using the same pattern string as
            // the weighing time.
            String printTime = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"); 
            g.drawString(printTime,205,340);
              
            // The graphics are released before encoding; with degree 0, rotateImg keeps the
            // 400x400 size and only re-encodes the canvas.
            g.dispose();
            inputStream = rotateImg(img,0,null);
        } catch (Exception e)
        {               
            e.printStackTrace();
        }finally{
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {           
                    e.printStackTrace();
                }
            }
            System.gc();
        }
        return inputStream;        
    }
    
    /**
     * Today's date as eight digits (year, month, then day) with no separators.
     */
    private String getPrintTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

    /**
     * Draws multi-line text one line per font height. y is advanced before each line, so with
     * height 16 and y 100 the lines sit on baselines 116, 132 and so on. The newlines come from
     * checkStr or checkStrsix.
     */
    private void drawString(Graphics2D g, String text, int x, int y)
    {
        for (String line : text.split("\n"))
            g.drawString(line, x, y += g.getFontMetrics().getHeight());
    }

    /**
     * Rotates the image about its centre into a canvas sized for the angle, then encodes the
     * result as PNG bytes held in memory.
     */
    private InputStream rotateImg(BufferedImage image,int degree,Color bgcolor) throws IOException
    {
        int iw = image.getWidth();// 原始图象的宽度
        int ih = image.getHeight();// 原始图象的高度
        int w = 0;
        int h = 0;
        int x = 0;
        int y = 0;
        // Normalizes the angle into 0 to 359: -90 % 360 stays -90, and then 360 + -90 gives 270.
        degree = degree % 360;
        if (degree < 0)
            degree = 360 + degree;// 将图象旋转degree度
        double ang = Math.toRadians(degree);// 将角度转换为弧度
        // 确定旋转后的图象的高度和宽度
        if (degree == 180 || degree == 0 || degree == 360) {
            w = iw;
            h = ih;
        } else if (degree == 90 || degree == 270) {
            w = ih;
            h = iw;
        } else {
            // Other angles scale the sum of the sides. For a 400x400 image at 45 degrees, d is 800
            // and w = h = (int)(800 × 0.7071) = 565.
            int d = iw + ih;
            w = (int) (d * Math.abs(Math.cos(ang)));
            h = (int) (d * Math.abs(Math.sin(ang)));
        }
        // Centres the original inside the new canvas; with 565 and 400, x = 282 - 200 = 82.
        x = w / 2 - iw / 2;
        y = h / 2 - ih / 2;
        BufferedImage rotatedImage = new BufferedImage(w, h, image.getType());
        Graphics2D gs = (Graphics2D) rotatedImage.getGraphics();
        // Without a background colour, the destination becomes a translucent image compatible with
        // the device; with one, the canvas is filled with that colour first.
        if (bgcolor == null) {
            rotatedImage = gs.getDeviceConfiguration().createCompatibleImage(w, h, Transparency.TRANSLUCENT);
        } else {
            gs.setColor(bgcolor);
            gs.fillRect(0, 0, w, h);// 以给定颜色绘制旋转后图片的背景
        }
        AffineTransform at = new AffineTransform();
        // Rotation is about the canvas centre; the translate added after it is applied to source
        // points first, moving the original's origin to (x, y).
        at.rotate(ang, w / 2, h / 2);// 旋转图象
        at.translate(x, y);
        // Bicubic interpolation smooths the edges at angles that are not multiples of 90.
        AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BICUBIC);
        op.filter(image, rotatedImage);
        image = rotatedImage;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ImageOutputStream iamgeOut = ImageIO.createImageOutputStream(byteOut);
        // Encodes as PNG into an in-memory buffer whose bytes back the returned stream.
        ImageIO.write(image,imageSuffix, iamgeOut);
        InputStream inputStream = new ByteArrayInputStream(byteOut.toByteArray());
        iamgeOut.flush();
        iamgeOut.close();
        return inputStream;
    }
    
    /**
     * Breaks text longer than eight characters once, inserting a newline (char 10) before the
     * ninth character, so ABCDEFGHIJ becomes ABCDEFGH and then IJ on a second line. Later
     * characters are never wrapped again, and eight or fewer are returned unchanged. A null value
     * throws NullPointerException.
     */
    private String checkStr(String value){
        String result = "";
        //将字符串转换成数组，或得字符串的长度
        char[] car = value.toCharArray();
        if(car.length>8){
            for(int i = 0;i<car.length;i++){
                if(i == 8){
                    result  = result + (char)10;
                }
                result = result+car[i];
            }
        }else{
            result = value;
        }
        return result;
    }
    
    /**
     * The same single break placed after six characters, so 1234567 becomes 123456 and then 7.
     */
    private String checkStrsix(String value){
        String result = "";
        //将字符串转换成数组，或得字符串的长度
        char[] car = value.toCharArray();
        if(car.length>6){
            for(int i = 0;i<car.length;i++){
                if(i == 6){
                    result  = result + (char)10;
                }
                result = result+car[i];
            }
        }else{
            result = value;
        }
        return result;
    }
    
    public static void main(String[] args)
    {


    }

}
