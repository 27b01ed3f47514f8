// Stand-in for the image loader (com.yjp.webpimgloader): sets a placeholder, fetches nothing.
package com.yjp.webpimgloader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Image loader singleton; every load shows a plain grey placeholder in the view.
 */
public class ImageLoader {

    /** 占位图颜色。 */
    public static final int PLACEHOLDER_COLOR = Color.parseColor("#E0E0E0");

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView) {
        showPlaceholder(imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        showPlaceholder(imageView);
    }

    private void showPlaceholder(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }
}
