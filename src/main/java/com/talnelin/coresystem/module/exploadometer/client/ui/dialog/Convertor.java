/*
 * Builds an AWT BufferedImage from SWT ImageData pixel by pixel, and picks the colour model from
 * the kind of palette. A direct palette turns each pixel into packed RGB. An indexed palette is
 * copied into byte tables, and the raw indices are written into the raster. Only the static method
 * is used, because the private constructor stops instances.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.dialog;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

/**
 * Converts SWT image data to an AWT image, so SWT icons can be drawn on the AWT print canvas.
 */
public class Convertor {

	private Convertor() {
	}

	/**
	 * Direct palettes give an RGB image; indexed palettes give an indexed image (with the
	 * transparent pixel kept when the data has one).
	 */
	public static BufferedImage convertToAWT(ImageData data) {
		PaletteData palette = data.palette;
		if (palette.isDirect) {
			// The colour model takes the SWT depth and masks, so it has the same channel layout as
			// the source data.
			ColorModel colorModel = new DirectColorModel(data.depth, palette.redMask, palette.greenMask,
					palette.blueMask);
			BufferedImage bufferedImage = new BufferedImage(colorModel,
					colorModel.createCompatibleWritableRaster(data.width, data.height), false, null);
			for (int y = 0; y < data.height; y++) {
				for (int x = 0; x < data.width; x++) {
					int pixel = data.getPixel(x, y);
					RGB rgb = palette.getRGB(pixel);
					// getRGB decodes the pixel through the masks, and setRGB takes 0xRRGGBB; for
					// example, red 255, green 128 and blue 0 give 0xFF8000.
					bufferedImage.setRGB(x, y, rgb.red << 16 | rgb.green << 8 | rgb.blue);
				}
			}
			return bufferedImage;
		}
		RGB[] rgbs = palette.getRGBs();
		byte[] red = new byte[rgbs.length];
		byte[] green = new byte[rgbs.length];
		byte[] blue = new byte[rgbs.length];
		for (int i = 0; i < rgbs.length; i++) {
			RGB rgb = rgbs[i];
			// The cast keeps the low 8 bits, so 200 becomes a negative byte, and IndexColorModel
			// reads it back as 200.
			red[i] = (byte) rgb.red;
			green[i] = (byte) rgb.green;
			blue[i] = (byte) rgb.blue;
		}
		ColorModel colorModel;
		// A transparentPixel of -1 means there is none; any other value makes that palette index
		// fully transparent.
		if (data.transparentPixel != -1) {
			colorModel = new IndexColorModel(data.depth, rgbs.length, red, green, blue, data.transparentPixel);
		} else {
			colorModel = new IndexColorModel(data.depth, rgbs.length, red, green, blue);
		}
		BufferedImage bufferedImage = new BufferedImage(colorModel,
				colorModel.createCompatibleWritableRaster(data.width, data.height), false, null);
		WritableRaster raster = bufferedImage.getRaster();
		int[] pixelArray = new int[1];
		for (int y = 0; y < data.height; y++) {
			for (int x = 0; x < data.width; x++) {
				pixelArray[0] = data.getPixel(x, y);
				// The raw palette index is stored as the only sample, and the indexed colour model
				// maps it to its colour.
				raster.setPixel(x, y, pixelArray);
			}
		}
		return bufferedImage;
	}
}
