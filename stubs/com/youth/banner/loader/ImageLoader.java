// Stand-in for the Banner 1.x library's image loader type (com.youth.banner); not the real library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the image at {@code path} into {@code imageView}; the app decides how (e.g. with Glide).
 */
public interface ImageLoader {
    /**
     * This is an interface, while in Banner 1.x ImageLoader is an abstract class that apps extend.
     */
    void displayImage(Context context, Object path, ImageView imageView);
}
