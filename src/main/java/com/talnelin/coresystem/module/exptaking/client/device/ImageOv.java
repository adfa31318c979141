package com.talnelin.coresystem.module.exptaking.client.device;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Image observer used when drawing the barcode images of a label: it asks for further updates
 * until the image is complete or loading has stopped.
 */
public class ImageOv implements ImageObserver {

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        // FRAMEBITS also ends updates, so for a multi-frame image one complete frame is enough.
        return (infoflags & (ALLBITS | FRAMEBITS | ERROR | ABORT)) == 0;
    }
}
