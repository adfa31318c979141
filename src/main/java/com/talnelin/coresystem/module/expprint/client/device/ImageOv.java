package com.talnelin.coresystem.module.expprint.client.device;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Image observer used when drawing AWT images for printing: keeps asking for updates until the
 * image is completely loaded (or loading failed).
 */
public class ImageOv implements ImageObserver {

	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		// Returning false stops updates, once all bits have arrived or loading was aborted or
		// failed.
		return (infoflags & (ALLBITS | ABORT | ERROR)) == 0;
	}
}
