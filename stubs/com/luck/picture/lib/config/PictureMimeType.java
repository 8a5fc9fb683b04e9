// Stand-in for PictureSelector 2.x's mime types (com.luck.picture.lib); not the real library.
package com.luck.picture.lib.config;

/**
 * The kind of media to pick or capture, as an intent type.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    /**
     * Gives an intent type string, while PictureSelector 2.x's ofImage gives an int media-type
     * code.
     */
    public static String ofImage() {
        return "image/*";
    }
}
