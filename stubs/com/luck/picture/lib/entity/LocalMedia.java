// Stand-in for PictureSelector 2.x's picked-media entry (com.luck.picture.lib); not the real library.
package com.luck.picture.lib.entity;

/**
 * One picked or captured file.
 */
public class LocalMedia {
    /**
     * Keeps only a path, while the library's entry also holds mime type and compressed and cropped
     * paths.
     */
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
